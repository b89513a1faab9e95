/*
 * Hosts an in-app web page in an ImasterWebView and bridges that page to native screens. Static
 * launchers pack the URL, title and the share, phone, boot, refresh and sub-page options into
 * Intent extras, and onCreate reads them back. initWeb then registers numbered WebCallAction
 * handlers and loads the URL that reloadUrl builds. Those handlers open native screens, gate them
 * on account login, post EventBus events or finish the page, and EventBus lets one instance reload
 * or close the other WebViewActivity instances still registered. File inputs on the page are
 * served by a camera/gallery dialog whose results return through onActivityResult and cropHandler.
 */
package com.torvotra.ui.common;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.avoscloud.leanchatlib.event.ChangeTabEvent;
import com.avoscloud.leanchatlib.event.ChangeToMarginEvent;
import com.avoscloud.leanchatlib.event.ReLoginCapitalEvent;
import com.avoscloud.leanchatlib.event.TokenExpiredEvent;
import com.obdatro.imaster.R;
import com.obdatro.imaster.adequacy.CheckCustomerBean;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.bond.NationalBondActivity;
import com.obdatro.imaster.business.browser_interface.IBrowserPage;
import com.obdatro.imaster.event.WebUrlErrorEvent;
import com.obdatro.imaster.fund.FundConfirmDialog;
import com.obdatro.imaster.fund.FundPlaceOrderActivity;
import com.obdatro.imaster.fund.FundTradeResultActivity;
import com.obdatro.imaster.fund.bean.FundBuyParser;
import com.obdatro.imaster.fund.bean.FundInfoBean;
import com.obdatro.imaster.im.chat.activity.SingleChatActivity;
import com.obdatro.imaster.level2.activity.MyLevel2Activity;
import com.obdatro.imaster.market.SecuritiesMarketInfoActivity;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.portfolio.PortfolioDetailActivity;
import com.obdatro.imaster.private_fund.PrivateFundMainActivity;
import com.obdatro.imaster.private_fund.PrivateFundTradeResultActivity;
import com.obdatro.imaster.share.ShareCallback;
import com.obdatro.imaster.share.ShareDialog;
import com.obdatro.imaster.trade.banking.BankingTransferActivity;
import com.obdatro.imaster.trade.updateIdCard.event.CreditLimitCloseEvent;
import com.obdatro.imaster.trade.updateIdCard.event.WebCloseByIndexEvent;
import com.obdatro.imaster.trade.updateIdCard.event.WebProtocolSignOkEvent;
import com.obdatro.imaster.trade.updateIdCard.event.WebViewCloseEvent;
import com.obdatro.imaster.trade.updateIdCard.event.WebViewFirstOpenEvent;
import com.obdatro.imaster.trade.updateIdCard.event.WebViewNotifyEvent;
import com.obdatro.imaster.trade.zhuanqian.AccountInfoParser;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.ui.views.PhonePopWindow;
import com.obdatro.imaster.ui.webview.ImasterWebView;
import com.obdatro.imaster.ui.webview.WebCallAction;
import com.obdatro.imaster.ui.webview.WebViewListener;
import com.obdatro.imaster.ui.webview.webactions.Action1000;
import com.obdatro.imaster.ui.webview.webactions.Action1001;
import com.obdatro.imaster.ui.webview.webactions.Action1002;
import com.obdatro.imaster.ui.webview.webactions.Action23;
import com.obdatro.imaster.ui.webview.webactions.Action87;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.ActivityRouteUtil;
import com.obdatro.imaster.utils.HostUtils;
import com.obdatro.imaster.utils.PermissionsCheckUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.widget.CustomAlertDialog;
import com.torvotra.capp.util.NetUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.base.BaseActivity;
import com.torvotra.ui.broker.CommissionHistoryActivity;
import com.torvotra.ui.broker.ComplaintBrokerActivity;
import com.torvotra.ui.commission.ChangeCommissionActivity;
import com.torvotra.ui.common.webactions.Action89;
import com.torvotra.ui.common.webactions.Action90;
import com.obdatro.imaster.camera.CameraAlbumHelper;
import com.torvotra.ui.mine.LoginCapitalActivity;
import com.torvotra.ui.mine.LoginMasterActivity;
import com.torvotra.ui.mine.LoginOldMarginTradeActivity;
import com.torvotra.ui.mine.StockAccountDetailActivity;
import com.torvotra.utils.AccountUtils;
import com.torvotra.utils.DialogUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.app_engine.ui.OpenWebActivity;
import com.jalvirex.android.base.download.util.StringUtil;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.InfoWebActivity;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainTabActivity;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.Arith;
import com.jalvirex.aqf.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Iterator;

