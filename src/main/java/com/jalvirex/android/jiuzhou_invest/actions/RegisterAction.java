/*
 * Routes the outcome of an HTTP response to RegisterActivity: onOK passes the response bundle to
 * onRegisterSuccess, while server, network and internal errors all pass that same bundle to
 * onRegisterFail, so the screen gets exactly one of two calls per response.
 */
package com.jalvirex.android.jiuzhou_invest.actions;

import android.content.Context;
import android.os.Bundle;

import com.jalvirex.adf.invocation.http.ResponseAction;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.RegisterActivity;

public class RegisterAction extends ResponseAction {

	/**
	 * Set once at construction; when it is null, every callback below does nothing.
	 */
	private RegisterActivity registerActivity;

	public RegisterAction(RegisterActivity context) {
		registerActivity = context;
	}

	@Override
	protected void onOK(final Context context, final Bundle data) {
		if (null != registerActivity) {
			registerActivity.onRegisterSuccess(data);
		}
	}

	@Override
	protected void onServerError(final Context context, final Bundle data) {
		if (null != registerActivity) {
			registerActivity.onRegisterFail(data);
		}
	}

	@Override
	protected void onNetError(final Context context, final Bundle data) {
		if (null != registerActivity) {
			registerActivity.onRegisterFail(data);
		}
	}

	@Override
	protected void onInternalError(final Context context, final Bundle data) {
		if (null != registerActivity) {
			registerActivity.onRegisterFail(data);
		}
	}

}
