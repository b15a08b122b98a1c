/*
 * Collects a phone number and an SMS code for password recovery, and once both pass the length
 * checks it opens PasswordResetActivity with them and closes itself. initView routes taps on the
 * countdown and commit views to onClick, routes the code field's editor actions to onEditorAction,
 * and registers both fields and the commit button with a LoginVerifier builder. onClick branches
 * on the tapped view. The countdown view checks the phone and starts its timer, and the commit
 * button checks the phone and then the code. onEditorAction lets the keyboard's Done key follow
 * the commit path.
 */
package tech.welbetec.mango.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.hjq.widget.view.CountdownView;

import app.core.main.annotation.SingleClickAnnotation;
import app.common.core.base.BaseActivity;
import app.core.main.helper.LoginVerifier;

import tech.welbetec.mango.R;

/**
 *忘记密码
 */
public final class PasswordForgetActivity extends BaseActivity
        implements TextView.OnEditorActionListener {

    public EditText mPhoneView;
    public EditText mCodeView;
    public CountdownView mCountdownView;
    public Button mCommitView;

    @Override
    public int getLayoutId() {
        return R.layout.password_forget_activity;
    }

    @Override
    public void initView() {
        mPhoneView = findViewById(R.id.et_password_forget_phone);
        mCodeView = findViewById(R.id.et_password_forget_code);
        mCountdownView = findViewById(R.id.cv_password_forget_countdown);
        mCommitView = findViewById(R.id.btn_password_forget_commit);
        // Both the countdown view and the commit button share onClick below, which tells them
        // apart by identity.
        setOnClickListener(mCountdownView, mCommitView);
        // Lets the keyboard action on the code field reach onEditorAction.
        mCodeView.setOnEditorActionListener(this);
        LoginVerifier.Builder builder = LoginVerifier.with(this);
        builder.views.add(mPhoneView);
        builder.views.add(mCodeView);
        // The commit button is set as the builder's main view, and the two inputs are added as its
        // views before build().
        builder.mainView = mCommitView;
        builder.build();
    }

    @Override
    public void initData() {
    }

    @Override
    @SingleClickAnnotation
    public void onClick(View view) {
        if (view == mCountdownView) {
            // 获取验证码
            if (mPhoneView.getText().toString().length() != 11) {
                // Any entry not exactly 11 characters long, for example 10, shakes the phone
                // field, shows the error toast and returns before the countdown starts.
                mPhoneView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_anim));
                ToastUtils.show(R.string.common_phone_input_error);
                return;
            }
            ToastUtils.show(R.string.common_code_send_hint);
            // Reached only with an 11-character phone entry. The countdown view starts right after
            // the send hint is shown.
            mCountdownView.start();
        } else if (view == mCommitView) {

            // The commit path repeats the phone check because it can be reached without tapping
            // the countdown first.
            if (mPhoneView.getText().toString().length() != 11) {
                mPhoneView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_anim));
                ToastUtils.show(R.string.common_phone_input_error);
                return;
            }

            // The required code length comes from the sms_code_length integer resource, so
            // changing that resource changes this check.
            if (mCodeView.getText().toString().length() != getResources().getInteger(R.integer.sms_code_length)) {
                mCodeView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_anim));
                ToastUtils.show(R.string.common_code_error_hint);
                return;
            }

            // 跳转到重置密码界面
            PasswordResetActivity.start(getActivity(), mPhoneView.getText().toString(), mCodeView.getText().toString());
            // 不保留当前界面
            finish();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action is handled, and only while the commit button is enabled. Otherwise
        // false lets the system handle the key as usual.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (mCommitView.isEnabled()) {
                // 触发 Button 的点击事件
                onClick(mCommitView);
                // Returning true marks the Done action as consumed once the commit path has run.
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }
}
