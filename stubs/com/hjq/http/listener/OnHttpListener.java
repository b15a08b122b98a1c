// Stand-in for the unserved HTTP library's listener (com.hjq.http): the members the app calls.
package com.hjq.http.listener;

import okhttp3.Call;

/** Receives the stages of one request, on the main thread. */
public interface OnHttpListener<T> {

    default void onStart(Call call) {
    }

    void onSucceed(T result);

    void onFail(Exception e);

    default void onEnd(Call call) {
    }
}
