package app.request;

/*
 *
 * Request: user/collect/list
 * Params: { "page_no": int }
 *
 * */
public class CollectListRequest implements com.hjq.http.config.IRequestApi {
    /**
     * Only the page number is sent.
     */
    @Override
    public String getApi() {
        return "user/collect/list";
    }

    @SuppressWarnings("unused")
    public int page_no;
}
