/*
 * Holds, as public static final constants, the codes that report outcomes: success and failure
 * markers, platform and server errors, device and connection failures, native-layer errors,
 * doorbell-service errors, storage and upgrade states, and alarm-push results. The class has no
 * methods and no state; callers compare a returned value against these names. A code is defined by
 * its numeric band, not by where it is declared. Several bands reuse the same small numbers, so a
 * value means something only together with the group it came from.
 */
package com.taltalia.publico.common;

/**
 * Every field is static final with a constant initializer, so the compiler copies each value into
 * the classes that use it. Changing a number here takes effect only after those callers are
 * recompiled. Equal values cannot be separate case labels in one switch: RET_SUCCESS, DATA_SUCCESS
 * and ALARM_RESULT_SUCCESS are all 0, and RET_FAIL, DATA_ERRRO, STORAGE_STATUS_UN_KNOW and
 * UPGRADE_PROGRESS_FAIL are all -1.
 */
public class SDKStatus {
    //接口执行成功
    public static final int RET_SUCCESS = 0;
    //接口执行失败
    public static final int RET_FAIL = -1;
    //接口执行失败，端口错误
    public static final int RET_PORT_ERROR = -10000;

    // 平台返回成功
    public static final int DATA_SUCCESS = 0x0;
    // 接口返回失败
    public static final int DATA_ERRRO = -1;
    // 请求参数不足
    public static final int REQUEST_PARAMETER_ERROR = 0x02;
    // 非法请求
    public static final int REQUEST_INVALID = 0x03;
    // 用户version与平台不一致需要更新
    public static final int DATA_VERSION_CLASH = 0x04;
    // 用户未登录或登录失败
    public static final int DATA_NOT_LOGGED = 0x05;
    // 总公司未授权
    public static final int REGION_NOT_FOUND = 0x06;
    // 没有设备
    public static final int DEVICE_NOT_FOUND = 0x07;
    // 服务器连接不上
    public static final int REMOTE_SERVER_NOT_FONT = 500101006;
    // 服务器返回数据错误（内容异常）
    public static final int REMOTE_SERVER_ERR = 500101007;
    // 信息已存在
    public static final int DATA_ISEXIST = 310101001;
    // 信息不存在
    public static final int DATA_NOT_FONT = 310101002;
    // 未提交保存
    public static final int NO_REPORT_DEMAND = 310101003;
    // 删除出错
    public static final int DELETE_ERROR = 310101004;
    // 更新出错
    public static final int UPDATE_ERROR = 310101005;
    // 保存出错
    public static final int SAVE_ERROR = 310101006;
    // PUSH服务不可用
    public static final int PUSH_DEVICE_CANNOT_AVAILABLE = 310101014;
    // 需要购买或升级个人服务包
    public static final int USER_PKG_CANNOT_AVAILABLE = 310101015;
    // 需要购买或升级频道服务包
    public static final int PUSH_CHANNEL_CANNOT_AVAILBLE = 310101016;
    // 需要购买或升级联系人服务包
    public static final int PUSH_CONTACT_CANNOT_AVAILBLE = 310101017;
    // 短信发送失败
    public static final int SMS_SEND_FAIL = 500101008;
    // 短信达到当日验证上限
    public static final int DAILYLIMIT_NOT_ENOUGH = 500101009;

    /**
     * AuthGetFailed            -999     获取鉴权码失败
     * AuthDevice               -998     鉴权错误
     * Networkunavailable       -997     网络不可用
     */
    public static final int ERROR_AUTH_GET_FAIL = -999;
    /**
     * Together with ERROR_AUTH_GET_FAIL this forms the descending run -999, -998, -997. That run
     * is separate from the generic -1 failure and from the -100xx client codes below.
     */
    public static final int ERROR_AUTH_DEVICE = -998;
    public static final int ERROR_NETWORK_UNAVAILABLE = -997;

    //--------------------------------------------------E1+错误码-----------------------------------------------------------
    //系统相关
    /** 未知错误 */
    public static final int EmErrSystemUnknown = 100000;
    /** 出现异常，这里判空比较多，可能导致该异常的高发 */
    public static final int EmErrSystemAbnormalNullPoint = 100001;

    /** 输入Username不合法 */
    public static final int EmErrInvalidUserName = 100000000;
    /** 输入邮箱地址不合法 */
    public static final int EmErrInvalidEmail = 100000001;
    /** 输入手机号码不合法 */
    public static final int EmErrInvalidMobile = 100000002;
    /** 输入登录密码不合法 */
    public static final int EmErrInvalidPassword = 100000003;
    /** 输入别名不合法 */
    public static final int EmErrInvalidAlias = 100000004;
    /** 国籍+省+市+区/县+详细地址不合法 */
    public static final int EmErrInvalidAddress = 100000005;

    //账号接口
    /** 登录失败,该账号不存在 */
    public static final int EmErrFailedAccountNotExist = 100100002;
    /** 登录失败,输入的密码不正确 */
    public static final int EmErrFailedPasswordErr = 100100003;

