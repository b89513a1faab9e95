/*
 * Shows the five-level order book of request type 1269 as ten rows from ask 5 to bid 5, with a
 * twelve-row variant that adds a large-order row at the top and bottom. priceLabels selects the
 * layout: hasTwelveRows checks its length, and row height, row rectangles, colours, backgrounds
 * and masked labels all branch on it. onStockInfoChanged sets the ten-row labels and
 * activeFieldIds. receive then reads those fields from each table message and updates trading
 * state, price limits and rows in that order. clear drops the pending request, then either
 * refreshes at once or leaves the refresh to onForeground, depending on pageState.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.evtanix.android.component.fullspeedpankou.BasePankouDataModel;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.weituo.KCBPriceLimitManger;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.hangqing.data.HQRuntimeData;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 1269报文五档买卖盘行情页面
 */
public class StockWDMM extends StockBaseMMPriceView {
    /**
     * Replaces the first character of a large-order value in the edge rows; see getRowLabel.
     */
    public static final String MASK_PREFIX = "*"; // 大单值首字替换符
    public final static int NO_SELECTION_INDEX3 = -1; // 没有选中
    /**
     * Placeholder text; getCurrentPrice, getRowLabel and getRowThirdText treat it as no value.
     */
    public static final String defaultValue = "--"; // 默认显示值
    // 卖出时取买1价在列表中的索引
    public static final int SELL_PRICE_INDEX = 5;
    // 买入时取卖1价在列表中的索引
    public static final int BUY_PRICE_INDEX = 4;
    /**
     * Fallback limit positions in the field-aligned data array, used by computeLimitIndices when
     * the array length gives no usable middle.
     */
    public static final int LOWER_LIMIT_INDEX = 8;
    public static final int UPPER_LIMIT_INDEX = 10;
    /**
     * Twenty field ids read per message in ten-row mode.
     */
    public static final int[] ROW_FIELD_IDS = {
            // ask/bid
            156, 157, 152, 153, 34, 35, 32, 33, 30, 31,
            24, 25, 26, 27, 28, 29, 150, 151, 154, 155};

    /**
     * The same twenty ids with two more at each end, twenty-four in all, lined up with the twelve
     * labels of extendedRowLabels.
     */
    public static final int[] EXTENDED_FIELD_IDS = {
            // large
            34828, 34829,
            // ask/bid
            156, 157, 152, 153, 34, 35, 32, 33, 30, 31,
            24, 25, 26, 27, 28, 29, 150, 151, 154, 155,
            // large
            34826, 34827};

    // 五档行情10行标签
    public final String[] rowLabels = {
            "卖5", "卖4", "卖3", "卖2", "卖1", "买1", "买2", "买3", "买4", "买5"
    };

    // 首尾带大单行的12行标签
    public final String[] extendedRowLabels = {
            // large
            "大单", "卖5", "卖4", "卖3", "卖2", "卖1", "买1", "买2", "买3", "买4", "买5", "大单"
    };

    /**
     * Starts empty, so receive reads no fields until onStockInfoChanged has assigned
     * ROW_FIELD_IDS.
     */
    public int[] activeFieldIds = new int[0];
    public int selectedRowIndex = NO_SELECTION_INDEX3; // 没有选中
    public int pageRowCount;

    /**
     * Both constructors start in ten-row mode.
     */
    public StockWDMM(Context context, AttributeSet attrs) {
        super(context, attrs);
        priceLabels = rowLabels;
    }

    public StockWDMM(Context context) {
        super(context);
        priceLabels = rowLabels;
    }

    public void setTheme() {
    }

    @Override
    public float calcRowHeight() {
        //如果是12档，处理上下两行的高度
        if (hasTwelveRows()) {
            // Each edge row gets a fixed 20dp and the rest is split over the ten middle rows; e.g.
            // height 400, padding 5 on each edge and a 40px edge row give (400 - 10 - 10 - 80) /
            // 10 = 30.
            int fixedHeadFootHeight = this.getResources().getDimensionPixelOffset(R.dimen.hxui_dp_20);//上下预留两行

            return (getHeight() - getPaddingTop() * 2 - getPaddingBottom() * 2 - 2 * fixedHeadFootHeight) / (priceLabels.length - 2);
        } else {
            // All operands are ints, so the row height is whole pixels; e.g. height 425 with
            // padding 5 gives 405 / 10 = 40.
            return (getHeight() - getPaddingTop() * 2 - getPaddingBottom() * 2) / priceLabels.length;
        }

    }

