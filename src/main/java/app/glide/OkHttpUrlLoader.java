/*
 * Connects GlideUrl models to OkHttp downloads. Factory holds a Call.Factory, build creates a
 * loader with it, and buildLoadData creates one OkHttpStreamFetcher per load.
 */
package app.glide;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.Call;

public final class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {
  public final Call.Factory callFactory;

  /**
   * Private, so instances come only from Factory.build.
   */
  private OkHttpUrlLoader(Call.Factory callFactory) {
    this.callFactory = callFactory;
  }

  @Override
  public ModelLoader.LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
    // The model itself serves as the source key; width, height and options are not used.
    return new ModelLoader.LoadData<>(model, new OkHttpStreamFetcher(callFactory, model));
  }

  @Override
  public boolean handles(GlideUrl glideUrl) {
    // Accepts every GlideUrl.
    return true;
  }

  /**
   * Each build call builds a new loader sharing the same call factory.
   */
  public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
    public final Call.Factory callFactory;

    public Factory(Call.Factory callFactory) {
      this.callFactory = callFactory;
    }

    @Override
    public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
      return new OkHttpUrlLoader(callFactory);
    }

    /**
     * The shared call factory is left untouched.
     */
    @Override
    public void teardown() {
      // Do nothing.
    }
  }
}
