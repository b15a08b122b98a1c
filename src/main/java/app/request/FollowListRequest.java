package app.request;

/*
 * Request: user/follow/list
 * Params: { "page_no": int }
 *
 * */
public class FollowListRequest implements d.l.d.g.a_2 {
    /**
     * Only the page number is sent.
     */
    @Override
    public String a() {
        return "user/follow/list";
    }

    @SuppressWarnings("unused")
    public int page_no;
}
