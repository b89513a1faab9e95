/*
 * Hosts a Browser web view under an HXUITitleBar and configures both from runtime parameters.
 * onFinishInflate must run first: it binds browser and titleBar and registers this layout as the
 * browser's listener. parseRuntimeParam reads an EQParam by value type, loads a URL or HTML
 * string, sets titleBarMode and behaviour flags (mostly through applyEnity), then calls
 * updateTitleBarMode to draw the bar for that mode. onForeground and onBackground switch the soft
 * input mode and send onShow/onHide to the page over the JavaScript bridge, with the shown flag
 * tracking the state. Back key presses go through onBrowserGoBackKeyDown, which may ask the page
 * first.
 */
package com.evtanix.android.component;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.component.model.MDataModel;
import com.evtanix.android.component.property.HxPropertyUtils;
import com.evtanix.android.dialogmanager.util.HXDialogHelper;
import com.evtanix.android.feedback.SourceCallBack;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.android.ui.listener.onBrowserLoadFinished;
import com.evtanix.android.webviewjsinterface.WVJBResponseCallback;
import com.evtanix.app.event.action.EQBackAction;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.hxui.widget.titlebar.HXUITitleBar;
import com.evtanix.lib.hxui.widget.titlebar.HXUITitleBarHelper;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.lib.utils.BarUtils;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as both a Component and a ComponentContainer, so it has two removal paths: onRemove
 * destroys the browser, while onComponentContainerRemove only strips listeners and marks it
 * destroyed.
 */
public class CommonBrowserLayout extends RelativeLayout implements Component, ComponentContainer, Browser.CustomUrlViewListener, Browser.RefreshTitleBarListener, View.OnClickListener, Browser.OnpageStartListener, Browser.OnBrowserGoBackKeyDownListener {

    /**
     * Bound in onFinishInflate from R.id.browserlist and set to null by either removal callback,
     * which is why most methods check it before use.
     */
    public Browser browser;
    /**
     * Holds whatever the browser last passed to updateCustomUrlView.
     */
    public String customUrl;
    public String pendingUrl;
    public String pendingTitle;

    /**
     * Text that setTitleBarNormal puts in the title view; it is updated by setTitle, by applyEnity
     * and by non-empty page titles while autoChangeTitle is on.
     */
    public String title;
    /** 是否显示字体设置 */
    public boolean fontSetting = false;

    /**
     * Compared with the entity's fontZoom after trimming, so " no " also matches.
     */
    public static final String FONTZOOM_NO = "no";
    /**
     * Extra key read only for value type 19 with an entity value, where its value must be a
     * Boolean.
     */
    public static final String AUTO_CHANGE_TITLE = "auto_change_title";
    /**
     * Matched exactly (case-sensitive) against CommonBrowserEnity.alwayShowClose in applyEnity.
     */
    public static final String ALWAYS_SHOW_CLOSE = "yes";
    /**
     * WebView中物理返回键,是否需要触发H5事件
     */
    public static final String PHYSIC_KEY_CALL_H5 = "clientPhysicalReturn";
    public static final int WEBVIEW_FUNC_ENABLE = 1;
    /**
     * 系统默认的 titlebar 展示模式
     */
    public static final int VISIBLE = 0;
    /**
     * 系统默认的 titlebar 不需要展示
     */
    public static final int INVISIBLE = 1;
    /**
     * H5 自定制展示 titlebar
     */
    public static final int DIY = 2;

