/*
 * Routes the outcome of an HTTP response to CaptchaActivity: onOK passes the response bundle to
 * onGetCodeSuccess, and server, network and internal errors all pass that same bundle to
 * onGetCodeFail.
 */
package com.jalvirex.android.jiuzhou_invest.actions;

import android.content.Context;
import android.os.Bundle;

import com.torvotra.ui.mine.CaptchaActivity;
import com.jalvirex.adf.invocation.http.ResponseAction;

public class SecurityCodeAction extends ResponseAction {

	/**
	 * Set once at construction; when it is null, every callback below does nothing.
	 */
	private CaptchaActivity captchaActivity;

	public SecurityCodeAction(CaptchaActivity captchaActivity) {
		this.captchaActivity = captchaActivity;
	}

	@Override
	protected void onOK(final Context context, final Bundle data) {
		if (null != captchaActivity) {
		    captchaActivity.onGetCodeSuccess(data);
		}
	}

	@Override
	protected void onServerError(final Context context, final Bundle data) {
		if (null != captchaActivity) {
		    captchaActivity.onGetCodeFail(data);
		}
	}

	@Override
	protected void onNetError(final Context context, final Bundle data) {
		if (null != captchaActivity) {
		    captchaActivity.onGetCodeFail(data);
		}
	}

	@Override
	protected void onInternalError(final Context context, final Bundle data) {
		if (null != captchaActivity) {
		    captchaActivity.onGetCodeFail(data);
		}
	}

}
