/*
 * Builds a vertical stack of quotation modules inside a pull-to-refresh scroll view; the only
 * module built is the index module, made when the service reports a configured field as 1.
 * onCreateView builds everything once and caches the root, running setup in a fixed order: service
 * and controller, views, modules, cached data, then listeners. Data reaches a module by integer
 * type in two ways: the first cache read in setData and later pushes to mObserver, both looking
 * the module up in mModulesMap. A pull-down calls onRefresh, which asks the service to refresh and
 * closes the header after 500 ms. Page resume and pause start and stop the service.
 */
package com.obdatro.imaster.quotation.fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.obdatro.imaster.quotation.controllers.IndexListFragmentController;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.DateUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.adapters.ThreeColList1Adapter;
import com.jalvirex.android.quotation.fragments.listfragments.modules.IModule;
import com.jalvirex.android.quotation.fragments.listfragments.modules.ModuleFactory;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshScrollView;
import com.jalvirex.aqf.bean.FragmentConfig;
import com.jalvirex.aqf.bean.ListCacheBean;
import com.jalvirex.aqf.services.IDataChangeObserver;
import com.jalvirex.aqf.services.IndexListServiceImpl;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexListFragment extends BasicListFragment {

    /**
     * Created once in initObject from the fragment's configured module list; supplies field
     * values, cached lists and data-change pushes.
     */
    private IndexListServiceImpl mService = null;
    private IndexListFragmentController mController = null;

    private PullToRefreshScrollView mRefreshView = null;
    private ScrollView mScrollView = null;
    private LinearLayout mScrollRoot = null;

    private LayoutInflater mInflater = null;

    private View mRoot = null;

    private int mStockNameColor = 0;

    private int mStockSubTitleColor = 0;

    /**
     * Keyed by module type; the index module is stored under 1, which must equal the type the
     * service reports for it so setData and mObserver can find it.
     */
    private Map<Integer, IModule>  mModulesMap = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing mRoot means a recreated view gets the same tree back, without repeating setup or
        // registering listeners a second time.
        if(mRoot == null)
        {
            mInflater = inflater;
            mRoot = inflater.inflate(R.layout.fragment_index_list_layout, null);

            // The order matters: initModule needs mService and mScrollRoot, initData and
            // setListeners look modules up in mModulesMap, so each step depends on the ones before
            // it.
            initObject();
            //寻找views
            findViews(mRoot);

            //初始化views
            initViews();

            //初始化单元
            initModule();

            //初始化数据
            initData();

            //设置监听
            setListeners();
        }
        return mRoot;
    }

    private void initObject()
    {
        if(mService == null)
        {
            // The config is looked up by this fragment's class, so the module list matches what
            // initModule and initData read for the same class.
            FragmentConfig newStockFragmentConfig = QuotationConfigUtils.getFragmentConfig(getContext(), getClass());
            mService = new IndexListServiceImpl(getContext(), newStockFragmentConfig.getModulesList());
        }

        if(mController == null)
        {
            mController = new IndexListFragmentController(this);
        }

        // With no context the two colors stay 0.
        if(getContext() != null)
        {
            mStockNameColor = getContext().getResources().getColor(R.color.IndexListFragment_tv_name);
            mStockSubTitleColor = getContext().getResources().getColor(R.color.IndexListFragment_tv_subtitle);

        }
    }

    @Override
    protected void findViews(View view)
    {
        mRefreshView = (PullToRefreshScrollView) view.findViewById(R.id.fragment_new_stock_list_scroll);
        mScrollView = mRefreshView.getRefreshableView();
        // Stamps the current time at creation; refreshComplete restamps it after each pull-down.
        mRefreshView.setLastUpdatedLabel(DateUtils.getDateString("MM/dd HH:mm:ss"));
    }

    @Override
    protected void initViews() {
        // Holds every module view; it must exist before initModule adds views to it.
        mScrollRoot = new LinearLayout(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mScrollRoot.setLayoutParams(layoutParams);
        mScrollRoot.setOrientation(LinearLayout.VERTICAL);
        mScrollView.addView(mScrollRoot);
    }

    @Override
    protected void initModule() {
        // Each configured name is resolved to an int by the service; only a value of 1 builds the
        // index module, so other values add no view here.
        List<String> modulesList = QuotationConfigUtils.getModuleList(getContext(), getClass());

        for (int i = 0; i < modulesList.size(); i++) {
            String mModuleName = modulesList.get(i);
            int value = (int) mService.getFieldValue(mModuleName);

            //指数单元层显示隐藏
            if (value == 1) {
                initIndexQuotationModule();
            }
        }
    }

    /**
     * 指数行情单元
     *
     */
    private void initIndexQuotationModule() {
        IModule indexQuotationModule = ModuleFactory.createModule(getContext(), 1001);
        mScrollRoot.addView(indexQuotationModule.getModuleView());

        ((ThreeColList1Adapter) indexQuotationModule.getModuleAdapter()).setOnGetViewListener(new ThreeColList1Adapter.OnGetViewListener()
        {
            @Override
            public void onGetView(Object data, int position, ThreeColList1Adapter.ViewHolder mViewHolder)
            {
                // Each row shows the name in bold, the code in the subtitle color, col2 as
                // cacheCol1 formatted by the bean's type, and col3 as cacheCol3 shown as a
                // percentage.
                ListCacheBean bean = (ListCacheBean) data;
                mViewHolder.col1_1.setText(bean.getName());
                mViewHolder.col1_2.setText(bean.getCode());
                mViewHolder.col2.setText(NumberUtils.format(bean.getCacheCol1(), bean.getType()));

                // cacheCol3 is scaled by 100 before formatting; a formatted text that parses above
                // zero gets a leading "+", so "1.23" becomes "+1.23%", while "-0.50" becomes
                // "-0.50%" and "0.00" becomes "0.00%".
                String newPriceStr = NumberUtils.format(NumberUtils.parseDouble(bean.getCacheCol3()) * 100, 2, true);

                if (NumberUtils.parseFloat(newPriceStr) > 0)
                {
                    newPriceStr = "+" + newPriceStr + "%";
                }
                else
                {
                    newPriceStr += "%";
                }
                mViewHolder.col3.setText(newPriceStr);

                mViewHolder.col1_1.setTypeface(Typeface.DEFAULT_BOLD);
                mViewHolder.col1_2.setTextColor(mStockSubTitleColor);
                // The color is chosen from the sign of the raw cacheCol3, not the formatted text,
                // so a change that rounds to 0.00% can still get the up or down color; col2 and
                // col3 always share one color.
                if(NumberUtils.parseDouble(bean.getCacheCol3()) > 0)
                {
                    mViewHolder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                    mViewHolder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                }
                else if(NumberUtils.parseDouble(bean.getCacheCol3()) < 0)
                {
                    mViewHolder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                    mViewHolder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                }
                else
                {
                    mViewHolder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPricelowColor));
                    mViewHolder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPricelowColor));
                }
            }
        });

        indexQuotationModule.setModuleName("指数");
        indexQuotationModule.setModuleSubTitleContent("证券名称", "当前价", "涨跌幅");
        // The same value 1 is used as the tag's type and sortBy and as the key in mModulesMap.
        int indexModuleType = 1;

        Map<String, Integer> mParams = new HashMap<String, Integer>();

        mParams.put("type", indexModuleType);
        mParams.put("sortBy", indexModuleType);
        mParams.put("order", 0);
        mParams.put("sortByColIndex", 3);
        indexQuotationModule.setModuleTag(mParams);

        mModulesMap.put(indexModuleType, indexQuotationModule);
    }

    @Override
    protected void initData() {

        // Reads the same module list as initModule, so every type read here is expected to have a
        // module in mModulesMap when its cache arrives.
        List<String> modulesList = QuotationConfigUtils.getModuleList(getContext(), getClass());

        for (int i = 0; i < modulesList.size(); i++) {
            String moduleName = modulesList.get(i);

            int type = (int) mService.getFieldValue(moduleName);

            setData(type);
        }
    }

    private void setData(final int type) {
        // The response is cast to a list of ListCacheBean; on failure the module keeps its current
        // list.
        mService.getDataCache(type, new ICallBack() {
            @Override
            public void successCallBack(Object response) {
                ArrayList<ListCacheBean> dataList = (ArrayList<ListCacheBean>) response;
                mModulesMap.get(type).setModuleDataList(dataList);
            }

            @Override
            public void failCallBack(String response, String id) {

            }
        });
    }

    /**
     * Receives updated lists from the service keyed by type and hands them to the matching module,
     * like setData does.
     */
    private IDataChangeObserver mObserver = new IDataChangeObserver()
    {
        @Override
        public void onDataChanged(int keyType, Object data)
        {
            mModulesMap.get(keyType).setModuleDataList((ArrayList<ListCacheBean>) data);
        }
    };

    @Override
    protected void setListeners()
    {
        // The refresh view and each module are registered with the controller under the codes
        // shown.
        mController.register(999, mRefreshView);

        for (IModule mModule : mModulesMap.values())
        {
            mController.register(1002, mModule);
            mController.register(1001, mModule);
        }

        // 注册观察者
        mService.registDataObserver(mObserver);
    }

    @Override
    public void setTheme() {

    }

    /**
     * Runs from onRefresh's delayed task; before the view exists mRefreshView is null and nothing
     * happens.
     */
    public void refreshComplete()
    {
        if (mRefreshView != null)
        {
            mRefreshView.onPullDownRefreshComplete();
            mRefreshView.setLastUpdatedLabel(DateUtils.getDateString("MM/dd HH:mm:ss"));
        }
    }

    @Override
    public void onRefresh()
    {
        if(mService != null)
        {
            // Both callbacks are empty, so this call does not tell the header when the refresh has
            // finished.
            mService.refreshData(new ICallBack() {
                @Override
                public void successCallBack(Object response) {

                }

                @Override
                public void failCallBack(String response, String id) {

                }
            });
        }

        if (mRefreshView != null)
        {
            // The header closes after a fixed 500 ms, whether or not the refresh has answered.
            mRefreshView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshComplete();
                }
            }, 500);
        }
    }

    @Override
    public void onFragmentResume() {
        // mStockQuotationFragment is inherited; when set, its hideOptionalEdit is called each time
        // this page resumes.
        if(mStockQuotationFragment != null)
        {
            mStockQuotationFragment.hideOptionalEdit();
        }
        if(mService != null)
        {
            // Paired with the onStop call in onFragmentPause.
            mService.onResume();
        }

        Log.i("LIVE", "IndexResume");
    }

    @Override
    public void onFragmentPause() {
        if(mService != null)
        {
            mService.onStop();
        }

        Log.i("LIVE", "IndexPause");
    }

    @Override
    public String getName() {
        return "指数";
    }
}
