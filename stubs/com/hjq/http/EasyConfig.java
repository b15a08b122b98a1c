// Stand-in for the unserved HTTP library's configuration (com.hjq.http): the members the app calls.
package com.hjq.http;

import com.hjq.http.config.IRequestServer;
import java.util.LinkedHashMap;
import java.util.Map;
import okhttp3.OkHttpClient;

/** Server, client and the common params every request sends. */
public final class EasyConfig {
    /**
     * This exists before any setup, so requests fail on a null server or client; the library's
     * getInstance throws until it is configured.
     */
    private static final EasyConfig INSTANCE = new EasyConfig();

    private final Map<String, String> params = new LinkedHashMap<>();
    private IRequestServer server;
    private OkHttpClient client;

    public static EasyConfig getInstance() {
        return INSTANCE;
    }

    public EasyConfig setServer(IRequestServer server) {
        this.server = server;
        return this;
    }

    public IRequestServer getServer() {
        return server;
    }

    public EasyConfig setClient(OkHttpClient client) {
        this.client = client;
        return this;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public EasyConfig addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
