/*
 * Drives the side menu panel: a scroll view whose top holds ten fixed group tiles with header
 * buttons, and whose bottom lists dynamic groups in a RecyclerView. Group data comes from
 * StockGroupManager: initAllBKView copies its list, rebuildGroupViews binds each visible model to
 * the next free tile, and buildSlotPositions records tile bounds after layout. The field
 * currentMode switches between tapping to select, sort mode (drag tiles to swap slots, then send
 * the order to the server) and rename mode (tap a tile to rename it). Static fields keep the
 * scroll position, pseudo page and intro flag across instances.
 */
package com.evtanix.android.component.stockgroup;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.android.component.hangqing.selfcode.fz.HangQingSelfCodeTableContainerFz;
import com.evtanix.android.component.stockgroup.dynamicgroup.DynamicGroupConstants;
import com.evtanix.android.component.stockgroup.dynamicgroup.DynamicGroupDownloadSyncCallback;
import com.evtanix.android.component.stockgroup.dynamicgroup.DynamicGroupManager;
import com.evtanix.android.component.stockgroup.dynamicgroup.PseudoPageGestureListener;
import com.evtanix.android.component.stockgroup.dynamicgroup.SlidingmenuDynamicGroupsAdapter;
import com.evtanix.android.component.stockgroup.dynamicgroup.common.DynamicScrollView;
import com.evtanix.android.component.stockgroup.dynamicgroup.common.ZippedOnClickListener;
import com.evtanix.android.component.stockgroup.dynamicgroup.util.DynamicGroupUtils;
import com.evtanix.android.selfstock.HxSelfStockPropertyUtils;
import com.evtanix.android.selfstock.SelfStockHelper;
import com.evtanix.android.selfstock.SelfStockOperationHelper;
import com.evtanix.android.ui.Component;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.uiframework.component.IComponentContainer;
import com.evtanix.lib.uiframework.uicontroller.HXPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.BarUtils;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.PhoneUtils;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.middleware.database.SelfStockChangeListener;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;
import com.jeremyfeinstein.slidingmenu.lib.CustomViewAbove;
import com.jeremyfeinstein.slidingmenu.lib.CustomViewBehind;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 1. 负责整个侧滑页面的呈现
 */
