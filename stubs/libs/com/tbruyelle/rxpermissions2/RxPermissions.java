// Stand-in for the runtime-permission helper. It shows no request dialog: it answers from the
// permission state Android already holds for the app (ContextCompat.checkSelfPermission), so a
// Robolectric test grants or denies with ShadowApplication.grantPermissions / denyPermissions.
// The rationale flag comes from ActivityCompat.shouldShowRequestPermissionRationale.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import io.reactivex.Observable;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** One answer for all the permissions: granted only if every one is. */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request/requestEach requires at least one input permission");
        }
        return Observable.fromCallable(() -> {
            boolean granted = true;
            boolean rationale = false;
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
                }
            }
            return new Permission(TextUtils.join(", ", permissions), granted, rationale);
        });
    }
}
