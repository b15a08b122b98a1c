/*
 * Welcome screen that hides the system bars, ignores the back key and schedules SplashJumpTask one
 * second ahead with the stored uid. In the same pass it fires two GET requests. The config
 * response is written to the mango_* MMKV keys that SettingActivity's update check reads. The user
 * detail response overwrites the stored token and uid and adds them as global request parameters.
 * The jump does not wait for either response, so their results mainly serve later screens and the
 * next launch.
 */
package tech.welbetec.mango.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.hjq.widget.view.SlantedTextView;
import com.tencent.mmkv.MMKV;

import app.common.core.base.BaseActivity;
import app.model.ApiResponse;
import app.request.MangoInfoRequest;
import app.request.UserDetailRequest;
import app.client.core.http.response.AppConfig;
import app.mango.common.http.model.UserInfo;
import app.client.core.ui.activity.SplashJumpTask;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.BarHide;
import com.hjq.http.request.GetRequest;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.EasyConfig;

import tech.welbetec.mango.R;

/**
 *    desc   : 欢迎界面
 */
public final class SplashActivity extends BaseActivity {

    public SlantedTextView debugLabel;

    @Override
    public int getLayoutId() {
        return R.layout.splash_activity;
    }

    @Override
    public void initView() {
        debugLabel = findViewById(R.id.iv_splash_debug);
    }

    @Override
    public void initActivity() {
        // 不是任务栈的根 Activity 且由桌面图标启动时，直接关闭
        if (!isTaskRoot()) {
            // When the app is relaunched from the launcher on top of an existing task, finishing
            // here lets that task's screens show instead of starting the splash flow again.
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        // Order matters: the layout must exist before initView looks up views, and initView must
        // assign debugLabel before initData uses it.
        initLayout();
        initView();
        initData();
    }

    @Override
    public void initData() {
        // 设置角标文字
        String label = "release".toUpperCase();
        // The label is always "RELEASE", and setText runs only when the text differs.
        if (!TextUtils.isEmpty(label) && !this.debugLabel.getText().equals(label)) {
            this.debugLabel.setText(label);
            this.debugLabel.invalidate();
        }
        // INVISIBLE keeps the label's layout space but never shows it.
        this.debugLabel.setVisibility(View.INVISIBLE);
        MMKV kv;
        String uid;
        String token;
        kv = MMKV.defaultMMKV();
        // Both fall back to empty strings when no user has been stored yet, and the uid is passed
        // to the jump task as is.
        uid = kv.getString("user_uid", "");
        token = kv.getString("user_utoken", "");
        // The jump is scheduled 1000 ms ahead and is not tied to either request below, so the next
        // screen can open before any response arrives.
        postDelayed(new SplashJumpTask(this,uid), 1000);
        {
            // 获取配置信息
            GetRequest request = new GetRequest(this);
            request.api(new MangoInfoRequest());
            request.request(new HttpCallback<ApiResponse<AppConfig>>(this) {

                @Override
                public void onSucceed(ApiResponse<AppConfig> result) {
                    MMKV kv;
                    kv = MMKV.defaultMMKV();
                    AppConfig data = result.data;
                    // These values are read back by SettingActivity, which compares
                    // mango_version_code against 10.
                    kv.encode("mango_version_code", data.version_code);
                    kv.encode("mango_version_name", data.version_name);
                    kv.encode("mango_isBK", data.isBK);
                    kv.encode("mango_force_update", data.force_update);
                    kv.encode("mango_dayupStr", data.day);
                    kv.encode("mango_apkmd5", data.apkmd5);
                }
            });
        }
        {
            // 获取用户信息 访问接口
            GetRequest request = new GetRequest(this);
            request.api(new UserDetailRequest());
            request.request(new HttpCallback<ApiResponse<UserInfo>>(this) {

                @Override
                public void onSucceed(ApiResponse<UserInfo> result) {
                    UserInfo data = result.data;
                    // 保存信息到缓存
                    MMKV kv = MMKV.defaultMMKV();
                    // This overwrites the uid and token read above, so the next launch passes the
                    // refreshed uid to the jump task.
                    kv.encode("user_utoken", data.utoken);
                    kv.encode("user_uid", data.id);
                    kv.encode("user_txsign", data.txsign);
                    kv.encode("user_phone", data.phone);
                    EasyConfig config = EasyConfig.getInstance();
                    // 设置登录状态
                    config.addParam("osType","2");
                    config.addParam("utoken",data.utoken);
                    config.addParam("uid",data.id);
                }


            });
        }
    }


    @Override
    public ImmersionBar getStatusBarConfig() {
        // 隐藏状态栏和导航栏
        ImmersionBar statusBar = super.getStatusBarConfig();
        // FLAG_HIDE_BAR hides both the status bar and the navigation bar.
        statusBar.hideBar(BarHide.FLAG_HIDE_BAR);
        return statusBar;
    }

    /**
     * {@link View.OnClickListener}
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * super is not called, so the back key does nothing while the splash is shown.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    @Deprecated
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
