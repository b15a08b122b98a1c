/*
 * Keeps one Application reference in a final field set by the constructor.
 */
package app.model;

import android.app.Application;

public final class ApplicationHolder {
    public final Application mApplication;

    public ApplicationHolder(Application application) {
        mApplication = application;
    }
}
