package app.glide;

import d.d.a.h_2;
import d.d.a.p.t.k;
import d.d.a.p.v.c.m;

// Request options whose chained calls keep returning this type. Used by AppRequestManager.
public final class AppRequestOptions extends d.d.a.t.f_2 implements Cloneable {
  /**
   * Each override repeats the parent call and casts, so callers chaining options keep the
   * AppRequestOptions type.
   */
  @Override
  public d.d.a.t.a_2 a(d.d.a.t.a_2 options) {
    return (AppRequestOptions) super.a(options);
  }

  @Override
  public d.d.a.t.a_2 b() {
    return (AppRequestOptions) super.b();
  }

  @Override
  public d.d.a.t.a_2 c_5() {
    return (AppRequestOptions) super.c_5();
  }

  /**
   * Delegates to c_5 rather than Object.clone, so copies go through the parent's own copy path.
   */
  @Override
  public Object clone() {
    return (AppRequestOptions) super.c_5();
  }

  @Override
  public d.d.a.t.a_2 d(Class type) {
    return (AppRequestOptions) super.d(type);
  }

  @Override
  public d.d.a.t.a_2 e(k value) {
    return (AppRequestOptions) super.e(value);
  }

  @Override
  public d.d.a.t.a_2 f(m value) {
    return (AppRequestOptions) super.f(value);
  }

  @Override
  public d.d.a.t.a_2 g(int value) {
    return (AppRequestOptions) super.g(value);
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
    return (AppRequestOptions) super.j();
  }

  @Override
  public d.d.a.t.a_2 k() {
    return (AppRequestOptions) super.k();
  }

  @Override
  public d.d.a.t.a_2 l() {
    return (AppRequestOptions) super.l();
  }

  @Override
  public d.d.a.t.a_2 n(int first, int second) {
    return (AppRequestOptions) super.n(first, second);
  }

  @Override
  public d.d.a.t.a_2 o(int value) {
    return (AppRequestOptions) super.o(value);
  }

  @Override
  public d.d.a.t.a_2 p(h_2 priority) {
    return (AppRequestOptions) super.p(priority);
  }

  @Override
  public d.d.a.t.a_2 r(d.d.a.p.m option, Object value) {
    return (AppRequestOptions) super.r(option, value);
  }

  @Override
  public d.d.a.t.a_2 s(d.d.a.p.k key) {
    return (AppRequestOptions) super.s(key);
  }

  @Override
  public d.d.a.t.a_2 t(boolean flag) {
    return (AppRequestOptions) super.t(flag);
  }

  @Override
  public d.d.a.t.a_2 w(boolean flag) {
    return (AppRequestOptions) super.w(flag);
  }

  /**
   * Typed entry point used by AppRequestManager when converting foreign options; accepts any
   * parameterised options.
   */
  public AppRequestOptions applyOptions(d.d.a.t.a_2<?> options) {
    return (AppRequestOptions) super.a(options);
  }
}
