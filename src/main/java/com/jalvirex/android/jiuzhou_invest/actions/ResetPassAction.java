/*
 * Routes the outcome of an HTTP response to FindPasswordActivity: onOK calls
 * onResetPasswordSuccess without the response bundle, while server, network and internal errors
 * all pass the bundle to onResetPasswordFail.
 */
package com.jalvirex.android.jiuzhou_invest.actions;

import android.content.Context;
import android.os.Bundle;

import com.jalvirex.adf.invocation.http.ResponseAction;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.FindPasswordActivity;

public class ResetPassAction extends ResponseAction {

	/**
	 * Set once at construction; when it is null, every callback below does nothing.
	 */
	private FindPasswordActivity fpActivity;

	public ResetPassAction(FindPasswordActivity fpActivity) {
		this.fpActivity = fpActivity;
	}

	@Override
	protected void onOK(final Context context, final Bundle data) {
		if (null != fpActivity) {
		    // The success call takes no arguments, so the response bundle goes unused here.
		    fpActivity.onResetPasswordSuccess();
		}
	}

	@Override
	protected void onServerError(final Context context, final Bundle data) {
		if (null != fpActivity) {
		    fpActivity.onResetPasswordFail(data);
		}
	}

	@Override
	protected void onNetError(final Context context, final Bundle data) {
		if (null != fpActivity) {
		    fpActivity.onResetPasswordFail(data);
		}
	}

	@Override
	protected void onInternalError(final Context context, final Bundle data) {
		if (null != fpActivity) {
		    fpActivity.onResetPasswordFail(data);
		}
	}

}
