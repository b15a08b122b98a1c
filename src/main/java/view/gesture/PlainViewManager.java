/*
 * Supplies a bare View whose layout node has zero width and height, set both at construction and
 * in onCreate.
 */
package view.gesture;

import android.content.Context;
import android.view.View;

import app.sdk.core.context.ReactContext;

public class PlainViewManager extends BaseViewManager<View> {
    
    public PlainViewManager(ReactContext reactContext) {
        super(reactContext, null, null);
        // Runs the base onCreate rather than the override, then applies the zero size itself.
        super.onCreate();
        getYogaNode().setWidth(0.0f);
        getYogaNode().setHeight(0.0f);
    }

    @Override
    public View createViewInstance(Context reactContext) {
        return new View(reactContext);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getYogaNode().setWidth(0.0f);
        getYogaNode().setHeight(0.0f);
    }
}
