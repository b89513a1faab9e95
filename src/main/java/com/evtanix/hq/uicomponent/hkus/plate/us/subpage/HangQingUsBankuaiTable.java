/*
 * Shows a table of US industry or concept sectors, with a period tab bar, and fills it from two
 * sources: the quote table that the base class requests and per-sector leading-stock and rank data
 * fetched through UsPlateHttpClient. In client-sort mode, receive stores the quote table,
 * requestAdvanceAndRank asks the HTTP client for the rows' codes, and onPlateSectorReceive merges
 * the answer through mergePlateData into the model. In server-sort mode the order is reversed:
 * mServerSortRequest pages sector data first, onPlateSectorReceive asks for quotes of exactly
 * those codes via a stocklist line, and receive merges the quotes with the stored list.
 * mServerPlateList, mStuffTableStruct and mServerSortTotalRow carry the state between callbacks,
 * and resetCombineRequestData clears them whenever a new request round starts. isPageBackground
 * and removing the posted runnable stop callbacks and the 60-second server poll while the page is
 * hidden.
 */
package com.evtanix.hq.uicomponent.hkus.plate.us.subpage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.evtanix.android.component.draggablelist.ColumnDraggableTable;
import com.evtanix.android.component.draggablelist.DraggableListViewItem;
import com.evtanix.android.component.draggablelist.SortItemDataState;
import com.evtanix.android.component.draggablelist.model.AndroidColumnDraggableTableModel;
import com.evtanix.android.component.draggablelist.model.ColumnDraggableTableModelProcessor;
import com.evtanix.android.component.model.MDataModel;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.EQHQStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.hq.uicomponent.hkus.plate.PlatePeriodBean;
import com.evtanix.hq.uicomponent.hkus.plate.us.UsPlateBean;
import com.evtanix.hq.uicomponent.hkus.plate.us.UsPlateHttpClient;
import com.evtanix.hq.uicomponent.hkus.plate.us.UsPlatePeriodProvider;
import com.evtanix.hq.uicomponent.hkus.plate.us.subpage.model.BaseHead;
import com.evtanix.hq.uicomponent.hkus.segement.HkUsTabSegment;
import com.evtanix.hq.uicomponent.hkus.segement.SegmentIndicator;
import com.evtanix.hq.uicomponent.hkus.segement.SegmentParam;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.lib.utils.data.List;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.plat.android.R;
import com.evtanix.util.Debouncer;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.StockUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 美股-行业板块-概念板块
 */
