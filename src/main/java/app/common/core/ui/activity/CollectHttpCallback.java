/*
 * Handles a successful collect or uncollect reply by toggling the course screen's collected flag
 * and showing a matching toast.
 */
package app.common.core.ui.activity;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;

import app.model.ApiResponse;
import tech.welbetec.mango.ui.activity.CourseDetailActivity;

/**
 * The answer to a collect or uncollect: flips the screen's collected state.
 */
public class CollectHttpCallback extends HttpCallback<ApiResponse<Object>> {
    private final CourseDetailActivity activity;

    public CollectHttpCallback(OnHttpListener listener, CourseDetailActivity activity) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onSucceed(ApiResponse<Object> result) {
        // The reply body is not read, and the toast text follows the flag after the toggle, so
        // true shows the collected message.
        activity.collected = !activity.collected;
        ToastUtils.show(activity.collected ? "收藏成功" : "已取消收藏");
    }
}
