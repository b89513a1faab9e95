/*
 * A RelativeLayout that shows its yidang button only for stocks whose market
 * StockMarketUtils.isHgtMarket accepts. After inflation it looks up the button and the fenshi view
 * and appends a StockInfoView, a Component whose only active callback, parseRuntimeParam, stores
 * the stock in the outer stockInfo field and reruns updateYidangVisibility.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.evtanix.android.ui.Component;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.plat.android.R;

public class PriceGZRight extends RelativeLayout {

    public View fenshiView;
    public View yidangButton;

    /**
     * Shared by the inner view and the outer layout; it stays null until a runtime parameter
     * carries an EQBasicStockInfo.
     */
    public EQBasicStockInfo stockInfo;

    public PriceGZRight(Context context) {
        super(context);
    }

    public PriceGZRight(Context p_Context, AttributeSet attrs) {
        super(p_Context, attrs);
    }

    public PriceGZRight(Context p_Context, AttributeSet attrs, int defStyle) {
        super(p_Context, attrs, defStyle);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        yidangButton = findViewById(R.id.page_gg_price_button_yidang);
        // Both lookups need the inflated children, so they run after super.onFinishInflate;
        // fenshiView is null if the layout lacks it, which setViewVisibility tolerates.
        fenshiView = findViewById(R.id.fenshi);
        // The appended view is the Component through which the stock parameter reaches this
        // layout.
        addView(new StockInfoView(getContext()));
    }

    public class StockInfoView extends View implements Component {

        public StockInfoView(Context context) {
            super(context);
        }

        public StockInfoView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void onPageFinishInflate(HXUIController subModel) {
        }

        @Override
        public void onForeground() {
        }

        @Override
        public void parseRuntimeParam(EQParam param) {
            // A null param or one holding another type keeps the previous stock, and the
            // visibility is still recomputed.
            if (param != null) {
                Object object = param.getValue();
                if (object instanceof EQBasicStockInfo) {
                    stockInfo = (EQBasicStockInfo) object;
                }
            }
            PriceGZRight.this.updateYidangVisibility();
        }

        @Override
        public void onBackground() {
        }

        @Override
        public void onRemove() {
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
        public int OnNotifyProcess(String messageUrl) {
            return 0;
        }

    }

    /**
     * 
     * 方法描述：更新异动可见性
     * 
     */
    public final void updateYidangVisibility() {
        // Shown only when a stock is set, its market id is valid and StockMarketUtils.isHgtMarket accepts
        // the market. Only the hiding branch also forces the fenshi view and the parent visible.
        // yidangButton must have been found at inflation.
        if (stockInfo != null && stockInfo.isMarketIdValiable()
                && StockMarketUtils.isHgtMarket(stockInfo.mMarket)) {
            yidangButton.setVisibility(View.VISIBLE);
        }
        else {
            yidangButton.setVisibility(View.GONE);
            setViewVisibility(View.VISIBLE);
        }
    }

    /**
     * 
     * 方法描述：设置显示，
     * 
     * @param visibility
     */
    private void setViewVisibility(int visibility) {
        if (fenshiView != null) {
            fenshiView.setVisibility(visibility);
        }
        // The enclosing container is shown together with the fenshi view; this class only ever
        // calls this with VISIBLE.
        View parent = (View) getParent();
        if (parent != null) {
            parent.setVisibility(visibility);
        }
    }
}
