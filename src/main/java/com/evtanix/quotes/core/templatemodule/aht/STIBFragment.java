/*
 * Fragment whose root view, inflated from fixedprice_indicator_layout, is a
 * FixedPriceIndicatorComponent that it drives through the lifecycle. onViewCreated sets up
 * components, requests a quote and hands the component its stock. onResume and onPause move the
 * component to foreground and background and attach or detach a period observer on the toolbar
 * LiveData. onDestroyView removes the component. Builder packs a stock into the arguments bundle.
 */
package com.evtanix.quotes.core.templatemodule.aht;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.evtanix.android.component.kcb.FixedPriceIndicatorComponent;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.perf.BaseQuoteFragment;
import com.evtanix.quotes.core.templatemodule.toolbar.ToolbarViewModel;
import com.evtanix.util.HqCoreUtils;

public final class STIBFragment extends BaseQuoteFragment {

    public static final String ARG_STOCK_INFO = "extra:stockInfo";

    public Integer currentPeriod;
    /**
     * Ignores null and unchanged periods; for example, with currentPeriod 5 a 5 is skipped, while
     * a 7 refreshes the foreground and stores 7.
     */
    public Observer<Integer> periodObserver = integer -> {
        if (null == integer) return;
        if (integer.equals(currentPeriod)) return;
        refreshForeground();
        currentPeriod = integer;
    };

    public STIBFragment() {
        super(R.layout.fixedprice_indicator_layout);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getIndicatorView().onRemove();
    }

    @Override
    public void onPause() {
        super.onPause();
        getIndicatorView().onBackground();

        ToolbarViewModel toolbarViewModel = ToolbarViewModel.sharedOf(this);
        // Pairs with the observe call in onResume, so each resume attaches the observer only once.
        toolbarViewModel.getQuotePeriodLiveDatas().removeObserver(periodObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshForeground();


        ToolbarViewModel toolbarViewModel = ToolbarViewModel.sharedOf(this);
        LiveData<Integer> quotePeriodLiveDatas = toolbarViewModel.getQuotePeriodLiveDatas();
        // Seeding currentPeriod first means the value LiveData delivers on observe equals it and
        // is skipped, so a resume does not refresh twice.
        this.currentPeriod = quotePeriodLiveDatas.getValue();
        quotePeriodLiveDatas.observe(getViewLifecycleOwner(), periodObserver);

    }

    private void refreshForeground() {
        int pageId = HqCoreUtils.getCurPageId();
        getIndicatorView().onForeground(pageId);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupView(view);

        requestQuote();
        // This local comes from the shared view model and shadows the inherited field;
        // getStockInfoArgument is not used here.
        final EQBasicStockInfo stockInfo = getStockInfo();
        getIndicatorView().setStockInfo(stockInfo);
    }

    @Nullable
    public final EQBasicStockInfo getStockInfoArgument() {
        final Bundle args = getArguments();
        if (null == args) return null;
        return (EQBasicStockInfo) args.getSerializable(ARG_STOCK_INFO);
    }

    public final FixedPriceIndicatorComponent getIndicatorView() {
        // requireView throws IllegalStateException when there is no view, so this works only while
        // the view exists.
        return (FixedPriceIndicatorComponent) requireView();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public final static class Builder {
        public EQBasicStockInfo stockInfo;

        public Builder() {

        }

        public Builder setStockInfo(final EQBasicStockInfo stockInfo) {
            this.stockInfo = stockInfo;
            return this;
        }

        public STIBFragment build() {
            final Bundle args = new Bundle();
            // putSerializable needs EQBasicStockInfo to be Serializable; a null stock is stored as
            // null.
            args.putSerializable(ARG_STOCK_INFO, stockInfo);

            final STIBFragment fragment = new STIBFragment();
            fragment.setArguments(args);
            return fragment;
        }

    }
}
