/*
 * Runs each settings action under Robolectric and checks its effect on toasts, dialogs, MMKV, the
 * EasyHttp params and the activities started. Each test builds its own SettingActivity. Only
 * updateCheck starts the API server, and only long enough for the splash screen to store the newer
 * version code. BrowserActivity is driven by calling its WebView's client callbacks by hand, and
 * the shadow WebView is asked which loads, reloads and back steps it recorded.
 */
package tech.welbetec.mango.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tech.welbetec.mango.TestSupport.await;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import apiserver.ApiServer;
import com.hjq.http.EasyConfig;
import com.tencent.mmkv.MMKV;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import tech.welbetec.mango.R;
import tech.welbetec.mango.TestSupport;

/** Settings (update check, agreement, about, clear cache, sign out) and the in-app browser. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static Intent click(SettingActivity activity, int id) {
        // The started intent is taken from the activity's shadow; it is null when the tap starts
        // nothing.
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static BrowserActivity browser(Intent intent) {
        return Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
    }

    @Test
    public void updateCheck() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        // With no newer version stored, the check only toasts that there is no update.
        click(activity, R.id.sb_setting_update);
        assertEquals(activity.getString(R.string.update_no_update), ShadowToast.getTextOfLatestToast());
        ApiServer api = TestSupport.startApi();
        try {
            Robolectric.setupActivity(SplashActivity.class);
            // The splash screen stores the version code it gets from the server; the default of 10
            // in the read keeps the wait going until 11 is written.
            await(() -> MMKV.defaultMMKV().getInt("mango_version_code", 10) == 11);
        } finally {
            api.stop();
        }
        // With 11 stored, the same tap now shows the update dialog for version 1.1.0.
        click(activity, R.id.sb_setting_update);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("1.1.0", ((TextView) dialog.findViewById(R.id.tv_update_name)).getText().toString());
    }

    @Test
    public void agreementOpensBrowser() {
        Intent intent = click(Robolectric.setupActivity(SettingActivity.class), R.id.sb_setting_agreement);
        BrowserActivity browser = browser(intent);
        ShadowWebView web = shadowOf(browser.mBrowserView);
        assertEquals("https://docs.example/agreement", web.getLastLoadedUrl());
        // While loading, the hint layout holds a progress bar as its second child.
        assertTrue(browser.mHintLayout.getChildAt(1) instanceof ProgressBar);
        // The WebView's answers: the page has loaded, with its title.
        web.getWebViewClient().onPageFinished(browser.mBrowserView, web.getLastLoadedUrl());
        web.getWebChromeClient().onReceivedTitle(browser.mBrowserView, "用户协议");
        // Once finished, the hint is removed, the page is shown, the progress bar hides and the
        // received title becomes the screen title.
        assertEquals(1, browser.mHintLayout.getChildCount());
        assertEquals(View.VISIBLE, browser.mRefreshLayout.getVisibility());
        assertEquals(View.GONE, browser.mProgressBar.getVisibility());
        assertEquals("用户协议", browser.getTitle().toString());
    }

    @Test
    public void aboutOpens() {
        Intent intent = click(Robolectric.setupActivity(SettingActivity.class), R.id.sb_setting_about);
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertFalse(about.isFinishing());
    }

    @Test
    public void clearCache() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.tmp");
        // 2048 zero bytes in the app cache, shown as 2048 / 1024 = 2.0KB.
        Files.write(file.toPath(), new byte[2048]);
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        TextView size = (TextView) activity.cacheSizeBar.getChildAt(1);
        assertEquals("2.0KB", size.getText().toString());
        // The size is awaited because it may change after the tap returns; it must end at 0B with
        // the file gone.
        activity.cacheSizeBar.performClick();
        await(() -> "0B".equals(size.getText().toString()));
        assertFalse(file.exists());
    }

    @Test
    public void signOut() {
        // A stored token in both MMKV and the shared request params; sign-out must clear both.
        MMKV.defaultMMKV().encode("user_utoken", "t1");
        EasyConfig.getInstance().addParam("utoken", "t1");
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        activity.findViewById(R.id.sb_setting_exit).performClick();
        assertEquals("", MMKV.defaultMMKV().getString("user_utoken", ""));
        assertNull(EasyConfig.getInstance().getParams().get("utoken"));
        assertTrue(activity.isFinishing());
        // Login is started through the application, so its intent is read from the application's
        // shadow, not the activity's.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertFalse(login.isFinishing());
    }

    /** A page error and its retry; back walks the page history before closing; a forced update stays. */
    @Test
    public void branches() {
        BrowserActivity browser = browser(new Intent().putExtra("url", "https://docs.example/a"));
        ShadowWebView web = shadowOf(browser.mBrowserView);
        web.getWebViewClient().onReceivedError(browser.mBrowserView, WebViewClient.ERROR_HOST_LOOKUP, "offline", "https://docs.example/a");
        // The error view is added on a later main-looper pass, so the looper is run before reading
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        View error = browser.mHintLayout.getChildAt(1);
        assertTrue(error instanceof TextView);
        // Tapping the error view reloads the page once.
        error.performClick();
        assertEquals(1, web.getReloadInvocations());

        web.pushEntryToHistory("https://docs.example/a");
        web.pushEntryToHistory("https://docs.example/b");
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With two history entries, back returns to the earlier page and the browser stays open.
        assertTrue(browser.onKeyDown(KeyEvent.KEYCODE_BACK, down));
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(browser.isFinishing());
        // A full down and up back press, with no earlier page left, closes the browser.
        browser.dispatchKeyEvent(down);
        browser.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(browser.isFinishing());

        // Stores a newer version marked as forced before settings opens.
        MMKV.defaultMMKV().encode("mango_version_code", 11);
        MMKV.defaultMMKV().encode("mango_force_update", true);
        click(Robolectric.setupActivity(SettingActivity.class), R.id.sb_setting_update);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A forced update hides the close button and ignores back, so the dialog stays shown.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_update_close).getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }
}
