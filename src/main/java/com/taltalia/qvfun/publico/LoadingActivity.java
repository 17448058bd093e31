/*
 * Launch screen that waits for login before moving on. It first asks for storage permission and
 * loops on a settings dialog until the permission is granted. It then requests phone-state
 * permission and calls start whatever the answer. start arms a 10-second timer and asks
 * AppVersionManager for the version. Navigation happens either when SdkManager posts a
 * MessageLoginState or when the timer fires, whichever comes first. startTargetActivity cancels
 * the timer and finishes this screen, and it forwards any alarm extras read from the launch
 * intent.
 */
package com.taltalia.qvfun.publico;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.taltalia.core.QvCore;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.account.view.activity.LoginActivity;
import com.taltalia.qvfun.main.view.MainTabActivity;
import com.taltalia.qvfun.publico.base.BaseActivity;
import com.taltalia.qvfun.publico.common.AppVariates;
import com.taltalia.qvfun.publico.entity.MessageLoginState;
import com.taltalia.qvfun.publico.version.AppVersionManager;
import com.taltalia.qvfun.publico.widget.LoadingContract;
import com.taltalia.qvfun.publico.widget.LoadingModel;
import com.taltalia.qvfun.publico.widget.LoadingPresenter;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvPermissionUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.appcompat.app.AlertDialog;

public class LoadingActivity extends BaseActivity<LoadingContract.Presenter> implements LoadingContract.View{

	/**
	 * Seconds to wait for a login result before setTimeOut forces navigation.
	 */
	private static final int TIME_OUT = 10; //超时时间

	/**
	 * Assigned in onSubscribe once setTimeOut runs. It stays null until start has been reached.
	 */
	private Disposable timeoutDisposable;
	/**
	 * The alarm fields are copied from the launch intent by getAlarmParam. Missing int extras
	 * become -1 and missing strings become null.
	 */
	private int alarmId;
	private String alarmUid;
	private String msgFrg;
	private int alarmChannel;
	private int alarmEvent;
	private String alarmTime;
	/**
	 * Non-null while the settings dialog is showing. The permission callbacks check it so that
	 * repeated failures never open a second dialog.
	 */
	private AlertDialog dialogPermission;

	@Override
	public boolean useEventBus() {
		return true;
	}

