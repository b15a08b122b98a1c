/*
 * Describes a detail call keyed by one string id, which is null until a caller sets it.
 */
package app.request;

import com.hjq.http.config.IRequestApi;

/*
* Request: teacher/detail
* Params: { "id": string }
*
* */

public class TeacherDetailRequest implements IRequestApi {
    @Override
    public String getApi() {
        return "teacher/detail";
    }
    @SuppressWarnings("unused")
    public String id;
}
