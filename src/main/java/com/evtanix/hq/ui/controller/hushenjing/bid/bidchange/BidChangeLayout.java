/*
 * Keeps an array of bid chart points received from a ChartDataClient, sorted by cas position, and
 * renders it through a BidChangeLineLayout. A non-append push replaces the array. An append push
 * is split into "add" items, which are merged after the existing points, and "change" items, which
 * overwrite the entry with the same position. A leading "clear" item, an empty-data callback or an
 * empty non-append push wipes both the array and the chart. pendingSubscribe makes the foreground
 * start the client subscription once per background cycle, and the background stops it.
 */
package com.evtanix.hq.ui.controller.hushenjing.bid.bidchange;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evtanix.android.component.yidong.dpbidyd.LineModel;
import com.evtanix.android.component.yidong.dpbidyd.model.BidChartDataBean;
import com.evtanix.android.component.yidong.dpbidyd.request.AbsDataClient;
import com.evtanix.android.component.yidong.dpbidyd.request.ChartDataClient;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.log.Logger;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

public class BidChangeLayout extends LinearLayout implements AbsDataClient.OnDataReceiveListener<BidChartDataBean[]> {

    /**
     * Index 0 is the default requested stock, used by bindViews and by getReqStock whenever
     * reqStock is empty.
     */
    public static final String[] DEFAULT_STOCK_CODES = ChartDataClient.Companion.getINDEX_CODES();
    public static final String LOG_TAG = "DpBidYDChartLayout";
    public static final int LINE_WIDTH = 3;
    /**
     * Status codes passed to BidChangeLineLayout.updateView: 0 draws the lines, and any other
     * value clears the chart.
     */
    public static final int CODE_SUCCESS = 0;
    public static final int STATE_CLEAR = -2;
    public BidChangeLineLayout lineLayout;
    public ChartDataClient dataClient;
    public String reqStock;
    /**
     * True until the first foreground subscribe, and set again on background so the next
     * foreground restarts the subscription.
     */
    public boolean pendingSubscribe = true;
    /**
     * Null before any data arrives and after a clear. Otherwise it is re-sorted by cas position
     * and null-filtered after each non-empty receive.
     */
    public BidChartDataBean[] chartData;
    public int lineColor;

    public BidChangeLayout(Context context) {
        super(context);
    }

    public BidChangeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BidChangeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Merges the add items after the existing points. When the last existing point has a cas
     * position, filterRising first filters the list against it. Example: with 3 existing points
     * and 2 surviving adds, the new array has 5 slots; the old points fill 0–2, the adds fill 3–4,
     * and then the whole array is re-sorted.
     */
    private void appendData(List<BidChartDataBean> addList) {
        if (addList.size() > 0) {
            int beginPosition = 0;
            BidChartDataBean[] existData = chartData;
            if (existData != null) {
                beginPosition = existData.length;
            }

            if (beginPosition > 0) {
                BidChartDataBean lastBean = existData[beginPosition - 1];
                if (lastBean != null && lastBean.getCasPosition() != null) {
                    addList = BidChartDataBean.Companion.filterRising(addList, lastBean.getCasPosition());
                }
            }

            if (addList.size() <= 0) {
                Logger.info("AM_DP_BID", LOG_TAG + "_onReceiveData(): receive append data but after filter add list is empty");
                return;
            }

            //合并最新数据
            BidChartDataBean[] newChartData = new BidChartDataBean[addList.size() + beginPosition];
            // With no cached data, beginPosition is 0, so the adds alone fill the new array.
            if (existData != null && existData.length > 0) {
                System.arraycopy(existData, 0, newChartData, 0, beginPosition);
            } else {
                Logger.e("AM_DP_BID", LOG_TAG + "_onReceiveData(): receive append data but cached data is null");
            }
            System.arraycopy(addList.toArray(new BidChartDataBean[addList.size()]), 0, newChartData, beginPosition, addList.size());

            //按 CasPosition 重新排序
            BidChartDataBean.Companion.sortByCasPosition(newChartData);
            chartData = newChartData;
        } else {
            Logger.info("AM_DP_BID", LOG_TAG + "_handleChangeData(): no add data. ");
        }
    }

    /**
     * For each change with a non-negative position, scans from the end of the array. It replaces
     * the first entry with an equal position and stops at the first entry with a smaller one,
     * which depends on chartData being sorted in ascending order. A change with no match, or any
     * change arriving while chartData is null, is dropped.
     */
    private void replaceChangeData(List<BidChartDataBean> changeList) {
        if (changeList.size() > 0) {
            if (chartData == null) {
                return;
            }

            //从后往前查找相同位置的数据并替换
            for (BidChartDataBean change : changeList) {
                if (change == null || change.getCasPosition() == null || change.getCasPosition() < 0) {
                    continue;
                }

                for (int i = chartData.length - 1; i >= 0; i--) {
                    BidChartDataBean find = chartData[i];
                    if (find != null && find.getCasPosition() != null) {
                        if (find.getCasPosition() - change.getCasPosition() == 0) {
                            chartData[i] = change;
                            Logger.info("AM_DP_BID", LOG_TAG + "_handleChangeData(): replace success, position = " + change.getCasPosition());
                            break;
                        } else if (find.getCasPosition() < change.getCasPosition()) {
                            Logger.e("AM_DP_BID", LOG_TAG + "_handleChangeData(): replace failed, position = " + change.getCasPosition());
                            break;
                        }
                    }
                }
            }
        } else {
            Logger.info("AM_DP_BID", LOG_TAG + "_handleChangeData(): no change data. ");
        }
    }

