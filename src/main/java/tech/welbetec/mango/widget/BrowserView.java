package tech.welbetec.mango.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * The in-app browser's WebView: it follows its screen's lifecycle (pauses, resumes, and is destroyed
 * with it).
 */
public class BrowserView extends WebView implements LifecycleEventObserver {

    public BrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBrowserViewClient(WebClient client) {
        setWebViewClient(client);
    }

    public void setBrowserChromeClient(ChromeClient client) {
        setWebChromeClient(client);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            onResume();
            resumeTimers();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            onPause();
            pauseTimers();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            stopLoading();
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            destroy();
        }
    }

    /** The page callbacks of a BrowserView. */
    public static class WebClient extends WebViewClient {
    }

    /** The progress, title and icon callbacks of a BrowserView. */
    public static class ChromeClient extends WebChromeClient {

        public ChromeClient(BrowserView view) {
        }
    }
}
