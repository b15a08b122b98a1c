package app.request;

/*
* Request: live/today
* Params: {}
*
* */
public class LiveTodayRequest implements com.hjq.http.config.IRequestApi {
    /**
     * Sends no parameters.
     */
    @Override
    public String getApi() {
        return "live/today";
    }
}
