/*
 * Registers a new user and, on success, saves the returned profile into preferences. handler posts
 * to cuser/register under BASE_URL. parseResult reads code and msg, and when the code is 0 and
 * data is an object it stores the token, mobile, user id, status, chat id, nickname, avatar, QR
 * code, broker data and the first fund's customer code. handler then picks the RegisterAction
 * transfer. It sends 1 on success, 3 on a server error, 2 with 404 when no response came back, and
 * opens a forced update screen on -900.
 */
package com.jalvirex.android.jiuzhou_invest.requests;

import android.content.Intent;
import android.os.Bundle;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.torvotra.capp.util.XLog;
import com.torvotra.upgrade.UpdateAppActivity;
import com.jalvirex.adf.core.Parameter;
import com.jalvirex.android.jiuzhou_invest.actions.RegisterAction;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.RegisterActivity;
import com.jalvirex.android.jiuzhou_invest.ui.net.OriginDefaultHttpInvoke;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册接口
 */

public class RegisterRequest implements CallBack.SchedulerCallBack {
	private String errorInfo;
	/**
	 * Stays -1 when code is blank or the text fails to parse, so those responses end in the code 3
	 * branch.
	 */
	private int errorNo = -1;
	private Parameter mParameter;
	private RegisterActivity context;

	public RegisterRequest(RegisterActivity context, Parameter parameter) {
		mParameter = parameter;
		this.context = context;
	}

	@Override
	public void handler(MessageAction messageAction) {
		OriginDefaultHttpInvoke httpInvoke = new OriginDefaultHttpInvoke();
		String url = QuotationApplication.BASE_URL;
		// 1 = POST
		String result = httpInvoke.invoke(url + "cuser/register", mParameter,
				1);
		Bundle bundle = new Bundle();

		if (result != null) {
			parseResult(result);
			// parseResult already wrote the re-serialized JSON under login_main_result. This line
			// writes the raw response text to the same key afterwards, so the raw text is what
			// remains.
			if (errorNo == 0) {

				PreferencesUtils.putString(context,
						"login_main_result", result);
				messageAction.transferAction(1, bundle,
						new RegisterAction(context));
			}else if (errorNo == -900) {
				//验证版本
				parseUpdateData(result);
			} else {
				bundle.putInt("errorCode", errorNo);
				bundle.putString("errorInfo", errorInfo);
				messageAction.transferAction(3, bundle,
						new RegisterAction(context));
			}

		} else {
			bundle.putInt("errorCode", 404);
			// This is a fixed English message, while the other requests use the
			// network_internet_error string resource.
			bundle.putString("errorInfo", "network error");
			messageAction.transferAction(2, bundle,
					new RegisterAction(context));
		}
	}

	/**
	 * Reads data.updateUrl and, when it is neither blank nor the text "null" in any letter case,
	 * starts UpdateAppActivity with that URL and the force-update flag. In every other case,
	 * including a parse error, nothing opens and RegisterAction gets no transfer.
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
					if (url != null
							&& !"".equals(url.trim())
							&& !"null".equals(url.toLowerCase().trim())) {
						Intent i = new Intent(context,
								UpdateAppActivity.class);
						i.putExtra("KEY_URL", url);
						i.putExtra("KEY_FORCE_UPDATE", true);
						// SINGLE_TOP reuses an UpdateAppActivity already on top of the stack
						// instead of opening another.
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

	/**
	 * Besides setting errorNo and errorInfo, a successful response makes this method write many
	 * preference keys and start the chat manager. So calling it has effects beyond this object.
	 */
	private void parseResult(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			if (jsonObject != null) {
                errorInfo = jsonObject.optString("msg");
                String eNo = jsonObject.optString("code");
                if (eNo != null && !"".equals(eNo.trim())) {
                    errorNo = Integer.parseInt(eNo);
                }
                // Preferences are written only on code 0 when "data" is an object, storing absent
                // string fields as "" and absent ints as 0.
                JSONObject dataObject = jsonObject.optJSONObject("data");
                // Example: {"code":"0","data":{...}} stores the profile. {"code":"0","data":[]}
                // gives errorNo 0 but writes no profile keys, and handler still reports success.
                if (errorNo == 0 && dataObject != null) {
                    PreferencesUtils.putString(context, "login_main_result", jsonObject.toString());

                    String token = dataObject.optString("token");
                    PreferencesUtils.putString(context, "login_token", token);

                    dataObject.optString("truename");

                    String loginmobile = dataObject.optString("loginmobile");
                    PreferencesUtils.putString(context, "login_mobilephone", loginmobile);

                    String userID = dataObject.optString("userId");
                    PreferencesUtils.putString(context, "login_userID", userID);
                    int status = dataObject.optInt("status");
                    PreferencesUtils.putInt(context, "login_status", status);
                    String imId = dataObject.optString("client_id");
                    PreferencesUtils.putString(context, "leancloud_chat_id", imId);
                    // This runs right after leancloud_chat_id is written, so anything it reads
                    // from that key sees the new id.
                    QuotationApplication.getApp().initChatManager();

                    String nickname = dataObject.optString("nickname");
                    PreferencesUtils.putString(context, "login_nickname", nickname);

                    String avaterId = dataObject.optString("avater");
                    PreferencesUtils.putString(context, "login_avater_id", avaterId);

                    String avater = dataObject.optString("avater_url");
                    PreferencesUtils.putString(context, "login_avater", avater);

                    String qrcodeID = dataObject.optString("qrcode_attc");
                    PreferencesUtils.putString(context, "login_qrcode_id", qrcodeID);

                    String qrcode = dataObject.optString("qrcode_attc_url");
                    PreferencesUtils.putString(context, "login_qrcode", qrcode);

                    // 查询经纪人
                    JSONObject brokerData = dataObject
                            .optJSONObject("buser");
                    // When buser is absent or not an object, this method writes nothing for the
                    // broker.
                    if (brokerData != null) {
                        AccountInfoUtil.saveBrokerInfo(context, brokerData);
                    }

                    int isDefaultNickname = dataObject.optInt("is_default_nickname");
                    PreferencesUtils.putInt(context,
                            "is_default_nickname", isDefaultNickname);


                    // 保存当前营业部
                    AccountInfoUtil.saveBrokerDepartment(context,
                            dataObject);

                    JSONArray fundData = dataObject.optJSONArray("funds");
                    // Only the first funds entry is used. Its cust_id goes to capital_cust_code,
                    // the same key CapitalLoginRequest fills from cust_code.
                    if (fundData != null && fundData.length() > 0) {
                        JSONObject jo = fundData.optJSONObject(0);
                        if (jo != null) {
                            String custCode = jo.optString("cust_id");
                            PreferencesUtils.putString(context, "capital_cust_code", custCode);
                        }
                    }

                }
            }
		} catch (JSONException e) {
			Logger.info("parse error");
		}
	}
}
