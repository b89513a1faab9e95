/*
 * Lists allotment results fetched from the trade server: stock name and code, date, price,
 * quantity and amount per row. The view tree and adapter are built once and cached in root. Each
 * time the fragment becomes visible, onResume routes through onHiddenChanged to requestData, which
 * posts a trade request. When the response arrives it either fills the adapter or swaps in the
 * no-data view. Error responses and failures surface as a toast dialog and leave the current list
 * as it was.
 */
package com.obdatro.imaster.bjtrade;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.obdatro.imaster.R;
import com.obdatro.imaster.beans.ApplyResultBean;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.BaseTradeParser;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.aqf.utils.Arith;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BjApplyResultFragment extends BaseTradeFragment {

    protected BaseRecyclerAdapter<ApplyResultBean> mAdapter;
    private View root;
    private RecyclerView recyclerView;
    private View noDataView;
    private TextView titleTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Building only when root is null keeps the adapter and its rows across view recreation;
        // the adapter starts with no data until requestData fills it.
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_inquiry_result, container, false);
            noDataView = root.findViewById(R.id.layout_no_data);
            titleTv = root.findViewById(R.id.title_tv);
            recyclerView = root.findViewById(R.id.recycle_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mAdapter = new BaseRecyclerAdapter<ApplyResultBean>(getActivity(), null, R.layout.item_fm_apply_result) {
                @Override
                protected void convert(BaseViewHolder holder, ApplyResultBean applyResultBean) {
                    if (applyResultBean != null) {
                        holder.setText(R.id.stock_name_tv, TextUtils.isEmpty(applyResultBean.stkname) ? "" : applyResultBean.stkname);
                        holder.setText(R.id.stock_code_tv, TextUtils.isEmpty(applyResultBean.stkcode) ? "" : applyResultBean.stkcode);
                        holder.setText(R.id.apply_date_tv, TextUtils.isEmpty(applyResultBean.matchdate) ? "" : applyResultBean.matchdate);
                        // Price and amount get two decimals plus 元, and quantity an integer plus
                        // 股. An empty source field yields an empty cell rather than a lone unit;
                        // since the parser stores "" for missing keys, a missing field takes the
                        // empty branch.
                        holder.setText(R.id.apply_price_tv, TextUtils.isEmpty(applyResultBean.matchprice) ? "" : Arith.keep2Decimal(applyResultBean.matchprice)+ "元" );
                        if (TextUtils.isEmpty(applyResultBean.hitqty)) {
                            holder.setText(R.id.apply_num_tv, "");
                        } else {
                            holder.setText(R.id.apply_num_tv, Arith.toInteger(applyResultBean.hitqty, 0) + "股");
                        }
                        holder.setText(R.id.money_tv, !TextUtils.isEmpty(applyResultBean.hitamt) ? Arith.keep2Decimal(applyResultBean.hitamt)+ "元" : "");
                    }
                }
            };
            mAdapter.openLoadAnimation(false);
            recyclerView.setAdapter(mAdapter);

            titleTv.setText(getString(R.string.only_show_placing_sign_stock));
            titleTv.setTextColor(getResources().getColor(R.color.color_red_auxiliary));
        }
        return root;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible triggers a fetch; hiding does nothing beyond the superclass call.
        if (!hidden) {
            requestData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Routing through onHiddenChanged(false) makes a resume fetch fresh data just like
        // unhiding, so the list reloads on every return to the screen.
        onHiddenChanged(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // onHiddenChanged(true) sends no request, so pausing only passes the hidden state on to
        // the superclass.
        onHiddenChanged(true);
    }

    protected void showNoDataView(boolean show) {
        // Returns early when the views have not been created yet, so a response arriving before
        // onCreateView touches nothing.
        if (noDataView == null || recyclerView == null || titleTv == null) {
            return;
        }
        if (show) {
            titleTv.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }
    }

    protected void requestData(){
        // When isCapitalLogin reports no login, no request is sent and the list keeps whatever it
        // showed before.
        if(!AccountInfoUtil.isCapitalLogin(getActivity())){
            return;
        }
        // The common trade parameters are extended with the function number, the secuid from
        // getXSBSecuid and the market value that select this query.
        final HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "311560");
        params.put("secuid", AccountInfoUtil.getXSBSecuid());
        params.put("market", "6");
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, new INetCallback<BaseTradeParser>() {
            @Override
            public void onOk(BaseTradeParser data) {
                // The response can arrive after the fragment is gone; isAlive guards every view
                // and adapter access below.
                if(!isAlive()) {
                    return;
                }
                JSONObject jsonObject = data.getData();
                int code = data.getCode();
                // Only code 0 with a data object counts as success; any other code falls through
                // to the message toast.
                if (code == 0 && jsonObject != null) {
                    JSONArray array = jsonObject.optJSONArray("results");
                    if (array != null && array.length() > 0) {
                        List<ApplyResultBean> list = new ArrayList<>();
                        // Entries that are not JSON objects are skipped. For example, three
                        // entries of which one is not an object yield two rows, and an array
                        // holding only such entries ends in the no-data view.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.optJSONObject(i);
                            if (object != null) {
                                ApplyResultBean applyResultBean = new ApplyResultBean();
                                applyResultBean.matchdate = object.optString("matchdate", "");
                                applyResultBean.stkcode = object.optString("stkcode","");
                                applyResultBean.stkname = object.optString("stkname", "");
                                applyResultBean.matchprice = object.optString("matchprice", "");
                                applyResultBean.hitamt = object.optString("hitamt", "");
                                applyResultBean.hitqty = object.optString("hitqty", "");
                                list.add(applyResultBean);
                            }
                        }
                        if (list.size() > 0) {
                            mAdapter.setData(list);
                            showNoDataView(false);
                        } else {
                            showNoDataView(true);
                        }
                    } else {
                        showNoDataView(true);
                    }
                } else {
                    // The server message is preferred; an empty one falls back to the generic
                    // network error string.
                    String showText = data.getMsg();
                    if (StringUtils.isNotEmpty(showText)) {
                        UIUtil.showToastDialog(getActivity(), showText);
                    } else {
                        UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
                    }
                }
            }

            @Override
            public void onFail(BaseTradeParser data) {
                // A failure only shows a toast; the list and no-data view keep their current
                // visibility.
                if (isAlive()) {
                    String showText = data.getMsg();
                    if (StringUtils.isNotEmpty(showText)) {
                        UIUtil.showToastDialog(getActivity(), showText);
                    } else {
                        UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
                    }
                }
            }
        }, new BaseTradeParser());
    }
}
