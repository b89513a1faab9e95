/*
 * Shows one global-market quote list chosen by a control id, and can regroup its rows under
 * non-clickable group header rows. A runtime parameter of value type 40 feeds the control id into
 * applyCtrlId, which sets the page id, data type, column ids, tab names and request string that
 * getBaseDataCollect and getExtrRequestStr then hand to the base table. The same id picks the
 * title from the parsed title array and toggles the delay tip. groupModelRows rewrites a received
 * model so each group's rows sit together behind a header row, and records the header positions in
 * disabledPositions, which isListItemEnable, getCustomItemView and saveStockListStruct read to
 * treat header rows differently.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.component.draggablelist.ColumnDraggableTable;
import com.evtanix.android.component.draggablelist.DraggableListViewItem;
import com.evtanix.android.component.draggablelist.model.AndroidColumnDraggableTableModel;
import com.evtanix.android.framework.provider.ui.ISavePageState;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.base.TitleBarViewBuilder;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.component.base.utils.TitleBarUtils;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.data.List;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.StockUtils;

import java.util.ArrayList;

/**
 * 全球行情-各个表格列表页
 */
public class HangQingGlobalTable extends HangQingColumnDraggableTable implements ISavePageState, ComponentContainer {
    public static final String PAGE_NAME = "GlobalTable";
    // 国外期货
    public final int[] gwqhColumnIds = {59, 10, 34818, 34820, 6, 73, 4, 34338};
    // 国内期货
    public final int[] gnqhColumnIds = {55, 10, 34822, 34823, 66, 4, 34338};
    // 外汇美股列数
    public final int[] whUsColumnIds = {55, 10, 34818, 34820, 6, 4, 34338};
    // 港股列数
    public final int[] hkColumnIds = {55, 10, 34313, 34387, 4, 34338};
    // 国内期货外汇美股
    public final int[] gnqhWhUsColumnIds = {55, 10, 34818, 34820, 6, 4, 34338};
    public final int[] kfsjjColumnIds = {34563, 34564, 34568, 34567, 34561, 34338}; // 开放式基金
    /**
     * Set by applyCtrlId together with columnIds, dataType, tabNames and pageId; these stay null
     * or zero until a listed control id has been applied, and getExtrRequestStr returns requestStr
     * as it is.
     */
    public String requestStr;
    public int[] columnIds;
    public int dataType;
    public String[] tabNames = null;
    /**
     * Current control id, 4076 until a runtime parameter replaces it; handleUmsEventInfo,
     * saveStockListStruct and updateDelayTip branch on it.
     */
    public int tableCtrlId = 4076;
    public int pageId = 1302;

    /**
     * Cached row heights, with -1 meaning not yet measured: enabledItemHeight is for data rows and
     * disabledItemHeight is for group header rows, each taken from the first view built for that
     * kind in getCustomItemView.
     */
    public int enabledItemHeight = -1;
    public int disabledItemHeight = -1;
    public String titleText = null;// 行情列表title
    /* 页面标题配置，格式：标题:extraId:ctrlId */
    public ArrayList<PageTitle> pageTitles = null;

