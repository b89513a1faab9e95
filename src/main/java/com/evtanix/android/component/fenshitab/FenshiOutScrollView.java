/*
 * Hosts the intraday chart area, a head view, a detail area and a bottom tab bar with its tab
 * content in one vertical scroller. It does this by deciding which touches belong to inner areas
 * with screen-coordinate hit tests. During nested scrolling with a child list, the outer view
 * scrolls only up to the tab layout's top. It reports top-view mode, over-scroll and head
 * visibility to the current tab's listener and to a title-bar listener. onFinishInflate must run
 * first, because it resolves the child views by id that nearly every other method uses. The
 * inherited viewTops array caches the tab layout's stop position and is recomputed on each
 * tab-layout layout change.
 */
package com.evtanix.android.component.fenshitab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.android.component.curve.view.CurveSurfaceView;
import com.evtanix.android.component.fenshitab.component.cfg.HangQingCFGTableLayout;
import com.evtanix.android.component.fenshitab.component.contribution.FenshiContributionTitleContainer;
import com.evtanix.android.component.fenshitab.interfaces.FenShiScrollModeListener;
import com.evtanix.android.component.fenshitab.interfaces.IListMoreDataInterface;
import com.evtanix.android.component.fenshitab.interfaces.ITopViewModeListener;
import com.evtanix.android.component.fenshitab.interfaces.OnFenShiTitleBarTextChangeListener;
import com.evtanix.android.component.fenshitab.interfaces.OnTabClickListener;
import com.evtanix.android.component.kcb.KCBCJMX;
import com.evtanix.android.view.AbstractScrollView;
import com.evtanix.base.constant.HQEQConstants;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.templatemodule.price.TimeLineTopView;

import java.util.List;

/**
 * 分时页面外层滑动控件。包含分时图，五档及成交明细和底部页签。
 * 
 */
