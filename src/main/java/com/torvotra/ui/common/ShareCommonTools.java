/*
 * Routes the app to the page described by a launch link saved under "open_app_info".
 * shareRedirectMethod reads and clears that link, stores the caller activity, the expiry flag, the
 * URI and its actiontype in static fields, and then posts one message to the main-thread handler.
 * The handler dispatches on actiontype to chat, web, portfolio, complaint, third-party login or
 * the wechat router. When the user lacks the required login, each route sends the user to a login
 * page instead, passing the destination along. Third-party entries may first log in by token over
 * the network before authLoginJumpPage opens the page chosen by the action id. All of these paths
 * read the static fields, so shareRedirectMethod must run first.
 */
package com.torvotra.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.avoscloud.leanchatlib.event.ChangeTabEvent;
import com.obdatro.imaster.basics.network.http.Base64Util;
import com.obdatro.imaster.im.friends.FriendDetailActivity;
import com.obdatro.imaster.im.group.GroupDetailActivity;
import com.obdatro.imaster.market.SecuritiesMarketInfoActivity;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.portfolio.PortfolioDetailActivity;
import com.obdatro.imaster.push.Push2BrokerHelper;
import com.obdatro.imaster.trade.StockPushDialog;
import com.obdatro.imaster.trade.StockPushInterface;
import com.obdatro.imaster.trade.StockPushMsgBean;
import com.obdatro.imaster.trade.TradeActivity;
import com.obdatro.imaster.trade.banking.BankingTransferActivity;
import com.obdatro.imaster.trade.newStock.NewShareQueryActivity;
import com.obdatro.imaster.trade.newStock.NewStockHomeActivity;
import com.obdatro.imaster.trade.newStock.NewStockKeepCapitalActivity;
import com.obdatro.imaster.trade.newStock.NewStockPreApplyRecordActivity;
import com.obdatro.imaster.ui.interfaces.AppMsg;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.AppUtils;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.ProgressDlg;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.widget.CustomAlertDialog;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.broker.CommissionHistoryActivity;
import com.torvotra.ui.broker.ComplaintBrokerActivity;
import com.torvotra.ui.mine.LoginCapitalActivity;
import com.torvotra.ui.mine.MineActivity;
import com.torvotra.utils.AccountUtils;
import com.torvotra.utils.DialogUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.app_engine.ui.OpenWebActivity;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 分享跳转公共类
 */
public class ShareCommonTools {

	/**
	 * Page keys placed in "page_params". TRADE_HOLDING is the one passed by the MC and MR routes
	 * in wechatRedirect.
	 */
	public static final String PAGE_HOME = "pageHome";//首页
	public static final String TRADE_HOME = "tradeHome";//交易首页
	public static final String TRADE_HOLDING = "holding";//交易-持仓

	/**
	 * The launch link parsed by shareRedirectMethod. The handler and wechatRedirect read their
	 * query parameters from it, and it keeps its last value after routing.
	 */
	private static Uri uri ;
    /**
     * Holds the "actiontype" query parameter. It is non-empty whenever message 33 is sent, because
     * shareRedirectMethod returns before scheduling when it is empty.
     */
    private static String actiontype;
    /**
     * The activity from the latest shareRedirectMethod call. It is used to start pages, check
     * login state and build dialogs, and several helpers return early when it is null.
     */
    private static Activity activityContext;
    /**
     * Loading dialog for the token login request. It is created lazily and reset to null on
     * dismiss.
     */
    private static ProgressDlg progressDlg;
    /**
     * Flag from the caller. The group branch runs only when it is not 1.
     */
    private static int expireValue;

