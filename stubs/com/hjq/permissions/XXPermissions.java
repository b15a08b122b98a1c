// Stand-in for the unserved permission library (com.hjq.permissions): the members the app calls.
package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Answers whether runtime permissions are granted. */
public final class XXPermissions {

    private XXPermissions() {
    }

    /** True when every permission given is granted. */
    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            // Every permission goes through checkSelfPermission here; XXPermissions checks special
            // ones, such as the overlay permission, by their own APIs.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
