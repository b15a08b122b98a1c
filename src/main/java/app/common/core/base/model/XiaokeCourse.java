package app.common.core.base.model;

/**
 * The outline of a course.
 */
public class XiaokeCourse {

    /**
     * One lesson of the outline; CourseItem.list holds these.
     */
    public static class XiaokeLesson {
        public String title;
        public String detail_time;
    }
}
