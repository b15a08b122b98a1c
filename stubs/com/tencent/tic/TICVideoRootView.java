// Stand-in for the classroom SDK's video layout (com.tencent.tic): a column of video views.
package com.tencent.tic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.rtmp.ui.TXCloudVideoView;

/** A column of six video views, hidden until a user takes one. */
public class TICVideoRootView extends LinearLayout {

    public TICVideoRootView(Context context, AttributeSet attrs) {
        this(context, attrs, VERTICAL);
    }

    TICVideoRootView(Context context, AttributeSet attrs, int orientation) {
        super(context, attrs);
        setOrientation(orientation);
        for (int i = 0; i < 6; i++) {
            TXCloudVideoView view = new TXCloudVideoView(context);
            view.setVisibility(View.GONE);
            addView(view, orientation == VERTICAL ? new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1)
                    : new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public TXCloudVideoView getCloudVideoViewByIndex(int index) {
        return (TXCloudVideoView) getChildAt(index);
    }

    /** The view shown for the user: the one it already has, else the first free one (null when all are taken). */
    public TXCloudVideoView onMemberEnter(String userId) {
        TXCloudVideoView free = null;
        for (int i = getChildCount() - 1; i >= 0; i--) {
            TXCloudVideoView view = getCloudVideoViewByIndex(i);
            if (userId.equals(view.getUserId())) {
                return view;
            }
            if (view.getUserId() == null) {
                free = view;
            }
        }
        if (free != null) {
            free.setUserId(userId);
            free.setVisibility(View.VISIBLE);
        }
        return free;
    }

    /** Hides the user's view and frees it. */
    public void onMemberLeave(String userId) {
        for (int i = 0; i < getChildCount(); i++) {
            TXCloudVideoView view = getCloudVideoViewByIndex(i);
            if (userId.equals(view.getUserId())) {
                view.setUserId(null);
                view.setVisibility(View.GONE);
            }
        }
    }
}