    /**
     * One of VISIBLE, INVISIBLE or DIY; updateTitleBarMode draws from it, and refreshTitleBar does
     * nothing while it is INVISIBLE.
     */
    public int titleBarMode = VISIBLE;
    /**
     * Set only when an entity without a title carries a layout id, which also switches the mode to
     * DIY.
     */
    public int layoutId = -1;//默认头部资源
    /**
     * Usable screen height passed to registerListenerForSoftInput on each foreground; it is
     * computed once in onFinishInflate.
     */
    public int screenHeight;
    /**
     * Gates setInputMethod so the soft input mode is changed only while this view is in a window.
     */
    public boolean attachedToWindow;
    public boolean alwaysShowClose = false;//强制显示关闭按钮
    public boolean listenPhysicKey = false;//自动响应物理返回按键
    public boolean listenPhysicKeyForeignH5 = false;//非自家H5页面监听物理返回按键
    /**
     * Replaced only by an entity whose selectPos is not -1.
     */
    public int selectPos = -1;//显示的tab
    /**
     * When false, page titles from the browser are ignored; a non-empty naviTitle extra clears it.
     */
    public boolean autoChangeTitle = true;
    /**
     * 如果是外连，标题栏显示一个圆形的叉，点击退出网页
     */
    public boolean extLinks = false;
    /**
     * Found in onFinishInflate; it may be null, so every title bar method checks it first.
     */
    public HXUITitleBar titleBar = null;

    /**
     * Unlike the attribute constructor, this one never calls readAttributes, so fontSetting stays
     * false.
     */
    public CommonBrowserLayout(Context context) {
        super(context);
    }

