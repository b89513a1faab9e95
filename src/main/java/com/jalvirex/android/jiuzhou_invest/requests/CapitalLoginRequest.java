/*
 * Logs a user into a capital (funds) account through the trade servlet and passes the outcome to
 * CapitalLoginAction. handler posts the parameters, times the call for a tracking log, then reads
 * the response JSON twice. The first pass builds an AccountInfo from the holdings, money and user
 * records. The second pass, in parseResult, sets the error code and the session values.
 * parseResult leaves its results in the instance fields, and handler then reads them to choose
 * transfer code 1 with session data or code 2 with an error.
 */
package com.jalvirex.android.jiuzhou_invest.requests;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;
import com.google.gson.Gson;
import com.obdatro.imaster.R;
import com.obdatro.imaster.beans.account.AccountInfo;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.torvotra.ui.mine.LoginCapitalActivity;
import com.jalvirex.adf.core.Parameter;
import com.jalvirex.android.jiuzhou_invest.actions.CapitalLoginAction;
import com.jalvirex.android.jiuzhou_invest.ui.net.OriginDefaultHttpInvoke;
import com.jalvirex.mobile.tools.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资金账户登录接口
 */

public class CapitalLoginRequest implements CallBack.SchedulerCallBack {
	/**
	 * These three fields are set by parseResult from the first DataSet entry and read back by
	 * handler. They stay null if that entry is missing, and nothing resets them between calls on
	 * the same instance.
	 */
	String sessionID;
	String jSessionID;
	String custCode;
	/**
	 * parseResult fills this from error_info. The tracking log in handler runs before parseResult,
	 * so on a first call it logs null here.
	 */
	private String errorInfo;
	/**
	 * Starts at -1, so a response with a blank error_no, or one that fails to parse, counts as a
	 * failure. A server 0 also becomes -1 when DataSet has no usable first entry.
	 */
	private int errorNo = -1;
	private Parameter mParameter;

	private LoginCapitalActivity context;

	public CapitalLoginRequest(LoginCapitalActivity context, Parameter parameter) {
		mParameter = parameter;
		this.context = context;
	}

