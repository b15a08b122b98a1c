package app.mango.core.ui.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import app.model.ApiResponse;
import tech.welbetec.mango.ui.activity.PayActivity;

/**
 * Keeps the pay info order/pay answered for the chosen pay type, then pays with it: WeChat on the
 * main thread, Alipay on a new thread.
 */
public class OrderPayCallback extends HttpCallback<ApiResponse<String>> {
    private final PayActivity activity;

    public OrderPayCallback(PayActivity activity, OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onSucceed(ApiResponse<String> result) {
        super.onSucceed(result);
        // Only 1 means WeChat; every other value pays with Alipay.
        if (activity.payType == 1) {
            activity.weixinPayInfo = result.data;
            activity.payWithWeixin(result.data);
        } else {
            activity.alipayInfo = result.data;
            // A new thread, because payV2 blocks until payment ends.
            new Thread(new AlipayRunnable(activity, result.data)).start();
        }
    }
}