public class FenshiOutScrollView extends AbstractScrollView implements OnTabClickListener, View.OnLayoutChangeListener,
        FenShiScrollModeListener {

    public static final String TAG = "FenshiOutScrollView";
    public static final String WU_DANG_LABEL = "五档";

    public static final String SHI_DANG_LABEL = "十档";
    /**
     * Scaled by HQEQConstants.screenWidthDensity in onScrollChanged, a single downward scroll step
     * larger than the product is undone while the current tab node is not normal; a density of 3
     * gives a 300 px limit.
     */
    public static final int DEFAULT_LIMIT = 100;
    /**
     * Changed only in updateHeadViewState, so listeners hear about head visibility on transitions
     * rather than on every scroll step.
     */
    public boolean isHeadViewHidden = false;
    public OnFenShiTitleBarTextChangeListener titleBarTextChangeListener;


    public TabBar tabBar;

    public TabContentView tabContentView;

    public TabLayout tabLayout;

    public TimeLineTopView timeLineTopView;

    public FenshiOutScrollView(Context context) {
        super(context);
    }

    public FenshiOutScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FenshiOutScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Yields true only when the current tab layout key is 5 or 14; with no tabContentView the key
     * stays -1 and the result is false.
     */
    @Override
    public boolean allowsTopViewScroll() {
        int current = -1;
        if (tabContentView != null) {
            current = tabContentView.getCurrentTabLayoutKey();
        }

        return current == 5 || current == 14;
    }

    public void notifyTopViewMode() {
        dispatchTopViewMode(topViewMode);
    }

    /**
     * 判断触摸点是否在成交明细区域内
     * 
     * @param x
     * @param y
     */
    public boolean isHitCjmx(int x, int y) {
        // The point must lie inside contentContainer, using the size fallback, and the view with
        // id cjmx must be a KCBCJMX. Otherwise the decision goes to isHitPriceArea, which tests
        // the same container again with its own conditions.
        if (isPointInView(contentContainer, x, y, true) && contentContainer.findViewById(R.id.cjmx) instanceof KCBCJMX) {
            return true;
        }
        return isHitPriceArea(x, y);
    }

    /**
     * 
     * @param view
     *            被测试的view
     * @param x
     *            测试点
     * @param y
     *            测试点
     * @param resetSize
     *            是否重设view大小
     * @return 是否在view内
     */
    @Override
    public boolean isPointInView(View view, int x, int y, boolean resetSize) {
        if (view != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];

            int viewWidth = view.getWidth();
            int viewHeight = view.getHeight();
            if ((viewWidth == 0 || viewHeight == 0) && resetSize) {
                View test_button = findViewById(R.id.page_gg_center_right);
                if (test_button != null) {
                    viewWidth = test_button.getWidth();
                    viewHeight = test_button.getHeight();
                }
            }
            return x >= left && x <= left + viewWidth && y >= top && y <= top + viewHeight;
        }
        return false;
    }

    public TabLayout getTabcontainer() {
        return tabLayout;
    }

    public TabBar getmTabBar() {
        return tabBar;
    }

    public boolean hasShowTopView() {
        return hasShowTopView;

    }

    /**
     * If the curve view sits directly in the scroll view's single child, its own top is used;
     * otherwise its parent's top is used. Returns 0 without a curve view or a View parent.
     */
    private int getTopOfCurveSurfaceView() {
        if (curveView != null) {
            ViewParent parent = curveView.getParent();
            int top = 0;
            if (parent == getChildAt(0)) {
                top = curveView.getTop();
            } else if (parent instanceof View) {
                top = ((View) parent).getTop();
            }

            return top;
        }

        return 0;
    }

    /**
     * Returns the head view's height, not its top, and updateHeadViewState treats that height as
     * the scroll offset at which the head counts as hidden; 0 when there is no head view.
     */
    private int getTopOfFenShiHeadView() {
        View view = timeLineTopView;
        int top = 0;
        if (view != null) {
            top = view.getHeight();
        }
        return top;
    }

    /**
     * Top relative to the tab layout's parent, used as the scroll target that brings the tab
     * layout to the top edge; 0 when absent.
     */
    private int getTopOfTabLayout() {
        View view = tabLayout;
        return view != null ? view.getTop() : 0;
    }

    @Override
    public boolean isTouchOnTopView(int x, int y) {
        // All three hit tests run before the results are combined, so each one's findViewById
        // lookups happen on every call.
        boolean isHitTabList = isHitTabList(x, y);
        boolean isHitContainer = isHitContainer(x, y);
        boolean isHitCjmx = isHitCjmx(x, y);
        return isHitTabList || isHitContainer || isHitCjmx;
    }

    public boolean isHitPriceArea(int x, int y) {
        // A hit needs the point inside contentContainer, plus either no head_wudang title or a
        // price button that exists and is GONE.
        if (isPointInView(contentContainer, x, y, true)) {
            View price_button = findViewById(R.id.page_gg_price_button);
            TextView wudangTitle = (TextView) findViewById(R.id.head_wudang);
            if (wudangTitle == null || (price_button != null && price_button.getVisibility() == View.GONE)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Tests topContainer without the size fallback, then needs the head_wudang label to read
     * WU_DANG_LABEL, indicator_mx to be VISIBLE and indicator_wd to be present but not VISIBLE.
     */
    public final boolean isHitTabList(int x, int y) {
        boolean hit = false;
        boolean containerHit = isPointInView(topContainer, x, y, false);
        if (containerHit) {
            TextView wudang = (TextView) findViewById(R.id.head_wudang);
            if (wudang != null && wudang.getText().toString().equals(WU_DANG_LABEL)) {
                View indicator = findViewById(R.id.indicator_mx);
                View scrollIndicator = findViewById(R.id.indicator_wd);
                if (indicator != null && indicator.getVisibility() == View.VISIBLE && scrollIndicator != null
                        && scrollIndicator.getVisibility() != View.VISIBLE) {
                    hit = true;
                }
            }
        }

        return hit;
    }

    /**
     * Hits when the point is inside topContainer and the head_wudang label reads SHI_DANG_LABEL;
     * no indicator state is checked.
     */
    public final boolean isHitContainer(int x, int y) {
        boolean hit = false;
        boolean tabListHit = isPointInView(topContainer, x, y, false);
        if (tabListHit) {
            TextView shidang = (TextView) findViewById(R.id.head_wudang);
            if (shidang != null && shidang.getText().toString().equals(SHI_DANG_LABEL)) {
                hit = true;
            }
        }

        return hit;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (tabBar != null) {
            tabBar.addTabClickListener(this);
        }
        if (tabLayout != null) {
            tabLayout.addOnLayoutChangeListener(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (tabBar != null) {
            tabBar.removeTabClickListener(this);
        }
        if (tabLayout != null) {
            tabLayout.removeOnLayoutChangeListener(this);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        tabBar = (TabBar) findViewById(R.id.tabbar);
        tabContentView = (TabContentView) findViewById(R.id.tabcontent);
        tabLayout = (TabLayout) findViewById(R.id.tabcontainer);
        curveView = (CurveSurfaceView) findViewById(R.id.fenshi);
        topContainer = (ViewGroup) findViewById(R.id.frame_layout);
        contentContainer = (ViewGroup) findViewById(R.id.cjmx_container);
        tabBar.addTabClickListener(this);
        timeLineTopView = (TimeLineTopView) findViewById(R.id.fenshi_headline_view);
        setOverScrollMode(ViewGroup.OVER_SCROLL_NEVER);
    }

    @Override
    public void onTabClick(View view, int index) {
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (view instanceof TabLayout) {
            ensureRealTopOfTabLayout();
            checkHeadViewState();
        }
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        if (target instanceof RecyclerView) {
            int offsetY = ((RecyclerView) target).computeVerticalScrollOffset();
            if (offsetY != 0 && hasShowTopView()) {
                return false;
            }
        }
        if (velocityY < 0 && hasShowTopView()) {
            return true;
        }
        fling((int) (velocityY));
        return true;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        int oldy = getScrollY();
        int tabLayoutTop = getRealTopOfTabLayout();
        boolean topViewShow = getTopViewIndex(oldy) >= 0;
        //1.当scrollview向上滑动且滑动距离在tabLayout的下方，scrollview自行处理滑动
        //2.当scrollview向下滑动且滑动距离在tabLayout上方，scrollview自行处理滑动
        //3.除了以上两种情况不再处理外滑事件
        if ((dy > 0 && !topViewShow) || (dy < 0 && topViewShow)) {
            if ((dy > 0 && (oldy + dy) > tabLayoutTop) || (dy < 0 && (oldy + dy) < tabLayoutTop)) {
                dy = tabLayoutTop - oldy;
            }
            smoothScrollBy(dx, dy);
            consumed[1] = dy;
        }
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (clampedY && scrollY > 0) {
            dispatchParentOverScroll(clampedY);
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // A jump beyond the limit snaps back to oldt and skips all notifications. The snap-back
        // itself re-enters here with a negative delta and passes normally.
        if (oldt >= 0 && t - oldt > HQEQConstants.screenWidthDensity * DEFAULT_LIMIT && !isTabNodeEnabled()) {
            scrollTo(0, oldt);
            return;
        }
        super.onScrollChanged(l, t, oldl, oldt);
        if (tabContentView != null) {
            // Forwarded before the head state update so tab components see every accepted offset.
            tabContentView.notifyComponentsScrollChanged(l, t, oldl, oldt);
        }
        updateHeadViewState(t);
    }

    /**
     * Reads global state from TabNodeFactory, not from this view.
     */
    public final boolean isTabNodeEnabled() {
        return TabNodeFactory.isCurrentNormal();
    }

    @Override
    public void onTabChange(View tabBar, int oldIndex, final int newIndex) {
        dispatchTopViewMode(topViewMode);
        final boolean isYiDongTab = isTabIndexSpecial(newIndex);
        TabConfig.setYiDongTop(isYiDongTab); //点击底部tab 设置一档顶部的状态

        if (tabBar == this.tabBar) {
            if (!isYiDongTab) {
                // Posted so the scroll runs after the new tab content has been applied. It only
                // moves down to the curve view and never pulls the view back up.
                post(new Runnable() {

                    @Override
                    public void run() {
                        if (getScrollY() < getTopOfCurveSurfaceView()) {
                            smoothScrollTo(0, getTopOfCurveSurfaceView());
                        }
                    }
                });

            } else {
                smoothScrollToTopMode(true);
            }
        } else {
            // A change from any other bar, passed as the parameter, always scrolls to the tab
            // layout's top after posting.
            post(new Runnable() {

                @Override
                public void run() {
                    smoothScrollTo(0, getTopOfTabLayout());
                }
            });
        }
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // During a touch moving toward larger offsets, bounce is disabled while the current list
        // reports more data, so the list can keep loading instead of the outer view rebounding.
        if (isTouchEvent && maxOverScrollY > 0 && deltaY >= 0 && hasMoreListData()) {
            // 上滑有数据则不回弹
            maxOverScrollY = 0;
        }

        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    public void scrollBrowserToTop() {
        // Requires tabContentView to be set.
        tabContentView.scrollBrowserToTop();
    }

    @Override
    public boolean setScrollTopMode() {
        if (!topViewMode) {
            topViewMode = true;
            smoothScrollToTopMode(true);
            dispatchTopViewMode(topViewMode);
        }
        return topViewMode;
    }

    @Override
    public void showTopView(int index) {
        // Copies this bar's selected index and horizontal scroll into the parent's top bar before
        // showing it, so the two bars look continuous. It does nothing unless the parent is a
        // FenshiFrameLayout.
        if (getParent() instanceof FenshiFrameLayout) {
            FenshiFrameLayout frameLayout = (FenshiFrameLayout) getParent();
            TabBar topBar = frameLayout.getTopBar();
            if (topBar != null) {
                topBar.initTheme();
                topBar.setIndexAndChangeBg(tabBar.getSelectedIndex());
                topBar.setParentScrollToOnX(tabBar.getParentScrollX());
            }
            frameLayout.showTopViewAndBt(true);
        }
    }

    @Override
    public void dismissTopView(int index) {
        // Mirror of showTopView: the top bar's selection and scroll are copied back into the
        // embedded bar before the top bar is hidden.
        if (getParent() instanceof FenshiFrameLayout) {
            FenshiFrameLayout frameLayout = (FenshiFrameLayout) getParent();
            TabBar topBar = frameLayout.getTopBar();
            if (topBar != null) {
                tabBar.setIndexAndChangeBg(topBar.getSelectedIndex());
                tabBar.setParentScrollToOnX(topBar.getParentScrollX());
            }
            frameLayout.showTopViewAndBt(false);
        }
    }

    @Override
    public int[] initViewTops() {
        if (viewTops == null) {
            updateRealTopOfTabLayout();
        }
        return viewTops;
    }

    @Override
    public void notifyCurrentViewMode(boolean enterTopViewMode) {
        super.notifyCurrentViewMode(enterTopViewMode);
        dispatchTopViewMode(enterTopViewMode);
    }

    /**
     * tabContentView must be non-null; nothing is sent when the current tab has no scroll
     * listener.
     */
    public final void dispatchTopViewMode(boolean enterTopViewMode) {
        ITopViewModeListener listener = tabContentView.getCurrentScrollListener();
        if (listener != null) {
            listener.notifyTopViewMode(enterTopViewMode);
        }
    }

    /*
     *  通知父view，该view已经过顶或者到底
     * */
    public final void dispatchParentOverScroll(boolean originalTopFlag) {
        ITopViewModeListener listener = tabContentView.getCurrentScrollListener();
        if (listener != null) {
            listener.notifyParentOverScroll(originalTopFlag);
        }
    }

    /*
     * 判断当前列表是否还有更多数据
     * */
    public final boolean hasMoreListData() {
        ITopViewModeListener listener = tabContentView.getCurrentScrollListener();
        if (listener != null && listener instanceof IListMoreDataInterface) {
            return ((IListMoreDataInterface) listener).isHasMoreData();
        }
        return false;
    }

    /**
     * Recomputes unconditionally, unlike getRealTopOfTabLayout, which computes only when nothing
     * is cached.
     */
    public final void ensureRealTopOfTabLayout() {
        if (viewTops == null) {
            viewTops = new int[1];
        }
        updateRealTopOfTabLayout();
    }

    /**
     * A new array is allocated on every call. When the tab content's first child is a
     * HangQingCFGTableLayout, the tab bar height plus 2 px is added: top 800 with a 120 px bar
     * gives 922.
     */
    public final void updateRealTopOfTabLayout() {
        viewTops = new int[1];
        viewTops[0] = getTopOfTabLayout();
        if (tabContentView != null && tabContentView.getChildAt(0) instanceof HangQingCFGTableLayout) {
            viewTops[0] = getTopOfTabLayout() + getResources().getDimensionPixelOffset(R.dimen.fenshi_tabbar_height) + 2;
        }
    }

    /**
     * 获取tablayout在当前屏幕实际的top值
     */
    public int getRealTopOfTabLayout() {
        if (viewTops == null) {
            updateRealTopOfTabLayout();
        }
        return viewTops[0];
    }

    /**
     * Targets the unadjusted tab layout top, not the cached value from getRealTopOfTabLayout.
     */
    public void smoothScrollToTopMode(boolean force) {
        if (topViewMode || force) {
            smoothScrollTo(0, getTopOfTabLayout());
        }
    }

    public final boolean isTabIndexSpecial(int newIndex) {
        boolean yiDongTop = false;
        if (tabContentView != null) {
            List<TabItemData> list = tabContentView.tabList;
            // Bounds are checked, so a negative or too-large index or a null list yields false
            // instead of throwing.
            if (newIndex >= 0 && list != null && list.size() > newIndex) {
                TabItemData data = list.get(newIndex);
                yiDongTop = TabConfig.hasPermissionBit7(data);
            }
        }
        return yiDongTop;
    }

    public FenshiContributionTitleContainer getTabBarContributionTitle() {
        if (tabLayout == null) {
            return null;
        } else {
            return tabLayout.getTabBarContributionTitle();
        }
    }

    public void setOnFenShiTitleBarTextChangeListener(OnFenShiTitleBarTextChangeListener listener) {
        this.titleBarTextChangeListener = listener;
    }

    public final void updateHeadViewState(int scrollY) {
        // Notifies only on crossings: with a head height of 200, offset 199 keeps it shown, 200
        // hides it once, and 250 sends nothing more.
        if(scrollY >= getTopOfFenShiHeadView() && !isHeadViewHidden){
            isHeadViewHidden = true;
            notifyHeadVisibilityChanged(isHeadViewHidden);
        }else if(scrollY < getTopOfFenShiHeadView() && isHeadViewHidden){
            isHeadViewHidden = false;
            notifyHeadVisibilityChanged(isHeadViewHidden);
        }
    }

    public final void checkHeadViewState(){
        // The inherited top-view state is refreshed before the head state, both using the same
        // scroll offset.
        updateTopViewState(getScrollY());
        updateHeadViewState(getScrollY());
    }


    /**
     * Hidden maps to true for both targets, so the time-line head view is asked to notify data
     * changes while it is scrolled away.
     */
    public final void notifyHeadVisibilityChanged(boolean isHideFenshiView){
        if(titleBarTextChangeListener != null){
            titleBarTextChangeListener.notifyScrollStatusChanged(isHideFenshiView);
        }
        if(timeLineTopView != null){
            timeLineTopView.setIsNeedNotifyDataChanged(isHideFenshiView);
        }
    }
}
