/*
 * Shows the collateral holdings of a margin account as a list, requested from the margin-trade
 * endpoint with funcNo 303003 and refreshed while the fragment is shown. onCreateView looks up the
 * views, and onBindView fills the empty-state text and builds the adapter. initLazyView sends the
 * first request, and each successful reply goes through loadedList, which keeps the rows in
 * mDataList for the adapter and for the find and search methods. onSupportVisible creates a
 * HandlerTimer once, reloads at once when coming back after onSupportInvisible, and starts the
 * timer. The timer is stopped when the fragment is hidden and when its view is destroyed.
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
import com.obdatro.imaster.ctrade.bean.CollateralInOutBean;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.ui.BaseLazyFragment;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.TradeTimeUtils;
import com.torvotra.utils.HandlerTimer;
import com.torvotra.utils.StringUtils;
import com.jalvirex.aqf.info.utils.ToastUtils;
import com.jalvirex.aqf.utils.Arith;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 担保品持仓查询
 */

public class InnerCollateralHoldingsListFragment extends BaseLazyFragment {

    /**
     * Set to true by onSupportInvisible and cleared by onSupportVisible, so an immediate reload
     * happens only when the fragment returns after being hidden, not on its first showing.
     */
    private boolean isSupportInvisible;

    /**
     * Attaches an empty argument Bundle, so the fragment takes no parameters.
     */
    public static InnerCollateralHoldingsListFragment newInstance() {
        Bundle args = new Bundle();
        InnerCollateralHoldingsListFragment fragment = new InnerCollateralHoldingsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private RecyclerView mRecyclerView;
    private LinearLayout noRecodeLayout;
    private TextView tvNoRecord;

    BaseRecyclerAdapter<CollateralInOutBean> mAdapter;
    /**
     * Stays null until the first successful load, which is why find and search check it for null.
     */
    List<CollateralInOutBean> mDataList;
    IOnItemClickListener itemClickListener;
    HandlerTimer handlerTimer;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_holdings_list, container, false);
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

