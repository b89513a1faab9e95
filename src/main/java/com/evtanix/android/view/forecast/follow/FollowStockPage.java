/*
 * Shows one followed stock's page as two K-line charts: the upper one shows the followed stock
 * over selectCount days, and the lower one shows its most similar stock over selectCount +
 * nextCount days. onFinishInflate binds the child views, applies theme colors and installs a data
 * receiver on each chart unit. Callers set stockModel, selectCount, nextCount and pageWidth before
 * onForeground or initWhenNoData. Both of those call setDatas to fill the labels, configure and
 * size both charts, then show a loading bar per chart with a 20-second timeout. When chart data
 * arrives, the matching receiver hides its bar, cancels its timeout, sets that chart's time axis
 * and passes the data on to an optional outer listener.
 */
package com.evtanix.android.view.forecast.follow;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.component.curve.data.CurveDataBean;
import com.evtanix.android.component.curve.data.CurveObj;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.view.forecast.forecast.BottomTimeScaleLayout;
import com.evtanix.android.view.forecast.forecast.JustKlinePage;
import com.evtanix.android.view.forecast.forecast.StrokeGapView;
import com.evtanix.android.view.forecast.select.ForecastKlineUnit;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.component.ui.resources.hqres.CompatibleRoundedColorDrawable;
import com.evtanix.lib.text.DecimalFormat;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

public class FollowStockPage extends LinearLayout { // 我的关注的一条数据页
    /**
     * Only its measured text width is used, in adjustTimeScaleWidth, to extend each time axis by
     * half a date label.
     */
    public static final String SAMPLE_DATE = "2017-10-18";
    public JustKlinePage upKlinePage;
    public JustKlinePage downKlinePage;
    public BottomTimeScaleLayout upBottomTimeScale;
    public BottomTimeScaleLayout downBottomTimeScale;
    public TextView upStockName;
    public TextView downStockName;
    public TextView mostStockName;
    public TextView mostSimilarData;
    public ForecastKlineUnit upKlineUnit;
    public ForecastKlineUnit downKlineUnit;
    public RelativeLayout similarLayoutUp;
    public ProgressBar upLoadingBar;
    public ProgressBar downLoadingBar;

    public int selectCount; // 用户选择的天数
    public int nextCount; // 预期未来的天数

    /**
     * While this is null, setDatas does nothing, and no loading bar or timeout is started.
     */
    public FollowDataParse.StockModel stockModel;

    public View middleDivider;
    public TextView similarStockLabel;
    public TextView mostSimilarStockLabel;
    public TextView similarRiseLabel;
    public TextView similarRiseCount;
    public TextView similarDownCount;
    public TextView similarDownLabel;
    public TextView mostSimilarLabel;
    public View topDivider;
    public StrokeGapView downGapView;
    public int pageWidth; // 当前页面宽度-用于设置时间轴长度
    /**
     * Outer listeners that run after the internal receivers have handled a result; either may be
     * null, and then it is skipped.
     */
    public ForecastKlineUnit.ForecastSelectDataReceive upReceiveListener, downReceiveListener;

    public boolean foreground = false; // 当前页面是否前景

    public FollowStockPage(Context context) {
        super(context);
    }

