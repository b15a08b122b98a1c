package app.sdk.core.view.event;

import app.sdk.core.view.event.types.BaseEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds a view's event listeners by event name ("touch", "pan", "swipe", "pinch", "tap", ...).
 */
public class EventManager {

    public interface Listener {
        void onEvent(BaseEvent event);
    }

    public final Map<String, Listener> listeners = new HashMap<>();

    public void dispatchEvent(String name, BaseEvent event) {
        listeners.get(name).onEvent(event);
    }
}