    /** 生成SessionId和所输入的sessionId所对应的用户的账号 */
    public static final int EmErrSesionIdNotConsistency = 100100001;
    /** 用户未登录，请登录 */
    public static final int EmErrSesionNoLogin = 100100000;
    /** 账号参数非法 */
    public static final int EmErrInvalidAccountParam = 100100004;

    /** 该账号处于冻结状态，解决办法:通知用户进行激活操作 */
    public static final int EmErrLoginFailedAccountNotActive = 100101001;
    /** 该账号已经锁定，解决办法:提示用户等待解锁 */
    public static final int EmErrLoginFailedAccountLock = 100101002;
    /** 登录失败，已变更区域，需要进行重定向，如果重定向的结果的IP为0，则是需要设置废弃云服务器，返回的url需要以'/'结尾,解决办法:按重定向处理 */
    public static final int EmErrLoginFailedRedirect = 100101000;
    /** 分享码校验失败 */
    public static final int EmErrAuthCode = 100101112;
    /** 分享码编码与手机/邮箱不一致 */
    public static final int EmErrAuthCodeNotConsistencyWithMobile = 100101113;
    /** 分享码丢失或非法，可能已过期，请删除 */
    public static final int EmErrAuthCodeLostOrInvalid = 100101116;
    /** 分享码域名与当前归属云服务器不一致 */
    public static final int EmErrMismatchOem = 100101119;
    /** 短信发送太过频繁 */
    public static final int EmErrSendSMSFrequently = 100101120;
    /** 不支持的数据加密方式 */
    public static final int EmErrUnknownEncWay = 100101121;
    /** 该OEM id不支持 */
    public static final int EmErrUnSupportedOemId = 100101122;
    /** 批量获取分享组信息超出单次查询上限 */
    public static final int EmErrBeyondShareGroupGeneralLimit = 100101127;
    /** 生成分享码异常 */
    public static final int EmErrGenerateShareCodeFailed = 100101123;
    /** 生成分享app跳转链接异常 */
    public static final int EmErrGenerateShareUrlFailed = 100101124;
    /** 无权限获取分享组 */
    public static final int EmErrNoPowerGetShareGroup = 100101129;
    /** 已被分享过的设备，暂不允许再次分享设备 */
    public static final int EmErrShareDeviceAuditFail = 100101135;
    /** 当前用户设备非法越权访问 */
    public static final int EmErrIllegalAccessDevice = 100101136;
    /** 当前用户转让设备非法越权访问 */
    public static final int EmErrTransferenceIllegalAccessDevice = 100101136;
    /** 数据库访问异常 */
    public static final int EmErrDbVisitAbnormal = 100101136;
    /** 转让用户的转让设备数达到上限 */
    public static final int EmErrTransferenceDevOverLimit = 100101155;
    /** 使用分享码绑定设备的鉴权码校验失败后，不允许添加至分享组 */
    public static final int EmErrShareDeviceBindFailed = 100101125;
    /** 添加分享组成员与设备信息过程中，权限越限 */
    public static final int EmErrNoPowerUpdateShareDeviceMemoAndPowers = 100101126;
    /** 该设备已经被绑定 */
    public static final int EmErrDeviceHasBeenBinded =  100101128;
    /** 用户已经被加入了集团组织下分享组为另外一个用户绑定设备 */
    public static final int EmErrRegisterJoinAccountConflict = 100101130;
    /** 刷新token时client id丢失或非法 */
    public static final int EmErrRefreshTokenLostOrIllegalClientId = 100101141;
    /** 刷新token失败 */
    public static final int EmErrRefreshTokenFailed = 100101142;
    /** token已过期 */
    public static final int EmErrTokenExpire = 100101143;
    /** 短信验证码申请失败 */
    public static final int EmErrAuthCodeSmsApply = 100101144;
    /** 邮箱验证码申请失败 */
    public static final int EmErrAuthCodeEmailApply = 100101145;
    /** 账号下存在设备，不允许注销 */
    public static final int EmErrUnregisterForbiddenForDeviceExist = 100101146;
    /** 重复申请分享自己的设备 */
    public static final int EmErrRepeatApplyDeviceShareIsSelf = 100101147;
    /** 透传响应的扩展错误码信息 */
    public static final int EmErrTransparentResponseExtCodeMsg = 100108000;

    //注册相关
    /** 用户名重复 */
    public static final int EmErrRegisterUserNameConflict = 100101100;
    /** 邮箱地址重复 */
    public static final int EmErrRegisterEmailConflict = 100101101;
    /** 手机号码重复 */
    public static final int EmErrRegisterMobileConflict = 100101102;
    /** 没有可以分配的用户ID */
    public static final int EmErrRegisterNoMoreFreeUserId = 100101103;
    /** 更新免费的用户ID失败 */
    public static final int EmErrRegisterUpdateFreeUserId = 100101104;
    /** repeat register */
    public static final int EmErrRegisterActiveRepeat = 100101105;
    /** 激活成功，但更新激活状态失败（一般是由底层库导致） */
    public static final int EmErrRegisterUpdateActiveStatus = 100101106;
    /** 该账号需激活但不在受理的时间范围内，解决办法:提示用户联系管理员 */
    public static final int EmErrRegisterActiveCode = 100101107;
    /** 无效的激活码数据，解决办法:提示用户联系管理员 */
    public static final int EmErrRegisterActiveCodeInvalid = 100101108;

