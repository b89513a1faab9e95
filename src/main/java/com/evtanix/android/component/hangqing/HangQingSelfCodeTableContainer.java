/*
 * Hosts the self-stock list page. Its parts are a title bar with an edit label, a right view and
 * optional radio tabs that switch sub-pages, a sliding drawer carrying an index overlay, an
 * optional floating bid layout and an add-stock button. onPageFinishInflate binds the views and
 * registers a theme listener. The foreground and background hooks attach and detach the drawer
 * listeners and pass the state on to the overlay and float layout, and onComponentContainerRemove
 * drops the references and the theme listener. When the drawer opens, selfStockTab and the overlay
 * are wired together and the overlay is loaded with the tab's current stock; when it closes they
 * are unwired and page lifecycle events are dispatched again.
 */
package com.evtanix.android.component.hangqing;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.component.SelfStockTab;
import com.evtanix.android.component.TitleBarRadioGroup;
import com.evtanix.android.component.hangqing.selfcode.SelfCodeDpOverLayContainer;
import com.evtanix.android.component.hangqing.selfcode.SelfcodeDpOverLayTitleBar;
import com.evtanix.android.component.yidong.view.FloatGroupLayout;
import com.evtanix.android.selfstock.HxSelfStockPropertyUtils;
import com.evtanix.android.theme.OnThemeChangeListener;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.android.view.MultiDirectionSlidingDrawer;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.component.base.utils.TitleBarUtils;
import com.evtanix.lib.uiframework.uicontroller.HXPageQueue;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

/**
 * 行情-自选股票列表界面
 */
public class HangQingSelfCodeTableContainer extends RelativeLayout implements ComponentContainer, MultiDirectionSlidingDrawer.OnDrawerCloseListener, MultiDirectionSlidingDrawer.OnDrawerOpenListener, OnThemeChangeListener {
    /**
     * Null before onPageFinishInflate, when the layout has no sliding_container, and again after
     * removal; most users of it check for null.
     */
    public MultiDirectionSlidingDrawer slidingDrawer;
    public SelfStockTab selfStockTab;
    public HXUIController uiController;
    public Activity attachedActivity;
    public TextView addStockTextView;
    /**
     * Set only when the drawer exists, and looked up inside the drawer rather than the whole page.
     */
    public SelfCodeDpOverLayContainer dpOverLayContainer;
    public SelfcodeDpOverLayTitleBar dpOverLayTitleBar;

    /**
     * Non-null only when supportBidFloat is on and the stub was found.
     */
    public FloatGroupLayout floatGroupLayout;

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {
        // Stored before getAttachedActivity runs, because that method may fall back to this
        // controller's context.
        uiController = hxuiController;
        attachedActivity = getAttachedActivity();
        initAddStockButton();
        initViews();
        selfStockTab = (SelfStockTab) findViewById(R.id.selfStockTab);
        slidingDrawer = (MultiDirectionSlidingDrawer) findViewById(R.id.sliding_container);
        if (null != slidingDrawer) {
            dpOverLayContainer = (SelfCodeDpOverLayContainer) slidingDrawer.findViewById(R.id.content);
            dpOverLayTitleBar = (SelfcodeDpOverLayTitleBar) slidingDrawer.findViewById(R.id.title);
        }

        //开启时加载悬浮按钮布局
        if (HxSelfStockPropertyUtils.getProperty().supportBidFloat) {
            // A ViewStub can be inflated only once; the inflated view replaces the stub in the
            // layout.
            ViewStub viewStub = findViewById(R.id.bid_float_layout);
            if (null != viewStub) {
                View floatView = viewStub.inflate();
                floatView.setVisibility(VISIBLE);
                floatGroupLayout = (FloatGroupLayout) floatView;
            }
        }
        // Paired with removeThemeChangeListener in onComponentContainerRemove.
        ThemeManager.addThemeChangeListener(this);
    }

    public View getTitleBarLeftEditView() {
        View leftView = TitleBarUtils.Companion.createTitleText(getAttachedActivity(), getResources().getString(R.string.selfcode_title_left));
        // The left label opens the frame of gotoAddStockPage, which differs from the frame the
        // add-stock button opens in initAddStockButton.
        leftView.setOnClickListener(v -> gotoAddStockPage());
        return leftView;
    }

