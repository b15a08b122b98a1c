package app.request;

/*
 *
 * Request: user/collect/list
 * Params: { "page_no": int }
 *
 * */
public class CollectListRequest implements d.l.d.g.a_2 {
    /**
     * Only the page number is sent.
     */
    @Override
    public String a() {
        return "user/collect/list";
    }

    @SuppressWarnings("unused")
    public int page_no;
}
