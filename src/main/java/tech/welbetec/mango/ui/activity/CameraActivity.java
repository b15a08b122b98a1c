/*
 * Captures a photo or video with a system capture app into a timestamped file. start() creates the
 * file name, passes it with the "video" flag to this activity, and on the result calls
 * onCaptured(file) only when the code is RESULT_OK and the file exists, otherwise onCancel.
 * initData checks both permissions and that some app handles the capture intent. It then turns the
 * file into a Uri and launches the capture with a CameraResultCallback holding the file. The
 * layout id is 0 and no views are set up.
 */
package tech.welbetec.mango.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;

import app.core.main.annotation.DebugLogAnnotation;
import app.common.core.annotation.PermissionAnnotation;
import app.common.core.base.BaseActivity;
import app.common.core.ui.activity.CameraResultCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import tech.welbetec.mango.R;

public final class CameraActivity extends BaseActivity {

    @DebugLogAnnotation
    @PermissionAnnotation({"android.permission.MANAGE_EXTERNAL_STORAGE", "android.permission.CAMERA"})
    public static void start(com.hjq.base.BaseActivity activity, boolean video, OnCameraListener listener) {
        // The callback reads the file back from the returned data; a null data intent, a non-OK
        // code or a file that was never written all count as a cancel.
        activity.startActivityForResult(new Intent(activity, CameraActivity.class).putExtra("video", video).putExtra("file", createFile(activity, video)), (resultCode, data) -> {
            File file = data == null ? null : (File) data.getSerializableExtra("file");
            if (resultCode != RESULT_OK || file == null || !file.exists()) {
                // A null listener is allowed; both outcomes are then dropped.
                if (listener != null) {
                    listener.onCancel();
                }
                return;
            }
            if (listener != null) {
                listener.onCaptured(file);
            }
        });
    }

    /** The target file: an image or video file in the app's external pictures or movies directory, named by time. */
    private static File createFile(Context context, boolean video) {
        // The name has second resolution with Locale.US digits, so a photo taken at 14:05:09 gets
        // a name ending in _140509.jpg; two captures in the same second get the same name.
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return video ?
                new File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "VID_" + name + ".mp4") :
                new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + name + ".jpg");
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        Bundle bundle = getBundle();
        // A missing bundle or missing flag means photo mode.
        boolean video = bundle != null && bundle.getBoolean("video", false);
        Intent intent = video ?
                new Intent(MediaStore.ACTION_VIDEO_CAPTURE) :
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If either permission is not granted or no installed app handles the intent, a toast is
        // shown and the activity finishes without setting a result.
        if (!XXPermissions.isGranted(this, new String[]{"android.permission.MANAGE_EXTERNAL_STORAGE", "android.permission.CAMERA"}) ||
                intent.resolveActivity(getPackageManager()) == null) {
            ToastUtils.show(R.string.camera_launch_fail);
            finish();
            return;
        }
        // The file comes from the "file" extra set in start(); without it the activity reports
        // RESULT_CANCELED.
        File file = (File)getSerializable("file");
        if (file == null) {
            ToastUtils.show(R.string.camera_image_error);
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // 在 Android 7.0 以上通过 FileProvider 来获取 Uri，并授予 Uri 读取权限
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                FileProvider.getUriForFile(this, "tech.welbetec.mango.provider", file) :
                Uri.fromFile(file);
        // The read grant travels with the Uri given as EXTRA_OUTPUT, the location the capture app
        // is asked to write to.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, new CameraResultCallback(this, file));
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Receives the outcome of start(): onCaptured with an existing file on success, onCancel in
     * every other case.
     */
    public interface OnCameraListener {

        void onCancel();

        void onCaptured(File file);
    }
}
