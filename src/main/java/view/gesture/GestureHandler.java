/*
 * Turns raw touches on one managed view into touch, pan, swipe and pinch events for an event
 * manager, sending each kind only when a listener is registered under its name. The constructor
 * copies the context, event manager, view and id from the view manager, then has attachListeners
 * build two detectors and one touch listener on the main thread. Every touch passes through that
 * listener: it reports the view to the runtime, builds and sends touch and pan events, then feeds
 * the fling and scale detectors. It also stores lastEvent, which the pinch callback reads.
 */
package view.gesture;

import android.content.Context;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import app.sdk.core.context.ReactContext;
import app.sdk.core.dispatch.EventDispatcher;
import app.sdk.core.platform.util.EventUtils;
import app.sdk.core.view.event.EventManager;
import app.sdk.core.view.event.types.PanEvent;
import app.sdk.core.view.event.types.PinchEvent;
import app.sdk.core.view.event.types.SwipeEvent;
import app.sdk.core.view.event.types.TouchEvent;

import java.util.HashMap;
import java.util.Map;

public class GestureHandler {

    public String viewId;
    public Context context;
    public View view;
    public MotionEvent lastEvent;
    public ScaleGestureDetector pinchDetector;
    public GestureDetector swipeDetector;
    public ReactContext reactContext;
    public EventManager eventManager;

    public GestureHandler(BaseViewManager viewManager) {
        // With no view, no field is set and no listener is attached.
        if (viewManager.getView() != null) {
            this.reactContext = (ReactContext) viewManager.getContext();
            this.eventManager = viewManager.getEventManager();
            this.view = viewManager.getView();
            this.viewId = viewManager.getViewID();
            this.context = this.view.getContext();

            // Detectors and the touch listener are created on the UI thread. From another thread
            // they are posted to the view's queue, so they stay null until that runnable runs.
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                attachListeners();
            } else {
                this.view.post(this::attachListeners);
            }
        }
    }

    public final void attachListeners() {
        this.swipeDetector = new GestureDetector(this.context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (eventManager.listeners.containsKey("swipe")) {
                    SwipeEvent swipeEvent = new SwipeEvent();
                    swipeEvent.setTimestamp(System.currentTimeMillis());
                    swipeEvent.setType("swipe");
                    swipeEvent.setState(EventUtils.getTouchState(e2));
                    float x1 = e1.getX();
                    float x2 = e2.getX();
                    // The start point minus the end point, so a positive value means the finger
                    // moved left or up.
                    float deltaX = x1 - x2;

                    float y1 = e1.getY();
                    float y2 = e2.getY();
                    float deltaY = y1 - y2;

                    // Direction codes: 2 left, 1 right, 4 up, 8 down
                    if(deltaX > 120 && Math.abs(velocityX) > 0){
                        swipeEvent.setDirection(2);
                    } else if(Math.abs(deltaX) > 120 && Math.abs(velocityX) > 0){
                        swipeEvent.setDirection(1);
                    } else if(deltaY > 120 && Math.abs(velocityY) > 0){
                        swipeEvent.setDirection(4);
                    } else if(Math.abs(deltaY) > 120 && Math.abs(velocityY) > 0){
                        swipeEvent.setDirection(8);
                    }

                    eventManager.dispatchEvent("swipe", swipeEvent);
                    return true;
                } else
                    return false;
            }
        });

        this.pinchDetector = new ScaleGestureDetector(this.context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (eventManager.listeners.containsKey("pinch")) {
                    float scaleFactor = detector.getScaleFactor();
                    // Clamps the scale to 0.1–5.0, so 7.2 becomes 5.0, 0.05 becomes 0.1 and 1.1
                    // stays as it is.
                    scaleFactor = Math.max(0.1f, Math.min(scaleFactor, 5.0f));

                    PinchEvent pinchEvent = new PinchEvent();
                    pinchEvent.setTimestamp(System.currentTimeMillis());
                    pinchEvent.setType("pinch");
                    // lastEvent is set by the touch listener before it forwards the event to this
                    // detector, so it holds the event now being scaled.
                    pinchEvent.setState(EventUtils.getTouchState(lastEvent));
                    pinchEvent.setScale(scaleFactor);
                    eventManager.dispatchEvent("pinch", pinchEvent);
                    return true;
                } else
                    return false;
            }
        });

        this.view.setOnTouchListener(new View.OnTouchListener() {
            // Raw screen coordinates of the previous down or move, kept for each listener
            // instance.
            public float initialX = 0, initialY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Runs on every touch, whether or not any listener is registered.
                Map<String, Object> viewInfo = EventUtils.buildViewInfo("touch", GestureHandler.this.view, viewId);
                EventDispatcher.dispatch(reactContext.runtime, viewInfo);

                boolean consumed = false;
                lastEvent = event;

                TouchEvent touchEvent = null;
                if (eventManager.listeners.containsKey("touch")) {
                    touchEvent = new TouchEvent();
                    touchEvent.setTimestamp(System.currentTimeMillis());
                    touchEvent.setType("touch");
                    touchEvent.setState(EventUtils.getTouchState(event));
                    touchEvent.setPosition(EventUtils.getTouchPosition(v.getContext(), event));
                }

                PanEvent panEvent = null;
                if (eventManager.listeners.containsKey("pan")) {
                    panEvent = new PanEvent();
                    panEvent.setTimestamp(System.currentTimeMillis());
                    panEvent.setType("pan");
                    panEvent.setState(EventUtils.getTouchState(event));
                }

                // Only down and move change pan state. Up, cancel and other actions send the pan
                // event without a translation.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (panEvent != null) {
                            initialX = event.getRawX();
                            initialY = event.getRawY();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (panEvent != null) {
                            float deltaX = event.getRawX() - initialX;
                            float deltaY = event.getRawY() - initialY;
                            // Translation is reported in density-independent pixels
                            float density = context.getResources().getDisplayMetrics().density;
                            HashMap<String, Float> translation = new HashMap<>();
                            translation.put("deltaX", deltaX / density);
                            translation.put("deltaY", deltaY / density);
                            panEvent.setTranslation(translation);
                            initialX = event.getRawX();
                            initialY = event.getRawY();
                        }
                        break;
                }

                if (touchEvent != null) {
                    eventManager.dispatchEvent("touch", touchEvent);
                    consumed = true;
                }

                if (panEvent != null) {
                    eventManager.dispatchEvent("pan", panEvent);
                    consumed = true;
                }

                // Not consumed when tap or long-press listeners are registered
                if (eventManager.listeners.containsKey("tap") || eventManager.listeners.containsKey("longPress")) {
                    return false;
                }

                // Reached only when no tap or longPress listener exists, so swipe and pinch
                // detectors see nothing while either one is registered.
                if (eventManager.listeners.containsKey("swipe")) {
                    swipeDetector.onTouchEvent(event);
                    consumed = true;
                }

                if (eventManager.listeners.containsKey("pinch")) {
                    pinchDetector.onTouchEvent(event);
                    consumed = true;
                }
                // Returning false on a down event tells Android this listener does not want the
                // rest of that gesture.
                return consumed;
            }
        });
    }
}