	@Override
	public void handler(MessageAction messageAction) {
		OriginDefaultHttpInvoke httpInvoke = new OriginDefaultHttpInvoke();
		// 交易URL
		String url = NetUtils.getBaseTradeUrl() + "/servlet/json";

		// The timing covers only the HTTP call. Both the response path and the null-response path
		// send the elapsed milliseconds to the tracking log under code "300100".
		long startTime = System.currentTimeMillis();
		// 1 = POST
		String result = httpInvoke.invoke(url, mParameter,
				1);
		long endTime = System.currentTimeMillis();
		Bundle bundle = new Bundle();
		if (result != null) {
			LogUtil.sendLog("300100", endTime - startTime,errorInfo,url,mParameter.toString(),result);//埋点
			// A JSONException here skips setAccountInfo. parseResult still runs below on the same
			// text and fails the same way, which leaves errorNo at -1.
			try {
				// 采用gson进行解析
				JSONObject data = new JSONObject(result);
				AccountInfo accountInfo = new AccountInfo();
				// DataSet holds one object per position, while DataSet1 and DataSet2 are read only
				// at index 0. parseResult reuses the first DataSet entry for the session values.
				JSONArray dataSet = data.optJSONArray("DataSet");
				JSONArray dataSet1 = data.optJSONArray("DataSet1");
				JSONArray dataSet2 = data.optJSONArray("DataSet2");
				// ==========解析持仓数据======
				if (dataSet != null && dataSet.length() > 0) {
					for (int i = 0; i < dataSet.length(); i++) {
						JSONObject temp = dataSet.optJSONObject(i);
						if (temp != null) {
							Gson gson = new Gson();
							AccountInfo.StockInfo stockInfo = gson.fromJson(
									temp.toString(), AccountInfo.StockInfo.class);
							// Inside AccountInfo, positions are added under each entry's
							// exchange_type.
							accountInfo.addStockInfo(stockInfo.exchange_type,
									stockInfo);

						}
					}
				}
				// ==========解析资金数据======
				if (dataSet1 != null && dataSet1.length() > 0) {
					JSONObject temp = dataSet1.optJSONObject(0);
					Gson gson = new Gson();
					AccountInfo.MoneyInfo moneyInfo = gson.fromJson(
							temp.toString(), AccountInfo.MoneyInfo.class);
					accountInfo.setMoneyInfo(moneyInfo);

				}
				// ==========解析用户数据======
				if (dataSet2 != null && dataSet2.length() > 0) {
					JSONObject temp = dataSet2.optJSONObject(0);
					Gson gson = new Gson();
					AccountInfo.UserInfo userInfo = gson.fromJson(
							temp.toString(), AccountInfo.UserInfo.class);
					accountInfo.setUserInfo(userInfo);

				}
				// This runs whenever the text parses as JSON, before error_no is looked at, so a
				// failed login still hands its parsed AccountInfo over.
				AccountInfoUtil.setAccountInfo(accountInfo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			parseResult(result);
			// 存JsessionId
			AccountInfoUtil.setJsessionid(context, jSessionID);
			// Example: error_no "0" with DataSet
			// [{"session_id":"s","jsessionid":"j","cust_code":"c"}] gives errorNo 0 and code 1
			// with all three values. error_no "0" with an empty DataSet is forced to -1 and goes
			// to code 2.
			if (errorNo == 0) {
				bundle.putString("login_capital_data", result);

				PreferencesUtils.putString(context, "login_capital_result",
						result);
				bundle.putString("sidi_sessionid", sessionID);
				bundle.putString("sidi_jsessionid", jSessionID);
				bundle.putString("sidi_custcode", custCode);
				messageAction.transferAction(1, bundle,
						new CapitalLoginAction(context));
			} else {
				bundle.putInt("errorCode", errorNo);
				bundle.putString("errorInfo", errorInfo);
				messageAction.transferAction(2, bundle,
						new CapitalLoginAction(context));
			}
		} else {
			LogUtil.sendLog("300100", endTime - startTime, context.getString(R.string.network_internet_error),url,mParameter.toString(),result);//埋点
			// Any null result from invoke is reported as 404 with the localized network error
			// text.
			bundle.putInt("errorCode", 404);
			bundle.putString("errorInfo",
					context.getString(R.string.network_internet_error));
			messageAction.transferAction(2, bundle,
					new CapitalLoginAction(context));
		}
	}

	/**
	 * Reads error_info and error_no, then takes session_id, jsessionid, cust_code and fund_account
	 * from the first DataSet entry. Each of these except session_id is also stored in preferences.
	 * A blank error_no leaves errorNo unchanged.
	 */
	private void parseResult(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			if (jsonObject != null) {
				errorInfo = jsonObject.optString("error_info");
				String eNo = jsonObject.optString("error_no");
				if (eNo != null && !"".equals(eNo.trim())) {
					errorNo = Integer.parseInt(eNo);
				}
				JSONArray dataSetArray = jsonObject
						.optJSONArray("DataSet");
				if (dataSetArray != null && dataSetArray.length() > 0) {
					JSONObject dataSetFirstObject = dataSetArray.optJSONObject(0);
					if (dataSetFirstObject != null) {
						sessionID = dataSetFirstObject.optString("session_id");
						jSessionID = dataSetFirstObject.optString("jsessionid");
						PreferencesUtils.putString(context,
								"capital_session_id", jSessionID);
						custCode = dataSetFirstObject.optString("cust_code");
						PreferencesUtils.putString(context,
								"capital_cust_code", custCode);
						// The customer code goes under two keys. RegisterRequest also writes
						// capital_cust_code from its funds list, so whichever request runs last
						// sets that key.
						PreferencesUtils.putString(context,"cust_code", custCode);
						String fundAccount = dataSetFirstObject.optString("fund_account");
						PreferencesUtils.putString(context, "capital_fund_account",
								fundAccount);
					} else {
						errorNo = -1;
					}
				} else {
					errorNo = -1;
				}
			}

		} catch (JSONException e) {
			Logger.info("parse error");
		}
	}
}