	/**
	 * Built with the no-argument constructor, so it binds to the looper of the thread that loads
	 * this class. Messages posted from the timer thread are handled there, which is where pages
	 * are started and dialogs shown.
	 */
	private static Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// 33 is the only code sent, by shareRedirectMethod's timer. Any other message reaches
			// only super.handleMessage.
			if(msg.what == 33 ){
		    	// Group link: with master login, it switches to the im tab first and then opens
		    	// the group whose id is in "gid". Without master login, it opens the master login
		    	// page with no follow-up destination.
		    	if(expireValue != 1 && actiontype.equals("group")){
		        	String gid = uri.getQueryParameter("gid");
		            if(AccountInfoUtil.isMasterlLogin(activityContext)){
		            	//跳转到im首页
		            	AppMsg imTab = new AppMsg("im", "", "1000", null);
		    			QuotationApplication.getApp().sendMessage(imTab);
		            	//跳转到群聊
		            	GroupDetailActivity.open(activityContext, gid);
		            }else{
		            	//跳转到登录主账号
		            	AccountUtils.loginJumpPage(activityContext, null, false);
		            }
		        }else if(expireValue != 1 && actiontype.equals("person") || actiontype.equals("pcode")){
		        	// Holds the sharer's id from "fromid". It opens a friend detail page after the
		        	// im tab is selected, or sends the user to master login.
		        	final String from_id = uri.getQueryParameter("fromid");
		        	//个人cust_id
		        	if(AccountInfoUtil.isMasterlLogin(activityContext)){
						//单聊
		            	//跳转到im首页
		            	AppMsg imTab = new AppMsg("im", "", "1000", null);
		    			QuotationApplication.getApp().sendMessage(imTab);
		            	//跳转个人详情
		            	FriendDetailActivity.open(activityContext, from_id);
		        	}else{
		        		//跳转主账号登录
		        		AccountUtils.loginJumpPage(activityContext, null, false);
		        	}
		        }else if(actiontype.equals("web")){
		        	// A missing or empty weburl does nothing, and a missing title becomes an empty
		        	// string. The URL first gets the token from NetUtils, then has the literal
		        	// "&fjf" appended, and opens in WebViewActivity.
		        	String url = uri.getQueryParameter("weburl");
		        	String title = uri.getQueryParameter("webtitle");
		        	if(!StringUtils.isEmpty(url)){
		        		if(title == null){
		        			title = "";
		        		}
						String addTokenUrl = NetUtils.addToken(activityContext, url);
						WebViewActivity.start(activityContext, addTokenUrl + "&fjf", title);
		        	}
		        }
		        else if(actiontype.equals("portfolio")){
		        	//组合详情
		        	String symbol = uri.getQueryParameter("symbol");
		        	// The portfolio link opens the detail page for "symbol" with no login check.
		        	PortfolioDetailActivity.startMe2(activityContext, symbol);
		        }	else if (actiontype.equals("pfs")) {
					// 处理三方跳转
					String loginMobile = uri.getQueryParameter("loginmobile");
					String token = uri.getQueryParameter("token");
					String actId = uri.getQueryParameter("actid");
					String bsFlag = uri.getQueryParameter("bs_flag");
					String stockCode = uri.getQueryParameter("stock_code");
					String bsQuantity = uri.getQueryParameter("bs_quantity");
					String bsPrice = uri.getQueryParameter("bs_price");
					String custId = uri.getQueryParameter("cust_id");
					String thirdAppScheme = uri.getQueryParameter("scheme");
					String thirdAppName = uri.getQueryParameter("name");

					AuthLoginDataBean bean = new AuthLoginDataBean();
					bean.setLoginMobile(loginMobile);
					bean.setToken(token);
					bean.setActId(actId);
					bean.setBsFlag(bsFlag);
					bean.setStockCode(stockCode);
					bean.setBsQuantity(bsQuantity);
					bean.setBsPrice(bsPrice);
					bean.setCustId(custId);
					bean.setThirdAppScheme(thirdAppScheme);
					bean.setThirdAppName(thirdAppName);
					//其他三方跳转到i管家的流程
					checkImasterLoginStatus(bean);
				} else if (actiontype.equals("complaint")) {
					//投诉经纪人页
		    		if(AccountInfoUtil.isMasterlLogin(activityContext)) {
		    			// Logged in, the complaint page opens directly. Otherwise its class name
		    			// is put in "page_params" and handed to loginJumpPage.
		    			Intent complaintIntent = new Intent(activityContext, ComplaintBrokerActivity.class);
						activityContext.startActivity(complaintIntent);
		    		}else{
		    			Intent intent = new Intent();
		    	        intent.putExtra("page_params", ComplaintBrokerActivity.class.getName());
		    	        AccountUtils.loginJumpPage(activityContext, intent, false);
		    		}
				} else if (actiontype.equals("wechat")) {//微信分享消息跳转
					// A missing accountrequire becomes "", which matches neither "1" nor "2".
					// wechatRedirect then opens the target page without any login check.
					String accountRequire = uri.getQueryParameter("accountrequire");
					if(accountRequire == null){
						accountRequire = "";
					}
					wechatRedirect(accountRequire);
				}
		    }

