package com.jalvirex.mobile.account.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obdatro.imaster.util.log.Logger;

/**
 * Receiver of the identity-verification result that Function60007 creates. Function60007 only
 * constructs it; a received result is logged.
 */
public class VerifyReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.info(VerifyReceiver.class, "身份校验结果：" + intent.getAction());
	}
}
