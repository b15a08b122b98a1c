package tech.welbetec.mango.app;

import android.app.Application;

import com.hjq.http.EasyConfig;
import com.hjq.toast.ToastUtils;
import com.tencent.mmkv.MMKV;
import com.tencent.tic.core.TICManager;

import app.mango.core.helper.ActivityStackManager;
import app.model.ApiConfig;
import okhttp3.OkHttpClient;
import timber.log.Timber;

/**
 * Sets up, once per process, what every screen uses.
 */
public class AppApplication extends Application {

    /** The classroom SDK: IM login and the live classroom. */
    public TICManager ticManager;

    @Override
    public void onCreate() {
        super.onCreate();
        MMKV.initialize(this);
        ToastUtils.init(this);
        Timber.plant(new Timber.DebugTree());
        // The saved login, if any, goes with every request.
        MMKV kv = MMKV.defaultMMKV();
        EasyConfig.getInstance().setServer(new ApiConfig()).setClient(new OkHttpClient())
                .addParam("osType", "2")
                .addParam("utoken", kv.getString("user_utoken", ""))
                .addParam("uid", kv.getString("user_uid", ""));
        registerActivityLifecycleCallbacks(ActivityStackManager.getInstance());
        ticManager = TICManager.getInstance();
        ticManager.init(this);
    }
}
