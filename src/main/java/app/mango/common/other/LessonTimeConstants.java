package app.mango.common.other;

/**
 * The lesson time slots of one day, shown as "HH:mm" and keyed as the server keys them ("HHmm").
 * DEFAULT: 30-minute slots from 08:00 to 21:30; SPECIAL (type 3 lessons): on the hour from 08:00 to 21:00.
 */
public final class LessonTimeConstants {
    public static final String[] DEFAULT_TIMES = {
            "08:00", "08:30", "09:00", "09:30", "10:00", "10:30", "11:00",
            "11:30", "12:00", "12:30", "13:00", "13:30", "14:00", "14:30",
            "15:00", "15:30", "16:00", "16:30", "17:00", "17:30", "18:00",
            "18:30", "19:00", "19:30", "20:00", "20:30", "21:00", "21:30"};
    /**
     * Index-aligned with DEFAULT_TIMES: entry i of both is one slot, for example 3 is "09:30" and
     * "0930". Edit both together; each holds 28.
     */
    public static final String[] DEFAULT_TIME_KEYS = {
            "0800", "0830", "0900", "0930", "1000", "1030", "1100",
            "1130", "1200", "1230", "1300", "1330", "1400", "1430",
            "1500", "1530", "1600", "1630", "1700", "1730", "1800",
            "1830", "1900", "1930", "2000", "2030", "2100", "2130"};
    public static final String[] SPECIAL_TIMES = {
            "08:00", "09:00", "10:00", "11:00", "12:00", "13:00", "14:00",
            "15:00", "16:00", "17:00", "18:00", "19:00", "20:00", "21:00"};
    /**
     * Index-aligned with SPECIAL_TIMES, 14 entries each; edit both together.
     */
    public static final String[] SPECIAL_TIME_KEYS = {
            "0800", "0900", "1000", "1100", "1200", "1300", "1400",
            "1500", "1600", "1700", "1800", "1900", "2000", "2100"};

    private LessonTimeConstants() {
    }
}
