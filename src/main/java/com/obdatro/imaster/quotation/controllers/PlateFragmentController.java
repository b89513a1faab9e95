/*
 * Wires pull-to-refresh and module click events for a plate list fragment. Pulling down asks the
 * fragment to refresh. Tapping an item opens a ListMoreActivity for that plate's code. Tapping a
 * module's view opens the module's full list, using sort settings read from the module tag. Both
 * kinds of tap pause the fragment's refresh work before leaving.
 */
package com.obdatro.imaster.quotation.controllers;

import android.content.Intent;
import android.view.View;

import com.obdatro.imaster.quotation.fragments.BasicListFragment;
import com.obdatro.imaster.quotation.fragments.PlateListFragment;
import com.jalvirex.android.quotation.activities.ListMoreActivity;
import com.jalvirex.android.quotation.controllers.BasicFragmentController;
import com.jalvirex.android.quotation.fragments.listfragments.modules.IModule;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshBase;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshScrollView;
import com.jalvirex.aqf.bean.ListCacheBean;
import com.jalvirex.aqf.services.HSListServiceImpl;
import com.jalvirex.aqf.services.PlateListServiceImpl;

import java.util.Map;

/**
 * 板块列表控制器
 */
public class PlateFragmentController extends BasicFragmentController implements IModule.OnItemClickListener,
        IModule.OnViewClickListener,PullToRefreshBase.OnRefreshListener{

    private PlateListFragment mFragment = null;

    /**
     * The fragment must be a PlateListFragment, or this cast fails.
     */
    public PlateFragmentController(BasicListFragment fragment){
        mFragment = (PlateListFragment)fragment;

    }

    public final static int ON_PULL_TO_REFRESH = 999;

    /**
     * Only ON_PULL_TO_REFRESH is handled, and the view must then be a PullToRefreshScrollView.
     */
    public void register(int what,View view){
        switch (what){
            case ON_PULL_TO_REFRESH:{
                ((PullToRefreshScrollView)view).setOnRefreshListener(this);
            }break;
        }
    }

    /**
     * Code 1001 sends item taps to onItemClick and 1002 sends view taps to onViewClick; other
     * codes do nothing.
     */
    public void register(int what,IModule module){
        switch (what){
            case 1001:{
                module.setOnItemClickListener(this);
            }break;
            case 1002:{
                module.setOnViewClickListener(this);
            }break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        mFragment.onRefresh();
    }

    /**
     * Pulling up has no effect on this screen.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onItemClick(IModule iModule, Object o) {
        //取消刷新，取消模块刷新任务
        mFragment.onFragmentPause();
        ListCacheBean listCacheBean = (ListCacheBean) o;
        // These are the same fixed extras the optional list sends for "BK" items, except for the
        // middle header title.
        Intent intent = new Intent(mFragment.getActivity(), ListMoreActivity.class);
        intent.putExtra("class", HSListServiceImpl.class);
        intent.putExtra("title", listCacheBean.getName());
        intent.putExtra("subtitle", (new String[]{"名称代码", "现价", "涨跌幅"}));
        intent.putExtra("type", 9);
        intent.putExtra("plateCode", listCacheBean.getCode());
        intent.putExtra("sortBy", 1);
        intent.putExtra("order", 0);
        intent.putExtra("sortByColIndex", 3);
        mFragment.getActivity().startActivity(intent);
    }

    @Override
    public void onViewClick(IModule iModule, View view, String title) {
        //取消刷新，取消模块刷新任务
        mFragment.onFragmentPause();
        // The module tag must be a Map with Integer values under type, sortBy, order and
        // sortByColIndex, and these become the extras below.
        Map hashMap = (Map)iModule.getModuleTag();

        Intent intent = new Intent(mFragment.getActivity(), ListMoreActivity.class);
        intent.putExtra("class", PlateListServiceImpl.class);
        intent.putExtra("title", title);
        intent.putExtra("subtitle", iModule.getModuleSubTitleContent());
        intent.putExtra("type", (Integer) hashMap.get("type"));
        intent.putExtra("sortBy", (Integer) hashMap.get("sortBy"));
        intent.putExtra("order", (Integer)hashMap.get("order"));
        intent.putExtra("sortByColIndex", (Integer)hashMap.get("sortByColIndex"));
        mFragment.getActivity().startActivity(intent);
    }
}