    @Override
    public void removeRequestStruct() {
        // Uses the same frame, type and queue id as request, which is how the registered request
        // is found.
        RequestUtils.removeRequest(getFrameId(), 1269,
                QueueManagement.getInstance().getUniqueId(this));
    }

    @Override
    public void request() {
        // Sends only while visible and with a non-empty stock code, using the same CRLF key=value
        // body as requestOnClickToVisible.
        if (getVisibility() == VISIBLE) {
            if (stockInfo != null) {
                String stockCode = stockInfo.mStockCode;
                if (stockCode != null && !"".equals(stockCode)) {
                    String content = "\r\nstockcode=" + stockCode + "\r\nmarketcode=" + stockInfo.mMarket;
                    RequestUtils.sendRequest(getFrameId(), 1269,
                            QueueManagement.getInstance().getUniqueId(this), content);
                }
            }
        }
    }

    public void requestOnClickToVisible() {
        // Checks isSupported first, then sends the body through both the legacy and the default
        // path under one queue id.
        if (!isSupported()) {
            return;
        }
        if (getVisibility() == VISIBLE) {
            if (stockInfo != null) {
                String stockCode = stockInfo.mStockCode;
                if (stockCode != null && !"".equals(stockCode)) {
                    String content = "\r\nstockcode=" + stockCode + "\r\nmarketcode=" + stockInfo.mMarket;
                    RequestUtils.sendRequestLegacy(getFrameId(), 1269,
                            QueueManagement.getInstance().getUniqueId(this), content);
                    RequestUtils.sendDefaultRequest(getFrameId(), 1269,
                            QueueManagement.getInstance().getUniqueId(this), content);
                }
            }
        }
    }

    @Override
    public void clear() {
        // The request is removed before pageState is checked, so it is removed whatever the state.
        removeRequestStruct();
        if (pageState == 1) {
            refresh();
        } else if (pageState == 3) {
            pageState = 2;
        }
    }

    @Override
    public void onStockInfoChanged() {
        // Each stock change puts the view back in ten-row mode with the matching ids; labels and
        // ids change together because receive lines its arrays up with activeFieldIds.
        priceLabels = rowLabels;
        activeFieldIds = ROW_FIELD_IDS;
    }

    @Override
    public void onForeground() {
        super.onForeground();
        // A clear deferred in state 3, now 2, is carried out here, then the state becomes 1.
        if (pageState == 2) {
            refresh();
        }
        pageState = 1;
    }

    private void refresh() {
        initDefaultData();
        postInvalidate();
    }

    /**
     * Takes the middle of an even-length array as the upper position and two before it as the
     * lower; e.g. 20 gives {10, 8}, 24 gives {12, 10} and 4 gives {2, 0}. Odd lengths, and lengths
     * 0 and 2 where the lower would be negative, fall back to the constants.
     */
    public final int[] computeLimitIndices(String[][] dataArray) {
        if (dataArray.length % 2 == 0) {
            int half = dataArray.length / 2;
            int upperLimitIndex = half;
            int lowerLimitIndex = half - 2;
            if (lowerLimitIndex >= 0) {
                return new int[]{upperLimitIndex, lowerLimitIndex};
            }
        }
        return new int[]{UPPER_LIMIT_INDEX, LOWER_LIMIT_INDEX};
    }

    public final void notifyPriceLimits(String[][] dataArray) {
        int[] indices = computeLimitIndices(dataArray);
        int upperLimitIndex = indices[0];
        int lowerLimitIndex = indices[1];
        // With the empty array received before onStockInfoChanged, the fallback 10 is not below
        // length 0, so nothing is saved.
        boolean hasPriceLimits = dataArray.length > upperLimitIndex
                && dataArray[upperLimitIndex] != null
                && dataArray[lowerLimitIndex] != null;
        if (stockInfo != null && !TextUtils.isEmpty(stockInfo.mStockCode) && hasPriceLimits) {
            KCBPriceLimitManger manger = KCBPriceLimitManger.INSTANCE;
            manger.saveBuySalePrices(stockInfo.mStockCode, stockInfo.mMarket, dataArray[UPPER_LIMIT_INDEX][0], dataArray[LOWER_LIMIT_INDEX][0]);
        }
    }

    @Override
    public void initDefaultData() {
        super.initDefaultData();
        // Placeholder count follows priceLabels, ten or twelve rows; all rows share one model
        // instance, so a change through one row shows in every row.
        int rowCount = priceLabels.length;
        pankouData = new ArrayList<>();
        BasePankouDataModel model = new BasePankouDataModel(new String[]{defaultValue, defaultValue}, new int[]{NO_SELECTION_INDEX3, NO_SELECTION_INDEX3});
        for (int i = 0; i < rowCount; i++) {
            pankouData.add(model);
        }
        selectedRow = NO_SELECTION_INDEX3; // 没有选中
    }

