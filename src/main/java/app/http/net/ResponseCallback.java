/*
 * Receives the HttpResponse built for a finished request, success or failure.
 */
package app.http.net;

public interface ResponseCallback<T> {
    void onResult(HttpResponse<T> response);
}
