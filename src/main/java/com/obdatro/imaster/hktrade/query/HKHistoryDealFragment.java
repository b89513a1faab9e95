/*
 * Queries historical Hong Kong trades for a date range and shows them in a pull-to-refresh list
 * whose pull gesture is turned off. initViews sets a default range of the seven days ending
 * yesterday and wires up the date fields, the dialog and the list, but sends no request itself. A
 * query runs when the confirm field is tapped or when the list calls loadData. loadHistoryData
 * checks the dates, posts a 301511 request and parses the reply with HKTodayDealParser. A good
 * reply fills the list; any error switches NoLoadDataView to its no-record state.
 */
package com.obdatro.imaster.hktrade.query;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefreshmain.library.PullToRefreshBase;
import com.obdatro.imaster.R;
import com.obdatro.imaster.hktrade.parser.HKTodayDealParser;
import com.obdatro.imaster.hktrade.query.adapter.QueryDealAdapter;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.query.beans.TodayTradedBean;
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
 * 港股历史成交
 */

public class HKHistoryDealFragment extends BaseTradeFragment implements View.OnClickListener {
    //开始日期 结束日期
    private TextView tvBeginDate, tvEndDate;
    //确定日期
    private TextView tvConfirmDate;
    private WheelDateDialog dateDialog;
    /**
     * Target of the shared date dialog. It is set in onClick before the dialog opens, and it stays
     * null until the first date tap.
     */
    private TextView tvCurrDate;
    private QueryDealAdapter mAdapter;
    private MyPullToRefreshListView listView;
    private NoLoadDataView noDataView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_ attributes from the XML are not
        // applied.
        View view = inflater.inflate(R.layout.fragment_history_query, null);
        // A clickable root consumes touches so they do not pass through to views beneath this
        // fragment.
        view.setClickable(true);
        return view;
    }

    //设置右进右出动画
    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator(R.anim.right_in_100ms, R.anim.right_out_100ms);
    }


    @Override
    protected void initTitle(@Deprecated View views, Bundle savedInstanceState) {
        // The back button pops this fragment off the stack.
        BaseTitle title = (BaseTitle) findView(R.id.title);
        title.setLeftText("查询");
        title.setTitleContent("历史成交");
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popStack();
            }
        });
    }

    @Override
    protected void initViews(@Deprecated View views, Bundle savedInstanceState) {
        tvBeginDate = (TextView) findView(R.id.tv_begin_date);
        tvEndDate = (TextView) findView(R.id.tv_end_date);
        tvConfirmDate = (TextView) findView(R.id.tv_confirm_date);
        listView = (MyPullToRefreshListView) findView(R.id.history_data_list);
        noDataView = (NoLoadDataView) findView(R.id.view_no_data);
        // Before any query, the placeholder uses style 1 with the query_only_3_month text on top.
        noDataView.setStyle(1).setTopText(R.string.query_only_3_month);
        dateDialog = new WheelDateDialog(getActivity());
        dateDialog.setOnTimeListener(new WheelDateDialog.OnTimeListener() {
            @Override
            public void onRequestTime(String time) {
                if (tvCurrDate != null) {
                    tvCurrDate.setText(time);
                }
            }
        });
        // Same default as the statement screen: the end is yesterday and the begin is six days
        // earlier, seven days inclusive.
        Date now = new Date();
        Date nowWork = DateUtil.addDay(now, -1);
        Date oneWeek = DateUtil.addDay(nowWork,-6);//默认一周
        tvBeginDate.setText(DateUtil.DateToString(oneWeek, DateUtil.DateStyle.YYYY_MM_DD));
        tvEndDate.setText(DateUtil.DateToString(nowWork, DateUtil.DateStyle.YYYY_MM_DD));
        tvBeginDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        tvConfirmDate.setOnClickListener(this);
        mAdapter = new QueryDealAdapter(getContext(), true);
        // Pull gestures are disabled, so refreshes come only from the confirm tap or the list's
        // own callbacks.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        // The list reports an empty state through noData and asks for rows through loadData.
        // pageNum is ignored, so each loadData call reruns the whole range query.
        listView.setLoadData(new MyPullToRefreshListView.LoadData() {
            @Override
            public void noData() {
                noRecord();
            }
            @Override
            public void loadData(int pageNum) {
                loadHistoryData();
            }
        });
        listView.setAdapter(mAdapter);
    }

    /**
     * The placeholder is swapped for the list before the rows are set. Dismissing the loading
     * dialog again here has no visible effect after onOk has already dismissed it.
     */
    private void loadedHistoryData(List<TodayTradedBean> data) {
        noDataView.hasData(listView);
        listView.setDataList(data);
        dismissLoadingDialog();
    }

    /**
     * Each validation failure shows a dialog and returns before any request is sent.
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

        // The code treats a negative result as a start date later than the end date.
        int compare = DateUtil.getIntervalDays2(endDate, beginDate);

        if (compare < 0) {
            UIUtil.showToastDialog(getActivity(), "查询起始日不能超过截止日");
            // Besides the dialog, the placeholder is switched to style 1 with the same message, so
            // the error stays on screen.
            noDataView.noData(listView)
                    .setStyle(1)
                    .setTopText("查询起始日不能超过截止日");
            return;
        }

        showLoadingDialog();
        HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "301511");
        // Both dates are sent in the same YYYY_MM_DD style that the fields display.
        params.put("begin_time", DateUtil.StringToString(beginDate, DateUtil.DateStyle.YYYY_MM_DD));
        params.put("end_time", DateUtil.StringToString(endDate, DateUtil.DateStyle.YYYY_MM_DD));
        params.put("exchange_type", "!");

        NetUtils.doVolleyRequest(
                NetUtils.getTradeUrl(),
                params,
                new INetCallback<HKTodayDealParser>() {
                    @Override
                    public void onOk(HKTodayDealParser parser) {
                        dismissLoadingDialog();
                        // Only getCode is checked here, with no second error number as on the
                        // statement screen.
                        if (parser.getCode() == 0) {
                            List<TodayTradedBean> data = parser.getDataList();
                            loadedHistoryData(data);
                        } else {
                            noRecord();
                            ToastUtils.Toast(getActivity(), parser.getMsg());
                        }
                    }

                    @Override
                    public void onFail(HKTodayDealParser parser) {
                        // noRecord also dismisses the loading dialog, so this path does not leave
                        // it showing.
                        noRecord();
                        ToastUtils.Toast(getActivity(), parser.getMsg());
                    }
                },
                new HKTodayDealParser());
    }

    /**
     * Used for both server errors and empty results: style 2 with the no_record icon above the
     * query_no_record text.
     */
    private void noRecord() {
        dismissLoadingDialog();
        noDataView.noData(listView).setStyle(2);
        noDataView.setCenterDraw(R.drawable.no_record, NoLoadDataView.Orientation.Top);
        noDataView.setCenterText(R.string.query_no_record);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_begin_date:
                // The target is set before the dialog opens, and the dialog starts on that field's
                // current text.
                tvCurrDate = tvBeginDate;
                dateDialog.show(tvBeginDate.getText().toString());
                break;
            case R.id.tv_end_date:
                tvCurrDate = tvEndDate;
                dateDialog.show(tvEndDate.getText().toString());
                break;
            case R.id.tv_confirm_date:
                // Sends a new query with whatever the two date fields now show.
                loadHistoryData();
                break;
            default:
                break;
        }
    }

}
