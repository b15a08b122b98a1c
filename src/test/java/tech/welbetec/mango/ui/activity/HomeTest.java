/*
 * Checks the home screen's tabs and the user's list screens under Robolectric against a local API
 * server started fresh for each test. Tabs are reached through the fragment manager, lists are
 * measured by adapter item count, and taps on rows or buttons are judged by the intent the host
 * activity records. Tests that need a user sign in first; the others run with no sign-in. Paging,
 * the tap guard on the me tab and a failing request are covered by driving the refresh layouts and
 * the main looper clock.
 */
package tech.welbetec.mango.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static tech.welbetec.mango.TestSupport.await;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import apiserver.ApiServer;
import app.ui.fragment.CourseListFragment;
import app.ui.fragment.ForeignTeacherFragment;
import app.ui.fragment.TeacherClassroomFragment;
import com.hjq.http.EasyConfig;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import tech.welbetec.mango.R;
import tech.welbetec.mango.TestSupport;
import tech.welbetec.mango.ui.activity.live.LiveActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Phone of the seeded account; enterClassroomOpensLiveLessonElseToasts also signs in a second
     * number to get the opposite answer.
     */
    private static final String SEED_PHONE = "13800138000";
    private ApiServer api;
    private String token;

    @Before public void start() { api = TestSupport.startApi(); }
    @After public void stop() { api.stop(); }

    /**
     * Posts a raw body and adds no token, so callers put utoken in the JSON themselves.
     */
    private void call(String path, String json) {
        TestSupport.call(api, path, json);
    }

    private void signIn(String phone) {
        token = TestSupport.signIn(api, phone);
    }

    /**
     * Zero while the adapter is not yet attached, so polling before the first answer arrives does
     * not throw.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static <F> F tab(HomeActivity home, Class<F> type) {
        // Returns the first added fragment of the type, or null when that tab has not been created
        // yet.
        for (Object f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** Clicks row 0 and returns the screen it starts. */
    private static Intent open(Activity host, RecyclerView list) {
        // Waits until at least one row is laid out, then taps child 0, which is adapter row 0
        // while the list is at its top.
        await(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * Each list screen reads its mode from the "type" extra, as the me tab sets it: 1 for lessons
     * waiting, 2 for lessons taken, 0 otherwise.
     */
    private static <A extends Activity> A list(Class<A> screen, int type) {
        return Robolectric.buildActivity(screen, new Intent().putExtra("type", type)).setup().get();
    }

    @Test
    public void homeShowsTeachersAndPages() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        TeacherClassroomFragment teachers = tab(home, TeacherClassroomFragment.class);
        // The first page holds 20 teachers; load more appends 2 more, and a refresh replaces the
        // list with the first page again.
        await(() -> count(teachers.recyclerView) == 20);
        // await retries until autoLoadMore returns true, that is, until the layout accepts the
        // request.
        await(teachers.refreshLayout::autoLoadMore);
        await(() -> count(teachers.recyclerView) == 22);
        await(teachers.refreshLayout::autoRefresh);
        await(() -> count(teachers.recyclerView) == 20);
    }

    @Test
    public void foreignAndCourseTabsListAndOpenDetail() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.tab_foreign).performClick();
        ForeignTeacherFragment foreign = tab(home, ForeignTeacherFragment.class);
        await(() -> count(foreign.recyclerView) == 20);
        Intent detail = open(home, foreign.recyclerView);
        assertEquals(TeacherDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("t301", detail.getStringExtra("id"));
        home.findViewById(R.id.tab_course).performClick();
        CourseListFragment courses = tab(home, CourseListFragment.class);
        // Course row 1 is bound only once the list has laid it out, so both conditions are
        // awaited.
        await(() -> count(courses.recyclerView) == 5 && courses.recyclerView.findViewHolderForAdapterPosition(1) != null);
        RecyclerView.ViewHolder row = courses.recyclerView.findViewHolderForAdapterPosition(1); // two teachers
        courses.adapter.onBindViewHolder(row, 0); // recycled onto a course with one teacher
        // Rebinding must clear the second teacher's name; a leftover from the two-teacher course
        // would show here.
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.teacher_two_name)).getText().toString());
        detail = open(home, courses.recyclerView);
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("c1", detail.getStringExtra("id"));
    }

    @Test
    public void enterClassroomOpensLiveLessonElseToasts() {
        signIn(SEED_PHONE);
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // Child 2 of the teachers tab's title bar is the enter-classroom control.
        View enter = tab(home, TeacherClassroomFragment.class).getTitleBar().getChildAt(2);
        enter.performClick();
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent live = shadowOf(home).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
        // The seeded user has a lesson now, so the tap starts the live room with its number and
        // teacher.
        assertEquals(100001, live.getIntExtra("room_num", 0));
        assertEquals("t201", live.getStringExtra("teacher_id"));
        signIn("13900000001");
        enter.performClick();
        // The second user gets only a toast, and no screen is started.
        await(() -> "未到上时间".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void meOpensItsScreensAndDropsQuickRepeat() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.tab_me).performClick();
        // Parallel arrays: the i-th control must open the i-th screen; both lesson rows open
        // MyLiveLessonActivity, told apart by type 2 for lessons taken and 1 for lessons waiting,
        // while the rest carry no type and so read 0.
        int[] ids = {R.id.my_collect, R.id.my_focus, R.id.lesson_taken, R.id.lesson_wait, R.id.setting};
        Class<?>[] screens = {MyCollectActivity.class, MyFocusActivity.class, MyLiveLessonActivity.class, MyLiveLessonActivity.class, SettingActivity.class};
        for (int i = 0; i < ids.length; i++) {
            home.findViewById(ids[i]).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(i == 2 ? 2 : i == 3 ? 1 : 0, next.getIntExtra("type", 0));
        }
        // A second tap straight after the one in the loop is dropped; after the main looper clock
        // moves 1100 ms ahead the same tap opens settings again, so the guard window is shorter
        // than that.
        home.findViewById(R.id.setting).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        home.findViewById(R.id.setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myListsShowTheUsersRecords() {
        signIn(SEED_PHONE);
        // Follows t301 and collects c2 for the signed-in user so each list has exactly one record.
        call("user/follow/save", "{\"utoken\":\"" + token + "\",\"teacher_id\":\"t301\",\"focus\":0}");
        call("user/collect/save", "{\"utoken\":\"" + token + "\",\"id\":\"c2\",\"focus\":\"2\"}");
        MyFocusActivity focus = list(MyFocusActivity.class, 0);
        await(() -> count(focus.mRecyclerView) == 1);
        assertEquals(TeacherDetailActivity.class.getName(), open(focus, focus.mRecyclerView).getComponent().getClassName());
        MyCollectActivity collect = list(MyCollectActivity.class, 0);
        await(() -> count(collect.mRecyclerView) == 1 && "c2".equals(collect.list.get(0).id));
        MyLiveLessonActivity wait = list(MyLiveLessonActivity.class, 1), taken = list(MyLiveLessonActivity.class, 2);
        // Both lesson screens load at once; the wait list has 6 rows and the taken list 3.
        await(() -> count(wait.mRecyclerView) == 6 && count(taken.mRecyclerView) == 3);
        assertEquals("未上课程", wait.getTitle().toString());
    }

    @Test
    public void pagesReplaceOrAppendAndFailureToastsKeepingTheList() {
        signIn(SEED_PHONE);
        // Follows t201 to t222, 22 teachers, two more than the 20 a first page holds.
        for (int i = 201; i <= 222; i++) {
            call("user/follow/save", "{\"utoken\":\"" + token + "\",\"teacher_id\":\"t" + i + "\",\"focus\":0}");
        }
        MyFocusActivity focus = list(MyFocusActivity.class, 0);
        await(() -> count(focus.mRecyclerView) == 20);
        await(focus.mRefreshLayout::autoLoadMore);
        await(() -> count(focus.mRecyclerView) == 22);
        await(focus.mRefreshLayout::autoRefresh);
        // pageNo back at 1 shows the refresh restarted paging, not just reloaded the view.
        await(() -> count(focus.mRecyclerView) == 20 && focus.pageNo == 1);
        // An unknown token makes the next page fail; the error is toasted and the 20 rows already
        // shown stay.
        EasyConfig.getInstance().addParam("utoken", "expired");
        await(focus.mRefreshLayout::autoLoadMore);
        await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(20, count(focus.mRecyclerView));
    }
}
