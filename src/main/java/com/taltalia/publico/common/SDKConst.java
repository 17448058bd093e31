/*
 * Shared constants for server types, login and push modes, device defaults, account ids, CGI
 * schemes, auth versions and request content types. SDKConfig reads MODE_USER_LOGIN, MODE_NO_LOGIN
 * and CGI_SCHEME_HTTPS from here for its defaults. Two fields are non-final statics and can be
 * changed at runtime.
 */
package com.taltalia.publico.common;

public class SDKConst {

    /**
     * Server type codes run from 0 to 10 with no gaps, one code per server kind.
     */
    public static final int SERVER_TYPE_USER = 0;
    public static final int SERVER_TYPE_ALARM = 1;
    public static final int SERVER_TYPE_P2PUST = 2;
    public static final int SERVER_TYPE_UPGRADE = 3;
    public static final int SERVER_TYPE_OAUTH = 4;
    public static final int SERVER_TYPE_CLOUD_STORAGE= 5;
    public static final int SERVER_TYPE_CSPM= 6;
    public static final int SERVER_TYPE_LOG= 7;
    public static final int SERVER_TYPE_OPEN_API = 8;
    public static final int SERVER_TYPE_PUSH_SERVER = 9;
    public static final int SERVER_TYPE_SSO = 10;

    /**
     * SDKConfig.getLoginMode compares against these codes; without an explicit override it only
     * produces 0 or 1.
     */
    public static final int MODE_USER_LOGIN = 0;             //账号登录
    public static final int MODE_NO_LOGIN = 1;               //免登录模式
    public static final int MODE_THIRD_LOGIN = 2;            //第三方登录
    public static final int MODE_DELI = 3;

    public static final int PUSH_MODE_GT = 0;                //个推推送
    public static final int PUSH_MODE_FCM = 1;               //FCM推送

    public static final int DEVICE_FPS_HIGH = 0;
    public static final int DEVICE_FPS_LOW = 1;
    public static final int DEVICE_FPS_PICTURE = 2;
    public static final String DEVICE_USER_NAME = "adminapp2";
    public static final String CGI_DEVICE_SECURITY = "username";
    public static final String CGI_DEVICE_SECURITY_ENCRYPT = "usernametoken";
    public static final String CGI_DEVICE_USERNAME = "adminapp";
    public static final int DEVICE_DEFAULT_CGI_PORT = 443;
    public static final int DEVICE_DEFAULT_CGI_HTTP_PORT = 80;
    public static final int DEVICE_DEFAULT_STEAM_PORT = 34567;
    public static final String DEVICE_DEFAULT_IP = "127.0.0.1";
    /**
     * Not final, so this limit can be reassigned while the app runs and readers see the current
     * value.
     */
    public static int QV_MAX_ALARM_ABILITY = 64;                       //报警事件的最大能力集

    public static final String DEVICE_AUTH_FAIL_INFO = "401"; //认证失败标识

    public static final String INVALID_MODEL = "UNDEF"; //Model无效

    /**
     * Single-character separator placed between parts of a cloud doorbell UID string.
     */
    public static final String CLOUD_DOORBELL_UID_SPLIT = "\uffe5";

    /**
     * Account ids are strings, and these negative values are kept apart from real account ids.
     */
    public static final String LOCAL_ACCOUNT_ID_NO_LOGIN = "-1";

    //免登陆、本地登录的时候也把账户定为这两个
    public static final String LOCAL_ACCOUNT_ID_NOT_LOGIN = "-2";

    /**
     * Not final and given in seconds, so it can be tuned at runtime.
     */
    public static int DEFAULT_P2P_MQTT_KEEP_ALIVE_SEC = 30;

    public static final String CGI_SCHEME_HTTP = "http";
    public static final String CGI_SCHEME_HTTPS = "https";

    /**
     * Auth version codes run 0, 1, 2 in the same order as the versions their names give.
     */
    public static final int AUTH_VERSION_CODE_V102 = 0;
    public static final int AUTH_VERSION_CODE_V110 = 1;
    public static final int AUTH_VERSION_CODE_V113 = 2;

    //request serializer
    public static final String REQUEST_CONTENT_TYPE_JSON = "application/json;charset=utf-8";
    public static final String REQUEST_CONTENT_TYPE_XML = "application/xml;charset=utf-8";
}
