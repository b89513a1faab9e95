/*
 * Drives the price header above a stock chart, which shows an intraday head, a K-line head or a
 * zone-statistics head, one at a time, chosen by hangqingType and zoneStatEnabled. Stock info
 * arrives through parseRuntimeParam. request() and doPreRequest() then send a push request whose
 * page id depends on stockType, and receive() loads each returned table into the intraday head,
 * the K-line head, the custom bottom and the toolbar stock name. K-line, single-bar and range
 * updates are cached per stock code and merged into the zone-stat text model. onForeground
 * registers the theme and bus listeners and may start a one-second countdown timer; onBackground
 * undoes all of this, cancels the push request and releases the pankou popup, which clicks on the
 * heads open under the visible head.
 */
package com.evtanix.quotes.core.templatemodule.price;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import androidx.lifecycle.Observer;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.component.UnitiveFrameidChangedListener;
import com.evtanix.android.component.curve.UnitiveCurveUtils;
import com.evtanix.android.component.curve.data.CurveHeadTextModel;
import com.evtanix.android.component.curve.zonestat.bean.KlineSingleData;
import com.evtanix.android.component.curve.zonestat.bean.ZoneStatHeadInfo;
import com.evtanix.android.component.curve.zonestat.bean.ZoneStatNotifyType;
import com.evtanix.android.component.curve.zonestat.dialog.PriceAdjustmentDialog;
import com.evtanix.android.component.curve.zonestat.headdata.ZoneStatHeadDataFactory;
import com.evtanix.android.component.curve.zonestat.view.ZoneStatHeadView;
import com.evtanix.android.component.fenshitab.component.PanKouHangQingComponent;
import com.evtanix.android.component.fenshitab.interfaces.IBottomTradeListener;
import com.evtanix.android.component.hangqing.hkus.PankouPopViewFactory;
import com.evtanix.android.theme.OnThemeChangeListener;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.android.weituo.data.WeituoDateTimeManager;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.busannocore.BusAnno;
import com.evtanix.component.base.connection.ConnectionHelper;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.Quotes;
import com.evtanix.quotes.core.Stock;
import com.evtanix.quotes.core.perf.PreRequestActuator;
import com.evtanix.quotes.core.templatemodule.ZoneStatUpdateType;
import com.evtanix.quotes.core.templatemodule.curve.KlineData;
import com.evtanix.quotes.core.templatemodule.price.generated.anno.EventsDefineAsFenshiCurveDataEvents;
import com.evtanix.quotes.core.templatemodule.toolbar.ToolbarViewModel;
import com.evtanix.util.HqCoreUtils;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as network client (request/receive), frame-id listener, theme listener, click handler for
 * every head and for the bottom, dismiss listener for the pankou popup, and pre-request actuator
 * so the first request can go out before the page is shown.
 */
