/*
 * Hosts the main screen's three bottom tabs (device list, messages, me) and swaps one fragment in
 * at a time. `initView` creates the fragments, or finds them again by tag after a restore, and
 * always opens the device tab. Clicks, the `toValue` extra of the starting or a new intent, and
 * restores all funnel into `switchFragment`, which updates the tab highlight and then hides or
 * shows fragments. `processLogic` starts Wi-Fi utilities, registers a connectivity receiver that
 * `onDestroy` removes, and checks for an app update.
 */
package com.taltalia.qvfun.main.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.main.contract.MainTabContract;
import com.taltalia.qvfun.main.model.MainTabModel;
import com.taltalia.qvfun.main.presenter.MainTabPresenter;
import com.taltalia.qvfun.publico.base.BaseActivity;
import com.taltalia.qvfun.publico.base.BaseFragment;
import com.taltalia.qvfun.publico.receiver.NetworkConnectChangedReceiver;
import com.taltalia.qvfun.publico.version.AppVersionManager;
import com.taltalia.qvlib.util.QvWifiUtil;

public class MainTabActivity extends BaseActivity<MainTabPresenter> implements MainTabContract.View  {

	/**
	 * Tab numbers shared by `switchFragment`, `switchMenu`, `initView` and the saved state; 0
	 * means no tab has been chosen yet.
	 */
	private static final int DEVICE_FRAGMENT  = 1;
	private static final int MESSAGE_FRAGMENT = 2;
	private static final int ME_FRAGMENT      = 3;
	private static final String SAVE_CURRENT_FRAGMENT = "current_fragment";

	/**
	 * Bound to the call-log id but switches to the message tab.
	 */
	@BindView(R.id.main_iv_callLog)
	TextView tvDiaInfo;
	@BindView(R.id.main_iv_device)
	TextView tvDevice;
	@BindView(R.id.main_iv_me)
	TextView tvMe;

	/**
	 * Fragment now shown; null until the first switch, and the one hidden by the next switch.
	 */
	private BaseFragment currentFragment;
	private MainDeviceListFragment deviceFragment;
	private MainMessageListFragment messageFragment;
	private MainMeFragment meFragment;
	/**
	 * Saved in `onSaveInstanceState` and read back in `initView` to find which restored fragment
	 * is still visible.
	 */
	private int currentFragmentNum;
	private NetworkConnectChangedReceiver mNetworkConnectChangedReceiver;
	private IntentFilter mIntentFilter;

	/**
	 * Resets all three tabs to their unselected icon and text color so `switchMenu` only has to
	 * highlight one.
	 */
	private void setDefaultView() {
		Drawable deviceDrawable = getResources().getDrawable(R.drawable.main_btn_device);
		Drawable callLogDrawable = getResources().getDrawable(R.drawable.main_btn_calllog);
		Drawable meDrawable = getResources().getDrawable(R.drawable.main_btn_me);

		// `setCompoundDrawables` draws a drawable with the bounds it already has, so each bounds
		// is set to the drawable's natural size first.
		deviceDrawable.setBounds(0, 0, deviceDrawable.getMinimumWidth(), deviceDrawable.getMinimumHeight());
		callLogDrawable.setBounds(0, 0, callLogDrawable.getMinimumWidth(), callLogDrawable.getMinimumHeight());
		meDrawable.setBounds(0, 0, meDrawable.getMinimumWidth(), meDrawable.getMinimumHeight());

		tvDevice.setCompoundDrawables(null, deviceDrawable, null, null);
		tvDevice.setTextColor(getResources().getColor(R.color.color_bottom_tab_text_normal));

		tvDiaInfo.setCompoundDrawables(null, callLogDrawable, null, null);
		tvDiaInfo.setTextColor(getResources().getColor(R.color.color_bottom_tab_text_normal));

		tvMe.setCompoundDrawables(null, meDrawable, null, null);
		tvMe.setTextColor(getResources().getColor(R.color.color_bottom_tab_text_normal));
	}

	@Override
	public MainTabPresenter createPresenter() {
		return new MainTabPresenter(new MainTabModel(), this);
	}

	private void switchFragment(BaseFragment showFragment, int index) {

		// The highlight and tab number are updated before the early return, so re-clicking the
		// visible tab still repaints the menu.
		switchMenu(index);

		currentFragmentNum = index;

		// Nothing to do when the requested fragment is already current and on screen.
		if (currentFragment == showFragment && showFragment.isVisible()) {
			return;
		}

		FragmentTransaction fragmentTransaction =
				getSupportFragmentManager().beginTransaction();

		if (currentFragment != null) {
			fragmentTransaction.hide(currentFragment);
		}

		if (!showFragment.isAdded()) {
			// The class name is used as the tag so `initView` can find the same instance with
			// `findFragmentByTag` after a restore.
			fragmentTransaction.add(R.id.main_content, showFragment, showFragment.getClass().getName());
		} else {
			fragmentTransaction.show(showFragment);
		}
		fragmentTransaction.commit();

		currentFragment = showFragment;
	}

