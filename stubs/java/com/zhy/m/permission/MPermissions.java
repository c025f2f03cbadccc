// Stand-in for MPermissions (com.zhy:mpermission-api): asks for runtime permissions and routes the
// outcome to the target's "<class name>$$PermissionProxy".
package com.zhy.m.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class MPermissions {

    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        request(activity, activity, requestCode, permissions);
    }

    public static void requestPermissions(Fragment fragment, int requestCode, String... permissions) {
        request(fragment, fragment.getActivity(), requestCode, permissions);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        result(activity, requestCode, grantResults);
    }

    public static void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        result(fragment, requestCode, grantResults);
    }

    private static void request(Object target, Activity activity, int requestCode, String[] permissions) {
        List<String> denied = new ArrayList<>();
        boolean rationale = false;
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                denied.add(p);
                rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
            }
        }
        PermissionProxy<Object> proxy = proxy(target);
        // The rationale check is folded into the request here; in MPermissions it is a separate
        // shouldShowRequestPermissionRationale call and requestPermissions just asks for the
        // denied permissions.
        if (denied.isEmpty()) {
            proxy.grant(target, requestCode);
        } else if (rationale && proxy.needShowRationale(requestCode)) {
            proxy.rationale(target, requestCode);
        } else if (target instanceof Fragment) {
            ((Fragment) target).requestPermissions(denied.toArray(new String[0]), requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        }
    }

    private static void result(Object target, int requestCode, int[] grantResults) {
        // The base classes hand on every result, also that of a fragment to its host (which has no proxy).
        try {
            Class.forName(target.getClass().getName() + "$$PermissionProxy");
        } catch (ClassNotFoundException e) {
            return;
        }
        // An empty result array counts as denied here, unlike MPermissions, which reports denied
        // only when some result is not granted and so grants on an empty array.
        boolean granted = grantResults.length > 0;
        for (int r : grantResults) granted &= r == PackageManager.PERMISSION_GRANTED;
        PermissionProxy<Object> proxy = proxy(target);
        if (granted) proxy.grant(target, requestCode);
        else proxy.denied(target, requestCode);
    }

    @SuppressWarnings("unchecked")
    private static PermissionProxy<Object> proxy(Object target) {
        try {
            return (PermissionProxy<Object>) Class.forName(target.getClass().getName() + "$$PermissionProxy")
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("no PermissionProxy for " + target.getClass().getName(), e);
        }
    }
}
