/*
 * Groups three stock subviews, StockYDMM, StockCJMX and StockBSMM, inside four border views and
 * keeps their visibility and theme in step with this container. After inflation, bindViews finds
 * the children and colors the borders. onFinishInflate then adds a zero-sized ThemeRefreshView
 * child, which receives Component lifecycle callbacks and recolors the borders on foreground or on
 * a runtime parameter. setVisibility and setTheme forward to each subview that was found and skip
 * any the layout lacks.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.evtanix.android.ui.Component;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

public class USPriceHGTRight extends RelativeLayout {

    public StockYDMM fiveBuySaleView;
    public StockCJMX cjmxView;
    public StockBSMM buySaleView;
    public View topBorder;
    public View leftBorder;
    public View rightBorder;
    public View bottomBorder;

    public USPriceHGTRight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public USPriceHGTRight(Context context) {
        super(context);
    }

    /**
     * All four border ids must be in the layout, because setBgStyle colors them directly. The
     * three subviews may be absent, in which case their fields stay null.
     */
    public final void bindViews() {
        topBorder = findViewById(R.id.top_border);
        leftBorder = findViewById(R.id.left_border);
        rightBorder = findViewById(R.id.right_border);
        bottomBorder = findViewById(R.id.bottom_border);
        fiveBuySaleView = (StockYDMM) findViewById(R.id.five_buy_sale_new);
        cjmxView = (StockCJMX) findViewById(R.id.cjmx_component);
        buySaleView = (StockBSMM) findViewById(R.id.buy_sale);

        // Hides the bottom border when HqCoreUtils.isPageTypeOne() is true; INVISIBLE keeps its
        // space in the layout.
        if (HqCoreUtils.isPageTypeOne()) {
            bottomBorder.setVisibility(INVISIBLE);
        }

        setBgStyle();
    }

    /**
     * Looks the child up again by id instead of using the field, and copies this view's visibility
     * onto it at attach time.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        View fiveBuy = findViewById(R.id.five_buy_sale_new);
        if (fiveBuy != null) {
            fiveBuy.setVisibility(getVisibility());
        }
    }

    /**
     * bindViews runs before the helper is added. addView(child, 0, 0) gives the helper zero width
     * and height and places it first, behind the other children.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
        // invisible component that receives page lifecycle callbacks to refresh the theme
        this.addView(new ThemeRefreshView(this.getContext()), 0, 0);
    }

    /**
     * All four borders share the hxui_color_divider attribute color, which is read again on each
     * call so it follows theme changes.
     */
    public void setBgStyle() {
        int shareColor = HXUIResHelper.getAttrColor(getContext(), R.attr.hxui_color_divider);
        topBorder.setBackgroundColor(shareColor);
        leftBorder.setBackgroundColor(shareColor);
        rightBorder.setBackgroundColor(shareColor);
        bottomBorder.setBackgroundColor(shareColor);
    }

    /**
     * Recolors the borders, then has each bound subview apply its own theme.
     */
    public void setTheme() {
        setBgStyle();
        if (fiveBuySaleView != null) {
            fiveBuySaleView.setTheme();
        }
        if (cjmxView != null) {
            cjmxView.setTheme();
        }
        if (buySaleView != null) {
            buySaleView.setTheme();
        }
    }

    /**
     * Pushes the same visibility to each subview. Before bindViews runs, the fields are null and
     * only this view changes.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (fiveBuySaleView != null) {
            fiveBuySaleView.setVisibility(visibility);
        }
        if (cjmxView != null) {
            cjmxView.setVisibility(visibility);
        }
        if (buySaleView != null) {
            buySaleView.setVisibility(visibility);
        }
    }

    public static void refreshRight(final USPriceHGTRight right) {
        right.onRefresh();
    }

    public final void onRefresh() {

    }

    /**
     * A non-static inner class, so each instance is tied to the container it recolors through
     * USPriceHGTRight.this.
     */
    public class ThemeRefreshView extends View implements Component {

        public ThemeRefreshView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public ThemeRefreshView(Context context) {
            super(context);
        }

        @Override
        public int OnNotifyProcess(String instanceId) {
            return 0;
        }

        @Override
        public void onPageFinishInflate(HXUIController controller) {

        }

        @Override
        public void lock() {

        }

        @Override
        public void unlock() {

        }

        /**
         * Each return to the foreground runs the container refresh and then recolors the borders.
         */
        @Override
        public void onForeground() {
            USPriceHGTRight.refreshRight(USPriceHGTRight.this);
            setBgStyle();
        }

        @Override
        public void onRemove() {

        }

        @Override
        public void onBackground() {

        }

        @Override
        public void onActivity() {

        }

        /**
         * Any runtime parameter recolors the borders, whatever its content.
         */
        @Override
        public void parseRuntimeParam(EQParam param) {
            setBgStyle();
        }
    }

}
