// Stand-in for AndPermission (com.yanzhenjie.permission), which no registry serves: the members
// QvPermissionUtils calls, asking through Android's own permission API.
package com.yanzhenjie.permission;

public interface RequestExecutor {
    /** Asks the user now. */
    void execute();

    /** Asks nobody; the refused permissions are reported as denied. */
    void cancel();
}
