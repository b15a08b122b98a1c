/*
 * Launches the pay screen with the lesson ids, the total amount and the one-to-one flag when the
 * advice around PayActivity.start proceeds.
 */
package app.mango.core.ui.callback;

import android.content.Context;
import android.content.Intent;

import org.aspectj.runtime.internal.AroundClosure;

import java.util.ArrayList;

import tech.welbetec.mango.ui.activity.PayActivity;

/**
 * The body of PayActivity.start, run by DebugLogAspect: state holds context, selectIds, allmoney
 * and is1to1.
 */
public class PayStartClosure extends AroundClosure {

    public PayStartClosure(Object[] state) {
        super(state);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object run(Object[] state) {
        // Reads the array given to run, whose name shadows the constructor's state: index 0 is the
        // context, 1 the lesson id list, 2 the amount and 3 the flag. A wrong type throws
        // ClassCastException, and a null flag throws NullPointerException.
        Context context = (Context) state[0];
        Intent intent = new Intent(context, PayActivity.class);
        intent.putStringArrayListExtra("LessonIDList", (ArrayList<String>) state[1]);
        intent.putExtra("allmoney", (String) state[2]);
        intent.putExtra("is1to1", (boolean) state[3]);
        context.startActivity(intent);
        return null;
    }
}
