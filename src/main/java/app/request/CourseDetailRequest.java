/*
 * Describes a detail call keyed by one string id, which stays null until set.
 */
package app.request;

import com.hjq.http.config.IRequestApi;

/*
 * Request: course/1ton/detail
 * Params: { "id": string }
 *
 * */
public class CourseDetailRequest implements IRequestApi {
    @Override
    public String getApi() {
        return "course/1ton/detail";
    }

    @SuppressWarnings("unused")
    public String id;
}