import library.CompressImageUtils;
import library.CropHandler;
import library.CropHelper;
import library.CropParams;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebViewActivity extends BaseActivity
{
    /**
     * Request code handled in onActivityResult: a result that comes back with FINISH_SELF finishes
     * this page, whatever its resultCode.
     */
    public static final int FINISH_SELF = 100;
    private ImasterWebView web;
    private String url;
    private String title;
    private BaseTitle baseTitle;
    /**
     * initTitle shows the share button when needShare is set and otherwise the phone button when
     * needPhone is set, so needShare wins if both extras are true.
     */
    private boolean needShare = false;

    private boolean needPhone = false;
    /**
     * The four share fields are read only when need_share is true; shareUrl falls back to url when
     * the share_url extra is missing or empty, so the 6-argument startForShare shares the loaded
     * page itself.
     */
    private String shareContent;
    private String iconurl;
    private String shareTitle;
    private String shareUrl;
    /**
     * Overwritten from the "from" extra only on share launches; startForReport passes 5 and every
     * startForShare overload passes 8.
     */
    private int from = 8;//默认值根据需求

    private AccountInfoParser accountInfoParser;

    /**
     * Also set or cleared by the 0x00, 0x2a, 0x2e and 0x43 handlers from localrefresh == 1.
     * onResume acts on it only while leaveReturn is true, and it stays set after a reload, so
     * every later return reloads again.
     */
    private boolean needReload = false; //跳转后登陆返回页面是否需要刷新,默认不需要
    /**
     * Set by onEvent(WebViewNotifyEvent) and cleared by the next onResume, which loads
     * urlAction64, or the current URL when urlAction64 is empty.
     */
    private boolean needReloadAction64 = false; //关闭时需要重新加载
    private String urlAction64;
    /**
     * Set in onPause, so the onResume that directly follows onCreate never triggers the needReload
     * reload; only a return after leaving does.
     */
    private boolean leaveReturn = false; // 是否已经跳走
    /**
     * Appended to the verifyPay JavaScript call that onResume makes while isEnterWeiXinPay is
     * true.
     */
    private String tradeno = "";

    private boolean isEnterWeiXinPay = false;

    /**
     * When true, back press also starts MainTabActivity in a new task, and any backJson stored by
     * action 0x54 is ignored.
     */
    private boolean isBootWeb = false; //是否是启动的html页面
    private String leftText;
    private static final int EVENT_AUTH_SUCCESS = 10001;

    /**
     * Forwarded, together with checkCustomerBean and newStockSource, in the WebProtocolSignOkEvent
     * that action 0x50 posts before finishing.
     */
    private String protocolPageTo = "";//一账通签署协议后的跳转页面
    private String newStockSource = "";//来自新股申购:1

    private boolean isNeedRefreshWhenBack = false;
    /**
     * Position of this page for the close-by-index protocol of action 0x58 and
     * WebCloseByIndexEvent; starts at 0 and changes only through setPageIndex.
     */
    private int pageIndex = 0;
    /**
     * From the opensubpage extra that startSub sets; a sub page finishes on CreditLimitCloseEvent
     * and WebViewFirstOpenEvent instead of handling them in place.
     */
    private boolean isOpenSubPage;
    /**
     * -1 means no pending close. Action 0x58 with status 0 stores a computed index here, and
     * onBackPressed posts it as a WebCloseByIndexEvent.
     */
    private int pageCloseStatus = -1;

    /**
     * Appended by reloadUrl as a fundAccount query parameter whenever it is non-empty.
     */
    private String fundAccount;

    /**
     * Report launch: sharing is on with from = 5. No share_url or share_icon extra is set, so the
     * page URL is shared and initTitle uses the launcher icon.
     */
    public static void startForReport(Context context, String url, String title, String shareTitle, String shareContent)
    {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("share_title", shareTitle);
        intent.putExtra("share_content", shareContent);
        intent.putExtra("from", 5);
        intent.putExtra("need_share", true);
        context.startActivity(intent);
    }

    /**
     * Share launch without share_url, so onCreate shares the loaded URL itself; share_icon may be
     * empty, in which case the launcher icon is used.
     */
    public static void startForShare(Context context, String shareurl, String title, String sharetitle, String sharecontent, String shareIconurl)
    {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", shareurl);
        intent.putExtra("title", title);
        intent.putExtra("share_title", sharetitle);
        intent.putExtra("share_content", sharecontent);
        intent.putExtra("need_share", true);
        intent.putExtra("from", 8);
        intent.putExtra("share_icon", shareIconurl);
        context.startActivity(intent);
    }

    /**
     * Same as the 7-argument share launch plus need_boot. The first URL argument is the page to
     * load; the separate shareUrl argument is what the share dialog sends.
     */
    public static void startForShare(Context context, boolean isBootWeb, String shareurl, String title, String shareUrl, String sharetitle, String sharecontent, String shareIconurl)
    {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", shareurl);
        intent.putExtra("title", title);
        intent.putExtra("share_title", sharetitle);
        intent.putExtra("share_content", sharecontent);
        intent.putExtra("need_share", true);
        intent.putExtra("need_boot", isBootWeb);
        intent.putExtra("from", 8);
        intent.putExtra("share_icon", shareIconurl);
        intent.putExtra("share_url", shareUrl);
        context.startActivity(intent);
    }


    /**
     * Share launch with an explicit share URL. Action 0x00 uses this overload when the page asks
     * for needshare.
     */
    public static void startForShare(Context context, String shareurl, String title,String shareUrl, String sharetitle, String sharecontent, String shareIconurl)
    {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", shareurl);
        intent.putExtra("title", title);
        intent.putExtra("share_title", sharetitle);
        intent.putExtra("share_content", sharecontent);
        intent.putExtra("need_share", true);
        intent.putExtra("from", 8);
        intent.putExtra("share_icon", shareIconurl);
        intent.putExtra("share_url", shareUrl);
        context.startActivity(intent);
    }

    /**
     * Adequacy launch that carries a CheckCustomerBean. onCreate restores it only when this extra
     * is present, and action 0x50 sends it back in WebProtocolSignOkEvent.
     */
    public static void startForAdequacy(Context context, String url, String title, String protocolPageTo, CheckCustomerBean checkCustomerBean)
    {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("protocolPageTo", protocolPageTo);
        intent.putExtra("checkCustomerBean", checkCustomerBean);
        context.startActivity(intent);
    }

    /**
     * fundAccount is put only when non-empty, so a missing value leaves the field null and
     * reloadUrl adds no fundAccount parameter.
     */
    public static void startForAdequacy(Context context, String url, String title, String protocolPageTo, String newStockSource, String fundAccount)
    {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("protocolPageTo", protocolPageTo);
        intent.putExtra("newStockSource", newStockSource);
        if (!StringUtils.isEmpty(fundAccount)) {
            intent.putExtra("fundAccount", fundAccount);
        }
        context.startActivity(intent);
    }
    public static void startForAdequacy(Context context, String url, String title, String protocolPageTo, String newStockSource)
    {
        startForAdequacy(context,url,title,protocolPageTo,newStockSource, "");
    }

    /**
     * Chains down to the six-argument overload with empty newStockSource and fundAccount, so no
     * fundAccount extra is added.
     */
    public static void startForAdequacy(Context context, String url, String title, String protocolPageTo)
    {
        startForAdequacy(context,url,title,protocolPageTo,"");
    }



    /**
     * With no title extra, title stays null and titleReceived may fill the bar from the page's own
     * document title.
     */
    public static void start(Context context, String url)
    {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void start(Context context, String url, String title)
    {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * needBoot makes back press also open MainTabActivity; use this when the page is the first
     * screen of a task.
     */
    public static void start(Context context, String url, boolean needBoot, String title)
    {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("need_boot", needBoot);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * need_reload makes onResume reload the page after the user leaves and returns, and it keeps
     * doing so on every return.
     */
    public static void start(Context context, boolean needReload, String url, String title)
    {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("need_reload", needReload);
        context.startActivity(intent);
    }

    /**
     * Launches a sub page, which closes itself on CreditLimitCloseEvent and WebViewFirstOpenEvent
     * instead of handling them.
     */
    public static void startSub(Context context, String url, String title, boolean opensubpage)
    {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("opensubpage", opensubpage);
        context.startActivity(intent);
    }

    /**
     * needPhone puts a phone button in the title bar; it has no effect if need_share is also set.
     */
    public static void start(Context context, String url, String title, boolean needPhone)
    {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("need_phone", needPhone);
        context.startActivity(intent);
    }


    /**
     * A non-empty leftText replaces the left back control with text and uses registerTextBack
     * instead of registerTitleBack.
     */
    public static void start(Context context, String url, String title, String leftText)
    {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("left_text", leftText);

        context.startActivity(intent);
    }

    /**
     * Does nothing when context is null. Empty or null values become "" and match becomes "0", so
     * every query key is always present.
     */
    public static void startFundBuy(Context context, String url, String fundname, String fundcode, String tacode, String fundstatus, String buyCount, String buyMoney, String user_risk_level, String user_risk_name, String match)
    {
        if (context != null)
        {
            Intent intent = new Intent(context, WebViewActivity.class);
            if (TextUtils.isEmpty(fundname))
            {
                fundname = "";
            }
            if (TextUtils.isEmpty(fundcode))
            {
                fundcode = "";
            }
            if (TextUtils.isEmpty(buyCount))
            {
                buyCount = "";
            }
            if (TextUtils.isEmpty(buyMoney))
            {
                buyMoney = "";
            }
            if (TextUtils.isEmpty(user_risk_level))
            {
                user_risk_level = "";
            }
            if (TextUtils.isEmpty(user_risk_name))
            {
                user_risk_name = "";
            }
            // Example: url "buy.html", fundcode "F1", fundname "N", all else empty, match null
            // gives
            // "buy.html?ofcode=F1&user_ofname=N&user_ofcode=F1&user_buyMoney=&user_buyCount=&tacode=&fundstatus=&user_risk_level=&user_risk_name=&match=0".
            // The code appears twice, as ofcode and user_ofcode.
            url = url + "?ofcode=" + fundcode + "&user_ofname=" + fundname + "&user_ofcode=" + fundcode + "&user_buyMoney=" + buyMoney + "&user_buyCount=" + buyCount
                    + "&tacode=" + (TextUtils.isEmpty(tacode) ? "" : tacode) + "&fundstatus=" + (TextUtils.isEmpty(fundstatus) ? "" : fundstatus)
                    + "&user_risk_level=" + user_risk_level + "&user_risk_name=" + user_risk_name
                    + "&match=" + (TextUtils.isEmpty(match) ? "0" : match);

            intent.putExtra("url", url);
            // A single space is not empty to TextUtils.isEmpty, so titleReceived never replaces
            // this title with the page title, and the bar stays visually blank.
            intent.putExtra("title", " ");
            context.startActivity(intent);
        }
    }

    /**
     * Set by action 0x54 and read on back press, when backPage acts on it unless this is a boot
     * page.
     */
    private JSONObject backJson;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Fields are filled from the extras before super.onCreate and initWeb runs last. initTitle
        // reads title, leftText, needShare and needPhone, and initWeb uses the web view that
        // initView assigns.
        Intent intent = getIntent();
        if (intent != null)
        {
            needShare = intent.getBooleanExtra("need_share", false);
            needPhone = intent.getBooleanExtra("need_phone", false);
            isBootWeb = intent.getBooleanExtra("need_boot", false);
            url = intent.getStringExtra("url");
            title = intent.getStringExtra("title");
            accountInfoParser = (AccountInfoParser) intent.getSerializableExtra("cby_data");
            leftText = intent.getStringExtra("left_text");
            isOpenSubPage = intent.getBooleanExtra("opensubpage", false);
            fundAccount = intent.getStringExtra("fundAccount");
            if (needShare)
            {
                shareTitle = intent.getStringExtra("share_title");
                shareContent = intent.getStringExtra("share_content");
                iconurl = intent.getStringExtra("share_icon");
                from = intent.getIntExtra("from", 8);
                shareUrl = intent.getStringExtra("share_url");
                if (TextUtils.isEmpty(shareUrl)){
                    shareUrl = url;
                }

            }
            needReload = intent.getBooleanExtra("need_reload", false);
            protocolPageTo = intent.getStringExtra("protocolPageTo");
            newStockSource = intent.getStringExtra("newStockSource");
            // Only startForAdequacy with a bean puts this extra, so every other launch leaves
            // checkCustomerBean null.
            if (intent.hasExtra("checkCustomerBean"))
            {
                checkCustomerBean = (CheckCustomerBean) intent.getSerializableExtra("checkCustomerBean");
            }
        }

        super.onCreate(savedInstanceState);

        // Registration lets the onEvent methods below receive events from other instances and
        // handlers; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        isEnterWeiXinPay = false;

        initWeb();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Marks that the page was left, which arms the needReload branch of the next onResume.
        leaveReturn = true;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Runs the page's verifyPay function with tradeno, then clears the flag so the check runs
        // once per return.
        if (isEnterWeiXinPay)
        {
            Logger.info("weixin pay no:" + tradeno);
            web.loadUrl("javascript:verifyPay('" + tradeno + "')");
            isEnterWeiXinPay = false;
        }

        // Example: action 0x2a with localrefresh 1 sets needReload and backParamsJson and opens
        // login. On return, onPause has set leaveReturn, so the page reloads from reloadUrl with
        // those parameters appended and backParamsJson is cleared; later returns reload without
        // extra parameters.
        if (needReload && leaveReturn)
        {
            leaveReturn = false;
            String loadUrl = urlReplaceParams(reloadUrl(), backParamsJson);
            web.loadUrl(loadUrl);
            backParamsJson = null;
        }

        // Reload requested by a WebViewNotifyEvent from a page that closed; it uses the
        // accumulated urlAction64 when set and otherwise reloads the current URL.
        if (needReloadAction64)
        {
            needReloadAction64 = false;
            if (StringUtils.isEmpty(urlAction64))
            {
                web.loadUrl(web.getUrl());
            } else
            {
                web.loadUrl(urlAction64);
            }
        }
    }

    @Override
    public void initView()
    {
        this.setContentView(R.layout.activity_web_view);
        web = (ImasterWebView) findViewById(R.id.webview);
        baseTitle = (BaseTitle) findView(cn.leancloud.R.id.title);
    }

    public void setTitleBgColor(int bgColor){
        this.baseTitle.setTitleBgColor(bgColor);
    }

    @Override
    public void initTitle()
    {
        // title may be null here, and later titleReceived can still fill the bar.
        baseTitle.setTitleContent(title);

        if (StringUtils.isNotEmpty(leftText))
        {
            baseTitle.setLeftOnlyText(leftText);
            registerTextBack();
        } else
        {
            registerTitleBack();
        }

        // Only one right-side control is installed: share takes priority over phone.
        if (needShare)
        {
            //添加分享
            baseTitle.setRightBg(R.drawable.share);
            baseTitle.setRightOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a share icon URL the share dialog gets the app launcher resource
                    // instead.
                    if (TextUtils.isEmpty(iconurl)){
                        ShareDialog.share(WebViewActivity.this, shareTitle, shareContent, shareUrl, R.mipmap.ic_launcher_imaster, null);
                    }else{
                        ShareDialog.share(WebViewActivity.this, shareTitle, shareContent, shareUrl, iconurl, null);
                    }

                }
            });
        } else if (needPhone)
        {
            setTitleRightPhone(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The inflated layout is only an anchor for showAtLocation, which places the
                    // popup at the bottom of the screen.
                    View v2 = LayoutInflater.from(WebViewActivity.this).inflate(R.layout.mine_activity, null);
                    PhonePopWindow menuWindow = new PhonePopWindow(WebViewActivity.this);
                    menuWindow.showAtLocation(v2, Gravity.BOTTOM, 0, 0);
                    menuWindow.setFocusable(true);
                    menuWindow.setOutsideTouchable(true);
                    menuWindow.update();
                }
            });
        }
    }





    /**
     * Wires the web view: file-chooser callbacks, the numbered handlers the page triggers, and
     * finally the initial load. Every handler is in place before the first loadUrl, so the page
     * can call any of them from the start.
     */
    private void initWeb()
    {

        web.registerWebViewListener(new WebViewListener()
        {

            @Override
            public void pageLoaded()
            {
            }

            // The page title is used only when no title was passed in, the title view is visible,
            // the page title is non-empty, and it does not contain either topic string.
            @Override
            public void titleReceived(String t)
            {
                if (TextUtils.isEmpty(title) && baseTitle.getTitleTv().getVisibility() == View.VISIBLE && !TextUtils.isEmpty(t) && !t.contains("topic-detail") && !t.contains("topic-industrychain"))
                    baseTitle.setTitleContent(t);
            }

            // The three openFileChooser forms store a single-Uri callback in uploadMessage, while
            // onShowFileChooser stores the Uri[] form. All of them open the same camera/gallery
            // dialog.
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadFile)
            {
                uploadMessage = uploadFile;
                openSetHeadIcon();
            }

            @Override
            public void openFileChooser(ValueCallback uploadMsg, String acceptType)
            {
                uploadMessage = uploadMsg;
                openSetHeadIcon();
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)
            {
                uploadMessage = uploadMsg;
                openSetHeadIcon();
            }

            // Returning true tells WebView the app owns the chooser, so filePathCallback must
            // later be answered: by a result, or with null through valueBackNull.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams)
            {
                uploadMessageAboveL = filePathCallback;
                openSetHeadIcon();
                return true;
            }
        });

        //系统页面
        registerAction(0x00, new WebCallAction()
        {

            // Opens the given url in a new WebViewActivity, sharing-enabled when needshare is
            // true. localrefresh 1 arms needReload on this page so it reloads when the user comes
            // back; any other value disarms it.
            @Override
            public void handleWebAction(WebView view, JSONObject data)
            {

                String url = data.optString("url");
                String title = data.optString("title");
                boolean needShare = data.optBoolean("needshare", false);
                int refreshCde = data.optInt("localrefresh", 0);
                if (refreshCde == 1)
                {
                    needReload = true;
                } else
                {
                    needReload = false;
                }

                if (needShare)
                {
                    String sharetitle = data.optString("sharetitle");
                    String sharecontent = data.optString("sharecontent");
                    String shareiconurl = data.optString("shareiconurl");
                    String shareurl = data.optString("shareurl");
                    WebViewActivity.startForShare(WebViewActivity.this, url, title, shareurl, sharetitle, sharecontent, shareiconurl);
                } else
                {
                    WebViewActivity.start(WebViewActivity.this, url, title);
                }


            }
        });
        //打开基金页面
        registerAction(0x16, new WebCallAction()
        {

            // Opens the fund screen only when the capital account is logged in; otherwise it goes
            // to the login flow with the third argument true.
            @Override
            public void handleWebAction(WebView view, JSONObject data)
            {
                String fund_code = data.optString("fund_code");
                String fund_name = data.optString("fund_name");
                String fund_company = data.optString("fund_company");
                String fundNav = data.optString("fundNav");
                if (AccountInfoUtil.isCapitalLogin(WebViewActivity.this))
                {
                    FundActivity.start(WebViewActivity.this, fund_code, fund_name, fund_company, fundNav);

                } else
                {
                    AccountUtils.loginJumpPage(WebViewActivity.this,null,true);
                }

            }
        });

        //关闭当前h5页面
        registerAction(0x21, new WebCallAction()
        {

            // Closes with RESULT_OK, so an opener that started this page for a result sees
            // success.
            @Override
            public void handleWebAction(WebView view, JSONObject data)
            {
                WebViewActivity.this.setResult(RESULT_OK);
                WebViewActivity.this.finish();
            }
        });

        // 打开拨号
        registerAction(999, new WebCallAction()
        {
            // The call is made only after CALL_PHONE is granted, using the page's url as the dial
            // URI. A denial shows a toast, and any exception from the toast is swallowed.
            @Override
            public void handleWebAction(WebView view, JSONObject data)
            {
                PermissionsCheckUtil.checkPermission(WebViewActivity.this, "授权我们开启电话权限进行沟通",
                        new PermissionsCheckUtil.CheckPermissionCallback<Boolean>()
                        {
                            @Override
                            public void onCheck(Boolean grant)
                            {
                                if (grant)
                                {
                                    String url = data.optString("url");
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(url));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } else
                                {
                                    try
                                    {
                                        Toast.makeText(WebViewActivity.this, "请打开拨打电话权限", Toast.LENGTH_SHORT).show();
                                    } catch (Exception e)
                                    {
                                    }
                                }
                            }
                        },
                        Manifest.permission.CALL_PHONE);
            }
        });

        //投诉投顾
        registerAction(0x14e, new WebCallAction()
        {

            @Override
            public void handleWebAction(WebView view, JSONObject data)
            {
                // The complaint screen needs the master login; without it the login flow starts
                // with the third argument false.
                if (AccountInfoUtil.isMasterlLogin(WebViewActivity.this))
                {
                    Intent intent = new Intent(WebViewActivity.this, ComplaintBrokerActivity.class);
                    startActivity(intent);
                } else
                {
                    AccountUtils.loginJumpPage(WebViewActivity.this, null, false);
                }


            }
        });
        //关闭H5
        registerAction(0x14f, new WebCallAction()
        {

            // Actions 0x14f and 0x2b both just finish this page, with no result set.
            @Override
            public void handleWebAction(WebView view, JSONObject data)
            {
                WebViewActivity.this.finish();
            }
        });

        //关闭H5
        registerAction(0x2b
                , new WebCallAction()
        {

            @Override
            public void handleWebAction(WebView view, JSONObject data)
            {
                WebViewActivity.this.finish();
            }
        });

        //返回标题
        registerAction(0x14, new WebCallAction()
        {

            @Override
            public void handleWebAction(WebView view, JSONObject data)
            {
                // An empty title leaves the bar unchanged.
                String title = data.optString("title");
                if (!TextUtils.isEmpty(title) && baseTitle != null)
                {
                    baseTitle.setTitleContent(title);
                }
            }
        });

        //关闭H5并通知刷新
        registerAction(0x40, new WebCallAction()
        {

            // Finishes first and then posts WebViewNotifyEvent with backrefreshparams, default "";
            // the opener page picks it up and reloads on its next onResume. A null data still
            // posts with "".
            @Override
            public void handleWebAction(WebView view, JSONObject data)
            {
                WebViewActivity.this.finish();
                String backRefreshParams = "";
                if (data != null)
                {
                    backRefreshParams = data.optString("backrefreshparams", "");
                }
                EventBus.getDefault().post(new WebViewNotifyEvent(backRefreshParams));
            }
        });

        registerAction(0x0b, new WebCallAction() {

            @Override
            public void handleWebAction(WebView view, JSONObject data) {
                startActivity(new Intent(WebViewActivity.this, InfoWebActivity.class));
            }
        });

        //开立两融界面
        registerAction(0x1B, new WebCallAction()
        {
            @Override
            public void handleWebAction(WebView view, JSONObject data)
            {
                // The margin login screen opens only when credit login is missing, but
                // ChangeToMarginEvent is posted in both cases.
                if (!AccountInfoUtil.isCreditFundlLogin(WebViewActivity.this))
                {
                    Intent intent = new Intent(WebViewActivity.this, LoginOldMarginTradeActivity.class);
                    startActivity(intent);
                }
                EventBus.getDefault().post(new ChangeToMarginEvent());
            }
        });


        //授信成功或不成功都执行这个动作
        registerAction(0x30, new WebCallAction()
        {

            @Override
            public void handleWebAction(WebView view, JSONObject data)
            {
                // Every registered WebViewActivity finishes on WebViewCloseEvent, this one
                // included.
                EventBus.getDefault().post(new WebViewCloseEvent());
            }
        });

        //额度提升提示页面关闭
        registerAction(0x2f, new WebCallAction()
        {

            @Override
            public void handleWebAction(WebView view, JSONObject data)
            {
                // The url and title go to every registered instance through CreditLimitCloseEvent;
                // sub pages close, and the others load that url.
                String subUrl = data.optString("url");
                String subTitle = data.optString("title");

                CreditLimitCloseEvent event = new CreditLimitCloseEvent();
                event.setTitle(subTitle);
                event.setUrl(subUrl);
                EventBus.getDefault().post(event);
            }
        });

        //登录交易账号
        registerAction(0x2a, new WebCallAction()
        {
            @Override
            public void handleWebAction(WebView view, JSONObject data)
            {
                // Handles login requests by account type: "1" master, "2" capital, "3" credit.
                // When not logged in it starts the matching login, with backUrl and backTitle as
                // callback extras for types 1 and 2. When already logged in it opens backUrl
                // directly, with a token for own-host URLs.
                Logger.info("jsondata:" + data.toString());
                String type = data.optString("type");
                String backUrl = data.optString("backUrl");
                String backTitle = data.optString("backTitle");
                String canChangeDefaultAcount = data.optString("canChangeDefaultAcount");
                int refreshCde = data.optInt("localrefresh", 0);
                if (refreshCde == 1)
                {
                    needReload = true;
                    backParamsJson = data.optJSONObject("backrefreshparams");
                } else
                {
                    needReload = false;
                }
                //type登陆账号，返回后刷新，
                if (type != null)
                {
                    if ("1".equals(type))
                    {
                        Intent intent = new Intent(WebViewActivity.this, LoginMasterActivity.class);
                        intent.putExtra("webview_url_callback", backUrl);
                        intent.putExtra("webview_title_callback", backTitle);
                        intent.putExtra("webview_call_login_can_change_account", canChangeDefaultAcount);
                        if (!AccountInfoUtil.isMasterlLogin(WebViewActivity.this))
                        {
                            AccountUtils.loginMaster(WebViewActivity.this,intent);
                        } else
                        {
                            String url = addTokenForOwnHost(backUrl);
                            start(WebViewActivity.this, url, backTitle);
                        }
                    } else if ("2".equals(type))
                    {
                        Intent intent = new Intent(WebViewActivity.this, LoginCapitalActivity.class);
                        intent.putExtra("webview_url_callback", backUrl);
                        intent.putExtra("webview_title_callback", backTitle);
                        intent.putExtra("webview_call_login_can_change_account", canChangeDefaultAcount);
                        if (!AccountInfoUtil.isCapitalLogin(WebViewActivity.this))
                        {
                            AccountUtils.loginJumpPage(WebViewActivity.this,intent,true);
                        } else
                        {
                            String url = addTokenForOwnHost(backUrl);
                            start(WebViewActivity.this, url, backTitle);
                        }
                    } else if ("3".equals(type))
                    {
                        // Type 3 opens the credit login screen without the callback extras, so no
                        // backUrl page is opened after that login.
                        if (!AccountInfoUtil.isCreditFundlLogin(WebViewActivity.this))
                        {
                            Intent intent = new Intent(WebViewActivity.this, LoginOldMarginTradeActivity.class);
                            startActivity(intent);
                        } else
                        {
                            String url = addTokenForOwnHost(backUrl);
                            start(WebViewActivity.this, url, backTitle);
                        }
                    }
                }
            }
        });
        //打开子页面
        registerAction(0x2e, new WebCallAction()
        {

            @Override
            public void handleWebAction(WebView view, JSONObject data)
            {

                String url = data.optString("url");
                String title = data.optString("title");

                // Like action 0x00 but always opens as a sub page, which later closes itself on
                // WebViewFirstOpenEvent or CreditLimitCloseEvent.
                int refreshCde = data.optInt("localrefresh", 0);
                if (refreshCde == 1)
                {
                    needReload = true;
                } else
                {
                    needReload = false;
                }
                startSub(WebViewActivity.this, url, title, true);
            }
        });

        //分享
        registerAction(0x39, new WebCallAction()
        {
            @Override
            public void handleWebAction(WebView view, JSONObject data)
            {

                // When loginType is "1", "2" or "3" and the matching account is not logged in, a
                // login screen opens and nothing is shared; any other value shares directly.
                String loginType = data.optString("loginType", "");
                if (!loginType.isEmpty())
                {
                    if ("1".equals(loginType) && !AccountInfoUtil.isMasterlLogin(WebViewActivity.this))
                    {
                        startActivity(new Intent(WebViewActivity.this, LoginMasterActivity.class));
                        return;
                    } else if ("2".equals(loginType) && !AccountInfoUtil.isCapitalLogin(WebViewActivity.this))
                    {
                        startActivity(new Intent(WebViewActivity.this, LoginCapitalActivity.class));
                        return;
                    } else if ("3".equals(loginType) && !AccountInfoUtil.isCreditFundlLogin(WebViewActivity.this))
                    {
                        startActivity(new Intent(WebViewActivity.this, LoginOldMarginTradeActivity.class));
                        return;
                    }
                }
                String title = data.optString("title");
                String content = data.optString("content");
                String iconurl = data.optString("iconurl");
                String localshareurl = data.optString("url");
                final String jsMethod = data.optString("jsMethod", "");
                // On completion, a non-empty jsMethod is run in this page as a javascript: URL;
                // otherwise a toast confirms the share. Cancel and error are ignored.
                ShareDialog.share(WebViewActivity.this, title, content, localshareurl, iconurl, new ShareCallback()
                {
                    @Override
                    public void onComplete()
                    {
                        if (!TextUtils.isEmpty(jsMethod))
                        {
                            web.loadUrl("javascript:" + jsMethod);
                        } else
                        {
                            ToastUtils.Toast(WebViewActivity.this, "已分享");
                        }
                    }

                    @Override
                    public void onCancel(){}

                    @Override
                    public void onError(){}
                });
            }
        });

        //带token打开网页
        registerAction(0x3b, new WebCallAction()
        {
            @Override
            public void handleWebAction(WebView view, JSONObject data)
            {
                // Only own-host URLs get the token before opening in OpenWebActivity with invest =
                // true.
                String url = data.optString("url");
                url = addTokenForOwnHost(url);
                Intent intent = new Intent(WebViewActivity.this, OpenWebActivity.class);
                intent.putExtra("invest", true);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });

        //进入行情页
        registerAction(0x3a, new WebCallAction()
        {
            @Override
            public void handleWebAction(WebView view, JSONObject data)
            {
                String code = data.optString("code");
                searchStock(code);
            }
        });

        //邀请TA聊天
        registerAction(0x3e, new WebCallAction()
        {
            @Override
            public void handleWebAction(WebView view, JSONObject data)
            {
                // The dialog's right button opens a single chat with the given conversation id;
                // the left button only closes it.
                final String conversationid = data.optString("conversationid");
                CustomAlertDialog.buildBy(WebViewActivity.this, getString(com.obdatro.common.R.string.invite_friends_with_him), new CustomAlertDialog.CustomAlertDialogCallback()
                {
                    @Override
                    public void onRightClick()
                    {
                        SingleChatActivity.open(WebViewActivity.this, conversationid);
                    }

                    @Override
                    public void onLeftClick()
                    {

                    }
                }).setLeftButton("我知道了").setRightButton("和ta聊天").show();
            }
        });


        // 确认购买呼出的Dialog
        registerAction(0x47, new WebCallAction()
        {
            @Override
            public void handleWebAction(WebView view, JSONObject data)
            {
                // The amount is shown both raw with a 份 suffix and rounded to two decimals with a
                // 元 suffix; only the right button calls buyFund with the raw values.
                final String user_ofcode = data.optString("user_ofcode", "");
                final String user_ofname = data.optString("user_ofname", "");
                final String user_buyMoney = data.optString("user_buyMoney", "");
                final String fundstatus = data.optString("fundstatus", "");
                final String tacode = data.optString("tacode", "");
                final String fund_flag = data.optString("fund_flag", "0");
                DialogUtil.createFundConfirmDialog(WebViewActivity.this, "确认购买", user_ofname, user_ofcode, user_buyMoney + "份", "", Arith.keep2Decimal(user_buyMoney) + "元", "购买金额:", new FundConfirmDialog.CustomAlertDialogCallback()
                {
                    @Override
                    public void onRightClick()
                    {
                        buyFund(user_buyMoney, user_ofcode, tacode, fundstatus, fund_flag);
                    }

                    @Override
                    public void onLeftClick()
                    {

                    }
                }).show();
            }
        });

        // 下单
        registerAction(0x4b, new WebCallAction()
        {
            @Override
            public void handleWebAction(WebView view, JSONObject data)
            {
                // Only fund_code is passed to FundPlaceOrderActivity; the bean is filled but not
                // handed on.
                if (!AccountInfoUtil.isCapitalLogin(WebViewActivity.this))
                {
                    AccountUtils.loginJumpPage(WebViewActivity.this, null, true);
                } else
                {
                    String fund_code = data.optString("fund_code", "");
                    String fund_name = data.optString("fund_name", "");

                    FundInfoBean bean = new FundInfoBean();
                    bean.fund_code = fund_code;
                    bean.fund_name = fund_name;
                    FundPlaceOrderActivity.open(WebViewActivity.this, bean.fund_code);
                }
            }
        });

        // 跳转到组合详情
        registerAction(0x05, new WebCallAction()
        {
            @Override
            public void handleWebAction(WebView view, JSONObject data)
            {
                String symbol = data.optString("symbol");
                PortfolioDetailActivity.startMe(WebViewActivity.this, symbol);
            }
        });


        //协议签署完成
        registerAction(0x50, new WebCallAction()
        {
            @Override
            public void handleWebAction(WebView view, JSONObject data)
            {
                // An absent protocol becomes "". The event is posted before finish, so whoever
                // handles it can still use this context.
                String protocol = data.optString("protocol", "");
                EventBus.getDefault().post(new WebProtocolSignOkEvent(protocol,protocolPageTo,checkCustomerBean,newStockSource));
                WebViewActivity.this.finish();
            }
        });

        //-1100重新登陆token过期
        registerAction(-1100, new WebCallAction()
        {
            @Override
            public void handleWebAction(WebView view, JSONObject data)
            {
                // All four negative codes share onTokenExpired, which decides between a capital
                // re-login and a full token-expired close.
                onTokenExpired();
            }
        });
        //-1000重新登陆token过期
        registerAction(-1000, new WebCallAction()
        {
            @Override
            public void handleWebAction(WebView view, JSONObject data)
            {
                onTokenExpired();
            }
        });
        //-2000重新登陆token过期
        registerAction(-2000, new WebCallAction()
        {
            @Override
            public void handleWebAction(WebView view, JSONObject data)
            {
                onTokenExpired();
            }
        });
        //-3000 重新登陆token过期
        registerAction(-3000, new WebCallAction()
        {
            @Override
            public void handleWebAction(WebView view, JSONObject data)
            {
                onTokenExpired();
            }
        });
        //H5开立资金账号
        registerAction(0x41, new WebCallAction() {
            @Override
            public void handleWebAction(WebView view, JSONObject data) {
                // Actions 0x41 and 0x51 open the same account-opening page from
                // NetUtils.getBaseUrl in OpenWebActivity; 0x51 first stores -2 under
                // is_bind_cust_code.
                String openFundAccountUrl = NetUtils.getBaseUrl() + "m/open/index.html#!/business/index.html";
                Intent intent = new Intent(WebViewActivity.this, OpenWebActivity.class);
                intent.putExtra("invest", true);
                intent.putExtra("url", openFundAccountUrl);
                startActivity(intent);
            }
        });
        //校验客户信息
        registerAction(0x51, new WebCallAction() {
            @Override
            public void handleWebAction(WebView view, JSONObject data) {
                PreferencesUtils.putInt(WebViewActivity.this, "is_bind_cust_code", -2);

                String openFundAccountUrl = NetUtils.getBaseUrl() + "m/open/index.html#!/business/index.html";
                Intent intent = new Intent(WebViewActivity.this, OpenWebActivity.class);
                intent.putExtra("invest", true);
                intent.putExtra("url", openFundAccountUrl);
                startActivity(intent);
            }
        });

        //债券详情页
        registerAction(0x42, new WebCallAction() {
            @Override
            public void handleWebAction(WebView view, JSONObject data) {
                if(!AccountInfoUtil.isCapitalLogin(WebViewActivity.this)) {
                    AccountUtils.loginJumpPage(WebViewActivity.this, null, true);
                }else{
                    NationalBondActivity.open(WebViewActivity.this);
                }
            }
        });

        //修改佣金
        registerAction(0x43, new WebCallAction() {
            @Override
            public void handleWebAction(WebView view, JSONObject data) {

                // Same localrefresh rule as action 0x00: the commission change screen opens, and
                // this page reloads on return only when localrefresh is 1.
                int refreshCde = data.optInt("localrefresh", 0);
                if (refreshCde == 1)
                {
                    needReload = true;
                } else
                {
                    needReload = false;
                }

                String commissionid = data.optString("commissionid");
                Intent intent= new Intent(WebViewActivity.this,ChangeCommissionActivity.class);
                intent.putExtra("id",commissionid);
                startActivity(intent);
            }
        });

        //修改佣金记录按钮
        registerAction(0x46, new WebCallAction() {
            @Override
            public void handleWebAction(WebView view, JSONObject data) {

                // Replaces whatever right-button listener initTitle installed, such as the share
                // handler, with a link to the commission history.
                String button_text = data.optString("button_text");
                baseTitle.setRightText(button_text);
                baseTitle.setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(WebViewActivity.this,CommissionHistoryActivity.class));
                    }
                });
            }
        });

        //跳转到处理结果
        registerAction(0x52, new WebCallAction() {
            @Override
            public void handleWebAction(WebView view, JSONObject data) {
                PrivateFundTradeResultActivity.start(WebViewActivity.this, true);
            }
        });

        //跳转股东账户详情
        registerAction(0x53, new WebCallAction() {
            @Override
            public void handleWebAction(WebView view, JSONObject data) {
                if (AccountInfoUtil.isMasterlLogin(WebViewActivity.this))
                {
                    Intent intent = new Intent(WebViewActivity.this, StockAccountDetailActivity.class);
                    startActivity(intent);
                } else
                {
                    // Without a master login, the target class name travels as page_params so the
                    // login flow can open the account detail afterwards.
                    Intent intent = new Intent();
                    intent.putExtra("page_params", StockAccountDetailActivity.class.getName());
                    AccountUtils.loginJumpPage(WebViewActivity.this, intent, false);
                }
            }
        });


        //返回上页或某一页
        registerAction(0x55, new WebCallAction() {
            @Override
            public void handleWebAction(WebView view, JSONObject data) {
                backPage(data);
            }
        });

        //返回传值
        registerAction(0x54, new WebCallAction() {
            @Override
            public void handleWebAction(WebView view, JSONObject data) {
                // Stored as-is; nothing happens until back press, when backPage interprets it.
                backJson = data;
            }
        });

        // Actions handled by separate classes are registered the same way as the inline ones.
        registerAction(1000, new Action1000());
        registerAction(1002, new Action1002());
        registerAction(23, new Action23());

        //基金页面hybrid跳转
        web.registerAction(99999, new WebCallAction()
        {
            @Override
            public void handleWebAction(WebView webView, JSONObject data)
            {
                // registerAction only forwards to web.registerAction, so registering on web
                // directly here behaves the same.
                String url = data.optString("url");
                String loginType = data.optString("type");
                String hideNavigationBar = "";
                // Example: "f.html?hideNavigationBar=1&a=2" yields "1". Split limit -1 keeps a
                // trailing empty piece, so ret[1] exists even when the key ends the URL, and the
                // emptiness check guards charAt.
                if (!TextUtils.isEmpty(url) && url.contains("hideNavigationBar="))
                {
                    String[] ret = url.split("hideNavigationBar=", -1);
                    if (!TextUtils.isEmpty(ret[1]))
                    {
                        hideNavigationBar = String.valueOf(ret[1].charAt(0));
                    }
                }



                // optString returns "" rather than null, so this switch is never given null.
                // Missing login starts the matching login and opens nothing; types other than 1-3
                // skip the gate.
                switch (loginType)
                {
                    case "1":
                        if (!AccountInfoUtil.isMasterlLogin(webView.getContext()))
                        {
                            AccountUtils.loginMaster(WebViewActivity.this, null);
                            return;
                        }
                        break;
                    case "2":
                        if (!AccountInfoUtil.isCapitalLogin(webView.getContext()))
                        {
                            AccountUtils.loginCapital(WebViewActivity.this, null);
                            return;
                        }
                        break;
                    case "3":
                        if (!AccountInfoUtil.isCreditFundlLogin(webView.getContext()))
                        {
                            AccountUtils.loginOldCredit(WebViewActivity.this);
                            return;
                        }
                        break;
                }


                // Empty or "0" opens the fund web view with its bar; any other first character
                // opens the variant with the bar hidden. Nothing opens if no IBrowserPage
                // implementation is found.
                if (TextUtils.isEmpty(hideNavigationBar) || hideNavigationBar.equals("0"))
                {
                    IBrowserPage iBrowserPage = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
                    if (iBrowserPage != null)
                    {
                        iBrowserPage.startFundWebView(webView.getContext(), url);
                    }
                } else
                {
                    IBrowserPage iBrowserPage = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
                    if (iBrowserPage != null)
                    {
                        iBrowserPage.openHideBarWeb(webView.getContext(), url);
                    }
                }
            }
        });

        //开户结果页面有Hybrid
        web.registerAction(0x56, new WebCallAction() {
            @Override
            public void handleWebAction(WebView webView, JSONObject data) {
                // The target activity is resolved by name through ActivityRouteUtil. After the
                // same login gate as action 99999, it opens only when url is non-empty.
                Intent localIntent = new Intent();
                localIntent.setClassName(WebViewActivity.this, ActivityRouteUtil.getInstance().getActivity("KHweb"));
                String loginType = data.optString("loginType");
                switch (loginType)
                {
                    case "1":
                        if (!AccountInfoUtil.isMasterlLogin(WebViewActivity.this))
                        {
                            AccountUtils.loginMaster(WebViewActivity.this, null);
                            return;
                        }
                        break;
                    case "2":
                        if (!AccountInfoUtil.isCapitalLogin(WebViewActivity.this))
                        {
                            AccountUtils.loginCapital(WebViewActivity.this, null);
                            return;
                        }
                        break;
                    case "3":
                        if (!AccountInfoUtil.isCreditFundlLogin(WebViewActivity.this))
                        {
                            AccountUtils.loginOldCredit(WebViewActivity.this);
                            return;
                        }
                        break;
                }
                String url  = data.optString("url");

                if (!TextUtils.isEmpty(url)) {
                    localIntent.putExtra("invest", true);
                    localIntent.putExtra("url", url);
                    startActivity(localIntent);
                }
            }
        });

        //我的Level2
        registerAction(1100, new WebCallAction() {
            @Override
            public void handleWebAction(WebView webView, JSONObject data) {
                MyLevel2Activity.show(WebViewActivity.this);
            }
        });

        //统一开户
        registerAction(0x23, new WebCallAction() {
            @Override
            public void handleWebAction(WebView webView, JSONObject data) {
                // A logged-in master account goes straight to the open-success flow; otherwise
                // login starts with jump_open_page so the flow can continue afterwards.
                if (AccountInfoUtil.isMasterlLogin(WebViewActivity.this)){
                    AccountUtils.goOpenSuccess(WebViewActivity.this,null);
                }else {
                    Intent intent = new Intent(WebViewActivity.this,
                            LoginMasterActivity.class);
                    intent.putExtra("jump_open_page",true);
                    AccountUtils.loginMaster(WebViewActivity.this,intent);
                }
            }
        });

        //银证转账
        registerAction(0x27, new WebCallAction() {
            @Override
            public void handleWebAction(WebView webView, JSONObject data) {
                // Any exception while opening the transfer screen or login is caught and only
                // printed.
                try {
                    if (AccountInfoUtil.isCapitalLogin(WebViewActivity.this)){
                        startActivity(new Intent(WebViewActivity.this,
                                BankingTransferActivity.class));
                    }else {
                        AccountUtils.loginJumpPage(WebViewActivity.this,null,true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //特殊的返回方式
        registerAction(1001, new Action1001());

        registerAction(0x57, new Action87());

        //关闭指定页面
        registerAction(0x58, new WebCallAction() {
            @Override
            public void handleWebAction(WebView webView, JSONObject data) {
                if (data!=null){
                    // Example: pageIndex 3 and forward 2 give index 1. Status 1 immediately closes
                    // every instance whose pageIndex is above 1. Status 0 saves 1 in
                    // pageCloseStatus and closes them on this page's back press, while other
                    // statuses do nothing.
                    int index=pageIndex-data.optInt("forward",0);
                    int status=data.optInt("status",-1);
                    if (status==1){//如果是关闭指定页面则直接抛出去
                        EventBus.getDefault().post(new WebCloseByIndexEvent(index));
                    }else if (status==0){//如果0代表最新标记关闭状态，等到自己点击返回才关闭
                        pageCloseStatus=index;
                    }
                }
            }
        });

        // Action89 and Action90 receive this activity, which exposes getBaseTitle, getPageIndex
        // and setPageIndex publicly.
        registerAction(0x59, new Action89(this));

        registerAction(0x5A, new Action90(this));



        // 加载需要显示的网页
        web.loadUrl(reloadUrl());

    }


    /**
     * Builds the URL to load from url: a null url gives "". The fragment is set aside, own-host
     * URLs get a token and, when credit info exists, an mtpwd value. Then inapp=1 and any
     * fundAccount are added, and the fragment is put back last.
     */
    private String reloadUrl()
    {
        if (url == null)
        {
            return "";
        }

        String reloadUrl = url;
        String suffix = "";
        int start = 0;
        if (reloadUrl != null)
        {
            start = reloadUrl.indexOf('#');
            // Only a '#' after the first character splits off the fragment. Example:
            // "p.html?a=1#/tab" becomes "p.html?a=1", later "p.html?a=1&inapp=1" (other host, no
            // fundAccount), and finally "p.html?a=1&inapp=1#/tab".
            if (start > 0)
            {
                suffix = reloadUrl.substring(start, reloadUrl.length());
                reloadUrl = reloadUrl.substring(0, start);
            }
        }

        // The token and credit password are added only for hosts HostUtils.isJiuzhouHost accepts;
        // other URLs keep their original query.
        if (HostUtils.isJiuzhouHost(reloadUrl))
        {
            reloadUrl = NetUtils.addToken(WebViewActivity.this, reloadUrl);
            if (AccountInfoUtil.getCreditInfo()!=null){
                reloadUrl =  reloadUrl + "&mtpwd=" + AccountInfoUtil.getCreditInfo().creditFundEncryptPassword;
            }
        }

        // This step always leaves a '?' in the string, so the indexOf in the log line below never
        // returns -1.
        if (reloadUrl.contains("?"))
        {
            reloadUrl += "&inapp=1";
        } else
        {
            reloadUrl += "?inapp=1";
        }
        if (!StringUtil.isEmpty(fundAccount)) {
            reloadUrl += "&fundAccount="+fundAccount;
        }
        if (start > 0)
        {
            reloadUrl += suffix;
        }

        // 只记录查询参数之前的部分，避免 token 和密码进入日志
        Logger.info("webview url:"+reloadUrl.substring(0, reloadUrl.indexOf('?')));
        return reloadUrl;
    }

    /**
     * Own-host URLs get the token through NetUtils.addToken; all other URLs are returned
     * unchanged.
     */
    private String addTokenForOwnHost(String target)
    {
        if (HostUtils.isJiuzhouHost(target))
        {
            return NetUtils.addToken(WebViewActivity.this, target);
        }
        return target;
    }

    /**
     * A capital-only login gets ReLoginCapitalEvent. In every other case TokenExpiredEvent and
     * WebViewCloseEvent are posted, and the latter closes every registered instance. This page
     * finishes in both cases.
     */
    private void onTokenExpired()
    {
        if (AccountInfoUtil.isCapitalLogin(this) && !AccountInfoUtil.isMasterlLogin(this))
        {
            EventBus.getDefault().post(new ReLoginCapitalEvent());
        } else
        {
            EventBus.getDefault().post(new TokenExpiredEvent());
            EventBus.getDefault().post(new WebViewCloseEvent());
        }
        WebViewActivity.this.finish();
    }

    /**
     * Created lazily in openSetHeadIcon and returned by cropHandler.getCropParams.
     */
    private CropParams mCropParams;
    /**
     * Pending single-Uri callback from the openFileChooser forms; it must be answered once and
     * then nulled.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;

    /**
     * Shows a two-option dialog: camera capture with crop, or gallery pick. Both answer the
     * pending upload callbacks later through onActivityResult or cropHandler.
     */
    private void openSetHeadIcon()
    {
        if (mCropParams == null)
            mCropParams = new CropParams(this);  //初始化裁剪类

        DialogBuilder builder = DialogBuilder.start(this, DialogBuilder.TYPE_SINGLE_SELECT);
        builder.addOption(new DialogBuilder.OptionItem("拍照上传", 0, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                CameraAlbumHelper.openCameraWithCrop(WebViewActivity.this, true);
            }
        }));

        builder.addOption(new DialogBuilder.OptionItem("从相册选取", 0, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Marks that a gallery pick is under way, so the cancel listener keeps the
                // callbacks pending instead of answering null.
                isValueCallbackClean=false;
                CameraAlbumHelper.openGallery(WebViewActivity.this, true);
            }
        }));

        Dialog dialog = builder.done();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener()
        {
            @Override
            public void onCancel(DialogInterface dialogInterface)
            {
                // With no gallery pick pending, a cancel answers the page with null so its file
                // input can be used again. After a gallery pick, the first cancel only re-arms the
                // flag.
                if (isValueCallbackClean){
                    valueBackNull();
                }else {
                    isValueCallbackClean=true;
                }
            }
        });
        dialog.show();
    }

    /**
     * Answers each pending upload callback with null and drops it; WebView needs an answer before
     * it will offer another chooser.
     */
    private void valueBackNull() {
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        }
    }

    /**
     * Acts on backview: "h5" closes every sub-page instance through WebViewFirstOpenEvent;
     * "fundmain" finishes and opens the private fund main screen; "trademain" finishes and posts
     * ChangeTabEvent(4).
     */
    private void backPage(JSONObject data){
        if (data == null){
            return;
        }

        // optString gives "" for a missing key, so a missing backview matches none of the branches
        // and nothing happens.
        String backView=data.optString("backview");
        if (backView!=null){
            if ("h5".equals(backView)){//返回首页

                EventBus.getDefault().post(new WebViewFirstOpenEvent());
            }else if ("fundmain".equals(backView)){//返回资金理财

                WebViewActivity.this.finish();
                PrivateFundMainActivity.start(WebViewActivity.this);
            }else if ("trademain".equals(backView)){//返回交易

                WebViewActivity.this.finish();
                EventBus.getDefault().post(new ChangeTabEvent(4));
            }
        }
    }

    /**
     * onActivityResult sends request codes 0 and 3 to web.fileCallback and
     * FILE_CHOOSER_RESULT_CODE to the upload callbacks.
     */
    private static final int GALLERY_REQUEST = 0;
    private static final int GALLERY_KITKAT_REQUEST = 3;
    private final static int FILE_CHOOSER_RESULT_CODE = 20000;

    /**
     * H5自己实现控件，转发到系统的Activity
     */
    private void openImageChooserActivity()
    {

        // The result returns with FILE_CHOOSER_RESULT_CODE and is handled in onActivityResult.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(
                Intent.createChooser(i, "选择照片"),
                FILE_CHOOSER_RESULT_CODE);
    }


    /**
     * Looks up code on the portfolio search service and opens the market info screen for the first
     * non-empty result row. Server failure or a non-zero return code shows a server_fail dialog;
     * the loading dialog is dismissed in both callbacks.
     */
    private void searchStock(final String code)
    {
        showLoadingDialog();

        String URL = NetUtils.getPortfolioUrl() + "portfolio/searchsp";
        JSONObject jsonObject = new JSONObject();
        NetUtil.addLoanAgreementParam(jsonObject);
        NetUtils.addTradeNormalParmas(jsonObject, WebViewActivity.this);
        try
        {
            jsonObject.put("input", code);
            // The request is sent with type "2" and count "-1" alongside the input code.
            jsonObject.put("type", "2");
            jsonObject.put("count", "-1");
            QuotationApplication.doVolleyRequest(URL, jsonObject, new BaseRequestListener()
            {

                @Override
                public void onRequestSuc(int returnCode, String errorInfo, JSONObject json)
                {
                    dismissLoadingDialog();
                    if (returnCode == 0)
                    {
                        JSONObject jsonObject = json.optJSONObject("data");
                        if (jsonObject != null)
                        {
                            JSONArray arr = jsonObject.optJSONArray("stocks");
                            if (arr != null && arr.length() > 0)
                            {
                                for (int i = 0; i < arr.length(); i++)
                                {
                                    // Each row is an array: index 2 is read as the int market id,
                                    // index 3 as the name (spaces removed), and index 4 as the
                                    // industry. The screen opens with the requested code, not one
                                    // taken from the row.
                                    JSONArray item = arr.optJSONArray(i);
                                    if (item != null && item.length() > 0)
                                    {
                                        int marketid = (int) (item.opt(2));
                                        String name = (String) (item.opt(3));
                                        name = name.replace(" ", "");
                                        String industry = (String) (item.opt(4));

                                        SecuritiesMarketInfoActivity.open(WebViewActivity.this, name, industry, code, marketid + "");

                                        break;
                                    }
                                }

                            }
                        }
                    } else
                    {
                        //失败
                        UIUtil.showToastDialog(WebViewActivity.this, getString(R.string.server_fail));
                    }


                }

                @Override
                public void onRequestFail(String errorInfo)
                {
                    dismissLoadingDialog();
                    //失败
                    UIUtil.showToastDialog(WebViewActivity.this, getString(R.string.server_fail));

                }

            });

        } catch (Exception e)
        {

            e.printStackTrace();
        }

    }

    /**
     * Sends a trade request built from the normal trade parameters. The function number is chosen
     * by fundStatus, and the other fields go in as balance, fund_code, fund_company and flag.
     */
    private void buyFund(String fundMoney, String fundCode, String companyCode, String fundStatus, String fund_flag)
    {
        HashMap<String, String> params = NetUtils.getTradeNormalParams(QuotationApplication.getApp());
        // fundStatus "1" selects 302006; any other value, including empty, selects 302007.
        if ("1".equals(fundStatus))
        {
            params.put("funcNo", "302006");
        } else
        {
            params.put("funcNo", "302007");
        }

        params.put("balance", fundMoney);
        params.put("fund_code", fundCode);
        params.put("fund_company", companyCode);
        params.put("flag", fund_flag);
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, new INetCallback<FundBuyParser>()
        {
            @Override
            public void onOk(FundBuyParser bean)
            {
                // Success requires code 0 and a non-empty serial number; then the result screen
                // opens and this page finishes. Otherwise the server message, when present, is
                // shown.
                if (bean.getCode() == 0 && !StringUtils.isEmpty(bean.getSerialNo()))
                {
                    FundTradeResultActivity.start(WebViewActivity.this, true);
                    WebViewActivity.this.finish();
                } else
                {
                    if (bean != null && bean.getMsg() != null && WebViewActivity.this != null)
                    {
                        UIUtil.showToastDialog(WebViewActivity.this, bean.getMsg());
                    }
                }
            }

            @Override
            public void onFail(FundBuyParser bean)
            {

            }
        }, new FundBuyParser());
    }

    /**
     * Null unless the launching intent carried checkCustomerBean; sent back in
     * WebProtocolSignOkEvent.
     */
    private CheckCustomerBean checkCustomerBean=null;

    /**
     * 注册自定义的action
     *
     * @param type
     * @param webCallAction
     */
    public void registerAction(int type, WebCallAction webCallAction)
    {
        // Only forwards to the web view, which calls webCallAction when the page sends this type.
        web.registerAction(type, webCallAction);
    }

    /**
     * Sub pages close. The main page shows the event title and loads the event URL, with a token
     * when it is own-host. inapp=1 is added as in reloadUrl but without fragment handling, so
     * "a.html" becomes "a.html?inapp=1".
     */
    public void onEvent(CreditLimitCloseEvent event)
    {
        if (isOpenSubPage)
        {
            finish();
        } else
        {
            String url = event.url;
            String title = event.title;
            baseTitle.setTitleContent(title);
            url = addTokenForOwnHost(url);
            if (url.contains("?"))
            {
                url += "&inapp=1";
            } else
            {
                url += "?inapp=1";
            }
            web.loadUrl(url);
        }
    }

    /**
     * Any page-load error reported through WebUrlErrorEvent hides the right title button,
     * whichever action it was doing.
     */
    public void onEvent(WebUrlErrorEvent event)
    {
        baseTitle.getRightBtn().setVisibility(View.GONE);
    }

    /**
     * Posted by action 0x30 and onTokenExpired, so both close every registered instance.
     */
    public void onEvent(WebViewCloseEvent event)
    {
        this.finish();
    }

    /**
     * Closes only pages deeper than the index; a negative index closes nothing. Example: index 1
     * closes pages with pageIndex 2 or 3 and keeps 0 and 1.
     */
    public void onEvent(WebCloseByIndexEvent event)
    {
        if (event.index >= 0 && pageIndex > event.index)
        {
            this.finish();
        }
    }

    /**
     * Non-sub pages ignore this event and stay open.
     */
    public void onEvent(WebViewFirstOpenEvent event)
    {
        if (isOpenSubPage)
            finish();
    }

    /**
     * Order matters: the boot redirect and any pending close event go out before the base back
     * handling, and backJson is processed after it.
     */
    @Override
    public void onBackPressed()
    {
        if (isBootWeb)
        {
            Intent intent = new Intent(this, MainTabActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

        // Sends the index saved by action 0x58 with status 0, closing deeper pages together with
        // this one.
        if (pageCloseStatus>-1){
            EventBus.getDefault().post(new WebCloseByIndexEvent(pageCloseStatus));
        }

        super.onBackPressed();


        // backPage runs after super.onBackPressed, so its finish calls and new screens follow the
        // normal back handling; boot pages skip it.
        if (backJson!=null){//存在数据时候返回上一页方法
            if (!isBootWeb){
                backPage(backJson);
            }
        }
    }

    /**
     * Parameters from action 0x2a (localrefresh 1), appended by urlReplaceParams on the next
     * reload and then cleared.
     */
    private JSONObject backParamsJson;
    /**
     * True means a dialog cancel should answer the upload callbacks with null; a gallery pick sets
     * it false.
     */
    private boolean isValueCallbackClean=true;

    /**
     * With params and a non-empty url, the head is truncated, a token is added, and each non-empty
     * key/value is appended trimmed as "&key=value". Example: {"tab":" 2 ","x":""} adds only
     * "&tab=2". A null params object returns url unchanged.
     */
    private String urlReplaceParams(String url, JSONObject 传回前端参数)
    {
        if (传回前端参数 != null && !TextUtils.isEmpty(url))
        {
            //去头
            url = StringUtils.TruncateUrlHead(url);
            url = NetUtils.addToken(WebViewActivity.this, url);

            Iterator<String> iterator = 传回前端参数.keys();
            while (iterator.hasNext())
            {
                String key = iterator.next();
                String value = 传回前端参数.optString(key, "");
                if (!StringUtil.isEmpty(key) && !StringUtil.isEmpty(value))
                {
                    url = url + "&" + key.trim() + "=" + value.trim();
                }
            }
        }
        return url;
    }

    // 给url追加backrefreshparams参数
    private String urlAddParam(String urlLocal, String backRefreshParams)
    {
        // An empty value leaves the URL unchanged. Otherwise the query is split into a map,
        // backrefreshparams is set (replacing any earlier value), and the URL is rebuilt from the
        // truncated head; parameter order then follows HashMap iteration, not the original.
        if (!StringUtil.isEmpty(backRefreshParams))
        {
            HashMap<String, String> params = StringUtils.urlSplit(urlLocal);
            params.put("backrefreshparams", backRefreshParams);

            Iterator<String> keyIt = params.keySet().iterator();
            urlLocal = StringUtils.TruncateUrlHead(urlLocal);
            int index = 0;
            while (keyIt.hasNext())
            {
                String key = keyIt.next();
                String value = params.get(key);
                if (!StringUtil.isEmpty(key) && !StringUtil.isEmpty(value))
                {
                    // The first map entry is added without '&'; every later entry is prefixed by
                    // '&'.
                    if (index == 0)
                    {
                        urlLocal = urlLocal + key.trim() + "=" + value.trim();
                    } else if (index > 0)
                    {
                        urlLocal = urlLocal + "&" + key.trim() + "=" + value.trim();
                    }
                }
                ++index;
            }
        }

        return urlLocal;
    }

    /**
     * Starts from the current URL when nothing is stored yet, then keeps adding to the same
     * urlAction64. Repeated notifications replace backrefreshparams rather than duplicating it,
     * and the reload happens on the next onResume.
     */
    public void onEvent(WebViewNotifyEvent event)
    {
        if (event != null)
        {
            if (StringUtils.isEmpty(urlAction64))
            {
                urlAction64 = web.getUrl();
            }
            needReloadAction64 = true;
            urlAction64 = urlAddParam(urlAction64, event.backRefreshParams);
        }
    }

    /**
     * Routes results by request code: gallery picks to the web view, FINISH_SELF to finish, the
     * file chooser to the upload callbacks, and 127 or 128 through compression to the Uri[]
     * callback.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GALLERY_REQUEST
                || requestCode == GALLERY_KITKAT_REQUEST)
        {
            if (web != null && data != null)
            {
                String str = data.getDataString();
                if (!TextUtils.isEmpty(str))
                {
                    // Only the first "content:" is rewritten to "file:" before the URI goes to
                    // web.fileCallback.
                    str = str.replaceFirst("content:", "file:");
                    Uri uri = Uri.parse(str);
                    web.fileCallback(uri);
                }
            }
        } else if (requestCode == FINISH_SELF)
        {
            finish();
        } else if (requestCode == FILE_CHOOSER_RESULT_CODE)
        {
            // With no pending callback the result is dropped. A cancelled or empty pick yields
            // null, which still answers the page.
            if (uploadMessage == null && uploadMessageAboveL == null)
            {
                return;
            }

            Uri result = null;
            if (data != null && resultCode == RESULT_OK)
            {
                result = data.getData();
            }

            // The Uri[] callback takes priority and may receive several URIs; the single-Uri
            // callback gets only data.getData().
            if (uploadMessageAboveL != null)
            {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadMessage != null)
            {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        } else if (requestCode == 127 || requestCode == 128)
        {
            // 裁剪或拍照返回，压缩后回传给网页
            if (cropHandler != null)
            {
                // The cropped image at params.uri is compressed into a newly generated URI, and
                // only that compressed URI is sent, to the Uri[] callback alone.
                CropParams params = cropHandler.getCropParams();
                Uri orgUri = params.uri;
                Uri compressedUri = CropHelper.generateUri();
                CompressImageUtils.compressImageFile(params, orgUri, compressedUri);
                if (uploadMessageAboveL != null)
                {
                    uploadMessageAboveL.onReceiveValue(new Uri[]{compressedUri});
                    uploadMessageAboveL = null;
                }
            }
        }
    }

    /**
     * Answers the Uri[] callback exactly once and clears it; a non-OK result or a null intent
     * answers null.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent i)
    {
        if (requestCode == FILE_CHOOSER_RESULT_CODE && uploadMessageAboveL != null)
        {
            Uri[] results = null;
            if (resultCode == RESULT_OK)
            {
                if (i != null)
                {
                    String dataString = i.getDataString();
                    ClipData clipData = i.getClipData();

                    // A multi-select fills one entry per clip item; example: three picks give a
                    // three-element array.
                    if (clipData != null)
                    {
                        results = new Uri[clipData.getItemCount()];
                        for (int idx = 0; idx < clipData.getItemCount(); idx++)
                        {
                            ClipData.Item item = clipData.getItemAt(idx);
                            results[idx] = item.getUri();
                        }
                    }

                    // A non-null data string replaces any clip-data array with a single URI, so it
                    // wins when both are present.
                    if (dataString != null)
                        results = new Uri[]{Uri.parse(dataString)};
                }
            }

            uploadMessageAboveL.onReceiveValue(results);
            uploadMessageAboveL = null;
        }
    }

    /**
     * Unregisters first so no event reaches a destroyed page, then clears the web view cache and
     * destroys the view before the base teardown.
     */
    @Override
    public void onDestroy()
    {
        EventBus.getDefault().unregister(this);
        if (web != null)
        {
            web.clearCache(true);
            web.destroy();
        }
        super.onDestroy();
    }


    /**
     * Assigned at construction and never replaced, so the null check in onActivityResult always
     * passes. It bridges the crop library to the upload callbacks: crops go to the page, and
     * cancel or failure answers null.
     */
    private CropHandler cropHandler = new CropHandler()
    {
        @Override
        public void onPhotoCropped(Uri uri)
        {
            // Sends the crop directly only when compression is off; with compression on,
            // onActivityResult sends the compressed copy instead.
            if (!mCropParams.compress)
            {
                if (uploadMessageAboveL != null)
                {
                    uploadMessageAboveL.onReceiveValue(new Uri[]{uri});
                    uploadMessageAboveL = null;
                }
            }
        }

        @Override
        public void onCompressed(Uri uri)
        {

        }

        // Cancel and failure both answer any pending callbacks with null so the page's file input
        // can be used again.
        @Override
        public void onCancel()
        {
            valueBackNull();
        }

        @Override
        public void onFailed(String message)
        {
            valueBackNull();
        }

        // The crop library's intents are started from this activity, so their results come back
        // through onActivityResult.
        @Override
        public void handleIntent(Intent intent, int requestCode)
        {
            startActivityForResult(intent, requestCode);
        }

        @Override
        public CropParams getCropParams()
        {
            return mCropParams;
        }
    };


    /**
     * Public accessors used by code holding this activity, such as the Action89 and Action90
     * handlers; setPageIndex sets the position that WebCloseByIndexEvent and action 0x58 compare
     * against.
     */
    public BaseTitle getBaseTitle() {
        return baseTitle;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
