/*
 * Shows a stock's profit, debt and cash-flow summary tables, filled from a finance data request
 * sent when the screen is created. The stock's name, market, code and screen title come from the
 * launching intent. The market and code go into the request, and the title goes into the header.
 * When the reply arrives, a bundle holding three table values becomes row labels and column data
 * on three list adapters. The table layout is inflated on first use, and either the loading, error
 * or content state is shown. Each table's "more" link opens a detail screen for that table with
 * the same stock.
 */
package com.jalvirex.android.quotation.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.info.activities.FinanceDetailFragmentActivity;
import com.jalvirex.android.quotation.info.adapters.FinanceListAdapter;
import com.jalvirex.android.quotation.info.views.SimpleFinanceTable;
import com.jalvirex.aqf.info.beans.FinanceTableCol2Value;
import com.jalvirex.aqf.info.beans.parameter.InfoParam;
import com.jalvirex.aqf.info.services.StockDetailInfoServiceImpl;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

public class FinancialAffairsActivity extends SupportActivity {
    /**
     * Loading and error containers: the show methods make the loading one or the error one
     * visible, or hide both once the tables are filled.
     */
    private LinearLayout
            mF10Loading, mF10LoadingError;
    private ProgressBar mF10ProgressBar;
    /**
     * One adapter per table, created in initViews and filled in showInfoF10Data before it is
     * attached to that table's list.
     */
    private FinanceListAdapter mProfitListAdapter, mDebtListAdapter, mCashFlowListAdapter;

    private ViewStub viewStub, mFinancialAffairsVS, mZijinVS;

    private StockDetailInfoServiceImpl mInfoService;
    /**
     * Assigned only after the table stub is inflated in initFinancialAffairs, so they stay null
     * until the first non-empty reply.
     */
    private SimpleFinanceTable mSimpleProfitTable, mSimpleDebtTable, mSimpleCashFlowTable;

