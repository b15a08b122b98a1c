/*
 * Describes a paged list call with a filters object and int paging fields, which are 0 until set.
 */
package app.request;

import com.hjq.http.config.IRequestApi;

/*
 * Request: course/1ton/list
 * Params: { "filters": {}, "page_no": int, "page_size": int }
 *
 * */
public class CourseListRequest implements IRequestApi {
    @Override
    public String getApi() {
        return "course/1ton/list";
    }
    /**
     * Declares no fields, so a filters value carries nothing.
     */
    @SuppressWarnings("unused")
    public static class CourseListFilters {

    }

    @SuppressWarnings("unused")
    public CourseListFilters filters;
    @SuppressWarnings("unused")
    public int page_no;
    @SuppressWarnings("unused")
    public int page_size;
}
