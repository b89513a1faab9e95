/*
 * Shows a list of collateral transfer-in and transfer-out records for a date range that the user
 * picks, defaulting to the seven days that end yesterday. The two date fields share one
 * WheelDateDialog: a click stores the tapped field in tvCurrDate, and the dialog's callback writes
 * the picked date back into that field. The first lazy load and the confirm button both run
 * onLoadMoreRequested. It checks both dates, their order and the three-month window before it
 * sends the request. The parsed reply either fills the adapter or switches the NoLoadDataView to
 * its no-record state.
 */
package com.obdatro.imaster.ctrade.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.RequestLoadMoreListener;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.bean.CollateralShiftRecordBean;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.ui.BaseLazyFragment;
import com.obdatro.imaster.ui.WheelDateDialog;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.ui.common.NoLoadDataView;
import com.torvotra.utils.DateUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.aqf.info.utils.ToastUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class SearchCollateralShiftRecordFragment extends BaseLazyFragment implements RequestLoadMoreListener, View.OnClickListener {
    BaseTitle baseTitle;
    LinearLayout dateSelectorLayout;
    TextView tvBeginDate, tvEndDate;
    RecyclerView mRecyclerView;
    NoLoadDataView noDataView;

    /**
     * Created once in onBindView and reused for both date fields, so the value it returns goes to
     * whichever field tvCurrDate points at.
     */
    private WheelDateDialog dateDialog;
    /**
     * Target of the date dialog's callback; it is null until the user first taps a date field.
     */
    TextView tvCurrDate;

    /**
     * Built with null data and filled only through setData when a query returns a non-empty list.
     */
    BaseRecyclerAdapter<CollateralShiftRecordBean> mAdapter;

    public static SupportFragment newInstance() {
        Bundle bundle = new Bundle();
        SearchCollateralShiftRecordFragment fragment = new SearchCollateralShiftRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_search_fund_daybook, container, false);

        // initViews must run first because setListener reads the fields that it assigns.
        initViews(contentView);
        setListener(contentView);

        Bundle bundle = getArguments();

        return contentView;
    }

    private void setListener(View contentView) {
        tvBeginDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        contentView.findViewById(R.id.tv_confirm_date).setOnClickListener(this);
    }

    private void initViews(View contentView) {
        baseTitle = contentView.findViewById(R.id.title);
        dateSelectorLayout = contentView.findViewById(R.id.date_selector_layout);
        tvBeginDate = contentView.findViewById(R.id.tv_begin_date);
        tvEndDate = contentView.findViewById(R.id.tv_end_date);
        mRecyclerView = contentView.findViewById(R.id.recyclerview);
        noDataView = contentView.findViewById(R.id.view_no_data);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        baseTitle.setTitleContent("担保品划转记录");
        baseTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });

        // Style 1 with the three-month notice is the empty-view state shown before any query
        // result arrives.
        noDataView.setStyle(1).setTopText(R.string.query_only_3_month);


        dateDialog = new WheelDateDialog(getActivity());
        dateDialog.setOnTimeListener(new WheelDateDialog.OnTimeListener() {
            @Override
            public void onRequestTime(String date) {
                // Guards against a dialog callback that arrives before either date field has been
                // tapped.
                if (tvCurrDate != null) {
                    tvCurrDate.setText(date);
                }
            }
        });

        // 设置开始和结束时间
        Date date = new Date();
        Date yesterday = DateUtil.addDay(date, -1);
        // If today is day D, the end is D-1 and the begin is D-7, so the default range covers
        // seven days inclusive.
        Date beginDate = DateUtil.addDay(yesterday, -6);
        tvBeginDate.setText(DateUtil.DateToString(beginDate, DateUtil.DateStyle.YYYY_MM_DD));
        tvEndDate.setText(DateUtil.DateToString(yesterday, DateUtil.DateStyle.YYYY_MM_DD));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mAdapter = new BaseRecyclerAdapter<CollateralShiftRecordBean>(_mActivity, null, R.layout.item_search_collateral_shift_record) {
            @Override
            protected void convert(BaseViewHolder holder, CollateralShiftRecordBean item) {
                // Type "0" shows a red transfer-in badge and "1" a blue transfer-out badge. Any
                // other value sets neither the text nor the background.
                if (item.entrust_type.equals("0")) {
                    holder.setBackgroundRes(R.id.tv_shift_flag, R.drawable.btn_red_bg_shape_radius_2dp);
                    holder.setText(R.id.tv_shift_flag, "转入");
                } else if (item.entrust_type.equals("1")) {
                    holder.setBackgroundRes(R.id.tv_shift_flag, R.drawable.btn_blue_bg_shape_2dp);
                    holder.setText(R.id.tv_shift_flag, "转出");

                }

                holder.setText(R.id.tv_name, item.stock_name);
                holder.setText(R.id.tv_code, item.stock_code);
                // Date and time come as separate fields and are shown joined by a single space.
                holder.setText(R.id.tv_date, item.entrust_date + " " + item.entrust_time);

                holder.setText(R.id.tv_entrust_amount, item.entrust_amount);
                holder.setText(R.id.tv_occur_amount, item.business_amount);

                holder.setText(R.id.tv_shift_status, item.entrust_state_name);
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_begin_date:
                tvCurrDate = tvBeginDate;
                // The dialog opens on the field's current text, so it starts from the date already
                // shown.
                dateDialog.show(tvCurrDate.getText().toString());
                break;
            case R.id.tv_confirm_date:
                // Confirm reruns the full query with the current field texts; the name comes from
                // the load-more listener but no paging happens here.
                onLoadMoreRequested();
                break;
            case R.id.tv_end_date:
                tvCurrDate = tvEndDate;
                dateDialog.show(tvCurrDate.getText().toString());
                break;
        }
    }

    @Override
    protected void initLazyView(@Nullable Bundle savedInstanceState) {
        // The first query runs when the lazy fragment first initialises, using the default dates
        // set in onBindView.
        onLoadMoreRequested();
    }

    @Override
    public void onLoadMoreRequested() {
        // Base margin-trade parameters, to which the date and function keys are added below.
        HashMap<String, String> params = NetUtils.getMarginTradeParams(_mActivity);

        String beginTime = tvBeginDate.getText().toString();
        // Blank or unparsable text stops the request with a dialog and leaves the list as it was.
        if (StringUtils.isTrimEmpty(beginTime) || !DateUtil.isDate(beginTime)) {
            UIUtil.showToastDialog(getActivity(), "请正确选择开始日期");
            return;
        }

        String endTime = tvEndDate.getText().toString();
        if (StringUtils.isTrimEmpty(endTime) || !DateUtil.isDate(endTime)) {
            UIUtil.showToastDialog(getActivity(), "请正确选择结束日期");
            return;
        }
        // 查询开始时间不能大于结束时间
        if (DateUtil.getIntervalDays2(endTime, beginTime) < 0) {
            UIUtil.showToastDialog(getActivity(), "查询起始日不能超过截止日");
            // Besides the dialog, the list is swapped for the empty view so that stale results are
            // not shown with an invalid range.
            noDataView.noData(mRecyclerView).setStyle(1).setTopText("查询起始日不能超过截止日");
            return;
        }

        // 只支持查询最近3个月
        boolean latest3Month = isLatest3Month(beginTime, endTime);
        if (!latest3Month) {
            UIUtil.showToastDialog(_mActivity, getString(R.string.query_only_3_month));
            noDataView.noData(mRecyclerView).setStyle(1).setTopText(R.string.query_only_3_month);
            return;
        }

        params.put("funcNo", "303025");
        // Both the time and date keys carry the same YYYY_MM_DD value for each end of the range.
        params.put("begin_time", DateUtil.StringToString(beginTime, DateUtil.DateStyle.YYYY_MM_DD));
        params.put("begin_date", DateUtil.StringToString(beginTime, DateUtil.DateStyle.YYYY_MM_DD));
        params.put("end_time", DateUtil.StringToString(endTime, DateUtil.DateStyle.YYYY_MM_DD));
        params.put("end_date", DateUtil.StringToString(endTime, DateUtil.DateStyle.YYYY_MM_DD));

        // Every path in the callbacks below dismisses this dialog, including onFail when the
        // fragment is no longer alive.
        showLoadingDialog();

        NetUtils.doVolleyRequest(NetUtils.getMarginTradeUrl(), params, new INetCallback<CollateralShiftRecordBean.ShiftRecordParser>() {

            @Override
            public void onOk(CollateralShiftRecordBean.ShiftRecordParser result) {
                dismissLoadingDialog();
                // The view may be gone once the response arrives, so the UI is touched only while
                // the fragment is alive.
                if (!isAlive()) {
                    return;
                }
                if (result.isValid()) {
                    List<CollateralShiftRecordBean> listData = result.getDataList();
                    // A valid reply with a null or empty list is shown the same way as no records.
                    if (listData != null && listData.size() > 0) {
                        loadedHistoryData(listData);
                    } else {
                        noRecord();
                    }
                } else {
                    // An invalid reply clears the list and shows the server's message as a toast.
                    noRecord();
                    ToastUtils.Toast(getActivity(), result.getMsg());
                }
            }

            @Override
            public void onFail(CollateralShiftRecordBean.ShiftRecordParser result) {
                if (isAlive()) {
                    dismissLoadingDialog();
                    noRecord();
                    ToastUtils.Toast(getActivity(), result.getMsg());
                }
            }
        }, new CollateralShiftRecordBean.ShiftRecordParser());
    }

    /**
     * Hides the empty view, then hands the whole list to the adapter.
     */
    private void loadedHistoryData(List<CollateralShiftRecordBean> list) {
        noDataView.hasData(mRecyclerView);
        mAdapter.setData(list);
        dismissLoadingDialog();
    }

    /**
     * Style 2 with the no-record drawable and text is distinct from the style 1 notice used for
     * range errors.
     */
    private void noRecord() {
        dismissLoadingDialog();
        noDataView.noData(mRecyclerView).setStyle(2);
        noDataView.setCenterDraw(R.drawable.no_record, NoLoadDataView.Orientation.Top);
        noDataView.setCenterText(R.string.query_no_record);
    }

    /**
     * 查询开始和结束时间是否在最近3个月内
     *
     * @param begin 开始日期
     * @param end   结束日期
     * @return true:在最近3个月内
     */
    private boolean isLatest3Month(String begin, String end) {
        Date yesterday = DateUtil.addDay(new Date(), -1);
        Date lastMonth = DateUtil.addMonth(new Date(), -3);
        // True only when all three checks pass. Each call uses the same later-then-earlier
        // argument order as the begin/end check: end against begin, begin against three months
        // ago, and yesterday against end.
        boolean legal = DateUtil.getIntervalDays2(end, begin) >= 0 &&
                DateUtil.getIntervalDays2(DateUtil.StringToDate(begin), lastMonth) >= 0 &&
                DateUtil.getIntervalDays2(yesterday, DateUtil.StringToDate(end)) >= 0;
        return legal;
    }
}
