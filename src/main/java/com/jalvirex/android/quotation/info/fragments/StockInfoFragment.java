/*
 * Builds and fills the information tab of a stock detail screen, which has three sections: an
 * index list, a plain list and a tabbed F10 panel. Each section has a radio group, a loading panel
 * and an error panel. A public getInfo…Data method takes an InfoParam, shows that section's
 * loading panel, stores the parameter for onRefresh and sends it through one shared
 * StockDetailInfoServiceImpl. Results come back through ICallBack to the matching show…Data
 * method, which binds adapters or charts and switches the panels. The four F10 panels sit in
 * ViewStubs that are inflated only when their first data arrives, and the stock type, market and
 * code from the fragment arguments decide which sections stay visible.
 */
package com.jalvirex.android.quotation.info.fragments;

import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.info.adapters.FHPSAdapter;
import com.jalvirex.android.quotation.info.adapters.FinanceListAdapter;
import com.jalvirex.android.quotation.info.adapters.IndexListAdapter;
import com.jalvirex.android.quotation.info.adapters.InfoListAdapter;
import com.jalvirex.android.quotation.info.adapters.ShareHolderAdapter;
import com.jalvirex.android.quotation.info.controllers.StockInfoFragmentController;
import com.jalvirex.android.quotation.info.views.ListInScrollView;
import com.jalvirex.android.quotation.info.views.PieChartView;
import com.jalvirex.android.quotation.info.views.RectChartView;
import com.jalvirex.android.quotation.info.views.SimpleFinanceTable;
import com.jalvirex.aqf.info.beans.FinanceTableCol2Value;
import com.jalvirex.aqf.info.beans.ProfileBean;
import com.jalvirex.aqf.info.beans.ShareHolderBean;
import com.jalvirex.aqf.info.beans.ZijiSBean;
import com.jalvirex.aqf.info.beans.parameter.InfoParam;
import com.jalvirex.aqf.info.services.StockDetailInfoServiceImpl;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class StockInfoFragment extends StockDetailBasicFragment {
    /**
     * Created in initObject with this fragment; setListeners and initFinancialAffairs register
     * views with it under numeric ids.
     */
    private StockInfoFragmentController mStockInfoFragmentController;
    private RadioGroup mIndexListRadioGroup, mListRadioGroup, mF10RadioGroup;
    private LinearLayout mIndexListLoading, mIndexListLoadingError, mListLoading, mListLoadingError, mF10Loading,
            mF10LoadingError;
    private ProgressBar mIndexListProgressBar, mListProgressBar, mF10ProgressBar;
    private TextView mMoreListTv, mTotalShareCapitalTv, mFlowATv, mNumberOfShareholdersTv, mPerCapitaHoldingsTv;
    private TextView mCompanyNameTv, mMarketTimeTv, mIssuePriceTv, mIssuevolTv, mStateTv, mOnelevelNameTv,
            mMainBussinessTv, mCompanyProfileTv;
    private LinearLayout mFHPSll;
    private ListInScrollView mIndexListView, mListView, mTenListInScrollView, mFHPSLv;
    /**
     * root is kept so the lazy init methods can look up views that only exist once a stub has been
     * inflated inside it.
     */
    private View mIndexListRadioLine, mListRadioLine, mF10RadioLine, root;
    /**
     * Each stub field stays null until its init method inflates it, and the null checks in
     * showF10Loading and showF10LoadingError rely on that.
     */
    private ViewStub mProfileVS, mFinancialAffairsVS, mShareholderVS, mZijinVS;
    private InfoListAdapter mInfoListAdapter;
    /**
     * The last parameter sent for each section, which onRefresh sends again; each stays null until
     * its section first loads.
     */
    private InfoParam mIndexListInfoParam, mListInfoParam, mF10InfoParam;
    /**
     * One service instance carries every request, so each caller sets its parameter with
     * setDetailParam just before calling getDataList.
     */
    private StockDetailInfoServiceImpl mInfoService;
    private FinanceListAdapter mProfitListAdapter, mDebtListAdapter, mCashFlowListAdapter;
    private IndexListAdapter mIndexInfoListAdapter;
    private SimpleFinanceTable mSimpleProfitTable, mSimpleDebtTable, mSimpleCashFlowTable;
    /**
     * curPage is never reassigned in this class, so getCurPage always returns 1.
     */
    private int curPage = 1;
    /**
     * Replaced from the arguments in onCreateView; Bundle.getString gives null for a key that is
     * absent.
     */
    private String mName = "", mStockCode = "", mMarket = "", mType = "";
    private static final int PAGESIZE = 5; // 显示条数
    private PieChartView pieChartView;
    private RectChartView rectChartView;
    private FHPSAdapter mFHPSAdapter;
    /**
     * Keys in "MARKET:CODE" form that isNeedShowZDH compares against market + ":" + stockCode; an
     * index stock whose key is not here shows no section at all.
     */
    private String[] indexs = {"SZ:399300", "SZ:399905", "SH:000002", "SH:000003", "SH:000010", "SH:000016", "SH:000009",
            "SH:000001", "SH:000011", "SH:000012", "SH:000013", "SZ:399001", "SZ:399006", "SZ:399005", "SZ:399106",
            "SH:000300", "SH:000905", "SH:000903"};

    /**
     * Removes this fragment's service from the static list in QuotationConfigUtils and drops the
     * fragment's references. Callbacks that arrive later find null adapters: showInfoIndexListData
     * returns early and showInfoListData shows the error panel.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        QuotationConfigUtils.sServiceArrayList.remove(mInfoService);
        mInfoService = null;
        mStockInfoFragmentController = null;
        mIndexListInfoParam = null;
        mInfoListAdapter = null;
        mListInfoParam = null;
        mProfitListAdapter = null;
        mDebtListAdapter = null;
        mCashFlowListAdapter = null;
        mIndexInfoListAdapter = null;
        mFHPSAdapter = null;
        indexs = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments must be non-null, because each stock field is read from it without a check.
        root = inflater.inflate(R.layout.fragment_info_layout, null);
        Bundle bd = getArguments();
        mName = bd.getString("stockName");
        mMarket = bd.getString("stockMarket");
        mStockCode = bd.getString("stockCode");
        mType = bd.getString("stockType");
        // The order matters. findViews must fill the view fields before the controller registers
        // them. initObject must create the controller and adapters before setListeners and
        // initViews use them. setInfoByStockType checks radio buttons only after the groups are
        // registered.
        findViews(root);
        initObject();
        setListeners();
        initViews();
        setTheme();
        setInfoByStockType(root);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // 根据传入的颜色切换单选按钮的背景和文字颜色
    public void changeColor(int color) {
        // The three config colors are parsed again on each call and compared by exact value. A
        // match picks a red, green or gray background and text pair, and no match keeps the blue
        // background with red text. For example, a color equal to the parsed sPriceDownColor picks
        // the green pair. A value of 0 also picks gray. If two config colors parse to the same
        // value, the earlier branch wins.
        int upColor = Color.parseColor(QuotationConfigUtils.sPriceUpColor);
        int downColor = Color.parseColor(QuotationConfigUtils.sPriceDownColor);
        int norColor = Color.parseColor(QuotationConfigUtils.sPriceNorColor);

        int theme_blue_selector_radiobutton_threeline_bg = R.drawable.theme_blue_selector_radiobutton_threeline_bg;
        int theme_red_selector_radiobutton_textcolor = R.drawable.theme_red_selector_radiobutton_textcolor;

        if (color == upColor) {
            theme_blue_selector_radiobutton_threeline_bg = R.drawable.theme_red_selector_radiobutton_threeline_bg;
            theme_red_selector_radiobutton_textcolor = R.drawable.theme_red_selector_radiobutton_textcolor;
        } else if (color == downColor) {
            theme_blue_selector_radiobutton_threeline_bg = R.drawable.theme_green_selector_radiobutton_threeline_bg;
            theme_red_selector_radiobutton_textcolor = R.drawable.theme_green_selector_radiobutton_textcolor;
        } else if (color == norColor || color == 0) {
            theme_blue_selector_radiobutton_threeline_bg = R.drawable.theme_gray_selector_radiobutton_threeline_bg;
            theme_red_selector_radiobutton_textcolor = R.drawable.theme_gray_selector_radiobutton_textcolor;
        }

        // The text selector XML is read into a ColorStateList, and the finally block closes the
        // parser even when parsing throws. That background and text color then go to every button
        // of all three groups. A parse or I/O failure is printed, and no button changes, because
        // the exception is thrown before the first setter.
        try {
            XmlResourceParser xmlParser = getResources().getXml(theme_red_selector_radiobutton_textcolor);
            ColorStateList csl;
            try {
                csl = ColorStateList.createFromXml(getResources(), xmlParser);
            } finally {
                xmlParser.close();
            }
            ((RadioButton) mListRadioGroup.findViewById(R.id.fragment_info_radio_new))
                    .setBackgroundResource(theme_blue_selector_radiobutton_threeline_bg);
            ((RadioButton) mListRadioGroup.findViewById(R.id.fragment_info_radio_new)).setTextColor(csl);
            ((RadioButton) mListRadioGroup.findViewById(R.id.fragment_info_radio_report))
                    .setBackgroundResource(theme_blue_selector_radiobutton_threeline_bg);
            ((RadioButton) mListRadioGroup.findViewById(R.id.fragment_info_radio_report)).setTextColor(csl);
            ((RadioButton) mListRadioGroup.findViewById(R.id.fragment_info_radio_notice))
                    .setBackgroundResource(theme_blue_selector_radiobutton_threeline_bg);
            ((RadioButton) mListRadioGroup.findViewById(R.id.fragment_info_radio_notice)).setTextColor(csl);

            ((RadioButton) mF10RadioGroup.findViewById(R.id.fragment_info_radio_profile))
                    .setBackgroundResource(theme_blue_selector_radiobutton_threeline_bg);
            ((RadioButton) mF10RadioGroup.findViewById(R.id.fragment_info_radio_profile)).setTextColor(csl);
            ((RadioButton) mF10RadioGroup.findViewById(R.id.fragment_info_radio_zijin))
                    .setBackgroundResource(theme_blue_selector_radiobutton_threeline_bg);
            ((RadioButton) mF10RadioGroup.findViewById(R.id.fragment_info_radio_zijin)).setTextColor(csl);
            ((RadioButton) mF10RadioGroup.findViewById(R.id.fragment_info_radio_financial_affairs))
                    .setBackgroundResource(theme_blue_selector_radiobutton_threeline_bg);
            ((RadioButton) mF10RadioGroup.findViewById(R.id.fragment_info_radio_financial_affairs)).setTextColor(csl);
            ((RadioButton) mF10RadioGroup.findViewById(R.id.fragment_info_radio_shareholder))
                    .setBackgroundResource(theme_blue_selector_radiobutton_threeline_bg);
            ((RadioButton) mF10RadioGroup.findViewById(R.id.fragment_info_radio_shareholder)).setTextColor(csl);

            ((RadioButton) mIndexListRadioGroup.findViewById(R.id.fragment_info_radio_zfb))
                    .setBackgroundResource(theme_blue_selector_radiobutton_threeline_bg);
            ((RadioButton) mIndexListRadioGroup.findViewById(R.id.fragment_info_radio_zfb)).setTextColor(csl);
            ((RadioButton) mIndexListRadioGroup.findViewById(R.id.fragment_info_radio_dfb))
                    .setBackgroundResource(theme_blue_selector_radiobutton_threeline_bg);
            ((RadioButton) mIndexListRadioGroup.findViewById(R.id.fragment_info_radio_dfb)).setTextColor(csl);
            ((RadioButton) mIndexListRadioGroup.findViewById(R.id.fragment_info_radio_hslb))
                    .setBackgroundResource(theme_blue_selector_radiobutton_threeline_bg);
            ((RadioButton) mIndexListRadioGroup.findViewById(R.id.fragment_info_radio_hslb)).setTextColor(csl);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty, though onCreateView still calls it; recoloring is done by changeColor.
     */
    @Override
    public void setTheme() {

    }

    /**
     * Every object is built from the inherited mActivity, which must already be set when
     * onCreateView runs. The three finance adapters are separate instances, so each table keeps
     * its own rows.
     */
    private void initObject() {
        mStockInfoFragmentController = new StockInfoFragmentController(this, mActivity);
        mInfoService = new StockDetailInfoServiceImpl(mActivity);
        mIndexInfoListAdapter = new IndexListAdapter(mActivity);
        mInfoListAdapter = new InfoListAdapter(mActivity);
        mProfitListAdapter = new FinanceListAdapter(mActivity);
        mDebtListAdapter = new FinanceListAdapter(mActivity);
        mCashFlowListAdapter = new FinanceListAdapter(mActivity);
    }

    /**
     * Looks up only the views that are always in the layout. Views inside the four ViewStubs are
     * looked up later by the init methods, after inflation.
     */
    @Override
    protected void findViews(View view) {
        // 指数列表
        mIndexListRadioGroup = (RadioGroup) view.findViewById(R.id.fragment_info_index_radiogroup);
        mIndexListRadioLine = view.findViewById(R.id.fragment_info_list_radio_index_line);
        mIndexListView = (ListInScrollView) view.findViewById(R.id.fragment_info_index_lv);
        mIndexListLoading = (LinearLayout) view.findViewById(R.id.fragment_info_list_index_loading);
        mIndexListLoadingError = (LinearLayout) view.findViewById(R.id.fragment_info_index_list_loading_error);
        mIndexListProgressBar = (ProgressBar) view.findViewById(R.id.fragment_info_list_index_progressbar);
        // 列表
        mListRadioGroup = (RadioGroup) view.findViewById(R.id.fragment_info_list_radiogroup);
        mListRadioLine = view.findViewById(R.id.fragment_info_list_radio_line);
        mListView = (ListInScrollView) view.findViewById(R.id.fragment_info_lv);
        mMoreListTv = (TextView) view.findViewById(R.id.fragment_info_more_list);
        mListLoading = (LinearLayout) view.findViewById(R.id.fragment_info_list_loading);
        mListLoadingError = (LinearLayout) view.findViewById(R.id.fragment_info_list_loading_error);
        mListProgressBar = (ProgressBar) view.findViewById(R.id.fragment_info_list_progressbar);
        // f10表格
        mF10RadioGroup = (RadioGroup) view.findViewById(R.id.fragment_info_f10_radiogroup);
        mF10RadioLine = view.findViewById(R.id.fragment_info_f10_radio_line);
        mF10Loading = (LinearLayout) view.findViewById(R.id.fragment_info_f10_loading);
        mF10LoadingError = (LinearLayout) view.findViewById(R.id.fragment_info_f10_loading_error);
        mF10ProgressBar = (ProgressBar) view.findViewById(R.id.fragment_info_f10_progressbar);
    }

    /**
     * Inflates the shareholder stub once and caches its views. The null check makes later calls do
     * nothing, which matters because inflating a stub removes it from its parent, so a second
     * inflate would throw. Lookups go through root because the inflated views take the stub's
     * place in root's tree.
     */
    private void initShareholder() {
        if (mShareholderVS == null) {
            mShareholderVS = (ViewStub) root.findViewById(R.id.vs_info_shareholder);
            mShareholderVS.inflate();
            mTotalShareCapitalTv = (TextView) root.findViewById(R.id.fragment_info_shareholder_total_share_capital);
            mFlowATv = (TextView) root.findViewById(R.id.fragment_info_shareholder_flow_a);
            mNumberOfShareholdersTv = (TextView) root
                    .findViewById(R.id.fragment_info_shareholder_number_of_shareholders);
            mPerCapitaHoldingsTv = (TextView) root.findViewById(R.id.fragment_info_shareholder_per_capita_holdings);
            mTenListInScrollView = (ListInScrollView) root.findViewById(R.id.fragment_info_shareholder_ten_lv);
        }
    }

    /**
     * Inflates the finance stub once, then registers each table under the same id that
     * setListeners uses for the more-text view, and each table's body list under the id used for
     * the list views. The registrations sit inside the null check, so each table is registered
     * only once.
     */
    private void initFinancialAffairs() {
        if (mFinancialAffairsVS == null) {
            mFinancialAffairsVS = (ViewStub) root.findViewById(R.id.vs_info_financial_affairs);
            mFinancialAffairsVS.inflate();
            mSimpleProfitTable = (SimpleFinanceTable) root.findViewById(R.id.sft_profit);
            mSimpleDebtTable = (SimpleFinanceTable) root.findViewById(R.id.sft_debt);
            mSimpleCashFlowTable = (SimpleFinanceTable) root.findViewById(R.id.sft_cashFlow);

            mStockInfoFragmentController.register(7974913, mSimpleProfitTable);
            mStockInfoFragmentController.register(7974913, mSimpleDebtTable);
            mStockInfoFragmentController.register(7974913, mSimpleCashFlowTable);
            mStockInfoFragmentController.register(7974916, mSimpleProfitTable.getTableBodyListView());
            mStockInfoFragmentController.register(7974916, mSimpleDebtTable.getTableBodyListView());
            mStockInfoFragmentController.register(7974916, mSimpleCashFlowTable.getTableBodyListView());

            mSimpleProfitTable.setTableTitle(R.string.finance_table_profit);
            mSimpleDebtTable.setTableTitle(R.string.finance_table_debt);
            mSimpleCashFlowTable.setTableTitle(R.string.finance_table_cashFlow);
        }
    }

    /**
     * Inflates the profile stub once and caches its text views and the block that getFHPS shows or
     * hides.
     */
    private void initProfile() {
        if (mProfileVS == null) {
            mProfileVS = (ViewStub) root.findViewById(R.id.vs_info_profile);
            mProfileVS.inflate();
            mCompanyNameTv = (TextView) root.findViewById(R.id.fragment_info_profile_company_name);
            mMarketTimeTv = (TextView) root.findViewById(R.id.fragment_info_profile_time_to_market);
            mIssuePriceTv = (TextView) root.findViewById(R.id.fragment_info_issueprice);
            mIssuevolTv = (TextView) root.findViewById(R.id.fragment_info_issuevol);
            mStateTv = (TextView) root.findViewById(R.id.fragment_info_state);
            mOnelevelNameTv = (TextView) root.findViewById(R.id.fragment_info_onelevel_name);
            mMainBussinessTv = (TextView) root.findViewById(R.id.fragment_info_main_business);
            mCompanyProfileTv = (TextView) root.findViewById(R.id.fragment_info_company_profile);
            mFHPSll = (LinearLayout) root.findViewById(R.id.ll_fhps);
            mFHPSLv = (ListInScrollView) root.findViewById(R.id.lv_fhps);
        }
    }

    /**
     * Inflates the fund-flow stub once and caches the pie and bar chart views filled by service
     * type 14.
     */
    private void initZijinfile() {
        if (mZijinVS == null) {
            mZijinVS = (ViewStub) root.findViewById(R.id.vs_info_zijin);
            mZijinVS.inflate();
            pieChartView = (PieChartView) root.findViewById(R.id.fragment_info_zijin_chart);
            rectChartView = (RectChartView) root.findViewById(R.id.fragment_info_zijin_rectchart);
        }
    }

    /**
     * Hands each view and an id to the controller: one id for the three radio groups, one for the
     * two list views and one for the more-text view. findViews and initObject must run first, or
     * null views and a null controller would be used.
     */
    @Override
    protected void setListeners() {
        mStockInfoFragmentController.register(10066321, mIndexListRadioGroup);
        mStockInfoFragmentController.register(10066321, mListRadioGroup);
        mStockInfoFragmentController.register(10066321, mF10RadioGroup);

        mStockInfoFragmentController.register(7974916, mListView);

        mStockInfoFragmentController.register(7974913, mMoreListTv);

        mStockInfoFragmentController.register(7974916, mIndexListView);
    }

    /**
     * The adapters are attached only here. Later results swap the data and call
     * notifyDataSetChanged, so each list keeps the same adapter.
     */
    @Override
    protected void initViews() {
        mIndexListView.setAdapter(mIndexInfoListAdapter);
        mListView.setAdapter(mInfoListAdapter);
    }

    /**
     * Empty; loading starts from the radio buttons that setInfoByStockType checks and from the
     * public getInfo…Data calls.
     */
    @Override
    protected void initData() {

    }

    /**
     * Type "7" or "15" takes the index branch, and any other type hides the index section. The
     * list and F10 sections then depend on the market and on two config values.
     */
    private void setInfoByStockType(View view) {
        if (mType.equals("7") || mType.equals("15")) { // 指数
            // 有指数列表
            if (isNeedShowZDH(mMarket, mStockCode)) {
                // Only the index section stays visible. Checking its first button, after the
                // groups were registered in setListeners, selects that tab.
                mListRadioGroup.setVisibility(View.GONE);
                mListLoading.setVisibility(View.GONE);
                mListLoadingError.setVisibility(View.GONE);

                mF10RadioGroup.setVisibility(View.GONE);
                mF10Loading.setVisibility(View.GONE);
                mF10LoadingError.setVisibility(View.GONE);

                ((RadioButton) mIndexListRadioGroup.findViewById(R.id.fragment_info_radio_zfb)).setChecked(true);
            } else {
                // An index stock whose key is not in indexs gets all three sections hidden.
                mListRadioGroup.setVisibility(View.GONE);
                mListLoading.setVisibility(View.GONE);
                mListLoadingError.setVisibility(View.GONE);

                mF10RadioGroup.setVisibility(View.GONE);
                mF10Loading.setVisibility(View.GONE);
                mF10LoadingError.setVisibility(View.GONE);

                mIndexListRadioGroup.setVisibility(View.GONE);
                mIndexListLoading.setVisibility(View.GONE);
                mIndexListLoadingError.setVisibility(View.GONE);
            }
        } else { // 其他产品
            mIndexListRadioGroup.setVisibility(View.GONE);
            mIndexListLoading.setVisibility(View.GONE);
            mIndexListLoadingError.setVisibility(View.GONE);

            // For market "HK" a config value of exactly "false" hides the list section. Any other
            // value, or any other market, checks the first list button.
            if (mMarket.equals("HK")) { // 港股
                if (QuotationConfigUtils.getConfigValue("IS_NEED_GG_SHOW_INFO").equals("false")) {
                    mListRadioGroup.setVisibility(View.GONE);
                    mListLoading.setVisibility(View.GONE);
                    mListLoadingError.setVisibility(View.GONE);
                } else {
                    ((RadioButton) mListRadioGroup.findViewById(R.id.fragment_info_radio_new)).setChecked(true);
                }
            } else {
                ((RadioButton) mListRadioGroup.findViewById(R.id.fragment_info_radio_new)).setChecked(true);
            }
            // equals is case-sensitive, so the fund-flow button is shown and checked only for the
            // exact value "true". Otherwise the profile button is checked and the fund-flow button
            // is hidden, so the F10 group always starts on one of these two.
            if (QuotationConfigUtils.getConfigValue("ZIJIN_SHOW").equals("true")) {
                ((RadioButton) mF10RadioGroup.findViewById(R.id.fragment_info_radio_zijin)).setVisibility(View.VISIBLE);
                ((RadioButton) mF10RadioGroup.findViewById(R.id.fragment_info_radio_zijin)).setChecked(true);
            } else {
                ((RadioButton) mF10RadioGroup.findViewById(R.id.fragment_info_radio_profile)).setChecked(true);
                ((RadioButton) mF10RadioGroup.findViewById(R.id.fragment_info_radio_zijin)).setVisibility(View.GONE);
            }

        }
    }

    /**
     * Builds its own service type 13 parameter and does not store it, so it is requested again
     * each time type 7 data is shown, onRefresh included. An empty result hides the block, a
     * non-empty one gets a new adapter, and a failure leaves the block as it was.
     */
    private void getFHPS() {
        InfoParam param = new InfoParam();
        param.setServiceType(13);
        param.setStockCode(mStockCode);
        param.setMarket(mMarket);
        mInfoService.setDetailParam(param);
        mInfoService.getDataList(new ICallBack() {
            @Override
            public void successCallBack(Object arg) {
                ArrayList lists = (ArrayList) arg;
                if (lists.size() == 0) {
                    mFHPSll.setVisibility(View.GONE);
                } else {
                    mFHPSll.setVisibility(View.VISIBLE);
                    mFHPSAdapter = new FHPSAdapter(mActivity, lists);
                    mFHPSLv.setAdapter(mFHPSAdapter);
                    // A transparent divider makes the rows show no visible separator line.
                    mFHPSLv.setDividerColor(getResources().getColor(android.R.color.transparent));
                    mFHPSAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void failCallBack(String code, String message) {
            }
        });
    }

    // 是否显示指数列表
    private boolean isNeedShowZDH(String market, String stockCode) {
        // A linear, case-sensitive scan. Market "SZ" with code "399006" builds "SZ:399006", which
        // is in the array, so the result is true; "sz" would not match.
        for (int i = 0; i < indexs.length; i++) {
            if (indexs[i].equals(market + ":" + stockCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The loading panel is shown and the parameter stored before the type is checked. A type
     * outside 10–12 sends nothing, so the loading panel stays up while the parameter is still kept
     * for onRefresh.
     */
    public void getInfoIndexListData(final InfoParam info) {
        showListIndexLoading();
        mIndexListInfoParam = info;
        final int infoServiceType = info.getServiceType();
        switch (infoServiceType) {
            case 10:
            case 11:
            case 12:
                mInfoService.setDetailParam(info);
                mInfoService.getDataList(new ICallBack() {
                    @Override
                    public void successCallBack(Object arg) {
                        showInfoIndexListData(arg, infoServiceType);
                    }

                    @Override
                    public void failCallBack(String code, String message) {
                        showListIndexLoadingError();
                    }
                });
                break;
        }
    }

    /**
     * The adapter is null only after onDestroy, so this return drops results that arrive late.
     */
    public void showInfoIndexListData(Object arg, int infoServiceType) {
        if (mIndexInfoListAdapter == null)
            return;
        // Type 12 sets the adapter's HSLB flag and types 10 and 11 clear it. Any other type keeps
        // the flag from the previous result.
        switch (infoServiceType) {
            case 10:
                mIndexInfoListAdapter.setIsHSLB(false);
                break;
            case 11:
                mIndexInfoListAdapter.setIsHSLB(false);
                break;
            case 12:
                mIndexInfoListAdapter.setIsHSLB(true);
                break;
        }
        ArrayList list = (ArrayList) arg;
        // A null or empty result hides the whole index section, radio group included, instead of
        // showing the error layout.
        if (list == null || list.size() == 0) {
            mIndexListRadioGroup.setVisibility(View.GONE);
            mIndexListView.setVisibility(View.GONE);
            mIndexListLoading.setVisibility(View.GONE);
            mIndexListLoadingError.setVisibility(View.GONE);
        } else {
            mIndexInfoListAdapter.setDataList(list);
            mIndexInfoListAdapter.notifyDataSetChanged();
            showListIndexLoadingFinish();
        }
    }

    /**
     * INVISIBLE keeps the list's space while it loads, while the error state uses GONE and
     * collapses it.
     */
    private void showListIndexLoading() {
        mIndexListView.setVisibility(View.INVISIBLE);
        mIndexListLoadingError.setVisibility(View.GONE);
        mIndexListLoading.setVisibility(View.VISIBLE);
    }

    private void showListIndexLoadingFinish() {
        mIndexListView.setVisibility(View.VISIBLE);
        mIndexListLoading.setVisibility(View.GONE);
        mIndexListLoadingError.setVisibility(View.GONE);
    }

    public void showListIndexLoadingError() {
        mIndexListLoading.setVisibility(View.GONE);
        mIndexListView.setVisibility(View.GONE);
        mIndexListLoadingError.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the last list parameter sent, or null before the first request.
     */
    public InfoParam getListInfoParam() {
        return mListInfoParam;
    }

    /**
     * Types 1–6 send a request. Other types store the parameter but leave the loading panel
     * showing, with no request.
     */
    public void getInfoListData(final InfoParam info) {
        showListLoading();
        mListInfoParam = info;
        final int infoServiceType = info.getServiceType();
        switch (infoServiceType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                mInfoService.setDetailParam(info);
                mInfoService.getDataList(new ICallBack() {
                    @Override
                    public void successCallBack(Object arg) {
                        showInfoListData(arg, infoServiceType);
                    }

                    @Override
                    public void failCallBack(String code, String message) {
                        showListLoadingError();
                    }
                });
                break;
        }
    }

    public void showInfoListData(Object arg, int infoServiceType) {
        // A null result counts as empty. Any other result that is not a List counts as empty only
        // when it is a Bundle with no entries. A list result counts as empty when it has no
        // elements. Either way the error panel is shown and nothing is bound.
        if (arg == null || (!(arg instanceof List)
                ? arg instanceof Bundle && ((Bundle) arg).size() == 0
                : ((ArrayList) arg).size() == 0)) {
            showListLoadingError();
            return;
        }
        // Only types 1–6 bind data. A non-empty result of any other type changes nothing, so the
        // loading panel stays.
        switch (infoServiceType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                ArrayList list = (ArrayList) arg;
                // The more-text view appears only for a full page: with PAGESIZE 5, four items
                // hide it and five show it.
                if (list.size() < PAGESIZE) {
                    mMoreListTv.setVisibility(View.GONE);
                } else {
                    mMoreListTv.setVisibility(View.VISIBLE);
                }

                // A null adapter means onDestroy has run, so the error panel is shown instead of
                // binding.
                if (mInfoListAdapter != null) {
                    mInfoListAdapter.setList(list);
                    mInfoListAdapter.notifyDataSetChanged();
                    showListLoadingFinish();
                } else {
                    showListLoadingError();
                }
                break;
        }
    }

    /**
     * The more-text view is hidden too, so it does not linger from the previous result while new
     * data loads.
     */
    private void showListLoading() {
        mListView.setVisibility(View.INVISIBLE);
        mListLoadingError.setVisibility(View.GONE);
        mListLoading.setVisibility(View.VISIBLE);
        mMoreListTv.setVisibility(View.GONE);
    }

    private void showListLoadingFinish() {
        mListView.setVisibility(View.VISIBLE);
        mListLoading.setVisibility(View.GONE);
        mListLoadingError.setVisibility(View.GONE);
    }

    public void showListLoadingError() {
        mListLoading.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        mListLoadingError.setVisibility(View.VISIBLE);
        mMoreListTv.setVisibility(View.GONE);
    }

    /**
     * Types 7, 8, 9 and 14 are sent. Any other type stores the parameter but leaves the F10
     * loading panel showing.
     */
    public void getInfoF10Data(final InfoParam info) {
        showF10Loading();
        mF10InfoParam = info;
        final int mInfoF10ServiceType = info.getServiceType();
        switch (mInfoF10ServiceType) {
            case 7:
            case 8:
            case 9:
            case 14:
                mInfoService.setDetailParam(info);
                mInfoService.getDataList(new ICallBack() {
                    @Override
                    public void successCallBack(Object arg) {
                        // A null result goes to the error panel here, before showInfoF10Data runs
                        // its own emptiness check.
                        if (arg != null) {
                            showInfoF10Data(arg, mInfoF10ServiceType);
                        } else {
                            showF10LoadingError();
                        }
                    }

                    @Override
                    public void failCallBack(String code, String message) {
                        showF10LoadingError();
                    }
                });
                break;
        }
    }

    /**
     * Uses the same emptiness rule as showInfoListData. Each case inflates its stub before
     * touching any of its views, and showF10LoadingFinish reveals that panel after the switch.
     */
    private void showInfoF10Data(Object arg, int mInfoF10ServiceType) {
        if (arg == null || (!(arg instanceof List)
                ? arg instanceof Bundle && ((Bundle) arg).size() == 0
                : ((ArrayList) arg).size() == 0)) {
            showF10LoadingError();
            return;
        }
        switch (mInfoF10ServiceType) {
            case 7:
                // Only the first ProfileBean is shown. getFHPS starts its own request, which fills
                // the block under the profile.
                initProfile();
                getFHPS();
                ArrayList<ProfileBean> list = (ArrayList<ProfileBean>) arg;
                if (list.size() > 0) {
                    ProfileBean bean = list.get(0);
                    mCompanyNameTv.setText(bean.getCompany_name());
                    mMarketTimeTv.setText(bean.getList_date());
                    // Integer.valueOf(mType) needs the stock type to be a numeric string, or it
                    // throws NumberFormatException.
                    mIssuePriceTv.setText(NumberUtils.format(bean.getIssue_price(), Integer.valueOf(mType)));
                    mIssuevolTv.setText(NumberUtils.formatToChinese(bean.getIssuevol(), 2, true) + "股");
                    mStateTv.setText(bean.getState());
                    mOnelevelNameTv.setText(bean.getOnelevel_name());
                    mMainBussinessTv.setText(bean.getBusinessMajor());
                    mCompanyProfileTv.setText(bean.getCompany_text());
                }
                break;
            case 8:
                initFinancialAffairs();
                // Expects a Bundle holding three FinanceTableCol2Value entries under the keys read
                // below.
                Bundle bundle = (Bundle) arg;
                FinanceTableCol2Value profitFinanceTableCol2Value = (FinanceTableCol2Value) bundle
                        .getSerializable("bundle_key_profit");

                // Mark "2" picks the notfinance row-label array and "1" the finance one. Any other
                // mark skips setColsData, so the adapter keeps its earlier columns. The same rule
                // holds for the debt and cash-flow tables below.
                if (profitFinanceTableCol2Value.getMark().equals("2")) {
                    mProfitListAdapter.setColsData(R.array.table_notfinance_col1_profit,
                            profitFinanceTableCol2Value.getCol2());
                } else if (profitFinanceTableCol2Value.getMark().equals("1")) {
                    mProfitListAdapter.setColsData(R.array.table_finance_col1_profit,
                            profitFinanceTableCol2Value.getCol2());
                }
                // The adapter is attached before setViews and setTableKind are called with the
                // activity and the season value.
                mSimpleProfitTable.getTableBodyListView().setAdapter(mProfitListAdapter);
                mSimpleProfitTable.setViews(mActivity);
                mSimpleProfitTable.setTableKind(profitFinanceTableCol2Value.getTableSeason());

                FinanceTableCol2Value debtFinanceTableCol2Value = (FinanceTableCol2Value) bundle
                        .getSerializable("bundle_key_deft");

                if (debtFinanceTableCol2Value.getMark().equals("2")) {
                    mDebtListAdapter.setColsData(R.array.table_notfinance_col1_debt,
                            debtFinanceTableCol2Value.getCol2());
                } else if (debtFinanceTableCol2Value.getMark().equals("1")) {
                    mDebtListAdapter.setColsData(R.array.table_finance_col1_debt,
                            debtFinanceTableCol2Value.getCol2());
                }
                mSimpleDebtTable.getTableBodyListView().setAdapter(mDebtListAdapter);
                mSimpleDebtTable.setViews(mActivity);
                mSimpleDebtTable.setTableKind(debtFinanceTableCol2Value.getTableSeason());

                FinanceTableCol2Value cashFlowFinanceTableCol2Value = (FinanceTableCol2Value) bundle
                        .getSerializable("bundle_key_cash_flow");

                if (cashFlowFinanceTableCol2Value.getMark().equals("2")) {
                    mCashFlowListAdapter.setColsData(R.array.table_notfinance_col1_cashFlow,
                            cashFlowFinanceTableCol2Value.getCol2());
                } else if (cashFlowFinanceTableCol2Value.getMark().equals("1")) {
                    mCashFlowListAdapter.setColsData(R.array.table_finance_col1_cashFlow,
                            cashFlowFinanceTableCol2Value.getCol2());
                }
                mSimpleCashFlowTable.getTableBodyListView().setAdapter(mCashFlowListAdapter);
                mSimpleCashFlowTable.setViews(mActivity);
                mSimpleCashFlowTable.setTableKind(cashFlowFinanceTableCol2Value.getTableSeason());
                break;
            case 9:
                initShareholder();
                // The outer list holds the summary at index 0, where only the first bean is read,
                // and the shareholder rows at index 1. It therefore needs at least two inner lists
                // and a non-empty first one.
                ArrayList<ArrayList<ShareHolderBean>> sharelist = (ArrayList<ArrayList<ShareHolderBean>>) arg;
                if (sharelist.size() > 0) {
                    ShareHolderBean bean = sharelist.get(0).get(0);
                    if (!bean.getTotalShareCapital().equals("")) { // 总股本
                        // Integer division truncates: "123456789" becomes 12345 + "万股". An empty
                        // string leaves the previous text in place.
                        mTotalShareCapitalTv.setText(Long.parseLong(bean.getTotalShareCapital()) / 10000 + "万股");
                    }
                    if (!bean.getFlowA().equals("")) { // 流通A股
                        mFlowATv.setText(Long.parseLong(bean.getFlowA()) / 10000 + "万股");
                    }
                    if (!bean.getNumberOfShareholders().equals("")) { // 股东户数
                        mNumberOfShareholdersTv.setText(bean.getNumberOfShareholders() + "户");
                    }
                    if (!bean.getPerCapitaHoldings().equals("")) { //人均持股数
                        // Rounds to the nearest whole share, so "1234.5" shows as 1235 + "股".
                        mPerCapitaHoldingsTv
                                .setText(Math.round(Double.parseDouble(bean.getPerCapitaHoldings())) + "股");
                    }

                    ArrayList<ShareHolderBean> lists = sharelist.get(1);
                    ShareHolderAdapter shareholderAdapter = new ShareHolderAdapter(mActivity, lists);
                    mTenListInScrollView.setAdapter(shareholderAdapter);
                    mTenListInScrollView.setDividerColor(getResources().getColor(android.R.color.transparent));
                    shareholderAdapter.notifyDataSetChanged();
                }

                break;
            case 14:
                initZijinfile();
                ArrayList<ZijiSBean> zijinValues = (ArrayList<ZijiSBean>) arg;
                if (zijinValues.size() > 0) {
                    // The pie uses only the last ZijiSBean in the list, while the bar chart below
                    // uses every element.
                    pieChartView.midString = "今日资金";
                    // 准备数据
                    List<PieChartView.PieItemBean> items = new ArrayList<PieChartView.PieItemBean>();
                    // 计算每个item的所占比例
                    float counnt = zijinValues.get(zijinValues.size() - 1).getLargeInflow()
                            + zijinValues.get(zijinValues.size() - 1).getSmallFlow()
                            + zijinValues.get(zijinValues.size() - 1).getLargeOutFlow()
                            + zijinValues.get(zijinValues.size() - 1).getSmallOutflow();
                    // 输入 item的名称, item所占比例
                    if (zijinValues.get(zijinValues.size() - 1).getLargeInflow() != 0) {
                        // Each slice is its value's share of the four-value total, times 1000 and
                        // truncated. Values 30, 20, 40 and 10 give 300, 200, 400 and 100. Zero
                        // values add no slice, so a zero total adds none at all.
                        items.add(new PieChartView.PieItemBean("主力流入",
                                (int) ((zijinValues.get(zijinValues.size() - 1)
                                        .getLargeInflow() / counnt) * 1000),
                                Color.parseColor("#ff5556")));
                    }
                    if (zijinValues.get(zijinValues.size() - 1).getSmallFlow() != 0) {
                        items.add(new PieChartView.PieItemBean("散户流入",
                                (int) ((zijinValues.get(zijinValues.size() - 1)
                                        .getSmallFlow() / counnt) * 1000),
                                Color.parseColor("#f1a54c")));
                    }
                    if (zijinValues.get(zijinValues.size() - 1).getLargeOutFlow() != 0) {
                        items.add(new PieChartView.PieItemBean("主力流出",
                                (int) ((zijinValues.get(zijinValues.size() - 1)
                                        .getLargeOutFlow() / counnt) * 1000),
                                Color.parseColor("#22cc23")));
                    }
                    if (zijinValues.get(zijinValues.size() - 1).getSmallOutflow() != 0) {
                        items.add(new PieChartView.PieItemBean("散户流出",
                                (int) ((zijinValues.get(zijinValues.size() - 1)
                                        .getSmallOutflow() / counnt) * 1000),
                                Color.parseColor("#a0d058")));
                    }

                    pieChartView.setPieItems(items);

                    // Both animation axes run for 1400 ms and decelerate.
                    pieChartView.AnimalXY(1400, 1400, new DecelerateInterpolator());

                    List<RectChartView.RectChartPiem> rectChartPiems = new ArrayList<RectChartView.RectChartPiem>();
                    // The largest absolute net flow over all elements scales every bar.
                    float max =0;
                    for (ZijiSBean zijiSBean : zijinValues) {
                        if(Math.abs(zijiSBean.getNetCapitalFlows()) > max){
                            max = Math.abs(zijiSBean.getNetCapitalFlows());
                        }
                    }

                    for (ZijiSBean zijiSBean : zijinValues) {
                        RectChartView.RectChartPiem rectChartPiem = new RectChartView.RectChartPiem();
                        String date = zijiSBean.getDate();
                        // Takes characters 4–5 and 6–7 of the date joined by a dash, so each date
                        // string needs at least eight characters.
                        rectChartPiem.setDate(date.substring(4,6)+"-"+ date.substring(6,8));
                        // The absolute flow is formatted by NumberUtils with 1 as its second
                        // argument and parsed back, so that output must parse as a float.
                        rectChartPiem.setNum(Float.parseFloat(NumberUtils.format(Math.abs(zijiSBean.getNetCapitalFlows()),1,true)));
                        // The sign of the net flow is the direction, so only a zero net flow gives
                        // direction 0.
                        rectChartPiem.setDirection((int) Math.signum(zijiSBean.getNetCapitalFlows()));
                        // Each bar is a fraction of the largest: flows -50, 100 and 25 give 0.5,
                        // 1.0 and 0.25. When every flow is zero, each gets 0.
                        rectChartPiem.setPercentage(max == 0 ? 0 : Math.abs(zijiSBean.getNetCapitalFlows()) / max);
                        rectChartPiems.add(rectChartPiem);
                    }

                    rectChartView.setRectChartPiems(rectChartPiems);
                    rectChartView.AnimalXY(1400, 1400, new DecelerateInterpolator());
                }
                break;
        }
        // Runs for every result that passed the emptiness check. For a type with no case, it only
        // hides the loading and error panels.
        showF10LoadingFinish(mInfoF10ServiceType);
    }

    /**
     * Calling setVisibility on an inflated ViewStub passes to the layout it inflated, so this
     * hides every panel already shown. Stubs not yet inflated are skipped because their fields are
     * still null.
     */
    private void showF10Loading() {
        if (mProfileVS != null) {
            mProfileVS.setVisibility(View.GONE);
        }
        if (mFinancialAffairsVS != null) {
            mFinancialAffairsVS.setVisibility(View.GONE);
        }
        if (mShareholderVS != null) {
            mShareholderVS.setVisibility(View.GONE);
        }
        if (mZijinVS != null) {
            mZijinVS.setVisibility(View.GONE);
        }
        mF10LoadingError.setVisibility(View.GONE);
        mF10Loading.setVisibility(View.VISIBLE);
    }

    /**
     * Relies on the case in showInfoF10Data having inflated the stub for this type, so its field
     * is not null.
     */
    private void showF10LoadingFinish(int infoF10ServiceType) {
        if (infoF10ServiceType == 7) {
            mProfileVS.setVisibility(View.VISIBLE);
        } else if (infoF10ServiceType == 8) {
            mFinancialAffairsVS.setVisibility(View.VISIBLE);
        } else if (infoF10ServiceType == 9) {
            mShareholderVS.setVisibility(View.VISIBLE);
        } else if (infoF10ServiceType == 14) {
            mZijinVS.setVisibility(View.VISIBLE);
        }
        mF10Loading.setVisibility(View.GONE);
        mF10LoadingError.setVisibility(View.GONE);
    }

    /**
     * Hides the profile, finance and shareholder panels when they have been inflated, then shows
     * the error panel in place of the loading panel.
     */
    private void showF10LoadingError() {
        if (mProfileVS != null) {
            mProfileVS.setVisibility(View.GONE);
        }
        if (mFinancialAffairsVS != null) {
            mFinancialAffairsVS.setVisibility(View.GONE);
        }
        if (mShareholderVS != null) {
            mShareholderVS.setVisibility(View.GONE);
        }
        mF10Loading.setVisibility(View.GONE);
        mF10LoadingError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        // The sections refresh in a chain. A null index parameter skips only the index section. A
        // null list parameter skips F10.
        if (mIndexListInfoParam != null) {
        mInfoService.setDetailParam(mIndexListInfoParam);
        // The service type is read when the request is made, since onDestroy clears the stored
        // parameter before a late result arrives.
        final int indexServiceType = mIndexListInfoParam.getServiceType();
        mInfoService.getDataList(new ICallBack() {
            @Override
            public void successCallBack(Object arg) {
                showInfoIndexListData(arg, indexServiceType);
            }

            @Override
            public void failCallBack(String code, String message) {
                showListIndexLoadingError();
            }
        });
        }

        if (mListInfoParam == null)
            return;
        mInfoService.setDetailParam(mListInfoParam);
        final int listServiceType = mListInfoParam.getServiceType();
        mInfoService.getDataList(new ICallBack() {
            @Override
            public void successCallBack(Object arg) {
                showInfoListData(arg, listServiceType);
            }

            @Override
            public void failCallBack(String code, String message) {
                showListLoadingError();
            }
        });

        if (mF10InfoParam == null)
            return;
        mInfoService.setDetailParam(mF10InfoParam);
        mInfoService.getDataList(new ICallBack() {
            @Override
            public void successCallBack(Object arg) {
                // Unlike the two requests above, this callback reads the service type from
                // mF10InfoParam when the result arrives. Refreshing calls no show…Loading method,
                // so the current content stays on screen until the results replace it.
                showInfoF10Data(arg, mF10InfoParam.getServiceType());
            }

            @Override
            public void failCallBack(String code, String message) {
                showF10LoadingError();
            }
        });
    }

    public int getCurPage() {
        return curPage;
    }

    /**
     * Also the threshold that decides whether the more-text view is shown in showInfoListData.
     */
    public int getPageSize() {
        return PAGESIZE;
    }

    public String getMarket() {
        return mMarket;
    }

    public String getStockCode() {
        return mStockCode;
    }

    public String getStockName() {
        return mName;
    }

    public String getType() {
        return mType;
    }

    public RadioGroup getmIndexListRadioGroup() {
        return mIndexListRadioGroup;
    }

    /**
     * Returns a fixed display title for this tab.
     */
    @Override
    public String getName() {
        return "行情资讯";
    }

    /**
     * Empty hook; resuming the tab does not reload anything.
     */
    @Override
    public void onFragmentResume() {

    }

    /**
     * Empty hook; pausing the tab does not cancel requests that are still pending.
     */
    @Override
    public void onFragmentPause() {

    }

    /**
     * Only replaces the field: the new group is not registered with the controller, but
     * changeColor and the visibility code will act on it.
     */
    public void setmIndexListRadioGroup(RadioGroup mIndexListRadioGroup) {
        this.mIndexListRadioGroup = mIndexListRadioGroup;
    }

    public RadioGroup getmListRadioGroup() {
        return mListRadioGroup;
    }

    /**
     * Only replaces the field, as with the index group setter; the controller keeps the group
     * registered in setListeners.
     */
    public void setmListRadioGroup(RadioGroup mListRadioGroup) {
        this.mListRadioGroup = mListRadioGroup;
    }
}
