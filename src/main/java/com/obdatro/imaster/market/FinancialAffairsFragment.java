/*
 * Shows a stock's three financial statement summaries (profit, debt and cash flow) in a swipe-back
 * fragment. onCreateView reads the stock identity from the arguments, binds the title bar and
 * loading panels, then asks StockDetailInfoServiceImpl for service type 8 data. The callback
 * passes a Bundle to showInfoF10Data. That method inflates the tables from a ViewStub once, fills
 * one FinanceListAdapter per table and switches the panels from loading to finished or error.
 * Tapping a table's more link opens FinanceDetailFragmentActivity with that table's title and the
 * same stock fields.
 */
package com.obdatro.imaster.market;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.obdatro.imaster.ui.BaseSwipeBackFragment;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.info.activities.FinanceDetailFragmentActivity;
import com.jalvirex.android.quotation.info.adapters.FinanceListAdapter;
import com.jalvirex.android.quotation.info.views.SimpleFinanceTable;
import com.jalvirex.aqf.info.beans.FinanceTableCol2Value;
import com.jalvirex.aqf.info.beans.parameter.InfoParam;
import com.jalvirex.aqf.info.services.StockDetailInfoServiceImpl;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class FinancialAffairsFragment extends BaseSwipeBackFragment {


    /**
     * The three tables live inside the ViewStub layout, so they stay null until
     * initFinancialAffairs inflates it.
     */
    private SimpleFinanceTable mSimpleProfitTable;
    private SimpleFinanceTable mSimpleDebtTable;
    private SimpleFinanceTable mSimpleCashFlowTable;
    private LinearLayout mF10Loading;
    private LinearLayout mF10LoadingError;
    private ProgressBar mF10ProgressBar;
    private StockDetailInfoServiceImpl mInfoService;
    private String mName;
    private String mMarket;
    private String mCode;
    private String mTitle;
    /**
     * Created once per view in initViews and reused when data arrives; each adapter backs exactly
     * one table.
     */
    private FinanceListAdapter mProfitListAdapter;
    private FinanceListAdapter mDebtListAdapter;
    private FinanceListAdapter mCashFlowListAdapter;
    private ViewStub mFinancialAffairsVS;
    /**
     * Non-null once the stub is inflated, so it also serves as the flag that keeps
     * initFinancialAffairs from inflating twice.
     */
    private ViewStub viewStub;
    private ViewStub mZijinVS;
    /**
     * Root view kept so initFinancialAffairs can look up the stub after onCreateView has returned.
     */
    private View view;

    /**
     * The stock's market goes out under the key "market", not the "stockMarket" key used in this
     * fragment's own arguments.
     */
    private void startFinanceTableDetailActivity(String tableTitle) {
        Intent intent = new Intent(getActivity(), FinanceDetailFragmentActivity.class);
        intent.putExtra("tableTitle", tableTitle);
        intent.putExtra("stockName", mName);
        intent.putExtra("market", mMarket);
        intent.putExtra("stockCode", mCode);
        startActivity(intent);
    }
    /**
     * The argument keys written here are the ones initObject reads back.
     */
    public static SupportFragment newInstance(String title, String market, String code, String name) {
        FinancialAffairsFragment fragment = new FinancialAffairsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("stockMarket", market);
        bundle.putString("stockCode", code);
        bundle.putString("stockName", name);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_financial_affair, container, false);
        // Resetting the inflated flag makes a recreated view inflate its own stub instead of
        // reusing table references from the old view.
        viewStub = null;
        // Order matters: initViews needs mTitle from initObject, and initService calls
        // showF10Loading, which touches the panels found in initViews.
        initObject();
        initViews(view);
        initService();
        return view;
    }

    private void initObject(){
        Bundle bundle = getArguments();
        // With no arguments, name, market, code and title all stay null and are sent to the
        // service and title bar as null.
        if (bundle != null) {
            mName = bundle.getString("stockName");
            mMarket = bundle.getString("stockMarket");
            mCode = bundle.getString("stockCode");
            mTitle = bundle.getString("title");
        }
    }

    private void initViews(View view){
        if(view != null) {
            BaseTitle baseTitle = view.findViewById(R.id.baseTitle);
            mProfitListAdapter = new FinanceListAdapter(getActivity());
            mDebtListAdapter = new FinanceListAdapter(getActivity());
            mCashFlowListAdapter = new FinanceListAdapter(getActivity());
            mF10Loading = view.findViewById(R.id.fragment_info_f10_loading);
            mF10LoadingError = view.findViewById(R.id.fragment_info_f10_loading_error);
            mF10ProgressBar = view.findViewById(R.id.fragment_info_f10_progressbar);
            baseTitle.setTitleContent(mTitle);
            baseTitle.setLeftOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back arrow does not pop anything itself; it posts an event on the
                    // default EventBus and leaves navigation to its subscriber.
                    EventBus.getDefault().post(new PopMarketBrotherEvent());
                }
            });
        }

    }

    private void initService(){
        showF10Loading();
        mInfoService = new StockDetailInfoServiceImpl(getActivity());
        InfoParam mParam = new InfoParam();
        mParam.setMarket(mMarket);
        mParam.setStockCode(mCode);
        // The request is typed by the number 8; the reply is expected to be a Bundle carrying the
        // three table beans.
        mParam.setServiceType(8);
        mInfoService.setDetailParam(mParam);
        mInfoService.getDataList(new ICallBack() {
            @Override
            public void successCallBack(Object data) {
                // A null payload or a fragment no longer attached is routed to the error path.
                // That path itself returns early when detached, so nothing is touched then.
                if (data != null && getActivity() != null) {
                    showInfoF10Data(data, 8);
                } else {
                    showF10LoadingError();
                }
            }

            @Override
            public void failCallBack(String errorNo, String errorInfo) {
                showF10LoadingError();
            }
        });
    }

    /**
     * 展示F10资料数据
     */
    private void showInfoF10Data(Object data, int type){
        // Null, an empty list or an empty Bundle counts as no data and shows the error panel
        // instead of the tables.
        if (data == null || ((data instanceof List) ? ((ArrayList) data).size() == 0 : ((data instanceof Bundle) && ((Bundle) data).size() == 0))) {
            showF10LoadingError();
        } else {
            initFinancialAffairs();

            FinanceTableCol2Value profitBean = (FinanceTableCol2Value) ((Bundle)data).getSerializable("bundle_key_profit");//财务指标--利润分配表
            // Mark "2" labels the rows with the non-finance row set and "1" with the finance set.
            // Any other mark leaves the adapter's column data unset, so the table shows whatever
            // it held before.
            if(profitBean.getMark().equals("2")){
                mProfitListAdapter.setColsData(R.array.table_notfinance_col1_profit,profitBean.getCol2());
            }else if(profitBean.getMark().equals("1")){
                mProfitListAdapter.setColsData(R.array.table_finance_col1_profit,profitBean.getCol2());
            }

            mSimpleProfitTable.getTableBodyListView().setAdapter(mProfitListAdapter);
            // If the fragment detached while the adapter was being bound, the method stops here,
            // skipping setViews and the later tables, and the loading panel is never switched off.
            if(getActivity() == null){
                return;
            }
            mSimpleProfitTable.setViews(getActivity());

            FinanceTableCol2Value debtBean = (FinanceTableCol2Value) ((Bundle)data).getSerializable("bundle_key_deft");//财务指标--资产负债表
            if(debtBean.getMark().equals("2")){
                mDebtListAdapter.setColsData(R.array.table_notfinance_col1_debt, debtBean.getCol2());
            }else if(debtBean.getMark().equals("1")){
                mDebtListAdapter.setColsData(R.array.table_finance_col1_debt, debtBean.getCol2());
            }

            mSimpleDebtTable.getTableBodyListView().setAdapter(mDebtListAdapter);
            if(getActivity() == null){
                return;
            }
            mSimpleDebtTable.setViews(getActivity());

            FinanceTableCol2Value cashFlowBean = (FinanceTableCol2Value) ((Bundle)data).getSerializable("bundle_key_cash_flow");//财务指标--现金流量表
            if(cashFlowBean.getMark().equals("2")){
                mCashFlowListAdapter.setColsData(R.array.table_notfinance_col1_cashFlow, cashFlowBean.getCol2());
            }else if(cashFlowBean.getMark().equals("1")){
                mCashFlowListAdapter.setColsData(R.array.table_finance_col1_cashFlow, cashFlowBean.getCol2());
            }
            mSimpleCashFlowTable.getTableBodyListView().setAdapter(mCashFlowListAdapter);
            if(getActivity() == null){
                return;
            }
            mSimpleCashFlowTable.setViews(getActivity());
            showF10LoadingFinish();
        }
    }

    private void initFinancialAffairs() {

        // ViewStub.inflate can run only once because the stub replaces itself in its parent. This
        // guard keeps repeat deliveries from inflating a second time.
        if (viewStub == null) {
            if(view != null) {
                viewStub = (ViewStub) view.findViewById(R.id.vs_info_financial_affairs);
                viewStub.inflate();
                // These lookups must follow inflate(), since the tables only exist in the view
                // tree once the stub's layout is in place.
                mSimpleProfitTable = (SimpleFinanceTable)view.findViewById(R.id.sft_profit);
                mSimpleDebtTable = (SimpleFinanceTable)view.findViewById(R.id.sft_debt);
                mSimpleCashFlowTable = (SimpleFinanceTable)view.findViewById(R.id.sft_cashFlow);
                mSimpleProfitTable.setTableTitle(R.string.finance_table_profit);
                mSimpleDebtTable.setTableTitle(R.string.finance_table_debt);
                mSimpleCashFlowTable.setTableTitle(R.string.finance_table_cashFlow);
                // Each more link opens the detail screen with the same string resource that titles
                // its table, so title and detail request always match.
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
    }

    /**
     * Unlike the two methods below, this one has no attachment check; it runs synchronously from
     * onCreateView, where the panels were just bound.
     */
    private void showF10Loading() {
        if (null != mFinancialAffairsVS) {
            mFinancialAffairsVS.setVisibility(View.GONE);
        }
        mF10LoadingError.setVisibility(View.GONE);
        mF10Loading.setVisibility(View.VISIBLE);
    }

    private void showF10LoadingFinish() {
        // Callbacks can arrive after the fragment detaches, so the panels are left alone in that
        // case.
        if(getActivity() == null){
            return;
        }
        if (null != mFinancialAffairsVS) {
            mFinancialAffairsVS.setVisibility(View.VISIBLE);
        }
        mF10Loading.setVisibility(View.GONE);
        mF10LoadingError.setVisibility(View.GONE);
    }

    private void showF10LoadingError() {
        if(getActivity() == null){
            return;
        }
        if (null != mFinancialAffairsVS) {
            mFinancialAffairsVS.setVisibility(View.GONE);
        }
        mF10Loading.setVisibility(View.GONE);
        mF10LoadingError.setVisibility(View.VISIBLE);
    }
}
