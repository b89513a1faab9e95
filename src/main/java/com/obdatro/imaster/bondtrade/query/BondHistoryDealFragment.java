/*
 * Lets the user pick a start and end date and lists the deal records the trade server returns for
 * that range. initViews fills the two date fields with a default range, points them at one shared
 * wheel date dialog and registers the list's load callback. Both the confirm button and that
 * callback call loadHistoryData, which checks the dates and sends the request. A successful
 * response goes to loadedHistoryData, which fills the list; a failed one goes to noRecord, which
 * swaps in the empty view. tvCurrDate records which date field the dialog is editing, so the
 * dialog's callback knows where to write.
 */
package com.obdatro.imaster.bondtrade.query;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefreshmain.library.PullToRefreshBase;
import com.obdatro.imaster.R;
import com.obdatro.imaster.bondtrade.parser.BondTodayDealParser;
import com.obdatro.imaster.bondtrade.query.adapter.BondQueryDealAdapter;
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

public class BondHistoryDealFragment extends BaseTradeFragment implements View.OnClickListener {

    private MyPullToRefreshListView listView;
    private NoLoadDataView noDataView;
    private WheelDateDialog dateDialog;
    /**
     * tvCurrDate holds whichever of tvBeginDate or tvEndDate last opened the dialog, and stays
     * null until one of them is clicked.
     */
    private TextView tvBeginDate,tvEndDate,tvCurrDate,tvConfirmDate;
    private BondQueryDealAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_query, null);
        // A clickable root consumes touches on its empty areas, so they do not pass through to
        // views underneath this fragment.
        view.setClickable(true);
        return view;
    }

    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator(R.anim.right_in_100ms,R.anim.right_out_100ms);
    }

    @Override
    protected void initTitle(@Deprecated View view, @Deprecated Bundle savedInstanceState) {
        BaseTitle title = (BaseTitle) findView(R.id.title);
        title.setLeftText("查询");
        title.setTitleContent("历史成交");
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BondHistoryDealFragment.this.popStack();
            }
        });
    }

    @Override
    protected void initViews(@Deprecated View view, @Deprecated Bundle savedInstanceState) {
        tvBeginDate = (TextView) findView(R.id.tv_begin_date);
        tvEndDate = (TextView) findView(R.id.tv_end_date);
        tvConfirmDate = (TextView) findView(R.id.tv_confirm_date);
        listView = (MyPullToRefreshListView) findView(R.id.history_data_list);
        noDataView = (NoLoadDataView) findView(R.id.view_no_data);
        // Sets the hint shown before any query has run, using style 1 and the query_only_3_month
        // text.
        noDataView.setStyle(1).setTopText(R.string.query_only_3_month);

        dateDialog = new WheelDateDialog(getActivity());
        dateDialog.setOnTimeListener(new WheelDateDialog.OnTimeListener() {

            @Override
            public void onRequestTime(String formatTime) {
                // Drops a picked date if no date field has opened the dialog yet.
                if (tvCurrDate != null){
                    tvCurrDate.setText(formatTime);
                }
            }
        });

        // The end date defaults to yesterday and the start date to six days before that, giving
        // seven calendar days: if today is day D, the range is D-7 to D-1.
        Date date = DateUtil.addDay(new Date(), -1);
        Date past3Month = DateUtil.addDay(date, -6);
        tvBeginDate.setText(DateUtil.DateToString(past3Month, DateUtil.DateStyle.YYYY_MM_DD));
        tvEndDate.setText(DateUtil.DateToString(date, DateUtil.DateStyle.YYYY_MM_DD));

        tvBeginDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        tvConfirmDate.setOnClickListener(this);

        mAdapter = new BondQueryDealAdapter(getContext(), true);
        // Pull gestures are off, so data loads only through the LoadData callback below or through
        // the confirm button.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setLoadData(new MyPullToRefreshListView.LoadData() {
            @Override
            public void noData() {
                noRecord();
            }

            @Override
            public void loadData(int currentPage) {
                //加载数据的地方
                loadHistoryData();
            }
        });
        listView.setAdapter(mAdapter);
    }

    /**
     * hasData switches noDataView back to showing the list before the rows are handed over; the
     * loading dialog is dismissed again here even though onOk has already dismissed it.
     */
    private void loadedHistoryData(List<TodayTradedBean> mDatas) {
        noDataView.hasData(listView);
        listView.setDataList(mDatas);
        dismissLoadingDialog();
    }

    /**
     * Reads the dates from the text fields themselves, so whatever text they hold now is checked.
     * Blank or unparsable text shows a toast and returns before the loading dialog appears.
     */
    private void loadHistoryData() {
        String beginTime = tvBeginDate.getText().toString();
        if (StringUtils.isTrimEmpty(beginTime) || !DateUtil.isDate(beginTime)) {
            UIUtil.showToastDialog(getActivity(), "请正确选择开始日期");
            return;
        }
        String endTime = tvEndDate.getText().toString();
        if (StringUtils.isTrimEmpty(endTime) || !DateUtil.isDate(endTime)) {
            UIUtil.showToastDialog(getActivity(), "请正确选择结束日期");
            return;
        }
        // A negative interval means the start date is after the end date. The message is shown
        // both as a toast and as the empty view's top text, which replaces the list.
        long interval = DateUtil.getIntervalDays2(endTime, beginTime);
        if (interval < 0) {
            String mess = "查询起始日不能超过截止日";
            UIUtil.showToastDialog(getActivity(), mess);
            noDataView.noData(listView).setStyle(1).setTopText(mess);
            return;
        }
        // The loading dialog appears only after every check passes, so an early return leaves
        // nothing on screen that needs dismissing.
        showLoadingDialog();
        HashMap<String,String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "301511");
        // Both dates are reformatted through StringToString into the YYYY_MM_DD style before they
        // are sent.
        params.put("begin_time", DateUtil.StringToString(beginTime, DateUtil.DateStyle.YYYY_MM_DD));
        params.put("end_time", DateUtil.StringToString(endTime, DateUtil.DateStyle.YYYY_MM_DD));
        params.put("en_stock_type", "9IUZauw");

        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, new INetCallback<BondTodayDealParser>() {
            @Override
            public void onOk(BondTodayDealParser resp) {
                dismissLoadingDialog();
                // Code 0 counts as success, and the list is handed over even when it is empty. Any
                // other code shows the no-record view and toasts the server message.
                if (resp.getCode() == 0) {
                    List<TodayTradedBean> dataList = resp.getDataList();
                    loadedHistoryData(dataList);
                } else {
                    noRecord();
                    ToastUtils.Toast(getActivity(), resp.getMsg());
                }
            }

            @Override
            public void onFail(BondTodayDealParser resp) {
                // A failed request ends the same way as an error code: empty view plus the
                // server's message.
                noRecord();
                ToastUtils.Toast(getActivity(), resp.getMsg());
            }
        }, new BondTodayDealParser());
    }

    /**
     * Dismisses the loading dialog itself, so every path that ends here clears it. It then
     * switches to style 2 with the no_record image above the query_no_record text.
     */
    private void noRecord(){
        dismissLoadingDialog();
        noDataView.noData(listView).setStyle(2);
        noDataView.setCenterDraw(R.drawable.no_record, NoLoadDataView.Orientation.Top);
        noDataView.setCenterText(R.string.query_no_record);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_begin_date:
                // tvCurrDate must be set before the dialog opens so its callback writes back into
                // the field that was tapped; the field's current text is passed as the starting
                // value.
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
        }
    }
}
