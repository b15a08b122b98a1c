package app.mango.core.http.response;

/**
 * An EventBus message between screens, e.g. the WeChat pay result for PayActivity.
 */
public class MessageEvent {
    /**
     * Final, so a receiver cannot change what others see.
     */
    public final String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
