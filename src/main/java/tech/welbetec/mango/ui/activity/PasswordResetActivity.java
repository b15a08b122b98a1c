/*
 * Runs the password-reset screen, where the user types a new password twice and commits it. The
 * static start method does not launch anything itself: it packs its arguments and a join point
 * into a PasswordResetStartClosure and hands that to DebugLogAspect's around advice. onClick
 * carries a click throttle that reads and writes the last time and tag held by the
 * SingleClickAspect singleton, so repeated clicks are measured against state shared with other
 * throttled handlers. When the two inputs match, a timed HintDialog is shown with a
 * PasswordResetDismissListener. The Done key on the second field feeds into the same onClick path.
 */
package tech.welbetec.mango.ui.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.reflect.Factory;

import app.core.main.annotation.DebugLogAnnotation;
import app.core.main.annotation.SingleClickAnnotation;
import app.common.core.base.BaseActivity;
import app.core.main.helper.LoginVerifier;
import app.mango.core.ui.callback.PasswordResetDismissListener;
import app.mango.core.ui.callback.PasswordResetStartClosure;

import java.lang.annotation.Annotation;

import tech.welbetec.mango.R;
import tech.welbetec.mango.aop.DebugLogAspect;
import tech.welbetec.mango.aop.SingleClickAspect;
import tech.welbetec.mango.ui.dialog.HintDialog;
import timber.log.Timber;
import support.base.view.keyboard.KeyboardUtils;

