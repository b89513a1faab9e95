/*
 * Shows the user's executed trades between two chosen dates. initViews fills the begin and end
 * fields with a seven-day window ending yesterday, and one WheelDateDialog writes each picked date
 * into whichever field tvCurrDate points at. A tap on the confirm field, or the list's load
 * callback, runs loadHistoryData. That method checks both dates and their order, shows a loading
 * dialog and posts a trade request whose reply TodayTradedParser turns into beans. A zero code
 * hands the beans to the list; any other code or a failed request switches the empty-state view to
 * its no-record panel and toasts the server message.
 */
package com.obdatro.imaster.trade.query;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefreshmain.library.PullToRefreshBase;
import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.query.adapter.TodayTradedAdapter;
import com.obdatro.imaster.trade.query.beans.TodayTradedBean;
import com.obdatro.imaster.trade.query.parser.TodayTradedParser;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.ui.WheelDateDialog;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.utils.Zlog;
import com.obdatro.imaster.widget.MyPullToRefreshListView;
import com.torvotra.ui.common.NoLoadDataView;
import com.torvotra.utils.DateUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.aqf.info.utils.ToastUtils;
import com.jalvirex.aqf.utils.Arith;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史成交
 */
public class HistoryDealFragment extends BaseTradeFragment implements View.OnClickListener {
    /**
     * Gates both logging helpers at the bottom; because it is a constant true, every call to them
     * logs.
     */
    private static final boolean DEBUG = true;
    private static final String TAG = "HistoryDealFragment";

