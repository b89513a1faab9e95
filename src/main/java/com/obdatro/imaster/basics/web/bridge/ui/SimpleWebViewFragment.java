/*
 * Hosts a SimpleWebView that loads the URL from its arguments and registers this fragment as each
 * of the web view's bridge listeners. Title, title-bar, status-bar and bottom-bar requests are
 * passed on to whatever listeners the host has set, and requests for new pages open
 * SimpleWebViewActivity or SimpleWebViewDialog. Between onCreateView and onDestroyView it is
 * subscribed to EventBus. There, three login-success events answer the page's pending call when
 * their login type matches, and an opening event stores a type that the next onPageResume
 * consumes. The host drives the web view through the WebLifecycle methods, and onPageDestroy tears
 * it down.
 */
package com.obdatro.imaster.basics.web.bridge.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.obdatro.basics.web.bridge.R;
import com.obdatro.basics.web.bridge.interf.CloseWebListener;
import com.obdatro.basics.web.bridge.interf.OpenWebDialogListener;
import com.obdatro.basics.web.bridge.interf.OpenWebListener;
import com.obdatro.basics.web.bridge.interf.SetBottomBarListener;
import com.obdatro.basics.web.bridge.interf.SetStatusBarListener;
import com.obdatro.basics.web.bridge.interf.SetTitleBarListener;
import com.obdatro.basics.web.bridge.interf.SetTitleListener;
import com.obdatro.basics.web.bridge.interf.WebLifecycle;
import com.obdatro.basics.web.bridge.view.SimpleWebView;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.basics.web.bridge.utils.OpenFundWebViewOpeningEvent;
import com.obdatro.imaster.business.account_interface.IAccount;
import com.obdatro.imaster.event.CapitalLoginSuccess;
import com.obdatro.imaster.event.CreditLoginSuccess;
import com.obdatro.imaster.event.MasterLoginSuccess;
import com.obdatro.imaster.ui.activity.PDFActivity;
import com.obdatro.imaster.utils.AccountInfoUtil;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 可重用的简单webview，支持和JS通信
 */

