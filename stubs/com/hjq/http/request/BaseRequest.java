// Stand-in for the unserved HTTP library's request builder (com.hjq.http): OkHttp sends, Gson parses.
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.listener.OnHttpListener;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends the api object's non-null fields plus EasyConfig's params to host + path + api, parses the
 * body to the listener's type argument and answers on the main thread while the owner lives.
 */
public abstract class BaseRequest<T extends BaseRequest<?>> {
    private static final Gson GSON = new Gson();

    private final LifecycleOwner owner;
    private IRequestApi api;

    public BaseRequest(LifecycleOwner owner) {
        this.owner = owner;
    }

    @SuppressWarnings("unchecked")
    public T api(IRequestApi api) {
        this.api = api;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public void request(OnHttpListener<?> listener) {
        OnHttpListener<Object> objectListener = (OnHttpListener<Object>) listener;
        EasyConfig config = EasyConfig.getInstance();
        IRequestServer server = config.getServer();
        // Fields go through plain Gson, so the library's HttpIgnore and HttpRename annotations
        // have no effect.
        JsonObject params = GSON.toJsonTree(api).getAsJsonObject();
        config.getParams().forEach(params::addProperty);
        Request request = createRequest(server.getHost() + server.getPath() + api.getApi(), params);
        Type type = resultType(listener.getClass());
        Call call = config.getClient().newCall(request);
        post(() -> objectListener.onStart(call));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(() -> { objectListener.onFail(e); objectListener.onEnd(call); });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    String text = body.string();
                    if (!response.isSuccessful()) {
                        throw new IOException(text);
                    }
                    Object result = GSON.fromJson(text, type);
                    post(() -> { objectListener.onSucceed(result); objectListener.onEnd(call); });
                } catch (Exception e) {
                    post(() -> { objectListener.onFail(e); objectListener.onEnd(call); });
                }
            }
        });
    }

    /** Builds the HTTP request for the full URL; params hold the api fields and the common params. */
    protected abstract Request createRequest(String url, JsonObject params);

    /** A param as text: strings and numbers as they are, objects and lists as JSON. */
    protected static String text(JsonElement value) {
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /**
     * Stages that arrive after the owner is destroyed are dropped, but the call is not cancelled
     * as it is in the library.
     */
    private void post(Runnable stage) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                stage.run();
            }
        });
    }

    /** The type argument the listener's class gives OnHttpListener (directly or through HttpCallback). */
    private static Type resultType(Class<?> c) {
        for (; c != null; c = c.getSuperclass()) {
            List<Type> types = new ArrayList<>(Arrays.asList(c.getGenericInterfaces()));
            types.add(c.getGenericSuperclass());
            for (Type t : types) {
                if (t instanceof ParameterizedType
                        && OnHttpListener.class.isAssignableFrom((Class<?>) ((ParameterizedType) t).getRawType())) {
                    return ((ParameterizedType) t).getActualTypeArguments()[0];
                }
            }
        }
        return Object.class;
    }
}
