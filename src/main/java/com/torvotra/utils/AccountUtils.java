/*
 * Opens the right login screen, sends the user on to the page they were heading for after a phone
 * (master) or fund (capital) login, saves login responses, and ends sessions on logout. Login
 * screens are opened through loginJumpPage, loginMaster, loginCapital or the loginCredit variants,
 * which copy the caller's intent extras so getToPage and isTokenExpired can read them back later.
 * After a login succeeds, savePhoneLoginData or saveCustResult write the response into the
 * PreferencesUtils.PREFERENCE_NAME preferences file and into AccountInfoUtil.
 * masterLoginSuccessJumpPage or capitalLoginSuccessJumpPage then route by page name, passing
 * unknown names to toJumpPage. Tab changes and login or logout sync are announced as EventBus
 * posts rather than direct calls.
 */
package com.torvotra.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.avoscloud.leanchatlib.event.ChangeTabEvent;
import com.avoscloud.leanchatlib.event.LoginHomeEvent;
import com.avoscloud.leanchatlib.event.LogoutIMEvent;
import com.avoscloud.leanchatlib.event.OptionalLoginSyncEvent;
import com.avoscloud.leanchatlib.event.OptionalLogoutSyncEvent;
import com.obdatro.business.opening.ui.OpeningMainActivity;
import com.obdatro.common.R;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.basics.network.http.Base64Util;
import com.obdatro.imaster.beans.account.AccountInfo;
import com.obdatro.imaster.bjtrade.BjTradeFragment;
import com.obdatro.imaster.business.switch_interface.ISwitch;
import com.obdatro.imaster.business.switch_interface.type.SwitchType;
import com.obdatro.imaster.event.StartBrotherEvent;
import com.obdatro.imaster.im.ImHelper;
import com.obdatro.imaster.market.SecuritiesMarketInfoActivity;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.portfolio.PortfolioDetailActivity;
import com.obdatro.imaster.push.Push2BrokerHelper;
import com.obdatro.imaster.strade.STradeFragment;
import com.obdatro.imaster.trade.TradeActivity;
import com.obdatro.imaster.trade.TradeFragment;
import com.obdatro.imaster.trade.manage.TradeManageActivity;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.broker.BrokerDetailActivity;
import com.torvotra.ui.broker.CommissionHistoryActivity;
import com.torvotra.ui.broker.ComplaintBrokerActivity;
import com.torvotra.ui.commission.MessageListActivity;
import com.torvotra.ui.mine.CaptchaLoginActivity;
import com.torvotra.ui.mine.LoginCapitalActivity;
import com.torvotra.ui.mine.LoginMarginTradeActivity;
import com.torvotra.ui.mine.LoginOldMarginTradeActivity;
import com.torvotra.ui.mine.StockAccountDetailActivity;
import com.jalvirex.android.app_engine.ui.OpenWebActivity;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainTabActivity;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.bean.OptionalBean;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import me.yokeyword.fragmentation.SupportFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountUtils {
    public final static int REQ_CODE_LOGIN = 1;
    public final static int RES_CODE_LOGOUT = 5;
    public final static int REQ_CODE_LOGOUT = 4;

    /**
     * 中介端登录或开户后跳转哪个页面
     *
     * @param isOpenAccount 是否开户
     */
    public static void masterLoginSuccessJumpPage(Activity activity, String pageName, boolean isOpenAccount, Bundle pageParams) {
        // When an account is being opened, pageName and pageParams are ignored. The opening flow
        // is shown only if no capital customer code is stored yet; otherwise nothing is launched.
        if (isOpenAccount) {
            String capital_Cust_Code = PreferencesUtils.getString(QuotationApplication.getApp().getContext(), "capital_cust_code");
            // Negated isNotEmpty, so this is true when the stored code is empty.
            if (!StringUtils.isNotEmpty(capital_Cust_Code)) {//刚开户无资金账号，则弹框
                goOpenSuccess(activity);
            }
        } else {
            // An empty or null pageName means no page was intercepted, so a plain login leads
            // nowhere.
            if (!TextUtils.isEmpty(pageName)) {
                // Pages matched here are started without any parameters. The broker page goes
                // through gotoCustomer, so the stored broker id decides its mode.
                if (pageName.equals(BrokerDetailActivity.class.getName())) {
                    gotoCustomer(activity);
                } else if (pageName.equals(MessageListActivity.class.getName())) {
                    Intent intent = new Intent(activity, MessageListActivity.class);
                    activity.startActivity(intent);
                } else if (pageName.equals(StockAccountDetailActivity.class.getName())) {
                    Intent intent = new Intent(activity, StockAccountDetailActivity.class);
                    activity.startActivity(intent);
                } else if (pageName.equals(ComplaintBrokerActivity.class.getName())) {
                    Intent intent = new Intent(activity, ComplaintBrokerActivity.class);
                    activity.startActivity(intent);
                } else {
                    // Any other name, including the short keys "holding", "tradeHome" and
                    // "pageHome", is handled by toJumpPage.
                    toJumpPage(activity, pageName, pageParams);
                }
            }
        }
    }

    /**
     * 资金端登录后跳转哪个页面
     */
    public static void capitalLoginSuccessJumpPage(Activity activity, String pageName) {
        // Passes null params. With null params a TradeActivity target only posts the tab switch
        // and never opens the trade screen.
        capitalLoginSuccessJumpPage(activity, pageName, null);
    }

    /**
     * Routes after a fund-account login the same way as the master variant. The difference is that
     * the trade screen is opened with order fields the caller nested under the "bundle" key.
     */
    public static void capitalLoginSuccessJumpPage(Activity activity, String pageName, Bundle pageParams) {
        if (!TextUtils.isEmpty(pageName)) {
            if (pageName.equals(TradeManageActivity.class.getName())) {
                Intent intent = new Intent(activity, TradeManageActivity.class);
                activity.startActivity(intent);
            } else if (pageName.equals(TradeActivity.class.getName())) {
                // Posts ChangeTabEvent(4) before launching. This is the same tab index that the
                // "holding" and "tradeHome" keys select in toJumpPage.
                EventBus.getDefault().post(new ChangeTabEvent(4));
                if (pageParams != null) {
                    //跳转交易页面
                    Intent intentTrade = new Intent(activity, TradeActivity.class);
                    // Order details sit in a Bundle nested under "bundle". Missing string fields
                    // default to "" and key_index defaults to 0. The name extra is always blank,
                    // and when the nested bundle is absent only name and the flags are sent.
                    Bundle bundle = pageParams.getBundle("bundle");
                    intentTrade.putExtra("name", "");
                    if (bundle != null) {
                        intentTrade.putExtra("code", bundle.getString("code", ""));
                        intentTrade.putExtra("market", bundle.getString("market", ""));
                        intentTrade.putExtra("amount", bundle.getString("amount", ""));
                        intentTrade.putExtra("price", bundle.getString("price", ""));
                        intentTrade.putExtra("cust_code", bundle.getString("cust_code", ""));
                        intentTrade.putExtra("third_app_scheme", bundle.getString("third_app_scheme", ""));
                        intentTrade.putExtra("third_app_name", bundle.getString("third_app_name", ""));
                        intentTrade.putExtra("key_index", bundle.getInt("key_index", 0));
                    }
                    // third_login_trade marks this launch as coming from the post-login path.
                    // SINGLE_TOP delivers the intent to a TradeActivity already on top instead of
                    // stacking a second one.
                    intentTrade.putExtra("third_login_trade", true);
                    intentTrade.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    activity.startActivity(intentTrade);
                }
            } else if (pageName.equals(ComplaintBrokerActivity.class.getName())) {
                Intent intent = new Intent(activity, ComplaintBrokerActivity.class);
                activity.startActivity(intent);
            } else if (pageName.equals(StockAccountDetailActivity.class.getName())) {
                Intent intent = new Intent(activity, StockAccountDetailActivity.class);
                activity.startActivity(intent);
            } else {
                toJumpPage(activity, pageName, pageParams);
            }
        }
    }

    /**
     * 登录或开户后，跳转到被拦截的页面
     */
    private static void toJumpPage(Activity activity, String pageName, Bundle pageParams) {
        // Matches pageName against fixed class names and string keys in order. The market page
        // reads stkcode, market, stkname and stktype from pageParams, each defaulting to an empty
        // string.
        if (pageName.equals(SecuritiesMarketInfoActivity.class.getName())) {
            String code = pageParams.getString("stkcode", "");
            String market = pageParams.getString("market", "");
            String name = pageParams.getString("stkname", "");
            String type = pageParams.getString("stktype", "");
            SecuritiesMarketInfoActivity.open(activity, name, market, code, type);
        } else if (pageName.equals(PortfolioDetailActivity.class.getName())) {
            // A missing portfolioId is passed on as an empty string.
            PortfolioDetailActivity.startMe(activity, pageParams.getString("portfolioId", ""));
        } else if (pageName.equals(CommissionHistoryActivity.class.getName())) {
            Intent intent = new Intent(activity, CommissionHistoryActivity.class);
            activity.startActivity(intent);
        } else if (pageName.equals("holding")) {
            EventBus.getDefault().post(new ChangeTabEvent(4));
            //跳转交易页面
            Intent intentTrade = new Intent(activity, TradeActivity.class);
            intentTrade.putExtra("key_index", 0);
            intentTrade.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intentTrade);
        } else if (pageName.equals(OpenWebActivity.class.getName())) {
            // url is read without a default, so a missing key gives a null url. The invest flag is
            // always true on this path.
            Intent intentH5 = new Intent(activity, OpenWebActivity.class);
            intentH5.putExtra("invest", true);
            intentH5.putExtra("url", pageParams.getString("url"));
            activity.startActivity(intentH5);
        } else if (pageName.equals("tradeHome")) {
            EventBus.getDefault().post(new ChangeTabEvent(4));
        } else if (pageName.equals("pageHome")) {
            // REORDER_TO_FRONT brings an existing MainTabActivity forward instead of creating a
            // new one. Tab 0 is then selected through the event bus.
            Intent intentTab = new Intent(activity, MainTabActivity.class);
            intentTab.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            activity.startActivity(intentTab);
            EventBus.getDefault().post(new ChangeTabEvent(0));
        } else {
            try {
                // As a fallback, pageName is treated as a fully qualified Activity class and all
                // of pageParams are passed as extras. An unknown name throws
                // ClassNotFoundException, which is printed, and no page opens.
                Class<?> targetClass = Class.forName(pageName);
                Intent intent = new Intent(activity, targetClass);
                intent.putExtras(pageParams);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * 登录对应的跳转方式
     */
    public static void loginJumpPage(Context context, Intent intent, boolean isMarket) {
        // Quote side: if only the capital account is logged in, the phone login is asked for. In
        // every other case, whether neither or both accounts are logged in or only the master,
        // capital login is shown. The "mine" side always asks for the phone login.
        if (isMarket) {//行情
            if (AccountInfoUtil.isCapitalLogin(context) && !AccountInfoUtil.isMasterlLogin(context)) {
                loginMaster(context, intent);
            } else {
                loginCapital(context, intent);
            }
        } else {//我的
            loginMaster(context, intent);
        }
    }

    //中介端登录
    public static void loginMaster(Context context, Intent intent) {
        // Copies every extra of the given intent onto the captcha-login launch, so the target page
        // and token_expired flag can reach the login screen. A null intent starts the screen with
        // no extras.
        Intent intentCaptchaLogin = new Intent(context, CaptchaLoginActivity.class);
        if (intent != null) {
            intentCaptchaLogin.putExtras(intent);
        }
        context.startActivity(intentCaptchaLogin);
    }

    //资金端登录
    public static void loginCapital(Context context, Intent intent) {
        Intent intentLogin = new Intent(context, LoginCapitalActivity.class);
        if (intent != null) {
            intentLogin.putExtras(intent);
        }
        // REORDER_TO_FRONT reuses a running LoginCapitalActivity instead of stacking another.
        intentLogin.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intentLogin);
    }

    /**
     * Margin-trade counterpart of loginCapital. It copies the caller's extras and reuses a running
     * screen, but does not clear the existing credit login.
     */
    public static void loginCredit(Context context, Intent intent) {
        Intent intentLogin = new Intent(context, LoginMarginTradeActivity.class);
        if (intent != null) {
            intentLogin.putExtras(intent);
        }
        intentLogin.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intentLogin);
    }

    public static void loginCredit(Context context) {
        // Clears the credit fund login through logoutCreditFund(context, false) before opening the
        // margin login screen with no extras.
        AccountInfoUtil.logoutCreditFund(context, false);
        Intent intentLogin = new Intent(context, LoginMarginTradeActivity.class);
        context.startActivity(intentLogin);
    }

    public static void loginOldCredit(Context context) {
        // Same as loginCredit(Context), but opens the older margin login screen.
        AccountInfoUtil.logoutCreditFund(context, false);
        Intent intentLogin = new Intent(context, LoginOldMarginTradeActivity.class);
        context.startActivity(intentLogin);
    }

    public static String getToPage(Intent intent) {
        String toPage = "";
        // Returns the "page_params" extra only when it is a String. A null intent, no extras, a
        // missing key or a non-String value all give "".
        if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("page_params")) {
            Serializable pageParams = intent.getExtras().getSerializable("page_params");
            if (pageParams instanceof String) {
                toPage = (String) pageParams;
            }
        }
        return toPage;
    }

    public static Boolean isTokenExpired(Intent intent) {
        Boolean ret = false;
        // Reads "token_expired" only when it holds a Boolean; anything else gives false. The
        // returned Boolean is therefore never null.
        if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("token_expired")) {
            Serializable tokenExpired = intent.getExtras().getSerializable("token_expired");
            if (tokenExpired instanceof Boolean) {
                ret = (Boolean) tokenExpired;
            }
        }
        return ret;
    }

    public static void goStockTrade(Activity activity, Class<?> loginActivity, int transDirection, OptionalBean bean) {
        // With a capital login, the trade fragment for the item opens directly; otherwise login
        // starts using the quote-side rules.
        if (AccountInfoUtil.isCapitalLogin(activity)) {
            SupportFragment toFragment;
            Bundle args = new Bundle();
            args.putString("market", bean.getMarket());
            args.putString("code", bean.getCode());
            args.putString("name", bean.getName());
            // Type 17 splits on isBJStock: non-BJ goes to STradeFragment and BJ goes to
            // BjTradeFragment. Types 31 to 42 inclusive also go to STradeFragment, and every other
            // type uses TradeFragment. For example, type 35 gives STradeFragment, type 17 with
            // isBJStock true gives BjTradeFragment, and type 1 gives TradeFragment.
            if ((bean.getType() == 17 && !bean.isBJStock()) || (bean.getType() >= 31 && bean.getType() <= 42)) {
                toFragment = new STradeFragment();
            } else if (bean.getType() == 17 && bean.isBJStock()) {
                toFragment = new BjTradeFragment();
            } else {
                toFragment = new TradeFragment();
            }
            // transDirection 0 maps to key_index 1, and every other value maps to key_index 2.
            if (transDirection == 0) {
                args.putInt("key_index", 1);
            } else {
                args.putInt("key_index", 2);
            }
            toFragment.setArguments(args);
            // The fragment is not started here. It is posted as a StartBrotherEvent for a
            // subscriber to push.
            EventBus.getDefault().post(new StartBrotherEvent(toFragment));
        } else {
            // Only this intent's extras are copied, and a bare intent has none. loginJumpPage
            // builds its own master or capital login intent, so loginActivity itself is never
            // launched.
            Intent intent = new Intent(activity, loginActivity);
            loginJumpPage(activity, intent, true);
        }
    }

    /**
     * 跳转到经纪人详情，无有效经纪人时传 true
     */
    public static void gotoCustomer(Activity activity) {
        String broderId = PreferencesUtils.getString(activity, "broker_id");
        // The flag passed to startMe is true when no usable broker id is stored, meaning the id is
        // empty or equals the fixed 32-character literal.
        if (TextUtils.isEmpty(broderId) || "gggggggggggggggggggggggggggggggg".equals(broderId)) {
            BrokerDetailActivity.startMe(activity, AccountInfoUtil.getBroker(activity), true);
        } else {
            BrokerDetailActivity.startMe(activity, AccountInfoUtil.getBroker(activity), false);
        }
    }

    public static void gotoCustomerOriginalBack(Activity activity) {
        // Same broker-id test as gotoCustomer, but the page is opened through startMeOriginalBack.
        String broderId = PreferencesUtils.getString(activity, "broker_id");
        if (TextUtils.isEmpty(broderId) || "gggggggggggggggggggggggggggggggg".equals(broderId)) {
            BrokerDetailActivity.startMeOriginalBack(activity, AccountInfoUtil.getBroker(activity), true);
        } else {
            BrokerDetailActivity.startMeOriginalBack(activity, AccountInfoUtil.getBroker(activity), false);
        }
    }

    /**
     * 切换用户或登出手机号账号
     */
    public static void logoutPhoneAccount(Context context) {
        // Order: the server logout request reads custid and sessionid from AccountInfoUtil, and
        // the push unbind checks the master login. Both happen before AccountInfoUtil.logoutMaster
        // runs.
        logoutSecMaster(context);
        if(AccountInfoUtil.isMasterlLogin(context)){
            Push2BrokerHelper.getInstance().unBind();
        }
        // The customer id is taken before the local logout and carried to the sync event. A null
        // id leaves the key out, and optString then gives "".
        JSONObject json = new JSONObject();
        try {
            json.put("cid", AccountInfoUtil.getCuserId(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AccountInfoUtil.logoutMaster(context);
        // Listeners get the saved id first; then the IM logout is posted and the chat session is
        // closed.
        EventBus.getDefault().post(new OptionalLogoutSyncEvent(json.optString("cid")));
        EventBus.getDefault().post(new LogoutIMEvent());
        //关闭聊天
        ImHelper.getInstance(context).logoutChat();
    }

    /**
     * 切换用户或登出手机号账号 不包括华泉
     */
    public static void logoutPhoneAccountWithoutHQ(Context context) {
        // Same sequence as logoutPhoneAccount, with two differences. It sends no logoutSecMaster
        // server request, and the local step is logoutMasterWithOutHQ.
        if(AccountInfoUtil.isMasterlLogin(context)){
            Push2BrokerHelper.getInstance().unBind();
        }
        JSONObject json = new JSONObject();
        try {
            json.put("cid", AccountInfoUtil.getCuserId(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AccountInfoUtil.logoutMasterWithOutHQ(context);
        EventBus.getDefault().post(new OptionalLogoutSyncEvent(json.optString("cid")));
        EventBus.getDefault().post(new LogoutIMEvent());
        //关闭聊天
        ImHelper.getInstance(context).logoutChat();
    }

    public static final int OPEN_STATUS_NOT_OPEN = 201;//未开户
    public static final int OPEN_STATUS_OPENING = 300;//开户中
    public static final int OPEN_STATUS_OPENED = 401;//开户成功

    public static boolean saveCustResult(Context context, JSONObject result, String masterPwd, String capitalPwd) {
        // Saves a fund-account login response. It returns false for a null result, a missing or
        // empty shareholders array, or a null first element. masterPwd goes to
        // AccountInfoUtil.setPassword and capitalPwd into preferences.
        if (result == null) {
            return false;
        }
        try {
            AccountInfo accountInfo = new AccountInfo();
            String sidiSessionid = result.optString("sidiSessionid");
            //设置sessionid
            AccountInfoUtil.setJsessionid(context, sidiSessionid);
            JSONArray arr = result.optJSONArray("shareholders");
            if (arr != null && arr.length() > 0) {
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject temp = arr.optJSONObject(i);
                    if (temp != null) {
                        // Only index 0 is stored. Later entries are iterated over but ignored.
                        if (i == 0) {
                            String cust_code = temp.optString("custid");
                            // custid and fundid are Base64-decoded. Empty values and the text
                            // "null", which optString gives for a JSON null, are stored as
                            // received.
                            if (!TextUtils.isEmpty(cust_code) && !"null".equals(cust_code)) {
                                cust_code = Base64Util.decodeNoWrap(cust_code);
                            }
                            String fundId = temp.optString("fundid");// 资金账号
                            if (!TextUtils.isEmpty(fundId) && !"null".equals(fundId)) {
                                fundId = Base64Util.decodeNoWrap(fundId);
                            }
                            String lastloginDate = temp.optString("lastlogindate");// 客户最后登录时间
                            String lastloginTime = temp.optString("lastlogintime");
                            String lastloginIP = temp.optString("lastloginip");// 最后登录IP
                            AccountInfoUtil.setPassword(masterPwd);
                            SharedPreferences sharedPreferences = context.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME,
                                    Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putBoolean("is_login_capital", true);
                            editor.putBoolean("is_login_capital_first", true);
                            editor.putString("capital_cust_code", cust_code);
                            editor.putString("capital_hand_cust_code", cust_code);
                            editor.putString("capital_fund_id", fundId);
                            editor.putString("capital_login_session_id", sidiSessionid);
                            editor.putString("cust_code", cust_code);
                            editor.putString("login_capital_password", capitalPwd);//保存资金端密码
                            editor.putString("last_login_date", lastloginDate);
                            editor.putString("last_login_time", lastloginTime);
                            editor.putString("last_login_ip", lastloginIP);
                            // commit() writes synchronously, so these values are on disk before
                            // AccountInfo is cached and the method returns.
                            editor.commit();
                            //保存shareholders
                            AccountInfo.StockInfo stockInfo = new AccountInfo().new StockInfo();
                            stockInfo.branch_no = temp.optString("orgid");
                            stockInfo.cust_code = cust_code;
                            stockInfo.exchange_type = temp.optString("market");
                            stockInfo.fund_account = fundId;
                            stockInfo.stock_account = temp.optString("secuid");
                            stockInfo.holder_rights = temp.optString("permissions");
                            accountInfo.addStockInfo(stockInfo.exchange_type, stockInfo);

                        }

                    } else {
                        // A null first element rejects the whole response. Null elements after the
                        // first are skipped.
                        if (i == 0) {
                            return false;
                        }
                    }
                }
                //保存shareholders缓存到AccountInfo
                AccountInfoUtil.setAccountInfo(accountInfo);
            } else {
                // With no shareholders, nothing is cached and false is returned. The existing
                // AccountInfo is kept, though the session id was already replaced.
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public static void savePhoneLoginData(Context context, JSONObject result) {
        // Defaults to Base64-decoding the phone number and the funds ids.
        savePhoneLoginData(context, result, true);
    }

    /**
     * 保存手机号登录数据
     */
    public static void savePhoneLoginData(Context context, JSONObject result, boolean isBase64) {
        // encode holds each funds id after optional decoding. It is reused for cust_id, fund_id
        // and credit_id in turn.
        String encode = null;
        SharedPreferences sharedPreferences = context.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // All writes go through one editor and reach the file only at the commit near the end.
        editor.putBoolean("login_master_mark", true);
        editor.putString("login_token", result.optString("token"));
        editor.putString("login_truename", result.optString("truename"));
        String loginmobile = result.optString("loginmobile");
        // Decoding runs only when isBase64 is true and the value is neither empty nor the text
        // "null"; otherwise the raw string is kept.
        if (!TextUtils.isEmpty(loginmobile) && !"null".equals(loginmobile) && isBase64) {
            loginmobile = Base64Util.decodeNoWrap(loginmobile);
        }
        // The phone number is also kept in the static LOGIN_PHONE for access without reading
        // preferences.
        AccountInfoUtil.LOGIN_PHONE = loginmobile;
        editor.putString("login_mobilephone", loginmobile);
        editor.putString("login_userID", result.optString("userId"));    //用户ID
        editor.putString("leancloud_chat_id", result.optString("client_id")); // 新版LeanCloud的聊天ID
        editor.putBoolean("need_update_muted_conversation", true); // 是否更新免打扰列表
        editor.putString("login_nickname", result.optString("nickname"));
        editor.putString("login_avater", result.optString("avater_url"));
        editor.putString("login_sex", result.optString("sex"));
        editor.putString("login_qrcode_id", result.optString("qrcode_attc"));
        editor.putString("login_qrcode", result.optString("qrcode_attc_url"));
        editor.putInt("login_status", result.optInt("status"));
        // 保存 funds 字段
        JSONArray fundArray = result.optJSONArray("funds");
        // Only the first funds entry is read. An absent or empty array, or a null first element,
        // leaves capital_cust_code, capital_fund_id and credit_fund_id as an earlier login left
        // them.
        if (fundArray != null && fundArray.length() > 0) {
            JSONObject tmpJson;
            tmpJson = fundArray.optJSONObject(0);
            if (tmpJson != null) {
                String custId = tmpJson.optString("cust_id");
                // Each of the three ids follows the same rule. For example, an empty cust_id is
                // stored as "", and with isBase64 false a non-empty id is stored undecoded.
                if (!TextUtils.isEmpty(custId) && !"null".equals(custId) && isBase64) {
                    encode = Base64Util.decodeNoWrap(custId);
                } else {
                    encode = custId;
                }
                editor.putString("capital_cust_code", encode);
                String fundID = tmpJson.optString("fund_id");
                if (!TextUtils.isEmpty(fundID) && !"null".equals(fundID) && isBase64) {
                    encode = Base64Util.decodeNoWrap(fundID);
                } else {
                    encode = fundID;
                }
                editor.putString("capital_fund_id", encode);
                String creditID = tmpJson.optString("credit_id");
                if (!TextUtils.isEmpty(creditID) && !"null".equals(creditID) && isBase64) {
                    encode = Base64Util.decodeNoWrap(creditID);
                } else {
                    encode = creditID;
                }
                editor.putString("credit_fund_id", encode);
                editor.putString("login_capital_commission", tmpJson.optString("commission"));
                editor.putInt("capital_single_flag", tmpJson.optInt("singleflag"));

            }
        }

        editor.putInt("is_default_nickname", result.optInt("is_default_nickname"));
        //设置经纪人消息
        JSONObject brokerJson = result.optJSONObject("buser");
        if (brokerJson != null) {
            // Broker info and the department are saved by separate AccountInfoUtil calls, not
            // through this editor's pending commit.
            AccountInfoUtil.saveBrokerInfo(context, brokerJson);
        }
        //保存营业部
        AccountInfoUtil.saveBrokerDepartment(context, result);
        editor.putBoolean("trade_item_request", true);
        editor.putBoolean("is_login_main", true);
        // 保存条件预警id
        editor.putString("conv_stk_warn_id", result.optString("conv_stk_warn_id"));
        editor.putString("sp_key_user_type", result.optString("role_type"));

        String company_url = null;
        try {
            // company_url is URL-decoded as GBK. If that charset is unsupported, null is stored.
            company_url = URLDecoder.decode(result.optString("company_url"), "GBK");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        editor.putString("company_url", company_url);
        editor.putString("", "");
        // The commit comes before initChatManager, the login events and the push bind, so code
        // they trigger reads the new values.
        editor.commit();
        QuotationApplication.getApp().initChatManager();

        EventBus.getDefault().post(new OptionalLoginSyncEvent());
        EventBus.getDefault().post(new LoginHomeEvent());

        //绑定经纪人
        Push2BrokerHelper.getInstance().bind();
    }

    /**
     * 登录失败 弹框提示
     */
    public static void loginCustFailInfo(Activity activity, String msg) {
        if (activity == null) {
            return;
        }
        // A message containing the capital_midinfo text is replaced by capital_midserver_error. An
        // empty message shows capital_server_error, and any other message is shown as given.
        if (StringUtils.isNotEmpty(msg)) {
            if (msg.contains(activity.getString(R.string.capital_midinfo))) {
                UIUtil.showToastDialog(activity, activity.getString(R.string.capital_midserver_error));
            } else {
                UIUtil.showToastDialog(activity, msg);
            }
        } else {
            UIUtil.showToastDialog(activity, activity.getString(R.string.capital_server_error));
        }
    }

    /**
     * 是否是新的开户接口
     */
    public static boolean isNewOpen() {
        boolean newOpen = false;
        // Returns false when no ISwitch service is registered; otherwise the NEW_OPEN_ACCOUNT
        // switch decides.
        ISwitch iSwitch = AutoServiceUtil.getServiceImpl(ISwitch.class);
        if (iSwitch != null) {
            newOpen = iSwitch.getSwitch(SwitchType.NEW_OPEN_ACCOUNT);
        }
        return newOpen;
    }

    public static void goOpenSuccess(Activity activity) {
        // Opens the account-opening flow without passing an intent.
        goOpenSuccess(activity, null);
    }

    /**
     * 跳转开户页面
     */
    public static void goOpenSuccess(Activity activity, Intent intent) {
        OpeningMainActivity.open(activity, intent);
    }

    public static void logoutSecMaster(Context context) {
        // Sends the server logout without waiting for a result: both callbacks are empty, so local
        // logout goes on whatever the server answers. A failure while building params is
        // swallowed, and the request goes out with whatever keys were already added.
        String url = NetUtils.getBaseUrl() + "cuser/logout";
        JSONObject params = new JSONObject();
        try {
            params.put("custid", AccountInfoUtil.getCustId());
            params.put("sessionid", AccountInfoUtil.getJsessionid());
        } catch (Exception e) {
        }
        NetUtils.addToken(params, context);
        NetUtils.setCookie("");
        QuotationApplication.doVolleyRequest(url, params, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String message, JSONObject result) {
            }

            @Override
            public void onRequestFail(String errorMsg) {
            }
        });
    }


    public static void logoutSecCapital(Context context) {
        // Same pattern as logoutSecMaster, sent to /cust/logout on the trade base URL.
        String url = NetUtils.getTradeBaseUrl() + "/cust/logout";
        JSONObject params = new JSONObject();
        try {
            params.put("custid", AccountInfoUtil.getCustId());
            params.put("sessionid", AccountInfoUtil.getJsessionid());
        } catch (Exception e) {
        }
        NetUtils.addToken(params, context);
        NetUtils.setCookie("");
        QuotationApplication.doVolleyRequest(url, params, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String message, JSONObject result) {
            }

            @Override
            public void onRequestFail(String errorMsg) {
            }
        });
    }
}