public final class PasswordResetActivity extends BaseActivity
        implements TextView.OnEditorActionListener {

    /**
     * Filled by reflection on the first call to start or onClick and reused afterwards, so
     * getDeclaredMethod runs only while the cache is still null.
     */
    public static Annotation startAnnotation;
    public static Annotation clickAnnotation;
    /**
     * Built once in the static block below, and describes the start and onClick signatures to each
     * join point made from them.
     */
    public static final JoinPoint.StaticPart startJoinPoint;
    public static final JoinPoint.StaticPart clickJoinPoint;

    static {
        Factory factory = new Factory("PasswordResetActivity.java", PasswordResetActivity.class);
        startJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "start", "tech.welbetec.mango.ui.activity.PasswordResetActivity",
                "android.content.Context:java.lang.String:java.lang.String", "context:phone:code", "", "void"), 37);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "tech.welbetec.mango.ui.activity.PasswordResetActivity", "android.view.View", "view",
                "", "void"), 86);
    }

    @DebugLogAnnotation
    public static void start(Context context, String phone, String code) {
        try {
        JoinPoint.StaticPart staticPart = PasswordResetActivity.startJoinPoint;
        Object[] args = {context, phone, code};
        JoinPoint joinPoint = Factory.makeJP(staticPart, null, null, args);
        DebugLogAspect aspect = DebugLogAspect.aspectOf();
        Object[] closureState = {context, phone, code, joinPoint};
        // The closure state holds the three arguments followed by the join point, in the same
        // order as the start parameters.
        ProceedingJoinPoint proceedingJoinPoint = new PasswordResetStartClosure(closureState).linkClosureAndJoinPoint(65536);
        Annotation annotation = PasswordResetActivity.startAnnotation;
        if (annotation == null) {
            annotation = PasswordResetActivity.class.getDeclaredMethod("start", Context.class, String.class, String.class)
                    .getAnnotation(DebugLogAnnotation.class);
            PasswordResetActivity.startAnnotation = annotation;
        }
        aspect.aroundJoinPoint(proceedingJoinPoint, (DebugLogAnnotation) annotation);
        } catch (Throwable throwable) {
            // Reflection failures such as NoSuchMethodException, and anything the advice throws,
            // escape unchanged instead of being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    public EditText password1Edit;
    public EditText password2Edit;

    public Button commitButton;

    @Override
    public int getLayoutId() {
        return R.layout.password_reset_activity;
    }

    @Override
    public void initView() {
        password1Edit = findViewById(R.id.et_password_reset_password1);
        password2Edit = findViewById(R.id.et_password_reset_password2);
        commitButton = findViewById(R.id.btn_password_reset_commit);
        setOnClickListener(commitButton);
        password2Edit.setOnEditorActionListener(this);

        // The builder is filled only after findViewById, so it gets the real input views and the
        // commit button rather than nulls.
        LoginVerifier.Builder verifierBuilder = LoginVerifier.with(this);
        verifierBuilder.views.add(password1Edit);
        verifierBuilder.views.add(password2Edit);
        verifierBuilder.mainView = commitButton;
        verifierBuilder.build();
    }

    @Override
    public void initData() {
        getString("phone");
        getString("code");

    }

    @SingleClickAnnotation
    @Override
    public void onClick(View view) {
        try {
            // The activity is passed as both this and target, and the clicked view is the only
            // argument, so the tag built below names that view.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = PasswordResetActivity.clickAnnotation;
            if (annotation == null) {
                annotation = PasswordResetActivity.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClickAnnotation.class);
                PasswordResetActivity.clickAnnotation = annotation;
            }
            SingleClickAnnotation singleClick = (SingleClickAnnotation) annotation;
            Signature signature = (CodeSignature) proceedingJoinPoint.getSignature();
            String className = signature.getDeclaringType().getName();
            String methodName = signature.getName();
            // Build a tag of the form "Class.method(arg1, arg2, ...)"
            StringBuilder builder = new StringBuilder(className + "." + methodName);
            builder.append("(");
            Object[] parameters = proceedingJoinPoint.getArgs();
            for (int index = 0; index < parameters.length; index++) {
                Object parameter = parameters[index];
                if (index != 0) {
                    builder.append(", ");
                }
                builder.append(parameter);
            }
            // For example, "tech.welbetec.mango.ui.activity.PasswordResetActivity.onClick(" followed
            // by the view's string form and ")". A null argument prints as "null".
            String tag = builder.append(")").toString();
            long currentTimeMillis = System.currentTimeMillis();
            // A click is dropped when it comes sooner than singleClick.value() after the last
            // accepted click and its tag matches the last tag. With a value of 1000 and a last
            // click at 5000, a same-tag click at 5600 is dropped (600 < 1000), while one at 6200
            // passes (1200 is not < 1000). A click with a different tag always passes.
            if (currentTimeMillis
                    - SingleClickAspect.ajc$inlineAccessFieldGet$tech_welbetec_mango_aop_SingleClickAspect$tech_welbetec_mango_aop_SingleClickAspect$mLastTime(aspect)
                    < singleClick.value()
                    && tag.equals(SingleClickAspect.ajc$inlineAccessFieldGet$tech_welbetec_mango_aop_SingleClickAspect$tech_welbetec_mango_aop_SingleClickAspect$mLastTag(aspect))) {
                // Sets the tag used by the next Timber log call, so the dropped-click message is
                // filed under SingleClick.
                Timber.tag("SingleClick");
                Object[] logArgs = {singleClick.value(), tag};
                Timber.i("%s \u6beb\u79d2\u5185\u53d1\u751f\u5feb\u901f\u70b9\u51fb\uff1a%s", logArgs);
            } else {
                // Time and tag are stored only for accepted clicks, so in a rapid burst each click
                // is timed from the last one let through, not from the one just dropped.
                SingleClickAspect.ajc$inlineAccessFieldSet$tech_welbetec_mango_aop_SingleClickAspect$tech_welbetec_mango_aop_SingleClickAspect$mLastTime(aspect,
                        currentTimeMillis);
                SingleClickAspect.ajc$inlineAccessFieldSet$tech_welbetec_mango_aop_SingleClickAspect$tech_welbetec_mango_aop_SingleClickAspect$mLastTag(aspect,
                        tag);
                // The commit button is the only view this handler acts on; other views still
                // update the throttle state above.
                if (view == commitButton) {
                    // 判断两次输入的密码是否一样
                    if (!password1Edit.getText().toString().equals(password2Edit.getText().toString())) {
                        // Both fields get their own loaded animation instance, so they shake at
                        // the same time.
                        password1Edit.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_anim));
                        password2Edit.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_anim));
                        // 提示框
                        ToastUtils.show(R.string.common_password_input_unlike);
                    } else {
                        hideKeyboard(getCurrentFocus());
                        HintDialog.Builder dialogBuilder = new HintDialog.Builder(this);
                        dialogBuilder.iconView.setImageResource(R.drawable.finish_ic);
                        String message = dialogBuilder.getContext().getString(R.string.password_reset_success);
                        dialogBuilder.messageView.setText(message);
                        dialogBuilder.duration = 2000;
                        // The listener receives the activity, so it can act on the screen once the
                        // dialog goes away after its set duration.
                        PasswordResetDismissListener dismissListener = new PasswordResetDismissListener(this);
                        dialogBuilder.dismissListeners.add(dismissListener);
                        dialogBuilder.show();
                    }
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void hideKeyboard(View view) {
        KeyboardUtils.hideKeyboard(this, view);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done only submits while the commit button is enabled, and it goes through onClick, so
        // the throttle applies here too. Returning true consumes the action; false leaves the
        // default IME handling in place.
        if (actionId == EditorInfo.IME_ACTION_DONE && commitButton.isEnabled()) {
            onClick(commitButton);
            return true;
        }
        return false;
    }

    /**
     * Title-bar right and title clicks are deliberately ignored on this screen.
     */
    @Override
    public void onRightClick(View view) {}

    @Override
    public void onTitleClick(View view) {}

    @Override
    public void showKeyboard(View view) {
        KeyboardUtils.showKeyboard(this, view);
    }

    @Override
    public void toggleSoftInput(View view) {
        KeyboardUtils.toggleSoftInput(this, view);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics erase the cast to T, so a checked throwable is rethrown without being declared.
        // The RuntimeException return type lets callers write throw sneakyThrow(...) so the
        // compiler sees the branch end.
        throw (T) thrown;
    }

}
