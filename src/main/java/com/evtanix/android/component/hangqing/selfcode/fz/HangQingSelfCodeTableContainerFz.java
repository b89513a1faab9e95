package com.evtanix.android.component.hangqing.selfcode.fz;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtanix.android.component.SelfCodeHeader;
import com.evtanix.android.component.SlidingMenuOnClickListener;
import com.evtanix.android.component.draggablelist.ColumnDraggableTable;
import com.evtanix.android.component.hangqing.HangQingSelfCodeTableContainer;
import com.evtanix.android.component.hangqing.selfcode.AddStockView;
import com.evtanix.android.component.stockgroup.BanKuaiModel;
import com.evtanix.android.component.stockgroup.BanKuaiView;
import com.evtanix.android.component.stockgroup.DynamicStockGroupQuery;
import com.evtanix.android.component.stockgroup.SlidingMenuContent;
import com.evtanix.android.component.stockgroup.SlidingMenuTitleView;
import com.evtanix.android.component.stockgroup.StockGroupCallBack;
import com.evtanix.android.component.stockgroup.StockGroupManager;
import com.evtanix.android.component.stockgroup.chicangstock.SelfCodeHeaderAccount;
import com.evtanix.android.component.stockgroup.dynamicgroup.DynamicGroupManager;
import com.evtanix.android.component.stockgroup.dynamicgroup.common.ZippedOnClickListener;
import com.evtanix.android.component.stockgroup.dynamicgroup.model.jsonpojo.FetchUserDynamicGroupInfo;
import com.evtanix.android.component.stockgroup.dynamicgroup.model.jsonpojo.GroupStockInfo;
import com.evtanix.android.component.stockgroup.dynamicgroup.util.DynamicGroupUtils;
import com.evtanix.android.selfstock.SelfStockHelper;
import com.evtanix.android.selfstock.SelfStockRuntimeManager;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.android.view.HXToast;
import com.evtanix.android.weituo.data.WeituoDateTimeManager;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.hquiwidget.bubblelayout.BubbleLayout;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.security.Base64;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.lib.utils.BarUtils;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.PhoneUtils;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HexinThreadPool;
import com.evtanix.util.HqCoreUtils;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class HangQingSelfCodeTableContainerFz extends HangQingSelfCodeTableContainer implements SlidingMenu.OnCloseListener, SlidingMenu.OnOpenListener, SlidingMenu.onPageScrollListener, SlidingMenu.OnClosedListener, SlidingMenu.OnOpenedListener, StockGroupCallBack {

    public static final double LEFT_TOUCH_RATIO = 0.2;
    /**
     * Multiplies the stockgroup_slidingmenu_right dimension to get the menu's touch margin in
     * createSlidingMenu; for example a 100 px dimension gives an 80 px margin.
     */
    public static final double RIGHT_TOUCH_RATIO = 0.8;
    /**
     * Passed to SlidingMenu.setOffsetFadeDegree when the menu is built.
     */
    public static final float OFFSET_FADE_DEGREE = 0.45f;
    /**
     * Slide offset at which the title view's draw percent reaches zero in onScroll; half of it
     * (0.375) is the point where isScrollBeyondThreshold starts returning true.
     */
    public static final float SCROLL_FADE_RANGE = 0.75f;
    /**
     * View id of the fake status bar view that setStatusBarView adds and restoreStatusBarColor
     * removes from the page view group.
     */
    public static final int HX_PAGE_VIEW_FAKE_STATUS_BAR = R.id.hx_page_view_fake_status_bar_view;

    public static final String LOG_TAG = "HangQingSelfCodeTableContainerFz";
    /**
     * Created only by getTitleBarMiddleView; while it is null, setTitleText does nothing, which is
     * the case whenever the title bar shows tabs instead of a plain title.
     */
    public TextView titleTextView;

    /**
     * Text in the left title view that jumps back to the self-code group; its visibility is driven
     * by updateLeftBackButtonVisibility.
     */
    public TextView backButtonText;
    /**
     * Bound in onPageFinishInflate; most methods here read the current group from it and push
     * refreshes into it.
     */
    public HangQingSelfcodeTableLandscapeFz landscapeTable;
    /**
     * Null on pages of type one, and again after background or removal tears it down; callers test
     * it before use.
     */
    public SlidingMenu mSlidingMenu;
    /**
     * Read lazily in createSlidingMenu; 0 means the screen width has not been read yet.
     */
    public int screenWidth = 0;

    // 侧滑菜单的打开方式
    public static final int MENU_MODE_CLICK = 0;
    public static final int MENU_MODE_NORMAL = 1;
    public static final int MENU_MODE_SELF_STOCK = 2;
    /**
     * Records how the menu was last opened: set to MENU_MODE_CLICK when the title icon is tapped
     * and to MENU_MODE_SELF_STOCK when the runtime flag opens it on foreground.
     */
    public int menuMode = MENU_MODE_NORMAL;

    public SlidingMenuTitleView slidingMenuTitleView;

    /**
     * Menu panel inflated in createSlidingMenu; it supplies the group list, the create-group row
     * and the dynamic-group tip used by the guide bubbles.
     */
    public SlidingMenuContent slidingMenuContent;

    public static final long SHOW_DELAY_MS = 500;
    /**
     * One-time guide bubbles, each paired with a runnable that auto-dismisses it 3000 ms after it
     * is shown.
     */
    public PopupWindow createGroupPopup;
    public PopupWindow dynamicGroupPopup;
    public Runnable createGroupGuideHider;
    public Runnable dynamicGroupGuideHider;

    /**
     * Account header inflated from the stub_account ViewStub; scheduleHeaderAccountRefresh reuses
     * it or inflates it on demand.
     */
    public SelfCodeHeaderAccount headerAccount;
    public FrameLayout addStockLayout;
    public ImageView addStockIcon;
    public TextView addStockText;
    public AddStockView addStockView;

    /**
     * The dynamic group shown in the table; set only for models that have a query and cleared to
     * null for any other group.
     */
    public BanKuaiModel dynamicGroupModel;

    /**
     * Clone of dynamicGroupModel that supplies the sn and query for fetches; it is re-cloned after
     * every successful fetch so it matches the latest stocks and update date.
     */
    public BanKuaiModel cachedDynamicGroupModel;
    /**
     * Subscription of the latest dynamic-group fetch; disposed when the container goes to
     * background or is removed.
     */
    public Disposable queryDisposable;
    /**
     * Header row with the update tip, time and refresh button; made visible only for groups with a
     * query.
     */
    public ConstraintLayout dynamicUpdateHeader;
    public TextView updateTipText;
    public TextView updateTimeText;
    public TextView updateButton;
    public View updateDivider;
    /**
     * Attached to the add-stock icon only for groups without a query (see applyGroupStateToViews);
     * it forwards the tap to the table's add action.
     */
    public View.OnClickListener addStockClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (landscapeTable != null) {
                landscapeTable.performAddClick();
            }
        }
    };
    /**
     * Every use of these two views is guarded by a null check, so all show/hide calls are no-ops
     * while they are unset.
     */
    public TextView noDataText;
    public ProgressBar loadingBar;

    /**
     * -1 means no colour resource is chosen; setStatusBarView fills in the title bar background
     * colour, and restoreStatusBarColor applies it and resets it to -1.
     */
    public int statusBarColorRes = -1;

    public static final long REFRESH_INTERVAL_MS = 180000;

    public HangQingSelfCodeTableContainerFz(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HangQingSelfCodeTableContainerFz(Context context) {
        super(context);
    }

    @Override
    public void onPageFinishInflate(HXUIController paramHXUIController) {
        // Bound before the superclass call so that overridden methods which dereference the table,
        // such as initViews, find it set if the superclass calls them during inflation.
        landscapeTable = (HangQingSelfcodeTableLandscapeFz) findViewById(R.id.selfCodeLandscape);
        super.onPageFinishInflate(paramHXUIController);
        ViewStub viewStub = (ViewStub) findViewById(R.id.stub_account);
        if (viewStub != null) {
            // A ViewStub can be inflated only once and findViewById then no longer finds it, so
            // later code reuses headerAccount instead of inflating again.
            headerAccount = (SelfCodeHeaderAccount) viewStub.inflate();
        }
        bindAddStockView();
        initHeaderViews();
    }

    /**
     * Returns early when the layout has no add-stock container, which leaves all add-stock fields
     * null; the methods that use them check for that.
     */
    private void bindAddStockView() {
        addStockView = (AddStockView) findViewById(R.id.ll_add_contanier);
        if (addStockView == null) {
            return;
        }
        addStockView.setFuncListener(landscapeTable);
        addStockLayout = addStockView.getLLAddStock();
        addStockIcon = addStockView.getIVAddStock();
        addStockText = addStockView.getTVAddStock();
    }

    /**
     * Resets the table's stop position to -1 and then runs the table's stockGroupRequest on a pool
     * thread, off the main thread.
     */
    private void requestStockGroup() {
        landscapeTable.mWhenStopPosition = -1;
        HexinThreadPool.getThreadPool().execute(new Runnable() {
            public void run() {
                if (landscapeTable != null) {
                    landscapeTable.stockGroupRequest();
                }
            }
        });
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        TitleBarStruct titleBarStruct = new TitleBarStruct();
        titleBarStruct.setLeftView(getTitleBarLeftSlidingMenuView());
        titleBarStruct.setRightView(getTitleBarRightView());
        boolean isMultiQuote = Utils.getApp().getResources().getBoolean(R.bool.selfcode_hq_titlebar);
        if (isMultiQuote && landscapeTable.isZiXuanModel()) {
            titleBarStruct.setCenterView(createTitleBarTabs(getContext(), R.id.left_radio));
        } else {
            titleBarStruct.setCenterView(getTitleBarMiddleView());
        }
        return titleBarStruct;
    }

    @Override
    public View getTitleBarRightView() {
        View mRightView = LayoutInflater.from(getContext()).inflate(R.layout.view_selfcode_title_right, null);
        ImageView multiFenshiimageView = mRightView.findViewById(R.id.mutil_fenshi);
        multiFenshiimageView.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hx_hangqing_multi_fenshi_icon));

        boolean is_multi_fenshi_button_display = getContext().getResources().getBoolean(R.bool.is_multi_fenshi_button_display);
        if (is_multi_fenshi_button_display) {
            multiFenshiimageView.setVisibility(View.VISIBLE);
            multiFenshiimageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EQAction eqGotoFrameAction = new EQGotoFrameAction(1, 2940);
                    // The goto parameter carries the table's sort info, or an empty string when
                    // there is no table.
                    EQParam eqParam = new EQParam(0, landscapeTable == null ? "" : landscapeTable.getSortInfo());
                    eqGotoFrameAction.setParam(eqParam);
                    HqCoreUtils.gotoAction(eqGotoFrameAction);
                }
            });
        }

        // The layout may lack the service icon, so it is looked up and shown only when present and
        // enabled by the is_titlebar_znkf_display resource.
        ImageView robotService = mRightView.findViewById(R.id.iv_robot_service);
        if (robotService != null) {
            final boolean is_robot_service_display = getContext().getResources().getBoolean(R.bool.is_titlebar_znkf_display);
            if (is_robot_service_display) {
                robotService.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.titlebar_znkf));
                robotService.setVisibility(View.VISIBLE);
                robotService.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EQAction eqGotoFrameAction = new EQGotoFrameAction(0, 2200);
                        EQGotoParam eqGotoParam = new EQGotoParam(19, "");
                        eqGotoFrameAction.setParam(eqGotoParam);
                        HqCoreUtils.gotoAction(eqGotoFrameAction);
                    }
                });
            }

        }

        return mRightView;
    }

    private TextView getTitleBarMiddleView() {
        titleTextView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.selfcode_title_middle_view, null);
        return titleTextView;
    }

    /**
     * The menu icon opens the sliding menu in click mode; the back text selects the self-code
     * group by sending its BanKuaiView through the same handler the menu uses for its own entries.
     */
    private View getTitleBarLeftSlidingMenuView() {
        final LinearLayout slidingMenuView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.slidingmenu_selfcode_title_left, null);
        slidingMenuTitleView = slidingMenuView.findViewById(R.id.slidingmenu_menu);

        slidingMenuTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSlidingMenu != null) {
                    menuMode = MENU_MODE_CLICK;
                    mSlidingMenu.showMenu();
                }
            }
        });

        backButtonText = (TextView) slidingMenuView.findViewById(R.id.back_selfCode);
        backButtonText.setTextColor(ThemeManager.getColor(getContext(), R.color.self_titlebar_title_color));
        backButtonText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                BanKuaiView banKuaiView = slidingMenuContent.getSelfCodeBankView();
                if (banKuaiView != null) {
                    slidingMenuContent.onBKViewClick(banKuaiView);
                }
            }
        });

        return slidingMenuView;
    }

    /**
     * Acts only in the multi-quote title bar layout: the back text is hidden in ZiXuan mode and
     * shown for any other group.
     */
    private void updateLeftBackButtonVisibility() {
        boolean isMultiQuote = Utils.getApp().getResources().getBoolean(R.bool.selfcode_hq_titlebar);
        if (!isMultiQuote) {
            return;
        }
        if (backButtonText != null) {
            if (landscapeTable.isZiXuanModel()) {
                backButtonText.setVisibility(View.GONE);
            } else {
                backButtonText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        if (landscapeTable.header != null) {
            landscapeTable.header.setSlidingMenuOnClickListener(new SlidingMenuOnClickListener() {
                @Override
                public void onSlidingMenuClick() {
                    openSlidingMenu();
                }

            });
        }

    }

    @Override
    public boolean closeDrawerIfOpen() {
        if (slidingMenuContent != null) {
            if (slidingMenuContent.handleOnKeyBack()) {
                return true;
            }
        }
        return super.closeDrawerIfOpen();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && closeDrawerIfOpen()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void initHeaderViews() {
        initDynamicGroupHeader();
    }


    /**
     * Called on every foreground. When the current dynamic group is no longer in the manager's
     * group list, a logged-in user is switched to a group with the same query if that query is
     * still a top query, otherwise to the group with sn 34; a guest falls back to sn 34 only when
     * no preset has that query.
     */
    public final void refreshDynamicGroupState() {
        if (slidingMenuContent != null && slidingMenuContent.wasShown()) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Run 350 ms later, so the menu content restores its background after the
                    // foreground work has been queued.
                    slidingMenuContent.restoreFromIntroBackground();
                }
            }, 350);
        }

        if (!SelfStockHelper.isGuestUser()) {
            if (dynamicGroupModel != null && !DynamicGroupManager.getInstance().getGroups().contains(dynamicGroupModel)) {
                BanKuaiModel model = DynamicGroupManager.getInstance().findGroupByQuery(dynamicGroupModel.getQuery());
                if (model == null || !DynamicGroupManager.getInstance().containsTopQuery(model.getQuery())) {
                    model = StockGroupManager.getInstance().getBanKuaiModelBySn(34);
                }
                if (model != null) {
                    updateStockGroup(model);
                }
            }
        } else {
            if (dynamicGroupModel != null && DynamicGroupManager.getInstance().findPresetByQuery(dynamicGroupModel.getQuery()) == null) {
                updateStockGroup(StockGroupManager.getInstance().getBanKuaiModelBySn(34));
            }
        }
    }

    /**
     * Binds the dynamic-group header views and colours them. On every tap onPreClick shows the
     * loading bar and hides it 1000 ms later; a fetch starts only when ZippedOnClickListener
     * passes the tap on to onThrottledClick.
     */
    public final void initDynamicGroupHeader() {
        dynamicUpdateHeader = (ConstraintLayout) findViewById(R.id.dragable_listview_header_dg_update);
        updateTipText = (TextView) findViewById(R.id.dg_header_update_tip);
        updateTimeText = (TextView) findViewById(R.id.dg_header_update_time);
        updateButton = (TextView) findViewById(R.id.dg_header_update);
        updateDivider = findViewById(R.id.dg_header_divider);
        applyHeaderTextColors();

        updateButton.setOnClickListener(new ZippedOnClickListener(10000) {
            @Override
            public void onPreClick(View v) {
                if (loadingBar != null) {
                    loadingBar.setVisibility(VISIBLE);

                    GlobalHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (loadingBar != null) {
                                loadingBar.setVisibility(GONE);
                            }
                        }
                    }, 1000);
                }

            }

            @Override
            public void onThrottledClick(View v) {
                fetchDynamicGroupStocksFromWencai();
            }
        });
    }

    /**
     * Picks three visibilities at once. With data, the list is visible and the add layout and icon
     * are gone; without data, the list is gone and the add layout is shown, and for an sn-33 group
     * the icon is shown too with sync text that depends on the trading-account login. Example: no
     * data, sn-33 group, logged in gives list GONE, layout VISIBLE, icon VISIBLE and text
     * ccg_sync_now.
     */
    public synchronized void changeAddStockLayout(BanKuaiModel banKuaiModel, boolean hasData) {
        if (banKuaiModel == null) {
            return;
        }
        int addTextRes = R.string.stockgroup_btn_add;
        int listVisibility = VISIBLE;
        int iconVisibility;
        int addLayoutVisibility;
        if (hasData) {
            iconVisibility = GONE;
            addLayoutVisibility = GONE;
        } else {
            if (banKuaiModel.isSnThirtyThree()) {
                addTextRes = HqCoreUtils.hasWtAccountLogin() ? R.string.ccg_sync_now : R.string.ccg_sync_no_account;
                iconVisibility = VISIBLE;
            } else {
                iconVisibility = GONE;
            }
            addLayoutVisibility = VISIBLE;
            listVisibility = GONE;
        }
        ColumnDraggableTable table = landscapeTable;
        if (table != null) {
            View listView = table.getListView();
            // Each view is changed only when its visibility differs, so repeated calls with the
            // same state leave the views alone.
            if (listView != null && listView.getVisibility() != listVisibility) {
                listView.setVisibility(listVisibility);
            }
        }
        if (addStockView != null && addStockLayout != null) {
            if (addStockLayout.getVisibility() != addLayoutVisibility) {
                addStockLayout.setVisibility(addLayoutVisibility);
                // The load indicator follows the add layout only when that layout's visibility
                // actually changed.
                addStockView.setLoadVisible(addLayoutVisibility);
            }
            if (addStockIcon != null && addStockIcon.getVisibility() != iconVisibility) {
                addStockIcon.setVisibility(iconVisibility);
            }
            if (addStockText != null) {
                if (addStockText.getVisibility() != addLayoutVisibility) {
                    addStockText.setVisibility(addLayoutVisibility);
                }
                if (addLayoutVisibility == VISIBLE) {
                    addStockText.setText(addTextRes);
                    addStockText.setTextColor(ThemeManager.getColor(getContext(), R.color.hxui_text_color_description));
                }
            }
            // isChicangGroup checks the table's current model, not the banKuaiModel argument, so
            // the load indicator is hidden whenever the table shows the sn-33 group.
            if (isChicangGroup() && addStockView != null) {
                addStockView.setLoadVisible(GONE);
            }
        }
    }

    /**
     * Shows the create-group guide once: only when the create-group row is visible and the stored
     * flag is still true (default true). Any dismissal saves the flag as false and then tries the
     * dynamic-group guide.
     */
    public void handleCreateGroupGuide() {

        if (slidingMenuContent == null) {
            return;
        }

        View createGroupView = slidingMenuContent.mLLCreateGroup;
        if (createGroupView == null || createGroupView.getVisibility() != VISIBLE) {
            return;
        }

        if (!HQSPConfig.getBoolean("_sp_selfstock_create_group_tip", "sp_key_show_selfcode_create_group_guide", true)) {
            return;
        }

        BubbleLayout bubbleLayout = (BubbleLayout) LayoutInflater.from(getContext()).inflate(R.layout.stockgroup_guide_popview, null);
        TextView guideText = bubbleLayout.findViewById(R.id.ene_guide_text);
        guideText.setText(R.string.stockgroup_guide_create_group);
        createGroupPopup = new PopupWindow(getContext());
        createGroupPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        createGroupPopup.setWidth(getResources().getDimensionPixelOffset(R.dimen.hxui_dp_172));
        createGroupPopup.setBackgroundDrawable(new BitmapDrawable());
        createGroupPopup.setContentView(bubbleLayout);

        slidingMenuContent.mLLCreateGroup.removeCallbacks(createGroupGuideHider);
        // The bubble is anchored below the row and shifted right by a third of its width, 10 px
        // down; for a 300 px row it starts 100 px in.
        createGroupPopup.showAsDropDown(createGroupView, createGroupView.getWidth() / 3, 10);
        createGroupGuideHider = new Runnable() {
            @Override
            public void run() {
                hideCreateGroupGuide();
            }
        };
        // Auto-dismisses 3000 ms after showing; dismissal runs the listener below just as a tap
        // would.
        slidingMenuContent.postDelayed(createGroupGuideHider, 3000);
        createGroupPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                slidingMenuContent.mLLCreateGroup.removeCallbacks(createGroupGuideHider);
                // Saved on every dismissal (tap, timeout or a scroll via hideCreateGroupGuide), so
                // the guide never shows again.
                HQSPConfig.saveBoolean("_sp_selfstock_create_group_tip", "sp_key_show_selfcode_create_group_guide", false);
                // The dynamic-group guide needs the create-group flag to be false, which was just
                // saved, so it can appear only after this guide has been dismissed.
                handleDynamicGroupGuide();
            }
        });

        bubbleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideCreateGroupGuide();
            }
        });
    }

    /**
     * Dismissing fires the popup's dismiss listener, which records the guide as seen.
     */
    public final void hideCreateGroupGuide() {
        if (createGroupPopup != null && createGroupPopup.isShowing()) {
            createGroupPopup.dismiss();
        }
    }

    public final void enableMenuScrolling() {
        if (slidingMenuContent != null && slidingMenuContent.getScrollView() != null) {
            slidingMenuContent.getScrollView().enableScrolling();
        }
    }

    /**
     * Shows the dynamic-group guide only when dynamic groups are supported, the menu is showing,
     * the top tip view is visible, the create-group guide has already been seen, and this guide
     * has not been seen yet.
     */
    public void handleDynamicGroupGuide() {

        if (!StockGroupManager.getInstance().isDynamicGroupSupported()) {
            return;
        }

        if (mSlidingMenu == null || !mSlidingMenu.isMenuShowing() || slidingMenuContent == null) {
            return;
        }

        // 顶部动态组tip view
        View tipView = slidingMenuContent.mTvDynamicGroupsTopTip;
        if (tipView == null || tipView.getVisibility() != VISIBLE) {
            return;
        }
        if (HQSPConfig.getBoolean("_sp_selfstock_create_group_tip", "sp_key_show_selfcode_create_group_guide", true)) {
            return;
        }

        if (!HQSPConfig.getBoolean("_sp_selfstock_create_group_tip", "sp_key_show_selfcode_dynamic_group_guide", true)) {
            return;
        }

        BubbleLayout bubbleLayout = (BubbleLayout) LayoutInflater.from(getContext()).inflate(R.layout.stockgroup_guide_popview_arrow_down, null);
        TextView guideText = bubbleLayout.findViewById(R.id.ene_guide_text);
        guideText.setText(R.string.stockgroup_guide_dynamic_group);
        dynamicGroupPopup = new PopupWindow(getContext());
        dynamicGroupPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        dynamicGroupPopup.setWidth(getResources().getDimensionPixelOffset(R.dimen.hxui_dp_172));
        dynamicGroupPopup.setBackgroundDrawable(new BitmapDrawable());
        dynamicGroupPopup.setContentView(bubbleLayout);
        // Outside touches dismiss this bubble, which also saves its flag as false.
        dynamicGroupPopup.setOutsideTouchable(true);

        slidingMenuContent.removeCallbacks(dynamicGroupGuideHider);
        // A y offset of minus twice the tip's height moves the bubble from below the tip to above
        // it; for a 40 px tip the popup's top sits 40 px above the tip's top.
        dynamicGroupPopup.showAsDropDown(tipView, 0, -tipView.getHeight() * 2);
        dynamicGroupGuideHider = new Runnable() {
            @Override
            public void run() {
                hideDynamicGroupGuide();
            }
        };
        slidingMenuContent.postDelayed(dynamicGroupGuideHider, 3000);
        dynamicGroupPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                slidingMenuContent.removeCallbacks(dynamicGroupGuideHider);
                HQSPConfig.saveBoolean("_sp_selfstock_create_group_tip", "sp_key_show_selfcode_dynamic_group_guide", false);
            }
        });

        bubbleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDynamicGroupGuide();
            }
        });
    }

    public final void hideDynamicGroupGuide() {
        if (dynamicGroupPopup != null && dynamicGroupPopup.isShowing()) {
            dynamicGroupPopup.dismiss();
        }
    }

    /**
     * True only when the table's current model is the sn-33 group; false when there is no table or
     * no model.
     */
    private boolean isChicangGroup() {
        if (landscapeTable == null) {
            return false;
        }
        BanKuaiModel banKuaiModel = landscapeTable.getBanKuaiModel();
        return banKuaiModel != null && banKuaiModel.isSnThirtyThree();
    }

    /**
     * True when the table has no model or its model is the self-stock sn; false when there is no
     * table.
     */
    private boolean isGroupEmpty() {
        if (landscapeTable == null) {
            return false;
        }
        BanKuaiModel banKuaiModel = landscapeTable.getBanKuaiModel();
        return banKuaiModel == null || banKuaiModel.isSelfStockSn();
    }

    /**
     * 设置增加自选股view显示
     *
     * @param isVisible
     */
    public void setAddStockLayoutVisible(boolean isVisible) {
        if (addStockLayout == null) {
            return;
        }
        addStockLayout.setVisibility(isVisible ? VISIBLE : GONE);
        addStockIcon.setVisibility(isVisible ? VISIBLE : GONE);
        addStockIcon.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.stockgroup_add_stock_bg));
        if (isGroupEmpty()) {
            addStockText.setText(R.string.selfstock_no_stock_click_to_add);
        }
        addStockText.setVisibility(isVisible ? VISIBLE : GONE);
        addStockText.setTextColor(ThemeManager.getColor(getContext(), R.color.hxui_text_color_description));
        if (addStockView != null) {
            addStockView.setLoadVisible(!isChicangGroup() && isVisible ? VISIBLE : GONE);
        }
    }

    /**
     * Shows or hides the no-data text and recolours it for the current theme; does nothing while
     * the view is unset.
     */
    public void setNoDataLayoutDynamicVisible(boolean isVisible) {
        if (noDataText == null) {
            return;
        }
        noDataText.setVisibility(isVisible ? VISIBLE : GONE);
        noDataText.setTextColor(ThemeManager.getColor(getContext(), R.color.hx_base_text_dark_color));
    }

    /**
     * Starts with the default self-code title, switches to the short name for any group other than
     * the self-stock sn, and lets a query group override both with its full name, ellipsized at
     * the end. A query group named by the user therefore always shows its own name.
     */
    public void setTitleText(BanKuaiModel banKuaiModel) {
        if (titleTextView != null) {
            String title = getResources().getString(R.string.selfcodebar_title);
            titleTextView.setTextColor(ThemeManager.getColor(getContext(), R.color.titlebar_text_color));
            if (banKuaiModel != null && !banKuaiModel.isSelfStockSn()) {
                title = banKuaiModel.getShortName();
            }
            // 自定义动态组，显示动态组名字
            if (banKuaiModel != null && banKuaiModel.hasQuery()) {
                title = banKuaiModel.getName();
            }
            titleTextView.setText(title);
            titleTextView.setContentDescription(title);
            if (banKuaiModel != null && banKuaiModel.hasQuery()) {
                titleTextView.setEllipsize(TextUtils.TruncateAt.END);
            }
        }
    }

    /**
     * Re-applies the title from the table's current model; skipped when there is no table.
     */
    public final void updateTitleText() {
        if (landscapeTable != null) {
            BanKuaiModel model = landscapeTable.getBanKuaiModel();
            setTitleText(model);
        }
    }

    /**
     * Checks, in order, network availability, a cached dynamic group, and a non-empty query; each
     * failure is logged and makes the fetch a no-op.
     */
    public final boolean isDynamicGroupQueryValid() {

        if (!PhoneUtils.isNetworkAvailable()) {
            Logger.tag(LOG_TAG).warn("No network");
            return false;
        }

        if (cachedDynamicGroupModel == null) {
            Logger.tag(LOG_TAG).error("current dynamic group is null");
            return false;
        }
        if (TextUtils.isEmpty(cachedDynamicGroupModel.getQuery())) {
            Logger.tag(LOG_TAG).error("query is null or empty");
            return false;
        }

        return true;
    }

    /**
     * Fetches without delay, as the header's refresh button does.
     */
    public void fetchDynamicGroupStocksFromWencai() {
        fetchDynamicGroupStocksFromWencai(0);
    }
    /**
     * After validation, the query is test-encoded as UTF-8 (the result is only logged; failure
     * shows a toast and aborts). The request is delayed by delay ms, runs on the io scheduler and
     * delivers on the main thread: results go to onDynamicStocksFetched, an error hides the
     * loading bar and shows a toast, and completion posts the loading bar's hide.
     */
    public void fetchDynamicGroupStocksFromWencai(long delay) {
        if (!isDynamicGroupQueryValid()) {
            return;
        }
        final String query = cachedDynamicGroupModel.getQuery();

        try {
            String encoded = URLEncoder.encode(query, "UTF-8");
            Logger.tag(LOG_TAG).info("succeeded to encode query: \"" + query + "\" to \"" + encoded + "\"");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            HXToast.makeText(getContext(), getResources().getString(R.string.dg_stocks_query_not_accepted_please_add_it_again), HXToast.DURATION_MEDIUM).show();
            Logger.tag(LOG_TAG).error("failed to encode query: \"" + query + "\"");
            return;
        }

        Observable<ArrayList<EQBasicStockInfo>> fetchDynamicStocksObservable =
                getQSFetchDynamicStocksObservable();

        queryDisposable = fetchDynamicStocksObservable
                .delay(delay, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stockInfoList -> onDynamicStocksFetched(stockInfoList), e -> {
                    if (loadingBar != null) {
                        loadingBar.setVisibility(GONE);
                    }
                    Logger.tag(LOG_TAG).debug("fetch onError()");
                    HXToast.makeText(getContext(), getResources().getString(R.string.dg_stocks_update_failed_try_later), HXToast.DURATION_MEDIUM).show();
                    Logger.tag(LOG_TAG).error("failed to fetch json from wencai");
                    e.printStackTrace();
                }, () -> {
                    GlobalHandler.post(() -> {
                        if (loadingBar != null) {
                            loadingBar.setVisibility(GONE);
                        }
                    });
                    Logger.tag(LOG_TAG).debug("fetch onCompleted()");
                });

        // Shown while the request is pending; it is hidden by the error or completion handlers, by
        // background or removal, or by applyDynamicGroupModel.
        if (loadingBar != null) {
            loadingBar.setVisibility(VISIBLE);
        }
    }

    /**
     * Builds the request parameters from the cached clone: idStr is its sn, queryStr is the Base64
     * text of the UTF-8 query, trimmed and then URL-encoded so that '+', '/' and '=' become %2B,
     * %2F and %3D, and type is 7 for guests or 4 otherwise. For sn S and encoded text B the body
     * reads idStr=S&queryStr=B&type=4. If UTF-8 is unsupported the queryStr part is left out.
     */
    private Observable<ArrayList<EQBasicStockInfo>> getQSFetchDynamicStocksObservable() {
        StringBuilder paramsBuilder = new StringBuilder();
        paramsBuilder.append("idStr=").append(cachedDynamicGroupModel.getSn()).append("&");
        try {
            String urlQuery = new String(Base64.encode(cachedDynamicGroupModel.getQuery().getBytes("UTF-8"), 0)).trim();
            paramsBuilder.append("queryStr=").append(URLEncoder.encode(urlQuery, "utf-8")).append("&");
        } catch (UnsupportedEncodingException e) {
            Logger.e(e);
        }
        if (SelfStockHelper.isGuestUser()) {
            paramsBuilder.append("type=7");
        } else {
            paramsBuilder.append("type=4");
        }
        return Observable.create(new DynamicStockGroupQuery<ArrayList<EQBasicStockInfo>, FetchUserDynamicGroupInfo>(0, "cloud_store_iwencai", paramsBuilder.toString()) {
            @Override
            public ArrayList<EQBasicStockInfo> parse(FetchUserDynamicGroupInfo jsonPojo) {
                // Only a successful reply whose first data entry is present is turned into stock
                // info; every other reply gives null.
                if (jsonPojo != null && jsonPojo.success) {
                    ArrayList<GroupStockInfo> data = jsonPojo.data;
                    if (data != null && data.size() > 0 && jsonPojo.data.get(0) != null) {
                        return DynamicGroupUtils.toStockInfoListFromQs(jsonPojo.data.get(0).stockList);
                    }
                }
                return null;
            }
        });
    }

    /**
     * Ignores the result when either model has been cleared, for example after switching to a
     * group without a query. Otherwise it stores the stocks in both list fields, stamps the server
     * time as the update date, and hands the model to the table.
     */
    public final void onDynamicStocksFetched(ArrayList<EQBasicStockInfo> data) {
        Logger.tag(LOG_TAG).debug("fetch onNext()");
        if (cachedDynamicGroupModel == null || dynamicGroupModel == null) {
            Logger.tag(LOG_TAG).warn("current dynamic group is null");
            return;
        }

        dynamicGroupModel.setStockInfoList(data);
        dynamicGroupModel.setStockList(data);
        if (updateTimeText != null) {
            Date todayDate = new Date(WeituoDateTimeManager.getInstance().getServerTimeMillis());
            dynamicGroupModel.setUpdateDate(todayDate);
            // This reads the cached clone's earlier date; the tip and time text are set again from
            // the fresh date near the end of this method.
            setUpdateTime(cachedDynamicGroupModel.getUpdateDate());
        }
        landscapeTable.setBanKuaiModel(dynamicGroupModel);
        // Re-cloned after the update so the cache carries the new stocks and date for the next
        // fetch.
        cachedDynamicGroupModel = dynamicGroupModel.clone();
        // Schedules the table's group request 330 ms later, after the table has the new model.
        scheduleStockGroupRequest();

        landscapeTable.refreshData();
        // The add-stock layout stays hidden for a fetched dynamic group; an empty result is shown
        // through noDataText instead.
        setAddStockLayoutVisible(false);
        if (dynamicGroupModel.getStocks().size() > 0) {
            if (noDataText != null) {
                noDataText.setVisibility(View.GONE);
            }

        } else {
            if (noDataText != null) {
                noDataText.setVisibility(View.VISIBLE);
            }
        }

        if (updateTipText != null && updateTimeText != null) {
            updateTipText.setText(R.string.dg_stocks_update_tip);
            updateTimeText.setText(dynamicGroupModel.getUpdateDate());
        }

        if (slidingMenuContent != null && slidingMenuContent.getSlidingmenuDynamicGroupsAdapter() != null) {
            slidingMenuContent.getSlidingmenuDynamicGroupsAdapter().notifyDataSetChanged();
        }
        DynamicGroupManager dynamicGroupManager = DynamicGroupManager.getInstance();
        // Persists the manager's groups, including the updated stocks and date, off the main
        // thread.
        dynamicGroupManager.saveCacheAsync();
    }

    /**
     * A null date is logged. Null or empty dates show the not-updated tip; any other date shows
     * the update tip. The time text is then set to the date, and a null date shows as empty text.
     */
    public final void setUpdateTime(String date) {
        if (date == null) {
            Logger.tag(LOG_TAG).error("model update time is null!");
        }
        if (TextUtils.isEmpty(date)) {
            updateTipText.setText(R.string.dg_stocks_group_not_updated);
        } else {
            updateTipText.setText(R.string.dg_stocks_update_tip);
        }
        updateTimeText.setText(date);
    }

    @Override
    public void callBack() {
        postDelayed(new Runnable() {
            public void run() {
                if (landscapeTable == null) {
                    return;
                }
                BanKuaiModel model = StockGroupManager.getInstance().getCurrentBanKuaiModel();
                if (model != null && !model.isVisible() && !model.hasQuery()) {
                    model = StockGroupManager.getInstance().getBanKuaiModelBySn(34);
                }

                if (model != null && !model.isSameAs(landscapeTable.getBanKuaiModel())) {
                    if (model.isQueryChanged()) {
                        updateStockGroup(model);
                    } else {
                        landscapeTable.setBanKuaiModel(model);
                        updateLeftBackButtonVisibility();
                        updateTitleText();
                        requestStockGroup();
                    }
                } else if (model != null && model.hasQuery()) {
                    updateStockGroup(model);
                }
            }
        }, 280);
    }

    @Override
    public void onScroll(float slideOffset, int fromRight) {
        float offset = Math.abs(slideOffset);
        float alpha = (SCROLL_FADE_RANGE - offset) / SCROLL_FADE_RANGE;
        if (slidingMenuTitleView != null) {
            slidingMenuTitleView.setDrawPercent(alpha);
        }
        if (landscapeTable != null && this.isScrollBeyondThreshold(offset)) {
            landscapeTable.closeSlidingMenuPopupWindow();
            landscapeTable.closeGuidePopupWindow();
            hideCreateGroupGuide();
            hideDynamicGroupGuide();
        }

    }

    @Override
    public void onOpen() {
        initSlidingMenuHeadEditVisibity();
        if (slidingMenuContent != null) {
            if (slidingMenuContent.getScrollView() != null)
                slidingMenuContent.getScrollView().disableScrolling();
        }
    }

    @Override
    public void onClose() {
        initSlidingMenuHeadEditVisibity();
        onMenuClosedHook();
        hideCreateGroupGuide();
        hideDynamicGroupGuide();
        enableMenuScrolling();

    }

    /**
     * Makes the table header's sliding-menu control visible; called on open, close and foreground.
     */
    public void initSlidingMenuHeadEditVisibity() {
        if (landscapeTable.header != null) {
            landscapeTable.header.setSlidingMenuVisibility(VISIBLE);
        }
    }

    public final void onMenuOpenedHook() {
    }

    public final void onMenuClosedHook() {
    }

    @Override
    public void onOpened() {
        updateMenuShowingState();
        requestFocus();
        onMenuOpenedHook();
        handleCreateGroupGuide();
        handleDynamicGroupGuide();
        if (slidingMenuContent != null) {
            if (slidingMenuContent.getScrollView() != null)
                slidingMenuContent.getScrollView().enableScrolling();
        }
        if (slidingMenuContent != null)
            slidingMenuContent.setClickable(true);
    }

    @Override
    public void onClosed() {
        updateMenuShowingState();
        landscapeTable.refreshData();
    }

    @Override
    public void onComponentContainerForeground() {
        super.onComponentContainerForeground();
        setupForegroundState();
        setStatusBarView();

        updateLeftBackButtonVisibility();
        updateTitleText();

        initSlidingMenuHeadEditVisibity();

        StockGroupCallBack dynamicGroupCallBack = HangQingSelfCodeTableContainerFz.this;
        StockGroupManager.getInstance().registerCallBack(dynamicGroupCallBack);
        if (slidingMenuTitleView != null) {
            slidingMenuTitleView.resetDrawPercent(mSlidingMenu);
        }

        refreshDynamicGroupState();
    }

    @Override
    public void onComponentContainerBackground() {
        super.onComponentContainerBackground();
        if (queryDisposable != null && !queryDisposable.isDisposed()) {
            queryDisposable.dispose();
        }
        if (loadingBar != null) {
            loadingBar.setVisibility(GONE);
        }
        if (HqCoreUtils.isActivityState5()) {
            if (slidingMenuContent != null) {
                slidingMenuContent.onPause();
            }
            return;
        } else {
            if (mSlidingMenu != null) {
                mSlidingMenu.setOnClosedListener(null);
                mSlidingMenu.setOnOpenedListener(null);
                mSlidingMenu.setPageScrollListener(null);
                mSlidingMenu.setOnClosedListener(null);

                if (slidingMenuContent != null) {
                    slidingMenuContent.onBackground();
                }
                removeSlidingMenu();
                restoreStatusBarColor();
                mSlidingMenu.setOnClosedListener(null);
                mSlidingMenu = null;

                onMenuClosedHook();
                updateMenuShowingState();
            }
        }

        StockGroupManager.getInstance().unregisterCallBack(HangQingSelfCodeTableContainerFz.this);
    }

    @Override
    public void onComponentContainerRemove() {
        if (queryDisposable != null && !queryDisposable.isDisposed()) {
            queryDisposable.dispose();
        }
        if (loadingBar != null) {
            loadingBar.setVisibility(GONE);
        }
        if (mSlidingMenu != null) {
            mSlidingMenu.setOnCloseListener(null);
            mSlidingMenu.setOnOpenListener(null);
            mSlidingMenu.setPageScrollListener(null);
            mSlidingMenu.setOnClosedListener(null);
            mSlidingMenu.setOnOpenedListener(null);
            removeSlidingMenu();
            restoreStatusBarColor();
            mSlidingMenu = null;
        }

        StockGroupManager.getInstance().unregisterCallBack(HangQingSelfCodeTableContainerFz.this);

        super.onComponentContainerRemove();
    }

    /**
     * Refreshing form: dynamic groups may start a fetch.
     */
    public void updateStockGroup(final BanKuaiModel model) {
        updateStockGroup(model, true);
    }

    /**
     * Dynamic-group state is applied first so the later view updates see it. Model, title, header
     * refresh (500 ms) and group request (330 ms) are applied only when a menu exists, while
     * applyGroupStateToViews always runs. With isRefresh false no fetch is started.
     */
    public void updateStockGroup(final BanKuaiModel model, boolean isRefresh) {
        applyDynamicGroupModel(model);
        if (mSlidingMenu != null) {
            landscapeTable.setBanKuaiModel(model);
            updateLeftBackButtonVisibility();
            setTitleText(model);
            scheduleHeaderAccountRefresh();
            scheduleStockGroupRequest();
        }

        applyGroupStateToViews(model, isRefresh);
    }

    /**
     * Hides the loading bar and makes the model's sn current in StockGroupManager. A query group
     * shows the update header, becomes dynamicGroupModel with a fresh clone, and takes both stock
     * lists from the clone's stock info list; any other group clears both models and hides the
     * header.
     */
    public final void applyDynamicGroupModel(BanKuaiModel model) {
        if (loadingBar != null) {
            loadingBar.setVisibility(GONE);
        }
        if (model != null) {
            StockGroupManager.getInstance().setCurrentSn(model.getSn());
        }
        if (model != null && model.hasQuery()) {
            dynamicUpdateHeader.setVisibility(VISIBLE);
            dynamicGroupModel = model;
            cachedDynamicGroupModel = model.clone();
            dynamicGroupModel.setStockList(cachedDynamicGroupModel.getStockInfoList());
            cachedDynamicGroupModel.setStockList(cachedDynamicGroupModel.getStockInfoList());

            if (addStockView != null) {
                // A dynamic group hides the whole add-stock view, so the stock list comes only
                // from the query.
                addStockView.setAllViewVisible(GONE);
            }

            setUpdateTime(model.getUpdateDate());
        } else {
            dynamicGroupModel = null;
            cachedDynamicGroupModel = null;
            if (dynamicUpdateHeader != null) {
                dynamicUpdateHeader.setVisibility(View.GONE);
            }
        }
    }

    /**
     * For query groups this hides the header's edit layout and starts a fetch after 500 ms when
     * the group has never been updated or has no stocks, and also when its query changed, after
     * which that flag is cleared. The add-stock icon listener is removed for query groups and set
     * for the others, and then the menu adapter, the table's views and its data are refreshed.
     */
    public final void applyGroupStateToViews(BanKuaiModel model, boolean isRefresh) {
        if (noDataText != null) {
            noDataText.setVisibility(View.GONE);
        }
        if (model != null && model.hasQuery()) {
            if (landscapeTable.header != null) {
                landscapeTable.header.setEditLayoutVisible(GONE);
            }
            if (isRefresh && (TextUtils.isEmpty(model.getUpdateDate()) || model.getStockInfoList().isEmpty())) {
                fetchDynamicGroupStocksFromWencai(500);
            }
            if (isRefresh && model.isQueryChanged()) {
                fetchDynamicGroupStocksFromWencai(500);
                model.setQueryChanged(false);
            }

            if (addStockIcon != null) {
                addStockIcon.setOnClickListener(null);
            }
        } else {
            if (addStockIcon != null) {
                addStockIcon.setOnClickListener(addStockClickListener);
            }
        }

        if (slidingMenuContent != null && slidingMenuContent.getSlidingmenuDynamicGroupsAdapter() != null) {
            slidingMenuContent.getSlidingmenuDynamicGroupsAdapter().notifyDataSetChanged();
        }
        landscapeTable.initView();
        landscapeTable.refreshData();
    }

    /**
     * Shares whether the menu is currently showing with StockGroupManager; a missing menu counts
     * as closed.
     */
    public final void updateMenuShowingState() {
        boolean isMenuOpen = mSlidingMenu != null && mSlidingMenu.isMenuShowing();
        StockGroupManager.getInstance().setSlidingMenuShowing(isMenuOpen);
    }

    /**
     * Theme colours for the dynamic-group header; skipped when the header view is missing.
     */
    public final void applyHeaderTextColors() {
        if (dynamicUpdateHeader != null) {
            updateTipText.setTextColor(DynamicGroupUtils.getThemeColor(R.color.gray_999999));
            updateTimeText.setTextColor(DynamicGroupUtils.getThemeColor(R.color.gray_999999));
            updateButton.setTextColor(DynamicGroupUtils.getThemeColor(R.color.blue_4691EE));
            updateDivider.setBackgroundColor(DynamicGroupUtils.getThemeColor(R.color.gray_CCCCCC_DG));
        }
    }

    /**
     * Loads the current group into the table. Unless the page is of type one, it creates the menu
     * on the top activity or, when one exists, resets its entries' pressed state. A pending
     * runtime flag is consumed and opens the menu with animation, after which the content is
     * brought to foreground and sliding is enabled.
     */
    public final void setupForegroundState() {
        if (landscapeTable != null) {
            BanKuaiModel banKuaiModel = StockGroupManager.getInstance().getCurrentBanKuaiModel();
            landscapeTable.setBanKuaiModel(banKuaiModel);
        }
        if (!HqCoreUtils.isPageTypeOne()) {
            if (mSlidingMenu == null) {
                Activity activity = ActivityUtils.getTopActivity();
                createSlidingMenu(activity);
            } else if (slidingMenuContent != null) {
                slidingMenuContent.initBanKuaiViewPress();
            }
        }
        if (SelfStockRuntimeManager.getInstance().isSlidingMenuClick() && mSlidingMenu != null) {
            menuMode = MENU_MODE_SELF_STOCK;
            SelfStockRuntimeManager.getInstance().setSlidingMenuClick(false);
            mSlidingMenu.showMenu(true);
        }
        if (slidingMenuContent != null && mSlidingMenu != null) {
            slidingMenuContent.onForeground();
            mSlidingMenu.setBackgroundResource(R.color.stockgroup_slidingmenu_bg);
            mSlidingMenu.setSlidingEnabled(true);
        }
    }

    /**
     * Skipped on pages of type one. The colour falls back to the title bar background when none
     * was chosen, and the fake status bar view is set on the page view group.
     */
    public void setStatusBarView() {
        if (HqCoreUtils.isPageTypeOne()) {
            return;
        }
        ViewGroup groupView = HqCoreUtils.getPageViewGroup();
        if (groupView != null) {
            if (statusBarColorRes == -1) {
                statusBarColorRes = R.color.titlebar_background_color;
            }
            int statusBarColor = HXUIResHelper.getColor(getContext(), statusBarColorRes);
            BarUtils.setFakeStatusBarView(groupView, HX_PAGE_VIEW_FAKE_STATUS_BAR, statusBarColor);
        }
    }

    /**
     * Returns without changes when either the top activity or the page view group is missing. The
     * activity's status bar colour is set only when a resource was chosen, which then resets to
     * -1, and the fake status bar view is always removed.
     */
    public final void restoreStatusBarColor() {
        Activity activity = ActivityUtils.getTopActivity();
        ViewGroup groupView = HqCoreUtils.getPageViewGroup();
        if (activity == null || groupView == null) {
            return;
        }

        if (statusBarColorRes != -1) {
            BarUtils.setStatusBarColor(activity, HXUIResHelper.getColor(getContext(), statusBarColorRes), false);
            statusBarColorRes = -1;
        }

        BarUtils.removeFakeStatusBarView(groupView, HX_PAGE_VIEW_FAKE_STATUS_BAR);
    }

    /**
     * Runs requestStockGroup 330 ms later on this view's message queue.
     */
    public final void scheduleStockGroupRequest() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                requestStockGroup();
            }
        }, 330);
    }

    /**
     * After 500 ms, the sn-33 group reuses or inflates the account header, wires it into the table
     * and its header, loads cached data, sets up the table head with the edit button hidden, and
     * syncs when a trading account is logged in. Any other group sets up the head with the edit
     * button shown, schedules a group request and shows the add-stock prompt.
     */
    public final void scheduleHeaderAccountRefresh() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isChicangGroup()) {
                    if (headerAccount != null) {
                        headerAccount.initTheme();
                    } else {
                        ViewStub viewStub = (ViewStub) findViewById(R.id.stub_account);
                        headerAccount = (SelfCodeHeaderAccount) viewStub.inflate();
                    }

                    landscapeTable.setmHeaderAccount(headerAccount);
                    if (landscapeTable.header != null) {
                        landscapeTable.header.setHeaderAccount(headerAccount);
                    }
                    headerAccount.readCCGFromCache();
                    // initSelfCodeTableHead also hides the account header when it is visible.
                    initSelfCodeTableHead(false);
                    if (HqCoreUtils.hasWtAccountLogin()) {
                        landscapeTable.syncChicang();
                    }
                } else {
                    HangQingSelfCodeTableContainerFz.this.initSelfCodeTableHead(true);
                    scheduleStockGroupRequest();
                    if (addStockText != null) {
                        addStockText.setVisibility(View.VISIBLE);
                        addStockText.setText(R.string.selfstock_no_stock_click_to_add);
                    }
                }
            }
        }, 500);

    }

    /**
     * Both branches show the extended head; the flag decides only whether the edit button is
     * shown. A visible account header is always hidden afterwards.
     */
    public void initSelfCodeTableHead(boolean isVisibile) {
        if (landscapeTable.header != null) {
            if (isVisibile) {
                SelfCodeHeader header = landscapeTable.header;
                header.setEditButtonVisibility(true);
                header.setTableHeadExtVisibility(VISIBLE);
            } else {
                SelfCodeHeader header = landscapeTable.header;
                header.setTableHeadExtVisibility(VISIBLE);
                header.setEditButtonVisibility(false);
            }
        }
        if (headerAccount != null && headerAccount.getVisibility() == VISIBLE) {
            headerAccount.setVisibility(GONE);
        }
    }

    /**
     * The top inset is zeroed before the default fitSystemWindows handling, so the menu does not
     * pad its content below the status bar. Attaching with SLIDING_CONTENT moves the activity's
     * content view into the menu, which is why removeSlidingMenu later moves it back. The touch
     * margin is the stockgroup_slidingmenu_right dimension times 0.8, and the content stays
     * non-clickable until onOpened.
     */
    public final void createSlidingMenu(Activity activity) {
        if (screenWidth == 0) {
            screenWidth = ScreenUtils.getScreenWidth();
        }
        mSlidingMenu = new SlidingMenu(activity) {
            @Override
            public boolean fitSystemWindows(Rect insets) {
                insets.top = 0;
                return super.fitSystemWindows(insets);
            }
        };
        mSlidingMenu.setMode(SlidingMenu.LEFT);
        mSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        mSlidingMenu.setTouchModeBehind(SlidingMenu.TOUCHMODE_MARGIN);

        mSlidingMenu.setBehindOffsetRes(R.dimen.stockgroup_slidingmenu_above_offset);

        mSlidingMenu.attachToActivity(activity, SlidingMenu.SLIDING_CONTENT);
        slidingMenuContent = (SlidingMenuContent) LayoutInflater.from(getContext()).inflate(R.layout.slidingmenu_content, null);
        mSlidingMenu.setOnCloseListener(this);
        mSlidingMenu.setOnOpenListener(this);
        mSlidingMenu.setPageScrollListener(this);
        mSlidingMenu.setOnClosedListener(this);
        mSlidingMenu.setOnOpenedListener(this);
        int leftTouchMargin = (int) (getResources().getDimension(R.dimen.stockgroup_slidingmenu_right) * RIGHT_TOUCH_RATIO);
        mSlidingMenu.setTouchMargin(leftTouchMargin);

        mSlidingMenu.setMenu(slidingMenuContent);
        mSlidingMenu.setOffsetFadeDegree(OFFSET_FADE_DEGREE);

        slidingMenuContent.setClickable(false);
    }

    /**
     * A zero offset returns false; any other offset counts only above half of SCROLL_FADE_RANGE,
     * so 0.4 is true and 0.3 is false.
     */
    public final boolean isScrollBeyondThreshold(float offset) {
        if (offset == 0) {
            return false;
        }
        return SCROLL_FADE_RANGE / 2 < offset;
    }

    /**
     * 从SlidingMenu里面分离出来
     */
    public void removeSlidingMenu() {
        Activity activity = getAttachedActivity();
        if (activity == null) {
            return;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        View firstChild = content.getChildAt(0);
        if (firstChild instanceof SlidingMenu) {
            restoreContentToGroup((SlidingMenu) firstChild, content);
        }
    }

    /**
     * The content view must be detached from its current parent before it can be added to the
     * group, because Android rejects adding a view that already has a parent. The menu and the
     * group are then emptied and the content becomes the group's only child.
     */
    public final void restoreContentToGroup(SlidingMenu slidingMenu, ViewGroup group) {
        View child = slidingMenu.getContent();
        ViewGroup childParent = (ViewGroup) child.getParent();
        childParent.removeView(child);
        slidingMenu.removeAllViews();
        group.removeAllViews();
        group.addView(child);
    }

}
