package app.glide;

import d.d.a.p.n;
import d.d.a.p.u.g_2;
import d.d.a.p.u.m;
import d.d.a.p.u.q;

import java.io.InputStream;

import okhttp3.Call;

public final class OkHttpUrlLoader implements m<g_2, InputStream> {
  public final Call.Factory callFactory;

  private OkHttpUrlLoader(Call.Factory callFactory) {
    this.callFactory = callFactory;
  }

  /**
   * Width, height and options are not used; every model gets a fresh fetcher.
   */
  @Override
  public m.a_2<InputStream> a(g_2 model, int width, int height, n options) {
    return new m.a_2<>(model, new OkHttpStreamFetcher(callFactory, model));
  }

  /**
   * Accepts every model of this type.
   */
  @Override
  public boolean b(g_2 glideUrl) {
    return true;
  }

  /**
   * Each b call builds a new loader sharing the same call factory.
   */
  public static class Factory implements d.d.a.p.u.n<g_2, InputStream> {
    public final Call.Factory callFactory;

    public Factory(Call.Factory callFactory) {
      this.callFactory = callFactory;
    }

    @Override
    public m<g_2, InputStream> b(q multiFactory) {
      return new OkHttpUrlLoader(callFactory);
    }

    @Override
    public void c() {
      // Do nothing.
    }
  }
}
