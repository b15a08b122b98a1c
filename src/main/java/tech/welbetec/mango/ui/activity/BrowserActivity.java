/*
 * Shows a web page, whose address comes in the "url" extra, in a BrowserView with a progress bar,
 * pull-to-refresh and a status layout. initView binds the views, hooks the BrowserView to the
 * activity lifecycle and registers this activity as the refresh listener. initData then shows the
 * loading state, installs the two inner clients and loads the URL. The clients drive the shared
 * views: page start and progress update the bar, and page finish hides it, ends any refresh and
 * clears the loading state. Back presses walk the page history before leaving the screen.
 */
package tech.welbetec.mango.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.common.core.action.StatusAction;
import app.common.core.annotation.CheckNet;
import app.core.main.annotation.DebugLogAnnotation;
import app.common.core.base.BaseActivity;
import app.common.core.ui.activity.ReloadRunnable;

import tech.welbetec.mango.R;
import tech.welbetec.mango.widget.BrowserView;
import tech.welbetec.mango.widget.StatusLayout;

public final class BrowserActivity extends BaseActivity implements StatusAction, OnRefreshListener {

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @CheckNet
    @DebugLogAnnotation
    public static void start(Context context, String url) {
        // The URL travels under the "url" key, which initData reads back with getString.
        context.startActivity(new Intent(context, BrowserActivity.class).putExtra("url", url));
    }

    public StatusLayout mHintLayout;
    public ProgressBar mProgressBar;
    public SmartRefreshLayout mRefreshLayout;
    public BrowserView mBrowserView;

    @Override
    public int getLayoutId() {
        return R.layout.browser_activity;
    }

    @Override
    public void initView() {
        mHintLayout = findViewById(R.id.hl_browser_hint);
        mProgressBar = findViewById(R.id.pb_browser_progress);
        mRefreshLayout = findViewById(R.id.sl_browser_refresh);
        mBrowserView = findViewById(R.id.wv_browser_view);
        // The BrowserView is added as an observer of this activity's lifecycle, so it receives the
        // activity's lifecycle events.
        getLifecycle().addObserver(mBrowserView);
        // 下拉刷新监听
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        // The loading state shown here is cleared only by showComplete in onPageFinished.
        showLoading();
        // Both clients are installed before loadUrl so callbacks for the first page already reach
        // them.
        mBrowserView.setBrowserViewClient(new BrowserWebViewClient());
        mBrowserView.setBrowserChromeClient(new BrowserChromeClient(mBrowserView));
        mBrowserView.loadUrl(getString("url"));
    }

    @Override
    public void onRightClick(View view) {}

    @Override
    public void onTitleClick(View view) {}

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads the current page; the refresh indicator is stopped by
        // finishRefresh in onPageFinished.
        reload();
    }

    @CheckNet
    public final void reload() {
        mBrowserView.reload();
    }

    @Override
    public StatusLayout getStatusLayout() {
        // Hands the hint layout to StatusAction, the source of the showLoading and showComplete
        // calls used above.
        return mHintLayout;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back consumes the key and steps one page back while the web history allows it; otherwise
        // the default key handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && mBrowserView.canGoBack()) {
            mBrowserView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public class BrowserWebViewClient extends BrowserView.WebClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mProgressBar.setVisibility(View.GONE);
            mRefreshLayout.finishRefresh();
            showComplete();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // A load error posts a ReloadRunnable for this activity with zero delay, so it runs on
            // a later pass rather than inside the callback.
            postDelayed(new ReloadRunnable(BrowserActivity.this), 0L);
        }
    }

    public class BrowserChromeClient extends BrowserView.ChromeClient {

        public BrowserChromeClient(BrowserView view) {
            super(view);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            mProgressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Only non-null titles replace the screen title.
            if (title != null) {
                setTitle(title);
            }
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            // The favicon is wrapped as a drawable and set as the title bar's left icon, skipped
            // when there is no icon or no title bar.
            if (icon != null) {
                BitmapDrawable drawable = new BitmapDrawable(getResources(), icon);
                if (getTitleBar() != null) {
                    getTitleBar().setLeftIcon(drawable);
                }
            }
        }
    }
}
