package tech.welbetec.mango.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import tech.welbetec.mango.R;

/**
 * A frame around the screen's content that can show loading, an error with retry, or the content.
 */
public final class StatusLayout extends FrameLayout {

    private View mStatusView;

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showLoading() {
        show(new ProgressBar(getContext()));
    }

    /**
     * Shows the error text; a click on it calls retry.
     */
    public void showError(OnClickListener retry) {
        TextView error = new TextView(getContext());
        error.setText(R.string.status_layout_error);
        error.setOnClickListener(retry);
        show(error);
    }

    /**
     * Shows the content again.
     */
    public void showComplete() {
        show(null);
    }

    private void show(View status) {
        if (mStatusView != null) {
            removeView(mStatusView);
        }
        mStatusView = status;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(status == null ? VISIBLE : INVISIBLE);
        }
        if (status != null) {
            addView(status, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }
}
