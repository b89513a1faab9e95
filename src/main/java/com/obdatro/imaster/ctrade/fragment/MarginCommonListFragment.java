/*
 * Shows one list for a credit account: stock holdings, financing debts or securities-lending
 * debts, chosen by the "tab_index" argument given to newInstance. onCreateView reads that index
 * first, then sets the column titles and builds the login-prompt and empty-list views. It then
 * creates the one adapter that fits the tab. onResume, onHiddenChanged and onSupportVisible check
 * the credit-account login and, when logged in, call getNetDataByTab, which sends a form request
 * for holdings or a JSON request for debts. The callbacks fill the adapter or attach the
 * empty-list footer, while refreshViewsByTab sets the header and footer for the current login
 * state.
 */
package com.obdatro.imaster.ctrade.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.beans.BaseBean;
import com.obdatro.imaster.ctrade.bean.SecuredDebtBean2;
import com.obdatro.imaster.ctrade.parser.Parser303003;
import com.obdatro.imaster.ctrade.views.MarginCommonListAdatper;
import com.obdatro.imaster.ctrade.views.MarginCommonListAdatper2;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.info.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//通用的fragment布局，用于 持仓，融资，融券
public class MarginCommonListFragment extends BaseCTradeFragment {

    /**
     * Values stored under "tab_index"; each one selects the adapter, the column texts, the prompt
     * texts and the request that is sent.
     */
    public static final int TAB_HOLDING = 0;
    public static final int TAB_FINANCE = 1;
    public static final int TAB_MARGIN = 2;

    /**
     * Stays TAB_HOLDING when no arguments are set; any value other than the three constants
     * matches no case in the switches below.
     */
    private int tabIndex = 0;

    /**
     * Inflated with a null parent and never added to the layout directly; they are handed to the
     * adapters as header (noLoginView) or footer (noDataView).
     */
    private View noDataView, noLoginView;
    private TextView titleTv, title1Tv, title2Tv, title3Tv, noDataTv, tipTv;


    private RecyclerView recyclerView;
    /**
     * Only the adapter for the current tabIndex is created and the other stays null, so every use
     * below is guarded by a tabIndex check or a null check.
     */
    private MarginCommonListAdatper mAdapter;       //用于持仓的列表
    private MarginCommonListAdatper2 mAdapter2;     //用于融资融券的列表

    /**
     * The index travels in the arguments bundle so initObject can read it back when the view is
     * created.
     */
    public static SupportFragment newInstance(int tabIndex) {
        SupportFragment fragment = new MarginCommonListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tab_index", tabIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_margin_common_list, container, false);

        // initObject must run before initView, because initRecycleViewTab switches on tabIndex.
        initObject();
        initView(view);

        return view;
    }

