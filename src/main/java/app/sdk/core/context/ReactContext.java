package app.sdk.core.context;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The context views are created in, holding the runtime their events are dispatched to.
 */
public class ReactContext extends ContextWrapper {

    /** The view info handed to the runtime, in the order it came. */
    public final List<Map<String, Object>> runtime = new ArrayList<>();

    public ReactContext(Context base) {
        super(base);
    }
}
