/*
 * Hands out AppRequestBuilder instances and keeps its default options as AppRequestOptions.
 * Builders come from as, which the parent's asDrawable and asFile also go through, so the casts in
 * the other methods hold.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class AppRequestManager extends RequestManager {
  public AppRequestManager(Glide glide, Lifecycle lifecycle,
      RequestManagerTreeNode treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  public void setRequestOptions(RequestOptions requestOptions) {
    // Convert any other type of request options to AppRequestOptions if required.
    RequestOptions newOptions;
    // An AppRequestOptions is stored as given. Anything else, for example a plain RequestOptions
    // with centerCrop set, is copied into a fresh AppRequestOptions by applyOptions, and the copy
    // keeps centerCrop.
    if(requestOptions instanceof AppRequestOptions) {
      newOptions = requestOptions;
    } else {
      newOptions = new AppRequestOptions().applyOptions(requestOptions);
    }
    super.setRequestOptions(newOptions);
  }

  @Override
  public RequestBuilder as(Class resourceClass) {
    // This is the single place where this manager creates builders, so the builders it returns
    // have the runtime class AppRequestBuilder.
    return new AppRequestBuilder<>(glide, this, resourceClass, context);
  }

  @Override
  public RequestBuilder asDrawable() {
    return (AppRequestBuilder) super.asDrawable();
  }

  @Override
  public RequestBuilder asFile() {
    return (AppRequestBuilder) super.asFile();
  }

  /**
   * Both loads start from asDrawable(), then load the given id or string.
   */
  @Override
  public RequestBuilder load(Integer resourceId) {
    return (AppRequestBuilder) asDrawable().load(resourceId);
  }

  @Override
  public RequestBuilder load(String string) {
    return (AppRequestBuilder) asDrawable().load(string);
  }

  /**
   * Bitmap requests apply decodeTypeOf(Bitmap.class) on top of a fresh builder.
   */
  @Override
  public AppRequestBuilder<Bitmap> asBitmap() {
    return (AppRequestBuilder) as(Bitmap.class).apply(RequestOptions.decodeTypeOf(Bitmap.class));
  }

  /**
   * Same as load(String), but typed as AppRequestBuilder<Drawable>.
   */
  public AppRequestBuilder<Drawable> loadDrawable(String url) {
    return (AppRequestBuilder) asDrawable().load(url);
  }
}
