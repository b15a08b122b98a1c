/*
 * Describes a parameterless call; the final class declares only getApi.
 */
package app.request;

import com.hjq.http.config.IRequestApi;

/*
 * Request: user/detail
 * Params: {}
 * */
public final class UserDetailRequest implements IRequestApi {
    @Override
    public String getApi() {
        return "user/detail";
    }
}