    //其他非法权限行为
    /** 不能分享到自己 */
    public static final int EmErrServerForbidShareDeviceToUserSelf = 100151014;

    //鉴权服务器返回错误码
    // 请求底层鉴权时，服务器运行失败.
    public static final int EmErrRequestToAuthServer = 100150000;
    // 请求底层鉴权时，服务器运行失败. 原因：持久化缓存操作错误;
    public static final int EmErrRequestToAuthServerCacheFailed = 100150001;
    // 请求底层鉴权时，服务器运行失败. 原因：超时；
    public static final int EmErrRequestToAuthServerTimeOut = 100150002;

    //子网接口
    /** OEM信息无法获取，请检查OEM ID是否正确 */
    //解决办法:提示用户检查OEM ID，如果经检查无误时提示用户联系技术支持人员
    public static final int EmErrRgnCommunicationBroken = 100010;

    //消息服务器返回的错误码
    // 过期或非法Invitation Code
    public static final int  EmErrServerUExpiredOrIllegalInvitation = 100151007;
    //不支持的命令.这表示服务器不支持你所请求的这个命令(主要是通信版本不匹配造成)
    public static final int  EmErrServerUCommandNotSupport = 100151000;
    //无此用户
    public static final int  EmErrServerUNoBindInfo = 100151001;
    //用户ID非法
    public static final int  EmErrServerUAccountIdIllegal = 100151003;
    //session ID非法
    public static final int  EmErrServerUSessionIllegal = 100151002;
    //session ID不存在
    public static final int  EmErrServerUSessionNotExist = 100151004;
    //session ID与Account id不匹配
    public static final int  EmErrServerUNotConsistentSessionAccount = 100151005;
    //不允许多个用户同时推送任务到后端
    public static final int  EmErrServerUMutilRgnTaskSend = 100151009;
    //已分享
    public static final int  EmErrServerUDeviceAlreadyShareToFriend = 100151013;
    //设备服务器不支持该命令
    public static final int  EmErrServerDCommandNotSupport = 100152000;
    //设备未绑定
    public static final int  EmErrServerDNoDevice = 100152004;
    //设备已绑定
    public static final int  EmErrServerDDeviceBinded = 100152002;
    //设备鉴权码错误
    public static final int  EmErrServerDDeviceAuthCode = 100152003;

    // 设备从未在线过
    public static final int  EmErrServerDDeviceNeverOnline = 100152005;

    /** 设备分享数达到上限 */
    public static final int EmErrServerDExceedDevviceShareLimits = 100152007;

    //E1 SDK失败返回信息
    //服务器返回的错误码:用户名或密码错误。
    public static final int  EmErrServerPasswordError = 100100003;
    //不支持的命令。这表示服务器不支持你所发送的这个命令（主要是通信版本不匹配造成）。
    public static final int  EmErrCommandNotSupport = 100002;
    //内存分配失败
    public static final int  EmErrMemoryMallocFailed = 100003;
    //传递的参数错误
    public static final int  EmErrRequestParseFail = 100004;

    //数据库相关
    //数据库未知错误
    public static final int  EmErrDbUnknown = 200000;
    //数据字段类型不一致
    public static final int  EmErrDbDataFieldTypeNotConsistency = 200001;
    //更新数据失败
    public static final int  EmErrDbUpdateDataFailed = 200002;
    //插入数据失败
    public static final int  EmErrDbInsertDataFailed = 200003;
    //删除数据失败
    public static final int  EmErrDbRemoveDataFailed = 200004;

    /**
     * The FAIL_ codes share the -10000 band. RET_PORT_ERROR is -10000, and ACCOUNT_REGISTER_FAIL_*
     * take -10001 to -10003. The FAIL_ constants here and below fill -10004 to -10049, each number
     * used exactly once, so the next free code in this run is -10050.
     */
    public static final int  FAIL_AUTH_VERSION_NOT_COMPATIBLE = -10018; //版本过低，请升级解码
    /**
     * The value -10022 sits between FAIL_DATABASE_VERSION_ERROR (-10021) and
     * FAIL_ENCODE_NOT_SUPPORT (-10023), even though it is declared apart from them.
     */
    public static final int  FAIL_REGION_NOT_FOUND = -10022; // 非法用户
    /**
     * 401 is positive, unlike the -100xx codes around it. A sign test such as code < 0 will not
     * classify it as a failure, so compare against the constant itself.
     */
    public static final int FAIL_DEVICE_AUTH_FAIL = 401;  //设备鉴权失败
    /**
     * -10013 fills the slot between FAIL_RESPOND_TIMEOUT (-10012) and FAIL_NOT_ADD_DEVICE
     * (-10014).
     */
    public static final int  FAIL_MODE_NOT_SUPPORT = -10013;//设备不支持P2P方式通信


