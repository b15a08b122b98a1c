/*
 * Passes a capture result back to the activity that launched the capture, and finishes that
 * activity either way.
 */
package app.common.core.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.hjq.base.BaseActivity;

import java.io.File;

/** The capture app's answer: the written file goes back with RESULT_OK, anything else as a cancel. */
public final class CameraResultCallback implements BaseActivity.OnActivityCallback {

    private final Activity activity;
    private final File file;

    public CameraResultCallback(Activity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onActivityResult(int resultCode, Intent data) {
        // A RESULT_OK whose file is not on disk still counts as a cancel, so the caller gets a
        // file only if it existed when checked.
        if (resultCode == Activity.RESULT_OK && file.exists()) {
            // The File goes into the extra as a Serializable under the key file.
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("file", file));
        } else {
            activity.setResult(Activity.RESULT_CANCELED);
        }
        activity.finish();
    }
}
