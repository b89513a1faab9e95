/*
 * Shows the user's new-stock ballot records with the available balance and unpaid amount, and lets
 * the user pick a payment priority number for a record. initViews builds the list adapter and help
 * popup, then loadData posts to newshare/f411547. Its callback fills the two amounts, turns the
 * "ballots" array into achieveList through parseAchieveData, and builds numArray for the number
 * wheel. ViewHolder.update shows the priority control only when there is more than one status-0
 * record and available is below unpaymt. Tapping that control stores currentPosition and opens the
 * wheel panel, and tvSubmit sends the choice through setAchievePriority to newshare/f411548, which
 * reloads the list when the reply code is "0". The fields available, unpaymt, orderCount,
 * numArray, achieveList and currentPosition are shared between the request callbacks and every row
 * holder.
 */
package com.obdatro.imaster.trade.newStock;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.newStock.beans.AchieveBean;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.capp.util.NetUtil;
import com.torvotra.ui.common.RecycleBaseAdapter;
import com.torvotra.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AchieveFragment extends BaseTradeFragment implements View.OnClickListener {

    private TextView tvAvailable;
    private ImageView achieveHelp;
    private PopupWindow popupWindow;
    private TextView tvUnpaymt;
    private RelativeLayout achieveHistory;
    private ListView listView;
    private RecycleBaseAdapter<AchieveBean> mAdapter;
    private TextView noDataView;
    /**
     * Only the most recently created row holder; each call to onCreateViewHolder overwrites it.
     */
    private ViewHolder viewHolder;
    /**
     * Latest "ballots" array from loadData; parseAchieveData reads this field, not its parameter.
     */
    private JSONArray allData;
    private List<AchieveBean> achieveList;
    private FrameLayout popLayout;
    private WheelView numWV;
    /**
     * Wheel labels "1" to "n" for n ballots, followed by the not-set label in the last slot; null
     * until a load returns at least one ballot.
     */
    private String[] numArray;
    private TextView tvCancel;
    private TextView tvSubmit;
    private LinearLayout ll_data;

    private String available;
    private String unpaymt;
    /**
     * Number of records with status "0" in the latest load; reset to 0 at the start of every
     * parse.
     */
    private int orderCount = 0;
    /**
     * List position of the row whose order text was tapped last; -1 until the first tap and not
     * cleared after a submit.
     */
    private int currentPosition = -1;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_achieve, null);
        // A clickable root consumes touches so they don't fall through to views underneath the
        // fragment.
        rootView.setClickable(true);
        return rootView;
    }

    @Override
    protected void initViews(@Deprecated View rootView, Bundle savedInstanceState) {
        tvAvailable = (TextView) findView(R.id.available);
        achieveHelp = (ImageView) findView(R.id.iv_achieve_help);
        tvUnpaymt = (TextView) findView(R.id.tv_unpaymt);
        achieveHistory = (RelativeLayout) findView(R.id.rl_achieve_history);
        ll_data = (LinearLayout) findView(R.id.ll_data);
        listView = (ListView) findView(R.id.lv_achieve_list);
        noDataView = (TextView) findView(R.id.tv_no_data);
        popLayout = (FrameLayout) findView(R.id.fl_inner_layout);
        numWV = (WheelView) findView(R.id.wv_choose_num);
        tvCancel = (TextView) findView(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
        // tvSubmit gets its click listener in ViewHolder.update, so it does nothing until at least
        // one row has been bound.
        tvSubmit = (TextView) findView(R.id.tv_submit);
        achieveHelp.setOnClickListener(this);
        achieveHistory.setOnClickListener(this);

        mAdapter = new RecycleBaseAdapter<AchieveBean>() {
            @Override
            protected RecycleBaseAdapter.RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_achieve, parent, false);
                viewHolder = new ViewHolder(itemView);
                return viewHolder;
            }
        };
        listView.setAdapter(mAdapter);

        // The popup is built before loading starts; both request callbacks dismiss the loading
        // dialog shown here.
        initPop();
        showLoadingDialog();
        loadData();
    }

    private void initPop() {
        View contentView = View.inflate(getActivity(), R.layout.achieve_frag_pop, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with the focusable and outside-touchable flags lets a
        // touch outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
    }

    private void loadData() {
        JSONObject reqJson = new JSONObject();
        NetUtil.addLoanAgreementParam(reqJson);// 添加授权信息
        NetUtils.addNewStockParmas(reqJson, getActivity());
        NetUtils.doVolleyRequest(NetUtils.getBaseUrl() + "newshare/f411547", reqJson, new INetCallback<Parser>() {
            @Override
            public void onOk(Parser parser) {
                dismissLoadingDialog();
                if (parser.json != null) {
                    JSONObject jo = parser.json.optJSONObject("data");
                    // Success needs both code 0 and a "data" object; any other reply falls through
                    // to the empty-list view.
                    if (parser.getCode() == 0 && jo != null) {

                        available = jo.optString("available_balance");
                        unpaymt = jo.optString("unpaymt");
                        // Empty values leave the text views showing whatever they held before.
                        if (!TextUtils.isEmpty(available)) {
                            tvAvailable.setText(available);
                        }
                        if (!TextUtils.isEmpty(unpaymt)) {
                            tvUnpaymt.setText(unpaymt);
                        }

                        allData = jo.optJSONArray("ballots");
                        if (allData != null && allData.length() > 0) {
                            parseAchieveData(allData);
                            // One slot per ballot plus one for "not set"; with 3 ballots numArray
                            // becomes {"1","2","3",notSet}.
                            numArray = new String[allData.length() + 1];
                            String notSet = getString(R.string.new_stock_not_set);
                            try {
                                for (int i = 1; i < allData.length() + 1; i++) {
                                    numArray[i - 1] = "" + i;
                                }
                                numArray[allData.length()] = notSet;
                            } catch (Exception e) {
                                // Fallback keeps at least one number and the not-set entry so the
                                // wheel still has choices.
                                numArray = new String[]{"1", notSet};
                            }
                        } else {
                            noRecord(true);
                        }
                    } else {
                        noRecord(true);
                    }
                } else {
                    noRecord(true);
                }
            }

            @Override
            public void onFail(Parser parser) {
                dismissLoadingDialog();
                noRecord(true);
            }
        }, new Parser());
    }

    private void parseAchieveData(JSONArray json) {
        // Shows the data area, then rebuilds achieveList from scratch; array elements that are not
        // objects are skipped.
        noRecord(false);
        achieveList = new ArrayList<>();
        orderCount = 0;
        for (int i = 0; i < allData.length(); i++) {
            JSONObject data = allData.optJSONObject(i);
            if (data != null) {
                AchieveBean achieveBean = new AchieveBean();
                achieveBean.setCustid(data.optString("custid"));
                achieveBean.setSecuid(data.optString("secuid"));
                achieveBean.setMarket(data.optString("market"));
                achieveBean.setStkcode(data.optString("stkcode"));
                achieveBean.setStkname(data.optString("stkname"));
                achieveBean.setOrderdate(data.optString("orderdate"));
                achieveBean.setMatchdate(data.optString("matchdate"));
                achieveBean.setIssuetype(data.optString("issuetype"));
                achieveBean.setHitqty(data.optString("hitqty"));
                achieveBean.setMatchprice(data.optString("matchprice"));
                achieveBean.setGiveupqty(data.optString("giveupqty"));
                achieveBean.setHitamt(data.optString("hitamt"));
                achieveBean.setPayqty(data.optString("payqty"));
                achieveBean.setPayamt(data.optString("payamt"));
                achieveBean.setClearsno(data.optString("clearsno"));
                String status = data.optString("status");
                if (status != null) {
                    // Only status "0" counts toward orderCount, and update relies on that count to
                    // decide whether a priority can be chosen.
                    if (status.equals("0")) {
                        orderCount++;
                    }
                }
                achieveBean.setStatus(status);
                achieveList.add(achieveBean);
            }
        }
        // Hands the whole new list to the adapter and redraws every row.
        mAdapter.setDataList(achieveList);
        mAdapter.notifyDataSetChanged();
    }

       private class ViewHolder extends RecycleBaseAdapter.RecycleViewHolder<AchieveBean> {

        /**
         * Field initializers run after super(itemView), so findView already has the item view to
         * search.
         */
        private TextView tvRecordName = (TextView) findView(R.id.tv_record_name);
        private TextView tvRecordNo = (TextView) findView(R.id.tv_record_id);
        private TextView tvAchieveDate = (TextView) findView(R.id.tv_achieve_date);
        private TextView tvAchieveCount = (TextView) findView(R.id.tv_achieve_count);
        private TextView tvAchievePriceOne = (TextView) findView(R.id.tv_achieve_price_one);
        private TextView tvAchievePriceAll = (TextView) findView(R.id.tv_achieve_price_all);
        private TextView tvAchieveStatus = (TextView) findView(R.id.tv_achieve_status);
        private TextView tvAchievePay = (TextView) findView(R.id.tv_achieve_pay);
        protected TextView tvAchieveOrder = (TextView) findView(R.id.tv_achieve_order);
        private LinearLayout orderLayout = (LinearLayout) findView(R.id.ll_order_layout);// 选取分配的layout

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void update(final AchieveBean data, int position) {

            tvRecordName.setText(data.getStkname());
            String stkCode = data.getStkcode();
            tvRecordNo.setText(stkCode);
            String matchDate = data.getMatchdate();
            tvAchieveDate.setText(matchDate);
            String qty = data.getHitqty();
            tvAchieveCount.setText(qty);
            tvAchievePriceOne.setText(data.getMatchprice());
            tvAchievePriceAll.setText(data.getHitamt());
            String statusValue = data.getStatus();
            // A status that isn't an integer stays -1 and matches no branch below, so the status
            // text and order layout keep what the reused row view last showed.
            int status = -1;
            try {
                status = Integer.parseInt(statusValue);
            } catch (Exception e) {

            }
            if (status == 0) {
                tvAchieveStatus.setText("新股中签");
                // Example: two status-0 records, available "1000.00" and unpaymt "2500.00" give
                // 1000 < 2500, so the order layout is shown; with only one such record it stays
                // hidden.
                if (orderCount > 1 && StringUtils.isNotEmpty(available) && StringUtils.isNotEmpty(unpaymt)) {
                    try {
                        double parseAvailable = Double.parseDouble(available);
                        double parseUnpaymt = Double.parseDouble(unpaymt);
                        if (parseAvailable < parseUnpaymt) {
                            orderLayout.setVisibility(View.VISIBLE);
                            // "99" is the not-set value that submit sends, so it shows as blank
                            // instead of a number.
                            if (data.getClearsno() != null && !"99".equals(data.getClearsno())) {
                                tvAchieveOrder.setText(data.getClearsno());
                            } else {
                                tvAchieveOrder.setText("");
                            }
                        } else {
                            orderLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        orderLayout.setVisibility(View.GONE);
                    }

                } else {
                    orderLayout.setVisibility(View.GONE);
                }
            } else if (status == 1) {
                tvAchieveStatus.setText("中签缴款");
                orderLayout.setVisibility(View.GONE);
            } else if (status == 2) {
                tvAchieveStatus.setText("中签确认");
                orderLayout.setVisibility(View.GONE);
            }
            tvAchievePay.setText(data.getPayamt());

            // Reset on every bind so the listener captures this row's position.
            tvAchieveOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // numArray is null when no ballots have loaded, so the tap does nothing.
                    if (numArray != null) {
                        currentPosition = position;
                        popLayout.setVisibility(View.VISIBLE);
                        AchieveFragment.NumNumericAdapter numNumericAdapter = new NumNumericAdapter(getActivity(), numArray);
                        numWV.setViewAdapter(numNumericAdapter);
                    }
                }
            });

            // tvSubmit is a single fragment view that every bind re-registers; the listener reads
            // only fragment fields, so it makes no difference which row bound last.
            tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Submit is ignored until some row's order text has been tapped.
                    if (currentPosition == -1 || achieveList == null || achieveList.get(currentPosition) == null) {
                        return;
                    }
                    AchieveBean aBean = achieveList.get(currentPosition);
                    String code = aBean.getStkcode();
                    String date = aBean.getMatchdate();
                    int index = numWV.getCurrentItem();

                    String market = aBean.getMarket();
                    String secuid = aBean.getSecuid();
                    // The last wheel slot is the not-set label and sends "99"; otherwise the label
                    // itself is sent. With 3 ballots, index 3 sends "99" and index 1 sends "2".
                    if (numArray != null && index == numArray.length - 1) {
                        // 不优先
                        setAchievePriority(code, market, date, secuid, "99");
                    } else {
                        setAchievePriority(code, market, date, secuid, numArray[index]);
                    }
                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        // Only cancel, help and history are routed here; submit has its own listener.
        switch (v.getId()) {
            case R.id.tv_cancel:
                popLayout.setVisibility(View.GONE);
                break;
            case R.id.iv_achieve_help:
                popupWindow.showAsDropDown(v);
                break;
            case R.id.rl_achieve_history:
                startActivity(new Intent(getActivity(), AchieveHistoryActivity.class));
                break;
            default:
                break;
        }

    }

    /**
     * Sends one priority entry inside a "priorities" array; if building the JSON fails, the error
     * is only logged and the request still goes out.
     */
    private void setAchievePriority(String stkCode, String market, String matchDate, String holderId, String prority) {
        showLoadingDialog();
        JSONObject reqJson = new JSONObject();
        NetUtil.addLoanAgreementParam(reqJson);// 添加授权信息
        NetUtils.addNewStockParmas(reqJson, getActivity());
        try {
            JSONArray jaReq = new JSONArray();
            JSONObject joReq = new JSONObject();
            joReq.put("stkcode", stkCode);
            joReq.put("clearsno", prority);
            joReq.put("market", market);
            joReq.put("matchdate", matchDate);
            joReq.put("secuid", holderId);
            jaReq.put(joReq);
            reqJson.put("priorities", jaReq);
        } catch (Exception e) {
            e.printStackTrace();
        }

        NetUtils.doVolleyRequest(NetUtils.getBaseUrl() + "newshare/f411548", reqJson, new INetCallback<Parser>() {
            @Override
            public void onOk(Parser parser) {
                dismissLoadingDialog();
                //关闭pop框 重新刷新数据
                popLayout.setVisibility(View.GONE);
                if (parser.json != null) {
                    JSONArray data = parser.json.optJSONArray("data");
                    // The result code sits at data[0].ret[0].CODE; any missing level ends at the
                    // generic failure toast.
                    if (parser.getCode() == 0 && data != null && data.length() > 0) {
                        JSONObject jo = data.optJSONObject(0);
                        if (jo != null) {
                            JSONArray retArray = jo.optJSONArray("ret");
                            if (retArray != null && retArray.length() > 0) {
                                JSONObject retObject = retArray.optJSONObject(0);
                                if (retObject != null) {
                                    String code = retObject.optString("CODE");
                                    String msg = retObject.optString("MSG");
                                    if (code != null && "0".equals(code)) {
                                        // Reloads amounts and records so the saved priority shows
                                        // up; no new loading dialog appears because loadData does
                                        // not show one itself.
                                        loadData();
                                        return;
                                    } else {
                                        // A non-zero CODE with a message shows that message;
                                        // without a message it falls through to the generic toast.
                                        if (StringUtils.isNotEmpty(msg)) {
                                            UIUtil.showToastDialog(getActivity(), msg);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                UIUtil.showToastDialog(getActivity(), getString(R.string.network_fail));
            }

            @Override
            public void onFail(Parser parser) {
                dismissLoadingDialog();
                //关闭pop框
                popLayout.setVisibility(View.GONE);
                UIUtil.showToastDialog(getActivity(), getString(R.string.network_fail));
            }
        }, new Parser());
    }

    private void noRecord(boolean noRecord) {
        // true shows the empty-state text and hides the data area; false does the opposite.
        if (noRecord) {
            noDataView.setVisibility(View.VISIBLE);
            ll_data.setVisibility(View.GONE);
        } else {
            noDataView.setVisibility(View.GONE);
            ll_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wheel adapter for the priority numbers, drawn in sans-serif.
     */
    private class NumNumericAdapter extends ArrayWheelAdapter<String> {
        public NumNumericAdapter(Context context, String[] items) {
            super(context, items);
        }

        @Override
        protected void configureTextView(TextView view) {
            // The parent styling is applied first, so the typeface set afterwards takes effect.
            super.configureTextView(view);
            view.setTypeface(Typeface.SANS_SERIF);
        }
    }

    /**
     * Each request gets its own Parser instance, so json and errorCode start fresh every time.
     */
    private class Parser implements IParser {

        public JSONObject json;
        /**
         * 请求返回码; 0 表示成功，默认为 -1
         */
        private int errorCode = -1;

        @Override
        public void parse(String strData) {
            // Blank input leaves json null and errorCode -1, which the callbacks treat as no data.
            if (!StringUtils.isTrimEmpty(strData)) {
                try {
                    json = new JSONObject(strData);
                    if (json != null) {
                        // optInt gives 0 when "code" is missing or not numeric, and the callbacks
                        // read 0 as success.
                        errorCode = json.optInt("code");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public int getCode() {
            return errorCode;
        }

        @Override
        public String getMsg() {
            // Always empty; the callbacks take their messages from json instead.
            return "";
        }
    }
}
