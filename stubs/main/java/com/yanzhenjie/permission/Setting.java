// Stand-in for AndPermission (com.yanzhenjie.permission), which no registry serves: the members
// QvPermissionUtils calls, asking through Android's own permission API.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the app's page in the system settings, where the user can grant what was refused;
 * onComeback hears when the user returns.
 */
public class Setting {

    public interface Action {
        void onAction();
    }

    private final Context mContext;
    private Action mComeback;

    Setting(Context context) {
        mContext = context;
    }

    public Setting onComeback(Action comeback) {
        mComeback = comeback;
        return this;
    }

    public void start() {
        Activity activity = AndPermission.findActivity(mContext);
        if (activity != null) {
            PermissionFragment.openSetting(activity, () -> {
                if (mComeback != null) {
                    mComeback.onAction();
                }
            });
        } else {
            mContext.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", mContext.getPackageName(), null))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
