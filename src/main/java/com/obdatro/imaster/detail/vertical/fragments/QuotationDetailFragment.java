/*
 * Sets up a vertical stock-detail screen from market parameters passed in a Bundle. When its view
 * is created, it upper-cases the stockMarket argument in place, parses the arguments into a
 * MarketParamBean, publishes that bean through the static L2DetailTabFragment.bean field, and
 * registers with EventBus. Binding resolves a market category from the bean's type and creates a
 * time service tied to the activity. On destroy, that service is taken out of
 * QuotationConfigUtils' shared list and the field is cleared.
 */
package com.obdatro.imaster.detail.vertical.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdatro.imaster.market.MarketCategory;
import com.obdatro.imaster.market.MarketHelper;
import com.obdatro.imaster.market.MarketParamBean;
import com.obdatro.imaster.ui.BaseSwipeBackFragment;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.fragments.chartfragments.l2.detail.L2DetailTabFragment;
import com.jalvirex.aqf.services.DBFTimeServiceImpl;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import de.greenrobot.event.EventBus;

import me.yokeyword.fragmentation.SupportFragment;

public class QuotationDetailFragment extends BaseSwipeBackFragment {

    private static final String TAG = "MainMarketInfoFragment";
    private static final boolean DEBUG = true;
    public static final int FIRST = 0, SECOND = 1;

    private BaseQuotationDetailFragment detailFragment;


    Bundle mBundle;
    MarketParamBean mMarketBean;


    public DBFTimeServiceImpl mDBFTimeServiceImpl;
    MarketCategory mMarketCategory;

    public static SupportFragment newInstance(Bundle volumeBean) {
        Bundle bundle = new Bundle();
        if (volumeBean != null) {
            MarketHelper.transferMarketParam(bundle, volumeBean);
        }

        SupportFragment fragment = new QuotationDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_v_stock_detail, container, false);
        initViews(view);

        mBundle = getArguments();
        if (mBundle != null) {
            String stockMarket = mBundle.getString("stockMarket", "");
            // Market codes are put in upper case before parsing, so parseMarketParam and later
            // readers see one form; a missing value becomes an empty string.
            stockMarket = stockMarket.toUpperCase();
            mBundle.putString("stockMarket", stockMarket);
        }

        mMarketBean = MarketHelper.parseMarketParam(mBundle);
        // This is a static field, so whichever instance created its view last decides the bean
        // that every reader of L2DetailTabFragment.bean sees.
        L2DetailTabFragment.bean = mMarketBean;
        EventBus.getDefault().register(this);

        return view;
    }
    private void initViews(View rootView){
    }

    private void loadFragmentByType(Bundle savedInstanceState) {
        MarketCategory mc = MarketCategory.parseType(mMarketBean.getType());
        mMarketCategory = mc;

        // Type codes 66 and 10 override the parsed category with Stock and Bond, while
        // mMarketCategory keeps the value parseType returned.
        if(mMarketBean.getType() == 66)
            mc = MarketCategory.Stock;
        else if((mMarketBean.getType() == 10))
            mc = MarketCategory.Bond;

        switch (mc) {
            case Index:
            case Stock:
            case GGT_Stock:
            case ThreeMarket:
            case Fund:
            case Bond:
            case Plate:
            default:
                break;
        }
    }


    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // loadFragmentByType dereferences mMarketBean, which is only assigned in onCreateView.
        loadFragmentByType(savedInstanceState);
        mDBFTimeServiceImpl = new DBFTimeServiceImpl(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Unregistering here, and again in onDestroy, stops event delivery as soon as the view is
        // torn down.
        EventBus.getDefault().unregister(this);
        disableScreenOrientationChangeFunction();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Takes this fragment's time service out of the shared static list before the reference is
        // cleared.
        QuotationConfigUtils.sServiceArrayList.remove(mDBFTimeServiceImpl);
        EventBus.getDefault().unregister(this);
        mDBFTimeServiceImpl = null;
    }
}
