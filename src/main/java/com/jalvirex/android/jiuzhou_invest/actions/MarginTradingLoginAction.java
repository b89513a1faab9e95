/*
 * Routes the outcome of an HTTP response to LoginMarginTradingActivity through that activity's
 * onLoginCapitalSuccess and onLoginCapitalFail methods: onOK passes the response bundle to the
 * success method, and server, network and internal errors all pass it to the fail method.
 */
package com.jalvirex.android.jiuzhou_invest.actions;

import android.content.Context;
import android.os.Bundle;

import com.torvotra.ui.mine.LoginMarginTradingActivity;
import com.jalvirex.adf.invocation.http.ResponseAction;

public class MarginTradingLoginAction extends ResponseAction {

	/**
	 * Set once at construction; when it is null, every callback below does nothing.
	 */
	private LoginMarginTradingActivity activity;

	public MarginTradingLoginAction(LoginMarginTradingActivity context) {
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
