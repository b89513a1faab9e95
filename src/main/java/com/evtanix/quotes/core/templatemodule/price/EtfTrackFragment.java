/*
 * Hosts an ETF index-tracking view in a quote page and drives its lifecycle. onViewCreated finds
 * the view, hides it, and subscribes to the toolbar's quote-type LiveData to switch its
 * time-sharing mode. onResume gives it the stock and foregrounds it only when the
 * etfRelatedEnabled property is on and stockInfo is set, while onPause backgrounds it whenever it
 * exists. The view may be missing from the layout, so each use checks it for null.
 */
package com.evtanix.quotes.core.templatemodule.price;

import android.os.Bundle;
import android.view.View;

import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.hq.uicomponent.fenshi.etfrelated.StockLinkageEtfTrackIndexView;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.perf.BaseQuoteFragment;
import com.evtanix.quotes.core.templatemodule.toolbar.ToolbarViewModel;

/**
 * etf底部标的指数追踪
 */
public final class EtfTrackFragment extends BaseQuoteFragment {

    public EtfTrackFragment() {
        super(R.layout.hx_hangqing_fenshi_quote_etf_fragment_etf_track);
    }

    public StockLinkageEtfTrackIndexView trackIndexView;

    @Override
    public void onPause() {
        super.onPause();
        if (trackIndexView != null) {
            trackIndexView.onBackground();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // If this returns early, the view is not foregrounded, but onPause still calls
        // onBackground on it.
        if (!HqCorePropertyUtils.getProperty().etfRelatedEnabled || stockInfo == null) {
            return;
        }
        if (trackIndexView != null) {
            // Resume always starts the view in non-time-sharing mode, and the toolbar observer can
            // switch it back when the type LiveData emits.
            trackIndexView.isFenshi(false);
            trackIndexView.setStockInfo(stockInfo);
            trackIndexView.onForeground();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupView(view);
        requestQuote();
        trackIndexView = view.findViewById(R.id.kxian_head_etf_track_index);
        if (trackIndexView != null) {
            // The view starts hidden, and nothing in this fragment makes it visible again.
            trackIndexView.setVisibility(View.GONE);
        }
        // 行情类型为1时按非分时处理
        getToolbarViewModel().getHangqingTypeLiveDatas().observe(getViewLifecycleOwner(), type -> {
            // A type of -1 is ignored. Type 1 or a null stockInfo passes false, and any other type
            // passes true. For example, type 0 with stockInfo set passes true.
            if (type != -1 && trackIndexView != null) {
                trackIndexView.isFenshi(stockInfo != null && trackIndexView != null && type != 1);
            }
        });
    }

    /**
     * Resolves the shared ToolbarViewModel through sharedOf on each call instead of caching it.
     */
    public final ToolbarViewModel getToolbarViewModel() {
        return ToolbarViewModel.sharedOf(this);
    }
}
