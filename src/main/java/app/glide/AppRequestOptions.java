/*
 * Subclasses the library's RequestOptions so that option calls run the parent's code and then cast
 * back to AppRequestOptions, keeping the runtime type through a chain. Declared return types stay
 * RequestOptions, except for applyOptions, which returns AppRequestOptions.
 * AppRequestManager.setRequestOptions relies on applyOptions to turn other option objects into
 * this type before storing them as defaults. The class adds no fields, so all option state belongs
 * to the parent.
 */
package app.glide;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

// Request options whose chained calls keep returning this type. Used by AppRequestManager.
public final class AppRequestOptions extends RequestOptions implements Cloneable {
  @Override
  public RequestOptions apply(BaseRequestOptions options) {
    // The cast holds because the parent merges the options into this object and returns it, or a
    // clone of it.
    return (AppRequestOptions) super.apply(options);
  }

  @Override
  public RequestOptions autoClone() {
    // After autoClone, later option calls in the parent work on a copy. Clone keeps the runtime
    // class, so those casts still succeed.
    return (AppRequestOptions) super.autoClone();
  }

  @Override
  public RequestOptions clone() {
    return (AppRequestOptions) super.clone();
  }

  @Override
  public RequestOptions decode(Class type) {
    return (AppRequestOptions) super.decode(type);
  }

  @Override
  public RequestOptions diskCacheStrategy(DiskCacheStrategy value) {
    return (AppRequestOptions) super.diskCacheStrategy(value);
  }

  @Override
  public RequestOptions downsample(DownsampleStrategy value) {
    return (AppRequestOptions) super.downsample(value);
  }

  @Override
  public RequestOptions error(int value) {
    return (AppRequestOptions) super.error(value);
  }

  /**
   * Locks through the parent and keeps the AppRequestOptions type.
   */
  @Override
  public RequestOptions lock() {
    return (AppRequestOptions) super.lock();
  }

  @Override
  public RequestOptions centerCrop() {
    return (AppRequestOptions) super.centerCrop();
  }

  @Override
  public RequestOptions centerInside() {
    return (AppRequestOptions) super.centerInside();
  }

  @Override
  public RequestOptions circleCrop() {
    return (AppRequestOptions) super.circleCrop();
  }

  @Override
  public RequestOptions override(int first, int second) {
    return (AppRequestOptions) super.override(first, second);
  }

  @Override
  public RequestOptions placeholder(int value) {
    return (AppRequestOptions) super.placeholder(value);
  }

  @Override
  public RequestOptions priority(Priority priority) {
    return (AppRequestOptions) super.priority(priority);
  }

  @Override
  public RequestOptions set(Option option, Object value) {
    return (AppRequestOptions) super.set(option, value);
  }

  @Override
  public RequestOptions signature(Key key) {
    return (AppRequestOptions) super.signature(key);
  }

  @Override
  public RequestOptions skipMemoryCache(boolean flag) {
    return (AppRequestOptions) super.skipMemoryCache(flag);
  }

  @Override
  public RequestOptions useAnimationPool(boolean flag) {
    return (AppRequestOptions) super.useAnimationPool(flag);
  }

  /**
   * Runs the same merge as apply, but it accepts BaseRequestOptions<?> and returns
   * AppRequestOptions, so the caller gets the typed result without a cast.
   */
  public AppRequestOptions applyOptions(BaseRequestOptions<?> options) {
    return (AppRequestOptions) super.apply(options);
  }
}
