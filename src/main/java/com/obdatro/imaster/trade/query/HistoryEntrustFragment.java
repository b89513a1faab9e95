/*
 * Shows the user's past orders between two chosen dates and follows the same flow as the history
 * deal screen. A default seven-day window ending yesterday fills the date fields, and one
 * WheelDateDialog writes into whichever field tvCurrDate names. loadHistoryData validates the
 * dates, shows a loading dialog and posts a trade request parsed by TodayEntrustParser. The reply
 * is handled only while isAlive() is true. A non-empty list goes to the list view, while an empty
 * list, a non-zero code or a failure shows the no-record panel.
 */
package com.obdatro.imaster.trade.query;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefreshmain.library.PullToRefreshBase;
import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.query.adapter.TodayEntrustAdapter;
import com.obdatro.imaster.trade.query.beans.TodayEntrustBean;
import com.obdatro.imaster.trade.query.parser.TodayEntrustParser;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史委托
 */
public class HistoryEntrustFragment extends BaseTradeFragment implements View.OnClickListener {
    /**
     * Turns on both logging helpers; as a constant true, every call to them logs.
     */
    private static final boolean DEBUG = true;
    private static final String TAG = "HistoryEntrustFragment";

    /**
     * Shared by both date fields; its callback writes into tvCurrDate, so that must be set before
     * show.
     */
    private WheelDateDialog dateDialog;
    private TextView tvBeginDate;
    private TextView tvEndDate;
    private TextView tvConfirmDate;
    private MyPullToRefreshListView listView;
    /**
     * Date field the dialog is editing; null until a begin or end tap, hence the null check in the
     * callback.
     */
    private TextView tvCurrDate;
    private NoLoadDataView noDataView;
    /**
     * Holds the most recent successful result and is replaced on each zero-code reply.
     */
    private List<TodayEntrustBean> dataList;

    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator(R.anim.right_in_100ms, R.anim.right_out_100ms);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the clickable root keeps touches from reaching views behind
        // this fragment.
        View view = inflater.inflate(R.layout.fragment_history_query, null);
        view.setClickable(true);
        return view;
    }

    @Override
    protected void initTitle(@Deprecated View rootView, Bundle savedInstanceState) {
        BaseTitle title = (BaseTitle) findView(R.id.title);
        title.setLeftText("查询");
        title.setTitleContent("历史委托");
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        noDataView = (NoLoadDataView) findView(R.id.view_no_data);
        noDataView.setStyle(1).setTopText(R.string.query_only_3_month);

        //日期弹框
        dateDialog = new WheelDateDialog(getActivity());
        dateDialog.setOnTimeListener(new WheelDateDialog.OnTimeListener() {
            @Override
            public void onRequestTime(String date) {
                if (tvCurrDate != null) tvCurrDate.setText(date);
            }
        });


        // Default range: yesterday as end and six days earlier as begin; if today is the 10th, the
        // fields show the 3rd and the 9th.
        Date ydt = DateUtil.addDay(new Date(), -1);
        Date bdt = DateUtil.addDay(ydt, -6);
        tvBeginDate.setText(DateUtil.DateToString(bdt, DateUtil.DateStyle.YYYY_MM_DD));
        tvEndDate.setText(DateUtil.DateToString(ydt, DateUtil.DateStyle.YYYY_MM_DD));

        tvBeginDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        tvConfirmDate.setOnClickListener(this);

        // Pull gestures are disabled, so loads start only from confirm or loadData, whose page
        // number is ignored.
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
        // The adapter is not kept in a field; rows reach it through listView.setDataList.
        listView.setAdapter(new TodayEntrustAdapter(getContext(), true));

    }


    /**
     * Called only with a non-empty list; the empty-state view yields to the list before the data
     * is set.
     */
    private void loadedHistoryData(List<TodayEntrustBean> list) {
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

        // The three checks run in order (range order, begin against mdt, end against yesterday
        // ydt); any negative interval returns false.
        if (DateUtil.getIntervalDays2(end, begin) < 0) return false;

        if (DateUtil.getIntervalDays2(DateUtil.StringToDate(begin), mdt) < 0) return false;

        if (DateUtil.getIntervalDays2(ydt, DateUtil.StringToDate(end)) < 0) return false;

        return true;
    }

    /**
     * Validation failures toast and return before the loading dialog appears, so they need no
     * dismiss.
     */
    private void loadHistoryData() {
        String begin = tvBeginDate.getText().toString();
        if (StringUtils.isTrimEmpty(begin) || !DateUtil.isDate(begin)) {
            UIUtil.showToastDialog(getActivity(), "请正确选择开始日期");
            return;
        }

        String end = tvEndDate.getText().toString();
        if (StringUtils.isTrimEmpty(end) || !DateUtil.isDate(end)) {
            UIUtil.showToastDialog(getActivity(), "请正确选择结束日期");
            return;
        }

        // Begin after end also replaces the hint text with the same message, so the empty screen
        // explains the refusal.
        if (DateUtil.getIntervalDays2(end, begin) < 0) {
            UIUtil.showToastDialog(getActivity(), "查询起始日不能超过截止日");
            noDataView.noData(listView).setStyle(1)
                    .setTopText("查询起始日不能超过截止日");
            return;
        }

        showLoadingDialog();
        // Shared trade parameters plus funcNo and both dates rewritten in the YYYY_MM_DD style.
        HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "301510");
        params.put("begin_time", DateUtil.StringToString(begin, DateUtil.DateStyle.YYYY_MM_DD));
        params.put("end_time", DateUtil.StringToString(end, DateUtil.DateStyle.YYYY_MM_DD));
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, new INetCallback<TodayEntrustParser>() {
            @Override
            public void onOk(TodayEntrustParser parser) {
                // Dismissed before the isAlive check, so the dialog closes even if the fragment is
                // no longer alive.
                dismissLoadingDialog();
                // While isAlive() is false, the reply makes no change to the list or empty-state
                // view.
                if (isAlive()) {
                    if (parser.getCode() == 0) {
                        dataList = parser.getDataList();
                        // A null or empty list counts as no record here, so the no-record panel
                        // replaces the list.
                        if (null != dataList && dataList.size() > 0) {
                            loadedHistoryData(dataList);
                        } else {
                            noRecord();
                        }
                    } else {
                        noRecord();
                        ToastUtils.Toast(getActivity(), parser.getMsg());
                    }
                }
            }

            @Override
            public void onFail(TodayEntrustParser parser) {
                // On failure the dismiss and the no-record display happen only while the fragment
                // is alive.
                if (isAlive()) {
                    dismissLoadingDialog();
                    noRecord();
                    ToastUtils.Toast(getActivity(), parser.getMsg());
                }

            }
        }, new TodayEntrustParser());
    }


    /**
     * Common no-result display; dismisses the loading dialog first, then shows the style 2 centred
     * picture and text.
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
                // Set the target field first so the dialog callback writes into it; its current
                // text seeds the dialog.
                tvCurrDate = tvBeginDate;
                dateDialog.show(tvCurrDate.getText().toString());
                break;
            case R.id.tv_end_date:
                tvCurrDate = tvEndDate;
                dateDialog.show(tvCurrDate.getText().toString());
                break;
            case R.id.tv_confirm_date:
                // Confirm reruns validation and the request with the dates now in the fields.
                loadHistoryData();
                break;
        }
    }


    private class ViewHolder extends RecycleBaseAdapter.RecycleViewHolder<JSONObject> {
        private ImageView imgIcon;
        private TextView tvRecordName;
        private TextView tvRecordNo;
        private TextView tvRecordDate;
        private TextView tvRecordTypeName;//委托类型
        private TextView tvEntrustStatus;
        private TextView tvEntrustPrice;
        private TextView tvEntrustSum;
        private TextView tvTradePrice;
        private TextView tvTradeSum;
        private Button btnCancel;

        /**
         * Looks up each row view once; update only writes into these references.
         */
        public ViewHolder(View convertView) {
            super(convertView);
            imgIcon = (ImageView) findView(R.id.tv_bs);
            tvRecordName = (TextView) findView(R.id.tv_stock_name);
            tvRecordNo = (TextView) findView(R.id.tv_stock_code);
            tvRecordDate = (TextView) findView(R.id.tv_time);
            tvRecordTypeName = (TextView) findView(R.id.tv_entrust_type);
            tvEntrustStatus = (TextView) findView(R.id.tv_state);
            tvEntrustPrice = (TextView) findView(R.id.tv_entrust_price);
            tvEntrustSum = (TextView) findView(R.id.tv_entrust_amount);
            tvTradePrice = (TextView) findView(R.id.tv_business_price);
            tvTradeSum = (TextView) findView(R.id.tv_business_amount);
            btnCancel = (Button) findView(R.id.btn_cancel);
        }

        @Override
        protected void update(JSONObject data) {
            //撤单按钮不显示
            btnCancel.setVisibility(View.GONE);
            // getString throws on a missing entrust_bs; the catch skips only icon and type
            // handling, and the text fields below still fill.
            try {
                String entrust_bs = data.getString("entrust_bs");
                // "0" shows the buy icon, "1" the green icon, other values hide it.
                if ("0".equals(entrust_bs)) {//买入交易
                    imgIcon.setImageResource(R.drawable.trade_buy);
                    imgIcon.setVisibility(View.VISIBLE);
                } else if ("1".equals(entrust_bs)) {
                    imgIcon.setImageResource(R.drawable.trade_icon_green);
                    imgIcon.setVisibility(View.VISIBLE);
                } else {
                    imgIcon.setVisibility(View.GONE);
                }
                // The type label appears only for codes other than "0" and "1", so a row shows
                // either icon or label.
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
            tvRecordNo.setText(data.optString("stock_code"));
            // optString returns an empty string for missing keys, so a row missing both parts
            // shows a single space.
            tvRecordDate.setText(data.optString("entrust_date") + " " + data.optString("entrust_time"));
            tvEntrustStatus.setText(data.optString("entrust_state_name"));
            // Prices pass through Arith.valueOfMoney with argument 3; quantities are shown raw.
            tvEntrustPrice.setText(Arith.valueOfMoney(data.optString("entrust_price"), 3));
            tvEntrustSum.setText(data.optString("entrust_amount"));
            tvTradePrice.setText(Arith.valueOfMoney(data.optString("business_price"), 3));
            tvTradeSum.setText(data.optString("business_amount"));
        }
    }


    /**
     * Both helpers write through Zlog.et when DEBUG is set.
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
