/*
 * Holds login and profile state for three kinds of session (master, capital and credit/margin).
 * That state is spread over static caches, SharedPreferences under
 * PreferencesUtils.PREFERENCE_NAME, the Storage key-value store and THSSDKManager's own login
 * status. Account and credit details are parsed lazily from JSON in Storage and cached until a
 * setter or a logout replaces them; permission checks such as hasHKRights read the per-exchange
 * StockInfo entries of that cached AccountInfo. The capital and credit login checks first compare
 * a stored expiry timestamp with the clock, and may log the SDK out and post an EventBus event as
 * a side effect. Logout routines share one SharedPreferences.Editor so a single commit clears many
 * keys, while Storage writes and SDK logouts happen at once; a Timer started by startLogoutCheck
 * polls every 10 seconds for idle timeouts and token refreshes and calls the registered listeners.
 */
package com.obdatro.imaster.utils;

import android.content.Context;
import android.content.SharedPreferences;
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

public class AccountInfoUtilV2 {

    /**
     * Static cache of the last value read by getCustomerId. That method overwrites it on every
     * call, so other code sees the most recent read rather than a live value.
     */
    public static String CUSTOMER_ID = "";
    /**
     * Filled lazily by getMobile and reset to empty by both master logouts. An empty value makes
     * the next getMobile read preferences again.
     */
    public static String LOGIN_PHONE = "";   //用户手机号

    /**
     * Preference key shared by the jsessionid field initializer and setJsessionid, so the capital
     * session id survives a restart.
     */
    public static final String CAPITAL_LOGIN_SESSION_ID = "capital_login_session_id";
    /**
     * Read into marginJessionId at class load and blanked by logoutCreditFund. setMarginJsessionid
     * does not write it, so a margin session id set at runtime is not restored after a restart.
     */
    public static final String MARGIN_LOGIN_SESSION_ID = "margin_login_seesion_id";

    /**
     * Both session ids are loaded once, when the class initializes, through the context-free
     * PreferencesUtils.getString. Later preference writes that bypass the setters are not seen in
     * these fields.
     */
    private static String jsessionid = PreferencesUtils.getString(CAPITAL_LOGIN_SESSION_ID, "");
    private static String marginJessionId = PreferencesUtils.getString(MARGIN_LOGIN_SESSION_ID, "");
    /**
     * Only the comparison with TYPE_CREDIT matters in isValidLogIn: any other int, including
     * TYPE_CAPITAL, takes the capital branch.
     */
    private static final int TYPE_CAPITAL = 16;
    private static final int TYPE_CREDIT = 17;
    /**
     * In-memory copy of the capital password. setPassword fills it, and so does the first
     * successful load in getAccountInfo; getPassword returns it with null mapped to an empty
     * string.
     */
    private static String password = "";

    public static final String BOOT_CURRENT_DATE = "boot_current_date";
    public static final String BOOT_SCREEN_EXPIRE_DATE = "boot_expire_date";
    public static final String BOOT_SCREEN_GUIDE_LIST = "boot_screen_guide_list";
    public static final String BOOT_SCREEN_ID = "boot_screen_id";
    public static final String BOOT_SCREEN_LINK_TITLE = "boot_link_title";
    public static final String BOOT_SCREEN_LINK_URL = "boot_link_url";
    public static final String BOOT_SCREEN_PIC_URL = "boot_pic_url";
    public static final String BOOT_SCREEN_SHOW_AD = "boot_screen_show_ad";
    public static final String BOOT_SCREEN_SHOW_GUIDE = "boot_screen_show_guide";
    public static final String BOOT_SCREEN_SHOW_GUIDE_ONE = "boot_screen_show_guide_one";
    public static final String BOOT_SCREEN_TITLE = "boot_screen_title";
    public static final String BOOT_SHARE_CONTENT = "boot_share_content";
    public static final String BOOT_SHARE_ICON_URL = "boot_share_icon_url";
    public static final String BOOT_SHARE_SIGN = "boot_share_sign";
    public static final String BOOT_SHARE_TITLE = "boot_share_title";
    public static final String BOOT_SHARE_URL = "boot_share_url";
    public static final String BOOT_TODAY_TIMES = "boot_today_times";

    //是否自动弹出定位到营业部
    public static final String IS_JUMP_OPEN_PAGE = "jump_open_page";
    //自动定位到营业部的标识
    public static final String JUMP_OPEN_SIGN = "open_sign";

    public static final String COMPANY_URL= "company_url";
    public static final String KEY_ACCOUNT_INTO = "key_account_info";

    public static final String KEY_BOND_MSG = "key_bond_msg" ;// 原有公告消息未切分时的key

    public static final String KEY_BOND_KCB_MSG = "key_bond_kcb_msg" ;// 科创板公告新增

    public static final String KEY_PAGE_CALLBACK_URL = "webview_url_callback" ;

    /**
     * Storage long values holding the epoch-millisecond time at which the capital or credit login
     * stops being valid. A value of 0 means no login and is written by the matching logout.
     */
    public static final String KEY_WILL_EXPIRED_CAPITAL = "key_last_login_capital";
    public static final String KEY_WILL_EXPIRED_CREDIT = "key_last_login_credit";
    /**
     * 授信信息
     */
    public static final String KEY_CREDIT_INTO = "key_credit_info";

    /**
     * Storage key mirrored by the password field; logoutCapital clears it through setPassword.
     */
    public static final String KEY_CAPITAL_PASSWORD = "key_capital_password";

    public static final String KEY_USER_PASSWORD = "login_user_password" ;

    public static final String KEY_PAGE_CALLBACK_TITLE = "webview_title_callback" ;

    /**
     * 是否需要登录资金账户 的标志符
     */
    public static final String KEY_PAGE_WEBCALL_MSG = "webview_call_msg" ;

    /**
     * 是否需要定位到个人资金账号
     */
    public static final String KEY_PAGE_CAN_CHANGDE_DEFAULT_ACCOUNT = "webview_call_login_can_change_account";

    /**
     *是否登录资金账户
     */
    public static final String KEY_PAGE_TOPAGE = "page_params" ;
    /**
     *是否是来自页面的资金账户
     */
    public static final String KEY_FROM_PAGE = "page_params_from_page" ;
    public static final String KEY_FROM_PAGE_RESET_PWD = "reset_pwd" ;

    /**
     * 融资融券二次登录的资金账号相关信息
     */
    public static final String CAPITAL_HAND_CUST_CODE = "capital_hand_cust_code";
    public static final String CAPITAL_CUST_CODE = "capital_cust_code";
    public static final String CAPITAL_FUND_ID = "capital_fund_id";
    public static final String CAPITAL_IS_BIND_CUST_CODE = "is_bind_cust_code";
    /**
     * Holds the same strings as the literals read in getCongfigLogoutTime and
     * getMarginCongfigLogoutTime. The constant and the literal must stay equal for a stored
     * setting to reach the timer.
     */
    public static final String CAPITAL_DEFAULT_LOGOUT_TIME = "capital_default_logout_time";
    public static final String MARGIN_DEFAULT_LOGOUT_TIME = "margin_default_logout_time";
    public static final String CREDIT_HAND_CUST_CODE = "credit_hand_code";


    /**
     * 融资融券密码urlCode
     */
    public static final String LOGIN_CAPITAL_PASSWORD = "login_capital_password";

    /**
     * 当前客户经纪人权限
     */
    public static final String SP_KEY_BROKER_AUTHORITY = "buser_authority";

    /**
     * 当前客户经纪人合同起始时间
     */
    public static final String SP_KEY_BROKER_CONTRACT_START_TIME = "buser_contract_start_time";

    /**
     * 当前客户经纪人合同到期时间
     */
    public static final String SP_KEY_BROKER_CONTRACT_END_TIME = "buser_contract_end_time";

    /**
     * im的userName
     */
    public static final String SP_KEY_IM_ID = "leancloud_chat_id";

    public static final String SP_KEY_LAST_IM_ID = "leancloud_last_chat_id";

    /**
     * 昵称
     */
    public static final String SP_KEY_NICK_NAME = "login_nickname";

    /**
     * 头像
     */
    public static final String SP_KEY_PERSONAL_AVATER = "login_avater";


    public static final String SP_KEY_SEX = "login_sex";

    /**
     * 客户经纪人公海推荐名称
     */
    public static final String SP_KEY_BROKER_NAME = "buser_name";

    /**
     * 客户经纪人公海推荐角色
     */
    public static final String SP_KEY_BROKER_ROLE_NAME = "buser_role_name";

    /**
     * 客户经纪人头像
     */
    public static final String SP_KEY_BROKER_AVATER = "buser_avater";
    public static final String SP_KEY_BROKER_SACID = "buser_sacid";

    /**
     * 推荐经纪人的营业部
     */
    public static final String SP_KEY_BROKER_SAC_ADDR = "sac_addr";

    public static final String SP_KEY_BROKER_CONV_ID = "buser_conv_id";

    public static final String SP_KEY_BROKER_EDU = "buser_education";

    public static final String SP_KEY_BROKER_PHONE = "b_user_mobilephone";

    public static final String SP_KEY_BROKER_ADDR = "buser_address";

    public static final String SP_KEY_BROKER_BROKER_LEVEL = "broker_level";

    public static final String SP_KEY_BROKER_JOB = "buser_job";

    public static final String SP_KEY_BROKER_EMAIL = "buser_email";

    public static final String SP_KEY_BROKER_DESC = "buser_desc";

    public static final String SP_KEY_BROKER_REGION = "buser_region";

    public static final String SP_KEY_BROKER_ROLES = "buser_roles";

    public static final String SP_KEY_TRUENAME = "login_truename";

    public static final String SP_KEY_USER_ID = "login_userID";

    public static final String SP_KEY_LOGIN_DATE = "last_login_date";
    public static final String SP_KEY_LOGIN_TIME = "last_login_time";
    public static final String SP_KEY_LOGIN_IP = "last_login_ip";

    public static final String SP_KEY_NATIONALITY_TYPE = "";


    /**
     * 获取服务经纪人修改类型
     */
    public static final String SP_KEY_BROKER_CHANGE_FLAG = "buser_change_flag";

    /**
     * 服务经纪人所属部门
     */
    public static final String CUSTOMER_BROKER_ROLE = "broker_role";
    public static final String CUSTOMER_BROKER_ROLE_CODE = "broker_role_code";
    public static final String CUSTOMER_BROKER_ROLE_NAME = "broker_role_name";
    public static final String CUSTOMER_BROKER_ROLE_PROVINCE = "broker_province";
    public static final String CUSTOMER_BROKER_ROLE_CITY = "broker_city";
    public static final String CUSTOMER_BROKER_ROLE_DISTRICT = "broker_district";
    public static final String CUSTOMER_BROKER_ROLE_ADDRESS = "broker_address";

    public static final String CUSTOMER_CHANNEL_STATUS = "is_channel_status";
    public static final String CUSTOMER_CHANNEL_ID = "channel_id";
    public static final String CUSTOMER_CHANNEL_TMPL_ID = "tmpl_id";

    /**
     * 默认的开发经纪人信息，开户通道信息
     */
    public static final String SP_KEY_DEFAULT_BROKER_ID = "default_broker_id";

    public static final String SP_KEY_DEFAULT_BROKER_NAME = "default_buser_name";

    public static final String SP_KEY_DEFAULT_BROKER_AVATER = "default_buser_avater";

    public static final String SP_KEY_DEFAULT_BROKER_SACID = "default_buser_sacid";
    public static final String SP_KEY_DEFAULT_BROKER_ROLE_NAME = "default_buser_role_name";

    /**
     * 推荐经纪人的营业部
     */
    public static final String SP_KEY_DEFAULT_BROKER_SAC_ADDR = "default_sac_addr";