public class PriceHeadComponent extends LinearLayout
        implements Component, NetWorkClinet, UnitiveFrameidChangedListener, OnThemeChangeListener, View.OnClickListener,
        PopupWindow.OnDismissListener, PreRequestActuator {
    public static final String TAG = "PriceHeadComponent";

    /**
     * -1 means no frame id has been assigned yet; getFrameid then falls back to the current page
     * id.
     */
    public int frameId = -1;
    /**
     * 股票信息
     */
    public EQBasicStockInfo stockInfo;
    /**
     * 时间线Top
     */
    public TimeLineTopView timeLineTopView;
    /**
     * Kline Top
     */
    public KLineTopView kLineTopView;
    /**
     * pankou弹窗
     */
    public PopupWindow popupWindow;
    /**
     * 判断是否在前台
     */
    public boolean foreground = false;
    /**
     * 是否是k线十字线显示状态
     */
    public boolean cursorVisible = false;
    /**
     * 定时器
     */
    public Timer refreshTimer;

    /**
     * Replaced on each startRefreshTimer and cancelled in onBackground so no countdown work keeps
     * running while the view is hidden.
     */
    public TimerTask refreshTask;

    /**
     * Computed by computeStockType; it picks the request page id in getRequestPageId, is passed to
     * every PriceHeadLineDataNew, and the value 4 adds a decimal line to the request text.
     */
    public int stockType;

    /**
     * Market type from UnitiveCurveUtils.getMarketType; computeStockType falls back to it when no
     * special rule applies, so it must be set first.
     */
    public int defaultStockType;

    /**
     * 0 or 2 shows the intraday head; 1 shows the K-line or zone-stat head; any other value leaves
     * the current visibility as it is.
     */
    public int hangqingType = 0;

    /**
     * Last K-line head data loaded from a server table while not backward-adjusted;
     * updateCurveHeadData shows it again once the cursor hides.
     */
    public PriceHeadLineDataNew curveHeadLineData;

    /**
     * Looked up again in updateCustomBottomPadding, so it stays null until refreshStockViews runs
     * and the visibility helpers do nothing before that.
     */
    public PriceHeadCustomBottom customBottom;
    /**
     * updateCurveHeadTextModel stores the same model in zoneStatTextModel, so item updates made
     * here also reach the zone-stat text.
     */
    public CurveHeadTextModel curveHeadTextModel;

    /**
     * May be absent from the layout; visibility and refresh code check it for null.
     */
    public ZoneStatHeadView zoneStatHeadView;

    public boolean zoneStatEnabled = false;

    /**
     * Last K-line data whose stock code matched the current stock; cleared when the zone-stat
     * switch is turned off.
     */
    public KlineData zoneStatKlineData;

    public KlineSingleData zoneStatSingleData;
    /**
     * Range info from updateZoneStartEndData; updateZoneStatHeadText needs it together with one of
     * the two data caches before it updates any text.
     */
    public ZoneStatHeadInfo zoneStatHeadInfo;

    /**
     * Created lazily on the first tap in the adjustment area and reused afterwards.
     */
    public PriceAdjustmentDialog priceAdjustmentDialog;
    public CurveHeadTextModel zoneStatTextModel;

    /**
     * Found inside the popup view; it is sent to background and dropped together with the popup in
     * releasePopup.
     */
    public PanKouHangQingComponent pankouComponent;
    /**
     * 吸附View
     */
    public View anchorView;

    /**
     * Given each received table, but only for bottom-trade markets.
     */
    public IBottomTradeListener tradeListener;

    /**
     * Receives stock-name updates from received tables and the cursor notify type when the
     * zone-stat area of the K-line head is tapped.
     */
    public ToolbarViewModel toolbarViewModel;

    /**
     * 标记是否展示弹窗
     */
    public boolean suggestPopEnabled = true;
    /**
     * 是否已完成预请求
     */
    public boolean preTreatmentDone = false;

    /**
     * Guards the bus registration: observeForever is not bound to a lifecycle, so each observer
     * must be added once and removed once, even when onForeground or onBackground runs twice.
     */
    public boolean eventsRegistered = false;

    /**
     * On an intraday cursor move, updates the event's head model at dataPos and layers it onto a
     * copy of the time-line head data, so the base head data stays unchanged when the cursor
     * hides.
     */
    public final Observer<FenshiData> fenshiObserver = new Observer<FenshiData>() {
        @Override
        public void onChanged(FenshiData fenshiData) {
            if (timeLineTopView != null) {
                fenshiData.curveHeadTextModel.updateItems(fenshiData.dataPos, fenshiData.curveObj);
                PriceHeadLineDataNew fenShiHeadLineData = timeLineTopView.getFenShiHeadLineData();
                PriceHeadLineDataNew cursorHeadLineData = new PriceHeadLineDataNew();
                cursorHeadLineData.copyFrom(fenShiHeadLineData);
                cursorHeadLineData.updateFromHeadModel(fenshiData.curveHeadTextModel);
                timeLineTopView.setCursorFenShiHeadLineData(cursorHeadLineData);
            }
        }
    };

    /**
     * Ignored while in background, so a late event cannot toggle the cursor on a hidden head.
     */
    public final Observer<Boolean> cursorVisibleObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean visible) {
            if (timeLineTopView != null && foreground) {
                timeLineTopView.setCursorVisible(visible);
            }
        }
    };

    /**
     * Nulling popupWindow forces initPankouPopWindow to build a fresh popup and pankou component
     * on the next show.
     */
    private void releasePopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow.setContentView(null);
            popupWindow = null;
        }

        if (pankouComponent != null) {
            pankouComponent.onBackground();
            pankouComponent = null;
        }
    }

    public void setToolbarViewModel(ToolbarViewModel toolbarViewModel) {
        this.toolbarViewModel = toolbarViewModel;
    }

    /**
     * Paired with unregisterEvents in onBackground; the flag keeps repeated foreground calls from
     * adding duplicate observers.
     */
    private void registerEvents() {
        if (!eventsRegistered) {
            BusAnno.Companion.getInstance().createProxy(EventsDefineAsFenshiCurveDataEvents.class).fenshiCurveFlagEvent().observeForever(cursorVisibleObserver);
            BusAnno.Companion.getInstance().createProxy(EventsDefineAsFenshiCurveDataEvents.class).fenshiDataEvent().observeForever(fenshiObserver);
            eventsRegistered = true;
        }
    }

    private void unregisterEvents() {
        if (eventsRegistered) {
            BusAnno.Companion.getInstance().createProxy(EventsDefineAsFenshiCurveDataEvents.class).fenshiCurveFlagEvent().removeObserver(cursorVisibleObserver);
            BusAnno.Companion.getInstance().createProxy(EventsDefineAsFenshiCurveDataEvents.class).fenshiDataEvent().removeObserver(fenshiObserver);
            eventsRegistered = false;
        }
    }

    /**
     * Merges the cached zone-stat data into the text model. Range data applies unless the type is
     * NOTIFY_EXTRA, and single-bar data applies unless the type is UPDATE_NORMAL. If neither cache
     * matches the current stock code, it returns without redrawing. For example, NOTIFY_TOTAL from
     * updateZoneStartEndData with both caches matching runs both updates, while UPDATE_NORMAL runs
     * only the range update but still redraws.
     */
    public final void updateZoneStatHeadText(ZoneStatUpdateType zoneStatUpdateType) {
        boolean isCurve = false;
        if (zoneStatTextModel != null && zoneStatKlineData != null && zoneStatHeadInfo != null && stockInfo.mStockCode.equals(zoneStatHeadInfo.stockCode)) {
            if (zoneStatUpdateType != ZoneStatUpdateType.ZONE_STAT_NOTIFY_EXTRA) {
                zoneStatTextModel.updateZoneStats(zoneStatHeadInfo, zoneStatKlineData.curveObj, false);
            }
            isCurve = true;
        }

        if (zoneStatTextModel != null && zoneStatSingleData != null && zoneStatHeadInfo != null && stockInfo.mStockCode.equals(zoneStatSingleData.stockCode)) {
            if (zoneStatUpdateType != ZoneStatUpdateType.ZONE_STAT_UPDATE_NORMAL) {
                zoneStatTextModel.updateZoneStats(zoneStatHeadInfo, zoneStatSingleData.curveObj, true);
            }
        } else {
            if (!isCurve) {
                return;
            }
        }
        zoneStatHeadView.setHeadTextModel(zoneStatTextModel);
        zoneStatHeadView.invalidate();
        // checkSuggestPop clears this flag the first time it shows the hint, so the hint appears
        // at most once per component.
        if (suggestPopEnabled) {
            checkSuggestPop();
        }
    }

    /**
     * Sends the head request ahead of display and sets the flag so the following request() skips a
     * duplicate send.
     */
    @Override
    public void doPreRequest() {
        updateHeadVisibility();
        requestHeadData();
        setAlreadyPreTreatment(true);
    }

    /**
     * 请求
     */
    public final void requestHeadData() {
        if (stockInfo != null) {
            sendHeadRequest();
        }
    }

    /**
     * 发送请求
     */
    public final void sendHeadRequest() {
        // Nothing is sent when the request text is empty, which happens with no stock code. Push
        // mode keeps results flowing into receive() until onBackground or onRemove cancels it with
        // the same frame, page and instance ids.
        String requestText = getRequestText();
        Logger.debug("head sendHeadRequest requestText:{%s}", requestText);
        if (!TextUtils.isEmpty(requestText)) {
            ConnectionHelper.getRequestEmitter2().build().setPush(true).sendRequest(getFrameid(), getRequestPageId(),
                    QueueManagement.getInstance().getInstanceId(this), requestText);
        }
    }

    /**
     * The info is stored only for the current stock, yet a NOTIFY_TOTAL redraw is still attempted
     * with whatever is cached.
     */
    public void updateZoneStartEndData(ZoneStatHeadInfo info) {
        if (info == null) {
            return;
        }
        Logger.debug("update zone stat data is {%s}", info.toString());
        if (stockInfo.mStockCode.equals(info.stockCode)) {
            zoneStatHeadInfo = info;
        }
        updateZoneStatHeadText(ZoneStatUpdateType.ZONE_STAT_NOTIFY_TOTAL);
    }

    public PriceHeadComponent(Context context) {
        super(context);
    }

    public PriceHeadComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the first head data from whatever stockInfo and stockType hold at inflate time;
     * parseRuntimeParam later rebuilds it through refreshStockViews. In page-type-one mode the two
     * price heads get no click listener, but the zone-stat head always does.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        timeLineTopView = (TimeLineTopView) findViewById(R.id.fenshi_headline_view);
        if (!HqCoreUtils.isPageTypeOne()) {
            timeLineTopView.setOnClickListener(this);
        }
        PriceHeadLineDataNew fenShiHeadLineData = new PriceHeadLineDataNew(stockInfo, stockType);
        timeLineTopView.setFenShiHeadLineData(fenShiHeadLineData, false);

        kLineTopView = (KLineTopView) findViewById(R.id.kline_headline_view);
        if (!HqCoreUtils.isPageTypeOne()) {
            kLineTopView.setOnClickListener(this);
        }
        PriceHeadLineDataNew klineHeadLineData = new PriceHeadLineDataNew(stockInfo, stockType);
        kLineTopView.setFenShiHeadLineData(klineHeadLineData);

        zoneStatHeadView = findViewById(R.id.id_zone_stat_head_view);

        if (zoneStatHeadView != null) {
            zoneStatHeadView.setOnClickListener(this);
        }

        // With the default hangqingType of 0, this shows the intraday head.
        updateHeadVisibility();
    }

    public void updateCurveHeadTextModel(CurveHeadTextModel headModel) {
        this.curveHeadTextModel = headModel;
        /**
         * 同时更新区间统计使用的数据
         */
        updateZoneStatDataModel(headModel);
    }
    public void updateZoneStatDataModel(CurveHeadTextModel zoneStatModel) {
        this.zoneStatTextModel = zoneStatModel;
    }


    /**
     * 更新K线
     */
    public void updateKlineData(KlineData extraTechData) {
        // When the code matches, the model takes the curve's adjustment state and the items at
        // dataPos, and a copy of the K-line head data is overlaid with it. The latest value
        // updates only for the last position. The zone-stat cache is offered the data in every
        // case and filters it by stock code itself.
        Logger.info("kline data is {%s}",  extraTechData);
        if (curveHeadTextModel != null && stockInfo.mStockCode.equals(extraTechData.stockCode)) {
            curveHeadTextModel.setPriceAdjStatus(extraTechData.curveObj.getCfqState());
            curveHeadTextModel.updateItems(extraTechData.dataPos, extraTechData.curveObj);
            PriceHeadLineDataNew fenshiHeadLineData = new PriceHeadLineDataNew();
            PriceHeadLineDataNew tempLineData = kLineTopView.getFenShiHeadLineData();
            fenshiHeadLineData.copyFrom(tempLineData);
            fenshiHeadLineData.updateFromHeadModel(curveHeadTextModel);
            kLineTopView.setCurveHeadTextModel(curveHeadTextModel);
            if (extraTechData.lastPos) {
                kLineTopView.updateLatestValue(fenshiHeadLineData);
            }
            updateCurveHeadData(extraTechData, fenshiHeadLineData);
        }
        updateZoneStatData(extraTechData);
    }

    public void updateZoneStatData(KlineData klineData) {
        if (klineData == null) {
            return;
        }
        Logger.info("updateZoneStatData klineData:{%s}", klineData.toString());
        if (stockInfo.mStockCode.equals(klineData.stockCode)) {
            zoneStatKlineData = klineData;
        }
        updateZoneStatHeadText(ZoneStatUpdateType.ZONE_STAT_UPDATE_NORMAL);
    }

    public void updateExtraKlineData(KlineSingleData extraTechData) {
        Logger.info("updateExtraKlineData extraTechData is " + extraTechData.toString());
        if (stockInfo.mStockCode.equals(extraTechData.stockCode)) {
            zoneStatSingleData = extraTechData;
        }
        updateZoneStatHeadText(ZoneStatUpdateType.ZONE_STAT_NOTIFY_EXTRA);
    }

    /**
     * Picks what the K-line head shows: cursor data while the cursor is visible, the new data
     * directly when backward-adjusted, and otherwise the last server head data saved in
     * curveHeadLineData. The custom bottom hides while the cursor is shown.
     */
    public final void updateCurveHeadData(KlineData klineData, PriceHeadLineDataNew fenshiHeadLineData) {
        if (klineData.smHqVolumeInvalid) {
            fenshiHeadLineData.resetEmptyFields();
        }
        // Read by updateHeadLineData so a server push does not overwrite the head while the cursor
        // is displayed.
        cursorVisible = klineData.isShowCursorData();
        if (klineData.isShowCursorData()) {
            Logger.debug("cursor visible set data ");
            kLineTopView.setCursorFenShiHeadLineData(fenshiHeadLineData);
        } else if (isQuanFuBackward()) {
            Logger.debug("is quan fu backward set data");
            kLineTopView.setFenShiHeadLineData(fenshiHeadLineData);
        } else {
            Logger.debug("quan state change set temp data");
            if (curveHeadLineData != null) {
                kLineTopView.setFenShiHeadLineData(curveHeadLineData);
            }
        }
        kLineTopView.setShowCursorData(klineData.isShowCursorData());
        setPriceHeadCustomBottomVisibility(klineData.isShowCursorData() ? GONE : VISIBLE);
    }

    @Override
    public void parseRuntimeParam(EQParam eqParam) {
        if (null != eqParam) {
            Object value = eqParam.getValue();
            if (value instanceof EQBasicStockInfo) {
                stockInfo = (EQBasicStockInfo) value;
                // Order matters: defaultStockType is the fallback inside computeStockType, and
                // refreshStockViews builds head data from the new stockType.
                defaultStockType = UnitiveCurveUtils.getMarketType(stockInfo);
                stockType = computeStockType(stockInfo);
                refreshStockViews();
                kLineTopView.setStockInfo(stockInfo);
                updateZoneStatHeadData();
            }
        } else {
            Logger.debug("head param is null");
        }
    }

    /**
     * Precedence, checked from the last rule back: a special-page code outside the excluded
     * markets gives 20, else a default-page market gives 16, else an index market gives 8, else
     * defaultStockType. For example, an index market that is neither special nor default-page
     * yields 8.
     */
    private int computeStockType(EQBasicStockInfo info) {
        String market = info.mMarket;
        String stockCode = info.mStockCode;
        int type = defaultStockType;
        int indexType = StockMarketUtils.isIndexMarket(market) ? 8 : type;
        int marketType = StockMarketUtils.isDefaultStockPageMarket(market) ? 16 : indexType;
        return StockMarketUtils.isSpecialPageStockCode(stockCode) && !StockMarketUtils.isSpecialPageExcludedMarket(stockInfo.mMarket) ? 20 : marketType;
    }

    private void updateZoneStatHeadData() {
        if (zoneStatHeadView == null) {
            return;
        }
        ZoneStatHeadDataFactory factory = new ZoneStatHeadDataFactory();
        // An empty market is passed when no stock is set, and the factory picks the head layout
        // from it.
        String market = stockInfo == null ? "" : stockInfo.mMarket;
        zoneStatHeadView.setHeadViewData(factory.createHeadData(market));
    }

    /**
     * The name is replaced only when both code and market match the current stock; any mismatch
     * leaves it unchanged.
     */
    public void updateStockInfo(Stock stock) {
        if (stockInfo != null && stock != null) {
            Logger.debug("mStockInfo:{%s}", stockInfo.toString());
            Logger.debug("stock:{%s}", stock.toString());
            if (stock.getCode().equals(stockInfo.mStockCode) && stock.getMarketId().equals(stockInfo.mMarket)) {
                stockInfo.mStockName = stock.getName();
            }
            return;
        }
        Logger.info("param is null return");
    }

    public void updateZoneStatSwitch(boolean zoneStatSwitch) {
        zoneStatEnabled = zoneStatSwitch;
        // Turning the switch off drops the cached zone data, so old ranges are not merged when it
        // is turned back on.
        if (!zoneStatSwitch) {
            zoneStatHeadInfo = null;
            zoneStatKlineData = null;
            zoneStatSingleData = null;
        }
        updateHeadVisibility();
        Logger.debug("updateZsStat zoneStatSwitch is:{%s}", zoneStatSwitch);
    }

    /**
     * 刷数据
     */
    public final void refreshStockViews() {
        // Each head gets fresh data built from the current stock and type, and the pankou-popup
        // flag follows whether the market is a curve market.
        if (timeLineTopView != null) {
            PriceHeadLineDataNew fenShiHeadLineData = new PriceHeadLineDataNew(stockInfo, stockType);
            timeLineTopView.setFenShiHeadLineData(fenShiHeadLineData, false);
            timeLineTopView.setHasPankouPopWin(UnitiveCurveUtils.isCurveMarket(stockInfo.mMarket));
        }

        if (kLineTopView != null) {
            PriceHeadLineDataNew klineHeadLineData = new PriceHeadLineDataNew(stockInfo, stockType);
            kLineTopView.setFenShiHeadLineData(klineHeadLineData);
            kLineTopView.setHasPankouPopWin(UnitiveCurveUtils.isCurveMarket(stockInfo.mMarket));
        }
        if (zoneStatHeadView != null) {
            zoneStatHeadView.setHasPankouPopWin(UnitiveCurveUtils.isCurveMarket(stockInfo.mMarket));
        }
        updateCustomBottomPadding();
    }

    /**
     * 更新定制底部样式。
     */
    public final void updateCustomBottomPadding() {
        // When the property is off, it returns before touching visibility or padding. Otherwise
        // the bottom shows only for qualifying markets, and the heads get 2dp bottom padding with
        // it or 8dp without it.
        customBottom = findViewById(R.id.price_head_bottom);
        if (customBottom == null) {
            return;
        }
        if (!HqCorePropertyUtils.getProperty().priceHeadBottomEnabled) {
            return;
        }
        if (stockInfo != null && StockMarketUtils.isFenshiHeadBottomMarket(stockInfo.mMarket)) {
            customBottom.setOnClickListener(this);
            customBottom.setVisibility(VISIBLE);
            timeLineTopView.setPadding(timeLineTopView.getPaddingLeft(), timeLineTopView.getPaddingTop(), timeLineTopView.getPaddingRight(),
                    getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_2));
            kLineTopView.setPadding(kLineTopView.getPaddingLeft(), kLineTopView.getPaddingTop(), kLineTopView.getPaddingRight(),
                    getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_2));
        } else {
            customBottom.setVisibility(GONE);
            timeLineTopView.setPadding(timeLineTopView.getPaddingLeft(), timeLineTopView.getPaddingTop(), timeLineTopView.getPaddingRight(),
                    getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_8));
            kLineTopView.setPadding(kLineTopView.getPaddingLeft(), kLineTopView.getPaddingTop(), kLineTopView.getPaddingRight(),
                    getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_8));
        }
    }

    @Override
    public void updateCurFrameid(int frameId) {
        this.frameId = frameId;
    }

    /**
     * 更新K线head值
     */
    public final void updateHeadLineData(StuffTableStruct struct) {
        // The parsed data is saved as curveHeadLineData only when loading succeeds and the state
        // is not backward-adjusted; it is shown immediately only while no cursor is visible.
        PriceHeadLineDataNew fenShiHeadLineData = new PriceHeadLineDataNew(stockInfo, stockType);
        if (fenShiHeadLineData.loadData(struct) && !isQuanFuBackward()) {
            curveHeadLineData = new PriceHeadLineDataNew();
            curveHeadLineData.copyFrom(fenShiHeadLineData);
            if (!cursorVisible) {
                kLineTopView.setFenShiHeadLineData(fenShiHeadLineData);
            }
        }
    }

    /**
     * 获取请求文本
     */
    private String getRequestText() {
        // Without a stock code the text is empty and sendHeadRequest sends nothing.
        if (stockInfo == null || TextUtils.isEmpty(stockInfo.mStockCode)) {
            return "";
        }
        StringBuilder s = new StringBuilder();
        // Each field is its own line with a CRLF prefix. For example, code ABC with a valid market
        // M1 and stockType 4 gives
        // "\r\nstockcode=ABC\r\nmarketcode=M1\r\ndecimal=1\r\nsupportkcbflag=1".
        s.append("\r\nstockcode=").append(stockInfo.mStockCode);
        if (stockInfo.isMarketIdValiable()) {
            s.append("\r\nmarketcode=").append(stockInfo.mMarket);
        }
        if (stockType == 4) {
            s.append("\r\ndecimal=1");
        }
        s.append("\r\nsupportkcbflag=1");
        return s.toString();
    }

    /**
     * 获取请求页面id
     */
    private int getRequestPageId() {

        // In compact mode a default-head market takes this page id whatever stockType is.
        if (stockInfo != null) {
            if (HqCoreUtils.isCompactMode() && StockMarketUtils.isDefaultHeadPageMarket(stockInfo.mMarket)) {
                return 1269;
            }
        }

        // Stock types not listed below keep -1.
        int requestFrame = -1;
        switch (stockType) {
            case 1:
            case 2:
            case 13:
            case 16:
                requestFrame = 1269;
                break;
            case 3:
                requestFrame = 1255;
                break;
            case 4:
                requestFrame = 1253;
                break;
            case 6:
            case 8:
                requestFrame = 1236;
                break;
            case 7:
            case 12:
                requestFrame = 1402;
                break;
            case 14:
                requestFrame = 1248;
                break;
            case 20:
                requestFrame = 4033;
                break;
            default:
                break;
        }
        return requestFrame;
    }


    @Override
    public void onForeground() {
        // The countdown timer starts only for quote-head markets when shouldStartTimer allows it;
        // otherwise the time-line head gets a single out-of-session time. foreground is set only
        // after this choice.
        if (stockInfo != null) {
            Logger.debug("onForeground mStockCode:{}", stockInfo.mStockCode);
            if (timeLineTopView != null && isInQuoteHeadMarkets(stockInfo.mMarket) && shouldStartTimer()) {
                startRefreshTimer();
            } else if (timeLineTopView != null) {
                timeLineTopView.setShowCountTime(System.currentTimeMillis(), false);
            }
        }
        foreground = true;

        ThemeManager.addThemeChangeListener(this);
        setTheme();
        registerEvents();
    }

    @Override
    public void onBackground() {
        // Reverses onForeground and cancels the push request. The cancel recomputes the page id,
        // so stockType and compact mode must match what sendHeadRequest used. The pre-treatment
        // flag is reset so the next request() sends again.
        ThemeManager.removeThemeChangeListener(this);
        unregisterEvents();
        if (stockInfo != null) {
            Logger.debug("onBackground mStockCode is " + stockInfo.mStockCode);
        }
        foreground = false;
        releasePopup();
        /* 界面不可见了，任务终止 */
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
        /* 界面不可见了，定时器销毁 */
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
            refreshTimer = null;
        }
        if (zoneStatHeadView != null) {
            zoneStatHeadView.tryDismissGuide();
        }
        /* 取消请求推送 */
        ConnectionHelper.getRequestEmitter2().build().cancelRequest(getFrameid(), getRequestPageId(),
                QueueManagement.getInstance().getInstanceId(this));
        setAlreadyPreTreatment(false);
    }

    @Override
    public void onRemove() {
        // Besides cancelling the push, the component is removed from the queue manager's clients.
        ConnectionHelper.getRequestEmitter2().build().cancelRequest(getFrameid(), getRequestPageId(),
                QueueManagement.getInstance().getInstanceId(this));
        QueueManagement.getInstance().removeClient(this);
        ThemeManager.removeThemeChangeListener(this);
    }

    public void setTradeListener(IBottomTradeListener tradeListener) {
        this.tradeListener = tradeListener;
    }

    public final void checkSuggestPop() {
        // A "--" zone-stat value triggers the suggest hint once and disables further checks.
        String zs = zoneStatTextModel.getZoneStatValue();
        if (zs.equals("--")) {
            suggestPopEnabled = false;
            zoneStatHeadView.notifyShowSuggestPop();
        }
    }

    private void startRefreshTimer() {
        // Cancels any earlier timer so only one countdown ever runs.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        /* 立即开始，每秒执行一次 */
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                long currentTimeMillis = System.currentTimeMillis();
                boolean inSession = isInTradingSession(currentTimeMillis);
                post(() -> timeLineTopView.setShowCountTime(currentTimeMillis, inSession));
            }
        };
        refreshTimer = new Timer();
        // No initial delay, then a run every 1000 ms.
        refreshTimer.schedule(refreshTask, 0, 1000);
    }

    /**
     * 今天是交易日、本地时间与服务器时间相差不超过5秒且未到15:02:01时才需要定时器
     */
    private boolean shouldStartTimer() {
        // True only on a trade day, with server and device clocks no more than 5000 ms apart, and
        // before 15:02:01 server time. For example, 15:02:00.999 passes while 15:02:01.000 does
        // not.
        WeituoDateTimeManager manager = WeituoDateTimeManager.getInstance();
        if (!manager.isTradeDay(true)) {
            Logger.info("today is not trade day, don't need timer ");
            return false;
        }
        if (Math.abs(WeituoDateTimeManager.getInstance().getServerTimeMillis() - System.currentTimeMillis()) > 5000L) {
            return false;
        }
        long serverTime = WeituoDateTimeManager.getInstance().getServerTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(serverTime);
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 15, 2, 1);
        calendar.set(Calendar.MILLISECOND, 0);
        return serverTime < calendar.getTimeInMillis();
    }

    private boolean isInQuoteHeadMarkets(String marketId) {
        // Empty and "--" ids never match; any other id must equal an entry of
        // QuoteHeadConstant.typeCodes exactly.
        if (!TextUtils.isEmpty(marketId) && !"--".equals(marketId)) {
            String[] markets = QuoteHeadConstant.typeCodes;
            for (String market : markets) {
                if (TextUtils.equals(market, marketId)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isInTradingSession(long currentTimeMillis) {
        // Three half-open windows in device time: [09:10:00, 09:32:01), [12:57:00, 13:02:01) and
        // [14:55:00, 15:02:01). For example, 13:02:00 is inside and 13:02:01 is not.
        long start1, end1, start2, end2, start3, end3;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTimeMillis);  /* 09:10:00至09:32:01 */
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(year, month, day, 9, 10, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        start1 = calendar.getTimeInMillis();
        calendar.set(year, month, day, 9, 32, 1);
        calendar.set(Calendar.MILLISECOND, 0);
        end1 = calendar.getTimeInMillis(); /* 12:57:00至13:02:01 */
        calendar.set(year, month, day, 12, 57, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        start2 = calendar.getTimeInMillis();
        calendar.set(year, month, day, 13, 2, 1);
        calendar.set(Calendar.MILLISECOND, 0);
        end2 = calendar.getTimeInMillis();
        calendar.set(year, month, day, 14, 55, 0);      /* 14:55:00至15:02:01 */
        calendar.set(Calendar.MILLISECOND, 0);
        start3 = calendar.getTimeInMillis();
        calendar.set(year, month, day, 15, 2, 1);
        calendar.set(Calendar.MILLISECOND, 0);
        end3 = calendar.getTimeInMillis();
        return (currentTimeMillis >= start1 && currentTimeMillis < end1)
                || (currentTimeMillis >= start2 && currentTimeMillis < end2) ||
                (currentTimeMillis >= start3 && currentTimeMillis < end3);
    }


    @Override
    public void request() {
        // Skips the send right after a pre-request; the flag is then cleared so later refreshes do
        // request.
        if (!hasAlreadyPreTreatment()) {
            requestHeadData();
        }
        setAlreadyPreTreatment(false);
    }

    @Override
    public void receive(final StuffBaseStruct stuffBaseStruct) {
        // Only table results are handled. Trade data goes out first, then the intraday head and
        // bottom (when the load succeeds), then the K-line head and the toolbar name.
        if (stuffBaseStruct instanceof StuffTableStruct) {
            final StuffTableStruct struct = (StuffTableStruct) stuffBaseStruct;
            if (tradeListener != null) {
                if (StockMarketUtils.isBottomTradeMarket(stockInfo.mMarket) || StockMarketUtils.isBottomTradeExtraMarket(stockInfo.mMarket)) {
                    tradeListener.doTrade(struct);
                }
            }
            PriceHeadLineDataNew fenShiHeadLineData = new PriceHeadLineDataNew(stockInfo, stockType);
            if (fenShiHeadLineData.loadData(struct)) {
                timeLineTopView.setFenShiHeadLineData(fenShiHeadLineData, true);
                setPriceHeadCustomBottomData(struct);
            }
            updateHeadLineData(struct);
            updateToolbarStockName(struct);
        }

    }

    /**
     * 根据当前显示的头部和开关切换各头部的显示状态及弹窗锚点
     */
    public final void updateHeadVisibility() {
        // Each branch hides the cursor, where the time-line head is touched only in foreground,
        // and sets anchorView, which the pankou popup drops down from and whose position sizes it.
        if (hangqingType == 0 || hangqingType == 2) {
            if (foreground) {
                timeLineTopView.setCursorVisible(false);
            }
            kLineTopView.setShowCursorData(false);
            kLineTopView.setVisibility(GONE);
            if (zoneStatHeadView != null) {
                zoneStatHeadView.setVisibility(GONE);
            }
            timeLineTopView.setVisibility(VISIBLE);
            setPriceHeadCustomBottomVisibility(VISIBLE);
            if (isCustomBottomEnabled()) {
                anchorView = customBottom;
            } else {
                anchorView = timeLineTopView;
            }
        } else if (hangqingType == 1) {
            if (zoneStatEnabled) {
                if (foreground) {
                    timeLineTopView.setCursorVisible(false);
                }
                kLineTopView.setShowCursorData(false);
                timeLineTopView.setVisibility(GONE);
                kLineTopView.setVisibility(GONE);
                if (zoneStatHeadView != null) {
                    zoneStatHeadView.setVisibility(VISIBLE);
                }
                setPriceHeadCustomBottomVisibility(GONE);
                anchorView = zoneStatHeadView;
            } else {
                if (foreground) {
                    timeLineTopView.setCursorVisible(false);
                }
                kLineTopView.setShowCursorData(false);
                timeLineTopView.setVisibility(GONE);
                if (zoneStatHeadView != null) {
                    zoneStatHeadView.setVisibility(GONE);
                }
                kLineTopView.setVisibility(VISIBLE);
                setPriceHeadCustomBottomVisibility(VISIBLE);
                if (isCustomBottomEnabled()) {
                    anchorView = customBottom;
                } else {
                    anchorView = kLineTopView;
                }
            }
        }
    }

    private void setPriceHeadCustomBottomVisibility(int visibility) {
        if (customBottom == null) {
            return;
        }
        // The requested visibility applies only with a stock set and the bottom enabled; otherwise
        // the bottom is forced to GONE.
        if (stockInfo != null && isCustomBottomEnabled()) {
            customBottom.setVisibility(visibility);
        } else {
            customBottom.setVisibility(View.GONE);
        }
    }

    public final boolean isCustomBottomEnabled() {
        return stockInfo != null && HqCorePropertyUtils.getProperty().priceHeadBottomEnabled && StockMarketUtils.isFenshiHeadBottomMarket(stockInfo.mMarket);
    }

    private void setPriceHeadCustomBottomData(StuffTableStruct struct) {
        if (customBottom != null) {
            customBottom.setData(struct);
        }
    }

    public final void updateToolbarStockName(final StuffTableStruct struct) {
        // Posted to GlobalHandler. The name is taken from the first rows, and the toolbar is
        // updated only when the code matches its stock and the name is valid.
        Runnable task = () -> {
            if (toolbarViewModel != null) {
                String[] codes = struct.getData(4);
                String[] names = struct.getData(55);
                struct.getData(34338);

                if (hasData(codes) && hasData(names)) {
                    String recordStockCode = codes[0];
                    String stockName = names[0];
                    Stock stock = toolbarViewModel.getStock();

                    if (stock != null) {
                        if (!TextUtils.equals(recordStockCode, stock.getCode())) {
                            return;
                        }

                        if (HqCoreUtils.isValidStockName(stockName)) {
                            stock = stock.name(stockName);
                            toolbarViewModel.setStock(stock);
                        }
                    }
                }
            }
        };
        GlobalHandler.post(task);
    }

    public final String getFirstNonEmpty(String[] data) {
        // Returns "" for a null or empty array and for an empty first element.
        if (hasData(data) && !TextUtils.isEmpty(data[0])) {
            return data[0];
        }
        return "";
    }

    public final boolean hasData(String[] data) {
        return data != null && data.length > 0;
    }

    private void invalidateHeadView(String viewName) {
        // Only the name "KLineTopView" triggers a redraw; other names do nothing.
        if (viewName.equals("KLineTopView")) {
            kLineTopView.invalidate();
        }
    }

    /**
     * 判断市场id无效
     *
     * @param marketId 市场id
     * @return 市场id为空,无效,返回true,否则返回false
     */
    public boolean isMarketIdInvalid(String marketId) {
        if (TextUtils.isEmpty(marketId)) {
            return true;
        }
        // Besides empty, the literal strings "null", "-1" and "--" count as invalid.
        switch (marketId) {
            case "null":
            case "-1":
            case "--":
                return true;
            default:
                return false;
        }
    }

    /**
     * 判断市场id有效
     *
     * @param marketId 市场id
     * @return 判断市场id无效取反
     */
    public boolean isMarketIdValid(String marketId) {
        return !isMarketIdInvalid(marketId);
    }

    public boolean isQuanFuBackward() {
        // Backward only for markets that support it and when the model's adjustment status, set in
        // updateKlineData, equals 1.
        if (StockMarketUtils.supportsQuanFu(stockInfo)) {
            return curveHeadTextModel != null && curveHeadTextModel.getPriceAdjStatus() == 1;
        } else {
            return false;
        }
    }

    public void updateHangqingType(int type) {
        this.hangqingType = type;
        updateHeadVisibility();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; the intraday and K-line head taps also log a tracking event
        // first.
        int id = v.getId();
        if (id == R.id.fenshi_headline_view) {
            HqCollectUtils.INSTANCE.trackClick("gg_1_1_2_1");
            showPopupIfNeeded();
        } else if (id == R.id.kline_headline_view) {
            HqCollectUtils.INSTANCE.trackClick("gg_3_4_1_1");
            handleKlineHeadClick();
        } else if (id == R.id.id_zone_stat_head_view) {
            handleZoneStatClick();
        } else if (id == R.id.price_head_bottom) {
            showPopupIfNeeded();
        }
    }
    public final void handleZoneStatClick() {
        // A tap inside the adjustment area opens the dialog; anywhere else opens the pankou popup.
        if (zoneStatHeadView.isTouchInRehabilitaArea()) {
            showPriceAdjustmentDialog();
        } else {
            showPopupIfNeeded();
        }
    }

    public final void showPriceAdjustmentDialog() {
        if (priceAdjustmentDialog == null) {
            priceAdjustmentDialog = new PriceAdjustmentDialog(getContext());
        }
        // The stock is pushed into the reused dialog before every show.
        priceAdjustmentDialog.updateStock(stockInfo);
        priceAdjustmentDialog.show();
    }

    public final void handleKlineHeadClick() {
        // A tap on the zone-stat part of the K-line head is passed to the toolbar view model
        // instead of opening the popup.
        if (kLineTopView.isTouchInZoneStat()) {
            toolbarViewModel.setZoneStatNotifyLiveDatas(ZoneStatNotifyType.ZONE_STAT_NOTIFY_CURSOR);
        } else {
            showPopupIfNeeded();
        }
    }

    public final void showPopupIfNeeded() {
        // Opens only for curve markets or stocks without a valid market id, and not while the
        // popup is already showing.
        if (stockInfo != null && (UnitiveCurveUtils.isCurveMarket(stockInfo.mMarket) || !stockInfo.isMarketIdValiable())) {
            if (popupWindow == null || !popupWindow.isShowing()) {
                showPankouPopWindow();
            }
        }
    }


    /**
     * 显示pankou弹窗
     */
    private void showPankouPopWindow() {
        if (stockInfo == null) {
            return;
        }
        // The popup is reused when possible. Content is measured unbounded; if it is taller than
        // the space under the anchor, it is wrapped in a ScrollView sized to that space minus the
        // tab-bar height. For example, 1200 px of content with 900 px free gets a 900 px scroll
        // area minus the tab bar.
        initPankouPopWindow();
        if (null == pankouComponent || null == popupWindow) {
            return;
        }
        //重新设置参数
        pankouComponent.setmStockInfo(stockInfo);
        pankouComponent.onForeground();
        pankouComponent.requestSelf();
        //计算高度
        View mView = popupWindow.getContentView();
        mView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int viewHeight = mView.getMeasuredHeight();
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (viewHeight > getPopWindowShouldDrawHeight() && !(mView instanceof ScrollView)) {
            ScrollView mScrollView = new ScrollView(getContext());
            mScrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getPopWindowShouldDrawHeight() - HXUISystemDimensHelper.getDimensionPixelSize(getContext(), R.dimen.tab_bar_new)));
            mScrollView.addView(mView);
            popupWindow.setContentView(mScrollView);
            popupWindow.update();
        }
        popupWindow.showAsDropDown(anchorView);
    }

    private void initPankouPopWindow() {
        // Reuse needs both objects to exist and the pankou type to still match the stock;
        // otherwise a new popup is built.
        if (null != popupWindow && null != pankouComponent && isPankouAvailable(stockInfo)) {
            return;
        }
        PankouPopViewFactory pankouFactory = new PankouPopViewFactory(stockInfo, true, HqCoreUtils.getCurActivity());
        View popView = pankouFactory.createPopView();
        // Taps on the root outside the pankou dismiss it; making the pankou clickable lets it
        // consume its own taps.
        popView.setOnClickListener(v -> popupWindow.dismiss());
        pankouComponent = (PanKouHangQingComponent) popView.findViewById(R.id.fenshi_head_pankou);
        pankouComponent.setClickable(true);
        popupWindow = new PopupWindow(popView);
        // The height is fixed from the free space at creation time.
        popupWindow.setHeight(getPopWindowShouldDrawHeight());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        //监听消失回调
        popupWindow.setOnDismissListener(this);
        popupWindow.setAnimationStyle(R.style.popwin_anim_fade);
    }

    private boolean isPankouAvailable(EQBasicStockInfo stockInfo) {
        // A pankou type that differs from the stock's market type makes initPankouPopWindow
        // rebuild the popup.
        return stockInfo != null && stockInfo.isMarketIdValiable() && isMarketIdValid(stockInfo.mMarket)
                && pankouComponent.getCurrentHQType() == UnitiveCurveUtils.getMarketType(stockInfo);
    }

    private int getPopWindowShouldDrawHeight() {
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // For example, an anchor at y 300 with height 120 gives bottom 420; a bottom bar at y 1800
        // leaves 1380.
        int bottom = location[1] + anchorView.getHeight();

        if (null != HqCoreUtils.getCurrentPageView()) {
            View pageView = HqCoreUtils.getCurrentPageView().getBottomBar().getView();
            if (null != pageView) {
                pageView.getLocationOnScreen(location);
                int possibleValue = location[1] - bottom;
                if (possibleValue > 0) {
                    return possibleValue;
                }
            }
        }
        // Used when there is no page, no bottom bar, or no positive gap above the bar.
        return ScreenUtils.getScreenHeight() - bottom;
    }

    @Override
    public void onDismiss() {
        //释放资源
        if (pankouComponent != null) {
            // Stops the pankou's requests; the popup object stays for reuse by
            // initPankouPopWindow.
            pankouComponent.onRequestRemove();
            pankouComponent.onRemove();
        }
    }

    public String[] getZhangDieData() {
        return timeLineTopView.getZhangDieData();
    }

    @Override
    public void notifyThemeChanged() {
        setTheme();
    }

    public void setTheme() {
        timeLineTopView.initTheme();
        kLineTopView.initTheme();
        zoneStatHeadView.initTheme();
    }

    @Override
    public void onActivity() {
        // Clears all head data, resets pankou data, drops the popup and reapplies the theme.
        timeLineTopView.clearData();
        kLineTopView.clearData();
        if (pankouComponent != null) {
            pankouComponent.initPanKouData();
        }
        releasePopup();
        setTheme();
    }

    private int getFrameid() {
        // An assigned frame id wins; otherwise the current page id is used.
        if (frameId != -1) {
            return frameId;
        }
        return HqCoreUtils.getCurPageId();
    }

    public EQBasicStockInfo getmStockInfo() {
        return stockInfo;
    }

    /**
     * 是否已经完成预请求
     */
    @Override
    public boolean hasAlreadyPreTreatment() {
        return preTreatmentDone;
    }

    /**
     * 设置 预请求完成标识
     *
     * @see PreRequestActuator
     */
    @Override
    public void setAlreadyPreTreatment(boolean alreadyPreReq) {
        preTreatmentDone = alreadyPreReq;
    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    @Override
    public int OnNotifyProcess(String stuffBaseStruct) {
        return 0;
    }

    @Override
    public void onPageFinishInflate(HXUIController ctrlBase) {

    }

}
