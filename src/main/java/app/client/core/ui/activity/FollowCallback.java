/*
 * Handles a successful follow or unfollow reply by toggling the teacher screen's focusState and
 * updating its attention label, with a matching toast.
 */
package app.client.core.ui.activity;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;

import app.model.ApiResponse;
import tech.welbetec.mango.ui.activity.TeacherDetailActivity;

/**
 * The answer to a follow or unfollow: flips the screen's focusState and its attention text.
 */
public class FollowCallback extends HttpCallback<ApiResponse<Object>> {
    private final TeacherDetailActivity activity;

    public FollowCallback(OnHttpListener listener, TeacherDetailActivity activity) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onSucceed(ApiResponse<Object> result) {
        // The reply body is not read: the new state is only the opposite of the current one, so 1
        // becomes 0 and any other value becomes 1.
        if (activity.focusState == 1) {
            activity.focusState = 0;
            activity.attentionView.setText("+关注");
            ToastUtils.show("已取消关注");
        } else {
            activity.focusState = 1;
            activity.attentionView.setText("已关注");
            ToastUtils.show("关注成功");
        }
    }
}