    //********************************////////***********************///////////****************
    public static final int FAIL_CONNECT_DEVICE_FAIL = -10007; //链接设备失败
    /**
     * Declaration order here does not follow the numbers: -10007, -10006, -10005, -10004, then
     * -10008 and -10010 before -10009. A code is identified only by its value, so reordering these
     * lines changes nothing for callers.
     */
    public static final int FAIL_NO_DEVICE = -10006; //未找到设备
    public static final int FAIL_NO_LOGIN = -10005; //未登陆
    public static final int FAIL_ILLEGAL_INPUT = -10004; //非法输入错误
    /**
     * -10008 for an offline device is a separate value from -10007 (connect failed) and -10011
     * (connect timed out). A caller can therefore tell a device that is absent from a link that
     * failed or was slow.
     */
    public static final int FAIL_DEVICE_OFFLINE = -10008; //设备不在线
    public static final int FAIL_DEVICE_AUTH_CODE_ERROR = -10010; //设备鉴权码错误
    public static final int FAIL_ACCOUNT_NOT_EXIST = -10009; //帐号不存在
    public static final int FAIL_CONNECT_DEVICE_TIMEOUT = -10011; //链接设备超时
    public static final int FAIL_RESPOND_TIMEOUT = -10012; //响应超时
    /**
     * 10 is positive and lies outside the -100xx band. It has the same magnitude as QVERR_SUPPORT
     * (-10) but the opposite sign, so the two never compare equal. A negative-only failure check
     * will not catch it.
     */
    public static final int FAIL_NO_PERMISSION = 10; //没用权限
    public static final int FAIL_NOT_ADD_DEVICE = -10014; // 该设备没有添加到账号中
    /**
     * The band holds three timeout codes: -10011 for a device connection, -10012 for a response,
     * and -10015 for a server connection. A handler meant for every timeout has to test all three.
     */
    public static final int FAIL_CONNECT_SERVER_TIMEOUT = -10015; // 链接服务器超时
    public static final int FAIL_STATUS_ERROR = -10016; // 参数状态错误
    public static final int FAIL_FORMAT_ERROR = -10017; // 参数格式错误
    public static final int FAIL_NO_FIND_ALARM_SERVER = -10019; // 报警服务器不存在
    public static final int FAIL_INVALID_REQUEST = -10020; // 无效请求
    public static final int FAIL_DATABASE_VERSION_ERROR = -10021; // 数据库版本错误
    public static final int FAIL_ENCODE_NOT_SUPPORT = -10023; // 不支持该编码格式
    public static final int FAIL_SUB_DEVICE_OFFLINE = -10024; // 子设备不在线
    public static final int FAIL_FUNCTION_NOT_SUPPORT = -10025; // 函数未支持
    public static final int FAIL_FUNCTION_LOCK_OUT = -10026; // 函数未授予
    public static final int FAIL_INSUFFICIENT_STORAGE_SPACE = -10027; // 存储空间不足
    /**
     * -10028 is a separate value from the similarly named QVERR_PASSWORD (-29) in the native-layer
     * block. Code that receives results from both layers needs to check both.
     */
    public static final int FAIL_DEVICE_INCORRECT_PASSWORD = -10028; // 密码错误
    public static final int FAIL_DEVICE_BUSY = -10029; // 设备忙
    public static final int FAIL_DEVICE_NO_STORAGE = -10030; // 未插卡
    /**
     * -10031 and -10032 describe payment outcomes rather than device or network faults, yet they
     * sit in the same -100xx band as the device codes.
     */
    public static final int FAIL_PAY_CANCELLED = -10031; // 支付结果:用户取消
    public static final int FAIL_CALL_WX_PAY_FAIL = -10032; // 调用微信支付失败
    public static final int FAIL_NO_RECORD = -10033; // 没有找到录像
    public static final int FAIL_AUTHENTICATION_FAIL = -10034; // 提交凭证时平台返回鉴权失败
    public static final int FAIL_SERVICE_FAIL = -10035; // 获取凭证服务失败
    public static final int FAIL_DEVICE_RECORDING = -10036; // 设备录像中
    public static final int FAIL_DEVICE_ZONE_ALARM_SETTING = -10037; // 设备防区报警中
    public static final int FAIL_DATA_PARSING_FAIL = -10038; // 数据解析失败
    public static final int FAIL_DEVICE_WAS_LOCKED = -10039; //设备被锁定
    public static final int FAIL_DEVICE_CHANNEL_DISABLE = -10040; //通道被屏蔽，指定编码通道等于通道未开启接口
    public static final int FAIL_DEVICE_LOCK_DISABLE = -10041; //软件锁定控件功能
    public static final int FAIL_FORMAT_SD_CARD_FAILED_USING = -10042; //格式化SD卡 因SD卡被占用失败
    public static final int FAIL_DEFENSE_ZONE_ALARM_TRIGGERED_STOP_BY_OTHER_TERMINALS = -10043; //其他终端触发了防区报警 所以该终端没有权限下发停止报警指令
    public static final int FAIL_DEVICE_LOW_POWER = -10044; // 电量低步允许唤醒设备 或是通信异常
    public static final int FAIL_DEVICE_NAME_DUPLICATION = -10045; //设备已经存在
    public static final int FAIL_FACE_DETECTION_FAIL = -10046; //人脸识别模块恢复默认参数时 模块检测失败
    public static final int FAIL_NUMBER_MAX = -10047; //从服务端或是C域上返回的值，达到最大了，不能继续添加
    /**
     * -10048 is distinct from FAIL_DEVICE_NAME_DUPLICATION (-10045), so handling one duplicate
     * case does not cover the other.
     */
    public static final int FAIL_DUPLICATION = -10048; //设置重复
    /**
     * -10049 is a separate value from FAIL_FORMAT_ERROR (-10017) despite the similar name, so a
     * check for one does not match the other.
     */
    public static final int FAIL_PARAMETER_FORMAT_ERROR = -10049; //参数格式非法

