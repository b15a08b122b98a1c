/*
 * Sends GET and POST requests with OkHttp and turns the replies into HttpResponse objects. The
 * constructor builds one base client whose TLS checks go through SystemTrustManager. execute
 * derives a per-call client with the given timeout, builds a query string or body from the data
 * map, and enqueues the call with SyncCallback for GET or AsyncCallback for POST. Those callbacks
 * run parseResponse and then post a task that calls the ResponseCallback. An empty url, an empty
 * method, or a method other than GET and POST sends nothing and never calls back.
 */
package app.http.net.okhttp;

import android.text.TextUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import app.http.net.HttpApi;
import app.http.net.HttpResponse;
import app.http.net.ResponseCallback;
import app.json.JsonUtils;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpApi implements HttpApi {

    /**
     * Body type for POST when the header map has no usable Content-Type.
     */
    public static final MediaType JSON_MEDIA_TYPE;

    /**
     * Base client built once by the constructor. execute leaves it unchanged and derives a copy
     * with newBuilder for each call.
     */
    public OkHttpClient client;

    static {
        MediaType.parse("application/x-www-form-urlencoded;charset=utf-8");
        MediaType.parse("multipart/form-data;charset=utf-8");
        MediaType.parse("application/octet-stream");
        MediaType.parse("text/plain;charset=utf-8");
        JSON_MEDIA_TYPE = MediaType.parse("application/json;charset=utf-8");
    }

    public OkHttpApi() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The static array is made on first construction and reused by later instances for their
        // SSLContext.
        if (SystemTrustManager.trustManagers == null) {
            SystemTrustManager.trustManagers = new TrustManager[]{new SystemTrustManager()};
        }

        SSLSocketFactory sslSocketFactory = null;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, SystemTrustManager.trustManagers, new SecureRandom());
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

        this.client = builder.sslSocketFactory(sslSocketFactory, new SystemTrustManager()).build();
    }

    /**
     * Copies headers and status, then sets error -100 for a non-2xx status or -101 for a missing
     * body, leaving data null. Otherwise the whole body is read as a string. data becomes the
     * JsonUtils.fromJson result if the body parses as non-null JSON and responseType is given, and
     * the raw string otherwise. service is only null-checked. A failed read throws IOException,
     * which both callbacks send to their failure path.
     */
    public static HttpResponse parseResponse(OkHttpApi serivce, Response response, Type responseType) throws IOException {
        Objects.requireNonNull(serivce);

        HttpResponse res = new HttpResponse();

        // header
        Headers respHeaders = response.headers();
        // With no headers, header stays null rather than an empty map. OkHttp's get returns the
        // last value of a repeated name, so only that value is kept.
        if (null != respHeaders && respHeaders.size() > 0) {
            res.header = new HashMap<>();
            for (String name : respHeaders.names()) {
                res.header.put(name, respHeaders.get(name));
            }
        }

        // status
        res.status = response.code();

        if (!response.isSuccessful()) {
            res.error = new HttpResponse.ApiError(-100, "http response status error!");
            // Closed here because this path never reads the body.
            response.close();
            return res;
        }

        // error
        if (null == response.body()) {
            res.error = new HttpResponse.ApiError(-101, "response body is null!");
            return res;
        }

        // data
        String dataStr = response.body().string();
        Object data = dataStr;

        boolean isJson = false;
        try {
            // A parser exception or a null result leaves isJson false, so data keeps the raw
            // string.
            if (JsonUtils.parser.parse(dataStr, Object.class) != null) {
                isJson = true;
            }
        } catch (Exception e) {
            // not JSON, the raw string is kept
        }

        // With a null responseType, even a JSON body stays a String.
        if (isJson && responseType != null) {
            data = JsonUtils.fromJson(dataStr, responseType);
        }

        res.data = data;

        return res;
    }





    /**
     * Returns at once and the result arrives later through callback. timeout is in milliseconds
     * and is used for connect, read and write. The method is matched case-insensitively, and
     * header entries are sent through addHeaders.
     */
    public <T> void execute(String url, String method, int timeout, Map<String, Object> header, Map<String, Object> data, ResponseCallback<T> callback, Type responseType) {
        if (!TextUtils.isEmpty(url)) {
            OkHttpClient httpClient;
            if (!TextUtils.isEmpty(method)) {
                switch (method.toUpperCase()) {
                    case "GET": {
                        StringBuilder urlBuilder = new StringBuilder(url);
                        String dataStr = "";
                        if (data != null && !data.isEmpty()) {
                            boolean isFirst = true;
                            StringBuilder builder = new StringBuilder();

                            // Pairs join in the map's iteration order with URL-encoded keys and
                            // values, and a null value becomes the text null. For example, a=1
                            // then b="x y" gives a=1&b=x+y.
                            for (String key : data.keySet()) {
                                if (isFirst) {
                                    isFirst = false;
                                } else {
                                    builder.append("&");
                                }

                                String val = String.valueOf(data.get(key));

                                try {
                                    key = URLEncoder.encode(key, "UTF-8");
                                    val = URLEncoder.encode(val, "UTF-8");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                builder.append(key).append("=").append(val);
                            }

                            dataStr = builder.toString();
                        }

                        if (!TextUtils.isEmpty(dataStr)) {
                            // A url that already has a query gets the pairs after "&", otherwise
                            // after "?". For example, "…?x=1" with a=1 becomes "…?x=1&a=1".
                            if (url.contains("?")) {
                                urlBuilder.append("&");
                            } else {
                                urlBuilder.append("?");
                            }

                            urlBuilder.append(dataStr);
                        }

                        url = urlBuilder.toString();
                        // The derived client keeps the base client's TLS setup. In OkHttp a
                        // timeout of 0 means no limit.
                        httpClient = this.client.newBuilder().connectTimeout((long)timeout, TimeUnit.MILLISECONDS).readTimeout((long)timeout, TimeUnit.MILLISECONDS).writeTimeout((long)timeout, TimeUnit.MILLISECONDS).build();
                        Request.Builder sync = new Request.Builder().url(url);
                        this.addHeaders(sync, header);
                        httpClient.newCall(sync.build()).enqueue(new SyncCallback(this, responseType, callback));
                        break;
                    }
                    case "POST": {
                        httpClient = this.client.newBuilder().connectTimeout((long) timeout, TimeUnit.MILLISECONDS).readTimeout((long) timeout, TimeUnit.MILLISECONDS).writeTimeout((long) timeout, TimeUnit.MILLISECONDS).build();
                        Request.Builder b = (new Request.Builder()
                                .url(url));
                        this.addHeaders(b, header);
                        MediaType mediaType = JSON_MEDIA_TYPE;
                        RequestBody requestBody;
                        // The first key equal to content-type in any case, with a non-null value,
                        // picks the body type. If MediaType.parse cannot read that value it
                        // returns null, which matches neither text check below.
                        if (header != null) {
                            String contentType = null;
                            for (String key : header.keySet()) {
                                if (key != null && key.toLowerCase().equals("content-type") && header.get(key) != null) {
                                    contentType = String.valueOf(header.get(key));
                                    break;
                                }
                            }
                            if (!TextUtils.isEmpty(contentType)) {
                                mediaType = MediaType.parse(contentType);
                            } else {
                                mediaType = JSON_MEDIA_TYPE;
                            }
                        }

                        // The JSON text is URL-encoded as a whole, so if toJson gives {"a":1} the
                        // body is %7B%22a%22%3A1%7D. A null toJson result becomes an empty body.
                        if (String.valueOf(mediaType).contains("text/plain")) {
                            String dataStr = JsonUtils.toJson(data);
                            if (dataStr == null) {
                                dataStr = "";
                            }

                            try {
                                dataStr = URLEncoder.encode(dataStr, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                            requestBody = RequestBody.create(mediaType, dataStr);
                        } else if (String.valueOf(mediaType).contains("application/x-www-form-urlencoded")) {
                            FormBody.Builder builder = new FormBody.Builder();
                            if (data != null && !data.isEmpty()) {
                                for (String key : data.keySet()) {
                                    builder.add(key, String.valueOf(data.get(key)));
                                }
                            }

                            requestBody = builder.build();
                        } else {
                            // Any other type, including JSON and a null media type, sends the
                            // unencoded toJson text.
                            String dataStr = JsonUtils.toJson(data);
                            if (dataStr == null) {
                                dataStr = "";
                            }

                            requestBody = RequestBody.create(mediaType, dataStr);
                        }

                        Request asyncRequest = b.post(requestBody).build();
                        httpClient.newCall(asyncRequest).enqueue(new AsyncCallback(this, responseType, callback));
                        break;
                    }
                }

            }
        }
    }

    /**
     * Skips only values whose String.valueOf is empty, so a null value is sent as the text null.
     * addHeader appends, so it does not replace an earlier header of the same name.
     */
    public final void addHeaders(Request.Builder builder, Map<String, Object> headMap) {
        if (headMap != null) {
            for (String key : headMap.keySet()) {
                String value = String.valueOf(headMap.get(key));
                if (!TextUtils.isEmpty(value)) {
                    builder.addHeader(key, value);
                }
            }
        }

    }
}
