package app.request;

/*
* Request: teacher/detail
* Params: { "id": string }
*
* */

public class TeacherDetailRequest implements d.l.d.g.a_2 {
    /**
     * Takes only the teacher id.
     */
    @Override
    public String a() {
        return "teacher/detail";
    }
    @SuppressWarnings("unused")
    public String id;
}
