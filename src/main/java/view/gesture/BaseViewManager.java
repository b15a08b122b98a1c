package view.gesture;

import android.content.Context;
import android.view.View;

import app.sdk.core.context.ReactContext;
import app.sdk.core.view.event.EventManager;

/**
 * Creates and holds one view, its event listeners and its layout node; onCreate attaches the
 * gesture handler.
 */
public abstract class BaseViewManager<T extends View> {

    private final ReactContext context;
    private final String viewID;
    private final LayoutNode yogaNode;
    private final EventManager eventManager = new EventManager();
    private T view;

    /** A null node gives the view a new one of its own. */
    public BaseViewManager(ReactContext context, String viewID, LayoutNode yogaNode) {
        this.context = context;
        this.viewID = viewID;
        // The field is final and never null, so getYogaNode never returns null even when the
        // caller passes none.
        this.yogaNode = yogaNode != null ? yogaNode : new LayoutNode();
    }

    public abstract T createViewInstance(Context reactContext);

    public void onCreate() {
        // The view is created before the GestureHandler is built, so the manager it is handed
        // already has a view. Until onCreate runs, getView() returns null.
        view = createViewInstance(context);
        new GestureHandler(this);
    }

    /**
     * This is null until onCreate has run.
     */
    public T getView() {
        return view;
    }

    public Context getContext() {
        return context;
    }

    public EventManager getEventManager() {
        return eventManager;
    }

    public String getViewID() {
        return viewID;
    }

    public LayoutNode getYogaNode() {
        return yogaNode;
    }

    /** The size a view takes in layout (the Yoga library needs a native library no host here loads). */
    public static class LayoutNode {

        public float width;
        public float height;

        public void setWidth(float width) {
            this.width = width;
        }

        public void setHeight(float height) {
            this.height = height;
        }
    }
}