    private String mName, mMarket, mTitle, mCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financial_affair);

        // Order matters here. initObject runs first so mTitle is set before initViews writes it
        // into the header. initViews runs before initService because initService at once shows the
        // loading view, and its reply fills the adapters created in initViews.
        initObject();
        initViews();
        initService();
    }

    private void initObject() {
        Intent intent = getIntent();

        if (intent != null) {
            // An extra missing from the intent leaves its field null, and that null is then passed
            // on to the request or the header as is.
            mName = intent.getStringExtra("stockName");
            mMarket = intent.getStringExtra("stockMarket");
            mCode = intent.getStringExtra("stockCode");
            mTitle = intent.getStringExtra("title");
        }
    }

    private void initViews() {
        final BaseTitle title = findViewById(R.id.baseTitle);

        mProfitListAdapter = new FinanceListAdapter(this);
        mDebtListAdapter = new FinanceListAdapter(this);
        mCashFlowListAdapter = new FinanceListAdapter(this);


        mF10Loading = findViewById(R.id.fragment_info_f10_loading);
        mF10LoadingError = findViewById(R.id.fragment_info_f10_loading_error);
        mF10ProgressBar = findViewById(R.id.fragment_info_f10_progressbar);

        title.setTitleContent(mTitle);
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initService() {
        // The loading view is shown before the request goes out so it stays visible until either
        // callback replaces it.
        showF10Loading();
        mInfoService = new StockDetailInfoServiceImpl(this);
        InfoParam param = new InfoParam();
        param.setMarket(mMarket);
        param.setStockCode(mCode);
        // 8: finance data service
        param.setServiceType(8);

        mInfoService.setDetailParam(param);

        mInfoService.getDataList(new ICallBack() {
            @Override
            public void successCallBack(Object o) {
                // A null result is treated like a failure, so the error view is shown instead of
                // the tables.
                if (o != null) {
                    showInfoF10Data(o, 8);
                } else {
                    showF10LoadingError();
                }
            }

            @Override
            public void failCallBack(String errorCode, String errorInfo) {
                showF10LoadingError();
            }
        });
    }

    private void showInfoF10Data(Object o, int type) {
        // An empty list or a bundle with no entries also counts as an error. Past this check the
        // reply is used as a Bundle holding three FinanceTableCol2Value entries under fixed keys.
        if (o == null || (o instanceof List && ((ArrayList) o).size() == 0)
                || (o instanceof Bundle && ((Bundle) o).size() == 0)) {
            showF10LoadingError();
            return;
        }

        // Inflation must come first, because the three table fields used below are only assigned
        // inside initFinancialAffairs.
        initFinancialAffairs();
        FinanceTableCol2Value profitTable, deftTable, cashFlowTable;
        Bundle financeBundle = (Bundle) o;

        //利润面板
        profitTable = (FinanceTableCol2Value) financeBundle.getSerializable("bundle_key_profit");
        // A mark of "2" picks the notfinance row-label array and "1" picks the finance one. For
        // any other mark setColsData is not called, but the adapter is still attached below.
        if (profitTable.getMark().equals("2")) {
            mProfitListAdapter.setColsData(R.array.table_notfinance_col1_profit, profitTable.getCol2());
        } else if (profitTable.getMark().equals("1")) {
            mProfitListAdapter.setColsData(R.array.table_finance_col1_profit, profitTable.getCol2());
        }
        mSimpleProfitTable.getTableBodyListView().setAdapter(mProfitListAdapter);
        mSimpleProfitTable.setViews(this);
        // The table's kind is taken from the reply's season value for that table.
        mSimpleProfitTable.setTableKind(profitTable.getTableSeason());

        //负债面板
        deftTable = (FinanceTableCol2Value) financeBundle.getSerializable("bundle_key_deft");
        // The debt table follows the same mark rule and attach steps as the profit table.
        if (deftTable.getMark().equals("2")) {
            mDebtListAdapter.setColsData(R.array.table_notfinance_col1_debt, deftTable.getCol2());
        } else if (deftTable.getMark().equals("1")) {
            mDebtListAdapter.setColsData(R.array.table_finance_col1_debt, deftTable.getCol2());
        }
        mSimpleDebtTable.getTableBodyListView().setAdapter(mDebtListAdapter);
        mSimpleDebtTable.setViews(this);
        mSimpleDebtTable.setTableKind(deftTable.getTableSeason());

        //现金流面板
        cashFlowTable = (FinanceTableCol2Value) financeBundle.getSerializable("bundle_key_cash_flow");
        // The cash-flow table repeats the same mark rule and steps once more.
        if (cashFlowTable.getMark().equals("2")) {
            mCashFlowListAdapter.setColsData(R.array.table_notfinance_col1_cashFlow, cashFlowTable.getCol2());
        } else if (cashFlowTable.getMark().equals("1")) {
            mCashFlowListAdapter.setColsData(R.array.table_finance_col1_cashFlow, cashFlowTable.getCol2());
        }
        mSimpleCashFlowTable.getTableBodyListView().setAdapter(mCashFlowListAdapter);
        mSimpleCashFlowTable.setViews(this);
        mSimpleCashFlowTable.setTableKind(cashFlowTable.getTableSeason());

        // Both loading and error views are hidden only after all three tables have their adapters.
        showF10LoadingFinish();
    }

    private void initFinancialAffairs() {
        // The null check makes the inflation run only once. A ViewStub is replaced in the layout
        // when inflated, so it cannot be found and inflated again on a later reply. After that,
        // viewStub only serves as a marker that inflation is done.
        if (viewStub == null) {
            viewStub = (ViewStub) findViewById(R.id.vs_info_financial_affairs);
            viewStub.inflate();

            mSimpleProfitTable = (SimpleFinanceTable) findViewById(R.id.sft_profit);
            mSimpleDebtTable = (SimpleFinanceTable) findViewById(R.id.sft_debt);
            mSimpleCashFlowTable = (SimpleFinanceTable) findViewById(R.id.sft_cashFlow);

            mSimpleProfitTable.setTableTitle(R.string.finance_table_profit);
            mSimpleDebtTable.setTableTitle(R.string.finance_table_debt);
            mSimpleCashFlowTable.setTableTitle(R.string.finance_table_cashFlow);

            // The title string passed here is the only extra that differs between the three
            // tables' detail screens.
            mSimpleProfitTable.setOnMoreTextCallback(new SimpleFinanceTable.FinanceTableMoreText() {
                @Override
                public void setOnTextClickCallback() {
                    startFinanceTableDetailActivity(getResources().getString(R.string.finance_table_profit));
                }
            });

            mSimpleDebtTable.setOnMoreTextCallback(new SimpleFinanceTable.FinanceTableMoreText() {
                @Override
                public void setOnTextClickCallback() {
                    startFinanceTableDetailActivity(getResources().getString(R.string.finance_table_debt));
                }
            });

            mSimpleCashFlowTable.setOnMoreTextCallback(new SimpleFinanceTable.FinanceTableMoreText() {
                @Override
                public void setOnTextClickCallback() {
                    startFinanceTableDetailActivity(getResources().getString(R.string.finance_table_cashFlow));
                }
            });


        }
    }

    private void showF10Loading() {
        if (mFinancialAffairsVS != null) {
            mFinancialAffairsVS.setVisibility(View.GONE);
        }
        mF10LoadingError.setVisibility(View.GONE);
        mF10Loading.setVisibility(View.VISIBLE);
    }

    private void showF10LoadingFinish() {
        if (mFinancialAffairsVS != null) {
            mFinancialAffairsVS.setVisibility(View.VISIBLE);
        }

        mF10Loading.setVisibility(View.GONE);
        mF10LoadingError.setVisibility(View.GONE);
    }

    private void showF10LoadingError() {
        if (mFinancialAffairsVS != null) {
            mFinancialAffairsVS.setVisibility(View.GONE);
        }
        mF10Loading.setVisibility(View.GONE);
        mF10LoadingError.setVisibility(View.VISIBLE);
    }

    private void startFinanceTableDetailActivity(String tableTitle) {
        Intent intent = new Intent(this, FinanceDetailFragmentActivity.class);
        intent.putExtra("tableTitle", tableTitle);
        intent.putExtra("stockName", mName);
        // The market is sent under the key "market", while this screen itself reads it from
        // "stockMarket".
        intent.putExtra("market", mMarket);
        intent.putExtra("stockCode", mCode);
        startActivity(intent);
    }
}
