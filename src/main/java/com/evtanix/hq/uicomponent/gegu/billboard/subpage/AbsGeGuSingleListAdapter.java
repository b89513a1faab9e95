/*
 * Base table adapter for one billboard list. It holds the headers, the stock rows and a
 * StuffTableStruct of quote data, and subclasses fill cells with showHangQingValue or
 * showWenCaiValue. A quote cell is found by locating the stock's code in the table's column 4 with
 * getMatchedIndex, then reading the requested column at that same index. Any miss shows "--".
 * Tapping a row saves a title label list built from every row's code, name and market id, then
 * navigates to a page for the tapped stock.
 */
package com.evtanix.hq.uicomponent.gegu.billboard.subpage;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.common.collect.Iterables;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.hq.uicomponent.gegu.billboard.model.DetailBillboardListEntity;
import com.evtanix.hq.uicomponent.gegu.billboard.model.GeGuStock;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.StockUtils;
import com.zenvivo.android.b2c.libandroid.HXTableAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * adapter的抽取，抽取了，排序后的数据，该在哪个序号上填充数据，抽象了一部分列表功能，外部可以从中获取一些信息，
 * 如所有股票的code，未来还可以实现其他可以获取的信息。
 * <p>
 * 内容是外部通过该adapte，定制化的添加到水平滚动列表上的，每一列是哪个网格，该网格的数据是什么，均由外部定制化实现。
 */
public abstract class AbsGeGuSingleListAdapter extends HXTableAdapter {

    /**
     * Shown for any missing value. getStockName and onItemClick also treat it as "no value".
     */
    protected static final String DEFAULT_TEXT = "--";

    private static final String TAG = "AbsGeGuSingleListAdapte";
    protected List<DetailBillboardListEntity.GeGuHeader> mGeGuHeaderList;

    /**
     * Null until setTableStruct is called. While it is null, quote cells show "--" in gray and row
     * taps do nothing.
     */
    protected StuffTableStruct mTableStruct;
    /**
     * 实际数据
     */
    protected List<GeGuStock> mStockDataList = new ArrayList<>();

    /**
     * 某个具体的榜单数据，如自选，筹码进场监控
     */
    protected DetailBillboardListEntity mSingleRecommend;

    protected DetailBillboardListEntity.GeGuHeader mSortGeGuHeader;

    public AbsGeGuSingleListAdapter(Context context,
                                    DetailBillboardListEntity singleRecommend,
                                    List<DetailBillboardListEntity.GeGuHeader> geGuHeaderList) {
        super(context);
        this.mSingleRecommend = singleRecommend;
        this.mGeGuHeaderList = geGuHeaderList;
    }

    /**
     * Keeps the row order of mStockDataList, so each index here is the same as the row position.
     */
    private com.evtanix.lib.utils.data.List getAllStockCodes() {
        com.evtanix.lib.utils.data.List stockCodes = new com.evtanix.lib.utils.data.List();
        for (GeGuStock stock : mStockDataList) {
            stockCodes.add(stock.getCode());
        }
        return stockCodes;
    }

    private String getStockName(StuffTableStruct tableStruct, String stockCode) {
        String stockName = getHangQingValue(tableStruct, stockCode, 55);
        // Turns a missing name into "" instead of "--".
        return DEFAULT_TEXT.equals(stockName) ? "" : stockName;
    }

    /**
     * Builds lists that run in parallel by row: codes, market ids from column 34338, and names
     * from column 55. Unlike getStockName, missing values stay as "--" here.
     */
    private TitleLabelListStruct getTitleLabelListStruct(StuffTableStruct tableStruct) {
        TitleLabelListStruct result = new TitleLabelListStruct();

        com.evtanix.lib.utils.data.List allStockCodes = getAllStockCodes();
        com.evtanix.lib.utils.data.List allStockMarketCodes = new com.evtanix.lib.utils.data.List();

        com.evtanix.lib.utils.data.List allStockNames = new com.evtanix.lib.utils.data.List();
        for (int i = 0; i < allStockCodes.size(); i++) {
            allStockMarketCodes.add(getHangQingValue(tableStruct, allStockCodes.getString(i), 34338));
            allStockNames.add(getHangQingValue(tableStruct, allStockCodes.getString(i), 55));
        }

        result.setStockCodeList(allStockCodes);
        result.setStockMarketIdList(allStockMarketCodes);
        result.setStockNameList(allStockNames);
        result.setSameMarket(StockUtils.isAllAdjacentEqual(allStockMarketCodes));
        return result;
    }

