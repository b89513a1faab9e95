/*
 * Logs into a margin-trading account and passes the outcome to MarginTradingLoginAction. handler
 * posts the parameters to a servlet under the configured MARGIN_TRADING_URL. parseResult then
 * fills errorNo, errorInfo and the credit session fields from the response. On errorNo 0, six
 * credit values go out in a bundle under transfer code 1. A server error goes out as code 2 with
 * its code and text, and a null response as code 2 with 404.
 */
package com.jalvirex.android.jiuzhou_invest.requests;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;
import com.obdatro.imaster.R;
import com.obdatro.imaster.config.tools.ConfigStore;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.StringUtils;
import com.torvotra.ui.mine.LoginMarginTradingActivity;
import com.jalvirex.adf.core.Parameter;
import com.jalvirex.android.jiuzhou_invest.actions.MarginTradingLoginAction;
import com.jalvirex.android.jiuzhou_invest.ui.net.OriginDefaultHttpInvoke;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 融资融券登录接口
 */

public class MarginTradingLoginRequest implements CallBack.SchedulerCallBack {
	private String errorInfo;
	/**
	 * Starts at -1. Success needs a parsed error_no of 0 and at least one results entry with a
	 * non-empty jsessionid.
	 */
	private int errorNo = -1;
	private Parameter mParameter;
	private LoginMarginTradingActivity context;

	// 登录的参数
	String sessionID;
	/**
	 * The six fields from jSessionID to stockAccount are written together from one results entry,
	 * so they always describe the same entry.
	 */
	String jSessionID;
	String branchNo;
	String custCode;
	String fundAccount;
	String exchangeType;
	String stockAccount;

	public MarginTradingLoginRequest(LoginMarginTradingActivity context,
                                     Parameter parameter) {
		mParameter = parameter;
		this.context = context;
	}

	@Override
	public void handler(MessageAction messageAction) {

		OriginDefaultHttpInvoke httpInvoke = new OriginDefaultHttpInvoke();
		String marginTradingUrl = ConfigStore.getConfigValue("system",
				"MARGIN_TRADING_URL");
		// The configured value is joined directly to "servlet/json", so it must end with a slash
		// for the path to come out right.
		String url = marginTradingUrl + "servlet/json";

		// 1 = POST
		String result = httpInvoke.invoke(url, mParameter,
				1);
		Bundle bundle = new Bundle();

		if (result != null) {
			parseResult(result);
			if (errorNo == 0) {
				// The bundle keys carry the credit_fund_ prefix for the action to read; values
				// that are absent in the matched entry come through as "".
				bundle.putString("credit_fund_jsession_id", this.jSessionID);
				bundle.putString("credit_fund_cust_code", this.custCode);
				bundle.putString("credit_fund_fund_account", this.fundAccount);
				bundle.putString("credit_fund_branch_no", this.branchNo);
				bundle.putString("credit_fund_exchange_type", this.exchangeType);
				bundle.putString("credit_fund_stock_account", this.stockAccount);

				messageAction.transferAction(1, bundle,
						new MarginTradingLoginAction(context));
			} else {
				bundle.putInt("errorCode", errorNo);
				bundle.putString("errorInfo", errorInfo);
				messageAction.transferAction(2, bundle,
						new MarginTradingLoginAction(context));
			}
		} else {
			bundle.putInt("errorCode", 404);
			bundle.putString("errorInfo",
					context.getString(R.string.network_internet_error));
			messageAction.transferAction(2, bundle,
					new MarginTradingLoginAction(context));
		}

	}

	/**
	 * Reads error_info and error_no, then scans the results array for session data. A missing or
	 * empty results array forces errorNo to -1 whatever the server sent.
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
				// Every entry is visited, and when several carry a jsessionid the last one wins.
				// Example: entries with jsessionid "A", "" and "B" leave jSessionID as "B", and
				// the other five fields also come from that third entry.
				JSONArray resultArr = jsonObject.optJSONArray("results");
				if (resultArr != null && resultArr.length() > 0) {
					int resultLen = resultArr.length();
					for (int i = 0; i < resultLen; i++) {
						// getJSONObject throws on an entry that is not an object. That ends
						// parsing here; the catch below then makes the same jsessionid check.
						JSONObject resultObj = resultArr.getJSONObject(i);
						String credit_jsessionid = resultObj
								.optString("jsessionid");
						if (!StringUtils.isEmpty(credit_jsessionid)) {
							this.jSessionID = credit_jsessionid;
							this.branchNo = resultObj.optString("branch_no");
							this.custCode = resultObj.optString("cust_code");
							this.fundAccount = resultObj
									.optString("fund_account");
							this.exchangeType = resultObj
									.optString("exchange_type");
							this.stockAccount = resultObj
									.optString("stock_account");
						}
					}

					// Example: error_no "0" with results present but no entry carrying a
					// jsessionid ends as -1 and takes the error branch.
					if (StringUtils.isEmpty(this.jSessionID)) {
						errorNo = -1;
					}
				} else {
					errorNo = -1;
				}
			} else {
				errorNo = -1;
			}

		} catch (JSONException e) {
			// If a later entry throws after an earlier one already set jSessionID, errorNo keeps
			// the parsed server value. A 0 then still counts as success, using the values found so
			// far.
			if (StringUtils.isEmpty(this.jSessionID)) {
				errorNo = -1;
			}
			Logger.info("parse error");
		}
	}
}
