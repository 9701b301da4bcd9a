// Stand-in for MPermissions (com.zhy.m.permission): asks the framework for runtime permissions and hands the result
// to the activity's committed X$$PermissionProxy class (grant or denied for the request code).
package com.zhy.m.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class MPermissions {

    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        boolean all = true;
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                all = false;
            }
        }
        if (all) {
            proxy(activity).grant(activity, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        boolean all = grantResults.length > 0;
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) {
                all = false;
            }
        }
        if (all) {
            proxy(activity).grant(activity, requestCode);
        } else {
            proxy(activity).denied(activity, requestCode);
        }
    }

    @SuppressWarnings("unchecked")
    private static PermissionProxy<Object> proxy(Activity activity) {
        try {
            return (PermissionProxy<Object>) Class.forName(activity.getClass().getName() + "$$PermissionProxy").newInstance();
        } catch (Exception e) {
            throw new RuntimeException("no PermissionProxy for " + activity.getClass().getName(), e);
        }
    }
}
