/*
 * Shows the user's historical trades for a chosen date range. initViews fills the begin and end
 * date fields with a seven-day window ending yesterday, and it wires both fields to one shared
 * wheel date dialog. Tapping the confirm field, or the list's load callback, calls
 * loadHistoryData. That method validates both dates and sends a trade request for the range. It
 * routes the parsed result either to loadedHistoryData, which fills the list, or to noRecord,
 * which shows the empty-state view, and tvCurrDate records which date field the dialog writes back
 * to.
 */
package com.obdatro.imaster.bjtrade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefreshmain.library.PullToRefreshBase;
import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.query.adapter.TodayTradedAdapter;
import com.obdatro.imaster.trade.query.beans.TodayTradedBean;
import com.obdatro.imaster.trade.query.parser.TodayTradedParser;
import com.obdatro.imaster.ui.WheelDateDialog;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.widget.MyPullToRefreshListView;
import com.torvotra.ui.common.NoLoadDataView;
import com.torvotra.utils.DateUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.aqf.info.utils.ToastUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * 北交所查询--历史成交
 */
public class BjHistoryDealFragment extends BaseTradeFragment implements View.OnClickListener{
    /**
     * Created once in initViews and attached to the list; rows reach it later through
     * listView.setDataList rather than through this field.
     */
    private TodayTradedAdapter mAdapter;
    private TextView tvBeginDate;
    private TextView tvEndDate;
    private TextView tvConfirmDate;
    private MyPullToRefreshListView listView;
    private NoLoadDataView noDataView;
    private WheelDateDialog dateDialog;
    /**
     * Date field the dialog currently edits; onClick sets it before showing the dialog, and it
     * stays null until a date field is first tapped.
     */
    private TextView tvCurrDate;

    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator(R.anim.right_in_100ms, R.anim.right_out_100ms);
    }


    @Override
    protected void initTitle(@Deprecated View contentView, Bundle savedInstanceState) {
        BaseTitle title = (BaseTitle) findView(R.id.title);
        title.setLeftText("查询");
        title.setTitleContent("历史成交");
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
        // A clickable root consumes touches on its empty areas, so they don't fall through to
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
        // One dialog serves both date fields; the chosen date goes to whichever field tvCurrDate
        // names, and the null check covers a callback before any field was picked.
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
        // Begin is six days before end, giving a seven-day inclusive window: if today is the 15th,
        // end is the 14th and begin the 8th.
        Date begin = DateUtil.addDay(end, -6);
        tvBeginDate.setText(DateUtil.DateToString(begin, DateUtil.DateStyle.YYYY_MM_DD));
        tvEndDate.setText(DateUtil.DateToString(end, DateUtil.DateStyle.YYYY_MM_DD));
        tvBeginDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        tvConfirmDate.setOnClickListener(this);

        mAdapter = new TodayTradedAdapter(getContext(),true);
        // Pull gestures are off, and the load callback below ignores nextpage and re-requests the
        // whole range each time.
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
        listView.setAdapter(mAdapter);
    }


    /**
     * Hides the empty-state view in favour of the list, hands the rows to the list, then closes
     * the loading dialog.
     */
    private void loadedHistoryData(List<TodayTradedBean> allHistryMachBeans) {
        noDataView.hasData(listView);
        listView.setDataList(allHistryMachBeans);
        dismissLoadingDialog();
    }


    /**
     * Reads the range from the two text fields, so it queries whatever the dialog last wrote
     * there; each failed check shows a message and returns before any loading dialog or request.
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

        // A negative interval is treated as begin falling after end; equal dates give zero and
        // pass, so a one-day query is allowed.
        int beginEndDay = DateUtil.getIntervalDays2(endDate, beginDate);
        if (beginEndDay < 0) {
            UIUtil.showToastDialog(getActivity(), "查询起始日不能超过截止日");
            noDataView.noData(listView).setStyle(1).setTopText("查询起始日不能超过截止日");
            return;
        }

        // Shown only after validation passes; each callback path below closes it, directly or
        // through loadedHistoryData or noRecord.
        showLoadingDialog();
        //查询
        HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "301511");//历史成交
        // Both dates are re-emitted in the YYYY_MM_DD style before they are sent.
        params.put("begin_time", DateUtil.StringToString(beginDate, DateUtil.DateStyle.YYYY_MM_DD));
        params.put("end_time", DateUtil.StringToString(endDate, DateUtil.DateStyle.YYYY_MM_DD));
        params.put("exchange_type", "6");
        params.put("layers", "3");
        String url = NetUtils.getTradeUrl();

        NetUtils.doVolleyRequest(url, params, new INetCallback<TodayTradedParser>() {
            @Override
            public void onOk(TodayTradedParser trade) {
                dismissLoadingDialog();
                // Only code 0 counts as success; any other code shows the empty state plus the
                // server's message.
                if (trade.getCode()==0){
                    List<TodayTradedBean> dataList = trade.getDataList();
                    loadedHistoryData(dataList);
                }else {
                    noRecord();
                    ToastUtils.Toast(getActivity(),trade.getMsg());
                }
            }

            @Override
            public void onFail(TodayTradedParser trade) {
                noRecord();
                ToastUtils.Toast(getActivity(),trade.getMsg());
            }
        }, new TodayTradedParser());
    }

    /**
     * Switches the empty-state view to style 2, an icon above a no-record text, and also closes
     * the loading dialog so callers need not.
     */
    private void noRecord() {
        dismissLoadingDialog();
        noDataView.noData(listView).setStyle(2);
        noDataView.setCenterDraw(R.drawable.no_record, NoLoadDataView.Orientation.Top);
        noDataView.setCenterText(R.string.query_no_record);
    }


    /**
     * Tapping a date field first records it in tvCurrDate and opens the dialog at that field's
     * current text; the confirm field starts the query.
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
}
