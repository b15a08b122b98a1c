/*
 * Builds the image library's disk cache in a given directory with a fixed size limit.
 */
package app.glide;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;

import java.io.File;

public final class DiskCacheFactory implements DiskCache.Factory {
  public final File cacheDirectory;

  public DiskCacheFactory(File cacheDirectory) {
    this.cacheDirectory = cacheDirectory;
  }

  @Override public DiskCache build() {
    // 500 * 1024 * 1024 = 524,288,000 bytes, which is well inside int range.
    return DiskLruCacheWrapper.create(cacheDirectory, 500 * 1024 * 1024);
  }
}
