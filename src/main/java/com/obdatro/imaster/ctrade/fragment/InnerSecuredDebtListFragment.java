/*
 * Shows the account's securities-lending debts as a list: it requests credit/function471006 and
 * keeps only the rows whose compact type is 1. The lifecycle matches the holdings list:
 * initLazyView sends the first request, and onSupportVisible builds a HandlerTimer once, reloads
 * immediately after a hide, and starts the timer. onSupportInvisible and onDestroyView stop the
 * timer. loadedSecuredDebtList stores the filtered rows in mDataList for the adapter and for the
 * find and search methods. An empty result leaves mDataList null and the adapter holding its
 * previous rows, with the list hidden.
 */
package com.obdatro.imaster.ctrade.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.IOnItemClickListener;
import com.obdatro.imaster.ctrade.bean.SecuredDebtBean2;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.ui.BaseLazyFragment;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.TradeTimeUtils;
import com.torvotra.utils.HandlerTimer;
import com.torvotra.utils.StringUtils;
import com.jalvirex.aqf.info.utils.ToastUtils;
import com.jalvirex.aqf.utils.Arith;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 融券负债
 */

public class InnerSecuredDebtListFragment extends BaseLazyFragment {

    /**
     * Attaches an empty argument Bundle, so the fragment takes no parameters.
     */
    public static InnerSecuredDebtListFragment newInstance() {
        Bundle args = new Bundle();
        InnerSecuredDebtListFragment fragment = new InnerSecuredDebtListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    RecyclerView mRecyclerView;
    LinearLayout noRecodeLayout;
    TextView tvNoRecord;

    BaseRecyclerAdapter<SecuredDebtBean2> mAdapter;
    /**
     * This is null until a load yields at least one compact-type-1 row, and it becomes null again
     * after a load with none.
     */
    List<SecuredDebtBean2> mDataList;

    /**
     * Set when hidden and cleared on the next visible event, so a reload happens only on return
     * and not on first display.
     */
    private boolean isSupportInvisible;

    HandlerTimer handlerTimer;

    IOnItemClickListener itemClickListener;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reapy_security_list, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {

        mRecyclerView = view.findViewById(R.id.recyclerview);
        noRecodeLayout = view.findViewById(R.id.no_record_lay);
        tvNoRecord = (TextView) view.findViewById(R.id.no_record_lay_desc);
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {

        // Placeholder text shown by the no-record layout when filtering leaves no rows.
        tvNoRecord.setText("暂无融券负债");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with null data and is filled only through setData.
        mAdapter = new BaseRecyclerAdapter<SecuredDebtBean2>(getContext(), null, R.layout.item_repay_security_list) {
            @Override
            protected void convert(BaseViewHolder holder, SecuredDebtBean2 item) {

                holder.setText(R.id.tv_security_name, item.stkname);
                holder.setText(R.id.tv_security_code, item.stkcode);
                // getProfitcost is formatted with sign and colour, then rendered as HTML.
                holder.setText(R.id.tv_security_earnings, StringUtils.htmlFormat(StringUtils.formatNumWithColorAndSign(item.getProfitcost())));
                // Remaining amount is shown with 0 decimals, and unpaid interest with the default
                // format of Arith.formatNumber.
                holder.setText(R.id.tv_repay_num, Arith.formatNumber(item.remainAmount(), 0));
                holder.setText(R.id.tv_repay_interest, Arith.formatNumber(item.noReapyInterest()));
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(false);
        initOnItemClickListener();
    }

    private void initOnItemClickListener() {
        // Both checks let either call order work: whichever of onBindView or
        // setOnItemClickListener runs last binds the click listener.
        if (mAdapter != null && itemClickListener != null) {
            mAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    SecuredDebtBean2 item = mAdapter.getItem(position);
                    // This row has no market value, so null goes in that slot of the shared
                    // listener, next to name, code and the whole row.
                    itemClickListener.onItemClick(position, item.stkname, item.stkcode, null, mAdapter.getItem(position));
                }
            });
        }
    }

    public void setOnItemClickListener(IOnItemClickListener clickListener) {
        itemClickListener = clickListener;
        initOnItemClickListener();
    }

    /**
     * Exact match on stkname or stkcode, and the first match wins. It returns null when nothing
     * matched or nothing is loaded.
     */
    public SecuredDebtBean2 findCollateralHoldingInfo(String name) {

        if (mDataList != null && !mDataList.isEmpty()) {

            for (SecuredDebtBean2 item : mDataList) {

                if (item.stkname.equals(name) || item.stkcode.equals(name)) {

                    return item;
                }
            }
        }

        return null;
    }

    /**
     * 通过名称或代码搜索
     */
    public List<SecuredDebtBean2> searchCollateralHoldingInfo(String name) {

        List<SecuredDebtBean2> searchLists = null;

        // Needs at least two characters. Below that, or with no data, it returns null rather than
        // an empty list. For example, "00" matches any row whose code or name contains "00".
        if (mDataList != null && !mDataList.isEmpty() && name.length() >= 2) {

            searchLists = new ArrayList<>();

            for (SecuredDebtBean2 item : mDataList) {

                if (item.stkname.contains(name) || item.stkcode.contains(name)) {

                    searchLists.add(item);
                }
            }

        }

        return searchLists;
    }

    /**
     * Filters, stores and displays. For example, a reply with rows of compact type 0, 1 and 1
     * leaves two rows in mDataList and the list visible.
     */
    private void loadedSecuredDebtList(List<SecuredDebtBean2> dataList) {

        List<SecuredDebtBean2> debtBeans = null;

        if (dataList != null && dataList.size() > 0) {

            //筛选只包含融券负债的数据
            debtBeans = new ArrayList<>();

            for (SecuredDebtBean2 item : dataList) {
                if (item.getCompactType() == 1) {
                    debtBeans.add(item);
                }
            }
        }

        // If the reply is empty or holds no type-1 rows, mDataList becomes null, so find and
        // search return null.
        mDataList = debtBeans;

        if (mDataList != null && mDataList.size() > 0) {
            noRecodeLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mAdapter.setData(mDataList);
        } else {
            noRecodeLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initLazyView(@Nullable Bundle savedInstanceState) {
        // The first load is sent without the login and trade-time checks used by the timer and the
        // return-from-hidden path.
        getDebtListData2();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        // The timer is created once, and its task reloads only while the credit account is logged
        // in and it is trade time.
        if (handlerTimer == null) {
            handlerTimer = new HandlerTimer(_mActivity.getMainLooper()).setTask(new Runnable() {
                @Override
                public void run() {
                    if (AccountInfoUtil.isCreditFundlLogin(getActivity()) && TradeTimeUtils.isTradeTime(getActivity())) {
                        getDebtListData2();
                    }
                }
            });
        }

        if (mInitialize && isSupportInvisible) {

            isSupportInvisible = false;

            if (AccountInfoUtil.isCreditFundlLogin(getActivity()) && TradeTimeUtils.isTradeTime(getActivity())) {
                getDebtListData2();
            }
        }

        // Runs on every visible event and is matched by stopTimer in onSupportInvisible and
        // onDestroyView.
        handlerTimer.startTimerDelay();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();

        isSupportInvisible = true;

        if (handlerTimer != null)
            handlerTimer.stopTimer();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handlerTimer != null)
            handlerTimer.stopTimer();
    }

    void getDebtListData2() {

        HashMap<String, String> params = NetUtils.getMarginTradeParams(getContext());
        params.put("creditdirect", "1");
        // fundid copies the fund_account value from the shared margin-trade parameters, and custid
        // comes from the capital_cust_code preference.
        params.put("fundid", params.get("fund_account"));
        params.put("custid", PreferencesUtils.getString(_mActivity, "capital_cust_code"));

        // A token is added only while an activity is attached. Otherwise the request goes out
        // without one.
        if (getActivity() != null) {
            NetUtils.addToken(params, getActivity());
        }

        NetUtils.doVolleyRequest(NetUtils.getBaseUrl() + "credit/function471006",
                params, new INetCallback<SecuredDebtBean2.SecuredDebt2Parser>() {
            @Override
            public void onOk(SecuredDebtBean2.SecuredDebt2Parser parser) {

                // Updates happen only while the fragment is alive. Validity is judged by
                // parser.isValid, and an invalid reply shows the server message instead of loading
                // rows.
                if (isAlive()) {

                    if (parser.isValid()) {
                        loadedSecuredDebtList(parser.parserInnerDataList());
                    } else {
                        ToastUtils.Toast(getActivity(), parser.getMsg());
                    }
                }
            }

            @Override
            public void onFail(SecuredDebtBean2.SecuredDebt2Parser parser) {
                // A failure only shows a toast, and the displayed rows stay as they were.
                if (isAlive())
                    ToastUtils.Toast(getActivity(), parser.getMsg());
            }
        }, new SecuredDebtBean2.SecuredDebt2Parser());
    }

}
