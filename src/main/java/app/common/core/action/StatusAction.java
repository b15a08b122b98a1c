package app.common.core.action;

import android.view.View;

import tech.welbetec.mango.widget.StatusLayout;

/**
 * A screen with a StatusLayout: shows loading, an error with retry, or its content.
 */
public interface StatusAction {

    /**
     * Every default below calls this, so it must return a layout, not null.
     */
    StatusLayout getStatusLayout();

    default void showLoading() {
        getStatusLayout().showLoading();
    }

    default void showComplete() {
        getStatusLayout().showComplete();
    }

    default void showError(View.OnClickListener retry) {
        getStatusLayout().showError(retry);
    }
}
