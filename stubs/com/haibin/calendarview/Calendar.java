// Stand-in for the unserved calendar library (com.haibin.calendarview): the day a CalendarView hands its listener.
package com.haibin.calendarview;

/** A day: year, month (1-12) and day of the month. */
public class Calendar {
    private final int year;
    private final int month;
    private final int day;

    Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
