/*
 * Carries a code, a message and one payload; getMsgOrEmpty maps a null msg to an empty string.
 */
package app.model;

public class ApiResponse<T> {
    public int code;
    public String msg;
    public T data;

    @SuppressWarnings("unused")
    public String getMsgOrEmpty() {
        return null == msg ? "" : msg;
    }
}
