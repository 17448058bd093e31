/*
 * Holds process-wide SDK settings as mutable static fields alongside a few fixed constants, using
 * SDKConst values as their defaults. getLoginMode resolves the login mode from an explicit
 * override or the isAccountLogin flag, and isNoLoginMode builds on it. isP2PV2 reads the P2P
 * manager version from SDKVariates. Callers must set these statics before code that reads them
 * runs, since nothing here guards concurrent or late changes.
 */
package com.taltalia.publico.common;

public class SDKConfig {

    public static final int PLAYER_PTZ_DEFAULT_PROTOCOL = 2; //云台默认控制协议
    public static final int SEARCH_MEDIA_COUNT_LIMIT = 10 * 1024; //协议栈录像搜索媒体列表上限
    public static final String PROTOCOL = "quii"; //生成Address的协议，Address除去此部分不可见
    public static final String ENCODING = "UTF-8";
    /**
     * Null means no override, so getLoginMode falls back to isAccountLogin; any non-null value is
     * returned as is, including values such as MODE_THIRD_LOGIN.
     */
    public static Integer loginMode = null; //登录模式：0.账号登录                    1.免登录
    public static boolean isAccountLogin = true; //是否账号登录
    public static boolean DEV_MODE;
    public static boolean DEBUG = true;
    public static boolean DEBUG_HTTP;
    public static boolean P2P_LOCAL_MODE;
    public static boolean SUB_DEVICE_ALL;
    public static boolean isPadMode; //是否为pad模式的应用（整体UI适应pad状态）
    public static boolean ACCEPT_SUB_SHARE; //是否接收隐私保护分享
    public static boolean NEW_ADD_DEVICE_PROTOCOL; //如果为true,使用增强型接口添加设备，不支持抓拍；反之亦然
    public static boolean SUPPORT_AUTO_LAN_CONNECT; //是否支持自动局域网连接
    public static boolean OLD_CHANNEL_INFO_PROTOCOL;
    public static boolean DEVICE_AUDIO_NS_PROCESS;
    public static boolean AES_INIT_BY_SELF; // 是否自己实现aes加密的初始化接口
    public static boolean SUPPORT_BLUETOOTH_TALK = true; // 支持设备连接蓝牙的双向语音
    public static boolean SUPPORT_IP_DEVICE_DUPLICATE_IP;
    public static boolean IP_ADD_VSU_FORCE_HTTPS;
    public static boolean SUPPORT_DEVICE_SHADOW;
    public static boolean SUPPORT_EXPAND_ALARM;
    public static boolean IS_OPEN_AUTH;
    public static boolean DIRECT_SHARE_DEVICE;
    /**
     * Defaults to the HTTPS scheme string from SDKConst and can be switched to CGI_SCHEME_HTTP at
     * runtime.
     */
    public static String CGI_PROTOCOL = SDKConst.CGI_SCHEME_HTTPS;
    public static boolean AUTH_MANAGER_V2;
    public static boolean SSO_ENABLE;
    public static String THIRD_PARTY_ACCOUNT_TAG; // 第三方平台账号标识

    public static int CONNECT_DEVICE_TIMEOUT = 20; //连接设备超时时间
    public static int WAIT_AUTH_CONNECT_TIME_OUT = 10; // 等待验证码超时时间
    public static int TALK_CONNECT_TIMEOUT = 8; //对讲操作超时时间
    public static int AUTH_TIME_OUT = 5; // 连接认证超时时间
    public static int VIDEO_CHANNEL_ORDER_TIMEOUT = 8;//等待SendVideoChannelOrder结果超时时间


    /**
     * An explicit loginMode wins; otherwise the boolean picks between the two constants. Example:
     * loginMode null and isAccountLogin true gives 0 (MODE_USER_LOGIN); loginMode set to 2 gives 2
     * whatever isAccountLogin holds.
     */
    public static int getLoginMode() {
        if (loginMode != null)
            return loginMode;

        return isAccountLogin ? SDKConst.MODE_USER_LOGIN : SDKConst.MODE_NO_LOGIN;
    }

    /**
     * True only when the resolved mode is exactly MODE_NO_LOGIN, so third-party or other modes
     * count as not no-login.
     */
    public static boolean isNoLoginMode() {
        return getLoginMode() == SDKConst.MODE_NO_LOGIN;
    }

    /**
     * A missing P2P manager yields false rather than failing; otherwise only a version of exactly
     * 1 counts as true.
     */
    public static boolean isP2PV2() {
        if (SDKVariates.getP2PManager() != null) {
            return SDKVariates.getP2PManager().getVersion() == 1;
        }
        return false;
    }


}
