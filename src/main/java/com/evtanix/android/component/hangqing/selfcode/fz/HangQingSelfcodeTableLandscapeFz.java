/*
 * Extends the landscape self-stock quote table with behaviour that depends on the current
 * BanKuaiModel group. It adds group-specific lines to each data request. After every data arrival
 * it toggles the parent container's table, add-stock and dynamic empty layouts. It routes delete,
 * move-to-top and move-to-bottom edits along separate paths for the default self-stock group,
 * dynamic (query) groups and other custom groups. setBanKuaiModel should run first, since nearly
 * every branch reads currentGroupModel; an attached SelfCodeHeaderAccount feeds CCG stock lists
 * back through onCCGChange, and onForeground queues guide popups whose shown-counts persist in
 * HQSPConfig.
 */
package com.evtanix.android.component.hangqing.selfcode.fz;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.component.draggablelist.ColumnDraggableTable;
import com.evtanix.android.component.draggablelist.DraggableListViewItem;
import com.evtanix.android.component.draggablelist.SortItemDataState;
import com.evtanix.android.component.draggablelist.model.AndroidColumnDraggableTableModel;
import com.evtanix.android.component.hangqing.HangQingSelfcodeTableLandscape;
import com.evtanix.android.component.hangqing.selfcode.AddStockView;
import com.evtanix.android.component.stockgroup.BanKuaiModel;
import com.evtanix.android.component.stockgroup.CloudSyncCallBack;
import com.evtanix.android.component.stockgroup.EditItsGroupDialog;
import com.evtanix.android.component.stockgroup.StockGroupManager;
import com.evtanix.android.component.stockgroup.StockGroupToastDialog;
import com.evtanix.android.component.stockgroup.chicangstock.SelfCodeHeaderAccount;
import com.evtanix.android.component.stockgroup.dynamicgroup.DynamicGroupConstants;
import com.evtanix.android.component.stockgroup.dynamicgroup.DynamicGroupManager;
import com.evtanix.android.framework.provider.ui.IHXTitleBar;
import com.evtanix.android.selfstock.HxSelfStockPropertyUtils;
import com.evtanix.android.selfstock.SelfStockHelper;
import com.evtanix.android.selfstock.SelfStockOperationHelper;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.hquiwidget.bubblelayout.BubbleLayout;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.PhoneUtils;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.plat.android.R;
import com.evtanix.selfstock.service.ISelfStockOperation;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.SelfStockGuideManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Implements OnCCGDataChangeListener so the header account can push CCG stock lists into
 * onCCGChange, and ISelfCodeFuncs so the footer AddStockView can call back into addStock.
 */
