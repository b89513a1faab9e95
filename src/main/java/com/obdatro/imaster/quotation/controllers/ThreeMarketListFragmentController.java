/*
 * Wires pull-to-refresh and module click events for the three-market list fragment. Pulling down
 * refreshes the fragment. Tapping an item pauses refresh and opens that security's info page.
 * Tapping a module's view pauses refresh and opens a ListMoreActivity backed by TmListServiceImpl,
 * with sort settings taken from the module tag.
 */
package com.obdatro.imaster.quotation.controllers;

import android.content.Intent;
import android.view.View;

import com.obdatro.imaster.market.SecuritiesMarketInfoActivity;
import com.obdatro.imaster.quotation.fragments.BasicListFragment;
import com.obdatro.imaster.quotation.fragments.ThreeMarketListFragment;
import com.jalvirex.android.quotation.activities.ListMoreActivity;
import com.jalvirex.android.quotation.controllers.BasicFragmentController;
import com.jalvirex.android.quotation.fragments.listfragments.modules.IModule;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshBase;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshScrollView;
import com.jalvirex.aqf.bean.ListCacheBean;
import com.jalvirex.aqf.services.TmListServiceImpl;

import java.util.Map;

/**
 * 三个市场的Tab 控制器
 */
public class ThreeMarketListFragmentController extends BasicFragmentController implements
        IModule.OnItemClickListener, IModule.OnViewClickListener, PullToRefreshBase.OnRefreshListener {

    /**
     * The field is declared below, but its null initializer runs before this constructor body, so
     * this assignment holds. The fragment must be a ThreeMarketListFragment.
     */
    public ThreeMarketListFragmentController(BasicListFragment mFragment) {
        this.mFragment = (ThreeMarketListFragment) mFragment;
    }

    private ThreeMarketListFragment mFragment = null;

    public final static int ON_PULL_TO_REFRESH = 999;

    /**
     * Only ON_PULL_TO_REFRESH is handled, and it needs a PullToRefreshScrollView.
     */
    public void register(int what, View view) {
        switch (what) {
            case ON_PULL_TO_REFRESH:
                ((PullToRefreshScrollView) view).setOnRefreshListener(this);
                break;
        }
    }

    /**
     * Code 1001 sends item taps to onItemClick and 1002 sends view taps to onViewClick; other
     * codes are ignored.
     */
    public void register(int what, IModule module) {
        switch (what) {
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
    public void onItemClick(IModule iModule, Object o) {
        //取消刷新，取消模块刷新任务
        mFragment.onFragmentPause();
        ListCacheBean listCacheBean = (ListCacheBean) o;

        // The type is passed as text, and every market uses the bean's own type with no special
        // case.
        SecuritiesMarketInfoActivity.open(mFragment.getActivity(), listCacheBean.getName(), listCacheBean.getMarket(), listCacheBean.getCode()
                , listCacheBean.getType() + "");

    }

    @Override
    public void onViewClick(IModule iModule, View view, String title) {
        //取消刷新，取消模块刷新任务
        mFragment.onFragmentPause();
        // The module tag must be a Map with Integer values under type, sortBy, order and
        // sortByColIndex.
        Map hashMap = (Map) iModule.getModuleTag();
        Intent intent = new Intent(mFragment.getActivity(), ListMoreActivity.class);
        intent.putExtra("class", TmListServiceImpl.class);
        intent.putExtra("title", title);
        intent.putExtra("subtitle", iModule.getModuleSubTitleContent());
        intent.putExtra("type", (Integer) hashMap.get("type"));
        intent.putExtra("sortBy", (Integer) hashMap.get("sortBy"));
        intent.putExtra("order", (Integer) hashMap.get("order"));
        intent.putExtra("sortByColIndex", (Integer) hashMap.get("sortByColIndex"));
        mFragment.getActivity().startActivity(intent);
    }
}