public class HangQingUsBankuaiTable extends ColumnDraggableTable implements ComponentContainer,
        HkUsTabSegment.OnItemClickListener, UsPlateHttpClient.OnPlateSectorReceiveCallback,
        HkUsDraggableListViewItem.OnDraggableTouchRegionListener {

    private static final String CBAS_ADVANCE_STOCK = ".lingzhanggu";

    private static final String PAGE_HEAD_CONCEPT = "概念板块";

    private static final String PAGE_HEAD_INDUSTRY = "行业板块";

    /**
     * Request template filled by getPeriodRequestText; the plate id goes into the marketid line,
     * and lines are separated by CRLF, unlike the LF used in createRequestStr.
     */
    private static final String PERIOD_REQUEST_MESSAGE = "sortid=%d\r\nsortorder=%d\r\nmarketid=%d";
    private static final String TAG = "HangQingUsBankuaiTable";
    /**
     * Passed to BaseDataCollect as the number of fixed columns.
     */
    private static final int COLUMN_FIX_COUNT = 2;
    /**
     * 行业id
     */
    public static final int INDUSTRY_ID = 2029;
    /**
     * Plate id for concept sectors; parsePeriodParam maps it to control id 5024, which
     * isConceptBankuai counts as a concept page.
     */
    public static final int CONCEPT_ID = 2030;

    /**
     * Delay in milliseconds before onPlateSectorReceive re-posts the server paging request, so
     * server-sorted data is polled once a minute while the page is in the foreground.
     */
    private static final int POLL_REQUEST_DELAY = 60000;
    /**
     * Rows asked for in each server paging request, counted from mFirstPos.
     */
    private static final int REQUEST_PAGE_SIZE = 24;
    /**
     * Returned by getExtrRequestStr, and so appended as the last line of every request built by
     * createRequestStr.
     */
    public static final String HKUS_INDUSTRY_AND_CONCEPT_MARKET_REQUEST_STRING = "needmaskmarket=0";

    /**
     * Column id whose values are the sector codes that are sent to the HTTP client and matched
     * against UsPlateBean.getSectorCode.
     */
    public static final int HQ_CODE = 4;

    /**
     * Column id read for stock names when the title label list is built for a sector row click.
     */
    public static final int HQ_NAME = 55;
    //领涨股
    public static final int HQ_LINGZHANGGU = 35284;

    /**
     * Period tab bar; initPeriod binds it to mPeriodList and onBackground detaches its click
     * listener.
     */
    private HkUsTabSegment mTabSegment;
    /**
     * Created in onFinishInflate with this class as the callback, so every response arrives in
     * onPlateSectorReceive.
     */
    private UsPlateHttpClient mHttpClient;
    //表格控件id
    private int mCtrlId = 4080;
    private String mPageTitle;
    /**
     * Periods shown as tabs; either loaded from UsPlatePeriodProvider or passed in through the
     * runtime param.
     */
    private ArrayList<PlatePeriodBean> mPeriodList = null;
    /**
     * Index of the selected period; getCurrentPeriod turns an out-of-range value into a null
     * period instead of failing.
     */
    private int mPeriodIndex = 0;
    //概念或者行业Id
    private int mPlateId = 0;
    //概念或者行业名称
    private String mPlateName = "";
    /**
     * Headers for the selected period, refilled by updateHeadList and read by getBaseDataCollect
     * to build column ids and titles.
     */
    private ArrayList<BaseHead> mShowHeaders = new ArrayList<>();
    //底层的数据
    private StuffTableStruct mStuffTableStruct = null;
    /**
     * Sector list from the last server paging response; when non-null, createStockListRequestStr
     * adds its codes and markets to the quote request.
     */
    private ArrayList<UsPlateBean> mServerPlateList = null;
    /**
     * Column id touched by the current gesture; -1 unless the touch began on the leading-stock
     * column.
     */
    private int mClickHeadId = -1;
    /**
     * Total row count from the server paging response, or -1 when the table is not server-sorted;
     * parseBankuaiData uses it as the model's total size.
     */
    private int mServerSortTotalRow = -1;

    /**
     * Set in onBackground and cleared in onForeground; while true, receive and
     * onPlateSectorReceive drop their data.
     */
    private boolean isPageBackground = false;

    /**
     * Posted through GlobalHandler by requestServerPagingRank and re-posted with
     * POLL_REQUEST_DELAY after each server response; clearing the combine data first means the
     * quote answer from the previous round cannot be merged with the new page.
     */
    private Runnable mServerSortRequest = () -> {
        if (header == null) {
            return;
        }
        resetCombineRequestData();
        // Pages the server-sorted sector list from the first visible row, REQUEST_PAGE_SIZE rows
        // at a time, with the header's current sort id and order.
        mHttpClient.sendPagingRequest(
                mPlateName,
                mFirstPos,
                REQUEST_PAGE_SIZE,
                header.getSortId(),
                header.getSortOrder());
    };

    public HangQingUsBankuaiTable(Context context) {
        super(context);
    }

    public HangQingUsBankuaiTable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns null when the list is missing or the index is outside it, so callers must handle a
     * missing period.
     */
    private PlatePeriodBean getCurrentPeriod() {
        if (mPeriodList != null
                && mPeriodIndex >= 0 && mPeriodIndex < mPeriodList.size()) {
            return mPeriodList.get(mPeriodIndex);
        }
        return null;
    }

    /**
     * Builds the default request message; a header sort id of -1 falls back to the period's sort
     * id, for example period sort 7, order 0 and plate 2029 give
     * "sortid=7\r\nsortorder=0\r\nmarketid=2029".
     */
    private String getPeriodRequestText() {
        int sortId = header.getSortId();
        PlatePeriodBean currentPeriod = getCurrentPeriod();
        if (sortId == -1 && currentPeriod != null) {
            sortId = currentPeriod.getSortId();
        }

        return String.format(
                PERIOD_REQUEST_MESSAGE,
                sortId,
                header.getSortOrder(),
                mPlateId
        );
    }

    /**
     * Opens the leading stock of the clicked row, reading its name, code and market from the same
     * columns that insertAdvanceInfo fills.
     */
    private void gotoAdvanceFenShi(int position) {
        if (model == null) {
            return;
        }
        // Adapter positions include the scroll offset, while model rows start at it, so the offset
        // is subtracted before reading values.
        int minindex = model.scrollPos;
        if (minindex > 0) {
            position -= minindex;
        }
        String stockName = model.getValue(position, HQ_LINGZHANGGU);
        String stockCode = model.getValue(position, 275);
        String marketId = model.getValue(position, 36258);
        EQHQStockInfo eqStock = new EQHQStockInfo(stockName, stockCode, marketId);
        // Stores the leading stocks of all rows as the browse list before the jump.
        saveStockTitleLabelList(this.model, position, true);
        EQGotoParam eqGotoParam = new EQGotoParam(1, eqStock);
        EQAction eqAction = EQGotoUnknownFrameAction.createForMarket(2205, marketId);
        eqAction.setParam(eqGotoParam);
        HqCoreUtils.executeAction(eqAction);
    }

    /**
     * Binds the tab bar to mPeriodList; it is called from onForeground, so it restores the click
     * listener that onBackground removed.
     */
    private void initPeriod() {
        mTabSegment.setVisibility(View.VISIBLE);
        mTabSegment.setAdapter(new HkUsTabSegment.Adapter() {
            @Override
            public String getItem(int index) {
                // Reads mPeriodList without a null check; only reached for indexes below
                // getItemCount, which returns 0 when the list is null.
                return mPeriodList.get(index).getName();
            }

            @Override
            public int getItemCount() {
                return mPeriodList == null ? 0 : mPeriodList.size();
            }
        });
        mTabSegment.setOnItemClickListener(this);
        mTabSegment.setCurrentIndex(mPeriodIndex);
    }

    /**
     * Styles the tab bar with theme colours and dimension resources; called once from
     * onFinishInflate.
     */
    private void initSegment() {
        SegmentParam param = new SegmentParam();
        param.setItemModel(1);
        param.setPaddingLeft(HXUISystemDimensHelper.getDimensionPx(getContext(), R.dimen.hxui_dp_16));
        param.setPaddingRight(HXUISystemDimensHelper.getDimensionPx(getContext(), R.dimen.hxui_dp_16));
        param.setPaddingBottom(HXUISystemDimensHelper.getDimensionPx(getContext(), R.dimen.hxui_dp_10));
        param.setPaddingTop(HXUISystemDimensHelper.getDimensionPx(getContext(), R.dimen.hxui_dp_16));
        param.setSliderCorner(HXUISystemDimensHelper.getDimensionPx(getContext(), R.dimen.hxui_dp_4));
        param.setNormalTextSize(HXUISystemDimensHelper.getDimensionPixelSize(getContext(), R.dimen.font_32));
        param.setSelectTextSize(HXUISystemDimensHelper.getDimensionPx(getContext(), R.dimen.font_32));
        param.setNormalTextColor(ThemeManager.getColor(
                getContext(),
                R.color.hx_hangqing_zdfb_hk_us_v02_text_third_color_black));
        param.setSelectTextColor(ThemeManager.getColor(
                getContext(),
                R.color.hk_us_v02_text_primary_color_black));
        param.setSliderColor(ThemeManager.getColor(
                getContext(),
                R.color.hk_us_v02_brand_color_red));
        mTabSegment.setParam(param);

        mTabSegment.setPadding(0, 0, 0, HXUISystemDimensHelper.getDimensionPx(getContext(), R.dimen.hxui_dp_10));

        SegmentIndicator indicator = new SegmentIndicator(
                HXUISystemDimensHelper.getDimensionPx(getContext(), R.dimen.hxui_dp_24),
                HXUISystemDimensHelper.getDimensionPx(getContext(), R.dimen.hxui_dp_4),
                mTabSegment);
        mTabSegment.setSegmentIndicator(indicator);
    }

    /**
     * Writes the leading stock name, rise, code and market for one row into the struct's existing
     * column arrays; the rise colour is derived from the same rise text that goes into the 35286
     * column.
     */
    private void insertAdvanceInfo(StuffTableStruct struct, int period, int position,
                                   UsPlateBean plateBean, String stockCode) {

        String[] lingzhanggu = struct.getData(HQ_LINGZHANGGU);
        String[] zhangfu = struct.getData(35286);
        String[] stockCodes = struct.getData(275);
        String[] marketIds = struct.getData(36258);
        int[] zhangdiefu = struct.getDataColor(35286);

        UsPlateHelper.safeInsertArrayValue(
                lingzhanggu, getAdvanceValue(plateBean, stockCode, period), position);
        String rise = getAdvanceRiseValue(plateBean, stockCode, period);
        UsPlateHelper.safeInsertArrayValue(zhangfu, rise, position);
        UsPlateHelper.safeInsertArrayValue(
                stockCodes, getAdvanceStockCode(plateBean, stockCode, period), position);
        UsPlateHelper.safeInsertArrayValue(
                marketIds, getAdvanceMarketId(plateBean, stockCode, period), position);
        UsPlateHelper.safeInsertArrayColor(zhangdiefu, rise, position);
    }

    /**
     * Returns true only when the first entry with this code also has this market; lists of unequal
     * size are treated as not containing it.
     */
    private boolean isContainsStock(List codeList, List marketList,
                                    String stockCode, String marketId) {

        if (codeList.size() != marketList.size()) {
            return false;
        }
        int indexOfCode = codeList.indexOf(stockCode);
        boolean isContains = false;
        if (indexOfCode >= 0) {
            isContains = marketId.equals(marketList.get(indexOfCode));
        }
        return isContains;
    }

    /**
     * A sector bean counts as matching a row only when its sector code equals the row's code; a
     * null bean never matches.
     */
    private boolean isRequestMappingSuccess(UsPlateBean plateBean, String code) {
        if (plateBean != null) {
            return TextUtils.equals(plateBean.getSectorCode(), code);
        }
        return false;
    }

    /**
     * Server sort applies only when a header exists and HkUsPlateHeadManager lists its current
     * sort id as server-sorted.
     */
    private boolean isServerSort() {
        return header != null
                && HkUsPlateHeadManager.INSTANCE.isServerSortId(header.getSortId());
    }

    /**
     * Adds the sector data from the HTTP response to the quote table and then parses it; skipped
     * while the list is scrolling or when no table is stored.
     */
    private void mergePlateData(StuffTableStruct struct, ArrayList<UsPlateBean> plateList) {
        if (isInScroll || struct == null) {
            return;
        }
        PlatePeriodBean period = getCurrentPeriod();
        // A missing period gives id 0, which skips the leading-stock columns but still fills the
        // rank columns.
        int periodId = period != null ? period.getId() : 0;

        int row = struct.getRow();
        String[] codes = struct.getData(HQ_CODE);
        // Each call puts fresh rank columns 38881, 38883 and 38884 into the struct; they stay null
        // in any row the loop does not reach.
        String[] five = new String[row];
        String[] onemonth = new String[row];
        String[] threemonth = new String[row];
        struct.putDataTable(38881, five);
        struct.putDataTable(38883, onemonth);
        struct.putDataTable(38884, threemonth);

        // Rows and beans are matched by index, so the response must list sectors in the same order
        // as the table's codes.
        for (int i = 0; i < row; i++) {
            UsPlateBean plateBean = UsPlateHelper.safeGetPlateBean(plateList, i);
            String stockCode = UsPlateHelper.safeGetStockCode(codes, i);
            if (isRequestMappingSuccess(plateBean, stockCode)) {
                if (periodId != 0) {
                    insertAdvanceInfo(struct, periodId, i, plateBean, stockCode);
                }
                UsPlateHelper.safeInsertArrayValue(
                        five, getSectorRank(plateBean, stockCode, 38881), i);
                UsPlateHelper.safeInsertArrayValue(
                        onemonth, getSectorRank(plateBean, stockCode, 38883), i);
                UsPlateHelper.safeInsertArrayValue(
                        threemonth, getSectorRank(plateBean, stockCode, 38884), i);
            } else {
                // The first row whose bean does not match its code ends the merge without parsing,
                // so the shown model stays as it was until a later round matches every row.
                return;
            }
        }

        parseBankuaiData(struct);
    }

    /**
     * Turns the merged struct into the model, removes delisted rows, sets the total size and
     * pushes the result to the adapter.
     */
    private void parseBankuaiData(StuffTableStruct struct) {
        try {
            AndroidColumnDraggableTableModel doParseTableStruct = parseReceiveData(struct);
            if (doParseTableStruct == null || this.simpleListAdapter == null) {
                return;
            }
            // 过滤退市数据
            this.model = filterDelistStock(doParseTableStruct);
            // In server-sort mode the total comes from the paging response and the model starts at
            // mFirstPos, because the struct holds only one page.
            if (mServerSortTotalRow != -1) {
                this.model.totalSize = mServerSortTotalRow;
                this.model.scrollPos = mFirstPos;
            }
            if (modelTotalSizeIsEqualRows()) {
                // 总数与行数相等时，以获取到的行数为准
                this.model.totalSize = this.model.rows;
            }
            this.simpleListAdapter.updateData(this.model);
            setListState();
        } catch (NullPointerException e) {
            Log.e(TAG, "parseBankuaiData failed", e);
        }
    }

    /**
     * Records the touched column only when it is the leading-stock column, so
     * performItemColumnClick reacts to that column alone.
     */
    private void parseColumnTouchDown(Integer mastSortId) {
        if (mastSortId == HQ_LINGZHANGGU) {
            mClickHeadId = mastSortId;
        }
    }

    /**
     * Reads plate id, plate name and period index from the data model's extra parameters; with no
     * extra parameters the periods are loaded but plate id, name and index keep their values.
     */
    private void parsePeriodParam(MDataModel mDataModel) {
        mPeriodList = UsPlatePeriodProvider.fetchPeriodList(getContext());
        HashMap<String, String> moreParams = mDataModel.getMoreParams();
        if (moreParams == null) {
            return;
        }

        String paramId = moreParams.get("paramId");
        // Non-digit text leaves the previous plate id, so the control-id mapping below may keep
        // its default.
        if (RegexUtils.isDigits(paramId)) {
            mPlateId = Integer.parseInt(paramId);
        }
        mPlateName = moreParams.get("paramName");
        String paramIndex = moreParams.get("paramIndex");
        if (RegexUtils.isDigits(paramIndex)) {
            int currentIndex = Integer.parseInt(paramIndex);
            // Out-of-range indexes are ignored and the earlier index stays selected.
            if (currentIndex >= 0 && currentIndex < mPeriodList.size()) {
                mPeriodIndex = currentIndex;
            }
        }
        if (mPlateId == INDUSTRY_ID) {
            mCtrlId = 4099;
        } else if (mPlateId == CONCEPT_ID) {
            mCtrlId = 5024;
        }
    }

    /**
     * Joins the table's codes with commas and asks the HTTP client for their sector data; the
     * answer arrives in onPlateSectorReceive.
     */
    private void requestAdvanceAndRank(StuffTableStruct struct) {
        int row = struct.getRow();
        StringBuilder codeBuilder = new StringBuilder();
        String[] codes = struct.getData(HQ_CODE);
        // When the code column is missing or its length differs from the row count, the table is
        // merged with no sector list; as null beans never match, no row is filled and no parse
        // happens.
        if (codes == null || codes.length != row) {
            mergePlateData(struct, null);
            return;
        }
        for (int i = 0; i < row; i++) {
            codeBuilder.append(codes[i]);
            if (i < row - 1) {
                codeBuilder.append(",");
            }
        }
        int codeLength = codeBuilder.length();
        // A table with no rows sends nothing, so no merge follows for it.
        if (codeLength > 0) {
            mHttpClient.sendRequest(mPlateName, codeBuilder.toString());
        }
    }

    /**
     * Removing before posting keeps a single paging request queued, even when several triggers
     * fire together or a delayed poll is pending.
     */
    private void requestServerPagingRank() {
        GlobalHandler.removeCallbacks(mServerSortRequest);
        GlobalHandler.post(mServerSortRequest);
    }

    /**
     * Fills every slot with the "--" placeholder in place, so the struct's own arrays change.
     */
    private void resetArray(String[] arrays) {
        if (arrays != null) {
            for (int i = 0; i < arrays.length; i++) {
                arrays[i] = "--";
            }
        }
    }

    /**
     * Fills every slot with -1 in place.
     */
    private void resetColorArray(int[] colors) {
        if (colors != null) {
            for (int i = 0; i < colors.length; i++) {
                colors[i] = -1;
            }
        }
    }

    /**
     * Clears the leading-stock columns of a new quote table before sector data is merged, so rows
     * left unmatched show "--" rather than values from the server.
     */
    private void resetHQAdvance(StuffTableStruct struct) {
        resetArray(struct.getData(HQ_LINGZHANGGU));
        resetArray(struct.getData(35286));
        resetArray(struct.getData(275));
        resetArray(struct.getData(36258));
        resetColorArray(struct.getDataColor(35286));
    }

    /**
     * Saves the browsed list for the next page, skipping rows with an empty name, code or market
     * and keeping only the first row for each code and market pair.
     */
    private void saveStockTitleLabelList(AndroidColumnDraggableTableModel model, int position, boolean isAdvance) {
        if (model == null || model.rows <= 0) {
            HqCoreUtils.saveTitleLabelList((TitleLabelListStruct) null);
            return;
        }
        TitleLabelListStruct stockList = new TitleLabelListStruct();
        List stockNameList = new List();
        List stockCodeList = new List();
        List stockMarketList = new List();

        int dataNames;
        int dataCodes;
        int dataMarkets;
        if (isAdvance) {
            dataNames = HQ_LINGZHANGGU;
            dataCodes = 275;
            dataMarkets = 36258;
        } else {
            dataNames = HQ_NAME;
            dataCodes = HQ_CODE;
            dataMarkets = 34338;
        }

        // Starts at the raw position, which stays in use if the clicked row itself is skipped for
        // empty fields.
        int listIndex = position;
        for (int i = 0; i < model.rows; i++) {
            String name = model.getValue(i, dataNames);
            String code = model.getValue(i, dataCodes);
            String market = model.getValue(i, dataMarkets);
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(market)) {
                if (!isContainsStock(stockCodeList, stockMarketList, code, market)) {
                    stockNameList.add(name);
                    stockCodeList.add(code);
                    stockMarketList.add(market);
                    // The index must point into the deduplicated list, for example rows A, A, B
                    // with position 2 give list A, B and index 1.
                    if (i == position) {
                        listIndex = stockCodeList.size() - 1;
                    }
                } else if (i == position) {
                    listIndex = stockCodeList.indexOf(code);
                }
            }
        }
        stockList.setStockListIndex(listIndex);
        stockList.setStockNameList(stockNameList);
        stockList.setStockCodeList(stockCodeList);
        stockList.setStockMarketIdList(stockMarketList);
        stockList.setStockTypes(StockUtils.getStockTypes(stockMarketList));
        HqCoreUtils.saveTitleLabelList(stockList);
    }

    /**
     * Starts the quote request for the server-sorted page; the stock list itself is added later by
     * createStockListRequestStr from mServerPlateList.
     */
    private void sendHQRequestByList(ArrayList<UsPlateBean> stockList) {
        if (stockList == null) {
            return;
        }
        requestData(getRequestText(false, false));
    }

    /**
     * Ctrl ids 5024 and 5025 give the concept title; every other id gives the industry title.
     */
    private void setPageTitle() {
        if (isConceptBankuai(mCtrlId)) {
            mPageTitle = PAGE_HEAD_CONCEPT;
        } else {
            mPageTitle = PAGE_HEAD_INDUSTRY;
        }
    }

    /**
     * Replaces the visible headers with the selected period's list and applies its non-sortable
     * ids; does nothing without a header or a period.
     */
    private void updateHeadList() {
        PlatePeriodBean period = getCurrentPeriod();
        if (header == null || period == null) {
            return;
        }
        mShowHeaders.clear();
        mShowHeaders.addAll(HkUsPlateHeadManager.INSTANCE.getHeaderList(period.getId()));
        setDisableSortIds(HkUsPlateHeadManager.INSTANCE.getDisableSortId());
    }

    /**
     * Builds the quote request line by line; for example count 24 at row 0 with two server sectors
     * gives rowcount, startrow, the request text, a stocklist line, a marketlist line and the
     * needmaskmarket line.
     */
    @Override
    public String createRequestStr(int starIndex, int count, String mRequestStr, boolean autoRefresh) {

        StringBuilder dataBuilder = new StringBuilder();
        if (mBaseDataCollect != null) {
            // Falls back to the default message, which getBaseDataCollect took from
            // getPeriodRequestText.
            if (mRequestStr == null) {
                mRequestStr = mBaseDataCollect.defaultRequestMessage;
            }
            // 构造协议头
            dataBuilder.append("rowcount=")
                    .append(count).append("\n")
                    .append("startrow=")
                    .append(starIndex).append('\n')
                    .append(mRequestStr);
            // 加入股票列表
            String stockListRequest = createStockListRequestStr();
            dataBuilder.append(stockListRequest);
            String extrRequest = getExtrRequestStr(autoRefresh);
            if (extrRequest != null && !"".equals(extrRequest.trim())) {
                dataBuilder.append('\n').append(extrRequest);
            }
        }

        return dataBuilder.toString();
    }


    /**
     * Called when the sort changes; returns to the top, cancels any pending poll, drops the
     * previous combine data and requests again in the mode the new sort id needs.
     */
    @Override
    public void dataSetChanged(int newSortId, int newSortOrder) {
        if (model == null || mBaseDataCollect == null) {
            return;
        }
        mFirstPos = 0;
        mLastPos = 0;
        mWhenStopPosition = 0;
        listview.setSelection(0);
        GlobalHandler.removeCallbacks(mServerSortRequest);
        resetCombineRequestData();
        // 服务器排序时走分页请求
        if (isServerSort()){
            requestServerPagingRank();
        }else{
            requestData(getRequestText(false, false));
        }
    }

    /**
     * Each new gesture first clears the touched column; onDraggableTouch may set it again before
     * onItemClick reads it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mClickHeadId = -1;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Refreshes the sort state, then builds column ids and titles from mShowHeaders; a null header
     * or one without a mobile name leaves id 0 and a null title at that index.
     */
    @Override
    public BaseDataCollect getBaseDataCollect() {
        initSortData();
        int size = mShowHeaders.size();
        int[] ids = new int[size];
        String[] mData = new String[size];
        for (int i = 0; i < size; i++) {
            BaseHead baseHead = mShowHeaders.get(i);
            if (baseHead != null && !TextUtils.isEmpty(baseHead.getMobileShowName())) {
                ids[i] = baseHead.getId();
                mData[i] = baseHead.getMobileShowName();
            }
        }
        return new BaseDataCollect(
                mCtrlId,
                4115,
                2280,
                COLUMN_FIX_COUNT,
                ids,
                mData,
                getPeriodRequestText());
    }

    @Override
    public String getExtrRequestStr(boolean isAutoRefresh) {
        return HKUS_INDUSTRY_AND_CONCEPT_MARKET_REQUEST_STRING;
    }

    @Override
    public View getFooterView() {
        return null;
    }

    @Override
    public int getInflateItemLayoutId(int position) {
        return R.layout.hx_hangqing_column_dragable_list_item_hk_us;
    }

    /**
     * Inflates or reuses a row; positions are shifted by the scroll offset, and rows outside the
     * model show the empty row built from the loading state.
     */
    @Override
    public View getListItemView(int position, View convertView, ViewGroup parent,
                                AndroidColumnDraggableTableModel mData, String[] defStrings, int[] defColors) {

        int minindex = mData.scrollPos;
        if (minindex > 0) {
            position -= minindex;
        }
        HkUsDraggableListViewItem draggableListViewItem;
        if (convertView == null) {
            convertView = inflater.inflate(getInflateItemLayoutId(position), null);
            draggableListViewItem = (HkUsDraggableListViewItem) convertView;
        } else {
            draggableListViewItem = (HkUsDraggableListViewItem) convertView;
        }

        // Each row reports column touches to onDraggableTouch, which is how clicks on the
        // leading-stock column are detected.
        draggableListViewItem.setDraggableTouchListener(this);

        if (mRebuildListviewItemMarginRight != -1) {
            draggableListViewItem.setRebuildItemMarginRight(mRebuildListviewItemMarginRight);
            draggableListViewItem.setCustomDividerMargin(mRebuildListviewItemMarginRight);
        }

        draggableListViewItem.setCustomDivider(
                ThemeManager.getColor(getContext(), R.color.hx_hangqing_us_tableitem_divider),
                true);
        setTableItemType(draggableListViewItem);

        if (getFontSize() != -1) {
            draggableListViewItem.setContentFontSize(getFontSize());
        }

        if (position >= 0 && position < mData.getRows()) {
            // 显示数据
            setValues(draggableListViewItem, position, mData);
        } else {
            // 显示默认值
            setDefaultValues(draggableListViewItem, position, mData, mData.createEmptyRow(loading), defColors);
        }

        return onItemCreateOrReuse(draggableListViewItem);
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        return null;
    }

    /**
     * Registers column 34338, the market id that onItemClick reads for a sector row, in
     * mFilterIds.
     */
    @Override
    public void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        mFilterIds.add(34338);
    }

    /**
     * Splits the screen width left after the fixed column between two data columns, rounding up;
     * for example width 1080 with fix 400 and cell 200 gives 340, and a remainder of 681 gives
     * 341.
     */
    @Override
    public void initColumnWidth() {
        mColumnWidth = HXUISystemDimensHelper.getDimensionPixelSize(getContext(), R.dimen.dragablelist_cell_width);
        mColumnFixWidth = HXUISystemDimensHelper.getDimensionPixelSize(getContext(), R.dimen.hxui_dp_147);
        int width = ScreenUtils.getScreenWidth();
        // Narrow screens, where two default columns do not fit, or an unknown width of 0 use the
        // base class widths.
        if (width > 0 && width > mColumnFixWidth + mColumnWidth * 2) {
            //剩余宽度除以2
            int remainWidth = width - mColumnFixWidth;
            if (remainWidth % 2 == 0) {
                mColumnWidth = remainWidth / 2;
            } else {
                mColumnWidth = remainWidth / 2 + 1;
            }
            return;
        }
        super.initColumnWidth();
    }

    /**
     * Writes the current sort into the stored sort state for mCtrlId; with no header sort it uses
     * the period's sort id, or 34313 when there is no period, in ascending order 0.
     */
    public void initSortData() {
        SortItemDataState ssd = getSortStateData(mCtrlId);
        int sortid = 0;
        int sortType = 0;
        if (header == null || header.getSortId() == -1) {
            PlatePeriodBean currentPeriodBean = getCurrentPeriod();
            if (currentPeriodBean != null) {
                sortid = currentPeriodBean.getSortId();
            } else {
                sortid = 34313;
            }
            sortType = 0;
        } else {
            sortid = header.getSortId();
            sortType = header.getSortOrder();
        }
        // The stored state keeps its plate id in its market field, so another plate under the same
        // control id gets a new state instead of inheriting the old sort.
        if (ssd == null
                || !TextUtils.equals(
                String.valueOf(ssd.getMarket()),
                String.valueOf(mPlateId))) {

            ssd = new SortItemDataState(sortType, sortid, null, getPeriodRequestText());
            addFrameSortData(mCtrlId, ssd);
            ssd.setMarket(mPlateId);
        } else {
            ssd.update(sortType, sortid, null, getPeriodRequestText());
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    /**
     * Stops the server poll, drops half-finished combine data and detaches the tab listener so
     * nothing requests while hidden.
     */
    @Override
    public void onBackground() {
        super.onBackground();
        isPageBackground = true;
        GlobalHandler.removeCallbacks(mServerSortRequest);
        resetCombineRequestData();
        mTabSegment.setOnItemClickListener(null);
    }

    @Override
    public void onComponentContainerForeground() {
    }

    @Override
    public void onComponentContainerBackground() {
    }

    /**
     * Drops the table registered under mCtrlId and the shared head data in HkUsPlateHeadManager.
     */
    @Override
    public void onComponentContainerRemove() {
        removeColumnDragableTable(mCtrlId);
        HkUsPlateHeadManager.INSTANCE.clearHeadData();
    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    /**
     * Maps the touched column to its header id for the selected period and records it when it is
     * the leading-stock column; touches outside a row or without a period are ignored.
     */
    @Override
    public void onDraggableTouch(View targetControl, int columnIndex) {
        int position = listview.getPositionForView(targetControl);
        if (position == AdapterView.INVALID_POSITION) {
            return;
        }
        PlatePeriodBean currentPeriod = getCurrentPeriod();
        if (currentPeriod == null) {
            return;
        }
        Integer mastSortId = HkUsPlateHeadManager.INSTANCE
                .getColumnIdByIndex(currentPeriod.getId(), columnIndex);
        if (mastSortId == null) {
            return;
        }
        parseColumnTouchDown(mastSortId);
    }

    /**
     * Sets up the tab bar and the HTTP client once the layout is inflated, and adds the
     * leading-stock code and market columns 275 and 36258 to mFilterIds.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mTabSegment = findViewById(R.id.tab_segment);
        initSegment();
        mHttpClient = new UsPlateHttpClient(this);
        mFilterIds.add(275);
        mFilterIds.add(36258);
        header.setOrderDrawableRes(R.drawable.sort_up, R.drawable.sort_down);
    }

    /**
     * Debounced row click; a touch on the leading-stock column opens that stock, otherwise the
     * sector itself opens with its market from column 34338.
     */
    @Override
    public void onItemClick(AdapterView<?> parent,
                            View view, int position, long rowid) {
        if (!Debouncer.INSTANCE.tryAcquireDefault(view)) {
            return;
        }
        if (!performItemColumnClick(position)) {
            EQBasicStockInfo stockInfo = null;
            if (view instanceof DraggableListViewItem) {
                DraggableListViewItem item = (DraggableListViewItem) view;
                stockInfo = item.getStockInfo();
            }
            if (stockInfo != null && model != null) {
                int minindex = model.scrollPos;
                // Subtracts the scroll offset for the same reason as in gotoAdvanceFenShi.
                if (minindex > 0) {
                    position -= minindex;
                }
                String marketId = model.getValue(position, 34338);
                EQAction eqAction = EQGotoUnknownFrameAction.createForMarket(2281, marketId);
                EQHQStockInfo eqStock = new EQHQStockInfo(stockInfo.mStockName, stockInfo.mStockCode, marketId);
                eqStock.setCtrlID(this.mCtrlId);
                saveStockTitleLabelList(this.model, position, false);
                eqAction.setParam(new EQGotoParam(1, eqStock));
                HqCoreUtils.executeAction(eqAction);

            }
        }
    }

    /**
     * Receives sector data; in server-sort mode it stores the page and its total, requests quotes
     * for it and schedules the next poll, otherwise it merges the data with the stored quote
     * table.
     */
    @Override
    public void onPlateSectorReceive(ArrayList<UsPlateBean> list, int responseRows) {
        if (header != null && !isPageBackground) {
            if (isServerSort()) {
                mServerPlateList = list;
                mServerSortTotalRow = responseRows;
                sendHQRequestByList(mServerPlateList);

                GlobalHandler.removeCallbacks(mServerSortRequest);
                GlobalHandler.postDelayed(mServerSortRequest, POLL_REQUEST_DELAY);
            } else {
                mServerPlateList = null;
                mergePlateData(mStuffTableStruct, list);
            }
        }
    }

    /**
     * Changing the period rebuilds the adapter, headers, base data and model for that period, then
     * always requests the quote table from row 0, whichever sort mode applies.
     */
    @Override
    public void onSegmentItemClick(int lastIndex, int currentIndex) {
        if (header == null) {
            return;
        }

        mPeriodIndex = currentIndex;
        listview.finishScroll();
        listview.scrollXRestore();

        simpleListAdapter = new SimpleListAdapter();
        listview.setAdapter(simpleListAdapter);

        header.resetSelfCodeList();
        updateHeadList();

        mBaseDataCollect = getBaseDataCollect();
        if (mBaseDataCollect == null) {
            return;
        }

        createAndroidColumnDragableTableModel();
        header.setmDragableHeaderViewOnClickLister(this);
        header.setModel(model);
        setValuesForHeader();
        header.reSetSelectView();

        mFirstPos = 0;
        mLastPos = 0;
        mWhenStopPosition = 0;
        listview.setSelection(0);
        GlobalHandler.removeCallbacks(mServerSortRequest);
        resetCombineRequestData();
        requestData(getRequestText(false, false));
    }

    /**
     * Value type 40 carries the control id and the plate details as extras; otherwise a data model
     * value supplies them, and the title is chosen afterwards from the resulting control id.
     */
    @Override
    public void parseRuntimeParam(EQParam param) {
        if (param == null) {
            return;
        }
        if (param.getValueType() == 40) {
            mCtrlId = (Integer) param.getValue();
            parsePeriodParam(param);
        } else if (param.getValue() instanceof MDataModel) {
            parsePeriodParam(((MDataModel) param.getValue()));
        }
        setPageTitle();
    }

    /**
     * Quote tables are handled on the GlobalHandler thread, where the background flag is checked
     * again because it may change before the post runs.
     */
    @Override
    public void receive(StuffBaseStruct stuffBaseStruct) {
        if (mBaseDataCollect != null && mBaseDataCollect.columnIds != null) {
            if (stuffBaseStruct instanceof StuffTableStruct) {
                GlobalHandler.post(() -> {
                    if (isPageBackground) {
                        return;
                    }
                    mStuffTableStruct = null;

                    PlatePeriodBean period = getCurrentPeriod();
                    // In server-sort mode, or without a period, the quote table is the second half
                    // of the round and is merged with the stored sector list at once.
                    if (period == null || isServerSort()) {
                        onServerSortToShow((StuffTableStruct) stuffBaseStruct);
                        return;
                    }

                    mStuffTableStruct = (StuffTableStruct) stuffBaseStruct;
                    // Period id 0 has no leading-stock data, so its columns are left as received.
                    if (period.getId() != 0) {
                        resetHQAdvance(mStuffTableStruct);
                    }
                    requestAdvanceAndRank(mStuffTableStruct);
                });
            }
        }
    }

    /**
     * Requests again only when idNeedRequest reports that the visible range needs data, using
     * paging in server-sort mode.
     */
    @Override
    public void refreshTableItems() {
        if (model == null || mBaseDataCollect == null || listview == null) {
            return;
        }
        if (!idNeedRequest(
                listview.getFirstVisiblePosition(),
                listview.getFooterViewsCount(),
                listview.getLastVisiblePosition(),
                model.scrollPos)) {
            return;
        }
        resetCombineRequestData();
        if (isServerSort()) {
            requestServerPagingRank();
        } else {
            requestData(getRequestText(false));
        }
    }

    /**
     * Server-sorted tables load through paging; every other sort uses the base class request.
     */
    @Override
    public void request() {
        // 服务器排序时走分页请求
        if (isServerSort()){
            requestServerPagingRank();
        }else{
            super.request();
        }
    }

    @Override
    public void setValues(DraggableListViewItem column, int position, AndroidColumnDraggableTableModel table) {
        column.setTableItemDrawOption(2, (byte) 3);
        column.setTableItemDrawOption(1, (byte) 2);

        // Colours are made opaque before drawing; the row's sector code is passed along with the
        // values.
        if (table != null) {
            column.setValuesWithOneLine(
                    table.getValues()[position],
                    ColumnDraggableTableModelProcessor.toOpaqueColors(table.getColors()[position]),
                    mColumnWidth,
                    mColumnFixWidth,
                    table.getValue(position, HQ_CODE),
                    table.filterIndex);
        }
    }

    /**
     * Ctrl ids 5024 and 5025 count as concept pages; all others count as industry pages.
     */
    public static boolean isConceptBankuai(int ctrlId) {
        return ctrlId == 5024
                || ctrlId == 5025;
    }

    /**
     * Period ids 1, 2 and 3 select the five-day, one-month and three-month leading-stock market;
     * any other id, a mismatched bean or an empty value gives "--".
     */
    private String getAdvanceMarketId(UsPlateBean bean, String stockCode, int period) {
        String marketId = "--";
        if (bean != null && stockCode != null && TextUtils.equals(bean.getSectorCode(), stockCode)) {
            if (period == 1) {
                marketId = bean.getFiveDayStockMarket();
            } else if (period == 2) {
                marketId = bean.getOneMonthStockMarket();
            } else if (period == 3) {
                marketId = bean.getThreeMonthStockMarket();
            }
        }
        if (TextUtils.isEmpty(marketId)) {
            return "--";
        }
        return marketId;
    }

    /**
     * Same period mapping for the leading stock's rise; the text is also used by
     * safeInsertArrayColor to pick the row colour.
     */
    private String getAdvanceRiseValue(UsPlateBean bean, String stockCode, int period) {
        String riseValue = "--";
        if (bean != null && stockCode != null && TextUtils.equals(bean.getSectorCode(), stockCode)) {
            if (period == 1) {
                riseValue = bean.getFiveDayStockUplift();
            } else if (period == 2) {
                riseValue = bean.getOneMonthStockUplift();
            } else if (period == 3) {
                riseValue = bean.getThreeMonthStockUplift();
            }
        }
        if (TextUtils.isEmpty(riseValue)) {
            return "--";
        }
        return riseValue;
    }

    /**
     * Same period mapping for the leading stock's code, which gotoAdvanceFenShi later opens.
     */
    private String getAdvanceStockCode(UsPlateBean bean, String stockCode, int period) {
        String advanceStockCode = "--";
        if (bean != null && stockCode != null && TextUtils.equals(bean.getSectorCode(), stockCode)) {
            if (period == 1) {
                advanceStockCode = bean.getFiveDayStockCode();
            } else if (period == 2) {
                advanceStockCode = bean.getOneMonthStockCode();
            } else if (period == 3) {
                advanceStockCode = bean.getThreeMonthStockCode();
            }
        }
        if (TextUtils.isEmpty(advanceStockCode)) {
            return "--";
        }
        return advanceStockCode;
    }

    /**
     * Same period mapping for the leading stock's name.
     */
    private String getAdvanceValue(UsPlateBean bean, String stockCode, int period) {
        String advanceStockName = "--";
        if (bean != null && stockCode != null && TextUtils.equals(bean.getSectorCode(), stockCode)) {
            if (period == 1) {
                advanceStockName = bean.getFiveDayStockName();
            } else if (period == 2) {
                advanceStockName = bean.getOneMonthStockName();
            } else if (period == 3) {
                advanceStockName = bean.getThreeMonthStockName();
            }
        }
        if (TextUtils.isEmpty(advanceStockName)) {
            return "--";
        }
        return advanceStockName;
    }

    /**
     * Chooses the rank by column id instead of period id: 38881 is five-day, 38883 one-month and
     * 38884 three-month; other ids give "--".
     */
    private String getSectorRank(UsPlateBean bean, String stockCode, int rankPeriod) {
        String rank = "--";
        if (bean != null && stockCode != null && TextUtils.equals(bean.getSectorCode(), stockCode)) {
            switch (rankPeriod) {
                case 38881:
                    rank = bean.getFiveDaySectorRank();
                    break;
                case 38883:
                    rank = bean.getOneMonthSectorRank();
                    break;
                case 38884:
                    rank = bean.getThreeMonthSectorRank();
                    break;
                default:
                    break;
            }
        }
        if (TextUtils.isEmpty(rank)) {
            return "--";
        }
        return rank;
    }

    /**
     * Clears the background flag first so replies that arrive during the resume are not dropped,
     * and rebuilds headers and widths before the base class resumes; the tab bar is bound last.
     */
    @Override
    public void onForeground() {
        isPageBackground = false;
        header.setFixColumnVisisble(true);
        updateHeadList();
        initColumnWidth();
        super.onForeground();
        initPeriod();
    }

    /**
     * Merges only when a server page is stored; a quote table that arrives without one is ignored.
     */
    private void onServerSortToShow(StuffTableStruct stuffTableStruct) {
        if (mServerPlateList != null) {
            mergePlateData(stuffTableStruct, mServerPlateList);
        }
    }

    /**
     * Returns true when the click was used to open the leading stock, so onItemClick skips opening
     * the sector.
     */
    private boolean performItemColumnClick(int position) {
        boolean isEventDeal = false;
        // 点击领涨股列时跳转领涨股
        if (mClickHeadId == HQ_LINGZHANGGU) {
            gotoAdvanceFenShi(position);
            isEventDeal = true;
        }
        return isEventDeal;
    }

    /**
     * Returns an empty string when no server page is stored; otherwise codes and markets are
     * joined with "|" in list order, for example "\nstocklist=A|B\nmarketlist=M1|M2".
     */
    private String createStockListRequestStr() {
        String stockListRequestStr = "";
        if (mServerPlateList != null) {
            StringBuilder stockListBuilder = new StringBuilder();
            stockListBuilder.append("stocklist=");
            StringBuilder marketListBuilder = new StringBuilder();
            marketListBuilder.append("marketlist=");
            for (int i = 0; i < mServerPlateList.size(); i++) {
                UsPlateBean bean = mServerPlateList.get(i);
                stockListBuilder.append(bean.getSectorCode());
                marketListBuilder.append(bean.getSectorMarketId());
                if (i < mServerPlateList.size() - 1) {
                    stockListBuilder.append("|");
                    marketListBuilder.append("|");
                }
            }
            stockListRequestStr = "\n"
                    + stockListBuilder
                    + "\n"
                    + marketListBuilder;

        }
        return stockListRequestStr;
    }

    /**
     * Takes plate details from typed extras; values of another type leave the fields unchanged,
     * and the index is not range-checked here, since getCurrentPeriod rejects a bad index.
     */
    private void parsePeriodParam(EQParam eqParam) {
        Object periodListParam = eqParam.getExtraValue("paramPeriodList");
        if (periodListParam instanceof ArrayList) {
            mPeriodList = (ArrayList<PlatePeriodBean>) periodListParam;
        }
        Object periodIndexParam = eqParam.getExtraValue("paramIndex");
        if (periodIndexParam instanceof Integer) {
            mPeriodIndex = (Integer) periodIndexParam;
        }
        Object periodIdParam = eqParam.getExtraValue("paramId");
        if (periodIdParam instanceof Integer) {
            mPlateId = (Integer) periodIdParam;
        }
        Object periodNameParam = eqParam.getExtraValue("paramName");
        if (periodNameParam instanceof String) {
            mPlateName = (String) periodNameParam;
        }
    }

    /**
     * Clears the state shared between the two halves of a request round, so a late reply cannot
     * merge with data from another round.
     */
    private void resetCombineRequestData() {
        mServerPlateList = null;
        mStuffTableStruct = null;
        mServerSortTotalRow = -1;
    }
}
