package app.sdk.core.dispatch;

import java.util.List;
import java.util.Map;

/**
 * Hands view info to the runtime.
 */
public final class EventDispatcher {

    private EventDispatcher() {
    }

    public static void dispatch(List<Map<String, Object>> runtime, Map<String, Object> viewInfo) {
        runtime.add(viewInfo);
    }
}
