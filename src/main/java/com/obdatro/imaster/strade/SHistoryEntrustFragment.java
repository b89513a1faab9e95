/*
 * Shows a trade query page of historical entrust records for a date range the user picks. The user
 * taps the begin or end field, which opens a wheel date dialog that writes the chosen date back
 * into that field. Tapping confirm calls loadHistoryData, which checks both dates and their order,
 * sends the trade request and, in its callbacks, fills the list or shows a no-record placeholder.
 * The field tvCurrDate is shared between onClick and the dialog listener: it must be set before
 * the dialog opens so the picked date lands in the right field. The dataList field holds the most
 * recent successful result.
 */
package com.obdatro.imaster.strade;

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
 * 查询 -> 历史委托
 */
public class SHistoryEntrustFragment extends BaseTradeFragment implements View.OnClickListener {
    /**
     * Tag passed to Zlog by the two debug log helpers at the end of the class.
     */
    private static final String TAG = "HistoryEntrustFragment";
    /**
     * Compile-time switch checked by both log helpers; while true, their messages are written
     * through Zlog.
     */
    private static final boolean DEBUG = true;
    private TextView tvBeginDate;
    private TextView tvEndDate;
    private TextView tvConfirmDate;
    private MyPullToRefreshListView listView;
    private NoLoadDataView noDataView;
    private WheelDateDialog dateDialog;
    /**
     * Date field that the dialog's result is written into; onClick sets it before showing the
     * dialog, and it stays null until the first date-field tap.
     */
    private TextView tvCurrDate;
    //查询到的委托数据集合
    private List<TodayEntrustBean> dataList;
    //*************************************************************************************************************************
    //******************************************************** 初始化控件 ********************************************************
    //*************************************************************************************************************************

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_query, null);
        // A clickable root view consumes taps on its empty areas, so they do not reach views lying
        // underneath this fragment.
        view.setClickable(true);
        return view;
    }

    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        // Enter and exit use the right-side slide animations named in the resource ids.
        return new FragmentAnimator(R.anim.right_in_100ms, R.anim.right_out_100ms);
    }

    @Override
    protected void initTitle(View view, Bundle savedInstanceState) {
        BaseTitle title = (BaseTitle) findView(R.id.title);
        title.setLeftText("查询");
        title.setTitleContent("历史委托");
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back action in the title bar leaves this page by popping it from the fragment
                // stack.
                popStack();
            }
        });
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        tvBeginDate = (TextView) findView(R.id.tv_begin_date);
        tvEndDate = (TextView) findView(R.id.tv_end_date);
        tvConfirmDate = (TextView) findView(R.id.tv_confirm_date);
        listView = (MyPullToRefreshListView) findView(R.id.history_data_list);
        noDataView = (NoLoadDataView) findView(R.id.view_no_data);
        // The placeholder starts in style 1, with top text warning that queries cover only the
        // last three months.
        noDataView.setStyle(1).setTopText(R.string.query_only_3_month);
        //日期选择框初始化
        dateDialog = new WheelDateDialog(getActivity());
        // Writes the picked date into whichever field tvCurrDate points at; the null check covers
        // a result arriving before any date field was tapped.
        dateDialog.setOnTimeListener(new WheelDateDialog.OnTimeListener() {
            @Override
            public void onRequestTime(String date) {
                if (tvCurrDate != null) {
                    tvCurrDate.setText(date);
                }
            }
        });

        //设置默认的时间
        Date date = DateUtil.addDay(new Date(), -1);
        // Default range ends yesterday and begins six days earlier, seven days inclusive; for
        // example, if today is day 10, the end is day 9 and the begin is day 3.
        Date _date = DateUtil.addDay(date, -6);
        tvBeginDate.setText(DateUtil.DateToString(_date, DateUtil.DateStyle.YYYY_MM_DD));
        tvEndDate.setText(DateUtil.DateToString(date, DateUtil.DateStyle.YYYY_MM_DD));
        //给控件添加监听事件
        tvBeginDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        tvConfirmDate.setOnClickListener(this);
        //禁用刷新功能
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        // The list's callbacks map to this fragment: noData shows the no-record placeholder, and
        // loadData reruns the query whatever witchType is passed.
        listView.setLoadData(new MyPullToRefreshListView.LoadData() {
            @Override
            public void noData() {
                noRecord();
            }

            @Override
            public void loadData(int witchType) {
                loadHistoryData();
            }
        });
         //绑定当前委托的Adapter
        listView.setAdapter(new TodayEntrustAdapter(getContext(),true));
    }

    /**
     * 展示加载到的历史委托数据
     */
    private void loadedHistoryData(List<TodayEntrustBean> entrusts) {
        // Swaps the placeholder for the list, hands over the records, then closes the loading
        // dialog.
        noDataView.hasData(listView);
        listView.setDataList(entrusts);
        dismissLoadingDialog();
    }

    /**
     * 判断时间是否近3个月
     */
    private boolean isLatest3Month(String beginDate, String endDate) {
        // Using the argument order loadHistoryData relies on (later date first), this is true only
        // when the end is not before the begin, the begin is no earlier than three months ago, and
        // the end is no later than yesterday.
        Date yesterdayDate = DateUtil.addDay(new Date(), -1);
        Date latest3Month = DateUtil.addMonth(new Date(), -3);
        return DateUtil.getIntervalDays2(endDate, beginDate) >= 0
                && DateUtil.getIntervalDays2(DateUtil.StringToDate(beginDate), latest3Month) >= 0
                && DateUtil.getIntervalDays2(yesterdayDate, DateUtil.StringToDate(endDate)) >= 0;
    }

    //*************************************************************************************************************************
    //******************************************************** 网络请求 ********************************************************
    //*************************************************************************************************************************

    /**
     * 加载历史委托的数据
     */
    private void loadHistoryData() {
        String beginDate = tvBeginDate.getText().toString();
        // The checks run in order (begin date, end date, then their order); each failure shows a
        // toast dialog and returns without sending any request.
        if (StringUtils.isTrimEmpty(beginDate) || !DateUtil.isDate(beginDate)) {
            UIUtil.showToastDialog(getActivity(), "请正确选择开始日期");
        } else {
            String endDate = tvEndDate.getText().toString();
            if (StringUtils.isTrimEmpty(endDate) || !DateUtil.isDate(endDate)) {
                UIUtil.showToastDialog(getActivity(), "请正确选择结束日期");
            } else {
                // Day difference from begin to end: begin day 3 and end day 9 gives 6 and passes,
                // while swapping them gives -6 and is rejected; equal dates give 0 and are
                // allowed.
                int generatorMinus = DateUtil.getIntervalDays2(endDate, beginDate);
                if (generatorMinus < 0) {
                    UIUtil.showToastDialog(getActivity(), "查询起始日不能超过截止日");
                    // Besides the toast, the placeholder replaces the list and shows the same
                    // error text in style 1.
                    noDataView.noData(listView).setStyle(1).setTopText("查询起始日不能超过截止日");
                } else {
                    showLoadingDialog();
                    // Starts from the shared trade parameters and adds this query's fields; both
                    // dates are reformatted to the YYYY_MM_DD style before sending.
                    HashMap<String, String> map = NetUtils.getTradeNormalParams(getActivity());
                    map.put("funcNo", "301510");
                    map.put("begin_time", DateUtil.StringToString(beginDate, DateUtil.DateStyle.YYYY_MM_DD));
                    map.put("end_time", DateUtil.StringToString(endDate, DateUtil.DateStyle.YYYY_MM_DD));
                    map.put("exchange_type", "6");
                    map.put("layers", "1,2,3");
                    // The new TodayEntrustParser passed last turns the response into the object
                    // that reaches onOk or onFail.
                    NetUtils.doVolleyRequest(NetUtils.getTradeUrl(),  map, new INetCallback<TodayEntrustParser>() {
                        @Override
                        public void onOk(TodayEntrustParser response) {
                            // The dialog is closed before the liveness check, while the list and
                            // placeholder are touched only if the fragment is still alive.
                            dismissLoadingDialog();
                            if(!isAlive())return;
                            // A code of 0 is handled as success: a non-empty list is shown, and a
                            // null or empty list gets the no-record placeholder.
                            if (response.getCode() == 0) {
                                dataList = response.getDataList();
                                if(dataList!=null && dataList.size()>0){
                                    loadedHistoryData(dataList);
                                }else{
                                    noRecord();
                                }
                            }else {
                                // Any other code shows the placeholder plus the message returned
                                // with the response.
                                noRecord();
                                ToastUtils.Toast(getActivity(),response.getMsg());
                            }
                        }

                        @Override
                        public void onFail(TodayEntrustParser entity) {
                            // Unlike onOk, every step here, including closing the dialog, runs
                            // only while the fragment is alive.
                            if (isAlive()) {
                                dismissLoadingDialog();
                                noRecord();
                                ToastUtils.Toast(getActivity(), entity.getMsg());
                            }
                        }
                    }, new TodayEntrustParser());
                }
            }
        }
    }

    /**
     * Also closes the loading dialog, so each failure or empty path can call it alone; it switches
     * the placeholder to style 2, with an image above the centred no-record text.
     */
    private void noRecord() {
        dismissLoadingDialog();
        noDataView.noData(listView).setStyle(2);
        noDataView.setCenterDraw(R.drawable.no_record, NoLoadDataView.Orientation.Top);
        noDataView.setCenterText(R.string.query_no_record);
    }

    /**
     * 历史委托列表ViewHolder
     */

    private class ViewHolder extends RecycleBaseAdapter.RecycleViewHolder<JSONObject> {
        private ImageView imgIcon;
        private TextView tvRecordName,    // 记录名
                tvRecordNo,       // 记录号
                tvRecordDate,     // 记录时间
                tvRecordTypeName, // 记录类型名
                tvEntrustPrice,   //委托均价
                tvEntrustSum,     //委托数量
                tvTradePrice,     //成交均价
                tvTradeSum,       //成交数量
                tvEntrustStatus;  //委托状态
        private Button btnCancel; // 撤单按钮，此处始终隐藏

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
        protected void update(JSONObject model) {
            // Hidden on every bind because row views are reused and the button must not reappear.
            btnCancel.setVisibility(View.GONE);
            try {
                // getString throws if entrust_bs is absent, which skips the icon and type-name
                // steps; the fields after the catch still bind.
                String entrustType = model.getString("entrust_bs");
                // "0" shows the trade_buy image and "1" shows trade_icon_green; any other value
                // hides the icon.
                if ("0".equals(entrustType)) {
                    imgIcon.setImageResource(R.drawable.trade_buy);
                    imgIcon.setVisibility(View.VISIBLE);
                } else if ("1".equals(entrustType)) {
                    imgIcon.setImageResource(R.drawable.trade_icon_green);
                    imgIcon.setVisibility(View.VISIBLE);
                } else {
                    imgIcon.setVisibility(View.GONE);
                }
                //当委托的类型为买入、卖出的时候不显示 业务名；其余都显示
                if ("0".equals(entrustType)||
                        "1".equals(entrustType)) {
                    tvRecordTypeName.setVisibility(View.GONE);
                } else {
                    tvRecordTypeName.setText(model.optString("entrust_name"));
                    tvRecordTypeName.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // optString returns an empty string for missing keys, so these lines do not throw and
            // simply leave blank text.
            tvRecordName.setText(model.optString("stock_name"));
            tvRecordNo.setText(model.optString("stock_code"));
            // Date and time are joined with one space; if both are missing, the text is a single
            // space.
            tvRecordDate.setText(model.optString("entrust_date") + " " + model.optString("entrust_time"));

            tvEntrustStatus.setText(model.optString("entrust_state_name"));
            // Prices pass through Arith.valueOfMoney with 3 as its second argument, while amounts
            // are shown as received.
            tvEntrustPrice.setText(Arith.valueOfMoney(model.optString("entrust_price"),3));
            tvEntrustSum.setText(model.optString("entrust_amount"));
            tvTradePrice.setText(Arith.valueOfMoney(model.optString("business_price"),3));
            tvTradeSum.setText(model.optString("business_amount"));
        }
    }

    //*************************************************************************************************************************
    //************************************************** 系统回调以及监听回调 **************************************************
    //*************************************************************************************************************************
    @Override
    public void onClick(View v) {
        // The date fields record themselves in tvCurrDate and open the dialog at their current
        // text; confirm runs the query with whatever the two fields hold.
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

    //*************************************************************************************************************************
    //****************************************************** 调试额外方法 ******************************************************
    //*************************************************************************************************************************
    private void loge(String msg) {
        // Both helpers behave the same way: while DEBUG is true, they write the message through
        // Zlog.et under TAG.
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
