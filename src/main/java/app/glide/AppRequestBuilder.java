/*
 * Extends the image library's request builder so that each chained option call runs the parent's
 * logic and then casts the result back to AppRequestBuilder. The overrides keep the parent's
 * declared return types, so callers holding their results still see RequestBuilder or
 * BaseRequestOptions. loadString, clone, errorRes and placeholderRes are declared to return
 * AppRequestBuilder<TranscodeType>, so they allow typed chaining. The class keeps no state of its
 * own: every setting lives in the parent, and AppRequestManager.as is where instances are created.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * TranscodeType appears only in the declared return types of the typed helpers, because the raw
 * parent type does not carry it.
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder implements Cloneable {
  public AppRequestBuilder(Glide glide, RequestManager requestManager,
                           Class transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  public RequestBuilder addListener(RequestListener value) {
    // Each cast like this one holds as long as the parent returns this builder or a clone of it,
    // since cloning keeps the runtime class. Any other result would throw ClassCastException.
    return (AppRequestBuilder) super.addListener(value);
  }

  @Override
  public RequestBuilder load(Integer value) {
    return (AppRequestBuilder) super.load(value);
  }

  @Override
  public RequestBuilder load(Object object) {
    return (AppRequestBuilder) super.load(object);
  }

  @Override
  public RequestBuilder load(String string) {
    return (AppRequestBuilder) super.load(string);
  }

  /**
   * Makes the same call as load(String) but is typed, so a chain such as
   * loadString(url).errorRes(id) compiles without casts.
   */
  public AppRequestBuilder<TranscodeType> loadString(String string) {
    return (AppRequestBuilder) super.load(string);
  }

  @Override
  public BaseRequestOptions decode(Class type) {
    return (AppRequestBuilder) super.decode(type);
  }

  @Override
  public BaseRequestOptions diskCacheStrategy(DiskCacheStrategy value) {
    return (AppRequestBuilder) super.diskCacheStrategy(value);
  }

  @Override
  public BaseRequestOptions downsample(DownsampleStrategy value) {
    return (AppRequestBuilder) super.downsample(value);
  }

  @Override
  public BaseRequestOptions error(int value) {
    return (AppRequestBuilder) super.error(value);
  }

  /**
   * Locks through the parent and keeps the AppRequestBuilder type.
   */
  @Override
  public BaseRequestOptions lock() {
    return (AppRequestBuilder) super.lock();
  }

  @Override
  public BaseRequestOptions centerCrop() {
    return (AppRequestBuilder) super.centerCrop();
  }

  @Override
  public BaseRequestOptions centerInside() {
    return (AppRequestBuilder) super.centerInside();
  }

  @Override
  public BaseRequestOptions circleCrop() {
    return (AppRequestBuilder) super.circleCrop();
  }

  @Override
  public BaseRequestOptions override(int first, int second) {
    return (AppRequestBuilder) super.override(first, second);
  }

  @Override
  public BaseRequestOptions placeholder(int value) {
    return (AppRequestBuilder) super.placeholder(value);
  }

  @Override
  public BaseRequestOptions priority(Priority priority) {
    return (AppRequestBuilder) super.priority(priority);
  }

  @Override
  public BaseRequestOptions set(Option option, Object value) {
    return (AppRequestBuilder) super.set(option, value);
  }

  @Override
  public BaseRequestOptions signature(Key key) {
    return (AppRequestBuilder) super.signature(key);
  }

  @Override
  public BaseRequestOptions skipMemoryCache(boolean flag) {
    return (AppRequestBuilder) super.skipMemoryCache(flag);
  }

  @Override
  public BaseRequestOptions useAnimationPool(boolean flag) {
    return (AppRequestBuilder) super.useAnimationPool(flag);
  }

  @Override
  public RequestBuilder listener(RequestListener value) {
    return (AppRequestBuilder) super.listener(value);
  }

  @Override
  public RequestBuilder apply(BaseRequestOptions options) {
    return (AppRequestBuilder) super.apply(options);
  }

  @Override
  public AppRequestBuilder<TranscodeType> clone() {
    // Narrows the parent's clone result to AppRequestBuilder<TranscodeType>; the copy's runtime
    // class stays AppRequestBuilder.
    return (AppRequestBuilder) super.clone();
  }

  /**
   * Typed twin of error(int): it routes to the same parent call, so both set the same error
   * drawable id.
   */
  public AppRequestBuilder<TranscodeType> errorRes(int value) {
    return (AppRequestBuilder) super.error(value);
  }

  /**
   * Typed twin of placeholder(int), sharing its parent call.
   */
  public AppRequestBuilder<TranscodeType> placeholderRes(int value) {
    return (AppRequestBuilder) super.placeholder(value);
  }
}
