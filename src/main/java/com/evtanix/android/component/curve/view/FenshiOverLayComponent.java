/*
 * Hosts an intraday curve view, a bar of stock switch buttons and a top divider line in one
 * relative layout, and links the bar's selection to the curve's data requests. onFinishInflate
 * looks up the three child views, registers the component as the bar's selection listener and
 * applies theme colors. parseRuntimeParam reads an OverLayDataHolder, gives the curve view the
 * entry at index count and builds the bar's buttons from the holder's arrays. After that, each
 * selection on the bar reaches onStockChange, which asks the curve view to request data for the
 * chosen stock. The controller stored by onPageFinishInflate is handed to the curve view in
 * onForeground, and onRemove tears down the curve view and the bar's listeners.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.evtanix.android.component.IndexBarView;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.plat.android.R;

/**
 * 分时图叠加控件（支持多证券叠加）
 */
public class FenshiOverLayComponent extends RelativeLayout implements Component, IndexBarView.OnIndexStockChange {
    public static final String TAG = "DPFenshiOverLay";
    public static final String PLACEHOLDER_TEXT = "--";
    public static final int OVERLAY_MARGIN = 55;
    public static final int OVERLAY_PADDING = 10;
    public static final int PRICE_TECH_ID = 34315;
    public static final int VOLUME_TECH_ID = 34318;
    public CurveSurfaceView curveView;
    public IndexBarView indexBar;
    public HXUIController uiController;
    public View topLine;
    public String stockCode;

    /**
     * Text and colors for one entry of the index bar. The text getters return the "--" placeholder
     * when a value is null. Colors start at -1 until a setter replaces them.
     */
    public static class IndexBarData {
        public String stockName;
        public String stockPrice;
        public String changePercent;
        public int nameColor = -1;
        public int priceColor = -1;
        public int changeColor = -1;

        @Override
        public String toString() {
            return "IndexBarData [stockName=" + stockName + ", stockPrice="
                    + stockPrice + ", zhangdie_fu=" + changePercent + "]";
        }

        public int getNameColor() {
            return nameColor;
        }

        public void setNameColor(int nameColor) {
            this.nameColor = nameColor;
        }

        public void setStockName(String stockName) {
            this.stockName = stockName;
        }

        public int getPriceColor() {
            return priceColor;
        }

        public void setPriceColor(int priceColor) {
            this.priceColor = priceColor;
        }

        public void setStockPrice(String stockPrice) {
            this.stockPrice = stockPrice;
        }

        public String getStockName() {
            return this.stockName == null ? PLACEHOLDER_TEXT : this.stockName;
        }

        public void setChangeColor(int changeColor) {
            this.changeColor = changeColor;
        }

        public void setChangePercent(String changePercent) {
            this.changePercent = changePercent;
        }

        public String getStockPrice() {
            return stockPrice == null ? PLACEHOLDER_TEXT : stockPrice;
        }

        public String getChangePercent() {
            return changePercent == null ? PLACEHOLDER_TEXT : changePercent;
        }

        public int getChangeColor() {
            return changeColor;
        }
    }

    public FenshiOverLayComponent(Context context) {
        super(context);
    }

    public FenshiOverLayComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FenshiOverLayComponent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * indexBar is assigned only in onFinishInflate, so calling this before inflation throws a
     * NullPointerException.
     */
    public void addOnSelectIndexChange(IndexBarView.OnIndexStockChange l) {
        indexBar.addOnSelectIndexChange(l);
    }

    /**
     * The curve view and this layout get the same overlay background so they read as one surface.
     * The views must already be looked up, which is why onFinishInflate calls this last.
     */
    public void initTheme() {
        topLine.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.curve_grid));
        curveView.setBgColorRes(R.color.fenshi_overlay_bg);
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.fenshi_overlay_bg));
    }

    @Override
    public int OnNotifyProcess(String str) {
        return 0;
    }

    @Override
    public void lock() {

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        topLine = findViewById(R.id.topline);
        curveView = (CurveSurfaceView) findViewById(R.id.indexfenshi);
        indexBar = (IndexBarView) findViewById(R.id.indexbar);
        // Registering this component routes every selection change on the bar to onStockChange
        // below.
        indexBar.addOnSelectIndexChange(this);
        initTheme();
    }

    @Override
    public void onActivity() {

    }

    @Override
    public void onBackground() {

    }

    @Override
    public void onForeground() {
        // Passes whatever controller onPageFinishInflate stored, which is null if that call has
        // not happened yet.
        curveView.onPageFinishInflate(uiController);
        curveView.onForeground();
    }

    @Override
    public void onPageFinishInflate(HXUIController controller) {
        this.uiController = controller;
    }

    @Override
    public void onRemove() {
        curveView.onRemove();
        // Drops every selection listener, including this component, so the bar no longer triggers
        // requests after removal.
        indexBar.clearSelectIndexChange();

    }

    @Override
    public void onStockChange(EQBasicStockInfo stockInfo) {
        // Skips null input and a code equal to the "--" placeholder, so an empty slot on the bar
        // never sends a request.
        if (stockInfo != null && !"--".equals(stockInfo.mStockCode)) {
            curveView.request(stockInfo);
        }
    }

    @Override
    public void unlock() {

    }

    @Override
    public void parseRuntimeParam(EQParam eQParam) {
        if (eQParam == null || !(eQParam.getValue() instanceof OverLayDataHolder)) {
            return;
        }
        OverLayDataHolder dataHolder = (OverLayDataHolder) eQParam.getValue();
        // count indexes names directly, so names must hold more than count entries or this throws.
        // For example, count 2 needs at least three names.
        stockCode = dataHolder.names[dataHolder.count];
        String color = null;
        // Colors are optional: a null array, or one too short for count (for example one color
        // with count 2), leaves the color null.
        if (dataHolder.colors != null && dataHolder.colors.length > dataHolder.count) {
            color = dataHolder.colors[dataHolder.count];
        }
        curveView.setStockInfo(new EQBasicStockInfo(null, stockCode, color));
        curveView.setOverLayDataHolder(dataHolder);
        // The bar receives the full arrays plus count, so it can build every button and mark the
        // entry at count.
        indexBar.initSwitchButtons(dataHolder.names, dataHolder.values, dataHolder.colors, dataHolder.count);
    }

    public void setDataAndUpdateUI(IndexBarData data) {
        indexBar.setDataAndUpdateUI(data);
    }
}
