// Stand-in for the unserved widget library's corner label (com.hjq.widget.view.SlantedTextView): the members the app calls.
package com.hjq.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A label drawn across the view's corner: a coloured band with its text. */
public class SlantedTextView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText = "";

    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        canvas.rotate(45, w / 2, h / 2);
        mPaint.setColor(Color.rgb(0xEE, 0x55, 0x44));
        canvas.drawRect(-w, h / 2 - mPaint.getTextSize(), 2 * w, h / 2 + mPaint.getTextSize() / 2, mPaint);
        mPaint.setColor(Color.WHITE);
        canvas.drawText(mText, w / 2, h / 2, mPaint);
    }
}
