package app.glide;

import d.d.a.h_2;
import d.d.a.p.u.g_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class OkHttpStreamFetcher implements d.d.a.p.s.d_2<InputStream>, Callback {
  public final Call.Factory callFactory;
  public final g_2 url;
  public InputStream inputStream;
  public ResponseBody responseBody;
  public d.d.a.p.s.d_2.a_2<? super InputStream> callback;
  public volatile Call call;

  public OkHttpStreamFetcher(Call.Factory callFactory, g_2 url) {
    this.callFactory = callFactory;
    this.url = url;
  }

  /**
   * Headers from url.b are copied onto the request before it is enqueued asynchronously; results
   * arrive through onResponse or onFailure.
   */
  @Override
  public void f(h_2 priority, d.d.a.p.s.d_2.a_2<? super InputStream> callback) {
    Request.Builder requestBuilder = new Request.Builder().url(url.d());
    // Add headers
    Map<String, String> map = url.b.a();
    for (Map.Entry<String, String> headerEntry : map.entrySet()) {
      String key = headerEntry.getKey();
      requestBuilder.addHeader(key, headerEntry.getValue());
    }

    Request request = requestBuilder.build();
    // The callback is stored before enqueueing so the response handlers can reach it.
    this.callback = callback;

    call = callFactory.newCall(request);
    call.enqueue(this);
  }

  @Override
  public Class<InputStream> a() {
    return InputStream.class;
  }

  /**
   * Closes the stream, then the body; an IOException from the stream is dropped so the body still
   * closes.
   */
  @Override
  public void b() {
    try {
      if (inputStream != null) {
        inputStream.close();
      }
    } catch (IOException e) {
      // Ignored
    }
    if (responseBody != null) {
      responseBody.close();
    }
    callback = null;
  }

  /**
   * Does nothing if f has not run yet and call is still null.
   */
  @Override
  public void cancel() {
    if (call != null) {
      call.cancel();
    }
  }

  @Override
  public d.d.a.p.a_2 e() {
    return d.d.a.p.a_2.REMOTE;
  }

  @Override
  public void onFailure(Call call, IOException e) {
    callback.c(e);
  }

  /**
   * The body is kept even on failure so b can close it.
   */
  @Override
  public void onResponse(Call call, Response response) {
    responseBody = response.body();
    if (response.isSuccessful()) {
      long contentLength = Objects.requireNonNull(responseBody, "Argument must not be null").contentLength();
      inputStream = new d.d.a.v.c_2(responseBody.byteStream(), contentLength);
      callback.d(inputStream);
    } else {
      // Non-success responses report the HTTP message and code as the error.
      callback.c(new d.d.a.p.e_2(response.message(), response.code()));
    }
  }
}
