// Stand-in for the unserved HTTP library's POST request (com.hjq.http): params go in a JSON body.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;
import com.google.gson.JsonObject;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class PostRequest extends BaseRequest<PostRequest> {

    public PostRequest(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected Request createRequest(String url, JsonObject params) {
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), params.toString());
        return new Request.Builder().url(url).post(body).build();
    }
}
