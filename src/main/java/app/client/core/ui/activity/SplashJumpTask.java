/*
 * Chooses the screen after the splash from the saved user id, then closes the splash.
 */
package app.client.core.ui.activity;

import android.text.TextUtils;

import tech.welbetec.mango.ui.activity.HomeActivity;
import tech.welbetec.mango.ui.activity.LoginActivity;
import tech.welbetec.mango.ui.activity.SplashActivity;

/**
 * Leaves the splash screen: to sign-in when no user is saved, else to home.
 */
public final class SplashJumpTask implements Runnable {

    private final SplashActivity activity;
    private final String uid;

    public SplashJumpTask(SplashActivity activity, String uid) {
        this.activity = activity;
        this.uid = uid;
    }

    @Override
    public void run() {
        // A null or empty uid counts as no saved user.
        if (TextUtils.isEmpty(uid)) {
            activity.startActivity(LoginActivity.class);
        } else {
            activity.startActivity(HomeActivity.class);
        }
        // Finishing after the start keeps the splash out of the back stack.
        activity.finish();
    }
}
