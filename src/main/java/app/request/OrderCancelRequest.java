/*
 * Describes a call that sends one string id, which is null until set.
 */
package app.request;

import com.hjq.http.config.IRequestApi;

/*
 * Request: order/cancel
 * Params: { "id": string }
 *
 * */
public class OrderCancelRequest implements IRequestApi {
    @Override
    public String getApi() {
        return "order/cancel";
    }
    @SuppressWarnings("unused")
    public String id;
}