    @Override
    public int getColumnCount() {
        // One more than the number of headers. With no header list there are no columns.
        return mGeGuHeaderList != null ? mGeGuHeaderList.size() + 1 : 0;
    }

    @Override
    public int getDataCount() {
        return mStockDataList != null ? mStockDataList.size() : 0;
    }

    /**
     * @param tableStruct 行情数据表
     * @param stockCode   股票code
     * @param colorId     颜色值的id
     * @return 通过股票code和颜色id，获取某只在某行情指标下的颜色
     */
    public int getHangQingColor(StuffTableStruct tableStruct, String stockCode, int colorId) {
        // Returns this fixed value when the stock is not found or the color array is missing or
        // too short.
        int ret = -0x1000000;
        int stockIndex = getMatchedIndex(tableStruct, stockCode);
        if (stockIndex >= 0) {
            int[] colorList = tableStruct.getDataColor(colorId);
            if (colorList != null && stockIndex < colorList.length) {
                ret = colorList[stockIndex];
            }
        }
        return ret;
    }

    /**
     * @param tableStruct 行情数据表
     * @param stockCode   股票code
     * @param contentId   指标值的id
     * @return 通过股票code和指标id，获取某只在某行情指标下的value
     */
    public String getHangQingValue(StuffTableStruct tableStruct, String stockCode, int contentId) {
        String ret = DEFAULT_TEXT;
        int stockIndex = getMatchedIndex(tableStruct, stockCode);
        if (stockIndex >= 0) {
            String[] dataArray = tableStruct.getData(contentId);
            if (dataArray != null) {
                // A stockIndex past the end of this column gives "--". For example, with codes
                // ["A","B"] and data ["1"], code "B" matches index 1, which is out of range for a
                // one-item array, so it shows "--".
                ret = Iterables.get(Arrays.asList(dataArray), stockIndex, DEFAULT_TEXT);
            }
        }
        return ret;
    }

    /**
     * @param tableStruct 行情数据表
     * @param stockCode   股票code
     * @return 通过股票code，获取该code该行情的index
     */
    public int getMatchedIndex(StuffTableStruct tableStruct, String stockCode) {
        // Only runs the code check when column 4 exists. The first exact match wins, and -1 means
        // the column is missing or no code matched.
        String[] stockCodeList = tableStruct.getData(4);
        int stockIndex = -1;
        if (null != stockCodeList) {
            Objects.requireNonNull(stockCode);
            stockIndex = Iterables.indexOf(Arrays.asList(stockCodeList), o -> stockCode.equals(o));
        }
        return stockIndex;

    }

    public void setStockDataList(List<GeGuStock> geGuStocks) {
        // Refills the same list instance, so a list reference returned earlier by getStockDataList
        // stays current. Passing null throws.
        this.mStockDataList.clear();
        this.mStockDataList.addAll(geGuStocks);
    }

    /**
     * 行情列表具体网格的实现
     *
     * @param textView          表格上某一格文本
     * @param position          本格子时第几个数据
     * @param isUseRemoteColor  是否使用远程设置的颜色
     * @param geGuHeader 数据头描述（行情数据对应hqkey描述，或者问财数据对应wckey描述）
     */
    public void showHangQingValue(TextView textView, int position, DetailBillboardListEntity.GeGuHeader geGuHeader, boolean isUseRemoteColor) {
        // The position must be a valid row index. A null row leaves the cell unchanged.
        GeGuStock geGuStock = mStockDataList.get(position);
        if (null == geGuStock) return;
        String stockCode = geGuStock.getCode();

        // Requires a numeric hqKey, because parseInt throws otherwise. The same id selects both
        // the value column and the color column.
        int contentId = Integer.parseInt(geGuHeader.getHqKey());
        StuffTableStruct tableStruct = mTableStruct;
        if (tableStruct != null) {
            String hangQingValue = DEFAULT_TEXT;
            if (!TextUtils.isEmpty(stockCode)) {
                hangQingValue = this.getHangQingValue(tableStruct, stockCode, contentId);
            }
            textView.setText(hangQingValue);
            if (isUseRemoteColor) {
                int hexinColor = this.getHangQingColor(tableStruct, stockCode, contentId);
                int themeColor = HexinUtils.getThemeColor(hexinColor, textView.getContext());
                textView.setTextColor(themeColor);
            }
        } else {
            // No quote table yet, so the cell gets the placeholder in a fixed gray color.
            textView.setText(DEFAULT_TEXT);
            textView.setTextColor(ThemeManager.getColor(textView.getContext(), R.color.hx_hangqing_gg_billboard_gray_323232));
        }
    }

