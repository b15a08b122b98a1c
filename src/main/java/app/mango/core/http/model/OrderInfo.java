package app.mango.core.http.model;

/**
 * An order created by order/create: its id and the sign that order/pay takes with it.
 */
public class OrderInfo {
    public String id;
    /**
     * Both come from order/create; sign goes with the order to order/pay.
     */
    public String sign;
}