    public CommonBrowserLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /**
     * Reads has_font_setting from the XML attributes and defaults to false; with no context or
     * attributes the field keeps its current value.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (context == null || attrs == null) {
            return;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonBrowserLayout);
        fontSetting = ta.getBoolean(R.styleable.CommonBrowserLayout_has_font_setting, false);
        // The TypedArray must be recycled after reading so the framework can reuse it.
        ta.recycle();
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        // The struct hides the left area; this layout fills its own title bar's left side in
        // setTitleBarNormal or showCloseTitleBar.
        TitleBarStruct titleBar = new TitleBarStruct();
        titleBar.setLeftVisible(false);
        return titleBar;
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachedToWindow = true;
    }

    @Override
    public void onBackground() {
        // Switches to pan mode before detaching the soft input listener, then tells the page it is
        // hidden.
        setInputMethod(false);
        // Sends onSourceError on background, while onRemove sends onSourceReady and then drops the
        // callback.
        if (sourceCallBack != null) {
            sourceCallBack.onSourceError();
        }
        if (browser != null) {
            browser.removeSoftInputListener();
        }
        notifyHide();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attachedToWindow = false;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Needs a Browser with this id in the inflated layout; the calls that follow dereference
        // it without a null check.
        browser = (Browser) findViewById(R.id.browserlist);
        browser.setCustomUrlViewListener(this);
        browser.setOnpageStartListener(this);
        browser.setOnBrowserGoBackKeyDownListener(this);
        browser.setOnReceiveWebPageTitleListener(new Browser.OnReceiveWebPageTitleListener() {
            @Override
            public void onReceiveWebPageTitle(String url, String title) {
                // Page titles are applied only while auto titles are on and the page is not an
                // external link. A non-empty title is saved and shown; an empty one shows the last
                // saved title. For example, "" after "News" still shows "News".
                if (autoChangeTitle && !extLinks) {
                    String temp;
                    if (!TextUtils.isEmpty(title)) {
                        temp = CommonBrowserLayout.this.title = title;
                    } else {
                        temp = CommonBrowserLayout.this.title;
                    }
                    setPageTitleString(temp);
                }
            }
        });
        // On devices where BarUtils reports the extra bottom bar, its height is subtracted so the
        // soft input listener measures against the visible area.
        screenHeight = ScreenUtils.getScreenHeight();
        if (BarUtils.hasMeizuSmartBar()) {
            screenHeight = screenHeight - getMeizuSmartBarHeight(getContext());
        }
        browser.setRefreshTitleBarListener(this);
        titleBar = (HXUITitleBar) findViewById(R.id.title_bar);
        // A finished page load sends onShow, since the page may not have been ready when
        // onForeground sent it.
        browser.setLoadFinishedListener(new onBrowserLoadFinished() {
            @Override
            public void onLoadFinished(String title, String url) {
                notifyShow();
            }
        });
    }

    @Override
    public void onForeground() {
        // Switches to resize mode with the keyboard hidden and requests focus before registering
        // the soft input listener with the stored height.
        setInputMethod(true);
        requestFocus();
        if (browser != null) {
            browser.registerListenerForSoftInput(screenHeight);
        }
        notifyShow();
    }

    /**
     * Applies the optional extras first, then branches on the value type, and finally redraws the
     * title bar. A null param, an empty URL string (type 19) or empty HTML (type 74) returns early
     * and skips updateTitleBarMode.
     */
    @Override
    public void parseRuntimeParam(EQParam param) {
        if (param == null) return;

        // Applied only when the extra is a Boolean; any other type leaves the browser's setting
        // unchanged.
        Object loadThemeJs = param.getExtraValue("loadThemeJs");
        if (loadThemeJs instanceof Boolean) {
            browser.setLoadThemeJs((Boolean) loadThemeJs);
        }

        Object extlinksValue = param.getExtraValue("extlinks");
        // A true value hides the page title updates and bypasses the browser's white list;
        // updateTitleBarMode then shows only the close title bar.
        if(extlinksValue instanceof Boolean){
             extLinks = (Boolean) extlinksValue;
            if(extLinks){
                browser.setmChangeTitle(false);
                browser.setBypassWhiteList(true);
            }
        }

        Object isHiddenNavigationBar = param.getExtraValue("isHiddenNavigationBar");
        boolean isHiddenTitleBar = false;
        // Only the String "1" counts; an Integer 1 or a Boolean true leaves the flag false.
        if (isHiddenNavigationBar instanceof String && TextUtils.equals(String.valueOf(1), (String) isHiddenNavigationBar)) {
            isHiddenTitleBar = true;
        }


        // Type 19 carries either a plain URL string or a prepared CommonBrowserEnity.
        if (param.getValueType() == 19) {
            Object strValue = param.getValue();
            if (strValue instanceof String) {
                String url = strValue.toString();
                if (url == null || "".equals(url)) {
                    return;
                }

                // The marker is stripped before loading and the user agent gets an extra token.
                // Only the first matching marker is handled, because the branches are exclusive.
                if (url.contains("#dyjr")) {
                    url = url.replace("#dyjr", "");
                    //获取 useragent
                    WebSettings webSettings = browser.getSettings();
                    //修改 useragent
                    String uaPlugin = "specialSign/cibbank";
                    // Appends to the current user agent string rather than replacing it.
                    webSettings.setUserAgentString(webSettings.getUserAgentString() + " " + uaPlugin);
                } else if (url.contains("#zxtg")) {
                    url = url.replace("#zxtg", "");
                    //退出时提示
                    browser.setExitToastMsg(getResources().getString(R.string.browser_exit_zxtg_toast_msg));
                    //启动退出提示
                    browser.setIsShowExitToast(true);
                }

                // 并且 隐藏 title bar
                browser.loadCustomerUrl(url);
                // A plain URL always hides the title bar, whatever the isHiddenNavigationBar extra
                // says.
                titleBarMode = INVISIBLE;
            } else if (strValue instanceof CommonBrowserEnity) {
                // In this branch these extras are read as Booleans, unlike type 100, which expects
                // the String "1".
                Object object = param.getExtraValue("use_wide_compat");
                if (object != null) {
                    boolean isUse = (Boolean) param.getExtraValue("use_wide_compat");
                    browser.getSettings().setUseWideViewPort(isUse);
                    browser.getSettings().setLoadWithOverviewMode(isUse);
                }

                Object object1 = param.getExtraValue("zoom_support");
                if (object1 != null) {
                    boolean isUse = (Boolean) param.getExtraValue("zoom_support");
                    browser.getSettings().setSupportZoom(isUse);
                    browser.getSettings().setBuiltInZoomControls(isUse);
                }

                Object changeTitle = param.getExtraValue(AUTO_CHANGE_TITLE);
                if (changeTitle != null) {
                    autoChangeTitle = (Boolean) changeTitle;
                }

                CommonBrowserEnity commonBrowserEnity = (CommonBrowserEnity) strValue;
                //当外界设置标识隐藏navigation bar时，使用外界标识
                if (isHiddenTitleBar) {
                    commonBrowserEnity.hideTitleBar = isHiddenTitleBar;
                }
                // The URL is required here, so an entity with an empty url changes nothing.
                applyEnity(commonBrowserEnity, false);
            }
        } else if (71 == param.getValueType()){
            Object dataModelObj = param.getValue();
            if(dataModelObj != null && dataModelObj instanceof HashMap) {
                HashMap dataModelMap = (HashMap) dataModelObj;
                String url = (String) dataModelMap.get("url");
                if(!"".equals(url)) {
                    browser.loadCustomerUrl(url);
                }
                MDataModel dataModel = MDataModel.fromData(dataModelMap, "");
                if (dataModel != null) {
                    browser.setIsUseDefaultGoBack(dataModel.browserBackType);
                    // hidenavbar hides the bar and detaches the refresh listener, so the browser
                    // cannot show the bar again.
                    if (dataModel.hidenavbar) {
                        titleBarMode = INVISIBLE;
                        browser.removeRefreshTitleBarListener();
                    }
                }
            }
        } else if (param.getValueType() == 74) {
            Object htmlData = param.getValue();
            if (htmlData instanceof String) {
                String data = htmlData.toString();
                if (data == null || "".equals(data)) {
                    return;
                }
                // The title listener is removed so the HTML's own title cannot replace the one
                // from the "title" extra.
                browser.setOnReceiveWebPageTitleListener(null);
                browser.loadDataWithBaseURL(null, data, "text/html; charset=UTF-8", "UTF-8", null);
            }
            Object titleObject = param.getExtraValue("title");
            if (titleObject != null && titleObject instanceof String && !TextUtils.isEmpty(titleObject.toString())) {
                // setTitle only stores the text; updateTitleBarMode at the end shows it when the
                // mode is VISIBLE.
                setTitle(titleObject.toString());
            }
        } else if (param.getValueType() == 5) {
            //此类型不做处理
        } else if (param.getValueType() == 100) {
            //scheme 协议消息
            Object schemeMsgObj = param.getValue();
            // Type 100 carries a scheme message URL, which is turned into a fresh entity and
            // passed to applyEnity.
            if (schemeMsgObj instanceof String) {
                CommonBrowserEnity commonBrowserEnity = new CommonBrowserEnity();
                commonBrowserEnity.url = (String) schemeMsgObj;
                int i = 0;
                try {
                    // Decodes repeatedly until decoding no longer changes the string, for at most
                    // 5 rounds. For example, "a%2520b" becomes "a%20b" and then "a b", then stops.
                    // If decoding throws, the last successful result is kept.
                    while (!TextUtils.equals(commonBrowserEnity.url, URLDecoder.decode
                            (commonBrowserEnity.url)) && i < 5) {
                        commonBrowserEnity.url = URLDecoder.decode(commonBrowserEnity.url);
                        //最多控制5次
                        i++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //concat url字段拼装区域,
                Object object = param.getExtraValue("fontzoom");
                if (object instanceof String) {
                    commonBrowserEnity.fontZoom = (String) object;
                }

                //concat 自动监听返回键标识
                object = param.getExtraValue("physicKey");
                // Only the presence of the extra counts; its value is ignored.
                commonBrowserEnity.listenPhysicKey = (object != null);

                if (isHiddenTitleBar) {
                    commonBrowserEnity.hideTitleBar = isHiddenTitleBar;
                }

                //concat webView标题
                object = param.getExtraValue("naviTitle");
                // An explicit title turns off automatic page titles, so the one given here stays.
                if (object != null && !TextUtils.isEmpty(object.toString())) {
                    commonBrowserEnity.title = object.toString();
                    autoChangeTitle = false;
                }

                object = param.getExtraValue("use_wide_compat");
                if (object != null) {
                    // Any non-null value other than the String "1" turns the setting off.
                    boolean isUse = object instanceof String && TextUtils.equals(String.valueOf(1), (String) object);
                    browser.getSettings().setUseWideViewPort(isUse);
                    browser.getSettings().setLoadWithOverviewMode(isUse);
                }

                object = param.getExtraValue("zoom_support");
                if (object != null) {
                    boolean isUse = object instanceof String && TextUtils.equals(String.valueOf(1), (String) object);
                    browser.getSettings().setSupportZoom(isUse);
                    browser.getSettings().setBuiltInZoomControls(isUse);
                }


                applyEnity(commonBrowserEnity, false);
            }
        }
        // Runs for every value type that did not return early, including type 5 and unknown types.
        updateTitleBarMode();
    }


    @Override
    public void onActivity() {

    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onRemove() {
        // The URL listener is cleared before destroy, the browser is dropped, and the runtime
        // manager's JavaScript injection is reset to null.
        if (browser != null) {
            browser.setCustomUrlViewListener(null);
            browser.destroy();
        }
        browser = null;
        if (sourceCallBack != null) {
            sourceCallBack.onSourceReady();
            sourceCallBack = null;
        }
        BrowserRuntimeDataManager.getInstance().setJavascriptInjection((String) null);
    }

    @Override
    public void updateCustomUrlView(String connector) {
        // Called by the browser through CustomUrlViewListener; the value is only stored.
        this.customUrl = connector;
    }

    @Override
    public int OnNotifyProcess(String exceptionMessage) {
        return 0;
    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    @Override
    public void onPageStart() {

    }

    /**
     * Forwards to the browser without a null check, so it must not be called after removal.
     */
    public void setGoBackEnable(boolean flag) {
        browser.setGoBackEnable(flag);
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Writes straight to the title bar without touching the stored title.
     */
    private void setPageTitleString(String title) {
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    /**
     * Stores the title only; callers must redraw the bar, for example through updateTitleBarMode,
     * to show it.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onComponentContainerForeground() {
    }

    @Override
    public void onComponentContainerBackground() {
    }

    @Override
    public void onComponentContainerRemove() {
        // Unlike onRemove, this calls setDestroy(true) instead of destroy() and leaves the source
        // callback in place.
        if (browser != null) {
            browser.removeAllListener();
            browser.setDestroy(true);
        }

        browser = null;
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {
        // Takes the title from the controller's node, which replaces the text until a later redraw
        // or page title.
        if (titleBar != null) {
            titleBar.setTitle(hxuiController.getNode().getTitle());
        }
    }


    /**
     * Factory methods that fill only the given fields of a new entity; the rest keep the entity's
     * defaults.
     */
    public static CommonBrowserEnity createCommonBrowserEnity(String title, String url) {
        CommonBrowserEnity commonBrowserEnity = new CommonBrowserEnity();
        commonBrowserEnity.title = title;
        commonBrowserEnity.url = url;
        return commonBrowserEnity;
    }

    public static CommonBrowserEnity createCommonBrowserEnity(String title, String url, String fontZoom) {
        return createCommonBrowserEnity(title, url, fontZoom, null);
    }

    public static CommonBrowserEnity createCommonBrowserEnity(String title, String url, String fontZoom, String changeTitle) {
        CommonBrowserEnity commonBrowserEnity = createCommonBrowserEnity(title, url);
        commonBrowserEnity.fontZoom = fontZoom;
        commonBrowserEnity.changeTitle = changeTitle;
        return commonBrowserEnity;
    }

    /**
     * Has no title, so applyEnity selects DIY mode when layout is not -1.
     */
    public static CommonBrowserEnity createCommonBrowserEnity(String url, int layout, int selectPos) {
        CommonBrowserEnity commonBrowserEnity = new CommonBrowserEnity();
        commonBrowserEnity.url = url;
        commonBrowserEnity.layoutId = layout;
        commonBrowserEnity.selectPos = selectPos;
        return commonBrowserEnity;
    }

    public static CommonBrowserEnity createCommonBrowserEnity(String title, String url, String fontZoom, String changeTitle, String alwaysShow, boolean useDefaultGoBack, boolean hideNavigationBar) {
        CommonBrowserEnity commonBrowserEnity = createCommonBrowserEnity(title, url);
        commonBrowserEnity.fontZoom = fontZoom;
        commonBrowserEnity.changeTitle = changeTitle;
        commonBrowserEnity.browserUseDefaultGoBack = useDefaultGoBack;
        commonBrowserEnity.alwayShowClose = alwaysShow;
        commonBrowserEnity.hideTitleBar = hideNavigationBar;
        return commonBrowserEnity;
    }


    /**
     * 是否 使用自身默认的 goBack 逻辑 在使用WebView作为 MainFragment功能容器时，
     * 点击webview里面的手机的返回按钮是退出H5页面后关闭WebView还是默认进行逐页退出
     */
    public static CommonBrowserEnity createCommonBrowserEnity(String title, String url, String fontZoom, String changeTitle, boolean useDefaultGoBack) {
        CommonBrowserEnity commonBrowserEnity = createCommonBrowserEnity(title, url);
        commonBrowserEnity.fontZoom = fontZoom;
        commonBrowserEnity.changeTitle = changeTitle;
        commonBrowserEnity.browserUseDefaultGoBack = useDefaultGoBack;
        return commonBrowserEnity;
    }


    /**
     * Copies an entity's settings into this layout and the browser, and loads its URL. The order
     * matters: the title sets VISIBLE, then a URL containing "hidetitle=1" or hideTitleBar
     * overrides it with INVISIBLE. For example, title "A" with url "x?hidetitle=1" ends INVISIBLE.
     * The caller must still call updateTitleBarMode.
     */
    public void applyEnity(CommonBrowserEnity enity, boolean isAllowUrlEmpty) {
        if (enity == null) return;

        if (TextUtils.isEmpty(enity.url)) {
            if (!isAllowUrlEmpty) {
                return;
            }
        }

        // Any non-empty changeTitle turns off the browser's own title changes, whatever the text
        // is.
        if (!TextUtils.isEmpty(enity.changeTitle)) {
            browser.setmChangeTitle(false);
        }

        listenPhysicKey = enity.listenPhysicKey;
        listenPhysicKeyForeignH5 = enity.listenPhysicKeyWithNotTHSH5;

        String fontZoom = enity.fontZoom;
        if (fontZoom != null && fontZoom.trim().equals(FONTZOOM_NO)) {
            fontSetting = false;
            // With the "no" value the font dialog is off, and the font size is 1 if the browser
            // property is enabled, else 0.
            if (!HxPropertyUtils.getBrowserProperty().enabled) {
                browser.setFontSize(0);
            } else {
                browser.setFontSize(1);
            }
        }

        int temp = enity.selectPos;
        if (temp != -1) {
            selectPos = temp;
        }

        // A title takes precedence over a layout id; with neither, titleBarMode stays as it was.
        if (enity.title != null) {
            setTitle(enity.title);
            titleBarMode = VISIBLE;
        } else {
            if (enity.layoutId != -1) {
                titleBarMode = DIY;
                layoutId = enity.layoutId;
            }
        }

        if (!TextUtils.isEmpty(enity.url)) {
            Map<String, String> header = enity.headerMap;

            // With headers the URL goes through loadUrl instead of loadCustomerUrl.
            if (header == null) {
                browser.loadCustomerUrl(enity.url);
            } else {
                browser.loadUrl(enity.url, header);
            }

            // A plain substring test, so "hidetitle=1" anywhere in the URL matches, including in a
            // fragment.
            if (enity.url.contains("hidetitle=1")) {
                titleBarMode = INVISIBLE;
                browser.removeRefreshTitleBarListener();
            }
        }

        if (enity.hideTitleBar) {
            titleBarMode = INVISIBLE;
            browser.removeRefreshTitleBarListener();
        }

        // Replaced only by a non-null callback, so a previous one survives an entity without one.
        if (enity.sourceCallBack != null) {
            sourceCallBack = enity.sourceCallBack;
        }

        // Only true is forwarded; false leaves the browser's current setting.
        if (enity.browserUseDefaultGoBack) {
            browser.setIsUseDefaultGoBack(enity.browserUseDefaultGoBack);
        }

        // Can turn the flag on but never off, so it stays on for later entities.
        if (ALWAYS_SHOW_CLOSE.equals(enity.alwayShowClose)) {
            alwaysShowClose = true;
        }
    }

    /**
     * 如果是外连，就显示一个小圆叉，点击退出网页
     */
    public final void showCloseTitleBar() {
        if(titleBar==null){
            return;
        }
        // Replaces the title and adds a padded close icon on the left; tapping it posts an
        // EQBackAction, which leaves the page rather than stepping back in history.
        titleBar.setTitle(getResources().getString(R.string.hx_hangqing_zixun_copyright_off_title));
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setPadding(getResources().getDimensionPixelSize(R.dimen.hxui_dp_10),getResources().getDimensionPixelSize(R.dimen.hxui_dp_10),getResources().getDimensionPixelSize(R.dimen.hxui_dp_10),getResources().getDimensionPixelSize(R.dimen.hxui_dp_10));
        linearLayout.addView(createImageView(getContext(), R.drawable.hx_hangqing_webview_external_links_close));
        linearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HqCoreUtils.gotoAction(new EQBackAction(1));
            }
        });

        titleBar.addLeftView(linearLayout);
    }

    @Override
    public void refreshTitleBar() {
        // Browser callback for redrawing the bar; it does nothing while the bar is hidden.
        if (titleBarMode == INVISIBLE) {
            return;
        }

        if (titleBar != null) {
            setTitleBarNormal();
        }
    }

    public final void updateTitleBarMode() {
        // External links take precedence over every mode and show only the close title bar.
        if (extLinks) {
            showCloseTitleBar();
            return;
        }
        if (titleBarMode == VISIBLE) {
            setTitleBarNormal();
        } else if (titleBarMode == DIY) {
            // DIY mode detaches the refresh listener and hides only the title text, leaving the
            // bar itself visible.
            browser.setRefreshTitleBarListener(null);
            if(titleBar != null) {
                titleBar.setTitleVisible(false);
            }
        } else {
            if(titleBar != null) {
                // INVISIBLE removes the bar from layout with GONE.
                titleBar.setVisibility(GONE);
            }
        }

    }

    public void setTitleBarNormal() {
        if(titleBar==null){
            return;
        }
        TextView textView = titleBar.getTitleView();
        // Assumes the title view sits in a LinearLayout; the cast fails otherwise.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A repeat limit of -1 makes the marquee scroll without end for long titles.
        textView.setMarqueeRepeatLimit(-1);
        textView.setSingleLine(true);
        textView.setText(getTitle());

        // The font button is added only when font settings are enabled and the browser reports a
        // non-zero font state; it replaces all right-side views.
        if (fontSetting && browser != null && browser.getWebviewFontState() != 0) {
            ImageView textSizeView = new ImageView(getContext());
            textSizeView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFontSettingDialog(getContext());
                }
            });
            titleBar.removeRightViews();
            titleBar.addRightView(textSizeView);
            HXUITitleBarHelper.applyIcon(textSizeView, R.drawable.textsize_setting_img);
        }

        if (browser != null) {
            View v = null;
            // Chooses a close button by default or a combined back/close view when alwaysShowClose
            // is set, falling back to a back icon if the helper returns null.
            if (alwaysShowClose == false) {
                v = BrowserTitleBarViewHelper.createCloseButton(browser);
            } else {
                v = BrowserTitleBarViewHelper.createBackCloseView(browser);
            }

            if (v == null) {
                v = BrowserTitleBarViewHelper.createBackIcon(browser);
            }
            titleBar.removeLeftViews();
            titleBar.addLeftView(v);
        }
    }

