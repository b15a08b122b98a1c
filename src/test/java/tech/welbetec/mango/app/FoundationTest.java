/*
 * Checks shared base pieces in Robolectric. GuideAdapter and CopyAdapter are checked for binding
 * rows and reporting clicks. BaseFragment's lazy initData, BaseActivity's postDelayed, its
 * callback form of startActivityForResult and its onFail toast are checked next. Values saved
 * through MMKV must read back. Host is a minimal BaseActivity that other tests reuse. The show and
 * layout helpers measure and lay out a RecyclerView by hand, so rows are bound at once without
 * waiting for a layout pass.
 */
package tech.welbetec.mango.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tech.welbetec.mango.TestSupport.await;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import app.base.BaseFragment;
import app.common.core.base.BaseActivity;
import com.tencent.mmkv.MMKV;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import tech.welbetec.mango.R;
import tech.welbetec.mango.ui.adapter.CopyAdapter;
import tech.welbetec.mango.ui.adapter.GuideAdapter;

@RunWith(RobolectricTestRunner.class)
public class FoundationTest {
    /**
     * Layout id 0 and empty init hooks give a BaseActivity with nothing of its own;
     * UnhostedPartsTest and CameraActivityTest host parts in it too.
     */
    public static class Host extends BaseActivity {
        @Override protected int getLayoutId() { return 0; }
        @Override protected void initView() {}
        @Override protected void initData() {}
    }

    public static class LazyFragment extends BaseFragment<Host> {
        /**
         * Counts initData calls, so the test can tell how often lazy loading ran.
         */
        int loads;
        @Override protected int getLayoutId() { return R.layout.status_item; }
        @Override protected void initView() {}
        @Override protected void initData() { loads++; }
        /**
         * Returning true defers initData until the fragment is first shown.
         */
        @Override public boolean isLazyLoad() { return true; }
    }

    private static RecyclerView show(Activity activity, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setAdapter(adapter);
        activity.setContentView(list);
        return layout(list);
    }

    private static RecyclerView layout(RecyclerView list) {
        // Exact specs of 480 by 4000 pixels make the list place as many rows as fit right away,
        // with no window pass needed.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    @Test
    public void adaptersBindTheirRowsAndReportClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GuideAdapter guide = new GuideAdapter(activity);
        int[] images = {android.R.drawable.ic_menu_camera, android.R.drawable.ic_menu_add};
        guide.setData(Arrays.asList(images[0], images[1]));
        int[] clicked = {-1};
        // Keeps the position the listener was given, or -1 if it never fired.
        guide.setOnItemClickListener((recyclerView, itemView, position) -> clicked[0] = position);
        RecyclerView list = show(activity, guide);
        // Each guide page fills the list: scroll to it to bind it.
        for (int i = 0; i < 2; i++) {
            // Scrolling and laying out again brings the page at i into the list, so its holder
            // exists.
            list.scrollToPosition(i);
            layout(list);
            ImageView image = (ImageView) list.findViewHolderForAdapterPosition(i).itemView;
            // The shadow records which resource the drawable was made from, so each page is shown
            // to carry its own image.
            assertEquals(images[i], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, clicked[0]);

        RecyclerView copies = show(activity, new CopyAdapter(activity));
        // A CopyAdapter given no data still lays out ten rows.
        assertEquals(10, copies.getChildCount());
    }

    @Test
    public void baseRules() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // Lazy initData runs once, when the fragment first shows.
        LazyFragment fragment = new LazyFragment();
        FragmentManager fm = host.getSupportFragmentManager();
        // Added already hidden, so the fragment has not been shown and loads stays 0.
        fm.beginTransaction().add(android.R.id.content, fragment).hide(fragment).commitNow();
        assertEquals(0, fragment.loads);
        fm.beginTransaction().show(fragment).commitNow();
        fm.beginTransaction().hide(fragment).commitNow();
        fm.beginTransaction().show(fragment).commitNow();
        // After show, hide and show again, initData has run once, on the first show.
        assertEquals(1, fragment.loads);
        // getAttachActivity returns the hosting activity, typed as Host.
        assertSame(host, fragment.getAttachActivity());

        // postDelayed runs after its delay.
        boolean[] ran = {false};
        host.postDelayed(() -> ran[0] = true, 500);
        // After 400 ms of the 500 ms delay the runnable has not run; await then idles on until it
        // does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(ran[0]);
        await(() -> ran[0]);

        // A result reaches the callback given to startActivityForResult.
        Intent[] result = {null};
        Intent request = new Intent(host, Host.class);
        host.startActivityForResult(request, (resultCode, data) -> {
            assertEquals(Activity.RESULT_OK, resultCode);
            result[0] = data;
        });
        Intent data = new Intent().putExtra("file", "a.jpg");
        // The shadow delivers a result for this request, which must reach the callback rather than
        // onActivityResult.
        shadowOf(host).receiveResult(request, Activity.RESULT_OK, data);
        assertSame(data, result[0]);

        // A failed request shows its message.
        host.onFail(new Exception("网络错误"));
        // onFail shows the exception's message as a toast.
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());

        // MMKV values survive a new defaultMMKV().
        MMKV.defaultMMKV().encode("user_uid", "42");
        MMKV.defaultMMKV().encode("mango_version_code", 11);
        MMKV.defaultMMKV().encode("mango_force_update", true);
        // The getter defaults differ from the stored values, so a value that was not saved would
        // fail its check.
        MMKV kv = MMKV.defaultMMKV();
        assertEquals("42", kv.getString("user_uid", ""));
        assertEquals(11, kv.getInt("mango_version_code", 10));
        assertTrue(kv.getBoolean("mango_force_update", false));
    }
}
