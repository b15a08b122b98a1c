// Stand-in for the unserved HTTP library's POST request (com.hjq.http): params go in a JSON or form body.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hjq.http.model.BodyType;
import java.util.Map;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class PostRequest extends BaseRequest<PostRequest> {

    public PostRequest(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected Request createRequest(String url, BodyType type, JsonObject params) {
        RequestBody body;
        if (type == BodyType.JSON) {
            body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), params.toString());
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, JsonElement> param : params.entrySet()) {
                form.add(param.getKey(), text(param.getValue()));
            }
            body = form.build();
        }
        return new Request.Builder().url(url).post(body).build();
    }
}
