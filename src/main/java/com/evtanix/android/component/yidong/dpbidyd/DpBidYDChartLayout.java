/*
 * Shows a market selector above a two-page pager with a line chart and a histogram, and feeds both
 * charts from a ChartDataClient that reports back to this layout. A full push replaces the cached
 * array, sorted by position. An incremental push merges into it: "add" entries are appended after
 * the last cached position, and "change" entries replace the entry at the same position. The whole
 * cache is then parsed into a price line, a tip pair, a range array and a pillar array. A
 * non-empty selectedDate means history mode, where live pushes are dropped and selector changes go
 * to the outer listener instead of starting a new subscription.
 */
package com.evtanix.android.component.yidong.dpbidyd;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.evtanix.android.component.yidong.dpbidyd.model.BidChartDataBean;
import com.evtanix.android.component.yidong.dpbidyd.request.AbsDataClient;
import com.evtanix.android.component.yidong.dpbidyd.request.ChartDataClient;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.log.Logger;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

public class DpBidYDChartLayout extends LinearLayout implements DpBidYDCapsule.OnSelectChangeListener, AbsDataClient.OnDataReceiveListener<BidChartDataBean[]> {

    public static final String TAG = "DpBidYDChartLayout";
    public static final int CODE_SUCCESS = 0;
    /**
     * Passed to both charts' updateView in place of CODE_SUCCESS when there is nothing to draw; it
     * pairs with null data arguments.
     */
    public static final int NO_DATA_VALUE = -2;
    public static final int LINE_WIDTH = 3;

    /*股票代码，根据市场做区分*/
    public static final String[] STOCK_CODES = ChartDataClient.Companion.getINDEX_CODES();
    /*请求市场代码*/
    public static final String[] MARKET_TYPES = {"hu", "shen", "chuang"};
    /**
     * Slot indexes in the array built by parsePillarData: slot 0 holds the rise count and slot 1
     * the fall count.
     */
    public static final int NOTE_INDEX_PRICE = 0;
    public static final int NOTE_INDEX_RISE = 1;

    // 是否从后台切换至前台
    public boolean wasInBackground = false;

    public DpBidYDCapsule marketSelector;
    public DpBidYDLineChart lineChart;
    public DpBidYDHistogram histogram;
    public DpBidYDChartPager chartPager;
    public ChartDataClient dataClient;

    /*缓存的当前市场的图表数据*/
    public BidChartDataBean[] cachedData;
    public String currentStock;
    public int lineColor;
    public String selectedDate;
    public DpBidYDCapsule.OnSelectChangeListener selectChangeListener;

    public DpBidYDChartLayout(Context context) {
        super(context);
    }

