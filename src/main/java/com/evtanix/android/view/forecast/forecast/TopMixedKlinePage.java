package com.evtanix.android.view.forecast.forecast;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.component.curve.data.CurveDataBean;
import com.evtanix.android.view.forecast.ForecastUtil;
import com.evtanix.android.view.forecast.select.ForecastKlineUnit;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.plat.android.R;

/**
 * Top chart of the forecast result (layout forecast_top_mixed_kline_page): slot 0 shows the current
 * stock's selected klines on the left, slots 1 and 2 the klines that followed for the max-profit and
 * min-profit similar stocks, stacked on the right (each with its gain tip). A head row names the
 * three stocks. Once every slot that has a stock received its data the listener is told.
 */
public class TopMixedKlinePage extends LinearLayout {

    public static final int SLOT_COUNT = 3;

    /**
     * Told once the klines of every slot holding a stock have arrived.
     */
    public interface TopKlineReceiveComplete {
        void onTopKlineComplete();
    }

    public JustKlinePage[] pages = new JustKlinePage[SLOT_COUNT];
    public EQBasicStockInfo[] stockInfos = new EQBasicStockInfo[SLOT_COUNT];
    public int[] counts = new int[SLOT_COUNT];
    public TextView stockText;
    public TextView maxNameText;
    public TextView maxGainText;
    public TextView minNameText;
    public TextView minGainText;
    public TopKlineReceiveComplete receiveComplete;
    public DataParse.ForecastReplyModel dataModel;
    public int containWidth;
    public int containHeight;

    public TopMixedKlinePage(Context context) {
        super(context);
    }

    public TopMixedKlinePage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopMixedKlinePage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        pages[0] = findViewById(R.id.top_kline_page_0);
        pages[1] = findViewById(R.id.top_kline_page_1);
        pages[2] = findViewById(R.id.top_kline_page_2);
        stockText = findViewById(R.id.top_kline_stock);
        maxNameText = findViewById(R.id.top_kline_max_name);
        maxGainText = findViewById(R.id.top_kline_max_gain);
        minNameText = findViewById(R.id.top_kline_min_name);
        minGainText = findViewById(R.id.top_kline_min_gain);
        for (int i = 0; i < SLOT_COUNT; i++) {
            final JustKlinePage page = pages[i];
            page.klineUnit.setDataReceiver(new ForecastKlineUnit.ForecastSelectDataReceive() {
                @Override
                public void onDataReceive(CurveDataBean dataBean) {
                    page.removeMainRequest();
                    page.notifyDraw();
                    if (receiveComplete != null && allReceived()) {
                        receiveComplete.onTopKlineComplete();
                    }
                }
            });
        }
    }

    public void setKlineReceiveComplete(TopKlineReceiveComplete receiveComplete) {
        this.receiveComplete = receiveComplete;
    }

    public void setDataModel(DataParse.ForecastReplyModel dataModel) {
        this.dataModel = dataModel;
    }

    /**
     * Sets what slot shows: the stock (null leaves the slot empty), the number of bars, the last bar's
     * time (null: up to now) and the gain tip drawn over the slot's graph.
     */
    public void setStockInfo(int slot, EQBasicStockInfo stockInfo, int count, String endTime,
                             KlineGraphWithoutGrid.TipModel tip) {
        if (slot < 0 || slot >= SLOT_COUNT) {
            return;
        }
        stockInfos[slot] = stockInfo;
        counts[slot] = count;
        JustKlinePage page = pages[slot];
        page.klineUnit.setCount(count);
        page.klineUnit.setEndTime(endTime);
        if (page.klineUnit.getGraph() instanceof KlineGraphWithoutGrid) {
            ((KlineGraphWithoutGrid) page.klineUnit.getGraph()).tipModel = tip;
        }
        if (stockInfo != null) {
            page.setStockInfo(stockInfo);
        }
    }

    /**
     * True once the current stock's klines (slot 0) have arrived.
     */
    public boolean dataReceived() {
        return pages[0].klineUnit.getDataBean() != null;
    }

    public final boolean allReceived() {
        for (int i = 0; i < SLOT_COUNT; i++) {
            if (stockInfos[i] != null && pages[i].klineUnit.getDataBean() == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Splits the container width between the left slot and the right column by their bar counts;
     * the chart row takes the forecast chart height, at most half the container height.
     */
    public void setContainParam(int width, int height) {
        containWidth = width;
        containHeight = height;
        int total = counts[0] + counts[1];
        if (width <= 0 || total <= 0) {
            return;
        }
        int leftWidth = width * counts[0] / total;
        int chartHeight = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_120);
        if (height > 0) {
            chartHeight = Math.min(chartHeight, height / 2);
        }
        ViewGroup.LayoutParams leftParams = pages[0].getLayoutParams();
        leftParams.width = leftWidth;
        leftParams.height = chartHeight;
        pages[0].setLayoutParams(leftParams);
        View right = (View) pages[1].getParent();
        ViewGroup.LayoutParams rightParams = right.getLayoutParams();
        rightParams.width = width - leftWidth;
        rightParams.height = chartHeight;
        right.setLayoutParams(rightParams);
        requestLayout();
    }

    public void setHeadData(String stockName, String stockCode, String maxName, String maxGain,
                            String minName, String minGain) {
        stockText.setText(stockName + " " + stockCode);
        maxNameText.setText(maxName);
        maxGainText.setText(maxGain);
        maxGainText.setTextColor(ForecastUtil.getGainColor(getContext(), maxGain));
        minNameText.setText(minName);
        minGainText.setText(minGain);
        minGainText.setTextColor(ForecastUtil.getGainColor(getContext(), minGain));
    }

    /**
     * Only slots holding a stock are brought to the foreground; empty slots are hidden.
     */
    public void onForeground() {
        for (int i = 0; i < SLOT_COUNT; i++) {
            if (stockInfos[i] != null) {
                pages[i].setVisibility(VISIBLE);
                pages[i].onForeground();
            } else {
                pages[i].setVisibility(INVISIBLE);
            }
        }
    }

    public void onBackground() {
        for (int i = 0; i < SLOT_COUNT; i++) {
            pages[i].onBackground();
        }
    }

    public void onRemove() {
        for (int i = 0; i < SLOT_COUNT; i++) {
            pages[i].onRemove();
        }
    }
}
