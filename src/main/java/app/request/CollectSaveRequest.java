package app.request;

/*
 * Request: user/collect/save
 * Params: { "focus": string, "id": string }
 *
 * */
public class CollectSaveRequest implements com.hjq.http.config.IRequestApi {
    /**
     * Both fields are strings, including focus.
     */
    @Override
    public String getApi() {
        return "user/collect/save";
    }

    @SuppressWarnings("unused")
    public String focus;
    @SuppressWarnings("unused")
    public String id;
}
