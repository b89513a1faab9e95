/*
 * Static helpers for network and request setup. They check connectivity and Wi-Fi through the
 * application's ConnectivityManager, read or switch airplane mode, and read the app's version from
 * PackageManager. They also fill request parameters, as a Parameter or a JSONObject, with device,
 * version and logged-in user fields taken from preferences. The two addToken overloads write the
 * same fields, the JSONObject one adds a client id, and addLoanAgreementParam builds on it. The
 * parameter builders and getPackageInfo catch and print exceptions instead of passing them on.
 */
package com.torvotra.capp.util;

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
	

	/**
	 * Preference keys for the stored login token, phone number and user id, which both addToken
	 * overloads read.
	 */
	public static final String SP_KEY_TOKEN = "login_token";
	public static final String SP_KEY_MOBILEPHONE = "login_mobilephone";
	public static final String SP_KEY_USER_ID = "login_userID";

    public static final String CODE = "code";
    public static final String MSG = "msg";
    public static final String DATA = "data";

    public static final String SP_QUERY_UPGRADE = "upgrade_data";

	
	/**
	 * Returns true only when there is an active network and it reports itself available; with no
	 * active network it returns false.
	 */
	public static final boolean goodNet() {
		ConnectivityManager cm = (ConnectivityManager) QuotationApplication.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		return !((ni == null) || (!ni.isAvailable()));
		}
	/**
	 * wifi连接状态
	 */

	public static final boolean isWifi(){
		// Stays 0 when the ConnectivityManager is null, which counts as not Wi-Fi.
		int type=0;
		ConnectivityManager cm = (ConnectivityManager) QuotationApplication.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
		
		if (cm != null) {
			// No active network gives -1, otherwise the type is shifted up by one, so TYPE_MOBILE
			// (0) becomes 1 and TYPE_WIFI (1) becomes 2; only 2 returns true.
			type=cm.getActiveNetworkInfo()==null?-1:cm.getActiveNetworkInfo().getType()+1;
		}
		
		return type==2;
		
		
	}
	
	/**
	 * Groups reading and switching the system airplane-mode setting.
	 */
	public static final class AirPlaneMode {
		
		//判断飞行模式
		public static boolean isInAirPlaneMode(Context context) {
			boolean b= false;
			ContentResolver cr = context.getContentResolver();

			try {
				int airPlaneMode = Settings.System.getInt(cr, Settings.System.AIRPLANE_MODE_ON);
				if (airPlaneMode == 1) {
					b= true;
				} else {
					b= false;
				}
			} catch (Settings.SettingNotFoundException e) {
				// A missing setting lands here and the method returns the initial false.
				e.printStackTrace();
			}
			
			return b;
		}
		
		//设置飞行模式
		public static final void setAirPlaneModeEnabled(Context context, boolean enabled) {
			// From JELLY_BEAN_MR1 on, the system Airplane-mode settings screen opens instead and
			// the user switches it there; enabled is not used on this path.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				// 新系统不允许普通应用直接修改，打开系统设置页面由用户切换
				Intent settingsIntent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
				settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(settingsIntent);
				return;
			}
			// On older systems the setting is written directly as 1 or 0, then
			// ACTION_AIRPLANE_MODE_CHANGED is broadcast with the new value in the state extra so
			// receivers see the change.
			Settings.System.putInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, enabled ? 1 : 0);

			// 发广播
			Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
			intent.putExtra("state",  enabled);
			context.sendBroadcast(intent);
		}
	}
	
	public static String getVersionName(Context context) {
		return getPackageInfo(context).versionName;
	}

	public static int getVersionCode(Context context) {
		return getPackageInfo(context).versionCode;
	}

	/**
	 * Looks up the app's own package; if the lookup throws, it prints the exception and returns
	 * null.
	 */
	private static PackageInfo getPackageInfo(Context context) {
		PackageInfo pi = null;

		try {
			PackageManager pm = context.getPackageManager();
			pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);

			return pi;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return pi;
	}



	/**
	 * Adds fixed client fields (appType, appVer from the installed version code, deviceCode,
	 * deviceType), then the user and broker fields read from preferences, where a missing
	 * preference is sent as an empty string. A null Parameter is ignored; an exception stops the
	 * remaining additions and is printed.
	 */
	public static void addToken(Parameter mParam){
		try{
			if(mParam!=null){
				mParam.addParameter("appType",String.valueOf(11));
				mParam.addParameter("appVer", String.valueOf(getVersionCode(QuotationApplication.getApp())));
				mParam.addParameter("deviceCode", NetUtils.DEVICE_CODE);
				mParam.addParameter("deviceType", "Android");
				mParam.addParameter("mobilephone", PreferencesUtils.getString(QuotationApplication.getApp(), SP_KEY_MOBILEPHONE, ""));
				mParam.addParameter("envType",String.valueOf( QuotationApplication.ENV_TYPE));
				mParam.addParameter("token", PreferencesUtils.getString(QuotationApplication.getApp(), SP_KEY_TOKEN, ""));
				mParam.addParameter("userId", PreferencesUtils.getString(QuotationApplication.getApp(), SP_KEY_USER_ID, ""));

				mParam.addParameter("role", PreferencesUtils.getString(QuotationApplication.getApp(), "broker_role", ""));
				mParam.addParameter("roleCode", PreferencesUtils.getString(QuotationApplication.getApp(), "broker_role_code", ""));
				mParam.addParameter("roleName", PreferencesUtils.getString(QuotationApplication.getApp(), "broker_role_name", ""));
				mParam.addParameter("province", PreferencesUtils.getString(QuotationApplication.getApp(), "broker_province", ""));
				mParam.addParameter("city", PreferencesUtils.getString(QuotationApplication.getApp(), "broker_city", ""));
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the same fields as the Parameter overload, plus client_id from the stored chat id.
	 * JSONObject.put replaces any existing keys with these names, and a failure part-way leaves
	 * the puts already done in place.
	 */
	public static void addToken(JSONObject mParam){
		try{
			if(mParam!=null){
				mParam.put("appType",String.valueOf(11));	
				mParam.put("appVer", String.valueOf(getVersionCode(QuotationApplication.getApp())));		//应用版本号
				mParam.put("deviceCode", NetUtils.DEVICE_CODE);							//设备号
				mParam.put("deviceType", "Android");			//设备类型
				mParam.put("mobilephone", PreferencesUtils.getString(QuotationApplication.getApp(), SP_KEY_MOBILEPHONE, ""));			//用户手机号码
				mParam.put("envType",String.valueOf( QuotationApplication.ENV_TYPE));
				mParam.put("token", PreferencesUtils.getString(QuotationApplication.getApp(), SP_KEY_TOKEN, ""));
				mParam.put("userId", PreferencesUtils.getString(QuotationApplication.getApp(), SP_KEY_USER_ID, ""));

				mParam.put("role", PreferencesUtils.getString(QuotationApplication.getApp(), "broker_role", ""));
				mParam.put("roleCode", PreferencesUtils.getString(QuotationApplication.getApp(), "broker_role_code", ""));
				mParam.put("roleName", PreferencesUtils.getString(QuotationApplication.getApp(), "broker_role_name", ""));
				mParam.put("province", PreferencesUtils.getString(QuotationApplication.getApp(), "broker_province", ""));
				mParam.put("city", PreferencesUtils.getString(QuotationApplication.getApp(), "broker_city", ""));

				mParam.put("client_id", PreferencesUtils.getString(QuotationApplication.getApp(), "leancloud_chat_id", ""));
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds custid, then the common fields from addToken, then the trade password, account
	 * password, branch number and operating-station value. addToken writes none of these keys, so
	 * the order of puts does not change the final object; a null param throws on the first put and
	 * is caught below.
	 */
	public static void addLoanAgreementParam(JSONObject param){
		try {
			param.put("custid", PreferencesUtils.getString(QuotationApplication.getApp(), "capital_cust_code"));
			NetUtil.addToken(param);
			param.put("trdpwd", PreferencesUtils.getString(QuotationApplication.getApp(), "login_capital_password",""));//交易密码
			param.put("sidipwd", AccountInfoUtil.getPassword());
			param.put("branch_no", AccountInfoUtil.getBranchNo());
			param.put("op_station", NetUtils.addOpration(QuotationApplication.getApp()));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
