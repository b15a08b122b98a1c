package app.request;

/*
 * Request: course/1ton/detail
 * Params: { "id": string }
 *
 * */
public class CourseDetailRequest implements d.l.d.g.a_2 {
    /**
     * Takes only the course id.
     */
    @Override
    public String a() {
        return "course/1ton/detail";
    }

    @SuppressWarnings("unused")
    public String id;
}
