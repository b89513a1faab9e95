/*
 * Builds a quote panel that holds an order-book view and a trade-detail list and shows only one of
 * them at a time, switching on each click of the panel itself. After inflation it looks up its
 * child views, registers with the quote auth service for user and sid changes, and applies theme
 * colors; detaching removes that registration. A tab switch runs through selectTab, which shows
 * the chosen indicator, then showPage, which restyles both headers, drops both views' pending
 * requests, hides both pages and lets only the chosen page request data. User changes repost
 * initViews, and attaching consumes a one-shot runtime flag that forces the wudang tab.
 */
package com.evtanix.android.component.hangqing.qiquan;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.component.StockCJMX;
import com.evtanix.android.component.StockWDMM;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.hqauth.HangQingAuthService;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.hangqing.data.HQRuntimeData;
import com.evtanix.lib.utils.SizeUtils;
import com.evtanix.middleware.environment.UserChangeListener;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

/**
 * Option quote panel that switches between the five-level order book (wudang)
 * and the trade detail list (mingxi) on each click.
 */
public class QiQuanBasePageButton extends RelativeLayout implements View.OnClickListener, AdapterView.OnItemClickListener, UserChangeListener {

    /**
     * Tab indices start at 1 so that onClick's check against TAB_MINGXI_INDEX cycles 1 to 2 and
     * back to 1.
     */
    public static final int TAB_WUDANG_INDEX = 1;
    public static final int TAB_MINGXI_INDEX = 2;
    public static final int STATE_RESET = -1;
    /**
     * Tag values that updateTabStyle writes onto mingxiHead: CHECK when the mingxi tab is current,
     * UNCHECK when the wudang tab is.
     */
    public static final String UNCHECK = "uncheck";
    public static final String CHECK = "check";
    public View frameLayout = null;
    public View leftBorder = null;
    public View bottomBorder = null;
    public View rightBorder = null;
    // header text of the wudang tab, resized in landscape
    public TextView wudangHead = null;
    // header text of the mingxi tab, resized in landscape
    public TextView mingxiHead = null;
    public StockWDMM wdmmView = null;
    public StockCJMX cjmxView = null;
    public LinearLayout cjmxContainer = null;
    public View buttonBarContainer = null;
    public View buttonBar = null;
    public View indicatorMx = null; //indicator of the mingxi tab
    public View indicatorWd = null; //indicator of the wudang tab
    public View topBorder = null;
    public View spareView = null;

