package app.request;

/*
 * Request: order/cancel
 * Params: { "id": string }
 *
 * */
public class OrderCancelRequest implements com.hjq.http.config.IRequestApi {
    /**
     * Takes only the order id.
     */
    @Override
    public String getApi() {
        return "order/cancel";
    }
    @SuppressWarnings("unused")
    public String id;
}
