package app.mango.common.ui.activity;

import tech.welbetec.mango.ui.activity.HomeActivity;
import tech.welbetec.mango.ui.activity.LoginActivity;

/**
 * After a successful sign-in: shows it on the button, opens home and closes sign-in.
 */
public final class LoginDelayTask implements Runnable {

    private final LoginActivity activity;

    public LoginDelayTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Shown before leaving, so the success state is seen.
        activity.submitButton.showSucceed();
        activity.startActivity(HomeActivity.class);
        // Finished so that Back from home doesn't return to sign-in.
        activity.finish();
    }
}