public class SlidingMenuContent
        extends DynamicScrollView
        implements View.OnClickListener,
        BanKuaiView.OnTouchCallback,
        BanKuaiView.OnClickCallback,
        BanKuaiView.OnLongClickCallback,
        StockGroupCallBack, SelfStockChangeListener, Component {

    public static final String LOG_TAG = SlidingMenuContent.class.getSimpleName();

    /**
     * Duration in milliseconds of the translationX animations that slide the above view out in
     * slideAboveOut and back in restoreAboveView.
     */
    public static final int ANIMATION_DURATION_MS = 250;
    /**
     * How long a header tip stays up before the hide runnable posted in setHeaderViewTipVisible
     * sets it to GONE.
     */
    public static final int TIP_DISPLAY_MS = 3000;
    /**
     * Threshold for the ratio of the dynamic group section's on-screen Y to its layout Y. Above it
     * the top tip offers to open the dynamic groups and the arrow points up; at or below it the
     * tip offers to close them. The scroll listener, the tip click and settleMenuPosition all
     * compare against it.
     */
    public static final float DYNAMIC_GROUP_OPEN_RATIO = 0.15F;
    /**
     * Duration of the scrollY animation in scrollToTopAnimated.
     */
    public static final int SCROLL_ANIMATION_DURATION_MS = 200;

    /**
     * The two logical pages of one scroll view: the tile grid at the top and the dynamic group
     * list reached by scrolling to the bottom. currentPage records which one is treated as current
     * when the scroll is snapped.
     */
    public enum PseudoPage {
        PAGE_STOCK_GROUP,
        PAGE_DYNAMIC_GROUP
    }

    /**
     * Values of currentMode. MODE_NONE selects a group on tap, MODE_SORT lets tiles shake and be
     * dragged, and MODE_RENAME opens a rename dialog on tap.
     */
    public static final int MODE_NONE = -1;
    public static final int MODE_SORT = 1;
    public static final int MODE_RENAME = 2;
    public static final int MODE_RESERVED = 3;


    /**
     * Every click, touch and back handler branches on this. Within this class it is set by
     * enterSortMode, enterRenameMode, handleCompleteClick, handleOnKeyBack and onBKViewLongClick.
     */
    public int currentMode = MODE_NONE;

    public LinearLayout mLLCreateGroup;

    /**
     * Each constructor only forwards to the scroll view superclass and logs. All wiring waits for
     * onFinishInflate, when the child views exist.
     */
    public SlidingMenuContent(Context context) {
        super(context);
        Logger.tag(LOG_TAG).debug("SlidingMenuContent(Context context)");
    }

    public SlidingMenuContent(Context context, AttributeSet attrs) {
        super(context, attrs);
        Logger.tag(LOG_TAG).debug("SlidingMenuContent(Context context, AttributeSet attrs)");
    }

    public SlidingMenuContent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Logger.tag(LOG_TAG).debug("SlidingMenuContent(Context context, AttributeSet attrs, int defStyle)");
    }


    /**
     * Maps sn to name for every tile with a model. It is taken when rename mode starts and handed
     * to RenameGroupDialog, each successful rename updates its entry, and clearGroupNameMap sets
     * it back to null when rename mode ends.
     */
    public SparseArray<String> groupNameMap;

    /**
     * Visible group models in display order. initAllBKView refills it from StockGroupManager and
     * filterVisibleGroups drops the hidden ones. Index i lines up with the i-th bound tile, and
     * setAllRenameBGResource depends on that.
     */
    public List<BanKuaiModel> groupModels = new ArrayList<>();
    /**
     * The ten tiles found by id in findGroupViews, in layout order. rebuildGroupViews reuses them
     * by binding models to the first invisible ones; no tiles are ever created.
     */
    public List<BanKuaiView> groupViews = new ArrayList<>();
    /**
     * Ten placeholder views matched by index to the tiles. updatePlaceholderVisibility shows as
     * many of them as there are visible tiles, starting from index 0.
     */
    public List<View> placeholderViews = new ArrayList<>();
    /**
     * Bounds {left, top, right, bottom} of each non-null tile in groupViews order, recorded after
     * layout by buildSlotPositions; invisible tiles get {0,0,0,0}. Drag hit-testing, the relayout
     * after a delete and removeTrailingEmptySlot all read this list.
     */
    public List<int[]> slotPositions = new ArrayList<>();

    public LinearLayout sortGroupLayout;
    public ImageView sortGroupIcon;
    public TextView sortGroupText;

    public LinearLayout renameGroupLayout;
    public ImageView renameGroupIcon;
    public TextView renameGroupText;

    public LinearLayout createGroupTipLayout;
    public LinearLayout sortGroupTipLayout;
    public TextView sortGroupTipText;
    public LinearLayout renameGroupTipLayout;
    public TextView renameGroupTipText;

    public RelativeLayout completeLayout;

    /**
     * The pending runnable that hides the current tip. It is removed before any new tip is shown,
     * so an older timer cannot hide the new tip early.
     */
    public Runnable tipHideRunnable;
    /**
     * Parts of the host sliding menu, looked up in bindSlidingMenu. They stay null when the
     * current page's container is not HangQingSelfCodeTableContainerFz, and then the animation and
     * commit methods return early or skip those steps.
     */
    public CustomViewAbove aboveView;
    public CustomViewBehind behindView;
    public SlidingMenu slidingMenu;


    /**
     * Drag state for sort mode. ACTION_DOWN stores the touch point, and each ACTION_MOVE stores
     * the offset from that point in deltaX and deltaY.
     */
    public int touchDownX, touchDownY, deltaX, deltaY;
    /**
     * A tile waiting to be removed until the self-stock sync started in onBKModelDelete reports
     * success through syncSelfStockSuccess.
     */
    public BanKuaiView pendingView;
    /**
     * True while the slide-out animation of slideAboveOut runs. Back presses and the complete
     * button are swallowed during that time so the mode cannot change mid animation.
     * onAnimationEnd clears it.
     */
    public boolean animating = false;
    /**
     * Debounce flag for onClick. Each accepted click clears it and it is set again 500 ms later,
     * so clicks inside that window are dropped. handleCompleteClick sets it back at once.
     */
    public boolean clickEnabled = true;
    /**
     * Marks that sort mode was asked for by a long press. If the sort tip then finds no sortable
     * group, the flag is cleared and skipNextModelUpdate is armed instead.
     */
    public boolean longPressPending = false;

    /**
     * When true, the next notifyGroupSelected call clears the flag and returns without closing the
     * menu or updating the container.
     */
    public boolean skipNextModelUpdate = false;
    /**
     * Number of models for which isSelfStockSn or isSnThirtyThree holds, counted by
     * filterVisibleGroups over all models, hidden ones included. When the visible group count
     * equals it, sort and rename are refused and a tip is shown instead.
     */
    public int fixedGroupCount = 1;

    /**
     * Callback handed to CreateGroupDialog. On creation the new group becomes current at once; 100
     * ms later the highlight is refreshed and the container is switched to the new group. Cancel
     * and failure only schedule the menu to close.
     */
    public CreateGroupDialog.Callback createGroupCallback = new CreateGroupDialog.Callback() {
        @Override
        public void onCreated(final BanKuaiModel banKuaiModel) {
            if (banKuaiModel != null) {
                StockGroupManager.getInstance().setCurrentSn(banKuaiModel.getSn());
            }
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != banKuaiModel) {
                        initBanKuaiViewPress();
                        notifyGroupSelected(banKuaiModel);
                    }
                }
            }, 100);
        }

        @Override
        public void onCancel() {
            scheduleMenuToggle(false);
        }

        @Override
        public void onFailure() {
            scheduleMenuToggle(false);
        }
    };

    // ===============================================================================

    public int statusBarHeight, contentHeight, screenHeight;
    /**
     * Receives this view's touches first through the touch listener installed in setupListeners.
     * When it consumes an event, the snap logic is skipped.
     */
    public GestureDetector gestureDetector;
    /**
     * On each scroll it updates the dynamic group arrow, the tip text and the tile area alpha.
     * onBackground removes it and onForeground adds it again.
     */
    public ViewTreeObserver.OnScrollChangedListener scrollChangedListener;


    /**
     * Static, so the values outlive this view. They are saved in onBackground and before leaving
     * for the self-stock page, and restored in onForeground, where a positive Y means the dynamic
     * group page was showing.
     */
    public static int savedScrollX = 0;
    public static int savedScrollY = 0;
    /**
     * Set when the user leaves for the intro or the dynamic group page. restoreFromIntroBackground
     * reopens the menu when it is set and then clears it.
     */
    public static boolean introShown = false;

    /**
     * Static and shared by all instances. The scroll helpers and onForeground write it, and
     * settleMenuPosition reads it to pick the snap direction.
     */
    public static PseudoPage currentPage = PseudoPage.PAGE_STOCK_GROUP;

    /**
     * Reports the static intro flag, which is shared by all instances rather than owned by this
     * one.
     */
    public boolean wasShown() {
        return introShown;
    }

    // ===============================================================================


    @Override
    public void onFinishInflate() {
        // The order matters. Tiles and placeholders must be found before initAllBKView binds
        // models, and the highlight and placeholders depend on bound tiles. bindSlidingMenu must
        // run before initFromContainer, because the dynamic group adapter receives slidingMenu.
        // createSyncCallback must come before addSyncCallback, or a null callback would be
        // registered.
        super.onFinishInflate();
        Logger.tag(LOG_TAG).debug("onFinishInflate()");

        bindViews();
        findGroupViews();
        findPlaceholderViews();
        initAllBKView();
        initBanKuaiViewPress();
        updatePlaceholderVisibility();
        bindSlidingMenu();
        hideCloseViews();

        initFromContainer();
        createSyncCallback();
        StockGroupManager.getInstance().addCallBack(this);
        DynamicGroupManager.getInstance().addSyncCallback(syncCallback);
    }


    @Override
    public void onDetachedFromWindow() {
        // Unregisters from both managers and from the self-stock listener, detaches the tile
        // callbacks and empties the lists. findGroupViews is not called again, so the tile list
        // stays empty after a detach.
        super.onDetachedFromWindow();

        StockGroupManager.getInstance().removeCallBack(this);
        DynamicGroupManager.getInstance().removeSyncCallback(syncCallback);
        SelfStockHelper.removeListener(this);

        if (groupViews != null) {
            for (BanKuaiView view : groupViews) {
                if (view != null) {
                    view.setOnTouchCallback(null);
                    view.setOnClickCallback(null);
                    view.setOnLongClickCallback(null);
                }
            }
            groupViews.clear();
        }

        if (groupModels != null) {
            groupModels.clear();
        }

        if (placeholderViews != null) {
            placeholderViews.clear();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until StockGroupManager reports ready, and at most one click is
        // accepted in each 500 ms window.
        if (!StockGroupManager.getInstance().isReady()) {
            return;
        }
        if (!clickEnabled) {
            return;
        }

        clickEnabled = false;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                clickEnabled = true;
            }
        }, 500);

        // Dispatches by view id. bindViews sets this listener on the create, sort, rename and
        // complete views.
        int viewId = v.getId();
        if (viewId == R.id.ll_create_group) {
            handleCreateGroupClick(v);

        } else if (viewId == R.id.ll_sort_group) {
            handleSortClick();

        } else if (viewId == R.id.ll_rename_group) {
            handleRenameClick();

        } else if (viewId == R.id.tv_feedback) {
            handleFeedbackClick();

        } else if (viewId == R.id.rl_complete) {
            handleCompleteClick();
        }
    }

    @Override
    public void onBackground() {
        // Stops the tile shaking, dismisses an open create dialog, stores the scroll position in
        // the static fields and detaches the scroll listener until onForeground.
        stopShakeAll();
        if (createGroupDialog != null) {
            createGroupDialog.dismissDialog();
        }

        saveScrollPosition();
        getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
    }

    @Override
    public void onForeground() {
        // Re-applies the look of the current mode, because onBackground stopped the shaking. Sort
        // mode rebinds the tiles and restarts shaking and close views; rename mode reapplies the
        // rename background to non-fixed tiles and hides the placeholders.
        if (currentMode == MODE_NONE) {
            hideCloseViews();
        } else if (currentMode == MODE_SORT) {
            rebuildGroupViews();
            showCloseViews();
            shakeVisibleViews();
            updatePlaceholderVisibility();
            removeAllPress();
        } else if (currentMode == MODE_RENAME) {
            removeAllPress();
            setAllRenameBGResource(R.drawable.slidingmenu_rename_group_bg);
            hidePlaceholders();
        }

        if (null != scrollChangedListener) {
            getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
        }

        // Posted so the scroll runs after pending layout. A positive saved Y is taken to mean the
        // dynamic group page, and any other value the tile page.
        GlobalHandler.post(new Runnable() {
            @Override
            public void run() {
                scrollTo(savedScrollX, savedScrollY);
                if (savedScrollY > 0) {
                    currentPage = PseudoPage.PAGE_DYNAMIC_GROUP;
                    scrollToLastVisibleDynamicGroup();
                } else {
                    currentPage = PseudoPage.PAGE_STOCK_GROUP;
                }
            }
        });

    }

    /**
     * Takes the last fully visible adapter position from the layout manager, hides the
     * RecyclerView child one index past it, and marks that position selected in the adapter. For
     * example, with items 0 to 3 fully visible, child 4 is hidden and position 3 is selected.
     * Nothing changes when no child exists at that index.
     */
    public final void scrollToLastVisibleDynamicGroup() {
        Logger.tag(LOG_TAG).debug("LastCompletelyVisibleItemPosition: " + layoutManager.findLastCompletelyVisibleItemPosition());
        int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        View itemView = dynamicGroupsRecyclerView.getChildAt(lastVisibleItemPosition + 1);
        if (null != itemView) {
            itemView.setVisibility(GONE);
            dynamicGroupsAdapter.setSelectedPosition(lastVisibleItemPosition);
        }
    }

    @Override
    public void onPageFinishInflate(HXUIController page) {

    }

    @Override
    public int OnNotifyProcess(String componentUrl) {
        return 0;
    }

    @Override
    public void onActivity() {

    }

    @Override
    public void onRemove() {

    }

    @Override
    public void parseRuntimeParam(EQParam externalParam) {

    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    private String getPageObj() {
        return "";
    }


    @Override
    public void callBack() {
        // Registered through addCallBack in onFinishInflate. The work is posted to the UI thread:
        // the tiles are rebound from the manager's list, then the current mode's look is
        // reapplied, much as in onForeground.
        Logger.log(LOG_TAG, "  callBack ");

        post(new Runnable() {
            @Override
            public void run() {
                initAllBKView();
                updatePlaceholderVisibility();
                initBanKuaiViewPress();

                if (currentMode == MODE_NONE) {
                    hideCloseViews();
                } else if (currentMode == MODE_SORT) {
                    showCloseViews();
                    shakeVisibleViews();
                    removeAllPress();
                } else if (currentMode == MODE_RENAME) {
                    removeAllPress();
                    setAllRenameBGResource(R.drawable.slidingmenu_rename_group_bg);
                    hidePlaceholders();
                }

                requestLayout();
            }
        });
    }

    public List<BanKuaiModel> getAllBanKuaiModel() {
        List<BanKuaiModel> banKuaiModels = new ArrayList<>();
        if (groupViews != null) {
            for (BanKuaiView view : groupViews) {
                if (view != null && view.getBanKuaiModel() != null) {
                    banKuaiModels.add(view.getBanKuaiModel());
                }
            }
        }
        return banKuaiModels;
    }

    /**
     * Counts the stocks accepted by SelfStockHelper.isHkStock by code or by
     * StockMarketUtils.isMarketInT0List by market. A stock matching both counts once. The list
     * must not be null.
     */
    public int getHKSize(List<EQBasicStockInfo> stockList) {
        int size = 0;
        for (EQBasicStockInfo info : stockList) {
            if (SelfStockHelper.isHkStock(info.mStockCode)
                    || StockMarketUtils.isMarketInT0List(info.mMarket)) {
                size++;
            }
        }
        return size;
    }

    /**
     * Returns the first tile in groupViews order that is not VISIBLE, or null when all ten are
     * visible. rebuildGroupViews relies on each newly bound tile becoming visible, so that the
     * next call moves on to the following tile.
     */
    public BanKuaiView getNextBanKuaiView() {

        BanKuaiView nextView = null;

        for (int i = 0; i < groupViews.size(); i++) {
            BanKuaiView child = groupViews.get(i);
            if (child.getVisibility() != VISIBLE) {
                nextView = child;
                break;
            }
        }

        return nextView;
    }

    /**
     * Builds a request from a two-row table, with codes in row 0 and markets in row 1. Each code
     * is followed by '|'; when a market row exists, a comma is appended and then each market
     * followed by '|'. For example, codes {a,b} with markets {1,2} give "a|b|,1|2|". Returns null
     * for an empty table or for an empty or null code row. The market row must be at least as long
     * as the code row.
     */
    public String getReqStr(String[][] codes) {
        StringBuilder reqCode = new StringBuilder();
        StringBuilder reqMarket = new StringBuilder();

        if (codes.length == 0) return null;

        String[] codeCodes = codes[0];

        if (codeCodes != null && codeCodes.length > 0) {
            String[] marketCodes = null;
            if (codes.length > 1) {
                marketCodes = codes[1];
            }

            for (int i = 0; i < codeCodes.length; i++) {
                reqCode.append(codeCodes[i]).append("|");
                if (marketCodes != null) {
                    reqMarket.append(marketCodes[i]).append("|");
                }
            }

            if (marketCodes != null) {
                reqCode.append(",");
                reqCode.append(reqMarket);
            }

        } else {
            return null;
        }
        return reqCode.toString();
    }

    public int getScreenHeight() {
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Unlike getAllBanKuaiModel, this leaves out tiles whose model is missing or not visible.
     */
    public List<BanKuaiModel> getVisibleBanKuaiModel() {
        List<BanKuaiModel> visibleBanKuaiModels = new ArrayList<>();
        if (groupViews != null) {
            for (BanKuaiView child : groupViews) {
                if (child == null) {
                    continue;
                }
                BanKuaiModel model = child.getBanKuaiModel();
                if (model == null || !model.isVisible()) {
                    continue;
                }
                visibleBanKuaiModels.add(model);
            }
        }
        return visibleBanKuaiModels;
    }


    /**
     * Copies the manager's full list before rebuildGroupViews filters it, so the filtering clears
     * and refills only this class's own list.
     */
    public void initAllBKView() {
        groupModels.clear();
        groupModels.addAll(StockGroupManager.getInstance().getGroupList());
        rebuildGroupViews();
    }

    /**
     * Clears every highlight, then highlights the current group. A current model that is hidden
     * and has no query is replaced by sn 34 in the manager. When there is no current model, sn 34
     * is highlighted but not stored. The highlight is applied only when a visible tile has that
     * sn.
     */
    public void initBanKuaiViewPress() {
        removeAllPress();

        BanKuaiModel model = StockGroupManager.getInstance().getCurrentModel();
        // 34 为默认自选分组的 sn
        int selfGroupSn = 34;

        if (null != model) {
            if (model.isVisible() || model.hasQuery()) {
                selfGroupSn = model.getSn();
            } else {
                StockGroupManager.getInstance().setCurrentSn(34);
            }
        }

        BanKuaiView view = findViewBySn(selfGroupSn);

        if (view != null && view.getVisibility() == View.VISIBLE) {
            view.setColorPress(true);
        }
    }

    @Override
    public void onBKModelDelete(final BanKuaiView v) {
        final BanKuaiModel deleteModel = v.getBanKuaiModel();

        if (null == deleteModel) {
            return;
        }
        // Gathers the counts for the delete dialog: the number of stocks in the deleted group, the
        // size of group 34 (read only when the deleted group has stocks), and how many stocks of
        // each group pass getHKSize. All counts stay 0 when the deleted group's stock list is
        // null.
        List<EQBasicStockInfo> deleteBan = deleteModel.getStocks();
        BanKuaiModel selfBan = StockGroupManager.getInstance().findModelBySn(34);

        int selectedGPSize = 0;
        int originGPSize = 0;
        int originHKSize = 0;
        int selectedHKSize = 0;

        if (deleteBan != null) {
            selectedGPSize = deleteBan.size();
            if (selectedGPSize > 0 && selfBan != null && selfBan.getStocks() != null) {
                originGPSize = selfBan.getStocks().size();
            }
            if (selfBan != null && selfBan.getStocks() != null) {
                originHKSize = getHKSize(selfBan.getStocks());
            }
            selectedHKSize = getHKSize(deleteModel.getStocks());
        }

        // Captured for the dialog callback. Zero means the group had no stocks or returned a null
        // list.
        final int deleteStockCount = selectedGPSize;
        new DeleteGroupDialog(getContext(), getPageObj(), deleteModel.getName(), selectedGPSize,
                originGPSize, originHKSize, selectedHKSize,
                new DeleteGroupDialog.Callback() {

                    @Override
                    public void onConfirm(boolean needReserve) {
                        // Without network the confirm does nothing. An empty group is removed at
                        // once. With stocks and needReserve, removal waits for the sync that
                        // merges the group's stocks into the self-stock table; without needReserve
                        // the tile is removed directly.
                        if (!PhoneUtils.isNetworkAvailable()) {
                            return;
                        }

                        if (deleteStockCount == 0) {
                            removeGroupView(v);
                        } else if (needReserve) {
                            // The listener added here gets syncSelfStockSuccess, which removes
                            // this tile and then unregisters the listener.
                            pendingView = v;
                            SelfStockHelper.addListener(SlidingMenuContent.this);
                            syncModelToServer(deleteModel);
                        } else {
                            removeGroupView(v);
                        }
                    }
                }).show();
    }

    @Override
    public void onBKViewClick(final BanKuaiView v) {
        // In normal mode a tap makes the tile's group current, informs the container and moves the
        // highlight to this tile. In rename mode fixed groups are skipped and the others open a
        // dialog on a clone. Taps in sort mode do nothing here.
        final BanKuaiModel model = v.getBanKuaiModel();
        if (null == model) {
            return;
        }

        String obj = getPageObj();
        if (currentMode == MODE_NONE) {
            StockGroupManager.getInstance().setCurrentSn(model.getSn());
            notifyGroupSelected(model);
            removeAllPress();
            v.setColorPress(true);
        } else if (currentMode == MODE_RENAME) {
            final BanKuaiModel copy = model.clone();
            if (copy.isSelfStockSn() || copy.isSnThirtyThree()) {
                return;
            }

            new RenameGroupDialog(getContext(), obj, copy.getShortName(), groupNameMap, new RenameGroupDialog.Callback() {
                @Override
                public void onRenamed(String name) {
                    // Only after a successful rename does the tile take the renamed clone and the
                    // name map learn the new name. restoreNormalLayout later passes the tiles'
                    // models, renamed clones included, to sortGroups.
                    copy.setName(name);
                    v.setBanKuaiModel(copy);
                    v.setText();
                    if (groupNameMap != null) {
                        groupNameMap.put(copy.getSn(), name);
                    }
                }
            }).showDialog();
        }
    }

    @Override
    public void onBKViewTouch(BanKuaiView v, MotionEvent ev) {
        // Hit-testing uses the tile's centre before this event moves it. isPosInViewScope checks
        // the centre against the recorded slots with strict bounds, and findViewAt checks it
        // against the visible tiles' initial bounds, which can return the dragged tile itself. For
        // example, a 100x60 tile at (0,0) has its centre at (50,30).
        final int x = (int) ev.getX();
        final int y = (int) ev.getY();
        int centerX = v.getLeft() + v.getWidth() / 2;
        int centerY = v.getTop() + v.getHeight() / 2;

        int targetPosition = isPosInViewScope(centerX, centerY);

        BanKuaiView targetView = findViewAt(centerX, centerY);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = x;
                touchDownY = y;
                break;

            case MotionEvent.ACTION_MOVE:
                if (currentMode == MODE_SORT) {
                    // The offsets are measured from the down point and added to the tile's current
                    // bounds on every move; shaking stops while the tile follows the finger.
                    deltaX = x - touchDownX;
                    deltaY = y - touchDownY;

                    v.stopShake();
                    v.layout(v.getLeft() + deltaX, v.getTop() + deltaY,
                            v.getRight() + deltaX, v.getBottom() + deltaY);

                    // When the centre lies inside a slot, the tile whose initial bounds contain it
                    // trades slots with the dragged tile. swapPositions ignores a null target and
                    // the dragged tile itself.
                    if (targetPosition != -1) {
                        swapPositions(v, targetView);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release the tile animates to the slot it now owns, which may be a swapped
                // one, and shaking restarts on all visible tiles.
                if (currentMode == MODE_SORT) {
                    v.smoothLayout(v.getInitPosArray());
                    stopShakeAll();
                    shakeVisibleViews();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onBKViewLongClick(BanKuaiView v) {
        // A long press enters sort mode only from normal mode. Without network it shows
        // StockGroupToastDialog with code 8 and stays in normal mode. The method returns true in
        // every mode, so the long press is always consumed.
        if (currentMode == MODE_NONE) {
            if (!PhoneUtils.isNetworkAvailable()) {
                new StockGroupToastDialog(getContext(), 8).showToast();
                currentMode = MODE_NONE;
                return true;
            }

            // Set before enterSortMode so that the sort tip can arm skipNextModelUpdate if it
            // finds no sortable group.
            longPressPending = true;
            enterSortMode();
        }
        return true;
    }

    /**
     * Looks up the header buttons, their tips and the complete footer, and registers this class as
     * click listener on create, sort, rename and complete. If any of those four views is missing,
     * setOnClickListener throws a NullPointerException here.
     */
    public final void bindViews() {
        mLLCreateGroup = (LinearLayout) findViewById(R.id.ll_create_group);
        mLLCreateGroup.setOnClickListener(this);

        sortGroupLayout = (LinearLayout) findViewById(R.id.ll_sort_group);
        sortGroupLayout.setOnClickListener(this);
        sortGroupIcon = (ImageView) findViewById(R.id.iv_sort_group);
        sortGroupText = (TextView) findViewById(R.id.tv_sort_group);

        renameGroupLayout = (LinearLayout) findViewById(R.id.ll_rename_group);
        renameGroupLayout.setOnClickListener(this);
        renameGroupIcon = (ImageView) findViewById(R.id.iv_rename_group);
        renameGroupText = (TextView) findViewById(R.id.tv_rename_group);

        createGroupTipLayout = (LinearLayout) findViewById(R.id.ll_create_group_tip);
        sortGroupTipLayout = (LinearLayout) findViewById(R.id.ll_sort_group_tip);
        sortGroupTipText = (TextView) findViewById(R.id.tv_sort_group_tip);
        renameGroupTipLayout = (LinearLayout) findViewById(R.id.ll_rename_group_tip);
        renameGroupTipText = (TextView) findViewById(R.id.tv_rename_group_tip);

        completeLayout = (RelativeLayout) findViewById(R.id.rl_complete);
        completeLayout.setOnClickListener(this);
    }

    /**
     * Takes the sliding menu from the current page's container when that container is
     * HangQingSelfCodeTableContainerFz. Otherwise slidingMenu, aboveView and behindView stay null.
     * The result of getCurPage is dereferenced directly.
     */
    public final void bindSlidingMenu() {
        HXUIController curPage = HqCoreUtils.getCurPage();
        IComponentContainer curContent = curPage.getComponentContainer();
        if (curContent instanceof HangQingSelfCodeTableContainerFz) {
            slidingMenu = ((HangQingSelfCodeTableContainerFz) curContent).mSlidingMenu;
            View above = slidingMenu.getAboveView();
            if (above != null) {
                aboveView = (CustomViewAbove) above;
            }

            View behind = slidingMenu.getBehindView();
            if (behind != null) {
                behindView = (CustomViewBehind) behind;
            }
        }
    }

    /**
     * Linear search over the tiles that returns the first one with the given sn, visible or not,
     * or null.
     */
    public final BanKuaiView findViewBySn(int sn) {
        if (groupViews != null) {
            for (BanKuaiView view : groupViews) {
                if (null != view && view.getSn() == sn) {
                    return view;
                }
            }
        }
        return null;
    }

    public final void snapshotGroupNames() {
        groupNameMap = new SparseArray<String>();

        if (groupViews != null && groupViews.size() > 0) {
            for (BanKuaiView view : groupViews) {
                BanKuaiModel model = view.getBanKuaiModel();
                if (model != null) {
                    groupNameMap.put(model.getSn(), model.getName());
                }
            }
        }
    }

    /**
     * The container is updated only when it is HangQingSelfCodeTableContainerFz and a sliding menu
     * was bound. updateStockGroup runs straight away, while the menu close is scheduled 100 ms
     * later.
     */
    public final void notifyGroupSelected(BanKuaiModel model) {
        if (skipNextModelUpdate) {
            skipNextModelUpdate = false;
            return;
        }
        IComponentContainer curContent = HqCoreUtils.getCurPage().getComponentContainer();

        if (curContent instanceof HangQingSelfCodeTableContainerFz && slidingMenu != null) {
            HangQingSelfCodeTableContainerFz container = (HangQingSelfCodeTableContainerFz) curContent;
            scheduleMenuToggle(false);
            container.updateStockGroup(model);
        }
    }

    /**
     * Filters to visible models and blanks all tiles, then binds the models in list order to free
     * tiles, so visible group i lands on tile i. Callbacks are reattached on every call.
     * buildSlotPositions then records the new bounds after the next layout pass.
     */
    public final void rebuildGroupViews() {
        filterVisibleGroups();
        hideAllBanKuaiViews();

        if (groupModels != null) {
            for (int i = 0; i < groupModels.size(); i++) {
                BanKuaiModel gModel = groupModels.get(i);
                BanKuaiView gView = getNextBanKuaiView();

                // The visibility check always holds after filterVisibleGroups. A null tile means
                // all ten are in use, and the remaining models get no tile.
                if (gModel.isVisible() && null != gView) {
                    gView.setVisibility(View.VISIBLE);
                    gView.setChildView(View.VISIBLE);
                    gView.initPosArray();
                    gView.setBanKuaiModel(gModel);
                    gView.setOnTouchCallback(this);
                    gView.setOnClickCallback(this);
                    gView.setOnLongClickCallback(this);
                    gView.setText();
                }
            }
            buildSlotPositions();
        }
    }

    /**
     * Exchanges the two tiles' initial bounds and animates only the target into the dragged tile's
     * old slot. The dragged tile keeps following the finger and moves to its new slot on release.
     */
    public final void swapPositions(BanKuaiView v, BanKuaiView target) {
        if (target == null || v == target) {
            return;
        }

        int[] initPosArray = v.getInitPosArray();
        v.setInitPosArray(target.getInitPosArray());
        target.setInitPosArray(initPosArray);
        target.smoothLayout(initPosArray);
    }

    /**
     * Builds a code table from the group's stocks and sends it to the server. It is sent alone
     * when SelfStockHelper has no self table, and otherwise merged ahead of the self table by
     * mergeSelfCodeLists. Nothing is sent when the group is null or yields no table.
     */
    public final void syncModelToServer(BanKuaiModel deleteGPBan) {
        String[][] selfCodes = SelfStockHelper.getSelfStockTable();
        String[][] deleteCodes = null;
        if (deleteGPBan != null) {
            deleteCodes = deleteGPBan.toStockArray();
        }
        if (deleteCodes != null) {
            if (selfCodes == null) {
                SelfStockOperationHelper.getInstance().syncCodesToServer(getReqStr(deleteCodes));
            } else {
                String[][] koziCodes = mergeSelfCodeLists(selfCodes, deleteCodes);
                SelfStockOperationHelper.getInstance().syncCodesToServer(getReqStr(koziCodes));
            }
        }
    }


    /**
     * Walks the group's pairs from last to first and inserts each code/market pair missing from
     * the self table at the front, so the new pairs keep their group order ahead of the existing
     * ones. For example, self {c} and group {a,b}: b goes in first, giving {b,c}, then a, giving
     * {a,b,c}. A pair matches only when both code and market are equal. Both tables need rows 0
     * and 1 of equal length.
     */
    public final String[][] mergeSelfCodeLists(String[][] selfCodes, String[][] deleteCodes) {
        List<String> selfCodeCodes = new ArrayList<String>(Arrays.asList(selfCodes[0]));
        List<String> selfCodeMarkets = new ArrayList<String>(Arrays.asList(selfCodes[1]));

        for (int i = deleteCodes[0].length - 1; i >= 0; i--) {
            boolean found = false;
            for (int j = 0; j < selfCodeCodes.size() && j < selfCodeMarkets.size(); j++) {

                if (deleteCodes[0][i].equals(selfCodeCodes.get(j))
                        && deleteCodes[1][i].equals(selfCodeMarkets.get(j))) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                selfCodeCodes.add(0, deleteCodes[0][i]);
                selfCodeMarkets.add(0, deleteCodes[1][i]);
            }
        }

        // Both lists grow together, so the two rows have the same length and toArray fills the
        // preallocated arrays exactly.
        String[][] koziCode = new String[2][selfCodeCodes.size()];
        selfCodeCodes.toArray(koziCode[0]);
        selfCodeMarkets.toArray(koziCode[1]);

        return koziCode;
    }

    /**
     * The ten tiles are fixed in the layout, so at most ten groups can show. The order of this
     * list defines tile order for binding and for setAllRenameBGResource.
     */
    public final void findGroupViews() {
        groupViews.add((BanKuaiView) findViewById(R.id.bankuai_0));
        groupViews.add((BanKuaiView) findViewById(R.id.bankuai_1));
        groupViews.add((BanKuaiView) findViewById(R.id.bankuai_2));
        groupViews.add((BanKuaiView) findViewById(R.id.bankuai_3));
        groupViews.add((BanKuaiView) findViewById(R.id.bankuai_4));
        groupViews.add((BanKuaiView) findViewById(R.id.bankuai_5));
        groupViews.add((BanKuaiView) findViewById(R.id.bankuai_6));
        groupViews.add((BanKuaiView) findViewById(R.id.bankuai_7));
        groupViews.add((BanKuaiView) findViewById(R.id.bankuai_8));
        groupViews.add((BanKuaiView) findViewById(R.id.bankuai_9));
    }

    /**
     * Posted so the bounds are read after the layout that follows the visibility changes. Clears
     * the slot list, then records each tile's bounds and makes them that tile's initial position.
     */
    public final void buildSlotPositions() {
        post(new Runnable() {
            @Override
            public void run() {
                slotPositions.clear();

                if (groupViews != null) {
                    for (BanKuaiView view : groupViews) {
                        if (view != null) {
                            int[] positions;

                            if (view.getVisibility() == View.VISIBLE) {
                                positions = new int[]{view.getLeft(), view.getTop(),
                                        view.getRight(), view.getBottom()};
                            } else {
                                positions = new int[]{0, 0, 0, 0};
                            }

                            slotPositions.add(positions);
                            view.setInitPosArray(positions);
                        }
                    }
                }
            }
        });
    }

    /**
     * Uses the same count and order as findGroupViews, because updatePlaceholderVisibility indexes
     * both lists together.
     */
    public final void findPlaceholderViews() {       //占位空布局动态赋值
        placeholderViews.add(findViewById(R.id.vl_0));
        placeholderViews.add(findViewById(R.id.vl_1));
        placeholderViews.add(findViewById(R.id.vl_2));
        placeholderViews.add(findViewById(R.id.vl_3));
        placeholderViews.add(findViewById(R.id.vl_4));
        placeholderViews.add(findViewById(R.id.vl_5));
        placeholderViews.add(findViewById(R.id.vl_6));
        placeholderViews.add(findViewById(R.id.vl_7));
        placeholderViews.add(findViewById(R.id.vl_8));
        placeholderViews.add(findViewById(R.id.vl_9));
    }


    /**
     * Shows one of three tips, chosen by the id of the view passed, and hides the other two; each
     * branch first removes the pending hide runnable. The create tip always hides after
     * TIP_DISPLAY_MS. The sort and rename tips hide on a timer only when the visible group count
     * equals fixedGroupCount; otherwise they stay until resetHeaderButtons.
     */
    private void setHeaderViewTipVisible(View arg) {
        int id = arg.getId();
        if (id == R.id.ll_create_group_tip) {
            removeCallbacks(tipHideRunnable);

            createGroupTipLayout.setVisibility(View.VISIBLE);
            tipHideRunnable = new Runnable() {
                @Override
                public void run() {
                    createGroupTipLayout.setVisibility(View.GONE);
                }
            };
            postDelayed(tipHideRunnable, TIP_DISPLAY_MS);

            sortGroupTipLayout.setVisibility(View.GONE);
            renameGroupTipLayout.setVisibility(View.GONE);
        } else if (id == R.id.ll_sort_group_tip) {
            removeCallbacks(tipHideRunnable);

            createGroupTipLayout.setVisibility(View.GONE);

            sortGroupTipLayout.setVisibility(View.VISIBLE);
            if (groupModels != null) {
                if (groupModels.size() == fixedGroupCount) {
                    // The long press that led here will not enter sort mode, so the pending flag
                    // is reset and the next notifyGroupSelected is skipped.
                    if (longPressPending) {
                        skipNextModelUpdate = true;
                        longPressPending = false;
                    }
                    sortGroupTipText.setText(R.string.stockgroup_sort_group_tip_with_no_other_group);

                    tipHideRunnable = new Runnable() {
                        @Override
                        public void run() {
                            sortGroupTipLayout.setVisibility(View.GONE);
                        }
                    };
                    postDelayed(tipHideRunnable, TIP_DISPLAY_MS);
                } else {
                    sortGroupTipText.setText(R.string.stockgroup_sort_group_tip);
                }
            }

            renameGroupTipLayout.setVisibility(View.GONE);
        } else if (id == R.id.ll_rename_group_tip) {
            removeCallbacks(tipHideRunnable);

            createGroupTipLayout.setVisibility(View.GONE);
            sortGroupTipLayout.setVisibility(View.GONE);

            renameGroupTipLayout.setVisibility(View.VISIBLE);
            if (groupModels != null) {
                if (groupModels.size() == fixedGroupCount) {
                    renameGroupTipText.setText(R.string.stockgroup_rename_group_tip_with_no_other_group);

                    tipHideRunnable = new Runnable() {
                        @Override
                        public void run() {
                            renameGroupTipLayout.setVisibility(View.GONE);
                        }
                    };
                    postDelayed(tipHideRunnable, TIP_DISPLAY_MS);
                } else {
                    renameGroupTipText.setText(R.string.stockgroup_rename_group_tip);
                }
            }
        }
    }

    /**
     * Places the complete bar through its top margin: the screen height minus the bar's own
     * height. On devices where BarUtils reports a smart bar, it also subtracts the navigation bar
     * height less the hxui_dp_5 dimension. For example, a 1920 px screen and a 150 px bar give a
     * top margin of 1770. Only RelativeLayout params are adjusted, and the bar is shown either
     * way.
     */
    private void setFooterViewVisible(View arg) {
        int id = arg.getId();
        if (id == R.id.rl_complete) {
            int bottomOffset = 0;
            if (BarUtils.hasMeizuSmartBar()) {
                int navBarHeight = SelfStockHelper.getNavigationBarHeight(getContext());
                int dimensionPixelSize = getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_5);
                bottomOffset = navBarHeight - dimensionPixelSize;
            }
            ViewGroup.LayoutParams lp = completeLayout.getLayoutParams();
            if (lp instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams rllp = (RelativeLayout.LayoutParams) lp;
                rllp.setMargins(rllp.leftMargin, getScreenHeight() - bottomOffset - rllp.height,
                        rllp.rightMargin, rllp.bottomMargin);
            }

            completeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For sort, the create and rename buttons turn INVISIBLE and keep their space, and the sort
     * button is shown pressed and made unclickable. For rename, the create button becomes GONE,
     * sort turns INVISIBLE, and the rename button is shown pressed and made unclickable.
     */
    private void setHeaderViewVisible(View arg) {
        int id = arg.getId();
        if (id == R.id.ll_sort_group) {
            mLLCreateGroup.setVisibility(View.INVISIBLE);
            renameGroupLayout.setVisibility(View.INVISIBLE);

            sortGroupLayout.setClickable(false);
            sortGroupIcon.setImageResource(R.drawable.slidingmenu_sort_group_pressed);
            sortGroupText.setTextColor(getResources().getColor(R.color.stockgroup_slidingmenu_tv_sort_group_text_color_pressed));
        } else if (id == R.id.ll_rename_group) {
            mLLCreateGroup.setVisibility(View.GONE);
            sortGroupLayout.setVisibility(View.INVISIBLE);

            renameGroupLayout.setClickable(false);
            renameGroupIcon.setImageResource(R.drawable.slidingmenu_rename_group_pressed);
            renameGroupText.setTextColor(getResources().getColor(R.color.stockgroup_slidingmenu_tv_rename_group_text_color_pressed));
        }
    }

    /**
     * Undoes both branches of setHeaderViewVisible, hides all tips and the complete bar, and
     * resets the bar's background.
     */
    public final void resetHeaderButtons() {
        mLLCreateGroup.setVisibility(View.VISIBLE);

        sortGroupLayout.setVisibility(View.VISIBLE);
        sortGroupLayout.setClickable(true);
        sortGroupIcon.setImageResource(R.drawable.slidingmenu_sort_group);
        sortGroupText.setTextColor(getResources().getColor(R.color.stockgroup_slidingmenu_tv_sort_group_text_color));

        renameGroupLayout.setVisibility(View.VISIBLE);
        renameGroupLayout.setClickable(true);
        renameGroupIcon.setImageResource(R.drawable.slidingmenu_rename_group);
        renameGroupText.setTextColor(getResources().getColor(R.color.stockgroup_slidingmenu_tv_rename_group_text_color));

        createGroupTipLayout.setVisibility(View.GONE);
        sortGroupTipLayout.setVisibility(View.GONE);
        renameGroupTipLayout.setVisibility(View.GONE);

        completeLayout.setVisibility(View.GONE);
        completeLayout.setBackgroundResource(R.drawable.slidingmenu_content_btn_complete_bg);
    }

    /**
     * Hides every placeholder, whatever the number of visible tiles.
     */
    public final void hidePlaceholders() {
        if (placeholderViews != null) {
            for (View view : placeholderViews) {
                if (view != null) {
                    view.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Hides every tile and clears its model, so getNextBanKuaiView treats all ten as free.
     * Callbacks stay attached.
     */
    public final void hideAllBanKuaiViews() {
        if (groupViews != null) {
            for (BanKuaiView view : groupViews) {
                if (view != null) {
                    view.setVisibility(View.INVISIBLE);
                    view.setBanKuaiModel(null);
                }
            }
        }
    }

    /**
     * 只保留可见分组，同时统计固定分组数量
     */
    public final void filterVisibleGroups() {
        // The fixed count covers all models, hidden or not, while the list keeps only visible
        // ones. For example, one fixed visible model, one hidden model and one other visible model
        // leave two models in the list and a fixed count of 1.
        fixedGroupCount = 0;
        List<BanKuaiModel> visibleModels = new ArrayList<>();
        for (int i = 0; i < groupModels.size(); i++) {
            BanKuaiModel model = groupModels.get(i);
            if (model.isVisible()) {
                visibleModels.add(model);
            }
            if (model.isSelfStockSn() || model.isSnThirtyThree()) {
                fixedGroupCount++;
            }
        }
        groupModels.clear();
        groupModels.addAll(visibleModels);
    }

    /**
     * Starts the shake animation on visible tiles only.
     */
    public final void shakeVisibleViews() {
        for (BanKuaiView view : groupViews) {
            if (view != null && view.getVisibility() == View.VISIBLE) {
                view.startShake();
            }
        }
    }

    /**
     * Applies the background to the tile at the same index as each non-fixed model, relying on
     * rebuildGroupViews having bound model i to tile i.
     */
    private void setAllRenameBGResource(int drawable) {
        if (groupModels == null || groupViews == null) {
            return;
        }

        for (int i = 0; i < groupModels.size(); i++) {
            if (!groupModels.get(i).isSelfStockSn() && !groupModels.get(i).isSnThirtyThree()) {
                groupViews.get(i).setBackgroundResource(drawable);
            }
        }
    }

    /**
     * When only fixed groups exist, it shows the rename tip and stays in normal mode. Otherwise it
     * enters rename mode: it scrolls to the top and locks scrolling, shows the rename header, tip
     * and complete bar, clears highlights, marks renamable tiles, hides placeholders, slides the
     * content view aside and snapshots the names for the dialog.
     */
    public final void enterRenameMode() {
        if (groupModels == null) {
            return;
        }
        if (groupModels.size() == fixedGroupCount) {
            setHeaderViewTipVisible(renameGroupTipLayout);
        } else {
            currentMode = MODE_RENAME;
            scrollToTopAnimated();
            setHeaderViewVisible(renameGroupLayout);
            setHeaderViewTipVisible(renameGroupTipLayout);
            setFooterViewVisible(completeLayout);

            removeAllPress();
            setAllRenameBGResource(R.drawable.slidingmenu_rename_group_bg);
            hidePlaceholders();

            slideAboveOut();
            snapshotGroupNames();
        }
    }

    public final void showCloseViews() {
        if (groupViews != null) {
            for (BanKuaiView view : groupViews) {
                if (view != null && view.getVisibility() == View.VISIBLE) {
                    view.showCloseView();
                }
            }
        }
    }

    /**
     * Sets the behind offset to 0 and animates the above view right by the above-offset dimension
     * over ANIMATION_DURATION_MS. Sliding is disabled when the animation starts and enabled again
     * only by restoreAboveView. At the end, animating is cleared and the container requests focus.
     */
    public final void slideAboveOut() {
        if (null == aboveView || slidingMenu == null) {
            return;
        }

        int offset = getContext().getResources()
                .getDimensionPixelSize(R.dimen.stockgroup_slidingmenu_above_offset);

        slidingMenu.setBehindOffset(0);
        animating = true;
        ObjectAnimator oa = ObjectAnimator.ofFloat(aboveView, "translationX", 0.0F, offset);
        oa.setDuration(ANIMATION_DURATION_MS);
        oa.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                aboveView.setSlidingEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                HXUIController uiController = HqCoreUtils.getCurPage();
                if (uiController != null) {
                    IComponentContainer container = uiController.getComponentContainer();
                    if (container instanceof HangQingSelfCodeTableContainerFz) {
                        ((HangQingSelfCodeTableContainerFz) container).requestFocus();
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        oa.start();
    }

    /**
     * Counts the visible tiles (stored in emptyCount), shows that many placeholders from index 0,
     * and hides the rest up to the tile count. For example, 4 visible tiles out of 10 show
     * placeholders 0 to 3 and hide 4 to 9. The two lists must be the same length.
     */
    public final void updatePlaceholderVisibility() {
        int viewCount = 0, emptyCount = 0;

        if (groupViews != null) {
            viewCount = groupViews.size();

            for (View view : groupViews) {
                if (view != null && view.getVisibility() == View.VISIBLE) {
                    emptyCount += 1;
                }
            }
        }

        if (placeholderViews != null) {
            for (int i = 0; i < emptyCount; i++) {
                View view = placeholderViews.get(i);
                if (view != null) {
                    view.setVisibility(VISIBLE);
                }
            }

            for (int i = emptyCount; i < viewCount; i++) {
                View view = placeholderViews.get(i);
                if (view != null) {
                    view.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Stops shaking on every tile, visible or not.
     */
    public final void stopShakeAll() {
        if (groupViews != null) {
            for (BanKuaiView view : groupViews) {
                if (view != null) {
                    view.stopShake();
                }
            }
        }
    }

    /**
     * When the current group has no visible tile, for example after that group was deleted, sn 34
     * becomes current and the container is switched to that model.
     */
    public final void ensureSelfCodeSelected() {
        BanKuaiView view = findViewBySn(StockGroupManager.getInstance().getCurrentSn());

        if (view == null || view.getVisibility() != VISIBLE) {
            StockGroupManager.getInstance().setCurrentSn(34);
            HXUIController uiController = HqCoreUtils.getCurPage();
            IComponentContainer container = uiController.getComponentContainer();
            if (container instanceof HangQingSelfCodeTableContainerFz) {
                HangQingSelfCodeTableContainerFz componentContainer = (HangQingSelfCodeTableContainerFz) container;
                componentContainer.updateStockGroup(StockGroupManager.getInstance().getCurrentModel());
            }
        }
    }

    /**
     * Same search as findViewBySn(34).
     */
    public BanKuaiView getSelfCodeBankView() {
        if (groupViews != null) {
            for (BanKuaiView view : groupViews) {
                if (view != null && view.getSn() == 34) {
                    return view;
                }
            }
        }
        return null;
    }

    /**
     * Returns true when the back press was used. In normal mode that means closing an open menu;
     * in sort or rename mode it means leaving the mode after committing or restoring. While the
     * slide animation runs in any other mode, the press is swallowed with no effect. A false
     * result leaves the press to the caller.
     */
    public boolean handleOnKeyBack() {
        if (currentMode == MODE_NONE) {
            if (slidingMenu != null && slidingMenu.isMenuShowing()) {
                slidingMenu.showContent();
                return true;
            }
        } else if (animating) {
            return true;
        } else if (currentMode == MODE_SORT) {
            commitSortedGroups();
            currentMode = MODE_NONE;
            return true;
        } else if (currentMode == MODE_RENAME) {
            restoreNormalLayout();
            currentMode = MODE_NONE;
            return true;
        }

        return false;
    }

    /**
     * Leaves rename mode. It shows the dynamic groups again when the feature is enabled, unlocks
     * scrolling, resets the header, highlight and content view, and drops the name snapshot. With
     * network, every tile model, renamed clones included, goes to sortGroups, and a failed sync
     * only shows toast code 4.
     */
    public final void restoreNormalLayout() {
        if (StockGroupManager.getInstance().isDynamicGroupEnabled()) {
            dynamicGroupsLayout.setVisibility(VISIBLE);
        }
        enableScrolling();

        resetHeaderButtons();
        initBanKuaiViewPress();
        hideCloseViews();
        restoreAboveView();
        clearGroupNameMap();

        if (PhoneUtils.isNetworkAvailable()) {
            SelfStockOperationHelper.getInstance().sortGroups(getAllBanKuaiModel(), new CloudSyncCallBack() {
                @Override
                public void onSyncFinished(boolean isOk) {
                    if (!isOk) {
                        StockGroupToastDialog dialog = new StockGroupToastDialog(getContext(), 4);
                        dialog.showToast();
                    }
                }
            });
        }
    }

    /**
     * Leaves sort mode. Without a behind view it returns right after unlocking scrolling.
     * behindView.mNotReqeustLayout is true while the header, selection, shaking, close views and
     * content view are reset.
     */
    public final void commitSortedGroups() {
        if (StockGroupManager.getInstance().isDynamicGroupEnabled()) {
            dynamicGroupsLayout.setVisibility(VISIBLE);
        }
        enableScrolling();

        if (behindView == null) {
            return;
        }

        behindView.mNotReqeustLayout = true;

        resetHeaderButtons();
        ensureSelfCodeSelected();
        initBanKuaiViewPress();
        stopShakeAll();
        hideCloseViews();
        restoreAboveView();

        behindView.mNotReqeustLayout = false;

        // With network, the new order is read from the slot positions. An unchanged order only
        // rebuilds the tiles from the manager. Otherwise updateGroupOrder is called, and on
        // failure a toast with code 4 is shown and the tiles are rebuilt from the manager.
        if (PhoneUtils.isNetworkAvailable()) {
            List<BanKuaiModel> banKuaiModels = getSortedListView();
            if (StockGroupManager.getInstance().isSameOrder(banKuaiModels)) {
                requestLayout();
                initAllBKView();
                return;
            }
            SelfStockOperationHelper.getInstance().updateGroupOrder(banKuaiModels, new CloudSyncCallBack() {
                @Override
                public void onSyncFinished(final boolean isOk) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isOk) {
                                requestLayout();
                                StockGroupToastDialog dialog = new StockGroupToastDialog(getContext(), 4);
                                dialog.showToast();
                                initAllBKView();
                            }
                        }
                    });
                }
            });
        }
    }

    private List<BanKuaiModel> getSortedListView() {
        List<BanKuaiView> children = groupViews;
        List<int[]> posList = new ArrayList<>();

        // 把子View按位置放到容器中
        for (BanKuaiView child : children) {
            if (child != null && child.getVisibility() == View.VISIBLE) {
                insertSorted(child.getInitPosArray(), posList);
            }
        }
        List<BanKuaiModel> banKuaiModels = new ArrayList<>();
        for (int[] initPosArray : posList) {
            for (BanKuaiView child : children) {
                if (child != null && arePositionsEqual(child.getInitPosArray(), initPosArray)) {
                    BanKuaiModel bm = child.getBanKuaiModel();
                    if (bm != null && bm.isVisible()) {
                        banKuaiModels.add(bm);
                        break;
                    }
                }
            }
        }

        // 未开启该标识时，把未排序进来的分组追加到末尾
        if (!HxSelfStockPropertyUtils.getProperty().sortVisibleOnly) {
            for (BanKuaiView child : children) {
                BanKuaiModel bm = child.getBanKuaiModel();
                if (null == bm) {
                    continue;
                }
                boolean isPositionSame = false;
                for (BanKuaiModel kmNew : banKuaiModels) {
                    if (bm.isSameAs(kmNew)) {
                        isPositionSame = true;
                    }
                }
                if (!isPositionSame) {
                    banKuaiModels.add(bm);
                }
            }
        }
        return banKuaiModels;
    }

    /**
     * Compares element by element. A null array or a length mismatch counts as unequal.
     */
    public final boolean arePositionsEqual(int[] arrayOne, int[] arrayTwo) {
        if (arrayOne == null || arrayTwo == null || arrayOne.length != arrayTwo.length) {
            return false;
        }

        boolean isEqual = true;
        for (int i = 0; i < arrayOne.length; i++) {
            if (arrayTwo[i] != arrayOne[i]) {
                isEqual = false;
            }
        }
        return isEqual;
    }

    /**
     * Inserts by top, then by left, into a list kept in that order. A pos above an entry goes
     * before it. On the same row it goes right after the first same-row entry with a smaller left,
     * or before one with a larger left, and is not added when both coordinates equal that entry's.
     * For example, with one entry at (0,0), inserting (100,0) places it after that entry, and a
     * pos at y=80 goes to the end.
     */
    public final void insertSorted(int[] pos, List<int[]> sorted) {
        if (pos == null) {
            return;
        }
        int y = pos[1];
        int x = pos[0];

        for (int i = 0, size = sorted.size(); i < size; i++) {
            int y2 = sorted.get(i)[1];
            int x2 = sorted.get(i)[0];

            if (y < y2) {
                sorted.add(i, pos);
                return;
            }
            else if (y == y2) {
                if (x > x2) {
                    sorted.add(i + 1, pos);
                }
                else if (x < x2) {
                    sorted.add(i, pos);
                }
                return;
            }
        }
        sorted.add(pos);
    }

    /**
     * Animates the above view from its current translationX back to 0 and restores the behind
     * offset to the above-offset dimension at once. Sliding is enabled again when the animation
     * ends. slidingMenu is always set together with aboveView in bindSlidingMenu.
     */
    public final void restoreAboveView() {
        if (aboveView != null) {
            ObjectAnimator oa = ObjectAnimator.ofFloat(aboveView, "translationX", aboveView.getTranslationX(), 0);
            oa.setDuration(ANIMATION_DURATION_MS);

            int dimensionPixelSize = getContext().getResources()
                    .getDimensionPixelSize(R.dimen.stockgroup_slidingmenu_above_offset);
            slidingMenu.setBehindOffset(dimensionPixelSize);

            HXUIController uiController = HqCoreUtils.getCurPage();
            if (uiController != null) {
                IComponentContainer container = uiController.getComponentContainer();
                if (container instanceof HangQingSelfCodeTableContainerFz) {
                    ((HangQingSelfCodeTableContainerFz) container).requestFocus();
                }
            }

            oa.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    aboveView.setSlidingEnabled(true);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            oa.start();
        }
    }

    /**
     * Drops the snapshot, so the next rename session builds a fresh one in snapshotGroupNames.
     */
    public final void clearGroupNameMap() {
        if (groupNameMap != null) {
            groupNameMap.clear();
            groupNameMap = null;
        }
    }

    public final void hideCloseViews() {
        if (groupViews != null) {
            for (BanKuaiView view : groupViews) {
                if (null != view && view.getVisibility() == View.VISIBLE) {
                    view.hideCloseView();
                }
            }
        }
    }

    /**
     * Works like enterRenameMode, but for sorting. When only fixed groups exist, the sort tip
     * explains why. Otherwise tiles shake with their close views shown and placeholders are
     * refreshed; names are not snapshotted.
     */
    public final void enterSortMode() {
        if (groupModels == null) {
            return;
        }

        if (groupModels.size() == fixedGroupCount) {
            setHeaderViewTipVisible(sortGroupTipLayout);
        } else {
            currentMode = MODE_SORT;
            scrollToTopAnimated();

            setHeaderViewVisible(sortGroupLayout);
            setHeaderViewTipVisible(sortGroupTipLayout);
            setFooterViewVisible(completeLayout);

            removeAllPress();
            slideAboveOut();
            showCloseViews();
            shakeVisibleViews();
            updatePlaceholderVisibility();
        }
    }

    /**
     * On each dynamic group sync it posts to the UI thread, clears the RecyclerView's recycled
     * view pool and gives the adapter a fresh copy of the manager's groups.
     */
    public final void createSyncCallback() {
        syncCallback = new DynamicGroupDownloadSyncCallback() {
            @Override
            public void onSynced() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        dynamicGroupsRecyclerView.getRecycledViewPool().clear();
                        List<BanKuaiModel> modelsLocal = new ArrayList<>();
                        modelsLocal.addAll(DynamicGroupManager.getInstance().getGroups());

                        if (dynamicGroupsAdapter != null) {
                            dynamicGroupsAdapter.setGroups(modelsLocal);
                        }
                    }
                });
            }
        };
    }

    /**
     * Finds the dynamic group views. When the feature is disabled it hides the section and stops,
     * so the listeners, scroll listener, layout manager and adapter are never set up. Otherwise it
     * sets the inner holder's width and wires the listeners and the list.
     */
    public final void initFromContainer() {
        gestureDetector = new GestureDetector(getContext(), new PseudoPageGestureListener(this));

        zxgLayout = findViewById(R.id.zxg_layout);
        dynamicGroupsTopArrow = (ImageView) findViewById(R.id.iv_dynamic_groups_top_arrow);
        dynamicGroupsIntro = (ImageView) findViewById(R.id.iv_dynamic_groups_intro);
        dynamicGroupsIntro.setVisibility(INVISIBLE);
        dynamicGroupsLayout = (FrameLayout) findViewById(R.id.dynamicgroups_layout);

        mTvDynamicGroupsTopTip = (TextView) findViewById(R.id.tv_dynamic_groups_top_tip);
        dynamicGroupsRecyclerView = (RecyclerView) findViewById(R.id.rv_dynamic_groups_list);
        dynamicGroupsViewAll = (TextView) findViewById(R.id.tv_dynamic_groups_view_all);

        boolean hideDG = !StockGroupManager.getInstance().isDynamicGroupEnabled();
        if (hideDG) {
            dynamicGroupsLayout.setVisibility(GONE);
            return;
        }

        boolean meizuSmartBar = BarUtils.hasMeizuSmartBar();
        if (meizuSmartBar) {
            // This posted trim runs after setupDynamicGroups has set the section height to
            // contentHeight, so it subtracts the navigation bar from that value.
            dynamicGroupsLayout.post(new Runnable() {
                @Override
                public void run() {
                    int originalHeight = dynamicGroupsLayout.getLayoutParams().height;
                    int bottomNavHeight = SelfStockHelper.getNavigationBarHeight(getContext());
                    dynamicGroupsLayout.getLayoutParams().height = originalHeight - bottomNavHeight;

                    dynamicGroupsLayout.requestLayout();
                }
            });
        }

        int sw = ScreenUtils.getScreenWidth();
        int offsetX = getContext().getResources()     //屏宽 - 偏移量
                .getDimensionPixelSize(R.dimen.stockgroup_slidingmenu_above_offset);
        // For example, a 1080 px screen with a 200 px offset gives an 880 px wide holder.
        int width = sw - offsetX;

        ViewGroup childHolder = (ViewGroup) dynamicGroupsLayout.findViewById(R.id.cl_dynamic_groups);
        ViewGroup.LayoutParams lp = childHolder.getLayoutParams();
        lp.width = width;
        childHolder.setLayoutParams(lp);

        setupListeners();
        setupDynamicGroups();
    }

    /**
     * Wires the intro and view-all clicks, the scroll listener, the touch listener that snaps the
     * scroll to one pseudo page, and a wider touch area for the top tip.
     */
    public final void setupListeners() {
        dynamicGroupsIntro.setOnClickListener(new ZippedOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                introShown = true;
                DynamicGroupUtils.gotoDynamicGroupIntroPage();
            }
        });

        dynamicGroupsViewAll.setOnClickListener(new ZippedOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Guests go to the self-stock page with the scroll position saved. Everyone else
                // goes to the dynamic group page with introShown set, so
                // restoreFromIntroBackground reopens the menu on return.
                if (SelfStockHelper.isGuestUser()) {
                    saveScrollPosition();
                    SelfStockHelper.openSelfStockPage();
                } else {
                    HXPage page = HqCoreUtils.getCurPage();
                    introShown = true;
                    DynamicGroupUtils.gotoDynamicGroupPage(page);
                }
            }
        });

        scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // The ratio is the section's on-screen Y divided by its layout Y, truncated to
                // int. It is used directly as the tile area's alpha, so a ratio of 0.5 draws the
                // tiles half transparent. Above DYNAMIC_GROUP_OPEN_RATIO the tip offers to open
                // the dynamic groups.
                final float ratio = (float) DynamicGroupUtils.getViewScreenY(dynamicGroupsLayout)
                        / (int) dynamicGroupsLayout.getY();
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (ratio > DYNAMIC_GROUP_OPEN_RATIO) {
                            dynamicGroupsTopArrow.setImageResource(R.drawable.icon_arrowup);
                            mTvDynamicGroupsTopTip.setText(R.string.dg_sliding_menu_open_dynamic_groups);
                        } else {
                            dynamicGroupsTopArrow.setImageResource(R.drawable.icon_arrowdown);
                            mTvDynamicGroupsTopTip.setText(R.string.dg_sliding_menu_close_dynamic_groups);
                        }
                        zxgLayout.setAlpha(ratio);
                    }
                });
            }
        };
        getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);

        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The gesture detector gets each event first. MOVE goes to checkMoveGesture, which
                // does not consume it. UP and CANCEL go to settleMenuPosition, which snaps the
                // scroll and consumes the event. DOWN and other actions are not consumed.
                if (gestureDetector.onTouchEvent(event)) {
                    return true;
                }
                int action = event.getAction();
                if (action != MotionEvent.ACTION_UP) {
                    if (action == MotionEvent.ACTION_MOVE) {
                        return checkMoveGesture();
                    }
                    if (action != MotionEvent.ACTION_CANCEL) {
                        return false;
                    }
                }
                return settleMenuPosition();
            }
        });

        // 扩大顶部提示文字的点击区域
        final View tipParent = (View) mTvDynamicGroupsTopTip.getParent();
        tipParent.post(new Runnable() {
            @Override
            public void run() {
                // Posted so the hit rect is read after layout. The tip's hit rectangle is widened
                // to the right by half of its right edge coordinate in the parent; for example, a
                // right edge at 200 px becomes 300 px.
                Rect rect = new Rect();
                mTvDynamicGroupsTopTip.getHitRect(rect);
                int right = rect.right;
                rect.right = right + right / 2;
                tipParent.setTouchDelegate(new TouchDelegate(rect, mTvDynamicGroupsTopTip));
            }
        });

        mTvDynamicGroupsTopTip.setOnClickListener(new ZippedOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Divides the tip's own on-screen Y by the section's layout Y. Above
                // DYNAMIC_GROUP_OPEN_RATIO a click scrolls down to the dynamic groups, otherwise
                // up to the tiles.
                if ((float) DynamicGroupUtils.getViewScreenY(v) / (int) dynamicGroupsLayout.getY() > DYNAMIC_GROUP_OPEN_RATIO) {
                    simpleScrollToBottom();
                } else {
                    simpleScrollToTop();
                }
            }
        });
    }

    public final void setupDynamicGroups() {
        // This layout manager refuses both scroll directions and turns off predictive animations,
        // so the list moves only with this scroll view.
        layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };

        dynamicGroupsRecyclerView.setLayoutManager(layoutManager);
        dynamicGroupsRecyclerView.setHasFixedSize(true);

        // The adapter starts from a copy of the manager's groups. Guests also load cached groups,
        // and the section height is set to the screen height minus the status bar height.
        List<BanKuaiModel> models = new ArrayList<>();
        models.addAll(DynamicGroupManager.getInstance().getGroups());

        dynamicGroupsAdapter = new SlidingmenuDynamicGroupsAdapter(models, this, slidingMenu);
        dynamicGroupsRecyclerView.setAdapter(dynamicGroupsAdapter);

        if (SelfStockHelper.isGuestUser()) {
            loadDynamicGroupsAsync();
        }

        screenHeight = getScreenHeight();
        statusBarHeight = BarUtils.getStatusBarHeightByHexin();
        contentHeight = screenHeight - statusBarHeight;

        ViewGroup.LayoutParams lp = dynamicGroupsLayout.getLayoutParams();
        lp.height = contentHeight;
        dynamicGroupsLayout.setLayoutParams(lp);
    }

    /**
     * Parses the cached data on an IO thread. Back on the main thread, it shows the preset groups
     * when parsing returned true.
     */
    public final void loadDynamicGroupsAsync() {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                e.onNext(DynamicGroupManager.parseCacheData());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean b) throws Exception {
                        if (b) {
                            dynamicGroupsAdapter.setGroups(DynamicGroupConstants.presetGroups);
                        }
                    }
                });
    }

    /**
     * Stored in static fields, so a later instance restores the position in onForeground.
     */
    public final void saveScrollPosition() {
        savedScrollX = getScrollX();
        savedScrollY = getScrollY();
    }

    public final void handleFeedbackClick() {

    }

    /**
     * Ignored while the slide animation runs. Otherwise it re-enables clicks at once instead of
     * waiting for the debounce, commits or restores according to the mode, and always returns to
     * normal mode.
     */
    public final void handleCompleteClick() {
        if (animating) {
            return;
        }

        clickEnabled = true;
        if (currentMode == MODE_SORT) {
            commitSortedGroups();
        } else if (currentMode == MODE_RENAME) {
            restoreNormalLayout();
        }
        currentMode = MODE_NONE;
    }

    /**
     * Acts only from normal mode. Without network it shows toast code 8; guests are sent to the
     * self-stock page, and other users enter rename mode.
     */
    public final void handleRenameClick() {
        if (currentMode != MODE_NONE) {
            return;
        }

        if (!PhoneUtils.isNetworkAvailable()) {
            new StockGroupToastDialog(getContext(), 8).showToast();
            return;
        }

        if (SelfStockHelper.isGuestUser()) {
            SelfStockHelper.openSelfStockPage();
        } else {
            enterRenameMode();
        }
    }

    /**
     * Runs the same checks as handleRenameClick and ends in enterSortMode. Unlike create, it does
     * not save the scroll position for guests.
     */
    public final void handleSortClick() {
        if (currentMode != MODE_NONE) {
            return;
        }

        if (!PhoneUtils.isNetworkAvailable()) {
            new StockGroupToastDialog(getContext(), 8).showToast();
            return;
        }

        if (SelfStockHelper.isGuestUser()) {
            SelfStockHelper.openSelfStockPage();
        } else {
            enterSortMode();
        }
    }

    public final void handleCreateGroupClick(final View arg0) {
        if (currentMode != MODE_NONE) {
            return;
        }

        if (!PhoneUtils.isNetworkAvailable()) {
            new StockGroupToastDialog(getContext(), 8).showToast();
            return;
        }

        if (SelfStockHelper.isGuestUser()) {
            saveScrollPosition();
            SelfStockHelper.openSelfStockPage();
        } else {
            if (groupModels == null) {
                return;
            }

            boolean hasDG = StockGroupManager.getInstance().hasDynamicGroup();
            // The limit is 10 groups when a dynamic group exists and 9 otherwise, counted over
            // visible models. For example, 9 visible models without a dynamic group show the
            // create tip instead. Zero models also show the tip.
            int maxSize = hasDG ? 10 : 9;

            if (groupModels.size() > 0 && groupModels.size() < maxSize) {
                // Closes the menu, then shows the dialog 330 ms later. The field is read when the
                // delay ends rather than captured, so a dialog replaced in the meantime is the one
                // shown.
                slidingMenu.showContent();

                createGroupDialog = new CreateGroupDialog(getContext(), createGroupCallback);

                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (createGroupDialog != null) {
                            createGroupDialog.showDialog();
                        }
                    }
                }, 330);

            } else {
                setHeaderViewTipVisible(createGroupTipLayout);
            }
        }
    }

    /**
     * Computes and logs the section's on-screen Y over its layout Y. Returning false leaves MOVE
     * events to the scroll view's own handling.
     */
    public final boolean checkMoveGesture() {
        int scrollViewVisibleBottomScreenY = DynamicGroupUtils.getViewScreenY(dynamicGroupsLayout);

        int trueScrollViewBottomY = (int) dynamicGroupsLayout.getY();

        Logger.tag(LOG_TAG).debug("yOnScreen: " + scrollViewVisibleBottomScreenY);
        Logger.tag(LOG_TAG).debug("yInLayout: " + trueScrollViewBottomY);

        float f = scrollViewVisibleBottomScreenY / (float) trueScrollViewBottomY;

        Logger.tag(LOG_TAG).debug("f: " + f);

        return false;
    }

    /**
     * Snaps the scroll on release. From the tile page it scrolls to the dynamic groups when the
     * ratio is below 0.85, and otherwise back to the tiles. From the dynamic group page it goes to
     * the tiles when the ratio exceeds DYNAMIC_GROUP_OPEN_RATIO. For example, a ratio of 0.8 on
     * the tile page scrolls down. It returns true in every case, consuming the event.
     */
    public final boolean settleMenuPosition() {
        int scrollViewVisibleBottomScreenY = DynamicGroupUtils.getViewScreenY(dynamicGroupsLayout);

        int trueScrollViewBottomY = (int) dynamicGroupsLayout.getY();

        Logger.tag(LOG_TAG).debug("yOnScreen: " + scrollViewVisibleBottomScreenY);
        Logger.tag(LOG_TAG).debug("yInLayout: " + trueScrollViewBottomY);

        float f = scrollViewVisibleBottomScreenY / (float) trueScrollViewBottomY;
        Logger.tag(LOG_TAG).debug("f: " + f);
        switch (currentPage) {
            case PAGE_STOCK_GROUP:
                if (f < 0.85F) {
                    simpleScrollToBottom();
                } else {
                    simpleScrollToTop();
                }
                return true;
            case PAGE_DYNAMIC_GROUP:
                if (f > DYNAMIC_GROUP_OPEN_RATIO) {
                    simpleScrollToTop();
                } else {
                    simpleScrollToBottom();
                }
                return true;

            default:
                break;
        }

        return true;
    }


    /**
     * After 100 ms it opens the menu when show is true and the menu is closed; otherwise it closes
     * the menu if it is open. Every call in this class passes false, so each one closes an open
     * menu after the delay.
     */
    public final void scheduleMenuToggle(final boolean show) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null == slidingMenu) {
                    return;
                }

                if (show && !slidingMenu.isMenuShowing()) {
                    slidingMenu.showMenu();
                } else if (slidingMenu.isMenuShowing()) {
                    slidingMenu.showContent();
                }
            }
        }, 100);
    }

    /**
     * Resets the pressed state of visible tiles only; hidden tiles keep theirs.
     */
    public void removeAllPress() {
        if (groupViews != null) {
            for (BanKuaiView child : groupViews) {
                if (child != null && child.getVisibility() == View.VISIBLE) {
                    child.setColorPress(false);
                }
            }
        }
    }

    /**
     * Marks the original model hidden and keeps the tile in its place with a hidden clone that has
     * no stocks and uses the display name. Later tiles shift back one slot, placeholders are
     * refreshed, the last occupied slot is zeroed, and the server is asked to delete the group by
     * sn and name.
     */
    public final void removeGroupView(BanKuaiView deleteView) {
        deleteView.setVisibility(View.INVISIBLE);
        deleteView.setChildView(View.INVISIBLE);

        BanKuaiModel banKuaiModel = deleteView.getBanKuaiModel();
        banKuaiModel.setVisible(false);

        BanKuaiModel clonedModal = banKuaiModel.clone();
        clonedModal.setName(clonedModal.getDisplayName());
        clonedModal.setVisible(false);
        clonedModal.clearStocks();

        deleteView.setBanKuaiModel(clonedModal);

        relayoutAfterRemove(deleteView);

        deleteView.setBackgroundDrawable(null);

        updatePlaceholderVisibility();
        removeTrailingEmptySlot();

        SelfStockOperationHelper.getInstance()
                .deleteGroup(banKuaiModel.getSn(), banKuaiModel.getName());
    }

    public void onPause() {
        stopShakeAll();
    }


    @Override
    public void syncSelfStockSuccess() {
        // Removing the tile, clearing pendingView and unregistering all happen in the posted
        // runnable. With no pending tile the call does nothing.
        if (pendingView != null) {
            pendingView.post(new Runnable() {
                @Override
                public void run() {
                    removeGroupView(pendingView);
                    pendingView = null;
                    SelfStockHelper.removeListener(SlidingMenuContent.this);
                }
            });
        }
    }

    @Override
    public void selfStockChange(boolean b, StockInfo stockInfo) {

    }

    // ===============================================================================

    public final void removeTrailingEmptySlot() {
        // Scans from the end, skips all-zero slots and zeroes the last occupied one, because after
        // a delete every later tile has moved back one slot. For example, slots A, B, C, 0 become
        // A, B, 0, 0.
        for (int k = slotPositions.size() - 1; k >= 0; k--) {
            int[] posArray = slotPositions.get(k);
            int sum = 0;
            for (int i = 0; i < posArray.length; i++) {
                sum += posArray[i];
            }

            if (sum == 0) {
                continue;
            }

            // clear the last occupied slot
            for (int i = 0; i < posArray.length; i++) {
                slotPositions.get(k)[i] = 0;
            }
            break;
        }
    }

    /**
     * Splits the visible tiles into two groups. Those after the removed tile in reading order
     * animate back one slot each and take that slot as their new initial position. The rest snap
     * back to their own initial positions in a posted runnable. For example, removing the tile in
     * slot 1 of slots 0 to 4 moves the tiles in slots 2, 3 and 4 to slots 1, 2 and 3.
     */
    public final void relayoutAfterRemove(BanKuaiView target) {
        int[] targetInitPos = target.getInitPosArray();

        List<BanKuaiView> remainingViews = new ArrayList<>();
        List<BanKuaiView> viewsNeedingShift = collectViewsAfter(target, remainingViews);

        final int childCount = viewsNeedingShift.size();
        post(new Runnable() {
            @Override
            public void run() {
                // snap the views before the deleted one back to their initial positions
                for (BanKuaiView view : remainingViews) {
                    if (null != view) {
                        int[] initial = view.getInitPosArray();
                        if (view.getBanKuaiModel() != null) {
                            view.layout(initial);
                        }
                    }
                }
            }
        });


        // Each tile's previous slot is found from its own initial bounds before they are replaced,
        // so the order of the list does not change the result.
        for (int i = 0; i < childCount; i++) {
            BanKuaiView sibling = viewsNeedingShift.get(i);

            if (null != sibling) {
                int[] initPosArray = sibling.getInitPosArray();
                int[] prevvPosArray = findPreviousSlot(initPosArray);
                sibling.smoothLayout(prevvPosArray);
                sibling.setInitPosArray(prevvPosArray);
            }
        }
    }

    /**
     * Finds the recorded slot whose left and top equal the target's and returns the slot before
     * it. When nothing matches, or the match is slot 0, slot 0 is returned; if several slots
     * match, the last match wins. slotPositions must not be empty.
     */
    public final int[] findPreviousSlot(int[] target) {
        int index = 0;

        if (slotPositions != null) {
            int count = slotPositions.size();

            for (int i = 0; i < count; i++) {
                int[] pos = slotPositions.get(i);

                if (pos[0] == target[0] && pos[1] == target[1]) {
                    index = i;
                }
            }
        }

        int prevIndex = index - 1;
        if (prevIndex >= 0 && prevIndex < slotPositions.size()) {
            return slotPositions.get(prevIndex);
        }

        return slotPositions.get(0);
    }

    /**
     * Returns the visible tiles other than target whose initial bounds come after target's in
     * reading order: a greater top, or the same top and a greater left. Every other visible tile
     * is added to ignored. A null target or tile list gives an empty, immutable list.
     */
    public final List<BanKuaiView> collectViewsAfter(BanKuaiView target, List<BanKuaiView> ignored) {
        if (null == target) {
            return Collections.emptyList();
        }

        List<BanKuaiView> children = groupViews;

        if (children == null) {
            return Collections.emptyList();
        }

        List<BanKuaiView> result = new ArrayList<>();
        int[] targetBounds = target.getInitPosArray();

        for (BanKuaiView candidate : children) {
            if (candidate == target || candidate == null || candidate.getVisibility() != View.VISIBLE) {
                continue;
            }

            int[] candidateBounds = candidate.getInitPosArray();

            if (candidateBounds[1] > targetBounds[1]) {
                result.add(candidate);
            } else if (candidateBounds[1] == targetBounds[1] && candidateBounds[0] > targetBounds[0]) {
                result.add(candidate);
            } else {
                ignored.add(candidate);
            }
        }

        return result;
    }

    public SlidingmenuDynamicGroupsAdapter getSlidingmenuDynamicGroupsAdapter() {
        return dynamicGroupsAdapter;
    }

    public DynamicScrollView getScrollView() {
        return this;
    }

    public PseudoPage getCurrentPage() {
        return currentPage;
    }

    /**
     * @return 所在槽位的下标，不在任何槽位内时返回 -1
     */
    public int isPosInViewScope(int x, int y) {
        // Uses strict comparisons, so a point on a slot's edge matches no slot and the zeroed
        // slots of hidden tiles never match. When slots overlap, the first match in slot order
        // wins.
        int result = -1;
        if (slotPositions != null) {
            for (int i = 0; i < slotPositions.size(); i++) {
                int l = slotPositions.get(i)[0];
                int t = slotPositions.get(i)[1];
                int r = slotPositions.get(i)[2];
                int b = slotPositions.get(i)[3];

                if (x > l && y > t && x < r && y < b) {
                    result = i;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Uses inclusive bounds, unlike isPosInViewScope, tested against each visible tile's initial
     * bounds. The first tile in groupViews order wins, and that can be the tile being dragged.
     */
    public final BanKuaiView findViewAt(int x, int y) {
        if (groupViews != null) {
            for (int i = 0; i < groupViews.size(); i++) {
                BanKuaiView child = groupViews.get(i);
                if (child != null && child.getVisibility() == View.VISIBLE) {
                    int[] pos = child.getInitPosArray();
                    if (x >= pos[0] && y >= pos[1] && x <= pos[2] && y <= pos[3]) {
                        return child;
                    }
                }
            }
        }
        return null;
    }

    /**
     * fullScroll jumps to the bottom edge. currentPage is set at once, and then the dynamic list
     * marks its last fully visible item.
     */
    public void simpleScrollToBottom() {
        fullScroll(FOCUS_DOWN);
        currentPage = PseudoPage.PAGE_DYNAMIC_GROUP;
        scrollToLastVisibleDynamicGroup();
    }

    public void simpleScrollToTop() {
        fullScroll(FOCUS_UP);
        currentPage = PseudoPage.PAGE_STOCK_GROUP;
    }

    /**
     * Hides the dynamic group section, starts an animation of scrollY to 0 over
     * SCROLL_ANIMATION_DURATION_MS with deceleration, and disables scrolling right after the
     * start. Scrolling stays disabled until restoreNormalLayout or commitSortedGroups enables it
     * again. Those methods also show the section again when the feature is enabled.
     */
    public final void scrollToTopAnimated() {
        enableScrolling();
        dynamicGroupsLayout.setVisibility(INVISIBLE);

        ObjectAnimator anim = ObjectAnimator.ofInt(this, "scrollY", 0);
        Logger.tag(LOG_TAG).debug("" + dynamicGroupsLayout.getY());
        anim.setDuration(SCROLL_ANIMATION_DURATION_MS);
        anim.setInterpolator(new DecelerateInterpolator(1.0f));
        anim.start();
        currentPage = PseudoPage.PAGE_STOCK_GROUP;
        disableScrolling();
    }

    /**
     * Reopens the menu when the user left through the intro or dynamic group page, then clears the
     * flag, enables scrolling and tells the manager the intro has finished.
     */
    public void restoreFromIntroBackground() {
        if (introShown) {
            if (null != slidingMenu) {
                slidingMenu.showMenu();
            }
        }

        introShown = false;
        enableScrolling();
        StockGroupManager.getInstance().setIntroFinished(true);
    }

    /**
     * Views of the dynamic group section, found in initFromContainer even when the feature is
     * disabled.
     */
    public ImageView dynamicGroupsTopArrow;
    public ImageView dynamicGroupsIntro;

    public TextView dynamicGroupsViewAll;
    public TextView mTvDynamicGroupsTopTip;
    public FrameLayout dynamicGroupsLayout;
    public View zxgLayout;
    public RecyclerView dynamicGroupsRecyclerView;

    /**
     * Created in setupDynamicGroups. It stays null, like dynamicGroupsAdapter, when the dynamic
     * group feature is disabled.
     */
    public LinearLayoutManager layoutManager;

    /**
     * The last created dialog. It is kept so onBackground can dismiss it and the delayed show can
     * find it.
     */
    public CreateGroupDialog createGroupDialog;
    public SlidingmenuDynamicGroupsAdapter dynamicGroupsAdapter;

    /**
     * Created in createSyncCallback and kept so that onDetachedFromWindow removes the same
     * instance that was registered.
     */
    public DynamicGroupDownloadSyncCallback syncCallback;


}
