/*
 * Describes a call that takes no parameters: the class declares only getApi.
 */
package app.request;

import com.hjq.http.config.IRequestApi;

/*
* Request: live/today
* Params: {}
*
* */
public class LiveTodayRequest implements IRequestApi {
    @Override
    public String getApi() {
        return "live/today";
    }
}
