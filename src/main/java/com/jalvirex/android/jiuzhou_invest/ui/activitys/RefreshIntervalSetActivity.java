/*
 * Settings screen for the quote refresh interval, with a five-option group and a two-option wifi
 * group. Both groups are pre-checked from the PriceRefreshInterval and PriceRefreshIntervalWifi
 * preferences, stored in milliseconds. Changes in either group go to one
 * RefreshIntervalSetController. onCreate's order matters: initData creates the controller before
 * setListeners hands it over, and setViewsByPreference runs last, after the buttons are found.
 */
package com.jalvirex.android.jiuzhou_invest.ui.activitys;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.obdatro.imaster.R;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.jalvirex.android.jiuzhou_invest.controllers.RefreshIntervalSetController;

/**
 * 行情刷新频率界面 记录行情刷新频率设置 刷新选项点击响应
 */
public class RefreshIntervalSetActivity extends BaseSetActivity {

	private RadioButton mRbNeverRefresh;
	private RadioButton mRbRefresh5s;
	private RadioButton mRbRefresh15s;
	private RadioButton mRbRefresh30s;
	private RadioButton mRbRefresh60s;
	private RadioGroup mRgRefreshInterval;
	private RadioButton mRbNeverRefresh_wifi;
	private RadioButton mRbRefresh5s_wifi;
	private RadioGroup mRgRefreshInterval_wifi;
	private RefreshIntervalSetController mController;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setListeners, or a null controller would be registered on both groups.
		initData();
		findViews();
		setListeners();
		initViews();
		setViewsByPreference();
	}

	@Override
	protected void findViews() {
		super.findViews();
		// The layout is inflated into mSubViewContent, which setSubContentView attaches later in
		// initViews.
		mSubViewContent = LayoutInflater.from(this).inflate(R.layout.activity_set_refresh_rate, null);
		mRbNeverRefresh = (RadioButton) mSubViewContent.findViewById(R.id.rb_refresh_never);
		mRbRefresh5s = (RadioButton) mSubViewContent.findViewById(R.id.rb_refresh_5_second);
		mRbRefresh15s = (RadioButton) mSubViewContent.findViewById(R.id.rb_refresh_15_second);
		mRbRefresh30s = (RadioButton) mSubViewContent.findViewById(R.id.rb_refresh_30_second);
		mRbRefresh60s = (RadioButton) mSubViewContent.findViewById(R.id.rb_refresh_60_second);
		mRgRefreshInterval = (RadioGroup) mSubViewContent.findViewById(R.id.rg_refreshInterval);
		mRbNeverRefresh_wifi = (RadioButton) mSubViewContent.findViewById(R.id.rb_refresh_never_wifi);
		mRbRefresh5s_wifi = (RadioButton) mSubViewContent.findViewById(R.id.rb_refresh_5_second_wifi);
		mRgRefreshInterval_wifi = (RadioGroup) mSubViewContent.findViewById(R.id.rg_refreshInterval_wifi);
	}

	@Override
	protected void setListeners() {
		// Both groups are registered with the same id and the same controller.
		registerListener(7974914, mRgRefreshInterval, mController);
		registerListener(7974914, mRgRefreshInterval_wifi, mController);
	}

	@Override
	protected void initData() {
		setControl(this);
		mController = new RefreshIntervalSetController(this);
	}

	@Override
	protected void initViews() {
		mTvSetTitle.setText("行情刷新");
		setSubContentView();
	}

	/**
	 * Maps the stored milliseconds to a button: 5000 to 5 s, 15000 to 15 s, 30000 to 30 s, 60000
	 * to 60 s. 999999999 and any unmatched value check "never". Example: a stored 10000 checks the
	 * "never" button.
	 */
	private void setViewsByPreference() {
		int refreshInterval = PreferencesUtils.getInt(this, "PriceRefreshInterval");
		switch (refreshInterval) {
			case 999999999:
				this.mRbNeverRefresh.setChecked(true);
				break;
			case 5000:
				this.mRbRefresh5s.setChecked(true);
				break;
			case 15000:
				this.mRbRefresh15s.setChecked(true);
				break;
			case 30000:
				this.mRbRefresh30s.setChecked(true);
				break;
			case 60000:
				this.mRbRefresh60s.setChecked(true);
				break;
			default:
				this.mRbNeverRefresh.setChecked(true);
				break;
		}

		// The wifi group has only "never" and 5 s, so a stored 15000 here also checks "never".
		refreshInterval = PreferencesUtils.getInt(this, "PriceRefreshIntervalWifi");
		switch (refreshInterval) {
			case 999999999:
				this.mRbNeverRefresh_wifi.setChecked(true);
				break;
			case 5000:
				this.mRbRefresh5s_wifi.setChecked(true);
				break;
			default:
				this.mRbNeverRefresh_wifi.setChecked(true);
				break;
		}

	}


}
