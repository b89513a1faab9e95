/*
 * Lists the user's historical orders over a chosen date range. initViews seeds a seven-day window
 * ending yesterday, and the two date fields share one wheel date dialog through tvCurrDate. The
 * confirm field triggers loadHistoryData, which validates the dates and requests the order
 * history. On success it keeps the returned list in dataList and fills the list; when the call
 * fails, returns a non-zero code or yields no rows, it falls back to noRecord. The callbacks touch
 * views only while isAlive() holds. ViewHolder binds one order JSONObject to a row layout.
 */
package com.obdatro.imaster.bjtrade;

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

public class BjHistoryEntrustFragment extends BaseTradeFragment implements View.OnClickListener {
    /**
     * Read only by log and loge, which write through Zlog.et while DEBUG is true.
     */
    private static final String TAG = "HistoryEntrustFragment";
    private static final boolean DEBUG = true;

    private TextView tvBeginDate;
    private TextView tvEndDate;
    private TextView tvConfirmDate;
    private MyPullToRefreshListView listView;
    private NoLoadDataView noDataView;
    private WheelDateDialog dateDialog;
    /**
     * Date field the dialog currently edits; onClick sets it before opening the dialog, and it is
     * null until a date field is first tapped.
     */
    private TextView tvCurrDate;
    /**
     * Holds the list from the latest response with code 0, reassigned even when that list is null
     * or empty.
     */
    private List<TodayEntrustBean> dataList;

    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator(R.anim.right_in_100ms, R.anim.right_out_100ms);
    }


    @Override
    protected void initTitle(@Deprecated View contentView, Bundle savedInstanceState) {
        BaseTitle title = (BaseTitle) findView(R.id.title);
        title.setLeftText("查询");
        title.setTitleContent("历史委托");
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popStack();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_query, null);
        // A clickable root consumes touches on its empty areas, so they don't pass through to
        // views beneath this fragment.
        view.setClickable(true);
        return view;
    }


    @Override
    protected void initViews(@Deprecated View contentView, Bundle savedInstanceState) {
        tvBeginDate = (TextView) findView(R.id.tv_begin_date);
        tvEndDate = (TextView) findView(R.id.tv_end_date);
        tvConfirmDate = (TextView) findView(R.id.tv_confirm_date);

        listView = (MyPullToRefreshListView) findView(R.id.history_data_list);
        noDataView = (NoLoadDataView) findView(R.id.view_no_data);
        noDataView.setStyle(1).setTopText(R.string.query_only_3_month);

        dateDialog = new WheelDateDialog(getActivity());
        // Both date fields share this dialog; the picked date is written to whichever field
        // tvCurrDate names, and the null check covers a callback before any field was chosen.
        dateDialog.setOnTimeListener(new WheelDateDialog.OnTimeListener() {
            @Override
            public void onRequestTime(String date) {
                if (tvCurrDate != null) {
                    tvCurrDate.setText(date);
                }
            }
        });

        //数据初始化
        Date curr = new Date();
        Date end = DateUtil.addDay(curr, -1);//截止日为前一天
        // Six days before end gives a seven-day inclusive window: if today is the 15th, end is the
        // 14th and begin the 8th.
        Date begin = DateUtil.addDay(end, -6);
        tvBeginDate.setText(DateUtil.DateToString(begin, DateUtil.DateStyle.YYYY_MM_DD));
        tvEndDate.setText(DateUtil.DateToString(end, DateUtil.DateStyle.YYYY_MM_DD));
        tvBeginDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        tvConfirmDate.setOnClickListener(this);

        // Pull gestures are disabled; the load callback ignores nextpage and re-runs the
        // full-range query.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setLoadData(new MyPullToRefreshListView.LoadData() {
            @Override
            public void noData() {
                noRecord();
            }

            @Override
            public void loadData(int nextpage) {
                loadHistoryData();
            }
        });
        // The adapter is created inline and kept in no field; rows are supplied later through
        // listView.setDataList.
        listView.setAdapter(new TodayEntrustAdapter(getContext(),true));
    }


    private void loadedHistoryData(List<TodayEntrustBean> allHistryMachBeans) {
        noDataView.hasData(listView);
        listView.setDataList(allHistryMachBeans);
        dismissLoadingDialog();
    }


    /**
     * 判断起始日不晚于截止日、起始日在三个月以内且截止日不晚于前一天
     */
    private boolean isLatest3Month(String date, String date2) {
        // The variable named today actually holds yesterday, and start is three months before now.
        // Both strings are parsed with StringToDate. The result is true only when all three
        // getIntervalDays2 results are zero or more: end against begin, then begin against start,
        // then yesterday against end. The first negative result falls through to false.
        Date today = DateUtil.addDay(new Date(), -1);
        Date start = DateUtil.addMonth(new Date(), -3);
        int day = DateUtil.getIntervalDays2(date2, date);
        if (day >= 0) {
            Date oldDate = DateUtil.StringToDate(date);
            int m = DateUtil.getIntervalDays2(oldDate, start);
            if (m >= 0) {
                Date newDate = DateUtil.StringToDate(date2);
                int d = DateUtil.getIntervalDays2(today, newDate);
                if (d >= 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Works from the text currently in the two date fields; each failed check shows a message and
     * returns before the loading dialog or any request.
     */
    private void loadHistoryData() {
        String beginDate = tvBeginDate.getText().toString();
        if (StringUtils.isTrimEmpty(beginDate) || !DateUtil.isDate(beginDate)) {
            UIUtil.showToastDialog(getActivity(), "请正确选择开始日期");
            return;
        }

        String endDate = tvEndDate.getText().toString();
        if (StringUtils.isTrimEmpty(endDate) || !DateUtil.isDate(endDate)) {
            UIUtil.showToastDialog(getActivity(), "请正确选择结束日期");
            return;
        }

        // Same argument order as before, end date first: a negative result is taken as begin after
        // end, while equal dates give zero and pass.
        int beginEndDay = DateUtil.getIntervalDays2(endDate, beginDate);
        if (beginEndDay < 0) {
            UIUtil.showToastDialog(getActivity(), "查询起始日不能超过截止日");
            noDataView.noData(listView).setStyle(1).setTopText("查询起始日不能超过截止日");
            return;
        }

        // Displayed only once validation succeeds; every callback path below closes it.
        showLoadingDialog();
        //查询
        HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "301510");//历史委托
        // Both dates are reformatted to the YYYY_MM_DD style before being sent.
        params.put("begin_time", DateUtil.StringToString(beginDate, DateUtil.DateStyle.YYYY_MM_DD));
        params.put("end_time", DateUtil.StringToString(endDate, DateUtil.DateStyle.YYYY_MM_DD));
        params.put("exchange_type", "6");
        params.put("layers", "3");
        String url = NetUtils.getTradeUrl();

        NetUtils.doVolleyRequest(url, params, new INetCallback<TodayEntrustParser>() {
            @Override
            public void onOk(TodayEntrustParser trade) {
                dismissLoadingDialog();
                // The loading dialog is closed first in every case, but the views are updated only
                // while the fragment is still alive.
                if (isAlive()) {
                    if (trade.getCode() == 0) {
                        dataList = trade.getDataList();
                        // A code-0 response with a null or empty list shows the no-record state
                        // instead of an empty list.
                        if (dataList != null && dataList.size() > 0) {
                            loadedHistoryData(dataList);
                        } else {
                            noRecord();
                        }
                    } else {
                        noRecord();
                        ToastUtils.Toast(getActivity(), trade.getMsg());
                    }
                }
            }

            @Override
            public void onFail(TodayEntrustParser trade) {
                // Unlike onOk, nothing at all runs here, not even closing the dialog, once the
                // fragment is no longer alive.
                if (isAlive()) {
                    dismissLoadingDialog();
                    noRecord();
                    ToastUtils.Toast(getActivity(), trade.getMsg());
                }
            }
        }, new TodayEntrustParser());
    }

    /**
     * Switches the empty-state view to style 2, an icon above the no-record text, and closes the
     * loading dialog itself.
     */
    private void noRecord() {
        dismissLoadingDialog();
        noDataView.noData(listView).setStyle(2);
        noDataView.setCenterDraw(R.drawable.no_record, NoLoadDataView.Orientation.Top);
        noDataView.setCenterText(R.string.query_no_record);
    }


    /**
     * A date field tap records that field in tvCurrDate, then opens the dialog at its current
     * text; the confirm field runs the query.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_begin_date:
                tvCurrDate = tvBeginDate;
                dateDialog.show(tvCurrDate.getText().toString());
                break;
            case R.id.tv_end_date:
                tvCurrDate = tvEndDate;
                dateDialog.show(tvCurrDate.getText().toString());
                break;
            case R.id.tv_confirm_date:
                loadHistoryData();
                break;
            default:
                break;
        }
    }





    /**
     * loge and log behave the same: both send msg to Zlog.et under TAG, and neither writes
     * anything when DEBUG is false.
     */
    private void loge(String msg) {
        if (DEBUG) Zlog.et(TAG, msg);
    }

    private void log(String msg) {
        if (DEBUG) Zlog.et(TAG, msg);
    }





    /**
     * Binds one order JSONObject to the row layout, looking up each child view once in the
     * constructor.
     */
    private class ViewHolder extends RecycleBaseAdapter.RecycleViewHolder<JSONObject> {
        private ImageView imgIcon;
        private TextView tvRecordName;
        private TextView tvRecordNo;
        private TextView tvRecordDate;
        private TextView tvRecordTypeName;
        private TextView tvEntrustStatus;
        private TextView tvEntrustPrice;
        private TextView tvEntrustSum;
        private TextView tvTradePrice;
        private TextView tvTradeSum;
        private Button btnCancel;

        public ViewHolder(View itemView) {
            super(itemView);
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
            // The cancel button is hidden for every row this holder binds.
            btnCancel.setVisibility(View.GONE);
            try {
                // getString throws when entrust_bs is absent; the catch then skips the icon and
                // type-name step, but the fields below are still filled.
                String businessbs = data.getString("entrust_bs");
                if ("0".equals(businessbs)) {
                    imgIcon.setImageResource(R.drawable.trade_buy);
                    imgIcon.setVisibility(View.VISIBLE);
                } else if ("1".equals(businessbs)) {
                    imgIcon.setImageResource(R.drawable.trade_icon_green);
                    imgIcon.setVisibility(View.VISIBLE);
                } else {
                    imgIcon.setVisibility(View.GONE);
                }

                // Codes 0 and 1 are shown by the icon alone; any other code hides the icon and
                // shows entrust_name as text instead.
                if ("0".equals(businessbs) || "1".equals(businessbs)) {
                    tvRecordTypeName.setVisibility(View.GONE);
                } else {
                    tvRecordTypeName.setText(data.optString("entrust_name"));
                    tvRecordTypeName.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // optString yields an empty string for a missing key, so absent fields show as blank
            // rather than failing.
            tvRecordName.setText(data.optString("stock_name"));
            tvRecordNo.setText(data.optString("stock_code"));
            tvRecordDate.setText(data.optString("entrust_date") + " " + data.optString("entrust_time"));
            tvEntrustStatus.setText(data.optString("entrust_state_name"));
            // Prices go through Arith.valueOfMoney with 3 as its second argument, while the
            // amounts are shown exactly as received.
            tvEntrustPrice.setText(Arith.valueOfMoney(data.optString("entrust_price"),3));
            tvEntrustSum.setText(data.optString("entrust_amount"));
            tvTradePrice.setText(Arith.valueOfMoney(data.optString("business_price"),3));
            tvTradeSum.setText(data.optString("business_amount"));
        }
    }

}
