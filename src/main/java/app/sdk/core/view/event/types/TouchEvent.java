package app.sdk.core.view.event.types;

import java.util.Map;

/**
 * A touch, with its position in dp ("x", "y").
 */
public class TouchEvent extends BaseEvent {

    private Map<String, Float> position;

    public Map<String, Float> getPosition() {
        return position;
    }

    public void setPosition(Map<String, Float> position) {
        this.position = position;
    }
}
