// Stand-in for AndPermission (com.yanzhenjie.permission), which no registry serves: the members
// QvPermissionUtils calls, asking through Android's own permission API.
package com.yanzhenjie.permission;

/**
 * Hears the outcome of a request: the permissions asked for, or those refused.
 */
public interface Action<T> {
    void onAction(T data);
}
