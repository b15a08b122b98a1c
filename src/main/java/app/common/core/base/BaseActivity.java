package app.common.core.base;

import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;

import app.core.main.action.ToolbarActions;

/**
 * The app's screens: a title bar found in the layout, the status bar, and requests whose failure
 * is shown in a toast.
 */
public abstract class BaseActivity extends com.hjq.base.BaseActivity
        implements ToolbarActions, OnHttpListener<Object> {

    private TitleBar mTitleBar;

    @Override
    protected void initLayout() {
        super.initLayout();
        // The search starts at the content root, so it must run after super.initLayout has set the
        // layout.
        mTitleBar = obtainTitleBar(findViewById(android.R.id.content));
        if (mTitleBar != null) {
            mTitleBar.setOnTitleBarListener(this);
        }
        // Applied after the layout is set; a screen changes it by overriding getStatusBarConfig.
        getStatusBarConfig().init();
    }

    /**
     * The status bar settings this screen applies when its layout is set.
     */
    public ImmersionBar getStatusBarConfig() {
        // Builds the settings fresh on each call.
        return ImmersionBar.with(this);
    }

    @Override
    public TitleBar getTitleBar() {
        return mTitleBar;
    }

    @Override
    public void setTitle(CharSequence title) {
        // The window title is kept, and the bar mirrors it when there is one.
        super.setTitle(title);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
        }
    }

    @Override
    public void onLeftClick(View view) {
        // The bar's left button closes the screen.
        finish();
    }

    @Override
    public void onSucceed(Object result) {
    }

    @Override
    public void onFail(Exception e) {
        ToastUtils.show(e.getMessage());
    }
}
