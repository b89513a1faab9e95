/*
 * Abstract LinearLayout that shows grouped market quote tables in an expandable list whose first
 * column stays fixed while the other columns scroll sideways with the header row. A subclass
 * supplies a BaseRequestDataCollect with parallel per-group arrays. onFinishInflate builds the
 * header model and sizes tableModels to one slot per group, and onComponentContainerForeground
 * creates one RequestClient per group and sends requests for the groups flagged as needing data.
 * Each reply is parsed into an AndroidColumnDraggableTableModel on the calling thread, stored in
 * its group slot on the UI thread, and drawn by GroupAdapter, with refreshes held back while the
 * list scrolls. Child clicks are routed by pageType to navigation actions, and the first visible
 * position is saved and restored through HQRuntimeData.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.component.draggablelist.ColumnDraggableTable;
import com.evtanix.android.component.draggablelist.DraggableListViewItem;
import com.evtanix.android.component.draggablelist.DraggableListViewItemExt;
import com.evtanix.android.component.draggablelist.model.AndroidColumnDraggableTableModel;
import com.evtanix.android.component.hangqing.HangQingAHListItemView;
import com.evtanix.android.framework.provider.ui.ISavePageState;
import com.evtanix.android.theme.OnThemeChangeListener;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.EQHQStockInfo;
import com.evtanix.app.event.struct.EQLookedStockInfo;
import com.evtanix.app.event.struct.EQTechStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.base.HexinUtils;
import com.evtanix.hangqing.data.HQRuntimeData;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.communication.exception.QueueFullException;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.lib.utils.data.List;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;
import com.evtanix.selfstock.service.SelfStockServiceCompatHelper;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.StockUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 行情列表展示表格，支持列拖拽，列固定（固定第一列）
 * 1. 列宽设置；
 * 2. 数据请求；
 * 3. 设置点击事件；
 * 4. 设置默认/第一次数据显示；
 * 5. 控制数据是否可刷新；
 */