    // --------------------------------------------------C+错误码-----------------------------------------------------------
    /** -2 - 超时 */
    public static final int QVERR_TIMEOUT = -2;
    /** -3  文件操作：请求未完成，任务正在处理中 */
    public static final int QVERR_PENDING = -3;
    /** -4  参数错误, 输入参数为或超限,数据为空,参考输入参数范围 */
    public static final int QVERR_PARAMETER = -4;
    /** -5  非法对象句柄，对内存进行操作时给定的对象句柄为空 */
    public static final int QVERR_HANDLE = -5;
    /** -6 内存不足 */
    public static final int QVERR_MEMORY = -6;
    /** -7  状态错误，当前状态不支持该操作 */
    public static final int QVERR_STATE = -7;
    /** -8  已满，空间不足或数量超限 */
    public static final int QVERR_FULL = -8;
    /** -9  空，空间中不存在内容项或内容为空 */
    public static final int QVERR_EMPTY = -9;
    /** -10  当前模块不支持此功能  */
    public static final int QVERR_SUPPORT = -10;
    /** -11  没有找到相应的项  */
    public static final int QVERR_FOUND = -11;
    /** -12  资源错误  */
    public static final int QVERR_RESOURCE = -12;
    /** -13  SDK向平台发送数据失败  */
    public static final int QVERR_SEND = -13;
    /** -14  从平台接收数据失败  */
    public static final int QVERR_RECV = -14;
    /** -15  格式错误  */
    public static final int QVERR_FORMAT = -15;
    /** -16  鉴权错误  */
    public static final int QVERR_AUTHEN = -16;
    /** -17  复制接口：项已存在  */
    public static final int QVERR_EXISTED = -17;
    /** -18  表示通信层异常挂断  */
    public static final int QVERR_END = -18;
    /** -19  程序被终止  */
    public static final int QVERR_CANCELLED = -19;
    /** -20  文件操作：文件打开失败  */
    public static final int QVERR_FILE_OPEN = -20;
    /** -21    文件操作：文件写入失败  */
    public static final int QVERR_FILE_WRITE = -21;
    /** -22  文件操作：磁盘满  */
    public static final int QVERR_DISK_FULL = -22;
    /** -23  文件操作：文件夹创建失败  */
    public static final int QVERR_FOLDER_CREATE = -23;
    /** -24  文件操作：文件读失败  */
    public static final int QVERR_FILE_READ = -24;
    /** -25  地址错误  */
    public static final int QVERR_ADDRESS    = -25;
    /** -26  被移除  */
    public static final int QVERR_REMOVED    = -26;
    /** -27  忙  */
    public static final int QVERR_BUSY = -27;
    /** -28  网络异常  */
    public static final int QVERR_NETWORK = -28;
    /** -29  密码错误  */
    public static final int QVERR_PASSWORD = -29;
    /** -30  帐号错误，帐号不存在或密码错误 */
    public static final int QVERR_ACCOUNT = -30;
    /** -31  重复登陆  */
    public static final int QVERR_RELOGIN = -31;
    /** -32  被锁定，账号被锁定 */
    public static final int QVERR_LOCKED = -32;
    /** -33  被加入黑名单 */
    public static final int QVERR_BLACKLIST = -33;
    /** -34  找不到主机，可以考虑检查主机名转换IP的DNS设置 */
    public static final int QVERR_NOT_FIND_HOST = -34;
    /** -35  未激活，帐号未激活 */
    public static final int QVERR_INACTIVE = -35;
    /** -36  请联系客服 */
    public static final int QVERR_CUSTOMER_NUM = -36;
    /** -37  设备关闭 */
    public static final int QVERR_CAMERA_CLOSED = -37;
    /** -38   fs错误,多为磁盘错误 */
    public static final int QVERR_FS      = -38;
    /** -40   不支持该类型的码流 */
    public static final int QVERR_NO_SUPPORT_STREAM = -40;
    /** -41   通道不存在 */
    public static final int QVERR_CHANNEL = -41;
    /** -42   流错误 */
    public static final int QVERR_STREAM = -42;
    /** -43   视频编码失败 */
    public static final int QVERR_VIDEO_ENCODE = -43;
    /** -44   打开的通道号数量为0 */
    public static final int QVERR_ZERO_CHANNEL = -44;
    /** -45   该分享信息已经提交，或接受分享人非平台注册用户或分享接收对象是自己 */
    public static final int QVERR_SHARE_NO_PERMISSION = -45;
    /** -46   分享截至时间小于开始时间或当前时间，请重新填写分享时间 */
    public static final int QVERR_SHARE_NO_PERIOD = -46;
    /** -47   缓冲超时 */
    public static final int QVERR_BUFFER_TIMEOUT = -47;
    /** -120   设备未配置数据通道认证信息 */
    public static final int QVERR_DIGITAL_CHANNEL_AUTHEN = -120;
    /** -121   设备未配置数据通道连接信息 */
    public static final int QVERR_DIGITAL_CHANNEL_CONNECTING = -121;
    /** -122   设备未连接上数据通道 */
    public static final int QVERR_DIGITAL_CHANNEL_NO_CONNECT = -122;
    /** -123   设备正在升级数据通道固件 */
    public static final int QVERR_DIGITAL_CHANNEL_UPGRADING = -123;
    /** -124   设备数据通道申请资源失败 */
    public static final int QVERR_DIGITAL_CHANNEL_RESOURCE_LACK = -124;
    /** -125   设备不支持数字通道 */
    public static final int QVERR_DIGITAL_CHANNEL_PROTOCOL_SUPPORT = -125;


