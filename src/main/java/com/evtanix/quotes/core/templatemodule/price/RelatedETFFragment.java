/*
 * Drives an index-related ETF view that is this fragment's whole root view. When the
 * etfRelatedEnabled property is on, onResume passes it the stock info captured in onCreate, sets
 * time-sharing mode, foregrounds it and applies the theme. onPause backgrounds it whatever the
 * property says.
 */
package com.evtanix.quotes.core.templatemodule.price;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.hq.uicomponent.fenshi.etfrelated.IndexRelatedEtfView;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.perf.BaseQuoteFragment;

/**
 * 指数-相关ETF-独立模块
 */
public class RelatedETFFragment extends BaseQuoteFragment {

    public RelatedETFFragment() {
        super(R.layout.hx_hangqing_fenshi_component_index_related_etf_entry_view);
    }

    public EQBasicStockInfo stockInfo10;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stockInfo10 = getStockInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        getRelatedEtfView().onBackground();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!HqCorePropertyUtils.getProperty().etfRelatedEnabled) {
            return;
        }

        getRelatedEtfView().setStockInfo(stockInfo10);
        getRelatedEtfView().setIsFenshi(true);
        getRelatedEtfView().onForeground();
        getRelatedEtfView().initTheme();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupView(view);
        requestQuote();
    }

    public final IndexRelatedEtfView getRelatedEtfView() {
        // The cast depends on the layout root being an IndexRelatedEtfView. requireView throws
        // when there is no view, so this works only while the fragment's view exists.
        return (IndexRelatedEtfView) requireView();
    }
}