	@Override
	public LoadingContract.Presenter createPresenter() {
		return new LoadingPresenter(new LoadingModel(), this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_loading;
	}

	@Override
	public void initView(Bundle savedInstanceState) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling here stops a pending timer from starting another activity after this one is
		// gone.
		cancelTimeOut();
		//清除全屏样式
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageReceive(MessageLoginState messageInfo) {
		LogUtil.i("onMessageReceive");
		// A successful login always leads to the main tabs. After a failed login the user goes to
		// LoginActivity only when account login is enabled; otherwise the main tabs open anyway.
		if (messageInfo.isLogin()) {
			startTargetActivity(MainTabActivity.class);
		} else {
			if (SDKConfig.isAccountLogin) {
				startTargetActivity(LoginActivity.class);
			} else {
				startTargetActivity(MainTabActivity.class);
			}
		}
	}

	@Override
	public void processLogic() {
		// 当从后台切换到前台的时候，则要关闭掉这个Activity
		if (!isTaskRoot()
				&& (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0
				&& AppVariates.isInitSdk) {
			finish();
			return;
		}
		//全屏显示
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_loading);
		getAlarmParam();
		checkGlobalPermission();
	}

	/**
	 * Storage permission must be granted before anything else runs. Any failure shows a settings
	 * dialog, and its callback clears the field and requests again, so the flow repeats until the
	 * permission is granted.
	 */
	private void checkGlobalPermission() {
		QvPermissionUtils.externalStorage(mContext, new QvPermissionUtils.RequestPermission() {
			@Override
			public void onRequestPermissionFailure(List<String> permissions) {
				if (dialogPermission == null) {
					dialogPermission = QvPermissionUtils.showSettingDialog2(LoadingActivity.this, () -> {
						dialogPermission = null;
						checkGlobalPermission();
					});
				}
			}

			@Override
			public void onRequestPermissionFailureWithNeverAskAgain(List<String> permissions) {
				if (dialogPermission == null) {
					dialogPermission = QvPermissionUtils.showSettingDialog2(LoadingActivity.this, () -> {
						dialogPermission = null;
						checkGlobalPermission();
					});
				}
			}

			@Override
			public void onRequestPermissionSuccess() {
				// The phone-state result is ignored: all three callbacks call start, so startup
				// never stops at this permission.
				QvPermissionUtils.readPhoneState(LoadingActivity.this, new QvPermissionUtils.RequestPermission() {
					@Override
					public void onRequestPermissionFailure(List<String> permissions) {
						start();
					}

					@Override
					public void onRequestPermissionFailureWithNeverAskAgain(List<String> permissions) {
						start();
					}

					@Override
					public void onRequestPermissionSuccess() {
						start();
					}
				});
			}
		});
	}

	private void getAlarmParam() {
		Intent intent = getIntent();
		alarmId = intent.getIntExtra("id", -1);
		alarmUid = intent.getStringExtra("devid");
		alarmChannel = intent.getIntExtra("chno", -1);
		alarmEvent = intent.getIntExtra("event", -1);
		// A non-empty alarmTime is the only signal startTargetActivity uses to decide whether to
		// forward the alarm extras.
		alarmTime = getIntent().getStringExtra("time");
		msgFrg = getIntent().getStringExtra("toValue");
		LogUtil.i("是否被唤醒 : " + !TextUtils.isEmpty(alarmTime) +
				"\nalarm id = " + alarmId +
				"\nalarm uid = " + alarmUid +
				"\nalarmChannel = " + alarmChannel +
				"\nalarmEvent = " + alarmEvent +
				"\nalarmTime = " + alarmTime);
	}

	/**
	 * The timer is armed before the version request, so navigation still happens after TIME_OUT
	 * seconds if no login event arrives.
	 */
	private void start() {
		setTimeOut();
		AppVersionManager.getInstance().getVersion();
	}

	@Override
	public void setListener() {

	}

	private void setTimeOut(){
		Observable.timer(TIME_OUT, TimeUnit.SECONDS)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Long>() {
					@Override
					public void onSubscribe(Disposable d) {
						timeoutDisposable = d;
					}

					@Override
					public void onNext(Long aLong) {
						// Clears the init listener that SdkManager.initLogin registers before
						// moving on.
						QvCore.getInstance().setInitListener(null);
						if (SDKConfig.isAccountLogin) {
							startTargetActivity(LoginActivity.class);
						} else {
							startTargetActivity(MainTabActivity.class);
						}
					}

					@Override
					public void onError(Throwable e) {

					}

					@Override
					public void onComplete() {

					}
				});
	}

	private void startTargetActivity(Class<?> target) {
		// Cancelling first stops the timer from starting a second activity when a login event
		// arrived earlier. finish removes this screen from the back stack.
		cancelTimeOut();
		Intent intent = new Intent(this, target);
		// For example, an intent with time set and id 7 passes id, devid, chno, event and time to
		// the target. Without time, none of these five are passed, even if id was present.
		if (!TextUtils.isEmpty(alarmTime)) {
			intent.putExtra("id", alarmId);
			intent.putExtra("devid", alarmUid);
			intent.putExtra("chno", alarmChannel);
			intent.putExtra("event", alarmEvent);
			intent.putExtra("time", alarmTime);
		}
		if (!TextUtils.isEmpty(msgFrg)) {
			intent.putExtra("toValue", msgFrg);
		}
		startActivity(intent);
		finish();
	}

	private void cancelTimeOut() {
		// Null until the timer subscribes, so this can be called from onDestroy before start has
		// run.
		if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
			timeoutDisposable.dispose();
		}
	}
}