    public View getTitleBarRightView() {
        View rightView = LayoutInflater.from(getAttachedActivity()).inflate(R.layout.view_selfcode_title_right, null);
        return rightView;
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        TitleBarStruct titleStruct = new TitleBarStruct();
        titleStruct.setLeftView(getTitleBarLeftEditView());
        titleStruct.setRightView(getTitleBarRightView());
        Resources resources = Utils.getAppContext().getResources();
        // The center tabs appear only when selfcode_hq_titlebar is set, and the left tab starts
        // checked.
        if (resources.getBoolean(R.bool.selfcode_hq_titlebar)) {
            View tab = createTitleBarTabs(getContext(), R.id.left_radio);
            titleStruct.setCenterView(tab);
        }
        return titleStruct;
    }

    /**
     * The self-stock table is a tab root page, so the bottom bar stays visible.
     */
    @Override
    public boolean getBottomVisiable() {
        return true;
    }

    public void initViews() {

    }


    @Override
    public void onComponentContainerForeground() {
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.hxui_color_28));
        if (slidingDrawer != null) {
            slidingDrawer.setOnDrawerCloseListener(this);
            slidingDrawer.setOnDrawerOpenListener(this);
            // Closes a drawer left open, 200 ms after the page comes to the foreground; the field
            // is checked again because removal can clear it in the meantime.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (slidingDrawer != null && slidingDrawer.isOpened()) {
                        slidingDrawer.animateClose();
                    }
                }
            }, 200);
        }

        // Taking focus lets this view receive key events, which onKeyDown needs in order to close
        // the drawer on back.
        setFocusableInTouchMode(true);
        setFocusable(true);
        requestFocus();
        if (addStockTextView != null) {
            // Theme colors are reapplied on each foreground because the theme may have changed
            // while the page was in the background.
            addStockTextView.setTextColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_text4));
            addStockTextView.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.stockgroup_add_stock_bg));
        }

        if (null != floatGroupLayout) {
            floatGroupLayout.onForeground();
        }

    }

    @Override
    public void onComponentContainerBackground() {
        if (slidingDrawer != null) {
            // Clearing the listeners keeps drawer callbacks from reaching the page while it is in
            // the background; foreground sets them again.
            slidingDrawer.setOnDrawerCloseListener(null);
            slidingDrawer.setOnDrawerOpenListener(null);
        }

        if (null != selfStockTab) {
            selfStockTab.setSelfcodeDpOverLayTitleBar(null);
        }

        if (null != dpOverLayContainer) {
            // Passes true here, while onDrawerClosed passes false.
            dpOverLayContainer.onBackground(true);
        }

        if (null != floatGroupLayout) {
            floatGroupLayout.onBackground();
        }
    }

    @Override
    public void onComponentContainerRemove() {
        if (null != dpOverLayContainer) {
            dpOverLayContainer.onRemove();
        }

        // Cleared so the null checks in the drawer and key handlers skip work after removal;
        // addStockTextView and floatGroupLayout are not cleared.
        selfStockTab = null;
        slidingDrawer = null;
        dpOverLayContainer = null;
        dpOverLayTitleBar = null;
        ThemeManager.removeThemeChangeListener(this);
    }

    /**
     * Requires slidingDrawer to be non-null, unlike closeDrawerIfOpen, which checks it.
     */
    public boolean isMultiDirectionSlidingDrawerOpen() {
        return slidingDrawer.isOpened();
    }

    /**
     * Returns true only when an open drawer was told to close, which lets onKeyDown consume the
     * back key.
     */
    public boolean closeDrawerIfOpen() {
        if (slidingDrawer != null && slidingDrawer.isOpened()) {
            slidingDrawer.animateClose();
            return true;
        }
        return false;
    }

    public View createTitleBarTabs(final Context context, int checkedId) {
        TitleBarRadioGroup titleBarRadioGroup = (TitleBarRadioGroup) LayoutInflater.from(context).inflate(R.layout.hx_hangqing_button_bar_in_title, null, false);
        titleBarRadioGroup.getRadioGroup().check(checkedId);
        titleBarRadioGroup.getRadioGroup().setOnCheckedChangeListener((group, checkedId1) -> {
            // A radio change acts only when the current controller is an HXPageQueue: right
            // selects sub-page 1 and left selects sub-page 0.
            HXUIController selfstockUiContrller = HqCoreUtils.getCurUiManager2().getCurrentController();
            if (selfstockUiContrller instanceof HXPageQueue) {
                HXPageQueue hxPageQueue = (HXPageQueue) selfstockUiContrller;
                if (checkedId1 == R.id.right_radio) {
                    hxPageQueue.selectedSubPage(1);
                } else if (checkedId1 == R.id.left_radio) {
                    hxPageQueue.selectedSubPage(0);
                }
            }
        });
        return titleBarRadioGroup;
    }

    @Override
    public void onDrawerClosed() {
        if (null != dpOverLayContainer) {
            // Undoes each hook that onDrawerOpened set, then sends the overlay to the background
            // with false.
            dpOverLayContainer.setOnIndexBarStockChangeListener(null);
            selfStockTab.setSelfcodeDpOverLayTitleBar(null);
            dpOverLayContainer.onBackground(false);
            dpOverLayContainer.onDrawerClosed();
        }

        // Runs even when there is no overlay container.
        dispatchPageLifecycle();
    }

    @Override
    public void onDrawerOpened() {
        if (null != dpOverLayContainer) {
            dpOverLayContainer.setOnIndexBarStockChangeListener(selfStockTab);
            selfStockTab.setSelfcodeDpOverLayTitleBar(dpOverLayTitleBar);
            selfStockTab.setSelfCodeDpOverLayContainer(dpOverLayContainer);

            // The overlay receives the tab's current stock code before onForeground, so it loads
            // that stock.
            final String currentStockCode = selfStockTab.getCurrentStockCode();
            EQParam eqParam = new EQParam(1, new EQBasicStockInfo(null, currentStockCode));
            dpOverLayContainer.parseRuntimeParam(eqParam);
            dpOverLayContainer.onForeground();

            dpOverLayContainer.onDrawerOpened();
            // Both bars are refreshed from data already held by selfStockTab.
            dpOverLayTitleBar.updateUI(selfStockTab.getDataHolder());
            dpOverLayContainer.getIndexBar().updateUI(selfStockTab.getDPDataModel());
        }
    }

    public final void dispatchPageLifecycle() {
        // Sends lifecycle event 3 and then 2 to the current page, only when isPageTypeOne is false
        // and a page exists.
        if (!HqCoreUtils.isPageTypeOne()) {
            HXUIController hxuiController = HqCoreUtils.getCurPage();
            if (null != hxuiController) {
                hxuiController.dispatchLifecycleEvent(3);
                hxuiController.dispatchLifecycleEvent(2);
            }
        }
    }

    @Override
    public void notifyThemeChanged() {
        // Uses global_bg, while onComponentContainerForeground sets hxui_color_28.
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.global_bg));
    }

    public void initAddStockButton() {
        // The button is optional in the layout; when it is absent, every later use is skipped.
        addStockTextView = (TextView) findViewById(R.id.normal_add_stock_tv);
        if (addStockTextView != null) {
            addStockTextView.setTextColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_text4));
            addStockTextView.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.stockgroup_add_stock_bg));
            // Opens frame 2289, while gotoAddStockPage opens 2228.
            addStockTextView.setOnClickListener(v -> HqCoreUtils.gotoAction(new EQGotoFrameAction(1, 2289)));
        }
    }

    public void setNormalAddStockLayoutVisible(boolean isVisible) {
        if (addStockTextView != null) {
            addStockTextView.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    public void gotoAddStockPage() {
        HqCoreUtils.gotoAction(new EQGotoFrameAction(1, 2228));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Back is consumed when a drawer was open; otherwise the default handling runs.
            return closeDrawerIfOpen() || super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Resolves an activity in this order: the cached field, the view's context, the controller's
     * context, then the top activity. The third step reads uiController, so uiController must be
     * set whenever the view context is not an Activity.
     */
    public Activity getAttachedActivity() {
        if (attachedActivity != null) {
            return attachedActivity;
        }
        Context context = getContext();
        if (context instanceof Activity) {
            return (Activity) context;
        }
        context = uiController.getContext();
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return ActivityUtils.getTopActivity();
    }

    public HangQingSelfCodeTableContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HangQingSelfCodeTableContainer(Context context) {
        super(context);
    }
}
