package app.common.core.base.model;

import java.util.ArrayList;

/**
 * A course of the course lists, the collections and the course detail.
 */
public class CourseItem {
    public String id;
    public String title;
    public String time_zone;
    public String current_price;
    public int sale_count;
    public int left_day;
    /**
     * A course can name several teachers.
     */
    public ArrayList<TeacherInfo> teacher_info;
    /**
     * The lessons of the course's outline, each with a title and time.
     */
    public ArrayList<XiaokeCourse.XiaokeLesson> list;
    public String detail;

    public static class TeacherInfo {
        public String teacher_name;
        public String img_small;
        public String img_big;
    }
}
