/*
 * Describes a save call. Unlike in CollectSaveRequest, its focus field is an int, defaulting to 0,
 * and it is paired with a string teacher_id.
 */
package app.request;

import com.hjq.http.config.IRequestApi;

/*
 * Request: user/follow/save
 * Params: { "focus": int, "teacher_id": string }
 * */
public class FollowSaveRequest implements IRequestApi  {
    @Override
    public String getApi() {
        return "user/follow/save";
    }

    @SuppressWarnings("unused")
    public int focus;
    @SuppressWarnings("unused")
    public String teacher_id;
}
