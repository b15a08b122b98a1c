package tech.welbetec.mango.feature.live.callback;

import android.app.Activity;

import com.hjq.toast.ToastUtils;
import com.tencent.tic.core.TICManager;

/** The answer to joining the classroom: a failed join shows why and closes the classroom screen. */
public class JoinClassroomCallback implements TICManager.TICCallback {

    private final Activity activity;

    public JoinClassroomCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
    }

    @Override
    public void onError(String module, int errCode, String errMsg) {
        ToastUtils.show(errMsg);
        activity.finish();
    }
}
