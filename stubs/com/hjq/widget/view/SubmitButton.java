// Stand-in for the unserved widget library's submit button (com.hjq.widget.view.SubmitButton): the members the app calls.
package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** A button that shows progress, then success or (for a while) an error, by its text. */
public class SubmitButton extends Button {

    private CharSequence mText;
    private boolean mProgress;

    public SubmitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mText = getText();
    }

    public boolean isProgress() {
        return mProgress;
    }

    public void showProgress() {
        mProgress = true;
        setText("…");
    }

    /** Shows the error for the given time, then the button's own text. */
    public void showError(long delayMillis) {
        mProgress = false;
        setText("✕");
        postDelayed(() -> setText(mText), delayMillis);
    }

    public void showSucceed() {
        mProgress = false;
        setText("✓");
    }
}
