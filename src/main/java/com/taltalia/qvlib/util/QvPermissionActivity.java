package com.taltalia.qvlib.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Invisible screen that asks the system for runtime permissions, hands the answer to the caller
 * of requestPermission and closes.
 */
public class QvPermissionActivity extends Activity {

    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final String EXTRA_ID = "id";
    private static final int REQUEST_CODE = 1;

    private static final SparseArray<PermissionCallBack> sCallBacks = new SparseArray<>();
    private static int sNextId;

    public interface PermissionCallBack {
        /**
         * @param permissions  the permissions asked for
         * @param grantResults PERMISSION_GRANTED or PERMISSION_DENIED for each of them
         */
        void onResult(String[] permissions, int[] grantResults);
    }

    public static void requestPermission(Context context, String[] permissions, PermissionCallBack callBack) {
        int id;
        synchronized (sCallBacks) {
            id = ++sNextId;
            sCallBacks.put(id, callBack);
        }
        Intent intent = new Intent(context, QvPermissionActivity.class)
                .putExtra(EXTRA_PERMISSIONS, permissions)
                .putExtra(EXTRA_ID, id);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // after a re-creation the system is still asking
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request answers with empty arrays: report what is granted now.
        if (grantResults.length == 0) {
            permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
            grantResults = new int[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                grantResults[i] = ContextCompat.checkSelfPermission(this, permissions[i]);
            }
        }
        PermissionCallBack callBack;
        synchronized (sCallBacks) {
            int id = getIntent().getIntExtra(EXTRA_ID, 0);
            callBack = sCallBacks.get(id);
            sCallBacks.remove(id);
        }
        finish();
        if (callBack != null) {
            callBack.onResult(permissions, grantResults);
        }
    }
}
