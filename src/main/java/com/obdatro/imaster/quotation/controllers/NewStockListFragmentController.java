/*
 * Connects the new-stock list screen's widgets to refresh and navigation. The fragment passes
 * views and modules to the two register methods with an integer key, and the key decides which
 * listener this controller installs. Later callbacks from those widgets come back here. They
 * either ask the fragment to reload or start another activity, filled from the clicked bean or
 * from the module's tag map. The fragment is the only state, and every action goes through its
 * activity.
 */
package com.obdatro.imaster.quotation.controllers;

import android.content.Intent;
import android.view.View;

import com.obdatro.imaster.R;
import com.obdatro.imaster.market.SecuritiesMarketInfoActivity;
import com.obdatro.imaster.quotation.fragments.BasicListFragment;
import com.obdatro.imaster.quotation.fragments.NewStockListFragment;
import com.jalvirex.android.quotation.activities.ListMoreActivity;
import com.jalvirex.android.quotation.activities.NewStockCalendarDetailActivity;
import com.jalvirex.android.quotation.activities.NewStockCalendarListActivity;
import com.jalvirex.android.quotation.controllers.BasicFragmentController;
import com.jalvirex.android.quotation.fragments.listfragments.modules.IModule;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshBase;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshScrollView;
import com.jalvirex.aqf.bean.ListCacheBean;
import com.jalvirex.aqf.bean.NewStockCalendarBean;
import com.jalvirex.aqf.services.NewStockListServiceImpl;

import java.util.Map;

public class NewStockListFragmentController extends BasicFragmentController implements IModule.OnItemClickListener, IModule.OnViewClickListener, PullToRefreshBase.OnRefreshListener, View.OnClickListener {
    public static final int
            ON_PULL_TO_REFRESH = 999;

    private NewStockListFragment mFragment = null;

    /**
     * The cast means the controller must be given a NewStockListFragment; any other
     * BasicListFragment subclass throws ClassCastException here.
     */
    public NewStockListFragmentController(BasicListFragment fragment) {
        this.mFragment = (NewStockListFragment) fragment;
    }

    @Override
    public void register(int i, View view) {
        // Keys other than the two handled below are ignored, so a view registered under an unknown
        // key gets no listener.
        switch (i){
            case ON_PULL_TO_REFRESH:
                ((PullToRefreshScrollView) view).setOnRefreshListener(this);
                break;
            case 7974913:   // click listener registration
                view.setOnClickListener(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void register(int i, IModule module) {
        // Key 1001 subscribes this controller to item taps and 1002 to view taps inside the
        // module; any other key installs nothing.
        switch (i){
            case 1001:
                module.setOnItemClickListener(this);
                break;
            case 1002:
                module.setOnViewClickListener(this);
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        mFragment.onRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }

    @Override
    public void onItemClick(IModule module, Object object) {
        // The fragment is paused on both paths, before the next activity is started.
        mFragment.onFragmentPause();
        // A module of type 1003 must carry NewStockCalendarBean items, and any other module must
        // carry ListCacheBean, or the cast fails with ClassCastException.
        if(module.getModuleType() == 1003){
            NewStockCalendarBean newStockCalendarBean = (NewStockCalendarBean) object;
            Intent intent = new Intent(mFragment.getActivity(),NewStockCalendarDetailActivity.class);
            intent.putExtra("stockCode",newStockCalendarBean.getCode());
            intent.putExtra("stockMarket",newStockCalendarBean.getMarket());
            intent.putExtra("stockName",newStockCalendarBean.getName());
            mFragment.getActivity().startActivity(intent);
        }else{
            ListCacheBean cb = (ListCacheBean) object;
            // The type is passed in its string form, so a numeric type 2 arrives as "2".
            SecuritiesMarketInfoActivity.open(mFragment.getActivity(),
                    cb.getName(),
                    cb.getMarket(),
                    cb.getCode(),
                    cb.getType() + "");
        }
    }

    @Override
    public void onViewClick(IModule iModule, View view, String tag) {
        // The module tag must be a Map with numeric values under type, sortBy, order and
        // sortByColIndex; each (int) cast unboxes, so a missing key throws NullPointerException.
        Map map = (Map) iModule.getModuleTag();
        Intent intent = new Intent(mFragment.getActivity(), ListMoreActivity.class);
        // ListMoreActivity receives the service class, the title, the subtitle and the four sort
        // settings as extras.
        intent.putExtra("class", NewStockListServiceImpl.class);
        intent.putExtra("title", tag);
        intent.putExtra("subtitle", iModule.getModuleSubTitleContent());
        intent.putExtra("type", (int)map.get("type"));
        intent.putExtra("sortBy", (int)map.get("sortBy"));
        intent.putExtra("order", (int)map.get("order"));
        intent.putExtra("sortByColIndex", (int)map.get("sortByColIndex"));
        mFragment.getActivity().startActivity(intent);

    }

    @Override
    public void onClick(View v) {
        // The calendar list opens only while the fragment reports new stock; at other times taps
        // on the calendar layout do nothing.
        if(mFragment.isHaveNewStock()){
            if (v.getId() == R.id.new_stock_calendar_LinearLayout){   //新股日历
                Intent intent = new Intent(mFragment.getActivity(),NewStockCalendarListActivity.class);
                mFragment.getActivity().startActivity(intent);
            }
        }

    }
}
