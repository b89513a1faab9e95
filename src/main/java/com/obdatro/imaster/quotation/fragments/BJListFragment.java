/*
 * Builds a scrollable quotation page from configured list modules, loads their data from a
 * BJListServiceImpl and keeps the modules updated. onCreateView runs setup once. The service is
 * created first because both module building and data loading ask it to turn configured module
 * names into type ids. Each module is then stored in mModulesMap under its type id, which is how
 * cached data, observer pushes and click wiring find it. A pull-down asks the service to refresh
 * and closes the spinner after a fixed delay, while pause and resume stop and restart the service.
 */
package com.obdatro.imaster.quotation.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.market.SecuritiesMarketInfoActivity;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.DateUtils;
import com.jalvirex.android.quotation.activities.ListMoreActivity;
import com.jalvirex.android.quotation.adapters.ThreeColList1Adapter;
import com.jalvirex.android.quotation.fragments.listfragments.modules.IModule;
import com.jalvirex.android.quotation.fragments.listfragments.modules.ModuleFactory;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshBase;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshScrollView;
import com.jalvirex.aqf.bean.FragmentConfig;
import com.jalvirex.aqf.bean.ListCacheBean;
import com.jalvirex.aqf.services.BJListServiceImpl;
import com.jalvirex.aqf.services.IDataChangeObserver;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;
import com.jalvirex.aqf.utils.StockIconDisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BJListFragment extends BasicListFragment implements
        PullToRefreshBase.OnRefreshListener, IModule.OnItemClickListener,
        IModule.OnViewClickListener{
    private BJListServiceImpl mService = null;
    private PullToRefreshScrollView mRefreshView = null;
    private ScrollView mScrollView = null;
    private LinearLayout mScrollRoot = null;
    private LayoutInflater mInflater = null;

    private View mRoot = null;

    /**
     * Keyed by module type id. setData, the observer and setListeners all look modules up here, so
     * every type that receives data needs an entry made by initModule.
     */
    private Map<Integer, IModule> mModulesMap = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree is built once and reused on later calls without rerunning setup. The order
        // matters: initObject creates the service that initModule and initData use, findViews must
        // find the scroll view before initViews adds to it, and setListeners reaches only modules
        // that initModule has already put in the map.
        if(mRoot == null){
            mInflater = inflater;
            mRoot = inflater.inflate(R.layout.fragment_ggt_list_layout, null);
            initObject();
            findViews(mRoot);
            initViews();
            initModule();
            initData();
            setListeners();
        }
        return mRoot;
    }

    private void initObject() {
        if (mService == null ) {
            FragmentConfig config = QuotationConfigUtils.getFragmentConfig(getContext(), getClass());
            mService = new BJListServiceImpl(getContext(), config.getModulesList());
        }
    }

    @Override
    protected void findViews(View root) {
        mRefreshView = (PullToRefreshScrollView) root.findViewById(R.id.fragment_ggt_list_scroll);
        mScrollView = mRefreshView.getRefreshableView();
        // The label starts with the time the view was built, in month/day hour:minute:second form.
        mRefreshView.setLastUpdatedLabel(DateUtils.getDateString("MM/dd HH:mm:ss"));
    }

    @Override
    protected void initViews() {
        // A single vertical LinearLayout fills the scroll view and holds every module view, since
        // a ScrollView takes only one direct child.
        mScrollRoot = new LinearLayout(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mScrollRoot.setLayoutParams(params);
        mScrollRoot.setOrientation(LinearLayout.VERTICAL);
        mScrollView.addView(mScrollRoot);
    }

    @Override
    protected void initModule() {
        List<String> modulesList = QuotationConfigUtils.getModuleList(getContext(), getClass());
        for(int i = 0; i < modulesList.size(); i ++){
            String moduleName = modulesList.get(i);
            // The service maps each configured name to an int type id; only id 1 builds a module,
            // and all others are skipped.
            int moduleType = (int) mService.getFieldValue(moduleName);
            switch(moduleType){
                case 1:
                    initKCBStockModule();
                    break;
                default:

                    break;
            }
        }
    }

    private void initKCBStockModule(){
        // The factory creates module kind 1001, and its adapter is cast to ThreeColList1Adapter,
        // so the factory must return that adapter for this kind.
        IModule module = ModuleFactory.createModule(getContext(), 1001);
        mScrollRoot.addView(module.getModuleView());
        ((ThreeColList1Adapter) module.getModuleAdapter()).setOnGetViewListener(new ThreeColList1Adapter.OnGetViewListener() {
            @Override
            public void onGetView(Object data, int position, ThreeColList1Adapter.ViewHolder holder) {
                // The first column shows the name and code, the second shows cacheCol1 formatted
                // by the bean's type, and the third shows cacheCol3 multiplied by 100 with a
                // percent sign.
                ListCacheBean bean = (ListCacheBean) data;
                float f = NumberUtils.parseFloat(bean.getCacheCol2());
                holder.col1_1.setText(bean.getName());
                holder.col1_2.setText(bean.getCode());
                holder.col2.setText(NumberUtils.format(bean.getCacheCol1(), bean.getType()));

                String col3 = NumberUtils.format(NumberUtils.parseDouble(bean.getCacheCol3()) * 100, 2, true) + "%";
                // The sign and colour follow cacheCol2, not the percent value. If cacheCol2 parses
                // to 0.5, the percent gets a leading "+" and both number columns use the up
                // colour; a negative value uses the down colour, and zero uses the third colour.
                if(f > 0){
                    col3 = "+" + col3;
                }
                holder.col3.setText(col3);

                if (f > 0) {
                    holder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                    holder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                } else if (f < 0) {
                    holder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                    holder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                } else {
                    holder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPricelowColor));
                    holder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPricelowColor));
                }

                StockIconDisplayUtil.show(holder.col1_2, bean);

            }
        });
        module.setModuleName("北交所");
        module.setModuleSubTitleContent(new String[]{"名称代码", "当前价", "涨跌幅"});
        // These tag values are read back in onViewClick and passed to ListMoreActivity as its type
        // and sort extras.
        Map<String , Integer> moduleTag = new HashMap<>();
        moduleTag.put("type", 1);
        moduleTag.put("sortBy", 1);
        moduleTag.put("order", 0);
        moduleTag.put("sortByColIndex", 3);
        module.setModuleTag(moduleTag);
        // Key 1 matches the type id initModule found, so setData and observer pushes for type 1
        // reach this module.
        mModulesMap.put(1, module);
    }

    @Override
    protected void initData() {
        // Requests cached data for every configured module type; each result fills its module
        // asynchronously through setData.
        List<String> modulesList = QuotationConfigUtils.getModuleList(getContext(), getClass());
        for(int i = 0; i < modulesList.size(); i ++){
            String moduleName = modulesList.get(i);
            int moduleType = (int) mService.getFieldValue(moduleName);
            setData(moduleType);
        }
    }

    private void setData(final int type){
        // On success the returned list replaces the module's data; a failure is ignored and leaves
        // the module as it was.
        mService.getDataCache(type, new ICallBack() {
            @Override
            public void successCallBack(Object obj) {
                ArrayList<ListCacheBean> cacheBeans = (ArrayList<ListCacheBean>) obj;
                mModulesMap.get(type).setModuleDataList(cacheBeans);
            }

            @Override
            public void failCallBack(String errorCode, String errorMsg) {

            }
        });
    }

    @Override
    protected void setListeners() {
        for(IModule module : mModulesMap.values()){
            module.setOnItemClickListener(this);
            module.setOnViewClickListener(this);
        }
        mRefreshView.setOnRefreshListener(this);
        // Later pushes from the service arrive through mObserver, which replaces the list of the
        // module matching the pushed type id.
        mService.registDataObserver(mObserver);
    }

    @Override
    public void onPullDownToRefresh(com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshBase refreshView) {
        onRefresh();
    }

    @Override
    public void onPullUpToRefresh(com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshBase refreshView) {

    }

    @Override
    public void onItemClick(IModule module, Object data) {
        // The service is stopped before leaving for the detail screen, and onFragmentResume
        // restarts it.
        onFragmentPause();
        ListCacheBean bean = (ListCacheBean) data;
        SecuritiesMarketInfoActivity.open(getActivity(),bean);
    }

    @Override
    public void onViewClick(IModule module, View v, String title) {
        // The tag map built in initKCBStockModule supplies the type and sort extras, and the
        // service class itself travels as the "class" extra.
        Map<String, Integer> tag = (Map<String, Integer>) module.getModuleTag();
        onFragmentPause();
        Intent intent = new Intent(getActivity(), ListMoreActivity.class);
        intent.putExtra("class", BJListServiceImpl.class);
        intent.putExtra("title", title);
        intent.putExtra("subtitle", module.getModuleSubTitleContent());
        intent.putExtra("type", tag.get("type"));
        intent.putExtra("sortBy", tag.get("sortBy"));
        intent.putExtra("order", tag.get("order"));
        intent.putExtra("sortByColIndex", tag.get("sortByColIndex"));
        getActivity().startActivity(intent);
    }

    private IDataChangeObserver mObserver = new IDataChangeObserver() {
        @Override
        public void onDataChanged(int moduleTypeId, Object obj) {
            ArrayList<ListCacheBean> cacheBeans = (ArrayList<ListCacheBean>) obj;
            mModulesMap.get(moduleTypeId).setModuleDataList(cacheBeans);
        }
    };


    public void refreshComplete() {
        if(mRefreshView != null){
            mRefreshView.onPullDownRefreshComplete();
            mRefreshView.setLastUpdatedLabel(DateUtils.getDateString("MM/dd HH:mm:ss"));
        }
    }

    @Override
    public void onRefresh() {
        if(mService != null){
            // Both callbacks are empty, so the refresh result has no say in when the spinner
            // closes.
            mService.refreshData(new ICallBack() {
                @Override
                public void successCallBack(Object obj) {

                }

                @Override
                public void failCallBack(String errCode, String errMsg) {

                }
            });
        }

        // mStockQuotationFragment is inherited and may be null. When it is set, it is told a
        // refresh has started and, after the delay, that the refresh has stopped.
        if (mStockQuotationFragment != null) {
            mStockQuotationFragment.startRefresh();
        }

        // The spinner closes 500 ms after the pull whether or not the service has answered. The
        // Handler posts to the looper of the thread that called onRefresh.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                refreshComplete();
                if (mStockQuotationFragment != null) {
                    mStockQuotationFragment.stopRefresh();
                }
            }
        }, 500);
    }


    @Override
    public String getName() {
        return "北交所";
    }

    @Override
    public void onFragmentResume() {
        if(mStockQuotationFragment != null){
            mStockQuotationFragment.hideOptionalEdit();
        }

        // Restarts the service stopped in onFragmentPause; both methods skip the call while the
        // service has not been created yet.
        if(mService != null){
            mService.onResume();
        }
    }

    @Override
    public void setTheme() {

    }

    @Override
    public void onFragmentPause() {
        if(mService != null){
            mService.onStop();
        }
    }
}
