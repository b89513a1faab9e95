/*
 * Shows one column of a finance detail table, made of a season label and a list of strings taken
 * from a FinanceTableCol2Value. That value must be set through setFinanceTableCol2Value before the
 * view is created. The hosting FinanceDetailFragmentActivity supplies the shared first-column list
 * and the list of sibling fragments. This fragment registers its list view and those lists with
 * each other through addPuppetListView, and updateData reloads the adapter after the value has
 * been replaced.
 */
package com.jalvirex.android.quotation.info.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.thinkive.framework.compatible.TKFragment;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.fragments.IBasicFragment;
import com.jalvirex.android.quotation.info.activities.FinanceDetailFragmentActivity;
import com.jalvirex.android.quotation.info.views.RelationActionListView;
import com.jalvirex.aqf.info.beans.FinanceTableCol2Value;

public class FinanceTableCol2Fragment extends TKFragment implements IBasicFragment {

    private RelationActionListView mLvCol2;
    private TextView mTvTableSeason;

    private FinanceTableCol2Value mFinanceTableCol2Value;
    private RelationActionListView mLvCol1;
    private ArrayAdapter<String> mAdapter;
    private View mRootView;
    private FinanceDetailFragmentActivity mActivity;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initData runs first because initViews needs the adapter and first-column list it sets
        // up; findViews must also come before initViews.
        this.mRootView = inflater.inflate(R.layout.fragment_finance_tablle_col2, container,false);
        initData();
        findViews();
        initViews();
        setListeners();
        return this.mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mAdapter = null;
        this.mActivity = null;
        this.mFinanceTableCol2Value = null;
    }

    @Override
    protected void findViews() {
        mTvTableSeason = (TextView) mRootView.findViewById(R.id.tv_tableSeason);
        mLvCol2 = (RelationActionListView) mRootView.findViewById(R.id.lv_detailTableCol_2);
    }

    @Override
    protected void initData() {
        // The cast requires the host to be FinanceDetailFragmentActivity, and the addAll below
        // requires mFinanceTableCol2Value to be set already; otherwise this throws.
        mActivity = (FinanceDetailFragmentActivity) getActivity();
        mAdapter = new ArrayAdapter<String>(mActivity, R.layout.item_finance_table_col_2);
        mAdapter.addAll(mFinanceTableCol2Value.getCol2());
        mLvCol1 = mActivity.getLvCol1();
    }

    @Override
    protected void initViews() {
        // 默认选中
        mLvCol2.setSelected(true);
        mTvTableSeason.setText(this.mFinanceTableCol2Value.getTableSeason());
        mLvCol2.setAdapter(mAdapter);
        registerRelationAction();
    }

    /**
     * Links are made in both directions. Siblings whose list view is still null are skipped, and
     * such a fragment links itself back when it builds its own view. Example: with fragments A and
     * B, A is created first and skips B; B's creation then links B and A both ways.
     */
    private void registerRelationAction() {
        mLvCol2.addPuppetListView(mLvCol1);
        mLvCol1.addPuppetListView(mLvCol2);
        for (FinanceTableCol2Fragment fragment : mActivity.getFragmentList()) {
            RelationActionListView lvCol2 = fragment.getLvCol2();
            if (lvCol2 != null && fragment != this) {
                lvCol2.addPuppetListView(mLvCol2);
                mLvCol2.addPuppetListView(lvCol2);
            }
        }
    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void setTheme() {

    }

    /**
     * The adapter is null before onCreateView and after onDestroy, so the call is only logged and
     * ignored then. Otherwise the contents are replaced from the current value and the season
     * label is updated.
     */
    public void updateData() {
        if (this.mAdapter == null) {
            Log.d("finance1","mAdapter == null");
            return;
        }
        this.mAdapter.clear();
        this.mAdapter.addAll(mFinanceTableCol2Value.getCol2());
        this.mAdapter.notifyDataSetChanged();

        mTvTableSeason.setText(mFinanceTableCol2Value.getTableSeason());

    }

    public FinanceTableCol2Value getFinanceTableCol2Value() {
        return mFinanceTableCol2Value;
    }

    public RelationActionListView getLvCol2() {
        return mLvCol2;
    }

    @Override
    public void onFragmentResume() {

    }

    @Override
    public void onFragmentPause() {

    }

    @Override
    public void onRefresh() {

    }

    /**
     * Only stores the value; call updateData afterwards to refresh a view that already exists.
     */
    public void setFinanceTableCol2Value(FinanceTableCol2Value financeTableCol2Value) {
        this.mFinanceTableCol2Value = financeTableCol2Value;
    }
}
