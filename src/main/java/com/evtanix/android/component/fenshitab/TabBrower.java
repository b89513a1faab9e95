/*
 * A tab WebView that sizes its own height to its page content and passes quote-scroll positions to
 * its touch handler as top-mode and over-scroll flags. When a load finishes,
 * getWebViewContentHeight waits CONTENT_HEIGHT_DELAY ms and then runs a javascript: URL. That
 * script calls the HTMLOUT interface, which stores contentHeight and posts reSetWebViewHeight to
 * clamp the layout height. Attaching to a window finds the parent layout and the page's bottom bar
 * and registers the scroll observer, and detaching removes both the pending callbacks and the
 * observer. onMeasure can then replace the measured height using forcedHeight, the current page id
 * or the layout's visible height.
 */
package com.evtanix.android.component.fenshitab;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.evtanix.android.component.Browser;
import com.evtanix.android.component.GGButton;
import com.evtanix.android.component.JianKuangTabBrowserLayout;
import com.evtanix.android.component.TabCommonBrowserLayout;
import com.evtanix.android.component.fenshitab.interfaces.ITopViewModeListener;
import com.evtanix.android.component.fenshitab.touch.TopModeTouchProcess;
import com.evtanix.android.component.v14.GGBasePage;
import com.evtanix.android.ui.listener.onBrowserLoadFinished;
import com.evtanix.base.constant.HQEQConstants;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.busannocore.BusAnno;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.utils.BarUtils;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.templatemodule.curve.generated.anno.EventsDefineAsQuoteScrollEvent;
import com.evtanix.util.HqCoreUtils;

/**
 * tab内容webview
 */
public class TabBrower extends Browser implements ITopViewModeListener, onBrowserLoadFinished {
    public static final String TAG = "TabBrower";

    /**
     * Set in onAttachedToWindow only when the direct parent is a TabCommonBrowserLayout. While it
     * is null, getMinTabHeight uses only the dimen resource and the page-id branch of onMeasure
     * returns early.
     */
    public TabCommonBrowserLayout browserLayout;

    /**
     * 底部bar
     */
    public GGButton bottomBar;
    /**
     * When true, interception is left to the superclass; when false, onInterceptTouchEvent always
     * returns false.
     */
    public boolean disableParentInterceptTouch = true;

    /**
     * 动态内容高度额外补充 dp
     */
    public static final int CONTENT_HEIGHT_PADDING = 15;

    /**
     * 动态内容高度 ，延迟时间
     */
    public static final int CONTENT_HEIGHT_DELAY = 500;

    /**
     * 延迟获取高度的handler
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 动态内容高度 px
     */
    public int contentHeight = 0;

    /**
     * 强制高度
     */
    public int forcedHeight = 0;

    /**
     * Gates quoteScrollObserver: while false, scroll events do not change top mode or over-scroll
     * state.
     */
    public boolean shouldHandleYScroll = false;

    public TabBrower(Context context) {
        super(context);
    }

