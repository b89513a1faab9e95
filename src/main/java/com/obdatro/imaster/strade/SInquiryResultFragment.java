/*
 * Shows the current account's inquiry results in a list, fetched from the trade server each time
 * the fragment becomes visible while a capital account is logged in. requestData sends a fixed set
 * of parameters, turns each JSON entry of "results" into an InquiryResultBean and puts entries
 * whose matchtype is "1" ahead of the rest. The sorted list goes to the adapter, and
 * showRecyclerView switches between the list and the no-data layout. Server errors and failed
 * requests are shown as a toast dialog, and the list keeps whatever it showed before.
 */
package com.obdatro.imaster.strade;

import android.graphics.Color;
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
import com.obdatro.imaster.beans.InquiryResultBean;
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

public class SInquiryResultFragment extends BaseTradeFragment {
    private View root;
    private TextView titleTv;
    private View noDataView;
    private RecyclerView recyclerView;
    private BaseRecyclerAdapter<InquiryResultBean> mAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated root is cached, so a later onCreateView on the same instance returns the
        // same views and adapter instead of rebuilding them.
        if(root == null){
            root = inflater.inflate(R.layout.fragment_inquiry_result, container, false);
            titleTv = (TextView) root.findViewById(R.id.title_tv);
            noDataView = root.findViewById(R.id.layout_no_data);
            recyclerView = (RecyclerView) root.findViewById(R.id.recycle_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            // The adapter starts with no data; rows appear only after requestData hands it a list
            // through setData.
            mAdapter= new BaseRecyclerAdapter<InquiryResultBean>(getActivity(), null, R.layout.item_fm_inquiry_result) {
                @Override
                protected void convert(BaseViewHolder holder, InquiryResultBean item) {
                    if(item != null){
                        // Missing or empty fields are shown as blank text rather than as the
                        // literal "null".
                        holder.setText(R.id.stock_name_tv, TextUtils.isEmpty(item.stkname) ? "" : item.stkname);
                        holder.setText(R.id.stock_code_tv, TextUtils.isEmpty(item.stkcode) ? "" : item.stkcode);
                        holder.setText(R.id.inquiry_time_tv, TextUtils.isEmpty(item.orderdate) ? "" : item.orderdate);
                        // A price goes through Arith.keep2Decimal and gets a 元 suffix; an empty
                        // price shows nothing.
                        holder.setText(R.id.inquiry_price_tv,
                                TextUtils.isEmpty(item.matchprice) ? "" : Arith.keep2Decimal(item.matchprice) + "元");

                        if(TextUtils.isEmpty(item.matchqty)){
                            holder.setText(R.id.inquiry_num_tv, "");
                        } else {
                            holder.setText(R.id.inquiry_num_tv, Arith.formatToChinese(Arith.toDouble(item.matchqty), 0) + "股");
                        }

                        // Both branches show matchtype_text; only the color differs, with one
                        // color for matchtype "1" and another for every other value, including
                        // empty.
                        if("1".equals(item.matchtype)){
                            holder.setText(R.id.inquiry_result_tv, item.matchtype_text);
                            holder.setTextColor(R.id.inquiry_result_tv, Color.parseColor("#ff443c"));
                        } else {
                            holder.setText(R.id.inquiry_result_tv, item.matchtype_text);
                            holder.setTextColor(R.id.inquiry_result_tv, Color.parseColor("#007dff"));
                        }
                        // The extra need_inquiry_tv label is shown only when the entry is still
                        // issuing and also has matchtype "1".
                        if(item.issuing && "1".equals(item.matchtype)) {
                            holder.setVisible(R.id.need_inquiry_tv, true);
                        } else {
                            holder.setVisible(R.id.need_inquiry_tv, false);
                        }
                    }
                }
            };
            mAdapter.openLoadAnimation(false);
            recyclerView.setAdapter(mAdapter);
        }

        return root;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible, either through a parent's show() or through onResume, refreshes the
        // data, but only while a capital account is logged in.
        if(!hidden && AccountInfoUtil.isCapitalLogin(getActivity())) {
            requestData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume counts as becoming visible, so the data is reloaded each time the screen
        // returns to the foreground.
        onHiddenChanged(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing true never triggers a request, so pausing only runs the base class's handling.
        onHiddenChanged(true);
    }

    private void showRecyclerView(boolean isShowRecyclerView, boolean hasResult){
        // Returns silently when the views have not been created yet, so a response that arrives
        // early changes nothing.
        if(noDataView == null || recyclerView == null || titleTv == null){
            return;
        }
        if(isShowRecyclerView){
            recyclerView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    private void requestData() {
        HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "310661");
        params.put("secuid", AccountInfoUtil.getXSBSecuid());
        params.put("market", "6");

        // Results come back through the INetCallback; the BaseTradeParser passed last is the one
        // given to onOk and onFail.
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, new INetCallback<BaseTradeParser>() {
                    @Override
                    public void onOk(BaseTradeParser parser) {
                        // Stops once isAlive() reports false, so a late response touches no views
                        // or dialogs.
                        if(!isAlive()){
                            return;
                        }
                        JSONObject responseObj = parser.getData();
                        // A non-zero code or a missing data object counts as failure: the server's
                        // message is shown if present, otherwise the generic network error string.
                        if(parser.getCode() != 0 || responseObj == null){
                            String message = parser.getMsg();
                            if (StringUtils.isNotEmpty(message)) {
                                UIUtil.showToastDialog(getActivity(), message);
                            } else {
                                UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
                            }
                        } else {
                            final JSONArray dataArray = responseObj.optJSONArray("results");
                            // 按 matchtype 分成两组，matchtype 为 "1" 的排在前面
                            if (null == dataArray || dataArray.length() <= 0) { // no data
                                showRecyclerView(false, false);
                                return;
                            }
                            List<InquiryResultBean> list = new ArrayList<>();
                            List<InquiryResultBean> resultList = new ArrayList<>();
                            List<InquiryResultBean> noResultList = new ArrayList<>();
                            // Entries that are not JSON objects are skipped. Each remaining entry
                            // is appended to one of two lists, so order within each group follows
                            // the server's order.
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject object = dataArray.optJSONObject(i);
                                if (null == object) {
                                    continue;
                                }
                                InquiryResultBean bean = new InquiryResultBean();
                                bean.orderdate = object.optString("orderdate", "");
                                bean.orderid = object.optString("orderid", "");
                                bean.market = object.optString("market", "");
                                bean.secuid = object.optString("secuid", "");
                                bean.stkcode = object.optString("stkcode", "");
                                bean.stkname = object.optString("stkname", "");
                                bean.matchtype = object.optString("matchtype", "");
                                bean.matchtype_text = object.optString("matchtype_text", "");
                                bean.matchqty = object.optString("matchqty", "");
                                bean.matchprice = object.optString("matchprice", "");
                                bean.sgctrltype = object.optString("sgctrltype", "");
                                bean.sgminqty = object.optString("sgminqty", "");
                                bean.sgmaxqty = object.optString("sgmaxqty", "");
                                bean.issuing = object.optBoolean("issuing", false);
                                // Example: matchtypes ["0","1","2","1"] give resultList [entry 2,
                                // entry 4] and noResultList [entry 1, entry 3], and so the final
                                // order 2, 4, 1, 3.
                                if ("1".equals(bean.matchtype)) {
                                    resultList.add(bean);
                                }
                                else {
                                    noResultList.add(bean);
                                }
                            }

                            // True when no entry had matchtype "1"; it is passed on as the
                            // hasResult argument.
                            boolean resultResult = resultList.size() <= 0;
                            list.addAll(resultList);
                            list.addAll(noResultList);

                            // 有数据时显示列表
                            if (list.size() > 0) {
                                // The list can be empty here only when every array element was
                                // skipped as a non-object.
                                mAdapter.setData(list);
                                // 显示列表，隐藏无数据提示布局
                                showRecyclerView(true, resultResult);
                            } else {
                                showRecyclerView(false, false);
                            }
                        }
                    }

                    @Override
                    public void onFail(BaseTradeParser parser) {
                        if(!isAlive()){
                            return;
                        }
                        // A failed request shows the parser's message, or the generic network
                        // error string when there is none; the list is left as it was.
                        String message = parser.getMsg();
                        if (StringUtils.isNotEmpty(message)) {
                            UIUtil.showToastDialog(getActivity(), message);
                        } else {
                            UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
                        }
                    }
                }, new BaseTradeParser());
    }
}
