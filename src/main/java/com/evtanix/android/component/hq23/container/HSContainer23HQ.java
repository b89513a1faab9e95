/*
 * Hosts a ViewPager of market pages with an HSTab23HQ tab bar above it and keeps the two in step.
 * onPageFinishInflate builds the pages in a fixed order: hushenjing, module, an optional gegu
 * page, kcb, and an optional cyb page. Tab clicks reach the pager through the tab bar's
 * PublishSubject, and page changes call back into tabBar.setCurrentItem. A "tab" runtime parameter
 * is stored in pendingTab and applied the next time the container comes to the foreground. Swipe
 * decisions are reported to the nearest enclosing HXUIViewScroller, which is found by walking up
 * the parents.
 */
package com.evtanix.android.component.hq23.container;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

import com.evtanix.android.component.hq.BaseDispatchEventContainer;
import com.evtanix.android.component.hq.BaseViewPager;
import com.evtanix.android.component.hq.HSTitleBar;
import com.evtanix.android.component.hq.SimpleViewPagerAdapter;
import com.evtanix.android.component.hq.kcb.KCBLayoutContainer;
import com.evtanix.android.component.hq23.container.compat.CompatContainer;
import com.evtanix.android.component.hq23.container.compat.HSContainerHelper;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.elderversion.ElderVersionManagerService;
import com.evtanix.android.hangqing.service.titlebar.HqFirstPageTitleBarService;
import com.evtanix.android.theme.OnThemeChangeListener;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.hq.ui.controller.gegu.GeGuContainerPage;
import com.evtanix.lib.hxui.font.ignore.HXUIIgnoreFontSettingContextWrapper;
import com.evtanix.lib.hxui.widget.viewscroller.HXUIViewScroller;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 沪深行情容器，包含沪深、板块、个股、科创板、创业板页签
 */
public class HSContainer23HQ extends BaseDispatchEventContainer implements ComponentContainer, ViewPager.OnPageChangeListener, HXUIViewScroller.InterceptTouchListener, OnThemeChangeListener {
    public BaseViewPager viewPager;
    public HSTab23HQ tabBar;
    public boolean pageScrolling = false;
    public KCBLayoutContainer kcbContainer;
    public KCBLayoutContainer cybContainer;

    public boolean foreground;// 当前界面是否位于前台界面
    /**
     * Holds the x of the last recorded event, not of the first down. A move also overwrites it, so
     * each swipe check compares only against the previous event.
     */
    public float touchDownX;
    // 接收外部设置的tab：0沪深、1板块、2科创、3创业
    public int pendingTab = -1;

    public static final String TAB_PARAM = "tab";
    public static final int TAB_HS = 0;
    public static final int TAB_BOARD = 1;
    public static final int TAB_KCB = 2;
    public static final int TAB_CYB = 3;
    /**
     * The base tab count. It stays 4 whichever
     * optional tabs are enabled.
     */
    public static final int TAB_COUNT = 4;
    /**
     * Fetched once when the object is built and used for the title struct and for the foreground
     * and background calls.
     */
    public final HqFirstPageTitleBarService titleBarService = HQRuntime.INSTANCE.getHQService(HqFirstPageTitleBarService.class);
    /**
     * Used only when the elder version is on, in place of the normal context, to build the compat
     * pages.
     */
    public final HXUIIgnoreFontSettingContextWrapper fontContextWrapper = new HXUIIgnoreFontSettingContextWrapper(getContext());

