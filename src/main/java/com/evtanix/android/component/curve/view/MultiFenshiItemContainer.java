/*
 * A list row that pairs a MultiFenshiItem chart with stock name, code, profit-or-loss and
 * current-amount text views. rendering clears old values, stores the new stock info and registers
 * the row once as the chart's data receiver. Chart data then arrives through receiveData and is
 * matched against the row's stock code and market. The latest values of two curve ids are then
 * shown by updateProfitLoss. dataAttached records whether the receiver was registered, and
 * containerRecoveried records whether the row was cleared since the last onShow.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.component.curve.data.CurveDataBean;
import com.evtanix.android.component.curve.data.CurveObj;
import com.evtanix.android.component.curve.middleware.CurveDataHelper;
import com.evtanix.android.component.stockgroup.HXStorageService;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.utils.LegacyUtils;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

public class MultiFenshiItemContainer extends RelativeLayout implements DataReceiveInterface {

    /**
     * Curve ids looked up in each incoming item map: the present value feeds the amount text and
     * the profit/loss value feeds the percentage text.
     */
    public static final int PRESENT_CURVE_ID = 37065;
    public static final int PROFIT_LOSS_CURVE_ID = 37070;
    /**
     * Placeholder for no valid profit/loss; updateProfitLoss checks for it to switch both texts to
     * grey.
     */
    public static final String EMPTY_VALUE_TEXT = "--";
    public MultiFenshiItem fenshiItem;
    public TextView profitOrLossView;
    public TextView currAmountView;
    public TextView stockNameView;
    public TextView stockCodeView;
    public View lineView;
    public EQBasicStockInfo stockInfo;
    /**
     * 是否已注册数据接收
     */
    public boolean dataAttached = false;
    /**
     * 容器是否已复原
     */
    public boolean containerRecoveried = false;

    public MultiFenshiItemContainer(Context context) {
        super(context);
    }

    public MultiFenshiItemContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiFenshiItemContainer(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置文字大小，单屏和多屏不一样
     */
    public void setDisplayMode(boolean singleScreen) {
        if (profitOrLossView != null && currAmountView != null) {
            float textSize = getContext().getResources().getDimension(R.dimen.hxui_dp_16);
            if (!singleScreen) {
                textSize = getContext().getResources().getDimension(R.dimen.hxui_dp_13);
            }
            profitOrLossView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            currAmountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            stockNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        fenshiItem = (MultiFenshiItem) findViewById(R.id.fenshi);
        stockNameView = (TextView) findViewById(R.id.stock_name);
        stockCodeView = (TextView) findViewById(R.id.stock_code);
        profitOrLossView = (TextView) findViewById(R.id.profit_or_loss);
        currAmountView = (TextView) findViewById(R.id.curr_amount);
        lineView = findViewById(R.id.line);
        int itemHeight = getItemHeight();
        setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
        applyTextColors();
    }

    /**
     * 每项的高度，除去页面标题栏和各个tab的高度后均分
     */
    private int getItemHeight() {
        int screenHeight = ScreenUtils.getScreenHeight();
        if (HqCoreUtils.getCurrentPageId() == 2238) {
            return screenHeight / 2;
        }
        int pageTitleHeight =
                HqCoreUtils.getTitleBar() != null ? HqCoreUtils.getTitleBar().getView()
                        .getMeasuredHeight() : getResources().getDimensionPixelSize(
                        R.dimen.titlebar_height);
        int tabbarHeight =
                getContext().getResources().getDimensionPixelSize(R.dimen.fenshi_tabbar_height);
        int tabHeight = (int) getResources().getDimension(R.dimen.selfstock_tab_height);
        int height = (screenHeight - pageTitleHeight - tabbarHeight - tabHeight) / 2;

        return height;
    }

    private void applyTextColors() {
        stockNameView.setTextColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_new_black));
        stockCodeView.setTextColor(ThemeManager.getColor(getContext(), R.color.new_firstpage_node_light_gray_color));
    }

    /**
     * 将容器和所有item复原
     */
    public void rendering(EQBasicStockInfo info) {
        this.recoverCurves();
        this.setStockInfo(info);
        if (!this.dataAttached) {
            this.attachDataReceiver();
        }
    }

    /**
     * 设置股票信息，如果股票信息为空，则什么都不做
     */
    public void setStockInfo(EQBasicStockInfo newInfo) {
        this.stockInfo = newInfo;
        if (stockInfo == null) {
            return;
        }
        fenshiItem.setStockInfo(stockInfo);
        stockCodeView.setText(stockInfo.mStockCode);
        if (TextUtils.isEmpty(stockInfo.mStockName) && stockInfo.isMarketIdValiable()) {
            stockInfo.mStockName = HXStorageService.getStockName(
                    stockInfo.mStockCode,
                    stockInfo.mMarket);
        }
        stockNameView.setText(stockInfo.mStockName == null ? "" : stockInfo.mStockName);
    }

    public EQBasicStockInfo getStockInfo() {
        return stockInfo;
    }

    /**
     * 注册数据接收并进入前台
     */
    public final void attachDataReceiver() {
        this.fenshiItem.registerDataDataReceive(this);
        this.fenshiItem.onForeground();
        this.dataAttached = true;
    }

    /**
     * 移除数据接收
     */
    public void onBackground() {
        this.fenshiItem.removeDataDataReceive();
    }

    /**
     * 移除数据接收并清空文本
     */
    public void onRemove() {
        this.fenshiItem.removeDataDataReceive();
        this.fenshiItem.onRemove();
        this.clearValueTexts();
    }

    /**
     * Asks the chart to request its unit and marks the row as no longer cleared.
     */
    public void onShow() {
        this.fenshiItem.requestUnit();
        containerRecoveried = false;
    }

    /**
     * 将整个容器复原
     */
    public final void recoverCurves() {
        this.clearValueTexts();
        this.fenshiItem.recoveryCurveUnits();
        containerRecoveried = true;
    }

    public final void clearValueTexts() {
        profitOrLossView.setText(null);
        currAmountView.setText(null);
    }

    @Override
    public void receiveData(Object data) {
        if (data instanceof CurveDataBean) {
            CurveDataBean curveData = (CurveDataBean) data;
            if (curveData.getCurveObj() != null
                    && curveData.getCurveObj().getItemMap() != null) {
                String curveCode = curveData.getCurveObj().getStockCode();
                String curveMarket = curveData.getCurveObj().getMarket();
                curveCode = curveCode != null ? curveCode.trim() : "";
                curveMarket = curveMarket != null ? curveMarket.trim() : "";
                if (stockInfo != null
                        && TextUtils.equals(curveCode, stockInfo.mStockCode)
                        && TextUtils.equals(curveMarket, stockInfo.mMarket)) {
                    CurveObj.EQCurveItemData profitOrLossData =
                            curveData.getCurveObj().getItemMap()
                                    .getItem(PROFIT_LOSS_CURVE_ID);
                    CurveObj.EQCurveItemData presentData =
                            curveData.getCurveObj().getItemMap()
                                    .getItem(PRESENT_CURVE_ID);

                    if (profitOrLossData == null || presentData == null) {
                        return;
                    }
                    String profitOrLossValue = EMPTY_VALUE_TEXT;
                    double[] fenshiValues = profitOrLossData.getValues();
                    double fenshiProfit = fenshiValues[fenshiValues.length - 1];
                    // An invalid point keeps the placeholder, which updateProfitLoss shows in
                    // grey.
                    if (!CurveGraphLine.isInvalidValue(fenshiProfit)) {
                        profitOrLossValue = ""
                                + LegacyUtils
                                .roundToTwoDecimals(fenshiProfit);
                    }
                    double[] presentValues = presentData.getValues();
                    double presentValue = presentValues[presentValues.length - 1];
                    String curAmount;
                    // The amount is rounded by market rules with no invalid-value check, unlike
                    // the profit value above.
                    curAmount = "" + CurveDataHelper.roundPriceByMarket(presentValue, curveMarket);
                    // 预处理结束，准备文本填充
                    updateProfitLoss(profitOrLossValue, curAmount);
                }
            }
        }
    }

    /**
     * For the placeholder, both texts turn grey and show the values as given. Otherwise the string
     * is parsed, and a parse failure leaves 0. Zero and positive values are coloured red and
     * negatives green. The amount text always takes the same colour as the percentage.
     */
    public final void updateProfitLoss(String profitOrLossValue, String curAmount) {
        if (EMPTY_VALUE_TEXT.equals(profitOrLossValue)) {
            int color = ThemeManager.getColor(getContext(), R.color.hx_hangqing_new_gray);
            profitOrLossView.setTextColor(color);
            currAmountView.setTextColor(color);
            profitOrLossView.setText(profitOrLossValue);
            currAmountView.setText(curAmount);
            return;
        }
        double profitOrLossPercent = 0.00;
        try {
            profitOrLossPercent = Double.parseDouble(profitOrLossValue);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (profitOrLossPercent >= 0.00) {
            int color = ThemeManager.getColor(getContext(), R.color.hx_hangqing_new_red);
            profitOrLossView.setTextColor(color);
            currAmountView.setTextColor(color);
        } else {
            int color = ThemeManager.getColor(getContext(), R.color.hx_hangqing_new_green);
            profitOrLossView.setTextColor(color);
            currAmountView.setTextColor(color);
        }
        // 设置文本
        profitOrLossView.setText(formatPercent(profitOrLossPercent));
        currAmountView.setText(curAmount);
    }

    /**
     * Adds a plus sign only for positive values, then appends a percent sign to String.valueOf:
     * 1.25 gives +1.25%, -0.5 gives -0.5% and 0.0 gives 0.0%.
     */
    public final String formatPercent(double profitOrLossPercent) {
        StringBuffer formatPercentStringBuffer = new StringBuffer();
        if (profitOrLossPercent > 0) {
            formatPercentStringBuffer.append("+");
        }
        formatPercentStringBuffer.append(String.valueOf(profitOrLossPercent)).append("%");
        String formatPercent = formatPercentStringBuffer.toString();
        return formatPercent;
    }

    /**
     * 容器是否已复原
     */
    public boolean isContainerRecoveried() {
        return this.containerRecoveried;
    }
}
