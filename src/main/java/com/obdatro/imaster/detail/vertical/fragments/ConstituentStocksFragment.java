/*
 * Shows a sortable market list of the constituent stocks of the stock passed in its arguments, and
 * keeps it refreshed on a timer while it is visible. onCreateView reads market, code and type from
 * the arguments, picks a request type, and sets up a child MarketListFragment through a Bundle of
 * keys that the child reads. onRefresh hands off to that child's loadData. onResume and onPause
 * add and remove a timer task keyed by class name and request type, and register with
 * QuotationAlarmManager when TimerService refuses the task. The header and scroll views found in
 * the layout are exposed through IScrollCeiling.
 */
package com.obdatro.imaster.detail.vertical.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdatro.imaster.beans.trade.StockBean;
import com.obdatro.imaster.detail.vertical.view.IScrollCeiling;
import com.obdatro.imaster.market.MarketHelper;
import com.obdatro.imaster.quotation.adapters.SampleNormalMarketListAdapter;
import com.obdatro.imaster.quotation.fragments.MarketListFragment;
import com.obdatro.imaster.quotation.utils.HSDataFactory;
import com.obdatro.imaster.quotation.utils.QuotationAlarmManager;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.fragments.chartfragments.IRefresh;
import com.jalvirex.aqf.services.HSListServiceImpl;
import com.jalvirex.aqf.services.TimerService;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 成分股
 */
public class ConstituentStocksFragment extends SupportFragment implements IRefresh,
        QuotationAlarmManager.IStartTimer,IScrollCeiling {

    private MarketListFragment mainListFragment;

    private String key;

    private View tab;
    private View llScroll;
    private int reqType;

    /**
     * Only the market parameters that MarketHelper copies are kept; with a null bundle the
     * arguments stay empty, so the getString calls in onCreateView return null.
     */
    public static SupportFragment newInstance(Bundle bundle) {
        Bundle args = new Bundle();
        if (bundle != null){
            MarketHelper.transferMarketParam(args,bundle);
        }
        ConstituentStocksFragment fm = new ConstituentStocksFragment();
        fm.setArguments(args);
        return fm;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout  = inflater.inflate(R.layout.fm_constituent_stock,null);
        tab = layout.findViewById(R.id.tv_fm_title);
        llScroll = layout.findViewById(R.id.scroll_view);
        String mMarket = "";
        String mCode  = "";
        String mType = "";
        Bundle extras = getArguments();
        // The empty-string defaults only apply when there are no arguments at all.
        if (null != extras) {
            mMarket = extras.getString("stockMarket");
            mCode = extras.getString("stockCode");
            mType = extras.getString("stockType");
            extras.getString("stockName");

        }

        HSDataFactory hsDataFactory = new HSDataFactory();
        // 9: plate constituents, 72: index constituents
        reqType = StockBean.isPlate(mType) ? 9 : 72;

        Bundle bundle = new Bundle();
        bundle.putInt("TYPE_KEY", reqType);
        bundle.putString("TITLE_KEY", "\u6210\u5206\u80a1");
        bundle.putSerializable("TYPE_CLAZZ_KEY", HSListServiceImpl.class);
        bundle.putSerializable("TYPE_CLAZZ_KEY_DATA", HSDataFactory.class);
        bundle.putSerializable("INTENT_MULTI_TYPE_CLAZZ_ADAPTER", SampleNormalMarketListAdapter.class);
        // The first sort column comes from HSDataFactory for the chosen request type, so plate and
        // index lists can start sorted on different columns; order 0 is passed with sorting
        // enabled.
        bundle.putInt("SORT_BY_KEY", hsDataFactory.parseSortType(reqType));
        bundle.putInt("SORT_ORDER_KEY", 0);
        bundle.putBoolean("TYPE_ENABLE_SORT", true);
        bundle.putString("INTENT_MULTI_STOCK_CODE", mCode);
        bundle.putString("INTENT_MULTI_STOCK_MARKET", mMarket);
        bundle.putBoolean("INTENT_MULTI_SHOW_MORE", true);
        mainListFragment = new MarketListFragment();
        mainListFragment.setArguments(bundle);

        // Each view creation replaces whatever child list sits in fm_stock_container with a new
        // one.
        getChildFragmentManager().beginTransaction().replace(R.id.fm_stock_container, mainListFragment).commit();

        return layout;
    }


    @Override
    public void onRefresh() {
        // Guards calls that arrive before onCreateView has built the child list.
        if (mainListFragment != null) {
            mainListFragment.loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The key is built here because reqType is only set in onCreateView; for example, reqType
        // 9 gives "ConstituentStocksFragment9", and onPause must use the same key.
        key = this.getClass().getSimpleName() + reqType;
        // When TimerService does not accept the task, this fragment is registered as an
        // IStartTimer under the same key.
        if (!addTask()) {
            QuotationAlarmManager.getInstance().registerTimer(key, this);
        }
    }

    private boolean addTask() {
        return TimerService.getInstance().addTask(getContext(), key, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both schedulers are cleared because the fragment does not track which one accepted the
        // key.
        TimerService.getInstance().removeTask(key);
        QuotationAlarmManager.getInstance().unregisterTimer(key);
        Log.e("" + this, "onPause==");
    }

    @Override
    public void onStartTimer() {
        // Retries adding the TimerService task under the key set in onResume.
        addTask();
    }

    @Override
    public View getHeaderView() {
        return tab;
    }

    @Override
    public View getScrollView() {
        return llScroll;
    }
}
