/*
 * Describes a paged list call; page_no defaults to 0 until a caller sets it.
 */
package app.request;

import com.hjq.http.config.IRequestApi;

/*
 * Request: user/follow/list
 * Params: { "page_no": int }
 *
 * */
public class FollowListRequest implements IRequestApi {
    @Override
    public String getApi() {
        return "user/follow/list";
    }

    @SuppressWarnings("unused")
    public int page_no;
}
