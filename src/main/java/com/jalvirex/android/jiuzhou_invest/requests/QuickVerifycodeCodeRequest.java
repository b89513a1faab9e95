/*
 * Requests a quick-login verification code and passes the outcome to SecurityCodeAction. handler
 * posts to cuser/sendquickverifycode under BASE_URL, and parseResult sets errorNo and errorInfo
 * from the response's code and msg. Code 0 sends transfer code 1, a server error sends code 3 with
 * its code and text, and a null response sends code 2 with 404. Code -900 instead opens a forced
 * app update and sends nothing to the action.
 */
package com.jalvirex.android.jiuzhou_invest.requests;

import android.content.Intent;
import android.os.Bundle;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;
import com.obdatro.imaster.R;
import com.obdatro.imaster.util.log.Logger;
import com.torvotra.capp.util.XLog;
import com.torvotra.ui.mine.CaptchaActivity;
import com.torvotra.upgrade.UpdateAppActivity;
import com.jalvirex.adf.core.Parameter;
import com.jalvirex.android.jiuzhou_invest.actions.SecurityCodeAction;
import com.jalvirex.android.jiuzhou_invest.ui.net.OriginDefaultHttpInvoke;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快捷登录获取验证码接口
 */

public class QuickVerifycodeCodeRequest implements CallBack.SchedulerCallBack {
	private String errorInfo;
	/**
	 * -1 is kept when code is blank or the text fails to parse, so such responses take the code 3
	 * branch.
	 */
	private int errorNo = -1;
	private Parameter mParameter;
	private CaptchaActivity context;

	public QuickVerifycodeCodeRequest(CaptchaActivity context,
			Parameter parameter) {
		mParameter = parameter;
		this.context = context;
	}

	@Override
	public void handler(MessageAction messageAction) {
		OriginDefaultHttpInvoke httpInvoke = new OriginDefaultHttpInvoke();
		String url = QuotationApplication.BASE_URL;
		// 1 = POST
		String result = httpInvoke.invoke(url + "cuser/sendquickverifycode" , mParameter,
				1);
		Bundle bundle = new Bundle();

		if (result != null) {
			parseResult(result);
			// Branch order matters: 0 succeeds, -900 hands off to the update screen without any
			// transferAction call, and every other value is a server error.
			if (errorNo == 0) {
				// The success transfer carries an empty bundle.
				messageAction.transferAction(1, bundle,
						new SecurityCodeAction(context));
			}else if (errorNo == -900) {
				//验证版本
				parseUpdateData(result);
			} else {
				bundle.putInt("errorCode", errorNo);
				bundle.putString("errorInfo", errorInfo);
				messageAction.transferAction(3, bundle,
						new SecurityCodeAction(context));
			}

		} else {
			bundle.putInt("errorCode", 404);
			bundle.putString("errorInfo",
					context.getString(R.string.network_internet_error));
			messageAction.transferAction(2, bundle,
					new SecurityCodeAction(context));
		}
	}

	/**
	 * Reads data.updateUrl and, when usable, starts UpdateAppActivity with that URL and the
	 * force-update flag. If data is missing, the URL is unusable or parsing fails, nothing opens
	 * and no transfer is sent.
	 */
	private void parseUpdateData(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			if (jsonObject != null)
			{
				JSONObject dataObject = jsonObject.optJSONObject("data");

				if (dataObject != null)
				{
					String url = dataObject.optString("updateUrl");
					XLog.e("@-900 url:" + url);
					// Example: an updateUrl of "", "  " or "NULL" is rejected, so no screen opens.
					if (url != null
							&& !"".equals(url.trim())
							&& !"null".equals(url.toLowerCase().trim())) {
						Intent i = new Intent(context,
								UpdateAppActivity.class);
						i.putExtra("KEY_URL", url);
						i.putExtra("KEY_FORCE_UPDATE", true);
						// SINGLE_TOP delivers the intent to an UpdateAppActivity already on top of
						// the stack instead of stacking a second one.
						i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
								| Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(i);
					}
				}
			}
		} catch (JSONException e) {
			Logger.info("parse error");
		}
	}

	private void parseResult(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			if (jsonObject != null) {
				// errorInfo becomes "" when msg is absent. It is only shown on the code 3 branch.
				errorInfo = jsonObject.optString("msg");
				String eNo = jsonObject.optString("code");
				if (eNo != null && !"".equals(eNo.trim())) {
					errorNo = Integer.parseInt(eNo);
				}
			}
		} catch (JSONException e) {
			Logger.info("parse error");
		}
	}
}
