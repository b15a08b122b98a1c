/*
 * Drives the teacher detail, lesson slot selection and course detail screens under Robolectric
 * against a local API server, which each test starts and signs in to as one seeded phone number.
 * Each test calls a screen's static start on a blank host activity, then open builds the screen
 * from the intent that start left behind, so start and open must run in pairs. Assertions read the
 * screens' fields and views directly. await polls until network answers have reached the UI, and
 * call posts to the same server to check what the taps changed there.
 */
package tech.welbetec.mango.ui.activity;

import static java.time.format.DateTimeFormatter.BASIC_ISO_DATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tech.welbetec.mango.TestSupport.await;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;
import apiserver.ApiServer;
import com.google.gson.JsonElement;
import app.mango.common.other.LessonTimeConstants;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import tech.welbetec.mango.R;
import tech.welbetec.mango.TestSupport;

/** The detail screens, signed in, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {
    /**
     * Pay screen's class name, compared with the component of the intent that lesson selection and
     * course detail start on buy.
     */
    private static final String PAY = PayActivity.class.getName();
    /**
     * BASIC_ISO_DATE gives year, month and day with no separators, the form used inside slot ids
     * such as "t201-" + today + "-0800".
     */
    private final String today = LocalDate.now().format(BASIC_ISO_DATE);
    private ApiServer api;
    private String token;
    private Activity host;

    @Before
    public void start() {
        api = TestSupport.startApi();
        token = TestSupport.signIn(api, "13800138000");
        // A plain Activity serves only as the source of start intents; its shadow records what was
        // started.
        host = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void stop() {
        api.stop();
    }

    /**
     * Wraps the field fragment in an object that leads with the signed-in token, so
     * "\"id\":\"t202\"" is sent as {"utoken":"<token>","id":"t202"}; the fragment must not be
     * empty, or a trailing comma would remain.
     */
    private JsonElement call(String path, String json) {
        return TestSupport.call(api, path, "{\"utoken\":\"" + token + "\"," + json + "}");
    }

    private static <T extends Activity> T open(Class<T> type, Activity from) {
        // getNextStartedActivity removes the intent from the host's record, so each start feeds
        // exactly one open.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static View item(LessonSelectActivity select, int position) {
        // findViewHolderForAdapterPosition stays null until the row is laid out, so the lookup is
        // retried before the view is taken.
        await(() -> select.lessonTimeList.findViewHolderForAdapterPosition(position) != null);
        return select.lessonTimeList.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a day on a month page of the calendar. */
    private static boolean pickDay(View v, int day) {
        // A month page is recognised by its simple class name; its accessibility provider takes
        // the day of the month as the virtual view id, so a click on id 15 taps the 15th.
        if (v.getClass().getSimpleName().equals("SimpleMonthView")) {
            return v.getAccessibilityNodeProvider().performAction(day, AccessibilityNodeInfo.ACTION_CLICK, null);
        }
        // Otherwise walks the children depth first and stops at the first month page that accepts
        // the click; a leaf that is not a month page yields false.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (pickDay(((ViewGroup) v).getChildAt(i), day)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void teacherDetail() {
        TeacherDetailActivity.start(host, "t202");
        var detail = open(TeacherDetailActivity.class, host);
        // Only the name is awaited; the other fields are read right after it, so they must be
        // filled together with the name.
        await(() -> text(detail.nameView).equals("王老师"));
        assertEquals("语文", text(detail.courseView));
        assertEquals("￥100/课时", text(detail.priceView));
        assertEquals("(55分钟一对一)", text(detail.timeView));
        assertEquals(View.GONE, detail.resumeTitleView.getVisibility());
        assertEquals(View.VISIBLE, detail.introDetailView.getVisibility());
        assertEquals("+关注", text(detail.attentionView));
        // Following the teacher flips the label and is checked on the server too, where the detail
        // for t202 then reports focus 1.
        detail.attentionView.performClick();
        await(() -> text(detail.attentionView).equals("已关注"));
        assertEquals(1, call("teacher/detail", "\"id\":\"t202\"").getAsJsonObject().get("focus").getAsInt());
        // Buying moves on to slot selection for this teacher with type 2 and the price as a
        // string, the same kind of values lessonSelect passes to start.
        detail.findViewById(R.id.buy).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(LessonSelectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("t202", next.getStringExtra("teacher_id"));
        assertEquals(2, next.getIntExtra("type", 0));
        assertEquals("100", next.getStringExtra("price"));
    }

    @Test
    public void lessonSelect() {
        // Books today's 09:00 slot before the screen loads so that row shows as already ordered.
        call("order/create", "\"small\":[\"t201-" + today + "-0900\"]");
        LessonSelectActivity.start(host, "t201", 2, "80");
        var select = open(LessonSelectActivity.class, host);
        // 28 rows in half-hour steps from 08:00: row 0 is 0800, row 1 0830, row 2 the booked 0900,
        // and row 8 is 12:00, which cannot be picked.
        await(() -> select.adapter.getCount() == 28);
        assertEquals("t201-" + today + "-0800", select.timeItems.get(0).id);
        assertTrue(select.timeItems.get(2).is_order);
        assertEquals(View.VISIBLE, item(select, 2).findViewById(R.id.iv_selected).getVisibility());
        assertFalse(select.timeItems.get(8).canSelect); // 12:00
        item(select, 0).performClick();
        item(select, 1).performClick();
        assertEquals("共计2课时，总价：", text(select.allTimeText));
        // Two slots at the price 80 given to start: 2 × 80 = 160.0.
        assertEquals("160.0元", text(select.moneyText));
        // Day 1 of the month, or day 2 when today is the 1st, so the picked day always differs
        // from today.
        assertTrue(pickDay(select.calendarView, LocalDate.now().getDayOfMonth() == 1 ? 2 : 1));
        String day = select.date.replace("-", "");
        assertNotEquals(today, day);
        // The rows reload for the new day; the wait ends once row 0's id carries that day's date.
        await(() -> select.timeItems.get(0).id != null && select.timeItems.get(0).id.contains(day));
        item(select, 0).performClick();
        // Picks from both days add up: three slots × 80 = 240.0.
        assertEquals("240.0元", text(select.moneyText));
        select.findViewById(R.id.buy).performClick();
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(PAY, next.getComponent().getClassName());
        // The pay intent holds the ids of every picked slot across both days, not just the day on
        // screen.
        List<String> ids = next.getStringArrayListExtra("LessonIDList");
        assertEquals(3, ids.size());
        assertTrue(ids.containsAll(Arrays.asList(
                "t201-" + today + "-0800", "t201-" + today + "-0830", "t201-" + day + "-0800")));
        assertEquals("240.0", next.getStringExtra("allmoney"));
        assertTrue(next.getBooleanExtra("is1to1", false));
        assertTrue(pickDay(select.calendarView, LocalDate.now().getDayOfMonth() == 1 ? 2 : 1)); // the same day again
        // The other day's pick is dropped from the total, leaving today's two slots: 2 × 80 =
        // 160.0.
        await(() -> !select.timeItems.get(0).selected);
        assertEquals("160.0元", text(select.moneyText)); // its reloaded picks start unselected
    }

    @Test
    public void courseDetail() {
        CourseDetailActivity.start(host, "c2");
        var course = open(CourseDetailActivity.class, host);
        // Waits until the image is set and outline row 1 is bound, so both the detail and its
        // outline have been shown.
        await(() -> course.teacherImage.getDrawable() != null && course.outlineList.findViewHolderForAdapterPosition(1) != null);
        assertEquals("初中物理实验探究课", text(course.titleView));
        assertEquals("499.00", text(course.priceView));
        assertEquals("18人报名，距报名结束9天", text(course.buyLeftView));
        assertEquals("第2讲 力与运动", text(course.outlineList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.title)));
        course.findViewById(R.id.collect_add).performClick();
        // The collect tap is confirmed twice: the screen's flag, then the user's collect list on
        // the server mentioning c2.
        await(() -> course.collected);
        assertTrue(call("user/collect/list", "\"page_no\":1").toString().contains("c2"));
        course.findViewById(R.id.buy).performClick();
        Intent next = shadowOf(course).getNextStartedActivity();
        assertEquals(PAY, next.getComponent().getClassName());
        // A course is paid as one item: its id is the only entry and its price string is passed as
        // the total unchanged.
        assertEquals(Arrays.asList("c2"), next.getStringArrayListExtra("LessonIDList"));
        assertEquals("499.00", next.getStringExtra("allmoney"));
        course.findViewById(R.id.collect_bag).performClick();
        assertEquals(MyCollectActivity.class.getName(), shadowOf(course).getNextStartedActivity().getComponent().getClassName());
        // An id the server has no course for leaves the screen without a detail.
        CourseDetailActivity.start(host, "c404");
        var unloaded = open(CourseDetailActivity.class, host);
        unloaded.findViewById(R.id.buy).performClick(); // no detail: the tap does nothing
        assertNull(shadowOf(unloaded).getNextStartedActivity());
    }

    @Test
    public void slotRules() {
        // One slot key per weekday, indexed by getDayOfWeek().getValue() - 1 so Monday is 0 and
        // Sunday 6; on a Wednesday, value 3 picks index 2, "0900". That key is then booked for
        // today.
        String key = new String[] {"0900", "1400", "0900", "1400", "0900", "1300", "1300"}[LocalDate.now().getDayOfWeek().getValue() - 1];
        call("order/create", "\"small\":[\"t302-" + today + "-" + key + "\"]");
        LessonSelectActivity.start(host, "t302", 3, "180");
        var select = open(LessonSelectActivity.class, host);
        // Teacher t302 with type 3 gets 14 rows, with row 1 at 09:00.
        await(() -> select.adapter.getCount() == 14);
        assertEquals("09:00", select.timeItems.get(1).time);
        // The booked key's row is its position in LessonTimeConstants.SPECIAL_TIME_KEYS; tapping
        // it only toasts that the time is taken.
        item(select, Arrays.asList(LessonTimeConstants.SPECIAL_TIME_KEYS).indexOf(key)).performClick();
        assertEquals("这个时间已约", ShadowToast.getTextOfLatestToast());
        // Row 0 is not open, so the tap toasts and selects nothing.
        item(select, 0).performClick();
        assertEquals("这个时间没有开放", ShadowToast.getTextOfLatestToast());
        // With nothing picked, buy toasts a prompt to choose a time and starts nothing; the count
        // stays 0.
        select.findViewById(R.id.buy).performClick();
        assertEquals("请选择课程时间", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(select).getNextStartedActivity());
        assertEquals(0, select.selectedCount);
    }
}
