package app.mango.core.ui.callback;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import tech.welbetec.mango.ui.activity.PayActivity;

/**
 * Pays the Alipay order string (the SDK blocks, so this runs on its own thread) and hands the
 * result map to the page's handler as message 1001.
 */
public class AlipayRunnable implements Runnable {
    private final PayActivity activity;
    private final String info;

    public AlipayRunnable(PayActivity activity, String info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void run() {
        // Blocks until the user finishes paying; true lets the SDK show its loading view.
        Map<String, String> result = new PayTask(activity).payV2(info, true);
        Message msg = new Message();
        // 1001 must match the case the page's handler checks.
        msg.what = 1001;
        msg.obj = result;
        // The handler runs the message on its own looper's thread, not this one.
        activity.mHandler.sendMessage(msg);
    }
}
