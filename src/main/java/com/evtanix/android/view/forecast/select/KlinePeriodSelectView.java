/*
 * A panel for picking how many recent bars to use, 30 to 120 in steps of PREIOD, over a K-line
 * chart, which then opens a result screen with that count. One bar click updates the label, the
 * page's shade and the count that is sent, so all three stay equal. While data loads, a loading
 * bar shows with a timeout, and this view acts as the page's data receiver. On data, it stops the
 * page request, hides the loading bar and either enables the result button or, when outside K-line
 * mode there are too few bars, reloads with a wider window and shows a toast. Finally it limits
 * which bar options stay clickable to the number of full periods available.
 */
package com.evtanix.android.view.forecast.select;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evtanix.android.component.curve.data.CurveDataBase;
import com.evtanix.android.component.curve.data.CurveDataBean;
import com.evtanix.android.component.curve.view.DynamicKlineWidthUtil;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.view.forecast.ForecastUtil;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.component.ui.resources.hqres.CompatibleRoundedColorDrawable;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

/**
 * <p>
 * Desc: 周期设置view
 * </p>
 */

public class KlinePeriodSelectView extends LinearLayout implements
        Component,
        ForecastKlineUnit.ForecastSelectDataReceive {

    /**
     * Option i stands for (i + 1) * PREIOD bars, the same mapping the click handlers use.
     */
    public static final String[] SELECT_COUNT_NAME = {"30日", "60日", "90日", "120日"};
    public static final int STYLE_NONE = 0;
    public static final int STYLE_SINGLE = 1;
    public static final int STYLE_DOUBLE = 2;
    /**
     * Milliseconds after which the loading bar is hidden even if no data has arrived.
     */
    public final static int REQUEST_TIMEOUT = 20000;
    public final static int PREIOD = 30;

    public ForecastKlinePage klinePage;
    public ForecastKlineUnit klineUnit;
    public ProgressBar loadingBar;
    public TextView periodText;
    public RoundCornerNavigationBar periodBar;
    public TextView resultView;
    public ImageView closeView;
    public EQBasicStockInfo stockInfo;
    public PopupWindow popupWindow;
    /**
     * Starts at PREIOD to match the first bar option until a click changes it.
     */
    public int selectCount = PREIOD;
    /**
     * Set through setKline; when true, onDataReceive skips the short-data fallback.
     */
    public boolean isKline;

    public KlinePeriodSelectView(Context context) {
        super(context);
    }

    public KlinePeriodSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KlinePeriodSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        klinePage = (ForecastKlinePage) findViewById(R.id.select_kline_page);
        // Registering here makes onDataReceive run on each load; onForeground registers again
        // because the short-data path clears it.
        klinePage.setKlineUnitDataReceive(this);
        klineUnit = (ForecastKlineUnit) klinePage.getKlineUnit();
        periodText = (TextView) findViewById(R.id.select_period_tv);
        periodBar = (RoundCornerNavigationBar) findViewById(R.id.select_period_bar);
        periodBar.setOnBarItemClisk(new RoundCornerNavigationBar.OnBarItemClick() {
            @Override
            public void onBarItemClick(View view, int preIndex, int clickIndex) {
                // A single click keeps the local count, the label text and the page's shade in
                // step.
                selectCount = (clickIndex + 1) * PREIOD;
                periodText.setText(String.format(KlinePeriodSelectView.this.getResources().getString(R.string.prediction_select_count_title), selectCount));
                klinePage.onBarItemClick(view, preIndex, clickIndex);
            }
        });
        setupPeriodBar();
        resultView = (TextView) findViewById(R.id.select_result);
        resultView.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.forecast_result_btn));
        resultView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // stockInfo must have been set through setStockInfo before this click, because its
                // market is read here; the popup is dismissed first.
                EQAction selectAction = EQGotoUnknownFrameAction.createForMarket(2744, stockInfo.mMarket);
                EQParam param = new EQGotoParam(1, stockInfo);
                param.putExtraKeyValue("select_count", selectCount);
                selectAction.setParam(param);
                HqCoreUtils.executeAction(selectAction);
            }
        });
        resultView.setTextColor(getResources().getColor(R.color.prediction_bar_unclick));
        // Stays disabled until onDataReceive finds enough bars, or until the view runs in K-line
        // mode.
        resultView.setClickable(false);

        closeView = (ImageView) findViewById(R.id.select_close);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        loadingBar = (ProgressBar) findViewById(R.id.request_loading);

    }

    /**
     * Styles the inflated bar with a rounded red border and the builder's colours, sizes and four
     * option labels.
     */
    private void setupPeriodBar() {
        CompatibleRoundedColorDrawable drawable = new CompatibleRoundedColorDrawable.Builder().create(0,
                2, getResources().getColor(R.color.hx_hangqing_red_E93030),
                1);
        periodBar.setBackground(drawable);
        new RoundCornerNavigationBar.Builder()
                .textArea(getResources().getDimensionPixelOffset(R.dimen.hxui_dp_60), getResources().getDimensionPixelOffset(R.dimen.hxui_dp_29))
                .colors(R.color.hx_hangqing_red_E93030,
                        R.color.prediction_bar_bgnormal,
                        R.color.prediction_bar_textcolor,
                        R.color.prediction_bar_textcolor,
                        R.color.hx_hangqing_red_E93030,
                        R.color.prediction_bar_bgnormal)
                .corner(2)
                .contentStrings(SELECT_COUNT_NAME)
                .strokeWidth(0).textSize(getResources().getDimensionPixelSize(R.dimen.hxui_dp_12))
                .unClick(0)
                .idTextUnClick(R.color.prediction_bar_unclick)
                .apply(periodBar);
    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    @Override
    public void onActivity() {

    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {

    }

    @Override
    public void onForeground() {
        // hideLoadingTask is scheduled so the loading bar cannot stay up forever without data;
        // onDataReceive and onBackground cancel it.
        loadingBar.setVisibility(View.VISIBLE);
        GlobalHandler.postDelayed(hideLoadingTask, REQUEST_TIMEOUT);
        // Restores what the short-data path in onDataReceive changed: keepCount, the receiver and
        // the shade.
        klineUnit.setKeepCount(true);
        klinePage.setKlineUnitDataReceive(this);
        klinePage.setGraphDrawShade(true);
        klinePage.onForeground();
    }

    @Override
    public void onBackground() {
        // The pending timeout is cancelled before the page is removed, and the shared width state
        // in DynamicKlineWidthUtil is reset.
        GlobalHandler.removeCallbacks(hideLoadingTask);
        loadingBar.setVisibility(View.GONE);
        klinePage.onBackground();
        klinePage.onRemove();
        DynamicKlineWidthUtil.reset();
    }

    @Override
    public void onRemove() {
        klinePage.onRemove();

    }

    @Override
    public void parseRuntimeParam(EQParam eqParam) {

    }

    public Runnable hideLoadingTask = new Runnable() {
        @Override
        public void run() {
            loadingBar.setVisibility(View.GONE);
        }
    };

    @Override
    public int OnNotifyProcess(String hxIdOrUrl) {
        return 0;
    }

    @Override
    public void onDataReceive(CurveDataBean dataBean) {

        // Stops the page's request as soon as any callback arrives, including one with null data.
        klinePage.removeMainRequest();
        GlobalHandler.removeCallbacks(hideLoadingTask);
        loadingBar.setVisibility(View.GONE);
        if (dataBean != null) {
            CurveDataBase curveDataBase = dataBean.getCurveObj();
            if (curveDataBase != null) {
                int count = curveDataBase.getDataCount();
                // Example: 20 bars outside K-line mode. The unit count becomes 60 with keepCount
                // false, and the receiver is dropped so the reload below does not call back here.
                // The shade turns off because 20 < 30, a toast is shown, and the result button
                // stays disabled.
                if (!isKline&&count < PREIOD) {
                    klineUnit.setCount(PREIOD * 2);
                    klineUnit.setKeepCount(false);
                    klinePage.setKlineUnitDataReceive(null);
                    klinePage.setGraphDrawShade(count >= PREIOD);
                    klineUnit.onDataReceived(dataBean);
                    ForecastUtil.showStringToast(getContext(), R.string.prediction_select_count_notenough);
                } else {
                    resultView.setTextColor(getResources().getColor(R.color.hx_hangqing_white));
                    resultView.setClickable(true);
                }
                // Passes the number of full periods: 95 bars gives 3, and 20 bars gives 0.
                periodBar.resetUnClickStatus(count / PREIOD);
            }
        }
    }

    public void setStockInfo(EQBasicStockInfo stockInfo) {
        this.stockInfo = stockInfo;
        // Dereferences klinePage, so it may only be called after onFinishInflate has run.
        klinePage.setStockInfo(stockInfo);
    }


    public EQBasicStockInfo getStockInfo() {
        return stockInfo;
    }


    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void setPopupWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public void setKline(boolean kline) {
        isKline = kline;
    }
}
