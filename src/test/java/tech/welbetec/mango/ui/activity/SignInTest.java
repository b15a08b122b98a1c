package tech.welbetec.mango.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tech.welbetec.mango.TestSupport.await;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.hjq.http.EasyConfig;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import tech.welbetec.mango.R;
import tech.welbetec.mango.TestSupport;

/** Start, sign-in and password reset. {@link #start} is README's start command. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignInTest {
    private static ApiServer api;
    private int screens;

    @BeforeClass
    public static void startApi() {
        api = TestSupport.startApi();
    }

    @AfterClass
    public static void stopApi() {
        api.stop();
    }

    /** Opens the activity the intent names, prints its name and saves it under target/screens/. */
    private Activity show(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        shadowOf(activity.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + ++screens + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + activity.getClass().getSimpleName() + ": " + file);
        return activity;
    }

    /** Waits for the activity to start another, and opens that one as the system would. */
    private Activity follow(Activity from) throws Exception {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return show(shadowOf(from).getNextStartedActivity());
    }

    private Activity launch() throws Exception {
        return show(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("tech.welbetec.mango", SplashActivity.class.getName()));
    }

    @Test
    public void start() throws Exception {
        assertTrue(follow(launch()) instanceof LoginActivity);
        MMKV.defaultMMKV().encode("user_uid", "u1");
        assertTrue(follow(launch()) instanceof HomeActivity);
        assertEquals("1.1.0", MMKV.defaultMMKV().getString("mango_version_name", ""));
    }

    @Test
    public void signIn() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.phoneEdit.setText("13800138000");
        login.countdownView.performClick();
        await(() -> api.captcha("13800138000") != null);
        login.smsCodeEdit.setText(api.captcha("13800138000"));
        login.submitButton.performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        String token = MMKV.defaultMMKV().getString("user_utoken", "");
        assertFalse(token.isEmpty());
        assertEquals(token, EasyConfig.getInstance().getParams().get("utoken"));
    }

    @Test
    public void passwordForgetToReset() {
        PasswordForgetActivity forget = Robolectric.setupActivity(PasswordForgetActivity.class);
        forget.mPhoneView.setText("13800138000");
        forget.mCodeView.setText("123456");
        forget.mCommitView.performClick();
        Intent intent = shadowOf(forget).getNextStartedActivity();
        assertEquals("123456", intent.getStringExtra("code"));
        assertTrue(forget.isFinishing());
        PasswordResetActivity reset = Robolectric.buildActivity(PasswordResetActivity.class, intent).setup().get();
        assertEquals("13800138000", reset.getString("phone"));
        reset.password1Edit.setText("secret1");
        reset.password2Edit.setText("secret2");
        reset.commitButton.performClick();
        assertEquals(reset.getString(R.string.common_password_input_unlike), ShadowToast.getTextOfLatestToast());
        long clicked = System.currentTimeMillis();
        await(() -> System.currentTimeMillis() - clicked > 1000);
        reset.password2Edit.setText("secret1");
        reset.commitButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        await(reset::isFinishing);
    }

    /** What sign-in rests on: the phone and code checks, a wrong code, and the dropped second click. */
    @Test
    public void checks() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.phoneEdit.setText("1390000");
        login.countdownView.performClick();
        assertNotNull(login.phoneEdit.getAnimation());
        assertEquals(login.getString(R.string.common_phone_input_error), ShadowToast.getTextOfLatestToast());
        login.phoneEdit.setText("13900000000");
        login.smsCodeEdit.setText("12");
        login.submitButton.performClick();
        assertEquals(login.getString(R.string.common_code_error_hint), ShadowToast.getTextOfLatestToast());
        login.smsCodeEdit.setText("123456");
        login.submitButton.performClick();
        await(login.submitButton::isProgress);
        await(() -> !login.submitButton.isProgress());
        assertNull(shadowOf(login).getNextStartedActivity());

        PasswordResetActivity reset = Robolectric.setupActivity(PasswordResetActivity.class);
        reset.password1Edit.setText("a");
        int toasts = ShadowToast.shownToastCount();
        reset.commitButton.performClick();
        reset.commitButton.performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }
}
