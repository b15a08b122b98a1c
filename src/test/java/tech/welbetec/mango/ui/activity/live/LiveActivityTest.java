package tech.welbetec.mango.ui.activity.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tech.welbetec.mango.TestSupport.await;

import android.app.Activity;
import android.view.View;

import com.tencent.mmkv.MMKV;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.tic.core.TICManager;
import com.tencent.trtc.TRTCCloud;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import tech.welbetec.mango.R;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    /** Signs in as uid and enters the classroom through LiveActivity.start, as the lesson list does. */
    private static ActivityController<LiveActivity> enter(int roomType, String uid) {
        MMKV.defaultMMKV().encode("user_uid", uid);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LiveActivity.start(host, roomType, 7, "t1", "t1-im");
        ActivityController<LiveActivity> live = Robolectric.buildActivity(LiveActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        await(() -> live.get().boardContainer != null);
        return live;
    }

    private static TRTCCloud cloud(LiveActivity live) {
        return live.classroomManager.getTRTCClound();
    }

    @Test
    public void studentJoinsSeesTeacherAndLeaves() {
        LiveActivity live = enter(3, "s1").get();
        TICManager manager = live.classroomManager;
        assertEquals(1, live.boardContainer.getChildCount());
        assertSame(manager.getBoardController().getBoardRenderView(), live.boardContainer.getChildAt(0));
        TXCloudVideoView own = live.topRootView.getCloudVideoViewByIndex(0);
        assertSame(own, cloud(live).localPreview);
        assertEquals(View.VISIBLE, own.getVisibility());
        assertTrue(cloud(live).localAudio);

        for (TICManager.TICEventListener l : manager.eventListeners) l.onTICUserVideoAvailable("t1", true);
        TXCloudVideoView teacher = live.topRootView.getCloudVideoViewByIndex(1);
        assertSame(teacher, cloud(live).remoteViews.get("t1"));
        assertEquals(View.VISIBLE, teacher.getVisibility());
        for (TICManager.TICEventListener l : manager.eventListeners) l.onTICUserVideoAvailable("t1", false);
        assertNull(cloud(live).remoteViews.get("t1"));
        assertEquals(View.GONE, teacher.getVisibility());

        live.findViewById(R.id.closeLive).performClick();
        await(live::isFinishing);
    }

    @Test
    public void placementRules() {
        // Room type 1: no top row; the teacher previews in the right column, a student publishes nothing.
        ActivityController<LiveActivity> student = enter(1, "s1");
        assertEquals(View.GONE, student.get().topRootView.getVisibility());
        assertNull(cloud(student.get()).localPreview);
        student.destroy();
        ActivityController<LiveActivity> teacher = enter(1, "t1");
        assertSame(teacher.get().rightRootView.getCloudVideoViewByIndex(0), cloud(teacher.get()).localPreview);
        assertEquals("t1", cloud(teacher.get()).localPreview.getUserId());
        teacher.destroy();

        // Room type 2: a student previews in slot 1, the teacher's video takes slot 0.
        LiveActivity live = enter(2, "s1").get();
        assertEquals(View.GONE, live.topRootView.getVisibility());
        assertSame(live.rightRootView.getCloudVideoViewByIndex(1), cloud(live).localPreview);
        live.onTICUserVideoAvailable("t1", true);
        TXCloudVideoView slot0 = live.rightRootView.getCloudVideoViewByIndex(0);
        assertSame(slot0, cloud(live).remoteViews.get("t1"));
        assertEquals("t10", slot0.getUserId());

        // A member quit frees the member's "id0" view.
        live.onTICMemberQuit(Collections.singletonList("t1"));
        assertEquals(View.GONE, slot0.getVisibility());
        assertNull(slot0.getUserId());

        // A board file event that comes after the activity was collected is dropped.
        new LiveActivity.BoardCallback(null).onTEBAddImagesFile("f1");
    }
}
