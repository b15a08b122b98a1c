/*
 * When run, gives the callback an HttpResponse with status 0, no data and error code -102 whose
 * message is the exception's toString. A null callback receives nothing.
 */
package app.http.net.okhttp;

import java.io.IOException;
import java.util.Objects;

import app.http.net.HttpResponse;
import app.http.net.ResponseCallback;

public final class SyncFailureTask implements Runnable {

    public final SyncCallback owner;

    public final ResponseCallback callback;
    public final IOException exception;

    @Override
    public final void run() {
        SyncCallback owner = this.owner;
        ResponseCallback callback = this.callback;
        Exception exception = this.exception;

        // owner must be non-null even without a callback, otherwise run throws
        // NullPointerException before any delivery.
        Objects.requireNonNull(owner);
        HttpResponse response;
        if (callback != null) {
            Objects.requireNonNull(owner.service);
            response = new HttpResponse();
            HttpResponse.ApiError em = new HttpResponse.ApiError(-102, exception.toString());
            response.error = em;
            callback.onResult(response);
        }

    }

    public SyncFailureTask(SyncCallback owner, ResponseCallback callback, IOException exception) {
        this.owner = owner;
        this.callback = callback;
        this.exception = exception;
    }
}
