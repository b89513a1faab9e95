/*
 * Shows the landscape headline row for one stock and keeps it filled with quote data.
 * parseRuntimeParam stores the stock and resolves curveType. request or requestNow then sends a
 * request whose page id and text depend on that stock and type, and receive parses each reply into
 * a FenShiHeadLineData for headLineView. Replies also update the navigation bar title, the saved
 * stock flag and the optional trade listener. Tapping the headline opens a popup
 * PanKouHangQingComponent anchored under it. onFinishInflate binds the child views, onForeground
 * and onBackground start and stop them, and onRemove unregisters the theme and queue listeners.
 */
package com.evtanix.android.component.fenshitab.component;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.component.AnimationLabelNaviBar;
import com.evtanix.android.component.UnitiveFrameidChangedListener;
import com.evtanix.android.component.curve.BidUtil;
import com.evtanix.android.component.curve.LandCurveUtils;
import com.evtanix.android.component.curve.view.BidColorView;
import com.evtanix.android.component.curve.view.CurveColorView;
import com.evtanix.android.component.curve.view.CurveSurfaceView;
import com.evtanix.android.component.curve.view.listener.OnDSTXShowOrCloseListener;
import com.evtanix.android.component.dstx.component.FenShiDstxComponent;
import com.evtanix.android.component.fenshitab.data.FenShiHeadLineData;
import com.evtanix.android.component.fenshitab.interfaces.IBottomTradeListener;
import com.evtanix.android.component.fenshitab.view.FenShiHeadLineView;
import com.evtanix.android.component.hangqing.StockLinkageView;
import com.evtanix.android.component.hangqing.hkus.UsFenShiStockPanInfoView;
import com.evtanix.android.component.kcb.FixedPriceIndicatorComponent;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.hqauth.HangQingAuthService;
import com.evtanix.android.theme.OnThemeChangeListener;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.hangqing.data.HQRuntimeData;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.BarUtils;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.Quotes;
import com.evtanix.android.component.curve.UnitiveCurveUtils;
import com.evtanix.util.HqCoreUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Registered with QueueManagement as a network client so replies arrive in receive; the other
 * interfaces deliver frame id, theme, click, popup dismissal and dstx show/close callbacks into
 * this one view.
 */
