package app.request;

/*
 * Request: user/collect/save
 * Params: { "focus": string, "id": string }
 *
 * */
public class CollectSaveRequest implements d.l.d.g.a_2 {
    /**
     * Both fields are strings, including focus.
     */
    @Override
    public String a() {
        return "user/collect/save";
    }

    @SuppressWarnings("unused")
    public String focus;
    @SuppressWarnings("unused")
    public String id;
}
