/*
 * Shows the quote headline at the top of an intraday chart page and manages the small panels
 * around it. parseRuntimeParam supplies the stock and page type, request asks for data, and
 * receive turns each table reply into headline data for topView and schedules a navigation-bar
 * title refresh. onFinishInflate must bind the child views first, since later calls rely on them.
 * onForeground starts a 1-second countdown timer, event-bus observers and child components, and
 * onBackground stops them again. Tapping the headline opens a full-width pankou popup built lazily
 * and reused while the market type still matches.
 */
package com.evtanix.android.component.fenshitab.component;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.evtanix.android.component.AnimationLabelNaviBar;
import com.evtanix.android.component.FenshiKlineUnitiveHeadlineComponent;
import com.evtanix.android.component.UnitiveFrameidChangedListener;
import com.evtanix.android.component.curve.BidUtil;
import com.evtanix.android.component.curve.LandCurveUtils;
import com.evtanix.android.component.curve.view.BidColorView;
import com.evtanix.android.component.curve.view.CurveColorView;
import com.evtanix.android.component.curve.view.CurveSurfaceView;
import com.evtanix.android.component.curve.view.listener.OnDSTXShowOrCloseListener;
import com.evtanix.android.component.dstx.component.FenShiDstxComponent;
import com.evtanix.android.component.fenshitab.interfaces.IBottomTradeListener;
import com.evtanix.android.component.fenshitab.quicksetting.QuickSettingDialog;
import com.evtanix.android.component.hangqing.HangQingGgtLoginTip;
import com.evtanix.android.component.hangqing.StockLinkageView;
import com.evtanix.android.component.hangqing.hkus.UsFenShiStockPanInfoView;
import com.evtanix.android.component.kcb.FixedPriceIndicatorComponent;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.hqauth.HangQingAuthService;
import com.evtanix.android.theme.OnThemeChangeListener;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.weituo.data.WeituoDateTimeManager;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.busannocore.BusAnno;
import com.evtanix.hangqing.data.HQRuntimeData;
import com.evtanix.hq.uicomponent.fenshi.fenshiexpress.component.FenShiExpressComponent;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.BarUtils;
import com.evtanix.lib.utils.SPUtils;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.Quotes;
import com.evtanix.quotes.core.templatemodule.price.FenshiData;
import com.evtanix.quotes.core.templatemodule.price.PriceHeadLineDataNew;
import com.evtanix.quotes.core.templatemodule.price.QuoteHeadConstant;
import com.evtanix.quotes.core.templatemodule.price.TimeLineTopView;
import com.evtanix.quotes.core.templatemodule.price.generated.anno.EventsDefineAsFenshiCurveDataEvents;
import com.evtanix.util.HqCoreUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 分时走势的头部列表，主要显示了当前股的一些基本的行情相关的信息
 */