    @Override
    public void onActivity() {
        super.onActivity();
    }

    @Override
    public String getCurrentSelectValueString() {
        String currentSelectValue = null;

        // Null when no row is selected or selectedRow is out of range.
        if (pankouData != null && pankouData.size() > 0 && selectedRow >= 0 && selectedRow < pankouData.size()) {
            currentSelectValue = pankouData.get(selectedRow).getPrice();
        }
        return currentSelectValue;
    }

    @Override
    public int getPageType() {
        return 1;
    }

    @Override
    public List<BasePankouDataModel> getPankouData() {
        // Null below ten rows; placeholders count.
        if (pankouData != null && pankouData.size() >= 10) {
            return pankouData;
        }
        return null;
    }

    @Override
    public String getCurrentPrice(boolean isShowBuyPrice) {
        // In ten-row mode row 4 is ask 1 and row 5 is bid 1; empty text or "--" returns null.
        int position = BUY_PRICE_INDEX;
        if (!isShowBuyPrice) {
            position = SELL_PRICE_INDEX;
        }
        String priceStr = null;
        if (pankouData != null && pankouData.size() > 0 && position < pankouData.size()) {
            priceStr = pankouData.get(position).getPrice();
            if (TextUtils.isEmpty(priceStr) || defaultValue.equals(priceStr)) {
                priceStr = null;
            }
        }

        return priceStr;
    }

    @Override
    public void receive(StuffBaseStruct message) {
        super.receive(message);

        if (message instanceof StuffTableStruct) {
            StuffTableStruct tableStruct = (StuffTableStruct) message;

            // Entries stay null where the message lacks a field; notifyPriceLimits checks its two
            // entries for null before use.
            int length = activeFieldIds.length;
            String[][] dataArray = new String[length][];
            int[][] colorArray = new int[length][];

            for (int i = 0; i < length; i++) {
                dataArray[i] = tableStruct.getData(activeFieldIds[i]);
                colorArray[i] = tableStruct.getDataColor(activeFieldIds[i]);
            }
            // Trading state is passed on whenever stock info exists; the market code falls back to
            // field 34338 of the message when stock info has none.
            if (stockInfo != null) {
                String[] stockStateArray = tableStruct.getData(34834);
                if (stockStateArray != null && stockStateArray.length > 0) {//更新交易状态
                    String marketCode = stockInfo.mMarket;
                    if (TextUtils.isEmpty(marketCode)) {
                        String[] marketCodeArray = tableStruct.getData(34338);
                        if (marketCodeArray != null && marketCodeArray.length > 0) {//获取市场代码
                            marketCode = marketCodeArray[0];
                        }
                    }
                    HQRuntimeData.getInstance().putMarketState(marketCode, stockStateArray[0]);
                }
            }
            // Limits are handled before rows are rebuilt, and both run for every table message.
            notifyPriceLimits(dataArray);
            changeArraysToList(dataArray, colorArray, length);
        }
    }

    /**
     * 是否为十二档布局
     *
     * @return
     */
    public final boolean hasTwelveRows() {
        // Twelve labels is the only signal for the large-order layout; any other length counts as
        // ten-row mode.
        return priceLabels.length == 12;
    }


    @Override
    public boolean isRowHighlighted(int i) {
        // Only the two large-order rows are highlighted, and only in twelve-row mode.
        return hasTwelveRows() && (i == 0 || i == 11);
    }

    /**
     * True only when all of these hold: twelve-row mode, first or last row, a value that is
     * neither empty nor "--", and an A-share stock.
     */
    public final boolean isEdgeRowWithValue(int posIndex, String theThirdValue) {
        //如果不是12档行情，直接return false
        if (!hasTwelveRows()) return false;
        //只适用于首尾两行
        if (posIndex != 0 && posIndex != priceLabels.length - 1) return false;
        //值为空的时候，不显示 "*"和大单
        if (TextUtils.isEmpty(theThirdValue) || TextUtils.equals(theThirdValue, "--"))
            return false;
        //只有A股才有
        if (!StockMarketUtils.isAShareStock(stockInfo)) return false;
        return true;
    }

    @Override
    public int getRowCenterY(int posIndex) {
        // The centre comes from getRowRect, so the twelve-row geometry also places text
        // vertically.
        return getRowRect(posIndex).centerY();
    }

