package app.common.core.ui.activity;

import tech.welbetec.mango.ui.activity.BrowserActivity;

/**
 * After a page error: shows the error state, whose retry reloads the page.
 */
public final class ReloadRunnable implements Runnable {

    private final BrowserActivity activity;

    public ReloadRunnable(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The retry click reloads the page on the browser screen.
        activity.showError(v -> activity.reload());
    }
}
