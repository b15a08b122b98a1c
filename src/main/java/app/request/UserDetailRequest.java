package app.request;

/*
 * Request: user/detail
 * Params: {}
 * */
public final class UserDetailRequest implements com.hjq.http.config.IRequestApi {
    /**
     * Sends no parameters.
     */
    @Override
    public String getApi() {
        return "user/detail";
    }
}
