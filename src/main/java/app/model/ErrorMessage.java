/*
 * Carries one message string, set through the constructor.
 */
package app.model;

public class ErrorMessage {
    @SuppressWarnings("unused")
    public String message;

    @SuppressWarnings("unused")
    public ErrorMessage(String m){
        message = m;
    }
}
