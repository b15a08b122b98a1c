package tech.welbetec.mango.feature.live.callback;

import android.app.Activity;

import com.tencent.tic.core.TICManager;

/** The answer to quitting the classroom: either way the classroom screen closes. */
public class QuitClassroomCallback implements TICManager.TICCallback {

    private final Activity activity;

    public QuitClassroomCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        activity.finish();
    }

    @Override
    public void onError(String module, int errCode, String errMsg) {
        activity.finish();
    }
}
