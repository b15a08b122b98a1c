package app.core.main.action;

import android.view.View;
import android.view.ViewGroup;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

/**
 * A screen with a title bar: it receives the bar's left, title and right clicks.
 */
public interface ToolbarActions extends OnTitleBarListener {

    /**
     * Null when the layout holds no TitleBar.
     */
    TitleBar getTitleBar();

    /**
     * The first TitleBar found in the view tree, or null when there is none.
     */
    default TitleBar obtainTitleBar(View view) {
        // Depth-first over children in order, so the first bar in layout order wins and a bar's
        // own children are never searched.
        if (view instanceof TitleBar) {
            return (TitleBar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TitleBar titleBar = obtainTitleBar(group.getChildAt(i));
                if (titleBar != null) {
                    return titleBar;
                }
            }
        }
        return null;
    }
}
