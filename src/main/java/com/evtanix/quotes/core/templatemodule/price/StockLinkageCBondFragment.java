/*
 * Shows a convertible-bond linkage view with the same layout, data source and lifecycle steps as
 * the AH linkage fragment, except that it never calls setIsAH. onResume passes code, market and
 * page id, then foregrounds the view and applies the theme, and onPause backgrounds it.
 */
package com.evtanix.quotes.core.templatemodule.price;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evtanix.android.component.hangqing.StockLinkageView;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.StockViewModel;
import com.evtanix.util.HqCoreUtils;

// 可转债联动
public class StockLinkageCBondFragment extends Fragment {

    public StockLinkageCBondFragment() {
        super(R.layout.fenshi_head_bond_linkage_view);
    }

    public EQBasicStockInfo stockInfo;

    public final StockLinkageView getLinkageView() {
        // Casts the root view, and requireView throws if the fragment has no view at the time of
        // the call.
        return (StockLinkageView) requireView();
    }

    public final EQBasicStockInfo readStockInfo() {
        return StockViewModel.sharedOf(this).getStockInfo();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stockInfo = readStockInfo();
    }


    @Override
    public void onPause() {
        super.onPause();
        getLinkageView().onBackground();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Needs stockInfo from onCreate to be non-null, because its code and market are read
        // directly. The current page id is fetched fresh on each resume.
        getLinkageView().setStockInfo(stockInfo.mStockCode, stockInfo.mMarket);
        getLinkageView().setFrameId(HqCoreUtils.getCurPageId());
        getLinkageView().onForeground();
        getLinkageView().initTheme();
    }

}
