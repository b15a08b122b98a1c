package app.mango.common.ui.activity;

import tech.welbetec.mango.ui.activity.LoginActivity;

/**
 * Readies the sign-in form once the screen shows: focus and keyboard on the phone field, and the
 * logo and form moved up.
 */
public final class LoginInitTask implements Runnable {

    private final LoginActivity activity;

    public LoginInitTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.phoneEdit.requestFocus();
        activity.showKeyboard(activity.phoneEdit);
        // Must run after layout, since getHeight is 0 before the button is measured.
        activity.startLogoAnimation(activity.submitButton.getHeight());
    }
}
