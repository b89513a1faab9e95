/*
 * Fetches the account's subscription-win records from the trade server and lists them in a
 * RecyclerView. The layout and adapter are built once and cached in root, so a later onCreateView
 * reuses them. On every resume, and whenever the fragment becomes visible while a capital account
 * is logged in, requestData sends a query. onOk maps the JSON "results" array into ApplyResultBean
 * objects and then either gives them to the adapter or switches to the no-data layout; errors only
 * show a message dialog.
 */
package com.obdatro.imaster.strade;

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

/**
 * 申购结果
 */
public class SApplyResultFragment extends BaseTradeFragment{
    /**
     * root holds the inflated layout across onCreateView calls; showNoDataView toggles noDataView
     * and titleTv against recyclerView.
     */
    private View root, noDataView;
    private TextView titleTv;

    private RecyclerView recyclerView;
    private BaseRecyclerAdapter<ApplyResultBean> mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Only the first call inflates and wires the views; later calls return the same root, so
        // the adapter and its current rows are kept.
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_inquiry_result, container, false);
            noDataView = root.findViewById(R.id.layout_no_data);
            titleTv = root.findViewById(R.id.title_tv);

            recyclerView = root.findViewById(R.id.recycle_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            (mAdapter = new BaseRecyclerAdapter<ApplyResultBean>(getActivity(), null, R.layout.item_fm_apply_result) {
                @Override
                protected void convert(BaseViewHolder holder, ApplyResultBean info) {
                    // An empty field is shown as an empty string, not as a placeholder.
                    if (info != null) {
                        holder.setText(R.id.stock_name_tv, TextUtils.isEmpty(info.stkname) ? "" : info.stkname);
                        holder.setText(R.id.stock_code_tv, TextUtils.isEmpty(info.stkcode) ? "" : info.stkcode);
                        holder.setText(R.id.apply_date_tv, TextUtils.isEmpty(info.orderdate) ? "" : info.orderdate);
                        // Price and amount are formatted with Arith.keep2Decimal and get the "元"
                        // suffix only when present.
                        holder.setText(R.id.apply_price_tv, TextUtils.isEmpty(info.matchprice) ? "" : Arith.keep2Decimal(info.matchprice) + "元");

                        if (TextUtils.isEmpty(info.hitqty)) {
                            holder.setText(R.id.apply_num_tv, "");
                        } else {
                            // hitqty is parsed to a double and formatted by Arith.formatToChinese
                            // with a second argument of 0, then followed by "股".
                            holder.setText(R.id.apply_num_tv, Arith.formatToChinese(Arith.toDouble(info.hitqty),0) + "股");
                        }

                        holder.setText(R.id.money_tv, TextUtils.isEmpty(info.hitamt) ? "" : Arith.keep2Decimal(info.hitamt) + "元");
                    }
                }
            }).openLoadAnimation(false);
            recyclerView.setAdapter(mAdapter);

            // A red caption shown above the list; it is hidden along with the list when there is
            // no data.
            titleTv.setText(getString(R.string.only_show_placing_sign_stock));
            titleTv.setTextColor(getResources().getColor(R.color.color_red_auxiliary));
        }
        return root;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A query is sent only when the fragment becomes visible and a capital account is logged
        // in; otherwise the rows already shown stay.
        if (!hidden && AccountInfoUtil.isCapitalLogin(getActivity())) {
            requestData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Routing onResume through the visibility hook makes returning to the screen refresh the
        // list.
        onHiddenChanged(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing true never sends a request; it only forwards the hidden state to the superclass.
        onHiddenChanged(true);
    }

    private void showNoDataView(boolean show) {
        // Does nothing until onCreateView has assigned all three views.
        if (noDataView != null && recyclerView != null && titleTv != null) {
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
    }


    private void requestData() {
        HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "311560");
        params.put("secuid", AccountInfoUtil.getXSBSecuid());
        params.put("market", "6");
        // The response is parsed by a new BaseTradeParser and delivered to this callback.
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, new INetCallback<BaseTradeParser>() {
            @Override
            public void onOk(BaseTradeParser baseData) {
                // Responses that arrive after the fragment is no longer alive are dropped before
                // getActivity or the adapter is touched.
                if (!isAlive()) {
                    return;
                }

                JSONObject datas = baseData.getData();
                // Code 0 with a data object counts as success; any other code or missing data
                // shows the server message, or a generic network error, and leaves the list as it
                // is.
                if (baseData.getCode() == 0 && datas != null) {
                    JSONArray array = datas.optJSONArray("results");
                    if (array != null && array.length() > 0) {
                        List<ApplyResultBean> baseList = new ArrayList<>();
                        ApplyResultBean bean;

                        JSONObject info;
                        for (int i=0; i<array.length(); i++) {
                            info = array.optJSONObject(i);
                            // Null array entries are skipped, and missing keys become empty
                            // strings, which convert then shows as blank.
                            if (info != null) {
                                bean = new ApplyResultBean();
                                bean.orderdate = info.optString("orderdate", "");//委托日期
                                bean.matchdate = info.optString("matchdate", "");//成交日期
                                bean.stkcode = info.optString("stkcode", "");//证券代码
                                bean.stkname = info.optString("stkname", "");//证券名称
                                bean.matchprice = info.optString("matchprice", "");//中签价格
                                bean.hitamt = info.optString("hitamt", "");//中签金额
                                bean.hitqty = info.optString("hitqty", "");//中签数量
                                baseList.add(bean);
                            }
                        }

                        // If every entry was null the list is empty and control falls through to
                        // the no-data layout; for example, a results array of [null] shows the
                        // no-data view.
                        if (baseList.size() > 0) {
                            mAdapter.setData(baseList);
                            showNoDataView(false);
                            return;
                        }
                    }

                    // Also reached when the results array is missing or empty; the adapter keeps
                    // its earlier rows but they are hidden.
                    showNoDataView(true);
                } else {
                    String msg = baseData.getMsg();
                    if (StringUtils.isNotEmpty(msg)) {
                        UIUtil.showToastDialog(getActivity(), msg);
                    } else {
                        UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
                    }
                }
            }

            @Override
            public void onFail(BaseTradeParser baseData) {
                if (!isAlive()) {
                    return;
                }

                // Uses the same message fallback as a non-zero code, but never changes the no-data
                // view.
                String msg = baseData.getMsg();
                if (StringUtils.isNotEmpty(msg)) {
                    UIUtil.showToastDialog(getActivity(), msg);
                } else {
                    UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
                }
            }
        }, new BaseTradeParser());
    }

}
