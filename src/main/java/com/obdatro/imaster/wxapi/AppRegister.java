/*
 * A broadcast receiver that creates a WeChat API object for the app id and registers the app with
 * WeChat whenever it receives a broadcast, whatever the intent's action.
 */
package com.obdatro.imaster.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 注册应用到微信
 */
public class AppRegister extends BroadcastReceiver {
	private static final String APP_ID = "YOUR_WECHAT_APP_ID";

	@Override
	public void onReceive(Context context, Intent intent) {

		// The false argument turns off the SDK's signature check for this API instance.
		IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, false);

		api.registerApp(APP_ID);
	}
}
