package app.client.core.http.response;

/**
 * One teacher's detail (teacher/detail): focus 1 means followed; type 2 is a 55-minute lesson.
 */
public class TeacherInfo {
    /**
     * 1 is followed; any other value counts as not followed.
     */
    public int focus;
    public int type;
    public String price;
    public String realname;
    public String img_middle;
    public String subject;
    public String university;
    public String resume;
    public String special;
    public String result;
    public String intro;
}
