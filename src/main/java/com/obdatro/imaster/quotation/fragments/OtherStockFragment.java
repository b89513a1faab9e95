/*
 * A menu of quotation categories in which each tapped entry opens a list screen. The screen gets a
 * service class, a data factory class, a title and a type code or sort arguments. The layout is
 * inflated once and cached in mRoot, and every entry routes its clicks to onClick, which decides
 * the target by view id. The BasicListFragment lifecycle hooks are empty because the fragment
 * loads no data of its own.
 */
package com.obdatro.imaster.quotation.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdatro.imaster.quotation.activities.MultiTypeListActivity;
import com.obdatro.imaster.quotation.activities.MultiTypeListDataActivity;
import com.obdatro.imaster.quotation.activities.MultiTypeSimpleListActivity;
import com.obdatro.imaster.quotation.activities.TMListActivity;
import com.obdatro.imaster.quotation.utils.BackBuyDataFactory;
import com.obdatro.imaster.quotation.utils.BondDataFactory;
import com.obdatro.imaster.quotation.utils.HSDataFactory;
import com.obdatro.imaster.quotation.utils.KCBDataFactory;
import com.obdatro.imaster.quotation.utils.RiskWarningDataFactory;
import com.obdatro.imaster.quotation.utils.TMDataIndexFactory;
import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.services.HSListServiceImpl;
import com.jalvirex.aqf.services.KCBListServiceImpl;
import com.jalvirex.aqf.services.XSBListServiceImpl;

public class OtherStockFragment extends BasicListFragment implements View.OnClickListener {
    private View mRoot = null;
    /**
     * Menu entries looked up from the inflated layout. Each one uses this fragment as its click
     * listener.
     */
    private View tvRiskStock, tvHsBond, tvExitStock, tvHsIndex, tvSbIndex, tvTmStock, tvCDRStock, tvReverse;
    @Override
    protected void initModule() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void findViews(View view) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only on the first call. Later calls return the same cached view, so listeners
        // are not attached a second time.
        if(mRoot == null){
            // The layout is inflated with a null parent, so its root layout params are not
            // resolved against the container.
            mRoot = inflater.inflate(R.layout.fragment_other_stock_layout,null);
            tvHsIndex = mRoot.findViewById(R.id.tv_hs_index);
            tvSbIndex = mRoot.findViewById(R.id.tv_sb_index);
            tvTmStock = mRoot.findViewById(R.id.tv_tm_stock);
            tvRiskStock = mRoot.findViewById(R.id.tv_risk_stock);
            tvCDRStock = mRoot.findViewById(R.id.tv_cdr_stock);
            tvReverse = mRoot.findViewById(R.id.tv_reverse);
            tvHsBond = mRoot.findViewById(R.id.tv_hs_bond);
            tvExitStock = mRoot.findViewById(R.id.tv_quit_stock);
            tvHsIndex.setOnClickListener(this);
            tvSbIndex.setOnClickListener(this);
            tvTmStock.setOnClickListener(this);
            tvRiskStock.setOnClickListener(this);
            tvCDRStock.setOnClickListener(this);
            tvReverse.setOnClickListener(this);
            tvExitStock.setOnClickListener(this);
            tvHsBond.setOnClickListener(this);
        }
        return mRoot;
    }

    @Override
    public void setTheme() {

    }

    @Override
    public void onRefresh() {

    }

    public void refreshComplete() {

    }

    @Override
    public void onFragmentResume() {

    }

    @Override
    public void onFragmentPause() {

    }

    @Override
    public String getName() {
        // This fixed label is the fragment's name as returned through the BasicListFragment
        // contract.
        return "其他";
    }

    @Override
    public void onClick(View v) {
        // The branches compare against view ids, and a click from any id not listed here does
        // nothing.
        int i = v.getId();
        // The numeric arguments are the list type codes expected by the quotation services
        if (i == R.id.tv_hs_index) {
            // The no-sort variant is used, so only the service, factory, title and type code are
            // passed.
            MultiTypeListActivity.openWithNoSort(getContext(), HSListServiceImpl.class, HSDataFactory.class, "大盘指数", 14);
        } else if (i == R.id.tv_sb_index) {
            // The type comes from the SBZS enum constant rather than a literal. The sort argument
            // is computed by a throwaway TMDataIndexFactory instance from index 0.
            MultiTypeSimpleListActivity.open(getContext(), XSBListServiceImpl.class, TMDataIndexFactory.class, XSBListServiceImpl.Type.SBZS.getType()
                    , new TMDataIndexFactory().parseSortType(0), 0, "三板指数");
        } else if (i == R.id.tv_tm_stock) {
            // This entry starts TMListActivity directly with no extras, so that screen chooses its
            // own data.
            startActivity(new Intent(getContext(), TMListActivity.class));
        } else if (i == R.id.tv_risk_stock) {
            // The risk list uses HSListServiceImpl with the RiskWarningDataFactory, and its sort
            // argument comes from that factory's parseSortType(0).
            MultiTypeListDataActivity.openMultiTypeListDataActivity(getContext(), HSListServiceImpl.class, RiskWarningDataFactory.class,
                    "风险警示", 80, new RiskWarningDataFactory().parseSortType(0), 0);
        } else if (i == R.id.tv_quit_stock) {
            MultiTypeListActivity.openWithNoSort(getContext(), HSListServiceImpl.class, HSDataFactory.class, "退市整理股票", 50);
        } else if (i == R.id.tv_cdr_stock) {
            // This is the only entry backed by the KCB service and factory. The three trailing
            // ints are passed through unchanged.
            MultiTypeListActivity.openMultiTypeListActivity(getContext(), KCBListServiceImpl.class, KCBDataFactory.class, "创新企业股票&CDR", 2, 1
                    , 0);
        } else if (i == R.id.tv_reverse) {
            // This entry and the bond entry below share HSListServiceImpl. Each has a different
            // type code, and each has its own factory for parsing and sorting.
            MultiTypeSimpleListActivity.open(getContext(), HSListServiceImpl.class, BackBuyDataFactory.class, 60
                    , new BackBuyDataFactory().parseSortType(0), 0, "逆回购");

        } else if (i == R.id.tv_hs_bond) {
            MultiTypeSimpleListActivity.open(getContext(), HSListServiceImpl.class, BondDataFactory.class, 70,
                    new BondDataFactory().parseSortType(0), 0, "沪深债券");

        }
    }
}
