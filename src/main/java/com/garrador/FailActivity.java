/*
 * Shows the failure layout, reports result code 2 with an empty message to the shared manager,
 * then closes itself at once from onCreate.
 */
package com.garrador;

import android.app.Activity;
import android.os.Bundle;

import com.soltetra.config.GarraDorManager;
import com.jalvirex.mobile.account_jz.R;

/**
 * 失败/中断页面
 *
 */
public class FailActivity extends Activity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evsavel_fail);
		GarraDorManager.getManager().showEvsaVelVideoResult(2, "");
		finish();
	}

}
