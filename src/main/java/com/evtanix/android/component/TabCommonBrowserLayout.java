/*
 * Hosts a TabBrower web view inside a RelativeLayout, taken from the layout on inflate or attached
 * once by setBrowser, and loads the URL delivered through parseRuntimeParam. currentUrl keeps the
 * last loaded address so reloadUrl can repeat it, substituting the themed error page when the URL
 * carries the error key. theme records the last applied theme; when it differs from the current
 * theme on foreground or on new parameters, the layout is restyled, the hxtheme/<n> tag in the
 * user agent is rewritten and, in onForeground, the page is reloaded. Progress callbacks toggle
 * isRefreshing and a loading header inside headerView, and foreground and background switch the
 * top activity's soft-input mode.
 */
package com.evtanix.android.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.component.fenshitab.TabBrower;
import com.evtanix.android.component.fenshitab.data.FenShiTabUrlParamModel;
import com.evtanix.android.component.fenshitab.interfaces.OnWebViewLoadProgressListener;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.listener.onBrowserLoadFinished;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.templatemodule.tab.IQuoteTabContent;

public class TabCommonBrowserLayout extends RelativeLayout
         implements Component, OnWebViewLoadProgressListener, IQuoteTabContent {
    /**
     * reloadUrl treats any currentUrl containing this text as the error page and loads the error
     * URL for the current theme instead of it.
     */
    public final String ERROR_URL_KEY = "webview_tab_request_error";

    public TabBrower browser;
    /**
     * Set by setRefreshIng and cleared by stopRefreshing; the notify methods check it so the
     * loading header is added or removed only when the state changes.
     */
    public boolean isRefreshing = false;
    public EQBasicStockInfo stockInfo;
    public String tabCbasId;
    public long lastForegroundTime = 0;// 记录上次激活时间
    public int minHeight =0;
    public LinearLayout headerView;
    public View loadingView;
    /**
     * Must still hold the old theme when applyUserAgentTheme runs, because its number forms the
     * tag that gets replaced; callers update it only afterwards.
     */
    public int theme = ThemeManager.getCurrentTheme();
    /**
     * parseRuntimeParam clears it first and then sets it from the parameters; loadUrl overwrites
     * it only when a browser is present.
     */
    public String currentUrl =null;
	public TabCommonBrowserLayout(Context context) {
		super(context);
	}

	public TabCommonBrowserLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	// 创建刷新view
    public final void createLoadingView() {
        // Inflated without a parent; it appears only once addLoadingView puts it into headerView.
        loadingView = View.inflate(getContext(), R.layout.view_pull_progressbar, null); // 刷新view
        applyThemeToLoadingView();
    }

    public final void applyThemeToLoadingView() {
        int textColor = ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color);
        if (loadingView != null) {
            applyLoadingViewColor(loadingView, textColor);
        }
    }

    /**
     * All four ids must exist under root, since each lookup result is used without a null check;
     * the progress drawable clips a flat text-colored fill from the left as the level grows.
     */
    public final void applyLoadingViewColor(View root, int textColor) {
        TextView pullText = (TextView) root.findViewById(R.id.pull_to_refresh_text);
        pullText.setTextColor(textColor);

        TextView pullUpdatedText = (TextView) root.findViewById(R.id.pull_to_refresh_updated_at);
        pullUpdatedText.setTextColor(textColor);

        final int desColor = textColor;
        ProgressBar progress = (ProgressBar) root.findViewById(R.id.pull_to_refresh_progress);
        progress.setProgressDrawable(new ClipDrawable(new ColorDrawable(desColor), Gravity.LEFT,
                ClipDrawable.HORIZONTAL));

        View bottomDivider = root.findViewById(R.id.pull_to_refresh_bottom_divider);
        bottomDivider.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.lgt_list_divider));
        bottomDivider.setVisibility(View.VISIBLE);
    }

    public void initHeader() {
        createLoadingView();
        // Until headerview is found, addLoadingView and removeLoadingView do nothing.
        headerView = (LinearLayout) findViewById(R.id.headerview);
    }

    public String getErrorUrl() {
        // Theme 0 selects the day error page string; any other theme value selects the night one.
        int errorUrlId = ThemeManager.getCurrentTheme() == 0 ? R.string.webview_tab_requesterror_url : R.string.webview_tab_requesterror_url_night;
        return getResources().getString(errorUrlId);
    }

    public void initTheme() {
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.global_bg));
        applyThemeToLoadingView();
    }

    public void stopRefreshing() {
        removeLoadingView();
        isRefreshing = false;
    }

    public boolean isRefreshIng() {
        return isRefreshing;
    }

    public void onPageFinished() {

    }

    public void notifyProgress(int progress) {

    }

    /**
     * Guarded so that repeated show callbacks do not add the header again.
     */
    public void notifyShowProgressBar() {
        if (!isRefreshing) {
            setRefreshIng();
        }

    }

    public void notifyDismissProgressBar() {
        if (isRefreshIng()) {
            stopRefreshing();
        }
    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {

    }

    public void openUrl(String url) {
        loadUrl(url);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initTheme();
        // Records the theme that initTheme just applied, so the first onForeground does not see a
        // change.
        theme = ThemeManager.getCurrentTheme();
        browser = (TabBrower) findViewById(R.id.browserlist);
        if (browser != null) {
            browser.setOnWebViewLoadProgressListener(this);
        }
        minHeight = getSuggestedMinimumHeight();
    }

    public void onBackground() {
        // Going to the background restores pan mode and drops any visible loading header.
        setInputMethod(false);
        if (isRefreshIng()) {
            stopRefreshing();
        }
    }

    @Override
    public void onRemove() {
        // 解除监听并移除浏览器
        if (browser != null) {
            // Listeners are cleared before removal so later callbacks no longer reach this layout;
            // the browser field keeps its reference, so hasBrowser stays true and setBrowser will
            // not attach another.
            browser.setLoadFinishedListener(null);
            browser.setOnWebViewLoadProgressListener(null);
           removeView(browser);
        }

    }

    @Override
    public void onActivity() {
        if (browser != null) {
            browser.onBrowserActivity();
        }
    }

    public void onForeground() {

        // On a theme switch the layout is restyled, the user agent is rewritten while theme still
        // holds the old value, and the page is reloaded; theme is updated only after these steps.
        if (theme != ThemeManager.getCurrentTheme()) {
            initTheme();
            applyUserAgentTheme();
            reloadUrl();
        }
        theme = ThemeManager.getCurrentTheme();
        setInputMethod(true);
        lastForegroundTime = System.currentTimeMillis();
    }

    public void setInputMethod(boolean isOpen) {
        Activity activity = ActivityUtils.getTopActivity();
        // Nothing changes without a top activity or its window; open mode resizes for the keyboard
        // and keeps it hidden, closed mode pans.
        if (activity != null && activity.getWindow() != null) {
            if (isOpen) {
                activity.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            } else {
                activity.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }
        }
    }

    @Override
    public int OnNotifyProcess(String notifyString) {
        return 0;
    }

    // 获取TabBrower
    public TabBrower createTabBrowser() {

        return null;
    }

    public final void addLoadingView() {
        // Adds only into an empty header, so the loading view is never added twice; removal
        // requires at least one child.
        if (loadingView != null && headerView != null && headerView.getChildCount() <= 0) {
            headerView.addView(loadingView);
        }
    }

    public final void removeLoadingView() {
        if (loadingView != null && headerView != null && headerView.getChildCount() > 0) {
            headerView.removeView(loadingView);
        }
    }

    public void setMinHeight(int height) {
        minHeight = height;
        setMinimumHeight(height);
    }

    public int getMinHeight() {
        return minHeight;
    }

    public void setRefreshIng() {
        isRefreshing = true;
        addLoadingView();
    }

    /**
     * Get View to detect scroll state.
     * Derivative layout can return ListView,ScrollView etc.
     *
     * @return View
     */
    public View getScrollChild() {
        return browser;
    }

    /**
     * Example: theme 1 gives "hxtheme/1".
     */
    public final String buildThemeTag(int theme) {
        StringBuffer themeStr = new StringBuffer();
        themeStr.append("hxtheme/").append(theme);
        return themeStr.toString();
    }

    public void reloadUrl() {
        if (currentUrl != null) {
            // 判断当前页面是否是错误页面
            if (currentUrl.indexOf(ERROR_URL_KEY) != -1) {
                loadUrl(getErrorUrl());
            } else {
                loadUrl(currentUrl);
            }
        }
    }

    public void onLoadFinishedHook(){

    }

    public void applyUserAgentTheme() {
        if (currentUrl != null && browser != null) {
            WebSettings settings = browser.getSettings();
            settings.setSavePassword(false);
            String userAgent = settings.getUserAgentString();
            if (userAgent != null) {
                // Example: with theme 0 and current theme 1, "hxtheme/0" becomes "hxtheme/1"; a
                // user agent without the old tag is left as it is. Nothing happens without
                // currentUrl or a browser.
                userAgent = userAgent.replace(buildThemeTag(theme), buildThemeTag(ThemeManager.getCurrentTheme()));
                settings.setUserAgentString(userAgent);
            }

        }
    }

    public boolean hasBrowser() {
        return browser != null;
    }

    public void setBrowser(TabBrower browser) {
        // Only the first browser is attached; later calls are ignored.
        if (this.browser == null) {
            this.browser = browser;
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            View headerView = getChildAt(0);
            if (headerView != null) {
                // With a first child present, the browser fills the space below it; otherwise it
                // fills the whole layout.
                params.addRule(RelativeLayout.BELOW, headerView.getId());//浏览器位于第一个子view的下方
            }
            addView(this.browser, params);
            this.browser.initTabBrowserByNew();
            this.browser.setOnWebViewLoadProgressListener(this);
            minHeight = getSuggestedMinimumHeight();
        }
    }

    @Override
    public void parseRuntimeParam(EQParam eqParam) {
        // Cleared first so that a missing or unrelated parameter leaves no stale URL for
        // reloadUrl; stockInfo and tabCbasId keep their old values in that case.
        currentUrl = null;
        if (eqParam == null) {
            return;
        }
        switch (eqParam.getValueType()) {
            case 54: {// tabbrowser 的参数
                Object value = eqParam.getValue();
                if (value instanceof FenShiTabUrlParamModel) {
                    FenShiTabUrlParamModel tabUrlParam = (FenShiTabUrlParamModel) value;
                    currentUrl = tabUrlParam.url;
                    stockInfo = tabUrlParam.stockInfo;
                    tabCbasId = tabUrlParam.tabCbasId;
                    if (currentUrl != null) {
                        // Theme and user agent are brought up to date before the load, so the page
                        // is requested with the current theme tag.
                        if (theme != ThemeManager.getCurrentTheme()) {
                            initTheme();
                            applyUserAgentTheme();
                            theme = ThemeManager.getCurrentTheme();
                        }
                        loadUrl(currentUrl);
                    }
                }
                break;
            }
            default:
                break;

        }

        if (browser == null){
            return;
        }
        // A fresh listener is set on each call, replacing the earlier one; after a page finishes
        // it queries the content height and calls onLoadFinishedHook, which subclasses can
        // override.
        browser.setLoadFinishedListener(new onBrowserLoadFinished() {
            @Override
            public void onLoadFinished(String title, String url) {
                browser.getWebViewContentHeight();
                onLoadFinishedHook();
            }

        });
	}

    public void callJsMethod(String methodName , ValueCallback<String> resultCallback){
        if (browser!=null){
            // methodName is passed as the script text to evaluateJavascript; without a browser the
            // callback is never called.
            browser.evaluateJavascript(methodName,resultCallback);
        }
    }

    public void loadUrl(String url){
        // A null URL or a missing browser leaves both currentUrl and the page unchanged.
        if (browser != null && url !=null){
            currentUrl = url;
            browser.loadUrl(url);
        }
    }




}
