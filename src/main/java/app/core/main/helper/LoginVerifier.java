/*
 * Enables a form's main view only while every watched text view holds text. build() attaches one
 * shared watcher to each view and checks once, and each later text change checks again.
 */
package app.core.main.helper;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a form's main view (its submit button) enabled only while every input view holds text.
 */
public final class LoginVerifier implements TextWatcher {

    /**
     * This is the same list object as the builder's, so views added to it after build are checked
     * but trigger no check themselves.
     */
    private final List<TextView> mViews;
    private final View mMainView;

    private LoginVerifier(List<TextView> views, View mainView) {
        mViews = views;
        mMainView = mainView;
    }

    public static Builder with(Activity activity) {
        return new Builder();
    }

    /** Checks the views now and after each change of their text. */
    private void check() {
        for (TextView view : mViews) {
            // Any empty view disables the main view and stops the loop, and whitespace counts as
            // text.
            if (view.getText().toString().isEmpty()) {
                mMainView.setEnabled(false);
                return;
            }
        }
        mMainView.setEnabled(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        check();
    }

    public static final class Builder {

        public final List<TextView> views = new ArrayList<>();
        public View mainView;

        public LoginVerifier build() {
            LoginVerifier verifier = new LoginVerifier(views, mainView);
            for (TextView view : views) {
                view.addTextChangedListener(verifier);
            }
            // This first check sets the initial state before any typing, and it throws if mainView
            // was never set.
            verifier.check();
            return verifier;
        }
    }
}