    public HangQingGlobalTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor loads the title table, so with the one-argument constructor
        // pageTitles stays null and getTitleByCtrlId returns null.
        pageTitles = parseTitles(getContext().getResources().getStringArray(R.array.hq_qita_page_title));
    }

    public HangQingGlobalTable(Context context) {
        super(context);
    }

    /**
     * Splits each entry on ':' into title, extraId and ctrlId, so "X:1:4077" gives title X,
     * extraId 1 and ctrlId 4077. An entry without exactly three parts is still added, with a null
     * title and zero ids. A non-numeric id leaves that field and any later field at 0. Null or
     * empty input returns null, not an empty list.
     */
    public final ArrayList<PageTitle> parseTitles(String[] strs) {
        ArrayList<PageTitle> titles = new ArrayList<>();
        if (strs == null || strs.length == 0) {
            return null;
        }
        titles.clear();
        for (int i = 0; i < strs.length; i++) {
            PageTitle pageTitle = new PageTitle();
            String[] titleItem = strs[i].split(":");
            if (titleItem != null && titleItem.length == 3) {
                pageTitle.title = titleItem[0];
                try {
                    pageTitle.extraId = Integer.parseInt(titleItem[1]);
                    pageTitle.ctrlId = Integer.parseInt(titleItem[2]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            titles.add(pageTitle);
        }
        return titles;
    }

    @Override
    public View getCustomItemView(int position, View convertView,
                                     ViewGroup parent, AndroidColumnDraggableTableModel mData, String[] dataIds, int[] columnAlign) {
        // A recycled view is reused only when the cached height for this row's kind is known, and
        // it is set to that height first, because a recycled view may have served the other kind.
        // When the height is not cached yet, null is passed so a fresh view is built and measured.
        // Views that are not DraggableListViewItem are passed straight through.
        View itemView = null;
        if (convertView instanceof DraggableListViewItem) {
            if (isListItemEnable(position) && enabledItemHeight != -1) {
                // 复用视图,设定高度
                ((DraggableListViewItem) convertView).setListItemHeight(enabledItemHeight);
                itemView = getListItemView(position, convertView, parent, mData, dataIds, columnAlign);
            } else if (!isListItemEnable(position) && disabledItemHeight != -1) {
                ((DraggableListViewItem) convertView).setListItemHeight(disabledItemHeight);
                itemView = getListItemView(position, convertView, parent, mData, dataIds, columnAlign);
            } else {// 高度未记录,重新生成视图
                itemView = getListItemView(position, null, parent, mData, dataIds, columnAlign);
            }
        } else {
            itemView = getListItemView(position, convertView, parent, mData, dataIds, columnAlign);
        }

        // Records the height of the first view built for each kind, and later calls reuse it; the
        // casts here expect getListItemView to return a DraggableListViewItem.
        if (isListItemEnable(position)) {
            if (enabledItemHeight == -1) {
                enabledItemHeight = ((DraggableListViewItem) itemView).getListViewItemHeight();
            }
        } else {
            if (disabledItemHeight == -1) {
                disabledItemHeight = ((DraggableListViewItem) itemView).getListViewItemHeight();
            }
        }

        // Group header rows get the title background drawable and data rows get the themed item
        // color, so headers stand apart from the rows under them.
        if (isListItemEnable(position))// 背景色
        {
            itemView.setBackgroundColor(HXUIResHelper.getColor(getContext(), R.attr.hxui_color_item_bg));
        } else {
            itemView.setBackgroundResource(ThemeManager
                    .getDrawableRes(getContext(), R.drawable.dragable_list_title_bg));
        }
        return itemView;
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        TitleBarStruct struct = new TitleBarStruct();
        struct.setCenterView(TitleBarUtils.Companion.createStyledTitleText(getContext(), getTitle(),
                R.dimen.titlebar_title_size, R.color.titlebar_text_color));
        struct.setRightView(TitleBarViewBuilder.createSearchTitleView(getContext()));
        return struct;
    }

    @Override
    public AndroidColumnDraggableTableModel parseReceiveData(StuffBaseStruct stuffTableStruct) {
        AndroidColumnDraggableTableModel data = super.parseReceiveData(stuffTableStruct);
        return data;
    }

    @Override
    public ColumnDraggableTable.BaseDataCollect getBaseDataCollect() {
        // Header sorting is switched off each time the request description is built. The
        // description carries the fields from the last applyCtrlId call.
        setHeaderSortAble(false);
        return new ColumnDraggableTable.BaseDataCollect(tableCtrlId, pageId, dataType,
                1, columnIds, tabNames, "");
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.global_bg));
    }

    @Override
    public void onForeground() {
        super.onForeground();
        // applyCtrlId sets page id 1306 for control id 4077, so this logs only while that list is
        // in use.
        if (pageId == 1306) {
            Logger.info("AM_HQ_TABLE", "GlobalTable onForeground 外盘期货");
        }
    }

    @Override
    public void parseRuntimeParam(EQParam param) {
        // Value type 40 carries the control id. applyCtrlId runs first so the request fields match
        // the new id before the title and the delay tip, which also reads tableCtrlId, are
        // updated. Other value types change nothing.
        if (param.getValueType() == 40) {
            tableCtrlId = (Integer) param.getValue();
            applyCtrlId(tableCtrlId);
            titleText = getTitleByCtrlId(tableCtrlId);
            updateDelayTip();
        }
    }

    /**
     * Counts distinct strings by linear search, so {A,B,A} gives 2. Null entries count as one
     * value. groupModelRows uses the count to size the extra header rows.
     */
    public final int countDistinct(String[] arr) {
        ArrayList<String> distincted = new ArrayList<>();
        for (String item : arr) {
            if (!distincted.contains(item))
                distincted.add(item);
        }
        return distincted.size();
    }

    private String getTitle() {
        return titleText;
    }

    @Override
    public void handleUmsEventInfo(EQBasicStockInfo eqStockInfo, int clickRow) {
        // Only control ids 4076, 4079 and 4078 send a click event, each with its own event id and
        // the stock name; other lists send nothing.
        int tid = tableCtrlId;
        if (tid == 4076) {
            HqCollectUtils.INSTANCE.trackButtonClick("hq_5_2_1_1", eqStockInfo.mStockName);
        } else if (tid == 4079) {
            HqCollectUtils.INSTANCE.trackButtonClick("hq_5_2_2_1", eqStockInfo.mStockName);
        } else if (tid == 4078) {
            HqCollectUtils.INSTANCE.trackButtonClick("hq_5_2_3_1", eqStockInfo.mStockName);
        }
    }

    @Override
    public void saveStockListStruct(int rowIndex, AndroidColumnDraggableTableModel mData) {
        // For control id 4077 the saved stock list skips group header rows and takes name, code
        // and market from columns 59, 4 and 34338; other ids keep the base behavior.
        if (tableCtrlId == 4077 && mData != null) {
            TitleLabelListStruct titleLabelListStruct = new TitleLabelListStruct();
            List nameList = new List();
            List codeList = new List();
            List marketIdList = new List();
            for (int i = 0; i < mData.getRows(); i++) {
                if (isListItemEnable(i)) {
                    nameList.add(mData.getValue(i, 59));
                    codeList.add(mData.getValue(i, 4));
                    marketIdList.add(mData.getValue(i, 34338));
                }
            }
            // pos counts the header rows at or before rowIndex, which relies on disabledPositions
            // being ascending, as groupModelRows builds it. With headers {0,3,6}, rowIndex 5 and
            // scroll position 0, pos becomes 2 and the index is 5-0-2=3, the fourth data row.
            int pos = 0;
            for (int i = 0, size = disabledPositions.size(); i < size && rowIndex >= disabledPositions.get(i); i++) {
                pos = i + 1;
            }
            titleLabelListStruct.setStockListIndex(rowIndex - (mData.getScrollPos()) - pos);
            titleLabelListStruct.setStockNameList(nameList);
            titleLabelListStruct.setStockCodeList(codeList);
            titleLabelListStruct.setStockMarketIdList(marketIdList);
            titleLabelListStruct.setSameMarket(StockUtils.isAllAdjacentEqual(marketIdList));
            HqCoreUtils.saveTitleLabelList(titleLabelListStruct);
        } else {
            super.saveStockListStruct(rowIndex, mData);
        }
    }


    // 设置不可点击的position
    public ArrayList<Integer> disabledPositions = new ArrayList<Integer>();

    /**
     * Header rows recorded by groupModelRows are disabled; before any grouping every position is
     * enabled.
     */
    @Override
    public boolean isListItemEnable(int position) {
        return !disabledPositions.contains(position);
    }

    @Override
    public String getExtrRequestStr(boolean needSplit) {
        return requestStr;
    }

    /**
     * 将dataModel转换为group的形式
     */
    public final AndroidColumnDraggableTableModel groupModelRows(AndroidColumnDraggableTableModel dataModel) {
        // Column 73 holds the group keys, and nothing changes when its values come back null. The
        // first key is read directly, so the model needs at least one row.
        if (dataModel != null) {
            String[] groupInfoArray = dataModel.getColumnValues(73);
            if (groupInfoArray != null) {
                // 计算一共含有多少个不同的分组
                int groupNum = countDistinct(groupInfoArray);
                // The first pass puts rows with equal keys next to each other, with groups in
                // order of first appearance. For each row that breaks the current group, the next
                // row of that group is swapped into its place; when none is left, that row's key
                // becomes the current group. Keys A,B,A,C,B become A,A,B,B,C.
                String stockGroup = groupInfoArray[0];
                // 这里排序
                for (int i = 1; i < groupInfoArray.length; i++) {
                    if (groupInfoArray[i].equals(stockGroup)) {
                        continue;
                    }
                    int j = i + 1;
                    for (; j < groupInfoArray.length; j++) {
                        if (groupInfoArray[j].equals(stockGroup)) {
                            // 交换i 和 j的数据
                            String[] tmpData = dataModel.getValues()[j];
                            dataModel.getValues()[j] = dataModel.getValues()[i];
                            dataModel.getValues()[i] = tmpData;
                            // 标题和colors字段的数据要跟cellvalues对应，否则排序会出问题
                            int[] tmpcolor = dataModel.getRowColors(j);
                            dataModel.getColors()[j] = dataModel.getColors()[i];
                            dataModel.getColors()[i] = tmpcolor;
                            // Keys are re-read because the swap changed them; the break leaves j
                            // short of the end, so the current group is kept for the next row.
                            groupInfoArray = dataModel.getColumnValues(73);
                            if (groupInfoArray[i].equals(stockGroup)) {
                                break;
                            }
                        }
                    }
                    // 当前分组已排完,进入下一个分组
                    if (j == groupInfoArray.length) {
                        // Reached only when no later row has the current key, so row i starts the
                        // next group.
                        stockGroup = groupInfoArray[i];
                    }
                }
                // 生成带分组标题行的数组
                String[][] cellValues = new String[dataModel.getRows() + groupNum][dataModel.getIds().length];
                int[][] color = new int[dataModel.getRows() + groupNum][dataModel.getIds().length];
                String lastClick = dataModel.getValue(0, 73);
                cellValues[0][0] = lastClick;
                fillBlankColumns(dataModel, cellValues, 0, 0);
                ArrayList<Integer> titlePositionArray = new ArrayList<Integer>();
                titlePositionArray.add(0);
                color[0][0] = -1;
                for (int i = 0; i < dataModel.getRows(); i++) {
                    if (lastClick != null && lastClick.equals(dataModel.getValue(i, 73))) {
                        // 同一个group
                        cellValues[titlePositionArray.size() + i] = dataModel.getValues()[i];
                        color[titlePositionArray.size() + i] = dataModel.getColors()[i];
                    } else {
                        cellValues[titlePositionArray.size() + i][0] = dataModel.getValue(i, 73);
                        color[titlePositionArray.size() + i][0] = -1;
                        fillBlankColumns(dataModel, cellValues, titlePositionArray.size(), i);
                        // Adding the header position grows the count first, so the data row below
                        // goes one slot further down.
                        titlePositionArray.add(titlePositionArray.size() + i);
                        lastClick = dataModel.getValue(i, 73);
                        cellValues[titlePositionArray.size() + i] = dataModel.getValues()[i];
                        color[titlePositionArray.size() + i] = dataModel.getColors()[i];
                    }
                }
                // The header positions replace the previous grouping's positions in a single step
                // under a lock on the list.
                synchronized (disabledPositions) {
                    disabledPositions.clear();
                    // 设置不可点击的positon
                    disabledPositions.addAll(titlePositionArray);
                }

                // Row count and total size are set to the grown length so the table also shows the
                // header rows.
                dataModel.setValues(cellValues);
                dataModel.setTotalSize(cellValues.length);
                dataModel.setRows(cellValues.length);
                dataModel.setColors(color);
            }
        }
        return dataModel;
    }

    /**
     * 分组的title填充空格
     */
    public final void fillBlankColumns(AndroidColumnDraggableTableModel mData, String[][] cellValues, int allCount, int nowCount) {
        // Writes to row allCount + nowCount, which is the header count plus the data row index.
        // Column 0 keeps the group key, columns whose id is 4 or 5 stay null, and the rest get a
        // single space.
        for (int j = 1; j < mData.getIds().length; j++) {
            if (mData.getIds()[j] != 4 && mData.getIds()[j] != 5) {
                cellValues[allCount + nowCount][j] = " ";
            }
        }

    }

    public final String getTitleByCtrlId(int ctrlId) {
        // Returns the title of the first entry whose ctrlId matches, or null when none matches or
        // no titles were loaded.
        if (pageTitles != null && pageTitles.size() > 0) {
            for (PageTitle pageTitle : pageTitles) {
                if (ctrlId == pageTitle.ctrlId) {
                    return pageTitle.title;
                }
            }
        }
        return null;
    }

    public final void updateDelayTip() {
        View tip = findViewById(R.id.ll_hk_delay_tip);
        if (tip != null) {
            // The tip shows only for control id 4079 when the property allows it and the page type
            // is not type one, and it hides itself after 5000 ms; otherwise it is hidden at once.
            // Without the tip view nothing happens.
            if (HqCorePropertyUtils.getProperty().showHkDelayTip && tableCtrlId == 4079 && !HqCoreUtils.isPageTypeOne()) {
                tip.setVisibility(View.VISIBLE);
                postDelayed(() -> tip.setVisibility(View.GONE), 5000);
            } else {
                tip.setVisibility(View.GONE);
            }
        }
    }

    public final void applyCtrlId(int curCtrlId) {
        // 页面id
        int requestCtrlId = curCtrlId;
        // -1 leaves every field unchanged. Any other id sets dataType, but only the listed ids
        // also set page id, columns, tab names and request string, so an unlisted id keeps the
        // previous ones.
        if (requestCtrlId != -1) {
            dataType = 2274;
        } else {
            return;
        }
        switch (requestCtrlId) {
            case 4076:// 国内期货
                pageId = 1302;
                columnIds = gnqhColumnIds;
                tabNames = getContext().getResources().getStringArray(
                        R.array.global_gnqh);
                requestStr = "reqctrl=3704";
                break;
            case 4077:// 国外期货
                pageId = 1306;
                columnIds = gwqhColumnIds;
                tabNames = getContext().getResources().getStringArray(
                        R.array.global_gwqh);
                requestStr = "reqctrl=3702";
                break;
            case 4078:// 外汇美股
                pageId = 1303;
                columnIds = whUsColumnIds;
                tabNames = getContext().getResources().getStringArray(
                        R.array.global_wh_us);
                requestStr = "reqctrl=3700";
                break;
            case 4079: // 港股
                pageId = 1304;
                columnIds = hkColumnIds;
                tabNames = getContext().getResources().getStringArray(
                        R.array.global_HK_qita);
                requestStr = "reqctrl=3703";
                break;
            case 4080:// 国内期货外汇美股
                pageId = 1305;
                columnIds = gnqhWhUsColumnIds;
                tabNames = getContext().getResources().getStringArray(
                        R.array.global_gnqh_wh_us);
                requestStr = "reqctrl=3706";
                break;
            case 4094:// 开放式基金
                this.mFilterIds.add(34561);// 过滤掉该字段
                pageId = 1300;
                columnIds = kfsjjColumnIds;
                tabNames = getContext().getResources().getStringArray(
                        R.array.global_KFSJJ);
                requestStr = "reqctrl=3002";
                break;
            default:
                break;
        }

    }

    /**
     * One parsed title entry; ids stay 0 when missing or not parsable.
     */
    public class PageTitle {
        public String title;
        public int ctrlId;
        public int extraId;
    }

    /**
     * The container callbacks below do nothing: menu items are not handled, the bottom bar is
     * hidden and no footer view is given.
     */
    @Override
    public void savePageState() {

    }

    @Override
    public void onComponentContainerForeground() {

    }

    @Override
    public void onComponentContainerBackground() {

    }

    @Override
    public void onComponentContainerRemove() {

    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public View getFooterView() {
        return null;
    }
}
