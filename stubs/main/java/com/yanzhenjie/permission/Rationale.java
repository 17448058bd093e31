// Stand-in for AndPermission (com.yanzhenjie.permission), which no registry serves: the members
// QvPermissionUtils calls, asking through Android's own permission API.
package com.yanzhenjie.permission;

import android.content.Context;

/**
 * Explains to the user why permissions are needed before they are asked again; the executor
 * goes on with the request or drops it.
 */
public interface Rationale<T> {
    void showRationale(Context context, T data, RequestExecutor executor);
}