    public FollowStockPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FollowStockPage(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        similarStockLabel = findTextView(R.id.similar_stock);
        mostSimilarStockLabel = findTextView(R.id.similar_stock_most);
        similarRiseLabel = findTextView(R.id.similar_rise);
        similarRiseCount = findTextView(R.id.similar_rise_count);
        similarDownLabel = findTextView(R.id.similar_down);
        similarDownCount = findTextView(R.id.similar_down_count);
        mostStockName = findTextView(R.id.most_stock_name);
        mostSimilarLabel = findTextView(R.id.most_similar);
        mostSimilarData = findTextView(R.id.most_similar_data);
        middleDivider = findViewById(R.id.middle_divider);
        topDivider = findViewById(R.id.top_divider_view);

        upKlinePage = findViewById(R.id.up_kline_page);
        upKlineUnit = (ForecastKlineUnit) upKlinePage.getKlineUnit();
        downKlinePage = findViewById(R.id.down_kline_page);
        downKlineUnit = (ForecastKlineUnit) downKlinePage.getKlineUnit();
        upStockName = findTextView(R.id.up_stock_name);
        downStockName = findTextView(R.id.down_stock_name);
        upBottomTimeScale = findViewById(R.id.up_bottom_time);
        downBottomTimeScale = findViewById(R.id.down_bottom_time);
        similarLayoutUp = findViewById(R.id.similar_layout_up);
        downGapView = findViewById(R.id.down_gap_view);

        middleDivider.setBackgroundColor(
                ThemeManager.getColor(getContext(), R.color.hx_hangqing_divider_color));
        topDivider.setBackgroundColor(
                ThemeManager.getColor(getContext(), R.color.hx_hangqing_divider_color));

        upLoadingBar = findViewById(R.id.request_loading_up);
        downLoadingBar = findViewById(R.id.request_loading_down);
        applyTextColors();
        setupKlineReceivers();
    }

    public void setPageWidth(int width) {
        pageWidth = width;
    }

    public void setNextCount(int nextCount) {
        this.nextCount = nextCount;
    }

    public int getNextCount() {
        return nextCount;
    }

    public int getSelectCount() {
        return selectCount;
    }

    public boolean isOnForeground() {
        return foreground;
    }

    public FollowDataParse.StockModel getStockModel() {
        return stockModel;
    }

    public boolean dataReceived() { // 是否数据拉取完毕
        // Returns false if either unit has no data bean yet.
        return downKlineUnit.getDataBean() != null && upKlineUnit.getDataBean() != null;
    }

    public void onForeground() {
        // setDatas runs before foreground is set. Loading bars and 20000 ms timeouts start only
        // with a stock model, and each chart page is foregrounded after its own timeout is posted.
        setDatas();
        foreground = true;
        if (stockModel != null) {
            upLoadingBar.setVisibility(View.VISIBLE);
            GlobalHandler.postDelayed(upTimeoutRunnable, 20000L);
            upKlinePage.onForeground();
            downLoadingBar.setVisibility(View.VISIBLE);
            GlobalHandler.postDelayed(downTimeoutRunnable, 20000L);
            downKlinePage.onForeground();
        }
    }

    public void initWhenNoData() {
        // Unlike onForeground, this clears both units with null data and redraws them without
        // calling the chart pages' onForeground. It still starts the loading bars and timeouts
        // when a stock model exists.
        foreground = true;
        setDatas();
        upKlineUnit.adjustToData((CurveDataBean) null);
        downKlineUnit.adjustToData((CurveDataBean) null);
        upKlinePage.notifyDraw();
        downKlinePage.notifyDraw();
        if (stockModel != null) {
            upLoadingBar.setVisibility(View.VISIBLE);
            GlobalHandler.postDelayed(upTimeoutRunnable, 20000L);
            downLoadingBar.setVisibility(View.VISIBLE);
            GlobalHandler.postDelayed(downTimeoutRunnable, 20000L);
        }
    }

    public void onBackground() {
        upKlinePage.onBackground();
        downKlinePage.onBackground();
        foreground = false;
        // Hiding the bars and removing both pending timeouts keeps a timeout from running after
        // the page has left the foreground.
        upLoadingBar.setVisibility(View.GONE);
        downLoadingBar.setVisibility(View.GONE);
        GlobalHandler.removeCallbacks(upTimeoutRunnable);
        GlobalHandler.removeCallbacks(downTimeoutRunnable);
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }

    public void setReceiveListener(ForecastKlineUnit.ForecastSelectDataReceive upReceive,
            ForecastKlineUnit.ForecastSelectDataReceive downReceive) {
        this.upReceiveListener = upReceive;
        this.downReceiveListener = downReceive;
    }

    public void setStockModel(FollowDataParse.StockModel stockModel) {
        this.stockModel = stockModel;
    }

