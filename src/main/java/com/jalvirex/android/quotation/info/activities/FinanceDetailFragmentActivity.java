/*
 * Shows one financial statement for a stock as a frozen first column of row labels beside a
 * ViewPager of value columns, one page per reporting period. onCreate reads the stock and table
 * name from the Intent, picks a service type from the table name, and requests the table from
 * FinanceDetailTableServiceImpl. The reply fills the label adapter and builds a
 * FinanceTableCol2Fragment per period. setDataToFragments, reached through the controller
 * registered on the season RadioGroup, filters the periods by season and either refreshes the
 * existing pages or rebuilds them. Fragments and the label list are exposed through getters.
 */
package com.jalvirex.android.quotation.info.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.thinkive.framework.compatible.ITheme;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.info.adapters.TableCol2ViewPagerAdapter;
import com.jalvirex.android.quotation.info.controllers.FinanceTableDetailsController;
import com.jalvirex.android.quotation.info.fragments.FinanceTableCol2Fragment;
import com.jalvirex.android.quotation.info.views.RelationActionListView;
import com.jalvirex.aqf.info.beans.FinanceTable;
import com.jalvirex.aqf.info.beans.FinanceTableCol2Value;
import com.jalvirex.aqf.info.beans.parameter.InfoParam;
import com.jalvirex.aqf.info.services.FinanceDetailTableServiceImpl;
import com.jalvirex.aqf.info.utils.ToastUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class FinanceDetailFragmentActivity extends BasicInfoActivity implements ITheme {

    private BaseTitle baseTitle;
    private LinearLayout mLlRootSwipBack;
    private RelationActionListView mLvCol1;
    private LinearLayout mLlLoading;
    private ViewPager mVpDetailTableCol2;
    private ArrayAdapter<String> mAdapter;
    private RadioGroup mRgSeason;
    private FinanceDetailTableServiceImpl mService;
    private FinanceTable mDataFinanceTable;
    private FinanceTableDetailsController mController;
    private TableCol2ViewPagerAdapter mPagerAdapter;
    private ArrayList<FinanceTableCol2Fragment> mFragmentList;
    private TextView mTvStockName;
    private String mStockName;
    private String mTableName;
    private String mMarket;
    private String mStockCode;
    private HashMap<String, ArrayList<FinanceTableCol2Fragment>> mFragmentCache;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acrivity_info_finance_detail);
        // Order matters: initData creates mController and the adapters that setListeners and
        // initViews use, and findViews must run before initViews touches baseTitle and the list.
        initData();
        findViews();
        initViews();
        setListeners();
        setTheme();
        getDataForTable();
    }

    @Override
    protected void findViews() {
        baseTitle = (BaseTitle) this.findViewById(R.id.baseTitle);
        mLvCol1 = (RelationActionListView) this.findViewById(R.id.lv_detailTableCol_1);
        mTvStockName = (TextView) this.findViewById(R.id.tv_stockNameInFinanceTable);
        mLlLoading = (LinearLayout) this.findViewById(R.id.ll_finance_detail_list_loading);
        mVpDetailTableCol2 = (ViewPager) this.findViewById(R.id.vp_detailTableCol_2);
        mRgSeason = (RadioGroup) this.findViewById(R.id.rg_season);
        // Placeholder title; initViews replaces it with the table name from the Intent.
        baseTitle.setTitleContent("利润表");
        baseTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void setListeners() {

        // The controller built in initData handles selection changes on the season group.
        registerListener(7974914,mRgSeason,mController);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mController = null;
        // Takes this screen's service out of the shared static service list in
        // QuotationConfigUtils when the activity is destroyed.
        QuotationConfigUtils.sServiceArrayList.remove(mService);
        mFragmentList = null;
        mPagerAdapter = null;
        mAdapter = null;
        mFragmentCache = null;
    }

    @Override
    protected void initData() {
        mController = new FinanceTableDetailsController(this);
        mService = new FinanceDetailTableServiceImpl(FinanceDetailFragmentActivity.this);
        mPagerAdapter = new TableCol2ViewPagerAdapter(getSupportFragmentManager());
        mFragmentList = new ArrayList<>();
        Intent intent = getIntent();
        mStockName = intent.getStringExtra("stockName");
        mTableName = intent.getStringExtra("tableTitle");
        mMarket = intent.getStringExtra("market");
        mStockCode = intent.getStringExtra("stockCode");
        mAdapter = new ArrayAdapter<>(this, R.layout.item_finance_table_col_1);
        mFragmentCache = new HashMap<>();
    }

    @Override
    protected void initViews() {
        baseTitle.setTitleContent(mTableName);
        mTvStockName.setText(mStockName);
        mLvCol1.setAdapter(mAdapter);
        mLvCol1.setSelected(true);
    }

    private void getDataForTable() {
        InfoParam param = new InfoParam();
        param.setMarket(mMarket);
        param.setStockCode(mStockCode);
        // Maps the table title to a service type: profit gives 11, debt 22, cash flow 33. A title
        // matching none of the three leaves the service type unset. mTableName must be non-null,
        // since equals is called on it.
        if (mTableName.equals(getResources().getString(R.string.finance_table_profit))) {
            param.setServiceType(11);
        } else if (mTableName.equals(getResources().getString(R.string.finance_table_debt))) {
            param.setServiceType(22);
        } else if (mTableName.equals(getResources().getString(R.string.finance_table_cashFlow))) {
            param.setServiceType(33);
        }
        mService.setDetailParam(param);
        mService.getDataList(new ICallBack() {
            @Override
            public void successCallBack(Object data) {
                // A reply that arrives after the activity has started finishing is dropped rather
                // than bound to views.
                if (!isFinishing())
                    showDataToListView(data);
            }

            @Override
            public void failCallBack(String errorCode, String errorMsg) {
                // On failure only the loading view is hidden and a toast shown; the list and pager
                // stay empty.
                mLlLoading.setVisibility(View.GONE);
                ToastUtils.Toast(FinanceDetailFragmentActivity.this, getResources().getString(R.string.toast_request_error));
            }
        });
    }

    private void showDataToListView(Object data) {
        mLlLoading.setVisibility(View.GONE);
        // A null table or missing column lists give no labels and no pages instead of throwing.
        mDataFinanceTable = (FinanceTable) data;
        if ((mDataFinanceTable != null) && (mDataFinanceTable.getCol1() != null)) {
            mAdapter.addAll(mDataFinanceTable.getCol1());
        }
        mAdapter.notifyDataSetChanged();

        ArrayList<FinanceTableCol2Value> temList;
        if ((mDataFinanceTable != null) && (mDataFinanceTable.getValueList() != null)) {
            temList = mDataFinanceTable.getValueList();
        } else {
            temList = new ArrayList<>();
        }
        int size = temList.size();
        FinanceTableCol2Fragment col2Fragment;
        for (int i = 0; i < size; i++) {
            col2Fragment = new FinanceTableCol2Fragment();
            col2Fragment.setFinanceTableCol2Value(temList.get(i));
            mFragmentList.add(col2Fragment);
        }
        // Keeps all pages alive, for example 4 periods give a limit of 3. With no pages the value
        // is -1, which ViewPager raises to its minimum of 1.
        mVpDetailTableCol2.setOffscreenPageLimit(mFragmentList.size() - 1);
        mPagerAdapter.setCol2FragmentList(mFragmentList);
        mVpDetailTableCol2.setAdapter(mPagerAdapter);
    }

    public void setDataToFragments(String season) {
        ArrayList<FinanceTableCol2Value> temList = new ArrayList<>();
        if ((mDataFinanceTable != null) && (mDataFinanceTable.getValueList() != null)) {
            temList.addAll(mDataFinanceTable.getValueList());
        }
        // Keeps only periods whose season text contains the selected season, unless "all" is
        // chosen. The i-- after each removal re-checks the element that shifted into slot i, so
        // adjacent non-matching entries are not skipped.
        if (!season.equals(getResources().getString(R.string.finance_table_season_all))) {
            for (int i = 0; i < temList.size(); i++) {
                if (!temList.get(i).getTableSeason().contains(season)) {
                    temList.remove(i);
                    i--;
                }
            }
        }

        int size = temList.size();

        // When the filtered count equals the current page count, the existing fragments are
        // updated in place with the new values and no new adapter is set.
        if (size == mFragmentList.size()) {
            FinanceTableCol2Fragment fragment;
            for (int i = 0; i < size; i++) {
                fragment = mFragmentList.get(i);
                fragment.setFinanceTableCol2Value(temList.get(i));
                fragment.updateData();
            }
        } else {
            // On a count change, the links between the label list and each column list are cleared
            // before the fragments are replaced, and the labels scroll back to the top.
            mLvCol1.clearPuppetListView();
            for (FinanceTableCol2Fragment fragment : mFragmentList) {
                if (fragment.getLvCol2() != null) {
                    fragment.getLvCol2().clearPuppetListView();
                }
            }
            mFragmentList = new ArrayList<>();
            FinanceTableCol2Fragment col2Fragment;
            for (int i = 0; i < size; i++) {
                col2Fragment = new FinanceTableCol2Fragment();
                col2Fragment.setFinanceTableCol2Value(temList.get(i));
                mFragmentList.add(col2Fragment);
            }
            mFragmentCache.put(season, mFragmentList);
            mPagerAdapter.replaceCol2FragmentList(mFragmentList);
            mVpDetailTableCol2.setAdapter(mPagerAdapter);
            mLvCol1.setSelection(0);
        }
        // Recomputed because a rebuild may change the page count.
        mVpDetailTableCol2.setOffscreenPageLimit(mFragmentList.size() - 1);
    }

    public ArrayList<FinanceTableCol2Fragment> getFragmentList() {
        return mFragmentList;
    }

    public RelationActionListView getLvCol1() {
        return mLvCol1;
    }

    @Override
    public void setTheme() {
    }
}
