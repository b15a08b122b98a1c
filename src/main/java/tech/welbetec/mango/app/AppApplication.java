package tech.welbetec.mango.app;

import android.app.Application;

import com.hjq.toast.ToastUtils;
import com.tencent.mmkv.MMKV;

import app.mango.core.helper.ActivityStackManager;
import timber.log.Timber;

/**
 * Sets up, once per process, what every screen uses.
 */
public class AppApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MMKV.initialize(this);
        ToastUtils.init(this);
        Timber.plant(new Timber.DebugTree());
        registerActivityLifecycleCallbacks(ActivityStackManager.getInstance());
    }
}
