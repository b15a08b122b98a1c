/*
 * Describes a paged list call; page_no is an int, so it is 0 until set.
 */
package app.request;

import com.hjq.http.config.IRequestApi;

/*
 *
 * Request: user/collect/list
 * Params: { "page_no": int }
 *
 * */
public class CollectListRequest implements IRequestApi {
    @Override
    public String getApi() {
        return "user/collect/list";
    }

    @SuppressWarnings("unused")
    public int page_no;
}
