package app.request;

import com.hjq.http.config.IRequestApi;

/*
* Request: order/pay
* Params: { "pay_type": int, "sign": string, "order_id": string }
*
* */
public class OrderPayRequest implements IRequestApi {
    @Override
    public String getApi() {
        return "order/pay";
    }

    /**
     * pay_type is an int; sign and order_id are strings.
     */
    @SuppressWarnings("unused")
    public int pay_type;
    @SuppressWarnings("unused")
    public String sign;
    @SuppressWarnings("unused")
    public String order_id;
}
