/*
 * Handles user events from an index list fragment: pull-down refresh calls back into the fragment,
 * a row tap opens the market info screen for that index, and a more-view tap starts
 * ListMoreActivity with the index list service class and the module's sort parameters. The
 * fragment wires its views and modules through the two register overloads, keyed by numeric ids.
 */
package com.obdatro.imaster.quotation.controllers;

import android.content.Intent;
import android.view.View;

import com.obdatro.imaster.market.SecuritiesMarketInfoActivity;
import com.obdatro.imaster.quotation.fragments.BasicListFragment;
import com.obdatro.imaster.quotation.fragments.IndexListFragment;
import com.jalvirex.android.quotation.activities.ListMoreActivity;
import com.jalvirex.android.quotation.controllers.BasicFragmentController;
import com.jalvirex.android.quotation.fragments.listfragments.modules.IModule;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshBase;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshScrollView;
import com.jalvirex.aqf.bean.ListCacheBean;
import com.jalvirex.aqf.services.IndexListServiceImpl;

import java.util.Map;

public class IndexListFragmentController extends BasicFragmentController implements IModule.OnItemClickListener,
        IModule.OnViewClickListener, PullToRefreshBase.OnRefreshListener {

    /** 为排名列表设置handler的id,使刷新排名页面 */
    public static final int ON_PULL_TO_REFRESH = 999;

    private IndexListFragment mFragment = null;

    public IndexListFragmentController(BasicListFragment fragment) {
        // Throws ClassCastException unless the fragment is an IndexListFragment; every handler
        // below calls into this field.
        mFragment = (IndexListFragment) fragment;
    }

    @Override
    public void register(int resId, View v) {
        // Only id 999 wires refresh, and that view must be a PullToRefreshScrollView or the cast
        // fails; other ids are ignored.
        if (resId == ON_PULL_TO_REFRESH) {
            ((PullToRefreshScrollView) v).setOnRefreshListener(this);
        }
    }

    @Override
    public void register(int resId, IModule module) {
        // Id 1001 hooks row taps and 1002 hooks more-view taps; any other id leaves the module
        // unchanged.
        switch (resId) {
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

    /**
     * Pull-up is accepted but has no effect.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    public void onItemClick(IModule module, Object data) {
        mFragment.onFragmentPause();
        // Row data must be a ListCacheBean; its numeric type is passed on as a string built by
        // concatenation.
        ListCacheBean line = ((ListCacheBean) data);
        SecuritiesMarketInfoActivity.open(mFragment.getActivity(), line.getName(),
                line.getMarket(), line.getCode(), line.getType() + "");
    }

    public void onViewClick(IModule module, View v, String beanKey) {
        mFragment.onFragmentPause();
        // The module tag must be a map whose type, sortBy, order and sortByColIndex entries become
        // extras of the same names.
        Map<String, Integer> params = (Map<String, Integer>) module.getModuleTag();
        Intent intent = new Intent(mFragment.getActivity(), ListMoreActivity.class);
        intent.putExtra("class", IndexListServiceImpl.class);
        intent.putExtra("title", beanKey);
        intent.putExtra("subtitle", module.getModuleSubTitleContent());
        intent.putExtra("type", params.get("type"));
        intent.putExtra("sortBy", params.get("sortBy"));
        intent.putExtra("order", params.get("order"));
        intent.putExtra("sortByColIndex", params.get("sortByColIndex"));
        mFragment.getActivity().startActivity(intent);
    }
}
