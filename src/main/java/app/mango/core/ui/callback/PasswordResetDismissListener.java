/*
 * Finishes the password reset screen whenever its dialog is dismissed.
 */
package app.mango.core.ui.callback;

import android.content.DialogInterface;

import tech.welbetec.mango.ui.activity.PasswordResetActivity;

/**
 * Closes the reset screen when its success hint closes.
 */
public final class PasswordResetDismissListener implements DialogInterface.OnDismissListener {

    private final PasswordResetActivity activity;

    public PasswordResetDismissListener(PasswordResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, including a back press that cancels the dialog.
        activity.finish();
    }
}
