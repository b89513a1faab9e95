/*
 * A FrameLayout that wraps one FenshiOutScrollView and adds a pinned overlay above it. It is ready
 * only after onFinishInflate has run, and every other method depends on the views created there.
 * The overlay has a tab bar view inflated into the top edge and two same-sized buttons in the
 * bottom-right corner, one for refresh and one for back-to-top. showTopViewAndBt shows or hides
 * the overlay as a unit. The button flags, the composite-tab flag and the contribution flag act as
 * remembered requests, and showTopViewAndBt applies them again each time it runs. The inner
 * FenshiContributionProxy is shared by two contribution title containers, one inside the scroll
 * view and one in the pinned bar. It keeps their labels, sort headers and explain state in step
 * and stores the label choice and the explain-closed choice in HQSPConfig.
 */
package com.evtanix.android.component.fenshitab;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evtanix.android.component.fenshitab.component.cfg.NavigationTab;
import com.evtanix.android.component.fenshitab.component.contribution.ContributionTableSortableHeader;
import com.evtanix.android.component.fenshitab.component.contribution.FenshiContributionLableBar;
import com.evtanix.android.component.fenshitab.component.contribution.FenshiContributionTableLayout;
import com.evtanix.android.component.fenshitab.component.contribution.FenshiContributionTitleContainer;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.plat.android.R;

/**
 * <pre>
 *	scrollView 分时滚动控制器
 *	topView 置顶的Table
 *	topButton 置顶按钮
 * </pre>
 */
public class FenshiFrameLayout extends FrameLayout {
    public static final int MODE_TOP_VIEW = 2;
    /**
     * Milliseconds, passed to ObjectAnimator.setDuration for the back-to-top button's slide-in.
     */
    public static final int animationDuration = 300;//animation时长
    public FenshiOutScrollView scrollView;
    public TabBar topBar;
    public View topView;
    public ImageView refreshButton;
    public ImageView topButton;
    public NavigationTab compositeStockTab;
    public FenshiContributionTitleContainer topContributionTitle;
    public FenshiContributionTitleContainer scrollContributionTitle;
    /**
     * Read by showTopViewAndBt through setCompositeStockTab to choose whether the pinned bar shows
     * topBar or compositeStockTab.
     */
    public boolean compositeStockTabSelected = false;
    public FenshiContributionProxy contributionProxy;

    /**
     * topBtn是否显示，默认为true
     */
    public boolean topButtonShown = true;
    /**
     * A remembered request: showTopViewAndBt shows the refresh button only when this flag is true
     * and the top view is shown.
     */
    public boolean refreshButtonShown = false;
    /**
     * Applied again at the end of every showTopViewAndBt call, so the pinned contribution title
     * keeps its last requested state.
     */
    public boolean topContributionShown = false;

    /**
     * These static accessors are used from the anonymous listeners and the inner proxy to reach
     * this layout's fields.
     */
    public static FenshiOutScrollView getScrollView(FenshiFrameLayout frameLayout) {
        return frameLayout.scrollView;
    }

    public static ImageView getTopButton(FenshiFrameLayout frameLayout) {
        return frameLayout.topButton;
    }

    public static FenshiContributionTitleContainer getScrollContributionTitle(FenshiFrameLayout frameLayout) {
        return frameLayout.scrollContributionTitle;
    }

    public static FenshiContributionTitleContainer getTopContributionTitle(FenshiFrameLayout frameLayout) {
        return frameLayout.topContributionTitle;
    }

    public FenshiFrameLayout(Context context) {
        super(context);
    }

