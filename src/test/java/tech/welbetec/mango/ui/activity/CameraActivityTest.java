/*
 * Tests CameraActivity.start from a Host activity. The camera screen it opens checks permissions
 * and a capture app, then launches ACTION_IMAGE_CAPTURE or ACTION_VIDEO_CAPTURE. It reports a file
 * or a cancel through OnCameraListener, which the test records in heard. Robolectric's package
 * manager is given a capture app and permissions as each case needs. Results are passed back by
 * hand, first from the capture app to the camera screen, then from the camera screen to the host.
 */
package tech.welbetec.mango.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.MediaStore;
import androidx.core.content.FileProvider;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import tech.welbetec.mango.R;
import tech.welbetec.mango.app.FoundationTest.Host;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    /**
     * Listener calls are appended here: the captured file's path, or "cancel".
     */
    private final StringBuilder heard = new StringBuilder();
    private Host host;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps its roots for the process; each Robolectric test has its own storage dir.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The private static cache is reached by reflection and cleared, so FileProvider reads its
        // roots again for this test's storage directory.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    private static void captureApp(String action) {
        // A made-up capture activity; registering it with a filter lets an implicit intent for the
        // given action resolve.
        ComponentName app = new ComponentName("com.example.camera", "com.example.camera.Capture");
        IntentFilter filter = new IntentFilter(action);
        // Implicit activity intents only resolve to filters that include the default category.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    private static void grant() {
        // Grants the camera and storage permissions the camera screen checks before launching.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    /** Starts the job from the host; returns the camera screen it opened. */
    private CameraActivity start(boolean video) {
        CameraActivity.start(host, video, new CameraActivity.OnCameraListener() {
            @Override public void onCancel() { heard.append("cancel"); }
            @Override public void onCaptured(File file) { heard.append(file.getPath()); }
        });
        // The host's next started intent is the camera screen; building the activity from it runs
        // the screen's launch logic during setup.
        Intent screen = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(CameraActivity.class, screen).setup().get();
    }

    /** The capture app answers; the camera screen's result goes back to the host. */
    private void answer(CameraActivity camera, int resultCode) {
        // Answers the capture intent the camera screen started, with no data intent, as a capture
        // app that saved to EXTRA_OUTPUT would.
        shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivity(), resultCode, null);
        // The camera screen finishes as soon as it has the capture result.
        assertTrue(camera.isFinishing());
        // The camera screen's result code and intent are handed back as the result of the host's
        // original request.
        shadowOf(host).receiveResult(camera.getIntent(),
                shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    @Test
    public void capturesPhotoIntoFile() throws Exception {
        captureApp(MediaStore.ACTION_IMAGE_CAPTURE);
        grant();
        CameraActivity camera = start(false);
        Intent capture = shadowOf(camera).peekNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // Writes through the content URI the screen put in EXTRA_OUTPUT, as a capture app would.
        try (OutputStream out = camera.getContentResolver().openOutputStream(
                (Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write("photo".getBytes());
        }
        answer(camera, Activity.RESULT_OK);
        // The file given to onCaptured holds the bytes written through the URI, so the URI and the
        // file point to the same place.
        assertEquals("photo", new String(Files.readAllBytes(new File(heard.toString()).toPath())));
    }

    @Test
    public void launchFailsOrCancels() {
        // An image app is registered, but no permission has been granted yet.
        captureApp(MediaStore.ACTION_IMAGE_CAPTURE);
        assertTrue(start(false).isFinishing()); // permission missing
        assertEquals(host.getString(R.string.camera_launch_fail), ShadowToast.getTextOfLatestToast());
        grant();
        // Cleared so the next check cannot pass on the earlier toast.
        ShadowToast.reset();
        assertTrue(start(true).isFinishing()); // no app takes video
        assertEquals(host.getString(R.string.camera_launch_fail), ShadowToast.getTextOfLatestToast());
        // Once a video app is registered, the video launch succeeds.
        captureApp(MediaStore.ACTION_VIDEO_CAPTURE);
        CameraActivity camera = start(true);
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, shadowOf(camera).peekNextStartedActivity().getAction());
        // A cancelled capture reaches onCancel instead of onCaptured.
        answer(camera, Activity.RESULT_CANCELED);
        assertEquals("cancel", heard.toString());
    }
}
