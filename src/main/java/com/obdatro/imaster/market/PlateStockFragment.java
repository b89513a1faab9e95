/*
 * Shows the constituent list for a plate or a single stock by embedding a MarketListFragment whose
 * arguments are built from the market, code and type passed in. The request type chosen in
 * onCreateView also names the refresh timer: onResume adds a TimerService task under that key,
 * registering with QuotationAlarmManager instead when the add fails, and onPause removes both.
 */
package com.obdatro.imaster.market;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdatro.imaster.beans.trade.StockBean;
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
 * 板块
 */

public class PlateStockFragment extends SupportFragment implements IRefresh, QuotationAlarmManager.IStartTimer {

    private int reqType;
    private MarketListFragment mainListFragment;
    private String key;


    /**
     * Market parameters are copied from the caller's bundle through MarketHelper only when one is
     * given; otherwise the arguments stay empty.
     */
    public static SupportFragment newInstance(Bundle bundle) {
        Bundle arg = new Bundle();
        if (bundle!=null){
            MarketHelper.transferMarketParam(arg,bundle);
        }
        SupportFragment fragment = new PlateStockFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fm_plate_stock, null);

        final Bundle bundle = getArguments();
        String stockMarket = "";
        String stockCode = "";
        String stockType = "";

        // Without arguments the values stay empty strings; a present bundle lacking a key yields
        // null instead.
        if (bundle != null) {
            stockMarket = bundle.getString("stockMarket");
            stockCode = bundle.getString("stockCode");
            stockType = bundle.getString("stockType");
            bundle.getString("stockName");
        }

        HSDataFactory hsdata = new HSDataFactory();
        // A plate-type stock requests type 9 and anything else 72; the value also picks the
        // default sort through parseSortType and feeds the timer key.
        int reqType = StockBean.isPlate(stockType)
                ? 9 : 72;
        this.reqType = reqType;

        Bundle args = new Bundle();
        args.putInt("TYPE_KEY", reqType);
        args.putString("TITLE_KEY", "成分股");
        args.putSerializable("TYPE_CLAZZ_KEY", HSListServiceImpl.class);
        args.putSerializable("TYPE_CLAZZ_KEY_DATA", HSDataFactory.class);
        args.putSerializable(
                "INTENT_MULTI_TYPE_CLAZZ_ADAPTER", SampleNormalMarketListAdapter.class);
        args.putInt("SORT_BY_KEY", hsdata.parseSortType(reqType));
        args.putInt("SORT_ORDER_KEY", 0);
        args.putBoolean("TYPE_ENABLE_SORT", true);
        args.putString(
                "INTENT_MULTI_STOCK_CODE", stockCode);
        args.putString(
                "INTENT_MULTI_STOCK_MARKET", stockMarket);
        args.putBoolean("INTENT_MULTI_SHOW_MORE", true);

        mainListFragment = new MarketListFragment();
        mainListFragment.setArguments(args);
        // replace clears any fragment already in the container, so a recreated view ends up with a
        // single list.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fm_stock_container, mainListFragment).commit();

        return rootView;
    }

    @Override
    public void onRefresh() {
        // Before onCreateView has run there is no list, so the refresh is skipped.
        if (mainListFragment != null) {
            mainListFragment.loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Class name plus request type, for example PlateStockFragment and 9 give
        // PlateStockFragment9; onPause removes with the same key, so both removals match.
        key = getClass().getSimpleName() + reqType;
        boolean addTask = addTask();
        if (!addTask) {
            QuotationAlarmManager.getInstance().registerTimer(key, this);//计时器未添加
        }

    }

    private boolean addTask(){
        return TimerService.getInstance().addTask(getContext(),key, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        TimerService.getInstance().removeTask(key);
        QuotationAlarmManager.getInstance().unregisterTimer(key);
        Log.e(""+this,"onPause==");
    }

    @Override
    public void onStartTimer() {
        addTask();
    }


}
