/*
 * Puts parts that no screen shows yet inside a bare activity and checks each one. StatusFragment
 * is checked for its header click, load-more up to 100 rows, and a refresh back to 20.
 * ImagePreviewAdapter must fetch each URL through Glide into its own PhotoView. The pay-password
 * keypad must form a three-column grid. The row helper idles the main looper until a row's view
 * holder exists, since binding and paging run as posted work.
 */
package tech.welbetec.mango.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static tech.welbetec.mango.TestSupport.await;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.pay.password.PayPasswordAdapter;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import tech.welbetec.mango.R;
import tech.welbetec.mango.app.FoundationTest.Host;
import tech.welbetec.mango.ui.adapter.ImagePreviewAdapter;
import tech.welbetec.mango.ui.fragment.StatusFragment;

/** The parts no screen hosts yet, each in an activity of its own. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnhostedPartsTest {
    private static View row(RecyclerView list, int position) {
        // The row may not be bound yet; idling the main looper lets layout and posted updates run
        // until it is.
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView show(FragmentActivity activity, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Unlike FoundationTest's helper, nothing is laid out by hand here; row waits for the
        // normal layout pass.
        return list;
    }

    @Test
    public void statusFragmentLoadsMoreAndRefreshes() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        StatusFragment fragment = new StatusFragment();
        // commitNow attaches the fragment at once, so its list can be looked up on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = host.findViewById(R.id.rv_status_list);
        // getItemCount reports 22 while the data holds 20 rows; position 0 is the header, as the
        // click below shows, and row 1 shows the first value, "1".
        assertEquals(22, list.getAdapter().getItemCount());
        assertEquals("1", ((TextView) row(list, 1).findViewById(R.id.tv_status_text)).getText().toString());
        row(list, 0).performClick();
        assertEquals("点击了头部", ShadowToast.getTextOfLatestToast());

        // Each load-more adds 20 rows, taking the count to 40, 60, 80 and then 100.
        for (int n = 40; n <= 100; n += 20) {
            // autoLoadMore returns false while the layout is still busy, so await keeps retrying
            // until a load starts.
            await(() -> fragment.statusLayout.autoLoadMore());
            // Copied into an effectively final local so the lambda can read it.
            int count = n;
            await(() -> fragment.adapter.getCount() == count);
        }
        // Row i holds the text of i + 1, so index 99 is "100".
        assertEquals("100", fragment.adapter.dataSet.get(99));
        // no more data at 100: load-more is refused
        await(() -> fragment.statusLayout.getState() == RefreshState.None);
        assertFalse(fragment.statusLayout.autoLoadMore());

        // A refresh replaces the 100 rows with the first 20 again.
        await(() -> fragment.statusLayout.autoRefresh());
        await(() -> fragment.adapter.getCount() == 20);
        assertEquals("20", fragment.adapter.dataSet.get(19));
    }

    @Test
    public void imagePreviewLoadsEachUrlIntoItsPhotoView() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Buffer png = new Buffer();
        Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png.outputStream());
        for (int i = 0; i < 2; i++) {
            // Each response gets its own clone, because sending a body drains the buffer.
            server.enqueue(new MockResponse().setHeader("Content-Type", "image/png").setBody(png.clone()));
        }
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImagePreviewAdapter adapter = new ImagePreviewAdapter(activity);
        List<String> urls = Arrays.asList(server.url("/a.png").toString(), server.url("/b.png").toString());
        adapter.setData(urls);
        RecyclerView list = show(activity, adapter);
        for (int i = 0; i < 2; i++) {
            // Scrolling brings page i into the list so its holder can be bound.
            list.scrollToPosition(i);
            PhotoView photo = (PhotoView) row(list, i);
            await(() -> photo.getDrawable() != null);
            // The requests arrive in page order, and each page fetched its own URL.
            assertEquals(urls.get(i), server.url(server.takeRequest().getPath()).toString());
        }
        // This test uses Glide without a tearDown method, so it resets Glide itself.
        Glide.tearDown();
        server.shutdown();
    }

    @Test
    public void payPasswordKeypadIsAThreeColumnGrid() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PayPasswordAdapter adapter = new PayPasswordAdapter(activity, null);
        // The empty strings at positions 9 and 11 become a plain View and an ImageView, as the
        // loop below checks.
        List<String> keys = Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "");
        adapter.setData(keys);
        RecyclerView list = show(activity, adapter);
        // The test never sets a layout manager, so the three-column grid comes from the adapter.
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // Rows 0 and 2 share a top and row 3 sits lower, so each line of the grid holds three
        // keys.
        assertEquals(row(list, 0).getTop(), row(list, 2).getTop());
        assertTrue(row(list, 3).getTop() > row(list, 0).getTop());
        for (int i = 0; i < 12; i++) {
            View key = row(list, i);
            if (i == 9) {
                assertEquals(View.class, key.getClass());
            } else if (i == 11) {
                assertTrue(key instanceof ImageView);
            } else {
                assertEquals(keys.get(i), ((TextView) key).getText().toString());
            }
        }
    }
}
