/*
 * Logs a user in with a phone number and an SMS code. The countdown view requests a code once the
 * phone field has 11 characters. The submit button, or the keyboard's done action on the code
 * field, checks both fields and posts the login. On success the returned token and user id become
 * global request params and are saved with MMKV, the saved signature is used to log into the
 * application's ticManager, and LoginDelayTask runs a second later; on failure LoginFailDelayTask
 * runs a second later.
 */
package tech.welbetec.mango.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.http.EasyConfig;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.PostRequest;
import com.hjq.widget.view.CountdownView;
import com.hjq.widget.view.SubmitButton;
import com.tencent.mmkv.MMKV;

import com.hjq.toast.ToastUtils;

import app.core.main.annotation.DebugLogAnnotation;
import app.core.main.annotation.SingleClickAnnotation;
import app.common.core.base.BaseActivity;
import app.core.main.helper.LoginVerifier;
import app.mango.common.http.model.UserInfo;
import app.request.CaptchaRequest;
import app.request.LoginRequest;
import app.model.ApiResponse;
import app.mango.common.other.LoginContract;
import app.mango.common.ui.activity.LoginCallback;
import app.mango.common.ui.activity.LoginDelayTask;
import app.mango.common.ui.activity.LoginFailDelayTask;
import app.mango.common.ui.activity.LoginInitTask;

import okhttp3.Call;

import tech.welbetec.mango.R;
import tech.welbetec.mango.app.AppApplication;

/**
 * 登录界面
 */
public final class LoginActivity extends BaseActivity implements LoginContract.LoginView, TextView.OnEditorActionListener {

    /**
     * 启动入口
     */
    @DebugLogAnnotation
    public static void start(Context context, String phone, String password) {
        // The password extra is later written into the SMS code field by initData.
        context.startActivity(new Intent(context, LoginActivity.class)
                .putExtra("phone", phone)
                .putExtra("password", password));
    }

    public ImageView logoView;
    public ViewGroup bodyLayout;
    public EditText phoneEdit;
    public EditText smsCodeEdit;
    public CountdownView countdownView;
    public SubmitButton submitButton;

    @Override
    public int getLayoutId() {
        return R.layout.login_activity;
    }

    @Override
    public void initView() {
        logoView = findViewById(R.id.iv_login_logo);
        bodyLayout = findViewById(R.id.ll_login_body);
        phoneEdit = findViewById(R.id.et_login_phone);
        smsCodeEdit = findViewById(R.id.et_sms_code);
        submitButton = findViewById(R.id.btn_login_commit);
        countdownView = findViewById(R.id.cv_login_countdown);

        // Both views route to onClick, which tells them apart by reference.
        setOnClickListener(countdownView, submitButton);

        smsCodeEdit.setOnEditorActionListener(this);

        // Hands both edits and the submit button to a LoginVerifier builder before building it.
        LoginVerifier.Builder builder = LoginVerifier.with(this);
        builder.views.add(phoneEdit);
        builder.views.add(smsCodeEdit);
        builder.mainView = submitButton;
        builder.build();
    }

    @Override
    public void initData() {
        // LoginInitTask receives this activity and runs 500 ms later; the two fields below are
        // filled at once, before it runs.
        postDelayed(new LoginInitTask(this), 500);
        // 自动填充手机号和密码
        phoneEdit.setText(getString("phone"));
        smsCodeEdit.setText(getString("password"));
    }

    @SingleClickAnnotation
    @Override
    public void onClick(View view) {
        // Only length is checked: any 11 characters pass, while an empty or shorter number shakes
        // the field and shows a toast without sending a request.
        if (view == countdownView) {
            // 判断手机号是否合法
            if (phoneEdit.getText().toString().length() != 11) {
                // 显示错误动画
                phoneEdit.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_anim));
                ToastUtils.show(R.string.common_phone_input_error);
                return;
            }

