/*
 * Header above a K-line chart that hosts a price headline view and a zone-statistics head (hidden
 * at start), and opens a full-width pankou popup beneath the headline. Quote tables from receive()
 * become the resting headline unless isQuanFuBackward holds. Chart callbacks through
 * CurveSurfaceView.KlineDateListener reach updateKlineData, which shows cursor values while a
 * cursor is shown and otherwise restores the stored headline. The shared fields headTextModel,
 * klineData, klineSingleData and zoneStatHeadInfo are combined in refreshZoneStat to redraw the
 * zone-statistics head. parseRuntimeParam must supply the stock first, and the lifecycle calls
 * build, dismiss and release the popup.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtanix.android.component.curve.LandCurveUtils;
import com.evtanix.android.component.curve.UnitiveCurveUtils;
import com.evtanix.android.component.curve.data.CurveHeadTextModel;
import com.evtanix.android.component.curve.view.CurveColorView;
import com.evtanix.android.component.curve.view.CurveSurfaceView;
import com.evtanix.android.component.curve.view.KlineUnit;
import com.evtanix.android.component.curve.zonestat.bean.KlineSingleData;
import com.evtanix.android.component.curve.zonestat.bean.ZoneStatHeadInfo;
import com.evtanix.android.component.curve.zonestat.dialog.PriceAdjustmentDialog;
import com.evtanix.android.component.curve.zonestat.headdata.ZoneStatHeadDataFactory;
import com.evtanix.android.component.curve.zonestat.view.ZoneStatHeadView;
import com.evtanix.android.component.fenshitab.component.PanKouHangQingComponent;
import com.evtanix.android.component.fenshitab.quicksetting.QuickSettingDialog;
import com.evtanix.android.component.hangqing.hkus.PankouPopViewFactory;
import com.evtanix.android.framework.provider.ui.IHXBottomBar;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.lib.utils.SPUtils;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.Quotes;
import com.evtanix.quotes.core.templatemodule.ZoneStatUpdateType;
import com.evtanix.quotes.core.templatemodule.curve.KlineData;
import com.evtanix.quotes.core.templatemodule.price.KLineTopView;
import com.evtanix.quotes.core.templatemodule.price.PriceHeadLineDataNew;
import com.evtanix.util.HqCoreUtils;

public class KlineHeadlineComponent extends FenshiKlineUnitiveHeadlineComponent implements CurveSurfaceView.KlineDateListener {
    public KLineTopView klineTopView;
    public ZoneStatHeadView zoneStatHeadView;
    public CurveHeadTextModel headTextModel;
    public ZoneStatHeadInfo zoneStatHeadInfo;
    public KlineData klineData;
    public KlineSingleData klineSingleData;
    /**
     * Last quote headline that changed while isQuanFuBackward was false; applyKlineHead puts it
     * back once no cursor is shown.
     */
    public PriceHeadLineDataNew tempHeadLineData;
    public View currentHeadView;
    public View dividerView;
    public CurveColorView colorView;

    public ImageView quickSettingIcon;
    public TextView cfqStateView;

    public PopupWindow pankouPopWindow;
    public PanKouHangQingComponent pankouComponent;

    public CurveSurfaceView curveSurfaceView;
    public QuickSettingDialog quickSettingDialog;
    public PriceAdjustmentDialog priceAdjustmentDialog;

    /**
     * Mirrors the last KlineData cursor flag; while true, incoming quote tables refresh
     * tempHeadLineData but not the visible headline.
     */
    public boolean cursorShown = false;
    /**
     * Cleared the first time a suggest pop is requested, so checkSuggestPop fires at most once per
     * instance.
     */
    public boolean suggestPopAllowed = true;

    public static final int HEAD_HEIGHT = 24;

    /**
     * Set by updateCurveHeadTextModel and read by isQuanFuBackward and updateKlineData;
     * headTextModel holds the same object when both are set through that method.
     */
    public CurveHeadTextModel curveHeadModel;

    public KlineHeadlineComponent(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    public KlineHeadlineComponent(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public KlineHeadlineComponent(Context context) {
        super(context);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();

    }

    /**
     * The layout must supply kline_headline_view and id_zone_stat_head_view, because initHeadState
     * and setTheme call them without null checks.
     */
    private void initViews() {
        klineTopView = (KLineTopView) findViewById(R.id.kline_headline_view);
        dividerView = findViewById(R.id.divive_last);
        colorView = (CurveColorView) findViewById(R.id.kline_text_view);
        quickSettingIcon = (ImageView) findViewById(R.id.quick_setting);
        klineTopView.setOnClickListener((v) -> onKlineHeadClick());
        cfqStateView = (TextView) findViewById(R.id.tv_cfq_state);
        zoneStatHeadView = (ZoneStatHeadView) findViewById(R.id.id_zone_stat_head_view);
        if (zoneStatHeadView != null) {
            zoneStatHeadView.setOnClickListener((v) -> onZoneStatHeadClick());
        }
        // Seeds a headline from whatever stockInfo and fenshiType hold at inflation;
        // parseRuntimeParam later replaces it through resetHeadLineData.
        PriceHeadLineDataNew outViewHeadData = new PriceHeadLineDataNew(stockInfo, fenshiType);
        klineTopView.setFenShiHeadLineData(outViewHeadData);
        initHeadState();

    }

    private void checkSuggestPop() {
        // Only the placeholder value "--" triggers the pop, and the flag is cleared before
        // notifying so later refreshes skip this check.
        if (headTextModel.getZoneStatValue().equals("--")) {
            suggestPopAllowed = false;
            zoneStatHeadView.notifyShowSuggestPop();
        }
    }

    private void onZoneStatHeadClick() {
        // A tap inside the rehabilita area opens the price adjustment dialog; anywhere else acts
        // like a headline tap and may open the pankou popup.
        boolean isTouchInRegion = zoneStatHeadView.isTouchInRehabilitaArea();
        if (isTouchInRegion) {
            showPriceAdjustDialog();
        } else {
            onKlineHeadClick();
        }
    }

    private void initHeadState() {
        klineTopView.setShowCursorData(false);
        zoneStatHeadView.setVisibility(GONE);
        klineTopView.setVisibility(VISIBLE);
        currentHeadView = klineTopView;
    }

    private void initQuickSetting() {
        if (quickSettingIcon == null) {
            return;
        }
        quickSettingIcon.setVisibility(VISIBLE);
        quickSettingIcon.setOnClickListener((view) -> showQuickSettingDialog());
    }

    public final void refreshHeadLine() {
        // Nothing is looked up while the label is GONE; a stored value of 0, which is also the
        // default when unset, shows kline_set_cq and any other value shows kline_set_qfq.
        if (cfqStateView.getVisibility() == GONE) {
            return;
        }
        if (SPUtils.getInstance("sp_cfq_setting").getInt("sp_key_cfq_setting", 0) == 0) {
            cfqStateView.setText(getResources().getString(R.string.kline_set_cq));
        } else {
            cfqStateView.setText(getResources().getString(R.string.kline_set_qfq));
        }

    }

    private void showQuickSettingDialog() {
        // The dialog is built and resumed once, then reused; the stock is set again on every open.
        if (quickSettingDialog == null) {
            quickSettingDialog = new QuickSettingDialog(getContext(), QuickSettingDialog.DialogType.CANDLE_STICK_CHART);
            quickSettingDialog.onResume();
        }
        quickSettingDialog.setStockInfo(stockInfo);
        quickSettingDialog.showIfNotVisible();
    }

    public View initPanKouView(EQBasicStockInfo mStockInfo) {
        // Builds the popup content and keeps its PanKouHangQingComponent; making the component
        // clickable keeps taps on it from reaching the content's listener, so only taps elsewhere
        // in the content dismiss the popup.
        PankouPopViewFactory factory = new PankouPopViewFactory(mStockInfo, true, Utils.getAppContext());
        View pankouView = factory.createPopView();
        pankouComponent = (PanKouHangQingComponent) pankouView.findViewById(R.id.fenshi_head_pankou);
        pankouComponent.setClickable(true);
        pankouView.setOnClickListener((view) -> pankouPopWindow.dismiss());
        return pankouView;
    }

    public void showPanKouWindow(EQBasicStockInfo mStockInfo) {
        // preparePankouWindow reuses or rebuilds the popup; the component is then brought to
        // foreground and sends its request before anything is shown.
        preparePankouWindow(mStockInfo);
        if (pankouComponent == null || pankouPopWindow == null) {
            return;
        }
        pankouComponent.setmStockInfo(mStockInfo);
        pankouComponent.onForeground();
        pankouComponent.request();
        RequestUtils.sendBackgroundRequest(false);
        applyPopupHeight(pankouPopWindow, klineTopView);
        // Showing waits 200 ms, and state is checked again because onBackground may release the
        // popup in between. The popup's top-left goes at the headline's bottom-left on screen;
        // e.g. a headline at (0, 300) with height 60 places it at (0, 360).
        GlobalHandler.postDelayed(() -> {
            if (pankouComponent == null || pankouPopWindow == null) {
                return;
            }
            if (pankouPopWindow.isShowing()) {
                pankouPopWindow.dismiss();
            }
            int[] location = new int[2];
            klineTopView.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1] + klineTopView.getHeight();
            pankouPopWindow.showAtLocation(klineTopView, Gravity.NO_GRAVITY, x, y);
        }, 200L);
    }

    private void applyPopupHeight(PopupWindow popupWindow, View anchor) {
        int height = calcPopupHeight(anchor);
        popupWindow.setHeight(height);
    }

    // Height from the anchor's bottom down to the bottom bar, or to the screen bottom if there is none
    public final int calcPopupHeight(View anchor) {
        int[] location = new int[2];
        Rect bounds = new Rect();
        anchor.getGlobalVisibleRect(bounds);
        // top is the anchor's visible bottom edge; e.g. bottom 360 with the bar at y 1800 gives
        // 1440. If the bar is at or above that edge, the screen-height fallback applies instead.
        int top = bounds.bottom;

        IHXBottomBar bottomBar = HqCoreUtils.getCurrentPageView().getBottomBar();
        if (bottomBar != null) {
            bottomBar.getView().getLocationOnScreen(location);
            int offset = location[1] - top;
            if (offset > 0) {
                return offset;
            }
        }

        return ScreenUtils.getAppScreenHeight() - top;
    }

    public final void onKlineHeadClick() {
        if (stockInfo == null) {
            return;
        }
        // Headline taps open the popup only for markets LandCurveUtils accepts, and never while it
        // is already showing.
        boolean isSupportPankou = LandCurveUtils.isLandCurveSupported(stockInfo.mMarket);
        if (!isSupportPankou) {
            return;
        }
        if (pankouPopWindow != null && pankouPopWindow.isShowing()) {
            return;
        }
        showPanKouWindow(stockInfo);
    }

    @Override
    public void onActivity() {
        dismissPankou();
        setTheme();
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {

    }

    public final void dismissPankou() {
        if (pankouPopWindow != null) {
            pankouPopWindow.dismiss();
        }

    }

    @Override
    public void onBackground() {
        // The component is backgrounded and dropped before the release, so the popup's dismiss
        // listener finds it null and skips onRequestRemove and onRemove.
        if (pankouComponent != null) {
            pankouComponent.onBackground();
            pankouComponent = null;
        }
        releasePankouWindow();
    }

    @Override
    public void onForeground() {
        initQuickSetting();
        refreshHeadLine();
        setTheme();
    }

    @Override
    public int OnNotifyProcess(String s) {
        return 0;
    }

    @Override
    public void onRemove() {

    }

    @Override
    public void parseRuntimeParam(EQParam eqParam) {
        if (eqParam == null) {
            return;
        }
        // Only an EQBasicStockInfo value changes state; stockInfo and fenshiType are set first
        // because resetHeadLineData reads them.
        Object object = eqParam.getValue();
        if (object instanceof EQBasicStockInfo) {
            stockInfo = (EQBasicStockInfo) object;
            defaultFlag = Quotes.resolveLayoutId(stockInfo);
            fenshiType = getPageIdForMarket(stockInfo);
            resetHeadLineData();
            klineTopView.setStockInfo(stockInfo);
            updateZoneStatHead();
        }
    }

    private void updateZoneStatHead() {
        if (zoneStatHeadView == null) {
            return;
        }
        ZoneStatHeadDataFactory factory = new ZoneStatHeadDataFactory();
        // With no stock, the factory gets an empty market string.
        String market = "";
        if (stockInfo != null) {
            market = stockInfo.mMarket;
        }
        zoneStatHeadView.setHeadViewData(factory.createHeadData(market));
    }

    @Override
    public void receive(StuffBaseStruct stuffBaseStruct) {
        if (stuffBaseStruct instanceof StuffTableStruct) {
            handleTableData((StuffTableStruct) stuffBaseStruct);
        }
    }

    @Override
    public void request() {
        if (stockInfo != null) {
            requestData(false);
        }
    }

    public void setTheme() {
        klineTopView.initTheme();
        zoneStatHeadView.initTheme();
    }

    @Override
    public void lock() {

    }

    public boolean isQuanFuBackward() {
        return StockMarketUtils.isSupportQuanFu(stockInfo) && curveHeadModel != null && curveHeadModel.getPriceAdjStatus() == 1;
    }

    @Override
    public void unlock() {

    }

    private void releasePankouWindow() {
        if (pankouPopWindow == null) return;
        pankouPopWindow.dismiss();
        // The content is detached and both references nulled, so the next showPanKouWindow builds
        // a fresh popup.
        pankouPopWindow.setContentView(null);
        pankouPopWindow = null;
        pankouComponent = null;
    }

    private void handleTableData(StuffTableStruct temp) {

        // Each table is parsed into a fresh headline, and loadData reports whether anything
        // changed. Changed data goes to tempHeadLineData and to the view only when no cursor is
        // shown. When isQuanFuBackward holds, tables are ignored and chart values fill the
        // headline instead.
        PriceHeadLineDataNew curveFenshiHeadLineData = new PriceHeadLineDataNew(stockInfo, fenshiType);
        boolean dataChange = curveFenshiHeadLineData.loadData(temp);

        if (dataChange && !isQuanFuBackward()) {

            tempHeadLineData = new PriceHeadLineDataNew();
            tempHeadLineData.copyFrom(curveFenshiHeadLineData);
            if (!cursorShown) {
                klineTopView.setFenShiHeadLineData(curveFenshiHeadLineData);
            }
        }
    }

    public void setCurveSurfaceView(CurveSurfaceView curveSurfaceView) {
        this.curveSurfaceView = curveSurfaceView;
        // When a KlineUnit exists, it draws into colorView and reports chart data back here as the
        // KlineDateListener.
        KlineUnit klineUnit = curveSurfaceView.getKlineUnit();
        if (klineUnit != null) {
            klineUnit.setIndependentColorView(colorView);
            klineUnit.setKlineDateListener(this);
        }
    }

    public void updateKlineData(KlineData klineData) {
        Logger.debug("kline data is {%s}", klineData);
        // Headline work needs a curve model and data for the current stock, and stockInfo must be
        // set. The new headline starts from what the view shows, is overlaid with the model's
        // values at klineData.dataPos, and also feeds updateLatestValue when the data marks the
        // last position.
        if (curveHeadModel != null && stockInfo.mStockCode.equals(klineData.stockCode)) {
            curveHeadModel.setPriceAdjStatus(klineData.curveObj.getCfqState());
            curveHeadModel.updateItems(klineData.dataPos, klineData.curveObj);
            PriceHeadLineDataNew curveFenshiHeadLineData = new PriceHeadLineDataNew();
            curveFenshiHeadLineData.copyFrom(klineTopView.getFenShiHeadLineData());
            curveFenshiHeadLineData.updateFromHeadModel(curveHeadModel);
            klineTopView.setCurveHeadTextModel(curveHeadModel);
            if (klineData.lastPos) {
                klineTopView.updateLatestValue(curveFenshiHeadLineData);
            }
            applyKlineHead(klineData, curveFenshiHeadLineData);
        }
        // Runs whether or not the headline branch above did.
        updateZoneStatData(klineData);
    }

    @Override
    public void updateKlineDataKline(KlineData klineData) {
        updateKlineData(klineData);
        updateZoneStatData(klineData);
    }

    @Override
    public void updateDataCurveHead(CurveHeadTextModel headModel) {
        updateCurveHeadTextModel(headModel);
        updateZoneStatDataModel(headModel);
    }

    private void applyKlineHead(KlineData klineData, PriceHeadLineDataNew curveFenshiHeadLineData) {
        // When the volume is flagged invalid, empty fields are reset before display.
        if (klineData.smHqVolumeInvalid) {
            curveFenshiHeadLineData.resetEmptyFields();
        }

        // Three outcomes: a visible cursor shows the cursor values; with no cursor and
        // isQuanFuBackward true, the chart-derived headline is shown; otherwise the stored quote
        // headline is restored, and nothing is set if none has arrived yet.
        cursorShown = klineData.isShowCursorData();
        if (klineData.isShowCursorData()) {
            Logger.info("cursor visible set data ");
            klineTopView.setCursorFenShiHeadLineData(curveFenshiHeadLineData);
        } else {
            if (isQuanFuBackward()) {
                Logger.info("is quan fu backward set data");
                klineTopView.setFenShiHeadLineData(curveFenshiHeadLineData);
            } else {
                Logger.info("quan state change set temp data");
                if (tempHeadLineData != null) {
                    klineTopView.setFenShiHeadLineData(tempHeadLineData);
                }
            }
        }

        klineTopView.setShowCursorData(klineData.isShowCursorData());
    }

    public void updateCurveHeadTextModel(CurveHeadTextModel headTextModel) {
        this.curveHeadModel = headTextModel;
        updateZoneStatDataModel(headTextModel);
    }

    private void resetHeadLineData() {
        if (klineTopView != null) {
            PriceHeadLineDataNew headLineData = new PriceHeadLineDataNew(stockInfo, fenshiType);
            klineTopView.setFenShiHeadLineData(headLineData);
            // Popup availability follows the same market check as onKlineHeadClick.
            klineTopView.setHasPankouPopWin(LandCurveUtils.isLandCurveSupported(stockInfo.mMarket));
        }
        if (zoneStatHeadView != null) {
            zoneStatHeadView.setHasPankouPopWin(LandCurveUtils.isLandCurveSupported(stockInfo.mMarket));
        }
    }

    public void updateZoneStatDataModel(CurveHeadTextModel headModel) {
        headTextModel = headModel;
    }

    public void updateZoneStatData(KlineData headData) {
        if (headData == null) {
            return;
        }
        Logger.debug("updateZoneStatData klineData:{%s}", headData.toString());
        // klineData keeps only data for the current stock, but refreshZoneStat runs either way
        // with whatever klineData already holds.
        if (stockInfo.mStockCode.equals(headData.stockCode)) {
            klineData = headData;
        }
        refreshZoneStat(ZoneStatUpdateType.ZONE_STAT_UPDATE_NORMAL);
    }

    private boolean isPankouCurrent(EQBasicStockInfo mStockInfo) {
        if (mStockInfo == null || !mStockInfo.isMarketIdValiable()) return false;
        // Reuse needs a valid numeric market whose market type equals the type the current
        // component shows; pankouComponent must be non-null, which preparePankouWindow checks
        // before calling this.
        return RegexUtils.isNumeric(mStockInfo.mMarket) && pankouComponent.getCurrentHQType() == UnitiveCurveUtils.getMarketType(mStockInfo);
    }

    public final void preparePankouWindow(EQBasicStockInfo mStockInfo) {
        if (pankouPopWindow != null && pankouComponent != null && isPankouCurrent(mStockInfo)) {
            return;
        }
        View pankouView = initPanKouView(mStockInfo);
        // Otherwise a new focusable popup is built at full screen size with a fully transparent
        // background; showPanKouWindow later resets its height to the space below the headline.
        pankouPopWindow = new PopupWindow(pankouView);
        pankouPopWindow.setHeight(ScreenUtils.getScreenHeight());
        pankouPopWindow.setWidth(ScreenUtils.getScreenWidth());
        pankouPopWindow.setFocusable(true);
        pankouPopWindow.setOutsideTouchable(true);
        pankouPopWindow.setBackgroundDrawable(new ColorDrawable(0));
        // However the popup closes, the component's requests and the component are removed if it
        // is still held.
        pankouPopWindow.setOnDismissListener(() -> {
            if (pankouComponent != null) {
                pankouComponent.onRequestRemove();
                pankouComponent.onRemove();
            }
        });
        pankouPopWindow.setAnimationStyle(R.style.popwin_anim_fade);
    }

    private void showPriceAdjustDialog() {
        if (priceAdjustmentDialog == null) {
            priceAdjustmentDialog = new PriceAdjustmentDialog(getContext());
        }
        priceAdjustmentDialog.updateStock(stockInfo);
        priceAdjustmentDialog.show();
    }

    private void refreshZoneStat(ZoneStatUpdateType refreshStyle) {
        boolean needRefresh = false;
        // The klineData branch needs zoneStatHeadInfo to match the current stock and is skipped
        // for ZONE_STAT_NOTIFY_EXTRA; the klineSingleData branch checks the stock on
        // klineSingleData and is skipped for ZONE_STAT_UPDATE_NORMAL. The last argument tells
        // updateZoneStats which source it got. A matching branch still forces a redraw when its
        // update is skipped: a NORMAL call with both matching updates from klineData only, then
        // redraws.
        if (headTextModel != null && klineData != null && zoneStatHeadInfo != null
                && stockInfo.mStockCode.equals(zoneStatHeadInfo.stockCode)) {
            needRefresh = true;
            if (refreshStyle != ZoneStatUpdateType.ZONE_STAT_NOTIFY_EXTRA) {
                headTextModel.updateZoneStats(zoneStatHeadInfo, klineData.curveObj, false);
            }
        }

        if (headTextModel != null && klineSingleData != null && zoneStatHeadInfo != null
                && stockInfo.mStockCode.equals(klineSingleData.stockCode)) {
            needRefresh = true;
            if (refreshStyle != ZoneStatUpdateType.ZONE_STAT_UPDATE_NORMAL) {
                headTextModel.updateZoneStats(zoneStatHeadInfo, klineSingleData.curveObj, true);
            }
        }

        if (!needRefresh) {
            return;
        }

        zoneStatHeadView.setHeadTextModel(headTextModel);
        zoneStatHeadView.invalidate();
        // The suggest check runs after the redraw and only while it has not fired yet.
        if (suggestPopAllowed) {
            checkSuggestPop();
        }
    }
}