    public TabBrower(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabBrower(Context context, AttributeSet attrs,
                     int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 初始化TabBrowser
     */
    public void init() {
        isWebviewOnTop = false;
        // notifyParentOverScroll and notifyTopViewMode cast touchProcess to this type, so init
        // must run before either of them is called.
        touchProcess = new TopModeTouchProcess(this);
        setLayerType(View.LAYER_TYPE_NONE, null);
        // Registers the HTMLOUT object that the script in getWebViewContentByJs calls back into.
        addHeightInterface(this);
    }

    /**
     * 重新初始化webview
     */
    public void initTabBrowserByNew() {
        // The WebView is prepared and initialized first, so init then installs the touch process
        // and JS interface on the freshly set-up view.
        prepareWebView();
        initWebView();
        init();
    }

    public boolean getShouldHandleYScroll() {
        return shouldHandleYScroll;
    }

    /**
     * 设置是否允许拦截触摸事件
     */
    public void setDisableParentInterceptTouch(boolean disable) {
        disableParentInterceptTouch = disable;
    }

    public void setShouldHandleYScroll(boolean shouldHandleYScroll) {
        this.shouldHandleYScroll = shouldHandleYScroll;
    }

    @Override
    public void notifyParentOverScroll(boolean isOverScroll) {
        ((TopModeTouchProcess) touchProcess).onParentOverScroll(isOverScroll);
    }

    @Override
    public void notifyTopViewMode(boolean isTop) {
        isWebviewOnTop = isTop;
        ((TopModeTouchProcess) touchProcess).setTopViewMode(isTop);
    }

    @Override
    public void loadUrl(String url) {
        // This runs for every load, including the javascript: height query, so back navigation
        // never reaches earlier tab pages.
        clearHistory();
        super.loadUrl(url);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only the direct parent is checked, not further ancestors.
        if (getParent() instanceof TabCommonBrowserLayout) {
            browserLayout = (TabCommonBrowserLayout) getParent();
        }
        // Stays null when no GGBasePage ancestor exists, and getWebViewHeight then measures
        // against the full screen height.
        ViewGroup page = findPageAncestor((View) this);
        if (page instanceof GGBasePage) {
            bottomBar = ((GGBasePage) page).findViewById(R.id.bottom_bar);
        }
        // This is paired with removal in onDetachedFromWindow, because observeForever keeps the
        // observer alive regardless of any lifecycle.
        registerQuoteScrollObserver();
    }

    public void onBrowserActivity() {
        // In landscape it passes 0, which reSetWebViewHeight clamps up to the minimum tab height.
        reSetWebViewHeight(ScreenUtils.isPortrait() ? contentHeight : 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (disableParentInterceptTouch) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    /**
     * 调用js获取webview的动态高度
     */
    private void getWebViewContentByJs() {
        // Passes the body's clientHeight in CSS pixels to HTMLOUT.getContentHeight, which converts
        // it to px.
        loadUrl("javascript:window.HTMLOUT.getContentHeight(document.body.clientHeight)");
    }

    @Override
    public void onLoadFinished(String currentTitle, String url) {
        // The delayed query gives the loaded page time to lay out before its height is read.
        getWebViewContentHeight();
    }

    /**
     * 注册行情滚动事件监听
     */
    public void registerQuoteScrollObserver() {
        BusAnno.Companion.getInstance().createProxy(EventsDefineAsQuoteScrollEvent.class)
                .scrollPositionEvent().observeForever(quoteScrollObserver);
    }

    public void unregisterQuoteScrollObserver() {
        BusAnno.Companion.getInstance().createProxy(EventsDefineAsQuoteScrollEvent.class)
                .scrollPositionEvent().removeObserver(quoteScrollObserver);
    }

    /**
     * This compares the reported scroll position with the top of the quote_tab view. Example: with
     * tabTop 800, scrollY 850 gives top mode true and over-scroll false, while scrollY 300 gives
     * top mode false and over-scroll true.
     */
    public Observer<Integer> quoteScrollObserver = (Integer integer) -> {
        if (HqCorePropertyUtils.getProperty().quoteScrollEnabled){

            // If no page view group is available, the event is ignored.
            View pageView = HqCoreUtils.getPageViewGroup();
            if (pageView == null) {
                return;
            }

            if (getShouldHandleYScroll()) {
                View view = pageView.findViewById(R.id.quote_tab);
                int tabTop = view.getTop();
                int scrollY = integer;
                boolean isOnTopResult = scrollY >= tabTop;
                notifyParentOverScroll(!isOnTopResult);
                notifyTopViewMode(isOnTopResult);

            }
        }
    };

    public void reSetWebViewHeight(int contentHeight) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        // The height is clamped between the minimum tab height and the screen maximum, and the
        // maximum wins if the minimum is larger. Example: with min 600 and max 2000, content 1845
        // stays 1845, 0 becomes 600, and 2500 becomes 2000.
        int reSetHeight = Math.min(Math.max(contentHeight, getMinTabHeight()), ScreenUtils.getMaxHeight());
        // Params are null before the view has been given layout params. Otherwise they are assumed
        // to be RelativeLayout params.
        if (params == null) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    reSetHeight);
        }
        params.height = reSetHeight;
        setLayoutParams(params);
    }

    /**
     * 获取tab webview 最小高度
     */
    public final int getMinTabHeight() {
        int browserHeight;
        if (browserLayout != null) {
            // The larger of the layout's minimum height and the tab content dimen is used.
            browserHeight = Math.max(browserLayout.getMinimumHeight(), getResources().getDimensionPixelSize(R.dimen.fenshi_tabcontent_height));
        } else {
            browserHeight = getResources().getDimensionPixelSize(R.dimen.fenshi_tabcontent_height);
        }
        return browserHeight;
    }

    /**
     * 添加webview高度获取触发接口
     */
    public final void addHeightInterface(final WebView webView) {
        if (webView == null) {
            return;
        }
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void getContentHeight(String contentHeight) {
                int contentHeightTemp = 0;
                // A value that is not an integer leaves 0, which reSetWebViewHeight raises to the
                // minimum tab height.
                if (RegexUtils.isInteger(contentHeight)) {
                    //contentHeightTemp是px
                    contentHeightTemp = (int) ((Integer.parseInt(contentHeight) + CONTENT_HEIGHT_PADDING) * HQEQConstants.screenWidthDensity);
                }

                final int param = contentHeightTemp;
                // The height is kept so that onBrowserActivity can reapply it later.
                TabBrower.this.contentHeight = param;

                // WebView calls JavaScript interface methods on a background thread, so the layout
                // change is posted instead of applied here.
                GlobalHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        reSetWebViewHeight(param);
                    }
                });
            }
        }, "HTMLOUT");
    }

    public void getWebViewContentHeight() {
        if (handler != null) {
            // Each finished load schedules one query. Pending queries are dropped on detach or
            // destroy.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getWebViewContentByJs();
                }
            }, CONTENT_HEIGHT_DELAY);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (handler != null) {
            // Clears delayed height queries so they cannot run against a detached view.
            handler.removeCallbacksAndMessages(null);
        }
        unregisterQuoteScrollObserver();
        super.onDetachedFromWindow();
    }

    @Override
    public void destroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // The view is removed from its parent before the superclass destroys it.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        super.destroy();
    }

    public void measureWithHeight(int widthMeasureSpec, int heightMeasureSpec, int height){
        // The requested height replaces the spec size while the original mode is kept.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec));
        setMinimumHeight(height);
        // The superclass is not called here, so this only overrides the dimensions already
        // measured.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Deprecated
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A nonzero forcedHeight replaces the height size but keeps the parent's measure mode.
        if (forcedHeight != 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(forcedHeight, MeasureSpec.getMode(heightMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // For these two page ids, the measured height becomes getWebViewHeight, and the layout's
        // minimum height is lowered to it when larger.
        if (HqCoreUtils.getCurPageId() == 2351
                || HqCoreUtils.getCurPageId() == 2352) {
            if (browserLayout == null) {
                return;
            }

            int browserLayoutHeight = browserLayout.getMinHeight();
            int webViewHeight = getWebViewHeight();

            if (browserLayoutHeight > webViewHeight) {
                browserLayout.setMinHeight(webViewHeight);
            }
            setMeasuredDimension(getMeasuredWidth(), webViewHeight);
        }

        // This runs last, so for this layout type the visible height overrides both earlier
        // adjustments.
        if(browserLayout instanceof JianKuangTabBrowserLayout){
            int visiableHeight = ((JianKuangTabBrowserLayout)browserLayout).getVisiableHeight();
            measureWithHeight( widthMeasureSpec, heightMeasureSpec,visiableHeight);
        }
    }

    public int getWebViewHeight() {
        int[] tabSwitchLocation;
        int bottomBarTop = -1;
        int realHeight;
        int screenHeight = ScreenUtils.getScreenHeight();
        int mTabBarHeight = getResources().getDimensionPixelSize(R.dimen.fenshi_tabbar_height);
        int titleHeight = (HqCoreUtils.getTitleBar() != null ? HqCoreUtils.getTitleBar().getView().getMeasuredHeight() : HXUISystemDimensHelper.getDimensionPx(getContext(), R.dimen.titlebar_height));
        int bottomTableHeiht = HXUISystemDimensHelper.getScaledDimensionPx(getContext(), R.dimen.stock_bottom_height);
        int statusBarHeight = BarUtils.getStatusBarHeightByHexin();

        // 底部bar在屏幕上的位置
        if (bottomBar != null) {
            tabSwitchLocation = new int[2];
            bottomBar.getLocationOnScreen(tabSwitchLocation);
            // -1 is left as a sentinel when there is no bottom bar. Example: bar at y 2200 on
            // screen with bottom height 150 gives 2350.
            bottomBarTop = bottomTableHeiht + tabSwitchLocation[1];
        }
        realHeight = (bottomBarTop != -1 && screenHeight > bottomBarTop) ? bottomBarTop : screenHeight;
        // Continuing the example: on a 2400 px screen realHeight is 2350, and with tab bar 120,
        // title 140, bottom 150 and status bar 80 the result is 2350 - 490 = 1860.
        int webViewHeight = realHeight - mTabBarHeight - titleHeight - bottomTableHeiht - statusBarHeight;
        return webViewHeight;
    }

    /**
     * 找到父或祖先中的GGBasePage
     */
    public ViewGroup findPageAncestor(View view) {
        // The method walks up the parents recursively and returns null once a parent is not a
        // ViewGroup.
        ViewGroup parent = view.getParent() instanceof ViewGroup ? (ViewGroup) view
                .getParent() : null;
        if (parent == null) {
            return null;
        }
        if (parent instanceof GGBasePage) {
            return parent;
        } else {
            return findPageAncestor(parent);
        }
    }
}
