/*
 * Loads a caller-supplied URL in an ImasterWebView and maps numeric action codes from the page to
 * native handlers. startWithParams passes closeByEvent, title, url and from as intent extras, and
 * initView reads them. onCreate registers on EventBus and then calls initWeb, which uses web and
 * url, so initView must already have run. initWeb appends token, branch_no and an optional from
 * parameter before loading. Action 46 opens a chained instance with closeWindow true. Action 47,
 * or any CreditLimitCloseEvent, finishes instances whose closeWindow is true and reloads the
 * others.
 */
package com.torvotra.ui.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.avoscloud.leanchatlib.event.ReLoginCapitalEvent;
import com.avoscloud.leanchatlib.event.TokenExpiredEvent;
import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.trade.updateIdCard.event.CreditLimitCloseEvent;
import com.obdatro.imaster.trade.updateIdCard.event.WebViewCloseEvent;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.ui.webview.ImasterWebView;
import com.obdatro.imaster.ui.webview.WebCallAction;
import com.obdatro.imaster.ui.webview.WebViewListener;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.StringUtils;
import com.torvotra.ui.base.BaseActivity;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 *  额度相关 URL 的 WebView 加载 Activity
 */

public class CreditLimitActivity extends BaseActivity{
    private BaseTitle baseTitle;
    private ImasterWebView web;
    /**
     * "-1" means no from parameter is added to the URL.
     */
    private String from = "-1";
    private boolean closeWindow = false;    // 为true时成功后关闭页面，否则重新加载

    /**
     * Both are read from the intent in initView. url is later rewritten in place with query
     * parameters by initWeb.
     */
    private String url;
    private String title;

    /**
     * @param context   上下文
     * @param type      是否通过事件关闭
     * @param title     标题
     * @param url
     */
    public static void startWithParams(Context context,boolean type,String title,String url){
        // Passes "-1" as from, so the loaded URL gets no from parameter.
        startWithParams(context,type,title,url,"-1");
    }

    /**
     * @param context
     * @param type
     * @param title
     * @param url
     * @param from  非"-1"时拼接到url参数中
     */
    public static void startWithParams(Context context, boolean type, String title, String url, String from) {
        Intent intent = new Intent(context, CreditLimitActivity.class);
        // Extra keys must match those read in initView. "closeByEvent" becomes the closeWindow
        // field.
        intent.putExtra("closeByEvent",type);
        intent.putExtra("title",title);
        intent.putExtra("url",url);
        intent.putExtra("from",from);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration comes before initWeb, so the instance can receive CreditLimitCloseEvent
        // once its page can trigger one.
        EventBus.getDefault().register(this);
        initWeb();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_web_view);
        web = (ImasterWebView) findViewById(R.id.webview);
        baseTitle = (BaseTitle) findView(cn.leancloud.R.id.title);
        Intent intent = getIntent();

        if (intent != null){
            // closeWindow defaults to false when the extra is absent, which makes the screen
            // reload instead of close.
            closeWindow = intent.getBooleanExtra("closeByEvent", false);
            url = intent.getStringExtra("url");
            title = intent.getStringExtra("title");
            from = intent.getStringExtra("from");
        }

        // An intent title is shown at once. The page-title listener below then leaves it in place.
        if (title != null){
            baseTitle.setTitleContent(title);
        }