    public DpBidYDChartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DpBidYDChartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The client, color and child views are set up after inflation, because initView needs the
        // inflated selector and pager; until this runs, client callbacks would find null charts.
        dataClient = new ChartDataClient("1A0001");
        dataClient.setListener(this);
        lineColor = ThemeManager.getColor(getContext(), R.color.yellow_FEA31E);
        initView();
    }

    @Override
    public void onReceiveData(BidChartDataBean[] bidChartDataBeans, boolean isIncremental) {
        // Data arriving through the listener interface is treated as live data, not history.
        onReceiveData(bidChartDataBeans, isIncremental, false);
    }

    public void onReceiveData(BidChartDataBean[] bidChartDataBeans, boolean isIncremental, boolean isReceiveAll) {
        Logger.info("AM_DP_BID", "DpBidYDChartLayout_onReceiveData(): receive today chart data"
                + ", append = " + isIncremental + ", isHistory = " + isReceiveAll);
        // Drops data that does not match the current mode, e.g. live data while a date is
        // selected, or history data while selectedDate is null or empty.
        if ((!TextUtils.isEmpty(selectedDate) && !isReceiveAll)
                || (TextUtils.isEmpty(selectedDate) && isReceiveAll)) {
            Logger.info("AM_DP_BID", "DpBidYDChartLayout_onReceiveData(): receive " + (isReceiveAll ? "history" : "real") + " data when " + (isReceiveAll ? "real" : "history") + " selection");
            return;
        }

        bidChartDataBeans = BidChartDataBean.Companion.filterNotNull(bidChartDataBeans);
        if (bidChartDataBeans != null && bidChartDataBeans.length > 0) {
            // A "clear" action on the first entry empties both charts and the cache, and any later
            // entries in the same batch are ignored.
            if ("clear".equals(bidChartDataBeans[0].getAction())) {
                histogram.updateView(NO_DATA_VALUE, null, null);
                lineChart.updateView(NO_DATA_VALUE, null, null, null);
                cachedData = null;
                Logger.info("AM_DP_BID", "DpBidYDChartLayout_onReceiveData(): receive clear action and we clear data.");
                return;
            }
            /*执行增量更新*/
            if (isIncremental) {
                // 增量解析先区分add和change数据
                List<BidChartDataBean> addList = new ArrayList<>();
                List<BidChartDataBean> changeList = new ArrayList<>();
                // Entries whose action is neither "add" nor "change" are skipped. Adds are merged
                // before changes, so a change can replace a point that arrived in the same batch.
                for (BidChartDataBean data : bidChartDataBeans) {
                    if (data == null) {
                        continue;
                    }
                    if ("add".equals(data.getAction())) {
                        addList.add(data);
                    } else if ("change".equals(data.getAction())) {
                        changeList.add(data);
                    }
                }
                // 先添加新增的数据
                handleAddData(addList);
                // 再更新需要变更的数据
                handleChangeData(changeList);
            } else {
                // After sorting, the received array itself becomes the new cache, and earlier
                // cached points are discarded.
                BidChartDataBean.Companion.sortByCasPosition(bidChartDataBeans);
                cachedData = bidChartDataBeans;
            }
            // The charts are always rebuilt from the whole cache, not just the delta.
            BidChartDataBean[] finalData = BidChartDataBean.Companion.filterNotNull(cachedData);
            parseData(finalData);
        } else {
            // An empty incremental push leaves the current charts as they are, while an empty full
            // push blanks them.
            if (!isIncremental) {
                histogram.updateView(NO_DATA_VALUE, null, null);
                lineChart.updateView(NO_DATA_VALUE, null, null, null);
            }
            Logger.info("AM_DP_BID", "DpBidYDChartLayout_onReceiveData(): receive empty data, append = " + isIncremental);
        }
    }

    /**
     * 增量添加数据
     *
     * @param addList 待添加的数据
     */
    public final void handleAddData(List<BidChartDataBean> addList) {
        if (addList.size() <= 0) {
            Logger.info("AM_DP_BID", "DpBidYDChartLayout_handleChangeData(): no add data. ");
            return;
        }
        int size = 0;
        if (cachedData != null) {
            size = cachedData.length;
        }
        if (size > 0) {
            // 更新数据前先对数据做过滤，只保留位置大于当前最大节点数据的点
            // 这里可确保新增数据是递增的位置
            BidChartDataBean maxBean = cachedData[size - 1];
            // If the last cached entry or its position is null, no filtering happens and every add
            // is appended.
            if (maxBean != null && maxBean.getCasPosition() != null) {
                float maxPosition = maxBean.getCasPosition();
                addList = BidChartDataBean.Companion.filterRising(addList, maxPosition);
            }
        }
        if (addList.size() <= 0) {
            Logger.info("AM_DP_BID", "DpBidYDChartLayout_onReceiveData(): receive append data but after filter add list is empty");
            return;
        }
        // Example: 3 cached entries and 2 adds give an array of 5, with the cache in slots 0–2 and
        // the adds in 3–4, which is then sorted. With no cache, size is 0 and the adds alone
        // become the cache.
        BidChartDataBean[] totalData = new BidChartDataBean[size + addList.size()];
        if (cachedData != null && cachedData.length > 0) {
            System.arraycopy(cachedData, 0, totalData, 0, size);
        } else {
            Logger.error("AM_DP_BID", "DpBidYDChartLayout_onReceiveData(): receive append data but cached data is null");
        }
        System.arraycopy(addList.toArray(new BidChartDataBean[addList.size()]), 0, totalData, size, addList.size());
        BidChartDataBean.Companion.sortByCasPosition(totalData);
        cachedData = totalData;
    }

    /**
     * 增量更新数据，此处只针对已存在的positon进行更新值
     *
     * @param changeList 更新列表
     */
    public final void handleChangeData(List<BidChartDataBean> changeList) {
        if (changeList.size() <= 0) {
            Logger.info("AM_DP_BID", "DpBidYDChartLayout_handleChangeData(): no change data. ");
            return;
        }
        if (cachedData == null) {
            Logger.error("AM_DP_BID", "DpBidYDChartLayout_handleChangeData(): cachedData is empty.");
            return;
        }
        // Each change is matched by scanning the sorted cache from the end, which relies on
        // ascending order. An equal position means replace, and the first smaller position ends
        // the search as a miss. Example: cached positions 1, 2, 4 and a change at 3 skip past 4,
        // hit 2 and fail. Equality is an exact float comparison, and changes with a null or
        // negative position are ignored.
        for (BidChartDataBean changeBean : changeList) {
            if (changeBean == null || changeBean.getCasPosition() == null || changeBean.getCasPosition() < 0) {
                continue;
            }
            for (int j = cachedData.length - 1; j >= 0; j--) {
                BidChartDataBean cBean = cachedData[j];
                if (cBean == null || cBean.getCasPosition() == null) {
                    continue;
                }
                float result = cBean.getCasPosition() - changeBean.getCasPosition();
                if (result == 0) {
                    cachedData[j] = changeBean;
                    Logger.info("AM_DP_BID", "DpBidYDChartLayout_handleChangeData(): replace success, position = " + changeBean.getCasPosition());
                    break;
                } else if (cBean.getCasPosition() < changeBean.getCasPosition()) {
                    Logger.error("AM_DP_BID", "DpBidYDChartLayout_handleChangeData(): replace failed, position = " + changeBean.getCasPosition());
                    break;
                }
            }
        }
    }

    /**
     * Builds every chart input from the same array. The tip, range and pillar values come only
     * from its last entry.
     */
    public final void parseData(BidChartDataBean[] bidChartDataBeans) {
        if (bidChartDataBeans == null) {
            return;
        }
        // 获取价格
        List<Float> priceList = parsePrice(bidChartDataBeans);
        // 获取折线
        List<LineModel> lineList = new ArrayList<>();
        // The same price list drives two models that differ in their shadow flag and last
        // constructor argument; the shadowed one goes to the line chart's separate shadow list.
        LineModel priceLine = new LineModel(priceList, false, LINE_WIDTH, lineColor, true);
        priceLine.setHasShadow(false);
        lineList.add(priceLine);
        // 获取阴影折线
        List<LineModel> shadowLineList = new ArrayList<>();
        LineModel shadowLine = new LineModel(priceList, false, LINE_WIDTH, lineColor, false);
        shadowLine.setHasShadow(true);
        shadowLineList.add(shadowLine);

        // 解析最新价/涨幅
        float[] tip = parseTip(bidChartDataBeans);
        // 解析涨跌幅范围数据
        int[] range = parsePillar(bidChartDataBeans);
        // 解析柱数据
        int[] pillar = parsePillarData(bidChartDataBeans);
        // 更新涨跌幅视图
        histogram.updateView(CODE_SUCCESS, pillar, range);
        // 更新折线图视图
        lineChart.updateView(CODE_SUCCESS, tip, lineList, shadowLineList);
    }

    /**
     * Requires a non-empty array. It returns {biddingDirection, risePercent} of the last entry,
     * with null values read as 0.
     */
    public final float[] parseTip(BidChartDataBean[] bidChartDataBeans) {
        BidChartDataBean data = bidChartDataBeans[bidChartDataBeans.length - 1];
        Float price = data.getBiddingDirection();
        Float rise = data.getRisePercent();
        return new float[]{price != null ? price : 0F, rise != null ? rise : 0F};
    }

    /**
     * One value per entry, in order. A null entry or null value becomes 0, and negatives are
     * clamped, so -1.5 becomes 0.
     */
    public final List<Float> parsePrice(BidChartDataBean[] bidChartDataBeans) {
        List<Float> dataList = new ArrayList<>(bidChartDataBeans.length);
        for (BidChartDataBean bean : bidChartDataBeans) {
            float positionNode = 0;
            if (bean != null && bean.getBiddingDirection() != null) {
                positionNode = bean.getBiddingDirection();
            }
            dataList.add(Math.max(positionNode, 0.0F));
        }
        return dataList;
    }

    /**
     * Copies the last entry's range into a zero-padded 10-slot array, so a 7-value range yields
     * those 7 values followed by three zeros. A null range returns null, which parseData passes
     * straight to the histogram.
     */
    public final int[] parsePillar(BidChartDataBean[] bidChartDataBeans) {
        int[] pillar = new int[10];
        BidChartDataBean data = bidChartDataBeans[bidChartDataBeans.length - 1];
        int[] range = data.getZhangfuRange();
        if (range == null) {
            Logger.debug("AM_DP_BID", "DpBidYDChartLayout_parsePillar(): range data is null.");
            return null;
        }
        int length = range.length;
        System.arraycopy(range, 0, pillar, 0, length);
        return pillar;
    }

    /**
     * Returns {rise, fall, first range value, last range value}. Counts are used only when at
     * least three are present, and are clamped at 0. Range ends are used only for a 10-value
     * range. Example: counts {1200, 800, 50} and a range starting 30 and ending 45 give {1200,
     * 800, 30, 45}. Otherwise the affected slots stay 0.
     */
    public final int[] parsePillarData(BidChartDataBean[] bidChartDataBeans) {
        // 数据
        int[] resultData = {0, 0, 0, 0};
        // 取最后一条数据
        BidChartDataBean data = bidChartDataBeans[bidChartDataBeans.length - 1];
        // 解析涨跌家数据
        int[] zdjsData = data.getRiseFallCounts();
        if (zdjsData != null && zdjsData.length >= 3) {
            // 涨数
            int rise = zdjsData[0];
            // 跌数
            int fall = zdjsData[1];

            resultData[NOTE_INDEX_PRICE] = Math.max(rise, 0);
            resultData[NOTE_INDEX_RISE] = Math.max(fall, 0);
        }
        // 解析涨跌幅数据
        int[] zfbData = data.getZhangfuRange();
        if (zfbData != null && zfbData.length == 10) {
            resultData[2] = zfbData[0];
            resultData[3] = zfbData[9];
        }
        // 返回数据
        return resultData;
    }

    @Override
    public void onEmptyData() {
        // 空数据时需要清空数据，走柱体清空表示
        histogram.updateView(NO_DATA_VALUE, null, null);
        lineChart.updateView(NO_DATA_VALUE, null, null, null);
    }

    /**
     * The two charts are inflated without a parent and handed to the pager as pages 0 and 1.
     * currentStock starts from the selector's initial index.
     */
    private void initView() {
        marketSelector = findViewById(R.id.dby_market_selector);
        marketSelector.setSelectChangedListener(this);
        currentStock = STOCK_CODES[marketSelector.getCurrentIndex()];

        chartPager = findViewById(R.id.dby_chart_hist_pager);
        List<View> views = new ArrayList<>();
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        lineChart = (DpBidYDLineChart) layoutInflater.inflate(R.layout.layout_dp_bid_yd_line_chart, null);
        histogram = (DpBidYDHistogram) layoutInflater.inflate(R.layout.layout_dp_bid_yd_histogram, null);
        views.add(lineChart);
        views.add(histogram);
        chartPager.addView(views);
        chartPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Subscribes again only if live mode is active and onBackground ran since the last resume. The
     * theme is reapplied on every call.
     */
    public void onForeground() {
        if (TextUtils.isEmpty(selectedDate) && wasInBackground) {
            sendRequest(true);
            wasInBackground = false;
        }
        initTheme();
    }

    private void initTheme() {
        marketSelector.initTheme();
        lineChart.initTheme();
        histogram.initTheme();
        chartPager.initTheme();
    }

    public void setOnSelectChangeListener(DpBidYDCapsule.OnSelectChangeListener listener) {
        selectChangeListener = listener;
    }

    /**
     * newPos indexes STOCK_CODES and must be within its bounds. In history mode, the charts are
     * cleared and the outer listener handles the change. In live mode, the running subscription is
     * stopped and restarted for the new code.
     */
    @Override
    public void onSelectChanged(int oldPos, int newPos) {
        currentStock = STOCK_CODES[newPos];
        lineChart.setLineChartNoteMarket(newPos);
        lineChart.clearLineChart();
        histogram.clearHistogram();
        if (!TextUtils.isEmpty(selectedDate)) {
            Logger.info("AM_DP_BID"
                    , "DpBidYDChartLayout_onSelectChanged(): current stock is -> " + currentStock);
            if (selectChangeListener != null) {
                selectChangeListener.onSelectChanged(oldPos, newPos);
            }
        } else {
            dataClient.stopRequest();
            sendRequest(true);
        }
    }

    /**
     * Only records the mode and clears the charts; it starts no request. A null or empty date
     * makes onReceiveData accept live data again.
     */
    public void onDateChanged(String date) {
        selectedDate = date;
        lineChart.clearLineChart();
        histogram.clearHistogram();
    }

    /**
     * Stops the subscription for the current code and marks the layout so onForeground can
     * resubscribe.
     */
    public void onBackground() {
        sendRequest(false);
        wasInBackground = true;
    }

    /**
     * Falls back to the first code when no stock has been set, and stores that choice.
     */
    public String getReqStock() {
        if (TextUtils.isEmpty(currentStock)) {
            currentStock = STOCK_CODES[0];
        }
        return currentStock;
    }

    /**
     * The stock code is set before starting or stopping. Subscribing clears selectedDate, so
     * starting live updates always leaves history mode.
     */
    public void sendRequest(boolean sub) {
        Logger.tag(TAG).debug("today req send, isSubscribe: " + sub);
        dataClient.requestStock(getReqStock());
        if (sub) {
            selectedDate = null;
            dataClient.startRequest();
        } else {
            dataClient.stopRequest();
        }
    }
}
