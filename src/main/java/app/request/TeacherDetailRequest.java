package app.request;

/*
* Request: teacher/detail
* Params: { "id": string }
*
* */

public class TeacherDetailRequest implements com.hjq.http.config.IRequestApi {
    /**
     * Takes only the teacher id.
     */
    @Override
    public String getApi() {
        return "teacher/detail";
    }
    @SuppressWarnings("unused")
    public String id;
}