public class SimpleWebViewFragment extends Fragment implements
        SetTitleListener,
        SetTitleBarListener,
        SetStatusBarListener,
        OpenWebListener,
        OpenWebDialogListener,
        CloseWebListener ,
        WebLifecycle,
        SetBottomBarListener{
    /**
     * Filled in onCreateView; the default getWebView looks up R.id.webView inside it, so a layout
     * from an overridden getLayoutResId needs that id unless getWebView is overridden too.
     */
    protected View rootView;
    private SimpleWebView mWebView;

    /**
     * A title that replaces the next title the page reports; onReceivedTitle clears it after one
     * use.
     */
    private String webTitle;
    private SetTitleListener mSetTitleListener;
    private SetTitleBarListener mSetTitleBarListener;
    private SetStatusBarListener mSetStatusBarListener;
    private SetBottomBarListener mSetBottomlBarListener;

    private String url;

    /**
     * Empty means no pending opening type; onEvent sets it and onPageResume consumes it.
     */
    private String openType = "";

    /**
     * No title is stored, so webTitle stays null and the page's own title is shown.
     */
    public static SimpleWebViewFragment newInstance(String url) {
        SimpleWebViewFragment fragment = new SimpleWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static SimpleWebViewFragment newInstance(String url, String title) {
        SimpleWebViewFragment fragment = new SimpleWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString("url");
            // The two-argument newInstance always stores the key, possibly with null, which leaves
            // webTitle null just as if the key were absent.
            if (getArguments().containsKey("title")){
                webTitle = getArguments().getString("title");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResId(), container, false);
        mWebView = getWebView();
        initViews();

        // Guarded because onCreateView can run again after onDestroyView, and registering an
        // already registered subscriber with EventBus fails.
        if (!(EventBus.getDefault().isRegistered(this))) {
            EventBus.getDefault().register(this);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus calls onEventMainThread on the main thread, which the web view call in
     * loginCallback needs. Each login event answers only calls asking for its type: this one for
     * 1, the capital event for 2 and the credit event for 3.
     */
    public void onEventMainThread(MasterLoginSuccess event) {
        int loginType = getCallLoginType(event.getWebCallMessage());
        if (loginType == 1) {
            loginCallback(event.getWebCallMessage());
        }
    }

    public void onEventMainThread(CapitalLoginSuccess event) {
        if (event.getMap() == null) {
            return;
        }
        // This event carries the page's call message in its map rather than in a field.
        int loginType = getCallLoginType(event.getMap().get("key_web_call_message"));
        if (loginType == 2) {
            loginCallback(event.getMap().get("key_web_call_message"));
        }
    }

    public void onEventMainThread(CreditLoginSuccess event) {
        int loginType = getCallLoginType(event.getWebCallMessage());
        if (loginType == 3) {
            loginCallback(event.getWebCallMessage());
        }
    }

    /**
     * Reads params.loginType from the page's call message. For example, {"params":{"loginType":2}}
     * gives 2, and {"params":{}} or no params object gives 1. An empty message or invalid JSON
     * gives −1, which matches no event.
     */
    private int getCallLoginType(String params) {
        int loginType = -1;
        if (!TextUtils.isEmpty(params)) {
            try {
                JSONObject callMessage = new JSONObject(params);
                JSONObject callParams = callMessage.optJSONObject("params");
                loginType = callParams != null ? callParams.optInt("loginType", 1) : 1;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return loginType;
    }

    /**
     * Sends {"errorCode":0,"response":{"success":true},"callbackKey":key} back to the page, where
     * the key comes from the call message and is "" if it is absent.
     */
    private void loginCallback(String params) {
        if (!TextUtils.isEmpty(params)) {
            try {
                JSONObject callMessage = new JSONObject(params);
                String callbackKey = callMessage.optString("callbackKey");
                JSONObject messageObj = new JSONObject();
                JSONObject response = new JSONObject();
                messageObj.put("errorCode", 0);
                response.put("success", true);
                messageObj.put("response", response);
                messageObj.put("callbackKey", callbackKey);
                mWebView.eventCallback(messageObj.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Can be overridden together with getWebView to use a different layout.
     */
    protected int getLayoutResId() {
        return R.layout.browser_fragment_simple;
    }

    protected SimpleWebView getWebView() {
        return (SimpleWebView) rootView.findViewById(R.id.webView);
    }

    protected void initViews() {
        mWebView.setFocusable(false);
        mWebView.setFocusableInTouchMode(true);
        mWebView.setOnSetTitleListener(this);
        mWebView.setOpenWebListener(this);
        mWebView.setCloseWebListener(this);
        mWebView.setOnOpenWebDialogListener(this);
        mWebView.setOnSetTitleBarListener(this);
        mWebView.setOnSetStatusBarListener(this);
        mWebView.setOnSetBottomBarListener(this);
        // The chrome client is installed before loadUrl, so the first page's title and window.open
        // calls are handled.
        initWebViewSetting();

        Log.i("SimpleWebViewFragment", "loadUrl = " + url);

        // With an empty url nothing is loaded, and the view stays blank until the page is driven
        // some other way.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    private void initWebViewSetting() {
        //兼容window.open(url, _blank)形式
        mWebView.setWebChromeClient(new WebChromeClient() {
            // Handles window.open and _blank targets. The child WebView is never added to a
            // layout; it only catches the new window's first URL, hands it to a separate screen and
            // is then destroyed. sendToTarget passes the child back to the opener, and returning true
            // reports that a window was created.
            @Override
            public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                WebView childView = new WebView(webView.getContext());
                transport.setWebView(childView);
                childView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Only the last four characters are checked, ignoring case. For example,
                        // ".../a.PDF" opens PDFActivity, but ".../a.pdf?x=1" or any URL of four
                        // characters or fewer opens SimpleWebViewActivity.
                        String endUrl = "";
                        if (url != null && url.length() > 4) {
                            endUrl = url.substring(url.length() - 4, url.length());
                        }
                        if (".pdf".equalsIgnoreCase(endUrl)) {
                            PDFActivity.start(view.getContext(), url, "");
                        } else {
                            SimpleWebViewActivity.open(view.getContext(), url, "");
                        }
                        view.stopLoading();
                        view.destroy();
                        return true;
                    }
                });
                resultMsg.sendToTarget();
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (mSetTitleListener != null) {
                    if (webTitle != null) {
                        mSetTitleListener.setBrowserTitle(webTitle);
                        webTitle = null;
                    } else {
                        mSetTitleListener.setBrowserTitle(title);
                    }
                }
            }
        });
    }

    @Override
    public void onPageCreate() {

    }

    /**
     * Returns true when it navigated back inside the web view; false tells the host to handle back
     * itself.
     */
    public boolean onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            //当前为出错页面时不处理返回
            try {
                WebBackForwardList webBackForwardList = mWebView.copyBackForwardList();
                int currentIndex = webBackForwardList.getCurrentIndex();
                // When the current entry is the bundled error page, the method returns false so
                // the host closes the screen instead of going back to the page that failed.
                if (currentIndex > 0) {
                    WebHistoryItem historyItem = webBackForwardList.getItemAtIndex(currentIndex);
                    if ("file:///android_asset/www/common/common_error.html".equals(historyItem.getUrl())) {
                        return false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            mWebView.goBack();
            return true;
        }
        return false;
    }

    public void reload() {
        mWebView.reload();
    }

    /**
     * Used by the dialog's double tap on the title centre; does nothing once the web view has been
     * destroyed.
     */
    public void operationCallback(String operationName) {
        if (null != mWebView) {
            mWebView.operationCallback(operationName);
        }
    }

    @Override
    public void onPagePause() {
        if (mWebView != null) {
            mWebView.onPagePause();
        }
    }

    @Override
    public void onPageResume() {
        if (mWebView != null) {
            mWebView.onPageResume();
            // An opening type left by onEvent triggers the account service's success screen on the
            // next resume, but only when the master account is logged in. It is cleared either
            // way, so it is handled at most once.
            if (!TextUtils.isEmpty(openType)) {
                IAccount account = AutoServiceUtil.getServiceImpl(IAccount.class);
                Intent intent = new Intent();
                intent.putExtra("openingType", openType);
                if (account != null && AccountInfoUtil.isMasterlLogin(requireContext())) {
                    account.goOpenSuccess(requireActivity(), intent);
                }
                openType = "";
            }
        }
    }

    @Override
    public void onPageDestroy() {
        // The view is removed from its parent before destroy, then the field is nulled. After
        // that, pause, resume, back and operationCallback all skip their work through their null
        // checks.
        if (mWebView != null) {
            mWebView.onPageDestroy();
            if (mWebView.getParent() != null) {
                ((ViewGroup) mWebView.getParent()).removeAllViews();
            }
            mWebView.clearCache(true);
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public void setBrowserTitle(String title) {
        if (mSetTitleListener != null) {
            webTitle = title;
            mSetTitleListener.setBrowserTitle(title);
        }
    }
    @Override
    public void setBrowserTitleBar(String jsonParams) {
        if (mSetTitleBarListener != null) {
            mSetTitleBarListener.setBrowserTitleBar(jsonParams);
        }
    }

    @Override
    public void setBrowserStatusBar(String jsonParams) {
        if (mSetStatusBarListener != null) {
            mSetStatusBarListener.setBrowserStatusBar(jsonParams);
        }
    }

    @Override
    public void openBrowserWeb(String url, String jsonParams) {
        // New pages and closing are delegated to SimpleWebViewActivity with this fragment's
        // context.
        SimpleWebViewActivity.openWeb(getContext(), url, jsonParams);
    }

    @Override
    public void closeBrowserWeb() {
        SimpleWebViewActivity.closeWeb(getContext());
    }

    @Override
    public void openBrowserWebDialog(String url, String jsonParams) {
        // The child fragment manager ties the dialog to this fragment, and openWeb skips showing
        // it if that manager has saved state.
        SimpleWebViewDialog.openWeb(getChildFragmentManager(), url, jsonParams);
    }

    @Override
    public void setBrowserBottomBar(String jsonParams) {
        if (mSetBottomlBarListener != null) {
            mSetBottomlBarListener.setBrowserBottomBar(jsonParams);
        }
    }

    // 开户成功后展示的页面
    public void onEvent(OpenFundWebViewOpeningEvent event) {
        // Delivered on the posting thread; it only records the type, and the account call waits
        // for onPageResume.
        openType = event.getType();
    }

    /**
     * The listeners must be set before the page sends requests, because requests that arrive while
     * a listener is null are dropped.
     */
    public void setSetBottomBarListener(SetBottomBarListener setBottomBarListener) {
        this.mSetBottomlBarListener = setBottomBarListener;
    }

    public void setSetStatusBarListener(SetStatusBarListener setStatusBarListener) {
        mSetStatusBarListener = setStatusBarListener;
    }

    public void setSetTitleBarListener(SetTitleBarListener setTitleBarListener) {
        mSetTitleBarListener = setTitleBarListener;
    }

    public void setSetTitleListener(SetTitleListener setTitleListener) {
        mSetTitleListener = setTitleListener;
    }

    /**
     * Sets the title that replaces the next one the page reports, the same as the "title" argument
     * does.
     */
    public void setWebTitle(String webTitle) {
        this.webTitle = webTitle;
    }
}
