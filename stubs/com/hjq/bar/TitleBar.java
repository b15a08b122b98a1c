// Stand-in for the unserved title-bar library (com.hjq.bar): a title row with the members the app calls.
package com.hjq.bar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A row of left text (a back label), a centred title and right text; clicks go to the listener. */
public class TitleBar extends LinearLayout {

    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private OnTitleBarListener mListener;

    /**
     * Title text, side texts and icons set as XML attributes in a layout are ignored in this stub,
     * unlike the library's TitleBar, which reads them from the AttributeSet; only the setters
     * below change the row.
     */
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        mLeftView = addPart("返回", padding);
        mTitleView = addPart("", padding);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mRightView = addPart("", padding);
        mLeftView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onLeftClick(v);
            }
        });
        mTitleView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onTitleClick(v);
            }
        });
        mRightView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onRightClick(v);
            }
        });
    }

    private TextView addPart(CharSequence text, int padding) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(16);
        view.setPadding(padding, padding, padding, padding);
        addView(view);
        return view;
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setRightTitle(CharSequence title) {
        mRightView.setText(title);
    }

    public void setLeftIcon(Drawable drawable) {
        mLeftView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }
}
