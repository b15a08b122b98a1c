package app.glide;

import java.io.File;

public final class DiskCacheFactory implements d.d.a.p.t.d0.a_2.a_3 {
  public final File cacheDirectory;

  public DiskCacheFactory(File cacheDirectory) {
    this.cacheDirectory = cacheDirectory;
  }

  @Override public d.d.a.p.t.d0.a_2 a() {
    // 500 * 1024 * 1024 is 524,288,000 bytes; the product stays well under int overflow.
    return new d.d.a.p.t.d0.e_2(cacheDirectory, 500 * 1024 * 1024);
  }
}
