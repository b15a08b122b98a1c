package app.request;

import com.hjq.http.config.IRequestApi;

/*
* Request: live/list
* Params: { "page_no": int, "type": int }
*
* */
public class LiveListRequest implements IRequestApi {
    @Override
    public String getApi() {
        return "live/list";
    }

    /**
     * Page number with an integer type selector.
     */
    @SuppressWarnings("unused")
    public int page_no;
    @SuppressWarnings("unused")
    public int type;
}
