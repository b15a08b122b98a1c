/*
 * Describes a list call whose only parameter is a nested filters object.
 */
package app.request;

import com.hjq.http.config.IRequestApi;

/*
 * Request: course/1to1/list
 * Params: { "filters": { "day": string, "teacher_id": string } }
 *
 * */
public class OneToOneListRequest implements IRequestApi {
    @Override
    public String getApi() {
        return "course/1to1/list";
    }

    /**
     * Nested filter holding day and teacher_id, both strings and null until set.
     */
    public static class OneToOneFilters {
        public String day;
        public String teacher_id;
    }

    @SuppressWarnings("unused")
    public OneToOneFilters filters;
}