    /**
     * Starts on the wudang tab; updateTabStyle and showPage leave the headers and pages untouched
     * for any value other than 1 or 2.
     */
    public int currentTab = TAB_WUDANG_INDEX;
    /**
     * Posted rather than called directly, so the re-lookup of child views runs from the view's
     * message queue on the UI thread, whatever thread delivers the user or sid callback.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            initViews();
        }
    };

    public QiQuanBasePageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run after inflation, since every lookup needs the children to exist, and setBgStyle
     * reads fields assigned here. Registering this view as its own click listener is what routes
     * taps on the panel to onClick.
     */
    private void initViews() {
        setOnClickListener(this);
        frameLayout = findViewById(R.id.frame_layout);
        leftBorder = findViewById(R.id.left_border);
        bottomBorder = findViewById(R.id.bottom_border);
        rightBorder = findViewById(R.id.right_border);
        // In landscape the bottom divider is hidden but still takes its space, so the panel height
        // does not change.
        if (!HqCoreUtils.isPortraitMode()) {
            bottomBorder.setVisibility(View.INVISIBLE);
        }
        indicatorWd = findViewById(R.id.indicator_wd);
        indicatorMx = findViewById(R.id.indicator_mx);
        topBorder = findViewById(R.id.top_border);
        wdmmView = (StockWDMM) findViewById(R.id.five_buy_sale_new);
        cjmxContainer = (LinearLayout) findViewById(R.id.cjmx_container);
        cjmxView = (StockCJMX) findViewById(R.id.cjmx_component);
        cjmxView.setOnItemClickListener(this);

        buttonBarContainer = findViewById(R.id.button_bar_container);
        buttonBar = findViewById(R.id.button_bar);
        wudangHead = (TextView) findViewById(R.id.head_wudang);
        mingxiHead = (TextView) findViewById(R.id.head_mingxi);
        // Landscape only: both headers get the landscape height and text size, passed as pixels so
        // setTextSize does not scale the value again.
        if (!HqCoreUtils.isPortraitMode()) {
            int wdmxHeadHeight = getResources().getDimensionPixelOffset(R.dimen.land_wdmx_head_height);
            SizeUtils.setViewSize(wudangHead, wdmxHeadHeight, 1);
            SizeUtils.setViewSize(mingxiHead, wdmxHeadHeight, 1);
            int textsize = getResources().getDimensionPixelOffset(R.dimen.land_stock_wd_mx_tj_textsize);
            wudangHead.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
            mingxiHead.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Undoes the registration made in onFinishInflate, so the service stops calling back into
        // a detached view.
        HangQingAuthService hangQingAuthService = HQRuntime.INSTANCE.getHQService(HangQingAuthService.class);
        hangQingAuthService.removeUserChangeListener(this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Registers once per inflation; initViews must come before setBgStyle because setBgStyle
        // dereferences the borders and headers initViews finds.
        HangQingAuthService hangQingAuthService = HQRuntime.INSTANCE.getHQService(HangQingAuthService.class);
        hangQingAuthService.addUserChangeListener(this);
        initViews();
        setBgStyle();
    }


    @Override
    public String getUserLicense() {
        return "QiQuanBasePageButton";
    }

    @Override
    public boolean isMultiable() {
        return false;
    }


    /**
     * Called when the user name changes; re-initialises the views.
     *
     * @param oldName
     * @param newName
     */
    @Override
    public void onNameChanged(String oldName, String newName) {
        // Only the view lookup and landscape sizing are redone; currentTab and the header styling
        // stay as they were.
        post(refreshRunnable);
    }

    /**
     * Called when the sid changes; re-initialises the views.
     *
     * @param oldSid
     * @param sid
     */
    @Override
    public void onSidChanged(String oldSid, String sid) {
        post(refreshRunnable);
    }

    /**
     * The white background is applied only in portrait. The top border is always hidden, the side
     * and bottom borders take the divider color, and the header styling is reapplied for
     * currentTab.
     */
    public void setBgStyle() {
        if (HqCoreUtils.isPortraitMode()) {
            setBackgroundColor(ThemeManager.getColor(getContext(), R.color.white_FFFFFF_CURVE_BG));
        }
        topBorder.setVisibility(View.INVISIBLE);
        int dividecolor = ThemeManager.getColor(getContext(), R.color.gray_EEEEEE_CURVE_DIVIDE);
        leftBorder.setBackgroundColor(dividecolor);
        bottomBorder.setBackgroundColor(dividecolor);
        rightBorder.setBackgroundColor(dividecolor);
        updateTabStyle();
    }

    /**
     * Reapplies this panel's colors, then forwards the theme to each child quote view that was
     * found.
     */
    public void setTheme() {
        setBgStyle();
        if (wdmmView != null) {
            wdmmView.setTheme();
        }
        if (cjmxView != null) {
            cjmxView.setTheme();
        }
    }


    /**
     * Makes the order book visible and resets its header text without changing currentTab, so the
     * trade list container keeps whatever visibility it had.
     */
    public void checkPermissionAndSetStyle() {
        wdmmView.setVisibility(View.VISIBLE);
        wudangHead.setText("五档");
        setBgStyle();
    }

    /**
     * Swaps the selected and unselected look between the two headers: the current one gets the
     * checked text color, the themed drawable and bold, the other the unchecked color, the plain
     * background color and normal weight.
     */
    private void updateTabStyle() {
        if (currentTab == TAB_WUDANG_INDEX) {
            wudangHead.setTextColor(ThemeManager.getColor(getContext(), R.color.cjmx_text_color));
            mingxiHead.setTextColor(ThemeManager.getColor(getContext(), R.color.cjmx_text_color_uncheck));
            wudangHead.setBackgroundResource(
                    ThemeManager.getDrawableRes(getContext(), R.drawable.quote_wudang_bg));
            mingxiHead.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.white_FFFFFF_CURVE_BG));
            wudangHead.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mingxiHead.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mingxiHead.setTag(UNCHECK);
        } else if (currentTab == TAB_MINGXI_INDEX) {
            wudangHead.setTextColor(ThemeManager.getColor(getContext(), R.color.cjmx_text_color_uncheck));
            mingxiHead.setTextColor(ThemeManager.getColor(getContext(), R.color.cjmx_text_color));
            wudangHead.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.white_FFFFFF_CURVE_BG));
            mingxiHead.setBackgroundResource(
                    ThemeManager.getDrawableRes(getContext(), R.drawable.quote_wudang_bg));
            wudangHead.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mingxiHead.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mingxiHead.setTag(CHECK);
        }
    }

    /**
     * Tapping any row of the trade list switches back to the wudang tab, whichever row was hit.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        currentTab = TAB_WUDANG_INDEX;
        selectTab(currentTab);
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the panel itself switch tabs. Trace: currentTab 1 is below 2, so nextTab
        // becomes 2; currentTab 2 is not below 2, so nextTab stays 1.
        if (v == this) {
            // advance to the next tab, wrapping back to the first one
            int nextTab = TAB_WUDANG_INDEX;
            if (currentTab < TAB_MINGXI_INDEX) {
                nextTab = currentTab + 1;
            }
            currentTab = nextTab;
            selectTab(currentTab);
        }
    }

    /**
     * Maps a tab index to its indicator view; any index other than 1 or 2 gives null.
     */
    public final View getIndicatorView(int tabIndex) {
        View selectedView = null;
        switch (tabIndex) {
            case TAB_WUDANG_INDEX:
                selectedView = indicatorWd;
                break;
            case TAB_MINGXI_INDEX:
                selectedView = indicatorMx;
                break;
            default:
                break;
        }
        return selectedView;

    }

    /**
     * Shows the indicator of currentTab and hides the other; returns without any change when
     * currentTab maps to no indicator.
     */
    public final void updateIndicatorVisibility() {

        View selectedIndicatorView = getIndicatorView(currentTab);
        if (selectedIndicatorView == null) {
            return;
        }
        if (selectedIndicatorView == indicatorMx) {
            indicatorMx.setVisibility(View.VISIBLE);
        } else {
            indicatorMx.setVisibility(View.INVISIBLE);
        }
        if (selectedIndicatorView == indicatorWd) {
            indicatorWd.setVisibility(View.VISIBLE);
        } else {
            indicatorWd.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * The parameter shadows the field of the same name; selectTab passes the field's current
     * value.
     */
    private void showPage(int currentTab) {

        updateTabStyle();
        // Requests of both views are removed before both are hidden, so the page being left stops
        // requesting and only the chosen page starts a new request below.
        removeRequests();
        setViewVisible(View.GONE);
        // only the shown page requests its data
        switch (currentTab) {
            case TAB_WUDANG_INDEX:
                wudangHead.setText("五档");
                wdmmView.setVisibility(View.VISIBLE);
                wdmmView.requestOnClickToVisible();
                break;
            case TAB_MINGXI_INDEX:
                cjmxContainer.setVisibility(View.VISIBLE);
                cjmxView.requestOnClickToVisible();
                break;
            default:
                break;
        }
    }

    private void setViewVisible(int viewState) {
        wdmmView.setVisibility(viewState);
        cjmxContainer.setVisibility(viewState);
    }

    public final void hideIndicators() {
        indicatorMx.setVisibility(View.INVISIBLE);
        indicatorWd.setVisibility(View.INVISIBLE);
    }

    private void selectTab(int currentTab) {
        hideIndicators();
        // All indicators are hidden first, so only the chosen one ends up visible, painted with
        // the red theme color.
        getIndicatorView(currentTab).setVisibility(View.VISIBLE);
        getIndicatorView(currentTab).setBackgroundColor(
                ThemeManager.getColor(getContext(), R.color.wd_red));
        showPage(currentTab);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // a pending request to open the wudang tab is consumed and reset
        if (HQRuntimeData.getInstance().getToggleControlType() == 1) {
            HQRuntimeData.getInstance().setToggleControlType(-1);
            currentTab = TAB_WUDANG_INDEX;
            selectTab(currentTab);
        }
        // Colors are reapplied on every attach, whether or not a tab switch happened.
        setBgStyle();


    }

    /**
     * Clears the outstanding request of both child views, whichever page is shown.
     */
    private void removeRequests() {
        wdmmView.removeRequestStruct();
        cjmxView.removeRequestStruct();
    }

    /**
     * A panel built this way keeps all view fields null until initViews runs from onFinishInflate
     * or a posted refresh.
     */
    public QiQuanBasePageButton(Context context) {
        super(context);
    }

}
