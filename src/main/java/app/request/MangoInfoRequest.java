/*
 * Describes a parameterless call; the class has no fields, only getApi.
 */
package app.request;

import com.hjq.http.config.IRequestApi;

/*
 * Request: mango/info
 * Params: {}
 *
 * */
public class MangoInfoRequest implements IRequestApi {
    @Override
    public String getApi() {
        return "mango/info";
    }
}
