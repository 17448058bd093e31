/*
 * Process-wide mutable state held in static fields with no synchronization: login and SDK flags, a
 * grid item list, the current user, and the hotspot flag that WifiConnect.connect writes.
 */
package com.taltalia.qvfun.publico.common;

import com.taltalia.qvfun.me.bean.GridItem;
import com.taltalia.qvfun.publico.entity.User;

import java.util.List;

public class AppVariates {
    public static boolean isLoginSuccess = false;
    /**
     * 当前连接的wifi是否属于设备的热点
     */
    public static boolean currentWifiIsControl = false;

    public static List<GridItem> girdFileList;

    public static boolean isInitSdk = false;

    private static User user;

    public static User getUser() {
        return user;
    }

    public static void setUser(User user) {
        AppVariates.user = user;
    }
}
