package app.sdk.core.platform.util;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads touch state, position and view info for gesture events.
 */
public final class EventUtils {

    private EventUtils() {
    }

    /** "start", "move", "end" or "cancel" for the event's action. */
    public static String getTouchState(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                return "start";
            case MotionEvent.ACTION_MOVE:
                return "move";
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                return "end";
            default:
                return "cancel";
        }
    }

    /** The touch point in the view, in dp ("x", "y"). */
    public static Map<String, Float> getTouchPosition(Context context, MotionEvent event) {
        float density = context.getResources().getDisplayMetrics().density;
        Map<String, Float> position = new HashMap<>();
        position.put("x", event.getX() / density);
        position.put("y", event.getY() / density);
        return position;
    }

    public static Map<String, Object> buildViewInfo(String type, View view, String viewId) {
        Map<String, Object> info = new HashMap<>();
        info.put("type", type);
        info.put("viewId", viewId);
        info.put("width", view.getWidth());
        info.put("height", view.getHeight());
        return info;
    }
}
