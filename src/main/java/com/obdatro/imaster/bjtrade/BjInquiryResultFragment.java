/*
 * Lists inquiry result records from trade function 310661 for market 6 and the account's XSB
 * secuid. onCreateView builds the views, list and adapter once. onResume and
 * onHiddenChanged(false) call requestData, which turns the reply into InquiryResultBean rows, puts
 * matchtype "1" rows first and hands them to the adapter. showRecyclerView then switches between
 * the list and the no-data view, while a server error shows a dialog and leaves the list as it
 * was.
 */
package com.obdatro.imaster.bjtrade;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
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

public class BjInquiryResultFragment extends BaseTradeFragment {
    /**
     * Created with no data; rows only arrive through setData in requestData.
     */
    protected BaseRecyclerAdapter<InquiryResultBean> mAdapter;
    private View root;
    private View noDataView;
    private RecyclerView recyclerView;
    private TextView titleTv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views and adapter are built only on first inflation and reused when the view is
        // requested again.
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_inquiry_result, container, false);
            titleTv = root.findViewById(R.id.title_tv);
            noDataView = root.findViewById(R.id.layout_no_data);
            recyclerView = root.findViewById(R.id.recycle_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mAdapter = new BaseRecyclerAdapter<InquiryResultBean>(getActivity(), null, R.layout.item_fm_inquiry_result) {
                @Override
                protected void convert(BaseViewHolder helper, InquiryResultBean item) {
                    if (item != null) {
                        String stockName = TextUtils.isEmpty(item.stkname) ? "" : item.stkname;
                        helper.setText(R.id.stock_name_tv, stockName);

                        String stockCode = TextUtils.isEmpty(item.stkcode) ? "" : item.stkcode;
                        helper.setText(R.id.stock_code_tv, stockCode);

                        String inquiryTime = TextUtils.isEmpty(item.orderdate) ? "" : item.orderdate;
                        helper.setText(R.id.inquiry_time_tv, inquiryTime);

                        String inquiryPrice = TextUtils.isEmpty(item.matchprice) ? "" : Arith.keep2Decimal(item.matchprice) + "元";
                        helper.setText(R.id.inquiry_price_tv, inquiryPrice);

                        if (TextUtils.isEmpty(item.matchqty)) {
                            helper.setText(R.id.inquiry_num_tv, "");
                        } else {
                            String applyNum = Arith.formatToChinese(Arith.toDouble(item.matchqty), 0) + "股";
                            helper.setText(R.id.inquiry_num_tv, applyNum);
                        }
                        // Both branches show the server's matchtype_text; only the colour differs,
                        // red for matchtype "1" and blue for anything else.
                        if ("1".equals(item.matchtype)) {
                            helper.setText(R.id.inquiry_result_tv, item.matchtype_text);
                            helper.setTextColor(R.id.inquiry_result_tv, Color.parseColor("#ff443c"));
                        } else {
                            helper.setText(R.id.inquiry_result_tv, item.matchtype_text);
                            helper.setTextColor(R.id.inquiry_result_tv, Color.parseColor("#007dff"));
                        }
                        // The extra need-inquiry label shows only when issuing is true and
                        // matchtype is "1".
                        if (item.issuing && "1".equals(item.matchtype)) {
                            helper.setVisible(R.id.need_inquiry_tv, true);
                        } else {
                            helper.setVisible(R.id.need_inquiry_tv, false);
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
        // Each time the fragment becomes visible, it fetches again.
        if (!hidden) {
            requestData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming goes through onHiddenChanged(false), so resume and unhide share one fetch path.
        onHiddenChanged(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing true requests nothing here, because requestData runs only for false.
        onHiddenChanged(true);
    }

    protected void showRecyclerView(boolean isShow, boolean hasNeedInquiry) {
        // Returns early before onCreateView has bound the views. Otherwise exactly one of the list
        // and the no-data view is visible.
        if (noDataView == null || recyclerView == null || titleTv == null) {
            return;
        }
        if (isShow) {
            recyclerView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    protected void requestData() {
        // No request is sent unless the capital account is logged in.
        if (!AccountInfoUtil.isCapitalLogin(getActivity())) return;
        HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "310661");
        params.put("secuid", AccountInfoUtil.getXSBSecuid());
        params.put("market", "6");
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, new INetCallback<BaseTradeParser>() {
            @Override
            public void onOk(BaseTradeParser result) {
                if (!isAlive()) return;
                JSONObject data = result.getData();
                // Success needs code 0 and non-null data. A code 0 reply with missing or empty
                // results shows the no-data view.
                if (result.getCode() == 0 && data != null) {
                    JSONArray array = data.optJSONArray("results");
                    if (array != null && array.length() > 0) {
                        List<InquiryResultBean> list = new ArrayList<>();
                        List<InquiryResultBean> noInquiryList = new ArrayList<>();
                        List<InquiryResultBean> inquiryList = new ArrayList<>();
                        int size = array.length();
                        for (int i = 0; i < size; i++) {
                            JSONObject object = array.optJSONObject(i);
                            // Entries that are not JSON objects are skipped, not stored as empty
                            // rows.
                            if (object == null) continue;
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
                            // issuing defaults to false, so a missing flag never shows the
                            // need-inquiry label.
                            bean.issuing = object.optBoolean("issuing", false);
                            // The two buckets keep server order within each group while putting
                            // matchtype "1" first. For example, types 2, 1, 3, 1 become 1, 1, 2,
                            // 3, with the two 1s in their original order.
                            if ("1".equals(bean.matchtype)) {
                                noInquiryList.add(bean);
                            } else {
                                inquiryList.add(bean);
                            }
                        }
                        // True only when no row has matchtype "1".
                        boolean hasNeedInquiry = noInquiryList.size() <= 0;
                        list.addAll(noInquiryList);
                        list.addAll(inquiryList);
                        // list can still be empty when every entry was skipped, and that case
                        // falls through to the no-data view.
                        if (list.size() > 0) {
                            mAdapter.setData(list);
                            showRecyclerView(true, hasNeedInquiry);
                            return;
                        }
                    }
                    showRecyclerView(false, false);
                } else {
                    // On a non-zero code or null data the adapter keeps its previous rows; the
                    // dialog shows the server message, or the generic network error text when it
                    // is empty.
                    String msg = result.getMsg();
                    if (StringUtils.isNotEmpty(msg)) {
                        UIUtil.showToastDialog(getActivity(), msg);
                    } else {
                        UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
                    }
                }
            }

            @Override
            public void onFail(BaseTradeParser result) {
                // Failures are reported only while the fragment is alive, with the same message
                // fallback as the error branch of onOk.
                if (isAlive()) {
                    String msg = result.getMsg();
                    if (StringUtils.isNotEmpty(msg)) {
                        UIUtil.showToastDialog(getActivity(), msg);
                    } else {
                        UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
                    }
                }
            }
        }, new BaseTradeParser());
    }
}
