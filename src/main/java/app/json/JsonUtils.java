/*
 * Converts between JSON text and objects through one shared Gson instance. Parser adds a stricter
 * read that also rejects any text after the first value.
 */
package app.json;

import com.google.gson.Gson;
import com.google.gson.Strictness;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;

/**
 * JSON to and from objects, backed by Gson.
 */
public final class JsonUtils {

    private static final Gson GSON = new Gson();

    /** Strict parser: text that isn't JSON throws. */
    public static final Parser parser = new Parser();

    private JsonUtils() {
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static final class Parser {

        public <T> T parse(String text, Class<T> type) throws IOException {
            JsonReader reader = new JsonReader(new StringReader(text));
            // Strict mode rejects lenient syntax such as unquoted names or single-quoted strings.
            reader.setStrictness(Strictness.STRICT);
            T value = GSON.getAdapter(type).read(reader);
            // Checks that the whole text was used, so "{} x" throws here instead of returning the
            // first value.
            if (reader.peek() != JsonToken.END_DOCUMENT) {
                throw new IOException("trailing text after JSON");
            }
            return value;
        }
    }
}
