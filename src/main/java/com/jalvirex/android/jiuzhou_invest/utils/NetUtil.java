/*
 * Fills outgoing request parameters with a shared set of device, session and broker fields. Device
 * fields come from NetUtils and the package manager; session and broker fields come from stored
 * preferences, defaulting to "" when absent. Each variant differs only in which keys it writes.
 * The Parameter variants call addParameter with no null check. The JSONObject variants ignore a
 * null map and print any exception, so keys written before a failing put stay and later ones are
 * skipped. Version lookup, connectivity checks, airplane-mode helpers and loan-agreement
 * parameters and URLs build on the same helpers.
 */
package com.jalvirex.android.jiuzhou_invest.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.jalvirex.adf.core.Parameter;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import org.json.JSONObject;

public class NetUtil {

	public static final String CODE = "code";
	public static final String MSG = "msg";
	public static final String DATA = "data";

	/**
	 * appType is the fixed string "11", and every value is passed as a string. Login fields are
	 * read through the given context, while broker and client_id fields are read through the
	 * application.
	 */
	public static void addToken(Parameter parameter, Context context) {
		parameter.addParameter("appType", String.valueOf(11));
		parameter.addParameter("appVer", String.valueOf(NetUtil.getVersionCode(context)));
		parameter.addParameter("deviceCode", NetUtils.DEVICE_CODE);
		parameter.addParameter("deviceType", "Android");
		parameter.addParameter("envType", String.valueOf(QuotationApplication.ENV_TYPE));
		parameter.addParameter("mobilephone", PreferencesUtils.getString(context, "login_mobilephone", ""));
		parameter.addParameter("token", PreferencesUtils.getString(context, "login_token", ""));
		parameter.addParameter("userId", PreferencesUtils.getString(context, "login_userID", ""));
		parameter.addParameter("role", PreferencesUtils.getString(QuotationApplication.getApp(), "broker_role", ""));
		parameter.addParameter("roleCode", PreferencesUtils.getString(QuotationApplication.getApp(), "broker_role_code", ""));
		parameter.addParameter("roleName", PreferencesUtils.getString(QuotationApplication.getApp(), "broker_role_name", ""));
		parameter.addParameter("province", PreferencesUtils.getString(QuotationApplication.getApp(), "broker_province", ""));
		parameter.addParameter("city", PreferencesUtils.getString(QuotationApplication.getApp(), "broker_city", ""));
		parameter.addParameter("client_id", PreferencesUtils.getString(QuotationApplication.getApp(), "leancloud_chat_id", ""));
		parameter.addParameter("trade_url", NetUtils.getBaseTradeUrl());
	}
	/**
	 * The smallest set: no role, roleCode, roleName, province or city keys.
	 */
	public static void addBasicToken(JSONObject map) {
		if (map != null) {
			try {
				map.put("appType", String.valueOf(11));
				map.put("appVer", String.valueOf(NetUtil.getVersionCode(QuotationApplication.getApp())));
				map.put("deviceCode", NetUtils.DEVICE_CODE);
				map.put("deviceType", "Android");
				map.put("mobilephone", PreferencesUtils.getString(QuotationApplication.getApp(), "login_mobilephone", ""));
				map.put("envType", String.valueOf(QuotationApplication.ENV_TYPE));
				map.put("token", PreferencesUtils.getString(QuotationApplication.getApp(), "login_token", ""));
				map.put("userId", PreferencesUtils.getString(QuotationApplication.getApp(), "login_userID", ""));
				map.put("client_id", PreferencesUtils.getString(QuotationApplication.getApp(), "leancloud_chat_id", ""));
				map.put("trade_url", NetUtils.getBaseTradeUrl());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 *  与 addToken 相同，但手机号置空：做隐私策略
	 */
	public static void addTokenPrivacyPolicy(JSONObject map) {
		if (map != null) {
			try {
				map.put("appType", String.valueOf(11));
				map.put("appVer", String.valueOf(NetUtil.getVersionCode(QuotationApplication.getApp())));
				map.put("deviceCode", NetUtils.DEVICE_CODE);
				map.put("deviceType", "Android");
				map.put("mobilephone", "");//隐私
				map.put("envType", String.valueOf(QuotationApplication.ENV_TYPE));
				map.put("token", PreferencesUtils.getString(QuotationApplication.getApp(), "login_token", ""));
				map.put("userId", PreferencesUtils.getString(QuotationApplication.getApp(), "login_userID", ""));
				map.put("role", PreferencesUtils.getString(QuotationApplication.getApp(), "broker_role", ""));
				map.put("roleCode", PreferencesUtils.getString(QuotationApplication.getApp(), "broker_role_code", ""));
				map.put("roleName", PreferencesUtils.getString(QuotationApplication.getApp(), "broker_role_name", ""));
				map.put("province", PreferencesUtils.getString(QuotationApplication.getApp(), "broker_province", ""));
				map.put("city", PreferencesUtils.getString(QuotationApplication.getApp(), "broker_city", ""));
				map.put("client_id", PreferencesUtils.getString(QuotationApplication.getApp(), "leancloud_chat_id", ""));
				map.put("trade_url", NetUtils.getBaseTradeUrl());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Writes the full key set through the application context. JSONObject.put replaces any value
	 * already stored under the same key.
	 */
	public static void addToken(JSONObject map) {
		if (map != null) {
			try {
				map.put("appType", String.valueOf(11));
				map.put("appVer", String.valueOf(NetUtil.getVersionCode(QuotationApplication.getApp())));
				map.put("deviceCode", NetUtils.DEVICE_CODE);
				map.put("deviceType", "Android");
				map.put("mobilephone", PreferencesUtils.getString(QuotationApplication.getApp(), "login_mobilephone", ""));
				map.put("envType", String.valueOf(QuotationApplication.ENV_TYPE));
				map.put("token", PreferencesUtils.getString(QuotationApplication.getApp(), "login_token", ""));
				map.put("userId", PreferencesUtils.getString(QuotationApplication.getApp(), "login_userID", ""));
				map.put("role", PreferencesUtils.getString(QuotationApplication.getApp(), "broker_role", ""));
				map.put("roleCode", PreferencesUtils.getString(QuotationApplication.getApp(), "broker_role_code", ""));
				map.put("roleName", PreferencesUtils.getString(QuotationApplication.getApp(), "broker_role_name", ""));
				map.put("province", PreferencesUtils.getString(QuotationApplication.getApp(), "broker_province", ""));
				map.put("city", PreferencesUtils.getString(QuotationApplication.getApp(), "broker_city", ""));
				map.put("client_id", PreferencesUtils.getString(QuotationApplication.getApp(), "leancloud_chat_id", ""));
				map.put("trade_url", NetUtils.getBaseTradeUrl());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Unlike addToken, no mobilephone key and no role key are added. The JSON variant below does
	 * add role.
	 */
	public static void addEnduceToken(Parameter parameter, Context context) {
		parameter.addParameter("appType", String.valueOf(11));
		parameter.addParameter("appVer", String.valueOf(NetUtil.getVersionCode(context)));
		parameter.addParameter("deviceCode", NetUtils.DEVICE_CODE);
		parameter.addParameter("deviceType", "Android");
		parameter.addParameter("envType", String.valueOf(QuotationApplication.ENV_TYPE));
		parameter.addParameter("token", PreferencesUtils.getString(context, "login_token", ""));
		parameter.addParameter("userId", PreferencesUtils.getString(context, "login_userID", ""));
		parameter.addParameter("roleCode", PreferencesUtils.getString(QuotationApplication.getApp(), "broker_role_code", ""));
		parameter.addParameter("roleName", PreferencesUtils.getString(QuotationApplication.getApp(), "broker_role_name", ""));
		parameter.addParameter("province", PreferencesUtils.getString(QuotationApplication.getApp(), "broker_province", ""));
		parameter.addParameter("city", PreferencesUtils.getString(QuotationApplication.getApp(), "broker_city", ""));
		parameter.addParameter("client_id", PreferencesUtils.getString(QuotationApplication.getApp(), "leancloud_chat_id", ""));
		parameter.addParameter("trade_url", NetUtils.getBaseTradeUrl());
	}
	/**
	 * Same as the Parameter variant plus role and op_station. Besides addLoanAgreementParam, this
	 * is the only method here that adds op_station.
	 */
	public static void addEnduceToken(JSONObject map) {
		if (map != null) {
			try {
				map.put("appType", String.valueOf(11));
				map.put("appVer", String.valueOf(NetUtil.getVersionCode(QuotationApplication.getApp())));
				map.put("deviceCode", NetUtils.DEVICE_CODE);
				map.put("deviceType", "Android");
				map.put("envType", String.valueOf(QuotationApplication.ENV_TYPE));
				map.put("token", PreferencesUtils.getString(QuotationApplication.getApp(), "login_token", ""));
				map.put("userId", PreferencesUtils.getString(QuotationApplication.getApp(), "login_userID", ""));
				map.put("role", PreferencesUtils.getString(QuotationApplication.getApp(), "broker_role", ""));
				map.put("roleCode", PreferencesUtils.getString(QuotationApplication.getApp(), "broker_role_code", ""));
				map.put("roleName", PreferencesUtils.getString(QuotationApplication.getApp(), "broker_role_name", ""));
				map.put("province", PreferencesUtils.getString(QuotationApplication.getApp(), "broker_province", ""));
				map.put("city", PreferencesUtils.getString(QuotationApplication.getApp(), "broker_city", ""));
				map.put("client_id", PreferencesUtils.getString(QuotationApplication.getApp(), "leancloud_chat_id", ""));
				map.put("trade_url", NetUtils.getBaseTradeUrl());
				map.put("op_station", NetUtils.addOpration(QuotationApplication.getApp()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 得到版本名字
	 */
	public static String getVersionName(Context context) {
		return getPackageInfo(context).versionName;
	}

	/**
	 * 得到版本号
	 */
	public static int getVersionCode(Context context) {
		return getPackageInfo(context).versionCode;
	}

	/**
	 * Returns null when the package lookup throws; the exception is only printed. getVersionName
	 * and getVersionCode read fields straight from this result.
	 */
	private static PackageInfo getPackageInfo(Context context) {
		PackageInfo pi = null;
		try {
			PackageManager pm = context.getPackageManager();
			pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pi;
	}

	/**
	 * True only when an active network exists and reports isAvailable. No active network gives
	 * false.
	 */
	public final static boolean goodNet(Context ctx) {
		boolean endis = false;
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null) {
			if (info.isAvailable()) {
				endis = true;
			} else {
				endis = false;
			}
		}
		return endis;
	}

	/**
	 * netType stays 0 if the manager is null and becomes -1 when there is no active network.
	 * Adding 1 to both sides does not change the comparison, so the result is netType ==
	 * TYPE_WIFI. No network gives -1, which is false; Wi-Fi gives TYPE_WIFI, which is true.
	 */
	public static final boolean isWifi(Context context) {
		int netType = 0;
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			if (cm.getActiveNetworkInfo() != null) {
				netType = cm.getActiveNetworkInfo().getType();
			} else {
				netType = -1;
			}
		}
		if (netType + 1 == ConnectivityManager.TYPE_WIFI + 1) {
			return true;
		} else {
			return false;
		}
	}

	public static final class AirPlaneMode {
		/**
		 * A stored value of 1 means on. A missing setting is printed and reported as false.
		 */
		public static boolean isInAirPlaneMode(Context context) {
			ContentResolver cr = context.getContentResolver();
			boolean isInAirMode = false;
			try {
				isInAirMode = Settings.System.getInt(cr, Settings.System.AIRPLANE_MODE_ON) == 1;
			} catch (Settings.SettingNotFoundException e) {
				e.printStackTrace();
			}

			return isInAirMode;
		}

		/**
		 * On API 17 and later, update2on is ignored and the system airplane-mode settings screen
		 * is opened instead. Below that level the setting is written and
		 * ACTION_AIRPLANE_MODE_CHANGED is broadcast with the new state in "state".
		 */
		public final static void setAirPlaneModeEnabled(Context context, boolean update2on) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				// 新系统不允许普通应用直接修改，打开系统设置页面由用户切换
				Intent settingsIntent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
				// FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity, such as
				// the application context.
				settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(settingsIntent);
				return;
			}
			Settings.System.putInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, update2on ? 1 : 0);
			Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
			intent.putExtra("state", update2on);
			context.sendBroadcast(intent);
		}
	}

	/**
	 * Keys are written in order: custid, the privacy token set, trdpwd, sidipwd, branch_no and the
	 * privacy op_station. Any exception stops the later keys. A null params fails on the first
	 * put, the exception is printed, and nothing is added.
	 */
	public static void addLoanAgreementParamPolicy(JSONObject params) {
		try {
			params.put("custid", PreferencesUtils.getString(QuotationApplication.getApp(), "capital_cust_code"));
			NetUtil.addTokenPrivacyPolicy(params);
			params.put("trdpwd", PreferencesUtils.getString(QuotationApplication.getApp(), "login_capital_password", ""));
			params.put("sidipwd", AccountInfoUtil.getPassword());
			params.put("branch_no", AccountInfoUtil.getBranchNo());
			params.put("op_station", NetUtils.addOprationPrivacyPolicy(QuotationApplication.getApp()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same order as addLoanAgreementParamPolicy, but it uses the full token set, including
	 * mobilephone, and NetUtils.addOpration for op_station.
	 */
	public static void addLoanAgreementParam(JSONObject params) {
		try {
			params.put("custid", PreferencesUtils.getString(QuotationApplication.getApp(), "capital_cust_code"));
			NetUtil.addToken(params);
			params.put("trdpwd", PreferencesUtils.getString(QuotationApplication.getApp(), "login_capital_password", ""));
			params.put("sidipwd", AccountInfoUtil.getPassword());
			params.put("branch_no", AccountInfoUtil.getBranchNo());
			params.put("op_station", NetUtils.addOpration(QuotationApplication.getApp()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 基础地址后拼接 loan/f 路径
	 */
	public static String getLoanAgreementUrl(String url) {
		return NetUtils.getBaseUrl() + "loan/f" + url;
	}
}
