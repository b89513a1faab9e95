/*
 * Collects device, login, account, broker-role and channel values from stored preferences into a
 * single object, wraps it in a one-element results array and returns it with error_no "0". The
 * bind-customer status read from preferences decides which customer id is reported, and a negative
 * status is reset to 1 after it is reported. A JSONException stops filling the object, and
 * whatever was already put into result is returned.
 */
package com.jalvirex.android.app_engine.function.impl;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.jalvirex.adf.core.CoreApplication;
import com.jalvirex.android.app_engine.function.IFunction;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 向H5返回当前设备、用户及账户信息
 */
public class Function60090 implements IFunction {

	/**
	 * Reads versionCode from the package info of the given context's own package.
	 */
	public static int getVersionCode(Context context)
	{
		return getPackageInfo(context).versionCode;
	}


	/**
	 * Looks up the app's own package; any exception is printed and null is returned.
	 */
	private static PackageInfo getPackageInfo(Context context)
	{
		PackageInfo pi = null;
		try
		{
			PackageManager pm = context.getPackageManager();
			pi = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
			return pi;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public String invoke(Activity activity, CoreApplication application, JSONObject content) {
		JSONObject result = new JSONObject();
		try
		{
			//返回设备、用户、账户及渠道信息
			JSONArray jarr = new JSONArray();
			JSONObject jo = new JSONObject();
			String brokerID = PreferencesUtils.getString(QuotationApplication.getApp(), "broker_id");

			boolean isHaveBroker=true;
			// An empty broker id and the fixed placeholder value both count as having no broker.
			if(TextUtils.isEmpty(brokerID) || "gggggggggggggggggggggggggggggggg".equals(brokerID)){
				isHaveBroker = false;
			}
			jo.put("isHaveBroker", isHaveBroker);
			// Numbers are sent as strings, e.g. appType "11", with the version code also turned
			// into text.
			jo.put("appType", String.valueOf(11));
			jo.put("appVer", String.valueOf(getVersionCode(QuotationApplication.getApp())));
			jo.put("deviceCode", PreferencesUtils.getString(QuotationApplication.getApp(), "device_code",""));
			jo.put("deviceType", "Android");
			jo.put("mobilephone", PreferencesUtils.getString(QuotationApplication.getApp(),"login_mobilephone", ""));
			jo.put("envType", String.valueOf(QuotationApplication.ENV_TYPE));
			jo.put("token",PreferencesUtils.getString(QuotationApplication.getApp(), "login_token", ""));
			jo.put("userId",PreferencesUtils.getString(QuotationApplication.getApp(), "login_userID", ""));
			jo.put("trdpwd", PreferencesUtils.getString(QuotationApplication.getApp(), "login_capital_password", ""));
			// The credit password is an empty string when there is no credit account info.
			jo.put("creditpwd", AccountInfoUtil.getCreditInfo() == null ? "" : AccountInfoUtil.getCreditInfo().creditFundEncryptPassword);
			jo.put("isTransfer",PreferencesUtils.getBoolean(QuotationApplication.getApp(), "isTransfer",false));
			int isCustStatus = PreferencesUtils.getInt(QuotationApplication.getApp(), "is_bind_cust_code");
			// For negative values, -1 and -3 report bind_cust "1" and -2 reports "0". -1 and -2
			// take cust_id from credit_hand_code and -3 from credit_fund_id, while any other
			// negative value adds neither field.
			if (isCustStatus<0) {
				jo.put("resetpwdtype", "1");
				if(isCustStatus == -1){
					jo.put("bind_cust", "1");
					jo.put("cust_id", PreferencesUtils.getString(QuotationApplication.getApp(), "credit_hand_code",""));// 交易所客户号
				}else if(isCustStatus == -2){
					jo.put("bind_cust", "0");
					jo.put("cust_id", PreferencesUtils.getString(QuotationApplication.getApp(), "credit_hand_code",""));// 交易所客户号
				}else if(isCustStatus == -3){
					jo.put("bind_cust", "1");
					jo.put("cust_id", PreferencesUtils.getString(QuotationApplication.getApp(), "credit_fund_id",""));// 交易所客户号
				}
				// Writing 1 back means a negative status is reported only once; the next call
				// takes the other branch with status 1 and uses capital_cust_code.
				PreferencesUtils.putInt(NetUtils.getAppContext(), "is_bind_cust_code",1);
			} else {
				jo.put("resetpwdtype", "0");
				if (isCustStatus == 1) {
					jo.put("cust_id", PreferencesUtils.getString(QuotationApplication.getApp(), "capital_cust_code",""));// 交易所客户号
				} else {
					// Status 2 is reported as bind_cust "1" but still uses the hand-code customer
					// id; e.g. status 0 gives bind_cust "0" with capital_hand_cust_code.
					if (isCustStatus == 2) {
						isCustStatus = 1;
					}
					jo.put("cust_id", PreferencesUtils.getString(QuotationApplication.getApp(), "capital_hand_cust_code",""));// 交易所客户号
				}
				jo.put("bind_cust", "" + isCustStatus);
			}
			
			String roleCode = PreferencesUtils.getString(QuotationApplication.getApp(), "broker_role_code","");
			// A missing or blank role code switches all four role fields to their default_broker_
			// preference keys.
			if (roleCode ==null || "".equals(roleCode.trim())) {
				jo.put("roleCode", PreferencesUtils.getString(QuotationApplication.getApp(), "default_broker_role_code",""));
				jo.put("roleName", PreferencesUtils.getString(QuotationApplication.getApp(), "default_broker_role_name",""));
				jo.put("province", PreferencesUtils.getString(QuotationApplication.getApp(), "default_broker_province",""));
				jo.put("city", PreferencesUtils.getString(QuotationApplication.getApp(), "default_broker_city",""));
			} else {
				jo.put("roleCode", roleCode);
				jo.put("roleName", PreferencesUtils.getString(QuotationApplication.getApp(), "broker_role_name",""));
				jo.put("province", PreferencesUtils.getString(QuotationApplication.getApp(), "broker_province",""));
				jo.put("city", PreferencesUtils.getString(QuotationApplication.getApp(), "broker_city",""));
			}
			int isChannel = PreferencesUtils.getInt(QuotationApplication.getApp(),"is_channel_status",0);//0:不是渠道 1:渠道
			jo.put("isChannel", ""+isChannel);
			// Channel id and template id are added only when the stored channel status is exactly
			// 1.
			if (isChannel==1) {
				jo.put("channelId", PreferencesUtils.getString(QuotationApplication.getApp(), "channel_id",""));
				jo.put("commTmplId", PreferencesUtils.getString(QuotationApplication.getApp(), "tmpl_id",""));
			}
			jarr.put(jo);
			result.put("error_no", "0");
			result.put("error_info", "");
			result.put("results", jarr);
		}catch (JSONException e){
			e.printStackTrace();
		}
		// 结果中含token与密码，不写入日志
		Logger.info("@90000:" + result.optString("error_no"));
		return result.toString();
	}
}
