// Stand-in for AndPermission (com.yanzhenjie.permission), which no registry serves: the members
// QvPermissionUtils calls, asking through Android's own permission API.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

/**
 * Invisible fragment that, on behalf of a request, asks the system for permissions or opens the
 * app's settings page, and calls back when the user is done, then leaves.
 */
public class PermissionFragment extends Fragment {

    private static final String TAG = "com.yanzhenjie.permission";
    private static final int REQUEST_PERMISSIONS = 1;
    private static final int REQUEST_SETTING = 2;

    private String[] mPermissions;
    private Runnable mOnDone;

    static void request(Activity activity, String[] permissions, Runnable onDone) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.mPermissions = permissions;
        fragment.mOnDone = onDone;
        add(activity, fragment);
    }

    static void openSetting(Activity activity, Runnable onComeback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.mOnDone = onComeback;
        add(activity, fragment);
    }

    private static void add(Activity activity, PermissionFragment fragment) {
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, TAG).commit();
        manager.executePendingTransactions();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mPermissions != null) {
            requestPermissions(mPermissions, REQUEST_PERMISSIONS);
        } else {
            startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", getActivity().getPackageName(), null)), REQUEST_SETTING);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        done();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        done();
    }

    private void done() {
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (mOnDone != null) {
            mOnDone.run();
        }
    }
}
