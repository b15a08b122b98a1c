package app.request;

/*
 * Request: order/cancel
 * Params: { "id": string }
 *
 * */
public class OrderCancelRequest implements d.l.d.g.a_2 {
    /**
     * Takes only the order id.
     */
    @Override
    public String a() {
        return "order/cancel";
    }
    @SuppressWarnings("unused")
    public String id;
}
