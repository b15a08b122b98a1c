package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.manager.RequestManagerRetriever;

import java.io.File;
import java.io.InputStream;
import java.util.Collections;
import java.util.Set;

import app.glide.AppRequestManager;
import app.glide.DiskCacheFactory;
import app.glide.OkHttpUrlLoader;
import okhttp3.OkHttpClient;

/**
 * The class Glide's annotation processor would generate for this app; Glide loads it by name.
 * Images are cached in image_cache and fetched through OkHttp; Glide.with(..) gives an AppRequestManager.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  public GeneratedAppGlideModuleImpl(Context context) {
  }

  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    builder.setDiskCache(new DiskCacheFactory(new File(context.getCacheDir(), "image_cache")));
  }

  @Override
  public void registerComponents(Context context, Glide glide, Registry registry) {
    registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(new OkHttpClient()));
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return false;
  }

  @Override
  Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }

  @Override
  RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    return AppRequestManager::new;
  }
}
