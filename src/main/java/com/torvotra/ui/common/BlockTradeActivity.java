/*
 * Shows a web page in an ImasterWebView and answers numeric action codes sent by the page with
 * native handlers. initTitle calls initWeb, which registers the title listener and every action,
 * and only then loads the URL. initWeb dereferences web and baseTitle, so initView must have run
 * first. The URL is the base URL plus "bulk/index", then token, branch_no and op_station
 * parameters. The activity is registered on the default EventBus from onCreate to onDestroy. It
 * finishes on a WebViewCloseEvent and on any of the four token-expired codes.
 */
package com.torvotra.ui.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;

import com.avoscloud.leanchatlib.event.ReLoginCapitalEvent;
import com.avoscloud.leanchatlib.event.TokenExpiredEvent;
import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.trade.updateIdCard.event.WebViewCloseEvent;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.ui.webview.ImasterWebView;
import com.obdatro.imaster.ui.webview.WebCallAction;
import com.obdatro.imaster.ui.webview.WebViewListener;
import com.obdatro.imaster.ui.webview.webactions.Action23;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.torvotra.ui.base.BaseActivity;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * WebView大宗交易
 */

public class BlockTradeActivity extends BaseActivity {
    private BaseTitle baseTitle;//标题栏
    private ImasterWebView web;//大宗交易webView控件


    /**
     * Log tag used by the action handlers below.
     */
    public static final String TAG = "BlockTradeActivity";

    /**
     * 启动当前Activity
     * @param context
     */

    public static void start(Context context) {
        Intent intent = new Intent(context, BlockTradeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEvent(WebViewCloseEvent) receive posts. onDestroy must undo it.
        EventBus.getDefault().register(this);
    }

    /**
     * 父类 标准方法 初始化控件
     */
    @Override
    public void initView() {
        // Binds the WebView and the title bar. The title bar id comes from the cn.leancloud R
        // class, not the app's R class.
        setContentView(R.layout.activity_web_view);
        web = (ImasterWebView) findViewById(R.id.webview);
        baseTitle = (BaseTitle) findView(cn.leancloud.R.id.title);
    }

    /**
     * 父类 标准方法 初始化标题栏
     */
    @Override
    public void initTitle() {
        // Calls initWeb from here, after the back button is wired. Web and baseTitle come from
        // initView, so that must already have run.
        registerTitleBack();
        initWeb();
    }


    /**
     * 初始化WebView
     */

    private void initWeb() {
        //注册WebView监听器，用网页标题更新标题栏
        web.registerWebViewListener(new WebViewListener() {
            @Override
            public void titleReceived(String title) {
                // Each page title replaces the title bar text. Whichever arrives last, a page
                // title or an action 20 title, stays on screen.
                baseTitle.setTitleContent(title);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                return false;
            }

            // The remaining listener callbacks are no-ops on this screen.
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
            public void handleWebAction(WebView view, JSONObject data) {
                String url = data.optString("url");
                String title = data.optString("title");
                // optString returns "" for an absent key, so a missing url or title is passed on
                // as an empty string.
                WebViewActivity.start(BlockTradeActivity.this, data.optString("url"), title, false);
            }
        });

        // 44: 大宗交易说明，仅打日志
        registerAction(44, new WebCallAction() {
            @Override
            public void handleWebAction(WebView view, JSONObject data) {
                // Code 44 only writes a debug log.
                Log.d(TAG,"WebCallAction.ACTION_BLOCK_TRADE_SHOW_TEXT44");
            }
        });

        // 45: 显示标题栏右侧图标
        registerAction(45, new WebCallAction() {
            @Override
            public void handleWebAction(WebView view, JSONObject data) {
                Log.d(TAG,"WebCallAction.ACTION_SHOW_TITLE_RIGHT_ICON45");
               // Guards against a null title bar or null payload. In those cases nothing is
               // changed and no listener is attached.
               if (baseTitle != null && data != null){
                   final String title = data.optString("title");
                   String type = data.optString("button");//button为 info  显示 info 图标
                   // Only the value "info" sets the icon. Any other value leaves the right image
                   // as it was, but the click listener below is still attached.
                   if ("info".equals(type)){
                       baseTitle.setRightImg(R.drawable.nav_detail_i);
                   }
                   // 点击图标打开url
                   ImageView right = baseTitle.findViewById(R.id.title_right_img);
                   // The url is read from data at click time, while title was captured when the
                   // action arrived. A later action 45 replaces this listener.
                   right.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           WebViewActivity.start(BlockTradeActivity.this,data.optString("url"),title,false);
                       }
                   });
               }
            }
        });

        // 20: 修改标题栏
        registerAction(20, new WebCallAction() {
            @Override
            public void handleWebAction(WebView view, JSONObject data) {
                Log.d(TAG,"WebCallAction.ACTION_CHANGE_TITLE20");
                // A missing "title" key yields "", which blanks the title bar.
                String title = data.optString("title");
                if (baseTitle != null){
                    baseTitle.setTitleContent(title);
                }
            }
        });
        // 43: 关闭当前窗口
        registerAction(43, new WebCallAction() {
            @Override
            public void handleWebAction(WebView view, JSONObject data) {
                // Code 43 closes only this activity and posts no event.
                finish(); //关闭
            }
        });

        // Code 23 is handled by a shared Action23 instance instead of an inline handler.
        registerAction(23, new Action23());

        // -1100、-1000、-2000、-3000 均按token过期处理
        registerAction(-1100, new WebCallAction() {
            @Override
            public void handleWebAction(WebView view, JSONObject data) {
                // Each of the four codes delegates here. onTokenExpired posts events and also
                // finishes this activity.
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

        //---开始加载 WebView---

        String baseUrl = NetUtils.getBaseUrl();
        // With a base URL prefix P, the address becomes P + "bulk/index".
        StringBuilder address = new StringBuilder(baseUrl);
        address.append("bulk/index");
        String strURL = address.toString();//完成 URL  = 前缀 + 指定URL后缀

        if (strURL != null){
            // The following parameters are joined with "&", not "?", so they expect the string
            // returned by addToken to already hold a query part.
            strURL = NetUtils.addToken(this, strURL);

            strURL += "&branch_no=" + AccountInfoUtil.getBranchNo();
            strURL += "&op_station=" + NetUtils.addOpration(this);

            // Loading comes after every registerAction call, so handlers exist before the page can
            // send codes.
            web.loadUrl(strURL);
        }
    }

    /**
     * Forwards to the WebView, so web must be bound by initView before this is called.
     */
    public void registerAction(int webAction, WebCallAction action) {
        web.registerAction(webAction, action);
    }

    /**
     * 收到WebViewCloseEvent时关闭页面
     * @param event
     */
    public void onEvent(WebViewCloseEvent event) {
        // Also posted by onTokenExpired on this screen and others, so one post can close several
        // registered web screens.
        finish();
    }

    /**
     * Token 过期操作
     */
    private void onTokenExpired() {
        // A capital-account login without a master login posts ReLoginCapitalEvent. Any other
        // state posts TokenExpiredEvent and then WebViewCloseEvent. The WebViewCloseEvent also
        // reaches this activity's own onEvent.
        if (AccountInfoUtil.isCapitalLogin(this) && !AccountInfoUtil.isMasterlLogin(this)) {
            EventBus.getDefault().post(new ReLoginCapitalEvent());
        } else {
            EventBus.getDefault().post(new TokenExpiredEvent());
            EventBus.getDefault().post(new WebViewCloseEvent());
        }
        // Runs in both branches, so the screen closes whichever event was posted.
        finish();
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no event is delivered to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