		    super.handleMessage(msg);
		}
	};

	/**
	 * 微信跳转路由，根据action跳转到对应页面
	 * @param loginType 1-需要主账号登录  2-需要资金账号登录
	 */
	private static void wechatRedirect(String loginType){
		// A null uri means there is nothing to route.
		if(uri != null){
			String action = uri.getQueryParameter("action");
			// WechatServiceEnum.val maps the "action" parameter to a case. Enum values without a
			// case of their own reach default and do nothing.
			WechatServiceEnum serviceEnum = WechatServiceEnum.val(action);
			switch (serviceEnum){
				// Every case follows one pattern. It builds an intent with the destination in
				// "page_params". If loginType is "1" without master login, it calls loginJumpPage
				// with false. If loginType is "2" without capital login, it calls loginJumpPage
				// with true. Otherwise the page opens directly. MC and MR share the holdings
				// route.
				case MC://卖出、买入，跳转持仓
				case MR:
					final Intent intent3 = new Intent();
					intent3.putExtra("page_params", TRADE_HOLDING);
					if (loginType.equals("1") && !AccountInfoUtil.isMasterlLogin(activityContext)) {
						AccountUtils.loginJumpPage(activityContext, intent3, false);
					}
					else if (loginType.equals("2") && !AccountInfoUtil.isCapitalLogin(activityContext)) {
						AccountUtils.loginJumpPage(activityContext, intent3, true);
					}
					else {
						// Switches to tab 4, then opens TradeActivity at key_index 0. SINGLE_TOP
						// reuses the activity if it is already on top.
						EventBus.getDefault().post(new ChangeTabEvent(4));
						Intent intent = new Intent(activityContext, TradeActivity.class);
						intent.putExtra("key_index", 0);
						intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						activityContext.startActivity(intent);
					}
					break;
				case JJRTY://佣金历史
				{
					Intent intent = new Intent();
					intent.putExtra("page_params", CommissionHistoryActivity.class.getName());
					if (loginType.equals("1") && !AccountInfoUtil.isMasterlLogin(activityContext)) {
						AccountUtils.loginJumpPage(activityContext, intent, false);
					}
					else if (loginType.equals("2") && !AccountInfoUtil.isCapitalLogin(activityContext)) {
						AccountUtils.loginJumpPage(activityContext, intent, true);
					}
					else {
						//佣金历史页
						Intent commissionIntent = new Intent(activityContext, CommissionHistoryActivity.class);
						activityContext.startActivity(commissionIntent);
					}
					break;
			}
			case ZHTC://组合详情
			{
				// portfolioId is put on the login intent and is also passed to startMe for the
				// direct open.
				String portfolioId = uri.getQueryParameter("portfolioId");
				String portfolioName = uri.getQueryParameter("portfolioName");
				Intent intent = new Intent();
				intent.putExtra("portfolioId", portfolioId);
				intent.putExtra("page_params", PortfolioDetailActivity.class.getName());
				if (loginType.equals("1") && !AccountInfoUtil.isMasterlLogin(activityContext)) {
					AccountUtils.loginJumpPage(activityContext, intent, false);
				}
				else if (loginType.equals("2") && !AccountInfoUtil.isCapitalLogin(activityContext)) {
					AccountUtils.loginJumpPage(activityContext, intent, true);
				}
				else {
					PortfolioDetailActivity.startMe(activityContext, portfolioId);
				}
				}
				break;
			case XGYYSG://新股预约申购
				{
				final Intent intent = new Intent();
				intent.putExtra("page_params", NewStockPreApplyRecordActivity.class.getName());
				if (loginType.equals("1") && !AccountInfoUtil.isMasterlLogin(activityContext)) {
					AccountUtils.loginJumpPage(activityContext, intent, false);
				}
				else if (loginType.equals("2") && !AccountInfoUtil.isCapitalLogin(activityContext)) {
					AccountUtils.loginJumpPage(activityContext, intent, true);
				}
				else {
					activityContext.startActivity(
							new Intent(activityContext, NewStockPreApplyRecordActivity.class));
				}
				}
				break;
			case XGPHZQ://新股申购资金配号查询
			case CDRZQ:
				{
				// This case differs from the others: the intent already targets
				// NewShareQueryActivity with INIT_TAB 1, and that same intent is started directly.
				// The login path and the direct path therefore carry identical extras.
				final Intent intent = new Intent(activityContext, NewShareQueryActivity.class);
				intent.putExtra("page_params", NewShareQueryActivity.class.getName());
				intent.putExtra(NewStockHomeActivity.INIT_TAB, 1);
				if (loginType.equals("1") && !AccountInfoUtil.isMasterlLogin(activityContext)) {
					AccountUtils.loginJumpPage(activityContext, intent, false);
				}
				else if (loginType.equals("2") && !AccountInfoUtil.isCapitalLogin(activityContext)) {
					AccountUtils.loginJumpPage(activityContext, intent, true);
				}
				else {
					activityContext.startActivity(intent);
				}
				}
				break;
			case SFCGBG://打开网页
			case SFCGWBD:
			{
				// The direct open builds a second intent that adds "invest" true. The login intent
				// carries only url and page_params.
				String url = uri.getQueryParameter("url");
				Intent intent = new Intent();
				intent.putExtra("url", url);
				intent.putExtra("page_params", OpenWebActivity.class.getName());
				if (loginType.equals("1") && !AccountInfoUtil.isMasterlLogin(activityContext)) {
					AccountUtils.loginJumpPage(activityContext, intent, false);
				}
				else if (loginType.equals("2") && !AccountInfoUtil.isCapitalLogin(activityContext)) {
					AccountUtils.loginJumpPage(activityContext, intent, true);
				}
				else {
					Intent intent2 = new Intent(activityContext, OpenWebActivity.class);
					intent2.putExtra("invest", true);
					intent2.putExtra("url", url);
					activityContext.startActivity(intent2);
				}
				}
				break;
			case ZQZJDJTZ://证券资金冻结通知
				{
				final Intent intent = new Intent();
				intent.putExtra("page_params", NewStockKeepCapitalActivity.class.getName());
				if (loginType.equals("1") && !AccountInfoUtil.isMasterlLogin(activityContext)) {
					AccountUtils.loginJumpPage(activityContext, intent, false);
				}
				else if (loginType.equals("2") && !AccountInfoUtil.isCapitalLogin(activityContext)) {
					AccountUtils.loginJumpPage(activityContext, intent, true);
				}
				else {
					activityContext.startActivity(
							new Intent(activityContext, NewStockKeepCapitalActivity.class));
				}
				}
				break;
			case YZZZ://'YZZZ'银证转账
				{
				final Intent intent = new Intent();
				intent.putExtra("page_params", BankingTransferActivity.class.getName());
				if (loginType.equals("1") && !AccountInfoUtil.isMasterlLogin(activityContext)) {
					AccountUtils.loginJumpPage(activityContext, intent, false);
				}
				else if (loginType.equals("2") && !AccountInfoUtil.isCapitalLogin(activityContext)) {
					AccountUtils.loginJumpPage(activityContext, intent, true);
				}
				else {
					activityContext.startActivity(
							new Intent(activityContext, BankingTransferActivity.class));
				}
				}
				break;
			case JCJJGX://网页跳转
			{
				// This login intent uses the webview_url_callback and webview_title_callback keys
				// instead of page_params. The direct open passes an empty title.
				String url = uri.getQueryParameter("url");
				Intent routerIntent = new Intent();
				routerIntent.putExtra("webview_url_callback", url);
				routerIntent.putExtra("webview_title_callback", "");
				if (loginType.equals("1") && !AccountInfoUtil.isMasterlLogin(activityContext)) {
					AccountUtils.loginJumpPage(activityContext, routerIntent, false);
				}
				else if (loginType.equals("2") && !AccountInfoUtil.isCapitalLogin(activityContext)) {
					AccountUtils.loginJumpPage(activityContext, routerIntent, true);
				}
				else {
					WebViewActivity.start(activityContext, url, "");
				}
				}
				break;
			default:
				break;
				}
		}
	}

    /**
     * 检查i管家登录状态
     * @param bean
     */
    public static void checkImasterLoginStatus(AuthLoginDataBean bean) {

		// There are three outcomes. If the same mobile is already logged in, it jumps straight to
		// the page. If a different mobile is logged in, it asks to switch. If nobody is logged in,
		// it runs a token login. A null third-party mobile counts as different.
		boolean login = AccountInfoUtil.isMasterlLogin(activityContext);
    	if (login) {
			String loginMobile = AccountInfoUtil.getMobile(activityContext);
			String thirdLoginMobile = bean.getLoginMobile();
    		if (thirdLoginMobile != null && thirdLoginMobile.equals(loginMobile)) {
    			//如果是同一个已登录账号，则不需要重新登录，直接跳转页面
    			authLoginJumpPage(bean);
    		} else {
    			showMasterSwitchDlg(bean);
    		}
    	}else {
    		//没有登录，使用token登录，登录成功后跳转到授权的页面
			loginByToken(bean);
    	}
    }

    public static void showMasterSwitchDlg(AuthLoginDataBean bean) {
    	// Returns silently when there is no activity, no current mobile, or when the mobiles
    	// match. The dialog appears only for a real account switch.
    	if (activityContext == null) {
    		return;
    	}

		String currentLoginMobile = AccountInfoUtil.getMobile(activityContext);
    	if (TextUtils.isEmpty(currentLoginMobile)) {
    		return;
    	}

		String thirdLoginMobile = bean.getLoginMobile();
		if (currentLoginMobile.equals(thirdLoginMobile)) {
    		return;
    	}

		// Both numbers are masked with StringUtils.getStarMobile before being shown.
		String messageText = "是否退出登录当前云帆券商账号" + StringUtils.getStarMobile(currentLoginMobile) + " 并切换至账号" + StringUtils.getStarMobile(thirdLoginMobile);

    	// The right button logs out the phone account and then runs loginByToken with the same
    	// bean. The left button does nothing here.
    	DialogUtil.createCustomDialogNoTitle(activityContext, messageText, new CustomAlertDialog.CustomAlertDialogCallback() {
			@Override
			public void onRightClick() {
				// 确认，退出当前账号并登录新账号
				AccountUtils.logoutPhoneAccount(activityContext);
				loginByToken(bean);
			}

			@Override
			public void onLeftClick() {
			}
		}).show();
    }

	public static void loginByToken(AuthLoginDataBean bean) {
		//主账户登录跳转中间页
		JSONObject json = new JSONObject();
		try {
			// Request body: appType "11", appVer from the installed version code, the third-party
			// mobile Base64 encoded without line wraps, and the third-party token.
			json.put("appType", String.valueOf(11));
			int versionCode = AppUtils.getVersionCode(activityContext);
			json.put("appVer", String.valueOf(versionCode));
			String mobilephone = bean.getLoginMobile();
			mobilephone = Base64Util.encodeNoWrap(mobilephone);
			json.put("mobilephone", mobilephone);
			String token = bean.getToken();
			json.put("token", token);
			String url = NetUtils.getBaseUrl() + "cuser/loginbytoken";
			// The loading dialog is shown only after the body has been built, and both callbacks
			// dismiss it first.
			showLoadingDialog();
			QuotationApplication.getApp().doVolleyRequest(url, json, new BaseRequestListener() {
				@Override
				public void onRequestSuc(int errcode, String desc, JSONObject json) {
					dismissLoadingDialog();
					// errcode 0 with no "data" object does nothing further. A non-zero errcode
					// shows desc in a toast dialog.
					if (errcode == 0) {
						JSONObject dataJson = json.optJSONObject("data");
						if (dataJson != null) {
							// Stops before anything is saved when no activity is set, though the
							// dialog is already dismissed.
							if (activityContext == null) {
								return;
							}

							// Writes the returned account fields to the app preference file.
							// commit writes synchronously, so they are stored before the chat
							// manager and save helpers below run.
							SharedPreferences preferences = activityContext.getSharedPreferences(
									PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = preferences.edit();
							editor.putBoolean("login_master_mark", true);
							editor.putBoolean("is_login_main", true);// 主账号登录记录
							editor.putString("conv_stk_warn_id", dataJson.optString("conv_stk_warn_id"));
							editor.putString("login_token", dataJson.optString("token"));
							editor.putString("login_truename", dataJson.optString("truename"));// 真实名称
							editor.putString("login_sex", dataJson.optString("sex"));

							String mobilePhone = dataJson.optString("loginmobile");
							//手机号解密
							if (!TextUtils.isEmpty(mobilePhone)) {
								// loginmobile arrives Base64 encoded and is decoded before being
								// kept in LOGIN_PHONE and in preferences. An empty value is stored
								// as is.
								mobilePhone = Base64Util.decodeNoWrap(mobilePhone);
							}
							AccountInfoUtil.LOGIN_PHONE = mobilePhone;
							editor.putString("login_mobilephone", mobilePhone);// 手机号

							String userId = dataJson.optString("userId");
							editor.putString("login_userID", userId);// 用户id

							editor.putString("leancloud_chat_id", dataJson.optString("client_id"));//用于登陆leancloud的id
							editor.putString("login_nickname", dataJson.optString("nickname"));// 昵称
							editor.putString("sp_key_user_type", dataJson.optString("role_type"));// 角色类型
							editor.putString("login_avater", dataJson.optString("avater_url"));// 头像链接
							editor.putString("login_qrcode_id", dataJson.optString("qrcode_attc"));
							editor.putString("login_qrcode", dataJson.optString("qrcode_attc_url"));
							editor.commit();
							QuotationApplication.getApp().initChatManager();
							String pass_code = dataJson.optString("upg_pass_code");
							// For actid A010001 the common parameters are saved without cust_id.
							// Any other actid, or a null bean, saves them with cust_id.
							if(bean != null) {
								if("A010001".equalsIgnoreCase(bean.getActId())){
									//A010001不保存cust_id
									AccountInfoUtil.saveCommonParameterNoCustId(activityContext, dataJson);
								}else {
									AccountInfoUtil.saveCommonParameter(activityContext, dataJson, true);
								}
							} else {
								AccountInfoUtil.saveCommonParameter(activityContext, dataJson, true);
							}
							// Broker info is saved only when a "buser" object is present. The
							// department is saved on every successful login.
							JSONObject brokerJson = dataJson.optJSONObject("buser");
							if (brokerJson != null) {
								AccountInfoUtil.saveBrokerInfo(activityContext, brokerJson);
							}
							AccountInfoUtil.saveBrokerDepartment(activityContext, dataJson);
							// Binds push, then continues to the page chosen by actid.
							Push2BrokerHelper.getInstance().bind();
							//登录完成，跳转到授权的页面
							authLoginJumpPage(bean);
						}
					} else {
						UIUtil.showToastDialog(activityContext, desc);
					}
				}

				@Override
				public void onRequestFail(String desc) {
					// A failed request only hides the dialog. No message is shown and no page
					// opens.
					dismissLoadingDialog();
				}
			});
		} catch (Exception e) {
			// Any exception while building or sending the request is printed and swallowed.
			e.printStackTrace();
		}
	}

	public static void authLoginJumpPage(AuthLoginDataBean bean) {
		if (activityContext == null) {
			return;
		}
		// An actid that matches none of the four ids below, including null, opens nothing.
		String actId = bean.getActId();
		if ("A010000".equalsIgnoreCase(actId)) {
			//开户，跳转到开户的页面
			int loginStatus = PreferencesUtils.getInt(QuotationApplication.getApp(), "login_status", 0);
			// Reads login_status, which defaults to 0 when unset. A value below 401 goes to
			// goOpenSuccess, and 401 or more opens MineActivity.
			if (loginStatus < 401) {
				//没有登录开户通道，跳转到开户中间页
				AccountUtils.goOpenSuccess(activityContext);
			} else {
				//已经登录过开户通道，跳转到一级主页
				Intent intent = new Intent(activityContext, MineActivity.class);
				activityContext.startActivity(intent);
			}
		} else if ("A010001".equalsIgnoreCase(actId)) {
			//简单资金登录
			Intent intent = new Intent(activityContext, LoginCapitalActivity.class);
			// Reopens capital login with token_expired and the customer id to bind. CLEAR_TOP with
			// SINGLE_TOP clears anything above an existing instance and reuses that instance.
			intent.putExtra("token_expired", true);
			intent.putExtra("bindCustCode", bean.getCustId());
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			activityContext.startActivity(intent);
		} else if ("A020000".equalsIgnoreCase(actId)) {
			//交易，跳转到交易tab
			EventBus.getDefault().post(new ChangeTabEvent(4));
		}
		//A020001： 根据stockCode，bsFlag，bsQuantity做下面的操作
		else if ("A020001".equalsIgnoreCase(actId)) {
			String stockCode = bean.getStockCode();
			// A020001 needs both a stock code and a quantity. If either is null or empty, it falls
			// back to switching to trade tab 4.
			if (stockCode == null || TextUtils.isEmpty(stockCode)) {
				//跳转到交易tab页
				EventBus.getDefault().post(new ChangeTabEvent(4));
				return;
			}
			String bsQuantity = bean.getBsQuantity();
			if (bsQuantity == null || TextUtils.isEmpty(bsQuantity)) {
				//跳转到交易tab页
				EventBus.getDefault().post(new ChangeTabEvent(4));
				return;
			}
			int loginStatus = PreferencesUtils.getInt(QuotationApplication.getApp(), "login_status", 0);
			// Uses the same login_status threshold of 401 as the A010000 branch.
			if (loginStatus < 401) {
				//没有登录开户通道，跳转到开户中间页
				AccountUtils.goOpenSuccess(activityContext);
			} else {
				//已登录，是否登录了资金账号
				if (AccountInfoUtil.isCapitalLogin(activityContext)) {
					//已登录资金账号，跳转到交易tab页，再打开交易页面
					EventBus.getDefault().post(new ChangeTabEvent(4));
					// With capital login, the order page opens directly with the third-party
					// fields. bs_flag "1" gives key_index 2, and anything else, including null,
					// gives 1. For example, bs_flag "2" gives 1.
					Intent intent = new Intent(activityContext, TradeActivity.class);
					intent.putExtra("name", "");
					intent.putExtra("code", stockCode);
					intent.putExtra("market", "");
					intent.putExtra("amount", bsQuantity);
					intent.putExtra("price", bean.getBsPrice());
					intent.putExtra("cust_code", bean.getCustId());
					intent.putExtra("third_app_scheme", bean.getThirdAppScheme());
					intent.putExtra("third_app_name", bean.getThirdAppName());
					intent.putExtra("third_login_trade", true);
					if ("1".equals(bean.getBsFlag())) {
						intent.putExtra("key_index", 2);
					} else {
						intent.putExtra("key_index", 1);
					}
					activityContext.startActivity(intent);
				} else {
					//没有登录资金账号，跳转到资金登录，并携带下单页面参数
					Intent intent = new Intent(activityContext, LoginCapitalActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("name", "");
					bundle.putString("code", stockCode);
					bundle.putString("market", "");
					bundle.putString("amount", bsQuantity);
					bundle.putString("price", bean.getBsPrice());
					bundle.putString("cust_code", bean.getCustId());
					bundle.putBoolean("third_login_trade", true);
					bundle.putString("third_app_scheme", bean.getThirdAppScheme());
					bundle.putString("third_app_name", bean.getThirdAppName());
					if ("1".equals(bean.getBsFlag())) {
						bundle.putInt("key_index", 2);
					} else {
						bundle.putInt("key_index", 1);
					}
					intent.putExtra("bundle", bundle);
					intent.putExtra("page_params", TradeActivity.class.getName());
					activityContext.startActivity(intent);
				}
			}
		}

	}

    public static void shareRedirectMethod(final Activity context,int value){

        // Every call overwrites the static fields, so the handler acts on the values from the
        // latest call.
        expireValue = value;
    	activityContext = context;
        String share_uri_str = PreferencesUtils.getString(context, "open_app_info");
        // No stored link means nothing is pending. The method returns before touching uri or
        // actiontype.
        if(StringUtils.isEmpty(share_uri_str)){
            return ;
        }
        uri = Uri.parse(share_uri_str);
        if(uri != null){
        	// The stored link is cleared before routing, so each link is used once, even when its
        	// actiontype turns out empty.
        	PreferencesUtils.putString(context, "open_app_info", null);
        	actiontype = uri.getQueryParameter("actiontype");
        	if(StringUtils.isEmpty(actiontype)){
        		return ;
        	}
    		//通过Handler在主线程执行跳转
    		final Timer timer = new Timer();
    		// The task runs at once (delay 0). It cancels itself and the timer on its first run,
    		// so the 1000 ms period never repeats and exactly one message 33 is sent.
    		timer.schedule(new TimerTask() {
    			@Override
    			public void run() {
    				cancel();
    				timer.cancel();
    				Message msg = new Message();
    				msg.what = 33;
    				handler.sendMessage(msg);
    			}
    		}, 0, 1000);
        }
	}

	protected static void showLoadingDialog() {
		if (activityContext == null) {
			return;
		}
		// Reuses the existing dialog. Otherwise it builds one on the current activity with a
		// loading message.
		if (progressDlg == null) {
			progressDlg = new ProgressDlg(activityContext);
			progressDlg.setMessage("加载中...");
		}

		if (!progressDlg.isShowing()) {
			progressDlg.show();
		}
	}

	protected static void dismissLoadingDialog() {
		if (progressDlg != null && progressDlg.isShowing()) {
			progressDlg.dismiss();
		}
		// Cleared even when the dialog was not showing, so the next show builds a new dialog for
		// whichever activity is current then.
		progressDlg = null;
	}
    /**
     * 弹窗广告（持仓弹窗）
     */
    public static  void requestPopDialog(final Activity context, boolean showDialog){
        // A null activity does nothing.
        if(context == null){
            return;
        }
        // 已登录，显示弹窗
        boolean mLogin = AccountInfoUtil.isMasterlLogin(context);
        // Runs only with master login. showDialog is passed through to getPushStockInfo, and the
        // returned list is handed to StockPushDialog.
        if (mLogin){
            StockPushInterface.getPushStockInfo(context, showDialog, new StockPushInterface.StockPushCallback() {
                @Override
                public void success(ArrayList<StockPushMsgBean> models) {
                    StockPushDialog.getPushStockInfo(context, models);
                }
            });
        }
    }
}
