// Stand-in for the unserved HTTP library's GET request (com.hjq.http): params go in the query.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;
import okhttp3.HttpUrl;
import okhttp3.Request;

public final class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected Request createRequest(String url, JsonObject params) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, JsonElement> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), text(param.getValue()));
        }
        return new Request.Builder().url(builder.build()).build();
    }
}
