/*
 * Holds numeric result codes grouped by operation (login 10x, registration 20x, adding a user 30x,
 * binding a device 40x) and a mask string of fifteen bullets.
 */
package com.taltalia.qvfun.account.model;

public class AccountConst {
	// login error num
	public static int CONNECT_FAIL_CAN_NOT_CONNECT_SERVER = 100;
	public static final int LOGIN_FAIL_ACCOUNT_NOT_EXIST = 101;
	public static final int LOGIN_FAIL_PASSWORD_ERROR = 102;
	public static final int LOGIN_FAIL_ACCOUNT_NOT_ACTIVE = 103;
	public static final int LOGIN_FAIL_ACCOUNT_LOCK = 104;
	// add user error num
	public static final int ACCOUNT_INVALID_USER_NAME = 301;
	public static final int ACCOUNT_INVALID_EMAIL = 302;
	public static final int ACCOUNT_INVALID_MOBILE = 303;
	public static final int ACCOUNT_INVALID_PASSWORD = 304;
	public static final int ACCOUNT_ACCOUNT_EXIST = 305;
	// register error num
	public static final int SIGN_IN_FAIL_ACCOUNT_EXIST = 201;
	public static final int SIGN_IN_FAIL_EMAIL_EXIST = 202;
	public static final int SIGN_IN_FAIL_MOBILE_EXIST = 203;
	// bind device error num
	public static final int BIND_FAIL_DEVICE_BINDED = 401;
	public static final int BIND_FAIL_DEVICE_AUTH_CODE_ERROR = 402;
	public static final int BIND_FAIL_DEVICE_NOT_EXIST= 403 ;

	/**
	 * PwdEditChangedListener treats any text starting with nine of these bullets as this mask and
	 * clears it, so shortening the constant below nine characters would stop that match.
	 */
	public static final String AUTO_LOGIN_MASK_PWD = "●●●●●●●●●●●●●●●";
}
