// Stand-in for the unserved title-bar library (com.hjq.bar): the click listener of TitleBar.
package com.hjq.bar;

import android.view.View;

/** Receives clicks on the left, title and right parts of a TitleBar. */
public interface OnTitleBarListener {

    default void onLeftClick(View view) {
    }

    default void onTitleClick(View view) {
    }

    default void onRightClick(View view) {
    }
}