public class LandFenShiHeadLineComponent extends LinearLayout implements Component, NetWorkClinet,UnitiveFrameidChangedListener
        ,UsFenShiStockPanInfoView.UsFenShiPanChangeHeadLineHeightListener,OnThemeChangeListener, View.OnClickListener, PopupWindow.OnDismissListener, OnDSTXShowOrCloseListener {
    public static final String TAG = "FenShiHeadLineComponent";

    /**
     * Data id read from each reply to get the stock flag; it is public and static, so changing it
     * affects every instance.
     */
    public static int stockFlagDataId = 34393;

    /**
     * Reads the hqtype attribute; only when it is present are curveType and defaultCurveType set.
     * Otherwise, and always with the one-argument constructor, both stay 0, which getRequestPageId
     * maps to -1 until parseRuntimeParam resolves a type.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.PanKouHangQing);
        if (a.hasValue(R.styleable.PanKouHangQing_hqtype)) {
            curveType = a.getInteger(R.styleable.PanKouHangQing_hqtype, 1);
            defaultCurveType = curveType;
        }
        // TypedArray instances are pooled, so it must be recycled once the value has been read.
        a.recycle();
    }

    public IBottomTradeListener tradeListener;
    public EQBasicStockInfo stockInfo;
    public FenShiHeadLineView headLineView;
    public FenShiDstxComponent dstxComponent;
    public CurveColorView curveTextView;
    public UsFenShiStockPanInfoView usPanInfoView;
    public RelativeLayout usHeadlineLayout;
    /**
     * Selects the request page id in getRequestPageId, adds the decimal flag when 4, and enables
     * reading qiquanType when 6.
     */
    public int curveType;
    /**
     * Starting value for resolveCurveType; parseRuntimeParam overwrites it with the market type
     * before resolving.
     */
    public int defaultCurveType;
    public String qiquanType;
    /**
     * -1 means no frame id has been pushed through updateCurFrameid, so getFrameid falls back to
     * the current frame.
     */
    public int unitiveFrameId = -1;
    /**
     * Holds the last posted StockNameUpdater so onRemove can cancel it if it has not run yet.
     */
    public Runnable stockNameRunnable;
    public PopupWindow pankouPopWindow;
    public PanKouHangQingComponent pankouComponent;

    public FixedPriceIndicatorComponent fixedPriceIndicator;
    public StockLinkageView kzzLinkageView;
    public StockLinkageView ahLinkageView;

    /**
     * Null while the bid name view is hidden; showBidNameView looks it up again by id.
     */
    public BidColorView bidColorView = null;

    /**
     * Last positive width passed to showBidNameView, so showDSTX can show the view again at the
     * same width; -1 until then.
     */
    public int bidWidth = -1;

    public boolean isDstxShow = false;
    public LandFenShiHeadLineComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public LandFenShiHeadLineComponent(Context context) {
        super(context);
    }

    private boolean isDstxEnabled() {
        // Read from the global property on every call, so dstx binding in onFinishInflate follows
        // the value at inflation time.
        return HqCorePropertyUtils.getProperty().dstxEnabled;
    }

    /**
     * 获取导航条上的个股名称TextView
     *
     * @return TextView
     */
    private TextView getAnimationNaviBarStockNameTextView() {
        // Looks in the whole window's view tree, not only under this view; returns null when no
        // navigation bar is found or its title is not a TextView.
        AnimationLabelNaviBar naviBar = findAnimationNaviBar(getRootView());
        if (naviBar != null) {
            View tvTitle = naviBar.findViewById(R.id.navi_title);
            if (tvTitle instanceof TextView) {
                return (TextView) tvTitle;
            }
        }
        return null;
    }

    /**
     * 返回请求字符串
     *
     * @return String
     */
    private String getRequestText() {
        // Example: code 600000 with a valid market and curveType 4 gives
        // "\r\nstockcode=600000\r\nmarketcode=<market>\r\ndecimal=1\r\nsupportkcbflag=1". An empty
        // result, when there is no stock or code, tells sendRequest to send nothing.
        String requestText = "";
        if (stockInfo != null && !TextUtils.isEmpty(stockInfo.mStockCode)) {
            StringBuilder requestBuffer = new StringBuilder("\r\nstockcode=" + stockInfo.mStockCode);
            if (stockInfo.isMarketIdValiable()) {
                requestBuffer.append("\r\nmarketcode=" + stockInfo.mMarket);
            }
            if (curveType == 4) {
                requestBuffer.append("\r\ndecimal=1");
            }
            requestBuffer.append("\r\nsupportkcbflag=1");
            return requestBuffer.toString();
        }
        return requestText;
    }

    public void closeBidNameView() {
        // Only a visible view is hidden and released; a view that is already gone keeps its
        // reference.
        if (this.bidColorView != null && this.bidColorView.getVisibility() == View.VISIBLE) {
            this.bidColorView.setVisibility(View.GONE);
            this.bidColorView = null;
        }
    }

    /**
     * 跳转到个股日记
     */
    public void gotoStockDiary() {
        // A temporary authorization skips the diary and goes to the default activity instead.
        if (HQRuntime.INSTANCE.getHQService(HangQingAuthService.class).isTemporary()) {
            HqCoreUtils.gotoDefaultActivity();
            return;
        }
        if (stockInfo != null){
            EQAction action = new EQGotoFrameAction(1, 2804);
            // The diary URL template is filled with the stock code and then the name, and passed
            // as the goto parameter of the frame action.
            String content = String.format(
                    getContext().getString(R.string.stock_diary_content_url), new Object[]{
                            stockInfo.mStockCode, stockInfo.mStockName});
            action.setParam(new EQGotoParam(19, content));
            HqCoreUtils.executeAction(action);
        }
    }

    @Override
    public void notifyThemeChanged() {
        setTheme();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the headline view is wired to this listener; the popup opens only for markets that
        // support it, and a second tap while it is showing is ignored.
        if (id == R.id.fenshi_headline_view) {
            if (stockInfo != null) {
                //点击了个股名称，弹出盘口面板
                if (LandCurveUtils.isLandCurveSupported(stockInfo.mMarket)) {
                    if (pankouPopWindow != null && pankouPopWindow.isShowing()) {
                        return;
                    }
                    showPankouPopWindow();
                }
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The initial headline data is built from whatever stockInfo and curveType hold at
        // inflation time.
        headLineView = (FenShiHeadLineView) findViewById(R.id.fenshi_headline_view);
        // In page type one the headline is not clickable and the US panel gets no height listener,
        // so the popup and height changes never start from here.
        if (!HqCoreUtils.isPageTypeOne()) {
            headLineView.setOnClickListener(this);
        }
        FenShiHeadLineData data = new FenShiHeadLineData(stockInfo, curveType);
        headLineView.setFenShiHeadLineData(data);
        if (isDstxEnabled()) {
            dstxComponent = (FenShiDstxComponent) findViewById(R.id.fenshi_headline_dstx);
            if (dstxComponent != null) {
                dstxComponent.setDSTXShowOrCloseListener(this);
            }
        }
        usPanInfoView = (UsFenShiStockPanInfoView) findViewById(R.id.us_fenshi_panInfo);
        if (usPanInfoView != null && !HqCoreUtils.isPageTypeOne()) {
            usPanInfoView.setmUsChangeHeadlineHeightListener(this);
        }
        curveTextView = (CurveColorView) findViewById(R.id.fenshi_text_view);
        if (curveTextView != null && HqCoreUtils.isPageTypeOne()) {
            curveTextView.setVisibility(GONE);
        }
        usHeadlineLayout = (RelativeLayout) findViewById(R.id.relativelayout_fenshi_us_headline);

        kzzLinkageView = findViewById(R.id.fenshi_head_kzz);
        ahLinkageView = findViewById(R.id.fenshi_head_ah);

        // The stub is inflated only when this property is on; otherwise fixedPriceIndicator stays
        // null and every later call to it is skipped.
        if (HqCorePropertyUtils.getProperty().kcbPanhouFenshiShow) {
            ViewStub vsFixedPriceIndicator = (ViewStub) findViewById(R.id.fenshi_headline_fixedprice_deal_stub);
            if (vsFixedPriceIndicator != null) {
                fixedPriceIndicator = (FixedPriceIndicatorComponent) vsFixedPriceIndicator.inflate();
            }
        }
        // Paired with removeThemeChangeListener in onRemove, so a component that is never removed
        // stays registered.
        ThemeManager.addThemeChangeListener(this);
    }

    @Override
    public void onForeground() {
        setTheme();
        // The bid name view is hidden when the switch state is 2, or when it is 0 outside bid
        // time.
        if(BidUtil.getBidSwitchState()==2
                ||(BidUtil.getBidSwitchState()==0 && !BidUtil.isBidTime())){
            closeBidNameView();
        }
        if (dstxComponent != null && stockInfo != null) {
            dstxComponent.show(dstxComponent,stockInfo);
        }
        View headlineViewContainer = findViewById(R.id.fenshi_headline_container);
        if (headlineViewContainer != null) {
            ViewGroup.LayoutParams layoutParams = headlineViewContainer.getLayoutParams();
            // Missing layout params return early, which also skips the linkage refresh and the
            // curveTextView update below.
            if (layoutParams == null)
                return;
            // Both branches set WRAP_CONTENT, so the container ends up with the same height in
            // every mode.
            if (((stockInfo != null) && HqCoreUtils.isCompactMode()) && StockMarketUtils.isCompactHeadlineStock(stockInfo)) {
                layoutParams.height = LayoutParams.WRAP_CONTENT;
            } else {
                layoutParams.height = LayoutParams.WRAP_CONTENT;
            }
            headlineViewContainer.setLayoutParams(layoutParams);
        }

        // The linkage views get the current stock and frame before their own onForeground; the
        // second one is marked as the AH variant.
        if(stockInfo != null && !HqCoreUtils.isPageTypeOne()) {
            if (kzzLinkageView != null) {
                kzzLinkageView.setStockInfo(stockInfo.mStockCode, stockInfo.mMarket);
                kzzLinkageView.setFrameId(getFrameid());
                kzzLinkageView.onForeground();
            }

            if (ahLinkageView != null) {
                ahLinkageView.setStockInfo(stockInfo.mStockCode, stockInfo.mMarket);
                ahLinkageView.setFrameId(getFrameid());
                ahLinkageView.setIsAH(true);
                ahLinkageView.onForeground();
            }

            if (fixedPriceIndicator != null) {
                fixedPriceIndicator.onForeground(getFrameid());
            }
        }

        updateCurveTextViewVisibility();
    }

    @Override
    public void onRemove() {
        // Removing the client stops replies from reaching receive after removal.
        QueueManagement.getInstance().removeClient(this);
        if (usPanInfoView != null) {
            usPanInfoView.removeRequestClient();
        }
        // Only the most recently posted name update is cancelled.
        if (stockNameRunnable != null) {
            removeCallbacks(stockNameRunnable);
        }
        if (fixedPriceIndicator != null) {
            fixedPriceIndicator.onRemove();
        }
        ThemeManager.removeThemeChangeListener(this);
    }

    @Override
    public void parseRuntimeParam(EQParam param) {
        // Only an EQBasicStockInfo value is accepted; any other parameter leaves the current stock
        // unchanged.
        if (param != null) {
            Object obj = param.getValue();
            if (obj instanceof EQBasicStockInfo) {
                stockInfo = (EQBasicStockInfo) obj;

                //股票名称可能经过URL编码，在这里解码
                try {
                    // A null name throws NullPointerException and becomes "--"; a malformed escape
                    // only logs and keeps the name as it was.
                    stockInfo.mStockName = URLDecoder.decode(stockInfo.mStockName,"UTF-8");
                } catch (UnsupportedEncodingException e) {
					Logger.e(e);
                } catch (NullPointerException e) {
					Logger.e(e);
                    stockInfo.mStockName = "--";
                } catch (IllegalArgumentException e) {
					Logger.e(e);
                }
                // The market type is the base, and resolveCurveType may replace it with the index
                // or KCB type.
                defaultCurveType = UnitiveCurveUtils.getMarketType(stockInfo);
                curveType = resolveCurveType(stockInfo);
                if (headLineView != null) {
                    // Only KCB stocks rebuild the headline and request at once here; other stocks
                    // wait for request().
                    if(StockMarketUtils.isKcbStock(stockInfo.mStockCode)) {
                        FenShiHeadLineData data = new FenShiHeadLineData(stockInfo, curveType);
                        headLineView.setFenShiHeadLineData(data);
                        requestNow();
                    }
                    headLineView.setHasPankouPopWin(LandCurveUtils.isLandCurveSupported(stockInfo.mMarket));
                }
                if (fixedPriceIndicator != null) {
                    fixedPriceIndicator.setStockInfo(stockInfo);
                }
            }
        }
    }

    @Override
    public void receive(StuffBaseStruct stuffBaseStruct) {
        if (stuffBaseStruct instanceof StuffTableStruct) {
            StuffTableStruct stuff = (StuffTableStruct) stuffBaseStruct;

            // The trade listener gets the raw reply only for stock-flag or bottom-trade markets.
            if(tradeListener!= null && (StockMarketUtils.isStockFlagTradeMarket(stockInfo.mMarket) || StockMarketUtils.isBottomTradeMarket(stockInfo.mMarket))) {
                tradeListener.doTrade(stuff);
            }

            FenShiHeadLineData data = new FenShiHeadLineData(stockInfo, curveType);
            boolean isSuccess = data.parseStuffTableStruct(stuff);
            // The option type is read from column 148 only for curveType 6; otherwise qiquanType
            // keeps its last value.
            if (curveType == 6) {
                String[] qiquantype = stuff.getData(148);
                if (qiquantype != null && qiquantype.length > 0) {
                    this.qiquanType = qiquantype[0];
                }
            }
            // The headline and title are updated only when parsing succeeds, so a failed reply
            // leaves the previous values shown.
            if (isSuccess) {
                String[] stockCode = stuff.getData(4);
                String[] name = stuff.getData(55);
                String[] marketId = stuff.getData(34338);
                // All three columns must have at least one value before the title is updated.
                if (name != null && name.length > 0 && stockCode != null && stockCode.length > 0 && marketId != null && marketId.length > 0) {
                    updateNaviStockName(name[0], stockCode[0], marketId[0]);
                }
                headLineView.setFenShiHeadLineData(data);
            }

            String[] stockflag = stuff.getData(stockFlagDataId);
            // The flag is stored only after a successful parse, and only for HK, HK extension or
            // stock-flag trade markets.
            if (stockflag != null && stockflag.length > 0 && isSuccess && (StockMarketUtils.isHkMarket(stockInfo.mMarket)
                    || StockMarketUtils.isHkExtMarket(stockInfo.mMarket)
                    || StockMarketUtils.isStockFlagTradeMarket(stockInfo.mMarket))) {
                String stockFlagValue = stockflag[0];
                saveStockFlag(stockInfo, stockFlagValue);
            }
        }
    }

    @Override
    public int OnNotifyProcess(String s) {
        return 0;
    }

    @Override
    public void request() {
        // With no stock nothing is sent; the US panel sends its own request unless the page is
        // type one.
        if (stockInfo != null) {
            requestNow();
            if (usPanInfoView != null && !HqCoreUtils.isPageTypeOne()) {
                usPanInfoView.setStockInfoAndRequest(stockInfo);
            }
        }
    }
    public void requestNow() {
       // Takes the queued path; only sendRequest(true) would go through RequestUtils.requestNow.
       sendRequest(false);
    }

    private void sendRequest(boolean isDirectly) {
        if (!TextUtils.isEmpty(getRequestText())) {
            int pageId;
            // In compact mode, markets that use the compact request take page 1269 whatever the
            // curve type; otherwise the page follows curveType.
            if (stockInfo != null && HqCoreUtils.isCompactMode() && StockMarketUtils.isCompactRequestMarket(stockInfo.mMarket)) {
                pageId = 1269;
            } else {
                pageId = getRequestPageId();
            }
            if (isDirectly) {
                RequestUtils.requestNow(getFrameid(), pageId, QueueManagement.getInstance().getInstanceId(this), getRequestText());
            } else {
                RequestUtils.request(getFrameid(), pageId, QueueManagement.getInstance().getInstanceId(this), getRequestText());
            }
        }
    }

    /**
     * Delegates to the headline view and returns null when it has not been bound.
     */
    public String getWeiXinData() {
        if (headLineView != null) {
            return headLineView.getWeiXinData();
        }
        return null;
    }

    /**
     * 获取涨跌,涨跌幅,以当前显示的小分时控件为主
     * @return 涨跌数据，控件不存在时为null
     */
    public String[] getZhangDieData() {
        if (headLineView != null) {
            return headLineView.getZhangDieData();
        }
        return null;
    }

    /**
     * 从返回数据中取股票名称（55），取不到时从标题中截取
     * */
    private String getStockNameFromStruct(StuffTableStruct stuff) {
        if (stuff == null) {
            return null;
        }
        String stockName = null;
        String[] name = stuff.getData(55);
        if (name != null && name.length > 0) {
            stockName = name[0];
        }
        if (!TextUtils.isEmpty(stockName) && !"--".equals(stockName) && !"null".equals(stockName)) {
            return stockName;
        }

        String hushengucaption = stuff.getCaption();
        if (!TextUtils.isEmpty(hushengucaption)) {
            int index = hushengucaption.indexOf("-");
            if (index != -1) {
                stockName = hushengucaption.substring(0, index);
            }
        }
        if (!TextUtils.isEmpty(stockName) && !"--".equals(stockName) && !"null".equals(stockName)) {
            return stockName;
        }
        return null;
    }


    /**
     * Same empty, "--" and "null" filters as the name lookup, but with no caption fallback.
     */
    private String getStockCodeFromStruct(StuffTableStruct stuff) {
        if (stuff == null) {
            return null;
        }
        String stockName = null;
        String[] code = stuff.getData(4);
        if (code != null && code.length > 0) {
            stockName = code[0];
        }
        if (!TextUtils.isEmpty(stockName) && !"--".equals(stockName) && !"null".equals(stockName)) {
            return stockName;
        }
        return null;
    }

    private void initPankouPopWindow() {
        // The existing popup is reused only when its panel shows the same quote type as the
        // current market; otherwise a new popup and panel replace it.
        if (pankouPopWindow != null && pankouComponent != null && isSameHqType(stockInfo)) {

            return;
        }
        View popView = inflatePankouView(stockInfo);
        // A tap anywhere on the popup root dismisses it, while the clickable panel set below takes
        // its own taps so they do not dismiss.
        popView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击盘口面板任意位置，隐藏盘口面板
                pankouPopWindow.dismiss();
            }
        });
        pankouComponent = popView.findViewById(R.id.fenshi_head_pankou);
        pankouComponent.setClickable(true);
        pankouPopWindow = new PopupWindow(popView);
        // This first height is screen height minus status bar minus headline height;
        // showPankouPopWindow then replaces it with adjustPopWindowHeight.
        pankouPopWindow.setHeight(ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeightByHexin() - headLineView.getHeight());
        pankouPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pankouPopWindow.setFocusable(true);
        // Focusable, outside-touchable and a transparent background together let a tap outside the
        // popup dismiss it.
        pankouPopWindow.setOutsideTouchable(true);
        pankouPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pankouPopWindow.setOnDismissListener(this);
        pankouPopWindow.setAnimationStyle(R.style.popwin_anim_fade);
    }
    /**
     * 获取AnimationLabelNaviBar
     *
     * @return AnimationLabelNaviBar
     */
    private AnimationLabelNaviBar getAnimationNaviBar() {
        View rootView = getRootView();
        return findAnimationNaviBar(rootView);
    }
    // 设置盘口面板的背景色和分割线颜色
    private void initPankouTheme() {
        // Colours are read on each show, so a theme change made while the popup was hidden appears
        // the next time it opens.
        pankouComponent.setBackgroundColor(HXUIResHelper.getColor(pankouComponent.getContext(), R.attr.hxui_color_item_bg));
        pankouComponent.findViewById(R.id.fenshi_pop_line).setBackgroundColor(HXUIResHelper.getColor(pankouComponent.getContext(), R.attr.hxui_color_divider));
    }

    private void updateCurveTextViewVisibility() {
        if (curveTextView != null) {
            // The curve text is hidden in compact mode for compact headline stocks and shown in
            // every other case.
            if (HqCoreUtils.isCompactMode() && StockMarketUtils.isCompactHeadlineStock(stockInfo)) {
                curveTextView.setVisibility(GONE);
            } else {
                curveTextView.setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    @Override
    public void onBackground() {
        // The popup panel, indicator and linkage views stop first; then the popup is dropped so
        // the next show builds it again.
        if (pankouComponent != null) {
            pankouComponent.onBackground();
        }
        if (fixedPriceIndicator != null) {
            fixedPriceIndicator.onBackground();
        }
        if (kzzLinkageView != null) {
            kzzLinkageView.onBackground();
        }

        if (ahLinkageView != null) {
            ahLinkageView.onBackground();
        }
        dismissPankouPopWindow();
        // Unregistering means replies arriving while in background are not delivered to receive.
        QueueManagement.getInstance().removeClient(this);
        if (dstxComponent != null) {
            dstxComponent.stopScroll();
        }
    }

    public CurveColorView getCurveTextView() {
        return curveTextView;
    }

    @Override
    public void onActivity() {
        // Clears the headline and curve text and hides the US panel, so values from the previous
        // stock are not shown before new replies arrive.
        isDstxShow = false;
        headLineView.clearData();
        if (kzzLinkageView != null) {
            kzzLinkageView.onActivity();
        }
        if (ahLinkageView != null) {
            ahLinkageView.onActivity();
        }
        if (curveTextView != null) {
            curveTextView.clearData();
        }
        if (usPanInfoView != null) {
            usPanInfoView.setVisibility(GONE);
        }
        if (fixedPriceIndicator != null) {
            fixedPriceIndicator.onActivity();
        }
        setTheme();
        if (pankouComponent != null) {
            pankouComponent.initPanKouData();
        }
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {

    }

    public void setCurveTextView(CurveColorView curveTextView) {
        this.curveTextView = curveTextView;
    }

    /**
     * 更新导航条上的个股名称
     */
    private void updateNaviStockName(final String serviceStockName, final String serviceStockCode, final String serviceMarketId) {
        // Any empty value skips the update; otherwise a new updater replaces stockNameRunnable and
        // runs after the current UI message.
        if (TextUtils.isEmpty(serviceStockName) || TextUtils.isEmpty(serviceStockCode) || TextUtils.isEmpty(serviceMarketId)) {
            return;
        }
        stockNameRunnable = new StockNameUpdater(serviceStockName, serviceStockCode, serviceMarketId);
        post(stockNameRunnable);
    }

    public void setTheme() {
        // The popup panel's colours are not set here; initPankouTheme applies them each time it is
        // shown.
        if (usPanInfoView != null) {
            usPanInfoView.initTheme();
        }
        if (dstxComponent != null) {
            dstxComponent.setDstxTheme();
        }

        if (kzzLinkageView != null) {
            kzzLinkageView.initTheme();
        }

        if (ahLinkageView != null) {
            ahLinkageView.initTheme();
        }
    }

    public boolean isQiquanType() {
        return curveType == 6;
    }

    public String getQiquanType() {
        return qiquanType;
    }

    public void setTradeListener(IBottomTradeListener listener) {
        this.tradeListener = listener;
    }

    //保存个股标记
    private void saveStockFlag(EQBasicStockInfo eqStock, String stockFlag) {
        // The flag is keyed by stock code alone, so the same code in another market shares one
        // entry.
        if (eqStock == null || stockFlag == null) {
            return;
        }
        String stockCode = eqStock.mStockCode;
        HQRuntimeData.getInstance().putStockFlag(stockCode, stockFlag);
    }

    private View inflatePankouView(EQBasicStockInfo eqStock) {
        // The HK layout is used only when the HK panel property is on and the market is HK, an HK
        // sub-market or HK extension; the view is inflated with no parent.
        if (HqCorePropertyUtils.getProperty().hkPankouEnabled && (StockMarketUtils.isHkExtMarket(eqStock.mMarket) ||
                StockMarketUtils.isHkSubMarket(eqStock.mMarket) || StockMarketUtils.isHkMarket(eqStock.mMarket))) {
            return LayoutInflater.from(getContext()).inflate(R.layout.hk_fenshi_pankou_view_pop, null);
        } else {
            return LayoutInflater.from(getContext()).inflate(R.layout.fenshi_pankou_view_pop, null);
        }
    }

    private AnimationLabelNaviBar findAnimationNaviBar(View rootView) {
        if (rootView != null) {
            // The ids are tried in order, and the first AnimationLabelNaviBar found wins.
            int[] naviRes = {R.id.navi_bar, R.id.page_queue_nav_bar};
            int size = naviRes.length;
            for (int i = 0; i < size; i++) {
                View navibar = rootView.findViewById(naviRes[i]);
                if (navibar instanceof AnimationLabelNaviBar) {
                    return (AnimationLabelNaviBar) navibar;
                }
            }
        }
        return null;
    }

    /**
     * Carries one reply's name, code and market to the UI thread, and compares them with stockInfo
     * when run rather than when posted.
     */
    public class StockNameUpdater implements Runnable {
        public String stockName;
        public String stockCode;
        public String marketId;

        public StockNameUpdater(String serviceStockName, String serviceStockCode, String serviceMarketId) {
            this.stockName = serviceStockName;
            this.stockCode = serviceStockCode;
            this.marketId = serviceMarketId;
        }

        @Override
        public void run() {
            TextView tvTitle = getAnimationNaviBarStockNameTextView();
            if (tvTitle != null) {
                // Example: the title shows "A", the reply says "B" for the current, unconverted
                // stock, so the title becomes "B"; a reply whose code or market differs from
                // stockInfo leaves "A".
                String stockNameInShow = tvTitle.getText().toString();
                //显示为空或"--"时直接更新；否则仅当名称不一致、为当前股票且未经代码转换时更新
                if (TextUtils.isEmpty(stockNameInShow) || "--".equals(stockNameInShow)
                        || (!stockNameInShow.equals(stockName) && stockInfo != null
                        && stockCode.equals(stockInfo.mStockCode) && marketId.equals(stockInfo.mMarket)
                        && !StockMarketUtils.isConvertedStock(stockInfo.mMarket, stockInfo.mStockCode))) {
                    AnimationLabelNaviBar navibar = getAnimationNaviBar();
                    if (navibar != null) {
                        navibar.updateStockName(stockCode, marketId, stockName);
                    }
                }
            }
        }
    }

    @Override
    public void onDismiss() {
        // Stops the panel's requests and releases it; the popup object is kept for reuse unless
        // dismissPankouPopWindow also clears it.
        if (pankouComponent != null) {
            pankouComponent.onRequestRemove();
            pankouComponent.onRemove();
        }
    }

    //隐藏pop窗体
    private void dismissPankouPopWindow() {
        if (pankouPopWindow != null) {
            // dismiss calls onDismiss first, while pankouComponent is still set; the fields are
            // cleared only afterwards.
            pankouPopWindow.dismiss();
            pankouPopWindow.setContentView(null);
            pankouPopWindow = null;
            pankouComponent = null;
        }
    }
    private int getFrameid() {
        // Example: with no pushed frame id (-1), the current frame id is used; after
        // updateCurFrameid(x) every request uses x.
        return unitiveFrameId != -1 ? unitiveFrameId : HqCoreUtils.getCurrentFrameId();
    }

    @Override
    public void updateCurFrameid(int curFrameId) {
        unitiveFrameId = curFrameId;
        if (fixedPriceIndicator != null) {
            fixedPriceIndicator.setFrameid(curFrameId);
        }
    }

    /**
     * Example: an index market gives 8, a KCB stock outside the excluded markets gives 20 (also
     * over 8), and any other stock keeps defaultCurveType.
     */
    private int resolveCurveType(EQBasicStockInfo eqStockInfo) {
        String marketId = eqStockInfo.mMarket;
        String stockCode = eqStockInfo.mStockCode;
        int tempContentid = defaultCurveType;

        if (StockMarketUtils.isIndexMarket(marketId)) {
            tempContentid = 8;
        }
        if (StockMarketUtils.isKcbStock(stockCode)&& !StockMarketUtils.isKcbExcludedMarket(stockInfo.mMarket)) {
            tempContentid = 20;
        }

        return tempContentid;
    }
    private void showPankouPopWindow() {
        if (stockInfo == null) {
            return;
        }
        initPankouPopWindow();//初始化盘口面板
        // Order: build or reuse the popup, apply theme, pass the stock, start the panel and
        // request, set the height, then show.
        if (pankouComponent != null && pankouPopWindow != null) {
            initPankouTheme();//盘口面板背景色切换
            pankouComponent.setmStockInfo(stockInfo);
            pankouComponent.onForeground();
            pankouComponent.request();
            RequestUtils.sendBackgroundRequest(false);
            adjustPopWindowHeight(pankouPopWindow, headLineView);
            // At exactly API level N the popup is placed at the headline's screen position plus
            // its height; every other level uses showAsDropDown.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N) {
                pankouPopWindow.showAsDropDown(headLineView);
            } else {
                int[] location = new int[2];
                headLineView.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                pankouPopWindow.showAtLocation(headLineView, Gravity.NO_GRAVITY, x, y + headLineView.getHeight());
            }
        }
    }

    /**
     * Example: a visible display frame ending at 1080 with the headline's bottom at 200 gives a
     * height of 880. The anchor's context is cast to Activity.
     */
    private void adjustPopWindowHeight(PopupWindow popupWindow, View anchor) {
        Rect rect = new Rect();
        anchor.getGlobalVisibleRect(rect);

        Rect rectScreen = new Rect();
        ((Activity) anchor.getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(rectScreen);
        int height = rectScreen.bottom - rect.bottom;
        popupWindow.setHeight(height);
    }

    private int getRequestPageId() {
        // Maps curve type to request page id; example: 20 gives 4033, 1, 2 and 17 share 1269, and
        // any unlisted type, including 0, gives -1.
        switch (curveType) {
            case 1:
            case 2:
            case 17:
                return 1269;
            case 3:
                return 1255;
            case 4:
                return 1253;
            case 6:
                return 4003;
            case 14:
                return 1248;
            case 7:
                return 1402;
            case 8:
                return 1236;
            case 20:
                return 4033;
            default:
                return -1;
        }

    }

    @Override
    public void changeFenShiHeadlineHeight(final boolean isUsHeadline) {
        if (usHeadlineLayout == null) {
            return;
        }
        LandFenShiHeadLineComponent.this.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) usHeadlineLayout.getLayoutParams();
                // The US dimension is used when the US headline is shown, the normal one
                // otherwise; the float is truncated to int.
                params.height = (int) (isUsHeadline ? (LandFenShiHeadLineComponent.this.getContext().getResources().getDimension(R.dimen.gg_us_fenshi_headline_height))
                        : (LandFenShiHeadLineComponent.this.getContext().getResources().getDimension(R.dimen.gg_fenshi_headline_height)));
                params.width = LayoutParams.MATCH_PARENT;
                usHeadlineLayout.setLayoutParams(params);
                LandFenShiHeadLineComponent.this.postInvalidate();

                // The curve view with id fenshi, when present, is told which headline height is in
                // use so its guide position follows.
                View fenShi = getRootView().findViewById(R.id.fenshi);
                if (fenShi != null && fenShi instanceof CurveSurfaceView) {
                    CurveSurfaceView curveSurfaceView = (CurveSurfaceView) fenShi;
                    curveSurfaceView.notifyGuidePositionChanged(isUsHeadline);
                }
            }
        });
    }

    private boolean isSameHqType(EQBasicStockInfo stockInfo) {
        // A null stock or invalid market counts as a different type, so the popup is rebuilt; this
        // is reached only when pankouComponent is non-null.
        if (stockInfo == null|| !stockInfo.isMarketIdValiable()) {
            return false;
        }
        try {
            // A market id that does not parse as an integer is logged and also counts as a
            // different type.
            return pankouComponent.getCurrentHQType() == LandCurveUtils.getCurveTypeForMarket(Integer.parseInt(stockInfo.mMarket));
        } catch (NumberFormatException e) {
			Logger.e(e);
        }
        return false;
    }

    @Override
    public void showDSTX(boolean show) {
        // When bids are enabled, the bid view is shown again at the last stored width; with -1,
        // showBidNameView returns at once.
        isDstxShow = show;
        if (!BidUtil.isBidEnabled(stockInfo)) {
            closeBidNameView();
        } else {
            showBidNameView(bidWidth);
        }
    }

    public void showBidNameView(int leftStart) {
        // Non-positive widths are ignored and do not overwrite bidWidth.
        if (leftStart <= 0) {
            return;
        }
        bidWidth = leftStart;
        if (!BidUtil.isMarketBidSupported(stockInfo)) {
            closeBidNameView();
            return;
        }

        bidColorView = (BidColorView) findViewById(R.id.bid_name_view);
        // Size and visibility are applied only when the view is gone, so a view already visible
        // keeps its earlier width.
        if (bidColorView != null && bidColorView.getVisibility() == View.GONE) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(leftStart, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bidColorView.setLayoutParams(params);
            bidColorView.setVisibility(View.VISIBLE);
        }
    }
}
