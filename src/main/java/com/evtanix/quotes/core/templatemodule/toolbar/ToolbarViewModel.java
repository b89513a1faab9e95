/*
 * Acts as the shared state hub for a quote screen's toolbar and chart. It holds one LiveData per
 * piece of state: the current stock and stock list, quotation status and text, price updates,
 * chart head, K-line and zone-selection data, period and preload notices, and the candlestick zoom
 * index. Fragments look up a single instance through shareFrom or sharedOf, write through the
 * setters or the CurveSurfaceView listener callbacks, and observe through the getters. The
 * constructor seeds the stock list, the quotation flag and the zoom index, so their first reads
 * are non-null. Every write uses setValue, which LiveData only allows on the main thread.
 */
package com.evtanix.quotes.core.templatemodule.toolbar;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.evtanix.android.component.curve.data.CurveHeadTextModel;
import com.evtanix.android.component.curve.view.CurveSurfaceView;
import com.evtanix.android.component.curve.view.KlineWidthUtil;
import com.evtanix.android.component.curve.zonestat.bean.KlineSingleData;
import com.evtanix.android.component.curve.zonestat.bean.ZoneStatHeadInfo;
import com.evtanix.android.component.curve.zonestat.bean.ZoneStatNotifyType;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.lib.utils.Utils;
import com.evtanix.quotes.core.Quotes;
import com.evtanix.quotes.core.Stock;
import com.evtanix.quotes.core.perf.PeriodSwitchRemoveNotifyType;
import com.evtanix.quotes.core.perf.PreTreatmentInfo;
import com.evtanix.quotes.core.templatemodule.curve.KlineData;
import com.evtanix.quotes.core.templatemodule.price.PriceUpDownInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * The chart view calls the three listener overrides below, and each one only forwards to the
 * matching setter. Chart events and direct setter calls therefore reach the same observers.
 */