public class HangQingSelfcodeTableLandscapeFz extends HangQingSelfcodeTableLandscape implements
        SelfCodeHeaderAccount.OnCCGDataChangeListener, AddStockView.ISelfCodeFuncs {
    /**
     * Compared with the inherited tradeMode in registerPopGuide; the edit guide object is only
     * built when tradeMode equals this value.
     */
    public static final int GUIDE_FLAG_SHOWN = 1;

    /**
     * Set to true before each request, then overwritten on the UI thread after each arrival with
     * the inherited firstLoad value, which is cleared right after.
     */
    public boolean misFirstReceive = true; // 是否是第一次收到数据
    /**
     * Holds groupModel.clone() from setBanKuaiModel. A null value counts as the default self-stock
     * group in isZiXuanModel and isDefaultZiXuanModel, but as neither CCG nor dynamic in
     * isCcgModel and isDynamicModel.
     */
    public BanKuaiModel currentGroupModel; // 记录当前表格的数据模型
    public SelfCodeHeaderAccount headerAccount;
    public TextView clearGroupButton;
    /**
     * Set by doAfterReceiveData from every incoming struct; setAddStockLayoutVisible leaves the
     * layouts alone once this struct reports real data.
     */
    public StuffTableStruct latestTableStruct;
    /**
     * Refreshed from SelfStockHelper.getSelfStockKey on each foreground by
     * updateSelfStockSnapshot.
     */
    public String lastSelfStockKey = ""; //自选股key
    /**
     * When true, the next onForeground syncs CCG data from the header account's last account
     * instead of reading the cache, then resets itself to false.
     */
    public boolean needSyncChicang = false;

    public boolean pendingFlag = false;
    public List<String> pendingStockCodes = new ArrayList<String>();
    public SelfStockGuideManager.HexinGuide selfcodeGuide;
    public SelfStockGuideManager.HexinGuide slidingMenuGuide;
    /**
     * Handed in by SelfStockGuideManager when either guide is shown; both guides write this one
     * field, so dismiss callbacks go to whichever listener was stored last.
     */
    public SelfStockGuideManager.OnGuideDismissListener guideDismissListener;
    public boolean isEditing = false;
    public PopupWindow slidingMenuPopWindow;
    public List<List<String>> stockCodeGroups = new CopyOnWriteArrayList<List<String>>();
    public AddStockView addStockView;


    public HangQingSelfcodeTableLandscapeFz(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds group-specific lines to the request text and does nothing when no group is set. Custom
     * groups get their full stock and market lists through appendCustomStockParams, while the
     * default self-stock group only gets a CRLF followed by update=1.
     */
    public final void appendUpdateParams(StringBuffer sbf) {
        if (currentGroupModel != null) {
            int stockCount = currentGroupModel.getStocks().size();
            if (stockCount >= 0) {
                if (!currentGroupModel.isSelfStockSn()) { // 非自选股
                    appendCustomStockParams(sbf);
                }

                if (currentGroupModel.isSelfStockSn()) {
                    sbf.append("\r\n");
                    sbf.append("update=1");
                }
            }
        }
    }

    /**
     * Builds two pipe-terminated lists, one entry per non-null stock, so the n-th code pairs with
     * the n-th market. Stocks A on market 1 and B on market 2 give stocklist=A|B| and
     * marketlist=1|2|, each line ending in CRLF, then update=1. An empty group leaves both lists
     * with nothing after the equals sign. currentGroupModel must be non-null.
     */
    public final void appendCustomStockParams(StringBuffer sbf) {
        sbf.append("\r\n");
        StringBuffer stockList = new StringBuffer();
        StringBuffer marketList = new StringBuffer();
        List<EQBasicStockInfo> stocks = currentGroupModel.getStocks();
        for (EQBasicStockInfo stock : stocks) {
            // A null entry is skipped in both lists at once, which keeps codes and markets aligned
            // by index.
            if (stock != null) {
                String stockCode = stock.mStockCode;
                String marketId = stock.mMarket;
                stockList.append(stockCode).append("|");
                marketList.append(marketId).append("|");
            }
        }
        sbf.append("selfstockcustom=1").append("\r\n");
        sbf.append("stocklist=").append(stockList).append("\r\n");
        sbf.append("marketlist=").append(marketList).append("\r\n");
        sbf.append("update=1");
    }

    /**
     * Runs after each data arrival and decides whether the parent container shows the table, the
     * add-stock prompt or the dynamic empty layout. CCG groups and real-data structs leave
     * everything as it is. A table with rows hides the prompt, while an empty or non-table struct
     * shows it. When the dynamic empty check is true, that layout wins: the prompt is hidden and
     * the list becomes invisible.
     */
    private void setAddStockLayoutVisible(StuffBaseStruct struct) {
        // These log lines read the inherited lastStuffTable, not the struct passed in.
        if (lastStuffTable == null) {
            Logger.withTag("HangQingSelfcodeTableLandscape")
                    .info("setAddStockLayoutVisible tableStruct == null | misFirstReceive= ", new Object[0]);
        } else {
            Logger.withTag("HangQingSelfcodeTableLandscape")
                    .info("setAddStockLayoutVisible tableStruct.row= " + lastStuffTable.getRow(), new Object[0]);
        }
        if (isCcgModel()) {// 持仓股模式
            return;
        }
        if (latestTableStruct != null && latestTableStruct.isRealData()) {
            Logger.withTag("HangQingSelfcodeTableLandscape").info(" struct is realData  return  ", new Object[0]);
            return;
        }
        boolean addStockLayoutCanVisible =
                struct instanceof StuffTableStruct && ((StuffTableStruct) struct).getRow() > 0;
        // After the inversion, true means the table is empty and the add-stock prompt may show.
        // For example, a table with 5 rows gives false here and keeps the list visible.
        addStockLayoutCanVisible = !addStockLayoutCanVisible;
        // Passing false means only a dynamic group with a null or empty stock info list can turn
        // this true.
        boolean showNoDataDynamic = shouldShowAddStockLayout(false);

        ViewParent parent = getParent();
        if (parent instanceof HangQingSelfCodeTableContainerFz) {
            HangQingSelfCodeTableContainerFz container = (HangQingSelfCodeTableContainerFz) parent;
            // The list stays visible only when it has rows and no dynamic empty layout is due.
            // INVISIBLE keeps the list's layout space while hidden.
            listView.setVisibility(!addStockLayoutCanVisible && !showNoDataDynamic ? View.VISIBLE : View.INVISIBLE);
            Logger.withTag("HangQingSelfcodeTableLandscape")
                    .info("setAddStockLayoutVisible  addStockLayout visible " + addStockLayoutCanVisible, new Object[0]);

            // Re-layout and adapter refresh run only when rows will be shown, so the visible list
            // reflects the new table.
            if (!addStockLayoutCanVisible && getSimpleListAdapter() != null) {
                listView.requestLayout();
                getSimpleListAdapter().notifyDataSetChanged();
            }

            // The dynamic empty layout and the add-stock prompt are never shown together.
            if (showNoDataDynamic) {
                container.setAddStockLayoutVisible(false);
            } else {
                container.setAddStockLayoutVisible(addStockLayoutCanVisible);
            }
            container.setNoDataLayoutDynamicVisible(showNoDataDynamic);
        }
    }

    @Override
    public void doAfterReceiveData(final StuffBaseStruct struct) {
        super.doAfterReceiveData(struct);

        // The cast means every struct delivered here must be a StuffTableStruct; any other type
        // throws ClassCastException.
        latestTableStruct = (StuffTableStruct) struct;

        post(new Runnable() {

            @Override
            public void run() {
                setAddStockLayoutVisible(struct);
                misFirstReceive = firstLoad;
                firstLoad = false;
            }
        });
    }

    /**
     * Returns the parent only when it is the Fz container; callers must handle null, as in
     * onCCGAccountOrDataChange.
     */
    private HangQingSelfCodeTableContainerFz getContainer() {
        ViewParent parent = getParent();
        if (parent instanceof HangQingSelfCodeTableContainerFz) {
            return (HangQingSelfCodeTableContainerFz) parent;
        } else {
            return null;
        }
    }

    @Override
    public ColumnDraggableTable.BaseDataCollect getBaseDataCollect() {
        setNeedHeaderreEditButton(true);
        return super.getBaseDataCollect();
    }

    @Override
    public String getExtrRequestStr(boolean isDefaultSort) {
        StringBuffer sb = new StringBuffer(super.getExtrRequestStr(isDefaultSort));
        appendUpdateParams(sb);
        return sb.toString();
    }

    @Override
    public View getFooterView() {
        footerView = View.inflate(getAttachedActivity(), R.layout.fz_selfcode_login_view, null);
        loginButton = (Button) footerView.findViewById(R.id.login_button);
        // An empty listener makes the footer clickable, so taps on it are consumed by the footer
        // itself.
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //dont care
            }
        });
        loginButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                performAddClick();
            }
        });

        clearGroupButton = (TextView) footerView.findViewById(R.id.tv_clearFenzu);

        // listView may still be unset when the footer is first requested, so it is fetched before
        // its footer dividers are turned off.
        if (listView == null) {
            listView = getListView();
        }
        listView.setFooterDividersEnabled(false);

        if (HqCoreUtils.isLiteMode()) {
            footerView.setVisibility(View.GONE);
        } else {

            clearGroupButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Drops the inherited last table reference before the group is emptied.
                    lastStuffTable = null;
                    BanKuaiModel ccg = StockGroupManager.getInstance().getGroupBySn(33);
                    if (ccg != null) {
                        ccg.clearStocks();
                    }

                    if (headerAccount != null) {
                        headerAccount.saveDataToCache(null);
                    }
                    // Feeds an empty list through the same path as a header-account update. The
                    // current group's stocks are replaced with none, no quote request is sent
                    // because the size is 0, and, when an account is attached, the footer switches
                    // to its no-data state.
                    onCCGChange(new ArrayList<EQBasicStockInfo>(), true);
                }
            });

            footerView.setVisibility(View.VISIBLE);

            // The AddStockView inside the footer is only wired when the self-stock property flag
            // is on.
            if (HxSelfStockPropertyUtils.getProperty().property) {
                initAddStockView();
            }
        }
        return footerView;
    }

    /**
     * 初始化AddStockView
     */
    public final void initAddStockView() {
        // Looks the view up inside the current footer, so footerView must already be inflated;
        // passing this as listener routes its add action to addStock.
        addStockView = (AddStockView) footerView.findViewById(R.id.ll_foot_add_contanier);
        if (addStockView != null) {
            addStockView.setFuncListener(this);
        }
    }

    @Override
    public void initView() {
        if (HqCoreUtils.isLiteMode()) {
            return;
        }
        applyLoginViewTheme();
    }

    public boolean isZiXuanModel() {
        return currentGroupModel == null || currentGroupModel.isSelfStockSn();
    }

    @Override
    public void loadStock() {
        HqCoreUtils.gotoAction(new EQGotoFrameAction(0, 3755));
    }

    @Override
    public void onBackground() {
        super.onBackground();
        dismissPopWindow(slidingMenuPopWindow);
    }

    /**
     * size is the number of CCG stocks just received. This only acts in CCG mode with an account
     * attached and a Fz parent. For an empty list the adapter refreshes before the container
     * switches to the empty add-stock layout; otherwise the container switches first and the
     * adapter refreshes after.
     */
    public void onCCGAccountOrDataChange(int size) {
        if (isCcgModel() && headerAccount != null) {
            HangQingSelfCodeTableContainerFz container = getContainer();
            if (container == null) {
                return;
            }

            if (size == 0) {
                if (getSimpleListAdapter() != null) {
                    getSimpleListAdapter().notifyDataSetChanged();
                }
                container.changeAddStockLayout(currentGroupModel, false);
            } else {
                container.changeAddStockLayout(currentGroupModel, true);
                if (getSimpleListAdapter() != null) {
                    getSimpleListAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onForeground() {
        super.onForeground();
        updateSelfStockSnapshot();
        registerPopGuide();

        post(new Runnable() {
            @Override
            public void run() {
                if (isCcgModel() && headerAccount != null) {
                    if (needSyncChicang) {
                        headerAccount.syncChiCang(headerAccount.getLastAccount());
                        needSyncChicang = false;
                    } else {
                        headerAccount.readCCGFromCache();
                    }
                }
            }
        });
    }

    @Override
    public void onRemove() {
        super.onRemove();
    }

    public void performAddClick() {
        // Routes the footer add/login button by group type. A CCG group syncs or opens trading
        // login, other custom groups open one frame and the default self-stock group opens
        // another.
        if (!isDefaultZiXuanModel()) { // 自定义分组
            if (isCcgModel()) {// 若是持仓股，同步持仓或跳转交易登录
                performSyncOrOpenChiCang();
                return;
            }
            HqCoreUtils.gotoAction(new EQGotoFrameAction(1, 2289));
        } else {// 自选股分组
            HqCoreUtils.gotoAction(new EQGotoFrameAction(1, 2299));
        }
    }

    @Override
    public void requestData2() {
        // Sends only while this table's frame is the current page, so a table that is not in front
        // issues no request.
        if (HqCoreUtils.getCurrentPageId() == currentFrameId) {
            String sendText = getRequestText(false);
            misFirstReceive = true;
            HqCoreUtils.sendRequest(currentFrameId, 1264, getInstanceId(), sendText, true, false, dataIds, null, 1);
        }
    }

    public void refreshData() {
        if (simpleListAdapter != null) {
            simpleListAdapter.notifyDataSetChanged();
        }
    }

    public void registerPopGuide() {
        // Resets the guide manager, then queues each guide whose persisted shown-count is still
        // below 1. Each guide object is built once and reused on later foregrounds.
        SelfStockGuideManager.getInstance().reset();

        // The count defaults to 0 when nothing is stored, which means this guide has not been
        // recorded as shown.
        boolean shouldShowEditGuide = HQSPConfig.getInt("_sp_selfstock_xw_tip", "sp_key_show_selfcode_guide", 0) < 1;
        if (shouldShowEditGuide) {
            if (selfcodeGuide == null && tradeMode == GUIDE_FLAG_SHOWN) {
                selfcodeGuide = new SelfStockGuideManager.HexinGuide() {
                    @Override
                    public void show(SelfStockGuideManager.OnGuideDismissListener listener) {
                        // Keeps the manager's listener so the popup's dismiss handling can report
                        // back to it.
                        guideDismissListener = listener;
                        showGuidePopWindow();
                    }
                };
            }
            SelfStockGuideManager.getInstance().addGuide(selfcodeGuide);
        }

        boolean shouldShowSlidingMenuGuide = HQSPConfig.getInt("_sp_selfstock_xw_tip", "sp_key_show_selfcode_slidingmenu_guide", 0) < 1;
        if (shouldShowSlidingMenuGuide) {
            if (slidingMenuGuide == null) {
                slidingMenuGuide = new SelfStockGuideManager.HexinGuide() {
                    @Override
                    public void show(SelfStockGuideManager.OnGuideDismissListener listener) {
                        guideDismissListener = listener;
                        handleSlidingMenuGuide();
                    }
                };
            }
            SelfStockGuideManager.getInstance().addGuide(slidingMenuGuide);
        }
    }

    public void handleSlidingMenuGuide() {
        // Shows the sliding-menu tip at most once while guides are not blocked. It writes the
        // unchanged count before showing and the incremented count only on dismiss. With a stored
        // 0, the value stays 0 while the tip is visible and becomes 1 once it closes, after which
        // registerPopGuide stops queueing it.
        int slidingMenuShownCount = HQSPConfig.getInt("_sp_selfstock_xw_tip", "sp_key_show_selfcode_slidingmenu_guide", 0);
        if (!StockGroupManager.getInstance().isGuideBlocked() && slidingMenuShownCount < 1) {
            final int count = slidingMenuShownCount + 1;
            HQSPConfig.putInt("_sp_selfstock_xw_tip", "sp_key_show_selfcode_slidingmenu_guide", slidingMenuShownCount);
            BubbleLayout tipView = (BubbleLayout) LayoutInflater.from(getAttachedActivity()).inflate(
                    R.layout.stockgroup_guide_popview_arrow_up, null);
            slidingMenuPopWindow = new PopupWindow(getContext());
            slidingMenuPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            slidingMenuPopWindow.setWidth(getResources().getDimensionPixelOffset(R.dimen.hxui_dp_170));
            slidingMenuPopWindow.setBackgroundDrawable(new BitmapDrawable());
            slidingMenuPopWindow.setContentView(tipView);
            // The popup is shown before its dismiss listener is attached. If the title bar or its
            // sliding-menu view is missing, nothing is shown, dismiss never fires and the stored
            // count stays unchanged.
            showAtSlidingMenu(slidingMenuPopWindow);
            slidingMenuPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (guideDismissListener != null) {
                        guideDismissListener.onGuideDismissed(slidingMenuGuide);
                    }
                    HQSPConfig.putInt("_sp_selfstock_xw_tip", "sp_key_show_selfcode_slidingmenu_guide", count);
                }
            });

            // Tapping the tip closes it, which runs the dismiss listener above and records the new
            // count.
            slidingMenuPopWindow.getContentView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeSlidingMenuPopupWindow();
                }
            });
        }
    }

    public final void performSyncOrOpenChiCang() {
        // With a trade login it syncs CCG data from the header account's last account. Otherwise
        // it opens a frame on the UI thread, passing the current page id as its parameter.
        if (HqCoreUtils.isTradeLoggedIn()) {
            syncChicang();
        } else {
            EQGotoFrameAction gotoFrameAction = new EQGotoFrameAction(0, 2602);
            gotoFrameAction.setParam(new EQGotoParam(5, Integer.valueOf(HqCoreUtils.getCurrentPageId())));
            gotoFrameAction.setRunningInUIThread(true);
            HqCoreUtils.gotoAction(gotoFrameAction);
        }
    }

    public final void updateSelfStockSnapshot() {
        TextUtils.equals(SelfStockHelper.getSelfStockKey(), lastSelfStockKey);
        lastSelfStockKey = SelfStockHelper.getSelfStockKey();
    }

    /**
     * Looks up the inherited sort state for the current model's control id and returns its request
     * info. It gives an empty string when there is no model, no state for that id or no info, so
     * it never returns null.
     */
    public String getSortInfo() {
        SortItemDataState sortItemDataState;
        String sortInfo = "";
        if (model != null && ctrlIdSortItemData.containsKey(model.controlId)) {
            sortItemDataState = ctrlIdSortItemData.get(model.controlId);
            if (sortItemDataState != null) {
                sortInfo = sortItemDataState.getRequestInfo();
            }
        } else {
            sortInfo = "";
        }
        return sortInfo != null ? sortInfo : "";
    }

    /**
     * False when no group is set, unlike isDefaultZiXuanModel, which treats a missing group as the
     * default one.
     */
    public final boolean isCcgModel() {
        return currentGroupModel != null && currentGroupModel.isSnThirtyThree();
    }

    /**
     * A group counts as dynamic when it carries a query.
     */
    public final boolean isDynamicModel() {
        return currentGroupModel != null && currentGroupModel.hasQuery();
    }

    public final boolean isDefaultZiXuanModel() {
        return currentGroupModel == null || currentGroupModel.isSelfStockSn();
    }

    /**
     * Only the default self-stock group outside lite mode saves its table layout through the
     * superclass; see saveStockListStruct.
     */
    public final boolean canSaveStockList() {
        return isDefaultZiXuanModel() && !HqCoreUtils.isLiteMode();
    }

    @Override
    public void onCCGChange(List<EQBasicStockInfo> stocks, final boolean fromCache) {
        if (currentGroupModel != null) {
            currentGroupModel.replaceStocks(stocks);
            StockGroupManager.getInstance().updateGroup(currentGroupModel);
            // A quote request is sent only when the network is up and there are stocks, so
            // emptying the group, as the clear button does, sends nothing.
            if (PhoneUtils.isNetworkAvailable() && stocks.size() > 0) {
                stockGroupRequest();
            }
            int size = stocks.size();
            if (headerAccount != null) {
                refreshByListSize(fromCache, size);
                onCCGAccountOrDataChange(size);
            }
        }
    }

    /**
     * Always updates the footer in CCG mode: size 0 hides the clear button and any other size
     * shows it, outside lite mode.
     */
    public final void refreshByListSize(boolean fromCache, int size) {
        if (size == 0) {
            updateFooterVisibility(true, false);
        } else {
            updateFooterVisibility(true, true);
        }
    }

    /**
     * In CCG mode the login button becomes the sync button and the clear button follows
     * isCCGDataExist, both hidden in lite mode, and the AddStockView, when present, is hidden.
     * Otherwise both buttons hide, and the AddStockView shows only for a non-dynamic group with
     * stocks. For example, a custom group with 3 stocks shows it, while an empty or dynamic group
     * hides it.
     */
    public final void updateFooterVisibility(boolean isCCGModel, boolean isCCGDataExist) {
        if (isCCGModel) {
            if (HqCoreUtils.isLiteMode()) {
                if (loginButton != null) {
                    loginButton.setVisibility(View.GONE);
                }
                if (clearGroupButton != null) {
                    clearGroupButton.setVisibility(View.GONE);
                }
            } else {
                if (loginButton != null) {
                    loginButton.setVisibility(View.VISIBLE);
                    loginButton.setText(R.string.chicanggu_btn_syc);
                }
                if (clearGroupButton != null) {
                    clearGroupButton.setVisibility(isCCGDataExist ? View.VISIBLE : View.GONE);
                }
            }
            if (addStockView != null) {
                addStockView.setAllViewVisible(View.GONE);
            }
        } else {
            if (loginButton != null) {
                loginButton.setVisibility(View.GONE);
                loginButton.setText(R.string.stockgroup_btn_add);
            }
            if (clearGroupButton != null) {
                clearGroupButton.setVisibility(View.GONE);
            }
            if (addStockView != null) {
                addStockView.setAllViewVisible(isDynamicModel() || !isCCGDataExist ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * headerAccount must be non-null. Registering this table as its data-change listener is what
     * makes CCG updates arrive in onCCGChange.
     */
    public void setmHeaderAccount(SelfCodeHeaderAccount headerAccount) {
        this.headerAccount = headerAccount;
        headerAccount.setmDataChangeListener(this);
    }

    public void syncChicang() {
        if (headerAccount != null) {
            headerAccount.syncChiCang(headerAccount.getLastAccount());
        }
    }

    @Override
    public boolean handleItemLongClick(View view, int position) {
        if (currentGroupModel != null) {
            if (getModel() != null) {
                if (position >= 0) {
                    if (view instanceof DraggableListViewItem) {
                        if (isCcgModel() && HqCoreUtils.isLiteMode()) {
                            return false;
                        }
                        Configuration configuration = getResources().getConfiguration();
                        if (isDynamicModel() && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            return false;
                        } else {
                            return super.handleItemLongClick(view, position);
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Stores the group's clone and sets the footer for its type, with stockExist read from the
     * passed model. A custom group with 2 stocks gets the AddStockView shown, and a CCG group with
     * 0 stocks hides the clear button. A null group leaves the previous model and footer
     * unchanged.
     */
    public void setBanKuaiModel(BanKuaiModel groupModel) {
        if (groupModel != null) {
            this.currentGroupModel = groupModel.clone();
            boolean stockExist = false;
            if (groupModel.getStocks() != null && groupModel.getStocks().size() > 0) {
                stockExist = true;
            }
            if (isCcgModel()) {
                updateFooterVisibility(true, stockExist);
            } else {
                updateFooterVisibility(false, stockExist);
            }
        }
    }

    /**
     * Requests data for the current group only while its frame is the current page, and needs
     * currentGroupModel non-null. The default group uses the inherited request(). Other groups
     * request a window starting 17 rows above the first visible position: with 40 stocks,
     * mFirstPos 25 gives start 8 and mFirstPos 10 gives 0.
     */
    public void stockGroupRequest() {
        if (HqCoreUtils.getCurrentPageId() == currentFrameId) {
            if (currentGroupModel.isSelfStockSn()) {
                request();
                return;
            }
            int totalSize = currentGroupModel.getStocks().size();
            int start = mFirstPos - 17;
            // A start past the end steps back 17 from the total. With 40 stocks and mFirstPos 70,
            // start goes from 53 to 23. With 10 stocks and mFirstPos 30, it goes from 13 to -7,
            // which is then raised to 0.
            if (start > totalSize) {
                start = totalSize - 17;
            }
            if (start <= 0) {
                start = 0;
            }
            Logger.withTag("HangQingSelfcodeTableLandscape").info(" stockGroupRequest name: " + currentGroupModel.getShortName()
                    + "  total: " + totalSize
                    + "  mFirstPos " + mFirstPos
                    + "  start: " + start, new Object[0]);
            String sendText = getStockGroupRequestText(false, start);
            // Marks the next arrival as a first receive before sending, as requestData2 does.
            misFirstReceive = true;
            HqCoreUtils.sendRequest(currentFrameId, 1264, getInstanceId(), sendText, true, false, dataIds, null, 1);
        }
    }

    @Override
    public void applyLoginViewTheme() {
        loginButton.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.selfcode_rect_white_bg));
        loginButton.setTextColor(ThemeManager.getColor(getContext(), R.color.hxui_text_color_description));
        clearGroupButton.setTextColor(ThemeManager.getColor(getContext(), R.color.blue_4691EE));
    }

    /**
     * Returns the argument unchanged for non-dynamic groups. For a dynamic group, both the guest
     * and the signed-in branch return true exactly when its stock info list is null or empty.
     */
    public final boolean shouldShowAddStockLayout(boolean showAddStockLayout) {
        if (SelfStockHelper.isGuest() && isDynamicModel()) {
            showAddStockLayout = currentGroupModel.getStockInfoList() == null || currentGroupModel.getStockInfoList().size() == 0;
        }
        if (!SelfStockHelper.isGuest() && isDynamicModel()) {
            showAddStockLayout = currentGroupModel.getStockInfoList() == null || currentGroupModel.getStockInfoList().size() <= 0;
        }
        return showAddStockLayout;
    }

    @Override
    public void saveStockListStruct(int mode, AndroidColumnDraggableTableModel model) {
        if (canSaveStockList()) {
            super.saveStockListStruct(mode, model);
        } else {
            if (model == null) return;
            model.sendTableStruct(mode, true);
        }
    }

    @Override
    public void createEditPopWindow() {
        editPopWindow = new PopupWindow(getContext());
        editPopWindow.setFocusable(true);
        editPopWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        editPopWindow.setOutsideTouchable(true);
        View rootView = LayoutInflater.from(getAttachedActivity())
                .inflate(R.layout.fz_view_selfcode_edit_pop_layout, null);
        final int popHeight = getResources().getDimensionPixelSize(R.dimen.selfcode_edit_pop_height);
        editPopWindow.setHeight(popHeight);
        editPopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        editPopWindow.setContentView(rootView);
    }

    @Override
    public void showEditPopWindow(View v, final EQBasicStockInfo stockInfo, final int position) {
        if (editPopWindow == null) {
            createEditPopWindow();
        }
        if (stockInfo != null && stockInfo.isStockCodeValiable()) {
            View rootView = editPopWindow.getContentView();
            if (rootView == null) {
                Logger.withTag("HangQingSelfcodeTableLandscape").error("rootView is null when showSelfcodeEditPopWindow()");
                return;
            }
            final TextView deleteText = (TextView) rootView.findViewById(R.id.selfcode_edit_delete);
            final TextView tv_toTop = (TextView) rootView.findViewById(R.id.selfcode_edit_totop);
            final TextView tv_toBottom = (TextView) rootView.findViewById(R.id.selfcode_edit_tobottom);
            LinearLayout ll_selfcode_edit_delete = (LinearLayout) rootView.findViewById(R.id.ll_selfcode_edit_delete);
            LinearLayout ll_selfcode_edit_totop = (LinearLayout) rootView.findViewById(R.id.ll_selfcode_edit_totop);
            LinearLayout ll_selfcode_edit_tobottom = (LinearLayout) rootView.findViewById(R.id.ll_selfcode_edit_tobottom);
            final View groupView = rootView.findViewById(R.id.selfcode_edit_its_group);
            final View leftView = rootView.findViewById(R.id.selfcode_eidt_all_left);
            List<BanKuaiModel> groups = StockGroupManager.getInstance().getGroups();
            boolean multiGroup = groups != null && groups.size() > 1 && !SelfStockHelper.isGuest() && !HqCoreUtils.isLiteMode();
            leftView.setVisibility(multiGroup ? View.VISIBLE : View.GONE);
            groupView.setVisibility(multiGroup ? View.VISIBLE : View.GONE);
            ll_selfcode_edit_delete.setVisibility(isCcgModel() ? View.GONE : View.VISIBLE);
            ll_selfcode_edit_totop.setVisibility(isCcgModel() ? View.GONE : View.VISIBLE);
            ll_selfcode_edit_tobottom.setVisibility(!isCcgModel() ? View.VISIBLE : View.GONE);
            // These listeners capture this call's stockInfo and position, which is why they are
            // reassigned on each show.
            if (!isCcgModel()) {
                deleteText.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dismissPopWindow(editPopWindow);
                        deleteStock(stockInfo);
                    }
                });
                tv_toTop.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dismissPopWindow(editPopWindow);
                        moveStockToTop(position, stockInfo);
                    }
                });
                tv_toBottom.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dismissPopWindow(editPopWindow);
                        moveStockToBottom(position, stockInfo);
                    }
                });
            }
            groupView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    closeGuidePopupWindow();
                    dismissPopWindow(editPopWindow);
                    showEditGroupDialog(stockInfo);
                }
            });
            groupView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeGuidePopupWindow();
                    dismissPopWindow(editPopWindow);
                    showEditGroupDialog(stockInfo);
                }
            });
            // Measuring the content gives its natural width, which then becomes the popup width
            // for the horizontal clamping below.
            rootView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.EXACTLY);
            int width = rootView.getMeasuredWidth();
            editPopWindow.setWidth(width);
            int popStartX;
            // Centres the popup on the touch point, clamped to [0, screenWidth - width]. With a
            // 1080 px screen and a 400 px popup, a touch at 1000 gives min(800, 680) = 680, and a
            // touch at 100 gives -100, raised to 0.
            final int showOffset = ScreenUtils.getScreenWidth() / 2;
            int popCenterPos = width / 2; //计算pop偏移量
            int maxPos = ScreenUtils.getScreenWidth() - width; //右边的最大位置,防止溢出屏幕
            // A lastTouchX of -1 means no touch was recorded, so the screen centre is used
            // instead.
            if (lastTouchX != -1f){
                popStartX = Math.min((int) lastTouchX - popCenterPos, maxPos);
            }else {
                popStartX = Math.min(showOffset - popCenterPos, maxPos);
            }
            popStartX = Math.max(popStartX, 0);
            int y = computePopupYOffset(v);
            editPopWindow.showAsDropDown(v, popStartX, y);
        } else {
            Logger.withTag("HangQingSelfcodeTableLandscape").error("stockInfo is null or stockcode is invaliable when showSelfcodeEditPopWindow()");
        }
    }

    /**
     * Returns the dropdown y offset that lifts the popup above the row so it overlaps the row's
     * top fifth. With a 100 px row and a 150 px popup, y is -(80 + 150) = -230. If the row sits
     * high on screen, say at y 40, then 40 + 20 = 60 < 150, and y becomes -(40 + 100) = -140,
     * putting the popup's top at screen y 0. editPopWindow must be non-null.
     */
    public final int computePopupYOffset(View v) {
        /* 默认显示在条目上方，上方空间不足时调整纵向偏移 */
        int y = -(v.getHeight() * 4 / 5 + editPopWindow.getHeight());
        int[] location = new int[]{
                0, 0
        };
        v.getLocationOnScreen(location);
        if (location[1] + v.getHeight() / 5 < editPopWindow.getHeight()) {
            y = -(location[1] + v.getHeight());
        }
        return y;
    }

    /**
     * Without network it shows a toast and stops. Otherwise it closes the edit popup and shows an
     * EditItsGroupDialog for the stock; when that dialog reports a change to the current group,
     * the table re-requests data.
     */
    public final void showEditGroupDialog(EQBasicStockInfo stockInfo) {
        if (!PhoneUtils.isNetworkAvailable()) {
            new StockGroupToastDialog(getAttachedActivity(), 8)
                    .showToast();
            return;
        }
        dismissPopWindow(editPopWindow);
        EditItsGroupDialog dialog = new EditItsGroupDialog(getAttachedActivity(), stockInfo,
                new ISelfStockOperation.OnAddOrRemoveWithCurrentGroupListener() {
                    @Override
                    public void onCurrentGroupChanged() {
                        requestData2();
                    }
                }, null);
        dialog.showDialogIfNeeded();
    }

    /**
     * Requires network. The default group, which includes no group set, deletes through a frame
     * helper. Dynamic groups edit their local stock info list, and other custom groups remove
     * through SelfStockOperationHelper, re-requesting data only after a successful cloud sync.
     */
    public final void deleteStock(EQBasicStockInfo stockInfo) {
        if (!PhoneUtils.isNetworkAvailable()) {
            new StockGroupToastDialog(getAttachedActivity(), 8)
                    .showToast();
            return;
        }
        if (isDefaultZiXuanModel()) {
            SelfStockHelper.addStockInfoToFrame(2201, -1, stockInfo, false);
        } else if (isDynamicModel()) {
            applyStockOperation(stockInfo, Operation.DELETE, -1);
        } else if (currentGroupModel != null) {
            SelfStockOperationHelper.getInstance().removeStock(stockInfo, currentGroupModel.getSn(), new CloudSyncCallBack() {
                @Override
                public void onSyncFinished(boolean success) {
                    if (success) {
                        requestData2();
                    }
                }
            });
        }
    }

    /**
     * Edits the dynamic group's stock info list in place, then writes currentGroupModel back into
     * its owning list: user groups when signed in, the preset list for guests. It then notifies
     * StockGroupManager and asks the container to refresh. With a custom sort, the displayed
     * position differs from the list index, so the stock is located by code and market.
     */
    public final void applyStockOperation(EQBasicStockInfo stockInfo, Operation operation, int position) {
        if (!isDynamicModel()) {
            Logger.withTag("HangQingSelfcodeTableLandscape").error("current model is not dynamic");
            return;
        }
        ArrayList<EQBasicStockInfo> stockInfoList = currentGroupModel.getStockInfoList();
        int realPosition = hasCustomSort() ? findStockPosition(stockInfoList, stockInfo) : position;
        // Moves need a valid index: under a custom sort a missing stock gives -1 and the move is
        // dropped, while DELETE still proceeds because it searches the list itself.
        if (operation != Operation.DELETE && realPosition < 0) {
            Logger.withTag("HangQingSelfcodeTableLandscape").error("incorrect stock position");
            return;
        }
        switch (operation) {
            case DELETE:
                for (EQBasicStockInfo info : stockInfoList) {
                    if (isSameStock(info, stockInfo)) {
                        // Breaking right after the remove keeps the iterator from advancing over
                        // the changed ArrayList, which would throw
                        // ConcurrentModificationException.
                        stockInfoList.remove(info);
                        break;
                    }
                }
                break;
            case MAKE_TOP:
                // Remove, then reinsert at 0: [A, B, C] with index 2 becomes [C, A, B].
                stockInfoList.add(0, stockInfoList.remove(realPosition));
                break;
            case MAKE_BOTTOM:
                // The removed item is appended at the end: [A, B, C] with index 0 becomes [B, C,
                // A].
                stockInfoList.add(stockInfoList.remove(realPosition));
            default:
                break;
        }
        if (!SelfStockHelper.isGuest()) {
            BanKuaiModel oldGroup = DynamicGroupManager.getInstance().findGroupBySnOrNull(currentGroupModel.getSn());
            List<BanKuaiModel> groups = DynamicGroupManager.getInstance().getGroups();
            // The edited model takes the old group's index in the list, keeping the group order
            // unchanged.
            int index = groups.indexOf(oldGroup);
            groups.set(index, currentGroupModel);
        } else {
            BanKuaiModel oldGroup = DynamicGroupManager.getInstance().findPresetBySn(currentGroupModel.getSn());
            List<BanKuaiModel> groups = DynamicGroupConstants.presetGroups;
            int index = groups.indexOf(oldGroup);
            groups.set(index, currentGroupModel);
        }
        StockGroupManager.getInstance().notifyGroupChanged();
        ViewParent parent = getParent();
        if (parent instanceof HangQingSelfCodeTableContainerFz) {
            ((HangQingSelfCodeTableContainerFz) parent).updateStockGroup(currentGroupModel, false);
        }
    }

    /**
     * Matches only when info1 has a non-null code and market and both equal info2's; unlike
     * findStockPosition, two null markets do not match.
     */
    public final boolean isSameStock(EQBasicStockInfo info1, EQBasicStockInfo info2) {
        String stockCode = info1.mStockCode;
        String market = info1.mMarket;
        if (stockCode != null && stockCode.equals(info2.mStockCode)) {
            if (market != null && market.equals(info2.mMarket)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Edit kinds for applyStockOperation; DELETE is the only one that skips the position check.
     */
    public enum Operation {
        DELETE, MAKE_TOP, MAKE_BOTTOM
    }

    /**
     * Requires network. The default group sends the string from buildMoveOrder(stockInfo,
     * position, 1), skipping an empty one, and dynamic groups reorder locally. Other groups move
     * the stock to index 0 in a copy of the list and upload it, re-requesting after a successful
     * sync. The header sort is reset whenever the network check passes.
     */
    public final void moveStockToTop(int position, EQBasicStockInfo stockInfo) {
        if (!PhoneUtils.isNetworkAvailable()) {
            new StockGroupToastDialog(getAttachedActivity(), 8)
                    .showToast();
            return;
        }
        if (isDefaultZiXuanModel()) {
            String param = buildMoveOrder(stockInfo, position, 1);
            if (!TextUtils.isEmpty(param)) {
                SelfStockOperationHelper.getInstance().syncCodesToServer(param);
            }
        } else if (isDynamicModel()) {
            applyStockOperation(stockInfo, Operation.MAKE_TOP, position);
        } else {
            if (currentGroupModel != null) {
                List<EQBasicStockInfo> stockList = currentGroupModel.getStocks();
                int postionx = hasCustomSort() ? findStockPosition(stockList, stockInfo) : position;
                // Only indices above 0 move: 0 is already first and -1 means the stock was not
                // found.
                if (postionx > 0) {
                    // The reorder is applied to a new list that is passed to updateStockList, not
                    // to the group's own stock list.
                    List<EQBasicStockInfo> stockList1 = new ArrayList<EQBasicStockInfo>();
                    stockList1.addAll(stockList);
                    stockList1.add(0, stockList1.remove(postionx));
                    SelfStockOperationHelper.getInstance().updateStockList(currentGroupModel.getSn(),
                            stockList1, new CloudSyncCallBack() {
                                @Override
                                public void onSyncFinished(boolean success) {
                                    if (success) {
                                        requestData2();
                                    }
                                }
                            });
                }
            }
        }
        resetHeaderOrder();
    }

    /**
     * Routes like moveStockToTop but passes 2 to buildMoveOrder and moves the stock to the end.
     * Nothing happens, including the header reset, when no group is set. For non-default groups
     * the given position must lie inside the group's stock list; for custom groups the index is
     * re-resolved under a custom sort and checked again.
     */
    public final void moveStockToBottom(int position, EQBasicStockInfo stockInfo) {
        if (!PhoneUtils.isNetworkAvailable()) {
            new StockGroupToastDialog(getAttachedActivity(), 8)
                    .showToast();
            return;
        }
        if (currentGroupModel != null) {
            List<EQBasicStockInfo> stockList = currentGroupModel.getStocks();
            if (isDefaultZiXuanModel()) {
                String param = buildMoveOrder(stockInfo, position, 2);
                if (!TextUtils.isEmpty(param)) {
                    SelfStockOperationHelper.getInstance().syncCodesToServer(param);
                }
            } else if (position <= stockList.size() - 1) {
                if (isDefaultZiXuanModel()) {
                    String param = buildMoveOrder(stockInfo, position, 2);
                    if (!TextUtils.isEmpty(param)) {
                        SelfStockOperationHelper.getInstance().syncCodesToServer(param);
                    }
                } else if (isDynamicModel()) {
                    applyStockOperation(stockInfo, Operation.MAKE_BOTTOM, position);
                } else {
                    List<EQBasicStockInfo> stockList1 = new ArrayList<EQBasicStockInfo>();
                    int postionx = hasCustomSort() ? findStockPosition(stockList, stockInfo) : position;
                    if ((postionx >= 0) && (postionx <= stockList.size() - 1)) {
                        stockList1.addAll(stockList);
                        stockList1.add(stockList1.remove(postionx));
                        SelfStockOperationHelper.getInstance().updateStockList(currentGroupModel.getSn(),
                                stockList1, new CloudSyncCallBack() {
                                    @Override
                                    public void onSyncFinished(boolean success) {
                                        if (success) {
                                            requestData2();
                                        }
                                    }
                                });
                    }
                }
            }
            resetHeaderOrder();
        }
    }

    /**
     * Linear search by code and market using TextUtils.equals, so two null codes or two null
     * markets count as equal. Null entries are skipped. It returns -1 when the stock is absent or
     * either argument is null.
     */
    public final int findStockPosition(List<EQBasicStockInfo> stockList, EQBasicStockInfo targetStock) {
        if (stockList != null && targetStock != null) {
            int count = stockList.size();
            for (int i = 0; i < count; i++) {
                EQBasicStockInfo stock = stockList.get(i);
                if (stock != null) {
                    if (TextUtils.equals(stock.mStockCode, targetStock.mStockCode) && TextUtils.equals(stock.mMarket, targetStock.mMarket)) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    public void closeGuidePopupWindow() {
        if (guidePopWindow != null && guidePopWindow.isShowing()) {
            guidePopWindow.dismiss();
        }
    }

    public void closeSlidingMenuPopupWindow() {
        if (slidingMenuPopWindow != null && slidingMenuPopWindow.isShowing()) {
            slidingMenuPopWindow.dismiss();
        }
    }

    @Override
    public void showGuidePopWindow() {
        if (StockGroupManager.getInstance().isGuideBlocked()) return;
        if (isGuideEnabled && !isGuideSuppressed && getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE && isParentAllow2Open()) {
            int selfcodeguideCount = HQSPConfig.getInt("_sp_selfstock_xw_tip", "sp_key_show_selfcode_guide", 0);
            if (selfcodeguideCount >= 1) {
                return;
            }
            if (guidePopWindow != null && guidePopWindow.isShowing()) {
                return;
            }
            final int count = selfcodeguideCount + 1;
            guidePopWindow = new PopupWindow(getContext());
            guidePopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            guidePopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            guidePopWindow.setFocusable(true);
            guidePopWindow.setOutsideTouchable(true);
            guidePopWindow.setBackgroundDrawable(new BitmapDrawable());
            RelativeLayout rl = new RelativeLayout(getAttachedActivity());
            rl.setBackgroundResource(R.drawable.ggqq_yindao_bg);
            rl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView imageView = new ImageView(getAttachedActivity());
            final int guidePopHeight = getResources().getDimensionPixelSize(R.dimen.selfcode_guide_pop_height);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, guidePopHeight);
            imageView.setY(getGuidePopWindowStartOffsetY());
            imageView.setBackgroundResource(R.drawable.selfcode_edit_guide_image);
            rl.addView(imageView, lp);
            rl.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissPopWindow(guidePopWindow);
                }
            });
            rl.setContentDescription(getContext().getString(R.string.special_window_close));
            guidePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Cancels the pending auto-dismiss, so a manual dismiss leaves no stale
                    // callback behind.
                    removeCallbacks(dismissCallback);
                    if (guideDismissListener != null) {
                        guideDismissListener.onGuideVisibilityChanged(false);
                    }
                }
            });
            guidePopWindow.setContentView(rl);
            guidePopWindow.showAtLocation(HangQingSelfcodeTableLandscapeFz.this, Gravity.CENTER, 0, 0);
            // Unlike the sliding-menu guide, this count is stored as soon as the popup is shown,
            // not on dismiss.
            HQSPConfig.putInt("_sp_selfstock_xw_tip", "sp_key_show_selfcode_guide", count);
            dismissCallback = new PopDismissCallback();
            postDelayed(dismissCallback, 4000L);
        }
    }

    public BanKuaiModel getBanKuaiModel() {
        return currentGroupModel;
    }

    @Override
    public void addStock() {
        performAddClick();
    }


    /**
     * 在侧滑菜单按钮下方显示引导
     *
     * @param slidingMenuGuildPopWindow
     */
    public final void showAtSlidingMenu(PopupWindow slidingMenuGuildPopWindow) {
        // Shows nothing when there is no title bar, no title bar view or no sliding-menu view.
        // Otherwise the popup is anchored below that view and shifted right by a third of its
        // width, for example 30 px for a 90 px button.
        if (HqCoreUtils.hasTitleBar()) {
            final IHXTitleBar titleBar = HqCoreUtils.getTitleBar();
            if (titleBar != null && titleBar.getView() != null) {
                final View siderBar = titleBar.getView().findViewById(R.id.slidingmenu_menu);
                if (siderBar != null) {
                    slidingMenuGuildPopWindow.showAsDropDown(siderBar, siderBar.getWidth() / 3, 0);
                }
            }
        }
    }

}
