package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import d.d.a.k;
import d.d.a.l;
import d.d.a.q.q;

public class AppRequestManager extends l {
  public AppRequestManager(d.d.a.c_2 glide, d.d.a.q.l lifecycle,
      q treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  /**
   * Options already of this type pass through unchanged; others are copied into a new
   * AppRequestOptions first.
   */
  @Override
  public void s(d.d.a.t.f_2 requestOptions) {
    // Convert any other type of request options to AppRequestOptions if required.
    d.d.a.t.f_2 newOptions;
    if(requestOptions instanceof AppRequestOptions) {
      newOptions = requestOptions;
    } else {
      newOptions = new AppRequestOptions().applyOptions(requestOptions);
    }
    super.s(newOptions);
  }

  /**
   * Every builder this manager creates is an AppRequestBuilder, which the casts in the methods
   * below rely on.
   */
  @Override
  public k j(Class resourceClass) {
    return new AppRequestBuilder<>(c_4, this, resourceClass, d_4);
  }

  @Override
  public k l() {
    return (AppRequestBuilder) super.l();
  }

  @Override
  public k m() {
    return (AppRequestBuilder) super.m();
  }

  /**
   * o and p both start from l(), then load the given id or string.
   */
  @Override
  public k o(Integer resourceId) {
    return (AppRequestBuilder) l().G(resourceId);
  }

  @Override
  public k p(String string) {
    return (AppRequestBuilder) l().I(string);
  }

  /**
   * Bitmap requests apply l.a on top of a fresh builder.
   */
  @Override
  public AppRequestBuilder<Bitmap> k() {
    return (AppRequestBuilder) j(Bitmap.class).y_2(l.a);
  }

  public AppRequestBuilder<Drawable> loadDrawable(String url) {
    return (AppRequestBuilder) l().I(url);
  }
}
