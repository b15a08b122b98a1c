/*
 * When run, passes the HttpResponse from parseResponse to the callback, or does nothing for a null
 * callback. An error code set by parseResponse travels inside that response.
 */
package app.http.net.okhttp;

import app.http.net.HttpResponse;
import app.http.net.ResponseCallback;

public final class AsyncSuccessTask implements Runnable {
    public final ResponseCallback callback;
    public final HttpResponse response;

    @Override
    public final void run() {
        ResponseCallback callback = this.callback;
        HttpResponse response = this.response;
        if (callback != null) {
            callback.onResult(response);
        }
    }

    public AsyncSuccessTask(ResponseCallback callback, HttpResponse response) {
        this.callback = callback;
        this.response = response;
    }
}