    public FenshiFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FenshiFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Requires onFinishInflate to have run, because it dereferences topBar, topButton,
     * compositeStockTab and refreshButton. It also resets both button flags to their defaults: top
     * shown, refresh hidden.
     */
    public void initTheme() {
        topBar.initTheme();
        topButton.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.drawable_topbt));
        compositeStockTab.initTheme();
        refreshButton.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.lgt_bottom_refresh));
        topButtonShown = true;
        refreshButtonShown = false;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The scroll view must come from the inflated XML; the remaining overlay views are built
        // in code below.
        scrollView = (FenshiOutScrollView) findViewById(R.id.fenshiScroll);
        if (scrollView == null) {
            throw new NullPointerException("FenshiFrameLayout Must contain one FenshiOutScrollView");
        }

        // Inflated with a null root, so the layout params come from the addView call below.
        topView = LayoutInflater.from(getContext()).inflate(R.layout.view_fenshi_tabbar, null);
        if (topView == null) {
            throw new NullPointerException("topView is null");
        }
        topView.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.global_bg));
        // The pinned bar starts hidden. changeButtonStatus does nothing until this view is
        // VISIBLE.
        topView.setVisibility(View.INVISIBLE);
        topView.bringToFront();
        topBar = (TabBar) topView.findViewById(R.id.tabbar);
        // Tab clicks on the pinned bar go to the scroll view.
        topBar.addTabClickListener(scrollView);
        // Must run after topView is inflated, because it looks up the composite tab inside
        // topView.
        initCompositeStockTab();
        // Full width and wrapped height, anchored to the top.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        // Added after the inflated children, so the pinned bar draws above the scroll view.
        addView(topView, lp);

        //返回置顶按钮
        topButton = new ImageView(getContext());
        topButton.bringToFront();
        // Back-to-top click: the browser is scrolled to top, fling is called with zero velocity,
        // and then the outer scroll view smooth-scrolls to y = 0.
        topButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getScrollView(FenshiFrameLayout.this).scrollBrowserToTop();
                getScrollView(FenshiFrameLayout.this).fling(0);
                getScrollView(FenshiFrameLayout.this).smoothScrollTo(0, 0);
            }
        });
        //默认不显示
        topButton.setVisibility(View.INVISIBLE);
        // A square size, used for both width and height of both buttons.
        int buttonWidth = getResources().getDimensionPixelSize(R.dimen.hxui_dp_32);
        // Both buttons share these params, so they sit in the same bottom-right spot and overlap.
        // Which one is on top depends on the add order and on bringToFront in the show methods.
        lp = new FrameLayout.LayoutParams(buttonWidth, buttonWidth, Gravity.RIGHT | Gravity.BOTTOM);
        lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.fenshi_topbtn_margin_bottom);
        lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.fenshi_topbtn_margin_right);
        refreshButton = new ImageView(getContext());
        refreshButton.setVisibility(View.INVISIBLE);
        addView(refreshButton, lp);
        // Added after the refresh button, so the top button draws above it unless
        // showRefreshButton brings the refresh button forward.
        addView(topButton, lp);
        // Runs last because it needs both scrollView and topView.
        initContributionTitles();
    }

    public void setRefreshBtnClickListener(OnClickListener listener) {
        refreshButton.setOnClickListener(listener);
    }

    /**
     * Slides the top button up from below into its place. It starts at a translation of bottom
     * margin plus button size and ends at 0. For example, with a 40px margin and a 96px button, it
     * starts 136px lower, just past the layout's bottom edge. The button becomes visible when the
     * animation starts.
     */
    public final void startTopButtonAnimation() {
        int startMarginBottom = getResources().getDimensionPixelSize(R.dimen.fenshi_topbtn_margin_bottom);
        int offsetY = startMarginBottom + getResources().getDimensionPixelOffset(R.dimen.hxui_dp_32);
        ObjectAnimator animator = ObjectAnimator.ofFloat(topButton, "translationY", offsetY, 0);
        animator.setDuration(animationDuration);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                getTopButton(FenshiFrameLayout.this).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {


            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        animator.start();
    }

    public final void initCompositeStockTab() {
        compositeStockTab = (NavigationTab) topView.findViewById(R.id.composite_stock_tab);
        // The scroll is posted, so it runs on a later message-loop turn, after the current click
        // handling has finished.
        compositeStockTab.setOnTabClick(new NavigationTab.OnTabClick() {

            @Override
            public void onTabClick(int tabIndex) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        getScrollView(FenshiFrameLayout.this).smoothScrollTo(0, getScrollView(FenshiFrameLayout.this).getRealTopOfTabLayout());
                    }
                });

            }

        });
        //消费所有触摸事件，不再向下传递
        compositeStockTab.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        compositeStockTab.findViewById(R.id.bottom_divider).setVisibility(View.VISIBLE);
    }

    public final void initContributionTitles() {
        // The scroll-side title comes from the scroll view and the pinned one from topView. Both
        // get the same proxy, so an action on either one updates both.
        scrollContributionTitle = scrollView.getTabBarContributionTitle();
        topContributionTitle = (FenshiContributionTitleContainer) topView
                .findViewById(R.id.contribution_title_container);

        contributionProxy = new FenshiContributionProxy();
        topContributionTitle.setContributionLableBarActionProxy(contributionProxy);
        topContributionTitle.setTableHeaderActionProxy(contributionProxy);
        scrollContributionTitle.setContributionLableBarActionProxy(contributionProxy);
        scrollContributionTitle.setTableHeaderActionProxy(contributionProxy);
    }

    /**
     * 滚动回页面顶部
     */
    public void scroll2PageHeaderView() {
        // The null check makes the call a no-op before onFinishInflate has found the scroll view.
        if (scrollView != null) {
            scrollView.smoothScrollTo(0, 0);
        }
    }

    public void scroll2TopViewMode(boolean isForceSrcoll) {
        if (scrollView != null) {
            // The forcing flag is passed through unchanged to the scroll view.
            scrollView.smoothScrollToTopMode(isForceSrcoll);
        }
    }

    /**
     * Exactly one of topBar and compositeStockTab is visible afterward; nothing changes while the
     * composite tab is null.
     */
    public void setCompositeStockTab(boolean selected) {
        if (compositeStockTab != null) {
            if (!selected) {
                topBar.setVisibility(View.VISIBLE);
                compositeStockTab.setVisibility(View.GONE);
            } else {
                topBar.setVisibility(View.GONE);
                compositeStockTab.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置置顶的贡献度标题栏是否显示
     */
    public void setTopContributionShow(boolean isShow) {
        topContributionShown = isShow;
        if (topContributionTitle != null) {
            topContributionTitle.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    public void showRefreshButton(boolean show) {
        // The flag is stored first, so it is kept even when changeButtonStatus skips the change
        // because the pinned bar is hidden.
        refreshButtonShown = show;
        if (show) {
            refreshButton.bringToFront();
        }
        changeButtonStatus(refreshButton, show);
    }

    public void showTopButton(boolean show) {
        // As with the refresh button, the request is remembered even while the pinned bar is
        // hidden, and showTopViewAndBt applies it later.
        topButtonShown = show;
        if (show) {
            topButton.bringToFront();
        }
        changeButtonStatus(topButton, show);
    }

    public void showTopViewAndBt(boolean showTopView) {
        // The non-short-circuit & gives the same result as && here, because both operands are
        // plain booleans.
        boolean showTopButton = showTopView & topButtonShown;
        int topButtonShowStatus = showTopButton ? View.VISIBLE : View.INVISIBLE;
        if (topButton != null) {
            topButton.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.drawable_topbt));
            // When both conditions hold, the button animates in on every call, even if it is
            // already visible; otherwise it is set INVISIBLE directly.
            if (showTopView && topButtonShown) {
                startTopButtonAnimation();
            } else {
                this.topButton.setVisibility(topButtonShowStatus);
            }

        }
        if (topView != null) {
            topView.setVisibility(showTopView ? View.VISIBLE : View.INVISIBLE);
            if (showTopView) {
                // The pinned contribution title gets its theme applied again each time the bar is
                // shown.
                topContributionTitle.initTheme();
            }
            if (topView instanceof FenshiTabBarLayout && showTopView) {
                ((FenshiTabBarLayout) topView).updateRightArrow();
            }
        }
        if (refreshButton != null) {
            refreshButton.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.lgt_bottom_refresh));
            // The refresh button shows only when it was requested and the pinned bar is shown.
            this.refreshButton.setVisibility(refreshButtonShown && showTopView ? View.VISIBLE : View.INVISIBLE);
        }
        // Remembered states are applied again here because this method is the usual path that
        // reveals the pinned bar.
        setCompositeStockTab(compositeStockTabSelected);
        setTopContributionShow(topContributionShown);
    }

    public void changeButtonStatus(View button, boolean needShowBtn) {
        if (topView == null || button == null) {
            return;
        }
        // A button change takes effect only while the pinned bar is VISIBLE; otherwise only the
        // caller's flag records the request.
        int visiable = topView.getVisibility();
        if (visiable != View.VISIBLE) {
            return;
        }
        button.setVisibility(needShowBtn ? View.VISIBLE : View.INVISIBLE);
    }


    public NavigationTab getCompositeStockTab() {
        return compositeStockTab;
    }

    public FenshiContributionProxy getContributionProxy() {
        return contributionProxy;
    }

    public TabBar getTopBar() {
        return topBar;
    }

    /**
     * An inner, non-static class, so it reaches this layout's title containers and context.
     * tableLayout stays null until bindTableLayout is called, and each call checks for null before
     * using it.
     */
    public class FenshiContributionProxy
            implements ContributionTableSortableHeader.ITableHeaderActionProxy,
            FenshiContributionLableBar.ILableBarActionProxy {
        public static final String TAG = "FenshiContributionProxy";
        public FenshiContributionTableLayout tableLayout;

        public final void notifyLabelChangedLocal(int newLable) {
            if (getScrollContributionTitle(FenshiFrameLayout.this) != null) {
                getScrollContributionTitle(FenshiFrameLayout.this).onLableChange(newLable);
            }
            if (getTopContributionTitle(FenshiFrameLayout.this) != null) {
                getTopContributionTitle(FenshiFrameLayout.this).onLableChange(newLable);
            }
        }

        @Override
        public void onLableSelect(int newLable) {
            notifyLabelChangedLocal(newLable);
            // Label 0 maps to column 1; any other label maps to column 2. The headers then show
            // that column sorted descending.
            int columnId = newLable == 0 ? 1 : 2;
            notifyHeadClick(columnId, true);
            //记忆上次点击标签
            HQSPConfig.saveInt(getContext(),
                    "sp_name_fenshi_tab", "sp_key_contribution_last_lable", newLable);
            if (tableLayout != null) {
                tableLayout.setContributionTableLable(newLable, columnId, true);
            }
            // When the pinned bar is showing, the page scrolls so the tab layout sits at the top
            // after the change.
            if (getScrollView(FenshiFrameLayout.this).hasShowTopView()) {
                getScrollView(FenshiFrameLayout.this)
                        .smoothScrollTo(0, getScrollView(FenshiFrameLayout.this)
                                .getRealTopOfTabLayout());
            }
        }

        @Override
        public void onSortRequested(int column, boolean desc) {
            // Headers on both title containers are updated before the table is sorted.
            notifyHeadClick(column, desc);
            if (tableLayout != null) {
                tableLayout.setContributionTableSort(column, desc);
            }
            if (getScrollView(FenshiFrameLayout.this).hasShowTopView()) {
                getScrollView(FenshiFrameLayout.this)
                        .smoothScrollTo(0, getScrollView(FenshiFrameLayout.this)
                                .getRealTopOfTabLayout());
            }
        }

        public final void notifyHeadClick(int column, boolean desc) {
            if (getScrollContributionTitle(FenshiFrameLayout.this) != null) {
                getScrollContributionTitle(FenshiFrameLayout.this).onHeadClick(column, desc);
            }
            if (getTopContributionTitle(FenshiFrameLayout.this) != null) {
                getTopContributionTitle(FenshiFrameLayout.this).onHeadClick(column, desc);
            }
        }

        public final void notifyCloseExplain() {
            if (getScrollContributionTitle(FenshiFrameLayout.this) != null) {
                getScrollContributionTitle(FenshiFrameLayout.this).closeExplainText();
            }
            if (getTopContributionTitle(FenshiFrameLayout.this) != null) {
                getTopContributionTitle(FenshiFrameLayout.this).closeExplainText();
            }
        }

        @Override
        public void onCloseExplain() {
            notifyCloseExplain();
            // Once saved as true, nothing here resets it, so every later bindTableLayout closes
            // the explanation again.
            HQSPConfig.saveBoolean(getContext(), "sp_name_fenshi_tab",
                    "sp_key_contribution_explain_close", true);
        }

        /**
         * Restores the saved state into a newly bound table. With no saved value the label is 0,
         * so column 1 is used, sorted descending. A saved label of 3 gives column 2. The labels,
         * the table and the headers are all updated, and the explanation is closed if it was
         * closed before.
         */
        public void bindTableLayout(FenshiContributionTableLayout layout) {
            this.tableLayout = layout;
            //读取上次点击的标签
            int lastLable = HQSPConfig.getInt(getContext(),
                    "sp_name_fenshi_tab", "sp_key_contribution_last_lable", 0);
            notifyLabelChangedLocal(lastLable);
            int column = lastLable == 0 ? 1 : 2;
            if (tableLayout != null) {
                tableLayout.setContributionTableLable(lastLable, column, true);
            }
            notifyHeadClick(column, true);
            //记住是否关闭解释标签
            if (HQSPConfig.getBoolean(getContext(), "sp_name_fenshi_tab",
                    "sp_key_contribution_explain_close", false)) {
                notifyCloseExplain();
            }
        }
    }

}
