/*
 * Describes a paged list call with a nested filters object plus int page_no and page_size fields.
 */
package app.request;

import com.hjq.http.config.IRequestApi;

/*
* Request: teacher/list
* Params: { "filters": { "type": int }, "page_no": int, "page_size": int }
*
* */
public class TeacherListRequest implements IRequestApi {
    @Override
    public String getApi() {
        return "teacher/list";
    }

    /**
     * type is an int, so it reads 0 unless a caller sets it.
     */
    public static class TeacherFilters {
        public int type;
    }

    @SuppressWarnings("unused")
    public TeacherFilters filters;
    @SuppressWarnings("unused")
    public int page_no;
    @SuppressWarnings("unused")
    public int page_size;
}
