/*
 * Turns a WebView into an in-app browser. initWebView sets JavaScript, the user agent, text zoom
 * and the layer type, then installs the inner SSLWebViewClient and FullscreenChromeClient through
 * webMonitor wrappers. Both clients share state held on the outer Browser: customerUrl, the
 * url-to-title map, the urlStack of URLJumpModel entries and the uiHandler timeout messages.
 * onPageStarted pushes a STARTED entry, starts a 20 s timeout and shows a progress bar;
 * onPageFinished records the matching FINISHED entry, cancels the timeout and toggles the
 * title-bar close button. Below API 26, goBack walks urlStack to jump past redirect pages instead
 * of taking a single history step, and destroy tears the view, listeners and pending messages
 * down.
 */
package com.evtanix.android.component;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.evtanix.android.component.fenshitab.interfaces.OnWebViewLoadProgressListener;
import com.evtanix.android.dialogmanager.api.IDialog;
import com.evtanix.android.dialogmanager.util.HXDialogHelper;
import com.evtanix.android.framework.router.HXRouterHelper;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.hqauth.HangQingAuthService;
import com.evtanix.android.theme.OnThemeChangeListener;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.listener.onBrowserLoadFinished;
import com.evtanix.android.whitelist.WhiteListManager;
import com.evtanix.lib.hxui.widget.dialog.HXUIProgressDialog;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.lib.utils.SPUtils;
import com.evtanix.logaly.webview.WebMonitor;
import com.evtanix.middleware.HxURLIntent;
import com.evtanix.plat.android.R;
import com.evtanix.util.business.ClientJumpRouter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

/**
 * Acts as its own progress-dialog cancel listener, font-size preference listener, download
 * listener and theme callback. showProgressBar and initWebView register the first three, and
 * notifyThemeChanged is the theme callback.
 */
public class Browser extends WebViewEx implements DialogInterface.OnCancelListener, SharedPreferences.OnSharedPreferenceChangeListener, DownloadListener, OnThemeChangeListener {
    public static final String TAG = "Browser";
    /**
     * Regex for a literal dot, passed to String.split in applyLayerTypeForUa; an unescaped "."
     * would match every character.
     */
    public static final String CONSTANT_SYMBOL_DOT = "\\.";
    public static final String EMPTY_CHAR = "";
    public static final int INVALID = -1;
    public static final String WEBVIEW_ACTION_CHANGE_USER = "changeUser";
    public static final int WEBVIEW_FONT_SETTING_CLOSE = 0;
    public static final int WEBVIEW_FONT_SETTING_OPEN = 1;
    public static final String BROWSER_CACHE_DIR = "/hexin/browser/";
    public static final String COMPRESS_IMAGE_NAME = "compress.jpg";
    public static final byte PROGRESS_THRESHOLD = 10;
    public static final String USE_WIDE_COMPAT = "use_wide_compat";
    public static final String ZOOM_SUPPORT = "zoom_support";
    /**
     * onPageFinished shows the title-bar close button once the back-forward current index reaches
     * this value, and hides it below it.
     */
    public static final int REDIRECT_BACK_THRESHOLD = 3;
    public static final String ABOUT_BLANK = "about:blank";
    public static final String HTML_SUFFIX = ".html";
    /**
     * What codes used only by countUrl(String, int): REDIRECT_WHAT is sent at once,
     * REDIRECT_COUNT_WHAT after URL_MERGE_INTERVAL_MS.
     */
    public static final int REDIRECT_WHAT = 10001;
    public static final String UNDEFINED_TITLE = "undefined";
    public static final String HTTP_PREFIX = "http://";
    public static final String HTTPS_PREFIX = "https://";
    public static final int REDIRECT_COUNT_WHAT = 10002;
    /**
     * countUrl merges two STARTED entries that are closer than this. resolvePreviousUrl treats a
     * gap at or below it as part of a redirect chain.
     */
    public static final int URL_MERGE_INTERVAL_MS = 500;
    public static final int PAGE_LOAD_TIMEOUT_MS = 20000;
    /**
     * uiHandler message codes: MSG_TIMEOUT carries the started url in obj, while
     * MSG_PROGRESS_FINISH only closes the progress bar.
     */
    public static final int MSG_TIMEOUT = 1000;
    public static final int MSG_PROGRESS_FINISH = 1010;
    public static final String SP_FONT_SIZE = "_sp_font_size";
    public static final String SP_KEY_NEWS_FONT_SIZE = "news_font_size";
    public static final int FONT_SMALLER = 0; // 小
    public static final int FONT_NORMAL = 1; // 中
    public static final int FONT_LARGER = 2; // 大
    public static final int FONT_LARGEST = 3; // 特大
    /**
     * Percent values for WebSettings.setTextZoom, chosen by setTextZoomByFont from FONT_SMALLER to
     * FONT_LARGEST.
     */
    public static final int TEXT_ZOOM_LARGEST = 140;
    public static final int TEXT_ZOOM_LARGER = 130;
    public static final int TEXT_ZOOM_NORMAL = 110;
    public static final int TEXT_ZOOM_SMALLEST = 100;
    public static final String DOCOOKIE_ACTION = "docookie";
    public static final String CLOSE_WINDOW_ACTION = "close_window";
    public static final String CLOSE_WINDOW_REFRESH_PASSPORT_ACTION = "close_window_refresh_passport";
    public static final String CALLBACK_URL_KEY = "callback_url";
    public static final String EQUALS_SIGN = "=";
    public static final String SPACE = " ";
    public static final String SLASH = "/";
    public static final String CHROME_UA_TOKEN = "Chrome";
    /**
     * applyLayerTypeForUa uses a software layer for a Chrome major version below this, and no
     * layer at or above it.
     */
    public static final int CHROME_LAYER_THRESHOLD = 47;

    public static final int FILECHOOSER_RESULTCODE = 1001;
    public static final int REQ_CAMERA = 1002;
    public static final int REQ_CHOOSE = 1003;

    /**
     * cookie更新时回调
     */
    public static List<OnCookieUpdatedListener> cookieUpdatedListeners;
    /**
     * Time of the last back press that showed the exit toast; onKeyDown compares the next press
     * against a 2000 ms window from it.
     */
    public long lastExitClickTime = 0;
    public FullscreenChromeClient chromeClient;// 全屏播放组件
    public String customerUrl;// 当前页面url，可能为外部添加