    /**
     * The C+ codes above run from -2 to -125. These extra QVERR codes sit at hundreds-scale values
     * (-345, -400 to -403, -700, -900, -1000), and none of them overlaps the -100xx FAIL_ band.
     */
    public static final int QVERR_VALIDITY = -1000;//后缀版验证。

    /**
     * Opening a stream (-700) and opening a channel (-900) have their own codes. They are distinct
     * from QVERR_STREAM (-42) and QVERR_CHANNEL (-41) in the numbered list.
     */
    public static final int QVERR_OPENSTREAM = -700;//打开码流
    public static final int QVERR_OPENCHANNEL = -900;//打开通道
    /**
     * -400 to -403 form one contiguous run, declared in numeric order.
     */
    public static final int QVERR_OVER_USERNUMMAX = -400;//超过最大用户连接数
    public static final int QVERR_IP_BLOCKING = -401;//IP屏蔽
    public static final int QVERR_SUBSETOVERLAP = -402;//子网重叠
    public static final int QVERR_PORTCONFLICT = -403;//端口冲突
    /**
     * -345 stands alone and does not belong to the -400 run that precedes it.
     */
    public static final int QVERR_ROFS = -345;//只读文件系统，请联系技术支持。

    // 云门铃独有
    public static final int CLOUD_DOORBELL_USERNAME_PWD_MISMATCHING = 600001;//用户密码不匹配
    /**
     * The doorbell codes are positive six-digit values in the 600000 band, grouped mostly by
     * hundreds. 6000xx covers accounts, mail and devices, 6001xx covers company, site and
     * household membership, and 6003xx covers authorization, unlock and sharing. None of them
     * overlaps the other positive codes in this class.
     */
    public static final int CLOUD_DOORBELL_ACCOUNT_ALREADY_EXIST = 600002;//账号已存在（手机账号）
    public static final int CLOUD_DOORBELL_VERIFICATION_CODE_ERROR = 600003;//校验码错误
    public static final int CLOUD_DOORBELL_SAVE_FAIL = 600007;//保存失败
    public static final int CLOUD_DOORBELL_UPDATE_FAIL = 600008;//更新失败
    public static final int CLOUD_DOORBELL_DELETE_FAIL = 600009;//删除失败
    public static final int CLOUD_DOORBELL_NOT_ALLOW_DELETE_SELF = 600012;//不允许删除自己的数据
    /**
     * From this line the device and configuration codes run consecutively from 600013 to 600021.
     */
    public static final int CLOUD_DOORBELL_PRODUCT_ID_NOT_SUPPORT_BIND = 600013;//该设备productId不在绑定范围内
    public static final int CLOUD_DOORBELL_DEVICE_ID_NOT_BIND = 600014;//device id 未绑定
    public static final int CLOUD_DOORBELL_DEVICE_CHECK_SECURITY_FAIL = 600015;//设备验证 设备安全验证失败
    public static final int CLOUD_DOORBELL_DEVICE_NOT_SUPPORT_ENTRANCE_SERVER = 600016;//设备不支持门铃服务
    public static final int CLOUD_DOORBELL_NOT_FOUND_OEM_CONFIG = 600017;//未找到oem配置信息
    public static final int CLOUD_DOORBELL_SEND_EMAIL_FAIL = 600018;//发送邮箱失败
    public static final int CLOUD_DOORBELL_NOT_FOUND_USER_ACCOUNT = 600019;//未找到用户帐号
    public static final int CLOUD_DOORBELL_NOT_FOUND_COMPANY_INFO = 600020;//未找到用户和公司信息
    public static final int CLOUD_DOORBELL_NOT_FOUND_DEVICE_INFO = 600021;//未找到设备信息


    /**
     * 600024 and 600025 follow a gap after 600021, because 600022 and 600023 are not assigned in
     * this class.
     */
    public static final int CLOUD_DOORBELL_USER_NOT_BIND_APARTMENT = 600024;//试用人没有绑定门铃用户
    public static final int CLOUD_DOORBELL_NOT_OPEN_CLOUD_PUSH_SERVER = 600025;//没有开通云推送服务


