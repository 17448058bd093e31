/*
 * Shows a list of country codes and hands the chosen code back to the caller. It styles the system
 * bars and a white title bar, then fills a ListView from CountryCodeAdapter. A tap returns the row
 * id with a "+" in front, under the extra "countryCode", and closes the screen. The back arrow
 * closes without setting a result.
 */
package com.taltalia.qvfun.account.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.account.adapter.CountryCodeAdapter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class CountryCodeSelectActivity extends Activity {
	private ImmersionBar mImmersionBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_country_code_select);

		mImmersionBar = ImmersionBar.with(this)
				.navigationBarColor(R.color.white)
				.statusBarDarkFont(true,0.2f);
		// Below API 23 the window is also made to fit system windows, so content is laid out clear
		// of the status bar.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			mImmersionBar.fitsSystemWindows(true);
		}
		// The settings above take effect only when init() runs, so all of them must be set before
		// it.
		mImmersionBar.init();

		CommonTitleBar mImageTitle = (CommonTitleBar)findViewById(R.id.publico_titlebar);
		mImageTitle.setBackgroundColor(getResources().getColor(R.color.white));
		TextView centerTextView = mImageTitle.getCenterTextView();
		centerTextView.setTextColor(Color.parseColor("#333333"));
		centerTextView.setText(R.string.key_login_country_code);
		ImageButton leftImageButton = mImageTitle.getLeftImageButton();
		leftImageButton.setImageResource(R.drawable.publico_selector_btn_back);
		leftImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		ListView listView = (ListView) findViewById(R.id.listview);
		CountryCodeAdapter adapter = new CountryCodeAdapter(this);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// The code comes from the row id l, not the position i: a row whose id is 44
				// yields "+44".
				String countryCode = "+" + l;
				Intent intent = new Intent();

				intent.putExtra("countryCode", countryCode);
				// Result code 1 is used rather than RESULT_OK, so the caller must test for 1 to
				// read the extra.
				setResult(1, intent);
				finish();
			}
		});
	}
}
