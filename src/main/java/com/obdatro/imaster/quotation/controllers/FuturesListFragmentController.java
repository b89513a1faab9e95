/*
 * Plays the same role for a FuturesListFragment. It wires refresh and click events and refreshes
 * the fragment on pull-down. A row tap opens the security detail screen, and a header tap opens
 * ListMoreActivity backed by FuturesListServiceImpl. Row taps differ in one way: when a row's
 * market is "SPIF", its numeric type is rewritten to another code before the screen opens.
 */
package com.obdatro.imaster.quotation.controllers;

import android.content.Intent;
import android.view.View;

import com.obdatro.imaster.market.SecuritiesMarketInfoActivity;
import com.obdatro.imaster.quotation.fragments.BasicListFragment;
import com.obdatro.imaster.quotation.fragments.FuturesListFragment;
import com.jalvirex.android.quotation.activities.ListMoreActivity;
import com.jalvirex.android.quotation.controllers.BasicFragmentController;
import com.jalvirex.android.quotation.fragments.listfragments.modules.IModule;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshBase;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshScrollView;
import com.jalvirex.aqf.bean.ListCacheBean;
import com.jalvirex.aqf.services.FuturesListServiceImpl;

import java.util.Map;

public class FuturesListFragmentController extends BasicFragmentController
        implements IModule.OnItemClickListener, IModule.OnViewClickListener,
        PullToRefreshBase.OnRefreshListener {
    public static final int ON_PULL_TO_REFRESH = 999;

    private FuturesListFragment mFragment = null;
    /**
     * The cast means any fragment other than a FuturesListFragment throws ClassCastException here.
     */
    public FuturesListFragmentController(BasicListFragment fragment){
        mFragment = (FuturesListFragment)fragment;

    }

    @Override
    public void register(int eventId, View listener) {
        // Only ON_PULL_TO_REFRESH registers a refresh listener, and the view must be a
        // PullToRefreshScrollView; other ids are ignored.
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
        // 1001 subscribes to row taps and 1002 to header view taps; anything else does nothing.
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
        // The fragment is paused before the detail screen opens.
        mFragment.onFragmentPause();
        String type;
        String marketName;
        String code;
        String name;

        ListCacheBean bean = (ListCacheBean) data;
        String market = bean.getMarket();

        // equals is called on market itself, so a bean with a null market throws
        // NullPointerException here.
        if (market.equals("SPIF")) {

            name = bean.getName();

            // For "SPIF" rows the type is remapped: 1 becomes "67", 2 becomes "68", 3 becomes
            // "69", 4 becomes "70", and any other value becomes an empty string. For example, type
            // 3 opens with "69".
            if(bean.getType() == 1){
                type = "67";
            }else if(bean.getType() == 3){
                type = "69";
            }else if(bean.getType() == 2){
                type = "68";
            }else if(bean.getType() == 4){
                type = "70";
            }else{
                type = "";
            }
            code = bean.getCode();
            marketName = bean.getMarket();

        } else {

            name = bean.getName();
            marketName = bean.getMarket();
            code = bean.getCode();
            // Other markets pass the type unchanged as text, so 3 becomes "3".
            type = bean.getType() + "";

        }

        SecuritiesMarketInfoActivity.open(mFragment.getActivity(), name, marketName, code, type);
    }

    @Override
    public void onViewClick(IModule module, View v, String title) {
        // The tag map's type, sortBy, order and sortByColIndex values are forwarded as intent
        // extras of the same names, alongside the service class, title and subtitle.
        Map<String ,Integer> tag = (Map<String ,Integer>)module.getModuleTag();
        Intent intent = new Intent(mFragment.getActivity(), ListMoreActivity.class);
        intent.putExtra("class", FuturesListServiceImpl.class);
        intent.putExtra("title", title);
        intent.putExtra("subtitle", module.getModuleSubTitleContent());
        intent.putExtra("type", tag.get("type"));
        intent.putExtra("sortBy", tag.get("sortBy"));
        intent.putExtra("order", tag.get("order"));
        intent.putExtra("sortByColIndex", tag.get("sortByColIndex"));
        mFragment.getActivity().startActivity(intent);
    }
}
