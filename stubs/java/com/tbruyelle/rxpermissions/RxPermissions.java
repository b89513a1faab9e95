// Stand-in for RxPermissions 0.9.x (RxJava 1 API, not served by any registry): only the members this app calls.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import rx.Observable;

/** Runtime-permission helper answering through RxJava 1 observables. */
public class RxPermissions {

    private static RxPermissions sSingleton;

    private final Context mCtx;

    public static synchronized RxPermissions getInstance(Context ctx) {
        if (sSingleton == null) {
            sSingleton = new RxPermissions(ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx);
        }
        return sSingleton;
    }

    RxPermissions(Context ctx) {
        mCtx = ctx;
    }

    /**
     * Emits whether the system would show its rationale for at least one of the permissions
     * (false once the user chose "don't ask again", or below Android 6).
     */
    public Observable<Boolean> shouldShowRequestPermissionRationale(Activity activity, String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || activity == null) {
            return Observable.just(false);
        }
        for (String p : permissions) {
            if (!isGranted(p) && activity.shouldShowRequestPermissionRationale(p)) {
                return Observable.just(true);
            }
        }
        return Observable.just(false);
    }

    /** Whether the permission is granted (always true below Android 6). */
    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || mCtx.checkSelfPermission(permission) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }
}
