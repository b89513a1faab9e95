/*
 * Routes the outcome of an HTTP response to LoginCapitalActivity: onOK hands the response bundle
 * to onLoginCapitalSuccess, and server, network and internal errors all pass the same bundle to
 * onLoginCapitalFail.
 */
package com.jalvirex.android.jiuzhou_invest.actions;

import android.content.Context;
import android.os.Bundle;

import com.torvotra.ui.mine.LoginCapitalActivity;
import com.jalvirex.adf.invocation.http.ResponseAction;

public class CapitalLoginAction extends ResponseAction {

	/**
	 * Set once at construction; when it is null, every callback below does nothing.
	 */
	private LoginCapitalActivity activity;

	public CapitalLoginAction(LoginCapitalActivity context) {
		activity = context;
	}

	@Override
	protected void onOK(final Context context, final Bundle data) {
		if (null != activity) {
			activity.onLoginCapitalSuccess(data);
		}
	}

	@Override
	protected void onServerError(final Context context, final Bundle data) {
		if (null != activity) {
			activity.onLoginCapitalFail(data);
		}
	}

	@Override
	protected void onNetError(final Context context, final Bundle data) {
		if (null != activity) {
			activity.onLoginCapitalFail(data);
		}
	}

	@Override
	protected void onInternalError(final Context context, final Bundle data) {
		if (null != activity) {
			activity.onLoginCapitalFail(data);
		}
	}

}
