package app.client.core.ui.activity;

import com.bumptech.glide.Glide;

import app.client.core.other.CacheDataManager;
import tech.welbetec.mango.ui.activity.SettingActivity;

/**
 * Runs on the pool: clears Glide's disk cache and the cache directories, then shows the new cache
 * size on the settings screen.
 */
public final class ClearCacheTask implements Runnable {

    private final SettingActivity activity;

    public ClearCacheTask(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Glide only allows clearDiskCache off the main thread, which is why this is a pool task.
        Glide.get(activity).clearDiskCache();
        CacheDataManager.clearAllCache(activity);
        // initData refreshes the shown size, so it goes back to the UI thread.
        activity.runOnUiThread(activity::initData);
    }
}
