/*
 * Sets up the process when the app starts. onCreate first switches log output on or off from the
 * debuggable flag. It then registers this Application on the default EventBus and, in initQvLib,
 * sets up the encryption key store, the qvlib core, report logging and permission dialog texts.
 * Push handling and the version manager are configured last. AlarmMessageInfo events posted on the
 * bus are handed to PushHelper together with this Application.
 */
package com.taltalia.qvfun.publico;

import android.app.Activity;
import android.content.pm.ApplicationInfo;

import com.taltalia.core.QvCore;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.publico.util.SpUtil;
import com.taltalia.qvfun.publico.version.AppVersionManager;
import com.taltalia.qvfun.publico.widget.XRefreshView.utils.LogUtils;
import com.taltalia.qvfun.push.PushHelper;
import com.taltalia.qvfun.push.entity.AlarmMessageInfo;
import com.taltalia.qvlib.QvLibCore;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.helper.QvAppReportHelper;
import com.taltalia.qvlib.util.QvEncryptKeyStoreUtil;
import com.taltalia.qvlib.util.QvPermissionUtils;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import javax.crypto.spec.IvParameterSpec;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import n0.a_2;

public class App extends QvBaseApp {
	private static final String TAG = App.class.getSimpleName();
	private static boolean isInitServer;

	private void initQvLib() {
		// AES in CBC mode takes an IV of exactly one block, 16 bytes, so the array length must
		// stay 16.
		int encryptSize = 16;
		byte[] ivArr = new byte[encryptSize];
		Arrays.fill(ivArr, (byte)0);
		// initKeyStore must run before the next line, because it reads the AES key from
		// preferences and the next line then overwrites that stored value.
		QvEncryptKeyStoreUtil.initKeyStore("AES/CBC/PKCS7Padding", SpUtil.getInstance().getLocalAesKey(), new IvParameterSpec(Arrays.copyOf(ivArr, encryptSize)));
		SpUtil.getInstance().setLocalAesKey("");

		QvLibCore.getInstance().init("com.example.protecthome");

		// The supplier runs each time the header is requested, not here, so user name and push
		// mode show current preference values. The result is four newline-separated lines: build
		// time, version code, account name and push mode.
		QvAppReportHelper.getInstance().initLogUtil(false, () -> {
			String compileTime = "编译时间: " + new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.CHINA)
					.format(new Date(1728456250188L));
			String appVersionCode = "App Version Code: " + 33;
			String userName = "账号信息: " + SpUtil.getInstance().getUserName();
			String pushMode = "当前的推送模式: " + SpUtil.getInstance().getAppPushMode();
			return compileTime + "\n" + appVersionCode + "\n" + userName + "\n" + pushMode;
		});

		// Forwards every level of the shared LogUtil to qvlib's LogUtil. The Throwable variants
		// append only tr.toString(), which gives the class name and message, so no stack trace is
		// logged. All wtf calls are logged at warning level.
		LogUtil.customLogger = new LogUtil.CustomLogger() {
			@Override
			public void d(String tag, String msg) {
				com.taltalia.qvlib.util.LogUtil.d(tag, msg);
			}

			@Override
			public void d(String tag, String msg, Throwable tr) {
				com.taltalia.qvlib.util.LogUtil.d(tag, msg + tr.toString());
			}

			@Override
			public void e(String tag, String msg) {
				com.taltalia.qvlib.util.LogUtil.e(tag, msg);
			}

			@Override
			public void e(String tag, String msg, Throwable tr) {
				com.taltalia.qvlib.util.LogUtil.e(tag, msg + tr.toString());
			}

			@Override
			public void i(String tag, String msg) {
				com.taltalia.qvlib.util.LogUtil.i(tag, msg);
			}

			@Override
			public void i(String tag, String msg, Throwable tr) {
				com.taltalia.qvlib.util.LogUtil.i(tag, msg + tr.toString());
			}

			@Override
			public void v(String tag, String msg) {
				com.taltalia.qvlib.util.LogUtil.v(tag, msg);
			}

			@Override
			public void v(String tag, String msg, Throwable tr) {
				com.taltalia.qvlib.util.LogUtil.v(tag, msg + tr.toString());
			}

			@Override
			public void w(String tag, String msg) {
				com.taltalia.qvlib.util.LogUtil.w(tag, msg);
			}

			@Override
			public void w(String tag, String msg, Throwable tr) {
				com.taltalia.qvlib.util.LogUtil.w(tag, msg + tr.toString());
			}

			@Override
			public void w(String tag, Throwable tr) {
				com.taltalia.qvlib.util.LogUtil.w(tag, tr.toString());
			}

			@Override
			public void wtf(String tag, String msg) {
				com.taltalia.qvlib.util.LogUtil.w(tag, msg);
			}

			@Override
			public void wtf(String tag, String msg, Throwable tr) {
				com.taltalia.qvlib.util.LogUtil.w(tag, msg + tr.toString());
			}

			@Override
			public void wtf(String tag, Throwable tr) {
				com.taltalia.qvlib.util.LogUtil.w(tag, tr.toString());
			}
		};