public class FenShiHeadLineComponent extends FenshiKlineUnitiveHeadlineComponent
        implements UnitiveFrameidChangedListener, UsFenShiStockPanInfoView.UsFenShiPanChangeHeadLineHeightListener,
        OnThemeChangeListener, View.OnClickListener, PopupWindow.OnDismissListener
        , OnDSTXShowOrCloseListener {
    public static final String TAG = "FenShiHeadLineComponent";
    /**
     * Field id that receive reads the stock flag from. It is public, static and not final, so any
     * code can change which field is read for every instance.
     */
    public static int stockFlagFieldId = 34393;
    /**
     * Bound in onFinishInflate. Most methods dereference it without a check, so they assume
     * inflation has finished. The timer, receive, onActivity and the popup all write to it or
     * anchor on it.
     */
    public TimeLineTopView topView;

    public CurveColorView curveTextView;//分时文字对比各指标数据显示


    /**
     * Panel inside pankouPopup. initPankouPopup creates the two together and dismissPankouPopup
     * clears them together.
     */
    public PanKouHangQingComponent pankouComponent;
    public PopupWindow pankouPopup;

    public UsFenShiStockPanInfoView usPanInfoView;//美股信息

    /**
     * Holds the first value of field 148 from the latest reply while fenshiType is 6. When that
     * field is missing it keeps its previous value.
     */
    public String qiquanType;

    /**
     * When set, receive hands it every table reply for I0-list markets and for O1-or-Bjs markets.
     */
    public IBottomTradeListener tradeListener;

    /**
     * Child components bound in onFinishInflate. Any of them may be null: dstxComponent is looked
     * up only when the dstx property is on, and fixedPriceComponent only when the fixed-price
     * property is on. Every use therefore checks for null.
     */
    public FenShiDstxComponent dstxComponent;
    public FixedPriceIndicatorComponent fixedPriceComponent;
    public FenShiExpressComponent expressComponent;

    /**
     * Replaced by startTimer and cancelled and nulled in onBackground. Its task runs on the
     * Timer's own background thread.
     */
    public Timer timer;
    public TimerTask timerTask;

    public RelativeLayout usHeadlineLayout;
    public StockLinkageView kzzLinkageView;//可转债的正股
    public StockLinkageView ahLinkageView;//AH股的另一个联动的港股

    /**
     * Looked up again on each showBidNameView. closeBidNameView sets it back to null, so it is
     * non-null only while the view has been shown through this component.
     */
    public BidColorView bidNameView = null;
    /**
     * Last positive width given to showBidNameView, reused by showDSTX. While it is still -1,
     * showBidNameView returns at once.
     */
    public int bidWidth = -1;//显示竞价动态的行的宽度
    /**
     * Most recent task posted by scheduleNaviNameUpdate. onRemove removes only this one from the
     * message queue.
     */
    public Runnable pendingNameUpdate;
    /**
     * Created lazily on the first tap of the quick-setting button and reused afterwards.
     */
    public QuickSettingDialog quickSettingDialog;
    public ImageView quickSettingButton;
    public HangQingGgtLoginTip ggtLoginTip;
    /**
     * True between onForeground and onBackground. visibilityObserver ignores cursor events while
     * it is false.
     */
    public boolean isForeground = false;


    /**
     * Built from code, fenshiType and defaultFlag keep their inherited values. Only the attribute
     * constructor reads hqtype.
     */
    public FenShiHeadLineComponent(Context context) {
        super(context);
    }

    public FenShiHeadLineComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        readStyledAttributes(context, attrs);
    }

    /**
     * Reads hqtype from the PanKouHangQing styleable. When it is present, defaultFlag and
     * fenshiType both take its value. When it is absent, neither is touched, so the fallback 1 is
     * never used. The TypedArray is recycled as the framework requires.
     */
    private void readStyledAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PanKouHangQing);
        if (ta.hasValue(R.styleable.PanKouHangQing_hqtype)) {
            defaultFlag = fenshiType = ta.getInteger(R.styleable.PanKouHangQing_hqtype, 1);
        }
        ta.recycle();
    }

    /**
     * Ignores the key and always returns 0.
     */
    @Override
    public int OnNotifyProcess(String dataPrecacheKey) {
        return 0;
    }

    //保存股票代码和标签的关系
    public final void saveStockFlag(EQBasicStockInfo stockInfo, String stockFlag) {
        // A null stock or flag does nothing. Otherwise the flag goes into the shared HQRuntimeData
        // keyed by the stock code alone, without the market.
        if (stockInfo != null && stockFlag != null) {
            String stockCode = stockInfo.mStockCode;
            HQRuntimeData.getInstance().putStockFlag(stockCode, stockFlag);
        }
    }

    /**
     * 开启时间线刷新 间隔为1s
     */
    public final void startTimer() {
        // Each call makes a new task and Timer. The task fires immediately and then every 1000 ms.
        // It gives topView the current time and whether that time lies in one of the windows that
        // isInTradingSession checks. onBackground cancels the current pair.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                long currentTime = System.currentTimeMillis();
                topView.setShowCountTime(currentTime, isInTradingSession(currentTime));
            }
        };
        timer = new Timer();
        timer.schedule(timerTask, 0, 1000);
    }

    //获取分时文字对比组件
    public CurveColorView getCurveTextView() {
        return curveTextView;
    }

    public void setCurveTextView(CurveColorView curveTextView) {
        this.curveTextView = curveTextView;
    }

    public String getQiquanType() {
        return qiquanType;
    }

    public void setTradeListener(IBottomTradeListener tradeListener) {
        this.tradeListener = tradeListener;
    }

    @Override
    public void notifyThemeChanged() {
        setTheme();
    }

    /**
     * Binds every child by id once the layout is inflated. It registers for theme changes here,
     * and onRemove undoes that.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        topView = (TimeLineTopView) findViewById(R.id.fenshi_headline_view);
        // In page type one the headline gets no click listener, so the pankou popup cannot be
        // opened.
        if (!HqCoreUtils.isPageTypeOne()) {
            topView.setOnClickListener(this);
        }
        // Seeds topView with headline data that has not loaded anything yet, built from the
        // current stockInfo and fenshiType. This gives it an object before the first reply. It
        // passes false, while receive passes true.
        PriceHeadLineDataNew headLineData = new PriceHeadLineDataNew(stockInfo, fenshiType);
        topView.setFenShiHeadLineData(headLineData, false);
        boolean dstxEnabled = isDstxEnabled();
        if (dstxEnabled) {
            dstxComponent = (FenShiDstxComponent) findViewById(R.id.fenshi_headline_dstx);
            if (dstxComponent != null) {
                dstxComponent.setDSTXShowOrCloseListener(this);
            }
        }
        // The US info view reports height changes back through changeFenShiHeadlineHeight, except
        // in page type one.
        usPanInfoView = (UsFenShiStockPanInfoView) findViewById(R.id.us_fenshi_panInfo);
        if (usPanInfoView != null && !HqCoreUtils.isPageTypeOne()) {
            usPanInfoView.setmUsChangeHeadlineHeightListener(this);
        }

        expressComponent = findViewById(R.id.fenshi_headline_express);

        curveTextView = (CurveColorView) findViewById(R.id.fenshi_text_view);//文字对比组件

        // Hidden for page type one here, but updateCurveTextVisibility on each foreground makes it
        // visible again unless the stock is a Bjs code under flag A.
        if (curveTextView != null && HqCoreUtils.isPageTypeOne()) {
            curveTextView.setVisibility(View.GONE);
        }

        usHeadlineLayout = (RelativeLayout) findViewById(R.id.relativelayout_fenshi_us_headline);
        if (HqCorePropertyUtils.getProperty().kzzEnabled) {
            kzzLinkageView = (StockLinkageView) findViewById(R.id.fenshi_head_kzz);
        }
        if (HqCorePropertyUtils.getProperty().ahEnabled) {
            ahLinkageView = (StockLinkageView) findViewById(R.id.fenshi_head_ah);
        }
        // The fixed-price indicator sits in a ViewStub and is inflated only when the property is
        // on. Inflating replaces the stub in the hierarchy, so the stub id can be found only once.
        if (HqCorePropertyUtils.getProperty().fixedPriceEnabled) {
            ViewStub vs = (ViewStub) findViewById(R.id.fenshi_headline_fixedprice_deal_stub);
            if (vs != null) {
                fixedPriceComponent = (FixedPriceIndicatorComponent) vs.inflate();
            }
        }
        quickSettingButton = (ImageView) findViewById(R.id.quick_setting);
        ggtLoginTip = findViewById(R.id.ggt_login_tip);
        ThemeManager.addThemeChangeListener(this);
    }

    @Override
    public void request() {
        // Does nothing until parseRuntimeParam has supplied a stock.
        if (stockInfo == null) {
            return;
        }
        requestData(false);
        // The US info view runs its own request for the same stock, except in page type one.
        if (usPanInfoView != null && !HqCoreUtils.isPageTypeOne()) {
            usPanInfoView.setStockInfoAndRequest(stockInfo);
        }
    }

    /**
     * Sends the headline request without the stockInfo check or the US info request that request()
     * adds.
     */
    public void requestNow() {
        requestData(false);
    }

    @Override
    public void receive(StuffBaseStruct stuffBaseStruct) {
        // Only table replies are handled; other reply types are ignored.
        if (stuffBaseStruct instanceof StuffTableStruct) {
            StuffTableStruct stuffTableStruct = (StuffTableStruct) stuffBaseStruct;
            if (tradeListener != null &&
                    (StockMarketUtils.isMarketInI0List(stockInfo.mMarket)
                            || StockMarketUtils.isMarketO1OrBjs(stockInfo.mMarket))) {
                tradeListener.doTrade(stuffTableStruct);
            }
            // Each reply is parsed into a fresh data object. topView is updated, the title
            // refreshed and the flag saved only when loadData reports success. The option type
            // below is read even when loading fails.
            PriceHeadLineDataNew headLineDataNew = new PriceHeadLineDataNew(stockInfo, fenshiType);
            boolean success = headLineDataNew.loadData(stuffTableStruct);
            if (fenshiType == 6) {
                //更新期权类型
                String[] values = stuffTableStruct.getData(148);
                if (values != null && values.length > 0) {
                    qiquanType = values[0];
                }
            }
            if (success) {
                String[] stockCodes = stuffTableStruct.getData(4);
                String[] stockNames = stuffTableStruct.getData(55);
                String[] stocktypes = stuffTableStruct.getData(34338);
                // Prefers the code, name and type fields of the reply; the type value is passed as
                // the market id, which NaviStockNameUpdater later compares with stockInfo.mMarket.
                // If any of the three is missing, the else branch applies: a name is present and
                // stockInfo has none, so the name is copied into stockInfo and scheduled with
                // stockInfo's own code and market. Example: a reply with only a name and an empty
                // stockInfo.mStockName schedules an update. If stockInfo already has a name,
                // nothing is scheduled.
                if (stockNames != null && stockNames.length > 0
                        && stockCodes != null && stockCodes.length > 0
                        && stocktypes != null && stocktypes.length > 0) {
                    //更新导航条上的股票名称和代码
                    scheduleNaviNameUpdate(stockNames[0], stockCodes[0], stocktypes[0]);
                } else if (stockNames != null && stockNames.length > 0 && TextUtils.isEmpty(stockInfo.mStockName)) {
                    stockInfo.mStockName = stockNames[0];
                    scheduleNaviNameUpdate(stockInfo.mStockName, stockInfo.mStockCode, stockInfo.mMarket);
                }
                // Pushes the loaded data with true, unlike the unloaded placeholders set with
                // false in onFinishInflate and parseRuntimeParam.
                topView.setFenShiHeadLineData(headLineDataNew, true);
            }
            // The flag's first value is saved only after a successful load and only for T0-list,
            // 73 or I0-list markets. Other markets drop it.
            String[] stockFlags = stuffTableStruct.getData(stockFlagFieldId);
            if (stockFlags != null && stockFlags.length > 0) {
                String stockFlag = stockFlags[0];
                if (success) {
                    if (StockMarketUtils.isMarketInT0List(stockInfo.mMarket)
                            || StockMarketUtils.isMarket73(stockInfo.mMarket)
                            || StockMarketUtils.isMarketInI0List(stockInfo.mMarket)) {
                        saveStockFlag(stockInfo, stockFlag);
                    }
                }
            }
        }
    }

    /**
     * Returns the first value of the name field unless it is empty, "--" or "null". Otherwise it
     * falls back to the caption's text before its first '-'. Example: caption "ABC-12" gives
     * "ABC". A caption with no '-', or one starting with '-', gives null.
     */
    public final String getStockNameFromStruct(StuffTableStruct stuffTableStruct) {
        if (stuffTableStruct == null) {
            return null;
        }
        String result = null;
        String[] names = stuffTableStruct.getData(55);
        if (names != null && names.length > 0) {
            result = names[0];
        }
        if (!TextUtils.isEmpty(result) && !"--".equals(result) && !"null".equals(result)) {
            return result;
        }
        result = null;
        String stockName = stuffTableStruct.getCaption();
        if (!TextUtils.isEmpty(stockName)) {
            int index = stockName.indexOf("-");
            if (index != -1) {
                result = stockName.substring(0, index);
            }
        }
        if (!TextUtils.isEmpty(result) && !"--".equals(result) && !"null".equals(result)) {
            return result;
        }
        return null;
    }

    /**
     * Same rules as getStockNameFromStruct, applied to the code field, but without the caption
     * fallback.
     */
    public final String getStockCodeFromStruct(StuffTableStruct stuffTableStruct) {
        if (stuffTableStruct == null) {
            return null;
        }
        String result = null;
        String[] names = stuffTableStruct.getData(4);
        if (names != null && names.length > 0) {
            result = names[0];
        }
        if (!TextUtils.isEmpty(result) && !"--".equals(result) && !"null".equals(result)) {
            return result;
        }
        return null;
    }

    /**
     * Resets the view when the page is activated. It clears the headline, the cursor text and the
     * dstx flag, hides the US info view until its listener reports again, resets the children, and
     * reapplies the theme.
     */
    @Override
    public void onActivity() {
        // Only showDSTX sets this back to true.
        isDstxShown = false;
        topView.clearData();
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
            //切换页面的时候隐藏美股窗口
            usPanInfoView.setVisibility(View.GONE);
        }
        if (expressComponent != null) {
            expressComponent.onActivity();
        }
        if (fixedPriceComponent != null) {
            fixedPriceComponent.onActivity();
        }
        setTheme();
        if (pankouComponent != null) {
            pankouComponent.initPanKouData();
        }
    }

    /**
     * The steps run in order. Theme comes first, then the bid view check and the dstx panel. After
     * that come the container height, the linkage views and the timer, then cursor-text
     * visibility, observers, the quick-setting button, the GGT tip and the express or dstx choice.
     */
    @Override
    public void onForeground() {
        isForeground = true;
        setTheme();
        // Closes the bid name view when the switch state is 2, or when it is 0 and it is not bid
        // time. Any other state leaves the view as it is.
        if (BidUtil.getBidSwitchState() == 2 || (
                BidUtil.getBidSwitchState() == 0 && !BidUtil.isBidTime())) {
            closeBidNameView();
        }
        if (dstxComponent != null && stockInfo != null) {
            dstxComponent.show(dstxComponent, stockInfo);
        }
        final View view = findViewById(R.id.fenshi_headline_container);
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Returning here also skips the linkage views, the timer, the observers, the
            // quick-setting button and the rest of this method.
            if (layoutParams == null) {
                return;
            }
            if (stockInfo != null && HqCoreUtils.isCorePropertyFlagA() && StockMarketUtils.isBjsStockCode(stockInfo)) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            view.setLayoutParams(layoutParams);
        }
        // Linkage views and the fixed-price indicator get the stock and the current frame id
        // before they start. The AH view is also flagged as AH. All of this is skipped in page
        // type one.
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
            if(fixedPriceComponent != null) {
                fixedPriceComponent.onForeground(getFrameid());
            }
        }
        if (stockInfo != null) {
            Logger.debug("onForeground mStockCode:{}", stockInfo.mStockCode);
            // The timer runs only when topView exists, the market is one of
            // QuoteHeadConstant.typeCodes, and isTradingDay holds. Otherwise topView is told the
            // current time once, with false, and is not refreshed.
            if (topView != null && isSupportedMarket(stockInfo.mMarket) && isTradingDay()) {
                startTimer();
            } else {
                if (topView != null) {
                    topView.setShowCountTime(System.currentTimeMillis(), false);
                }
            }
        }
        updateCurveTextVisibility();
        // The observers use observeForever, so they stay active with no lifecycle owner until
        // onBackground removes them.
        registerEventListeners();
        initQuickSettingButton();
        updateGgtLoginTip();
        if (stockInfo != null) {
            // R0 stocks and convertible bonds hide the dstx panel and start the express component
            // instead. Other stocks get the dstx panel shown.
            if (StockMarketUtils.isMarketR0Stock(stockInfo) || StockMarketUtils.isConvertibleBond(stockInfo.mStockCode)) {
                if (dstxComponent != null) {
                    dstxComponent.setVisibility(View.GONE);
                }
                if (expressComponent != null) {
                    expressComponent.setStockInfo(stockInfo);
                    expressComponent.onForeground();
                }
            } else {
                if(dstxComponent != null) {
                    dstxComponent.show(dstxComponent, stockInfo);
                }
            }
        }
    }

    /**
     * Hidden only for Bjs stock codes while core flag A is set, and made visible in every other
     * case. This also undoes the GONE that onFinishInflate sets in page type one.
     */
    public final void updateCurveTextVisibility() {
        if (curveTextView != null) {
            if (HqCoreUtils.isCorePropertyFlagA() && StockMarketUtils.isBjsStockCode(stockInfo)) {
                curveTextView.setVisibility(View.GONE);
            } else {
                curveTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Undoes what onForeground started. It stops the children, closes and drops the pankou popup,
     * leaves the request queue, cancels the timer and removes the event observers.
     */
    @Override
    public void onBackground() {
        isForeground = false;
        if (pankouComponent != null) {
            pankouComponent.onBackground();
        }

        if (fixedPriceComponent != null) {
            fixedPriceComponent.onBackground();
        }

        if (kzzLinkageView != null) {
            kzzLinkageView.onBackground();
        }
        if (ahLinkageView != null) {
            ahLinkageView.onBackground();
        }
        if (expressComponent != null) {
            expressComponent.onBackground();
        }

        // The popup and panel are discarded here, so the next tap after returning builds them
        // again.
        dismissPankouPopup();
        QueueManagement.getInstance().removeClient(this);
        if (dstxComponent != null) {
            dstxComponent.stopScroll();
        }
        // Both the task and the Timer are cancelled and nulled. This lets the next onForeground
        // start fresh ones. purge drops the cancelled task from the Timer's queue.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        unregisterEventListeners();
    }

    /**
     * Final teardown. It leaves the request queues, stops the children that hold their own
     * requests, and unregisters the theme listener added in onFinishInflate.
     */
    @Override
    public void onRemove() {
        QueueManagement.getInstance().removeClient(this);
        if (usPanInfoView != null) {
            usPanInfoView.removeRequestClient();
        }
        // Removes the pending title update so it cannot run after removal. Tasks posted earlier
        // and replaced in this field are not removed.
        if (pendingNameUpdate != null) {
            removeCallbacks(pendingNameUpdate);
        }

        if (fixedPriceComponent != null) {
            fixedPriceComponent.onRemove();
        }

        if (expressComponent != null) {
            expressComponent.onRemove();
        }
        ThemeManager.removeThemeChangeListener(this);
    }

    /**
     * Stores the frame id and passes it to the fixed-price indicator. The linkage views read
     * getFrameid only on the next onForeground.
     */
    @Override
    public void updateCurFrameid(int curFrameid) {
        this.frameId = curFrameid;
        if (fixedPriceComponent != null) {
            fixedPriceComponent.setFrameid(curFrameid);
        }
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {

    }

    /**
     * Reapplies theme colours to every child that exists. It is called on theme change, on
     * activation and on each foreground.
     */
    public void setTheme() {
        if (usPanInfoView != null) {
            //调用颜色变化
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
        // The express component keeps its colours in page type one.
        if(expressComponent != null && !HqCoreUtils.isPageTypeOne()) {
            expressComponent.initTheme();
        }
        if (topView != null) {
            topView.initTheme();
        }
    }

    /**
     * 美股相关需要弹出
     */
    @Override
    public void changeFenShiHeadlineHeight(final boolean isShow) {
        // Without the US headline layout there is nothing to resize. Posting queues the layout
        // change on the view's message queue. The params are cast to LinearLayout.LayoutParams, so
        // usHeadlineLayout must sit directly in a LinearLayout.
        if (usHeadlineLayout == null) {
            return;
        }
        //美股的相关信息需要显示时使用较高的头部高度
        post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) usHeadlineLayout
                        .getLayoutParams();
                // isShow selects the taller US headline height, otherwise the standard height.
                // Both are dimension resources truncated to int.
                layoutParams.height = (int) (isShow ?
                        getContext().getResources().getDimension(R.dimen.gg_us_fenshi_headline_height)
                        : getContext().getResources().getDimension(R.dimen.gg_fenshi_headline_height));
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                usHeadlineLayout.setLayoutParams(layoutParams);
                postInvalidate();

                // 美股信息展示和隐藏时，通知分时图更新指引文案的位置
                View fenshiSurf = getRootView().findViewById(R.id.fenshi);
                if (fenshiSurf != null && fenshiSurf instanceof CurveSurfaceView) {
                    CurveSurfaceView cfenshiSurf = ((CurveSurfaceView) fenshiSurf);
                    cfenshiSurf.notifyGuidePositionChanged(isShow);
                }
            }
        });
    }

    /**
     * Only the headline opens the popup, and only when a stock is set and LandCurveUtils supports
     * its market.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fenshi_headline_view) {
            if (stockInfo == null) {
                return;
            }
            if (LandCurveUtils.isLandCurveSupported(stockInfo.mMarket)) {
                // A tap while the popup is already showing is ignored, so it is never shown twice.
                if (pankouPopup != null && pankouPopup.isShowing()) {
                    return;
                }
                showPankouPopup();
            }
        }
    }

    /**
     * Releases the panel's requests and resources but keeps pankouPopup and pankouComponent.
     * initPankouPopup can then reuse them while the market type still matches.
     */
    @Override
    public void onDismiss() {
        if (pankouComponent != null) {
            pankouComponent.onRequestRemove();
            pankouComponent.onRemove();
        }
    }

    /**
     * Takes the stock from the parameter, URL-decodes its name, and derives the page types.
     * Parameters whose value is not an EQBasicStockInfo are ignored.
     */
    @Override
    public void parseRuntimeParam(EQParam eqParam) {
        if (eqParam != null) {
            Object value = eqParam.getValue();
            if (value instanceof EQBasicStockInfo) {
                stockInfo = (EQBasicStockInfo) value;
                // A null name makes decode throw NullPointerException, and the name becomes "--".
                // An unsupported encoding or malformed escape sequence leaves the name as it was.
                try {
                    stockInfo.mStockName = URLDecoder.decode(stockInfo.mStockName, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    Logger.e(e);
                } catch (NullPointerException e) {
                    Logger.e(e);
                    stockInfo.mStockName = "--";
                } catch (IllegalArgumentException e) {
                    Logger.e(e);
                }
                // defaultFlag keeps the resolved layout id. fenshiType is first set to the same
                // value and then replaced by getPageIdForMarket, so the two may differ.
                final int defaultFrameIdForStock = Quotes.resolveLayoutId(stockInfo);
                defaultFlag = fenshiType = defaultFrameIdForStock;
                fenshiType = getPageIdForMarket(stockInfo);
                if (topView != null) {
                    // Only convertible bonds get a new placeholder headline and an immediate
                    // request here. Other stocks wait for request().
                    if (StockMarketUtils.isConvertibleBond(stockInfo.mStockCode)) {
                        PriceHeadLineDataNew headLineData = new PriceHeadLineDataNew(stockInfo, fenshiType);
                        topView.setFenShiHeadLineData(headLineData, false);
                        requestData(false);
                    }
                    // Tells topView whether a tap can open the pankou popup, using the same market
                    // check as onClick.
                    topView.setHasPankouPopWin(LandCurveUtils.isLandCurveSupported(stockInfo.mMarket));
                }
                if (fixedPriceComponent != null) {
                    fixedPriceComponent.setStockInfo(stockInfo);
                }
            }
        }
    }

    /**
     * Read once in onFinishInflate, so changing the property later does not add or remove the dstx
     * panel.
     */
    public final boolean isDstxEnabled() {
        return HqCorePropertyUtils.getProperty().dstxEnabled;
    }

    /**
     * Returns true only when three things hold. The date manager must report a trade day. The
     * device clock must be within 5 seconds of server time. The server time must be before
     * 15:02:01 that day.
     */
    public final boolean isTradingDay() {
        long currentTime = System.currentTimeMillis();
        if (!WeituoDateTimeManager.getInstance().isTradeDay(true)) {
            Logger.info("today is not trade day, don't need timer ");
            return false;
        }
        // Example: a device clock 3 s off the server passes, 6 s off returns false. The timer is
        // then not started, because its countdown uses the device clock.
        if (Math.abs(WeituoDateTimeManager.getInstance().getServerTimeMillis() - currentTime) >
                5 * 1000) {
            return false;
        }
        long serverTime = WeituoDateTimeManager.getInstance()
                .getServerTimeMillis();
        // The cutoff is built from the server time's calendar date in the device's default time
        // zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(serverTime);
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                15, 2, 1);
        calendar.set(Calendar.MILLISECOND, 0);
        long lightClosingTime = calendar.getTimeInMillis();
        if (serverTime >= lightClosingTime) {
            return false;
        }
        return true;
    }

    public String[] getZhangDieData() {
        return topView != null ? topView.getZhangDieData() : null;
    }

    /**
     * Builds or reuses the popup, themes and starts the panel, and sends its request. It then
     * sizes the popup to the visible frame below the headline and shows it under topView.
     */
    private void showPankouPopup() {
        if (stockInfo == null) {
            return;
        }
        initPankouPopup();

        if (pankouComponent != null && pankouPopup != null) {
            applyPopupTheme();
            pankouComponent.setmStockInfo(stockInfo);
            pankouComponent.onForeground();
            pankouComponent.request();
            RequestUtils.sendBackgroundRequest(false);


            // Replaces the height set in initPankouPopup with one measured from the current
            // visible frames.
            adjustPopupHeight(pankouPopup, topView);


            // On API 24 alone the popup is placed at absolute screen coordinates just below
            // topView instead of using showAsDropDown.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N) {
                pankouPopup.showAsDropDown(topView);
            } else {
                int[] array = new int[2];
                topView.getLocationOnScreen(array);
                int x = array[0];
                int y = array[1];
                pankouPopup.showAtLocation(topView, Gravity.NO_GRAVITY, x, y + topView.getHeight());
            }
        }
    }

    /**
     * Reuses the existing popup when both it and the panel exist and the panel's HQ type matches
     * the stock's market. Otherwise it inflates a new view and replaces both references.
     */
    private void initPankouPopup() {
        if ((pankouPopup != null && pankouComponent != null) && isHqTypeMatch(stockInfo)) {
            return;
        }
        View view = createPankouView(stockInfo);
        // A tap on the popup's background dismisses it. The panel is made clickable so taps on it
        // are consumed there.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pankouPopup.dismiss();
            }
        });
        // Both popup layouts must contain fenshi_head_pankou, and applyPopupTheme also expects
        // fenshi_pop_line inside the panel.
        pankouComponent = view.findViewById(R.id.fenshi_head_pankou);
        pankouComponent.setClickable(true);
        pankouPopup = new PopupWindow(view);
        // Initial height is the screen height minus the status bar and the headline.
        // showPankouPopup replaces it with adjustPopupHeight.
        pankouPopup.setHeight(ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeightByHexin() - topView.getHeight());
        pankouPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pankouPopup.setFocusable(true);
        pankouPopup.setOutsideTouchable(true);
        // Transparent background, focusable and outside-touchable, with a dismiss callback to this
        // component and a fade animation style.
        pankouPopup.setBackgroundDrawable(new ColorDrawable(0));
        pankouPopup.setOnDismissListener(this);
        pankouPopup.setAnimationStyle(R.style.popwin_anim_fade);
    }

    /**
     * Returns false for a null stock, a market id that is not valid, or a market id that is not
     * numeric. Otherwise it compares the panel's current HQ type with the curve type for that
     * market. It dereferences pankouComponent, so callers must check it first, as initPankouPopup
     * does.
     */
    public final boolean isHqTypeMatch(EQBasicStockInfo stockInfo) {
        boolean match = false;
        if (stockInfo != null && stockInfo.isMarketIdValiable()) {
            try {
                int marketType = Integer.parseInt(stockInfo.mMarket);
                match = pankouComponent.getCurrentHQType() == LandCurveUtils.getCurveTypeForMarket(marketType);
            } catch (NumberFormatException e) {
                Logger.e(e);
            }
        }
        return match;
    }

    /**
     * Uses the HK layout only when the hkPankou property is on and the market is 73, 153-or-T0, or
     * in the T0 list. Every other case uses the standard layout. Both are inflated without a
     * parent.
     */
    public final View createPankouView(EQBasicStockInfo mStockInfo) {
        boolean isNeedOpenHKFS = HqCorePropertyUtils.getProperty().hkPankouEnabled
                && (StockMarketUtils.isMarket73(mStockInfo.mMarket)
                || StockMarketUtils.isMarket153OrT0(mStockInfo.mMarket)
                || StockMarketUtils.isMarketInT0List(mStockInfo.mMarket));
        if (isNeedOpenHKFS) {
            return LayoutInflater.from(getContext()).inflate(R.layout.hk_fenshi_pankou_view_pop, null);
        } else {
            return LayoutInflater.from(getContext()).inflate(R.layout.fenshi_pankou_view_pop, null);
        }
    }

    /**
     * Sets the popup height to the decor view's visible frame height minus the bottom of the
     * visible frame reported for the anchor. The anchor's context is cast to Activity, so it must
     * be one.
     */
    public final void adjustPopupHeight(PopupWindow popupWindow, View view) {
        Rect topRect = new Rect();
        view.getWindowVisibleDisplayFrame(topRect);
        Rect bottomRect = new Rect();

        ((Activity) view.getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(bottomRect);
        popupWindow.setHeight(bottomRect.height() - topRect.bottom);
    }

    /**
     * dismiss triggers onDismiss when the popup is showing, which releases the panel. The
     * references are then cleared, so initPankouPopup builds a new popup next time.
     */
    public final void dismissPankouPopup() {
        if (pankouPopup != null) {
            pankouPopup.dismiss();
            pankouPopup.setContentView(null);
            pankouPopup = null;
            pankouComponent = null;
        }
    }

    /**
     * Colours the panel background and its divider from the current theme attributes each time the
     * popup is shown.
     */
    public final void applyPopupTheme() {
        pankouComponent.setBackgroundColor(HXUIResHelper.getColor(pankouComponent.getContext(), R.attr.hxui_color_item_bg));
        pankouComponent.findViewById(R.id.fenshi_pop_line).setBackgroundColor(HXUIResHelper.getColor(pankouComponent.getContext(), R.attr.hxui_color_divider));
    }

    public void gotoStockDiary() {
        // Temporary accounts go to the default activity. For others, the stock code and name are
        // formatted into the diary URL resource and sent as a frame jump. With no stock set,
        // nothing happens.
        if (HQRuntime.INSTANCE.getHQService(HangQingAuthService.class).isTemporary()) {
            HqCoreUtils.gotoDefaultActivity();
        } else {
            if (stockInfo != null) {
                EQAction GotoAction = new EQGotoFrameAction(1, 2804);
                int ACTION_DIARY_REQID = 0x13;
                String formatString = getContext().getString(R.string.stock_diary_content_url);
                String url = String.format(formatString, stockInfo.mStockCode, stockInfo.mStockName);
                GotoAction.setParam(new EQGotoParam(ACTION_DIARY_REQID, url));
                HqCoreUtils.gotoAction(GotoAction);
            }
        }

    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    /**
     * Same test that receive uses before reading the option type.
     */
    public boolean isQiquanType() {
        return fenshiType == 6;
    }

    /**
     * Each call subscribes the same two observer instances. unregisterEventListeners removes
     * exactly those instances, so the fields must not be reassigned while they are registered.
     */
    public final void registerEventListeners() {
        BusAnno.Companion.getInstance().createProxy(EventsDefineAsFenshiCurveDataEvents.class)
                .fenshiCurveFlagEvent().observeForever(visibilityObserver);
        BusAnno.Companion.getInstance().createProxy(EventsDefineAsFenshiCurveDataEvents.class)
                .fenshiDataEvent().observeForever(dataObserver);
    }

    public final void unregisterEventListeners() {
        BusAnno.Companion.getInstance().createProxy(EventsDefineAsFenshiCurveDataEvents.class)
                .fenshiCurveFlagEvent().removeObserver(visibilityObserver);
        BusAnno.Companion.getInstance().createProxy(EventsDefineAsFenshiCurveDataEvents.class)
                .fenshiDataEvent().removeObserver(dataObserver);
    }

    /**
     * Shows or hides the cursor headline in topView, but only while the page is in the foreground.
     */
    public Observer<Boolean> visibilityObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean visible) {
            if (topView == null) {
                return;
            }
            if (isForeground) {
                topView.setCursorVisible(visible);
            }
        }
    };
    /**
     * Handles each cursor data event by updating the head text model at the event's position.
     */
    public Observer<FenshiData> dataObserver = new Observer<FenshiData>() {
        @Override
        public void onChanged(FenshiData data) {
            if (topView == null) {
                return;
            }
            data.curveHeadTextModel.updateItems(data.dataPos, data.curveObj);
            PriceHeadLineDataNew headLineData = topView.getFenShiHeadLineData();
            // A new object is filled from topView's current data and then from the model. It is
            // passed to setCursorFenShiHeadLineData rather than changing the current data in
            // place.
            PriceHeadLineDataNew headLineDataNew = new PriceHeadLineDataNew();
            headLineDataNew.copyFrom(headLineData);
            headLineDataNew.updateFromHeadModel(data.curveHeadTextModel);
            topView.setCursorFenShiHeadLineData(headLineDataNew);
        }
    };

    /**
     * Ignores non-positive widths. It stores the width so showDSTX can reuse it, and closes the
     * view when bidding is not enabled for the stock.
     */
    public void showBidNameView(int width) {
        if(width <= 0) {
            return;
        }
        bidWidth = width;
        if (!BidUtil.isBidEnabled(stockInfo)) {
            closeBidNameView();
            return;
        }
        bidNameView = (BidColorView) findViewById(R.id.bid_name_view);
        // Only a view that is currently GONE gets new bottom-aligned params, the market id and
        // VISIBLE. A view already visible keeps its earlier width.
        if (bidNameView != null && bidNameView.getVisibility() == View.GONE) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    width, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bidNameView.setLayoutParams(layoutParams);
            bidNameView.setMarketId(stockInfo.mMarket);
            bidNameView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only a visible view is hidden. The reference is cleared, so showBidNameView looks the view
     * up again.
     */
    public void closeBidNameView() {
        if (bidNameView != null && bidNameView.getVisibility() == View.VISIBLE) {
            bidNameView.setVisibility(View.GONE);
            bidNameView = null;
        }
    }

    /**
     * Set by showDSTX and reset to false in onActivity.
     */
    public boolean isDstxShown = false;
    /**
     * Whatever isShow is, markets without bid support get the bid view closed. Others get it shown
     * again at the last stored width.
     */
    @Override
    public void showDSTX(boolean isShow) {
        isDstxShown = isShow;
        if (!BidUtil.isMarketBidSupported(stockInfo)) {
            closeBidNameView();
        } else {
            showBidNameView(bidWidth);
        }
    }

    /**
     * Runs on every foreground. It makes the button visible and replaces its click listener with
     * one that opens the dialog.
     */
    public final void initQuickSettingButton() {
        if (quickSettingButton == null) {
            return;
        }
        quickSettingButton.setVisibility(View.VISIBLE);
        quickSettingButton.setOnClickListener(v -> showQuickSettingDialog());
    }

    /**
     * The dialog is created and resumed once, then reused. Each show passes the current stock and
     * shows the dialog only if it is not already visible.
     */
    public final void showQuickSettingDialog() {
        if (quickSettingDialog == null) {
            quickSettingDialog = new QuickSettingDialog(getContext(), QuickSettingDialog.DialogType.DAY_1_LINE_CHART);
            quickSettingDialog.onResume();
        }
        quickSettingDialog.setStockInfo(stockInfo);
        quickSettingDialog.showIfNotVisible();
    }

    /**
     * Task posted to the view queue to bring the navigation-bar title in line with a reply. It
     * keeps the reply's name, code and market id.
     */
    public class NaviStockNameUpdater implements Runnable {

        public String serviceStockName;
        public String serviceStockCode;
        public String serviceMarketId;
        public NaviStockNameUpdater(String name, String code, String marketId) {
            serviceStockName = name;
            serviceStockCode = code;
            serviceMarketId = marketId;
        }
        /**
         * Updates when the title is empty or "--". It also updates when the title differs from the
         * reply's name, the reply's code and market match the current stock, and isBoard204Or1318
         * does not exclude that market and code. Example: title "--" is always updated. Title "A"
         * against a reply name "B" for another stock code is skipped.
         */
        @Override
        public void run() {
            TextView stockNameView = getAnimationNaviBarStockNameTextView();
            if (stockNameView != null) {
                final String currentName = stockNameView.getText().toString();
                // 导航条名称为空或与服务端返回的名称不一致时更新
                if (TextUtils.isEmpty(currentName) || "--".equals(currentName)
                        || (!currentName.equals(serviceStockName)
                        && stockInfo != null
                        && serviceStockCode.equals(stockInfo.mStockCode)
                        && serviceMarketId.equals(stockInfo.mMarket)
                        && !StockMarketUtils.isBoard204Or1318(stockInfo.mMarket, stockInfo.mStockCode))) {
                    AnimationLabelNaviBar naviBar = getNaviBar();
                    if (naviBar != null) {
                        naviBar.updateStockName(serviceStockCode, serviceMarketId, serviceStockName );
                    }
                }
            }
        }

    }

    /**
     * Skips the update when the name, code or market is empty. Posting runs it after the current
     * message, when the navigation bar can be found from the root view.
     */
    public final void scheduleNaviNameUpdate(final String name, final String code, final String marketId) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(code) || TextUtils.isEmpty(marketId)) {
            return;
        }
        // Kept in the field so onRemove can remove it from the queue. A new call replaces the
        // reference but does not remove the earlier posted task.
        pendingNameUpdate = new NaviStockNameUpdater(name, code, marketId);
        this.post(pendingNameUpdate);
    }

    /**
     * Returns the navigation bar's title view only when it is a TextView. Otherwise it returns
     * null, and NaviStockNameUpdater then does nothing.
     */
    private TextView getAnimationNaviBarStockNameTextView() {
        AnimationLabelNaviBar animaionNaviBar = getNaviBar();
        if (animaionNaviBar != null) {
            final View titleView = animaionNaviBar.findViewById(R.id.navi_title);
            if (titleView != null && titleView instanceof TextView) {
                return (TextView) titleView;
            }
        }
        return null;
    }

    /**
     * Looks in this view's whole root, since the navigation bar lives outside this component.
     */
    public final AnimationLabelNaviBar getNaviBar() {
        View naviBar = findNaviBar(this.getRootView());
        if (naviBar != null && naviBar instanceof AnimationLabelNaviBar) {
            return (AnimationLabelNaviBar) naviBar;
        }
        return null;
    }

    /**
     * Tries navi_bar first and then page_queue_nav_bar, returning the first that is an
     * AnimationLabelNaviBar.
     */
    private View findNaviBar(View page) {
        if (page != null) {
            int[] barIds = new int[]{R.id.navi_bar, R.id.page_queue_nav_bar};
            for (int id : barIds) {
                View view = page.findViewById(id);
                if (view instanceof AnimationLabelNaviBar) {
                    return view;
                }
            }
        }
        return null;
    }

    /**
     * Null, empty or "--" ids are rejected. Otherwise it is true only for an exact match in
     * QuoteHeadConstant.typeCodes.
     */
    public final boolean isSupportedMarket(String marketId) {
        if (TextUtils.isEmpty(marketId) || "--".equals(marketId)) {
            return false;
        }
        for (String id : QuoteHeadConstant.typeCodes) {
            if (TextUtils.equals(id, marketId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the windows on refTime's date in the device's default time zone. The windows are
     * 9:10:00 to 9:32:01, 12:57:00 to 13:02:01 and 14:55:00 to 15:02:01.
     */
    public final boolean isInTradingSession(long refTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(refTime);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(year, month, day, 9, 10, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long biddingStartTime = calendar.getTimeInMillis();

        calendar.set(year, month, day, 9, 32, 1);
        calendar.set(Calendar.MILLISECOND, 0);
        long biddingEndTime = calendar.getTimeInMillis();

        calendar.set(year, month, day, 12, 57, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long noonBreakStartTime = calendar.getTimeInMillis();

        calendar.set(year, month, day, 13, 2, 1);
        calendar.set(Calendar.MILLISECOND, 0);
        long noonBreakEndTime = calendar.getTimeInMillis();


        calendar.set(year, month, day, 14, 55, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long tradeEndStartTime = calendar.getTimeInMillis();

        calendar.set(year, month, day, 15, 2, 1);
        calendar.set(Calendar.MILLISECOND, 0);
        long tradeEndTime = calendar.getTimeInMillis();

        // Each window includes its start and excludes its end. Example: 9:32:00 gives true,
        // 9:32:01 gives false, and 10:00 gives false.
        if ((refTime >= biddingStartTime && refTime < biddingEndTime)
                || (refTime >= noonBreakStartTime && refTime < noonBreakEndTime)
                || (refTime >= tradeEndStartTime && refTime < tradeEndTime)) {
            return true;
        }
        return false;
    }

    /**
     * The tip applies only to markets 73, 76, 153-or-T0 and 156. It is hidden when no stock is
     * set.
     */
    private void updateGgtLoginTip() {
        if (ggtLoginTip == null) {
            return;
        }
        if (stockInfo == null) {
            ggtLoginTip.setVisibility(GONE);
            return;
        }
        // It is shown only when the tip reports it should show and was not closed today. Every
        // other case hides it.
        if (StockMarketUtils.isMarket73(stockInfo.getMarketCode()) || StockMarketUtils.isMarket76(stockInfo.getMarketCode())
                || StockMarketUtils.isMarket153OrT0(stockInfo.getMarketCode()) || StockMarketUtils.isMarket156(stockInfo.getMarketCode())) {
            if (ggtLoginTip.isNeedShowTip() && !ggtLoginTip.isClickCloseToday()) {
                // Closing stores the current time under show_ggt_login_tip in the
                // _sp_login_record_state preferences and then hides the tip.
                ggtLoginTip.setCloseListener(() -> {
                    SPUtils.getInstance("_sp_login_record_state").putLong("show_ggt_login_tip", new Date().getTime());
                    ggtLoginTip.setVisibility(GONE);
                });
                ggtLoginTip.setVisibility(VISIBLE);
            } else {
                ggtLoginTip.setVisibility(GONE);
            }
        } else {
            ggtLoginTip.setVisibility(GONE);
        }
    }
}