    /**
     * One dialog serves both date fields, and its callback writes into tvCurrDate, so that field
     * has to be set before show is called.
     */
    private WheelDateDialog dateDialog;
    private TextView tvBeginDate;
    private TextView tvEndDate;
    private TextView tvConfirmDate;
    private MyPullToRefreshListView listView;
    /**
     * The date field the dialog is editing right now; it stays null until the first tap on begin
     * or end, which is why the dialog callback checks for null.
     */
    private TextView tvCurrDate;
    private TodayTradedAdapter mAdapter;
    /**
     * Sits in front of the list and switches between a style 1 hint with top text and a style 2
     * panel with a centred picture and text.
     */
    private NoLoadDataView noDataView;

    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator(R.anim.right_in_100ms, R.anim.right_out_100ms);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; making the root clickable means touches stop here and do not
        // reach views underneath this fragment.
        View view = inflater.inflate(R.layout.fragment_history_query, null);
        view.setClickable(true);
        return view;
    }

    @Override
    protected void initTitle(@Deprecated View rootView, Bundle savedInstanceState) {
        BaseTitle title = (BaseTitle) findView(R.id.title);
        title.setLeftText("查询");
        title.setTitleContent("历史成交");
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left title button pops this fragment off the fragment stack.
                popStack();
            }
        });
    }

    @Override
    protected void initViews(@Deprecated View rootView, Bundle savedInstanceState) {
        tvBeginDate = (TextView) findView(R.id.tv_begin_date);
        tvEndDate = (TextView) findView(R.id.tv_end_date);
        tvConfirmDate = (TextView) findView(R.id.tv_confirm_date);

        listView = (MyPullToRefreshListView) findView(R.id.history_data_list);

        //初始看无数据的展示
        noDataView = (NoLoadDataView) findView(R.id.view_no_data);
        noDataView.setStyle(1)
                .setTopText(R.string.query_only_3_month);

        //日期弹框
        dateDialog = new WheelDateDialog(getActivity());
        dateDialog.setOnTimeListener(new WheelDateDialog.OnTimeListener() {
            @Override
            public void onRequestTime(String date) {
                if (tvCurrDate != null) tvCurrDate.setText(date);
            }
        });


        // Default range is yesterday back to six days before it, seven days inclusive; if today is
        // the 10th, begin shows the 3rd and end shows the 9th.
        Date ydt = DateUtil.addDay(new Date(), -1);
        Date bdt = DateUtil.addDay(ydt, -6);
        tvBeginDate.setText(DateUtil.DateToString(bdt, DateUtil.DateStyle.YYYY_MM_DD));
        tvEndDate.setText(DateUtil.DateToString(ydt, DateUtil.DateStyle.YYYY_MM_DD));

        tvBeginDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        tvConfirmDate.setOnClickListener(this);

        mAdapter = new TodayTradedAdapter(getContext(), true);
        // Pull gestures are off, so loading only starts from the confirm field or the loadData
        // callback; the page argument there is ignored, so every call reloads the whole range.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setLoadData(new MyPullToRefreshListView.LoadData() {
            @Override
            public void noData() {
                noRecord();
            }

            @Override
            public void loadData(int page) {
                loadHistoryData();
            }
        });
        listView.setAdapter(mAdapter);
    }


    /**
     * Reached only on a zero result code; the empty-state view hands the screen to the list before
     * the beans are set, and the beans are passed on without a size check.
     */
    private void loadedHistoryData(List<TodayTradedBean> list) {
        noDataView.hasData(listView);
        listView.setDataList(list);
        dismissLoadingDialog();
    }

    /**
     * 判断某日期是否在最近的3个月内
     *
     * @param begin
     * @param end
     * @return true，表示在3个月内
     */
    private boolean isLatest3Month(String begin, String end) {
        //查询结束日
        Date ydt = DateUtil.addDay(new Date(), -1);
        //3个月以前日期
        Date mdt = DateUtil.addMonth(new Date(), -3);

        // Three checks in a fixed order (range order, begin against the bound mdt, end against
        // yesterday ydt); the first negative interval returns false, and true comes only when all
        // three pass.
        if (DateUtil.getIntervalDays2(end, begin) < 0) return false;

        if (DateUtil.getIntervalDays2(DateUtil.StringToDate(begin), mdt) < 0) return false;

        if (DateUtil.getIntervalDays2(ydt, DateUtil.StringToDate(end)) < 0) return false;

        return true;
    }

    /**
     * Every validation failure shows a toast dialog and returns before showLoadingDialog, so those
     * paths have no dialog to dismiss.
     */
    private void loadHistoryData() {
        String begin = tvBeginDate.getText().toString();
        // Blank text, or text DateUtil does not accept as a date, stops the request here.
        if (StringUtils.isTrimEmpty(begin) || !DateUtil.isDate(begin)) {
            UIUtil.showToastDialog(getActivity(), "请正确选择开始日期");
            return;
        }

        String end = tvEndDate.getText().toString();
        if (StringUtils.isTrimEmpty(end) || !DateUtil.isDate(end)) {
            UIUtil.showToastDialog(getActivity(), "请正确选择结束日期");
            return;
        }

        // Same order test as the first check in isLatest3Month; on failure the hint text is
        // replaced with the error message, so the screen shows why nothing loaded.
        if (DateUtil.getIntervalDays2(end, begin) < 0) {
            UIUtil.showToastDialog(getActivity(), "查询起始日不能超过截止日");
            noDataView.noData(listView).setStyle(1)
                    .setTopText("查询起始日不能超过截止日");
            return;
        }

        showLoadingDialog();
        // Starts from the shared trade parameters; funcNo picks the server function, and both
        // dates are rewritten in the YYYY_MM_DD style before sending.
        HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "301511");
        params.put("begin_time", DateUtil.StringToString(begin, DateUtil.DateStyle.YYYY_MM_DD));
        params.put("end_time", DateUtil.StringToString(end, DateUtil.DateStyle.YYYY_MM_DD));
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, new INetCallback<TodayTradedParser>() {
            @Override
            public void onOk(TodayTradedParser parser) {
                dismissLoadingDialog();
                // Only code 0 counts as success; the list from the parser is used as it comes.
                if (parser.getCode() == 0) {
                    List<TodayTradedBean> dataList = parser.getDataList();
                    loadedHistoryData(dataList);
                } else {
                    // noRecord dismisses the loading dialog too, so this path leaves no dialog
                    // open.
                    noRecord();
                    ToastUtils.Toast(getActivity(), parser.getMsg());
                }
            }

            @Override
            public void onFail(TodayTradedParser parser) {
                // No direct dismiss here; noRecord does it first.
                noRecord();
                ToastUtils.Toast(getActivity(), parser.getMsg());
            }
        }, new TodayTradedParser());
    }


    /**
     * Shared no-result display, reached from failed requests, non-zero codes and the list's noData
     * callback; it dismisses the loading dialog first so each caller can rely on that.
     */
    private void noRecord() {
        dismissLoadingDialog();
        noDataView.noData(listView).setStyle(2);
        noDataView.setCenterDraw(R.drawable.no_record, NoLoadDataView.Orientation.Top);
        noDataView.setCenterText(R.string.query_no_record);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_begin_date:
                // The target field is set before show so the dialog callback writes into it; the
                // field's current text is passed to the dialog as its starting value.
                tvCurrDate = tvBeginDate;
                dateDialog.show(tvCurrDate.getText().toString());
                break;
            case R.id.tv_end_date:
                tvCurrDate = tvEndDate;
                dateDialog.show(tvCurrDate.getText().toString());
                break;
            case R.id.tv_confirm_date:
                // Confirm reruns the full validation and request with whatever dates the fields
                // hold now.
                loadHistoryData();
                break;
        }
    }


    /**
     * ViewHolder
     */
    private class ViewHolder extends RecycleBaseAdapter.RecycleViewHolder<JSONObject> {
        private ImageView imgIcon;
        private TextView tvRecordName;
        private TextView tvRecordId;
        private TextView tvRecordDate;
        private TextView tvRecordTypeName;
        private TextView tvTradeTotalMoney;
        private TextView tvTradePrice;
        private TextView tvTradeSum;


        /**
         * Looks up each row view once when the holder is built; update then only writes into these
         * references.
         */
        public ViewHolder(View convertView) {
            super(convertView);
            imgIcon = (ImageView) findView(R.id.img_record_icon);
            tvRecordName = (TextView) findView(R.id.tv_record_name);
            tvRecordId = (TextView) findView(R.id.tv_record_id);
            tvRecordDate = (TextView) findView(R.id.tv_record_date);
            tvRecordTypeName = (TextView) findView(R.id.tv_entrust_type);
            tvTradeTotalMoney = (TextView) findView(R.id.tv_trade_total_money_value);
            tvTradePrice = (TextView) findView(R.id.tv_trade_price_value);
            tvTradeSum = (TextView) findView(R.id.tv_trade_sum_value);
        }


        @Override
        protected void update(JSONObject data) {
            try {
                // getString throws when the key is missing, and the catch then skips only the icon
                // and type logic; the plain text fields below still fill.
                String entrust_bs = data.getString("entrust_bs");

                // "0" gets the buy icon, "1" the green icon, and any other value hides the icon.
                if ("0".equals(entrust_bs)) {//买入交易
                    imgIcon.setImageResource(R.drawable.trade_buy);
                    imgIcon.setVisibility(View.VISIBLE);
                } else if ("1".equals(entrust_bs)) {
                    imgIcon.setImageResource(R.drawable.trade_icon_green);
                    imgIcon.setVisibility(View.VISIBLE);
                } else {
                    imgIcon.setVisibility(View.GONE);
                }
                // The type name shows only when entrust_bs is neither "0" nor "1", so each row
                // shows either an icon or a type label.
                if ("0".equals(entrust_bs) || "1".equals(entrust_bs)) {
                    tvRecordTypeName.setVisibility(View.GONE);
                } else {
                    tvRecordTypeName.setText(data.optString("entrust_name"));
                    tvRecordTypeName.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            tvRecordName.setText(data.optString("stock_name"));
            tvRecordId.setText(data.optString("stock_code"));
            // optString gives an empty string for a missing key, so a row with neither date nor
            // time shows a single space.
            tvRecordDate.setText(data.optString("business_date") + " " + data.optString("business_time"));
            // Amount and price go through Arith.valueOfMoney with argument 3; the quantity below
            // is shown raw.
            tvTradeTotalMoney.setText(Arith.valueOfMoney(data.optString("business_balance"), 3));
            tvTradePrice.setText(Arith.valueOfMoney(data.optString("business_price"), 3));
            tvTradeSum.setText(data.optString("business_amount"));
        }
    }


    private class Parser implements IParser {
        /**
         * These defaults stay when the input is blank or not valid JSON, so getCode then reports
         * -1 and getMsg an empty string.
         */
        private int errorCode = -1;
        public JSONArray allData;
        private int errorNo = -1;
        private String errorInfo = "";

        @Override
        public void parse(String jo) {
            if (!StringUtils.isTrimEmpty(jo)) {
                JSONObject mJSONObject = null;
                try {
                    mJSONObject = new JSONObject(jo);
                    // optInt yields 0 for a missing key, so a reply without errorCode reads as
                    // code 0.
                    errorCode = mJSONObject.optInt("errorCode");
                    errorInfo = mJSONObject.optString("errorInfo");
                    errorNo = mJSONObject.optInt("error_no");
                    // Results are read only when error_no is 0, which includes a reply with no
                    // error_no key; getCode still reports errorCode, not this value.
                    if (errorNo == 0) {
                        if (mJSONObject.has("results")) {
                            allData = mJSONObject.getJSONArray("results");
                        }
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
            return errorInfo;
        }
    }


    /**
     * Both helpers log through Zlog.et under the DEBUG flag.
     */
    private void loge(String msg) {
        if (DEBUG) {
            Zlog.et(TAG, msg);
        }
    }

    private void log(String msg) {
        if (DEBUG) {
            Zlog.et(TAG, msg);
        }
    }

}
