/*
 * Handles user events from an HSListFragment: pull-down refresh calls the fragment back, a row tap
 * opens the market info screen with sector codes rerouted, and a more-view tap logs a tracking
 * event and opens either a plate ranking list or a multi-type list. Views and modules are wired
 * through the two register overloads keyed by numeric ids.
 */
package com.obdatro.imaster.quotation.controllers;

import android.view.View;

import com.obdatro.basics.dot.Dot;
import com.obdatro.imaster.market.SecuritiesMarketInfoActivity;
import com.obdatro.imaster.quotation.activities.MultiTypeListActivity;
import com.obdatro.imaster.quotation.activities.MultiTypeSimpleListActivity;
import com.obdatro.imaster.quotation.fragments.BasicListFragment;
import com.obdatro.imaster.quotation.fragments.HSListFragment;
import com.obdatro.imaster.quotation.utils.HSDataFactory;
import com.obdatro.imaster.quotation.utils.PlateDataFactory;
import com.jalvirex.android.quotation.controllers.BasicFragmentController;
import com.jalvirex.android.quotation.fragments.listfragments.modules.IModule;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshBase;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshScrollView;
import com.jalvirex.aqf.bean.BasicStockBean;
import com.jalvirex.aqf.services.HSListServiceImpl;

import java.util.Map;

public class HSListFragmentController extends BasicFragmentController implements IModule.OnItemClickListener,
        IModule.OnViewClickListener, PullToRefreshBase.OnRefreshListener {

    /** 为排名列表设置handler的id,使刷新排名页面 */
    public static final int ON_PULL_TO_REFRESH = 999;

    private HSListFragment mFragment = null;

    public HSListFragmentController(BasicListFragment fragment) {
        // The cast fails with ClassCastException unless an HSListFragment is passed.
        mFragment = (HSListFragment) fragment;
    }

    @Override
    public void register(int resId, View v) {
        // Id 999 is the only view id handled; the view must be a PullToRefreshScrollView.
        if (resId == ON_PULL_TO_REFRESH) {
            ((PullToRefreshScrollView) v).setOnRefreshListener(this);
        }
    }

    @Override
    public void register(int resId, IModule module) {
        // 1001 hooks row taps, 1002 hooks more-view taps, and other ids are ignored.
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
     * Pull-up has no effect.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    public void onItemClick(IModule module, Object data) {
        BasicStockBean line = ((BasicStockBean) data);
        mFragment.onFragmentPause();
        // A code containing BK anywhere is treated as a sector: every BK is stripped, so BK0001
        // opens as code 0001 with market BK and type 71; other rows keep their own market, code
        // and type.
        if (line.getCode().contains("BK")) {
            String code = line.getCode().replace("BK", "");
            SecuritiesMarketInfoActivity.open(mFragment.getActivity(), line.getName(), "BK", code, "71");
        } else {
            SecuritiesMarketInfoActivity.open(mFragment.getActivity(), line.getName(),
                    line.getMarket(), line.getCode(), line.getType() + "");
        }


    }

    /**
     * 友盟统计事件 id
     */
    private String getUmengStr(int type) {
        // Maps 42 to A020110; 41 and every other type fall to A020109.
        String sort;
        switch (type) {
            case 42:
                sort = "A020110";
                break;
            case 41:
                sort = "A020109";
                break;
            default:
                sort = "A020109";
        }
        return sort;
    }

    public void onViewClick(IModule module, View v, String beanKey) {

        Map<String, Integer> params = (Map<String, Integer>) module.getModuleTag();
        // Nothing happens, not even the tracking event, when the fragment has no activity.
        if (mFragment.getActivity() != null) {
            Integer type = params.get("type");
            // Missing type, sortBy or order entries default to 0.
            int t = type != null ? type : 0;
            Dot.eventId(getUmengStr(t)).execute();
            Integer sortInt = params.get("sortBy");
            int sort = sortInt != null ? sortInt : 0;
            Integer orderInt = params.get("order");
            int order = orderInt != null ? orderInt : 0;

            // 类型 41、42 跳转板块排行列表，其余跳转多类型列表
            if (t == 42 || t == 41) {
                // The plate list ignores the tag's sortBy value, always parsing sort type 0, and
                // uses a fixed title.
                MultiTypeSimpleListActivity.open(mFragment.getContext(),
                        HSListServiceImpl.class,
                        PlateDataFactory.class, t,
                        new PlateDataFactory().parseSortType(0),
                        order,
                        "板块排行");
            } else {
                // Here beanKey, the type, sort and order are all passed through.
                MultiTypeListActivity.openMultiTypeListActivity
                        (mFragment.getContext(),
                                HSListServiceImpl.class,
                                HSDataFactory.class, beanKey, t, sort, order);
            }

        }
    }
}
