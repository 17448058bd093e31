// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry serves: the members
// QvPermissionUtils calls, asking through Android's own permission API.
package com.tbruyelle.rxpermissions2;

/**
 * The user's answer for one permission. shouldShowRequestPermissionRationale is false after a
 * refusal when the user chose "don't ask again".
 */
public class Permission {

    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