        // The placeholder text goes into the no-record layout that loadedList shows when a reply
        // has no rows.
        tvNoRecord.setText("暂无持仓");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with null data, and rows arrive only through setData in loadedList.
        mAdapter = new BaseRecyclerAdapter<CollateralInOutBean>(getContext(), null, R.layout.item_collateral_holdings_list) {

            @Override
            protected void convert(BaseViewHolder holder, CollateralInOutBean item) {

                holder.setText(R.id.tv_security_name, item.stock_name);
                // Market value is shown with 2 decimals, while the amounts below use 0 decimals
                // and the prices use 3.
                holder.setText(R.id.tv_market_value, Arith.formatNumZH(item.market_value, 2));
                holder.setText(R.id.tv_float_yk, StringUtils.htmlFormat(StringUtils.formatNumWithColorAndSign(item.float_yk)));
                // The percentage is coloured by the sign of float_yk, not by its own value, so it
                // always matches the colour of the profit amount above it.
                holder.setText(R.id.tv_float_yk_per, StringUtils.htmlFormat(StringUtils.formatContentWithColorByNum(item.float_yk_per, item.float_yk)));
                holder.setText(R.id.tv_cost_amount, Arith.formatNumZH2(item.cost_amount, 0));
                holder.setText(R.id.tv_enable_amount, Arith.formatNumZH2(item.enable_amount, 0));
                holder.setText(R.id.tv_last_price, Arith.valueOfMoney(item.last_price, 3));
                holder.setText(R.id.tv_cost_price, Arith.valueOfMoney(item.cost_price, 3));
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(false);
        // Wires a listener that was set before the adapter existed. setOnItemClickListener covers
        // the reverse order.
        initOnItemClickListener();
    }

    private void initOnItemClickListener() {
        // Both checks let either call order work: whichever of onBindView or
        // setOnItemClickListener runs second does the binding.
        if (mAdapter != null && itemClickListener != null) {
            mAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    CollateralInOutBean item = mAdapter.getItem(position);
                    // Passes the row's name, code and market value, plus the whole row object, to
                    // the outside listener.
                    itemClickListener.onItemClick(position, item.stock_name, item.stock_code, item.market_value, mAdapter.getItem(position));
                }
            });
        }

    }

    public void setOnItemClickListener(IOnItemClickListener clickListener) {
        itemClickListener = clickListener;
        initOnItemClickListener();
    }

    /**
     * 通过名称或代码查找
     */
    public CollateralInOutBean findCollateralHoldingInfo(String name) {

        // Exact match on either stock_name or stock_code, and the first match wins. For example,
        // "600000" matches a code of "600000" but not "6000001". It returns null when nothing is
        // loaded or nothing matches.
        if (mDataList != null && !mDataList.isEmpty()) {

            for (CollateralInOutBean item : mDataList) {

                if (item.stock_name.equals(name) || item.stock_code.equals(name)) {

                    return item;
                }
            }
        }

        return null;
    }

    /**
     * 通过名称或代码搜索
     */
    public List<CollateralInOutBean> searchCollateralHoldingInfo(String name) {

        List<CollateralInOutBean> searchLists = null;

        // Needs at least two characters. Below that, or with no data, it returns null rather than
        // an empty list. For example, "60" collects every row whose code or name contains "60",
        // while "6" returns null.
        if (mDataList != null && !mDataList.isEmpty() && name.length() >= 2) {

            searchLists = new ArrayList<>();

            for (CollateralInOutBean item : mDataList) {

                if (item.stock_name.contains(name) || item.stock_code.contains(name)) {

                    searchLists.add(item);
                }
            }

        }

        return searchLists;
    }


    /**
     * Swaps between the list and the no-record layout.
     */
    private void loadedList(List<CollateralInOutBean> dataList) {

        // On an empty or null result mDataList and the adapter are emptied, so find and search
        // see no rows.
        if (dataList != null && dataList.size() > 0) {
            noRecodeLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mDataList = dataList;
            mAdapter.setData(mDataList);
        } else {
            noRecodeLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            mDataList = new ArrayList<>();
            mAdapter.setData(mDataList);
        }
    }

    @Override
    protected void initLazyView(@Nullable Bundle savedInstanceState) {
        // The first load is sent without the login and trade-time checks that the timer and the
        // return-from-hidden path use.
        getHoldingsData();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        // The timer is built only once and reused across visibility changes. Its task reloads only
        // while the credit account is logged in and it is trade time.
        if (handlerTimer == null) {
            handlerTimer = new HandlerTimer(_mActivity.getMainLooper()).setTask(new Runnable() {
                @Override
                public void run() {
                    if (AccountInfoUtil.isCreditFundlLogin(getActivity()) && TradeTimeUtils.isTradeTime(getActivity())) {
                        getHoldingsData();
                    }
                }
            });
        }

        // mInitialize comes from BaseLazyFragment and is not reset here. isSupportInvisible is
        // false before the first hide.
        if (mInitialize && isSupportInvisible) {

            isSupportInvisible = false;

            if (AccountInfoUtil.isCreditFundlLogin(getActivity()) && TradeTimeUtils.isTradeTime(getActivity())) {

                getHoldingsData();
            }
        }

        // Called on every visible event and matched by stopTimer in onSupportInvisible and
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

    void getHoldingsData() {

        HashMap<String, String> params = NetUtils.getMarginTradeParams(getContext());
        // Overwrites any funcNo present in the shared margin-trade parameters, so this request is
        // always treated as a holdings query.
        params.put("funcNo", "303003");

        NetUtils.doVolleyRequest(NetUtils.getMarginTradeUrl(), params, new INetCallback<CollateralInOutBean.CollateralInOutParser>() {
            @Override
            public void onOk(CollateralInOutBean.CollateralInOutParser parser) {

                // Replies can arrive after the fragment has gone away, so views are touched only
                // while isAlive holds. A code of 0 loads the rows, and any other code shows the
                // server message.
                if (isAlive()) {
                    if (parser.getCode() == 0) {

                        loadedList(parser.getDataList());
                    } else {
                        ToastUtils.Toast(getActivity(), parser.getMsg());
                    }
                }

            }

            @Override
            public void onFail(CollateralInOutBean.CollateralInOutParser parser) {
                // A failed request only shows a toast and leaves the current rows on screen.
                if (isAlive())
                    ToastUtils.Toast(getActivity(), parser.getMsg());
            }
        }, new CollateralInOutBean.CollateralInOutParser());
    }

}
