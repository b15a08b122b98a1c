package app.sdk.core.view.event.types;

/**
 * What every gesture event carries: when, which gesture, and the touch state.
 */
public class BaseEvent {

    private long timestamp;
    private String type;
    private String state;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
