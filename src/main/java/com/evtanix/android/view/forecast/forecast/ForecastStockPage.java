/*
 * Shows one forecast stock as a kline chart, a gap marker and a bottom time scale. The chart is
 * split between a selected window of selectCount bars and the nextCount bars after it. Callers set
 * the counts, the width and the stock model, then call initWhenNoData or onForeground, and later
 * onBackGround. While in the foreground a loading bar is shown until either a 20-second timer or
 * the kline unit's data callback hides it. When data arrives, the chart height grows to fit the
 * range of the next bars, the bottom labels are refreshed, and the data is passed to an optional
 * outside receiver.
 */
package com.evtanix.android.view.forecast.forecast;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.evtanix.android.component.curve.data.CurveDataBean;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.view.forecast.ForecastUtil;
import com.evtanix.android.view.forecast.select.ForecastKlineUnit;
import com.evtanix.component.ui.resources.hqres.CompatibleRoundedColorDrawable;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

public class ForecastStockPage extends LinearLayout {

    public JustKlinePage klinePage;
    public StrokeGapView gapView;
    public ProgressBar loadingBar;
    public ForecastKlineUnit klineUnit;
    public BottomTimeScaleLayout bottomTimeScale;
    public RelativeLayout curveLayout;
    /**
     * Number of bars in the selected window; the chart shows selectCount + nextCount bars in
     * total, and the split is drawn at their ratio.
     */
    public int selectCount;
    /**
     * Number of bars after the selected window, taken from the end of the data.
     */
    public int nextCount;
    /**
     * Width used to place the gap marker and the bottom scale divisions; set it through
     * setPageWidth so both follow.
     */
    public int pageWidth;
    public DataParse.ForecastStockModel stockModel;
    public boolean foreground;
    /**
     * Optional listener that gets every data callback after this page has updated its own views;
     * may be null.
     */
    public ForecastKlineUnit.ForecastSelectDataReceive selectDataReceive;

    public ForecastStockPage(Context context) {
        super(context);
    }

