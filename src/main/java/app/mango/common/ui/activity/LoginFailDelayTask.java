package app.mango.common.ui.activity;

import tech.welbetec.mango.ui.activity.LoginActivity;

/**
 * After a failed sign-in: the submit button shows the error for three seconds.
 */
public final class LoginFailDelayTask implements Runnable {

    private final LoginActivity activity;

    public LoginFailDelayTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 3000 milliseconds, the three seconds the error stays on the button.
        activity.submitButton.showError(3000);
    }
}