	/**
	 * Any index other than 1 to 3 leaves every tab unselected.
	 */
	private void switchMenu(int index) {
		setDefaultView();
		switch (index) {
			case DEVICE_FRAGMENT:
				Drawable drawable = getResources().getDrawable(R.drawable.main_btn_device_select);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tvDevice.setCompoundDrawables(null, drawable, null, null);
				tvDevice.setTextColor(getResources().getColor(R.color.color_bottom_tab_text));

				break;
			case MESSAGE_FRAGMENT:
				Drawable calllogDrawable = getResources().getDrawable(R.drawable.main_btn_calllog_select);
				calllogDrawable.setBounds(0, 0,
						calllogDrawable.getMinimumWidth(), calllogDrawable.getMinimumHeight());

				tvDiaInfo.setCompoundDrawables(null, calllogDrawable, null, null);
				tvDiaInfo.setTextColor(getResources().getColor(R.color.color_bottom_tab_text));
				break;
			case ME_FRAGMENT:
				Drawable meDrawable = getResources().getDrawable(R.drawable.main_btn_me_select);
				meDrawable.setBounds(0, 0, meDrawable.getMinimumWidth(), meDrawable.getMinimumHeight());
				tvMe.setCompoundDrawables(null, meDrawable, null, null);
				tvMe.setTextColor(getResources().getColor(R.color.color_bottom_tab_text));
				break;
			default:
				break;
		}
	}

	public void checkUpdate(){
		AppVersionManager.getInstance().checkNewVersion(new AppVersionManager.VersionCallBack() {
			@Override
			public void onNewVersionAvailable(final boolean isForce, String version, String changeLog, String downloadUrl) {
				// When `changeLog` is empty, the dialog shows the default update text instead.
				Dialog updateDialog = new AlertDialog.Builder(mContext)
						.setTitle(getString(R.string.key_update_remind_title))
						.setMessage(TextUtils.isEmpty(changeLog) ? getString(R.string.key_update_remind_content) : changeLog)
						.setPositiveButton(
								getResources().getString(R.string.key_general_ok),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();

										AppVersionManager.getInstance().upgradeWithPlay(mContext);

										// For a forced update the process ends right after the
										// Play upgrade call, so the old version cannot keep
										// running.
										if (isForce) {
											System.exit(0);
										}
									}
								}).create();
				// With `isForce` true both calls receive false, so tapping outside or pressing
				// back cannot close the dialog and only OK does.
				updateDialog.setCanceledOnTouchOutside(!isForce);
				updateDialog.setCancelable(!isForce);
				updateDialog.show();
			}
		});
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_main_tab;
	}

	@Override
	public void initView(Bundle savedInstanceState) {

		// After a recreate the fragment manager has already re-added the old fragments; reusing
		// them by tag keeps new copies from being stacked over them.
		if (savedInstanceState != null) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			deviceFragment = (MainDeviceListFragment) fragmentManager
					.findFragmentByTag(MainDeviceListFragment.class.getName());
			messageFragment = (MainMessageListFragment) fragmentManager
					.findFragmentByTag(MainMessageListFragment.class.getName());
			meFragment = (MainMeFragment) fragmentManager
					.findFragmentByTag(MainMeFragment.class.getName());

			currentFragmentNum = savedInstanceState.getInt(SAVE_CURRENT_FRAGMENT);
		}

		// A fragment not found by tag, or any fragment on a fresh start, is created new here.
		deviceFragment = deviceFragment == null ? new MainDeviceListFragment() : deviceFragment;
		messageFragment = messageFragment == null ? new MainMessageListFragment() : messageFragment;
		meFragment = meFragment == null ? new MainMeFragment() : meFragment;

		// mark the restored fragment as current so it gets hidden when the device tab is shown
		switch (currentFragmentNum) {
			case DEVICE_FRAGMENT:
				currentFragment = deviceFragment;
				break;
			case MESSAGE_FRAGMENT:
				currentFragment = messageFragment;
				break;
			case ME_FRAGMENT:
				currentFragment = meFragment;
				break;
		}

		// The device tab is always opened; for example, a saved value of 3 makes `meFragment`
		// current, so this call hides it and shows `deviceFragment`.
		switchFragment(deviceFragment, DEVICE_FRAGMENT);
	}

	@Override
	public void processLogic() {
		// init wifi utils
		QvWifiUtil.getInstance().init(MainTabActivity.this);

		String toValue = this.getIntent().getStringExtra("toValue");
		// Only the exact value `MsgFrg` opens the message tab; this expects `messageFragment` to
		// be set already, as `initView` does.
		if (!TextUtils.isEmpty(toValue) && "MsgFrg".equals(toValue)) {
			switchFragment(messageFragment, MESSAGE_FRAGMENT);
		}

		//  网络断开及恢复状态监听注册
		mIntentFilter = new IntentFilter();
		mIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		mNetworkConnectChangedReceiver = new NetworkConnectChangedReceiver();
		// Registered here and removed in `onDestroy`.
		registerReceiver(mNetworkConnectChangedReceiver, mIntentFilter);

		checkUpdate();
	}

	@Override
	public void setListener() {
	}


	@OnClick({R.id.main_iv_device, R.id.main_iv_callLog, R.id.main_iv_me})
	public void onClick(View view) {

		switch (view.getId()) {
			case R.id.main_iv_callLog:
				switchFragment(messageFragment, MESSAGE_FRAGMENT);
				break;
			case R.id.main_iv_me:
				switchFragment(meFragment, ME_FRAGMENT);
				break;
			case R.id.main_iv_device:
				switchFragment(deviceFragment, DEVICE_FRAGMENT);
				break;
			default:
				break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		//  取消网络断开及恢复状态监听注册
		unregisterReceiver(mNetworkConnectChangedReceiver);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sends the task to the background instead of finishing the screen. With false, the
		// move happens only when this activity is the task root, and the key is consumed either
		// way.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			moveTaskToBack(false);
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Handles the same `toValue` extra when an already running instance receives a new intent.
		String toValue = intent.getStringExtra("toValue");
		if (!TextUtils.isEmpty(toValue) && "MsgFrg".equals(toValue)) {
			switchFragment(messageFragment, MESSAGE_FRAGMENT);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(SAVE_CURRENT_FRAGMENT, currentFragmentNum);
	}
}
