package app.request;

/*
* Request: live/list
* Params: { "page_no": int, "type": int }
*
* */
public class LiveListRequest implements d.l.d.g.a_2 {
    @Override
    public String a() {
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
