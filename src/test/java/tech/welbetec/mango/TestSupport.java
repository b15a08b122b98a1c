package tech.welbetec.mango;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.function.BooleanSupplier;

/** Shared by the tests: waits for async work by idling the main looper in short steps. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts the API stand-in on a free port and points the app at it; the test stops it. */
    public static apiserver.ApiServer startApi() {
        apiserver.ApiServer api = apiserver.ApiServer.start(0);
        System.setProperty("mango.api.host", api.url());
        return api;
    }

    /** Idles the main looper until the condition holds; fails after ten seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
