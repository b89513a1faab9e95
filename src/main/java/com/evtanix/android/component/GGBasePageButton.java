/*
 * Shows one of two tabs in a bordered panel: an order book (StockWDMM labelled 五档, or StockSDMM
 * labelled 十档 when hasLevel2Permission passes) or the StockCJMX detail list. initViews must run
 * first, from onFinishInflate, because nearly every other method dereferences the child views it
 * finds. Taps and item clicks change currentTab and route through selectTab to switchTab, which
 * saves the tab as the HQRuntimeData toggle control type. switchTab then drops requests on all
 * three data views, hides them and shows and requests only the one for the tab. restoreTab reads
 * the saved value back each time the panel is attached, and sid changes re-run the permission
 * check.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.hangqing.service.content.HQContext;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.hqauth.HangQingAuthService;
import com.evtanix.android.hangqing.service.level2.Level2Service;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.hangqing.data.HQRuntimeData;
import com.evtanix.lib.utils.SizeUtils;
import com.evtanix.middleware.environment.UserChangeListener;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.HashMap;

public class GGBasePageButton extends RelativeLayout implements View.OnClickListener, AdapterView.OnItemClickListener, UserChangeListener, View.OnLongClickListener {

    /**
     * The tab values are also the toggle control type that switchTab stores and restoreTab reads
     * back; onClick cycles them by adding one, so they must stay consecutive with TAB_WDMM lowest.
     */
    public static final int TAB_WDMM = 1;
    public static final int TAB_MINGXI = 2;

    /**
     * updateTabStyle stores these as the tag of headMingxi: CHECK while the detail tab is
     * selected, UNCHECK while the order-book tab is.
     */
    public static final String CHECK = "check";
    public static final String UNCHECK = "uncheck";

    /**
     * 五档、十档 切换tab  mingxi
     */
    public TextView headWudang, headMingxi;
    public ScrollView scrollView;
    public View sdmmLayout;
    public View mingxiLayout;
    public Level2TradeDetailEntry tradeDetailEntry;
    public StockWDMM stockWdmm;
    public StockSDMM stockSdmm;
    public StockCJMX stockCjmx;
    public PopupWindow popupWindow;
    public PopupWindow secondPopupWindow;
    public EQBasicStockInfo stockInfo;
    public Level2Grade500Entry grade500Entry;
    /**
     * Starts on the order-book tab; restoreTab overwrites it from HQRuntimeData when the view is
     * attached.
     */
    public int currentTab = TAB_WDMM;

    public View leftBorder, bottomBorder, rightBorder, topBorder;

    public GGBasePageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GGBasePageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GGBasePageButton(Context context) {
        super(context);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        restoreTab();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (scrollView != null && stockSdmm.getVisibility() == View.VISIBLE) {
                    //设定滚动条要滚动的距离
                    int y = (stockSdmm.getHeight() - scrollView.getHeight()) / 2;
                    //执行滚动
                    scrollView.smoothScrollTo(0, y);
                }
            }
        }, 200);
    }

    @Override
    public void onFinishInflate() {
        // initViews must come before setBgStyle, which colours the border views and tab headers
        // that initViews looks up.
        super.onFinishInflate();
        initViews();
        setBgStyle();
    }

    /**
     * Runs in switchTab before the newly shown view calls requestOnClickToVisible, so each of the
     * three data views first has removeRequestStruct called.
     */
    private void clearRequests() {
        stockWdmm.removeRequestStruct();
        stockSdmm.removeRequestStruct();
        stockCjmx.removeRequestStruct();
    }


    /**
     * switchTab passes INVISIBLE here, then re-shows only what the chosen tab needs; INVISIBLE
     * keeps the views' layout space, unlike GONE.
     */
    private void setViewVisible(int visibility) {
        stockWdmm.setVisibility(visibility);
        sdmmLayout.setVisibility(visibility);
        stockSdmm.setVisibility(visibility);
        mingxiLayout.setVisibility(visibility);
        stockCjmx.setVisibility(visibility);
    }

    @Override
    public boolean onLongClick(View v) {
        if (v == this) {
            if (stockWdmm != null && stockWdmm.getVisibility() == View.VISIBLE) {
                return stockWdmm.handleLongClickEvent();
            }
        }

        if (stockSdmm != null && stockSdmm.getVisibility() == View.VISIBLE) {
            return stockSdmm.handleLongClickEvent();
        }
        return false;
    }

    @Override
    public String getUserLicense() {
        return "GGBasePageButton";
    }

    @Override
    public void onNameChanged(String varOld, String varNew) {
        post(refreshRunnable);
    }

    @Override
    public void onSidChanged(String varOld, String varNew) {
        post(refreshRunnable);
        post(new Runnable() {
            @Override
            public void run() {
                checkPermissionAndSetStyle();
            }
        });
    }

    @Override
    public boolean isMultiable() {
        return false;
    }

    /**
     * The panel background is set only when the page is not page type one, and the top border is
     * always hidden. updateTabStyle then re-applies the header colours for currentTab, so every
     * permission check and theme change also refreshes the tabs.
     */
    public void setBgStyle() {
        if (!HqCoreUtils.isPageTypeOne()) {
            setBackgroundColor(ThemeManager.getColor(getContext(), R.color.white_FFFFFF_CURVE_BG));
        }
        topBorder.setVisibility(View.INVISIBLE);
        int color = ThemeManager.getColor(getContext(), R.color.gray_EEEEEE_CURVE_DIVIDE);
        leftBorder.setBackgroundColor(color);
        bottomBorder.setBackgroundColor(color);
        rightBorder.setBackgroundColor(color);
        updateTabStyle();
    }

    public void setTheme() {
        setBgStyle();
        if (stockCjmx != null) {
            stockCjmx.setTheme();
        }
        if (grade500Entry != null) {
            grade500Entry.setTheme();
        }
        if (tradeDetailEntry != null) {
            tradeDetailEntry.setTheme();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (stockCjmx != null) {
            stockCjmx.setVisibility(visibility);
        }
        if (visibility != VISIBLE) {
            stockWdmm.setVisibility(visibility);
            stockSdmm.setVisibility(visibility);
            sdmmLayout.setVisibility(visibility);
        } else {
            checkPermissionAndSetStyle();
        }
    }

    private void initViews() {
        // The panel, stockSdmm and grade500Entry all report clicks to onClick. The panel and
        // stockSdmm also report long presses to onLongClick.
        setOnClickListener(this);
        leftBorder = findViewById(R.id.left_border);
        bottomBorder = findViewById(R.id.bottom_border);
        rightBorder = findViewById(R.id.right_border);
        // On page type one, the bottom border is hidden when the configured bottom margin is zero
        // pixels.
        if (HqCoreUtils.isPageTypeOne()) {
            if (getResources().getDimensionPixelSize(R.dimen.land_curve_wdmx_margin_bottom) == 0) {
                bottomBorder.setVisibility(INVISIBLE);
            }
        }

        topBorder = findViewById(R.id.top_border);
        stockWdmm = (StockWDMM) findViewById(R.id.five_buy_sale_new);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        sdmmLayout = findViewById(R.id.sdmmLayout);
        mingxiLayout = findViewById(R.id.mingxilayout);
        stockSdmm = (StockSDMM) findViewById(R.id.sdmm);
        stockSdmm.setOnClickListener(this);
        setOnLongClickListener(this);
        stockSdmm.setOnLongClickListener(this);
        stockCjmx = (StockCJMX) findViewById(R.id.cjmx_component);

        // A touch-down inside the detail list switches back to the order-book tab.
        stockCjmx.setTouchEventAction(eventType -> {
            if (eventType == MotionEvent.ACTION_DOWN) {
                currentTab = TAB_WDMM;
                selectTab(currentTab);
            }
        });
        headWudang = (TextView) findViewById(R.id.head_wudang);
        headMingxi = (TextView) findViewById(R.id.head_mingxi);
        if (HqCoreUtils.isPageTypeOne()) {
            int headHeight = getResources().getDimensionPixelOffset(R.dimen.land_wdmx_head_height);
            SizeUtils.setViewSize(headWudang, headHeight, 1);
            SizeUtils.setViewSize(headMingxi, headHeight, 1);

            int tjTextSize = getResources().getDimensionPixelOffset(R.dimen.land_stock_wd_mx_tj_textsize);
            // COMPLEX_UNIT_PX is used because getDimensionPixelOffset already returns pixels; the
            // default sp unit would scale the size a second time.
            headWudang.setTextSize(TypedValue.COMPLEX_UNIT_PX, tjTextSize);
            headMingxi.setTextSize(TypedValue.COMPLEX_UNIT_PX, tjTextSize);
        }
        grade500Entry = (Level2Grade500Entry) findViewById(R.id.grade500entry_layout);
        grade500Entry.setOnClickListener(this);
        tradeDetailEntry = (Level2TradeDetailEntry) findViewById(R.id.zhubimingxi_layout);
    }

    /**
     * The selected header gets the checked text colour, bold type and the quote_wudang_bg
     * drawable; the other gets the unchecked colour, normal type and a plain background colour. A
     * currentTab outside the two constants leaves the styles as they were.
     */
    private void updateTabStyle() {
        if (currentTab == TAB_WDMM) {
            headWudang.setTextColor(ThemeManager.getColor(getContext(), R.color.cjmx_text_color));
            headMingxi.setTextColor(ThemeManager.getColor(getContext(), R.color.cjmx_text_color_uncheck));
            headWudang.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.quote_wudang_bg));
            headMingxi.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.white_FFFFFF_CURVE_BG));
            headWudang.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            headMingxi.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            headMingxi.setTag(UNCHECK);
        } else if (currentTab == TAB_MINGXI) {
            headWudang.setTextColor(ThemeManager.getColor(getContext(), R.color.cjmx_text_color_uncheck));
            headMingxi.setTextColor(ThemeManager.getColor(getContext(), R.color.cjmx_text_color));
            headWudang.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.white_FFFFFF_CURVE_BG));
            headMingxi.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.quote_wudang_bg));
            headWudang.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            headMingxi.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            headMingxi.setTag(CHECK);
        }
    }

    /**
     * A null argument falls back to the stock held by stockCjmx. If that is also null the result
     * is true, so an unknown stock does not block Level-2 permission. Otherwise the market must be
     * Shanghai or Shenzhen according to Level2Service.
     */
    public final boolean isShOrSzStock(EQBasicStockInfo stockInfo) {
        if (stockInfo == null) {
            stockInfo = stockCjmx.getStockInfo();
        }
        if (stockInfo != null) {
            Level2Service level2Service = HQRuntime.INSTANCE.getHQService(Level2Service.class);
            return level2Service.isShanghaiMarket(stockInfo.mMarket) || level2Service.isShenzhenMarket(stockInfo.mMarket);
        }
        return true;
    }

    public void checkPermissionAndSetStyle(EQBasicStockInfo stockInfo) {
        // hasLevel2Permission reads the stockInfo field. Unlike switchTab, this changes neither
        // currentTab nor the data requests; it only picks which order book is visible and its
        // header label, then restyles.
        if (hasLevel2Permission()) {
            stockWdmm.setVisibility(View.INVISIBLE);
            stockSdmm.setVisibility(VISIBLE);
            sdmmLayout.setVisibility(VISIBLE);
            headWudang.setText("十档");
        } else {
            stockWdmm.setVisibility(View.VISIBLE);
            stockSdmm.setVisibility(View.INVISIBLE);
            sdmmLayout.setVisibility(INVISIBLE);
            headWudang.setText("五档");
        }
        setBgStyle();
    }

    public void checkPermissionAndSetStyle() {
        checkPermissionAndSetStyle(stockInfo);
    }

    /**
     * Posted by onNameChanged and onSidChanged to look up the child views again.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            initViews();
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        currentTab = TAB_WDMM;
        selectTab(currentTab);
    }

    public void setStockInfo(EQBasicStockInfo stockInfo) {
        this.stockInfo = stockInfo;
    }

    public boolean isWDMM() {
        return currentTab == TAB_WDMM;
    }

    /**
     * stockCjmx is shown only when the detail tab is current and visible is true; every other
     * combination hides it.
     */
    public void setMingxiVisible(boolean visible) {
        if (currentTab == TAB_MINGXI && visible) {
            stockCjmx.setVisibility(View.VISIBLE);
        } else {
            stockCjmx.setVisibility(View.INVISIBLE);
        }
    }

    private void selectTab(int position) {
        switchTab(position);
    }

    /**
     * All four checks must pass, in short-circuit order: auth is not temporary, sid character 12
     * is '1', Level2Service has HS enabled, and the stock is from Shanghai or Shenzhen per
     * isShOrSzStock.
     */
    public boolean hasLevel2Permission() {
        HQContext hqContext = HQRuntime.INSTANCE;
        return !hqContext.getHQService(HangQingAuthService.class).isTemporary() && isAuthBitSet(12) && hqContext.getHQService(Level2Service.class).isHsEnabled() && isShOrSzStock(stockInfo);
    }

    @Override
    public void onClick(View v) {
        // Builds a goto-frame action with the numbers shown and the entry's own stockInfo, then
        // hands it to HqCoreUtils.gotoAction.
        if (v == grade500Entry) {
            EQAction action = new EQGotoFrameAction(1, 2346, false);
            action.setParam(new EQGotoParam(1, grade500Entry.stockInfo));
            HqCoreUtils.gotoAction(action);
        } else if (v == this || v == stockSdmm) {

            // Cycles 1 → 2 → 1; any value of TAB_MINGXI or above resets to TAB_WDMM.
            if (currentTab < TAB_MINGXI) {
                currentTab = currentTab + 1;
            } else {
                currentTab = TAB_WDMM;
            }

            // The tracking event is sent after currentTab has changed, so it records the tab being
            // switched to: 五档 with gg_1_1_2_2 or 明细 with gg_1_1_2_3.
            HashMap<String, Object> params = HqCollectUtils.INSTANCE.buildStockParams(stockInfo);
            if (isWDMM()) {
                params.put("button_name", "五档");
                HqCollectUtils.INSTANCE.trackParams("gg_1_1_2_2", params);
            } else {
                params.put("button_name", "明细");
                HqCollectUtils.INSTANCE.trackParams("gg_1_1_2_3", params);
            }
            selectTab(currentTab);
        }
    }

    public final void restoreTab() {
        // A stored type of 0 or 1 restores the order-book tab and 2 restores the detail tab. Any
        // other value leaves currentTab and the views untouched.
        if (HQRuntimeData.getInstance().getToggleControlType() == 1 ||
                HQRuntimeData.getInstance().getToggleControlType() == 0) {
            currentTab = TAB_WDMM;
            selectTab(currentTab);
        } else if (HQRuntimeData.getInstance().getToggleControlType() == 2) {
            currentTab = TAB_MINGXI;
            selectTab(currentTab);
        }
    }

    /**
     * Reads the sid as a string of flag characters, where position bitPosition is set only if it
     * holds '1'. A negative position, a null sid or a sid too short returns false. For example,
     * bit 12 needs a sid of at least 13 characters.
     */
    public boolean isAuthBitSet(int bitPosition) {
        if (bitPosition < 0) {
            return false;
        }
        HangQingAuthService authService = HQRuntime.INSTANCE.getHQService(HangQingAuthService.class);
        boolean isSet = false;
        String sid = authService.getSid();
        int sidLen = sid == null ? 0 : sid.length();
        if (sidLen <= bitPosition) {
            return false;
        }
        char bitChar = sid.charAt(bitPosition);
        if (bitChar == '1') {
            isSet = true;
        }
        return isSet;
    }

    /**
     * 切换tab栏
     */
    public final void switchTab(int position) {
        // The position is saved first so restoreTab picks it up on the next attach. updateTabStyle
        // styles by currentTab, not position, so callers set currentTab before calling. A position
        // outside the two constants leaves every data view hidden.
        HQRuntimeData.getInstance().setToggleControlType(position);
        updateTabStyle();

        clearRequests();
        setViewVisible(View.INVISIBLE);
        switch (position) {
            case TAB_WDMM:
                if (hasLevel2Permission()) {
                    headWudang.setText("十档");
                    sdmmLayout.setVisibility(VISIBLE);
                    stockSdmm.setVisibility(VISIBLE);
                    stockSdmm.requestOnClickToVisible();
                } else {
                    headWudang.setText("五档");
                    stockWdmm.setVisibility(View.VISIBLE);
                    stockWdmm.requestOnClickToVisible();
                }

                break;
            case TAB_MINGXI:
                mingxiLayout.setVisibility(View.VISIBLE);
                stockCjmx.setVisibility(VISIBLE);
                stockCjmx.requestOnClickToVisible();
                break;
        }
    }

}
