// Stand-in for AndPermission (com.yanzhenjie.permission), which no registry serves: the members
// QvPermissionUtils calls, asking through Android's own permission API.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * AndPermission.with(context).runtime() starts a request; hasAlwaysDeniedPermission tells a
 * "don't ask again" refusal from a plain one.
 */
public final class AndPermission {

    private final Context mContext;

    private AndPermission(Context context) {
        mContext = context;
    }

    public static AndPermission with(Context context) {
        return new AndPermission(context);
    }

    public RuntimeRequest runtime() {
        return new RuntimeRequest(mContext);
    }

    /**
     * Whether one of the refused permissions may no longer be asked for: after a refusal the
     * system offers no rationale only when the user chose "don't ask again".
     */
    public static boolean hasAlwaysDeniedPermission(Context context, List<String> deniedPermissions) {
        Activity activity = findActivity(context);
        if (activity == null) {
            return false;
        }
        for (String permission : deniedPermissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