    private void initObject() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tabIndex = bundle.getInt("tab_index", 0);
        }
    }

    private void initView(View view) {
        //列表头，说明文字
        titleTv = view.findViewById(R.id.title_tip_tv);
        title1Tv = view.findViewById(R.id.title_tip1_tv);
        title2Tv = view.findViewById(R.id.title_tip2_tv);
        title3Tv = view.findViewById(R.id.title_tip3_tv);

        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        //none data view
        noDataView = LayoutInflater.from(getActivity()).inflate(R.layout.include_margin_no_record, null, false);
        noDataTv = noDataView.findViewById(R.id.no_record_lay_desc);


        //no login view
        noLoginView = LayoutInflater.from(getActivity()).inflate(R.layout.view_no_login, null, false);
        tipTv = noLoginView.findViewById(R.id.no_login_tv);

        // Runs last because it sets texts on tipTv and noDataTv, which are looked up just above.
        initRecycleViewTab();
    }

    /**
     * 根据用户登录状态，刷新列表头尾的UI显示
     */
    public void refreshViewsByTab(boolean isLogin) {
        // Returns early while detached, since the adapters and views may not exist yet.
        if (getContext() == null) {
            return;
        }
        // When logged in, null is passed as the header in place of the login prompt.
        if (isLogin) {
            if (tabIndex == TAB_HOLDING) {
                mAdapter.addHeaderView(null);
            } else if (tabIndex == TAB_MARGIN ||
                    tabIndex == TAB_FINANCE) {
                mAdapter2.addHeaderView(null);
            }
        } else {
            if (tabIndex == TAB_HOLDING) {
                // When logged out, the list is emptied, noLoginView becomes the header and the
                // spread position is set to -1.
                mAdapter.setData(new ArrayList<BaseBean>());
                mAdapter.addHeaderView(noLoginView);
                mAdapter.setSpreadPosition(-1);
            } else if (tabIndex == TAB_MARGIN ||
                    tabIndex == TAB_FINANCE) {
                mAdapter2.setData(new ArrayList<>());
                mAdapter2.addHeaderView(noLoginView);
                mAdapter2.setSpreadPosition(-1);
            }
        }
        // In both login states the footer is passed null; a later load response may set noDataView
        // again.
        if (tabIndex == TAB_HOLDING) {
            mAdapter.addFooterView(null);
        } else if (tabIndex == TAB_MARGIN ||
                tabIndex == TAB_FINANCE) {
            mAdapter2.addFooterView(null);
        }
    }

    /**
     * 由于本页面，既用于持仓，也用于融资融券的列表，需要不同的UI描述
     */
    private void initRecycleViewTab() {
        // FINANCE and MARGIN share MarginCommonListAdatper2 and one item layout but differ in
        // prompt, empty text and the second and third column titles; HOLDING uses its own adapter
        // and layout.
        switch (tabIndex) {
            case TAB_HOLDING:
                mAdapter = new MarginCommonListAdatper(getContext(), null, R.layout.item_margin_common_list, tabIndex);
                recyclerView.setAdapter(mAdapter);

                tipTv.setText(R.string.margin_no_login_list_tip);
                noDataTv.setText(R.string.no_holding);

                titleTv.setText(R.string.margin_stock_and_market_value);
                title1Tv.setText(R.string.margin_float_yk);
                title2Tv.setText(R.string.margin_holdings_and_enable);
                title3Tv.setText(R.string.margin_price_and_cost);
                break;
            case TAB_FINANCE:
                mAdapter2 = new MarginCommonListAdatper2(getContext(), null, R.layout.item_margin_common_list1, tabIndex);
                recyclerView.setAdapter(mAdapter2);

                tipTv.setText(R.string.margin_no_login_list_tip1);
                noDataTv.setText(R.string.no_finance_debt);

                titleTv.setText(R.string.margin_stock_and_code);
                title1Tv.setText(R.string.margin_finance_yk);
                title2Tv.setText(R.string.margin_ready_pay_back_money1);
                title3Tv.setText(R.string.margin_ready_pay_interest_expenses);
                break;
            case TAB_MARGIN:
                mAdapter2 = new MarginCommonListAdatper2(getContext(), null, R.layout.item_margin_common_list1, tabIndex);
                recyclerView.setAdapter(mAdapter2);

                tipTv.setText(R.string.margin_no_login_list_tip2);
                noDataTv.setText(R.string.no_margin_debt);

                titleTv.setText(R.string.margin_stock_and_code);
                title1Tv.setText(R.string.margin_yk);
                title2Tv.setText(R.string.margin_ready_pay_back_amount);
                title3Tv.setText(R.string.margin_ready_pay_interest_expenses);
                break;
        }
        // Both null checks are needed because the switch creates only one of the two adapters.
        if (mAdapter != null) {
            mAdapter.openLoadAnimation(false);
        }
        if (mAdapter2 != null) {
            mAdapter2.openLoadAnimation(false);
        }
    }

    /**
     * 用于请求网络数据
     */
    public void getNetDataByTab() {
        // Three guards: attached to an activity, logged in to the credit account, and list idle. A
        // skipped request is not retried here; the next lifecycle callback tries again.
        if (getActivity() == null) {
            return;
        }
        if (!AccountInfoUtil.isCreditFundlLogin(getActivity())) {
            return;
        }
        //如果列表不存在或正在滑动，则不加载数据
        if (recyclerView == null || recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        switch (tabIndex) {
            case TAB_HOLDING:
                load303003();
                break;
            case TAB_FINANCE:
                // The string is sent as "creditdirect": "0" asks for financing debts and "1" for
                // securities-lending debts.
                getDebtListData("0");//融资
                break;
            case TAB_MARGIN:
                getDebtListData("1");//融券
                break;
        }
    }

    /**
     * 获取持仓列表数据
     */
    private void load303003() {
        // Form parameters from NetUtils plus funcNo 303003 and search_type "0"; the response is
        // parsed by a new Parser303003.
        HashMap<String, String> params = NetUtils.getMarginTradeParams(getContext());
        params.put("funcNo", "303003");
        params.put("search_type", "0");
        NetUtils.doVolleyRequest(NetUtils.getMarginTradeUrl(), params, new INetCallback<Parser303003>() {
            @Override
            public void onOk(Parser303003 parser) {
                // Each callback checks isAlive first, since the response can arrive after the
                // fragment has gone.
                if (MarginCommonListFragment.this.isAlive()) {
                    final List<BaseBean> dataList = parser.getDataList();
                    // A non-empty list is shown with no footer; a null or empty list gives an
                    // empty adapter with noDataView, which shows the no-holdings text set in
                    // initRecycleViewTab.
                    if (dataList != null && dataList.size() > 0) {//列表中有数据
                        mAdapter.setData(dataList);
                        mAdapter.addFooterView(null);
                    } else {
                        mAdapter.setData(new ArrayList<BaseBean>());
                        mAdapter.addFooterView(noDataView);
                    }

                }
            }

            @Override
            public void onFail(Parser303003 parser) {
                if (MarginCommonListFragment.this.isAlive()) {
                    // Shows the parser's message as a toast.
                    ToastUtils.Toast(getActivity(), parser.getMsg());
                }
            }
        }, new Parser303003());
    }

    /**
     * 请求融资融券列表数据
     *
     * @param direct 融资：0，融券：1
     */
    private void getDebtListData(String direct) {
        final JSONObject params = NetUtils.getMarginTradeJsonParams(getContext());
        try {
            params.put("creditdirect", direct);//融资为：0，融券为：1
            // fundid is copied from the "fund_account" entry already put in by
            // getMarginTradeJsonParams. If that key is missing, get throws JSONException, the
            // custid and token steps are skipped, and the request is still sent with what was put
            // so far.
            params.put("fundid", params.get("fund_account"));
            params.put("custid", PreferencesUtils.getString(_mActivity, "capital_cust_code"));
            NetUtils.addToken(params, getActivity());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Debt lists come from a separate JSON endpoint under the base URL, not from the
        // margin-trade form URL used for holdings.
        String url = NetUtils.getBaseUrl() + "credit/function471006";
        QuotationApplication.doVolleyRequest(url, params, new BaseRequestListener() {

            @Override
            public void onRequestSuc(int pageId, String msg, JSONObject response) {
                if (MarginCommonListFragment.this.isAlive()) {
                    // Only responses with pageId 0 are handled; others are ignored.
                    if (pageId != 0) return;
                    JSONArray array = response.optJSONArray("data");
                    // The rows are the second element of "data", so it needs at least two entries.
                    // For example, a "data" array of length 1 returns here and leaves the earlier
                    // rows and footer as they were.
                    if (array == null || array.length() <= 1) return;
                    JSONArray array1 = array.optJSONArray(1);//取第二个数组的值
                    SecuredDebtBean2.SecuredDebt2Parser parser = new SecuredDebtBean2.SecuredDebt2Parser();
                    final List<SecuredDebtBean2> dataList = parser.parserInnerDataList(array1);
                    // Same rule as the holdings list: rows with no footer, or an empty list with
                    // noDataView showing the financing or lending empty text.
                    if (dataList != null && dataList.size() > 0) {
                        mAdapter2.setData(dataList);
                        mAdapter2.addFooterView(null);
                    } else {
                        mAdapter2.setData(new ArrayList<>());
                        mAdapter2.addFooterView(noDataView);
                    }
                }
            }

            @Override
            public void onRequestFail(String errorMsg) {
                if (MarginCommonListFragment.this.isAlive()) {
                    // A null or empty error message falls back to the generic network_server_error
                    // string.
                    if (errorMsg != null && !"".equals(errorMsg)) {
                        UIUtil.showToastDialog(getActivity(), errorMsg);
                    } else {
                        UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
                    }
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // The load is started before refreshViewsByTab, which then sets the header for the login
        // state and passes null as the footer.
        boolean isLogin = AccountInfoUtil.isCreditFundlLogin(getContext());
        if (isLogin) {//用户登录，刷新数据列表
            getNetDataByTab();
        }
        refreshViewsByTab(isLogin);//根据用户登录状态，显示UI
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        boolean isLogin = AccountInfoUtil.isCreditFundlLogin(getContext());
        if (!hidden) {
            if (isLogin) {//用户登录，刷新数据列表
                getNetDataByTab();
            }
            refreshViewsByTab(isLogin);//根据用户登录状态，显示UI
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (AccountInfoUtil.isCreditFundlLogin(getContext())) {//用户登录，刷新数据列表
            getNetDataByTab();
        }
    }
}