    /**
     * onPageStarted sets this to false after showing the progress bar; onProgressChanged sends
     * MSG_PROGRESS_FINISH only once it is false.
     */
    public boolean pageLoadPending = true;// 尚未显示进度条时为true
    /**
     * Read by onDetachedFromWindow. destroy resets it to false first, so the removeView inside
     * destroy cannot start destroy again.
     */
    public boolean needDestroyOnDetach; // detach时是否destroy
    /**
     * 是否根据配置动态调整字体大小
     */
    public boolean fontZoomEnabled = false;
    public boolean showExitToast = false;// 是否显示双击退出提示语
    public boolean cookieFlag = false;
    public BrowserWebViewClient webViewClient;
    public WebViewSoftInputCompact softInputCompact;
    public WebMonitor webMonitor;
    public boolean goBackEnabled = true;
    public OnBrowserGoBackKeyDownListener goBackKeyDownListener;// 后退事件监听
    public OnBrowserShouldOverrideUrlLoadingListener shouldOverrideUrlListener;
    public onPageTitleLoadListener pageTitleLoadListener = null;// 页面标题加载监听
    /**
     * Keyed by url. onPageStarted and onReceivedTitle fill it, and its titles are replayed to
     * pageTitleLoadListener on page start and when the window regains focus.
     */
    public HashMap<String, String> urlTitleMap; // 记录url title映射关系
    public FailedToLoadUrlListener failedToLoadUrlListener;// 页面加载失败监听
    public String exitToastMessage;// 双击退出提示语
    public OnReceiveWebPageTitleListener receiveWebPageTitleListener;// 网页标题回调
    /**
     * Created in init. The clients use it to rewrite urls accepted by isHexinUrl and to handle
     * downloads, resources and url loading.
     */
    public HxURLIntent hxURLIntent;
    public SynchCustomTitleViewListener synchCustomTitleViewListener;
    public CustomUrlViewListener customUrlViewListener;
    public HXUIProgressDialog myDialog = null;
    /**
     * Set by destroy; afterwards onScrollChanged returns early and onTouchEvent stops requesting
     * focus.
     */
    public boolean destroyed = false;
    public boolean focusNeeded = true;
    /**
     * Zero-length array used only as the monitor for onTouchEvent.
     */
    public final byte[] touchLock = new byte[0];
    public boolean browserHeightChanged;
    /**
     * false suppresses the built-in waiting dialog, but an attached progressListener is still
     * notified because it is checked first.
     */
    public boolean isNeedShowProgressbar = true;
    public onBrowserLoadFinished loadFinishedListener;
    /**
     * Navigation log of STARTED and FINISHED URLJumpModel entries, pushed by countUrl and consumed
     * by getGoBackStep. countUrl, popRedirectUrl and getGoBackStep lock on the stack itself.
     */
    public Stack<URLJumpModel> urlStack = new Stack<URLJumpModel>();
    public OnWebViewLoadProgressListener progressListener;
    public onBackStackClearListener backStackClearListener = null;
    /**
     * Set by hookWebCoreHandler to the proxy or, when hooking fails early, to a plain Handler. A
     * non-null value means the hook has already run for this instance.
     */
    public Handler webCoreHandler = null;
    public boolean showCloseOnTitleBar = false;
    public RefreshTitleBarListener refreshTitleBarListener = null;
    public OnpageStartListener pageStartListener;
    public boolean useDefaultGoBack = false;
    public boolean changeTitle = true;
    public boolean needClearHistory = false;
    /**
     * Stored and returned as is; -1 until setWebviewFontState is called.
     */
    public int webviewFontState = -1;
    public boolean bypassWhiteList = false;
    /**
     * Default UA captured before the service suffix is appended. updateUserAgent rebuilds from it,
     * so repeated updates do not stack suffixes.
     */
    public String originalUserAgent;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates the
     * Browser. destroy removes every message and posted Runnable from this handler.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case MSG_TIMEOUT:
                    String url = msg.obj.toString();
                    // After 20 s, a page still at 10 % or less counts as timed out. -8 equals
                    // WebViewClient.ERROR_TIMEOUT, which falls in the -15..-1 range that
                    // onReceivedError maps to the error page.
                    if (getProgress() <= 10) {
                        dismissProgressBar();
                        webViewClient.onReceivedError(Browser.this, -8, "connect timeout", url);
                    }
                    break;
                case MSG_PROGRESS_FINISH:
                    dismissProgressBar();
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    public Browser(Context context) {
        super(context);
        init(context, null);
    }

    public Browser(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public Browser(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Static accessors and forwarders that take the Browser as an argument; the inner clients call
     * them with Browser.this. The setters return the value they stored.
     */
    public static boolean setNeedClearHistoryOf(Browser browser, boolean needClearHistory) {
        browser.needClearHistory = needClearHistory;
        return needClearHistory;
    }

    public static boolean setShowCloseOnTitleBarOf(Browser browser, boolean showCloseOnTitleBar) {
        browser.showCloseOnTitleBar = showCloseOnTitleBar;
        return showCloseOnTitleBar;
    }

    public static void triggerBackOrExit(Browser browser) {
        browser.navigateBackOrExit();
    }

    public static OnWebViewLoadProgressListener getProgressListener(Browser browser) {
        return browser.progressListener;
    }

    public static OnBrowserShouldOverrideUrlLoadingListener getShouldOverrideUrlListener(Browser browser) {
        return browser.shouldOverrideUrlListener;
    }

    public static HashMap getUrlTitleMap(Browser browser) {
        return browser.urlTitleMap;
    }

    public static boolean isShowCloseOnTitleBarOf(Browser browser) {
        return browser.showCloseOnTitleBar;
    }

    public static RefreshTitleBarListener getRefreshTitleBarListenerOf(Browser browser) {
        return browser.refreshTitleBarListener;
    }

    public static OnpageStartListener getPageStartListener(Browser browser) {
        return browser.pageStartListener;
    }

    public static boolean isChangeTitleOf(Browser browser) {
        return browser.changeTitle;
    }

    public static boolean isNeedClearHistoryOf(Browser browser) {
        return browser.needClearHistory;
    }

    public static boolean isBypassWhiteListOf(Browser browser) {
        return browser.bypassWhiteList;
    }

    public static onPageTitleLoadListener getPageTitleLoadListener(Browser browser) {
        return browser.pageTitleLoadListener;
    }

    public static void notifySynchCustomTitleOf(Browser browser, String url) {
        browser.notifySynchCustomTitle(url);
    }

    public static void notifyCustomUrlViewOf(Browser browser, String url) {
        browser.notifyCustomUrlView(url);
    }

    public boolean checkTitle(String title) {
        if (TextUtils.isEmpty(title) || title.equals(ABOUT_BLANK) ||
                title.contains(HTML_SUFFIX) || title.contains(HTTP_PREFIX) ||
                title.contains(HTTPS_PREFIX) || isCurrentUrlTitle(title) ||
                title.equals(UNDEFINED_TITLE)) {
            return false;
        }
        return true;

    }

    /**
     * Appends a navigation event to urlStack and ignores null or empty urls. A FINISHED event is
     * dropped when its url differs from the newest entry, but is pushed onto an empty stack. A
     * STARTED event within 500 ms of a previous STARTED event replaces it: starting A at t=0 and B
     * at t=300 leaves only B, while B at t=600 leaves A then B.
     */
    public void countUrl(int state, String url) {
        if (url == null || "".equals(url)) {
            return;
        }
        synchronized (urlStack) {
            long curTimestamp = System.currentTimeMillis();
            URLJumpModel curUrlModel = new URLJumpModel(state, url, curTimestamp);
            int length = urlStack.size();
            if (state == URLJumpModel.STATE_FINISHED && length > 0) {
                URLJumpModel lastUrlModel = urlStack.elementAt(length - 1);
                if (!TextUtils.equals(curUrlModel.url, lastUrlModel.url)) {
                    return;
                }
            }
            if (state == URLJumpModel.STATE_STARTED && length > 0) {
                URLJumpModel lastUrlModel = urlStack.elementAt(length - 1);
                if (lastUrlModel.state == URLJumpModel.STATE_STARTED) {
                    // 与前一url的距离太近，丢弃
                    if (curTimestamp - lastUrlModel.timestamp < URL_MERGE_INTERVAL_MS) {
                        urlStack.pop();
                    }
                }
            }
            urlStack.push(curUrlModel);
        }
    }

    /**
     * Posts the url to uiHandler under a redirect code. REDIRECT_WHAT first removes any pending
     * REDIRECT_COUNT_WHAT and is sent immediately; REDIRECT_COUNT_WHAT is sent after 500 ms. Any
     * other code, or an empty url, posts nothing.
     */
    public void countUrl(String url, int what) {
        if (url != null && !"".equals(url)) {
            Message message = uiHandler.obtainMessage();
            message.obj = url;
            message.what = what;
            if (what == REDIRECT_WHAT) {
                uiHandler.removeMessages(REDIRECT_COUNT_WHAT);
                uiHandler.sendMessage(message);
            } else if (what == REDIRECT_COUNT_WHAT) {
                uiHandler.sendMessageDelayed(message, URL_MERGE_INTERVAL_MS);
            }
        }
    }

    /**
     * Clears needDestroyOnDetach before removeView so that onDetachedFromWindow does not re-enter
     * destroy. It then paints the old parent with the theme background and drops child views and
     * listeners. It also removes every pending uiHandler message or Runnable, including
     * MSG_TIMEOUT and the delayed exit from onCloseAction, before destroying the WebView.
     */
    @Override
    public void destroy() {
        setDestroy(false);
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) parent;
            vg.setBackgroundColor(ThemeManager.getColor(this.getContext(), R.color.global_bg));
            vg.removeView(Browser.this);
        }

        removeAllViews();
        removeAllListener();
        destroyed = true;
        uiHandler.removeMessages(MSG_TIMEOUT);
        uiHandler.removeCallbacksAndMessages(null);
        setTag(null);
        clearHistory();

        super.destroy();
        urlTitleMap.clear();
        shouldOverrideUrlListener = null;
        goBackKeyDownListener = null;
    }