    public HSContainer23HQ(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HSContainer23HQ(Context context) {
        super(context);
    }

    public boolean isInterceptDispatch() {
        return false;
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        // Getting the title struct also registers this container as the scroller's intercept
        // listener, so it runs whenever the title bar is built.
        HXUIViewScroller scroller = findScroller(getParent());
        if (null != scroller) {
            scroller.setInterceptTouchListener(this);
        }

        // When the service has no struct, the common HS title bar struct is used instead.
        if (titleBarService.getTitleStruct() == null) {
            return HSTitleBar.createHSCommonTitleBarStruct();
        }
        return titleBarService.getTitleStruct();
    }

    @Override
    public boolean getBottomVisiable() {
        return true;
    }

    @Override
    public void initTheme() {
        //这些都是inflate初始化的组件，没有在在xml定义，需要手动实现theme change
        tabBar.initTheme();
        // There is no null check because onPageFinishInflate always creates kcbContainer before it
        // calls initTheme. cybContainer exists only when cybTabEnabled, so it is checked first.
        kcbContainer.initTheme();
        KCBLayoutContainer cybContainer = this.cybContainer;
        if (null != cybContainer) {
            cybContainer.initTheme();
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public boolean isNeedInterceptTouchEvent(MotionEvent event) {
        boolean b = false;
        // Down and up only record x and return false. Move is checked only while foreground, and
        // every other action returns false.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            touchDownX = event.getX();
        } else {
            if (foreground) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    b = shouldInterceptSwipe(viewPager.getCurrentItem(), viewPager.getAdapter().getCount(), event.getX(), event);
                    touchDownX = event.getX();
                    return b;
                }
            }
        }
        return b;
    }

    /**
     * Returns true on the first page only for a leftward move, on the last page only for a
     * rightward or zero move, and on middle pages always. For example, touchDownX 100 and curX 90
     * on page 0 gives -10 < 0, so true.
     */
    public final boolean shouldInterceptSwipe(int index, int tabCount, float curX, MotionEvent event) {
        if (index == 0) {
            //当前是第一页 可以向右滑 向左滑不可以
            return (curX - touchDownX) < 0;
        }
        // With a single page, index 0 already returned above, so this last-page rule never
        // applies.
        if (index == tabCount - 1) {
            //当前是最后一页 可以向左滑 向右滑不可以
            return (curX - touchDownX) >= 0;
        }

        if (index > 0 && index < tabCount - 1) {
            //向左向右滑动都可以
            return true;
        }

        // Reached only when index lies outside 0 to tabCount - 1.
        return false;
    }

    @Override
    public void notifyThemeChanged() {
        initTheme();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        HXUIViewScroller scroller = findScroller(getParent());
        if (null != scroller) {
            scroller.visibleChanged(true);
        }
    }

    @Override
    public void onComponentContainerRemove() {
        super.onRemove();
        // Undoes the addThemeChangeListener in onPageFinishInflate so the theme manager stops
        // calling this container.
        ThemeManager.removeThemeChangeListener(this);
    }

