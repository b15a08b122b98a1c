package tech.welbetec.mango;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import apiserver.ApiServer;
import java.time.Duration;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.http.EasyConfig;
import com.tencent.mmkv.MMKV;
import java.io.IOException;
import java.util.function.BooleanSupplier;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Shared by the tests: the API stand-in, a signed-in user, and waiting by idling the main looper. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts the API stand-in on a free port and points the app at it; the test stops it. */
    public static ApiServer startApi() {
        ApiServer api = ApiServer.start(0);
        System.setProperty("mango.api.host", api.url());
        return api;
    }

    /** Posts a JSON body to the API stand-in and returns the answer's data. */
    public static JsonElement call(ApiServer api, String path, String json) {
        // The path is joined with no separator, so url() is expected to end in '/'.
        Request request = new Request.Builder().url(api.url() + "api/" + path)
                .post(RequestBody.create(MediaType.get("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Only the "data" member is returned, which is null when the answer has none.
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("data");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in with the code the server made and saves the login as LoginActivity does; returns the token. */
    public static String signIn(ApiServer api, String phone) {
        // The code is requested first so that api.captcha(phone) has one to return for the login.
        call(api, "user/captcha", "{\"phone\":\"" + phone + "\"}");
        JsonObject user = call(api, "user/login/vertify", "{\"phone\":\"" + phone + "\",\"captcha\":\""
                + api.captcha(phone) + "\"}").getAsJsonObject();
        String token = user.get("utoken").getAsString();
        String uid = user.get("id").getAsString();
        // These are the same keys the app reads. The added params make every later request carry
        // the token and uid.
        MMKV.defaultMMKV().encode("user_utoken", token);
        MMKV.defaultMMKV().encode("user_uid", uid);
        EasyConfig.getInstance().addParam("utoken", token).addParam("uid", uid);
        return token;
    }

    /** Idles the main looper until the condition holds; fails after ten seconds. */
    public static void await(BooleanSupplier condition) {
        // The deadline is ten seconds of real time.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Callbacks posted to the main looper run only when it is idled. The short real sleep
            // lets background threads make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
