/*
 * Defines the numeric codes that web pages send to pick a native action, and the callback that
 * carries it out. ImasterWebView keeps one WebCallAction per code in a map filled through
 * registerAction. It looks up the "action" value of each js-call JSON payload, or the "code" value
 * for a few negative error codes, and uses ACTION_PHONE_CALL for tel: links. All the codes here
 * are distinct, so each one selects a single handler.
 */
package com.obdatro.imaster.ui.webview;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Implementations are registered under one of these codes; the numbers are the contract with the
 * page scripts, so changing a value breaks every page that already sends it.
 */
public interface WebCallAction {

    /** * 普通的URL回调 */
    public static final int ACTION_URL_NORMAL = 0;

    /** * 1基金2经纪人 */
    public static final int ACTION_FUND = 22;

    /** * 跳转原生路由 */
    public static final int ACTION_NATIVE_ROUT = 1000;

    /** * 跳转原生参数 */
    public static final int ACTION_PARAMS = 1001;

    /** * 跳转浏览器 */
    public static final int ACTION_BROWSER = 1002;

    /** * H5分享 */
    public static final int ACTION_SHARE = 4;

    /** * 加载PDF */
    public static final int ACTION_OPEN_PDF = 23;

    /** * 获取用户选股组合详情 */
    public static final int ACTION_PORTFOLIO_DETAIL = 5;
    /** * btp跳转pc选股的请求 */
    public static final int ACTION_QUOTATION = 6;
    /** * 个股详情开券商数据ck */
    public static final int ACTION_STOCK_DETAIL = 7;
    /** * 理金列表 */
    public static final int ACTION_LOAN_PRODUCT_LIST = 8;
    /** * 理金周转 */
    public static final int ACTION_LOAN_PRODUCT_TURNOVER = 9;
    /** * 理金买股 */
    public static final int ACTION_LOAN_PRODUCT_BUYSTOCK = 10;
    /** * 新闻列表 */
    public static final int ACTION_NEWS_LIST = 11;
    /** * 新闻详情 */
    public static final int ACTION_NEWS_DETAIL = 12;
    /** * 改变title的内容 */
    public static final int ACTION_CHANGE_TITLE = 20;
    /**
     * 因为sessionid过期需要重新登录
     */
    public static final int ACTION_JSSIONID_OUT_OF_TIME = 21;
    /**
     * 因为sessionid过期需要重新登录(信用专用)
     */
    public static final int ACTION_CREDIT_FUND_SESSION_OUT = 41;

    /**
     * 信用基金登陆非原生
     * 1.关闭当前页面，不刷新上一页面
     * 2.关闭当前页面，刷新上一页面
     * 3.关闭当前页面，跳转到新页面
     */
    public static final int ACTION_CREDIT_FUND_WEB_BACK = 26;
    /**
     * The constants carry no behaviour of their own: a page selects this handler by sending
     * {"action":47}, and the effect is whatever the registered WebCallAction does.
     */
    public static final int ACTION_WINDOW_CLOSE_RELOAD = 47;
    public static final int ACTION_URL_WITH_PARAMS = 46;
    public static final int ACTION_MAIN_TAB = 87;
    /**
     * Declaration order in this interface does not matter; only the values are compared when
     * handlers are looked up.
     */
    public static final int ACTION_CREDIT_FUND_LOGIN_OUT = 25;
    /**
     * 信用基金登陆原生
     */
    public static final int ACTION_CREDIT_FUND_NATIVE_LOGIN = 27;

    /**
     * 跳转到个股详情.需要关闭当前页面
     */
    public static final int ACTION_OPEN_STOCK = 35;
    /**
     * 信用忘记密码重置密码刷新用
     */
    public static final int ACTION_LOGIN_CALLBACK = 42;

    /**
     * Like every code here, it is positive and so is never selected by "code", since
     * errorInterrupt accepts only negative values.
     */
    public static final int ACTION_ANALOG_GROUP = 38;

    public static final int ACTION_NEWSTOCK_BUY = 36;

    public static final int ACTION_FUND_FINANCE = 37;
    /** * 基金--银行专区 */
    public static final int ACTION_SUPPORT_BANK = 34;
    /**
     * 阳光台跳转浏览器开户
     */
    public static final int ACTION_CYB_TEST = 33;
    /**
     * 用户跳转转账
     */
    public static final int ACTION_BANK_TRANSFER=39;
    public static final int ACTION_UP_PLATE= 40;