    public ForecastStockPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ForecastStockPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Child views are looked up by id and cast, so the layout must hold each of them with
        // these types or inflation fails; the kline unit is taken from the kline page.
        curveLayout = (RelativeLayout) findViewById(R.id.stock_curve_layout);
        klinePage = (JustKlinePage) this.findViewById(R.id.stock_curve_page);
        bottomTimeScale = (BottomTimeScaleLayout) this.findViewById(R.id.stock_page_bottom);
        klineUnit = (ForecastKlineUnit) klinePage.getKlineUnit();
        gapView = (StrokeGapView) findViewById(R.id.stock_gap_view);
        loadingBar = (ProgressBar) findViewById(R.id.request_loading);
        int color = ThemeManager.getColor(Utils.getContext(), R.color.hx_hangqing_divider_color);
        CompatibleRoundedColorDrawable d = new CompatibleRoundedColorDrawable.Builder().build(0, 0, color, 1);
        curveLayout.setBackground(d);
        bottomTimeScale.setPeriodContent(getResources().getString(R.string.perdiction_next_sutation));
        // Each data arrival cancels the pending 20-second hide and hides the loading bar at once.
        // It resets the page's request data and resizes and relabels the chart only when the bean
        // is non-null. It forwards the bean even when null, then redraws.
        klineUnit.setDataReceiver(new ForecastKlineUnit.ForecastSelectDataReceive() {
            @Override
            public void onDataReceive(CurveDataBean dataBean) {
                GlobalHandler.removeCallbacks(hideRunnable);
                klinePage.removeMainRequest();
                loadingBar.setVisibility(View.GONE);
                if (dataBean != null) {
                    updateChartHeight(dataBean);
                    setBottom(dataBean);
                }
                if (selectDataReceive != null) {
                    selectDataReceive.onDataReceive(dataBean);
                }
                klineUnit.notifyDraw();
            }
        });
    }

    /**
     * Stretches the chart so the next bars fit at the scale of the selected window. The height is
     * H times the combined range divided by the selected range, capped at 2H, where H is the 120dp
     * base. Example: 10 values with selectCount 6 and nextCount 3 give select = indices 1..6 and
     * next = 7..9. If select spans 10..12 and next spans 9..13, the ratio is 4/2 = 2, so the
     * height is 2H.
     */
    public final void updateChartHeight(CurveDataBean dataBean) {
        if (dataBean == null || dataBean.getCurveObj() == null) {
            return;
        }
        double[] closeValue = dataBean.getCurveObj().getItem(11) == null ? null : dataBean.getCurveObj().getItem(11).getValues();
        if (closeValue == null || closeValue.length == 0) {
            return;
        }
        int perdiction_chart_height = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_120);
        // Both starts count back from the end: the newest nextCount values are the next bars and
        // the selectCount values before them are the selected ones. A negative start is clamped to
        // 0.
        int selectStart = closeValue.length - selectCount - nextCount;
        if (selectStart < 0) {
            selectStart = 0;
        }
        int nextStart = closeValue.length - nextCount;
        if (nextStart < 0) {
            nextStart = 0;
        }
        int selectLength = nextStart - selectStart;
        // Falls back to the base height when there are no selected values or too few values to
        // hold all nextCount next bars.
        if (selectLength > 0 && selectLength + selectStart <= closeValue.length && nextCount + nextStart <= closeValue.length) {
            double[] select = new double[selectLength];
            System.arraycopy(closeValue, selectStart, select, 0, selectLength);
            double[] next = new double[nextCount];
            System.arraycopy(closeValue, nextStart, next, 0, nextCount);
            double selectMax = findMax(select);
            double selectMin = findMin(select);
            double nextMax = findMax(next);
            double nextMin = findMin(next);
            double mult = (Math.max(selectMax, nextMax) - Math.min(selectMin, nextMin)) / (selectMax - selectMin);
            int newHeight = Math.min((int) (perdiction_chart_height * mult), perdiction_chart_height * 2);
            ViewGroup.LayoutParams params = curveLayout.getLayoutParams();
            params.height = newHeight;
            curveLayout.setLayoutParams(params);
            curveLayout.requestLayout();
        } else {
            ViewGroup.LayoutParams params = curveLayout.getLayoutParams();
            params.height = perdiction_chart_height;
            curveLayout.setLayoutParams(params);
            curveLayout.requestLayout();
        }
    }

    /**
     * Returns 0 for null or empty input; otherwise returns the smallest element found by a linear
     * scan (findMax mirrors this).
     */
    public final double findMin(double[] doubles) {
        if (doubles == null || doubles.length == 0) {
            return 0;
        }
        double min = doubles[0];
        for (int i = 0; i < doubles.length; i++) {
            if (doubles[i] < min) {
                min = doubles[i];
            }
        }
        return min;
    }

    public final double findMax(double[] doubles) {
        if (doubles == null || doubles.length == 0) {
            return 0;
        }
        double max = doubles[0];
        for (int i = 0; i < doubles.length; i++) {
            if (doubles[i] > max) {
                max = doubles[i];
            }
        }
        return max;
    }

    /**
     * Labels the bottom scale with the values at the first and last index of the selected window.
     * This only happens when the array holds at least selectCount + nextCount entries; with 10
     * entries, selectCount 6 and nextCount 3 it uses indices 1 and 6. The divisions and period
     * text are reset either way.
     */
    private void setBottom(CurveDataBean dataBean) {
        if (dataBean == null || dataBean.getCurveObj() == null) {
            return;
        }
        double[] dateTime = dataBean.getCurveObj().getItem(1) == null ? null : dataBean.getCurveObj().getItem(1).getValues();
        if (dateTime != null && dateTime.length >= nextCount + selectCount) {
            int selectStart = dateTime.length - selectCount - nextCount;
            if (selectStart < 0) {
                selectStart = 0;
            }
            int selectEnd = dateTime.length - nextCount - 1;
            if (selectEnd < 0) {
                selectEnd = 0;
            }
            bottomTimeScale.setTimes(dateTime[selectStart], dateTime[selectEnd]);
        }
        bottomTimeScale.setDivideWidth(pageWidth, selectCount, nextCount);
        bottomTimeScale.setPeriodContent(getResources().getString(R.string.perdiction_next_sutation));
        bottomTimeScale.requestLayout();
    }

    /**
     * Enters the foreground with no data yet: shows the loading bar, arms the 20-second hide, sets
     * the kline range and stock info, hands the unit a null bean and redraws.
     */
    public void initWhenNoData() {
        foreground = true;
        loadingBar.setVisibility(View.VISIBLE);
        GlobalHandler.postDelayed(hideRunnable, 20000);
        refreshKlineRange();
        klinePage.setStockInfo(ForecastUtil.toStockInfo(stockModel));
        klineUnit.adjustToData((CurveDataBean) null);
        klinePage.notifyDraw();
    }

    /**
     * Cancels the pending hide so the timer does not fire after leaving the foreground, and lets
     * the kline page reset its unit.
     */
    public void onBackGround() {
        foreground = false;
        klinePage.onBackground();
        loadingBar.setVisibility(View.GONE);
        GlobalHandler.removeCallbacks(hideRunnable);
    }

    /**
     * Same waiting setup as initWhenNoData, but it keeps the current data and lets the kline page
     * run its own foreground handling. The stock model and the counts should be set first, since
     * the range is read from them.
     */
    public void onForeground() {
        loadingBar.setVisibility(View.VISIBLE);
        GlobalHandler.postDelayed(hideRunnable, 20000);
        foreground = true;
        refreshKlineRange();
        klinePage.setStockInfo(ForecastUtil.toStockInfo(stockModel));
        klinePage.onForeground();
    }

    public void onRemove() {
        klinePage.onRemove();
    }

    /**
     * Set the counts before this call: the gap margin and scale divisions are computed from them
     * here, and setSelectCount/setNextCount do not recompute them.
     */
    public void setPageWidth(int pageWidth) {
        this.pageWidth = pageWidth;
        updateGapMargin();
        bottomTimeScale.setDivideWidth(pageWidth, selectCount, nextCount);
    }

    /**
     * Hides the loading bar if no data callback came within 20 seconds; it is posted on
     * GlobalHandler, and both the data callback and onBackGround remove it.
     */
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            loadingBar.setVisibility(GONE);
        }
    };

    /**
     * Places the gap marker at the boundary between selected and next bars using integer math. For
     * example, pageWidth 900 with selectCount 6 and nextCount 3 gives a left margin of 900*6/9 =
     * 600. At least one count must be non-zero, and gapView must sit in a RelativeLayout.
     */
    public final void updateGapMargin() {
        int selectEnd = pageWidth * selectCount / (selectCount + nextCount);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) gapView.getLayoutParams();
        params.leftMargin = selectEnd;
        gapView.setLayoutParams(params);
        gapView.setLayoutParams(params);
    }

    public void setSelectDataReceive(ForecastKlineUnit.ForecastSelectDataReceive selectDataReceive) {
        this.selectDataReceive = selectDataReceive;
    }

    public boolean isOnForeground() {
        return foreground;
    }

    public int getSelectCount() {
        return selectCount;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }

    public int getNextCount() {
        return nextCount;
    }

    public void setNextCount(int nextCount) {
        this.nextCount = nextCount;
    }

    /**
     * Shows the model's similar-period start and end times on the bottom scale; values that fail
     * to parse as numbers leave the previous times in place.
     */
    public void setStockModel(DataParse.ForecastStockModel stockModel) {
        this.stockModel = stockModel;

        if (stockModel != null) {
            try {
                bottomTimeScale.setTimes(Double.valueOf(stockModel.getSimilarStartTime()),
                        Double.valueOf(stockModel.getSimilarEndTime()));
            } catch (NumberFormatException e) {

            }
        }

    }

    /**
     * Range and stock info are set before the bean is handed to the unit, so the unit already has
     * the current end time and count when it takes the data.
     */
    public void setDataBean(CurveDataBean dataBean) {
        refreshKlineRange();
        klinePage.setStockInfo(ForecastUtil.toStockInfo(stockModel));
        klineUnit.setDataBean(dataBean);
        klinePage.notifyDraw();
    }

    /**
     * Does nothing until a stock model is set; otherwise the unit shows selectCount + nextCount
     * bars ending at the model's prediction end time.
     */
    public final void refreshKlineRange() {
        if (stockModel == null) {
            return;
        }
        klineUnit.setEndTime(stockModel.getPredictionEndTime());
        klineUnit.setCount(selectCount + nextCount);
    }

    public DataParse.ForecastStockModel getStockModel() {
        return stockModel;
    }

    /**
     * True once the kline unit holds a non-null data bean.
     */
    public boolean dataReceived() {
        return klineUnit.getDataBean() != null;
    }
}