    public void setDataBean(CurveDataBean up, CurveDataBean down) {
        // Feeds ready-made data straight into both units without touching the loading bars or the
        // time axes.
        upKlineUnit.adjustToData(up);
        downKlineUnit.adjustToData(down);
    }

    public final TextView findTextView(int id) {
        return (TextView) findViewById(id);
    }

    public final void applyTextColors() {
        // Colors are resolved through ThemeManager each time this runs, so calling it again picks
        // up the current theme.
        int grayColor = ThemeManager.getColor(getContext(), R.color.gray_999999);
        int darkTextColor = ThemeManager
                .getColor(getContext(), R.color.hxui_button_bar_text_dark_color);
        int redColor = ThemeManager.getColor(getContext(), R.color.hx_hangqing_red_E93030);
        int greenColor = ThemeManager.getColor(getContext(), R.color.kline_down);
        int orangeColor = ThemeManager.getColor(getContext(), R.color.orange_FF801A);
        int bgColor = ThemeManager.getColor(getContext(), R.color.follow_stockname_bg);

        similarStockLabel.setTextColor(grayColor);
        mostSimilarStockLabel.setTextColor(grayColor);

        similarRiseLabel.setTextColor(darkTextColor);
        similarDownLabel.setTextColor(darkTextColor);
        similarRiseCount.setTextColor(redColor);
        similarDownCount.setTextColor(greenColor);
        mostStockName.setTextColor(darkTextColor);
        mostSimilarLabel.setTextColor(darkTextColor);
        mostSimilarData.setTextColor(darkTextColor);

        upStockName.setTextColor(orangeColor);
        downStockName.setTextColor(orangeColor);
        // Pixel radius from the 20dp dimension. Only the middle four of the eight radius entries
        // are non-zero.
        int radius = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_20);
        CompatibleRoundedColorDrawable bg = new CompatibleRoundedColorDrawable.Builder()
                .setRadius(bgColor, new float[]{0, 0, radius, radius, radius, radius, 0, 0}, 0, 0);
        // The same drawable object is the background of both stock-name labels.
        upStockName.setBackground(bg);
        downStockName.setBackground(bg);
    }

    public final void setupKlineReceivers() {
        // The color is resolved with the application context, not this view's context. One stroke
        // drawable is shared by the upper similar layout and the lower chart page.
        int lineColor = ThemeManager.getColor(Utils.getAppContext(), R.color.hx_hangqing_divider_color);
        CompatibleRoundedColorDrawable lineDrawable =
                new CompatibleRoundedColorDrawable.Builder().setStroke(0, 0, lineColor, 1);
        similarLayoutUp.setBackground(lineDrawable);
        downKlinePage.setBackground(lineDrawable);
        upKlineUnit.setDataReceiver(new ForecastKlineUnit.ForecastSelectDataReceive() { // 选择的走势
                    @Override
                    public void onDataReceive(CurveDataBean curveDataBean) {
                        // The request is removed and the timeout cancelled first, so the bar stays
                        // hidden even when the result is null and nothing else happens.
                        upKlinePage.removeMainRequest();
                        GlobalHandler.removeCallbacks(upTimeoutRunnable);
                        upLoadingBar.setVisibility(View.GONE);
                        if (curveDataBean != null) {
                            CurveObj curveObj = curveDataBean.getCurveObj();
                            if (curveObj != null) {
                                // Item 1 of the curve object supplies the values handed to the
                                // time axis as start and end times.
                                CurveObj.EQCurveItemData curveItemData = curveObj.getItemData(1);
                                double[] timeValues = null;
                                if (curveItemData != null) {
                                    timeValues = curveItemData.getData();
                                }
                                if (timeValues != null && timeValues.length > 0) {
                                    // The axis spans the last selectCount points. For example,
                                    // with 60 values and selectCount 20, leftIndex is 40 and
                                    // rightIndex is 59. If selectCount exceeds the length,
                                    // leftIndex clamps to 0.
                                    int leftIndex = timeValues.length - selectCount;
                                    leftIndex = leftIndex < 0 ? 0 : leftIndex;
                                    int rightIndex = timeValues.length - 1;
                                    rightIndex = rightIndex >= 0 ? rightIndex : 0;
                                    upBottomTimeScale.setTimes(timeValues[leftIndex],
                                            timeValues[rightIndex]);
                                }
                            }
                        }
                        if (upReceiveListener != null) {
                            // The outer listener receives the bean even when it is null or has no
                            // time data.
                            upReceiveListener.onDataReceive(curveDataBean);
                        }
                    }
                }
        );
        downKlineUnit.setDataReceiver(new ForecastKlineUnit.ForecastSelectDataReceive() { // 预测未来的走势
                    @Override
                    public void onDataReceive(CurveDataBean curveDataBean) {
                        // Same cleanup as the upper receiver, so a null result still clears this
                        // chart's loading state.
                        downKlinePage.removeMainRequest();
                        GlobalHandler.removeCallbacks(downTimeoutRunnable);
                        downLoadingBar.setVisibility(View.GONE);
                        if (curveDataBean != null) {
                            CurveObj curveObj = curveDataBean.getCurveObj();
                            if (curveObj != null) {
                                CurveObj.EQCurveItemData curveItemData = curveObj.getItemData(1);
                                double[] timeValues = null;
                                if (curveItemData != null) {
                                    timeValues = curveItemData.getData();
                                }
                                if (timeValues != null && timeValues.length > 0) {
                                    // The lower data covers selectCount + nextCount points, and
                                    // the axis covers only the selected window before the last
                                    // nextCount points. For example, with 80 values, selectCount
                                    // 20 and nextCount 10, leftIndex is 50 and rightIndex is 69.
                                    // When nextCount is at least the length, rightIndex clamps to
                                    // 0.
                                    int leftIndex =
                                            timeValues.length - selectCount - nextCount;
                                    leftIndex = leftIndex < 0 ? 0 : leftIndex;
                                    int rightIndex = timeValues.length - nextCount - 1;
                                    rightIndex = rightIndex >= 0 ? rightIndex : 0;
                                    downBottomTimeScale.setTimes(timeValues[leftIndex],
                                            timeValues[rightIndex]);
                                }
                            }
                        }
                        if (downReceiveListener != null) {
                            downReceiveListener.onDataReceive(curveDataBean);
                        }

                    }
                }
        );
    }

    public void onRemove() {
        upKlinePage.onRemove();
        downKlinePage.onRemove();
    }

    public void setDatas() {
        // The order is labels, then chart configuration, then widths, then hiding the bars. The
        // lower axis is first set from the similar stock's start and end times, and the lower
        // receiver replaces them once chart data arrives.
        if (stockModel != null) {
            bindStockTexts();
            updateUpKline();
            updateDownKline();
            layoutKlinePages();
            adjustTimeScaleWidth();
            upLoadingBar.setVisibility(View.GONE);
            downLoadingBar.setVisibility(View.GONE);

            FollowDataParse.SimilarStock similarStock = stockModel.mostSimilar;
            if (similarStock != null) {
                downBottomTimeScale
                        .setTimes(similarStock.similarStartTime, similarStock.similarEndTime);
            }
            upKlinePage.notifyDraw();
            downKlinePage.notifyDraw();
        }
    }

    public final void bindStockTexts() {
        upStockName.setText(stockModel.stockName);
        // Both labels that show the most similar stock's name fall back to "--" when there is
        // none.
        downStockName.setText(stockModel.mostSimilar != null ? stockModel.mostSimilar.stockName : "--");
        similarRiseCount.setText(String.valueOf(stockModel.riseNumber));
        similarDownCount.setText(String.valueOf(stockModel.fallNumber));
        mostStockName.setText(stockModel.mostSimilar != null ? stockModel.mostSimilar.stockName : "--");
        String simstr = "--";
        if (stockModel.mostSimilar != null) {
            try {
                // similarityDagree is read as a fraction, so "0.87" is shown as "87%". Text that
                // cannot be parsed leaves "--".
                float per = Float.valueOf(stockModel.mostSimilar.similarityDagree);
                simstr = new DecimalFormat("#0").format(per * 100) + "%";
            } catch (NumberFormatException ignore) {
            }
        }
        mostSimilarData.setText(simstr);
        // This resets the color to red on every bind, replacing the dark color applyTextColors
        // gave this label.
        mostSimilarData.setTextColor(
                ThemeManager.getColor(getContext(), R.color.hx_hangqing_red_E93030));
    }

    public final void layoutKlinePages() {
        // Splits pageWidth by the ratio of selected days to all days. With pageWidth 900,
        // selectCount 20 and nextCount 10, the upper chart is 900*20/30 = 600 px, and the lower
        // gap view also starts at 600 px. The guard skips resizing when any value is non-positive,
        // which also avoids dividing by zero.
        if (pageWidth > 0 && selectCount > 0 && nextCount > 0) {
            ViewGroup.LayoutParams params = upKlinePage.getLayoutParams();
            params.width = pageWidth * selectCount / (selectCount + nextCount);
            upKlinePage.setLayoutParams(params);
            RelativeLayout.LayoutParams gapParams = (RelativeLayout.LayoutParams) downGapView.getLayoutParams();
            gapParams.leftMargin = pageWidth * selectCount / (selectCount + nextCount);
            downGapView.setLayoutParams(gapParams);
        }
    }

    public final void adjustTimeScaleWidth() {
        // This method has no guard like layoutKlinePages, so selectCount + nextCount must be
        // non-zero whenever setDatas reaches it.
        upBottomTimeScale.setDatePadding(0, 0);
        downBottomTimeScale.setDatePadding(0, 0);
        Paint mTimeValueTextPaint = new Paint();
        mTimeValueTextPaint.setTextSize(
                getResources().getDimensionPixelOffset(R.dimen.hxui_dp_9)
        );
        float t1 = mTimeValueTextPaint.measureText(SAMPLE_DATE);
        // Each axis is the upper chart's width plus half a date label, so the last date can be
        // centered on the chart edge. With a 600 px chart and a 50 px label, it is 625 px. Integer
        // division happens before the float addition.
        float bottomWidth =
                pageWidth * selectCount / (selectCount + nextCount) + t1 / 2.0f;
        ViewGroup.LayoutParams params = upBottomTimeScale.getLayoutParams();
        params.width = (int) bottomWidth;
        upBottomTimeScale.setLayoutParams(params);
        params = downBottomTimeScale.getLayoutParams();
        params.width = (int) bottomWidth;
        downBottomTimeScale.setLayoutParams(params);
    }

    public final void updateUpKline() {
        // The count is set even without a stock model, but stock info is attached only when one
        // exists.
        upKlineUnit.setCount(selectCount);
        if (stockModel != null) {
            EQBasicStockInfo stock = new EQBasicStockInfo(stockModel.stockName,
                    stockModel.stockCode, stockModel.marketId);
            upKlinePage.setStockInfo(stock);
        }
    }

    public final void updateDownKline() {
        if (stockModel != null) {
            FollowDataParse.SimilarStock similarStock = stockModel.mostSimilar;
            if (similarStock != null) {
                EQBasicStockInfo stock = new EQBasicStockInfo(similarStock.stockName,
                        similarStock.stockCode, similarStock.marketId);
                // The lower chart is asked for selectCount + nextCount points ending at the
                // prediction end time. Without a most similar stock, the lower unit keeps its
                // earlier settings.
                downKlineUnit.setCount(selectCount + nextCount);
                downKlineUnit.setEndTime(similarStock.preditctionEndTime);
                downKlinePage.setStockInfo(stock);
            }
        }
    }

    /**
     * When a request exceeds 20 seconds, this only hides the upper bar; the chart page is left as
     * it is.
     */
    public Runnable upTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            upLoadingBar.setVisibility(View.GONE);
        }
    };

    /**
     * Same as the upper timeout, for the lower chart's bar.
     */
    public Runnable downTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            downLoadingBar.setVisibility(View.GONE);
        }
    };
}
