/*
 * Settings screen that routes taps on five setting bars through one click handler and shows the
 * total cache size when it loads. The update check only reads values that SplashActivity's config
 * request stored in MMKV under the mango_* keys, so it reflects the last successful config fetch.
 * Clearing the cache empties Glide's memory cache right away and hands the rest to a thread pool
 * task. Exit posts an ErrorMessage event on EventBus and leaves the reaction to whatever
 * subscribes to it.
 */
package tech.welbetec.mango.ui.activity;

import android.view.View;

import com.hjq.widget.layout.SettingBar;
import com.tencent.mmkv.MMKV;

import app.core.main.annotation.SingleClickAnnotation;
import app.common.core.base.BaseActivity;
import app.model.ErrorMessage;
import app.client.core.other.ThreadPoolManager;
import app.client.core.ui.activity.ClearCacheTask;

import com.bumptech.glide.Glide;
import app.client.core.other.CacheDataManager;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import tech.welbetec.mango.R;
import tech.welbetec.mango.ui.dialog.UpdateDialog;

/**
 *    desc   : 设置界面
 */
public final class SettingActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.setting_activity;
    }

    /**
     * Kept as a field because initData writes to it after initView has looked it up.
     */
    public SettingBar cacheSizeBar;

    @Override
    public void initView() {
        // 引用缓存大小
        cacheSizeBar = findViewById(R.id.sb_setting_cache);
        // 关于版本、用户协议、关于、缓存、退出
        setOnClickListener(R.id.sb_setting_update, R.id.sb_setting_agreement,
                R.id.sb_setting_about,R.id.sb_setting_cache,
                R.id.sb_setting_exit);
    }


    /**
     * 刷新缓存
     */
    @Override
    public void initData() {
        // Relies on initView having assigned cacheSizeBar first, and shows the current total cache
        // size as the bar's right-hand text.
        cacheSizeBar.setRightText(CacheDataManager.getTotalCacheSize(this));
    }

    @SingleClickAnnotation
    @Override
    public void onClick(View v) {
        // Each branch matches one of the ids registered in initView.
        if (v.getId() == R.id.sb_setting_update) {
            // 检查版本
            MMKV kv = MMKV.defaultMMKV();
            // The default equals the threshold below, so if no config was ever stored the check
            // falls through to the no-update toast.
            int versionCode = kv.getInt("mango_version_code", 10);
            String apkmd5 = kv.getString("mango_apkmd5", "");
            String version_name = kv.getString("mango_version_name", "");
            boolean force_update = kv.getBoolean("mango_force_update", false);
            // Only a stored code strictly above 10 opens the dialog: 11 shows it, while 10 or less
            // shows the toast.
            if (versionCode > 10) {
                UpdateDialog.Builder builder = new UpdateDialog.Builder(this);
                builder.versionNameView.setText(version_name);
                builder.setForceUpdate(force_update);
                builder.setUpdateLog("修复Bug\n优化用户体验");
                builder.downloadUrl = "https://files.example/app/release.apk";
                // An empty string reaches the dialog when no checksum was stored.
                builder.fileMd5 = apkmd5;
                builder.show();
            } else {
                ToastUtils.show(R.string.update_no_update);
            }
        } else if (v.getId() == R.id.sb_setting_agreement) {
            // 用户协议
            BrowserActivity.start(this, "https://docs.example/agreement");
        } else if (v.getId() == R.id.sb_setting_about) {
            // 关于
            startActivity(AboutActivity.class);
        } else if (v.getId() == R.id.sb_setting_cache) {
            // 清理内存缓存，其余工作交给线程池
            Glide.get(getContext()).clearMemory();
            // clearMemory is called on the click thread because Glide requires the main thread for
            // it, while the remaining cleanup runs on the pool.
            ThreadPoolManager.getInstance().execute(new ClearCacheTask(this));

        } else if (v.getId() == R.id.sb_setting_exit) {
            // 退出
            EventBus.getDefault().post(new ErrorMessage("user_token_timeout"));
        }
    }

}
