package app.sdk.core.view.event.types;

/**
 * A swipe, with its direction: 2 left, 1 right, 4 up, 8 down (0 when too short).
 */
public class SwipeEvent extends BaseEvent {

    private int direction;

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }
}
