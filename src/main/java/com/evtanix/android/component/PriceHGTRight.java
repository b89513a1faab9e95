/*
 * Shows one of two quote views, either the ten-level bid/ask view (StockSDMM) or the trade-detail
 * list (StockCJMX), and toggles between them when the panel itself or a list item is tapped. Each
 * switch writes the mode to HQRuntimeData, and onAttachedToWindow reads it back, but only for
 * users with level-2 permission. The panel registers with HangQingAuthService in onFinishInflate
 * and unregisters in the onRemove of a zero-sized PageComponentView, whose callbacks also drive
 * updateVisibility. Session or user changes post TYPE_REFRESH to the handler, which rebinds views,
 * restyles and recomputes visibility.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.hqauth.HangQingAuthService;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.hangqing.data.HQRuntimeData;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.SizeUtils;
import com.evtanix.middleware.environment.UserChangeListener;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

public class PriceHGTRight extends FrameLayout implements View.OnClickListener, AdapterView.OnItemClickListener,
        UserChangeListener, View.OnLongClickListener {
    
    /**
     * Static, so once the close button sets it every instance hides the promotion strip on its
     * next checkPermissionAndSetStyle; nothing in this class sets it back to false.
     */
    public static boolean sdgetHidden = false;

    public static final int TYPE_SDMM = 0;// 十档买卖
    public static final int TYPE_CJMX = 1;// 成交明细
    /**
     * Handler message code, not a display mode; only handleMessage checks it.
     */
    public static final int TYPE_REFRESH = 3;

    /**
     * Pixel width given to the layout params whenever updateVisibility decides the panel should
     * show; it is picked in the constructors from one of two dimensions by
     * HqCoreUtils.isPageTypeOne().
     */
    public int pageWidth;
    /**
     * Holds TYPE_SDMM or TYPE_CJMX; cycleMode flips it and updateHeadColors reads it to colour the
     * two head labels.
     */
    public int displayMode = TYPE_SDMM;
    public EQBasicStockInfo stockInfo;

    public View headBorder;
    public View divideHead;
    public View topBorder;
    public StockSDMM sdmmView;
    public StockCJMX cjmxView;

    public TextView hkShidangText;
    public TextView mingxiText;

    /**
     * One-level views that updateVisibility shows in place of the level-2 views for users without
     * permission on certain markets; both are null-checked on every use.
     */
    public StockCJMX oneCjmxView;
    public StockYDMM oneBuySaleView;

    //港股通二级推广
    public View sdgetContainer;
    public ImageView sdgetButton;
    public View sdgetText;

    public LinearLayout cjmxContainer;

    public BorderContainer yidangButtonBorder = null;
    public BorderContainer level2ButtonBorder = null;

    /**
     * Reapplies theme colours first, then shows or hides the promotion strip from the shared
     * sdgetHidden flag.
     */
    public void checkPermissionAndSetStyle() {
        setBgStyle();
        if (sdgetHidden) {
            if (sdgetContainer != null) {
                sdgetContainer.setVisibility(GONE);
            }
            return;
        }
        if (sdgetContainer != null) {
            sdgetContainer.setVisibility(View.VISIBLE);
        }
    }

    public final void openGangguBrowser() {
        // Navigation action whose browser entity is built from the tips and URL string resources;
        // HqCoreUtils.gotoAction performs it.
        EQAction action = new EQGotoFrameAction(1, 2804);
        action.setParam(new EQGotoParam(19, CommonBrowserLayout
                .createCommonBrowserEnity(getResources().getString(
                        R.string.ganggu_level2_get_tips),
                        getResources().getString(R.string.ganggu_get_url))));
        HqCoreUtils.gotoAction(action);
    }

    /**
     * Overridden in the horizontal subclass, which shows its scroll view as well.
     */
    public void showSdmm() {
        sdmmView.setVisibility(VISIBLE);
        sdmmView.requestOnClickToVisible();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 有权限时恢复上次选择的显示类型
        if (hasLevel2Permission()) {
            if (HQRuntimeData.getInstance().getToggleControlType() == TYPE_SDMM) {
                displayMode = TYPE_SDMM;
                setMode(TYPE_SDMM);
            } else if (HQRuntimeData.getInstance().getToggleControlType() == TYPE_CJMX) {
                displayMode = TYPE_CJMX;
                setMode(TYPE_CJMX);
            }
        }
    }

    public PriceHGTRight(Context context, AttributeSet attrs) {
        super(context, attrs);
        pageWidth = getResources().getDimensionPixelSize(
                (HqCoreUtils.isPageTypeOne()) ? R.dimen.land_stock_wd_mx_tj_width
                        : R.dimen.hx_hanqing_page_gg_center_right_width);
    }

    public PriceHGTRight(Context context) {
        super(context);
        pageWidth = getResources().getDimensionPixelSize(
                (HqCoreUtils.isPageTypeOne()) ? R.dimen.land_stock_wd_mx_tj_width
                        : R.dimen.hx_hanqing_page_gg_center_right_width);
    }

    @Override
    public void onFinishInflate() {
        // The listener is registered before initViews, and the PageComponentView is added at index
        // 0 with zero width and height so it takes no space but receives the page lifecycle
        // callbacks.
        super.onFinishInflate();
        HangQingAuthService hqService = HQRuntime.INSTANCE.getHQService(HangQingAuthService.class);
        hqService.addUserChangeListener(this);
        initViews();
        addView(new PageComponentView(getContext()), 0, 0);
    }

    /**
     * Runs again on each reload, so every view is looked up afresh and each setOnClickListener
     * call replaces the earlier listener rather than adding another.
     */
    public void initViews() {
        setOnClickListener(this);
        setOnLongClickListener(this);
        headBorder = findViewById(R.id.head_content_border);
        divideHead = findViewById(R.id.divide_head);
        topBorder = findViewById(R.id.top_border);
        sdmmView = (StockSDMM) findViewById(R.id.sdmm);
        cjmxContainer = (LinearLayout) findViewById(R.id.cjmx_container);
        cjmxView = (StockCJMX) findViewById(R.id.cjmx_component);
        cjmxView.setOnItemClickListener(this);
        hkShidangText = (TextView) findViewById(R.id.head_hk_shidang);
        mingxiText = (TextView) findViewById(R.id.head_mingxi);
        // The land page type uses its own head height and text size in pixels for both head
        // labels.
        if (HqCoreUtils.isPageTypeOne()) {
            int headHeight = getResources().getDimensionPixelOffset(
                    R.dimen.land_wdmx_head_height);
            SizeUtils.setViewSize(hkShidangText, headHeight, 1);
            SizeUtils.setViewSize(mingxiText, headHeight, 1);
            int textSize = getResources().getDimensionPixelOffset(
                    R.dimen.land_stock_wd_mx_tj_textsize);
            hkShidangText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            mingxiText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        level2ButtonBorder = (BorderContainer) findViewById(R.id.page_gg_price_button_level2);
        yidangButtonBorder = (BorderContainer) findViewById(R.id.page_gg_price_button_yidang);
        oneBuySaleView = (StockYDMM) findViewById(R.id.one_buy_sale_new);
        oneCjmxView = (StockCJMX) findViewById(R.id.one_cjmx_component);

        //港股通二级推广入口
        sdgetContainer = findViewById(R.id.sdget_container);
        sdgetButton = (ImageView)findViewById(R.id.sdget_button);
        sdgetText = findViewById(R.id.sdget_text);
        
        // Tapping the strip or its text opens the browser page; the close button hides the strip
        // and sets the static flag so it stays hidden.
        if (sdgetContainer != null) {
            sdgetContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGangguBrowser();
                }
            });
        }
        if (sdgetButton != null) {
            sdgetButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sdgetContainer != null) {
                        sdgetContainer.setVisibility(GONE);
                    }
                    sdgetHidden = true;
                }
            });
        }
        
        if (sdgetText != null) {
            sdgetText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGangguBrowser();
                }
            });
        }
        setBgStyle();
    }

    /**
     * topBorder is always made INVISIBLE, and the panel background is only set outside page type
     * one. The last step recolours the head labels so they match displayMode after a theme change.
     */
    public void setBgStyle() {
        int bgColor = ThemeManager.getColor(getContext(), R.color.white_FFFFFF_CURVE_BG);
        int dividerColor = ThemeManager.getColor(getContext(), R.color.gray_EEEEEE_CURVE_DIVIDE);
        topBorder.setVisibility(INVISIBLE);
        if (!HqCoreUtils.isPageTypeOne()) {
            setBackgroundColor(bgColor);
        }
        level2ButtonBorder.setBgStyle();
        divideHead.setBackgroundColor(dividerColor);
        headBorder.setBackgroundColor(dividerColor);
        if (yidangButtonBorder != null) {
            yidangButtonBorder.setBgStyle();
        }
        if(sdgetContainer!=null){
            sdgetContainer.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.level2_ad_bg));
        }
        if(sdgetButton!=null){
            sdgetButton.setImageResource(R.drawable.close_icon);
        }
        
        updateHeadColors();
    }

    @Override
    public void onClick(View v) {
        // isClickTarget limits this to the panel itself here; the subclass also accepts its
        // bid/ask view.
        if (isClickTarget(v)) {
            cycleMode();
            setMode(displayMode);
        }
    }

    public boolean isClickTarget(View v) {
        return v == this;
    }

    public final void cycleMode() {
        // Toggles between the two modes: 0 becomes 1, and 1 (or any larger value) becomes 0.
        displayMode = displayMode >= 1 ? 0 : displayMode + 1;
    }

    /**
     * Callers update displayMode first, so the head colours set in applyMode match index.
     */
    public void setMode(int index) {
        applyMode(index);
    }

    @Override
    public boolean onLongClick(View v) {
        // Long presses on the panel are passed to the bid/ask view, whose return value decides
        // whether the event is consumed.
        if (v == this && sdmmView != null) {
            return sdmmView.handleLongClickEvent();
        }
        return false;
    }

    @Override
    public boolean isMultiable() {
        return false;
    }

    @Override
    public String getUserLicense() {
        return "GGBasePageButton";
    }

    @Override
    public void onSidChanged(String oldSid, String newSid) {
        // Posts rather than reloading directly, so the reload runs on the Looper of the thread
        // that constructed this view, where the no-argument Handler was bound.
        handler.sendEmptyMessage(TYPE_REFRESH);
    }

    @Override
    public void onNameChanged(String oldUser, String newUser) {
        handler.sendEmptyMessage(TYPE_REFRESH);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Any row tap in the trade list switches modes; position and id are ignored.
        cycleMode();
        setMode(displayMode);
    }

    /**
     * Ignores every message except TYPE_REFRESH.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TYPE_REFRESH) {
                reloadView();
            }
        };
    };

    /**
     * Order: rebind views, then restyle and apply the strip flag, then choose visibility and width
     * for the current permission.
     */
    public final void reloadView() {
        initViews();
        checkPermissionAndSetStyle();
        updateVisibility();
    }

    /**
     * applyMode calls this with GONE before showing only the selected view; the subclass also
     * applies it to its scroll view.
     */
    public void setAllViewVisible(int visibility) {
        sdmmView.setVisibility(visibility);
        cjmxContainer.setVisibility(visibility);
        cjmxView.setVisibility(visibility);
    }

    /**
     * Inner class holding a reference to the outer panel, through which the page lifecycle reaches
     * it.
     */
    public class PageComponentView extends View implements Component {

        public PageComponentView(Context context) {
            super(context);
        }

        public PageComponentView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void onPageFinishInflate(HXUIController hxuiController) {
        }

        @Override
        public void onForeground() {
            // Visibility is recomputed each time the page comes to the foreground, which is when a
            // stockInfo set by parseRuntimeParam first takes effect.
            updateVisibility();
        }

        @Override
        public void onBackground() {
        }

        @Override
        public void onRemove() {
            // 清理操作
            HangQingAuthService hqService = HQRuntime.INSTANCE.getHQService(HangQingAuthService.class);
            // Undoes the registration made in onFinishInflate.
            hqService.removeUserChangeListener(PriceHGTRight.this);
        }

        @Override
        public void parseRuntimeParam(EQParam param) {
            // 接受参数 股票代码
            if (param != null) {
                // stockInfo changes only when the parameter carries an EQBasicStockInfo; otherwise
                // the previous stock is kept, and the style is refreshed either way.
                Object value = param.getValue();
                if (value instanceof EQBasicStockInfo) {
                    stockInfo = (EQBasicStockInfo) value;
                }
            }
            checkPermissionAndSetStyle();
        }

        @Override
        public int OnNotifyProcess(String url) {
            return 0;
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
    };

    public final void updateVisibility() {
        // Nothing is changed until a stock has been received, since the market check below needs
        // stockInfo.
        if (stockInfo == null) {
            return;
        }
        // With permission, the one-level views are hidden, the level-2 button is shown, and the
        // view for displayMode is made visible at full width.
        if (hasLevel2Permission()) {
            if (yidangButtonBorder != null) {
                yidangButtonBorder.setVisibility(GONE);
            }
            if (oneCjmxView != null) {
                oneCjmxView.setVisibility(INVISIBLE);
            }
            if (oneBuySaleView != null) {
                oneBuySaleView.setVisibility(INVISIBLE);
            }
            level2ButtonBorder.setVisibility(VISIBLE);
            getLayoutParams().width = pageWidth;
            
            if (displayMode == TYPE_SDMM) {
                sdmmView.setVisibility(VISIBLE);
            } else if (displayMode == TYPE_CJMX) {
                cjmxView.setVisibility(VISIBLE);
            }
        } else {
            // Without permission, both level-2 views are hidden first; the market then decides
            // whether the one-level views replace them.
            sdmmView.setVisibility(INVISIBLE);// 立即置隐藏，再判断是否要显示
            cjmxView.setVisibility(INVISIBLE);
            // Markets matched by these StockMarketUtils checks get the full width and the
            // one-level views.
            if (StockMarketUtils.isMarket73(stockInfo.mMarket)
                    || StockMarketUtils.isMarket153OrT0(stockInfo.mMarket)) {
                getLayoutParams().width = pageWidth;
                if (yidangButtonBorder != null) {
                    yidangButtonBorder.setVisibility(VISIBLE);
                }
                if (oneCjmxView != null) {
                    oneCjmxView.setVisibility(VISIBLE);
                }
                if (oneBuySaleView != null) {
                    oneBuySaleView.setVisibility(VISIBLE);
                }
            } else {
                // Any other market gets width 0, which collapses the panel horizontally.
                getLayoutParams().width = 0;
                if (yidangButtonBorder != null) {
                    yidangButtonBorder.setVisibility(GONE);
                }
                if (oneCjmxView != null) {
                    oneCjmxView.setVisibility(INVISIBLE);
                }
                if (oneBuySaleView != null) {
                    oneBuySaleView.setVisibility(INVISIBLE);
                }
            }
        }
    }

    /**
     * Requires permission code 22 and a login that is not temporary; a temporary login is refused
     * even with the permission.
     */
    private boolean hasLevel2Permission() {
        HangQingAuthService hqService = HQRuntime.INSTANCE.getHQService(HangQingAuthService.class);
        // 非临时权限，并且具备对应权限
        return !hqService.isTemporary() && hqService.hasPermission(22);
    }

    /**
     * The mode is stored first so the next attach restores it. Both views drop their request
     * structs and everything is hidden before the chosen view is shown and asked to request; an
     * unknown index leaves all of them GONE.
     */
    private void applyMode(int newMode) {
        HQRuntimeData.getInstance().setToggleControlType(newMode);
        updateHeadColors();
        removeRequestStructs();
        setAllViewVisible(GONE);
        switch (newMode) {
            case TYPE_CJMX:
                cjmxContainer.setVisibility(VISIBLE);
                cjmxView.setVisibility(VISIBLE);
                cjmxView.requestOnClickToVisible();
                break;
            case TYPE_SDMM:
                showSdmm();
                break;
            default:
                break;
        }
    }

    /**
     * The active head label turns red and the other gray; any other displayMode leaves both
     * colours unchanged.
     */
    private void updateHeadColors() {
        if (displayMode == TYPE_SDMM) {
            hkShidangText.setTextColor(ThemeManager
                    .getColor(getContext(), R.color.hx_hangqing_red_E93030));
            mingxiText.setTextColor(ThemeManager
                    .getColor(getContext(), R.color.gray_666666));
        } else if (displayMode == TYPE_CJMX) {
            hkShidangText.setTextColor(ThemeManager
                    .getColor(getContext(), R.color.gray_666666));
            mingxiText.setTextColor(ThemeManager
                    .getColor(getContext(), R.color.hx_hangqing_red_E93030));
        }
    }

    /**
     * Called on both views at every switch, before either is shown again.
     */
    private void removeRequestStructs() {
        sdmmView.removeRequestStruct();
        cjmxView.removeRequestStruct();
    }
}