public abstract class ColumnDragableExpandableListViewTable extends LinearLayout implements ComponentContainer,
        ISavePageState {

    /**
     * Log tag, also used as the prefix of the savePageState log message.
     */
    public static final String TAG = "ColumnDragableExpandableListViewTable";
    /**
     * Model for the header row. initData builds it from the request model's receiveIds and
     * tableHeaders only when a header item exists and no model was set before, so a subclass can
     * assign its own before inflation finishes.
     */
    public AndroidColumnDraggableTableModel tableModel; // listview 的 title 中集成了该值
    /**
     * One model per group, indexed by group position. initData creates it with groupIds.length
     * empty slots, RequestClient.receive fills the slots, and GroupAdapter reads them, treating a
     * null slot as zero rows. Its length is the adapter's group count.
     */
    public AndroidColumnDraggableTableModel[] tableModels;
    /**
     * 普通列的默认宽度
     */
    public static int cellWidth = 125;
    /**
     * Width of the fixed first column. Like cellWidth it is static, so updateColumnWidths on any
     * instance changes it for every table, and it is copied into
     * ColumnDraggableTable.mColumnFixWidth.
     */
    public static int fixCellWidth = 125;

    /**
     * Request description returned by getRequestDateModel. groupIds, ctrlIds, pageIds and frameIds
     * are indexed by the same group position. A null value here makes initData stop before
     * tableModels is created.
     */
    public BaseRequestDataCollect requestDataCollect;
    /**
     * Looked up in onFinishInflate. Its item scroll offset is applied to every child row in
     * getChildView, so all rows share one horizontal position.
     */
    public ColumnDragableExpandableListView listView; // 从xml 布置区域中加载

    /**
     * Optional views from getListHeaderView and getListFooterView. bindListView adds them before
     * the adapter is set, and both are null by default.
     */
    public View headerView;
    public View footerView;

    /**
     * Header row of column titles. It is handed to the list with setListHeader and retinted on
     * theme changes.
     */
    public DraggableListViewItemExt headerItem;// 从xml 布置区域中加载

    /**
     * Set to a GroupAdapter in onFinishInflate. notifyDataSetChanged is called on it when a reply
     * is stored or when scrolling stops after a reply arrived.
     */
    public BaseExpandableListAdapter adapter;
    /**
     * Titles per group from getGroupTitleText, replaced by an empty array when null. They are used
     * for label text and child content descriptions, each only when the index is in range.
     */
    public String[] groupTitles = null;

    /**
     * Obtained in onFinishInflate and cleared on removal. createChildView and getTitleStruct
     * inflate with it.
     */
    public LayoutInflater inflater;
    /**
     * Registered with ThemeManager each time the container comes to the foreground, and removed
     * when the container is removed.
     */
    public ThemeListener themeListener;
    /**
     * Text from R.string.list_loading that buildDefaultStrings puts in the first cell of
     * placeholder rows.
     */
    public String loadingText;

    /**
     * One client per group, in the same order as groupIds, built by initRequestClients. Index i of
     * this list pairs with mNeedRequestFlags[i].
     */
    public ArrayList<RequestClient> requestClients = null;
    /**
     * Passed to every row and to the header through setFontType.
     */
    public int fontType = FONT_TYPE_HANGQING;
    /**
     * Data ids whose column positions filterDataIds records into each model's filterIndex. init
     * fills it with 4, HQ_CODE_5 and 34338.
     */
    public ArrayList<Integer> fixedDataIds = null;

    /**
     * These values are compared with requestDataCollect.pageType in onExpandableListViewItemClick
     * to choose the navigation handler. PAGE_TYPE_USER_DEFINED and PAGE_TYPE_POPUP_VIEW have no
     * case there and fall to default.
     */
    public static final int PAGE_TYPE_GG = 1;
    public static final int PAGE_TYPE_BK = 2;
    public static final int PAGE_TYPE_HP = 3;
    public static final int PAGE_TYPE_KLINE = 4;
    // A+H股
    public static final int PAGE_TYPE_AH = 5;
    public static final int PAGE_TYPE_V_GJS = 6;
    public static final int PAGE_TYPE_L_GJS = 7;
    public static final int PAGE_TYPE_USER_DEFINED = 8;

    public static final int PAGE_TYPE_POPUP_VIEW = 9;

    public static final int PAGE_TYPE_HGT = 10;//沪港通

    public static final int PAGE_TYPE_QIQUAN = 11;//期权页面

    /**
     * Maps a group's frame id to the frame opened when a stock in that group is clicked on GG, HP
     * and K-line pages. init fills it, and removal clears it and sets it to null.
     */
    public HashMap<Integer, Integer> frameIdMap = new HashMap<Integer, Integer>();

    /**
     * Font types for fontType. FONT_TYPE_HANGQING is the default.
     */
    public static final int FONT_TYPE_HANGQING = 1;
    public static final int FONT_TYPE_WEITUO = 2;

    /**
     * Selects how bindItemValues fills a row: FIXCOUNT_LINE_TWO adds a second line under the fixed
     * column, and FIXCOUNT_LINE_ONE uses setValuesWithOneLine. Any other value leaves the row
     * unbound.
     */
    public static final int FIXCOUNT_LINE_ONE = 1;//单行固定
    public static final int FIXCOUNT_LINE_TWO = 2;//双行固定
    public int fixCountLineType = FIXCOUNT_LINE_TWO;//默认双行固定

    /**
     * -1 means no saved position. setListState applies any other value with setSelection and then
     * resets it to -1.
     */
    public int mCurrentListViewItemPosition = -1; // 记录下当前listview 焦点item 的位置

    /**
     * Theme last applied. Starting at -1 makes the first applyTheme repaint for any other theme
     * value, and later calls repaint only when ThemeManager reports a different theme.
     */
    public int currentTheme = -1;
    /**
     * True while the list is idle. receive notifies the adapter at once only when this is true;
     * otherwise the refresh waits for SCROLL_STATE_IDLE.
     */
    public boolean mIsStopScroll = true; // listview 滚动状态
    /**
     * Set by initRequestClients on the first foreground that has a request model, and reset on
     * removal. Requests are flushed only while it is true.
     */
    public boolean isInitRequestClient = false;
    /**
     * Set when a reply is stored. The idle scroll callback refreshes once and clears it, and an
     * immediate refresh in receive also clears it.
     */
    public boolean mIsReceiveNewDatas = true; // 是否已在滚动过程中收到新数据
    /**
     * One flag per group; true means the group is requested on the next flushGroupRequest.
     * initRequestClients and going to the background set every flag, and a stored reply clears its
     * own group's flag.
     */
    public boolean[] mNeedRequestFlags = null;
    /**
     * HQ_CODE_4 and HQ_CODE_5 are the two data ids getFixSecondLineDataId can return. HQ_CODE_5 is
     * also listed in fixedDataIds.
     */
    public static final int HQ_CODE_4 = 4;
    public static final int HQ_CODE_5 = 5;

    /**
     * XML constructor. init only fills the id lists; the views are looked up later, in
     * onFinishInflate.
     */
    public ColumnDragableExpandableListViewTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ColumnDragableExpandableListViewTable(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Reads the state saved by savePageState and clears it, so a saved position is restored once,
     * then applies it. If nothing is saved, mCurrentListViewItemPosition keeps its value and
     * setListState still runs.
     */
    public void restoreListState() {
        ListStateStruct listState = HQRuntimeData.getInstance().getHangQingListState();
        if (listState != null) {
            this.mCurrentListViewItemPosition = listState.position;
            // 恢复后清除记录
            HQRuntimeData.getInstance().setHangQingListState(null);
        }
        this.setListState();
    }

    /**
     * Sends a request for each group whose flag is set. The flag is cleared by receive when that
     * group's reply is stored, not here, so a group that got no reply is asked again on the next
     * flush. mNeedRequestFlags must be at least as long as requestClients; initRequestClients
     * builds both from groupIds.length.
     */
    public void flushGroupRequest() {
        if (this.requestClients != null && this.requestClients.size() > 0) {
            int len = this.requestClients.size();
            for (int i = 0; i < len; i++) {
                if (this.mNeedRequestFlags[i]) {
                    RequestClient rc = this.requestClients.get(i);
                    if (rc != null) {
                        rc.sendRequest();
                    }
                }
            }
        }
    }

    /**
     * Theme callback: it repaints through applyTheme, then asks the header to rebuild its own
     * theme.
     */
    public class ThemeListener implements OnThemeChangeListener {

        @Override
        public void notifyThemeChanged() {
            ColumnDragableExpandableListViewTable.this.applyTheme();
            if (ColumnDragableExpandableListViewTable.this.headerItem != null) {
                ColumnDragableExpandableListViewTable.this.headerItem.notifyReInitTheme();
            }
        }

    }

    /**
     * apply theme
     */
    public void applyTheme() {
        // When the theme is unchanged, repeated foreground calls do no work.
        if (this.currentTheme != ThemeManager.getCurrentTheme()) {
            this.currentTheme = ThemeManager.getCurrentTheme();
            final int bgColor = HXUIResHelper.getColor(this.getContext(), R.attr.hxui_color_item_bg);
            this.setBackgroundColor(bgColor);
            if (this.listView != null) {
                this.listView.setBackgroundColor(bgColor);
                // Children are separated by a one-pixel divider in the theme divider color.
                this.listView.setChildDivider(new ColorDrawable(HXUIResHelper.getColor(this.getContext(), R.attr.hxui_color_divider)));
                this.listView.setDividerHeight(1);
                this.listView.setSelector(ThemeManager.getDrawableRes(this.getContext(),
                        R.drawable.list_item_pressed_bg));
            }
            // Header text, background and bottom divider colors are passed as resource ids
            // resolved from theme attributes, not as color values.
            if (this.headerItem != null) {
                this.headerItem.initTheme();
                this.headerItem.setTextColorResId(HXUIResHelper.getResourceId(this.getContext(), R.attr.hxui_color_text4));
                this.headerItem.setBackgroundColorResId(HXUIResHelper.getResourceId(this.getContext(), R.attr.hxui_color_item_bg));
                this.headerItem.setBottomDividerColor(HXUIResHelper.getResourceId(this.getContext(), R.attr.hxui_color_divider));
            }
        }
    }

    /**
     * Subclasses return true to let the header sort. initData passes the value to
     * headerItem.setSortable.
     */
    public boolean isSortable() {
        return false;
    }

    /**
     * 获取最顶上的 title，使用搜索布局
     */
    @Override
    public TitleBarStruct getTitleStruct() {
        // Builds a title bar with the search layout on the right and the left view shown. It uses
        // inflater, which is set in onFinishInflate and cleared on removal.
        TitleBarStruct barStruct = new TitleBarStruct();
        View view = this.inflater.inflate(R.layout.view_title_search, null, false);
        barStruct.setRightView(view);
        barStruct.setLeftVisible(true);
        return barStruct;
    }

    @Override
    public void onPageFinishInflate(HXUIController controller) {
    }

    @Override
    public boolean getBottomVisiable() {
        return true;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        return false;
    }

    /**
     * Fills fixedDataIds and frameIdMap. Several keys share the target 2216, so stocks from those
     * groups open the same frame.
     */
    public void init(Context context, AttributeSet attrs) {
        this.fixedDataIds = new ArrayList<Integer>();
        this.fixedDataIds.add(4);
        this.fixedDataIds.add(HQ_CODE_5);
        this.fixedDataIds.add(34338);
        // Keys are group frame ids from requestDataCollect.frameIds. For a key missing from this
        // map, the click handler uses the page's fallback frame instead.
        this.frameIdMap.put(2202, 2210);
        this.frameIdMap.put(2239, 2224);
        this.frameIdMap.put(2336, 2338);
        this.frameIdMap.put(2315, 2216);
        this.frameIdMap.put(2316, 2216);
        this.frameIdMap.put(2321, 2216);
        this.frameIdMap.put(2317, 2216);
        this.frameIdMap.put(2318, 2216);
        this.frameIdMap.put(2319, 2216);
        this.frameIdMap.put(2320, 2216);
        this.frameIdMap.put(2271, 2360);

    }

    /**
     * Sets every flag so each group is requested again on the next foreground, because
     * flushGroupRequest only sends for set flags.
     */
    @Override
    public void onComponentContainerBackground() {
        // 标记所有分组在回到前台时需要重新请求
        if (this.mNeedRequestFlags != null && this.mNeedRequestFlags.length > 0) {
            int len = this.mNeedRequestFlags.length;
            for (int i = 0; i < len; i++) {
                this.mNeedRequestFlags[i] = true;
            }
        }
    }

    /**
     * The order matters. The theme is applied first. Clients are created once, retried on each
     * foreground until a request model exists. Flagged groups are then requested, and the saved
     * list position is restored last.
     */
    @Override
    public void onComponentContainerForeground() {
        this.applyTheme();
        ThemeManager.addThemeChangeListener(this.themeListener);
        if (this.isInitRequestClient == false) {
            this.isInitRequestClient = this.initRequestClients();
        }
        if (this.isInitRequestClient) {
            this.flushGroupRequest();
        }
        this.restoreListState();
    }

    /**
     * Unregisters every client from the queue, drops the list and clears references.
     * isInitRequestClient is reset so clients would be rebuilt on a later foreground, and
     * onExpandableListViewItemClick returns at once while requestDataCollect is null.
     */
    @Override
    public void onComponentContainerRemove() {

        ThemeManager.removeThemeChangeListener(this.themeListener);
        this.destoryRequestClients(true);
        this.isInitRequestClient = false;
        this.requestDataCollect = null;
        this.inflater = null;
        this.tableModels = null;
        this.tableModel = null;
        if (this.frameIdMap != null) {
            this.frameIdMap.clear();
            this.frameIdMap = null;
        }
    }

    @Override
    public void onFinishInflate() {
        // The order matters. Views are looked up before initData so the header model can be set,
        // column widths are computed before any row is built, and bindListView runs last because
        // it needs the adapter and tableModels.
        super.onFinishInflate();
        this.inflater = LayoutInflater.from(this.getContext());
        this.loadingText = this.getResources().getString(R.string.list_loading);
        // Both views are looked up by id. Later code checks headerItem for null, and bindListView
        // skips list setup when listView is null.
        this.listView = (ColumnDragableExpandableListView) this.findViewById(R.id.dragable_expandablelistview);
        this.headerItem = (DraggableListViewItemExt) this.findViewById(R.id.dragable_listview_header);
        if (this.headerItem != null) {
            this.headerItem.setTextColorResId(HXUIResHelper.getResourceId(this.getContext(), R.attr.hxui_color_text4));
        }
        // The header text color is set once here and set again by applyTheme.
        this.adapter = new GroupAdapter();
        this.themeListener = new ThemeListener();
        this.updateColumnWidths();
        this.initData(); // 初始化数据相关内容
        this.bindListView(); // 给listview 绑定适配器等
    }

    /**
     * 初始化表格的数据。 1.分组标签和 item 数据请求所需要的参数（groupIds, ctrlIds, frameIds, pageIds）一一对应。<br>
     *
     *
     */
    private void initData() {
        // With no request model the method returns early and leaves tableModels null.
        this.requestDataCollect = this.getRequestDateModel();
        if (this.requestDataCollect == null) {
            Logger.error(TAG, " sub class do not init BaseDataCollect");
            return;
        }
        // A null title array becomes an empty one, so no titles are shown.
        this.groupTitles = this.getGroupTitleText();
        if (this.groupTitles == null) {
            this.groupTitles = new String[0];
            Logger.error(TAG, " sub class do not init TitleText");
        }
        if (this.headerItem != null) {
            // The model is built only when absent, so a model assigned earlier by a subclass is
            // kept. A model built here has ctrl id -1.
            if (this.tableModel == null) {
                this.tableModel = new AndroidColumnDraggableTableModel(-1, this.requestDataCollect.receiveIds,
                        this.requestDataCollect.tableHeaders);
            }
            this.headerItem.setSortable(this.isSortable());
            this.headerItem.setModel(this.tableModel);
            // Header cells take the model's heads and the positions in its filter index.
            this.headerItem.setValues(this.tableModel.tableHeads, this.tableModel.getFilterIndex());
            this.headerItem.reSetSelectView();
            this.headerItem.setFontType(this.fontType);
        }
        // Sized to groupIds.length with null slots. getChildrenCount reports 0 rows for a null
        // slot until that group's reply arrives.
        this.tableModels = new AndroidColumnDraggableTableModel[requestDataCollect.groupIds.length];
    }

    /**
     * When false, group clicks neither expand nor collapse a group, and bindGroupView hides the
     * group arrow.
     */
    public abstract boolean isExpandable();

    /**
     * 绑定列表数据。
     */
    private void bindListView() {
        // The header and footer views are added before setAdapter.
        if (this.listView != null && this.adapter != null) {
            this.footerView = this.getListFooterView();
            if (this.footerView != null) {
                this.listView.addFooterView(this.footerView);
            }
            this.headerView = this.getListHeaderView();
            if (this.headerView != null) {
                this.listView.addHeaderView(this.headerView);
            }
            this.listView.setAdapter(this.adapter);
            if (this.headerItem != null) {
                this.listView.setListHeader(this.headerItem);
            }
            // The built-in group indicator is turned off, and bindGroupView draws its own arrow.
            this.listView.setGroupIndicator(null);
            this.listView.setCacheColorHint(0);
            this.listView.setBackgroundColor(HXUIResHelper.getColor(this.getContext(), R.attr.hxui_color_item_bg));
            this.listView.setIndicatorBounds(0, 0);
            this.listView.setClickable(true);
            this.listView.setFastScrollEnabled(false);
            // The listener returns true in every case, so the default expand toggle never runs.
            // Expansion happens here only when isExpandable is true, and the subclass is told
            // through onGroupExpandChanged.
            this.listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    trackGroupClick(groupPosition);
                    if (ColumnDragableExpandableListViewTable.this.isExpandable()) {
                        if (!ColumnDragableExpandableListViewTable.this.listView.isGroupExpanded(groupPosition)) {
                            ColumnDragableExpandableListViewTable.this.listView.expandGroup(groupPosition);
                            ColumnDragableExpandableListViewTable.this.onGroupExpandChanged(true, groupPosition);
                        } else {
                            ColumnDragableExpandableListViewTable.this.listView.collapseGroup(groupPosition);
                            ColumnDragableExpandableListViewTable.this.onGroupExpandChanged(false, groupPosition);
                        }
                    }
                    return true;
                }

            });
            // 监听listview 滚动状态
            this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {

                // The idle state flushes any reply that arrived during the scroll with a single
                // notifyDataSetChanged.
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    switch (scrollState) {
                        case SCROLL_STATE_FLING:
                            ColumnDragableExpandableListViewTable.this.mIsStopScroll = false;
                            Logger.info("hqinfo", "onScrollStateChanged_fling");
                            break;
                        case SCROLL_STATE_IDLE:
                            ColumnDragableExpandableListViewTable.this.mIsStopScroll = true;
                            Logger.info("hqinfo", "onScrollStateChanged_idel");
                            if (ColumnDragableExpandableListViewTable.this.mIsReceiveNewDatas) {
                                ColumnDragableExpandableListViewTable.this.adapter.notifyDataSetChanged();
                                ColumnDragableExpandableListViewTable.this.mIsReceiveNewDatas = false;
                            }
                            break;
                        case SCROLL_STATE_TOUCH_SCROLL:
                            ColumnDragableExpandableListViewTable.this.mIsStopScroll = false;
                            Logger.info("hqinfo", "onScrollStateChanged_scroll");
                            break;
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });
            // When getItemClickAble returns false, no child click listener is set.
            if (this.getItemClickAble()) {
                this.listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

                    @Override
                    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
                                                long id) {
                        // The row view is passed on because onExpandableListViewItemClick reads
                        // the stock from it.
                        ColumnDragableExpandableListViewTable.this.onExpandableListViewItemClick(parent, v,
                                groupPosition, childPosition, id);
                        return true;
                    }
                });
            }
        }
        // Every group index in tableModels is expanded at start.
        for (int i = 0; i < this.tableModels.length; i++) {
            this.listView.expandGroup(i);
        }
    }

    /**
     * Sends a tracking event with a fixed key and label for a click on group 0, 1 or 2; other
     * positions send nothing. It runs before the expand check, so clicks are tracked even on pages
     * that cannot expand.
     */
    public final void trackGroupClick(int groupPosition){
        if (groupPosition == 0) {
            HqCollectUtils.INSTANCE.trackButtonClick("hq_2_1_3_4","沪深300");
        }else if(groupPosition==1){
            HqCollectUtils.INSTANCE.trackButtonClick("hq_2_1_3_5","上证50");
        }else if(groupPosition==2){
            HqCollectUtils.INSTANCE.trackButtonClick("hq_2_1_3_6","中证500");
        }
    }

    /**
     * 计算全局的单元格宽度
     */
    public void updateColumnWidths() {

        // When HexinUtils.isHqCoreAvailable returns true, the current static widths are kept and
        // only copied to ColumnDraggableTable.
        if (!HexinUtils.isHqCoreAvailable()) {
            //全局设置单元格宽度，fixCellWidth是冻结列宽度，cellWidth是普通列宽度
            cellWidth = (int) this.getResources().getDimension(R.dimen.dragablelist_cell_width);
            fixCellWidth = this.getColumnFixWidth();
            final int screenWidth = ScreenUtils.getScreenWidth();
            // 根据屏幕宽度重置单元格宽度，使固定列加3或4个普通列正好占满屏幕
            if (screenWidth > 0) {
                // Example with cellWidth 125 and fixCellWidth 125, where the thresholds are 500
                // and 625. A 600-pixel screen takes this branch: size is 475, 475 % 3 is 1, so
                // cellWidth becomes 158 + 1 = 159. Three columns then cover 477 pixels; rounding
                // up leaves no gap.
                if (screenWidth > (cellWidth * 3 + fixCellWidth) && screenWidth < (cellWidth * 4 + fixCellWidth)) {
                    final int size = screenWidth - fixCellWidth;
                    if (size % 3 == 0) {
                        cellWidth = size / 3;
                    } else {
                        cellWidth = size / 3 + 1;
                    }
                    //判断是否大于正常尺寸的4倍
                } else if (screenWidth >= (cellWidth * 4 + fixCellWidth)) {
                    // For a 720-pixel screen, 720 is at least 625: size is 595, 595 % 4 is 3, so
                    // cellWidth is 148 + 1 = 149. A screen of 500 pixels or less keeps the
                    // dimension width unchanged.
                    int size = screenWidth - fixCellWidth;
                    if (size % 4 == 0) {
                        cellWidth = size / 4;
                    } else {
                        cellWidth = size / 4 + 1;
                    }
                }

            }
        }
        // The resulting widths are published as static fields on ColumnDraggableTable.
        ColumnDraggableTable.mColumnWidth = cellWidth;
        ColumnDraggableTable.mColumnFixWidth = fixCellWidth;
    }

    /**
     * 固定列的宽度
     *
     * @return
     */
    public int getColumnFixWidth() {
        // Width from R.dimen.dragablelist_fix_cell_width. Subclasses can override this to change
        // the frozen column.
        return (int) this.getResources().getDimension(R.dimen.dragablelist_fix_cell_width);
    }

    /**
     * Shows tableModels as groups and each model's rows as children. Each lookup checks bounds and
     * returns null or zero instead of indexing past an array.
     */
    public class GroupAdapter extends BaseExpandableListAdapter {

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Child positions beyond the values array are also rejected.
            if (ColumnDragableExpandableListViewTable.this.tableModels == null
                    || groupPosition >= ColumnDragableExpandableListViewTable.this.tableModels.length
                    || ColumnDragableExpandableListViewTable.this.tableModels[groupPosition].values == null
                    || ColumnDragableExpandableListViewTable.this.tableModels[groupPosition].values.length <= childPosition) {
                return null;
            }
            return ColumnDragableExpandableListViewTable.this.tableModels[groupPosition].values[childPosition];
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are plain positions and hasStableIds is false, so the list keeps no row identity
            // across data changes.
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                                 ViewGroup parent) {
            Logger.info("AM_HQ_TABLE", "ColumnDragableExpandableListViewTable getView groupPosition = " + groupPosition + "   childposition = " + childPosition);
            View view = null;

            // A subclass that returns true from useCustomChildView builds rows itself through
            // getCustomChildView.
            if (ColumnDragableExpandableListViewTable.this.useCustomChildView()) {
                view =
                        ColumnDragableExpandableListViewTable.this.getCustomChildView(groupPosition, childPosition,
                                isLastChild, convertView, parent, ColumnDragableExpandableListViewTable.this.tableModels);
            } else {
                view =
                        ColumnDragableExpandableListViewTable.this.createChildView(groupPosition, childPosition,
                                isLastChild, convertView, parent, ColumnDragableExpandableListViewTable.this.tableModels);
            }
            // A recycled row can keep an old horizontal offset. Each row's scrollable part is
            // moved to the list's current item scroll x so it matches the header and the other
            // rows.
            if (view instanceof DraggableListViewItem) {
                int scrollx = ColumnDragableExpandableListViewTable.this.getListMoveItemScrollX();
                View scrollableView = ((DraggableListViewItem) view).getScrollableView();
                if (scrollx != scrollableView.getScrollX()) {
                    scrollableView.scrollTo(scrollx, view.getScrollY());
                }
            }
            if (ColumnDragableExpandableListViewTable.this.groupTitles != null && groupPosition >= 0
                    && ColumnDragableExpandableListViewTable.this.groupTitles.length > groupPosition) {
                String desc;
                desc = ColumnDragableExpandableListViewTable.this.groupTitles[groupPosition];
                // The content description is built from the group title and the raw child position
                // using R.string.label_list_description.
                view.setContentDescription(String.format(ColumnDragableExpandableListViewTable.this.getContext().getString(R.string.label_list_description), desc, childPosition));
            }
            return view;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A null slot means that group has no reply yet, so it shows no children.
            if (ColumnDragableExpandableListViewTable.this.tableModels == null
                    || groupPosition >= ColumnDragableExpandableListViewTable.this.tableModels.length) {
                return 0;
            }
            AndroidColumnDraggableTableModel tableModel = ColumnDragableExpandableListViewTable.this.tableModels[groupPosition];
            if (tableModel == null) {
                return 0;
            }
            // rows is the row count of the reply, set in parseTableData.
            return tableModel.rows;
        }

        @Override
        public Object getGroup(int groupPosition) {
            if (ColumnDragableExpandableListViewTable.this.tableModels == null
                    || groupPosition >= ColumnDragableExpandableListViewTable.this.tableModels.length) {
                return null;
            }
            return ColumnDragableExpandableListViewTable.this.tableModels[groupPosition];
        }

        @Override
        public int getGroupCount() {
            return ColumnDragableExpandableListViewTable.this.tableModels != null
                    ? ColumnDragableExpandableListViewTable.this.tableModels.length : 0;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A custom group view is requested only when there is no view to recycle. A non-null
            // result is returned without bindGroupView, so the subclass binds it itself; a
            // recycled view goes through bindGroupView.
            if (convertView == null) {
                View view =
                        ColumnDragableExpandableListViewTable.this.getCustomGroupView(groupPosition, isExpanded, convertView, parent);
                if (view != null) {
                    return view;
                }

                // Default label layout, which must contain every id that bindGroupView looks up.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.hq_label_bar, null);

            }
            ColumnDragableExpandableListViewTable.this.bindGroupView(groupPosition, isExpanded, convertView, parent);
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

    }

    /**
     * 当收到数据回调结果后创建每行显示内容.
     *
     * @param groupPosition
     * @param childPosition
     * @param convertView
     * @param parent
     * @return
     */
    public final View createChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent, AndroidColumnDraggableTableModel[] mDatas) {

        // Returns null when there is no model array or the group index is past its end.
        if (mDatas == null || groupPosition > mDatas.length - 1) {
            Logger.info("AM_HQ_TABLE", "ColumnDragableExpandableListViewTablegetListItemView()    date is null or groupposition is invalidate");
            return null;
        }
        View ret = convertView;
        AndroidColumnDraggableTableModel mData = mDatas[groupPosition];
        // A null slot fails the instanceof test, so convertView is returned unchanged.
        if (mData instanceof AndroidColumnDraggableTableModel) {
            int realchildPosition;
            // The child position is shifted back by the model's scrollPos. With scrollPos 20,
            // child 25 maps to row 5, while child 10 maps to -5, which is out of range.
            if (mData.getScrollPos() <= 0) {
                realchildPosition = childPosition;
            } else {
                realchildPosition = childPosition - mData.getScrollPos();
            }
            DraggableListViewItem view;
            // Rows are recycled, and a convertView is assumed to be a DraggableListViewItem.
            if (convertView == null) {
                ret = this.inflater.inflate(R.layout.column_draggable_list_item, null);
                view = (DraggableListViewItem) ret;
            } else {
                ret = convertView;
                view = (DraggableListViewItem) ret;
            }
            view.setFontType(this.fontType);
            // Positions outside the rows the model holds get a placeholder row: loading text in
            // the first cell, "--" in the others, and white colors.
            if (realchildPosition < 0 || realchildPosition >= mData.getRows()) {
                String[] defValues = this.buildDefaultStrings(mData);
                int[] defColors = this.createPlaceholderColors(mData);
                this.bindDefaultItemValues(view, childPosition, mData, defValues, defColors);
            } else {
                this.bindItemValues(view, realchildPosition, mData);
            }
        }
        return ret;
    }

    /**
     * Horizontal offset shared by all rows, or 0 while there is no list.
     */
    public int getListMoveItemScrollX() {
        if (this.listView != null) {
            return this.listView.getItemScrollX();
        }
        return 0;
    }

    /**
     * Returns HQ_CODE_4 when receiveIds contains it, and HQ_CODE_5 otherwise, including when there
     * is no request model. The second line under the fixed column shows the value of this data id.
     */
    public int getFixSecondLineDataId() {
        if (this.requestDataCollect != null && this.requestDataCollect.receiveIds != null && this.requestDataCollect.receiveIds.length > 0) {
            for (int i = this.requestDataCollect.receiveIds.length - 1; i >= 0; i--) {
                int id = this.requestDataCollect.receiveIds[i];
                if (id == HQ_CODE_4) {
                    return HQ_CODE_4;
                }
            }
        }
        return HQ_CODE_5;
    }

    public void bindItemValues(DraggableListViewItem view, int childPosition, AndroidColumnDraggableTableModel mData) {
        if (mData != null) {
            // The market read under data id 34338 is passed to the row in both line modes.
            String market = mData.getValue(childPosition, 34338);
            String fixcolumn = "";
            if (this.fixCountLineType == FIXCOUNT_LINE_TWO) {
                fixcolumn = mData.getValue(childPosition, this.getFixSecondLineDataId());
                String[] mCurvalues = mData.getValues()[childPosition];
                // Colors from the reply are made opaque before display, so a zero alpha does not
                // hide text.
                int[] valueC = this.toOpaqueColors(mData.getColors()[childPosition]);
                // In two-line mode the row also receives its stock type and the model's
                // filterIndex.
                int dir = mData.getStockType(childPosition);
                view.setValues(mCurvalues, valueC, fixcolumn, ColumnDragableExpandableListViewTable.cellWidth,
                        ColumnDragableExpandableListViewTable.fixCellWidth, mData.filterIndex, dir, market);
            } else if (this.fixCountLineType == FIXCOUNT_LINE_ONE) {
                String[] mCurvalues = mData.getValues()[childPosition];
                int[] valueC = this.toOpaqueColors(mData.getColors()[childPosition]);
                view.setValuesWithOneLine(mCurvalues, valueC, ColumnDragableExpandableListViewTable.cellWidth,
                        ColumnDragableExpandableListViewTable.fixCellWidth);
                view.setMarketId(market);
            }
        }
    }

    public void bindDefaultItemValues(DraggableListViewItem view, int childPosition,
                                       AndroidColumnDraggableTableModel mData, String[] defValues, int[] defColors) {
        // Placeholder rows follow the same line mode as real rows. The two-line call passes no
        // second-line text and type 1.
        if (mData != null) {
            String market = mData.getValue(childPosition, 34338);
            if (this.fixCountLineType == FIXCOUNT_LINE_TWO) {
                view.setValues(defValues, defColors, null, ColumnDragableExpandableListViewTable.cellWidth,
                        ColumnDragableExpandableListViewTable.fixCellWidth, mData.filterIndex, 1, market);
            } else if (this.fixCountLineType == FIXCOUNT_LINE_ONE) {
                view.setValuesWithOneLine(defValues, defColors, ColumnDragableExpandableListViewTable.cellWidth,
                        ColumnDragableExpandableListViewTable.fixCellWidth);
                view.setMarketId(market);
            }
        }
    }

    /**
     * 配置所有datavalues信息（除第一列）.
     *
     * @param mData
     * @return
     */
    public String[] buildDefaultStrings(AndroidColumnDraggableTableModel mData) {
        // Builds one entry per model id. Returns null when there are no ids;
        // createPlaceholderColors gives an empty array in that case.
        if (mData == null || mData.getIds() == null) {
            return null;
        }
        int len = mData.getIds().length;
        String[] defStrings = new String[len];
        for (int i = 0; i < len; ++i) {
            if (i == 0) {
                defStrings[i] = this.loadingText;
            } else {
                defStrings[i] = "--";
            }
        }
        return defStrings;
    }

    /**
     * 根据服务器返回的情况，过滤掉服务器未返回的本地数据字段，并记录固定字段所在的位置.
     *
     * @param receiveIds
     * @param currentIds
     * @return
     */
    public final int[] filterDataIds(int[] receiveIds, int[] currentIds, ArrayList<Integer> mfixedDataIds,
                                ArrayList<Integer> filterIndex) {
        // With no received ids, or no local ids, currentIds is returned whole and only the
        // positions of fixed ids are recorded.
        if ((receiveIds == null) || (currentIds == null || currentIds.length == 0)) {
            int len = currentIds.length;
            for (int i = 0; i < len; i++) {
                if (mfixedDataIds != null && mfixedDataIds.contains(currentIds[i])) {
                    filterIndex.add(i);
                }
            }
            return currentIds;
        }
        // receiveIds is sorted in place so binarySearch can be used, which reorders the caller's
        // array. The result keeps the order of currentIds.
        Arrays.sort(receiveIds);
        ArrayList<Integer> realIds = new ArrayList<Integer>();
        int currentLen = currentIds.length;
        for (int i = 0; i < currentLen; i++) {
            int currentId = currentIds[i];
            if (Arrays.binarySearch(receiveIds, currentId) >= 0) {
                realIds.add(currentId);
            }
        }
        // Example: receiveIds {10, 4, 55}, currentIds {55, 4, 5, 10} and fixed ids {4, 5, 34338}.
        // The sorted received ids are {4, 10, 55}, the kept ids are {55, 4, 10}, and filterIndex
        // gets 1, the index of 4 in the result rather than in currentIds.
        int realLen = realIds.size();
        int[] realDataIds = new int[realLen];
        for (int i = 0; i < realLen; i++) {
            int tempId = realIds.get(i);
            realDataIds[i] = tempId;
            if (mfixedDataIds != null && mfixedDataIds.contains(tempId)) {
                filterIndex.add(i);
            }
        }
        return realDataIds;
    }

    /**
     * Collects the values under ids 55, 4 and 34338 for every row of the group and saves them with
     * HqCoreUtils.saveTitleLabelList. The stored index is the child position minus scrollPos, the
     * same row index that createChildView uses.
     */
    public void saveStockListStruct(int position, AndroidColumnDraggableTableModel[] structs, int groupPosition) {
        if (structs == null) {
            return;
        }
        if (groupPosition >= 0 && groupPosition <= structs.length) {
            AndroidColumnDraggableTableModel tempStruct = structs[groupPosition];
            if (tempStruct == null) {
                return;
            }
            TitleLabelListStruct struct = new TitleLabelListStruct();

            List nameList = new List();
            List codeList = new List();
            List marketList = new List();
            for (int i = 0; i < tempStruct.rows; i++) {
                nameList.add(tempStruct.getValue(i, 55));
                codeList.add(tempStruct.getValue(i, 4));
                marketList.add(tempStruct.getValue(i, 34338));
            }
            struct.setStockListIndex(position - tempStruct.scrollPos);
            struct.setStockNameList(nameList);
            struct.setStockCodeList(codeList);
            struct.setStockMarketIdList(marketList);
            // The same-market flag comes from StockUtils.isAllAdjacentEqual over the market list.
            struct.setSameMarket(StockUtils.isAllAdjacentEqual(marketList));
            HqCoreUtils.saveTitleLabelList(struct);
        }
    }

    /**
     * Reads the stock from the clicked row, which can be a DraggableListViewItem or a
     * HangQingAHListItemView, and calls onStockClick with 2205 as the source frame. It then
     * dispatches by pageType and finally passes the stock to
     * SelfStockServiceCompatHelper.updateStockInfoToDb2 for every page type, default included. It
     * returns first if the models, the request model or the stock is missing.
     */
    public void onExpandableListViewItemClick(AdapterView<?> parent, View view, int groupPosition, int childPosition,
                                              long id) {
        if (this.tableModels == null || this.requestDataCollect == null) {
            return;
        }
        EQBasicStockInfo mExtBasicStockInfo = null;
        if (view instanceof DraggableListViewItem) {
            mExtBasicStockInfo = ((DraggableListViewItem) view).getStockInfo();
        } else if (view instanceof HangQingAHListItemView) {
            mExtBasicStockInfo = ((HangQingAHListItemView) view).getStockInfo();
        }
        if (mExtBasicStockInfo == null) {
            return;
        }
        this.onStockClick(mExtBasicStockInfo, groupPosition, childPosition, this.requestDataCollect.pageType, 2205);
        switch (this.requestDataCollect.pageType) {
            case PAGE_TYPE_GG:
                // GG, HP and K-line pages look up the group's frame id in frameIdMap and fall back
                // to 2205, 2215 or 2217 when the key is missing.
                this.performOnItemClickGG(groupPosition, childPosition, this.frameIdMap.containsKey(this.requestDataCollect.frameIds[groupPosition]) ? this.frameIdMap.get(this.requestDataCollect.frameIds[groupPosition])
                        : 2205, view, mExtBasicStockInfo);
                break;
            case PAGE_TYPE_HP:
                this.performOnItemClickGG(groupPosition, childPosition, this.frameIdMap.containsKey(this.requestDataCollect.frameIds[groupPosition]) ? this.frameIdMap.get(this.requestDataCollect.frameIds[groupPosition])
                        : 2215, view, mExtBasicStockInfo);
                break;
            case PAGE_TYPE_KLINE:
                this.performOnItemClickKLine(groupPosition, childPosition, this.frameIdMap.containsKey(this.requestDataCollect.frameIds[groupPosition]) ? this.frameIdMap
                        .get(this.requestDataCollect.frameIds[groupPosition]) : 2217, view, mExtBasicStockInfo);
                break;
            case PAGE_TYPE_BK:
                // The BK page does not use frameIdMap; performOnItemClickBK opens frame 2210.
                this.performOnItemClickBK(groupPosition, childPosition, view, mExtBasicStockInfo);
                break;
            case PAGE_TYPE_V_GJS:
                // The GJS handlers read the stock from the view again rather than using
                // mExtBasicStockInfo.
                this.performOnItemClickGJS(groupPosition, childPosition, 2351, view);

                break;
            case PAGE_TYPE_L_GJS:
                this.performOnItemClickGJS(groupPosition, childPosition, 2354, view);
                break;
            case PAGE_TYPE_AH:
                // AH and HGT pages share one handler, which tells them apart by
                // requestDataCollect.pageType.
                this.performOnItemClickAH(groupPosition, childPosition, 2205, view, mExtBasicStockInfo);
                break;
            case PAGE_TYPE_HGT:
                this.performOnItemClickAH(groupPosition, childPosition, 2205, view, mExtBasicStockInfo);
                break;
            case PAGE_TYPE_QIQUAN:
                this.performOnItemClickQiQuan(groupPosition, childPosition, 4002, view, mExtBasicStockInfo);
                break;
            default:
                break;

        }
        // 点击某个股票后，到自选股服务保存到数据库的请求
        SelfStockServiceCompatHelper.updateStockInfoToDb2(mExtBasicStockInfo);
    }

    /**
     * Saves the group's stock list, then opens frameid on the stock's market with the stock as a
     * parameter marked for dispatchToAll.
     */
    public final void performOnItemClickGG(int groupIndex, int childPosition, int frameid, View view,
                                      EQBasicStockInfo stock) {
        if (stock == null) {
            return;
        }
        this.saveStockListStruct(childPosition, this.tableModels, groupIndex);
        EQGotoUnknownFrameAction action = new EQGotoUnknownFrameAction(
                1, frameid, (byte) 1,
                null);// 帧类型 ：应用层帧id ：控件ID ：内部编码
        action.setMarketId(stock.mMarket);
        EQGotoParam param = new EQGotoParam(
                1, stock);
        // 参数 ：动作类型 ：参数对象
        param.dispatchToAll();
        action.setParam(param);
        HqCoreUtils.gotoAction(action);
    }

    /**
     * Works like the GG handler but uses EQGotoFrameAction, which sets no market id.
     */
    public final void performOnItemClickQiQuan(int groupIndex, int childPosition, int frameid, View view,
                                           EQBasicStockInfo stock) {
        EQAction action;
        EQGotoParam param;
        if (stock == null) {
            return;
        }
        this.saveStockListStruct(childPosition, this.tableModels, groupIndex);
        action = new EQGotoFrameAction(1, frameid);
        param = new EQGotoParam(1, stock);
        // 参数 ：动作类型 ：参数对象
        param.dispatchToAll();
        action.setParam(param);

        HqCoreUtils.gotoAction(action);
    }

    /**
     * view must be a DraggableListViewItem, because it is cast without a check.
     */
    public final void performOnItemClickGJS(int groupIndex, int childPosition, int frameid, View view) {
        EQGotoUnknownFrameAction action;
        EQGotoParam param;
        DraggableListViewItem tView = (DraggableListViewItem) view;

        EQBasicStockInfo stock = tView.getStockInfo();

        if (stock == null) {
            return;
        }
        this.saveStockListStruct(childPosition, this.tableModels, groupIndex);
        action = new EQGotoUnknownFrameAction(
                1, frameid, (byte) 1,
                null);
        action.setMarketId(stock.mMarket);
        param = new EQGotoParam(1, stock);
        // 参数 ：动作类型 ：参数对象
        param.dispatchToAll();
        action.setParam(param);

        HqCoreUtils.gotoAction(action);
    }

    /**
     * Uses a custom K-line frame only for ctrl ids known to getKLineFrameId. Otherwise it acts as
     * a GG click on frame 2205 and ignores targetGotoId. With a custom frame, the stock is wrapped
     * in an EQTechStockInfo built for that frame and sent with action type 21, without
     * dispatchToAll.
     */
    public final void performOnItemClickKLine(int groupIndex, int childPosition, int targetGotoId, View view,
                                          EQBasicStockInfo stock) {
        int k_frameId = this.getKLineFrameId(groupIndex);
        if (k_frameId <= 0) {
            this.performOnItemClickGG(groupIndex, childPosition, 2205, view, stock);
            return;
        }
        if (stock == null) {
            return;
        }
        this.saveStockListStruct(childPosition, this.tableModels, groupIndex);

        String market = stock.mMarket;

        EQAction action = new EQGotoUnknownFrameAction(
                1, targetGotoId,
                (byte) 1, market);

        EQLookedStockInfo info = new EQLookedStockInfo(stock.mStockCode,
                stock.mStockName, market, 1);

        EQTechStockInfo techInfo = HexinUtils
                .buildTechStockInfo(info, k_frameId);

        EQGotoParam param = new EQGotoParam(
                21, techInfo);
        action.setParam(param);
        HqCoreUtils.gotoAction(action);
    }

    /**
     * 根据分组对应的控件id获取K线跳转的帧号<br>
     * 请注意传入的 groupIndex 不是 pageType<br>
     *
     * @param groupIndex
     * @return -1表示不使用自定义的K线跳转
     */
    public final int getKLineFrameId(int groupIndex) {
        // Returns -1 for an index outside ctrlIds or for an unmatched ctrl id; three ctrl ids map
        // to fixed frames.
        int frameID = -1;
        if (this.requestDataCollect == null || groupIndex < 0
                || groupIndex >= this.requestDataCollect.ctrlIds.length) {
            return frameID;
        }
        int ctrlId = this.requestDataCollect.ctrlIds[groupIndex];
        if (ctrlId == 4083) {
            return 7103;
        } else if (ctrlId == 4084) {
            return 7104;
        } else if (ctrlId == 4092) {
            return 7114;
        }
        return frameID;
    }

    /**
     * Opens frame 2210 with the group's ctrl id set on the stock info. The action takes its market
     * from the stock parameter, while the info's name, code and market come from the row view.
     * Unlike the other handlers, it does not save the stock list.
     */
    public final void performOnItemClickBK(int groupIndex, int childPosition, View view, EQBasicStockInfo stock) {
        if (this.tableModels == null) {
            return;
        }
        DraggableListViewItem tView = (DraggableListViewItem) view;

        EQBasicStockInfo infor = tView.getStockInfo();

        if (infor == null) {
            return;
        }

        int frameid = 2210;
        EQAction action = new EQGotoUnknownFrameAction(
                1, frameid, (byte) 1, stock.mMarket);
        EQHQStockInfo info = new EQHQStockInfo(
                infor.mStockName, infor.mStockCode, infor.mMarket);
        info.setCtrlID(this.requestDataCollect.ctrlIds[groupIndex]);
        EQGotoParam param = new EQGotoParam(
                1, info);
        param.dispatchToAll();
        action.setParam(param);
        HqCoreUtils.gotoAction(action);
    }

    public final void performOnItemClickAH(int groupIndex, int childPosition, int frameid, View view,
                                      EQBasicStockInfo stock) {
        if (stock == null) {
            return;
        }
        this.saveStockListStruct(childPosition, this.tableModels, groupIndex);
        EQGotoUnknownFrameAction action = new EQGotoUnknownFrameAction(
                1, frameid, (byte) 1, null);// 帧类型
        // ：应用层帧id ：控件ID ：内部编码
        action.setMarketId(stock.mMarket);
        EQGotoParam param = new EQGotoParam(
                1, stock);
        // 参数 ：动作类型 ：参数对象
        param.dispatchToAll();
        action.setParam(param);
        BaseRequestDataCollect collect = this.requestDataCollect;
        // This override must stay after setMarketId(stock.mMarket) above,
        // which it replaces. PAGE_TYPE_AH keeps the stock's own market.
        if (collect != null && collect.pageType == PAGE_TYPE_HGT) {
            // 沪港通页面使用市场id 73
            action.setMarketId("73");
        }
        HqCoreUtils.gotoAction(action);
    }

    /**
     * 点击个股时回调，子类可重写
     *
     * @param stockInfo
     * @param groupIndex
     * @param childPosition
     * @param pageType
     * @param sourceFrameId
     */
    public void onStockClick(EQBasicStockInfo stockInfo, int groupIndex, int childPosition, int pageType,
                                int sourceFrameId) {

    }

    // 重载该方法标明该页面是否设置子项点击监听
    public boolean getItemClickAble() {
        return true;

    }

    /**
     * When this returns true, getChildView uses getCustomChildView instead of createChildView.
     */
    public boolean useCustomChildView() {
        return false;
    }

    /**
     * Hook called after a group click expands or collapses a group, which happens only on
     * expandable pages.
     */
    public void onGroupExpandChanged(boolean isExpand, int groupPosition) {

    }

    /**
     * 保存列表的状态
     */
    @Override
    public void savePageState() {

        // Saves the list's first visible flat position. With no models the saved state is cleared,
        // so a later restore does nothing. listView must be present.
        if (this.tableModels != null && this.tableModels.length > 0) {
            ListStateStruct listStateStruct = new ListStateStruct();
            listStateStruct.position = this.listView.getFirstVisiblePosition();
            // The first group's ctrl id is stored with the position.
            listStateStruct.ctrlId = this.tableModels[0].ctrlId;
            HQRuntimeData.getInstance().setHangQingListState(listStateStruct);
            Object[] params = {TAG + " savePageState " + listStateStruct.position};
            Logger.info("AM_HQ_TABLE", params);
        } else {
            HQRuntimeData.getInstance().setHangQingListState(null);
        }
    }

    /**
     * 重新设置 listview 焦点
     */
    public void setListState() {
        // setSelection takes a flat list position, the same kind of value savePageState stores.
        if (this.mCurrentListViewItemPosition != -1) {
            this.listView.setSelection(this.mCurrentListViewItemPosition);
        }
        this.mCurrentListViewItemPosition = -1;
    }

    /**
     * Expects FIXCOUNT_LINE_ONE or FIXCOUNT_LINE_TWO. Rows already bound are not rebound here.
     */
    public void setFixCountLineType(int lineNum) {
        this.fixCountLineType = lineNum;
    }

    /**
     * 以下方法需要继承实现.
     */

    /**
     * 分组标题.
     *
     * @return
     */
    public abstract String[] getGroupTitleText();

    /**
     * 如果需要显示“更多”按钮，必须要继承实现该方法.
     *
     * @param moreView
     * @param groupPosition
     */
    public void bindMoreText(View moreView, int groupPosition) {
    }

    /**
     * 构建数据请求需要用的数据模型.
     *
     * @return
     */
    public abstract BaseRequestDataCollect getRequestDateModel();

    /**
     * 是否显示“更多”按钮.
     *
     * @return
     */
    public abstract boolean isMoreVisible();

    /**
     * A non-null view returned by these hooks is added to the list once, in bindListView.
     */
    public View getListFooterView() {
        return null;
    }

    public View getListHeaderView() {
        return null;
    }

    /**
     * 实现此处可以定义标题栏和 title 等 view.
     *
     * @param groupPosition
     * @param isExpanded
     * @param labelView
     * @param parent
     */
    public void bindGroupView(int groupPosition, boolean isExpanded, View labelView, ViewGroup parent) {
        // labelView must contain every id looked up here, because the views are used without null
        // checks.
        View contentView = labelView.findViewById(R.id.content_layout);
        TextView labelTextView = (TextView) labelView.findViewById(R.id.label_tv);
        ImageView expandIv = (ImageView) labelView.findViewById(R.id.expand_iv);
        TextView moreTextView = (TextView) labelView.findViewById(R.id.more_tv);
        ImageView moreIv = (ImageView) labelView.findViewById(R.id.more_iv);
        View divider = labelView.findViewById(R.id.divider);
        contentView.setBackgroundColor(HXUIResHelper.getColor(this.getContext(), R.attr.hxui_color_item_bg));
        // The arrow points down when the group is expanded and right when it is collapsed, and it
        // is hidden on pages that cannot expand.
        int drawableId = isExpanded ? R.drawable.hq_arrow_down : R.drawable.hq_arrow_right;
        if (this.isExpandable()) {
            expandIv.setVisibility(View.VISIBLE);
            expandIv.setBackgroundResource(ThemeManager.getDrawableRes(this.getContext(), drawableId));
        } else {
            expandIv.setVisibility(View.GONE);
            expandIv.setBackgroundResource(0);
        }
        if (this.groupTitles != null && groupPosition >= 0 && this.groupTitles.length > groupPosition) {
            labelTextView.setText(this.groupTitles[groupPosition]);
        }
        labelTextView.setTextColor(HXUIResHelper.getColor(this.getContext(), R.attr.hxui_color_text2));
        ViewGroup moreLayout = (ViewGroup) labelView.findViewById(R.id.more_layout);
        // 仅在子项展开是才显示“更多”按钮
        if (this.isMoreVisible() && isExpanded) {
            moreLayout.setVisibility(View.VISIBLE);
            this.bindMoreText(moreLayout, groupPosition);
        } else {
            // INVISIBLE keeps the space of the more area, so the label does not shift when it is
            // hidden.
            moreLayout.setVisibility(View.INVISIBLE);
        }
        moreTextView.setTextColor(HXUIResHelper.getColor(this.getContext(), R.attr.hxui_color_text4));
        moreIv.setImageResource(ThemeManager.getDrawableRes(this.getContext(), R.drawable.hq_arrow_right));
        divider.setBackgroundColor(HXUIResHelper.getColor(this.getContext(), R.attr.hxui_color_divider));
    }

    /**
     * A non-null result replaces the default label for a new group view; see getGroupView.
     */
    public View getCustomGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * Used only when useCustomChildView returns true. A returned row still gets the list's scroll
     * offset.
     */
    public DraggableListViewItem getCustomChildView(int groupPosition, int childPosition, boolean isLastChild,
                                                       View convertView, ViewGroup parent, AndroidColumnDraggableTableModel[] mDatas) {
        return null;
    }

    /**
     * Per-page request description. groupIds, ctrlIds, pageIds and frameIds are parallel arrays
     * indexed by group. receiveIds are the data ids the page shows, tableHeaders are the header
     * titles, and defaultMessages, when present, gives each group's request text.
     */
    public class BaseRequestDataCollect {

        public int[] groupIds;
        public int[] ctrlIds;
        public int[] pageIds;
        public int[] frameIds;
        public String[] defaultMessages;
        public int[] receiveIds;
        public String[] tableHeaders;
        public int pageType;

        public BaseRequestDataCollect(int[] groupIds, int[] ctrlIds, int[] pageIds, int[] frameIds, int pageType,
                                      int[] receiveIds, String[] tableHeaders) {
            // Without request texts, each group sends an empty text.
            this(groupIds, ctrlIds, pageIds, frameIds, pageType, receiveIds, tableHeaders, null);
        }

        public BaseRequestDataCollect(int[] groupIds, int[] ctrlIds, int[] pageIds, int[] frameIds, int pageType,
                                      int[] receiveIds, String[] tableHeaders, String[] defaultMessages) {
            this.groupIds = groupIds;
            this.ctrlIds = ctrlIds;
            this.pageIds = pageIds;
            this.frameIds = frameIds;
            this.pageType = pageType;
            this.receiveIds = receiveIds;
            this.tableHeaders = tableHeaders;
            this.defaultMessages = defaultMessages;
        }

        /**
         * page id
         *
         * @param mPageID
         */
        public void setPageIds(int[] mPageID) {
            this.pageIds = mPageID;
        }

        /**
         * real ctrl id
         *
         * @param mCtrlId
         */
        public void setCtrlIds(int[] mCtrlId) {
            this.ctrlIds = mCtrlId;
        }

        /**
         * 每个分组请求附带的请求文本
         *
         * @param defaultMessages 字符串
         */
        public void setDefaultMessages(String[] defaultMessages) {

            this.defaultMessages = defaultMessages;
        }
    }

    /**
     * Network client for one group. It registers with QueueManagement to get a sequence number for
     * its request, and its receive turns the reply into a model stored at groupId.
     */
    public class RequestClient implements NetWorkClinet {

        /**
         * With 1, the request goes through RequestUtils.sendRequest; with 2, through
         * sendDefaultRequest; any other value sends nothing.
         */
        public int requestType = 1;
        /**
         * The reply is stored at this index and parseTableData reads ctrlIds at it, so a reply
         * whose value lies outside the tableModels range is dropped.
         */
        public int groupId;
        public int frameId;
        public int pageId;
        public int[] receiveIds;
        public String requestText;

        /**
         * The constructors differ only in whether requestText and requestType are given;
         * requestType defaults to 1 and requestText to null.
         */
        public RequestClient(int groupId, int frameId, int pageId, int[] receiveIds) {
            this.groupId = groupId;
            this.frameId = frameId;
            this.pageId = pageId;
            this.receiveIds = receiveIds;
        }

        public RequestClient(int groupId, int frameId, int pageId, int[] receiveIds, String requestText) {
            this.groupId = groupId;
            this.frameId = frameId;
            this.pageId = pageId;
            this.receiveIds = receiveIds;
            this.requestText = requestText;
        }

        public RequestClient(int groupId, int frameId, int pageId, int[] receiveIds, int requestType) {
            this.groupId = groupId;
            this.frameId = frameId;
            this.pageId = pageId;
            this.receiveIds = receiveIds;
            this.requestType = requestType;
        }

        public RequestClient(int groupId, int frameId, int pageId, int[] receiveIds, String requestText,
                             int requestType) {
            this.groupId = groupId;
            this.frameId = frameId;
            this.pageId = pageId;
            this.receiveIds = receiveIds;
            this.requestText = requestText;
            this.requestType = requestType;
        }

        @Override
        public void receive(StuffBaseStruct mData) {
            // Parsing runs on the calling thread. Only storing the model and refreshing the
            // adapter are posted to the UI thread with View.post.
            BaseRequestDataCollect collect = ColumnDragableExpandableListViewTable.this.requestDataCollect;
            if (collect != null && (mData instanceof StuffTableStruct) && collect.receiveIds != null) {
                final AndroidColumnDraggableTableModel model = this.parseTableData(mData, this.groupId);
                if (model == null) {
                    return;
                }
                ColumnDragableExpandableListViewTable.this.post(new Runnable() {

                    @Override
                    public void run() {
                        // A reply whose groupId has no slot is dropped, but mIsReceiveNewDatas is
                        // still set.
                        if (ColumnDragableExpandableListViewTable.this.tableModels != null && RequestClient.this.groupId >= 0
                                && RequestClient.this.groupId < ColumnDragableExpandableListViewTable.this.tableModels.length) {
                            ColumnDragableExpandableListViewTable.this.tableModels[RequestClient.this.groupId] = model;
                            ColumnDragableExpandableListViewTable.this.mNeedRequestFlags[RequestClient.this.groupId] = false;
                        }
                        ColumnDragableExpandableListViewTable.this.mIsReceiveNewDatas = true;
                        // While the list scrolls the refresh is deferred to the idle scroll
                        // callback.
                        if (ColumnDragableExpandableListViewTable.this.adapter != null
                                && ColumnDragableExpandableListViewTable.this.mIsStopScroll) {
                            ColumnDragableExpandableListViewTable.this.adapter.notifyDataSetChanged();
                            ColumnDragableExpandableListViewTable.this.mIsReceiveNewDatas = false;
                        }
                    }
                });
            }
        }

        /**
         * Builds one group's model. Its ctrl id is ctrlIds[groupIndex], its columns are the page's
         * receiveIds that the reply contains, and cells and colors are copied column by column.
         * Returns null for missing input or an index past ctrlIds.
         */
        public AndroidColumnDraggableTableModel parseTableData(StuffBaseStruct mData, int groupIndex) {
            BaseRequestDataCollect collect = ColumnDragableExpandableListViewTable.this.requestDataCollect;
            int realCtrlId;
            String[] headers;
            int dataLen;
            if (mData == null || collect == null || !(mData instanceof StuffTableStruct) || collect.receiveIds == null
                    || collect.ctrlIds == null) {
                return null;
            }
            if (groupIndex < collect.ctrlIds.length) {
                realCtrlId = collect.ctrlIds[groupIndex];
            } else {
                return null;
            }
            headers = collect.tableHeaders;
            StuffTableStruct struct = (StuffTableStruct) mData;
            int row = struct.getRow();
            int col = struct.getCol();
            ArrayList<Integer> filterIndex = new ArrayList<Integer>();
            int[] requestIds = struct.getTableDataIds();
            // The reply's ids go in as receiveIds and the page's receiveIds as currentIds, so
            // columns follow the page's order and drop ids the reply lacks.
            requestIds =
                    ColumnDragableExpandableListViewTable.this.filterDataIds(requestIds, collect.receiveIds,
                            ColumnDragableExpandableListViewTable.this.fixedDataIds, filterIndex);
            dataLen = requestIds.length;
            // Arrays are row by column. A column with no data or colors, or one shorter than row,
            // leaves null strings and zero colors.
            String[][] cellStrings = new String[row][dataLen];
            int[][] colorStrings = new int[row][dataLen];
            int i = 0;
            int max = requestIds == null ? 0 : requestIds.length;
            for (; i < dataLen && i < max; i++) {
                int dataId = requestIds[i];
                String[] columnData = struct.getData(dataId);
                int[] colors = struct.getDataColor(dataId);
                int j = 0;
                int rowMax = columnData == null ? 0 : columnData.length;
                int colorMax = colors == null ? 0 : colors.length;
                if (columnData != null && colors != null) {
                    // Copies at most row entries and stops at the shorter of the data and color
                    // arrays.
                    for (; j < row && j < rowMax && j < colorMax; j++) {
                        cellStrings[j][i] = columnData[j];
                        colorStrings[j][i] = colors[j];
                    }
                }
            }
            // totalSize and scrollPos keep the model's defaults unless the reply carries them.
            AndroidColumnDraggableTableModel tableModel = new AndroidColumnDraggableTableModel(realCtrlId);
            tableModel.ids = requestIds;
            tableModel.rows = row;
            tableModel.cols = col;
            tableModel.values = cellStrings;
            tableModel.colors = colorStrings;
            tableModel.tableHeads = headers;
            tableModel.filterIndex = filterIndex;
            // 设置总数
            if ((struct.getDataType(34056) & 0x7000) == 8192) {
                Object extData = struct.getExtData(34056);
                tableModel.totalSize = extData == null ? 0 : ((Integer) extData).intValue();
            }
            // 设置当前显示区域的启始位置
            if ((struct.getDataType(34055) & 0x7000) == 8192) {
                Object extData = struct.getExtData(34055);
                tableModel.scrollPos = extData == null ? 0 : ((Integer) extData).intValue();
            }
            return tableModel;
        }

        @Override
        public void request() {

        }

        /**
         * If the queue is full, the exception is printed and the request still goes out with
         * sequence -1.
         */
        public void sendRequest() {
            int seq = -1;
            try {
                seq = QueueManagement.getInstance().register(this);
            } catch (QueueFullException e1) {
                e1.printStackTrace();
            }
            if (this.requestType == 2) {
                RequestUtils.sendDefaultRequest(this.frameId, this.pageId, seq, this.requestText);
            } else if (this.requestType == 1) {
                RequestUtils.sendRequest(this.frameId, this.pageId, seq, this.requestText);
            }

        }

    }

    /**
     * Unregisters every client. The list is kept, emptied, for reuse unless the container is being
     * removed, in which case it is dropped.
     */
    public void destoryRequestClients(boolean isComponentContainerRemove) {
        if (this.requestClients != null) {
            for (RequestClient client : this.requestClients) {
                QueueManagement.getInstance().unregister(client);
            }
            this.requestClients.clear();
            if (isComponentContainerRemove) {
                this.requestClients = null;
            }
        }
    }

    /**
     * Returns false when there is no request model, so onComponentContainerForeground tries again
     * next time. Otherwise it rebuilds one type-1 client per group with that group's default
     * message or an empty text, and flags every group for a request. The flag array is created
     * only once, and frameIds and pageIds must be at least groupIds.length long.
     */
    public boolean initRequestClients() {
        if (this.requestDataCollect != null) {
            int len = this.requestDataCollect.groupIds.length;
            if (this.requestClients == null) {

                this.requestClients = new ArrayList<ColumnDragableExpandableListViewTable.RequestClient>(len);
            } else {
                this.destoryRequestClients(false);
            }

            if (this.mNeedRequestFlags == null) {
                this.mNeedRequestFlags = new boolean[len];
            }

            for (int i = 0; i < len; i++) {
                String mRequestMessage;
                if (this.requestDataCollect.defaultMessages != null && this.requestDataCollect.defaultMessages.length > i) {
                    mRequestMessage = this.requestDataCollect.defaultMessages[i];
                } else {
                    mRequestMessage = "";
                }
                this.requestClients.add(this.new RequestClient(this.requestDataCollect.groupIds[i],
                        this.requestDataCollect.frameIds[i], this.requestDataCollect.pageIds[i],
                        this.requestDataCollect.receiveIds, mRequestMessage, 1));
                this.mNeedRequestFlags[i] = true;
            }

            return true;
        }
        return false;
    }

    /**
     * 将色值的 alpha 通道强制设置成不透明
     *
     * @param colors
     */
    public final int[] toOpaqueColors(int[] colors) {
        // Example: 0x00FF0000 becomes 0xFFFF0000; the RGB bits are kept and only the alpha byte is
        // set.
        int[] ret = new int[colors.length];
        for (int index = 0; index < colors.length; index++) {
            ret[index] = colors[index] | 0xFF000000;
        }
        return ret;
    }

    /**
     * Gives opaque white for each model id, and an empty array when the model or its ids are null.
     */
    public final int[] createPlaceholderColors(AndroidColumnDraggableTableModel mData) {
        int len = 0;
        if (mData != null && mData.getIds() != null) {
            len = mData.getIds().length;

        }
        int defColors[] = new int[len];
        for (int i = 0; i < len; ++i) {
            defColors[i] = 0xFFFFFFFF;
        }
        return defColors;
    }
}
