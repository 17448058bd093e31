/*
 * Fixed settings for the server, the upgrade service, the app identity, push mode and logging;
 * only IS_OPEN_LOG is non-final and can be switched at runtime.
 */
package com.taltalia.qvfun.publico.common;

public class AppConfig {
    public static final String SERVER_ADDRESS = "server.example";
    public static final int SERVER_PORT = 443;
    public static final String APP_UPGRADE_ADDRESS = "upgrade.example";
    public static final int APP_UPGRADE_PORT = 1443;
    public static final int APP_ID = 1004;
    public static final int CLIENT_TYPE = 3;
    public static final String OEM_ID = "A0020";
    /**
     * Selects FCM from the push mode codes in AppConst.
     */
    public static final int PUSH_MODE = AppConst.PUSH_MODE_FCM;
    public static final boolean IS_OPEN_PUSH_LOG = true;
    public static boolean IS_OPEN_LOG = false;
    //局域网搜索超时
    public static final int DEVICE_ADD_LAN_SEARCH_TIMEOUT = 90;

}
