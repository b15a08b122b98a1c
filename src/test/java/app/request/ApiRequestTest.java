/*
 * Runs the app's request classes through EasyHttp against a MockWebServer, which setUp makes the
 * API host before giving EasyConfig a new ApiConfig, the test client and an osType param. A
 * listener that records every stage in order stands for a screen. awaitOutcome waits for start,
 * outcome and end, then returns the outcome and clears the record. The tests check request lines
 * and JSON bodies with the added params, and parsing into ApiResponse and ApiListResponse. They
 * also check that failures reach onFail and that a destroyed owner receives nothing.
 */
package app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tech.welbetec.mango.TestSupport.await;

import android.os.Looper;
import androidx.activity.ComponentActivity;
import app.model.ApiConfig;
import app.model.ApiListResponse;
import app.model.ApiResponse;
import com.google.gson.JsonSyntaxException;
import com.hjq.http.EasyConfig;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.PostRequest;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {
    /**
     * The element type of the list reply; only realname is read.
     */
    public static class Teacher {
        public String realname;
    }

    private final MockWebServer server = new MockWebServer();
    /**
     * The same client is handed to EasyConfig, so the test can ask its dispatcher whether calls
     * are still running.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Every listener stage is appended here in order; awaitOutcome reads it and then empties it.
     */
    private final List<Object> got = new ArrayList<>();
    /**
     * The activity each request is bound to; the second test destroys it mid-request.
     */
    private ActivityController<ComponentActivity> owner;

    /** Stands where the app's activity is: records each stage it is handed, on the main thread. */
    private final OnHttpListener<Object> screen = new OnHttpListener<Object>() {
        @Override
        public void onStart(Call call) {
            got.add("start");
        }

        @Override
        public void onSucceed(Object result) {
            // Fails unless a success is delivered on the main thread.
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            got.add(result);
        }

        @Override
        public void onFail(Exception e) {
            got.add(e);
        }

        @Override
        public void onEnd(Call call) {
            got.add("end");
        }
    };

    @Before
    public void setUp() throws Exception {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // Makes this server the app's API host; tearDown clears the property so later tests do not
        // inherit it.
        System.setProperty("mango.api.host", server.url("/").toString());
        // osType=2 is added to every request, and it shows up after the request's own fields in
        // both the query and the JSON body below.
        EasyConfig.getInstance().setServer(new ApiConfig()).setClient(client).addParam("osType", "2");
        // setup() moves the activity through its lifecycle to resumed, so requests bound to it can
        // deliver.
        owner = Robolectric.buildActivity(ComponentActivity.class).setup();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        System.clearProperty("mango.api.host");
    }

    private Object awaitOutcome() {
        // Three entries make one full cycle: start, then the result or exception, then end.
        await(() -> got.size() == 3);
        assertEquals("start", got.get(0));
        assertEquals("end", got.get(2));
        Object result = got.get(1);
        // Cleared so the next request's stages start from index 0.
        got.clear();
        return result;
    }

    @Test
    public void getAndPostReachTheServerAndDeliverParsedReplies() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":{\"phone\":\"138\"}}"));
        CollectListRequest page = new CollectListRequest();
        page.page_no = 2;
        // The empty braces make an anonymous subclass, which keeps the type argument at runtime so
        // the reply is parsed as ApiResponse of a Map.
        new GetRequest(owner.get()).api(page).request(new HttpCallback<ApiResponse<Map<String, String>>>(screen) {});
        ApiResponse<?> reply = (ApiResponse<?>) awaitOutcome();
        assertEquals("ok", reply.msg);
        assertEquals("138", ((Map<?, ?>) reply.data).get("phone"));
        RecordedRequest get = server.takeRequest();
        // A GET puts page_no in the query, followed by osType and then empty utoken and uid.
        assertEquals("GET /api/user/collect/list?page_no=2&osType=2&utoken=&uid= HTTP/1.1", get.getRequestLine());

        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":[{\"realname\":\"Ann\"}]}"));
        TeacherListRequest teachers = new TeacherListRequest();
        teachers.filters = new TeacherListRequest.TeacherFilters();
        teachers.filters.type = 3;
        teachers.page_no = 1;
        teachers.page_size = 20;
        new PostRequest(owner.get()).api(teachers).request(new HttpCallback<ApiListResponse<Teacher>>(screen) {});
        ApiListResponse<?> list = (ApiListResponse<?>) awaitOutcome();
        assertEquals("Ann", ((Teacher) list.data.get(0)).realname);
        RecordedRequest post = server.takeRequest();
        assertEquals("POST /api/teacher/list HTTP/1.1", post.getRequestLine());
        assertEquals("application/json; charset=utf-8", post.getHeader("Content-Type"));
        // The POST body holds the request's fields, with filters nested, followed by osType,
        // utoken and uid.
        assertEquals("{\"filters\":{\"type\":3},\"page_no\":1,\"page_size\":20,\"osType\":\"2\",\"utoken\":\"\",\"uid\":\"\"}",
                post.getBody().readUtf8());
    }

    @Test
    public void failuresReachOnFailAndADestroyedOwnerGetsNothing() {
        server.enqueue(new MockResponse().setResponseCode(401).setBody("not signed in"));
        new GetRequest(owner.get()).api(new UserDetailRequest()).request(new HttpCallback<ApiResponse<Object>>(screen) {});
        // A 401 reply goes to onFail, and the exception message is the response body.
        assertEquals("not signed in", ((Exception) awaitOutcome()).getMessage());

        server.enqueue(new MockResponse().setBody("not json"));
        new PostRequest(owner.get()).api(new LiveTodayRequest()).request(new HttpCallback<ApiResponse<Object>>(screen) {});
        // A 200 reply that is not JSON fails with Gson's JsonSyntaxException.
        assertTrue(awaitOutcome() instanceof JsonSyntaxException);

        server.enqueue(new MockResponse().setBody("{\"code\":200}"));
        new GetRequest(owner.get()).api(new MangoInfoRequest()).request(new HttpCallback<ApiResponse<Object>>(screen) {});
        // The owner is destroyed right after the request is sent, while its reply is still
        // pending.
        owner.pause().stop().destroy();
        // Waits until all three requests have reached the server and no call is running, so any
        // delivery would already be queued.
        await(() -> server.getRequestCount() == 3 && client.dispatcher().runningCallsCount() == 0);
        // Runs whatever was posted to the main looper; got staying empty shows the listener heard
        // nothing after the owner was destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(got.isEmpty());
    }
}
