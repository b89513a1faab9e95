/*
 * Closes the announcement window when its broadcast arrives by calling hidePopupWindow on the
 * shared WindowLauncher; if no window is shown, the call does nothing.
 */
package com.jalvirex.android.jiuzhou_invest.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalvirex.android.jiuzhou_invest.others.WindowLauncher;

public class CloseSystemAnnouncementOrderReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		WindowLauncher.getInstance().hidePopupWindow();


	}
}