    /**
     * The 6001xx run covers 600101 to 600109 in declaration order, with no gaps.
     */
    public static final int CLOUD_DOORBELL_NOT_FOUND_COMPANY = 600101;//未找到公司信息
    public static final int CLOUD_DOORBELL_NOT_FOUND_SITE = 600102;//未找到小区
    public static final int CLOUD_DOORBELL_USER_NOT_JOIN_HOUSE = 600103;//用户未加入租户
    public static final int CLOUD_DOORBELL_NOT_OPEN_PACKAGE = 600104;//未开通服务包
    public static final int CLOUD_DOORBELL_DEVICE_HAS_BEEN_BOUND = 600105;//该设备已经被绑定
    /**
     * The description of 600106 is close to that of CLOUD_DOORBELL_SITE_ALREADY_EXIST (600011),
     * but the values differ. A handler for "already joined" has to list both.
     */
    public static final int CLOUD_DOORBELL_HOUSE_NUMBER_ALREADY_EXIST = 600106;//用户已加入租户
    public static final int CLOUD_DOORBELL_HOUSE_NUMBER_NOT_EXIST = 600107;//户号不存在
    public static final int CLOUD_DOORBELL_BUILDING_NUMBER_NOT_EXIST = 600108;//栋数号不存在
    public static final int CLOUD_DOORBELL_DEVICE_NOT_BOUND = 600109;//设备未被绑定
    /**
     * The value 600011 falls numerically among the 6000xx codes, not in the 6001xx run it is
     * declared with. Grouping by value therefore places it with the first doorbell block.
     */
    public static final int CLOUD_DOORBELL_SITE_ALREADY_EXIST = 600011;//已经加入租户了

    /**
     * The 6003xx codes run from 600301 to 600313 without gaps, in declaration order.
     */
    public static final int CLOUD_DOORBELL_NOT_FOUND_INFO_AUTH = 600301;//查询不到授权信息
    public static final int CLOUD_DOORBELL_UNLOCK_FAIL = 600302;//开锁失败
    public static final int CLOUD_DOORBELL_USER_OEM_NOT_MATCHING = 600303;//用户和OEM不匹配

    /**
     * 600304 to 600306 are three consecutive notification failures, kept as separate values so
     * that each sharing action can be reported on its own.
     */
    public static final int CLOUD_DOORBELL_ALARM_NOTIFICATION_CANCEL_SHARE_FAIL = 600304;//取消分享警告通知
    public static final int CLOUD_DOORBELL_ALARM_NOTIFICATION_UNBIND_FAIL = 600305;//解绑警告通知
    public static final int CLOUD_DOORBELL_ALARM_NOTIFICATION_SHARE_FAIL = 600306;//分享警告通知
    public static final int CLOUD_DOORBELL_LICENSE_STATE_EXCEPTION = 600307;//授权状态异常
    public static final int CLOUD_DOORBELL_LICENSE_NOT_FOUND = 600308;//授权不存在
    /**
     * Invalid (600309) and already used (600310) are separate values, so a caller can tell an
     * unknown invitation code from one that has been spent.
     */
    public static final int CLOUD_DOORBELL_INVITATION_CODE_INVALID = 600309;//无效的邀请码
    public static final int CLOUD_DOORBELL_INVITATION_CODE_ALREADY_USED = 600310;//邀请码已使用过
    public static final int CLOUD_DOORBELL_USER_ALREADY_JOIN_SITE = 600311;//已加入公司 提交申请审核发现用户已加入公司
    public static final int CLOUD_DOORBELL_APARTMENT_ALREADY_SHARED = 600312;//已经分享给别人，不允许再次分享
    /**
     * 600313 is the highest doorbell code in this class.
     */
    public static final int CLOUD_DOORBELL_REACHES_SHARE_LIMIT = 600313;//分享达到上限 当前用户分享数量达到所授权的上限


    /**
     * Storage states are small ints: -1 unknown, 1 not formatted, 2 error, 3 sleep, 4 normal and 5
     * no disk. They are declared out of numeric order, and 0 has no name here. The value -1 equals
     * RET_FAIL, and 2 to 5 equal REQUEST_PARAMETER_ERROR through DATA_NOT_LOGGED, so a storage
     * status must not be checked against those platform codes.
     */
    public static final int  STORAGE_STATUS_UN_KNOW = -1;
    public static final int STORAGE_STATUS_ERROR = 2;
    public static final int STORAGE_STATUS_NOT_FORMATTED = 1;
    public static final int STORAGE_STATUS_SLEEP = 3;
    public static final int STORAGE_STATUS_NORMAL = 4;
    public static final int STORAGE_STATUS_NO_DISK= 5;

    /**
     * Format progress has two named markers: 100 for running and -103 for failure. Being negative,
     * the failure value cannot coincide with any non-negative progress number.
     */
    public static final int STORAGE_FORMAT_PROGRESS_RUNNING = 100;
    public static final int STORAGE_FORMAT_PROGRESS_FAIL = -103;

