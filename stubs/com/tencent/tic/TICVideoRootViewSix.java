// Stand-in for the classroom SDK's six-view video layout (com.tencent.tic): a row of video views.
package com.tencent.tic;

import android.content.Context;
import android.util.AttributeSet;

/** A row of six video views, hidden until a user takes one. */
public class TICVideoRootViewSix extends TICVideoRootView {

    public TICVideoRootViewSix(Context context, AttributeSet attrs) {
        super(context, attrs, HORIZONTAL);
    }
}
