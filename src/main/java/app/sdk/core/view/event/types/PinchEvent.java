package app.sdk.core.view.event.types;

/**
 * A pinch, with its scale factor since the last step.
 */
public class PinchEvent extends BaseEvent {

    private float scale;

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}
