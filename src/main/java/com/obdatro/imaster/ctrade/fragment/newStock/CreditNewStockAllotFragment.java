/*
 * Shows the logged-in credit account's new-stock allotment records in a list. When the fragment
 * resumes or becomes visible again with the credit fund account logged in, queryList sends a
 * margin-trade request, turns each JSON record into a CreditAllotBean and passes the list to the
 * adapter. QueryViewHolder then fills each row from one bean. If records arrive, the list is shown
 * and the empty layout hidden; if none arrive, the two swap; an invalid reply or a failed request
 * shows a toast dialog. The callback uses the views and adapter that initViews sets up.
 */
package com.obdatro.imaster.ctrade.fragment.newStock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.bean.CreditAllotBean;
import com.obdatro.imaster.ctrade.parser.BaseCreditParser;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreditNewStockAllotFragment extends BaseTradeFragment {

    private ListView allotListView;
    private LinearLayout emptyLayout;
    /**
     * Replaced by a new list on each reply that has a non-empty array; other replies leave it and
     * the adapter's data unchanged.
     */
    private List<CreditAllotBean> beanList;

    private RecycleBaseAdapter<CreditAllotBean> stockAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_credit_stock_allot, null);
        // A clickable root view takes the touches on the fragment's empty areas, so they do not
        // reach views behind it.
        view.setClickable(true);
        return view;
    }

    @Override
    protected void initViews(@Deprecated View view, Bundle savedInstanceState) {

        allotListView = (ListView) findView(R.id.allot_list);
        emptyLayout = (LinearLayout) findView(R.id.no_allot_layout);


        // Each new item row is inflated against the list as parent without being attached, so it
        // gets the list's layout params, and is wrapped in a QueryViewHolder.
        stockAdapter = new RecycleBaseAdapter<CreditAllotBean>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_credit_stock_allot, parent, false);
                return new QueryViewHolder(view, this);
            }
        };

        allotListView.setAdapter(stockAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a credit fund login no request is made, and the list keeps whatever it last
        // showed.
        if (AccountInfoUtil.isCreditFundlLogin(getActivity())) {
            queryList();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing or hiding a fragment through a transaction does not call onResume, so this
        // callback refreshes the list when the fragment becomes visible again.
        if (!hidden && AccountInfoUtil.isCreditFundlLogin(getActivity())) {
            queryList();
        }
    }


    private class QueryViewHolder extends RecycleBaseAdapter.RecycleViewHolder<CreditAllotBean> {

        /**
         * Field initializers run after the super constructor returns, so these lookups happen once
         * per holder, after the base class has received the item view.
         */
        TextView stockNameTV = (TextView) findView(R.id.tv_stock_query_name);
        TextView stockCodeTV = (TextView) findView(R.id.tv_stock_query_code);
        TextView stockAllotInfo = (TextView) findView(R.id.tv_allot_info);

        public QueryViewHolder(View itemView, RecycleBaseAdapter<CreditAllotBean> adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void update(CreditAllotBean data) {
            String stockName = data.getStockName();
            // optString returns an empty string for a missing key, so beans built in queryList
            // never reach this null check and always overwrite the recycled row's text.
            if (stockName != null) {
                stockNameTV.setText(stockName);
            }

            String stockCode = data.getStockNewCode();
            if (stockCode != null) {
                stockCodeTV.setText(stockCode);
            }

            // The format arguments go in the order date, serial number, quantity.
            stockAllotInfo.setText(getString(R.string.margin_allot_msg,
                    data.getAllotDate(), data.getSerialNo(), data.getAllotNum()));
        }
    }

    private void queryList() {
        showLoadingDialog();
        HashMap<String, String> map = NetUtils.getMarginTradeParams(getContext());
        // The function number selects the server operation; the other parameters come from the
        // shared margin-trade set.
        map.put("funcNo", "303029");
        INetCallback netCallback = new INetCallback<BaseCreditParser>() {
            @Override
            public void onOk(BaseCreditParser response) {
                dismissLoadingDialog();
                // The loading dialog is closed first, then a reply that arrives after the fragment
                // is gone is dropped before any view is touched.
                if (!isAlive()) {
                    return;
                }
                if (response.isValid()) {

                    JSONArray dataArray = response.getArrayData();
                    if (dataArray != null && dataArray.length() > 0) {
                        beanList = new ArrayList<>();
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject data = dataArray.optJSONObject(i);
                            // Entries that are not JSON objects are skipped, so a non-empty array
                            // can still give an empty list, which the size check below handles.
                            if (data != null) {
                                CreditAllotBean allotBean = new CreditAllotBean();
                                allotBean.setStockName(data.optString("stock_name"));
                                allotBean.setStockNewCode(data.optString("stock_code"));
                                allotBean.setAllotDate(data.optString("init_date"));
                                allotBean.setAllotNum(data.optString("occur_amount"));
                                allotBean.setSerialNo(data.optString("serial_no"));
                                beanList.add(allotBean);
                            }
                        }
                        if (beanList.size() > 0) {
                            allotListView.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                            // The adapter gets the new list and is then told to redraw its rows.
                            stockAdapter.setDataList(beanList);
                            stockAdapter.notifyDataSetChanged();
                        } else {
                            allotListView.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        allotListView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A blank server message falls back to the generic network error text.
                    String msg = response.getMsg();
                    if (StringUtils.isNotEmpty(msg)) {
                        UIUtil.showToastDialog(getActivity(), msg);
                    } else {
                        UIUtil.showToastDialog(getActivity(), getString(R.string.network_internet_error));
                    }
                }

            }

            @Override
            public void onFail(BaseCreditParser response) {
                // A failure shows the generic network error, but only while the fragment is still
                // alive.
                if (!isAlive()) {
                    return;
                }
                dismissLoadingDialog();
                UIUtil.showToastDialog(getActivity(), getString(R.string.network_internet_error));
            }
        };
        // BaseCreditParser parses the raw response, and the result is passed to onOk or onFail.
        NetUtils.doVolleyRequest(NetUtils.getMarginTradeUrl(), map, netCallback, new BaseCreditParser());
    }

}
