/*
 * Checks the app's Glide setup against a local MockWebServer. A PNG is served and loaded through
 * Glide.with into an ImageView. The OkHttpUrlLoader fetcher is also driven on its own to see a
 * 404. Default request options set on a RequestManager are checked to come back as
 * AppRequestOptions. Native graphics mode lets Robolectric encode and decode real bitmaps, and
 * tearDown resets Glide's process-wide instance so each test builds it afresh.
 */
package com.bumptech.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tech.welbetec.mango.TestSupport.await;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import androidx.fragment.app.FragmentActivity;
import app.glide.AppRequestBuilder;
import app.glide.AppRequestManager;
import app.glide.AppRequestOptions;
import app.glide.OkHttpUrlLoader;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.concurrent.atomic.AtomicReference;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Images: Glide.with(..) gives an AppRequestManager that loads through OkHttpUrlLoader. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppGlideTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws Exception {
        // Glide keeps one instance for the process; tearing it down stops its caches and setup
        // from carrying into the next test.
        Glide.tearDown();
        server.shutdown();
    }

    @Test
    public void loadsServedImageIntoImageView() throws Exception {
        Buffer png = new Buffer();
        // A 7x5 bitmap compressed to PNG gives a real image whose size can be checked after
        // decoding.
        Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png.outputStream());
        server.enqueue(new MockResponse().setHeader("Content-Type", "image/png").setBody(png));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImageView view = new ImageView(activity);
        activity.setContentView(view);

        // The cast holds only if Glide.with returns the app's AppRequestManager.
        BaseRequestOptions builder = ((AppRequestManager) Glide.with(activity))
                .load(server.url("/teacher.png").toString())
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        // The builder returned by load is the app's own AppRequestBuilder.
        assertTrue(builder instanceof AppRequestBuilder);
        ((AppRequestBuilder<?>) builder).into(view);
        // Decoding and setting the drawable finish on the main looper, which await keeps idling.
        await(() -> view.getDrawable() != null);

        RecordedRequest request = server.takeRequest();
        assertEquals("/teacher.png", request.getPath());
        // The OkHttp default User-Agent shows the image was fetched through OkHttp.
        assertTrue(request.getHeader("User-Agent"), request.getHeader("User-Agent").startsWith("okhttp/"));
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(7, shown.getWidth());
        assertEquals(5, shown.getHeight());
    }

    @Test
    public void fetcherFailsWithHttpCodeAndOptionsBecomeAppRequestOptions() {
        server.enqueue(new MockResponse().setResponseCode(404));
        // The loader is built straight from its factory, outside Glide's registry, to reach its
        // DataFetcher.
        DataFetcher<InputStream> fetcher = new OkHttpUrlLoader.Factory(new OkHttpClient()).build(null)
                .buildLoadData(new GlideUrl(server.url("/missing.png").toString()), 0, 0, new Options()).fetcher;
        AtomicReference<Object> result = new AtomicReference<>();
        fetcher.loadData(Priority.NORMAL, new DataFetcher.DataCallback<InputStream>() {
            @Override
            public void onDataReady(InputStream data) {
                result.set(data);
            }

            @Override
            public void onLoadFailed(Exception e) {
                result.set(e);
            }
        });
        await(() -> result.get() != null);
        // A 404 reaches onLoadFailed as an HttpException that carries the status code.
        assertEquals(404, ((HttpException) result.get()).getStatusCode());
        // Releases whatever the fetcher still holds from the finished call.
        fetcher.cleanup();

        RequestManager manager = Glide.with(RuntimeEnvironment.getApplication());
        manager.setDefaultRequestOptions(new RequestOptions().placeholder(3));
        // The options set are wrapped in AppRequestOptions, and the placeholder id they carried is
        // kept.
        assertTrue(manager.getDefaultRequestOptions() instanceof AppRequestOptions);
        assertEquals(3, manager.getDefaultRequestOptions().getPlaceholderId());
    }
}
