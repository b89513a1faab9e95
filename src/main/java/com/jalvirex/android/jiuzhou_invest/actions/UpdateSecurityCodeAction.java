/*
 * Routes the outcome of an HTTP response to FindPasswordActivity: onOK calls
 * onGetSecurityCodeSuccess without the bundle, while server, network and internal errors pass it
 * to onGetSecurityCodeFail. ResetPassAction reports to the same activity type through other
 * methods.
 */
package com.jalvirex.android.jiuzhou_invest.actions;

import android.content.Context;
import android.os.Bundle;

import com.jalvirex.adf.invocation.http.ResponseAction;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.FindPasswordActivity;

public class UpdateSecurityCodeAction extends ResponseAction {

	/**
	 * Set once at construction; when it is null, every callback below does nothing.
	 */
	private FindPasswordActivity fpActivity;

	public UpdateSecurityCodeAction(FindPasswordActivity fpActivity) {
		this.fpActivity = fpActivity;
	}

	@Override
	protected void onOK(final Context context, final Bundle data) {
		if (null != fpActivity) {
		    // The success call takes no arguments, so the response bundle goes unused here.
		    fpActivity.onGetSecurityCodeSuccess();
		}
	}

	@Override
	protected void onServerError(final Context context, final Bundle data) {
		if (null != fpActivity) {
		    fpActivity.onGetSecurityCodeFail(data);
		}
	}

	@Override
	protected void onNetError(final Context context, final Bundle data) {
		if (null != fpActivity) {
		    fpActivity.onGetSecurityCodeFail(data);
		}
	}

	@Override
	protected void onInternalError(final Context context, final Bundle data) {
		if (null != fpActivity) {
		    fpActivity.onGetSecurityCodeFail(data);
		}
	}

}
