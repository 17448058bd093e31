// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry serves: the members
// QvPermissionUtils calls, asking through Android's own permission API.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import io.reactivex.Observable;

/**
 * Permission requests of one activity as an Observable. Subscribe on the main thread.
 */
public class RxPermissions {

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks the user for all the permissions at once and emits the answer for each, then completes.
     */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.create(emitter -> RxPermissionsFragment.request(mActivity, permissions, grantResults -> {
            for (int i = 0; i < permissions.length; i++) {
                emitter.onNext(new Permission(permissions[i],
                        grantResults[i] == PackageManager.PERMISSION_GRANTED,
                        ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permissions[i])));
            }
            emitter.onComplete();
        }));
    }
}
