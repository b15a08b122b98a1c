/*
 * Tests OkHttpApi.execute against a local MockWebServer that each test starts and shuts down. The
 * call helper sends one request, idles the main looper until the callback hands back an
 * HttpResponse, and keeps the request the server recorded. The tests check how the data map is
 * encoded as a query, JSON, form or text body. They check how the reply is parsed into a typed
 * class or kept as raw text. They also check which error codes come back for an HTTP error, a
 * broken body and an unreachable server.
 */
package app.http.net.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static tech.welbetec.mango.TestSupport.await;

import android.os.Looper;
import app.http.net.HttpResponse;
import java.net.InetAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OkHttpApiTest {
    /**
     * The class the JSON replies are parsed into; its public fields match the keys name and count.
     */
    public static class Item {
        public String name;
        public int count;
    }

    private final MockWebServer server = new MockWebServer();
    /**
     * A new OkHttpApi for each test, whose client's connection pool is inspected after the 500
     * reply.
     */
    private final OkHttpApi api = new OkHttpApi();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port on loopback.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Set by call: the request the server saw for the last call, or null if that call never
     * reached the server.
     */
    private RecordedRequest request;

    private HttpResponse<?> call(String method, Map<String, Object> header, Map<String, Object> data, Class<?> type) {
        AtomicReference<HttpResponse<?>> result = new AtomicReference<>();
        // The count is taken before the call because takeRequest blocks until a request arrives,
        // so it must be skipped when the call added none, as after shutdown.
        int requests = server.getRequestCount();
        api.execute(server.url("/items?v=1").toString(), method, 5000, header, data, response -> {
            // Fails unless the callback is delivered on the main thread.
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            result.set(response);
        }, type);
        // The callback is posted to the main looper, so the looper has to be idled for result to
        // be set.
        await(() -> result.get() != null);
        request = server.getRequestCount() > requests ? takeRequest() : null;
        return result.get();
    }

    private RecordedRequest takeRequest() {
        try {
            return server.takeRequest();
        } catch (InterruptedException e) {
            // Rethrown as an AssertionError so the helper needs no throws clause.
            throw new AssertionError(e);
        }
    }

    /**
     * The LinkedHashMap keeps a before b, so each encoding has a fixed order to compare with; "x
     * y" shows how each encoding writes a space.
     */
    private static Map<String, Object> params() {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("a", 1);
        data.put("b", "x y");
        return data;
    }

    @Test
    public void getAndPostReachServerAndParse() {
        server.enqueue(new MockResponse().setHeader("X-Id", "7").setBody("{\"name\":\"math\",\"count\":3}"));
        HttpResponse<?> got = call("GET", null, params(), Item.class);
        // GET appends the data after the existing v=1 query and form-encodes the space as '+'.
        assertEquals("/items?v=1&a=1&b=x+y", request.getPath());
        assertEquals(200, got.status);
        assertEquals("7", got.header.get("X-Id"));
        assertEquals(0, got.error.code);
        assertEquals("math", ((Item) got.data).name);
        assertEquals(3, ((Item) got.data).count);

        server.enqueue(new MockResponse().setBody("{\"name\":\"art\",\"count\":2}"));
        HttpResponse<?> posted = call("POST", null, params(), Item.class);
        assertEquals("POST", request.getMethod());
        // With no Content-Type header given, POST sends the map as a JSON body.
        assertTrue(request.getHeader("Content-Type").startsWith("application/json"));
        assertEquals("{\"a\":1,\"b\":\"x y\"}", request.getBody().readUtf8());
        assertEquals("art", ((Item) posted.data).name);
    }

    @Test
    public void errorPathsAndBodyEncodings() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("boom"));
        HttpResponse<?> failed = call("GET", null, null, Item.class);
        assertEquals(500, failed.status);
        // A 500 reply keeps its status but gives error code -100 and no data.
        assertEquals(-100, failed.error.code);
        assertNull(failed.data);
        // The single idle connection shows the failed response was closed and its connection
        // returned to the pool.
        assertEquals(1, api.client.connectionPool().idleConnectionCount()); // the failed response let its connection go

        for (String method : new String[] {"GET", "POST"}) {
            // The server cuts the socket mid-body, so reading fails; both GET and POST report this
            // as -102.
            server.enqueue(new MockResponse().setBody("{\"name\":\"math\"}").setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
            assertEquals(-102, call(method, null, null, Item.class).error.code);
        }

        server.enqueue(new MockResponse().setBody("plain text"));
        // A body that is not JSON is not treated as an error: data holds the raw text.
        assertEquals("plain text", call("GET", null, null, Item.class).data);

        Map<String, Object> form = new LinkedHashMap<>();
        // The content type is still honoured when the header key is lower case.
        form.put("content-type", "application/x-www-form-urlencoded");
        server.enqueue(new MockResponse().setBody("{}"));
        call("POST", form, params(), Item.class);
        // The form encoding writes the space as %20, unlike the '+' in the GET query.
        assertEquals("a=1&b=x%20y", request.getBody().readUtf8());

        Map<String, Object> text = new LinkedHashMap<>();
        text.put("Content-Type", "text/plain");
        server.enqueue(new MockResponse().setBody("{}"));
        call("POST", text, params(), Item.class);
        // For text/plain, the map's JSON text is URL-encoded as a whole, with the space as '+'.
        assertEquals("%7B%22a%22%3A1%2C%22b%22%3A%22x+y%22%7D", request.getBody().readUtf8());

        server.shutdown();
        HttpResponse<?> down = call("GET", null, null, Item.class);
        // A refused connection also gives -102, with status 0 because no response arrived.
        assertEquals(-102, down.error.code);
        assertEquals(0, down.status);
    }
}
