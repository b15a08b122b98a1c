package app.common.core.base.model;

/**
 * A teacher row of the teacher lists.
 */
public class Teacher {
    public String id;
    public String img_small;
    public String img_middle;
    public String realname;
    public String slogan;
    public String price;
    public String subject;
    public String grade;
    /**
     * Same scale as TeacherInfo.type: 2 is a 55-minute lesson.
     */
    public int type;
}
