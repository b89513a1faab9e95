/*
 * Base fragment for one quote page item: onCreate caches its stock and list positions from the
 * shared StockViewModel, and two observers react to pre-request and stop-request notices from the
 * shared ToolbarViewModel. When QuoteConfigure reports the core flag on, onViewCreated attaches
 * both observers and onDestroyView detaches them. Each observer drops a notice if it is for
 * another stock, if the flag or the scroll-change-stock switch is off, or if it is for another
 * position. A pre-request notice then either reloads or dispatches a pre-request. A stop notice
 * dispatches a pre-stop. The resumed flag, kept by onResume and onPause, gates the reload.
 */
package com.evtanix.quotes.core.perf;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.param.ParcelableEQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.quotes.core.LifeCycleFragment;
import com.evtanix.quotes.core.StockViewModel;
import com.evtanix.quotes.core.setting.QuoteConfigure;
import com.evtanix.quotes.core.templatemodule.toolbar.ToolbarViewModel;

public abstract class BaseQuoteFragment extends LifeCycleFragment {

    /**
     * Copies filled once in onCreate from StockViewModel; the observers below read these fields
     * when a notice arrives, not the getters.
     */
    public EQBasicStockInfo stockInfo;
    public Integer itemPos;

    public Integer itemRealPos;

    public ParcelableEQParam parcelableParam;
    /**
     * True between onResume and onPause; handlePreTreatment reloads only while it is true.
     */
    public boolean resumed = false;

    public BaseQuoteFragment() {

    }

    public BaseQuoteFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Runs clearComponents before collectComponents on the given view; STIBFragment calls this
     * from onViewCreated.
     */
    public void setupView(View view) {
        clearComponents();
        collectComponents(view);
    }

    public void onPreTreatmentDone() {

    }

    /**
     * Builds the runtime parameter from the cached stockInfo field, so it relies on onCreate
     * having run first.
     */
    public void requestQuote() {
        final EQParam param = new EQParam(1, stockInfo);
        dispatchRuntimeParam(param);
    }
    /**
     * Foreground dispatch runs before the request dispatch.
     */
    public void reload() {
        dispatchForeground();
        dispatchRequest();
    }
    /**
     * Returns false when eqBasicStockInfo is null; otherwise true only if both stock code and
     * market id match by equals. reqInfo and its stock must be non-null.
     */
    public final boolean isSameStock(PreTreatmentInfo reqInfo, EQBasicStockInfo eqBasicStockInfo) {
        boolean same = false;
        if (eqBasicStockInfo != null) {
            same = reqInfo.getStock().getCode().equals(eqBasicStockInfo.mStockCode)
                    && reqInfo.getStock().getMarketId().equals(eqBasicStockInfo.mMarket);

        }
        return same;
    }
    /**
     * Reads the shared StockViewModel on every call, unlike the fields cached in onCreate.
     */
    public Integer getItemPos(){
        return StockViewModel.sharedOf(this).getItemPos();
    }
    public Integer getItemRealPos(){
        return StockViewModel.sharedOf(this).getItemRealPos();
    }

    public ParcelableEQParam getParcelableParam() {
        return StockViewModel.sharedOf(this).getParcelableEQParam();
    }

    public EQBasicStockInfo getStockInfo() {
        return StockViewModel.sharedOf(this).getStockInfo();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.stockInfo = getStockInfo();
        this.itemPos = getItemPos();
        this.itemRealPos = getItemRealPos();
        this.parcelableParam = getParcelableParam();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The flag is checked again here; this removal pairs with the observeForever calls in
        // onViewCreated, which are not tied to any lifecycle.
        if(QuoteConfigure.getInstance().isEnabled()){
            ToolbarViewModel.sharedOf(this).getPreReqInfo().removeObserver(preReqObserver);
            ToolbarViewModel.sharedOf(this).getStopReqInfo().removeObserver(stopReqObserver);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    public Observer<PreTreatmentInfo> preReqObserver = new Observer<PreTreatmentInfo>() {
        @Override
        public void onChanged(PreTreatmentInfo preReqInfo) {
            filterPreReq(preReqInfo);
        }
        public final void filterPreReq(PreTreatmentInfo preReqInfo) {
            if(!isSameStock(preReqInfo, stockInfo)){
                return;
            }
            if (!QuoteConfigure.getInstance().isEnabled()) {
                return;
            }
            if (!QuoteConfigure.getInstance().isScrollChangeStock()) {
                return;
            }
            // Pre-request notices match on the real position, while stop notices match on itemPos;
            // itemRealPos is unboxed for this comparison.
            if (preReqInfo.getItemRealPos() != itemRealPos) {
                return;
            }
            handlePreTreatment(preReqInfo);
        }

        public final void handlePreTreatment(PreTreatmentInfo preReqInfo) {
            // A restore notice reloads only while this fragment is resumed and is otherwise
            // dropped.
            if (preReqInfo.isNeedRestoreReq()) {
                if (resumed) {
                    reload();
                }
            } else {
                // 无需恢复请求时执行预请求
                dispatchPreRequest(preReqInfo);
                // Hook for subclasses, called after the pre-request dispatch; empty by default.
                onPreTreatmentDone();
            }
        }
    };

    public Observer<PreTreatmentInfo> stopReqObserver = new Observer<PreTreatmentInfo>() {
        @Override
        public void onChanged(PreTreatmentInfo preReqInfo) {
            filterStopReq(preReqInfo);
        }
        public final void filterStopReq(PreTreatmentInfo preReqInfo) {
            if(!isSameStock(preReqInfo, stockInfo)){
                return;
            }
            if (!QuoteConfigure.getInstance().isEnabled()) {
                return;
            }
            if (!QuoteConfigure.getInstance().isScrollChangeStock()) {
                return;
            }
            if (preReqInfo.getItemPos() != itemPos) {
                return;
            }
            dispatchPreStop(preReqInfo);

        }
    };

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(QuoteConfigure.getInstance().isEnabled()){
            ToolbarViewModel toolbarViewModel = ToolbarViewModel.sharedOf(this);
            // observeForever keeps these observers active whatever the lifecycle state, which is
            // why onDestroyView must remove them.
            toolbarViewModel.getPreReqInfo().observeForever(preReqObserver);
            toolbarViewModel.getStopReqInfo().observeForever(stopReqObserver);
        }
    }
}
