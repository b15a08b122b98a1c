// Stand-in for the unserved HTTP library's callback (com.hjq.http): hands each stage to the listener it wraps.
package com.hjq.http.listener;

import okhttp3.Call;

/** Subclassed with the result type as its type argument, e.g. {@code new HttpCallback<ApiResponse<X>>(this) {}}. */
public class HttpCallback<T> implements OnHttpListener<T> {
    private final OnHttpListener listener;

    public HttpCallback(OnHttpListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart(Call call) {
        listener.onStart(call);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSucceed(T result) {
        listener.onSucceed(result);
    }

    @Override
    public void onFail(Exception e) {
        listener.onFail(e);
    }

    @Override
    public void onEnd(Call call) {
        listener.onEnd(call);
    }
}