    /**
     * Upgrade states are String constants "1" to "8". They must be compared with equals, since ==
     * checks identity. An int status of 1 never equals "1" without first being converted to text.
     */
    public static final String UPGRADE_STATUS_QUERYING = "1";            // 查询中
    public static final String UPGRADE_STATUS_DOWNLOADING = "2";         // 下载中
    public static final String UPGRADE_STATUS_NETWORK_ABNORMAL = "3";    // 网络异常
    public static final String UPGRADE_STATUS_NEW_VERSION = "4";         // 存在新版本
    public static final String UPGRADE_STATUS_ALREADY_IS_NEW_VERSION = "5";     // 已经是最新版本
    public static final String UPGRADE_STATUS_OTHER_ERRORS = "6";        // 其他错误
    public static final String UPGRADE_STATUS_DOWNLOADED = "7";          // 下载完成
    public static final String UPGRADE_STATUS_DOWNLOAD_FAILED = "8";     //下载失败
    /**
     * Upgrade failure is an int progress value of -1, unlike the String states above. It is
     * numerically equal to RET_FAIL, DATA_ERRRO and STORAGE_STATUS_UN_KNOW.
     */
    public static final int UPGRADE_PROGRESS_FAIL = -1;         // 升级失败


    // 注册时手机号为空
    public static final int ACCOUNT_REGISTER_FAIL_MOBILE_EMPTY = -10002;
    // 注册时邮箱为空
    public static final int ACCOUNT_REGISTER_FAIL_EMAIL_EMPTY = -10001;
    //通过邮箱注册时，不允许传递手机号；通过手机号注册时，不允许传递邮箱。
    public static final int ACCOUNT_REGISTER_FAIL_ACTIVE_WAY_ERROR = -10003;

    // ----------------------------------------APP端报警推送返回错误码------------------------------------------
    // 请求已成功处理
    public static final int ALARM_RESULT_SUCCESS                = 0;
    // [1001]      请求类型参数  orderType 无效的
    public static final int ALARM_RESULT_ORDER_ERROR            = 1001;
    // [1002]      储存标识错误，它可以设定报警内容保存在磁盘上（或同时更新数据库 模块）。
    public static final int ALARM_RESULT_FLAG_ERROR             = 1002;
    // [1003]      内容没找到（更新内容时没有找到对应的内容）
    public static final int ALARM_RESULT_CONTENT_NOT_FOUND       = 1003;
    // [1004]      id号错误
    public static final int ALARM_RESULT_ID_ERROR               = 1004;
    // [1005]      数据库错误
    public static final int ALARM_RESULT_DATABASE_ERROR         = 1005;
    // [1006]      系统错误
    public static final int ALARM_RESULT_SYSTEM_ERROR           = 1006;
    // [1007]      设备或用户已经存在
    public static final int ALARM_RESULT_DEVICE_OR_USER_EXIST   = 1007;
    // [1008]      数据长度错误
    public static final int ALARM_RESULT_DATA_LENGTH_ERROR       = 1008;
    // [1009]      内容类型错误
    public static final int ALARM_RESULT_CONTENT_TYPE_ERROR     = 1009;
    // [1010]      XML错误
    public static final int ALARM_RESULT_XML_ERROR              = 1010;
    // [1011]      URL错误
    public static final int ALARM_RESULT_URL_ERROR              = 1011;
    // [1012]      用户session错误
    public static final int ALARM_RESULT_SESSION_ERROR          = 1012;
    // [1013]      数据错误
    public static final int ALARM_RESULT_DATA_ERROR             = 1013;
    // [1014]      用户不存在
    public static final int ALARM_RESULT_USER_NOT_IN            = 1014;
    // [1015]      设备ID不存在
    public static final int ALARM_RESULT_DEVICE_NOT_IN              = 1015;
    // [1016]      用户ID错误
    public static final int ALARM_RESULT_USER_ID_ERROR              = 1016;
    // [1017]      自定义错误
    public static final int ALARM_RESULT_CUSTOM_ERROR             = 1017;
    // [1018]       设备已经绑定过用户（用于设备绑定用户优化）
    public static final int ALARM_RESULT_ALREADY_BIND               = 1018;
    // [1019]      连接请求服务器失败
    public static final int ALARM_RESULT_CONNECT_SERVE_FAIL      = 1019;
    // [1020]      请求的服务器繁忙
    public static final int ALARM_RESULT_SERVER_ERROR            = 1020;
    // [1021]      用户帐号错误
    public static final int ALARM_RESULT_ACCOUNT_ERROR            = 1021;
    // [1022]      获取服务器推送设备失败，具体
    public static final int ALARM_RESULT_LT_DEVICE_TYPE_ERROR                = 1022;
    // [1023]      推送服务器中没有找到乐橙设备信息
    public static final int ALARM_RESULT_LT_NO_DEVICE_INFO_ERROR            = 1023;
    // [1024]       设置设备通知开关失败
    public static final int ALARM_RESULT_LT_SWITCH_PUSH_ERROR        = 1024;
    // [1025]       获取设备通知开关状态失败
    public static final int ALARM_RESULT_LT_QUERY_PUSH_ERROR         = 1025;
}
