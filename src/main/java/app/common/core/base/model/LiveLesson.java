package app.common.core.base.model;

/**
 * A booked lesson; live_status is 1 while its classroom is open.
 */
public class LiveLesson {
    public String title;
    public String start_time;
    /**
     * Any value other than 1 means the classroom is not open.
     */
    public int live_status;
    public int room_type;
    public int room_num;
    public String teacher_id;
    public String t_im_id;
}
