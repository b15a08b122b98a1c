package app.sdk.core.view.event.types;

import java.util.Map;

/**
 * A pan step, with its translation since the last move in dp ("deltaX", "deltaY").
 */
public class PanEvent extends BaseEvent {

    private Map<String, Float> translation;

    public Map<String, Float> getTranslation() {
        return translation;
    }

    public void setTranslation(Map<String, Float> translation) {
        this.translation = translation;
    }
}