    public static final String SP_KEY_DEFAULT_BROKER_CONV_ID = "default_buser_conv_id";

    public static final String SP_KEY_DEFAULT_BROKER_EDU = "default_buser_education";

    public static final String SP_KEY_DEFAULT_BROKER_PHONE = "default_b_user_mobilephone";

    public static final String SP_KEY_DEFAULT_BROKER_ADDR = "default_buser_address";

    public static final String SP_KEY_DEFAULT_BROKER_BROKER_LEVEL = "default_broker_level";

    public static final String SP_KEY_DEFAULT_BROKER_JOB = "default_buser_job";

    public static final String SP_KEY_DEFAULT_BROKER_EMAIL = "default_buser_email";

    public static final String SP_KEY_DEFAULT_BROKER_DESC = "default_buser_desc";

    public static final String SP_KEY_DEFAULT_BROKER_REGION = "default_buser_region";

    public static final String SP_KEY_DEFAULT_BROKER_ROLES = "default_buser_roles";

    public static final String SP_KEY_DEFAULT_BROKER_CONTRACT_START_TIME = "default_buser_contract_start_time";

    public static final String SP_KEY_DEFAULT_BROKER_CONTRACT_END_TIME = "default_buser_contract_end_time";

    public static final String SP_KEY_DEFAULT_BROKER_AUTHORITY = "default_buser_authority";

    public static final String SP_KEY_USER_TYPE = "sp_key_user_type";

    /**
     * 公海id
     */
    public static final String CUSTOMER_DEFAULT_BROKER_ROLE = "default_broker_role";

    public static final String CUSTOMER_DEFAULT_BROKER_ROLE_CODE = "default_broker_role_code";

    /**
     * 公海部门名称
     */
    public static final String CUSTOMER_DEFAULT_BROKER_ROLE_NAME = "default_broker_role_name";

    /**
     * 公海部门省份
     */
    public static final String CUSTOMER_DEFAULT_BROKER_ROLE_PROVINCE = "default_broker_province";

    /**
     * 公海部门城市
     */
    public static final String CUSTOMER_DEFAULT_BROKER_ROLE_CITY = "default_broker_city";

    /**
     * 公海部门区域
     */
    public static final String CUSTOMER_DEFAULT_BROKER_ROLE_DISTRICT = "default_broker_district";

    /**
     * 公海部门地址
     */
    public static final String CUSTOMER_DEFAULT_BROKER_ROLE_ADDRESS = "default_broker_address";

    public static final String SP_KEY_MALL_HOST = "jiniu_mall_host";

    /**
     * 开户状态
     */
    public static final String SP_KEY_STATUS = "login_status";

    /**
     * 是否默认昵称
     */
    public static final String SP_KEY_IS_DEFAULT_NICKNAME = "is_default_nickname";

    /**
     * 和哪个人聊天
     */
    public static final String SP_KEY_BROKER_ID = "broker_id";

    public static final String KEY_IS_LOGOUT_DEVICE = "is_logout_device";
    /**
     * 是否被服务器注销掉
     */
    public static final String KEY_IS_LOGOUT_DEVICE_SERVER_TIP = "is_logout_device_server_tip";

    /**
     * 是否被融资融券行情Token注销掉
     */
    public static final String KEY_IS_MARGIN_LOGOUT_DEVICE = "is_margin_logout_device";
    /**
     * token是否过期了
     */
    public static final String KEY_IS_TOKEN_EXPIRED = "token_expired";

    public static final String KEY_HOST_IP_ADDRESS = "key_host_ip_address" ;
    public static final String KEY_HOST_IP_ADDRESS_WIFI = "key_host_ip_address_wifi" ;

    /**
     * Thresholds compared by getStockAccountDes; only the 300 and 401 bounds take part there.
     */
    public static final int OPEN_STATUS_NOT_OPEN = 201;
    public static final int OPEN_STATUS_OPENING = 300;

    public static final int OPEN_STATUS_OPEN_FINANCIAL = 390;

    public static final int OPEN_STATUS_OPENED = 401;

    public static final int IM_SCAN_RESULT = 100;

    public static final int HOME_SCAN_RESULT = 200;

    public static final String USER_TYPE_NORMAL = "1";

    public static final String USER_TYPE_AVISER = "2";

    /**
     * saveCommonBroker treats a broker id equal to this constant the same as a missing one and
     * falls back to the department fields at the top level of the response.
     */
    public static final String V_BROKER_ID = "gggggggggggggggggggggggggggggggg";

    // 打新转融券是否登录
    public static final String IS_LOGIN_CAPITAL = "is_login_capital";

    // 打新转融券是否进行初次登录页面
    public static final String IS_LOGIN_CAPITAL_FIRST = "is_login_capital_first";

    // 融资融券是否登录
    public static final String IS_LOGIN_CREDIT_FUND = "is_login_credit_fund";

    // 主站是否登录
    public static final String IS_LOGIN_MAIN = "is_login_main";

    //本地推荐券商标记
    public static final String IS_TRANSFER = "is_register_transfer";

    //自动赋值账户到登陆页面的标记
    public static final String OPEN_REDIRECT_ACCOUNT = "isTransfer";

    //标记融资融券是否需要优先本地登录:true优先本地登录  false为优先原生登录
    public static final String IS_LOAN_SHEN_OPEN = "is_loan_shen_open" ;
    public static final String IS_LOAN_HU_OPEN = "is_loan_hu_open" ;
    public static final String IS_LOAN_SHEN_OPENING = "is_loan_shen_opening" ;
    public static final String IS_LOAN_HU_OPENING = "is_loan_hu_opening" ;

    public static final String LOAN_PRODUCT_INFO = "loan_product_info";

    public static final String SP_KEY_TOKEN = "login_token";

    public static final String SP_KEY_STK_WARN_UNREAD = "sp_key_stk_warn_unread";

    public static final String SP_KEY_QRCODE = "login_qrcode";

    /**
     * IS_CAPITAL_LOGIN and IS_CREDIT_FUND_LOGIN live in Storage and feed the login checks below.
     * The similarly named IS_LOGIN_CAPITAL and IS_LOGIN_CREDIT_FUND live in SharedPreferences and
     * are not read by those checks.
     */
    public static final String IS_CAPITAL_LOGIN = "is_captial_login";
    public static final String IS_CREDIT_FUND_LOGIN = "is_creditfund_login";

    /**
     * Lazily loaded caches: getAccountInfo and getCreditInfo fill them from Storage JSON, and the
     * setters replace them. logoutCapital and logoutCreditFund set them to null, so the next read
     * parses storage again.
     */
    private static AccountInfo accountInfo;
    private static CreditInfo creditInfo;

    /**
     * Held only in memory through setMasterUser. Nothing here persists it, so it is null after a
     * process restart until set again.
     */
    private static MasterUser masterUser;

    public static final String SP_KEY_QRCODE_ID = "login_qrcode_id";

    public static final String SP_KEY_STK_WARN_CONVERSITATION_ID = "conv_stk_warn_id";

    public static final String SP_KEY_MOBILEPHONE = "login_mobilephone";

    /**
     * Still read by isSignedPrivacyPolicy, as a fallback when the stored sign info has no version.
     */
    @Deprecated
    private final static String KEY_SIGN_USERID = "sign_userId";
    private final static String KEY_SIGN_PRIVACY_VERSION = "sign_privacy_version";
    private final static String SP_KEY_PRIVACY_SIGN_INFO = "privacy_policy_sign_info";

    /**
     * 帮我开户对应一个appflag的开户App相关信息，默认为空
     */
    public static final String SP_OPEN_APP_INFO = "open_app_info";

    public static final String SP_TRADE_ITEM_REQUEST = "trade_item_request";

    /**
     * 融资融券二次登录的资金账号相关信息，融资融券的相关信息
     */
    public static final String CREDIT_FUND_FUND_ACCOUNT = "credit_fund_id";

    public static final String CREDIT_FUND_JSESSION_ID = "credit_fund_jsession_id";

    public static final String CREDIT_FUND_CUST_CODE = "credit_fund_cust_code";

    public static final String CREDIT_FUND_BRANCH_NO = "credit_fund_branch_no";

    public static final String CREDIT_FUND_RAW_PASSWORD = "credit_fund_raw_password";

    public static final String LOGIN_CAPITAL_COMMISSION = "login_capital_commission";

    public static final String CREDIT_FUND_ENCRYPT_PASSWORD = "credit_fund_encrypt_password";

    public static final String CREDIT_FUND_EXCHANGE_TYPE = "credit_fund_exchange_type";

    public static final String CREDIT_FUND_STOCK_ACCOUNT = "credit_fund_stock_account";

    /**
     * 融资融券担保比例相关限制
     */
    public static final String CREDIT_GUARANTEE_CLEARRATE = "credit_fund_guarantee_clearrate";
    public static final String CREDIT_GUARANTEE_FUND_ALARMRATE = "credit_fund_guarantee_fund_alarmrate";
    public static final String CREDIT_GUARANTEE_FUND_FORCERATE = "credit_fund_guarantee_fund_forcerate";
    public static final String CREDIT_GUARANTEE_FUND_CONTROL = "credit_fund_guarantee_fund_control";

    public static final String LOGIN_MASTER_MARK = "login_master_mark";
    public static final String SP_LEVEL2_GUIDE = "sp_level2_guide";

    public static final String SP_LEVEL2_AGREEMENT = "sp_level2_agreement";

    public static final String SP_KEY_RZRQ_TAB = "rzrq_tab";

    public static final String CAPITAL_SINGLE_FLAG = "capital_single_flag";

    public static final String LIVE_RECORD_CONTENT = "live_record_content";


    public static String getJsessionid() {
        return jsessionid;
    }

    /**
     * Updates the cached capital session id and writes it to preferences in one step. The two
     * copies stay equal only when this setter is used.
     */
    public static void setJsessionid(Context context,String json) {
        jsessionid = json;
        PreferencesUtils.putString(context,CAPITAL_LOGIN_SESSION_ID,json);

    }

    /**
     * Blanks both the cached and the stored capital session id. It passes no Context, unlike
     * logoutCapital, which passes its own.
     */
    public static void removeSessionId(){
        setJsessionid(null,"");
    }

    /**
     * Writes memory and Storage together, so getPassword and a later reload in getAccountInfo
     * agree.
     */
    public static void setPassword(String password) {
        AccountInfoUtilV2.password = password;
        Storage.kv().putStr(KEY_CAPITAL_PASSWORD, password);
    }