    /**
     * 双击退出toast
     */
    public String getExitToastMsg() {
        if (exitToastMessage == null || exitToastMessage.equals("")) {
            return getContext().getResources().getString(R.string.browser_exit_toast_msg);
        }
        return exitToastMessage;
    }

    /**
     * Returns the negative step count for goBackOrForward that reaches the previous real page, or
     * 0 when none is found. getPreURLModel first pops urlStack down to that page, and the stack
     * stays consumed even when 0 comes back. The back-forward list is then scanned from the
     * current index toward 0. Example: with history A,B,C, C current and target A, C gives -1, B
     * gives -2, A matches and -2 is returned.
     */
    public int getGoBackStep() {
        int result = 0;
        if (urlStack != null && urlStack.size() > 1) {
            URLJumpModel urlModel = null;
            synchronized (urlStack) {
                urlModel = getPreURLModel();
            }
            if (urlModel != null && urlModel.url != null && !"".equals(urlModel.url)) {
                WebBackForwardList bl = copyBackForwardList();
                int currentIndex = bl.getCurrentIndex();
                result = 0;
                for (int i = currentIndex; i >= 0; i--) {
                    WebHistoryItem item = bl.getItemAtIndex(i);
                    String curUrl = item.getUrl();
                    if (TextUtils.equals(curUrl, urlModel.url)) {
                        return result;
                    }
                    result--;
                }
                return 0;
            }
        }
        return 0;
    }

    /**
     * 获取load url
     */
    public String getLoadUrl(String url) {
        // Urls accepted by HxURLIntent.isHexinUrl are rewritten by generateGphoneUrl; other urls,
        // and null, come back unchanged.
        String reuslt = url;
        if (url != null && HxURLIntent.isHexinUrl(url)) {
            reuslt = hxURLIntent.generateGphoneUrl(url);
        }
        return reuslt;
    }

    /**
     * 取得浏览器中显示页面的标题
     */
    public String getPageTitle() {
        return getTitle();
    }

    /**
     * 获取外部链接获取失败时加载的错误页面
     */
    public String getRequestErrorUrl() {
        // Theme 0 selects the day error page resource; any other theme selects the night one.
        if (ThemeManager.getCurrentTheme() == 0) {
            return getResources().getString(R.string.hx_hangqing_webview_requesterror_url);
        } else {
            return getResources().getString(R.string.hx_hangqing_webview_requesterror_url_night);
        }
    }

    /**
     * Returns null instead of throwing when WebView cannot supply settings. Callers such as
     * initWebView, setFontSize and updateUserAgent check for null.
     */
    @Override
    public WebSettings getSettings() {
        WebSettings settings = null;
        try {
            settings = super.getSettings();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return settings;
    }

    /**
     * Order matters here, and chromeClient must already exist, because initWebView creates it. A
     * fullscreen video is closed first and consumes the press. With history, API 26+ or
     * useDefaultGoBack takes one plain step; otherwise getGoBackStep picks a multi-step jump past
     * redirects, and a result of 0 leaves the page through navigateBackOrExit.
     */
    @Override
    public void goBack() {
        if (chromeClient.isFullScreenPlaying()) {
            chromeClient.onHideCustomView();
            return;
        }
        if (canGoBack()) {
            if (useDefaultGoBack || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                super.goBack();
            } else {
                int index = getGoBackStep();
                if (index == 0) {
                    navigateBackOrExit();
                } else {
                    // The jump is taken only if it does not go past the first history entry;
                    // otherwise the press does nothing.
                    int maxCount = copyBackForwardList().getCurrentIndex();
                    if (Math.abs(index) <= maxCount) {
                        goBackOrForward(index);
                    }
                }
            }
        } else {
            navigateBackOrExit();
        }
    }

    /**
     * 根据url的特征来决定是否使用gphone地址重新向服务器发起请求。
     */
    public void loadCustomerUrl(String url) {
        // Applies the same rewrite as getLoadUrl and then calls loadUrl; a null url loads nothing.
        Logger.tag(TAG).e("loadCustomerUrl url##" + url);
        if (url != null && HxURLIntent.isHexinUrl(url)) {
            url = hxURLIntent.generateGphoneUrl(url);
            loadUrl(url);
        } else if (url != null) {
            loadUrl(url);
        }
    }

    @Override
    public void notifyThemeChanged() {
        setBackgroundColor(ThemeManager.getColor(this.getContext(), R.color.global_bg));
        WebSettings s = getSettings();
        if (s != null) {
            s.setUserAgentString(null);
            s.setUserAgentString(s.getUserAgentString() + SPACE + HQRuntime.INSTANCE.getHQService(HangQingAuthService.class).getUA());
            reload();
        }
    }

    /**
     * 返回事件监听
     */
    public boolean onBackAction() {
        // While the soft keyboard is showing, back only hides it and does not navigate. The press
        // is always reported as handled.
        if (softInputCompact != null && softInputCompact.isListenerRegistered() && softInputCompact.isKeyboardShowing()) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            goBack();
        }
        return true;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dismissProgressBar();
    }

    /**
     * 关闭事件监听
     */
    public void onCloseAction() {
        if (softInputCompact != null && softInputCompact.isListenerRegistered() && softInputCompact.isKeyboardShowing()) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }

        // The exit runs 500 ms later on uiHandler, so calling destroy before then cancels it.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                triggerBackOrExit(Browser.this);
            }
        }, 500);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // As in onSizeChanged and onKeyUp, WebView exceptions here are printed and dropped.
        try {
            super.onConfigurationChanged(newConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (needDestroyOnDetach) {
            destroy();
        }
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Hands the download to HxURLIntent, then pops every consecutive top entry of urlStack
        // that carries this url.
        hxURLIntent.update(url, "", "", getContext());
        popMatchingUrl(url);
    }

    /**
     * Empty hook called for the docookie bridge action in handleAction; being public and
     * non-final, it can be overridden.
     */
    public void onDocookie() {
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // initWebView runs here, so a Browser inflated from XML is configured once init has read
        // its attributes.
        initWebView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With showExitToast on, back never navigates history. A press more than 2000 ms after the
        // last toast shows the toast again and restarts the window. A second press inside the
        // window asks the router to go back.
        if (keyCode == KeyEvent.KEYCODE_BACK && showExitToast) {
            if ((System.currentTimeMillis() - lastExitClickTime) > 2000) {
                Toast.makeText(this.getContext(), getExitToastMsg(), Toast.LENGTH_SHORT).show();
                lastExitClickTime = System.currentTimeMillis();
            } else {
                HXRouterHelper.newBackRequest(getContext()).navigation();
            }
            return true;
        }
        // goBackKeyDownListener gets the first chance to consume the key; only if it returns false
        // and history exists does goBack run. Otherwise the key goes to WebView, and any exception
        // from it is swallowed and the key reported as handled.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && goBackEnabled) {
            if (goBackKeyDownListener != null && goBackKeyDownListener.onBrowserGoBackKeyDown()) {
                return true;
            }
            if (canGoBack()) {
                goBack();
                return true;
            }
        }
        try {
            return super.onKeyDown(keyCode, event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        try {

            return super.onKeyUp(keyCode, event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
        // Fires for changes in the SP_FONT_SIZE preferences file, which initWebView registers only
        // when fontZoomEnabled is set. A missing value falls back to FONT_NORMAL, which is 110 %.
        if (key.equals(SP_KEY_NEWS_FONT_SIZE)) {
            try {
                final int i = sp.getInt(key, FONT_NORMAL);
                applyFontSize(getSettings(), i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int ow, int oh) {
        try {
            super.onSizeChanged(w, h, ow, oh);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (destroyed) {
            return;
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While focusNeeded is set, every touch except ACTION_CANCEL pulls focus to this view.
        // After destroy no focus is requested. The event always goes on to WebView.
        synchronized (touchLock) {
            if (!destroyed) {
                int action = event.getAction();
                boolean actionEquals = (action == MotionEvent.ACTION_CANCEL);
                if (focusNeeded && !actionEquals) {
                    requestFocus();
                }
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        try {
            super.onWindowFocusChanged(hasWindowFocus);
            // With changeTitle off, no title is replayed.
            if (!changeTitle) {
                return;
            }
            if (hasWindowFocus) { // 窗口重新获得焦点时重新通知已记录的标题
                // Only a stored title for customerUrl that passes checkTitle is sent again.
                if (urlTitleMap.containsKey(customerUrl) && pageTitleLoadListener != null) {
                    String title = urlTitleMap.get(customerUrl);
                    if (!checkTitle(title)) {
                        return;
                    }
                    pageTitleLoadListener.onPageTitleLoad(title);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the newest urlStack entry only while it is still STARTED. shouldOverrideUrlLoading
     * calls it after handing a url to the router or HxURLIntent.
     */
    public void popRedirectUrl() {
        synchronized (urlStack) {
            int length = urlStack.size();
            if (length <= 0) {
                return;
            }
            URLJumpModel urlModel = urlStack.elementAt(length - 1);
            if (urlModel != null && urlModel.state == URLJumpModel.STATE_STARTED) {
                urlStack.pop();
            }
        }
    }

    /**
     * 设置网页的字体大小
     *
     * @param fontType fontType 0:小 1:中  2:大 3:特大）
     */
    public void setFontSize(int fontType) {
        // Null settings are ignored; a fontType outside 0..3 gives 110 %.
        WebSettings settings = getSettings();
        if (settings != null) {
            applyFontSize(settings, fontType);
        }
    }

    /**
     * 设置Url - Title对应关系
     */
    public void setUrlTitleMapping(String url, String title) {
        urlTitleMap.put(url, title);
    }

    /**
     * UA需要加特定参数
     */
    public void updateUserAgent() {
        // Builds the UA from originalUserAgent plus the current service UA. It reloads only when
        // that differs from the string already set, so repeated calls with an unchanged service UA
        // cause no reload.
        if (getSettings() != null) {
            String oldUA = getSettings().getUserAgentString();
            String ua = HQRuntime.INSTANCE.getHQService(HangQingAuthService.class).getUA();
            if (!TextUtils.equals(oldUA, originalUserAgent + SPACE + ua)) {
                getSettings().setUserAgentString(originalUserAgent + SPACE + ua);
                reload();
            }
        }
    }

    /**
     * Runs from every constructor after WebView's own setup. It reads url, fontZoom and cookieFlag
     * from the Browser styleable, with url null and both flags false by default. It then creates
     * the helpers that initWebView and the clients rely on.
     */
    private void init(Context context, AttributeSet attrs) {
        final TypedArray ta = context
                .obtainStyledAttributes(attrs, R.styleable.Browser);
        setCustomerUrl(ta.getString(R.styleable.Browser_url));
        fontZoomEnabled = ta.getBoolean(R.styleable.Browser_fontZoom, false);
        cookieFlag = ta.getBoolean(R.styleable.Browser_cookieFlag, false);
        ta.recycle();
        hxURLIntent = new HxURLIntent();
        urlTitleMap = new HashMap<String, String>();
        softInputCompact = new WebViewSoftInputCompact();
        webMonitor = WebMonitor.Companion.newInstant(context, 5000L);
    }

    /**
     * 根据User-Agent取出版本号并适配chrome不同版本的情况
     *
     * @param ua User-Agent
     */
    public final void applyLayerTypeForUa(final String ua){
        // Takes the last space-separated token starting with Chrome and keeps the text after its
        // first slash, then the part before the first dot. Example: Chrome/46.0.1 gives 46, below
        // 47, so a software layer is set; 47 or more sets no layer. With no such token or a
        // non-numeric major, only a warning is logged and the layer is left alone.
        String[] UAs = ua.split(SPACE);
        String chromeVer = "";
        String chromVerMajor = "";
        for (String UA : UAs) {
            if (!TextUtils.isEmpty(UA)) {
                if (UA.startsWith(CHROME_UA_TOKEN)) {
                    String[] chromeParts = UA.split(SLASH);
                    chromeVer = chromeParts.length > 1 ? chromeParts[1] : "";
                }
            }
        }
        // The length check covers inputs such as "." whose split yields no elements.
        String[] verMajors = chromeVer.split(CONSTANT_SYMBOL_DOT);
        if(verMajors.length >= 1) {
            chromVerMajor = verMajors[0];
        }
        if (RegexUtils.isInteger(chromVerMajor)) {
            int chromeVerMajorInt = Integer.parseInt(chromVerMajor);
            if (chromeVerMajorInt < CHROME_LAYER_THRESHOLD) {
                setLayerType(LAYER_TYPE_SOFTWARE, null);
            } else {
                setLayerType(LAYER_TYPE_NONE, null);
            }
        } else {
            Logger.tag(TAG).warn("can not get webView version form UA");
        }
    }

    public void applyFontSize(WebSettings settings, int fontType) {
        if (settings != null) {
            setTextZoomByFont(settings, fontType);
        }

    }

    public final void applyDefaultZoom(WebSettings settings, int fontType) {
        // Maps font types to WebSettings.ZoomDensity: 0 gives FAR, 1 gives MEDIUM, and 2 and 3
        // both give CLOSE. Any other value leaves the default zoom untouched.
        switch (fontType) {
            case FONT_SMALLER:
                settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
                break;
            case FONT_NORMAL:
                settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
                break;
            case FONT_LARGER:
                settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
                break;
            case FONT_LARGEST:
                settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
                break;
            default:
                break;
        }
    }

    public final void setTextZoomByFont(WebSettings settings, int fontType) {
        // Maps 0..3 to 100, 110, 130 and 140 percent. Any other value, including -1, falls back to
        // 110 like FONT_NORMAL.
        switch (fontType) {
            case FONT_SMALLER:
                settings.setTextZoom(TEXT_ZOOM_SMALLEST);
                break;
            case FONT_NORMAL:
                settings.setTextZoom(TEXT_ZOOM_NORMAL);
                break;
            case FONT_LARGER:
                settings.setTextZoom(TEXT_ZOOM_LARGER);
                break;
            case FONT_LARGEST:
                settings.setTextZoom(TEXT_ZOOM_LARGEST);
                break;
            default:
                settings.setTextZoom(TEXT_ZOOM_NORMAL);
                break;
        }
    }

    /**
     * Hooks the sWebCoreHandler in WebViewCore: replaces it with a proxy handler that keeps the
     * original IMessenger and catches exceptions thrown while handling messages.
     */
    public final void hookWebCoreHandler() {
        if (webCoreHandler != null) {
            return;
        }
        try {
            // This uses reflection on non-public members, and any failure is only logged. If the
            // failure happens before the proxy is built, webCoreHandler falls back to a plain
            // Handler below. If it happens after, webCoreHandler keeps the proxy even though
            // sWebCoreHandler may not have been replaced.
            Class<?> webViewCoreClass = Class.forName("android.webkit.WebViewCore");
            Field sWebHandlerField = webViewCoreClass.getDeclaredField("sWebCoreHandler");
            sWebHandlerField.setAccessible(true);
            Handler sWebCoreHandler = (Handler) sWebHandlerField.get(null);
            // Hook the IMessenger in the sWebCoreHandler.
            Method getIMessengerMethod = Handler.class.getDeclaredMethod("getIMessenger");
            getIMessengerMethod.setAccessible(true);
            Object iMessenger = getIMessengerMethod.invoke(sWebCoreHandler);
            // The proxy shares the original's Looper, so messages still run on the same thread.
            webCoreHandler = new WebCoreProxyHandler(sWebCoreHandler);
            // Replace the IMessenger in the new Handler with the original IMessenger from origin
            // sWebCoreHandler
            if (iMessenger != null) {
                Field mMessengerField = Handler.class.getDeclaredField("mMessenger");
                mMessengerField.setAccessible(true);
                // After this, getIMessenger on the proxy returns the same messenger object as the
                // original handler.
                mMessengerField.set(webCoreHandler, iMessenger);
            }
            // Finally, hack the sWebCoreHandler field in WebViewCore.
            sWebHandlerField.set(null, webCoreHandler);
        } catch (Throwable e) {
            Logger.tag(TAG).e("exception: " + e);
        }
        if (webCoreHandler == null) {
            // new Handler() binds to the calling thread's Looper, so this fallback needs a thread
            // that has one.
            webCoreHandler = new Handler();
        }
    }

    /**
     * 初始化WebView设置及WebViewClient、WebChromeClient
     */
    public void initWebView() {
        // This must run before goBack, the MSG_TIMEOUT branch or any other path that uses
        // chromeClient and webViewClient, because both are created at the end of this method.
        setBackgroundColor(ThemeManager.getColor(this.getContext(), R.color.global_bg));
        setHorizontalScrollBarEnabled(false);
        WebSettings settings = getSettings();
        if (settings != null) {
            settings.setJavaScriptEnabled(true);
            settings.setSupportZoom(false);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            settings.setDomStorageEnabled(true);
            settings.setDefaultTextEncodingName("utf-8");
            // Captured before the suffix is appended; applyLayerTypeForUa and updateUserAgent both
            // work from this unsuffixed value.
            originalUserAgent = settings.getUserAgentString();
            boolean isChrome77UA = originalUserAgent != null && originalUserAgent.contains("Chrome/77");
            if (isChrome77UA) {
                // The inherited isChrome77 flag is set only when the default UA contains
                // Chrome/77; it is not cleared otherwise.
                isChrome77 = true;
            }
            settings.setUserAgentString(
                    originalUserAgent + SPACE + HQRuntime.INSTANCE.getHQService(HangQingAuthService.class).getUA());
            applyLayerTypeForUa(originalUserAgent);
            settings.setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

            // With fontZoom on, text size follows news_font_size in the SP_FONT_SIZE file and this
            // view listens for later changes. Otherwise text zoom is fixed at FONT_SMALLER, which
            // is 100 %.
            if (fontZoomEnabled) {
                getContext().getSharedPreferences(SP_FONT_SIZE, Context.MODE_PRIVATE)
                        .registerOnSharedPreferenceChangeListener(this);
                int fontSize = SPUtils.getInstance(SP_FONT_SIZE).getInt(SP_KEY_NEWS_FONT_SIZE, FONT_NORMAL);
                applyFontSize(settings, fontSize);
            } else {
                //set default
                int fontSize = 0;
                setFontSize(fontSize);
            }
            // Pages loaded from file URLs may not reach other origins or other files through
            // JavaScript.
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowFileAccessFromFileURLs(false);
        }

        // SSLWebViewClient is the client actually installed. Both clients go through webMonitor
        // wrappers, while webViewClient and chromeClient keep the unwrapped objects that the rest
        // of this class calls.
        webViewClient = new SSLWebViewClient();
        webMonitor.addAttachStateListener(this);
        setWebViewClient(webMonitor.monitoredWebViewClient(webViewClient));
        chromeClient = new FullscreenChromeClient();
        setWebChromeClient(webMonitor.monitoredWebChromeClient(chromeClient));
        setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
        // Download requests come back to onDownloadStart.
        setDownloadListener(this);
        onSetupComplete();
    }

    /**
     * 显示webview中的下载按钮
     */
    public void showDownloadButton() {
        // Calls a page-defined showDownload function; onPageFinished invokes this after every
        // load.
        WebViewExpandKt.evaluateJs(this, "javascript:showDownload(true)");
    }

    public final void onSetupComplete() {
    }

    /**
     * 移除所有监听器
     */
    public void removeAllListener() {
        // Clears only these five listeners; destroy also nulls shouldOverrideUrlListener and
        // goBackKeyDownListener.
        loadFinishedListener = null;
        pageStartListener = null;
        refreshTitleBarListener = null;
        progressListener = null;
        receiveWebPageTitleListener = null;
    }

    public void removeRefreshTitleBarListener() {
        refreshTitleBarListener = null;
    }

    /**
     * The context is cast to Activity, so this requires a Browser created with an Activity
     * context.
     */
    public void registerListenerForSoftInput(int screenHeight) {
        if (softInputCompact != null) {
            softInputCompact.registerListener((Activity) getContext(), screenHeight);
        }
    }

    public void addCookieUpdatedListener(OnCookieUpdatedListener listener) {
        // The list is static, so it is shared by all Browser instances. It is created on the first
        // add, null is ignored and the same listener can be added twice.
        if (listener == null) {
            return;
        }
        if (cookieUpdatedListeners == null) {
            cookieUpdatedListeners = new ArrayList<OnCookieUpdatedListener>();
        }
        cookieUpdatedListeners.add(listener);
    }

    public void removeCookieUpdatedListener(OnCookieUpdatedListener listener) {
        // ArrayList.remove takes out only the first occurrence of a listener that was added more
        // than once.
        if (listener == null) {
            return;
        }
        if (cookieUpdatedListeners != null) {
            cookieUpdatedListeners.remove(listener);
        }
    }

    public void removeSoftInputListener() {
        if (softInputCompact != null) {
            softInputCompact.unregisterListener();
        }
    }

    public void showProgressBar() {
        // An attached progressListener replaces the built-in dialog completely. Otherwise a new
        // cancelable dialog is shown unless one is already showing. Cancelling it calls onCancel,
        // which runs dismissProgressBar.
        if (progressListener != null) {
            progressListener.notifyShowProgressBar();
            return;
        }
        if (isNeedShowProgressbar) {
            if (myDialog == null || !myDialog.isShowing()) {
                String notice = getContext().getResources().getString(R.string.waiting_dialog_notice);
                myDialog = new HXUIProgressDialog(getContext(), HXUIProgressDialog.STYLE_DEFAULT);
                myDialog.setMessage(notice);
                myDialog.setCancelable(true);
                myDialog.setOnCancelListener(this);
                myDialog.show();
            }
        }
    }

    public void hideProgressBar() {
        dismissProgressBar();
    }

    public void setBypassWhiteList(boolean b) {
        bypassWhiteList = b;
    }

    public FailedToLoadUrlListener getFailedToLoadUrlListener() {
        return failedToLoadUrlListener;
    }

    public void setFailedToLoadUrlListener(FailedToLoadUrlListener listener) {
        failedToLoadUrlListener = listener;
    }

    public void setOnReceiveWebPageTitleListener(OnReceiveWebPageTitleListener listener) {
        receiveWebPageTitleListener = listener;
    }

    public void setIsShowExitToast(boolean isShow) {
        showExitToast = isShow;
    }

    public void setExitToastMsg(String msg) {
        exitToastMessage = msg;
    }

    public boolean isNeedClearHistory() {
        return needClearHistory;
    }

    public void setNeedClearHistory(boolean needClearHistory) {
        this.needClearHistory = needClearHistory;
    }

    public int getWebviewFontState() {
        return webviewFontState;
    }

    public void setWebviewFontState(int webviewFontState) {
        this.webviewFontState = webviewFontState;
    }

    public boolean isBypassWhiteList() {
        return bypassWhiteList;
    }

    public CustomUrlViewListener getCustomUrlViewListener() {
        return customUrlViewListener;
    }

    public String getCustomerUrl() {
        return customerUrl;
    }

    public onBrowserLoadFinished getLoadFinishedListener() {
        return loadFinishedListener;
    }

    public OnWebViewLoadProgressListener getOnWebViewLoadProgressListener() {
        return progressListener;
    }

    public SynchCustomTitleViewListener getSynchCustomTitleViewListener() {
        return synchCustomTitleViewListener;
    }

    public boolean isOpenBrowserHeight() {
        return browserHeightChanged;
    }

    public boolean isShowCloseOnTitleBar() {
        return showCloseOnTitleBar;
    }

    public boolean ismChangeTitle() {
        return changeTitle;
    }

    public void setBackStackClearListener(onBackStackClearListener mBackStackClearListener) {
        backStackClearListener = mBackStackClearListener;
    }

    public void setBrowserHeightChange(boolean openBrowser) {
        browserHeightChanged = openBrowser;
    }

    public void setCustomUrlViewListener(CustomUrlViewListener customUrlViewListener) {
        this.customUrlViewListener = customUrlViewListener;
    }

    public void setCustomerUrl(String url) {
        customerUrl = url;
    }

    public void setDestroy(boolean destroy) {
        needDestroyOnDetach = destroy;
    }

    public void setFocusNeeded(boolean isFocusNeeded) {
        focusNeeded = isFocusNeeded;
    }

    public void setGoBackEnable(boolean goBackEnable) {
        goBackEnabled = goBackEnable;
    }

    public void setIsUseDefaultGoBack(boolean isUseDefaultGoBack) {
        useDefaultGoBack = isUseDefaultGoBack;
    }

    public void setLoadFinishedListener(onBrowserLoadFinished listener) {
        loadFinishedListener = listener;
    }

    public void setNeedShowProgressbar(boolean needShowProgressbar) {
        isNeedShowProgressbar = needShowProgressbar;
    }

    public void setOnBrowserGoBackKeyDownListener(OnBrowserGoBackKeyDownListener listener) {
        goBackKeyDownListener = listener;
    }

    public void setOnBrowserShouldOverrideUrlLoading(OnBrowserShouldOverrideUrlLoadingListener listener) {
        shouldOverrideUrlListener = listener;
    }

    public void setOnWebViewLoadProgressListener(OnWebViewLoadProgressListener mOnWebViewLoadProgressListener) {
        progressListener = mOnWebViewLoadProgressListener;
    }

    public void setOnpageStartListener(OnpageStartListener listener) {
        pageStartListener = listener;
    }

    public void setPageTitleLoadListener(onPageTitleLoadListener mPageTitleLoadListener) {
        pageTitleLoadListener = mPageTitleLoadListener;
    }

    public void setRefreshTitleBarListener(RefreshTitleBarListener refreshTitleStructListener) {
        refreshTitleBarListener = refreshTitleStructListener;
    }

    public void setSynchCustomTitleViewListener(SynchCustomTitleViewListener customtitleviewListener) {
        synchCustomTitleViewListener = customtitleviewListener;
    }

    public void setmChangeTitle(boolean mChangeTitle) {
        changeTitle = mChangeTitle;
    }

    /**
     * 处理桥方法
     */
    public boolean handleAction(String action, String[] params, Object obj) {
        // Actions are matched by substring and in order, so close_window_refresh_passport is
        // tested before close_window, which it contains. Both close actions only hide the progress
        // bar, docookie calls onDocookie, and changeUser is accepted without doing any work.
        // Anything else returns false as not handled.
        if (action.indexOf(CLOSE_WINDOW_REFRESH_PASSPORT_ACTION) >= 0) {
            hideProgressBar();
        } else if (action.indexOf(CLOSE_WINDOW_ACTION) >= 0) {
            hideProgressBar();
        } else if (action.indexOf(DOCOOKIE_ACTION) >= 0) {
            onDocookie();
        } else if (action.indexOf(WEBVIEW_ACTION_CHANGE_USER) >= 0) {
            // 切换用户桥方法，此处无需处理
        } else {
            return false;
        }
        return true;
    }

    public final void navigateBackOrExit() {
        // When a backStackClearListener is set, it replaces the router back navigation entirely.
        if (backStackClearListener == null) {
            HXRouterHelper.newBackRequest(getContext()).navigation();
        } else {
            backStackClearListener.onBackStackClear();
        }
    }

    public final boolean isCurrentUrlTitle(String currTitle) {
        if (currTitle == null) {
            currTitle = "";
        }
        final String hp = HTTP_PREFIX + currTitle;
        final String sp = HTTPS_PREFIX + currTitle;
        if (getUrl() != null && (getUrl().equals(hp) || getUrl().equals(sp))) {
            return true;
        }
        return false;
    }

    public final void notifySynchCustomTitle(String url) {
        if (getSynchCustomTitleViewListener() != null) {
            synchCustomTitleViewListener.onSynchTitle(url);
        }
    }

    public final void notifyCustomUrlView(String url) {
        if (getCustomUrlViewListener() != null) {
            customUrlViewListener.updateCustomUrlView(url);
        }
    }

    public void dismissProgressBar() {
        // With a progressListener, the dialog is not touched. Otherwise a showing dialog is
        // cancelled only while its base context is an Activity that is neither finishing nor
        // destroyed; in every other case it is left as is. The reference is dropped either way, so
        // the next showProgressBar creates a new dialog.
        if (progressListener != null) {
            progressListener.notifyDismissProgressBar();
        } else {
            if (myDialog != null) {
                if (myDialog.isShowing()) {
                    Context paramsContext = myDialog.getContext();
                    Context currentActivity = ((ContextWrapper) paramsContext).getBaseContext();

                    // activity已结束或已销毁时不再关闭dialog
                    if (currentActivity instanceof Activity) {
                        Activity activityOfcurrentActivity = (Activity) currentActivity;
                        if (!activityOfcurrentActivity.isFinishing() && !activityOfcurrentActivity.isDestroyed()) {
                            myDialog.cancel();
                        }
                    }
                }
                myDialog = null;
            }
        }
    }

    /**
     * Helper of getPreURLModel, called after cur has already been popped; with isPush it also
     * removes the later entry of a same-url pair. If pre started more than 500 ms before cur, pre
     * is popped and returned as the target. Otherwise pre counts as a redirect and the search
     * continues in getPreURLModel. Returns null on null input, or when at most one entry remains.
     */
    public final URLJumpModel resolvePreviousUrl(URLJumpModel curUrlJumpModel, URLJumpModel preUrlJumpModel, boolean isPush) {
        if (curUrlJumpModel == null || preUrlJumpModel == null || urlStack == null || urlStack.size() <= 1) {
            return null;
        }
        if (isPush) {
            urlStack.pop();
        }
        if ((curUrlJumpModel.timestamp - preUrlJumpModel.timestamp) > URL_MERGE_INTERVAL_MS) {
            return urlStack.pop();
        }
        return getPreURLModel();
    }

    /**
     * Pops entries until it reaches the page before the current one, recursing past entries whose
     * url equals the popped top. Example with A started, A finished, B started, B finished (oldest
     * first): both B entries are popped, the A pair goes to resolvePreviousUrl with isPush, and A
     * is returned only if B started more than 500 ms after A. Returns null with fewer than two
     * entries.
     */
    private URLJumpModel getPreURLModel() {
        if (urlStack != null && urlStack.size() > 1) {
            URLJumpModel top = urlStack.pop();
            URLJumpModel lastElemUrl = urlStack.lastElement();
            if (!TextUtils.equals(top.url, lastElemUrl.url)) {
                int len = urlStack.size();
                if (len == 1) {
                    return urlStack.pop();
                } else if (len - 2 >= 0) {
                    URLJumpModel previous = urlStack.elementAt(len - 2);
                    if (TextUtils.equals(previous.url, lastElemUrl.url)) {
                        return resolvePreviousUrl(top, previous, true);
                    }
                    return resolvePreviousUrl(top, lastElemUrl, false);
                } else {
                    return null;
                }
            }
            return getPreURLModel();
        }
        return null;
    }

    public final void popMatchingUrl(String url) {
        // Recursively pops every consecutive top entry with this url, stopping at the first
        // different url or at an empty stack.
        if (urlStack != null && urlStack.size() >= 1) {
            String top = urlStack.lastElement().url;
            if (TextUtils.equals(top, url)) {
                urlStack.pop();
                popMatchingUrl(url);
            }
        }
    }

    /**
     * Host for fullscreen video; onShowCustomView adds it to the Browser's parent.
     */
    public static class FullScreenContainer extends FrameLayout {
        public FullScreenContainer(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(R.color.hxui_color_16));
        }

        /**
         * 拦截所有触摸事件
         */
        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // Consuming every touch keeps taps that the video view does not handle from reaching
            // views underneath.
            return true;
        }
    }

    /**
     * 捕获WebCore消息处理异常的代理Handler
     */
    public class WebCoreProxyHandler extends Handler {
        /**
         * The original sWebCoreHandler. Its handleMessage is called directly, so any Throwable
         * stays inside the try below.
         */
        public final Handler wrappedHandler;

        public WebCoreProxyHandler(Handler handler) {
            super(handler.getLooper());
            wrappedHandler = handler;
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                wrappedHandler.handleMessage(msg);
            } catch (Throwable e) {
                Logger.log("WebCoreProxyHandler", "exception: " + e);
            }
        }
    }

    /**
     * 历史堆栈数据
     */
    public class URLJumpModel {
        /**
         * countUrl records STARTED from onPageStarted and FINISHED from onPageFinished; timestamp
         * holds System.currentTimeMillis at that moment.
         */
        public static final int STATE_STARTED = 0;
        public static final int STATE_FINISHED = 1;

        public URLJumpModel(int state, String url, long timestamp) {
            this.state = state;
            this.url = url;
            this.timestamp = timestamp;
        }

        public int state;// url加载状态
        public String url;// url
        public long timestamp;// 时间戳
    }

    public interface FailedToLoadUrlListener {
        /**
         * Called by onReceivedError with false after loading of the error page has started.
         */
        void onFailedToLoad(boolean restoreCustomUrl);
    }

    public interface OnReceiveWebPageTitleListener {
        void onReceiveWebPageTitle(String url, String title);
    }

    public interface OnBrowserShouldOverrideUrlLoadingListener {
        /**
         * Returning true makes shouldOverrideUrlLoading return false at once, so WebView loads the
         * url itself and the router and HxURLIntent handling are skipped.
         */
        boolean shouldOverrideUrl(Browser browser, final String url);
    }

    public interface CustomUrlViewListener {
        void updateCustomUrlView(String url);
    }

    public interface OnpageStartListener {
        void onPageStart();
    }

    public interface SynchCustomTitleViewListener {
        void onSynchTitle(String url);
    }

    public interface onBackStackClearListener {
        void onBackStackClear();
    }

    public interface onPageTitleLoadListener {
        /**
         * Receives titles on page start from urlTitleMap, on finish from getTitle, from
         * onReceivedTitle, and when the window regains focus.
         */
        void onPageTitleLoad(String title);
    }

    public interface OnBrowserGoBackKeyDownListener {
        /**
         * Returning true consumes the back key in onKeyDown before history is checked.
         */
        boolean onBrowserGoBackKeyDown();
    }

    public interface RefreshTitleBarListener {
        void refreshTitleBar();
    }

    public class BrowserWebViewClient extends WebViewClientEx implements HxURLIntent.HandleCallback {
        @Override
        public boolean interceptProtocol(String action, String[] params, Context context) {
            // Bridge actions reported by HxURLIntent are resolved by the outer handleAction.
            return Browser.this.handleAction(action, params, context);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            // Clears back-forward history once, when needClearHistory is set or when the url
            // contains action=clearhistory. The flag is reset first, so later visits keep their
            // history.
            if (isNeedClearHistory() || (url != null && url.contains("action=clearhistory"))) {
                setNeedClearHistory(false);
                view.clearHistory();
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            Logger.tag(TAG).info("onLoadResource==>url" + url);
            // When HxURLIntent handles the resource, default processing is skipped.
            if (hxURLIntent.loadResource(view, view.getContext(), url, this)) {
                return;
            }
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The 20 s timeout is cancelled first, so a slow page that does finish is not replaced
            // by the error page.
            uiHandler.removeMessages(MSG_TIMEOUT);
            if (getPageTitleLoadListener(Browser.this) != null) {
                getPageTitleLoadListener(Browser.this).onPageTitleLoad(getTitle());
            }
            Logger.tag(TAG).info("Browser_onPageFinished:" + url);
            if (loadFinishedListener != null) {
                loadFinishedListener.onLoadFinished(getPageTitle(), url);
            }
            dismissProgressBar();
            showDownloadButton();
            // The client-count call is one-shot: the page function is called with argument 1, then
            // the flag is cleared.
            if (hxURLIntent.isSupportClientCount()) {
                WebViewExpandKt.evaluateJs(Browser.this, "javascript:" + hxURLIntent.getMethodName() + "(" + 1 + ")");
                hxURLIntent.setSupportClientCount(false);
            }
            BrowserRuntimeDataManager bm = BrowserRuntimeDataManager.getInstance();
            if (bm != null && bm.getJavascriptInjection() != null) {
                WebViewExpandKt.evaluateJs(Browser.this, bm.getJavascriptInjection());
            }
            // Recorded only if the newest urlStack entry has the same url (see countUrl).
            countUrl(URLJumpModel.STATE_FINISHED, url);
            // An index of -1 means empty history. The close button is then left alone, as it is
            // when no title-bar refresh listener is set.
            int index = copyBackForwardList().getCurrentIndex();
            if (index == -1) {
                return;
            }
            if (getRefreshTitleBarListenerOf(Browser.this) == null) {
                return;
            }
            // The listener is called only when the close-button state flips. Example: index 3
            // while hidden shows the button and refreshes; index 3 while already shown does
            // nothing; index 2 while shown hides it.
            if (index >= REDIRECT_BACK_THRESHOLD && !isShowCloseOnTitleBarOf(Browser.this)) {
                setShowCloseOnTitleBarOf(Browser.this, true);
                getRefreshTitleBarListenerOf(Browser.this).refreshTitleBar();
            } else if (index < REDIRECT_BACK_THRESHOLD && isShowCloseOnTitleBarOf(Browser.this)) {
                setShowCloseOnTitleBarOf(Browser.this, false);
                getRefreshTitleBarListenerOf(Browser.this).refreshTitleBar();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (!TextUtils.isEmpty(url)) {
                WebSettings ws = getSettings();
                // 对于file:协议url禁用js，白名单内的除外
                if (ws != null && url.startsWith("file://")) {
                    ws.setJavaScriptEnabled(false);
                    String[] whiteList = getResources().getStringArray(R.array.native_allow_js_whitelist);
                    for (String allowUrl : whiteList) {
                        if (url.equals(allowUrl)) {
                            ws.setJavaScriptEnabled(true);
                            break;
                        }
                    }
                } else {
                    ws.setJavaScriptEnabled(true);
                }
            }
            // customerUrl tracks the latest started url, and onReceivedTitle uses it as the title
            // key.
            customerUrl = url;
            Logger.tag(TAG).info("Browser_onPageStarted:" + url);
            countUrl(URLJumpModel.STATE_STARTED, url);
            // The progress bar appears only for a visible view; pageLoadPending then becomes
            // false, so onProgressChanged may close the bar.
            if (view.isShown()) {
                showProgressBar();
                pageLoadPending = false;
            }
            notifySynchCustomTitleOf(Browser.this, url);
            notifyCustomUrlViewOf(Browser.this, url);
            // Only one timeout is pending at a time: the previous one is removed before a new 20 s
            // message carrying this url is posted.
            uiHandler.removeMessages(MSG_TIMEOUT);
            Message timeout = Message.obtain();
            timeout.what = MSG_TIMEOUT;
            timeout.obj = url;
            uiHandler.sendMessageDelayed(timeout, PAGE_LOAD_TIMEOUT_MS);
            if (getPageStartListener(Browser.this) != null) {
                getPageStartListener(Browser.this).onPageStart();
            }
            if (getPageTitleLoadListener(Browser.this) != null) {
                // With changeTitle off, the method ends here, after the page start listener has
                // already run.
                if (!isChangeTitleOf(Browser.this)) {
                    return;
                }
                // A known url replays its stored title. An unknown url is recorded with the value
                // getTitle() has at this moment, which onReceivedTitle can replace later.
                if (getUrlTitleMap(Browser.this).containsKey(url)) {
                    getPageTitleLoadListener(Browser.this).onPageTitleLoad((String) getUrlTitleMap(Browser.this).get(url));
                    if (receiveWebPageTitleListener != null) {
                        receiveWebPageTitleListener.onReceiveWebPageTitle(view.getUrl(), (String) getUrlTitleMap(Browser.this).get(url));
                    }
                } else {
                    getUrlTitleMap(Browser.this).put(url, getTitle());
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Logger.tag(TAG).info("Browser_onReceivedError:" + errorCode + ",failingUrl=" + failingUrl + ",description=" + description);
            // Codes -1 to -15 are the WebViewClient ERROR_* load failures; for these, the theme's
            // error page is loaded and remembered as customerUrl. Other codes are only logged.
            if ((errorCode >= -15) && (errorCode <= -1)) {
                customerUrl = getRequestErrorUrl();
                if (Browser.this != null) {
                    Browser.this.loadUrl(customerUrl);
                }
                if (getFailedToLoadUrlListener() != null) {
                    failedToLoadUrlListener.onFailedToLoad(false);
                }
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the request; there is no path that proceeds.
            handler.cancel();
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Requests whose host WhiteListManager flags get an empty text/html response with a
            // null body, and are logged with the current page url, unless bypassWhiteList is set.
            // A null view or empty url returns null, which lets WebView load normally.
            if (view == null || TextUtils.isEmpty(url)) {
                return null;
            }
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            if (WhiteListManager.shouldInterceptRequest(host) && !isBypassWhiteListOf(Browser.this)) {
                WhiteListManager.logInterceptedRequest(url, Browser.this.customerUrl);
                return new WebResourceResponse("text/html", "utf-8", null);
            }
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.tag(TAG).info("shouldOverrideUrlLoading==>url" + url);
            // customerUrl is updated before any decision. A listener returning true lets WebView
            // load the url. Otherwise router uris and urls handled by HxURLIntent are consumed
            // (true) and the pending STARTED entry is dropped via popRedirectUrl; all other urls
            // load normally.
            customerUrl = url;
            if (shouldOverrideUrlListener != null && shouldOverrideUrlListener.shouldOverrideUrl(Browser.this, url)) {
                return false;
            } else {
                // 客户端路由跳转
                if (ClientJumpRouter.isRouterUri(url)) {
                    ClientJumpRouter.route(view.getContext(), url);
                    popRedirectUrl();
                    return true;
                } else if (hxURLIntent.urlLoading(view, url, this, (Activity) getContext(), uiHandler, true)) {
                    popRedirectUrl();
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * SSL证书错误时取消加载
     */
    public class SSLWebViewClient extends BrowserWebViewClient {
        /**
         * Same behaviour as BrowserWebViewClient.onReceivedSslError; initWebView installs this
         * subclass.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }
    }

    public class FullscreenChromeClient extends WebChromeClientEx {
        /**
         * Set in onShowCustomView and cleared in onHideCustomView; isFullScreenPlaying, and
         * through it goBack, rely on it.
         */
        public View customView;
        public CustomViewCallback customViewCallback;
        public FullScreenContainer customViewContainer;
        /**
         * Window flags saved on entering fullscreen and written back on exit; -1 outside
         * fullscreen.
         */
        public int originalWindowFlags = -1;
        public Boolean savedFlagsCache = null;

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 final JsResult result) {
            // Shows the alert message in a non-cancelable app dialog whose OK button confirms the
            // JsResult. Returning true tells WebView not to show its own alert.
            IDialog dialog = HXDialogHelper.getSimpleDialogBuilder()
                    .setTitleRes(R.string.hx_browser_revise_notice)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, (dialog1, which) -> result.confirm())
                    .create(getContext());
            dialog.removeCancelListener((IDialog.OnCancelListener) dialog1 -> {
                result.cancel();
                dialog1.dismiss();
            });
            dialog.setCancelable(false);
            dialog.setAnimated(false);
            dialog.show();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Once the progress bar has been shown, every update above 10 % queues
            // MSG_PROGRESS_FINISH, so the bar closes before loading completes. Progress is also
            // forwarded to the listener.
            if (!pageLoadPending && newProgress > 10) {
                uiHandler.sendEmptyMessage(MSG_PROGRESS_FINISH);
            }
            if (getProgressListener(Browser.this) != null) {
                getProgressListener(Browser.this).notifyProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Stops here for titles rejected by checkTitle, or when changeTitle is off. Otherwise
            // the title goes to both listeners and is stored under customerUrl rather than
            // view.getUrl().
            if (!checkTitle(title)) {
                return;
            }
            if (!isChangeTitleOf(Browser.this)) {
                return;
            }
            if (receiveWebPageTitleListener != null) {
                receiveWebPageTitleListener.onReceiveWebPageTitle(view.getUrl(), title);
            }
            if (getPageTitleLoadListener(Browser.this) != null) {
                getUrlTitleMap(Browser.this).put(customerUrl, title);
                if (title != null) {
                    getPageTitleLoadListener(Browser.this).onPageTitleLoad(title);
                }
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Each request gets a fresh upload helper, published through BrowserRuntimeDataManager
            // when that instance exists. Returning true tells WebView that filePathCallback is
            // handled here.
            WebViewUploadFileCompact compact = new WebViewUploadFileCompact();
            BrowserRuntimeDataManager m = BrowserRuntimeDataManager.getInstance();
            if (m != null) {
                m.setUploadFileCompact(compact);
            }

            compact.openFileChooser(filePathCallback);
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            // The legacy single-Uri chooser overloads all end in the two-argument version, which
            // calls openLegacyFileChooser; acceptType and capture are not used.
            openFileChooser(uploadMsg, "");
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            WebViewUploadFileCompact compact = new WebViewUploadFileCompact();
            BrowserRuntimeDataManager m = BrowserRuntimeDataManager.getInstance();
            if (m != null) {
                m.setUploadFileCompact(compact);
            }

            compact.openLegacyFileChooser(uploadMsg);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg, acceptType);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // A second request while a video is already fullscreen is refused by telling its
            // callback the view is hidden. Without a FrameLayout parent, the request is ignored
            // and the callback is not told.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            if (!(Browser.this.getParent() instanceof FrameLayout)) {
                return;
            }
            // Uses the top Activity, not the Browser's own context, for orientation and window
            // flags.
            Activity contextActivity = ActivityUtils.getTopActivity();
            FrameLayout parent = (FrameLayout) Browser.this.getParent();
            // The container fills the Browser's parent while the Browser itself goes GONE, so the
            // video takes the Browser's place.
            customViewContainer = new FullScreenContainer(getContext());
            customViewContainer.addView(view, new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            customViewContainer.bringToFront();
            Browser.this.setVisibility(View.GONE);
            parent.addView(customViewContainer, new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            customView = view;
            customViewCallback = callback;
            contextActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            //横屏时全屏显示
            originalWindowFlags = contextActivity.getWindow().getAttributes().flags;
            contextActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        public boolean isFullScreenPlaying() {
            return (customView != null);
        }

        @Override
        public void onHideCustomView() {
            // Does nothing unless a custom view is showing. Otherwise it undoes onShowCustomView:
            // the container is removed and cleared, the Browser is shown again and the callback is
            // told. It then sets portrait orientation, restores the saved window flags and clears
            // FLAG_LAYOUT_NO_LIMITS.
            if (customView == null) {
                return;
            }
            Activity contextActivity = ActivityUtils.getTopActivity();
            FrameLayout parent = (FrameLayout) customViewContainer.getParent();
            customViewContainer.removeAllViews();
            parent.removeView(customViewContainer);
            customViewContainer.setVisibility(View.GONE);
            Browser.this.setVisibility(View.VISIBLE);
            customViewContainer = null;
            customView = null;
            customViewCallback.onCustomViewHidden();
            // Orientation is set to portrait whatever it was before entering fullscreen.
            contextActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            //退出全屏恢复原窗口标志
            WindowManager.LayoutParams attrs = contextActivity.getWindow().getAttributes();
            attrs.flags = this.originalWindowFlags;
            contextActivity.getWindow().setAttributes(attrs);
            contextActivity.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            this.originalWindowFlags = -1;
            this.savedFlagsCache = null;
        }
    }
}
