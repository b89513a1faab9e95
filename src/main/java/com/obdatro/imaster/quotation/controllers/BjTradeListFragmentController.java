/*
 * Routes events from a BjTradeListFragment's pull-to-refresh scroll view and list modules back to
 * that fragment and on to other screens. The owning fragment calls register for each event source.
 * A pull-down then asks the fragment to refresh, a row tap opens the detail screen for that row's
 * security, and a header tap opens ListMoreActivity configured by the module's tag map. Both click
 * paths pause the fragment first.
 */
package com.obdatro.imaster.quotation.controllers;

import android.content.Intent;
import android.view.View;

import com.obdatro.imaster.market.SecuritiesMarketInfoActivity;
import com.obdatro.imaster.quotation.fragments.BasicListFragment;
import com.obdatro.imaster.quotation.fragments.BjTradeListFragment;
import com.jalvirex.android.quotation.activities.ListMoreActivity;
import com.jalvirex.android.quotation.controllers.BasicFragmentController;
import com.jalvirex.android.quotation.fragments.listfragments.modules.IModule;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshBase;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshScrollView;
import com.jalvirex.aqf.bean.ListCacheBean;
import com.jalvirex.aqf.services.GGTListServiceImpl;

import java.util.Map;

public class BjTradeListFragmentController extends BasicFragmentController implements
        IModule.OnItemClickListener, IModule.OnViewClickListener,
        PullToRefreshBase.OnRefreshListener{

    public static final int ON_PULL_TO_REFRESH = 999;
    private BjTradeListFragment mFragment = null;

    /**
     * The cast throws ClassCastException for any other BasicListFragment subclass, so only a
     * BjTradeListFragment may own this controller.
     */
    public BjTradeListFragmentController(BasicListFragment fragment){
        mFragment = (BjTradeListFragment)fragment;
    }

    @Override
    public void register(int eventId, View listener) {
        // Only ON_PULL_TO_REFRESH is wired, and the view must then be a PullToRefreshScrollView or
        // the cast fails; any other id is ignored.
        switch(eventId){
            case ON_PULL_TO_REFRESH:
                ((PullToRefreshScrollView)listener).setOnRefreshListener(this);
                break;
            default:

                break;
        }
    }

    @Override
    public void register(int eventId, IModule listener) {
        // Event 1001 subscribes to row taps and 1002 to header view taps; other ids leave the
        // module untouched.
        switch(eventId){
            case 1001:
                listener.setOnItemClickListener(this);
                break;
            case 1002:
                listener.setOnViewClickListener(this);
                break;
            default:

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
    public void onItemClick(IModule module, Object data) {
        mFragment.onFragmentPause();
        ListCacheBean bean = (ListCacheBean) data;
        // The int type becomes text by string concatenation, so a type of 2 is passed as "2".
        SecuritiesMarketInfoActivity.open(mFragment.getActivity(), bean.getName(), bean.getMarket(), bean.getCode(), bean.getType() + "");

    }

    @Override
    public void onViewClick(IModule module, View v, String title) {
        // The tag must be a map holding the four keys read below, and each value is copied into
        // the intent under the same key.
        Map<String, Integer> tag = (Map<String, Integer>) module.getModuleTag();
        mFragment.onFragmentPause();
        Intent intent = new Intent(mFragment.getActivity(), ListMoreActivity.class);
        intent.putExtra("class", GGTListServiceImpl.class);
        intent.putExtra("title", title);
        intent.putExtra("subtitle", module.getModuleSubTitleContent());
        intent.putExtra("type", tag.get("type"));
        intent.putExtra("sortBy", tag.get("sortBy"));
        intent.putExtra("order", tag.get("order"));
        intent.putExtra("sortByColIndex", tag.get("sortByColIndex"));
        mFragment.getActivity().startActivity(intent);
    }
}