    @Override
    public void onForeground() {
        super.onForeground();
        View scroller = findScroller(getParent());
        if (null != scroller) {
            // Repaints the enclosing scroller with the current theme's white each time the
            // container comes to the foreground.
            scroller.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.white_FFFFFF));
        }
    }

    @Override
    public void onPageFinishInflate(HXUIController controller) {
        //长辈版使用忽略字体设置的Context
        ElderVersionManagerService service = HQRuntime.INSTANCE.getHQService(ElderVersionManagerService.class);
        boolean elderVersion = service.isElderVersion();
        // In elder version the pages are built from the font-ignoring wrapper, so their text does
        // not follow the system font size.
        CompatContainer compatContainer = HSContainerHelper.Companion.createHelper(elderVersion ? fontContextWrapper : getContext()).createCompatContainer();
        viewPager = (BaseViewPager) findViewById(R.id.hsViewPager);
        // tabBar must be set here before initTheme runs at the end of this method.
        tabBar = compatContainer.inflateHSTab(this);

        setComponentList(componentList = new ArrayList<>());
        kcbContainer = (KCBLayoutContainer) compatContainer.createKcbContainer();
        componentList.add(viewPager);
        List<Component> containerList = new ArrayList<>();
        containerList.add(compatContainer.createHushenjingContainer());
        containerList.add(compatContainer.createModuleContainer());
        // The page order and the two property flags must match HSTab23HQ.onFinishInflate, because
        // pager positions are used directly as tab indices.
        if (HqCorePropertyUtils.getProperty().geguTabEnabled) {
            containerList.add((GeGuContainerPage) compatContainer.createGeguContainer());
        }
        containerList.add(kcbContainer);
        if (HqCorePropertyUtils.getProperty().cybTabEnabled) {
            cybContainer = (KCBLayoutContainer) compatContainer.createCybContainer();
            containerList.add(cybContainer);
        }
        SimpleViewPagerAdapter adapter = new SimpleViewPagerAdapter(containerList);
        // The current item is set before the adapter, so the pager starts on the first page.
        viewPager.setCurrentItem(0);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        // Each tab click index becomes the pager position. onPageSelected then calls
        // tabBar.setCurrentItem back with it.
        tabBar.getOnTabClickPublish().subscribe(index -> viewPager.setCurrentItem(index));
        //将所有的页面交给viewPager
        viewPager.init(containerList, controller);
        // Keeps two pages on each side of the current one alive, so neighbouring pages are not
        // rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(2);
        ThemeManager.addThemeChangeListener(this);
        initTheme();
    }

    @Override
    public void parseRuntimeParam(EQParam param) {
        if (param == null) {
            return;
        }
        Object eqParam = param.getExtraValue(TAB_PARAM);
        if (eqParam == null) {
            return;
        }

        // Numeric values are taken only from 0 to 2. Other numbers leave pendingTab as it was.
        if (RegexUtils.isInteger(String.valueOf(eqParam))) {
            int index = Integer.parseInt(String.valueOf(eqParam));
            if (index >= TAB_HS && index <= TAB_KCB) {
                pendingTab = index;
            }
        } else {
            // Text values map by name. Any unknown text leaves pendingTab as it was.
            if (TextUtils.equals(String.valueOf(eqParam), "hs")) {
                pendingTab = TAB_HS;
            } else if (TextUtils.equals(String.valueOf(eqParam), "board")) {
                pendingTab = TAB_BOARD;
            } else if (TextUtils.equals(String.valueOf(eqParam), "kcb")) {
                pendingTab = TAB_KCB;
            } else if (TextUtils.equals(String.valueOf(eqParam), "cyb")) {
                pendingTab = TAB_CYB;
            }

        }
    }

    @Override
    public void onComponentContainerBackground() {
        foreground = false;
        titleBarService.onBackground();
    }

    @Override
    public void onComponentContainerForeground() {
        foreground = true;
        if (pendingTab != -1) {
            //外部设置了tab时，同时切换ViewPager和tab栏到对应页签
            int tab = pendingTab;
            // The gegu page sits at position 2 when enabled, so stored values from KCB upward move
            // one place. For example, pendingTab 2 becomes page 3 and tab 3.
            if (HqCorePropertyUtils.getProperty().geguTabEnabled && tab >= TAB_KCB) {
                tab++;
            }
            viewPager.setCurrentItem(tab);
            tabBar.setCurrentItem(tab);
            // Reset to -1 so the requested tab is applied only once, not on every later return to
            // the foreground.
            pendingTab = -1;
        }
        titleBarService.onForeground();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Any non-zero offset marks a drag in progress. The flag is cleared again when a page is
        // selected.
        pageScrolling = positionOffset != 0.0f;
    }

    @Override
    public void onPageSelected(int position) {
        if (pageScrolling) {
            pageScrolling = false;
        }
        // Keeps the tab bar's highlight, divider and currentIndex in step with swipes as well as
        // clicks.
        tabBar.setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Walks up the parent chain one level per call and returns the first HXUIViewScroller, or null
     * when the root is passed without finding one.
     */
    public final HXUIViewScroller findScroller(ViewParent view) {
        if (null != view) {
            if (view instanceof HXUIViewScroller) {
                return (HXUIViewScroller) view;
            } else {
                return findScroller(view.getParent());
            }
        }
        return null;
    }
}
