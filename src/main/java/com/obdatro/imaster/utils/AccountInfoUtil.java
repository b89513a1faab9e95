/*
 * Holds the signed-in user's account state in static members: the main-site profile, the capital
 * and credit trading sessions, the service-person and department records, and an idle-logout
 * timer. Data sits in two stores, the preferences file PreferencesUtils.PREFERENCE_NAME and
 * Storage.kv(). Session ids, the password and the parsed AccountInfo and CreditInfo are also
 * cached in fields, and setters and logouts keep those in step with storage. Login checks combine
 * a stored expiry time, stored flags and THSSDKManager status, and a passed expiry makes the check
 * itself log the SDK out and post an event. The full logouts pass one Editor through the capital
 * and credit helpers and commit once. startLogoutCheck polls every ten seconds and reports expiry
 * and token refresh to listeners.
 */
package com.obdatro.imaster.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.CookieManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evtanix.sdksupport.THSSDKManager;
import com.evtanix.sdksupport.constant.THSAccountType;
import com.obdatro.basics.storage.Storage;
import com.obdatro.imaster.beans.account.AccountInfo;
import com.obdatro.imaster.beans.account.AccountInfo.StockInfo;
import com.obdatro.imaster.beans.account.Broker;
import com.obdatro.imaster.beans.account.BrokerDepartment;
import com.obdatro.imaster.beans.account.CreditInfo;
import com.obdatro.imaster.beans.account.MasterUser;
import com.obdatro.imaster.event.CapitalLogoutEvent;
import com.obdatro.imaster.event.CreditLogoutEvent;
import com.obdatro.imaster.event.MasterLogoutEvent;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccountInfoUtil {


	private static final String KEY_SIGN_PRIVACY_VERSION = "sign_privacy_version";
	@Deprecated
	private static final String KEY_SIGN_USERID = "sign_userId";

	/**
	 * Holds AccountInfo as Gson JSON in Storage.kv(). setAccountInfo writes it, getAccountInfo
	 * parses it lazily, and logoutCapital overwrites it with an empty string.
	 */
	public static final String KEY_ACCOUNT_INTO = "key_account_info";
	/**
	 * Holds CreditInfo as Gson JSON in Storage.kv(). setCreditInfo writes it and logoutCreditFund
	 * overwrites it with an empty string.
	 */
	public static final String KEY_CREDIT_INTO = "key_credit_info";
	/**
	 * Both expiry keys hold an epoch time in milliseconds in Storage.kv(). isValidLogIn treats 0,
	 * or any time already passed, as not logged in, and the logout helpers reset the matching key
	 * to 0.
	 */
	public static final String KEY_WILL_EXPIRED_CAPITAL = "key_last_login_capital";
	public static final String KEY_WILL_EXPIRED_CREDIT = "key_last_login_credit";
	/**
	 * This is the Storage.kv() copy of the capital password. setPassword writes it together with
	 * the static password field, and getAccountInfo reloads the field from it when it parses the
	 * account JSON.
	 */
	public static final String KEY_CAPITAL_PASSWORD = "key_capital_password";
	public static final String KEY_IS_TOKEN_EXPIRED = "token_expired";
	public static final String KEY_FROM_PAGE = "page_params_from_page";
	public static final String KEY_FROM_PAGE_RESET_PWD = "reset_pwd";
	public static final String KEY_BOND_MSG = "key_bond_msg";
	public static final String KEY_BOND_KCB_MSG = "key_bond_kcb_msg";
	public static final String KEY_PAGE_TOPAGE = "page_params";
	public static final String KEY_PAGE_CALLBACK_URL = "webview_url_callback";
	public static final String KEY_PAGE_CALLBACK_TITLE = "webview_title_callback";
	public static final String KEY_PAGE_WEBCALL_MSG = "webview_call_msg";
	public static final String KEY_PAGE_CAN_CHANGDE_DEFAULT_ACCOUNT = "webview_call_login_can_change_account";
	public static final String KEY_IS_LOGOUT_DEVICE = "is_logout_device";
	public static final String KEY_IS_LOGOUT_DEVICE_SERVER_TIP = "is_logout_device_server_tip";
	public static final String KEY_IS_MARGIN_LOGOUT_DEVICE = "is_margin_logout_device";
	public static final String KEY_USER_PASSWORD = "login_user_password";
	public static final String KEY_HOST_IP_ADDRESS = "key_host_ip_address";
	public static final String KEY_HOST_IP_ADDRESS_WIFI = "key_host_ip_address_wifi";

	/**
	 * This is the in-memory capital password. It is filled by setPassword or by the parse step in
	 * getAccountInfo, and getPassword maps null to an empty string.
	 */
	private static String password = "";

	public static final int HOME_SCAN_RESULT = 200;
	public static final int IM_SCAN_RESULT = 100;

	// 主站
	public static final String IS_LOGIN_MAIN = "is_login_main";
	public static final String IS_LOAN_SHEN_OPEN = "is_loan_shen_open";
	public static final String IS_LOAN_SHEN_OPENING = "is_loan_shen_opening";
	public static final String IS_LOAN_HU_OPEN = "is_loan_hu_open";
	public static final String IS_LOAN_HU_OPENING = "is_loan_hu_opening";
	public static final String LOAN_PRODUCT_INFO = "loan_product_info";

	// 实盘
	public static final String IS_LOGIN_CAPITAL = "is_login_capital";
	public static final String IS_LOGIN_CAPITAL_FIRST = "is_login_capital_first";
	/**
	 * This Storage.kv() flag is separate from IS_LOGIN_CAPITAL, which lives in the preferences
	 * file. The capital login checks read this one, and logoutCapital sets it to false as its very
	 * last step.
	 */
	public static final String IS_CAPITAL_LOGIN = "is_captial_login";

	public static final String CAPITAL_LOGIN_SESSION_ID = "capital_login_session_id";
	public static final String LOGIN_CAPITAL_COMMISSION = "login_capital_commission";
	public static final String CAPITAL_CUST_CODE = "capital_cust_code";
	public static final String CAPITAL_FUND_ID = "capital_fund_id";
	public static final String LOGIN_CAPITAL_PASSWORD = "login_capital_password";
	public static final String CAPITAL_HAND_CUST_CODE = "capital_hand_cust_code";
	public static final String CREDIT_HAND_CUST_CODE = "credit_hand_code";
	private static final String CAPITAL_LOGOUT_DEFAULT_TIME = "180";


	// 融资账户登录信息
	public static final String IS_LOGIN_CREDIT_FUND = "is_login_credit_fund";
	/**
	 * This Storage.kv() flag is read by isCreditFundlLogin and isNoCheckCreditFundlLogin.
	 * IS_LOGIN_CREDIT_FUND above is a different preferences flag, set by creditFundlLogin.
	 */
	public static final String IS_CREDIT_FUND_LOGIN = "is_creditfund_login";
	public static final String CREDIT_FUND_JSESSION_ID = "credit_fund_jsession_id";
	public static final String CREDIT_FUND_CUST_CODE = "credit_fund_cust_code";
	public static final String CREDIT_FUND_FUND_ACCOUNT = "credit_fund_id";
	public static final String CREDIT_FUND_BRANCH_NO = "credit_fund_branch_no";
	public static final String CREDIT_FUND_RAW_PASSWORD = "credit_fund_raw_password";
	public static final String CREDIT_FUND_ENCRYPT_PASSWORD = "credit_fund_encrypt_password";
	public static final String CREDIT_FUND_EXCHANGE_TYPE = "credit_fund_exchange_type";
	public static final String CREDIT_FUND_STOCK_ACCOUNT = "credit_fund_stock_account";

	//融资融券
	public static final String MARGIN_LOGIN_SESSION_ID = "margin_login_seesion_id";
	private static final String MARGIN_LOGOUT_DEFAULT_TIME = "180";
	/**
	 * Under this preference key the credit logout timeout is stored as a string of minutes.
	 * getMarginCongfigLogoutTime falls back to "180" when the key is absent.
	 */
	public static final String MARGIN_DEFAULT_LOGOUT_TIME = "margin_default_logout_time";

	// 融资融券警戒线、平仓线等用量控制
	public static final String CREDIT_GUARANTEE_CLEARRATE = "credit_fund_guarantee_clearrate";
	public static final String CREDIT_GUARANTEE_FUND_ALARMRATE = "credit_fund_guarantee_fund_alarmrate";
	public static final String CREDIT_GUARANTEE_FUND_FORCERATE = "credit_fund_guarantee_fund_forcerate";
	public static final String CREDIT_GUARANTEE_FUND_CONTROL = "credit_fund_guarantee_fund_control";

	// 自定义参数传参、分享
	public static final String IS_JUMP_OPEN_PAGE = "jump_open_page";
	public static final String JUMP_OPEN_SIGN = "open_sign";
	public static final String OPEN_REDIRECT_ACCOUNT = "isTransfer";
	public static final String IS_TRANSFER = "is_register_transfer";
	public static final String BOOT_SCREEN_GUIDE_LIST = "boot_screen_guide_list";
	public static final String BOOT_CURRENT_DATE = "boot_current_date";
	public static final String BOOT_SCREEN_SHOW_GUIDE = "boot_screen_show_guide";
	public static final String BOOT_SCREEN_SHOW_GUIDE_ONE = "boot_screen_show_guide_one";
	public static final String BOOT_SCREEN_SHOW_AD = "boot_screen_show_ad";
	public static final String BOOT_SCREEN_PIC_URL = "boot_pic_url";
	public static final String BOOT_SCREEN_LINK_URL = "boot_link_url";
	public static final String BOOT_SCREEN_TITLE = "boot_screen_title";
	public static final String BOOT_SCREEN_LINK_TITLE = "boot_link_title";
	public static final String BOOT_SCREEN_ID = "boot_screen_id";
	public static final String BOOT_SCREEN_EXPIRE_DATE = "boot_expire_date";
	public static final String BOOT_TODAY_TIMES = "boot_today_times";
	public static final String BOOT_SHARE_TITLE = "boot_share_title";
	public static final String BOOT_SHARE_CONTENT = "boot_share_content";
	public static final String BOOT_SHARE_URL = "boot_share_url";
	public static final String BOOT_SHARE_ICON_URL = "boot_share_icon_url";
	public static final String BOOT_SHARE_SIGN = "boot_share_sign";
	public static final String CAPITAL_SINGLE_FLAG = "capital_single_flag";
	/**
	 * This is the capital counterpart of MARGIN_DEFAULT_LOGOUT_TIME: minutes stored as a string.
	 * getCongfigLogoutTime reads it with a "180" fallback, and setCongfigLogoutTime writes it.
	 */
	public static final String CAPITAL_DEFAULT_LOGOUT_TIME = "capital_default_logout_time";
	public static final String CAPITAL_IS_BIND_CUST_CODE = "is_bind_cust_code";
	public static final String LOGIN_MASTER_MARK = "login_master_mark";

	// 公司配置
	public static final String COMPANY_URL = "company_url";
	/**
	 * 脉搏内容保存
	 */
	public static final String LIVE_RECORD_CONTENT = "live_record_content";

	/**
	 * 用户及im信息
	 */
	public static final String SP_KEY_IM_ID = "leancloud_chat_id";
	public static final String SP_KEY_LAST_IM_ID = "leancloud_last_chat_id";
	public static final String SP_KEY_USER_ID = "login_userID";
	public static final String SP_KEY_MOBILEPHONE = "login_mobilephone";
	public static final String SP_KEY_TRUENAME = "login_truename";
	public static final String SP_KEY_PERSONAL_AVATER = "login_avater";
	public static final String SP_KEY_SEX = "login_sex";
	public static final String SP_KEY_TOKEN = "login_token";
	public static final String SP_KEY_NICK_NAME = "login_nickname";
	public static final String SP_KEY_STATUS = "login_status";
	public static final String SP_KEY_QRCODE = "login_qrcode";
	public static final String SP_KEY_QRCODE_ID = "login_qrcode_id";

	public static final String SP_KEY_USER_TYPE = "sp_key_user_type";

	/**
	 * 投资大师推荐·营业部·服务人员·渠道信息
	 */
	public static final String CUSTOMER_DEFAULT_BROKER_ROLE = "default_broker_role";
	public static final String CUSTOMER_DEFAULT_BROKER_ROLE_CODE = "default_broker_role_code";
	public static final String CUSTOMER_DEFAULT_BROKER_ROLE_NAME = "default_broker_role_name";
	public static final String CUSTOMER_DEFAULT_BROKER_ROLE_PROVINCE = "default_broker_province";
	public static final String CUSTOMER_DEFAULT_BROKER_ROLE_CITY = "default_broker_city";
	public static final String CUSTOMER_DEFAULT_BROKER_ROLE_DISTRICT = "default_broker_district";
	public static final String CUSTOMER_DEFAULT_BROKER_ROLE_ADDRESS = "default_broker_address";

	/**
	 * 服务人员·营业部·渠道信息
	 */
	public static final String CUSTOMER_BROKER_ROLE = "broker_role";
	public static final String CUSTOMER_BROKER_ROLE_CODE = "broker_role_code";
	public static final String CUSTOMER_BROKER_ROLE_NAME = "broker_role_name";
	public static final String CUSTOMER_BROKER_ROLE_PROVINCE = "broker_province";
	public static final String CUSTOMER_BROKER_ROLE_CITY = "broker_city";
	public static final String CUSTOMER_BROKER_ROLE_DISTRICT = "broker_district";
	public static final String CUSTOMER_BROKER_ROLE_ADDRESS = "broker_address";

	public static final String CUSTOMER_CHANNEL_ID = "channel_id"; // 渠道：渠道id
	public static final String CUSTOMER_CHANNEL_TMPL_ID = "tmpl_id"; // 渠道：渠道模板id
	public static final String CUSTOMER_CHANNEL_STATUS = "is_channel_status"; // 渠道：用户的渠道状态

	/**
	 * 服务人员信息
	 */
	public static final String SP_KEY_BROKER_ID = "broker_id";
	public static final String SP_KEY_BROKER_NAME = "buser_name";
	public static final String SP_KEY_BROKER_AVATER = "buser_avater";
	public static final String SP_KEY_BROKER_EDU = "buser_education";
	public static final String SP_KEY_BROKER_SACID = "buser_sacid";
	public static final String SP_KEY_BROKER_PHONE = "b_user_mobilephone";
	public static final String SP_KEY_BROKER_DESC = "buser_desc";
	public static final String SP_KEY_BROKER_SAC_ADDR = "sac_addr";
	public static final String SP_KEY_BROKER_ADDR = "buser_address";
	public static final String SP_KEY_BROKER_CONV_ID = "buser_conv_id";
	public static final String SP_KEY_BROKER_JOB = "buser_job";
	public static final String SP_KEY_BROKER_EMAIL = "buser_email";
	public static final String SP_KEY_BROKER_BROKER_LEVEL = "broker_level";
	public static final String SP_KEY_BROKER_ROLE_NAME = "buser_role_name";
	public static final String SP_KEY_BROKER_CONTRACT_END_TIME = "buser_contract_end_time";
	public static final String SP_KEY_BROKER_REGION = "buser_region";
	public static final String SP_KEY_BROKER_CONTRACT_START_TIME = "buser_contract_start_time";
	public static final String SP_KEY_BROKER_AUTHORITY = "buser_authority";
	public static final String SP_KEY_BROKER_ROLES = "buser_roles";
	public static final String SP_KEY_BROKER_CHANGE_FLAG = "buser_change_flag";

	/**
	 * 投资大师推荐·服务人员
	 */
	public static final String SP_KEY_DEFAULT_BROKER_ID = "default_broker_id";
	public static final String SP_KEY_DEFAULT_BROKER_NAME = "default_buser_name";
	public static final String SP_KEY_DEFAULT_BROKER_AVATER = "default_buser_avater";
	public static final String SP_KEY_DEFAULT_BROKER_EDU = "default_buser_education";
	public static final String SP_KEY_DEFAULT_BROKER_SACID = "default_buser_sacid";
	public static final String SP_KEY_DEFAULT_BROKER_PHONE = "default_b_user_mobilephone";
	public static final String SP_KEY_DEFAULT_BROKER_DESC = "default_buser_desc";
	public static final String SP_KEY_DEFAULT_BROKER_SAC_ADDR = "default_sac_addr";
	public static final String SP_KEY_DEFAULT_BROKER_ADDR = "default_buser_address";
	public static final String SP_KEY_DEFAULT_BROKER_CONV_ID = "default_buser_conv_id";
	public static final String SP_KEY_DEFAULT_BROKER_JOB = "default_buser_job";
	public static final String SP_KEY_DEFAULT_BROKER_EMAIL = "default_buser_email";
	public static final String SP_KEY_DEFAULT_BROKER_BROKER_LEVEL = "default_broker_level";
	public static final String SP_KEY_DEFAULT_BROKER_ROLE_NAME = "default_buser_role_name";
	public static final String SP_KEY_DEFAULT_BROKER_CONTRACT_END_TIME = "default_buser_contract_end_time";
	public static final String SP_KEY_DEFAULT_BROKER_REGION = "default_buser_region";
	public static final String SP_KEY_DEFAULT_BROKER_CONTRACT_START_TIME = "default_buser_contract_start_time";
	public static final String SP_KEY_DEFAULT_BROKER_AUTHORITY = "default_buser_authority";
	public static final String SP_KEY_DEFAULT_BROKER_ROLES = "default_buser_roles";

	public static final String SP_KEY_MALL_HOST = "jiniu_mall_host";

	public static final String SP_KEY_IS_DEFAULT_NICKNAME = "is_default_nickname"; // 是否默认昵称

	public static final String SP_KEY_STK_WARN_CONVERSITATION_ID = "conv_stk_warn_id";
	public static final String SP_KEY_STK_WARN_UNREAD = "sp_key_stk_warn_unread";    //投资提醒未读信息

	/**
	 * Under this preference key a JSON object is stored. isSignedPrivacyPolicy counts the policy
	 * as signed when sign_privacy_version or sign_userId inside that object is non-empty.
	 */
	private static final String SP_KEY_PRIVACY_SIGN_INFO = "privacy_policy_sign_info";

	public static final String SP_KEY_RZRQ_TAB = "rzrq_tab";

	public static final String SP_KEY_LOGIN_DATE = "last_login_date";
	public static final String SP_KEY_LOGIN_TIME = "last_login_time";
	public static final String SP_KEY_LOGIN_IP = "last_login_ip";

	public static final String SP_KEY_NATIONALITY_TYPE = "";
	public static final String SP_TRADE_ITEM_REQUEST = "trade_item_request";
	public static final String SP_LEVEL2_AGREEMENT = "sp_level2_agreement";
	public static final String SP_LEVEL2_GUIDE = "sp_level2_guide";
	public static final String SP_OPEN_APP_INFO = "open_app_info";
	/**
	 * These are the epoch-ms times of the last activity recorded by refrashLastTime for the
	 * capital and credit sessions. The timer task measures idleness from them, and cancelTimer
	 * resets both to 0.
	 */
	private static long lastTime;
	private static long marginLastTime;
	/**
	 * These are the epoch-ms times of the last token refresh request. startLogoutCheck sets both
	 * to its start time, and the timer task moves each one forward when it calls the matching
	 * update listener.
	 */
	private static long lastUpdateTokenTime;
	private static long marginLastUpdateTokenTime;
	/**
	 * This is the running idle-check Timer, or null. startLogoutCheck replaces it, and cancelTimer
	 * cancels it and clears it.
	 */
	private static Timer timer;
	/**
	 * The refresh interval is held in milliseconds: 5 * 1000 * 60 * 5 = 1,500,000.
	 */
	private static long UPDATE_TOKEN_TIME = 5 * 1000 * 60 * 5;// 25分钟去更新一次token

	/**
	 * This is the number of milliseconds per minute. It turns the stored timeout minutes into
	 * milliseconds, so 180 minutes becomes 10,800,000.
	 */
	public static final int UNIT_MINUTE = 60000;

	/**
	 * These select the branch in isValidLogIn. Any value other than TYPE_CREDIT takes the capital
	 * branch.
	 */
	private static final int TYPE_CAPITAL = 0x10;
	private static final int TYPE_CREDIT = 0x11;
	private static String TRADE_LAST_PAGE_TAB = "trade_last_page_tab";
	/**
	 * These are static caches. CUSTOMER_ID is overwritten on every getCustomerId call. LOGIN_PHONE
	 * is read from preferences only while it is empty, and the main-site logouts reset it to
	 * empty.
	 */
	public static String CUSTOMER_ID = "";
	public static String LOGIN_PHONE = "";

	// 用户类型
	public static final String USER_TYPE_NORMAL = "1";
	public static final String USER_TYPE_AVISER = "2";
	// 无服务人员时的默认bid
	public static final String V_BROKER_ID = "gggggggggggggggggggggggggggggggg";


	/**
	 * Returns the stored tab index, or 0 when there is no context. The value 0 is also the default
	 * passed to PreferencesUtils.getInt.
	 */
	public static int getTradeLastPageTab(Context context) {
		if (context != null) {
			return PreferencesUtils.getInt(context, TRADE_LAST_PAGE_TAB, 0);
		} else {
			return 0;
		}
	}

	public static void setTradeLastPageTab(Context context, int index) {
		if (context != null) {
			PreferencesUtils.putInt(context, TRADE_LAST_PAGE_TAB, index);
		}
	}

	public static void setUserType(Context context, String userType) {
		PreferencesUtils.putString(context, SP_KEY_USER_TYPE, userType);
	}

	public static String getUserType(Context context) {
		return PreferencesUtils.getString(context, SP_KEY_USER_TYPE);
	}

	public static String getCreditFundId(Context context) {
		return PreferencesUtils.getString(context, CREDIT_FUND_FUND_ACCOUNT);
	}

	/**
	 * These hold the last computed timeouts in milliseconds and stay -1 until a getter or setter
	 * below computes them. The timer gets its timeouts by calling the getters, not by reading
	 * these fields.
	 */
	private static long logoutTime = -1;
	private static long marginLogoutTime = -1;
	/**
	 * The capital session id is read from preferences once, when the class is initialised.
	 * setJsessionid keeps this field and the stored value equal, and removeSessionId and
	 * logoutCapital both clear it through that setter.
	 */
	private static String jsessionid = PreferencesUtils.getString(CAPITAL_LOGIN_SESSION_ID, "");

	/**
	 * The credit session id is also loaded once, at class initialisation. setMarginJsessionid
	 * changes only this field, while logoutCreditFund clears both the field and the stored value.
	 */
	private static String marginJessionId = PreferencesUtils.getString(MARGIN_LOGIN_SESSION_ID, "");
	private static MasterUser masterUser;

	public static void setJsessionid(Context context, String id) {
		jsessionid = id;
		PreferencesUtils.putString(context, CAPITAL_LOGIN_SESSION_ID, id);
	}

	public static void removeSessionId() {
		setJsessionid(null, "");
	}

	public static void setPassword(String pwd) {
		password = pwd;
		Storage.kv().putStr(KEY_CAPITAL_PASSWORD, pwd);
	}

	/**
	 * Returns cust_code from the first entry the HashMap iterator yields. It returns "" when there
	 * is no AccountInfo, no entries, a null entry (its exception is caught and printed) or an
	 * empty code. HashMap iteration order is not insertion order, so when there are several stock
	 * accounts the code does not decide which one is read.
	 */
	public static String getCustId() {
		AccountInfo accountInfo = getAccountInfo();
		if (accountInfo == null) {
			return "";
		}
		HashMap<String, StockInfo> hashMap = accountInfo.getStockInfo();
		if (hashMap != null && hashMap.size() > 0) {
			Iterator<String> iteratorKeys = hashMap.keySet().iterator();
			if (iteratorKeys != null) {
				StockInfo stockInfo = hashMap.get(iteratorKeys.next());
				try {
					if (!TextUtils.isEmpty(stockInfo.cust_code)) {
						return stockInfo.cust_code;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return "";
	}

	/**
	 * 获取所有股东账户
	 *
	 * @return
	 */
	public static HashMap<String, String> getStockAccount() {
		// Returns null when no AccountInfo can be loaded. Otherwise it returns a new map from
		// exchange_type to stock_account and skips entries whose account is empty. When two
		// entries share an exchange_type, the one visited last wins, and a null entry throws
		// inside the try, is printed and is skipped. The has...Account methods below look up
		// exchange codes in this map.
		AccountInfo accountInfo = getAccountInfo();
		if (accountInfo == null) {
			return null;
		}
		HashMap<String, String> stockAccount = new HashMap<String, String>();
		HashMap<String, StockInfo> hashMap = accountInfo.getStockInfo();
		if (hashMap != null && hashMap.size() > 0) {
			Iterator<String> iterator = hashMap.keySet().iterator();
			while (iterator != null && iterator.hasNext()) {
				StockInfo stockInfo = hashMap.get(iterator.next());
				try {
					if (!TextUtils.isEmpty(stockInfo.stock_account)) {
						stockAccount.put(stockInfo.exchange_type, stockInfo.stock_account);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return stockAccount;
	}

	// TrueName
	public static String getTrueName(Context context) {
		return PreferencesUtils.getString(context, SP_KEY_TRUENAME, "");
	}

	/**
	 * The native screen is the default. Only the stored value "h5", in any letter case, returns
	 * false, and a null context returns true without reading preferences.
	 */
	public static boolean isShowNativeMargin(Context context) {
		if (context == null) {
			return true;
		}
		String tabValue = PreferencesUtils.getString(context, SP_KEY_RZRQ_TAB);

		if ("h5".equalsIgnoreCase(tabValue)) {
			return false;
		}
		return true;
	}


	/**
	 * Uses the same first-entry lookup as getCustId, with the same caveats, but returns branch_no
	 * or "".
	 */
	public static String getBranchNo() {
		AccountInfo accountInfo = getAccountInfo();
		if (accountInfo == null) {
			return "";
		}
		HashMap<String, StockInfo> hashMap = accountInfo.getStockInfo();
		if (hashMap != null && hashMap.size() > 0) {
			Iterator<String> iteratorKeys = hashMap.keySet().iterator();
			if (iteratorKeys != null) {
				StockInfo stockInfo = hashMap.get(iteratorKeys.next());
				try {
					if (!TextUtils.isEmpty(stockInfo.branch_no)) {
						return stockInfo.branch_no;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return "";
	}

	/**
	 * 获得到的信息有可能为空
	 *
	 * @return
	 */
	public static AccountInfo getAccountInfo() {

		// Parses the stored JSON lazily and caches the result, reloading the password field in the
		// same step. While parsing yields null, for example after logoutCapital stores an empty
		// string, every call reads storage again. A parse exception is printed and null is
		// returned, so callers must handle null.
		if (accountInfo == null) {
			Gson gson = new Gson();
			Type type = new TypeToken<AccountInfo>() {
			}.getType();
			try {
				accountInfo = gson.fromJson(Storage.kv().getStr(KEY_ACCOUNT_INTO), type);
				password = Storage.kv().getStr(KEY_CAPITAL_PASSWORD);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return accountInfo;
	}

	/**
	 * @param type 0x10：实盘，0x11：融资融券
	 * @return
	 */
	private static boolean isValidLogIn(int type) {
		// Reads the expiry for the requested type and returns true only when it is at or after
		// now, so a stored 0 simply returns false. When the expiry has passed and THSSDKManager
		// still reports that account logged in, it also logs the SDK out and posts the matching
		// logout event. The map type is "2" for credit and "1" for capital. Example: expiry 1000
		// and now 2000 triggers that logout and returns false.
		long now = System.currentTimeMillis();
		long expired = 0;
		if (type == TYPE_CREDIT) {
			expired = Storage.kv().getLong(KEY_WILL_EXPIRED_CREDIT);
			if (expired != 0 && expired < now) {
				if (THSSDKManager.INSTANCE.checkLoginStatus(THSAccountType.MARGIN)) {
					HashMap<String, String> map = new HashMap<>();
					map.put("type", "2");
					THSSDKManager.INSTANCE.logout(map);
					EventBus.getDefault().post(new CreditLogoutEvent("", false, false));
				}
			}
		} else {
			expired = Storage.kv().getLong(KEY_WILL_EXPIRED_CAPITAL);
			if (expired != 0 && expired < now) {
				if (THSSDKManager.INSTANCE.checkLoginStatus(THSAccountType.NORMAL)) {
					HashMap<String, String> map = new HashMap<>();
					map.put("type", "1");
					THSSDKManager.INSTANCE.logout(map);
					EventBus.getDefault().post(new CapitalLogoutEvent());
				}
			}
		}
		return expired >= now;
	}

	private static AccountInfo accountInfo;

	/**
	 * Replaces the cache and the stored JSON together. A null info leaves the cache null and
	 * stores Gson's JSON text for null, which getAccountInfo parses back to null.
	 */
	public static void setAccountInfo(AccountInfo info) {
		accountInfo = info;
		Gson gson = new Gson();
		String jsonString = gson.toJson(info);
		Storage.kv().putStr(KEY_ACCOUNT_INTO, jsonString);
	}


	/**
	 * This cache is loaded lazily from KEY_CREDIT_INTO, and logoutCreditFund sets it to null. The
	 * guarantee-limit methods below put values into it that are kept only in memory and in
	 * preferences.
	 */
	private static CreditInfo creditInfo;

	/**
	 * 获取融资账户信息
	 *
	 * @return
	 */
	public static CreditInfo getCreditInfo() {
		// Parses KEY_CREDIT_INTO only while the cache is null, in the same way as getAccountInfo.
		// A failed parse is printed and the method returns null.
		if (creditInfo == null) {
			Gson gson = new Gson();
			Type type = new TypeToken<CreditInfo>() {
			}.getType();
			try {
				creditInfo = gson.fromJson(Storage.kv().getStr(KEY_CREDIT_INTO), type);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return creditInfo;
	}

	/**
	 * creditInfo 不为空设置
	 *
	 * @param info
	 */
	public static void setCreditInfo(Context context, CreditInfo info) {
		// The cache is replaced even when info is null. The fund account preference is written
		// only when both context and info exist, and a missing account is stored as "". The JSON
		// is stored in every case.
		creditInfo = info;
		if (context != null && info != null) {
			PreferencesUtils.putString(context, CREDIT_FUND_FUND_ACCOUNT, StringUtils.isEmpty(info.creditFundAccount) ? "" : info.creditFundAccount);
		}
		Gson gson = new Gson();
		String jsonString = gson.toJson(info);
		Storage.kv().putStr(KEY_CREDIT_INTO, jsonString);
	}

	/**
	 * 设置融资融券警戒线、平仓线等用量控制
	 *
	 * @param context
	 * @param clearrate
	 * @param fundAlarmrate
	 * @param fundForcerate
	 * @param fundControl
	 */
	public static void setCreditGuaranteeLimits(Context context, String clearrate, String fundAlarmrate, String fundForcerate, String fundControl) {
		// The context is used directly, so it must be non-null here. The four values are written
		// in one commit.
		SharedPreferences preferences = context.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putString(CREDIT_GUARANTEE_CLEARRATE, clearrate);
		editor.putString(CREDIT_GUARANTEE_FUND_ALARMRATE, fundAlarmrate);
		editor.putString(CREDIT_GUARANTEE_FUND_FORCERATE, fundForcerate);
		editor.putString(CREDIT_GUARANTEE_FUND_CONTROL, fundControl);
		editor.commit();

		// The limits are cached and saved to preferences but not written into KEY_CREDIT_INTO. The
		// stored JSON is loaded first, so the cache keeps the saved account data.
		getCreditInfo();
		if (creditInfo == null) {
			creditInfo = new CreditInfo();
		}
		creditInfo.clearrate = clearrate;
		creditInfo.fundAlarmrate = fundAlarmrate;
		creditInfo.fundForcerate = fundForcerate;
		creditInfo.fundControl = fundControl;
	}

	/**
	 * 获取融资融券警戒线、平仓线等用量控制
	 *
	 * @param context
	 * @return
	 */
	public static List<String> getCreditGuaranteeLimits(Context context) {
		// Returns the four limits in the order clearrate, fundAlarmrate, fundForcerate,
		// fundControl, or an empty list for a null context. Each value comes from the cached
		// CreditInfo when it is non-empty and from preferences otherwise. A value read from
		// preferences is copied into the cache, so later calls skip that read. Example: an empty
		// cached clearrate with a stored "1.3" returns "1.3" first and caches it.
		List<String> creditGuaranteeLimits = new ArrayList<String>();
		if (context == null) {
			return creditGuaranteeLimits;
		}
		// As in setCreditGuaranteeLimits, the stored JSON is loaded before the cache is used.
		getCreditInfo();
		if (creditInfo == null) {
			creditInfo = new CreditInfo();
		}
		String clearrate = "";
		String fundAlarmrate = "";
		String fundForcerate = "";
		String fundControl = "";
		if (StringUtils.isEmpty(creditInfo.clearrate)) {
			clearrate = PreferencesUtils.getString(context, CREDIT_GUARANTEE_CLEARRATE, "");
			creditInfo.clearrate = clearrate;
		} else {
			clearrate = creditInfo.clearrate;
		}
		if (StringUtils.isEmpty(creditInfo.fundAlarmrate)) {
			fundAlarmrate = PreferencesUtils.getString(context, CREDIT_GUARANTEE_FUND_ALARMRATE, "");
			creditInfo.fundAlarmrate = fundAlarmrate;
		} else {
			fundAlarmrate = creditInfo.fundAlarmrate;
		}
		if (StringUtils.isEmpty(creditInfo.fundForcerate)) {
			fundForcerate = PreferencesUtils.getString(context, CREDIT_GUARANTEE_FUND_FORCERATE, "");
			creditInfo.fundForcerate = fundForcerate;
		} else {
			fundForcerate = creditInfo.fundForcerate;
		}
		if (StringUtils.isEmpty(creditInfo.fundControl)) {
			fundControl = PreferencesUtils.getString(context, CREDIT_GUARANTEE_FUND_CONTROL, "");
			creditInfo.fundControl = fundControl;
		} else {
			fundControl = creditInfo.fundControl;
		}
		creditGuaranteeLimits.add(clearrate);
		creditGuaranteeLimits.add(fundAlarmrate);
		creditGuaranteeLimits.add(fundForcerate);
		creditGuaranteeLimits.add(fundControl);
		return creditGuaranteeLimits;
	}

	/**
	 * Checks the expiry and the Storage.kv() flag but does not ask THSSDKManager, unlike
	 * isCapitalLogin below. The expiry check can log the SDK out as a side effect.
	 */
	public static boolean isHYCapitalLogin(Context context) {
		if (!isValidLogIn(TYPE_CAPITAL)) {
			return false;
		}
		return Storage.kv().getBool(IS_CAPITAL_LOGIN);
	}

	/**
	 * Requires an unexpired capital time, the Storage.kv() flag and a logged-in SDK NORMAL
	 * account. The context is never read, which is why the timer and logout code can pass null.
	 */
	public static boolean isCapitalLogin(Context context) {
		if (!isValidLogIn(TYPE_CAPITAL)) {
			return false;
		}
		boolean isCapitalLogin = Storage.kv().getBool(IS_CAPITAL_LOGIN);
		return isCapitalLogin&&THSSDKManager.INSTANCE.checkLoginStatus(THSAccountType.NORMAL);
	}

	/**
	 * Makes the same flag and SDK test as isCapitalLogin but skips the expiry check, so it never
	 * triggers the expiry logout in isValidLogIn.
	 */
	public static boolean isNoCheckCapitalLogin(){
		boolean isCapitalLogin = Storage.kv().getBool(IS_CAPITAL_LOGIN);
		return isCapitalLogin&&THSSDKManager.INSTANCE.checkLoginStatus(THSAccountType.NORMAL);
	}

	/**
	 * Checks the expiry and the SDK status only, and ignores the Storage.kv() flag.
	 */
	public static boolean isTHSCapitalLogin(Context context) {
		if (!isValidLogIn(TYPE_CAPITAL)) {
			return false;
		}
		return THSSDKManager.INSTANCE.checkLoginStatus(THSAccountType.NORMAL);
	}

	/**
	 * Main-site login depends only on the IS_LOGIN_MAIN preference here. isTHSMasterlLogin below
	 * also requires the SDK HANGQING account to be logged in.
	 */
	public static boolean isMasterlLogin(Context context) {
		return PreferencesUtils.getBoolean(context, IS_LOGIN_MAIN, false);
	}

	public static boolean isTHSMasterlLogin(Context context) {
		return PreferencesUtils.getBoolean(context, IS_LOGIN_MAIN, false)&& THSSDKManager.INSTANCE.checkLoginStatus(THSAccountType.HANGQING);
	}

	/**
	 * Checks the expiry and the Storage.kv() credit flag without asking THSSDKManager.
	 * isNoCheckCreditFundlLogin below drops the expiry check and adds the SDK MARGIN check
	 * instead.
	 */
	public static boolean isCreditFundlLogin(Context context) {
		if (!isValidLogIn(TYPE_CREDIT)) {
			return false;
		}
		return Storage.kv().getBool(IS_CREDIT_FUND_LOGIN);
	}

    /**
     * 判断同花顺融资账户当前是否处于登录状态
     * @return
     */
    public static boolean isTHSCreditFundlLogin() {
        return THSSDKManager.INSTANCE.checkLoginStatus(THSAccountType.MARGIN);
    }

	public static boolean isNoCheckCreditFundlLogin() {
		return Storage.kv().getBool(IS_CREDIT_FUND_LOGIN)&& THSSDKManager.INSTANCE.checkLoginStatus(THSAccountType.MARGIN);
	}

	/**
	 * A null map from getStockAccount throws inside the try, so the result is false, the same as
	 * when key "6" is absent.
	 */
	public static boolean hasXSBAccount() {
		try {
			return getStockAccount().containsKey("6");
		} catch (Exception e) {
		}
		return false;
	}

    public static boolean hasBjsAccount(){
        return false;
    }

	/**
	 * Returns true when the stock account map has the exchange key "G" or "S". No AccountInfo
	 * gives false.
	 */
	public static boolean hasHKAccount() {
        HashMap<String, String> account = getStockAccount();
        if (account == null) {
            return false;
        }
        boolean result = false;
        try {
            if (getStockAccount().containsKey("G") || getStockAccount().containsKey("S")) {
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

	/**
	 * 判断用户是否有港股权限
	 * @return
	 */
	public static boolean hasHKRights() {
		// Returns true when holder_rights of the "G" account contains "z", or holder_rights of the
		// "S" account contains "c". Any exception in the lookups gives false.
		if (getAccountInfo() == null) {
			return false;
		}
		try {
			StockInfo stockinfo = getAccountInfo().getStockInfoByType("G");
			if (stockinfo != null && stockinfo.holder_rights != null && stockinfo.holder_rights.contains("z")) {
				return true;
			}
			stockinfo = getAccountInfo().getStockInfoByType("S");
			if (stockinfo != null && stockinfo.holder_rights != null && stockinfo.holder_rights.contains("c")) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * reits
	 * 根据交易权限字段check
	 * 上海或深圳证券账号含“}”才有reits交易权限
	 */
	public static boolean checkReitsPermission() {
		// Checks Shanghai ("2") first and then Shenzhen ("0"). A missing account or empty
		// holder_rights moves on to the next check and finally gives false.
		if (getAccountInfo() == null) {
			return false;
		}
		try {
			// 沪Reits交易权限检查(rights='}')
			StockInfo stockInfo = getAccountInfo().getStockInfoByType("2");
			if (stockInfo != null && !TextUtils.isEmpty(stockInfo.holder_rights) && stockInfo.holder_rights.contains("}")) {
				return true;
			}
			// 深Reits交易权限检查(rights='}')
			stockInfo = getAccountInfo().getStockInfoByType("0");
			if (stockInfo != null && !TextUtils.isEmpty(stockInfo.holder_rights) && stockInfo.holder_rights.contains("}")) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * 根据沪交易权限字段check
	 * 上海证券账号含“}”才有reits交易权限
	 */
	public static boolean checkReitsForHuPermission() {
		// This is the Shanghai-only form of checkReitsPermission, with the same null and exception
		// handling.
		if (getAccountInfo() == null) {
			return false;
		}
		try {
			// 沪Reits交易权限检查(rights='}')
			StockInfo stockInfo = getAccountInfo().getStockInfoByType("2");
			if (stockInfo != null && !TextUtils.isEmpty(stockInfo.holder_rights) && stockInfo.holder_rights.contains("}")) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * 根据深交易权限字段check
	 * 深圳证券账号含“}”才有reits交易权限
	 */
	public static boolean checkReitsForShenPermission() {
		// This is the Shenzhen-only form of checkReitsPermission, with the same null and exception
		// handling.
		if (getAccountInfo() == null) {
			return false;
		}
		try {
			// 深Reits交易权限检查(rights='}')
			StockInfo stockInfo = getAccountInfo().getStockInfoByType("0");
			if (stockInfo != null && !TextUtils.isEmpty(stockInfo.holder_rights) && stockInfo.holder_rights.contains("}")) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Returns stock_account of the exchange "6" entry. A null AccountInfo or a missing entry
	 * throws inside the try, so the result stays "".
	 */
	public static String getXSBSecuid() {
		String xsbCode = "";
		try {
			xsbCode = getAccountInfo().getStockInfoByType("6").stock_account;
		} catch (Exception e) {
		}
		return xsbCode;
	}

	/**
	 * 融资登录账号
	 */
	public static void creditFundlLogin(Context context) {
		// Sets only the preference flag IS_LOGIN_CREDIT_FUND. isCreditFundlLogin reads the
		// Storage.kv() flag IS_CREDIT_FUND_LOGIN instead.
		PreferencesUtils.putBoolean(context, IS_LOGIN_CREDIT_FUND, true);
	}

	/**
	 * 保存推荐服务人员信息
	 *
	 * @param context
	 * @param broker
	 */
	public static void saveRecommendBrokerInfo(Context context, Broker broker) {
		// Copies a Broker into the default-broker keys and commits. A null broker writes nothing.
		// Unlike the JSONObject overload, this one does not write SP_KEY_DEFAULT_BROKER_CONV_ID,
		// so any earlier conversation id stays.
		if (broker != null) {
			SharedPreferences preferences = context.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
			Editor editor = preferences.edit();
			editor.putString(SP_KEY_DEFAULT_BROKER_ID, broker.id);
			editor.putString(SP_KEY_DEFAULT_BROKER_NAME, broker.name);
			editor.putString(SP_KEY_DEFAULT_BROKER_AVATER, broker.avater);
			editor.putString(SP_KEY_DEFAULT_BROKER_SACID, broker.sacid);
			editor.putString(SP_KEY_DEFAULT_BROKER_PHONE, broker.mobilephone);
			editor.putString(SP_KEY_DEFAULT_BROKER_EDU, broker.edu);
			editor.putString(SP_KEY_DEFAULT_BROKER_ADDR, broker.addr);
			editor.putString(SP_KEY_DEFAULT_BROKER_JOB, broker.job);
			editor.putString(SP_KEY_DEFAULT_BROKER_EMAIL, broker.email);
			editor.putString(SP_KEY_DEFAULT_BROKER_ROLE_NAME, broker.roleName);
			editor.putString(SP_KEY_DEFAULT_BROKER_DESC, broker.desc);
			editor.putString(SP_KEY_DEFAULT_BROKER_ROLES, broker.roles);
			editor.putString(SP_KEY_DEFAULT_BROKER_BROKER_LEVEL, broker.broker_level);
			editor.putString(SP_KEY_DEFAULT_BROKER_SAC_ADDR, broker.sacAddr);
			editor.putString(SP_KEY_DEFAULT_BROKER_REGION, broker.region);
			editor.putString(SP_KEY_DEFAULT_BROKER_CONTRACT_START_TIME, broker.contractStartExpire);
			editor.putString(SP_KEY_DEFAULT_BROKER_CONTRACT_END_TIME, broker.contractExpire);
			editor.putString(SP_KEY_DEFAULT_BROKER_AUTHORITY, broker.authority);
			editor.commit();
		}
	}

	/**
	 * 保存推荐服务人员信息
	 *
	 * @param context
	 * @param broker
	 */
	public static void saveRecommendBrokerInfo(Context context, JSONObject broker) {
		// The JSON field names differ from the key names, for example b_user_name, sac_id and
		// roleAddress. org.json optString gives "" for a missing field, so absent fields overwrite
		// stored values with "". roles is saved as the array's JSON text, or as "" when it is
		// missing or not an array.
		if (broker != null) {
			SharedPreferences preferences = context.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
			Editor editor = preferences.edit();
			editor.putString(SP_KEY_DEFAULT_BROKER_ID, broker.optString("bid"));
			editor.putString(SP_KEY_DEFAULT_BROKER_NAME, broker.optString("b_user_name"));
			editor.putString(SP_KEY_DEFAULT_BROKER_AVATER, broker.optString("avater"));
			editor.putString(SP_KEY_DEFAULT_BROKER_SACID, broker.optString("sac_id"));
			editor.putString(SP_KEY_DEFAULT_BROKER_PHONE, broker.optString("mobilephone"));
			editor.putString(SP_KEY_DEFAULT_BROKER_EDU, broker.optString("education"));
			editor.putString(SP_KEY_DEFAULT_BROKER_DESC, broker.optString("desc"));
			editor.putString(SP_KEY_DEFAULT_BROKER_BROKER_LEVEL, broker.optString("broker_level"));
			editor.putString(SP_KEY_DEFAULT_BROKER_SAC_ADDR, broker.optString("sac_addr"));
			editor.putString(SP_KEY_DEFAULT_BROKER_ADDR, broker.optString("roleAddress"));
			editor.putString(SP_KEY_DEFAULT_BROKER_CONV_ID, broker.optString("conv_id"));
			editor.putString(SP_KEY_DEFAULT_BROKER_JOB, broker.optString("job"));
			editor.putString(SP_KEY_DEFAULT_BROKER_EMAIL, broker.optString("email"));
			editor.putString(SP_KEY_DEFAULT_BROKER_ROLE_NAME, broker.optString("roleName"));
			editor.putString(SP_KEY_DEFAULT_BROKER_REGION, broker.optString("region"));
			editor.putString(SP_KEY_DEFAULT_BROKER_CONTRACT_START_TIME, broker.optString("contract_start_time"));
			editor.putString(SP_KEY_DEFAULT_BROKER_CONTRACT_END_TIME, broker.optString("contract_end_time"));
			editor.putString(SP_KEY_DEFAULT_BROKER_AUTHORITY, broker.optString("authority"));

			JSONArray roles = broker.optJSONArray("roles");
			if (roles != null) {
				editor.putString(SP_KEY_DEFAULT_BROKER_ROLES, roles.toString());
			} else {
				editor.putString(SP_KEY_DEFAULT_BROKER_ROLES, "");
			}
			editor.commit();
		}
	}

	/**
	 * 清空推荐服务人员信息
	 *
	 * @param context
	 */
	public static void clearRecommendBrokerInfo(Context context) {
		// Sets every default-broker key to "" and commits its own editor, so
		// getRecommendBrokerInfo afterwards returns a Broker full of empty strings.
		SharedPreferences preferences = context.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putString(SP_KEY_DEFAULT_BROKER_ID, "");
		editor.putString(SP_KEY_DEFAULT_BROKER_NAME, "");
		editor.putString(SP_KEY_DEFAULT_BROKER_AVATER, "");
		editor.putString(SP_KEY_DEFAULT_BROKER_SACID, "");
		editor.putString(SP_KEY_DEFAULT_BROKER_PHONE, "");
		editor.putString(SP_KEY_DEFAULT_BROKER_EDU, "");
		editor.putString(SP_KEY_DEFAULT_BROKER_DESC, "");
		editor.putString(SP_KEY_DEFAULT_BROKER_BROKER_LEVEL, "");
		editor.putString(SP_KEY_DEFAULT_BROKER_SAC_ADDR, "");
		editor.putString(SP_KEY_DEFAULT_BROKER_ADDR, "");
		editor.putString(SP_KEY_DEFAULT_BROKER_CONV_ID, "");
		editor.putString(SP_KEY_DEFAULT_BROKER_JOB, "");
		editor.putString(SP_KEY_DEFAULT_BROKER_EMAIL, "");
		editor.putString(SP_KEY_DEFAULT_BROKER_REGION, "");
		editor.putString(SP_KEY_DEFAULT_BROKER_CONTRACT_START_TIME, "");
		editor.putString(SP_KEY_DEFAULT_BROKER_CONTRACT_END_TIME, "");
		editor.putString(SP_KEY_DEFAULT_BROKER_ROLE_NAME, "");
		editor.putString(SP_KEY_DEFAULT_BROKER_AUTHORITY, "");
		editor.putString(SP_KEY_DEFAULT_BROKER_ROLES, "");
		editor.commit();
	}

	/**
	 * 清空推荐服务人员信息
	 *
	 * @param context
	 */
	public static void clearRecommendBrokerInfo(Editor editor, Context context) {
		// This Editor form is for batched logouts. It only stages the writes, the caller must
		// commit, and the context is not used.
		editor.putString(SP_KEY_DEFAULT_BROKER_ID, "");
		editor.putString(SP_KEY_DEFAULT_BROKER_NAME, "");
		editor.putString(SP_KEY_DEFAULT_BROKER_AVATER, "");
		editor.putString(SP_KEY_DEFAULT_BROKER_SACID, "");
		editor.putString(SP_KEY_DEFAULT_BROKER_PHONE, "");
		editor.putString(SP_KEY_DEFAULT_BROKER_EDU, "");
		editor.putString(SP_KEY_DEFAULT_BROKER_DESC, "");
		editor.putString(SP_KEY_DEFAULT_BROKER_BROKER_LEVEL, "");
		editor.putString(SP_KEY_DEFAULT_BROKER_SAC_ADDR, "");
		editor.putString(SP_KEY_DEFAULT_BROKER_ADDR, "");
		editor.putString(SP_KEY_DEFAULT_BROKER_CONV_ID, "");
		editor.putString(SP_KEY_DEFAULT_BROKER_JOB, "");
		editor.putString(SP_KEY_DEFAULT_BROKER_EMAIL, "");
		editor.putString(SP_KEY_DEFAULT_BROKER_REGION, "");
		editor.putString(SP_KEY_DEFAULT_BROKER_CONTRACT_START_TIME, "");
		editor.putString(SP_KEY_DEFAULT_BROKER_CONTRACT_END_TIME, "");
		editor.putString(SP_KEY_DEFAULT_BROKER_ROLE_NAME, "");
		editor.putString(SP_KEY_DEFAULT_BROKER_AUTHORITY, "");
		editor.putString(SP_KEY_DEFAULT_BROKER_ROLES, "");
	}

	/**
	 * 获取本地保存的推荐服务人员信息
	 *
	 * @param context
	 * @return
	 */
	public static Broker getRecommendBrokerInfo(Context context) {
		// Builds a new Broker from the default-broker keys. Only avater is given an explicit ""
		// default; the other fields use the default of PreferencesUtils.getString. conversaionId
		// is not filled here, although the JSON save stores a conversation id.
		Broker broker = new Broker();
		broker.id = PreferencesUtils.getString(context, SP_KEY_DEFAULT_BROKER_ID);
		broker.name = PreferencesUtils.getString(context, SP_KEY_DEFAULT_BROKER_NAME);
		broker.avater = PreferencesUtils.getString(context, SP_KEY_DEFAULT_BROKER_AVATER, "");
		broker.mobilephone = PreferencesUtils.getString(context, SP_KEY_DEFAULT_BROKER_PHONE);
		broker.sacid = PreferencesUtils.getString(context, SP_KEY_DEFAULT_BROKER_SACID);
		broker.edu = PreferencesUtils.getString(context, SP_KEY_DEFAULT_BROKER_EDU);
		broker.addr = PreferencesUtils.getString(context, SP_KEY_DEFAULT_BROKER_ADDR);
		broker.job = PreferencesUtils.getString(context, SP_KEY_DEFAULT_BROKER_JOB);
		broker.email = PreferencesUtils.getString(context, SP_KEY_DEFAULT_BROKER_EMAIL);
		broker.roleName = PreferencesUtils.getString(context, SP_KEY_DEFAULT_BROKER_ROLE_NAME);
		broker.desc = PreferencesUtils.getString(context, SP_KEY_DEFAULT_BROKER_DESC);
		broker.roles = PreferencesUtils.getString(context, SP_KEY_DEFAULT_BROKER_ROLES);
		broker.broker_level = PreferencesUtils.getString(context, SP_KEY_DEFAULT_BROKER_BROKER_LEVEL);
		broker.sacAddr = PreferencesUtils.getString(context, SP_KEY_DEFAULT_BROKER_SAC_ADDR);
		broker.region = PreferencesUtils.getString(context, SP_KEY_DEFAULT_BROKER_REGION);
		broker.contractStartExpire = PreferencesUtils.getString(context, SP_KEY_DEFAULT_BROKER_CONTRACT_START_TIME);
		broker.contractExpire = PreferencesUtils.getString(context, SP_KEY_DEFAULT_BROKER_CONTRACT_END_TIME);
		broker.authority = PreferencesUtils.getString(context, SP_KEY_DEFAULT_BROKER_AUTHORITY);
		return broker;
	}

	/**
	 * 保存推荐服务人员营业部信息
	 *
	 * @param context
	 * @param department
	 */
	public static void saveRecommendDepartment(Context context, Broker department) {
		// Saves the department fields of a Broker into the default department keys, taking the
		// address from Broker.addr. A null department writes nothing.
		if (department != null) {
			SharedPreferences preferences = context.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
			Editor editor = preferences.edit();
			editor.putString(CUSTOMER_DEFAULT_BROKER_ROLE, department.role);
			editor.putString(CUSTOMER_DEFAULT_BROKER_ROLE_CODE, department.roleCode);
			editor.putString(CUSTOMER_DEFAULT_BROKER_ROLE_NAME, department.roleName);
			editor.putString(CUSTOMER_DEFAULT_BROKER_ROLE_PROVINCE, department.roleProvince);
			editor.putString(CUSTOMER_DEFAULT_BROKER_ROLE_CITY, department.roleCity);
			editor.putString(CUSTOMER_DEFAULT_BROKER_ROLE_DISTRICT, department.roleDistrict);
			editor.putString(CUSTOMER_DEFAULT_BROKER_ROLE_ADDRESS, department.addr);
			editor.commit();
		}
	}

	/**
	 * 保存推荐服务人员营业部信息
	 *
	 * @param context
	 * @param department
	 */
	public static void saveRecommendDepartment(Context context, JSONObject department) {
		// Reads role, roleCode, roleName, roleProvince, roleCity, roleDistrict and roleAddress.
		// saveCommonBroker passes either a buser object or a JSONObject it builds with these same
		// names.
		if (department != null) {
			SharedPreferences preferences = context.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
			Editor editor = preferences.edit();
			editor.putString(CUSTOMER_DEFAULT_BROKER_ROLE, department.optString("role"));
			editor.putString(CUSTOMER_DEFAULT_BROKER_ROLE_CODE, department.optString("roleCode"));
			editor.putString(CUSTOMER_DEFAULT_BROKER_ROLE_NAME, department.optString("roleName"));
			editor.putString(CUSTOMER_DEFAULT_BROKER_ROLE_PROVINCE, department.optString("roleProvince"));
			editor.putString(CUSTOMER_DEFAULT_BROKER_ROLE_CITY, department.optString("roleCity"));
			editor.putString(CUSTOMER_DEFAULT_BROKER_ROLE_DISTRICT, department.optString("roleDistrict"));
			editor.putString(CUSTOMER_DEFAULT_BROKER_ROLE_ADDRESS, department.optString("roleAddress"));
			editor.commit();
		}
	}

	/**
	 * 清空推荐服务人员营业部信息
	 *
	 * @param context
	 */
	public static void clearRecommendDepartmentInfo(Context context) {
		// Commits its own editor. The Editor overload below stages the same seven blanks for the
		// caller to commit and ignores its context.
		SharedPreferences preferences = context.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putString(CUSTOMER_DEFAULT_BROKER_ROLE, "");
		editor.putString(CUSTOMER_DEFAULT_BROKER_ROLE_CODE, "");
		editor.putString(CUSTOMER_DEFAULT_BROKER_ROLE_NAME, "");
		editor.putString(CUSTOMER_DEFAULT_BROKER_ROLE_PROVINCE, "");
		editor.putString(CUSTOMER_DEFAULT_BROKER_ROLE_CITY, "");
		editor.putString(CUSTOMER_DEFAULT_BROKER_ROLE_DISTRICT, "");
		editor.putString(CUSTOMER_DEFAULT_BROKER_ROLE_ADDRESS, "");
		editor.commit();
	}

	/**
	 * 清空推荐服务人员营业部信息
	 *
	 * @param context
	 */
	public static void clearRecommendDepartmentInfo(Editor editor, Context context) {
		editor.putString(CUSTOMER_DEFAULT_BROKER_ROLE, "");
		editor.putString(CUSTOMER_DEFAULT_BROKER_ROLE_CODE, "");
		editor.putString(CUSTOMER_DEFAULT_BROKER_ROLE_NAME, "");
		editor.putString(CUSTOMER_DEFAULT_BROKER_ROLE_PROVINCE, "");
		editor.putString(CUSTOMER_DEFAULT_BROKER_ROLE_CITY, "");
		editor.putString(CUSTOMER_DEFAULT_BROKER_ROLE_DISTRICT, "");
		editor.putString(CUSTOMER_DEFAULT_BROKER_ROLE_ADDRESS, "");

	}

	/**
	 * 获取本地保存的推荐服务人员营业部信息
	 *
	 * @param context
	 * @return
	 */
	public static BrokerDepartment getRecommendDepartment(Context context) {
		// BrokerDepartment names its fields province, city, district and address, while the stored
		// keys and Broker use role-prefixed names, so the mapping here is by position, not by
		// name.
		BrokerDepartment department = new BrokerDepartment();
		department.role = PreferencesUtils.getString(context, CUSTOMER_DEFAULT_BROKER_ROLE);
		department.roleCode = PreferencesUtils.getString(context, CUSTOMER_DEFAULT_BROKER_ROLE_CODE);
		department.roleName = PreferencesUtils.getString(context, CUSTOMER_DEFAULT_BROKER_ROLE_NAME);
		department.province = PreferencesUtils.getString(context, CUSTOMER_DEFAULT_BROKER_ROLE_PROVINCE);
		department.city = PreferencesUtils.getString(context, CUSTOMER_DEFAULT_BROKER_ROLE_CITY);
		department.district = PreferencesUtils.getString(context, CUSTOMER_DEFAULT_BROKER_ROLE_DISTRICT);
		department.address = PreferencesUtils.getString(context, CUSTOMER_DEFAULT_BROKER_ROLE_ADDRESS);
		return department;
	}

	/**
	 * 保存服务人员信息
	 *
	 * @param context
	 * @param broker
	 */
	public static void saveBrokerInfo(Context context, JSONObject broker) {
		// This is the current-broker counterpart of the JSON saveRecommendBrokerInfo, with the
		// same field mapping. It also stores t_change_flag as an int (0 when the field is
		// missing), which getBrokerChangeFlag reads.
		if (broker != null) {
			SharedPreferences preferences = context.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
			Editor editor = preferences.edit();
			editor.putString(SP_KEY_BROKER_ID, broker.optString("bid"));
			editor.putString(SP_KEY_BROKER_NAME, broker.optString("b_user_name"));
			editor.putString(SP_KEY_BROKER_AVATER, broker.optString("avater"));
			editor.putString(SP_KEY_BROKER_SACID, broker.optString("sac_id"));
			editor.putString(SP_KEY_BROKER_PHONE, broker.optString("mobilephone"));
			editor.putString(SP_KEY_BROKER_EDU, broker.optString("education"));
			editor.putString(SP_KEY_BROKER_DESC, broker.optString("desc"));
			editor.putString(SP_KEY_BROKER_BROKER_LEVEL, broker.optString("broker_level"));
			editor.putString(SP_KEY_BROKER_SAC_ADDR, broker.optString("sac_addr"));
			editor.putString(SP_KEY_BROKER_ADDR, broker.optString("roleAddress"));
			editor.putString(SP_KEY_BROKER_CONV_ID, broker.optString("conv_id"));
			editor.putString(SP_KEY_BROKER_JOB, broker.optString("job"));
			editor.putString(SP_KEY_BROKER_EMAIL, broker.optString("email"));
			editor.putString(SP_KEY_BROKER_ROLE_NAME, broker.optString("roleName"));
			editor.putString(SP_KEY_BROKER_REGION, broker.optString("region"));
			editor.putString(SP_KEY_BROKER_CONTRACT_START_TIME, broker.optString("contract_start_time"));
			editor.putString(SP_KEY_BROKER_CONTRACT_END_TIME, broker.optString("contract_end_time"));
			editor.putString(SP_KEY_BROKER_AUTHORITY, broker.optString("authority"));
			editor.putInt(SP_KEY_BROKER_CHANGE_FLAG, broker.optInt("t_change_flag"));

			JSONArray roles = broker.optJSONArray("roles");
			if (roles != null) {
				editor.putString(SP_KEY_BROKER_ROLES, roles.toString());
			} else {
				editor.putString(SP_KEY_BROKER_ROLES, "");
			}
			editor.commit();
		}
	}

	/**
	 * 获取服务人员信息
	 *
	 * @param context
	 * @return
	 */
	public static Broker getBroker(Context context) {
		// Reads the current-broker keys, including the conversation id that getRecommendBrokerInfo
		// leaves out.
		Broker broker = new Broker();
		broker.id = PreferencesUtils.getString(context, SP_KEY_BROKER_ID);
		broker.name = PreferencesUtils.getString(context, SP_KEY_BROKER_NAME);
		broker.avater = PreferencesUtils.getString(context, SP_KEY_BROKER_AVATER, "");
		broker.mobilephone = PreferencesUtils.getString(context, SP_KEY_BROKER_PHONE);
		broker.sacid = PreferencesUtils.getString(context, SP_KEY_BROKER_SACID);
		broker.desc = PreferencesUtils.getString(context, SP_KEY_BROKER_DESC);
		broker.sacAddr = PreferencesUtils.getString(context, SP_KEY_BROKER_SAC_ADDR);
		broker.conversaionId = PreferencesUtils.getString(context, SP_KEY_BROKER_CONV_ID);
		broker.broker_level = PreferencesUtils.getString(context, SP_KEY_BROKER_BROKER_LEVEL);
		broker.edu = PreferencesUtils.getString(context, SP_KEY_BROKER_EDU);
		broker.addr = PreferencesUtils.getString(context, SP_KEY_BROKER_ADDR);
		broker.job = PreferencesUtils.getString(context, SP_KEY_BROKER_JOB);
		broker.email = PreferencesUtils.getString(context, SP_KEY_BROKER_EMAIL);
		broker.roleName = PreferencesUtils.getString(context, SP_KEY_BROKER_ROLE_NAME);
		broker.region = PreferencesUtils.getString(context, SP_KEY_BROKER_REGION);
		broker.contractStartExpire = PreferencesUtils.getString(context, SP_KEY_BROKER_CONTRACT_START_TIME);
		broker.contractExpire = PreferencesUtils.getString(context, SP_KEY_BROKER_CONTRACT_END_TIME);
		broker.authority = PreferencesUtils.getString(context, SP_KEY_BROKER_AUTHORITY);
		broker.roles = PreferencesUtils.getString(context, SP_KEY_BROKER_ROLES);
		return broker;
	}

	/**
	 * 保存服务人员营业部信息
	 *
	 * @param context
	 * @param department
	 */
	public static void saveBrokerDepartment(Context context, JSONObject department) {
		// Uses the same field mapping as saveRecommendDepartment(JSONObject) but writes to the
		// current-broker department keys. A null department writes nothing.
		if (department != null) {
			SharedPreferences preferences = context.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
			Editor editor = preferences.edit();
			editor.putString(CUSTOMER_BROKER_ROLE, department.optString("role"));
			editor.putString(CUSTOMER_BROKER_ROLE_CODE, department.optString("roleCode"));
			editor.putString(CUSTOMER_BROKER_ROLE_NAME, department.optString("roleName"));
			editor.putString(CUSTOMER_BROKER_ROLE_PROVINCE, department.optString("roleProvince"));
			editor.putString(CUSTOMER_BROKER_ROLE_CITY, department.optString("roleCity"));
			editor.putString(CUSTOMER_BROKER_ROLE_DISTRICT, department.optString("roleDistrict"));
			editor.putString(CUSTOMER_BROKER_ROLE_ADDRESS, department.optString("roleAddress"));
			editor.commit();
		}

	}

	/**
	 * 获取服务人员营业部信息
	 *
	 * @param context
	 * @return
	 */
	public static BrokerDepartment getBrokerDepartment(Context context) {
		BrokerDepartment department = new BrokerDepartment();
		department.role = PreferencesUtils.getString(context, CUSTOMER_BROKER_ROLE);
		department.roleCode = PreferencesUtils.getString(context, CUSTOMER_BROKER_ROLE_CODE);
		department.roleName = PreferencesUtils.getString(context, CUSTOMER_BROKER_ROLE_NAME);
		department.province = PreferencesUtils.getString(context, CUSTOMER_BROKER_ROLE_PROVINCE);
		department.city = PreferencesUtils.getString(context, CUSTOMER_BROKER_ROLE_CITY);
		department.district = PreferencesUtils.getString(context, CUSTOMER_BROKER_ROLE_DISTRICT);
		department.address = PreferencesUtils.getString(context, CUSTOMER_BROKER_ROLE_ADDRESS);
		return department;
	}

	/***
	 * 获取保存的绑定股东账号的状态
	 *
	 * @param context
	 * @return 0-股东账户通过，1-股东账户审核中，2-股东账户不通过
	 */
	public static int getStockAccountDes(Context context) {
		// Maps the open status to a result by range. 401 and above gives 0. 300 up to 400 gives 1,
		// so 390 gives 1. Anything below 300, such as 201 or 0, gives 2.
		int status = getOpenStatus(context);
		if (status >= OPEN_STATUS_OPENED) {
			return 0;
		} else if (status >= OPEN_STATUS_OPENING && status < OPEN_STATUS_OPENED) {
			return 1;
		}
		return 2;
	}

	public static String getMobile(Context context) {
		// Reads preferences only while the cached phone is empty. After that, the static value is
		// returned until a main-site logout resets it.
		if (TextUtils.isEmpty(LOGIN_PHONE)) {
			LOGIN_PHONE = PreferencesUtils.getString(context, SP_KEY_MOBILEPHONE, "");
		}
		return LOGIN_PHONE;
	}

	public static String getCustomerId(Context context) {
		// Unlike getMobile, this reads preferences again on every call and overwrites the static
		// CUSTOMER_ID.
		CUSTOMER_ID = PreferencesUtils.getString(context, CAPITAL_CUST_CODE, "");
		return CUSTOMER_ID;
	}

	/**
	 * 开户状态
	 */
	public static final int OPEN_STATUS_NOT_OPEN = 201; // 未开户
	/**
	 * The codes are ordered so that getStockAccountDes can compare ranges. Both 300 and 390 fall
	 * below 401 and so count as in progress.
	 */
	public static final int OPEN_STATUS_OPENING = 300; // 申请中
	public static final int OPEN_STATUS_OPEN_FINANCIAL = 390; // 申请金融账号成功
	public static final int OPEN_STATUS_OPENED = 401; // 开户成功

	/**
	 * 201未开户 300申请中 401开户成功
	 *
	 * @param context
	 * @return
	 */
	public static int getOpenStatus(Context context) {
		// The value is stored with putInt by saveCommonParameter and saveCommonParameterNoCustId,
		// taken from the response field status.
		return PreferencesUtils.getInt(context, SP_KEY_STATUS);
	}

	public static String getNickName(Context context) {
		return PreferencesUtils.getString(context, SP_KEY_NICK_NAME);
	}

	public static String getAvater(Context context) {
		return PreferencesUtils.getString(context, SP_KEY_PERSONAL_AVATER);
	}

	/**
	 * 退出主站账户
	 *
	 * @param context
	 */
	public static void logoutMaster(Context context) {
		//清除行情+模拟交易
		SharedPreferences preferences = context.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
		// Every preference write goes through this one editor, including those staged by the clear
		// and logout helpers below, and all are committed together at the end. In Android
		// SharedPreferences, putString with null removes the key, so getters then return their
		// defaults.
		Editor editor = preferences.edit();
		editor.putBoolean(IS_LOGIN_MAIN, false);
		editor.putBoolean(IS_LOGIN_CAPITAL, false);
		editor.putBoolean(IS_LOGIN_CAPITAL_FIRST, false);
		editor.putString(CAPITAL_CUST_CODE, null);
		editor.putString(CAPITAL_FUND_ID, null);
		editor.putString(CAPITAL_HAND_CUST_CODE, null);
		editor.putString(CREDIT_HAND_CUST_CODE, null);
		editor.putString(LOGIN_CAPITAL_COMMISSION, null);
		editor.putString(SP_KEY_TOKEN, null);
		editor.putString(SP_KEY_STK_WARN_CONVERSITATION_ID, null);
		editor.putInt(AccountInfoUtil.SP_KEY_STK_WARN_UNREAD, 0);
		editor.putString(SP_KEY_USER_ID, null);
		editor.putString(SP_KEY_MOBILEPHONE, null);
		LOGIN_PHONE = "";
		editor.putString(SP_KEY_TRUENAME, null);
		editor.putString(SP_KEY_SEX, null);
		editor.putString(SP_KEY_STATUS, null);

		editor.putBoolean(IS_LOAN_SHEN_OPEN, false);
		editor.putBoolean(IS_LOAN_HU_OPEN, false);
		editor.putBoolean(IS_LOAN_SHEN_OPENING, false);
		editor.putBoolean(IS_LOAN_HU_OPENING, false);

		editor.putString(SP_KEY_IM_ID, null);
		editor.putString(SP_KEY_NICK_NAME, null);
		editor.putString(SP_KEY_QRCODE, null);
		editor.putString(SP_KEY_QRCODE_ID, null);
		editor.putString(SP_KEY_PERSONAL_AVATER, null);
		editor.putInt(AccountInfoUtil.SP_KEY_IS_DEFAULT_NICKNAME, 0);

		editor.putString(SP_KEY_BROKER_ID, null);
		editor.putString(SP_KEY_BROKER_NAME, null);
		editor.putString(SP_KEY_BROKER_AVATER, null);
		editor.putString(SP_KEY_BROKER_SACID, null);
		editor.putString(SP_KEY_BROKER_PHONE, null);
		editor.putString(SP_KEY_BROKER_EDU, null);
		editor.putString(SP_KEY_BROKER_ADDR, null);
		editor.putString(SP_KEY_BROKER_JOB, null);
		editor.putString(SP_KEY_BROKER_EMAIL, null);
		editor.putString(SP_KEY_BROKER_ROLE_NAME, null);
		editor.putString(SP_KEY_BROKER_ROLES, null);
		editor.putString(SP_KEY_BROKER_DESC, null);
		editor.putString(SP_KEY_BROKER_BROKER_LEVEL, null);
		editor.putString(SP_KEY_BROKER_SAC_ADDR, null);
		editor.putString(SP_KEY_BROKER_CONV_ID, null);
		editor.putString(SP_KEY_BROKER_REGION, null);
		editor.putString(SP_KEY_BROKER_CONTRACT_START_TIME, null);
		editor.putString(SP_KEY_BROKER_CONTRACT_END_TIME, null);
		editor.putString(SP_KEY_BROKER_AUTHORITY, null);
		editor.remove(SP_KEY_BROKER_CHANGE_FLAG);

		editor.putString(CUSTOMER_BROKER_ROLE, null);
		editor.putString(CUSTOMER_BROKER_ROLE_CODE, null);
		editor.putString(CUSTOMER_BROKER_ROLE_NAME, null);
		editor.putString(CUSTOMER_BROKER_ROLE_PROVINCE, null);
		editor.putString(CUSTOMER_BROKER_ROLE_CITY, null);
		editor.putString(CUSTOMER_BROKER_ROLE_DISTRICT, null);
		editor.putString(CUSTOMER_BROKER_ROLE_ADDRESS, null);

		editor.putInt(CUSTOMER_CHANNEL_STATUS, 0);
		editor.putString(CUSTOMER_CHANNEL_ID, null);
		editor.putString(CUSTOMER_CHANNEL_TMPL_ID, null);

		// These two helpers only stage blanks in the same editor; nothing is written until the
		// commit below.
		clearRecommendDepartmentInfo(editor, context);
		clearRecommendBrokerInfo(editor, context);

        // Capital is logged out first. Its credit check may still see credit logged in and keep
        // the timer; logoutCreditFund then finds the capital expiry reset to 0 and cancels it.
        // Both helpers also write Storage.kv() and call THSSDKManager.logout right away, before
        // the commit below.
        logoutCapital(editor,context);
        logoutCreditFund(editor, context,true);

        // This value is set again after the helpers. logoutCreditFund, called with true, staged
        // null for this key, and because the later put wins, the committed value is "".
        editor.putString(CREDIT_FUND_FUND_ACCOUNT, "");
		editor.putString(LIVE_RECORD_CONTENT, "");
		editor.putBoolean("sp_key_con_inited", false);
		editor.putString(SP_KEY_NATIONALITY_TYPE, "");
		editor.commit();

		// After the commit, the SDK gets a logout map with type "3", in addition to the "1" and
		// "2" calls already made by the helpers. The event is then posted and the timer is stopped
		// again.
		HashMap<String, String> map = new HashMap<>();
		map.put("type", "3");
		THSSDKManager.INSTANCE.logout(map);

		EventBus.getDefault().post(new MasterLogoutEvent());
		cancelTimer();
	}
	/**
	 * 退出主站账户，不清除行情状态
	 *
	 * @param context
	 */
	public static void logoutMasterWithOutHQ(Context context) {
		//清除模拟交易
		SharedPreferences preferences = context.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
		// Stages the same preference writes as logoutMaster, in the same order. The difference is
		// the final SDK logout map, which carries type "1" instead of "3".
		Editor editor = preferences.edit();
		editor.putBoolean(IS_LOGIN_MAIN, false);
		editor.putBoolean(IS_LOGIN_CAPITAL, false);
		editor.putBoolean(IS_LOGIN_CAPITAL_FIRST, false);
		editor.putString(CAPITAL_CUST_CODE, null);
		editor.putString(CAPITAL_FUND_ID, null);
		editor.putString(CAPITAL_HAND_CUST_CODE, null);
		editor.putString(CREDIT_HAND_CUST_CODE, null);
		editor.putString(LOGIN_CAPITAL_COMMISSION, null);
		editor.putString(SP_KEY_TOKEN, null);
		editor.putString(SP_KEY_STK_WARN_CONVERSITATION_ID, null);
		editor.putInt(AccountInfoUtil.SP_KEY_STK_WARN_UNREAD, 0);
		editor.putString(SP_KEY_USER_ID, null);
		editor.putString(SP_KEY_MOBILEPHONE, null);
		LOGIN_PHONE = "";
		editor.putString(SP_KEY_TRUENAME, null);
		editor.putString(SP_KEY_SEX, null);
		editor.putString(SP_KEY_STATUS, null);

		editor.putBoolean(IS_LOAN_SHEN_OPEN, false);
		editor.putBoolean(IS_LOAN_HU_OPEN, false);
		editor.putBoolean(IS_LOAN_SHEN_OPENING, false);
		editor.putBoolean(IS_LOAN_HU_OPENING, false);

		editor.putString(SP_KEY_IM_ID, null);
		editor.putString(SP_KEY_NICK_NAME, null);
		editor.putString(SP_KEY_QRCODE, null);
		editor.putString(SP_KEY_QRCODE_ID, null);
		editor.putString(SP_KEY_PERSONAL_AVATER, null);
		editor.putInt(AccountInfoUtil.SP_KEY_IS_DEFAULT_NICKNAME, 0);

		editor.putString(SP_KEY_BROKER_ID, null);
		editor.putString(SP_KEY_BROKER_NAME, null);
		editor.putString(SP_KEY_BROKER_AVATER, null);
		editor.putString(SP_KEY_BROKER_SACID, null);
		editor.putString(SP_KEY_BROKER_PHONE, null);
		editor.putString(SP_KEY_BROKER_EDU, null);
		editor.putString(SP_KEY_BROKER_ADDR, null);
		editor.putString(SP_KEY_BROKER_JOB, null);
		editor.putString(SP_KEY_BROKER_EMAIL, null);
		editor.putString(SP_KEY_BROKER_ROLE_NAME, null);
		editor.putString(SP_KEY_BROKER_ROLES, null);
		editor.putString(SP_KEY_BROKER_DESC, null);
		editor.putString(SP_KEY_BROKER_BROKER_LEVEL, null);
		editor.putString(SP_KEY_BROKER_SAC_ADDR, null);
		editor.putString(SP_KEY_BROKER_CONV_ID, null);
		editor.putString(SP_KEY_BROKER_REGION, null);
		editor.putString(SP_KEY_BROKER_CONTRACT_START_TIME, null);
		editor.putString(SP_KEY_BROKER_CONTRACT_END_TIME, null);
		editor.putString(SP_KEY_BROKER_AUTHORITY, null);
		editor.remove(SP_KEY_BROKER_CHANGE_FLAG);

		editor.putString(CUSTOMER_BROKER_ROLE, null);
		editor.putString(CUSTOMER_BROKER_ROLE_CODE, null);
		editor.putString(CUSTOMER_BROKER_ROLE_NAME, null);
		editor.putString(CUSTOMER_BROKER_ROLE_PROVINCE, null);
		editor.putString(CUSTOMER_BROKER_ROLE_CITY, null);
		editor.putString(CUSTOMER_BROKER_ROLE_DISTRICT, null);
		editor.putString(CUSTOMER_BROKER_ROLE_ADDRESS, null);

		editor.putInt(CUSTOMER_CHANNEL_STATUS, 0);
		editor.putString(CUSTOMER_CHANNEL_ID, null);
		editor.putString(CUSTOMER_CHANNEL_TMPL_ID, null);

		clearRecommendDepartmentInfo(editor, context);
		clearRecommendBrokerInfo(editor, context);

		logoutCapital(editor,context);
		logoutCreditFund(editor, context,true);

		editor.putString(CREDIT_FUND_FUND_ACCOUNT, "");
		editor.putString(LIVE_RECORD_CONTENT, "");
		editor.putBoolean("sp_key_con_inited", false);
		editor.putString(SP_KEY_NATIONALITY_TYPE, "");
		editor.commit();

		HashMap<String, String>  map = new HashMap<>();
		map.put("type", "1");
		THSSDKManager.INSTANCE.logout(map);

		EventBus.getDefault().post(new MasterLogoutEvent());
		cancelTimer();
	}

	/**
	 * Stops polling and resets both idle clocks to zero. The token refresh times are left alone
	 * because startLogoutCheck resets them when it starts again.
	 */
	private static void cancelTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		lastTime = 0;
		marginLastTime = 0;
	}

	/**
	 * This wrapper commits its own editor. clearFundId decides whether CREDIT_FUND_FUND_ACCOUNT is
	 * cleared as well.
	 */
	public static void logoutCreditFund(Context context,boolean clearFundId){
		SharedPreferences preferences = context.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		logoutCreditFund(editor, context,clearFundId);
		editor.commit();
	}

	public static void logoutCreditFund(Editor editor, Context context,boolean clearFundId){
		// The in-memory credit state is cleared first, so a later getCreditInfo parses storage
		// again; that stored JSON is emptied further below.
		creditInfo = null;

		editor.putBoolean(IS_LOGIN_CREDIT_FUND, false);
		editor.putString(CREDIT_FUND_JSESSION_ID, null);
		editor.putString(MARGIN_LOGIN_SESSION_ID, "");
		marginJessionId = "";
		if (clearFundId) {
			editor.putString(CREDIT_FUND_FUND_ACCOUNT, null);
		}
		editor.putString(CREDIT_FUND_CUST_CODE, null);
		editor.putString(CREDIT_FUND_BRANCH_NO, null);
		editor.putString(CREDIT_FUND_RAW_PASSWORD, null);
		editor.putString(CREDIT_FUND_ENCRYPT_PASSWORD, null);
		editor.putString(CREDIT_FUND_EXCHANGE_TYPE, null);
		editor.putString(CREDIT_FUND_STOCK_ACCOUNT, null);

		// The timer keeps running while capital still counts as logged in. Note that
		// isCapitalLogin here can itself run the capital expiry logout.
		if(!isCapitalLogin(null)){
			cancelTimer();
		}
		// Storage.kv() writes take effect at once, unlike the editor writes that wait for the
		// caller's commit. A 0 expiry makes isCreditFundlLogin return false from here on, even
		// before IS_CREDIT_FUND_LOGIN is cleared.
		Storage.kv().putLong(KEY_WILL_EXPIRED_CREDIT, 0);
		Storage.kv().putStr(KEY_CREDIT_INTO, "");
		Storage.kv().putStr("margin_trade_id", "");
		Storage.kv().putStr("margin_trade_password", "");
		Storage.kv().putStr("margin_trade_jsession_id", "");

		HashMap<String, String>  map = new HashMap<>();
		map.put("type", "2");
		THSSDKManager.INSTANCE.logout(map);
		Storage.kv().putBool(IS_CREDIT_FUND_LOGIN, false);

	}

	public static void logoutCapital(Context context){
		SharedPreferences preferences = context.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		logoutCapital(editor, context);
		editor.commit();
	}

	public static void  logoutCapital(Editor editor, Context context){
		// setJsessionid and setPassword write their stores immediately. The cleared accountInfo
		// cache makes getAccountInfo parse the emptied JSON on its next call.
		setJsessionid(context, "");
		setPassword("");
		accountInfo = null;
		editor.putBoolean(IS_LOGIN_CAPITAL, false);
		editor.putBoolean(IS_LOGIN_CAPITAL_FIRST, false);
		editor.putString(LOGIN_CAPITAL_PASSWORD, "");
		editor.putString("test_pwd_temp", "");
		editor.putInt(CAPITAL_SINGLE_FLAG, 0);
		editor.putString(AccountInfoUtil.SP_KEY_LOGIN_DATE, null);
		editor.putString(AccountInfoUtil.SP_KEY_LOGIN_TIME, null);
		editor.putString(AccountInfoUtil.SP_KEY_LOGIN_IP, null);

		// Removes every WebView cookie held by CookieManager, not just those of one site.
		clearCookies(context);

		// This mirrors logoutCreditFund: the timer is kept while the credit session still counts
		// as logged in.
		if(!isCreditFundlLogin(null)){
			cancelTimer();
		}
		// A 0 expiry makes every capital check that calls isValidLogIn return false, even before
		// IS_CAPITAL_LOGIN is cleared at the end.
		Storage.kv().putLong(KEY_WILL_EXPIRED_CAPITAL, 0);
		Storage.kv().putStr(KEY_ACCOUNT_INTO, "");
		// 交易退出，重置IP列表
		Storage.kv().putStr(KEY_HOST_IP_ADDRESS, "");
		Storage.kv().putStr(KEY_HOST_IP_ADDRESS_WIFI, "");

		HashMap<String, String>  map = new HashMap<>();
		map.put("type", "1");
		THSSDKManager.INSTANCE.logout(map);
		Storage.kv().putBool(IS_CAPITAL_LOGIN, false);
	}

	public static void clearCookies(Context context) {
		// removeAllCookies runs asynchronously and has no callback here, and flush asks
		// CookieManager to persist its current state. The context is not used.
		CookieManager.getInstance().removeAllCookies(null);
		CookieManager.getInstance().flush();
	}

	public static void setCookie(Context context,String url,String value) {
		CookieManager.getInstance().setCookie(url,value);
		CookieManager.getInstance().flush();
	}

	public static void saveCommonParameter(Context context, JSONObject json) {
		saveCommonParameter(context, json, false);
	}

	/**
	 * 保存初始化信息（账户，状态，渠道相关信息）
	 *
	 * @param context
	 * @param
	 */
	public static void saveCommonParameter(Context context, JSONObject jsonObject, boolean is_custId_need_decode) {
		if (context == null) {
			return;
		}
		SharedPreferences preferences = context.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		// optInt gives 0 for a missing status, which getStockAccountDes maps to 2.
		editor.putInt(SP_KEY_STATUS, jsonObject.optInt("status"));
		JSONArray fundsArray = jsonObject.optJSONArray("funds");
		// Only the first element of funds is used. When funds is missing or empty, the stored cust
		// and fund ids keep their previous values.
		if (fundsArray != null && fundsArray.length() > 0) {
			JSONObject funds = fundsArray.optJSONObject(0);
			if (funds != null) {
				String cust_id = funds.optString("cust_id");
				String fund_id = funds.optString("fund_id");
				// Empty strings and the text "null", which org.json optString returns for a JSON
				// null, are stored without decoding. A value that fails to decode becomes ""
				// through decodeNoWrap.
				if (is_custId_need_decode) {
					// Base64 解码
					if (!TextUtils.isEmpty(cust_id) && !"null".equals(cust_id)) {
						cust_id = decodeNoWrap(cust_id);
					}
					if (!TextUtils.isEmpty(fund_id) && !"null".equals(fund_id)) {
						fund_id = decodeNoWrap(fund_id);
					}
				}
				editor.putString(CAPITAL_CUST_CODE, cust_id);

				editor.putString(CAPITAL_FUND_ID, fund_id);
			}
		}

		editor.putInt(SP_KEY_IS_DEFAULT_NICKNAME, jsonObject.optInt("is_default_nickname"));

		// 推荐渠道的信息
		int isChannelStatus = jsonObject.optInt("is_channel");
		editor.putInt(CUSTOMER_CHANNEL_STATUS, isChannelStatus);
		// Outside channel mode, or when service_person is missing, the channel id keys keep their
		// old values; only the channel status is rewritten.
		if (isChannelStatus == 1) {
			// 渠道模式下保存渠道id和模板id
			JSONObject sp = jsonObject.optJSONObject("service_person");
			if (sp != null) {
				editor.putString(CUSTOMER_CHANNEL_ID, sp.optString("channel_id"));
				editor.putString(CUSTOMER_CHANNEL_TMPL_ID, sp.optString("comm_tmpl_id"));
			}
		}
		editor.commit();
	}

	/**
	 * Writes only the status and the default-nickname flag, leaving the stored cust and fund ids
	 * and the channel data unchanged.
	 */
	public static void saveCommonParameterNoCustId(Context context, JSONObject jsonObject) {
		if (context == null) {
			return;
		}
		SharedPreferences preferences = context.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putInt(SP_KEY_STATUS, jsonObject.optInt("status"));
		editor.putInt(SP_KEY_IS_DEFAULT_NICKNAME, jsonObject.optInt("is_default_nickname"));
		editor.commit();
	}

	public static void saveCommonBroker(Context context, JSONObject json, boolean saveRecommendBrokerInfo) {
		// When a buser object exists, the broker and its department are saved to the recommended
		// set or the current set, chosen by saveRecommendBrokerInfo. Then, if no bid was found or
		// it equals V_BROKER_ID, a department is rebuilt from top-level fields and saved over the
		// one just written, and in recommend mode the recommended broker is also blanked. Example:
		// a bid equal to V_BROKER_ID with recommend mode leaves only the rebuilt department.
		String bid = "";
		if (json.optJSONObject("buser") != null) {
			//服务人员，营业部
			JSONObject buser = json.optJSONObject("buser");
			bid = buser.optString("bid");
			if (saveRecommendBrokerInfo) {
				saveRecommendBrokerInfo(context, buser);
				saveRecommendDepartment(context, buser);
			} else {
				saveBrokerInfo(context, buser);
				saveBrokerDepartment(context, buser);
			}
		}
		//渠道没有服务人员bid未填写情况,添加默认服务人员信息
		if (StringUtils.isEmpty(bid) || V_BROKER_ID.equals(bid)) {
			try {
				// Top-level names are renamed to the role-prefixed names that the department
				// savers read, for example province becomes roleProvince and addr becomes
				// roleAddress. A JSONException from put is caught and printed.
				JSONObject jo = new JSONObject();
				jo.put("role", json.optString("role"));
				jo.put("roleCode", json.optString("roleCode"));
				jo.put("roleName", json.optString("roleName"));
				jo.put("roleProvince", json.optString("province"));
				jo.put("roleCity", json.optString("city"));
				jo.put("roleDistrict", json.optString("district"));
				jo.put("roleAddress", json.optString("addr"));
				if (saveRecommendBrokerInfo) {
					clearRecommendBrokerInfo(context);
					saveRecommendDepartment(context, jo);
				} else {
					saveBrokerDepartment(context, jo);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Builds a Broker without touching preferences. Its email is taken from the field "mail",
	 * while saveBrokerInfo reads a field named "email".
	 */
	public static Broker getCustomerBean(JSONObject brokerJson) {

		Broker broker = new Broker();

		broker.id = brokerJson.optString("bid");
		broker.name = brokerJson.optString("b_user_name");
		broker.avater = brokerJson.optString("avater");
		broker.mobilephone = brokerJson.optString("mobilephone");
		broker.sacid = brokerJson.optString("sac_id");
		broker.conversaionId = brokerJson.optString("conv_id");
		broker.desc = brokerJson.optString("desc");

		try {
			// A missing brokerage gives "" from optString, which parseDouble rejects. The
			// NumberFormatException is ignored, so commission keeps the Broker default.
			broker.commission = Double.parseDouble(brokerJson.optString("brokerage"));
		} catch (NumberFormatException e) {
		}

		broker.sacAddr = brokerJson.optString("sac_addr");

		// department
		broker.roleName = brokerJson.optString("roleName");
		broker.role = brokerJson.optString("role");
		broker.roleDistrict = brokerJson.optString("roleDistrict");
		broker.roleCity = brokerJson.optString("roleCity");
		broker.roleProvince = brokerJson.optString("roleProvince");
		broker.roleCode = brokerJson.optString("roleCode");
		broker.addr = brokerJson.optString("roleAddress");
		broker.email = brokerJson.optString("mail");
		broker.broker_level = brokerJson.optString("broker_level");

		//新增字段，如果没有该字段也不用管
		String isContacted = brokerJson.optString("isContacted");
		// Only "1" or "true" set the flag to 1; any other value leaves the Broker default
		// unchanged. isRecommand below follows the same rule.
		if (isContacted != null && ("1".equals(isContacted) || "true".equals(isContacted))) {
			broker.isContacted = 1;
		}
		String isRecommand = brokerJson.optString("isRecommand");
		if (isRecommand != null && ("1".equals(isRecommand) || "true".equals(isRecommand))) {
			broker.isRecommand = 1;
		}

		//首次渠道增加字段
		broker.region = brokerJson.optString("region");
		broker.contractStartExpire = brokerJson.optString("contract_start_time");
		broker.contractExpire = brokerJson.optString("contract_end_time");
		broker.authority = brokerJson.optString("authority");
		return broker;
	}

	public static boolean isSignedPrivacyPolicy(Context context) {
		// Empty info means not signed. Otherwise the JSON counts as signed when
		// sign_privacy_version is non-empty or, failing that, when sign_userId is. Malformed JSON
		// is printed and treated as not signed.
		String info = PreferencesUtils.getString(context, SP_KEY_PRIVACY_SIGN_INFO, "");
		// 判断是否签属过新隐私政策
		try{
			if(TextUtils.isEmpty(info)){
				return false;
			}
			JSONObject jo = new JSONObject(info);
			String version = jo.optString("sign_privacy_version");
			if(!TextUtils.isEmpty(version)){
				return true;
			}

			// 向下兼容之前的逻辑
			String signUid = jo.optString("sign_userId");
			if(!TextUtils.isEmpty(signUid)){
				return true;
			}

		}catch (Exception e){
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * Returns "-1" when no user id is stored. logoutMaster removes the id, so callers see "-1"
	 * after a main-site logout.
	 */
	public static String getCuserId(Context context){
		return PreferencesUtils.getString(context, AccountInfoUtil.SP_KEY_USER_ID, "-1");
	}

	public static String getCuserId() {
		return PreferencesUtils.getString(AccountInfoUtil.SP_KEY_USER_ID, "-1");
	}

	public static String getMyChatId(Context context) {
		return PreferencesUtils.getString(context, SP_KEY_IM_ID, null);
	}

	/**
	 * 判断该id是否是自己的chatId
	 *
	 * @param context
	 * @param id
	 * @return
	 */
	public static boolean isMyself(Context context, String id) {
		// Returns false for a null id, and also when no chat id is stored, because equals(null) is
		// false.
		String myChatId = getMyChatId(context);
		return id != null && id.equals(myChatId);
	}


	private static CapitalTokenExpiredListener capitalTokenExpiredListener;

	/**
	 * Restarts the idle check. Both token times start at now, as do the idle clocks of the
	 * sessions logged in at this moment, and any earlier timer is cancelled. The task runs on the
	 * Timer's own thread, first 10 s after start and then every 10 s, so listener callbacks arrive
	 * off the main thread.
	 */
	public static void startLogoutCheck(final Context context) {
		long currentTime = System.currentTimeMillis();
		lastUpdateTokenTime = marginLastUpdateTokenTime = currentTime;
		refrashLastTime();

		if (timer != null) {
			timer.cancel();
		}
		// The task holds this local reference and cancels it, so a task only ever stops its own
		// timer, never a newer one stored in the static field.
		final Timer checkTimer = new Timer();
		timer = checkTimer;
		checkTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				long currentTime = System.currentTimeMillis();
				// In the capital branch, idle time above the configured timeout reports expiry;
				// otherwise a refresh is requested once 1,500,000 ms have passed since the last
				// one. Example: with the default 180 minutes, 10,800,000 ms without
				// refrashLastTime triggers onCapitalTokenExpired. If the credit session keeps the
				// timer alive, this branch runs again on each tick while capital still counts as
				// logged in.
				if (isCapitalLogin(context)) {
					Log.d("timer_test","thread id = " + Thread.currentThread().getId() + "time pass ms= " + (currentTime - lastTime) +
							"====== s="+((currentTime - lastTime)/1000));
					// getCongfigLogoutTime reads preferences on every tick, so a new timeout takes
					// effect without restarting the timer.
					if (currentTime - lastTime > getCongfigLogoutTime(context)) {
						if (capitalTokenExpiredListener != null) {
							capitalTokenExpiredListener.onCapitalTokenExpired();
							Log.d("timer_test","=============onCapitalTokenExpired");
						}
						if (!isCreditFundlLogin(context)) {
							checkTimer.cancel();
							Log.d("timer_test_timer_cancel","============= !isCreditFundlLogin(context)");
						}
					} else if (currentTime - lastUpdateTokenTime > UPDATE_TOKEN_TIME) {
						if (capitalTokenExpiredListener != null) {
							capitalTokenExpiredListener.updateToken();
							// lastUpdateTokenTime moves forward only when a listener is set, so
							// without one the refresh condition stays true on later ticks.
							lastUpdateTokenTime = currentTime;
							Log.d("timer_test","=============updateToken");
						}
					}
				}


				// The credit branch mirrors the capital one, using marginLastTime, the margin
				// timeout and marginTokenExpiredListener. Both branches can run in the same tick.
				if (isCreditFundlLogin(context)) {
					Log.d("timer_test_margin","thread id = " + Thread.currentThread().getId() + "time pass ms= " + (currentTime - marginLastTime) +
							"====== s="+((currentTime - marginLastTime)/1000));
					if (currentTime - marginLastTime > getMarginCongfigLogoutTime(context)) {
						if (marginTokenExpiredListener != null) {
							marginTokenExpiredListener.onMarginTokenExpired();
							Log.d("timer_test","=============onMarginTokenExpired");
						}
						if (!isCapitalLogin(context)) {
							checkTimer.cancel();
							Log.d("timer_test_timer_cancel","============= !isCapitalLogin(context)");
						}
					} else if (currentTime - marginLastUpdateTokenTime > UPDATE_TOKEN_TIME) {
						if (marginTokenExpiredListener != null) {
							marginTokenExpiredListener.updateMarginToken();
							marginLastUpdateTokenTime = currentTime;
							Log.d("timer_test","=============updateMarginToken");
						}
					}
				}

			}
		}, 10 * 1000, 10 * 1000);
	}

	/**
	 * Moves the idle clock only for sessions that pass their login check right now. Both checks
	 * can run the expiry logout of isValidLogIn.
	 */
	public static void refrashLastTime() {
		long currentTime = System.currentTimeMillis();
		if (isCapitalLogin(null)) {
			lastTime = currentTime;
		}
		if (isCreditFundlLogin(null)) {
			marginLastTime = currentTime;
		}
	}

	/**
	 * Parses the stored minutes and multiplies in int before widening to long, so values above
	 * 35791 minutes overflow. A non-numeric value throws NumberFormatException, which on the timer
	 * thread ends the task. The default "180" gives 10,800,000 ms.
	 */
	public static long getCongfigLogoutTime(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
		String time = preferences.getString(CAPITAL_DEFAULT_LOGOUT_TIME, "180");
		logoutTime = Integer.parseInt(time)*UNIT_MINUTE;
		return logoutTime;
	}

	/**
	 * Follows the same parsing and range rules as getCongfigLogoutTime, but for the margin key
	 * with its own "180" default.
	 */
	public static long getMarginCongfigLogoutTime(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
		String marginTime = preferences.getString(MARGIN_DEFAULT_LOGOUT_TIME, "180");
		marginLogoutTime = Integer.parseInt(marginTime)*UNIT_MINUTE;
		return marginLogoutTime;
	}

	/**
	 * The string is committed before it is parsed, so a non-numeric time is saved and this call
	 * then throws. The getter would then throw on that saved value too.
	 */
	public static void setCongfigLogoutTime(Context context,String time) {
		SharedPreferences preferences = context.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putString(CAPITAL_DEFAULT_LOGOUT_TIME, time);
		editor.commit();
		logoutTime = Integer.parseInt(time)*UNIT_MINUTE;
	}

	public static void setMarginCongfigLogoutTime(Context context,String time) {
		SharedPreferences preferences = context.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putString(MARGIN_DEFAULT_LOGOUT_TIME, time);
		editor.commit();
		marginLogoutTime = Integer.parseInt(time)*UNIT_MINUTE;
	}

	public static int getBrokerChangeFlag(Context context) {
		// A value of -1 means no flag is stored. saveBrokerInfo writes the flag and logoutMaster
		// removes it.
		int flag = PreferencesUtils.getInt(context, SP_KEY_BROKER_CHANGE_FLAG, -1);
		return flag;
	}

	/**
	 * Decodes Base64 without line wrapping and builds the string with the platform default
	 * charset. Input that cannot be decoded returns "".
	 */
	private static String decodeNoWrap(String encodeString) {

		String result = "";
		try {
			byte[] bytes = Base64.decode(encodeString, Base64.NO_WRAP);
			result = new String(bytes);
		} catch (Exception e) {
		}
		return result;
	}

	public static String getJsessionid() {
		return jsessionid;
	}

	public static String getMarginJessionId(){
		return marginJessionId;
	}


	public static MasterUser getMasterUser() {
		return masterUser;
	}

	/**
	 * Returns only what setPassword or getAccountInfo last loaded into the static field, never
	 * reading storage itself.
	 */
	public static String getPassword() {
		return password == null ? "" : password;
	}

	/**
	 * Receives callbacks from the timer thread started by startLogoutCheck: onCapitalTokenExpired
	 * after the idle timeout, and updateToken each time UPDATE_TOKEN_TIME has passed since the
	 * last refresh.
	 */
	public interface CapitalTokenExpiredListener {
		void onCapitalTokenExpired();

		void updateToken();
	}



	/**
	 * There is a single listener slot, so a new listener replaces the old one, and null silences
	 * both callbacks.
	 */
	public static void setCapitalTokenExpiredListener(CapitalTokenExpiredListener capitalTokenExpiredListener) {
		AccountInfoUtil.capitalTokenExpiredListener = capitalTokenExpiredListener;
	}

	/**
	 * Changes only the cached field. The context is not used, and the stored
	 * MARGIN_LOGIN_SESSION_ID is not written.
	 */
	public static void setMarginJsessionid(Context context, String marginJessionId) {

		AccountInfoUtil.marginJessionId = marginJessionId;

	}

	private static MarginTokenExpiredListener marginTokenExpiredListener;

	/**
	 * This is the credit counterpart of CapitalTokenExpiredListener, called from the same timer
	 * task with the margin timeout.
	 */
	public interface MarginTokenExpiredListener{
		void onMarginTokenExpired();
		void updateMarginToken();
	}

	public static void setMarginTokenExpiredListener(MarginTokenExpiredListener marginTokenExpiredListener) {
		AccountInfoUtil.marginTokenExpiredListener = marginTokenExpiredListener;
	}

	/**
	 * A plain holder: nothing in this class loads masterUser from storage or clears it at logout.
	 */
	public static void setMasterUser(MasterUser masterUser) {
		AccountInfoUtil.masterUser = masterUser;
	}
}
