/*
 * Describes a save call with two string fields, focus and id, both null until a caller sets them.
 */
package app.request;

import com.hjq.http.config.IRequestApi;

/*
 * Request: user/collect/save
 * Params: { "focus": string, "id": string }
 *
 * */
public class CollectSaveRequest implements IRequestApi {
    @Override
    public String getApi() {
        return "user/collect/save";
    }

    @SuppressWarnings("unused")
    public String focus;
    @SuppressWarnings("unused")
    public String id;
}