        registerTitleBack();
    }

    /**
     * 注册 WebView 监听与动作并加载页面
     */
    private void initWeb(){
        web.registerWebViewListener(new WebViewListener() {
            @Override
            public void titleReceived(String title) {
                // TextUtils.isEmpty is true for both null and "", so page titles are shown only
                // when no intent title was given.
                if (TextUtils.isEmpty(CreditLimitActivity.this.title)){
                    baseTitle.setTitleContent(title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                return false;
            }

            @Override
            public void pageLoaded() {

            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {

            }

            @Override
            public void openFileChooser(ValueCallback valueCallback, String acceptType) {

            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback) {

            }
        });
        // 0: 在新的WebViewActivity中打开url
        registerAction(0, new WebCallAction() {
            @Override
            public void handleWebAction(WebView view, JSONObject data) {
                String url = data.optString("url");
                String title = data.optString("title");
                // A missing url or title key reaches WebViewActivity as "".
                WebViewActivity.start(CreditLimitActivity.this, url, title);
            }
        });
        // 46: 打开新的CreditLimitActivity，成功后通过事件关闭
        registerAction(46, new WebCallAction() {
            @Override
            public void handleWebAction(WebView view, JSONObject data) {
                String url = data.optString("url");
                final String title = data.optString("title");
                // The new instance gets closeWindow true and from "-1". For example, a page with
                // closeWindow false opens a detail page here, and that page's action 47 later
                // finishes the detail page and reloads the first page.
                CreditLimitActivity.startWithParams(CreditLimitActivity.this, true, title, url);
            }
        });


        // 47: 需要关闭时发送关闭事件，否则重新加载
        registerAction(47, new WebCallAction() {
            @Override
            public void handleWebAction(WebView view, JSONObject data) {
                // EventBus delivers the event to every registered instance, this one included.
                // Each instance then finishes or reloads according to its own closeWindow flag.
                if (closeWindow){
                    EventBus.getDefault().post(new CreditLimitCloseEvent());
                }else {
                    web.reload();
                }
            }
        });

        // 21: 退出资金账号并关闭页面
        registerAction(21, new WebCallAction() {
            @Override
            public void handleWebAction(WebView view, JSONObject data) {
                // Code 21 logs out the capital account before finishing this screen.
                AccountInfoUtil.logoutCapital(CreditLimitActivity.this);
                finish();
            }
        });


        // -1100、-1000、-2000、-3000 均按token过期处理
        registerAction(-1100, new WebCallAction() {
            // Each of the four codes goes to onTokenExpired, which always finishes this screen.
            @Override
            public void handleWebAction(WebView view, JSONObject data) {
                onTokenExpired();
            }
        });
        registerAction(-1000, new WebCallAction() {
            @Override
            public void handleWebAction(WebView view, JSONObject data) {
                onTokenExpired();
            }
        });
        registerAction(-2000, new WebCallAction() {
            @Override
            public void handleWebAction(WebView view, JSONObject data) {
                onTokenExpired();
            }
        });

        registerAction(-3000, new WebCallAction() {
            @Override
            public void handleWebAction(WebView view, JSONObject data) {
                onTokenExpired();
            }
        });


        // The url field is overwritten here, so a later reload uses the URL with its added
        // parameters.
        url = NetUtils.addToken(CreditLimitActivity.this, url);
        url += "&branch_no=" + AccountInfoUtil.getBranchNo();

        // from is appended only when it is non-empty and not "-1". For example, "3" adds "&from=3"
        // and "-1" adds nothing.
        if (!StringUtils.isEmpty(from) && !"-1".equals(from)){
            url += "&from=" + from;
        }

        web.loadUrl(url);


    }

    /**
     * 需要关闭时关闭页面，否则重新加载
     * @param event
     */
    public void onEvent(CreditLimitCloseEvent event){
        // Applies the same rule as action 47 on each receiving instance. The instance that posted
        // the event handles it as well.
        if (closeWindow){
            finish();
        }else {
            web.reload();
        }
    }

    /**
     * @param webAction
     * @param action
     */
    public void registerAction(int webAction,WebCallAction action){
        web.registerAction(webAction, action);
    }

    /**
     * 要求重新登陆
     */
    private void onTokenExpired() {
        // Same branching as on the block trade screen. Capital-only login asks for capital
        // re-login, and any other state posts token-expired and close events.
        if (AccountInfoUtil.isCapitalLogin(this) && !AccountInfoUtil.isMasterlLogin(this)){
            EventBus.getDefault().post(new ReLoginCapitalEvent());
        }else {
            EventBus.getDefault().post(new TokenExpiredEvent());
            EventBus.getDefault().post(new WebViewCloseEvent());
        }

        finish();
    }

    @Override
    public void onDestroy() {
        // Balances the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
