package app.mango.common.ui.activity;

import com.hjq.toast.ToastUtils;
import com.tencent.tic.core.TICManager;

import tech.welbetec.mango.ui.activity.LoginActivity;

/**
 * The classroom SDK's answer to the IM login made after sign-in: a failure is shown in a toast.
 */
public final class LoginCallback implements TICManager.TICCallback {

    public LoginCallback(LoginActivity activity) {
    }

    @Override
    public void onSuccess(Object data) {
    }

    @Override
    public void onError(String module, int errCode, String errMsg) {
        // Only the SDK's message text reaches the user.
        ToastUtils.show(errMsg);
    }
}