public final class ToolbarViewModel extends ViewModel
        implements CurveSurfaceView.ZoomListener,
        CurveSurfaceView.KlineDateListener,
        CurveSurfaceView.ZoneStatListener {

    private static final String TAG = "ToolbarViewModel";
    /**
     * Preference key, stored in the "sp_name_quote" file, under which the candlestick zoom index
     * is saved and restored.
     */
    private static final String CANDLESTICK_ZOOM_INDEX = "candlestick_zoom";

    /**
     * Written only by the constructor and setStocks, and setStocks always stores a non-null copy.
     * That keeps the requireNonNull in getStocks from throwing.
     */
    private final MediatorLiveData<List<Stock>> mLiveStocks = new MediatorLiveData<>();
    /**
     * Stays null until setStock or a source added through addStockSource supplies a stock. Callers
     * of getStock must handle null.
     */
    private final MediatorLiveData<Stock> mLiveStock = new MediatorLiveData<>();

    /**
     * Seeded to false by the constructor, and setQuotationEnabled only takes a primitive, so
     * isQuotationEnabled never sees null.
     */
    private final MutableLiveData<Boolean> mLiveQuotationEnabled = new MutableLiveData<>();
    private final MutableLiveData<String> mLiveQuotationText = new MutableLiveData<>();
    private final MutableLiveData<PriceUpDownInfo> mLiveQuotationTextChange
            = new MutableLiveData<>();

    private final MutableLiveData<FocusTitle> mLiveFocusTitle = new MutableLiveData<>();
    private final MutableLiveData<Integer> mLiveQuotationState = new MutableLiveData<>();
    private final MutableLiveData<CurrentPriceInfo> mCurrentPrice = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mLiveLightSwitch = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mFenshiFastOrder = new MutableLiveData<>();

    private final MutableLiveData<Stock> mNotifyAnimationLabelInit = new MutableLiveData<>();

    //涨跌幅、分时换手率、五档盘口悬浮缓存
    private final MutableLiveData<String[][]> mSharedCachedLiveDatas = new MutableLiveData<>();
    /**
     * Seeded from preferences, and every later value is written back to them by the observer
     * registered in initCandleStickZoomData.
     */
    private final MutableLiveData<Integer> mCurveZoomIndexLiveDatas = new MutableLiveData<>();
    private final MutableLiveData<String> mViewInvalidate = new MutableLiveData<>();
    //行情类型
    private final MutableLiveData<Integer> mLiveHangqingType = new MutableLiveData<>();
    //行情周期
    private final MutableLiveData<Integer> mQuotePeriod = new MutableLiveData<>(20);
    //刷新状态
    private final MutableLiveData<Integer> mLiveFlushState = new MutableLiveData<>();
    //K线的头部s数据
    private final MutableLiveData<CurveHeadTextModel> mLiveCurveHead = new MutableLiveData<>();
    //K线时间的数据
    private final MutableLiveData<KlineData> mLiveKlineData = new MutableLiveData<>();
    //框选页面(通知状态：进入、切股退出)
    private final MutableLiveData<ZoneStatNotifyType> mZoneStatNotify = new MutableLiveData<>();
    //切换k的域统计
    private final MutableLiveData<Boolean> mZoneStatSwitch = new MutableLiveData<>();
    //关闭框选模式(框线拖动/中心线拖动)
    private final MutableLiveData<Integer> mZoneStatDragStatus = new MutableLiveData<>();
    //框选数据
    private final MutableLiveData<ZoneStatHeadInfo> mZoneStatHeadInfo = new MutableLiveData<>();
    //个性化数据
    private final MutableLiveData<KlineSingleData> mExtraParamData = new MutableLiveData<>();
    //通知预加载事件
    private final MutableLiveData<PreTreatmentInfo> mPreReqInfo = new MutableLiveData<>();
    //上一次停靠的周期
    private final MutableLiveData<PreTreatmentInfo> mStopReqInfo = new MutableLiveData<>();
    //切换周期，代表已处理分时图底部布局 true已处理
    private final MutableLiveData<Boolean> mAdjacentFragmentSubmitState = new MutableLiveData<>();
    //k线请求前，标志是否需要移除回调
    private final MutableLiveData<PeriodSwitchRemoveNotifyType> mPeriodSwitchRemoveNotify = new MutableLiveData<>();
    //k线请求已完成，请求驯龙AI信号数据
    private final MutableLiveData<Boolean> mKlineAiSignalRequestNotify = new MutableLiveData<>();


    /**
     * The order matters: getStocks and isQuotationEnabled require non-null values, so both must be
     * seeded before any caller reads them.
     */
    public ToolbarViewModel() {
        mLiveStocks.setValue(Collections.emptyList());
        mLiveQuotationEnabled.setValue(false);
        initCandleStickZoomData();
    }

    /**
     * Looks the model up in the owner's store and creates it only if absent, so every caller
     * passing the same owner gets one instance. The application-context factory builds this plain
     * ViewModel through its no-argument constructor.
     */
    public static ToolbarViewModel shareFrom(ViewModelStoreOwner owner) {
        ViewModelStore viewModelStore = owner.getViewModelStore();
        ViewModelProvider viewModelProvider = new ViewModelProvider(viewModelStore,
                new ViewModelProvider.AndroidViewModelFactory((Application) Utils.getContext().getApplicationContext()));
        return viewModelProvider.get(ToolbarViewModel.class);
    }

    /**
     * Scoped to this fragment's own store, so sibling fragments each get their own instance.
     */
    public static ToolbarViewModel shareFrom(Fragment fragment) {
        return ViewModelProviders.of(fragment).get(ToolbarViewModel.class);
    }

    /**
     * Never creates a new model; it only finds one an ancestor fragment already holds. Example:
     * fragments A, B and C, where A holds the instance from shareFrom(A). sharedOf(C) misses in
     * C's store, the factory calls sharedOf(B), which misses and calls sharedOf(A), which finds
     * it. The result is then also cached in B's and C's stores. If no ancestor holds one, the walk
     * reaches the root and throws.
     */
    public static ToolbarViewModel sharedOf(Fragment fragment) {
        ViewModelProvider viewModelProvider = new ViewModelProvider(
                fragment.getViewModelStore(), new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(final Class<T> modelClass) {
                Fragment parentFragment = fragment.getParentFragment();
                if (parentFragment == null) {
                    throw new UnsupportedOperationException(
                            "Cannot find the value of type:" + modelClass + " from fragment:" + fragment);
                }
                // The cast must succeed because modelClass is always ToolbarViewModel here.
                // requireNonNull only satisfies the non-null return contract.
                return Objects.requireNonNull(modelClass.cast(sharedOf(parentFragment)));
            }
        });
        return viewModelProvider.get(ToolbarViewModel.class);
    }

    /**
     * Each value from the source passes through setStock, so repeats of the current stock are
     * dropped. A MediatorLiveData only listens to its sources while it has active observers.
     */
    public void addStockSource(LiveData<Stock> stock) {
        mLiveStock.addSource(stock, this::setStock);
    }

    /**
     * Each emission goes through setStocks, so equal lists are skipped and stored lists are
     * unmodifiable copies.
     */
    public void addStocksSource(LiveData<List<Stock>> stocks) {
        mLiveStocks.addSource(stocks, this::setStocks);
    }

    public Stock getStock() {
        return mLiveStock.getValue();
    }

    public List<Stock> getStocks() {
        return Objects.requireNonNull(mLiveStocks.getValue());
    }

    public boolean isQuotationEnabled() {
        return Objects.requireNonNull(mLiveQuotationEnabled.getValue());
    }

    public void notifyAnimationLabelInit(Stock stock) {
        mNotifyAnimationLabelInit.setValue(stock);
    }

    public void notifyKlineAiSignalRequest(Boolean aiSignalReqState) {
        mKlineAiSignalRequestNotify.setValue(aiSignalReqState);
    }

    /**
     * After removal, values from that source no longer reach the current stock. The last value it
     * delivered stays in place.
     */
    public void removeStockSource(LiveData<Stock> stock) {
        mLiveStock.removeSource(stock);
    }

    public void removeStocksSource(LiveData<List<Stock>> stocks) {
        mLiveStocks.removeSource(stocks);
    }

    public void setAdjacentFragmentSubmitState(boolean adjacentFragmentSubmitState) {
        mAdjacentFragmentSubmitState.setValue(adjacentFragmentSubmitState);
    }

    /**
     * Price updates are published only for the stock currently shown. A late update for a
     * previously shown stock, arriving after a switch, is silently dropped. Updates are also
     * dropped when no stock is set yet or when the info carries no stock.
     */
    public void setCurrentPriceTextChange(CurrentPriceInfo priceInfo) {
        if (priceInfo == null || priceInfo.getStockInfo() == null) {
            return;
        }
        if (mLiveStock.getValue() == null) {
            return;
        }

        // The price info's stock description is converted with Quotes.toStock and compared with
        // isSame rather than equals.
        if (mLiveStock.getValue().isSame(Quotes.toStock(priceInfo.getStockInfo()))) {
            mCurrentPrice.setValue(priceInfo);
        }
    }

    public void setCurveHeadLiveDatas(CurveHeadTextModel curveHeadSurfaceBean) {
        mLiveCurveHead.setValue(curveHeadSurfaceBean);
    }

    /**
     * Zoom changes from the chart land in the zoom holder, whose permanent observer persists them.
     */
    @Override
    public void setCurveZoomIndex(int index) {
        setCurveZoomIndexLiveDatas(index);
    }

    public void setCurveZoomIndexLiveDatas(Integer curveZoomIndexLiveDatas) {
        mCurveZoomIndexLiveDatas.setValue(curveZoomIndexLiveDatas);
    }

    public void setExtraParamDataLiveDatas(KlineSingleData data) {
        mExtraParamData.setValue(data);
    }

    public void setFlushStateLiveDatas(Integer flushState) {
        mLiveFlushState.setValue(flushState);
    }

    public void setFocusTitle(final FocusTitle focusTitle) {
        mLiveFocusTitle.setValue(focusTitle);
    }

    public void setHangqingTypeLiveDatas(Integer hangqingType) {
        mLiveHangqingType.setValue(hangqingType);
    }

    public void setKlineDataLiveDatas(KlineData kineData) {
        mLiveKlineData.setValue(kineData);
    }

    public void setLightSwitch(Boolean isOpen) {
        mLiveLightSwitch.setValue(isOpen);
    }

    public void setPeriodSwitchRemoveNotifyLiveDatas(PeriodSwitchRemoveNotifyType data) {
        mPeriodSwitchRemoveNotify.setValue(data);
    }

    public void setPreReqInfo(PreTreatmentInfo info) {
        mPreReqInfo.setValue(info);
    }

    public void setQuotationEnabled(final boolean enabled) {
        mLiveQuotationEnabled.setValue(enabled);
    }

    public void setQuotationState(int state) {
        mLiveQuotationState.setValue(state);
    }

    /**
     * Writes through the getter, so it updates the same holder that callers of
     * getLiveQuotationText may also set directly.
     */
    public void setQuotationText(final String text) {
        getLiveQuotationText().setValue(text);
    }

    public void setQuotationTextChange(PriceUpDownInfo changeInfo) {
        mLiveQuotationTextChange.setValue(changeInfo);
    }

    public void setQuotePeriod(Integer period) {
        mQuotePeriod.setValue(period);
    }

    /**
     * Objects.equals treats two nulls as equal, so repeated nulls or equal stocks produce no extra
     * notification.
     */
    public void setStock(final Stock stock) {
        if (Objects.equals(getStock(), stock)) {
            return;
        }
        mLiveStock.setValue(stock);
    }

    /**
     * stocks must not be null: the equality check returns false and the ArrayList copy constructor
     * then throws. Lists that are equal element by element are skipped. Otherwise an unmodifiable
     * copy is stored, so later edits to the caller's list do not reach observers, and observers
     * cannot modify the stored list.
     */
    public void setStocks(final List<Stock> stocks) {
        if (getStocks().equals(stocks)) {
            return;
        }
        final List<Stock> clonedStocks = Collections.unmodifiableList(new ArrayList<>(stocks));
        mLiveStocks.setValue(clonedStocks);
    }

    public void setStopReqInfo(PreTreatmentInfo info) {
        mStopReqInfo.setValue(info);
    }

    public void setViewInvalidateLiveDatas(String what) {
        mViewInvalidate.setValue(what);
    }

    @Override
    public void setZoneStatDragStatus(Integer status) {
        mZoneStatDragStatus.setValue(status);
    }

    public void setZoneStatHeadInfo(ZoneStatHeadInfo headInfo) {
        mZoneStatHeadInfo.setValue(headInfo);
    }

    public void setZoneStatNotifyLiveDatas(ZoneStatNotifyType state) {
        mZoneStatNotify.setValue(state);
    }

    /**
     * Forwards the chart's zone-selection open or close event into the Boolean holder that UI code
     * observes.
     */
    @Override
    public void setZoneStatSwitch(boolean isOpen) {
        setZoneStatSwitchLiveData(isOpen);
    }

    public void setZoneStatSwitchLiveData(Boolean isOpen) {
        mZoneStatSwitch.setValue(isOpen);
    }

    public void setmSharedCachedLiveDatas(String[][] cache) {
        mSharedCachedLiveDatas.setValue(cache);
    }

    @Override
    public void updateDataCurveHead(CurveHeadTextModel curveHeadSurfaceBean) {
        setCurveHeadLiveDatas(curveHeadSurfaceBean);
    }

    @Override
    public void updateDataKlineSingle(KlineSingleData klineSingleData) {
        setExtraParamDataLiveDatas(klineSingleData);
    }

    @Override
    public void updateDataZoneStatHeadInfo(ZoneStatHeadInfo zoneStatHeadInfo) {
        setZoneStatHeadInfo(zoneStatHeadInfo);
    }

    /**
     * Always posts true. LiveData re-delivers even an unchanged value on each setValue, so every
     * call still acts as a signal to observers.
     */
    public void updateFenshiBottomFuncLayout() {
        mFenshiFastOrder.setValue(true);
    }

    @Override
    public void updateKlineDataKline(KlineData klineData) {
        setKlineDataLiveDatas(klineData);
    }


    /**
     * Some getters return MutableLiveData and others read-only LiveData. Callers holding a mutable
     * one can write directly and bypass any checks in the matching setter.
     */
    public LiveData<Stock> getLiveStock() {
        return mLiveStock;
    }

    public LiveData<List<Stock>> getLiveStocks() {
        return mLiveStocks;
    }

    public LiveData<Boolean> getLiveQuotationEnabled() {
        return mLiveQuotationEnabled;
    }

    public MutableLiveData<String> getLiveQuotationText() {
        return mLiveQuotationText;
    }

    public LiveData<Boolean> getAdjacentFragmentSubmitState() {
        return mAdjacentFragmentSubmitState;
    }

    /**
     * Direct writes here skip the current-stock filter that setCurrentPriceTextChange applies.
     */
    public MutableLiveData<CurrentPriceInfo> getCurrentPriceTextChange() {
        return mCurrentPrice;
    }

    public MutableLiveData<CurveHeadTextModel> getCurveHeadLiveDatas() {
        return mLiveCurveHead;
    }

    public MutableLiveData<Integer> getCurveZoomIndexLiveDatas() {
        return mCurveZoomIndexLiveDatas;
    }

    public LiveData<KlineSingleData> getExtraParamDataLiveDatas() {
        return mExtraParamData;
    }

    public MutableLiveData<Integer> getFlushStateLiveDatas() {
        return mLiveFlushState;
    }

    public MutableLiveData<Boolean> getFenshiFastOrder() {
        return mFenshiFastOrder;
    }

    public MutableLiveData<FocusTitle> getLiveFocusTitle() {
        return mLiveFocusTitle;
    }

    public MutableLiveData<Boolean> getLightSwitch() {
        return mLiveLightSwitch;
    }

    public MutableLiveData<Stock> getNotifyAnimationLabelInit() {
        return mNotifyAnimationLabelInit;
    }

    public MutableLiveData<Integer> getHangqingTypeLiveDatas() {
        return mLiveHangqingType;
    }

    public LiveData<KlineData> getKlineDataLiveDatas() {
        return mLiveKlineData;
    }

    public LiveData<PeriodSwitchRemoveNotifyType> getPeriodSwitchRemoveNotifyLiveDatas() {
        return mPeriodSwitchRemoveNotify;
    }

    public LiveData<PreTreatmentInfo> getPreReqInfo() {
        return mPreReqInfo;
    }

    public LiveData<Integer> getLiveQuotationState() {
        return mLiveQuotationState;
    }

    public MutableLiveData<PriceUpDownInfo> getLiveQuotationTextChange() {
        return mLiveQuotationTextChange;
    }

    public LiveData<Integer> getQuotePeriodLiveDatas() {
        return mQuotePeriod;
    }

    public MutableLiveData<String[][]> getSharedCachedLiveDatas() {
        return mSharedCachedLiveDatas;
    }

    public LiveData<PreTreatmentInfo> getStopReqInfo() {
        return mStopReqInfo;
    }

    public MutableLiveData<String> getViewInvalidate() {
        return mViewInvalidate;
    }

    public LiveData<Integer> getZoneStatDragStatus() {
        return mZoneStatDragStatus;
    }

    public LiveData<ZoneStatHeadInfo> getZoneStatHeadInfo() {
        return mZoneStatHeadInfo;
    }

    public LiveData<ZoneStatNotifyType> getZoneStatNotifyLiveDatas() {
        return mZoneStatNotify;
    }

    public LiveData<Boolean> getZoneStatSwitchLiveData() {
        return mZoneStatSwitch;
    }

    /**
     * Despite its name, this only returns the holder. Callers must attach their own observer, and
     * notifyKlineAiSignalRequest feeds it.
     */
    public MutableLiveData<Boolean> observeKlineAiSignalRequest() {
        return mKlineAiSignalRequestNotify;
    }

    /**
     * Restores the saved zoom index, falling back to KlineWidthUtil's visible zoom count when none
     * is saved. It sets the value before registering the observer. observeForever then delivers
     * that value at once, so it is written back to preferences immediately.
     */
    private void initCandleStickZoomData() {
        int saveZoomIndex = HQSPConfig.getInt(
                "sp_name_quote", CANDLESTICK_ZOOM_INDEX, KlineWidthUtil.getVisibleZoomCount());
        mCurveZoomIndexLiveDatas.setValue(saveZoomIndex);
        // Registered without a lifecycle and never removed, so every later change is written
        // through to preferences.
        mCurveZoomIndexLiveDatas.observeForever(integer -> HQSPConfig.saveInt("sp_name_quote",
                CANDLESTICK_ZOOM_INDEX, integer));
    }
}
