/*
 * Downloads an image URL with OkHttp and hands the body stream to the image library. loadData
 * builds and enqueues the call, and OkHttp then calls onResponse or onFailure, which report to the
 * stored callback. cleanup closes the stream and the body and drops the callback, while cancel
 * stops the call. The fields are shared between the caller's thread and OkHttp's callback thread,
 * and only call is marked volatile.
 */
package app.glide;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class OkHttpStreamFetcher implements DataFetcher<InputStream>, Callback {
  public final Call.Factory callFactory;
  public final GlideUrl url;
  public InputStream inputStream;
  public ResponseBody responseBody;
  public DataFetcher.DataCallback<? super InputStream> callback;
  /**
   * Volatile because cancel may read it on a different thread from the one that ran loadData.
   */
  public volatile Call call;

  public OkHttpStreamFetcher(Call.Factory callFactory, GlideUrl url) {
    this.callFactory = callFactory;
    this.url = url;
  }

  /**
   * Headers from url.getHeaders() are copied onto the request before it is enqueued asynchronously; results
   * arrive through onResponse or onFailure.
   */
  @Override
  public void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
    Request.Builder requestBuilder = new Request.Builder().url(url.toStringUrl());
    // Add headers
    Map<String, String> map = url.getHeaders();
    for (Map.Entry<String, String> headerEntry : map.entrySet()) {
      String key = headerEntry.getKey();
      requestBuilder.addHeader(key, headerEntry.getValue());
    }

    Request request = requestBuilder.build();
    // Stored before enqueue so that onResponse or onFailure find it set when they run.
    this.callback = callback;

    call = callFactory.newCall(request);
    call.enqueue(this);
  }

  @Override
  public Class<InputStream> getDataClass() {
    return InputStream.class;
  }

  @Override
  public void cleanup() {
    // The stream is closed first. An IOException here is swallowed, so the body below is still
    // closed.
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
   * Does nothing if loadData has not run yet and call is still null.
   */
  @Override
  public void cancel() {
    if (call != null) {
      call.cancel();
    }
  }

  @Override
  public DataSource getDataSource() {
    return DataSource.REMOTE;
  }

  @Override
  public void onFailure(Call call, IOException e) {
    callback.onLoadFailed(e);
  }

  /**
   * The body is kept even on failure so cleanup can close it.
   */
  @Override
  public void onResponse(Call call, Response response) {
    responseBody = response.body();
    if (response.isSuccessful()) {
      // requireNonNull throws NullPointerException with this message if a successful response has
      // no body. contentLength goes to ContentLengthInputStream, which wraps byteStream.
      long contentLength = Objects.requireNonNull(responseBody, "Argument must not be null").contentLength();
      inputStream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
      callback.onDataReady(inputStream);
    } else {
      // A status outside the successful range, for example 404, becomes an HttpException carrying
      // the response message and code.
      callback.onLoadFailed(new HttpException(response.message(), response.code()));
    }
  }
}
