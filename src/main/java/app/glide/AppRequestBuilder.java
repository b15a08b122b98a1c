package app.glide;

import android.content.Context;

import d.d.a.h_2;
import d.d.a.k;
import d.d.a.l;
import d.d.a.p.v.c.m;

public class AppRequestBuilder<TranscodeType> extends k implements Cloneable {
  public AppRequestBuilder(d.d.a.c_2 glide, l requestManager,
                           Class transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * Overrides cast the parent result back so chained calls stay on AppRequestBuilder.
   */
  @Override
  public k F(d.d.a.t.e_2 value) {
    return (AppRequestBuilder) super.F(value);
  }

  @Override
  public k G(Integer value) {
    return (AppRequestBuilder) super.G(value);
  }

  @Override
  public k H(Object object) {
    return (AppRequestBuilder) J(object);
  }

  @Override
  public k I(String string) {
    return (AppRequestBuilder) J(string);
  }

  public AppRequestBuilder<TranscodeType> loadString(String string) {
    return (AppRequestBuilder) J(string);
  }

  /**
   * Routes a() to y_2 instead of the parent's a, so applying options takes the builder's path.
   */
  @Override
  public d.d.a.t.a_2 a(d.d.a.t.a_2 options) {
    return (AppRequestBuilder) super.y_2(options);
  }

  @Override
  public d.d.a.t.a_2 d(Class type) {
    return (AppRequestBuilder) super.d(type);
  }

  @Override
  public d.d.a.t.a_2 e(d.d.a.p.t.k value) {
    return (AppRequestBuilder) super.e(value);
  }

  @Override
  public d.d.a.t.a_2 f(m value) {
    return (AppRequestBuilder) super.f(value);
  }

  @Override
  public d.d.a.t.a_2 g(int value) {
    return (AppRequestBuilder) super.g(value);
  }

  /**
   * Sets t directly and returns this without delegating to the parent.
   */
  @Override
  public d.d.a.t.a_2 i() {
    t = true;
    return this;
  }

  @Override
  public d.d.a.t.a_2 j() {
    return (AppRequestBuilder) super.j();
  }

  @Override
  public d.d.a.t.a_2 k() {
    return (AppRequestBuilder) super.k();
  }

  @Override
  public d.d.a.t.a_2 l() {
    return (AppRequestBuilder) super.l();
  }

  @Override
  public d.d.a.t.a_2 n(int first, int second) {
    return (AppRequestBuilder) super.n(first, second);
  }

  @Override
  public d.d.a.t.a_2 o(int value) {
    return (AppRequestBuilder) super.o(value);
  }

  @Override
  public d.d.a.t.a_2 p(h_2 priority) {
    return (AppRequestBuilder) super.p(priority);
  }

  @Override
  public d.d.a.t.a_2 r(d.d.a.p.m option, Object value) {
    return (AppRequestBuilder) super.r(option, value);
  }

  @Override
  public d.d.a.t.a_2 s(d.d.a.p.k key) {
    return (AppRequestBuilder) super.s(key);
  }

  @Override
  public d.d.a.t.a_2 t(boolean flag) {
    return (AppRequestBuilder) super.t(flag);
  }

  @Override
  public d.d.a.t.a_2 w(boolean flag) {
    return (AppRequestBuilder) super.w(flag);
  }

  @Override
  public k x(d.d.a.t.e_2 value) {
    return (AppRequestBuilder) super.x(value);
  }

  @Override
  public k y_2(d.d.a.t.a_2 options) {
    return (AppRequestBuilder) super.y_2(options);
  }

  @Override
  public AppRequestBuilder<TranscodeType> c_5() {
    return (AppRequestBuilder) super.c_5();
  }

  /**
   * Typed alias for g, so callers avoid casting the result.
   */
  public AppRequestBuilder<TranscodeType> errorRes(int value) {
    return (AppRequestBuilder) super.g(value);
  }

  /**
   * Typed alias for o, so callers avoid casting the result.
   */
  public AppRequestBuilder<TranscodeType> placeholderRes(int value) {
    return (AppRequestBuilder) super.o(value);
  }

  /**
   * Delegates to c_5 so the copy keeps the AppRequestBuilder type.
   */
  @Override
  public Object clone() {
    return c_5();
  }
}
