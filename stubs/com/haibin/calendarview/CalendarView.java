// Stand-in for the unserved calendar library (com.haibin.calendarview): a month calendar on android.widget.CalendarView.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;

/** Tells its listener each day the user picks, as a {@link Calendar}. */
public class CalendarView extends android.widget.CalendarView {

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        // isClick is always true here, unlike the library.
        setOnDateChangeListener((view, year, month, dayOfMonth) ->
                listener.onCalendarSelect(new Calendar(year, month + 1, dayOfMonth), true));
    }

    public interface OnCalendarSelectListener {
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }
}
