package app.request;

/*
 * Request: mango/info
 * Params: {}
 *
 * */
public class MangoInfoRequest implements com.hjq.http.config.IRequestApi {
    /**
     * Sends no parameters.
     */
    @Override
    public String getApi() {
        return "mango/info";
    }
}