    /**
     * A code with no registered handler is silently ignored by ImasterWebView, so adding a
     * constant here has no effect until a handler is registered for it.
     */
    public static final int ACTION_LOAN_LIMIT_CLOSE = 48;
    public static final int ACTION_CLOSE_WEB = 43;
    public static final int ACTION_BLOCK_TRADE_SHOW_TEXT = 44;
    public static final int ACTION_SHOW_TITLE_RIGHT_ICON = 45;
    /** * 顺势而为 */
    public static final int ACTION_YWBL = 56;
    public static final int ACTION_SHARE_INVEST_NEWS = 57;
    /** * 分享piggc的持仓股 */
    public static final int ACTION_SHARE_PGC_STOCK = 58;
    /** 分享投研身份 */
    public static final int ACTION_SHARE_INVEST_IDENTITY = 59;
    /** * 分享投研身份以邀请朋友好友 */
    public static final int ACTION_SHARE_INVEST_FRIENDS = 62;
    /** 微信支付及回调UUID */
    public static final int ACTION_SHARE_WEIXIN_PAY = 63;
    /**
     * 关闭当前web,并且刷新前面的web
     */
    public static final int ACTION_CLOSE_REFRESH = 64;
    /** 跳转修改交易密码 */
    public static final int ACTION_GO_RESET_TRADE_PASSWORD = 65;
    /** 国债逆回购 */
    public static final int ACTION_GO_NATIONAL_BOND = 66;
    /** 佣金调整申请 */
    public static final int ACTION_GO_CHANGE_COMMISSION = 67;
    /** 跳原生佣金记录 */
    public static final int ACTION_COMMISSION_LIST = 70;
    /**
     * These codes reach a handler only through the "action" field of a js-call payload.
     */
    public static final int ACTION_FUND_SHOW_TRADE_DLG = 71;
    public static final int ACTION_FUND_BUY = 75;

    /** 拨打电话 */
    public static final int ACTION_PHONE_CALL = 999;
    /** 信用相关协议签署成功 */
    public static final int ACTION_SIGN_PROTOCOL_SUCCESS = 80;
    /** 信用重置密码成功 */
    public static final int ACTION_GO_RESET_CREDIT_PASSWORD = 81;
    /** 跳转创接过程 */
    public static final int ACTION_GO_PRIVATE_FUND_RESULT = 82;
    /** 跳转券商信息页面 */
    public static final int ACTION_STOCK_ACCOUNT_DETAIL = 83;
    /** 跳转新的webview页面,结束当前页面,返回到前一个h5页面 */
    public static final int ACTION_WEB_BACK_TYPE=84;
    /** 跳转新的webview页面,结束当前页面,返回到前一个h5页面,前一个页面的回调是跳转开户,因此需要增加一个字段标识 */
    public static final int ACTION_WEB_FINISH_TYPE=85;
    /** 旧客户基金交易页面，直接跳转支付宝开户  */
    public static final int ACTION_OPEN_KH_WEBVIEW = 86;
    /** 聚源回调  */
    public static final int ACTION_WEBPAGE_FORWARD = 88;
    /** 修改标题  */
    public static final int ACTION_SET_TITLE_COLOR =89;
    /** 去掉分割线   */
    public static final int ACTION_SET_TITLE_DIVIDER =90;
    /**
     * 互金跳native投诉链接
     */
    public static final int ACTION_COMPLAINT = 334;

    /**
     * 互金投诉完成返回
     */
    public static final int ACTION_COMPLAINT_FINISH = 335;

    /**
     * 升级level2交易
     */
    public static final int ACTION_LEVEL2_REDIRECT=1100;

    /**打开一个新的webview*/
    public static final int ACTION_OPEN_NEWWEBVIEW = 99999;

    /**
     * Receives the ImasterWebView itself and the parsed JSON. For tel: links the JSON is
     * {"url":"tel:..."}, and for js-call it is the whole decoded payload, including "code" and
     * "action". Any exception thrown during js-call dispatch is caught and printed by the caller.
     */
    void handleWebAction(WebView webView, JSONObject params);
}
