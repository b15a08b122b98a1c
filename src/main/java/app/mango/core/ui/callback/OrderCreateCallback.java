/*
 * Stores the created order on the pay screen after the base callback has handled the success.
 */
package app.mango.core.ui.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import app.mango.core.http.model.OrderInfo;
import app.model.ApiResponse;
import tech.welbetec.mango.ui.activity.PayActivity;

/**
 * Keeps the order that order/create made on the pay page.
 */
public class OrderCreateCallback extends HttpCallback<ApiResponse<OrderInfo>> {
    private final PayActivity activity;

    public OrderCreateCallback(PayActivity activity, OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onSucceed(ApiResponse<OrderInfo> result) {
        super.onSucceed(result);
        // Kept for the later pay request; a reply with no data leaves order null.
        activity.order = result.data;
    }
}