    public String getReqStock() {
        if (TextUtils.isEmpty(reqStock)) {
            reqStock = DEFAULT_STOCK_CODES[0];
        }
        return reqStock;
    }

    public void onBackground() {
        // Passing false makes the client stop requesting.
        sendRequest(false);
        pendingSubscribe = true;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        dataClient = new ChartDataClient("1A0001");
        dataClient.setListener(this);
        lineColor = ThemeManager.getColor(getContext(), R.color.blue_4691EE);

        bindViews();
    }

    public void sendRequest(boolean isSubscribe) {
        Logger.tag("DpBidYDChartLayout").log("today req send, isSubscribe: " + isSubscribe);
        // The request target is set before either starting or stopping.
        dataClient.requestStock(getReqStock());
        if (isSubscribe) {
            dataClient.startRequest();
        } else {
            dataClient.stopRequest();
        }
    }

    @Override
    public void onEmptyData() {
        chartData = null;
        lineLayout.updateView(STATE_CLEAR, null, null);
    }

    public void onForeground() {
        // Only the first foreground after inflation or after a background subscribes; later
        // foreground calls just reapply the theme.
        if (pendingSubscribe) {
            sendRequest(true);
            pendingSubscribe = false;
        }
        initTheme();
    }

    @Override
    public void onReceiveData(BidChartDataBean[] data, boolean append) {
        // Client pushes are handled as non-history data; the flag only changes the log line.
        onReceiveData(data, append, false);
    }

    /**
     * Re-renders any cached data so that the gradient colour is read from the theme again, then
     * re-themes the axes.
     */
    public void initTheme() {
        if (lineLayout != null) {
            if (chartData != null) {
                renderChart(chartData);
            }
            lineLayout.initTheme();
        }
    }

    public void onReceiveData(BidChartDataBean[] data, boolean append, boolean isHistoryChart) {
        Logger.info("AM_DP_BID", LOG_TAG + "_onReceiveData(): receive today chart data, append = " + append
                + ", isHistory = " + isHistoryChart);
        BidChartDataBean[] result = BidChartDataBean.Companion.filterNotNull(data);
        if (result != null && result.length > 0) {
            //如果第一个元素是清理数据的信号，那么直接清理数据
            if ("clear".equals(result[0].getAction())) {
                lineLayout.updateView(STATE_CLEAR, null, null);
                chartData = null;
                Logger.info("AM_DP_BID", LOG_TAG + "_onReceiveData(): receive clear action and we clear data.");
                return;
            }

            // Items whose action is neither add nor change are ignored. Adds are merged before
            // changes are applied, so a change can replace a point added in the same push.
            if (append) {
                List<BidChartDataBean> addList = new ArrayList<>();
                List<BidChartDataBean> changeList = new ArrayList<>();
                for (BidChartDataBean bean : result) {
                    if (bean == null) {
                        continue;
                    }
                    if ("add".equals(bean.getAction())) {
                        addList.add(bean);
                    } else if ("change".equals(bean.getAction())) {
                        changeList.add(bean);
                    }
                }

                // 处理新增数据
                appendData(addList);

                // 处理修改数据
                replaceChangeData(changeList);
            } else {
                // A full snapshot replaces the cache outright after sorting.
                BidChartDataBean.Companion.sortByCasPosition(result);
                chartData = result;
            }

            // Runs after both branches, so the cached array is null-filtered before it is
            // rendered.
            chartData = BidChartDataBean.Companion.filterNotNull(chartData);
            renderChart(chartData);
        } else {
            // An empty append push leaves the current chart as it is; an empty full push clears
            // it.
            if (!append) {
                chartData = result;
                lineLayout.updateView(STATE_CLEAR, null, null);
            }
            Logger.info("AM_DP_BID", LOG_TAG + "_onReceiveData(): receive empty data, append = " + append);
        }
    }

    /**
     * Builds two lines from the same values: a left line with a gradient shadow running from the
     * theme's gradient colour to colour 0 (fully transparent), and a disabled right line.
     */
    private void renderChart(BidChartDataBean[] finalData) {
        chartData = finalData;
        List<Float> finalValues = extractValues(finalData);

        List<LineModel> yLines = new ArrayList<>();
        LineModel lineStyleYuanwei = new LineModel(finalValues, false, LINE_WIDTH, lineColor, true);
        //开启渐变
        lineStyleYuanwei.setEnabled(true);
        lineStyleYuanwei.setHasShadow(true);
        lineStyleYuanwei.setGradientStartColor(ThemeManager.getColor(getContext(), R.color.gradient));
        lineStyleYuanwei.setGradientEndColor(0);
        yLines.add(lineStyleYuanwei);

        List<LineModel> emptyLines = new ArrayList<>();
        LineModel lineStyleFake = new LineModel(finalValues, false, LINE_WIDTH, lineColor, false);
        lineStyleFake.setEnabled(false);
        emptyLines.add(lineStyleFake);

        lineLayout.updateView(CODE_SUCCESS, yLines, emptyLines);
    }

    /**
     * A missing bidding direction becomes 0, and negative values are clamped to 0. For example,
     * -1.5, null and 2.0 become 0, 0 and 2.0.
     */
    private List<Float> extractValues(BidChartDataBean[] obtained) {
        List<Float> actualData = new ArrayList<>(obtained.length);
        for (BidChartDataBean bean : obtained) {
            float value = 0;
            if (bean != null && bean.getBiddingDirection() != null) {
                value = bean.getBiddingDirection();
            }
            value = Math.max(value, 0F);
            actualData.add(value);
        }
        return actualData;
    }

    private void bindViews() {
        reqStock = DEFAULT_STOCK_CODES[0];
        lineLayout = findViewById(R.id.bidchangelinelayer);
    }
}