		// Same forwarding for the pull-to-refresh widget's LogUtils: the Throwable handling and
		// the warning-level wtf calls match the block above.
		LogUtils.customLogger = new LogUtils.CustomLogger() {
			@Override
			public void d(String tag, String msg) {
				com.taltalia.qvlib.util.LogUtil.d(tag, msg);
			}

			@Override
			public void d(String tag, String msg, Throwable tr) {
				com.taltalia.qvlib.util.LogUtil.d(tag, msg + tr.toString());
			}

			@Override
			public void e(String tag, String msg) {
				com.taltalia.qvlib.util.LogUtil.e(tag, msg);
			}

			@Override
			public void e(String tag, String msg, Throwable tr) {
				com.taltalia.qvlib.util.LogUtil.e(tag, msg + tr.toString());
			}

			@Override
			public void i(String tag, String msg) {
				com.taltalia.qvlib.util.LogUtil.i(tag, msg);
			}

			@Override
			public void i(String tag, String msg, Throwable tr) {
				com.taltalia.qvlib.util.LogUtil.i(tag, msg + tr.toString());
			}

			@Override
			public void v(String tag, String msg) {
				com.taltalia.qvlib.util.LogUtil.v(tag, msg);
			}

			@Override
			public void v(String tag, String msg, Throwable tr) {
				com.taltalia.qvlib.util.LogUtil.v(tag, msg + tr.toString());
			}

			@Override
			public void w(String tag, String msg) {
				com.taltalia.qvlib.util.LogUtil.w(tag, msg);
			}

			@Override
			public void w(String tag, String msg, Throwable tr) {
				com.taltalia.qvlib.util.LogUtil.w(tag, msg + tr.toString());
			}

			@Override
			public void w(String tag, Throwable tr) {
				com.taltalia.qvlib.util.LogUtil.w(tag, tr.toString());
			}

			@Override
			public void wtf(String tag, String msg) {
				com.taltalia.qvlib.util.LogUtil.w(tag, msg);
			}

			@Override
			public void wtf(String tag, String msg, Throwable tr) {
				com.taltalia.qvlib.util.LogUtil.w(tag, msg + tr.toString());
			}

			@Override
			public void wtf(String tag, Throwable tr) {
				com.taltalia.qvlib.util.LogUtil.w(tag, tr.toString());
			}
		};

		// The five string resource ids are positional and supply the texts for QvPermissionUtils'
		// permission dialogs, so their order must match what init expects.
		QvPermissionUtils.init(
				R.string.request_permission_failure_en,
				R.string.permission_message_permission_failed,
				R.string.permission_resume,
				R.string.CL_Cancel_en,
				R.string.ME_Setting_en);
	}

	/**
	 * Turns on HTTP debug output and every log switch in debuggable builds. onCreate calls this first so that all later
	 * steps are logged.
	 */
	public void LogShown(){
		// FLAG_DEBUGGABLE is a single bit in flags. A non-zero AND means the build is debuggable,
		// which turns on HTTP debug output, the qvlib log switch and QvCore logging together.
		boolean debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		SDKConfig.DEBUG_HTTP = debuggable;
		com.taltalia.qvlib.util.LogUtil.LogSwitch(debuggable);
		QvCore.getInstance().setLogShown(debuggable);
	}

	@Override
	protected void onActivityStarted(Activity activity) {

	}

	@Override
	protected void onActivityStopped(Activity activity) {

	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Runs before every other setup step, so the later steps are logged according to the
		// debuggable flag.
		LogShown();
		SDKConfig.isAccountLogin = false;
		// 是否是开发模式
		SDKConfig.DEV_MODE = true;
		if (!SDKConfig.isAccountLogin) {
			FlowManager.o(this);
		}
		// App never unregisters, so onMessageReceive keeps receiving events for as long as the
		// process lives.
		EventBus.getDefault().register(this);
		initQvLib();
		PushHelper.InitPush(this);
		a_2.l(this);
		AppVersionManager.getInstance().setDebugMode(true);
		// The 1004 here is the same value SdkManager passes to QvCore.initParams, and 33 matches
		// the version code in the log header.
		AppVersionManager.getInstance().init(this, "update.vendor.example", 1443, 1004, String.valueOf(33));
	}

	/**
	 * ThreadMode.MAIN makes EventBus deliver on the main thread whatever thread posted the event,
	 * so PushHelper.HandlePush runs on the UI thread.
	 */
	@Subscribe (threadMode = ThreadMode.MAIN)
	public void onMessageReceive (AlarmMessageInfo messageInfo) {
		com.taltalia.qvlib.util.LogUtil.i("onMessageReceive");
		PushHelper.HandlePush(messageInfo, this);
	}
}
