package com.jalvirex.mobile.account.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obdatro.imaster.util.log.Logger;

/**
 * Registered by Function60005 for the "com.jalvirex.mobile.video" broadcast that VideoActivity
 * sends when the video witness ends ("data": agent result, "source": caller's source). It logs
 * the result and unregisters itself, as the opening module's receivers of this broadcast do.
 */
public class VideoReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!"com.jalvirex.mobile.video".equals(intent.getAction())) {
			return;
		}
		Logger.info(VideoReceiver.class, "视频见证结果：" + intent.getStringExtra("data")
				+ "，source = " + intent.getStringExtra("source"));
		try {
			context.unregisterReceiver(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
