package tech.welbetec.mango.ui.activity;

import android.view.View;

import com.hjq.widget.layout.SettingBar;
import com.tencent.mmkv.MMKV;

import app.client.core.annotation.SingleClick;
import app.client.core.base.BaseActivity;
import app.model.ErrorMessage;
import app.client.core.other.ThreadPoolManager;
import app.client.core.ui.activity.ClearCacheTask;

import d.d.a.v.g_2;
import d.l.e.f_2;
import d.l.f.j;

import g.b.a.c_2;

import tech.welbetec.mango.R;
import tech.welbetec.mango.ui.dialog.UpdateDialog;

/**
 *    desc   : 设置界面
 */
public final class SettingActivity extends BaseActivity {
    /**
     * The layout must contain a SettingBar with id sb_setting_cache, because initViews looks it up
     * by that id.
     */
    @Override
    public int getLayoutId() {
        return R.layout.setting_activity;
    }

    public SettingBar cacheSizeBar;

    @Override
    public void initViews() {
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
    public void loadData() {
        // cacheSizeBar is assigned in initViews, so this relies on initViews having run first.
        cacheSizeBar.c_4.setText(f_2.h(this));
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sb_setting_update) {
            // 检查版本
            MMKV kv = MMKV.defaultMMKV();
            // The default of 10 equals the threshold below, so with no stored config the no-update
            // message is shown.
            int versionCode = kv.getInt("mango_version_code", 10);
            String apkmd5 = kv.getString("mango_apkmd5", "");
            String version_name = kv.getString("mango_version_name", "");
            boolean force_update = kv.getBoolean("mango_force_update", false);
            // Only a stored version code above 10 opens the dialog. The values come from what
            // SplashActivity saved from the app config response.
            if (versionCode > 10) {
                UpdateDialog.Builder builder = new UpdateDialog.Builder(this);
                builder.versionNameView.setText(version_name);
                builder.setForceUpdate(force_update);
                builder.setUpdateLog("修复Bug\n优化用户体验");
                builder.downloadUrl = "https://files.example/app/release.apk";
                builder.fileMd5 = apkmd5;
                builder.w();
            } else {
                j.b(R.string.update_no_update);
            }
        } else if (v.getId() == R.id.sb_setting_agreement) {
            // 用户协议
            BrowserActivity.start(this, "https://docs.example/agreement");
        } else if (v.getId() == R.id.sb_setting_about) {
            // 关于
            startActivity(AboutActivity.class);
        } else if (v.getId() == R.id.sb_setting_cache) {
            // 清理内存缓存，其余工作交给线程池
            d.d.a.c_2 glide = d.d.a.c_2.b(getContext());
            d.d.a.v.j.a();
            ((g_2) glide.e).e(0L);
            glide.d_4.a();
            glide.h.a();
            // The in-memory clearing above runs on the calling thread. ClearCacheTask takes the
            // rest onto a pool thread.
            ThreadPoolManager.getInstance().execute(new ClearCacheTask(this));

        } else if (v.getId() == R.id.sb_setting_exit) {
            // 退出
            c_2.b().f(new ErrorMessage("user_token_timeout"));
        }
    }

}
