package support.base.view.keyboard;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows, hides and toggles the soft keyboard.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /**
     * Hides the keyboard the view's window shows; a null view (nothing focused) does nothing.
     */
    public static void hideKeyboard(Context context, View view) {
        if (view != null) {
            context.getSystemService(InputMethodManager.class).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Context context, View view) {
        context.getSystemService(InputMethodManager.class).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void toggleSoftInput(Context context, View view) {
        context.getSystemService(InputMethodManager.class).toggleSoftInput(0, 0);
    }
}