    public static View createImageView(Context context, int imgId) {
        // -1 means no image and gives null. Otherwise it returns a 20dp themed view, with a bitmap
        // only when a current page exists to resolve the theme.
        if (imgId == -1) {
            return null;
        }
        ImageView view = new ImageView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(HXUISystemDimensHelper.getDimensionPixelSize(context, R.dimen.hxui_dp_20),
                HXUISystemDimensHelper.getDimensionPixelSize(context, R.dimen.hxui_dp_20));
        view.setLayoutParams(layoutParams);
        view.setId(R.id.title_bar_img);
        view.setBackgroundResource(ThemeManager.getDrawableRes(context, R.drawable.titlebar_item_bg));
        if (HqCoreUtils.getCurUiManager2() != null && HqCoreUtils.getCurUiManager2().getCurrentPage() != null) {
            view.setImageBitmap(ThemeManager.getBitmap(context, HqCoreUtils.getCurUiManager2().getCurrentPage().getId(), imgId));
        }
        return view;
    }


    private void setInputMethod(final boolean bSet) {
        // Does nothing unless the view is attached and the top activity's window has focus; any
        // exception is logged and ignored.
        if (!attachedToWindow) {
            return;
        }
        try {
            Activity activity = ActivityUtils.getTopActivity();
            if (activity == null) return;
            Window window = activity.getWindow();
            if (window != null && activity.hasWindowFocus()) {
                if (bSet) {
                    // Foreground uses resize mode with the keyboard hidden; background switches
                    // back to pan mode.
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                } else {
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static int getMeizuSmartBarHeight(Context context) {
        // Starts from the app's own dimension and, if the platform's internal
        // navigation_bar_height resource can be found by reflection, uses that instead; any
        // failure keeps the app value.
        if (context == null) return 0;
        int height = context.getResources().getDimensionPixelSize(R.dimen.hxui_meizu_smart_bar_height);
        try {
            Class c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.getField("navigation_bar_height").get(null);
            if (obj instanceof Integer) {
                height = context.getResources().getDimensionPixelSize((Integer) obj);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return height;
    }


    /**
     * 字体设置的弹框
     */
    public static void showFontSettingDialog(final Context context) {
        final FontSettingLayout fontSettingLayout = (FontSettingLayout) LayoutInflater.from(context).inflate(R.layout.page_font_setting, null);
        HXDialogHelper.getSimpleDialogBuilder().setTitleRes(R.string.font_setting_title).setContentView(fontSettingLayout).setNegativeButton(R.string.hx_hangqing_cancel_text)
                .setPositiveButton(R.string.button_ok, (view, dialog) -> fontSettingLayout.saveFontData()).create(context).show();
    }

    public final void notifyShow() {
        // shown becomes true only when the page answers, so calls made before a reply send onShow
        // again.
        if (browser != null && !shown) {
            browser.getWebViewJavaScriptBridge().callHandler(
                    "onShow", null, new WVJBResponseCallback<Object>() {

                        @Override
                        public void onResult(Object aData) {
                            shown = true;
                        }
                    });
        }
    }

    public final void notifyHide() {
        if (browser != null) {
            // shown is cleared at once, without waiting for the page's reply, so the next
            // notifyShow sends again.
            shown = false;
            browser.getWebViewJavaScriptBridge().callHandler("onHide", null,
                    new WVJBResponseCallback<Object>() {

                        @Override
                        public void onResult(Object aData) {
                        }
                    });
        }
    }

    @Override
    public boolean onBrowserGoBackKeyDown() {
        if (listenPhysicKeyForeignH5) {
            goBackOrExit();
            return listenPhysicKeyForeignH5;
        }
        if (listenPhysicKey) {
            browser.getWebViewJavaScriptBridge().callHandler(PHYSIC_KEY_CALL_H5, null, new WVJBResponseCallback<Object>() {

                @Override
                public void onResult(final Object aData) {
                    // The reply is moved to the main thread before touching the browser. A reply
                    // other than a Boolean is treated as not consumed, so the layout steps back
                    // itself.
                    GlobalHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (aData instanceof Boolean) {
                                boolean hasConsumedEvent = (Boolean) aData;
                                if (!hasConsumedEvent) {
                                    goBackOrExit();
                                }
                            } else {
                                goBackOrExit();
                            }
                        }
                    });
                }
            });
        }
        return listenPhysicKey;

    }

    /**
     * Whether the page has acknowledged onShow; see notifyShow and notifyHide.
     */
    public boolean shown = false;

    public final void goBackOrExit() {
        // Steps back in web history when possible; otherwise it posts an EQBackAction to leave the
        // page.
        if (browser.canGoBack()) {
            browser.goBack();
        } else {
            HqCoreUtils.gotoAction(new EQBackAction(1));
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Set only through applyEnity; it receives onSourceError on background and onSourceReady on
     * removal.
     */
    public SourceCallBack sourceCallBack;
}
