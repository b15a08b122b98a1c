package tech.welbetec.mango.app;

import android.app.Application;
import android.content.Intent;

import com.hjq.http.EasyConfig;
import com.hjq.toast.ToastUtils;
import com.tencent.mmkv.MMKV;
import com.tencent.tic.core.TICManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.mango.core.helper.ActivityStackManager;
import app.model.ApiConfig;
import app.model.ErrorMessage;
import okhttp3.OkHttpClient;
import tech.welbetec.mango.ui.activity.LoginActivity;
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
        EventBus.getDefault().register(this);
    }

    /**
     * Sign out (or an expired login): clears the saved login, closes every screen and opens sign-in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorMessage(ErrorMessage error) {
        if (!"user_token_timeout".equals(error.message)) {
            return;
        }
        MMKV.defaultMMKV().removeValuesForKeys(new String[]{"user_utoken", "user_uid", "user_txsign", "user_phone"});
        EasyConfig.getInstance().getParams().remove("utoken");
        EasyConfig.getInstance().getParams().remove("uid");
        ActivityStackManager.getInstance().finishAllActivities();
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
