// Stand-in for AndPermission (com.yanzhenjie.permission), which no registry serves: the members
// QvPermissionUtils calls, asking through Android's own permission API.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One runtime permission request. start() answers at once when everything is held; otherwise it
 * shows the rationale (when the system advises one) and asks the user through the activity.
 */
public class RuntimeRequest {

    private final Context mContext;
    private String[] mPermissions = new String[0];
    private Rationale<List<String>> mRationale;
    private Action<List<String>> mGranted;
    private Action<List<String>> mDenied;

    RuntimeRequest(Context context) {
        mContext = context;
    }

    public RuntimeRequest permission(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    public RuntimeRequest permission(String[]... groups) {
        List<String> all = new ArrayList<>();
        for (String[] group : groups) {
            all.addAll(Arrays.asList(group));
        }
        mPermissions = all.toArray(new String[0]);
        return this;
    }

    public RuntimeRequest rationale(Rationale<List<String>> rationale) {
        mRationale = rationale;
        return this;
    }

    public RuntimeRequest onGranted(Action<List<String>> granted) {
        mGranted = granted;
        return this;
    }

    public RuntimeRequest onDenied(Action<List<String>> denied) {
        mDenied = denied;
        return this;
    }

    public Setting setting() {
        return new Setting(mContext);
    }

    public void start() {
        List<String> denied = denied();
        Activity activity = AndPermission.findActivity(mContext);
        // without a screen nobody can be asked: the current state is the answer
        if (denied.isEmpty() || activity == null) {
            deliver();
            return;
        }
        boolean advised = false;
        for (String permission : denied) {
            advised |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        if (mRationale != null && advised) {
            // The rationale receives every denied permission, while AndPermission hands it only
            // those for which the system advises a rationale.
            mRationale.showRationale(mContext, denied, new RequestExecutor() {
                @Override
                public void execute() {
                    PermissionFragment.request(activity, mPermissions, RuntimeRequest.this::deliver);
                }

                @Override
                public void cancel() {
                    deliver();
                }
            });
        } else {
            // This asks again for every permission of the request, held ones included, where
            // AndPermission asks only for those still denied.
            PermissionFragment.request(activity, mPermissions, this::deliver);
        }
    }

    private List<String> denied() {
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            if (!AndPermission.isGranted(mContext, permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private void deliver() {
        List<String> denied = denied();
        if (denied.isEmpty()) {
            if (mGranted != null) {
                mGranted.onAction(Arrays.asList(mPermissions));
            }
        } else if (mDenied != null) {
            mDenied.onAction(denied);
        }
    }
}
