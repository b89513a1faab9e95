/*
 * Shows a list of securities that can move between an ordinary account and a credit account as
 * collateral, in one of two modes chosen by an int argument. newInstance stores the mode in the
 * arguments, and onCreateView reads it into mFlag. onBindView then uses mFlag to pick the prompt
 * texts, the row button label and which detail fragment a row's button opens. Every load goes
 * through onLoadMoreRequested, which sends one of two margin-trade requests according to the mode.
 * The parsed rows then replace the adapter's data, or an empty result swaps the content layout for
 * the no-record layout.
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
import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.bean.CollateralInOutBean;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.ui.BaseLazyFragment;
import com.jalvirex.aqf.info.utils.ToastUtils;
import com.jalvirex.aqf.utils.Arith;

import java.util.HashMap;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class CollateralShiftInOutListFragment extends BaseLazyFragment {

    /**
     * Bundle key under which newInstance stores the mode, either FLAG_COLLATERAL_IN or
     * FLAG_COLLATERAL_OUT.
     */
    public static final String COLLATERAL_FLAG = "collateral_flag";
    public static final int FLAG_COLLATERAL_IN = 0;  // 存入担保品
    public static final int FLAG_COLLATERAL_OUT = 1;  //取出担保品
    /**
     * Mode read from the arguments. Any value other than FLAG_COLLATERAL_IN behaves as shift-out,
     * because isShiftIn and the click handler only test for equality with FLAG_COLLATERAL_IN.
     */
    private int mFlag;
    TextView tvPromptInfo;

    RecyclerView mRecyclerView;
    LinearLayout llContentLayout;
    LinearLayout noRecodeLayout;
    TextView tvNoRecord;
    BaseRecyclerAdapter<CollateralInOutBean> mAdapter;

    /**
     * Puts the mode into the arguments, which is how the mode reaches the fragment, since
     * onCreateView reads it back from getArguments.
     */
    public static SupportFragment newInstance(int flag) {
        Bundle args = new Bundle();
        args.putInt(COLLATERAL_FLAG, flag);
        SupportFragment fragment = new CollateralShiftInOutListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collateral_list_tab, container, false);
        initViews(view);
        // A missing key defaults to shift-in. mFlag must be set here before onBindView and the
        // loaders read it through isShiftIn.
        mFlag = getArguments().getInt(COLLATERAL_FLAG, FLAG_COLLATERAL_IN);
        return view;
    }

    private void initViews(View view) {
        llContentLayout = (LinearLayout) view.findViewById(R.id.ll_content);
        tvPromptInfo = (TextView) view.findViewById(R.id.tv_prompt_info);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        noRecodeLayout = (LinearLayout) view.findViewById(R.id.no_record_lay);
        tvNoRecord = (TextView) view.findViewById(R.id.no_record_lay_desc);
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        if (isShiftIn()) {
            tvPromptInfo.setText("普通账户内可转入证券");
            tvNoRecord.setText("暂无可转入的证券");
        } else {
            tvPromptInfo.setText("信用账户内可转出证券");
            tvNoRecord.setText("暂无可转出的证券");
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // The adapter starts with no data; rows arrive only through setData in
        // loadedCollateralShiftInOutList.
        mAdapter = new BaseRecyclerAdapter<CollateralInOutBean>(_mActivity, null, R.layout.item_collateral_list_inout) {
            @Override
            protected void convert(BaseViewHolder holder, CollateralInOutBean item) {
                holder.setText(R.id.tv_name, item.stock_name);
                holder.setText(R.id.tv_code, item.stock_code);
                // Market value is shown with two decimals and the available amount with none.
                holder.setText(R.id.tv_price, Arith.formatNumZH(item.market_value, 2));
                holder.setText(R.id.tv_avail_num, Arith.formatNumZH2(item.enable_amount, 0));
                holder.setText(R.id.tv_opt, isShiftIn() ? "转入" : "转出");
                holder.setOnClickListener(R.id.tv_opt, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button opens the in or out detail fragment and hands it this row's
                        // bean.
                        if (mFlag == FLAG_COLLATERAL_IN) {
                            openFragment(CollateralInFragment.newInstance(item));
                        } else {
                            openFragment(CollateralOutFragment.newInstance(item));
                        }
                    }
                });

            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(false);
    }

    private boolean isShiftIn() {
        return mFlag == FLAG_COLLATERAL_IN;
    }

    @Override
    protected void initLazyView(@Nullable Bundle savedInstanceState) {
        // The first lazy initialisation triggers the first load.
        onLoadMoreRequested();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment is shown again, so the list is fetched anew rather than
        // kept from before.
        if (!hidden) {
            onLoadMoreRequested();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only when the fragment becomes visible and isAlive is true, so a hint that arrives
        // while the fragment is not alive starts no request.
        if (isAlive() && isVisibleToUser) {
            onLoadMoreRequested();
        }
    }

    /**
     * Picks the request by mode. Both requests end in loadedCollateralShiftInOutList, so each call
     * replaces the rows rather than appending to them.
     */
    public void onLoadMoreRequested() {
        if (isShiftIn()) {
            inLoadSecurityHoldingsList();
        } else {
            outLoadCreditHoldingsList();
        }
    }

    private void loadedCollateralShiftInOutList(List<CollateralInOutBean> dataList) {
        // Null and empty results both show the no-record layout. In that case setData is not
        // called, so the adapter keeps its earlier rows behind the hidden content layout.
        if (dataList != null && dataList.size() > 0) {
            noRecodeLayout.setVisibility(View.GONE);
            llContentLayout.setVisibility(View.VISIBLE);
            mAdapter.setData(dataList);
        } else {
            noRecodeLayout.setVisibility(View.VISIBLE);
            llContentLayout.setVisibility(View.GONE);
        }
    }

    private void outLoadCreditHoldingsList() {
        // Uses the same base parameters and URL as the shift-in request and differs only by funcNo
        // and the extra search_type entry.
        HashMap<String, String> params = NetUtils.getMarginTradeParams(getContext());
        params.put("funcNo", "303003");
        params.put("search_type", "1");
        String url = NetUtils.getMarginTradeUrl();

        // The loading dialog is shown for each request and dismissed in the callbacks.
        showLoadingDialog();

        NetUtils.doVolleyRequest(url, params, new INetCallback<CollateralInOutBean.CollateralInOutParser>() {
            @Override
            public void onOk(CollateralInOutBean.CollateralInOutParser bean) {
                dismissLoadingDialog();

                // A response that arrives after the fragment is no longer alive is dropped before
                // any view is touched.
                if (!isAlive()) {
                    return;
                }

                // A parsed response that is not valid shows the server message as a toast and
                // leaves the list as it was.
                if (bean.isValid()) {
                    loadedCollateralShiftInOutList(bean.getDataList());
                } else {
                    ToastUtils.Toast(getActivity(), bean.getMsg());
                }
            }

            @Override
            public void onFail(CollateralInOutBean.CollateralInOutParser bean) {
                if (!isAlive()) {
                    return;
                }

                dismissLoadingDialog();
                ToastUtils.Toast(getActivity(), bean.getMsg());
            }

        }, new CollateralInOutBean.CollateralInOutParser());
    }

    /**
     * Loads the securities that can be moved in, with the same callback handling as
     * outLoadCreditHoldingsList.
     */
    private void inLoadSecurityHoldingsList() {
        HashMap<String, String> params = NetUtils.getMarginTradeParams(getContext());
        params.put("funcNo", "303046");
        String url = NetUtils.getMarginTradeUrl();

        showLoadingDialog();

        NetUtils.doVolleyRequest(url, params, new INetCallback<CollateralInOutBean.CollateralInOutParser>() {
            @Override
            public void onOk(CollateralInOutBean.CollateralInOutParser bean) {
                dismissLoadingDialog();

                if (!isAlive()) {
                    return;
                }

                if (bean.isValid()) {
                    loadedCollateralShiftInOutList(bean.getDataList());
                } else {
                    ToastUtils.Toast(getActivity(), bean.getMsg());
                }
            }

            @Override
            public void onFail(CollateralInOutBean.CollateralInOutParser bean) {
                if (!isAlive()) {
                    return;
                }

                dismissLoadingDialog();
                ToastUtils.Toast(getActivity(), bean.getMsg());
            }

        }, new CollateralInOutBean.CollateralInOutParser());
    }

}
