package support.text.util.string;

/** String helpers. */
public final class StringUtils {

    private StringUtils() {
    }

    /** The text followed by the number, e.g. ("abc", 0) gives "abc0". */
    public static String concat(String text, int number) {
        return text + number;
    }
}