    @Override
    public String getRowLabel(int posIndex, String theThirdValue) {
        if (!isEdgeRowWithValue(posIndex, theThirdValue)) {
            return theThirdValue;
        }
        // 大单值由第一个字变为     *
        if (theThirdValue.length() <= 2 && !theThirdValue.endsWith("万")
                && !theThirdValue.endsWith("亿")) {
            return defaultValue;
        } else {
            return MASK_PREFIX + theThirdValue.substring(1);
        }
    }


    @Override
    public Rect getRowRect(int posIndex) {
        //如果不是12档行情，使用父类的行矩形
        if (!hasTwelveRows()) {
            return super.getRowRect(posIndex);
        }
        // Edge rows get a fixed 20dp height pinned to the top or bottom edge; middle rows in the
        // lower half are shifted by two extra top paddings.
        int topOrBottomRowRectHeight = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_20);
        int width = getWidth();
        int offsetY = posIndex < priceLabels.length / 2 ? getPaddingTop() : getPaddingTop() * 3;

        if (posIndex == 0) {
            //返回修正过高度的矩形，大单ViewRect
            tempRect.set(0, 0, getWidth(), topOrBottomRowRectHeight);
        } else if (posIndex == priceLabels.length - 1) {
            //返回修正过高度的矩形，大单View，在底部
            tempRect.set(0, getHeight() - topOrBottomRowRectHeight, width, getHeight());
        } else {
            // A middle row's bottom is posIndex * rowHeight plus the offset and the edge height,
            // and its top is one row above; e.g. rowHeight 30, padding top 5 and edge 40 put row 1
            // at 45 to 75 and row 6 at 205 to 235.
            float newY = posIndex * rowHeight + offsetY + topOrBottomRowRectHeight;
            float newY2 = newY - rowHeight;
            tempRect.set(0, (int) newY2, width, (int) newY);
        }
        // The same tempRect object is returned on every call, so a caller must read it before
        // asking for another row.
        return tempRect;
    }

    @Override
    public void drawRowBackground(int posIndex, Rect rowRect, Paint paint, Canvas canvas) {
        // For A-share stocks the top row gets a green rounded fill and the bottom row a red one,
        // both with 4dp corners; this depends only on stock type and row position.
        if (StockMarketUtils.isAShareStock(stockInfo) && posIndex == 0) {//首行大单的行背景，A股才显示
            textPaint.setStyle(Paint.Style.FILL);//让背景颜色填充整个矩形
            textPaint.setColor(ThemeManager.getColor(getContext(), R.color.dadan_bg_green));
            float radius = getResources().getDimension(R.dimen.hxui_dp_4);
            canvas.drawRoundRect(new RectF(rowRect), radius, radius, textPaint);
        }
        if (StockMarketUtils.isAShareStock(stockInfo) && posIndex == priceLabels.length - 1) {
            textPaint.setStyle(Paint.Style.FILL);//让背景颜色填充整个矩形
            textPaint.setColor(ThemeManager.getColor(getContext(), R.color.dadan_bg_red));
            float radius = getResources().getDimension(R.dimen.hxui_dp_4);
            canvas.drawRoundRect(new RectF(rowRect), radius, radius, textPaint);
        }
    }

    @Override
    public int getRowColor(int posIndex, int defaultColor) {
        // Edge-row text colours change only in twelve-row mode for A-share stocks; every other
        // case uses the base colour.
        if (hasTwelveRows() && StockMarketUtils.isAShareStock(stockInfo)) {
            //如果是第一行，颜色换成绿色
            if (posIndex == 0) {
                return ThemeManager.getColor(getContext(), R.color.dadan_text_color_green);
            }
            //如果是最后一行，颜色换成大单文字色
            if (posIndex == priceLabels.length - 1) {
                return ThemeManager.getColor(getContext(), R.color.dadan_text_color);
            }
        }
        return super.getRowColor(posIndex, defaultColor);
    }

    @Override
    public String getRowThirdText(int posIndex, String theThirdValue, String realTimeData) {
        // Outside the large-order edge rows the value passes through; inside them, realTimeData
        // equal to "--" shows the placeholder instead.
        if (!isEdgeRowWithValue(posIndex, theThirdValue)) {
            return theThirdValue;
        }
        // 实时数据为空时显示默认值
        if (TextUtils.equals(realTimeData, defaultValue)) {
            return defaultValue;
        } else {
            return theThirdValue;
        }
    }
}
