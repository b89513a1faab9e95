/*
 * Routes clicks on the settings screen: register attaches this controller as click listener when
 * the id matches its constant, and onClick switches on the clicked view's id to open the skin,
 * refresh-interval, about or display screens from SetActivity, or to ask the activity to clear its
 * cache.
 */
package com.jalvirex.android.jiuzhou_invest.controllers;

import android.content.Intent;
import android.view.View;

import com.obdatro.imaster.R;
import com.jalvirex.adf.listeners.ListenerControllerAdapter;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.AboutActivity;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.ChangeSkinActivity;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.DisplaySetActivity;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.RefreshIntervalSetActivity;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.SetActivity;

/**
 * 设置页面监听
 *
 */
public class SetController extends ListenerControllerAdapter implements View.OnClickListener {

	private SetActivity mSetActivity;

	public SetController(SetActivity setActivity) {
		mSetActivity = setActivity;
	}

	/**
	 * Views registered under any other id get no listener from this controller.
	 */
	@Override
	public void register(int id, View view) {

		// listener type handled by this controller
		if (id == 7974913) {
			view.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {

		// Ids not listed fall to default and the click is ignored; each case builds an explicit
		// Intent with the settings activity as its context.
		switch (v.getId()) {
			case R.id.ll_changeSkin:
				Intent intent = new Intent(mSetActivity, ChangeSkinActivity.class);
				mSetActivity.startActivity(intent);
				break;
			case R.id.ll_clearCache:
				// Cache clearing is left to the activity; no new screen is started here.
				mSetActivity.onClickClearCache();
				break;
			case R.id.ll_priceRefresh:
				Intent mIntent = new Intent(mSetActivity, RefreshIntervalSetActivity.class);
				mSetActivity.startActivity(mIntent);
				break;
			case R.id.ll_about:
				Intent aboutIntent = new Intent(mSetActivity, AboutActivity.class);
				mSetActivity.startActivity(aboutIntent);
				break;
			case R.id.ll_displaySetting:
				Intent displayIntent = new Intent(mSetActivity, DisplaySetActivity.class);
				mSetActivity.startActivity(displayIntent);
				break;
			default:
				break;
		}
	}

}
