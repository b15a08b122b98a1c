/*
 * Receives OkHttp's result for a GET enqueued by OkHttpApi.execute, so it runs in OkHttp's
 * callback just as AsyncCallback does. A reply is parsed by parseResponse and handed to
 * SyncSuccessTask. A transport failure, or an IOException while the body is read, goes to
 * SyncFailureTask. Each task is posted through ThreadUtils.post rather than run here.
 */
package app.http.net.okhttp;

import java.io.IOException;
import java.lang.reflect.Type;

import app.http.net.HttpResponse;
import app.http.net.ResponseCallback;
import app.thread.ThreadUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SyncCallback implements Callback {

    public final OkHttpApi service;
    public final Type responseType;
    public final ResponseCallback callback;

    public SyncCallback(OkHttpApi service, Type responseType, ResponseCallback callback) {
        this.service = service;
        this.responseType = responseType;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException exception) {
        ResponseCallback callback = this.callback;
        ThreadUtils.post(new SyncFailureTask(this, callback, exception));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        HttpResponse result;
        try {
            // A non-2xx status or a missing body returns a result with its error set, not an
            // exception, so the success task delivers it.
            result = OkHttpApi.parseResponse(this.service, response, this.responseType);
        } catch (IOException exception) {
            // A body that breaks off while it is read fails like the transport.
            onFailure(call, exception);
            return;
        }
        ResponseCallback callback;
        callback = this.callback;
        ThreadUtils.post(new SyncSuccessTask(callback, result));
    }
}
