package view.gesture;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_POINTER_DOWN;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.MotionEvent;
import app.sdk.core.context.ReactContext;
import app.sdk.core.view.event.types.BaseEvent;
import app.sdk.core.view.event.types.PanEvent;
import app.sdk.core.view.event.types.PinchEvent;
import app.sdk.core.view.event.types.SwipeEvent;
import app.sdk.core.view.event.types.TouchEvent;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class PlainViewManagerTest {
    private final ReactContext context = new ReactContext(RuntimeEnvironment.getApplication());
    private final PlainViewManager manager = new PlainViewManager(context);
    private final List<BaseEvent> got = new ArrayList<>();
    private long time;

    private void listen(String... names) {
        manager.getEventManager().listeners.clear();
        got.clear();
        for (String name : names) {
            manager.getEventManager().listeners.put(name, got::add);
        }
    }

    /** Sends one event with a pointer at each (x, y) pair. */
    private boolean send(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        time += 10;
        return manager.getView().dispatchTouchEvent(
                MotionEvent.obtain(0, time, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void reportsTouchAndPanStepsInDp() {
        listen("touch", "pan");
        send(ACTION_DOWN, 10, 20);
        send(ACTION_MOVE, 40, 20);
        send(ACTION_MOVE, 50, 30);

        TouchEvent touch = (TouchEvent) got.get(0);
        assertEquals("start", touch.getState());
        assertEquals(5f, touch.getPosition().get("x"), 0);
        assertEquals(10f, touch.getPosition().get("y"), 0);
        PanEvent pan = (PanEvent) got.get(5);
        assertEquals("move", pan.getState());
        assertEquals(5f, pan.getTranslation().get("deltaX"), 0);
        assertEquals(5f, pan.getTranslation().get("deltaY"), 0);
        assertEquals(3, context.runtime.size());
        assertEquals("touch", context.runtime.get(2).get("type"));
    }

    @Test
    public void swipeDirectionPinchClampAndTapPassThrough() {
        listen("swipe");
        for (float[] x : new float[][] {{600, 300, 100}, {100, 400, 600}}) {
            send(ACTION_DOWN, x[0], 100);
            send(ACTION_MOVE, x[1], 100);
            send(ACTION_UP, x[2], 100);
        }
        assertEquals(2, ((SwipeEvent) got.get(0)).getDirection());
        assertEquals(1, ((SwipeEvent) got.get(1)).getDirection());

        listen("pinch");
        send(ACTION_DOWN, 0, 0);
        send(ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 0, 0, 1000, 0);
        send(ACTION_MOVE, 0, 0, 2000, 0);
        send(ACTION_MOVE, 0, 0, 14000, 0);
        send(ACTION_MOVE, 0, 0, 700, 0);
        assertEquals(5f, ((PinchEvent) got.get(got.size() - 2)).getScale(), 0);
        assertEquals(0.1f, ((PinchEvent) got.get(got.size() - 1)).getScale(), 0);

        listen("touch", "tap");
        assertFalse(send(ACTION_DOWN, 10, 10));
        assertEquals(1, got.size());
    }
}