    /**
     * 问财列表具体网格的实现
     *
     * @param textView          表格上某一格文本
     * @param position          本格子时第几个数据
     * @param geGuHeader 数据头描述（行情数据对应hqkey描述，或者问财数据对应wckey描述）
     */
    public void showWenCaiValue(TextView textView, int position, DetailBillboardListEntity.GeGuHeader geGuHeader) {
        GeGuStock geGuStock = mStockDataList.get(position);
        if (null == geGuStock) return;
        // Needs the row's mExtend map, which getStocksList always sets, and a non-null wcKey.
        String text = geGuStock.getmExtend().get(geGuHeader.getWcKey());
        if (TextUtils.isEmpty(text)) {
            text = DEFAULT_TEXT;
        }

        if (geGuHeader.getWcKey().equals("\u6240\u5c5e\u884c\u4e1a") && !text.isEmpty() && !DEFAULT_TEXT.equals(text)) {//所属行业的数据
            // Shows only the second piece of a '-'-split value. "A-B" and "A-B-C" both show "B",
            // and a value with no '-' shows unchanged.
            String[] strings = text.split("-");
            if (strings.length > 1) {
                text = strings[1];
            }
        }
        textView.setText(text);
    }

    public void onItemClick(int position) {
        StuffTableStruct tableStruct = this.mTableStruct;
        // Leaving the labeled block with break skips navigation when the code is empty or no
        // market id is found. A missing table also does nothing.
        should:
        {
            String stockCode = mStockDataList.get(position).getCode();
            if (TextUtils.isEmpty(stockCode)) {
                break should;
            }
            if (tableStruct != null) {
                String marketId = this.getHangQingValue(tableStruct, stockCode, 34338);
                String stockName = getStockName(tableStruct, stockCode);
                if (TextUtils.isEmpty(marketId) || DEFAULT_TEXT.equals(marketId)) {
                    break should;
                }

                EQBasicStockInfo stockInfo = new EQBasicStockInfo(stockName, stockCode, marketId);
                // The target frame is chosen for the stock's market id.
                EQAction action = EQGotoUnknownFrameAction.createForMarket(2205, stockInfo.mMarket);
                TitleLabelListStruct titleLabelListStruct = getTitleLabelListStruct(tableStruct);
                // The code comes from the same rows the list was built from, so it is normally
                // found. If codes repeat, the first match's position is stored.
                int index = titleLabelListStruct.getStockCodeList().indexOf(stockCode);
                if (index != -1) {
                    titleLabelListStruct.setStockListIndex(index);
                    // The label list is saved before the action runs, and a null list is saved
                    // when no position is found.
                    HqCoreUtils.saveTitleLabelList(titleLabelListStruct);
                } else {
                    HqCoreUtils.saveTitleLabelList((TitleLabelListStruct) null);
                }
                EQGotoParam param = new EQGotoParam(1, stockInfo);
                param.dispatchToAll();
                action.setParam(param);
                HqCoreUtils.gotoAction(action);
            }
            return;
        }
    }

    @Override
    public int getFirstVisibleColumnNum() {
        return 2;
    }

    public List<GeGuStock> getStockDataList() {
        // Returns the live internal list, not a copy.
        return mStockDataList;
    }

    public void setSortData(DetailBillboardListEntity.GeGuHeader geGuHeader) {
        this.mSortGeGuHeader = geGuHeader;
    }

    public void setTableStruct(StuffTableStruct tableStruct) {
        // Calls to showHangQingValue, showWenCaiValue and onItemClick made after this use the new
        // table.
        this.mTableStruct = tableStruct;
    }
}
