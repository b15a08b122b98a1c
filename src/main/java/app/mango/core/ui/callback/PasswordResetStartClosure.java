package app.mango.core.ui.callback;

import android.content.Context;
import android.content.Intent;

import org.aspectj.runtime.internal.AroundClosure;

import tech.welbetec.mango.ui.activity.PasswordResetActivity;

/**
 * The body of PasswordResetActivity.start, run when its DebugLog advice proceeds: opens the reset
 * screen with the phone and code. State: context, phone, code, join point.
 */
public final class PasswordResetStartClosure extends AroundClosure {

    public PasswordResetStartClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The order is fixed: 0 context, 1 phone, 2 code, 3 join point. This reads the
        // constructor's state, not args.
        Context context = (Context) state[0];
        context.startActivity(new Intent(context, PasswordResetActivity.class)
                .putExtra("phone", (String) state[1])
                .putExtra("code", (String) state[2]));
        // Null, because start returns nothing.
        return null;
    }
}