    /**
     * Returns the cust_code of whichever StockInfo the HashMap iterates first. With several
     * exchange entries the choice follows HashMap order, not insertion order. An empty map or an
     * empty code gives an empty string, and so does a null entry, whose NullPointerException is
     * caught.
     */
    public static String getCustId(){
        AccountInfo accountInfo = getAccountInfo();
        if (null == accountInfo){
            return "";
        }
        HashMap<String, AccountInfo.StockInfo> stockInfoMap =  accountInfo.getStockInfo();
        if (null != stockInfoMap){
            if (stockInfoMap.size() > 0){
                Iterator  iterator = stockInfoMap.keySet().iterator();
                if (null != iterator){
                    AccountInfo.StockInfo stockInfo = stockInfoMap.get(iterator.next());
                    try {
                        if (!TextUtils.isEmpty(stockInfo.cust_code)){
                            return stockInfo.cust_code;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Builds a fresh map from exchange_type to stock_account over every StockInfo, skipping empty
     * accounts; when two entries share an exchange type, the one iterated last wins. It returns
     * null, not an empty map, when no AccountInfo is cached or stored, so callers must check.
     */
    public static HashMap<String,String> getStockAccount(){
        AccountInfo accountInfo = getAccountInfo();
        if (null == accountInfo){
            return null;
        }
        HashMap<String,String> stockAccountList = new HashMap<>();
        HashMap<String, AccountInfo.StockInfo> stockInfoMap =  accountInfo.getStockInfo();
        if (null != stockInfoMap){
            if (stockInfoMap.size() > 0){
                Iterator  iterator = stockInfoMap.keySet().iterator();
                while (null != iterator && iterator.hasNext()){
                    AccountInfo.StockInfo stockInfo = stockInfoMap.get(iterator.next());
                    try {
                        if (!TextUtils.isEmpty(stockInfo.stock_account)){
                            stockAccountList.put(stockInfo.exchange_type,stockInfo.stock_account);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return stockAccountList;
    }
    public static String getTrueName(Context context){
        return PreferencesUtils.getString(context, SP_KEY_TRUENAME,"");
    }

    /**
     * A null context gives true. Otherwise only a stored value equal to "h5" in any case, such as
     * "H5", gives false; a missing value also gives true, because equalsIgnoreCase is called on
     * the non-null literal.
     */
    public static boolean isShowNativeMargin(Context context){
        if (context == null){
            return true;
        }
       String str =  PreferencesUtils.getString(context, SP_KEY_RZRQ_TAB);
       return !"h5".equalsIgnoreCase(str);
    }


    /**
     * Same first-entry rule as getCustId, applied to branch_no.
     */
    public static String getBranchNo(){
        AccountInfo accountInfo = getAccountInfo();
        if (null == accountInfo){
            return "";
        }
        HashMap<String, AccountInfo.StockInfo> stockInfoMap =  accountInfo.getStockInfo();
        if (null != stockInfoMap){
            if (stockInfoMap.size() > 0){
                Iterator  iterator = stockInfoMap.keySet().iterator();
                if (null != iterator){
                    AccountInfo.StockInfo stockInfo = stockInfoMap.get(iterator.next());
                    try {
                        if (!TextUtils.isEmpty(stockInfo.branch_no)){
                            return stockInfo.branch_no;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return "";
    }

    /**
     * On the first call, parses KEY_ACCOUNT_INTO with Gson, caches the result and loads the
     * capital password. If parsing throws, the error is only printed and the password is not
     * loaded. A null result leaves the cache empty, so each later call reads storage again.
     */
    public static AccountInfo getAccountInfo() {
        if (accountInfo == null) {
            Gson gson = new Gson();
            Type type = new TypeToken<AccountInfo>() {
            }.getType();
            try {
                AccountInfoUtilV2.accountInfo = gson.fromJson(Storage.kv().getStr(KEY_ACCOUNT_INTO), type);
                password = Storage.kv().getStr(KEY_CAPITAL_PASSWORD);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return AccountInfoUtilV2.accountInfo;
    }


    /**
     * Returns whether the stored expiry time is at or after now. If an expiry is set but has
     * passed while the SDK still reports that account type logged in, it logs the SDK out ("1" for
     * capital, "2" for credit) and posts CapitalLogoutEvent or CreditLogoutEvent. Example: an
     * expiry 1000 ms ago with a live SDK session gives a logout, an event and false, while an
     * expiry of 0 gives false with no side effects.
     */
    private static boolean isValidLogIn(int type) {
        boolean result = false ;
        long currentTimeMillis = System.currentTimeMillis();
        if (type != TYPE_CREDIT) {
            long loginCapitalTime = Storage.kv().getLong(KEY_WILL_EXPIRED_CAPITAL);
            if (loginCapitalTime != 0L && loginCapitalTime < currentTimeMillis && THSSDKManager.INSTANCE.checkLoginStatus(THSAccountType.NORMAL)) {//判断是否存在过期的账号，
                HashMap<String, String> exLoginParam = new HashMap<>();
                exLoginParam.put("type", "1");
                THSSDKManager.INSTANCE.logout(exLoginParam);
                EventBus.getDefault().post(new CapitalLogoutEvent());
            }
            result = loginCapitalTime >= currentTimeMillis;
        } else {
            long loginCreditTime = Storage.kv().getLong(KEY_WILL_EXPIRED_CREDIT);
            if (loginCreditTime != 0L && loginCreditTime < currentTimeMillis  && THSSDKManager.INSTANCE.checkLoginStatus(THSAccountType.MARGIN)) {//判断是否存在过期的账号，
                HashMap<String, String> exLoginParam = new HashMap<>();
                exLoginParam.put("type", "2");
                THSSDKManager.INSTANCE.logout(exLoginParam);
                EventBus.getDefault().post(new CreditLogoutEvent("",false,false));
            }
            result = loginCreditTime >= currentTimeMillis;
        }
        return result ;
    }

    /**
     * Replaces the cache and persists it as JSON. A null argument is stored as Gson's "null" text,
     * which getAccountInfo later parses back to null.
     */
    public static void setAccountInfo(AccountInfo accountInfo) {
        AccountInfoUtilV2.accountInfo = accountInfo;
        Gson gson = new Gson();
        String accountInfoJson = gson.toJson(accountInfo);
        Storage.kv().putStr(KEY_ACCOUNT_INTO, accountInfoJson);
    }

    /**
     * Same lazy Gson load as getAccountInfo, for KEY_CREDIT_INTO. logoutCreditFund stores an empty
     * string there, so after a logout this returns null until setCreditInfo runs.
     */
    public static CreditInfo getCreditInfo() {
        if (AccountInfoUtilV2.creditInfo == null) {
            Gson gson = new Gson();
            Type type = new TypeToken<CreditInfo>() {
            }.getType();
            try {
                AccountInfoUtilV2.creditInfo = gson.fromJson(Storage.kv().getStr(KEY_CREDIT_INTO), type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return AccountInfoUtilV2.creditInfo;
    }

    /**
     * Also records the credit fund account in preferences, empty when missing, and getCreditFundId
     * reads it. That preference write is skipped when the context or the info is null, but the
     * JSON copy in Storage is always rewritten.
     */
    public static void setCreditInfo(Context context,CreditInfo credictInfo) {
        AccountInfoUtilV2.creditInfo = credictInfo;
        if (context != null && credictInfo != null) {//保存当前的融资融券ID
            String fundIdTemp;
            if (StringUtils.isEmpty(credictInfo.creditFundAccount))
                fundIdTemp = "";
            else
                fundIdTemp = credictInfo.creditFundAccount;
            PreferencesUtils.putString(context, CREDIT_FUND_FUND_ACCOUNT, fundIdTemp);

        }
        Gson gson = new Gson();
        String creditInfoJson = gson.toJson(credictInfo);
        Storage.kv().putStr(KEY_CREDIT_INTO, creditInfoJson);
    }

    /**
     * Needs a non-null context. Commits the four limits to preferences and copies them into the
     * cached CreditInfo, creating one if none loads. The Storage JSON is not rewritten, so the
     * limits reach it only on a later setCreditInfo; getCreditGuaranteeLimits falls back to these
     * preference keys when the cached fields are empty.
     */
    public static void setCreditGuaranteeLimits(Context context, String clearrate, String fundAlarmrate, String fundForcerate, String fundControl){
        SharedPreferences spf = context.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = spf.edit();
        edit.putString(CREDIT_GUARANTEE_CLEARRATE, clearrate);
        edit.putString(CREDIT_GUARANTEE_FUND_ALARMRATE, fundAlarmrate);
        edit.putString(CREDIT_GUARANTEE_FUND_FORCERATE, fundForcerate);
        edit.putString(CREDIT_GUARANTEE_FUND_CONTROL, fundControl);
        edit.commit();

        if (getCreditInfo() == null){
            creditInfo = new CreditInfo();
        }
        creditInfo.clearrate = clearrate;
        creditInfo.fundAlarmrate = fundAlarmrate;
        creditInfo.fundForcerate = fundForcerate;
        creditInfo.fundControl = fundControl;
    }

    /**
     * When context is non-null, the list always holds four entries in this order: clear rate,
     * alarm rate, force rate, control. A null context gives an empty list. Each empty cached value
     * is filled from preferences and written back to the cache; values missing there stay "". When
     * nothing is cached it loads KEY_CREDIT_INTO through getCreditInfo, and creates an empty
     * CreditInfo only when nothing is stored there.
     */
    public static List<String> getCreditGuaranteeLimits(Context context){
        List<String> limits = new ArrayList<String>();
        if (context == null){
            return limits;
        }

        if (getCreditInfo() == null){
            creditInfo = new CreditInfo();
        }

        String clearrate;
        if (StringUtils.isEmpty(creditInfo.clearrate)) {
            clearrate = PreferencesUtils.getString(context, CREDIT_GUARANTEE_CLEARRATE, "");
            creditInfo.clearrate = clearrate;
        } else {
            clearrate = creditInfo.clearrate;
        }

        String fundAlarmrate;
        if (StringUtils.isEmpty(creditInfo.fundAlarmrate)) {
            fundAlarmrate = PreferencesUtils.getString(context, CREDIT_GUARANTEE_FUND_ALARMRATE, "");
            creditInfo.fundAlarmrate = fundAlarmrate;
        } else {
            fundAlarmrate = creditInfo.fundAlarmrate;
        }

        String fundForcerate;
        if (StringUtils.isEmpty(creditInfo.fundForcerate)) {
            fundForcerate = PreferencesUtils.getString(context, CREDIT_GUARANTEE_FUND_FORCERATE, "");
            creditInfo.fundForcerate = fundForcerate;
        } else {
            fundForcerate = creditInfo.fundForcerate;
        }

        String fundControl;
        if (StringUtils.isEmpty(creditInfo.fundControl)) {
            fundControl = PreferencesUtils.getString(context, CREDIT_GUARANTEE_FUND_CONTROL, "");
            creditInfo.fundControl = fundControl;
        } else {
            fundControl = creditInfo.fundControl;
        }

        limits.add(clearrate);
        limits.add(fundAlarmrate);
        limits.add(fundForcerate);
        limits.add(fundControl);

        return limits;
    }

    /**
     * Checks the expiry and then the Storage flag only; unlike isCapitalLogin it does not ask the
     * SDK. The context argument is ignored here, as in the other login checks.
     */
    public static boolean isHYCapitalLogin(Context context) {
        if (!isValidLogIn(TYPE_CAPITAL)){
            return false;
        }
        return Storage.kv().getBool(IS_CAPITAL_LOGIN);
    }

    /**
     * The strictest capital check: the expiry must not have passed, the Storage flag must be set
     * and the SDK must report a NORMAL login. Because isValidLogIn may log out an expired SDK
     * session, even this query can change state. The timer and the logout routines call it with a
     * null context, which works because the context is unused.
     */
    public static boolean isCapitalLogin(Context context) {
        if (!isValidLogIn(TYPE_CAPITAL)){
            return false;
        }
        return Storage.kv().getBool(IS_CAPITAL_LOGIN) && THSSDKManager.INSTANCE.checkLoginStatus(THSAccountType.NORMAL);
    }
    /**
     * Same as isCapitalLogin without the expiry test, so it never triggers isValidLogIn's logout.
     */
    public static boolean isNoCheckCapitalLogin(){
        return Storage.kv().getBool(IS_CAPITAL_LOGIN) && THSSDKManager.INSTANCE.checkLoginStatus(THSAccountType.NORMAL);
    }


    /**
     * Expiry test plus SDK status, ignoring the Storage flag.
     */
    public static boolean isTHSCapitalLogin(Context context) {
        if (!isValidLogIn(TYPE_CAPITAL)){
            return false;
        }
        return THSSDKManager.INSTANCE.checkLoginStatus(THSAccountType.NORMAL);
    }

    /**
     * Reads the SharedPreferences flag only; both master logouts set it to false.
     */
    public static boolean isMasterlLogin(Context context) {
        return PreferencesUtils.getBoolean(context, IS_LOGIN_MAIN, false);
    }

    /**
     * Adds an SDK HANGQING status check to the master flag.
     */
    public static boolean isTHSMasterlLogin(Context context) {
        return PreferencesUtils.getBoolean(context, IS_LOGIN_MAIN, false)&& THSSDKManager.INSTANCE.checkLoginStatus(THSAccountType.HANGQING);
    }

    /**
     * Credit counterpart of isHYCapitalLogin: the expiry test, then the Storage flag, with no SDK
     * query.
     */
    public static boolean isCreditFundlLogin(Context context) {
        if (!isValidLogIn(TYPE_CREDIT)){
            return false;
        }
        return Storage.kv().getBool(IS_CREDIT_FUND_LOGIN);
    }

    /**
     * SDK status only, with no expiry test and no Storage flag.
     */
    public static boolean isTHSCreditFundlLogin( ) {
        return THSSDKManager.INSTANCE.checkLoginStatus(THSAccountType.MARGIN);
    }

    /**
     * Storage flag and SDK status, without the expiry test or its logout side effect.
     */
    public static boolean isNoCheckCreditFundlLogin() {
        return Storage.kv().getBool(IS_CREDIT_FUND_LOGIN) && THSSDKManager.INSTANCE.checkLoginStatus(THSAccountType.MARGIN);
    }
    /**
     * 判断是否有新三板账户
     * return boolean
     */
    public static boolean hasXSBAccount() {
        // getStockAccount returns null when there is no AccountInfo. The resulting
        // NullPointerException is caught here and gives false.
        boolean hasXSB = false;
        try {
            HashMap<String, String> stockAccountMap = getStockAccount();
            hasXSB = stockAccountMap.containsKey("6");
        } catch (Exception e) {
            hasXSB = false;
        }
        return hasXSB;
    }

    /**
     * 判断是否有港股通账户
     * return boolean
     */
    public static boolean hasHKAccount() {
        // A "G" or "S" key in the exchange map decides the result. Each getStockAccount call
        // rebuilds the map from the cached AccountInfo.
        HashMap<String, String> stockAccountMap = getStockAccount();
        if (stockAccountMap == null){
            return false ;
        }
        boolean hasSub = false;
        try {
           if (getStockAccount().containsKey("G") || getStockAccount().containsKey("S")) {
               hasSub = true;
           }
        } catch (Exception e) {
            hasSub = false;
        }

        return hasSub;
    }

    /**
     * 判断是否有港股通权限
     * return boolean
     */
    public static boolean hasHKRights() {
        if (getAccountInfo() == null ){
            return false ;
        }
        // Returns true when the "G" entry's holder_rights contains "z" or the "S" entry's contains
        // "c". A missing entry or rights string just moves on to the next test and ends in false.
        boolean isHasRight = false ;
        try {
            AccountInfo.StockInfo stockInfo = getAccountInfo().getStockInfoByType("G") ;
            if (stockInfo != null && stockInfo.holder_rights != null &&  stockInfo.holder_rights.contains("z") ){
                return true ;
            }
            stockInfo = getAccountInfo().getStockInfoByType("S") ;
            if (stockInfo != null && stockInfo.holder_rights != null &&  stockInfo.holder_rights.contains("c") ){
                return true ;
            }
        } catch (Exception e) {
            isHasRight = false;
        }

        return isHasRight;
    }

    /**
     * 判断是否有REITS
     * @return
     */
    public static boolean checkReitsPermission() {
        if (getAccountInfo() == null ){
            return false ;
        }
        // True when either the "2" or the "0" entry has holder_rights containing "}". The two
        // methods below test the same character on one entry each.
        boolean isHasRight = false ;
        try {
            AccountInfo.StockInfo stockInfo  = getAccountInfo().getStockInfoByType("2") ;
            if (stockInfo != null && !TextUtils.isEmpty(stockInfo.holder_rights) &&  stockInfo.holder_rights.contains("}") ){
                return true ;
            }
            stockInfo  = getAccountInfo().getStockInfoByType("0") ;
            if (stockInfo != null && !TextUtils.isEmpty(stockInfo.holder_rights) &&  stockInfo.holder_rights.contains("}") ){
                return true ;
            }
        } catch (Exception e) {
            isHasRight = false;
        }

        return isHasRight;
    }

    /**
     * 判断是否有沪REITS
     * @return
     */
    public static boolean checkReitsForHuPermission() {
        if (getAccountInfo() == null ){
            return false ;
        }
        boolean isHasRight = false ;
        try {
            AccountInfo.StockInfo stockInfo  = getAccountInfo().getStockInfoByType("2") ;
            if (stockInfo != null && !TextUtils.isEmpty(stockInfo.holder_rights) &&  stockInfo.holder_rights.contains("}") ){
                return true ;
            }
        } catch (Exception e) {
            isHasRight = false;
        }

        return isHasRight;
    }

    /**
     * 判断是否有深REITS
     * @return
     */
    public static boolean checkReitsForShenPermission() {
        if (getAccountInfo() == null ){
            return false ;
        }
        boolean isHasRight = false ;
        try {
            AccountInfo.StockInfo stockInfo  = getAccountInfo().getStockInfoByType("0") ;
            if (stockInfo != null && !TextUtils.isEmpty(stockInfo.holder_rights) &&  stockInfo.holder_rights.contains("}") ){
                return true ;
            }
        } catch (Exception e) {
            isHasRight = false;
        }
        return isHasRight;
    }

    public static String getXSBSecuid() {
        String mXSBSecuidStr = "";
        // No account info, or no "6" entry, throws inside the try and yields an empty string.
        try {
            mXSBSecuidStr = getAccountInfo().getStockInfoByType("6").stock_account;
        } catch (Exception e){
            mXSBSecuidStr = "";
        }
       return mXSBSecuidStr;
    }



    /**
     * Sets the SharedPreferences flag IS_LOGIN_CREDIT_FUND. isCreditFundlLogin reads
     * IS_CREDIT_FUND_LOGIN from Storage instead, so this alone does not make that check pass.
     */
    public static void creditFundlLogin(Context context) {
        PreferencesUtils.putBoolean(context, IS_LOGIN_CREDIT_FUND, true);
    }

    /**
     * Copies a broker JSON object into the default-broker keys with one commit. optString yields
     * an empty string for absent fields, so missing data overwrites old values with empty ones.
     * "roleAddress" feeds the broker address key, and the roles array is kept as its JSON text.
     */
    public static void saveRecommendBrokerInfo(Context context, JSONObject jsonObject) {
        if (jsonObject != null) {
            SharedPreferences sp = context.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();

            editor.putString(SP_KEY_DEFAULT_BROKER_ID, jsonObject.optString("bid"));
            editor.putString(SP_KEY_DEFAULT_BROKER_NAME, jsonObject.optString("b_user_name"));
            editor.putString(SP_KEY_DEFAULT_BROKER_AVATER, jsonObject.optString("avater"));
            editor.putString(SP_KEY_DEFAULT_BROKER_SACID, jsonObject.optString("sac_id"));
            editor.putString(SP_KEY_DEFAULT_BROKER_PHONE, jsonObject.optString("mobilephone"));
            editor.putString(SP_KEY_DEFAULT_BROKER_EDU, jsonObject.optString("education"));

            editor.putString(SP_KEY_DEFAULT_BROKER_DESC, jsonObject.optString("desc"));
            editor.putString(SP_KEY_DEFAULT_BROKER_BROKER_LEVEL, jsonObject.optString("broker_level"));
            editor.putString(SP_KEY_DEFAULT_BROKER_SAC_ADDR, jsonObject.optString("sac_addr"));
            editor.putString(SP_KEY_DEFAULT_BROKER_ADDR, jsonObject.optString("roleAddress"));
            editor.putString(SP_KEY_DEFAULT_BROKER_CONV_ID, jsonObject.optString("conv_id"));
            editor.putString(SP_KEY_DEFAULT_BROKER_JOB, jsonObject.optString("job"));
            editor.putString(SP_KEY_DEFAULT_BROKER_EMAIL, jsonObject.optString("email"));
            editor.putString(SP_KEY_DEFAULT_BROKER_ROLE_NAME, jsonObject.optString("roleName"));
            editor.putString(SP_KEY_DEFAULT_BROKER_REGION, jsonObject.optString("region"));
            editor.putString(SP_KEY_DEFAULT_BROKER_CONTRACT_START_TIME, jsonObject.optString("contract_start_time"));
            editor.putString(SP_KEY_DEFAULT_BROKER_CONTRACT_END_TIME, jsonObject.optString("contract_end_time"));
            editor.putString(SP_KEY_DEFAULT_BROKER_AUTHORITY, jsonObject.optString("authority"));

            JSONArray jsonArray = jsonObject.optJSONArray("roles");
            if (jsonArray != null) {
                editor.putString(SP_KEY_DEFAULT_BROKER_ROLES, jsonArray.toString());
            } else {
                editor.putString(SP_KEY_DEFAULT_BROKER_ROLES, "");
            }
            editor.commit();
        }
    }

    /**
     * Broker-bean variant of the JSON overload. It writes the same keys except the conversation
     * id, which stays as it was. A null bean field removes its key, since SharedPreferences treats
     * a null string as a removal.
     */
    public static void saveRecommendBrokerInfo(Context context, Broker buser) {
        if (buser != null) {
            SharedPreferences sp = context.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();

            editor.putString(SP_KEY_DEFAULT_BROKER_ID, buser.id);
            editor.putString(SP_KEY_DEFAULT_BROKER_NAME, buser.name);
            editor.putString(SP_KEY_DEFAULT_BROKER_AVATER, buser.avater);
            editor.putString(SP_KEY_DEFAULT_BROKER_SACID, buser.sacid);
            editor.putString(SP_KEY_DEFAULT_BROKER_PHONE, buser.mobilephone);
            editor.putString(SP_KEY_DEFAULT_BROKER_EDU, buser.edu);

            editor.putString(SP_KEY_DEFAULT_BROKER_ADDR, buser.addr);
            editor.putString(SP_KEY_DEFAULT_BROKER_JOB, buser.job);
            editor.putString(SP_KEY_DEFAULT_BROKER_EMAIL, buser.email);
            editor.putString(SP_KEY_DEFAULT_BROKER_ROLE_NAME, buser.roleName);

            editor.putString(SP_KEY_DEFAULT_BROKER_DESC, buser.desc);
            editor.putString(SP_KEY_DEFAULT_BROKER_BROKER_LEVEL, buser.broker_level);
            editor.putString(SP_KEY_DEFAULT_BROKER_SAC_ADDR, buser.sacAddr);
            editor.putString(SP_KEY_DEFAULT_BROKER_REGION, buser.region);
            editor.putString(SP_KEY_DEFAULT_BROKER_CONTRACT_START_TIME, buser.contractStartExpire);
            editor.putString(SP_KEY_DEFAULT_BROKER_CONTRACT_END_TIME, buser.contractExpire);
            editor.putString(SP_KEY_DEFAULT_BROKER_AUTHORITY, buser.authority);

            editor.putString(SP_KEY_DEFAULT_BROKER_ROLES, buser.roles);
            editor.commit();
        }
    }


    /**
     * Empties every default-broker key and commits; saveCommonBroker calls it before storing a
     * fallback department.
     */
    public static void clearRecommendBrokerInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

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
     * Editor-sharing variant used by the master logouts. It stages the same empty values but does
     * not commit, so the caller's commit applies them; the context is unused.
     */
    public static void clearRecommendBrokerInfo(SharedPreferences.Editor editor, Context context) {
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
     * Reads the default-broker keys back into a new Broker. The conversation id is not restored,
     * and only the avatar has an explicit empty default.
     */
    public static Broker getRecommendBrokerInfo(Context context) {
        Broker buser = new Broker();
        buser.id = PreferencesUtils.getString(context, SP_KEY_DEFAULT_BROKER_ID);
        buser.name = PreferencesUtils.getString(context, SP_KEY_DEFAULT_BROKER_NAME);
        buser.avater = PreferencesUtils.getString(context, SP_KEY_DEFAULT_BROKER_AVATER, "");
        buser.mobilephone = PreferencesUtils.getString(context, SP_KEY_DEFAULT_BROKER_PHONE);
        buser.sacid = PreferencesUtils.getString(context, SP_KEY_DEFAULT_BROKER_SACID);

        buser.edu = PreferencesUtils.getString(context, SP_KEY_DEFAULT_BROKER_EDU);
        buser.addr = PreferencesUtils.getString(context, SP_KEY_DEFAULT_BROKER_ADDR);
        buser.job = PreferencesUtils.getString(context, SP_KEY_DEFAULT_BROKER_JOB);
        buser.email = PreferencesUtils.getString(context, SP_KEY_DEFAULT_BROKER_EMAIL);
        buser.roleName = PreferencesUtils.getString(context, SP_KEY_DEFAULT_BROKER_ROLE_NAME);

        buser.desc = PreferencesUtils.getString(context, SP_KEY_DEFAULT_BROKER_DESC);
        buser.roles = PreferencesUtils.getString(context, SP_KEY_DEFAULT_BROKER_ROLES);
        buser.broker_level = PreferencesUtils.getString(context, SP_KEY_DEFAULT_BROKER_BROKER_LEVEL);

        buser.sacAddr = PreferencesUtils.getString(context, SP_KEY_DEFAULT_BROKER_SAC_ADDR);
        buser.region = PreferencesUtils.getString(context, SP_KEY_DEFAULT_BROKER_REGION);
        buser.contractStartExpire = PreferencesUtils.getString(context, SP_KEY_DEFAULT_BROKER_CONTRACT_START_TIME);
        buser.contractExpire = PreferencesUtils.getString(context, SP_KEY_DEFAULT_BROKER_CONTRACT_END_TIME);
        buser.authority = PreferencesUtils.getString(context, SP_KEY_DEFAULT_BROKER_AUTHORITY);
        return buser;
    }

    /**
     * Stores the department fields of a broker JSON object under the default department keys.
     * saveCommonBroker also passes in a department object it builds itself with these same field
     * names.
     */
    public static void saveRecommendDepartment(Context context, JSONObject jsonObject) {
        if (jsonObject != null) {
            SharedPreferences sp = context.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();

            editor.putString(CUSTOMER_DEFAULT_BROKER_ROLE, jsonObject.optString("role"));
            editor.putString(CUSTOMER_DEFAULT_BROKER_ROLE_CODE, jsonObject.optString("roleCode"));
            editor.putString(CUSTOMER_DEFAULT_BROKER_ROLE_NAME, jsonObject.optString("roleName"));
            editor.putString(CUSTOMER_DEFAULT_BROKER_ROLE_PROVINCE, jsonObject.optString("roleProvince"));
            editor.putString(CUSTOMER_DEFAULT_BROKER_ROLE_CITY, jsonObject.optString("roleCity"));
            editor.putString(CUSTOMER_DEFAULT_BROKER_ROLE_DISTRICT, jsonObject.optString("roleDistrict"));
            editor.putString(CUSTOMER_DEFAULT_BROKER_ROLE_ADDRESS, jsonObject.optString("roleAddress"));
            editor.commit();
        }
    }

    /**
     * Takes the address from buser.addr rather than from a role-address field; null fields remove
     * their keys.
     */
    public static void saveRecommendDepartment(Context context, Broker buser) {
        if (buser != null) {
            SharedPreferences sp = context.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();

            editor.putString(CUSTOMER_DEFAULT_BROKER_ROLE, buser.role);
            editor.putString(CUSTOMER_DEFAULT_BROKER_ROLE_CODE, buser.roleCode);
            editor.putString(CUSTOMER_DEFAULT_BROKER_ROLE_NAME, buser.roleName);
            editor.putString(CUSTOMER_DEFAULT_BROKER_ROLE_PROVINCE, buser.roleProvince);
            editor.putString(CUSTOMER_DEFAULT_BROKER_ROLE_CITY, buser.roleCity);
            editor.putString(CUSTOMER_DEFAULT_BROKER_ROLE_DISTRICT, buser.roleDistrict);
            editor.putString(CUSTOMER_DEFAULT_BROKER_ROLE_ADDRESS, buser.addr);
            editor.commit();
        }
    }

    public static void clearRecommendDepartmentInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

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
     * Staging-only variant for a shared editor; the caller commits.
     */
    public static void clearRecommendDepartmentInfo(SharedPreferences.Editor editor, Context context) {
        editor.putString(CUSTOMER_DEFAULT_BROKER_ROLE, "");
        editor.putString(CUSTOMER_DEFAULT_BROKER_ROLE_CODE, "");
        editor.putString(CUSTOMER_DEFAULT_BROKER_ROLE_NAME, "");
        editor.putString(CUSTOMER_DEFAULT_BROKER_ROLE_PROVINCE, "");
        editor.putString(CUSTOMER_DEFAULT_BROKER_ROLE_CITY, "");
        editor.putString(CUSTOMER_DEFAULT_BROKER_ROLE_DISTRICT, "");
        editor.putString(CUSTOMER_DEFAULT_BROKER_ROLE_ADDRESS, "");
    }

    /**
     * Maps the stored province, city and district keys onto BrokerDepartment's shorter field
     * names.
     */
    public static BrokerDepartment getRecommendDepartment(Context context) {
        BrokerDepartment buser = new BrokerDepartment();
        buser.role = PreferencesUtils.getString(context, CUSTOMER_DEFAULT_BROKER_ROLE);
        buser.roleCode = PreferencesUtils.getString(context, CUSTOMER_DEFAULT_BROKER_ROLE_CODE);
        buser.roleName = PreferencesUtils.getString(context, CUSTOMER_DEFAULT_BROKER_ROLE_NAME);
        buser.province = PreferencesUtils.getString(context, CUSTOMER_DEFAULT_BROKER_ROLE_PROVINCE);
        buser.city = PreferencesUtils.getString(context, CUSTOMER_DEFAULT_BROKER_ROLE_CITY);
        buser.district = PreferencesUtils.getString(context, CUSTOMER_DEFAULT_BROKER_ROLE_DISTRICT);
        buser.address = PreferencesUtils.getString(context, CUSTOMER_DEFAULT_BROKER_ROLE_ADDRESS);
        return buser;
    }


    /**
     * Service-broker counterpart of saveRecommendBrokerInfo, writing the SP_KEY_BROKER_* keys plus
     * t_change_flag as an int, which is 0 when absent. getBroker reads these keys back and
     * logoutMaster clears them.
     */
    public static void saveBrokerInfo(Context context, JSONObject jsonObject) {
        if (jsonObject != null) {
            SharedPreferences sp = context.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();

            editor.putString(SP_KEY_BROKER_ID, jsonObject.optString("bid"));
            editor.putString(SP_KEY_BROKER_NAME, jsonObject.optString("b_user_name"));
            editor.putString(SP_KEY_BROKER_AVATER, jsonObject.optString("avater"));
            editor.putString(SP_KEY_BROKER_SACID, jsonObject.optString("sac_id"));
            editor.putString(SP_KEY_BROKER_PHONE, jsonObject.optString("mobilephone"));
            editor.putString(SP_KEY_BROKER_EDU, jsonObject.optString("education"));

            editor.putString(SP_KEY_BROKER_DESC, jsonObject.optString("desc"));
            editor.putString(SP_KEY_BROKER_BROKER_LEVEL, jsonObject.optString("broker_level"));
            editor.putString(SP_KEY_BROKER_SAC_ADDR, jsonObject.optString("sac_addr"));
            editor.putString(SP_KEY_BROKER_ADDR, jsonObject.optString("roleAddress"));
            editor.putString(SP_KEY_BROKER_CONV_ID, jsonObject.optString("conv_id"));
            editor.putString(SP_KEY_BROKER_JOB, jsonObject.optString("job"));
            editor.putString(SP_KEY_BROKER_EMAIL, jsonObject.optString("email"));
            editor.putString(SP_KEY_BROKER_ROLE_NAME, jsonObject.optString("roleName"));
            editor.putString(SP_KEY_BROKER_REGION, jsonObject.optString("region"));
            editor.putString(SP_KEY_BROKER_CONTRACT_START_TIME, jsonObject.optString("contract_start_time"));
            editor.putString(SP_KEY_BROKER_CONTRACT_END_TIME, jsonObject.optString("contract_end_time"));
            editor.putString(SP_KEY_BROKER_AUTHORITY, jsonObject.optString("authority"));
            editor.putInt(SP_KEY_BROKER_CHANGE_FLAG, jsonObject.optInt("t_change_flag"));
            JSONArray jsonArray = jsonObject.optJSONArray("roles");
            if (jsonArray != null) {
                editor.putString(SP_KEY_BROKER_ROLES, jsonArray.toString());
            } else {
                editor.putString(SP_KEY_BROKER_ROLES, "");
            }
            editor.commit();
        }
    }


    /**
     * Falls back to tab 0 when the context is null or nothing is stored.
     */
    public static int getTradeLastPageTab(Context context){
        if (context != null){
            return  PreferencesUtils.getInt(context, TRADE_LAST_PAGE_TAB,0);
        }
        return 0;
    }

    public static void setTradeLastPageTab(Context context,int lastTradePageTab){
        if (context != null){
            PreferencesUtils.putInt(context, TRADE_LAST_PAGE_TAB,lastTradePageTab);
        }
    }

    /**
     * Declared after its first use. That compiles because the methods only run once class
     * initialization has set the field.
     */
    private static String TRADE_LAST_PAGE_TAB = "trade_last_page_tab";
    public static void setUserType(Context context, String type) {
        PreferencesUtils.putString(context, AccountInfoUtilV2.SP_KEY_USER_TYPE, type);
    }

    public static String getUserType(Context context) {
        return PreferencesUtils.getString(context, AccountInfoUtilV2.SP_KEY_USER_TYPE);
    }

    /**
     * Returns the fund account written by setCreditInfo; logoutCreditFund clears it.
     */
    public static String getCreditFundId(Context context) {
        return PreferencesUtils.getString(context, CREDIT_FUND_FUND_ACCOUNT);
    }

    /**
     * Unlike getRecommendBrokerInfo, this also restores the conversation id.
     */
    public static Broker getBroker(Context context) {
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



    public static void saveBrokerDepartment(Context context, JSONObject jsonObject) {
        if (jsonObject != null) {
            SharedPreferences sp = context.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();

            editor.putString(CUSTOMER_BROKER_ROLE, jsonObject.optString("role"));
            editor.putString(CUSTOMER_BROKER_ROLE_CODE, jsonObject.optString("roleCode"));
            editor.putString(CUSTOMER_BROKER_ROLE_NAME, jsonObject.optString("roleName"));
            editor.putString(CUSTOMER_BROKER_ROLE_PROVINCE, jsonObject.optString("roleProvince"));
            editor.putString(CUSTOMER_BROKER_ROLE_CITY, jsonObject.optString("roleCity"));
            editor.putString(CUSTOMER_BROKER_ROLE_DISTRICT, jsonObject.optString("roleDistrict"));
            editor.putString(CUSTOMER_BROKER_ROLE_ADDRESS, jsonObject.optString("roleAddress"));
            editor.commit();
        }
    }

    public static BrokerDepartment getBrokerDepartment(Context context) {
        BrokerDepartment buser = new BrokerDepartment();
        buser.role = PreferencesUtils.getString(context, CUSTOMER_BROKER_ROLE);
        buser.roleCode = PreferencesUtils.getString(context, CUSTOMER_BROKER_ROLE_CODE);
        buser.roleName = PreferencesUtils.getString(context, CUSTOMER_BROKER_ROLE_NAME);
        buser.province = PreferencesUtils.getString(context, CUSTOMER_BROKER_ROLE_PROVINCE);
        buser.city = PreferencesUtils.getString(context, CUSTOMER_BROKER_ROLE_CITY);
        buser.district = PreferencesUtils.getString(context, CUSTOMER_BROKER_ROLE_DISTRICT);
        buser.address = PreferencesUtils.getString(context, CUSTOMER_BROKER_ROLE_ADDRESS);
        return buser;
    }

    /**
     * 获取开户状态的文案描述
     *
     * @param context
     * @return
     */
    public static int getStockAccountDes(Context context) {
        // Returns 0 for status 401 and above, 1 for 300 to 400 and 2 otherwise. For example, 390
        // is at least 300 and below 401, so it gives 1, while 201 gives 2.
        int openStatus = getOpenStatus(context);
        if (openStatus >= OPEN_STATUS_OPENED) {
            return 0;
        } else if (openStatus >= OPEN_STATUS_OPENING && openStatus < OPEN_STATUS_OPENED) {
            return 1;
        }
        return 2;
    }


    /**
     * Caches the phone in LOGIN_PHONE on the first read. Later calls skip preferences until a
     * master logout blanks the cache.
     */
    public static String getMobile(Context context) {
        if (TextUtils.isEmpty(LOGIN_PHONE)) {
            LOGIN_PHONE = PreferencesUtils.getString(context, SP_KEY_MOBILEPHONE, "");
        }
        return LOGIN_PHONE;

    }

    /**
     * Always rereads CAPITAL_CUST_CODE, which saveCommonParameter fills from the first funds
     * entry, and refreshes the CUSTOMER_ID cache.
     */
    public static String getCustomerId(Context context){
        CUSTOMER_ID = PreferencesUtils.getString(context, CAPITAL_CUST_CODE,"");
        return CUSTOMER_ID;
    }

    /**
     * Reads the int saved by saveCommonParameter. The master logouts remove this key by writing a
     * null string to it.
     */
    public static int getOpenStatus(Context context){
       return PreferencesUtils.getInt(context,SP_KEY_STATUS);
    }

    public static String getNickName(Context context) {
        return PreferencesUtils.getString(context, SP_KEY_NICK_NAME);
    }
    public static String getAvater(Context context) {
        return PreferencesUtils.getString(context, SP_KEY_PERSONAL_AVATER);
    }

    /**
     * Full sign-out. It stages the removal or reset of profile, broker, department, channel,
     * capital and credit keys on one editor and commits once. It then logs the SDK out with type
     * "3", posts MasterLogoutEvent and stops the idle timer. putString with null removes a key, so
     * readers see their defaults afterwards.
     */
    public static void logoutMaster(Context context) {

        SharedPreferences sp = context.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(IS_LOGIN_MAIN, false);
        editor.putBoolean(IS_LOGIN_CAPITAL, false);
        editor.putBoolean(IS_LOGIN_CAPITAL_FIRST, false);
        editor.putString(CAPITAL_CUST_CODE, null);
        editor.putString(CAPITAL_FUND_ID, null);
        editor.putString(CAPITAL_HAND_CUST_CODE, null);

        editor.putString(CREDIT_HAND_CUST_CODE,null);
        editor.putString(LOGIN_CAPITAL_COMMISSION,null);
        editor.putString(SP_KEY_TOKEN, null);
        editor.putString(SP_KEY_STK_WARN_CONVERSITATION_ID, null);
        editor.putInt(SP_KEY_STK_WARN_UNREAD, 0);
        editor.putString(SP_KEY_USER_ID, null);
        editor.putString(SP_KEY_MOBILEPHONE, null);
        // Reset in memory at once, so getMobile rereads preferences on its next call.
        LOGIN_PHONE = "";
        editor.putString(SP_KEY_TRUENAME, null);
        editor.putString(SP_KEY_SEX, null);
        editor.putString(SP_KEY_STATUS, null);
        editor.putBoolean(IS_LOAN_SHEN_OPEN, false) ;
        editor.putBoolean(IS_LOAN_HU_OPEN, false) ;
        editor.putBoolean(IS_LOAN_SHEN_OPENING, false) ;
        editor.putBoolean(IS_LOAN_HU_OPENING, false) ;
        editor.putString(SP_KEY_IM_ID, null);
        editor.putString(SP_KEY_NICK_NAME, null);
        editor.putString(SP_KEY_QRCODE, null);
        editor.putString(SP_KEY_QRCODE_ID, null);
        editor.putString(SP_KEY_PERSONAL_AVATER, null);
        editor.putInt(SP_KEY_IS_DEFAULT_NICKNAME, 0);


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


        editor.putString(CUSTOMER_BROKER_ROLE, null);
        editor.putString(CUSTOMER_BROKER_ROLE_CODE, null);
        editor.putString(CUSTOMER_BROKER_ROLE_NAME, null);
        editor.putString(CUSTOMER_BROKER_ROLE_PROVINCE, null);
        editor.putString(CUSTOMER_BROKER_ROLE_CITY, null);
        editor.putString(CUSTOMER_BROKER_ROLE_DISTRICT, null);
        editor.putString(CUSTOMER_BROKER_ROLE_ADDRESS, null);
        editor.putInt(CUSTOMER_CHANNEL_STATUS, 0);
        editor.putString(CUSTOMER_CHANNEL_ID,null);
        editor.putString(CUSTOMER_CHANNEL_TMPL_ID, null);
        // These helpers stage on the same editor, but logoutCapital and logoutCreditFund also
        // clear their Storage values and call the SDK logout immediately, before the commit below.
        // With capital already logged out, isCapitalLogin inside logoutCreditFund returns false
        // and the timer is cancelled there too.
        clearRecommendDepartmentInfo(editor, context);
        clearRecommendBrokerInfo(editor, context);
        logoutCapital(editor, context);
        logoutCreditFund(editor, context, true);
        // Overrides the null staged by logoutCreditFund just above. The last write on an editor
        // wins, so the fund account ends as an empty string rather than being removed.
        editor.putString(CREDIT_FUND_FUND_ACCOUNT, "");
        editor.putString(SP_KEY_BROKER_DESC, null);
        editor.putString(SP_KEY_BROKER_BROKER_LEVEL, null);
        editor.putString(SP_KEY_BROKER_SAC_ADDR, null);
        editor.putString(SP_KEY_BROKER_CONV_ID, null);
        editor.putString(SP_KEY_BROKER_REGION, null);
        editor.putString(SP_KEY_BROKER_CONTRACT_START_TIME, null);
        editor.putString(SP_KEY_BROKER_CONTRACT_END_TIME, null);
        editor.putString(SP_KEY_BROKER_AUTHORITY, null);
        // Removed rather than reset, so getBrokerChangeFlag returns its -1 default afterwards.
        editor.remove(SP_KEY_BROKER_CHANGE_FLAG);


        editor.putString(LIVE_RECORD_CONTENT, "");
        editor.putBoolean("sp_key_con_inited", false);
        editor.putString("", "");
        editor.commit();
        // In total the SDK receives three logout calls: "1" from logoutCapital, "2" from
        // logoutCreditFund and "3" here.
        HashMap<String, String> exLoginParam = new HashMap<>();
        exLoginParam.put("type", "3");
        THSSDKManager.INSTANCE.logout(exLoginParam);
        EventBus.getDefault().post(new MasterLogoutEvent());
        cancelTimer();
    }

    /**
     * Clears the same keys as logoutMaster. The only difference is the final SDK logout, which
     * uses type "1" instead of "3", so the SDK receives "1" twice and "2" once.
     */
    public static void logoutMasterWithOutHQ(Context context) {

        SharedPreferences sp = context.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(IS_LOGIN_MAIN, false);
        editor.putBoolean(IS_LOGIN_CAPITAL, false);
        editor.putBoolean(IS_LOGIN_CAPITAL_FIRST, false);
        editor.putString(CAPITAL_CUST_CODE, null);
        editor.putString(CAPITAL_FUND_ID, null);
        editor.putString(CAPITAL_HAND_CUST_CODE, null);

        editor.putString(CREDIT_HAND_CUST_CODE,null);
        editor.putString(LOGIN_CAPITAL_COMMISSION,null);
        editor.putString(SP_KEY_TOKEN, null);
        editor.putString(SP_KEY_STK_WARN_CONVERSITATION_ID, null);
        editor.putInt(SP_KEY_STK_WARN_UNREAD, 0);
        editor.putString(SP_KEY_USER_ID, null);
        editor.putString(SP_KEY_MOBILEPHONE, null);
        LOGIN_PHONE = "";
        editor.putString(SP_KEY_TRUENAME, null);
        editor.putString(SP_KEY_SEX, null);
        editor.putString(SP_KEY_STATUS, null);
        editor.putBoolean(IS_LOAN_SHEN_OPEN, false) ;
        editor.putBoolean(IS_LOAN_HU_OPEN, false) ;
        editor.putBoolean(IS_LOAN_SHEN_OPENING, false) ;
        editor.putBoolean(IS_LOAN_HU_OPENING, false) ;
        editor.putString(SP_KEY_IM_ID, null);
        editor.putString(SP_KEY_NICK_NAME, null);
        editor.putString(SP_KEY_QRCODE, null);
        editor.putString(SP_KEY_QRCODE_ID, null);
        editor.putString(SP_KEY_PERSONAL_AVATER, null);
        editor.putInt(SP_KEY_IS_DEFAULT_NICKNAME, 0);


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


        editor.putString(CUSTOMER_BROKER_ROLE, null);
        editor.putString(CUSTOMER_BROKER_ROLE_CODE, null);
        editor.putString(CUSTOMER_BROKER_ROLE_NAME, null);
        editor.putString(CUSTOMER_BROKER_ROLE_PROVINCE, null);
        editor.putString(CUSTOMER_BROKER_ROLE_CITY, null);
        editor.putString(CUSTOMER_BROKER_ROLE_DISTRICT, null);
        editor.putString(CUSTOMER_BROKER_ROLE_ADDRESS, null);
        editor.putInt(CUSTOMER_CHANNEL_STATUS, 0);
        editor.putString(CUSTOMER_CHANNEL_ID,null);
        editor.putString(CUSTOMER_CHANNEL_TMPL_ID, null);
        clearRecommendDepartmentInfo(editor, context);
        clearRecommendBrokerInfo(editor, context);
        logoutCapital(editor, context);
        logoutCreditFund(editor, context, true);
        editor.putString(CREDIT_FUND_FUND_ACCOUNT, "");
        editor.putString(SP_KEY_BROKER_DESC, null);
        editor.putString(SP_KEY_BROKER_BROKER_LEVEL, null);
        editor.putString(SP_KEY_BROKER_SAC_ADDR, null);
        editor.putString(SP_KEY_BROKER_CONV_ID, null);
        editor.putString(SP_KEY_BROKER_REGION, null);
        editor.putString(SP_KEY_BROKER_CONTRACT_START_TIME, null);
        editor.putString(SP_KEY_BROKER_CONTRACT_END_TIME, null);
        editor.putString(SP_KEY_BROKER_AUTHORITY, null);
        editor.remove(SP_KEY_BROKER_CHANGE_FLAG);


        editor.putString(LIVE_RECORD_CONTENT, "");
        editor.putBoolean("sp_key_con_inited", false);
        editor.putString("", "");
        editor.commit();
        HashMap<String, String> exLoginParam = new HashMap<>();
        exLoginParam.put("type", "1");
        THSSDKManager.INSTANCE.logout(exLoginParam);
        EventBus.getDefault().post(new MasterLogoutEvent());
        cancelTimer();
    }

    /**
     * Idle-timeout state shared between the task thread of startLogoutCheck and the callers.
     * lastTime and marginLastTime are the last activity times, and the two UpdateTokenTime fields
     * are the last token refreshes, all in epoch milliseconds.
     */
    private static Timer timer;
    private static long lastTime;
    private static long lastUpdateTokenTime;
    private static long marginLastUpdateTokenTime;
    private static MarginTokenExpiredListener marginTokenExpiredListener;
    /**
     * One minute in milliseconds. The logout-time settings are stored in minutes and multiplied by
     * this value.
     */
    public static final int UNIT_MINUTE = 60 * 1000;
    /**
     * Cached products written by the logout-time getters and setters, -1 until first computed. The
     * timer always recomputes through the getters instead of reading these.
     */
    private static long logoutTime = -1;
    /**
     * 25 minutes, or 1,500,000 ms: the minimum gap between two token-refresh callbacks for each
     * account.
     */
    private static long UPDATE_TOKEN_TIME = 1000 * 60 * 25; //每25分钟更新一次

    private static CapitalTokenExpiredListener capitalTokenExpiredListener;
    private static long marginLastTime;
    private static long marginLogoutTime = -1;
    /**
     * Default of 180 minutes when no setting is stored, which is 180 × 60,000 = 10,800,000 ms of
     * inactivity.
     */
    private static final String MARGIN_LOGOUT_DEFAULT_TIME = "180";
    private static final String CAPITAL_LOGOUT_DEFAULT_TIME = "180";

    /**
     * Removes every WebView cookie and flushes the store; the context is unused. Passing null as
     * the callback means completion is not awaited.
     */
    public static void clearCookies(Context context) {
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }

    /**
     * Sets one cookie for the url through CookieManager and flushes so it persists.
     */
    public static void setCookie(Context context, String url, String cookie) {
        CookieManager.getInstance().setCookie(url, cookie);
        CookieManager.getInstance().flush();
    }

    /**
     * Stops the polling task and zeroes both activity times. A later startLogoutCheck refreshes
     * them only for accounts still logged in.
     */
    private static void cancelTimer() {
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        lastTime = 0;
        marginLastTime = 0;
    }

    /**
     * Committing wrapper. includeFundID decides whether the stored credit fund account is also
     * removed.
     */
    public static void logoutCreditFund(Context context, boolean includeFundID) {
        SharedPreferences sp = context.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        logoutCreditFund(editor, context, includeFundID);

        editor.commit();

    }

    /**
     * Clears credit state in three places. The cached CreditInfo and the margin session id go at
     * once; the SharedPreferences keys go only when the caller commits the editor. Storage values
     * and the SDK session (type "2") are cleared immediately, with the Storage login flag cleared
     * last, after the SDK logout.
     */
    public static void logoutCreditFund(SharedPreferences.Editor editor, Context context, boolean includeFundID) {
        creditInfo = null;
        editor.putBoolean(IS_LOGIN_CREDIT_FUND, false);
        editor.putString(CREDIT_FUND_JSESSION_ID, null);
        editor.putString(MARGIN_LOGIN_SESSION_ID, "");
        marginJessionId = "";
        if (includeFundID) {
            editor.putString(CREDIT_FUND_FUND_ACCOUNT, null);
        }
        editor.putString(CREDIT_FUND_CUST_CODE, null);
        editor.putString(CREDIT_FUND_BRANCH_NO, null);
        editor.putString(CREDIT_FUND_RAW_PASSWORD, null);
        editor.putString(CREDIT_FUND_ENCRYPT_PASSWORD, null);

        editor.putString(CREDIT_FUND_EXCHANGE_TYPE, null);
        editor.putString(CREDIT_FUND_STOCK_ACCOUNT, null);


        // Keeps the shared timer running while capital is still logged in, because one Timer polls
        // both accounts. isCapitalLogin may itself log out an expired capital SDK session.
        if (!isCapitalLogin(null)) {
            cancelTimer();
        }
        // A zero expiry makes isValidLogIn(TYPE_CREDIT) false from now on, even before the editor
        // is committed.
        Storage.kv().putLong(KEY_WILL_EXPIRED_CREDIT, 0);
        Storage.kv().putStr(KEY_CREDIT_INTO,"");
        Storage.kv().putStr("margin_trade_id", "");
        Storage.kv().putStr("margin_trade_password", "");
        Storage.kv().putStr("margin_trade_jsession_id","");
        HashMap<String, String> exLoginParam = new HashMap<>();
        exLoginParam.put("type", "2");
        THSSDKManager.INSTANCE.logout(exLoginParam);
        Storage.kv().putBool(IS_CREDIT_FUND_LOGIN, false);
    }


    /**
     * Committing wrapper around the editor overload.
     */
    public static void logoutCapital(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        logoutCapital(editor, context);
        editor.commit();
    }

    /**
     * Clears capital state. The session id is blanked through setJsessionid, which writes its
     * preference on its own path, and the cached AccountInfo is dropped. Login-detail keys are
     * staged on the editor, WebView cookies are wiped, and Storage values, the password and the
     * SDK session (type "1") are cleared immediately.
     */
    public static void logoutCapital(SharedPreferences.Editor editor, Context context) {
        setJsessionid(context,"" );
        accountInfo = null;
        editor.putBoolean(IS_LOGIN_CAPITAL, false);
        editor.putBoolean(IS_LOGIN_CAPITAL_FIRST, false);
        editor.putString(LOGIN_CAPITAL_PASSWORD, "");
        editor.putString("test_pwd_temp", "");
        editor.putInt(CAPITAL_SINGLE_FLAG, 0);
        editor.putString(SP_KEY_LOGIN_DATE, null);
        editor.putString(SP_KEY_LOGIN_TIME, null);
        editor.putString(SP_KEY_LOGIN_IP, null);
        clearCookies(context);

        // Mirror of the check in logoutCreditFund: the timer keeps running while the credit
        // account is logged in.
        if (!isCreditFundlLogin(null)) {
            cancelTimer();
        }
        // A zero expiry makes every expiry-checked capital test false. The Storage flag cleared at
        // the end is what isNoCheckCapitalLogin reads, since that check skips the expiry.
        Storage.kv().putLong(KEY_WILL_EXPIRED_CAPITAL, 0);
        Storage.kv().putStr(KEY_ACCOUNT_INTO, "");
        setPassword("");
        Storage.kv().putStr(KEY_HOST_IP_ADDRESS, "");
        Storage.kv().putStr(KEY_HOST_IP_ADDRESS_WIFI, "");
        HashMap<String, String> exLoginParam = new HashMap<>();
        exLoginParam.put("type", "1");
        THSSDKManager.INSTANCE.logout(exLoginParam);
        Storage.kv().putBool(IS_CAPITAL_LOGIN, false);
    }


    /**
     * Stores the fund ids as given, without Base64 decoding.
     */
    public static void saveCommonParameter(Context context, JSONObject jsonObject) {
        saveCommonParameter(context, jsonObject, false);
    }

    /**
     * Needs a non-null jsonObject; a null context returns without writing. Only the first element
     * of "funds" supplies the capital cust code and fund id. The channel ids are written only when
     * is_channel is 1, so other values leave earlier ids in place while the channel status takes
     * the new value.
     */
    public static void saveCommonParameter(Context context, JSONObject jsonObject, boolean decode) {

        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(SP_KEY_STATUS, jsonObject.optInt("status"));

        JSONArray fundsArray = jsonObject.optJSONArray("funds");
        if (fundsArray != null && fundsArray.length() > 0) {

            JSONObject fundsObject = fundsArray.optJSONObject(0);

            if (fundsObject != null) {

                String cust_code = fundsObject.optString("cust_id");
                String fund_id = fundsObject.optString("fund_id");

                if (decode){

                    // On Android, optString returns the text "null" for a JSON null. That text is
                    // therefore skipped together with empty values and stored undecoded.
                    if (!TextUtils.isEmpty(cust_code) && !"null".equals(cust_code)){
                        // decodeNoWrap returns an empty string when the input is not valid Base64,
                        // so a bad value is stored as empty.
                        cust_code = decodeNoWrap(cust_code);
                    }

                    if (!TextUtils.isEmpty(fund_id) && !"null".equals(fund_id)){
                        fund_id = decodeNoWrap(fund_id);
                    }
                }

                editor.putString(AccountInfoUtilV2.CAPITAL_CUST_CODE,cust_code);
                editor.putString(AccountInfoUtilV2.CAPITAL_FUND_ID, fund_id);
            }

        }

        editor.putInt(SP_KEY_IS_DEFAULT_NICKNAME, jsonObject.optInt("is_default_nickname"));


        int isChannel = jsonObject.optInt("is_channel");
        editor.putInt(CUSTOMER_CHANNEL_STATUS, isChannel);
        if (isChannel == 1){
            JSONObject servicePerson = jsonObject.optJSONObject("service_person");
            if (servicePerson != null){
                editor.putString(CUSTOMER_CHANNEL_ID, servicePerson.optString("channel_id"));
                editor.putString(CUSTOMER_CHANNEL_TMPL_ID, servicePerson.optString("comm_tmpl_id"));
            }
        }

        editor.commit();
    }
    /**
     * Updates only the open status and the default-nickname flag, leaving cust code, fund id and
     * channel data untouched.
     */
    public static void saveCommonParameterNoCustId(Context context, JSONObject jsonObject) {

        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(SP_KEY_STATUS, jsonObject.optInt("status"));
        editor.putInt(SP_KEY_IS_DEFAULT_NICKNAME, jsonObject.optInt("is_default_nickname"));
        editor.commit();
    }


    /**
     * isRecommond chooses between the broker keys and the recommend keys. With a "buser" object
     * whose bid is neither empty nor V_BROKER_ID, only that broker and its department are saved.
     * Otherwise a department is assembled from top-level fields and, on the recommend path, the
     * default broker info is cleared first. So on that path a buser carrying V_BROKER_ID is saved
     * and then cleared.
     */
    public static void saveCommonBroker(Context context, JSONObject jsonObject, boolean isRecommond) {
        JSONObject brokerObject = jsonObject.optJSONObject("buser");
        String bid = "";

        if (brokerObject != null) {
            bid = brokerObject.optString("bid");
            if (isRecommond) {
                AccountInfoUtilV2.saveRecommendBrokerInfo(context, brokerObject);
                AccountInfoUtilV2.saveRecommendDepartment(context, brokerObject);
            } else {
                AccountInfoUtilV2.saveBrokerInfo(context, brokerObject);
                AccountInfoUtilV2.saveBrokerDepartment(context, brokerObject);
            }
        }

        //如果没有经纪人取部门
        if (StringUtils.isEmpty(bid) || V_BROKER_ID.equals(bid)) {
            try {
                // Renames the top-level province, city, district and addr into the role* names
                // that saveRecommendDepartment and saveBrokerDepartment read. JSONObject.put
                // declares JSONException, hence the catch.
                JSONObject dpartment = new JSONObject();
                dpartment.put("role", jsonObject.optString("role"));
                dpartment.put("roleCode", jsonObject.optString("roleCode"));
                dpartment.put("roleName", jsonObject.optString("roleName"));
                dpartment.put("roleProvince", jsonObject.optString("province"));
                dpartment.put("roleCity", jsonObject.optString("city"));
                dpartment.put("roleDistrict", jsonObject.optString("district"));
                dpartment.put("roleAddress", jsonObject.optString("addr"));
                if (isRecommond) {
                    AccountInfoUtilV2.clearRecommendBrokerInfo(context);
                    AccountInfoUtilV2.saveRecommendDepartment(context, dpartment);
                } else {
                    AccountInfoUtilV2.saveBrokerDepartment(context, dpartment);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Builds a Broker from a broker JSON object without touching preferences. Here email comes
     * from "mail", while the save methods read "email".
     */
    public static Broker getCustomerBean(final JSONObject jsonObject) {
        Broker seller = new Broker();
        seller.id = jsonObject.optString("bid");
        seller.name = jsonObject.optString("b_user_name");
        seller.avater = jsonObject.optString("avater");
        seller.mobilephone = jsonObject.optString("mobilephone");
        seller.sacid = jsonObject.optString("sac_id");
        seller.conversaionId = jsonObject.optString("conv_id");
        seller.desc = jsonObject.optString("desc");
        try {
            // optString yields an empty string for a missing brokerage, which parseDouble rejects.
            // For example, "0.3" becomes 0.3, while "" or "abc" leaves commission at its initial
            // value.
            seller.commission = Double.parseDouble(jsonObject.optString("brokerage"));
        } catch (NumberFormatException ne) {
            // 佣金无法解析时保留默认值
        }
        seller.sacAddr = jsonObject.optString("sac_addr");
        seller.roleName = jsonObject.optString("roleName");
        seller.role = jsonObject.optString("role");
        seller.roleDistrict = jsonObject.optString("roleDistrict");
        seller.roleCity = jsonObject.optString("roleCity");
        seller.roleProvince = jsonObject.optString("roleProvince");
        seller.roleCode = jsonObject.optString("roleCode");
        seller.addr = jsonObject.optString("roleAddress");
        seller.email = jsonObject.optString("mail");
        seller.broker_level = jsonObject.optString("broker_level");
        String isContacted = jsonObject.optString("isContacted");
        // Only "1" or "true" sets the flag to 1; other values leave the Broker's initial value.
        if (isContacted != null && ("1".equals(isContacted) || "true".equals(isContacted))) {
            seller.isContacted = 1;
        }

        String isRecommand = jsonObject.optString("isRecommand");
        if (isRecommand != null && ("1".equals(isRecommand) || "true".equals(isRecommand))) {
            seller.isRecommand = 1;
        }
        seller.region = jsonObject.optString("region");
        seller.contractStartExpire = jsonObject.optString("contract_start_time");
        seller.contractExpire = jsonObject.optString("contract_end_time");
        seller.authority = jsonObject.optString("authority");
        return seller;
    }

    /**
     * Treats the policy as signed when the stored JSON has a non-empty privacy version or, failing
     * that, a non-empty legacy user id. Missing or malformed info gives false, and a parse error
     * is only printed.
     */
    public static boolean isSignedPrivacyPolicy(final Context context) {
        boolean isSigned = false;
        String info = PreferencesUtils.getString(context, SP_KEY_PRIVACY_SIGN_INFO, "");
        try {
            if (TextUtils.isEmpty(info)) {
                isSigned = false;
            } else {
                JSONObject jsonObject = new JSONObject(info);
                if (!TextUtils.isEmpty(jsonObject.optString(KEY_SIGN_PRIVACY_VERSION))) {
                    isSigned = true;
                } else if (!TextUtils.isEmpty(jsonObject.optString(KEY_SIGN_USERID))) {
                    isSigned = true;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return isSigned;
    }

    /**
     * Returns the string "-1" when no user id is stored. The no-argument overload reads the same
     * key through PreferencesUtils's context-free accessor.
     */
    public static String getCuserId(final Context context) {
        return PreferencesUtils.getString(context, SP_KEY_USER_ID,"-1");
    }
    public static String getCuserId() {
        return PreferencesUtils.getString(SP_KEY_USER_ID,"-1");
    }

    public static String getMyChatId(Context context) {
        return PreferencesUtils.getString(context, SP_KEY_IM_ID, null);
    }

    /**
     * A null chatId, or no stored chat id, gives false.
     */
    public static boolean isMyself(Context context, String chatId) {
        String myChatId = getMyChatId(context);
        return chatId != null && chatId.equals(myChatId);
    }

    /**
     * Starts or restarts the single idle-timeout poller. Both token-refresh clocks restart now,
     * and the activity times refresh for logged-in accounts, before any old Timer is cancelled and
     * replaced. The task first runs after 10 s and then every 10 s on the Timer's background
     * thread, so listener callbacks arrive off the main thread.
     */
    public static void startLogoutCheck(final Context context) {
        marginLastUpdateTokenTime = lastUpdateTokenTime = System.currentTimeMillis();
        refrashLastTime();
        if (null != timer) {
            timer.cancel();
        }
        // The task keeps its own Timer in currentTimer and cancels only that one, so a task from a
        // replaced timer cannot cancel the newer timer held in the static field.
        final Timer currentTimer = new Timer();
        timer = currentTimer;
        currentTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                long timenow = System.currentTimeMillis();
                if (isCapitalLogin(context)) {
                    Log.d("timer_test", "thread id = " + Thread.currentThread().getId() + "time pass ms= " + (timenow - lastTime) + "====== s=" + (timenow - lastTime) / 1000);
                    // Idle time is measured from lastTime, which refrashLastTime sets. With the
                    // 180-minute default, 10,800,001 ms since the last refresh exceeds 10,800,000
                    // and fires onCapitalTokenExpired. lastTime is not reset here, so while
                    // capital stays logged in the callback repeats on every tick.
                    if (timenow - lastTime > getCongfigLogoutTime(context)) {
                        if (capitalTokenExpiredListener != null) {
                            capitalTokenExpiredListener.onCapitalTokenExpired();
                            Log.d("timer_test", "=============onCapitalTokenExpired");
                        }
                        // Stops polling only when no credit session needs the timer; otherwise the
                        // margin branch below keeps running on it.
                        if (!isCreditFundlLogin(context)) {
                            currentTimer.cancel();
                            Log.d("timer_test_timer_cancel", "============= !isCreditFundlLogin(context)");
                        }

                    } else {
                        // Token refresh happens only while the session has not expired, at most
                        // once every 25 minutes. The refresh clock advances only when a listener
                        // received the call, so without a listener each later tick retries.
                        if (timenow - lastUpdateTokenTime > UPDATE_TOKEN_TIME) {
                            if (capitalTokenExpiredListener != null) {
                                capitalTokenExpiredListener.updateToken();
                                lastUpdateTokenTime = timenow;
                                Log.d("timer_test", "=============updateToken");
                            }
                        }
                    }
                }
                // The margin branch mirrors the capital one, using marginLastTime, the margin
                // timeout and the margin listener. Both branches can fire in the same tick.
                if (isCreditFundlLogin(context)) {
                    Log.d("timer_test_margin", "thread id = " + Thread.currentThread().getId() + "time pass ms= " + (timenow - marginLastTime) + "====== s=" + (timenow - marginLastTime) / 1000);
                    if (timenow - marginLastTime > getMarginCongfigLogoutTime(context)) {
                        if (marginTokenExpiredListener != null) {
                            marginTokenExpiredListener.onMarginTokenExpired();
                            Log.d("timer_test", "=============onMarginTokenExpired");
                        }
                        if (!isCapitalLogin(context)) {
                            currentTimer.cancel();
                            Log.d("timer_test_timer_cancel", "============= !isCapitalLogin(context)");
                        }
                    } else {
                        if (timenow - marginLastUpdateTokenTime > UPDATE_TOKEN_TIME) {
                            if (marginTokenExpiredListener != null) {
                                marginTokenExpiredListener.updateMarginToken();
                                marginLastUpdateTokenTime = timenow;
                                Log.d("timer_test", "=============updateMarginToken");
                            }
                        }
                    }
                }
            }
        }, 10000, 10000);
    }

    /**
     * Each account's activity clock moves only if that account passes the expiry-checked login
     * test, which may also log out an expired SDK session. cancelTimer leaves both clocks at 0, so
     * an account whose clock was never refreshed counts as idle since 1970 at the next tick.
     */
    public static void refrashLastTime() {
        long timenow = System.currentTimeMillis();
        if (isCapitalLogin(null))
            lastTime = timenow;
        if (isCreditFundlLogin(null))
            marginLastTime = timenow;
    }

    /**
     * Needs a non-null context. Reads the timeout in minutes as text, defaulting to "180", and
     * returns milliseconds; a non-numeric value throws NumberFormatException. For example, "30"
     * gives 30 × 60,000 = 1,800,000 ms.
     */
    public static long getCongfigLogoutTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
        String time = sp.getString("capital_default_logout_time", CAPITAL_LOGOUT_DEFAULT_TIME);
        logoutTime = Integer.parseInt(time) * UNIT_MINUTE;
        return logoutTime;
    }

    /**
     * Margin counterpart, with the same default and parsing rules.
     */
    public static long getMarginCongfigLogoutTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
        String time = sp.getString("margin_default_logout_time", MARGIN_LOGOUT_DEFAULT_TIME);
        marginLogoutTime = Integer.parseInt(time) * UNIT_MINUTE;
        return marginLogoutTime;
    }

    /**
     * The minutes text is committed before it is parsed. A non-numeric value is therefore stored,
     * and the parse here and every later getCongfigLogoutTime throw.
     */
    public static void setCongfigLogoutTime(Context context, String minute) {
        SharedPreferences sp = context.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("capital_default_logout_time", minute);
        editor.commit();
        logoutTime = Integer.parseInt(minute) * UNIT_MINUTE;
    }

    /**
     * Same as setCongfigLogoutTime, for the margin timeout key.
     */
    public static void setMarginCongfigLogoutTime(Context context, String minute) {
        SharedPreferences sp = context.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("margin_default_logout_time", minute);
        editor.commit();
        marginLogoutTime = Integer.parseInt(minute) * UNIT_MINUTE;
    }

    /**
     * -1 means no flag is stored, as after a master logout removes the key; saveBrokerInfo writes
     * 0 when the response lacks t_change_flag.
     */
    public static int getBrokerChangeFlag(final Context context) {
        return PreferencesUtils.getInt(context, SP_KEY_BROKER_CHANGE_FLAG, -1);
    }

    /**
     * Decodes Base64 with NO_WRAP and builds the text with the platform default charset. Any
     * decoding error is swallowed and an empty string returned.
     */
    private static String decodeNoWrap(String source){
        String result = "";
        try {
            result = new String(Base64.decode(source,Base64.NO_WRAP));
        } catch (Exception e) {
        }
        return result;
    }

    public static String getMarginJessionId() {
        return marginJessionId;
    }

    public static MasterUser getMasterUser() {
        return masterUser;
    }

    public static String getPassword() {
        return password == null ? "" : password;
    }

    /**
     * Always false; no stock-account lookup stands behind it.
     */
    public static boolean hasBjsAccount() {
        return false;
    }

    /**
     * Holds a single listener: a later call replaces it, and null stops the capital callbacks
     * while the timer keeps polling.
     */
    public static void setCapitalTokenExpiredListener(CapitalTokenExpiredListener capitalTokenExpiredListener) {
        AccountInfoUtilV2.capitalTokenExpiredListener = capitalTokenExpiredListener;
    }

    /**
     * Sets only the in-memory margin session id; neither the context nor preferences are used.
     */
    public static void setMarginJsessionid(Context context, String json) {
        marginJessionId = json;
    }

    public static void setMarginTokenExpiredListener(MarginTokenExpiredListener marginTokenExpiredListener) {
        AccountInfoUtilV2.marginTokenExpiredListener = marginTokenExpiredListener;
    }

    public static void setMasterUser(MasterUser masterUser) {
        AccountInfoUtilV2.masterUser = masterUser;
    }

    /**
     * Both methods are called from the Timer thread of startLogoutCheck. onCapitalTokenExpired
     * runs on every tick once the capital idle timeout has passed, and updateToken at most every
     * 25 minutes before that.
     */
    public interface CapitalTokenExpiredListener {
        void onCapitalTokenExpired();

        void updateToken();
    }

    /**
     * Margin counterpart of CapitalTokenExpiredListener, with the same threading and timing.
     */
    public interface MarginTokenExpiredListener {
        void onMarginTokenExpired();

        void updateMarginToken();
    }

}
