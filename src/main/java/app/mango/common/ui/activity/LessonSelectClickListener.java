package app.mango.common.ui.activity;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.util.Locale;

import tech.welbetec.mango.ui.activity.LessonSelectActivity;

/**
 * A day picked on the calendar becomes the screen's date ("yyyy-MM-dd") and its slots are loaded.
 */
public class LessonSelectClickListener implements CalendarView.OnCalendarSelectListener {
    private final LessonSelectActivity activity;

    public LessonSelectClickListener(LessonSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Zero-padded, so month 3 and day 5 give "-03-05". Locale.US keeps the digits ASCII.
        activity.date = String.format(Locale.US, "%04d-%02d-%02d", calendar.getYear(), calendar.getMonth(), calendar.getDay());
        // Reloads on every select, including one that isn't a click.
        activity.loadLessonTimes();
    }
}
