package app.mango.common.other;

/**
 * The sign-in screen's contract.
 */
public interface LoginContract {

    /** The sign-in screen. */
    interface LoginView {
    }
}
