// Stand-in for the unserved widget library's code-countdown button (com.hjq.widget.view.CountdownView): the members the app calls.
package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text button that, once started, counts 60 seconds down disabled, then shows its text again. */
public class CountdownView extends TextView {

    private static final int TOTAL_SECONDS = 60;

    private CharSequence mText;
    private int mSeconds;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        mText = getText();
        setEnabled(false);
        mSeconds = TOTAL_SECONDS;
        tick();
    }

    private void tick() {
        if (mSeconds == 0) {
            setText(mText);
            setEnabled(true);
            return;
        }
        setText(mSeconds-- + " s");
        postDelayed(this::tick, 1000);
    }
}
