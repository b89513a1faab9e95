/*
 * A relative layout that switches between two child panels, a StockWDMM and a StockCJMX inside a
 * wrapper layout. A tap on the layout itself moves to the next tab, and an item tap in the
 * StockCJMX returns to TAB_WUDANG. onFinishInflate looks up the children and applies theme colors.
 * Every tab switch restyles the two header labels from currentTab, calls removeRequestStruct on
 * both children, hides all panels and then shows the chosen one and calls its
 * requestOnClickToVisible. While attached it listens for user changes and re-runs the view setup
 * when the session id or name changes, and on attach a one-shot toggle value in HQRuntimeData
 * forces the TAB_WUDANG tab.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.hqauth.HangQingAuthService;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.hangqing.data.HQRuntimeData;
import com.evtanix.lib.utils.SizeUtils;
import com.evtanix.middleware.environment.UserChangeListener;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

public class SHGoldPriceRight extends RelativeLayout implements View.OnClickListener, AdapterView.OnItemClickListener, UserChangeListener, View.OnLongClickListener {
    /**
     * Tab ids; onClick cycles between TAB_WUDANG and TAB_MINGXI, and showTab leaves every panel
     * hidden for any other id.
     */
    public static final int TAB_NONE = -1;
    public static final int TAB_WUDANG = 1;
    public static final int TAB_MINGXI = 2;

    public TextView headWudang;
    public TextView headMingxi;

    public StockWDMM fiveBuySale;
    public StockCJMX cjmxComponent;

    /**
     * Selected tab, read by updateTabStyle; callers must set it before switchTab, because showTab
     * restyles the headers from this field rather than from its argument.
     */
    public int currentTab = TAB_WUDANG;

    public View leftBorder;
    public View bottomBorder;
    public View rightBorder;
    public View divideHead;
    public View frameLayout; //背景色

    public View mingxiLayout; //明细

    public View topBorder;
    public View headContentBorder;

    public SHGoldPriceRight(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }


    public SHGoldPriceRight(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SHGoldPriceRight(Context context) {
        super(context);
    }

    /**
     * Called with the outgoing tab just before currentTab changes; it does nothing here.
     */
    public final void onTabChanged(int tabId) {

    }

    /**
     * Order matters: the headers are styled, both children's requests are removed and all three
     * views are hidden before one is revealed; for TAB_WUDANG the mingxi wrapper stays hidden.
     */
    private void showTab(int tabId) {
        updateTabStyle();
        clearRequests();
        setViewVisible(View.INVISIBLE);
        switch (tabId) {
            case TAB_WUDANG:
                headWudang.setText("五档");
                fiveBuySale.setVisibility(View.VISIBLE);
                fiveBuySale.requestOnClickToVisible();
                break;
            case TAB_MINGXI:
                mingxiLayout.setVisibility(View.VISIBLE);
                cjmxComponent.setVisibility(View.VISIBLE);
                cjmxComponent.requestOnClickToVisible();
                break;
            default:
                break;
        }

    }

    /**
     * The active header gets the quote_wudang_bg drawable and the other header a flat background
     * color; if currentTab is neither tab, neither header is touched.
     */
    private void updateTabStyle() {
        int textSelColor = ThemeManager.getColor(getContext(), R.color.cjmx_text_color_uncheck);
        int textUnSelColor = ThemeManager.getColor(getContext(), R.color.cjmx_text_color);
        if (currentTab == TAB_WUDANG) {
            headWudang.setTextColor(textUnSelColor);
            headMingxi.setTextColor(textSelColor);
            headWudang.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.quote_wudang_bg));
            headMingxi.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.white_FFFFFF_CURVE_BG));
        } else if (currentTab == TAB_MINGXI) {
            headMingxi.setTextColor(textUnSelColor);
            headWudang.setTextColor(textSelColor);
            headMingxi.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.quote_wudang_bg));
            headWudang.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.white_FFFFFF_CURVE_BG));
        }
    }

    /**
     * Applies one visibility to both panels and to the mingxi wrapper.
     */
    private void setViewVisible(int visible) {
        fiveBuySale.setVisibility(visible);
        mingxiLayout.setVisibility(visible);
        cjmxComponent.setVisibility(visible);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // User changes post refreshRunnable, which calls initViews; attachment follows inflation,
        // so those lookups can succeed.
        HQRuntime.INSTANCE.getHQService(HangQingAuthService.class).addUserChangeListener(this);
        // A toggle value equal to TAB_WUDANG is reset to -1 first, so it forces the tab on this
        // attach only and not on later ones.
        if (HQRuntimeData.getInstance().getToggleControlType() == TAB_WUDANG) {
            HQRuntimeData.getInstance().setToggleControlType(-1);
            currentTab = TAB_WUDANG;
            switchTab(TAB_WUDANG);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Unregisters before detaching so that user changes stop posting refreshRunnable to this
        // view once it leaves the window.
        HQRuntime.INSTANCE.getHQService(HangQingAuthService.class).removeUserChangeListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // initViews already ends by calling setBgStyle, so the styling runs twice here.
        initViews();
        setBgStyle();
    }

    /**
     * Looks up every child by id and wires the listeners; refreshRunnable runs it again, which
     * replaces the stored references and reapplies the header text, sizes and colors.
     */
    private void initViews() {
        setOnClickListener(this);
        frameLayout = findViewById(R.id.frame_layout);
        leftBorder = findViewById(R.id.left_border);
        bottomBorder = findViewById(R.id.bottom_border);
        rightBorder = findViewById(R.id.right_border);
        divideHead = findViewById(R.id.divide_head);
        topBorder = findViewById(R.id.top_border);
        headContentBorder = findViewById(R.id.head_content_border);
        fiveBuySale = (StockWDMM) findViewById(R.id.five_buy_sale_new);
        mingxiLayout = findViewById(R.id.mingxilayout);
        setOnLongClickListener(this);
        cjmxComponent = (StockCJMX) findViewById(R.id.cjmx_component);
        cjmxComponent.setOnItemClickListener(this);
        headWudang = (TextView) findViewById(R.id.head_wudang);
        headMingxi = (TextView) findViewById(R.id.head_mingxi);
        headWudang.setText("五档");

        // In the page type one layout the headers take a fixed pixel height and a pixel text size
        // from dimens.
        if (HqCoreUtils.isPageTypeOne()) {
            int height = getResources().getDimensionPixelOffset(R.dimen.land_wdmx_head_height);
            SizeUtils.setViewSize(headWudang, height, 1);
            SizeUtils.setViewSize(headMingxi, height, 1);
            float size = getResources().getDimensionPixelOffset(R.dimen.land_stock_wd_mx_tj_textsize);
            headWudang.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            headMingxi.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
        setBgStyle();
    }

    public void setBgStyle() {
        // Background colors are set only outside page type one; the borders and the header divider
        // always take the divide color, and the top border is always hidden.
        if (!HqCoreUtils.isPageTypeOne()) {
            int bgcolor = ThemeManager.getColor(getContext(), R.color.white_FFFFFF_CURVE_BG);
            frameLayout.setBackgroundColor(bgcolor);
            setBackgroundColor(bgcolor);
        }

        topBorder.setVisibility(View.INVISIBLE);
        int size = ThemeManager.getColor(getContext(), R.color.gray_EEEEEE_CURVE_DIVIDE);
        leftBorder.setBackgroundColor(size);
        bottomBorder.setBackgroundColor(size);
        rightBorder.setBackgroundColor(size);
        divideHead.setBackgroundColor(size);
        headContentBorder.setBackgroundColor(size);
        updateTabStyle();
    }

    private void switchTab(int newTabIndex) {
        showTab(newTabIndex);
    }

    private void clearRequests() {
        fiveBuySale.removeRequestStruct();
        cjmxComponent.removeRequestStruct();
    }

    @Override
    public void onClick(View v) {
        if (v == this) {
            onTabChanged(currentTab);
            // Cycles the tab: 1 becomes 2, and 2 wraps to 1; a currentTab of TAB_NONE would become
            // 0, which showTab leaves fully hidden.
            currentTab = currentTab < TAB_MINGXI ? currentTab + 1 : TAB_WUDANG;
            switchTab(currentTab);
        }
    }

    @Override
    public String getUserLicense() {
        return null;
    }

    @Override
    public boolean isMultiable() {
        return false;
    }

    @Override
    public void onSidChanged(String oldSid, String newSid) {
        // Posted rather than run directly, so initViews runs on this view's UI thread.
        post(refreshRunnable);
    }

    @Override
    public void onNameChanged(String oldName, String newName) {
        post(refreshRunnable);
    }

    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            initViews();
        }
    };

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        onTabChanged(currentTab);
        currentTab = TAB_WUDANG;
        switchTab(currentTab);

    }

    @Override
    public boolean onLongClick(View v) {
        // Long presses go to the StockWDMM whichever tab is shown; the null check covers a press
        // before initViews has found it.
        if (v == this && fiveBuySale != null) {
            return fiveBuySale.handleLongClickEvent();
        }
        return false;
    }
}