            GetRequest smsCodeRequestBuilder = new GetRequest(this);
            CaptchaRequest captchaRequest = new CaptchaRequest();
            captchaRequest.phone= phoneEdit.getText().toString();
            smsCodeRequestBuilder.api(captchaRequest);
            smsCodeRequestBuilder.request(new HttpCallback<ApiResponse<Object>>(this) {

                // The countdown also starts on failure, after the base callback's own failure
                // handling runs.
                @Override
                public void onFail(Exception e) {
                    super.onFail(e);
                    countdownView.start();
                }

                @Override
                public void onSucceed(ApiResponse<Object> result) {
                    ToastUtils.show(R.string.common_code_send_hint);
                    // 开始倒计时
                    countdownView.start();
                }
            });
        }

        // Both checks run before any request; each failure shakes its field, puts the button in
        // its error state for 3000 ms, shows a toast and returns. The code length must equal the
        // sms_code_length integer resource.
        if (view == submitButton) {
            // 判断手机号是否合法
            if (phoneEdit.getText().toString().length() != 11) {
                // 显示错误动画
                phoneEdit.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_anim));
                // 提交按钮复位
                submitButton.showError(3000);
                ToastUtils.show(R.string.common_phone_input_error);
                return;
            }

            // 判断验证码是否合法
            if (smsCodeEdit.getText().toString().length() != getResources().getInteger(R.integer.sms_code_length)) {
                // 显示错误动画
                smsCodeEdit.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_anim));
                // 提交按钮复位
                submitButton.showError(3000);
                ToastUtils.show(R.string.common_code_error_hint);
                return;
            }

            // Hides the keyboard for whichever view has focus before the request goes out.
            hideKeyboard(getCurrentFocus());

            PostRequest request= new PostRequest(this);
            LoginRequest loginRequest = new LoginRequest();
            loginRequest.phone= phoneEdit.getText().toString();
            loginRequest.captcha = smsCodeEdit.getText().toString();
            request.api(loginRequest);
            request.request(new HttpCallback<ApiResponse<UserInfo>>(this) {
                // Puts the button into its loading state when the request starts, unless it
                // already is.
                @Override
                public void onStart(Call call) {
                    // 提交按钮进入加载状态
                    if (!submitButton.isProgress()) {
                        submitButton.showProgress();
                    }
                }

                @Override
                public void onSucceed(ApiResponse<UserInfo> result) {
                        UserInfo data = result.data;
                        String id = data.id;
                        String utoken = data.utoken;
                        String txsign = data.txsign;
                        String phone = data.phone;
                        // 保存登录令牌
                        EasyConfig.getInstance().addParam("osType", "2");
                        // With osType set just above, utoken and uid are added to the shared
                        // EasyConfig params, so requests made after this carry them.
                        EasyConfig.getInstance().addParam("utoken", utoken);
                        EasyConfig.getInstance().addParam("uid", id);

                        // Saved under user_ keys in the default MMKV store so they outlast this
                        // activity; two of them are read back just below.
                        MMKV.defaultMMKV().encode("user_utoken",utoken);
                        MMKV.defaultMMKV().encode("user_uid",id);
                        MMKV.defaultMMKV().encode("user_txsign",txsign);
                        MMKV.defaultMMKV().encode("user_phone",phone);

                        // 登录即时通讯
                        MMKV mmkv = MMKV.defaultMMKV();
                        // The signature and phone are read back from MMKV rather than taken from
                        // data; the empty default means that with no saved signature no ticManager
                        // login is tried.
                        String userSig = mmkv.getString("user_txsign", "");
                        String userPhone = mmkv.getString("user_phone", "");
                        if (!userSig.isEmpty()) {
                            ((AppApplication) getApplication()).ticManager
                                    .login(userPhone, userSig, new LoginCallback(LoginActivity.this));
                        }

                        // 跳转到首页
                        postDelayed(new LoginDelayTask(LoginActivity.this), 1000);
                }

                // The base failure handling runs first, then the failure task runs 1000 ms later
                // with this activity.
                @Override
                public void onFail(Exception e) {
                    super.onFail(e);
                    // 执行登录失败的动画
                    postDelayed(new LoginFailDelayTask(LoginActivity.this), 1000);
                }

                // Left empty with no super call, so the base HttpCallback's onEnd does not run for
                // this request.
                @Override
                public void onEnd(Call call) {
                }
            });
        }
    }

    /**
     * Moves the form body and the logo up by the submit button's height over 300 ms while the logo
     * shrinks to 0.8 of its size; for a 120 px button both end at -120 px.
     */
    public void startLogoAnimation(int offset) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(bodyLayout,"translationY", 0f, - submitButton.getHeight());
        objectAnimator.setDuration(300);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.start();

        // Pivot at the bottom centre, so the logo shrinks toward its base while it rises.
        logoView.setPivotX(logoView.getWidth() / 2.0f);
        logoView.setPivotY(logoView.getHeight());
        AnimatorSet set=new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(logoView,"scaleX", 1f, 0.8f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(logoView,"scaleY", 1f, 0.8f);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(logoView,"translationY", 0f, - submitButton.getHeight());
        // The three logo animators start together and share the set's 300 ms duration.
        set.play(translationY).with(scaleX).with(scaleY);
        set.setDuration(300);
        set.start();
    }

    /**
     * {@link TextView.OnEditorActionListener}
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done on the code field submits through the same onClick path only while the button is
        // enabled; true consumes the action, false leaves the default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE && submitButton.isEnabled()) {
            onClick(submitButton);
            return true;
        }
        return false;
    }
}
