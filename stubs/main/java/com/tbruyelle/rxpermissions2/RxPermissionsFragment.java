// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry serves: the members
// QvPermissionUtils calls, asking through Android's own permission API.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

/**
 * Invisible fragment that asks the system for permissions, hands over the result for each and
 * leaves.
 */
public class RxPermissionsFragment extends Fragment {

    interface Result {
        void onResult(int[] grantResults);
    }

    private static final String TAG = "com.tbruyelle.rxpermissions2";

    private String[] mPermissions;
    private Result mResult;

    static void request(Activity activity, String[] permissions, Result result) {
        RxPermissionsFragment fragment = new RxPermissionsFragment();
        fragment.mPermissions = permissions;
        fragment.mResult = result;
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, TAG).commit();
        manager.executePendingTransactions();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(mPermissions, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An interrupted request answers with empty arrays: report what is granted now.
        if (grantResults.length != mPermissions.length) {
            grantResults = new int[mPermissions.length];
            for (int i = 0; i < mPermissions.length; i++) {
                grantResults[i] = ContextCompat.checkSelfPermission(getActivity(), mPermissions[i]);
            }
        }
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        mResult.onResult(grantResults);
    }
}
