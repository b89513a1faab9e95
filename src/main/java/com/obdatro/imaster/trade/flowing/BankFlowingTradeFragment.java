/*
 * Provides the same transfer-history query as BankFlowingTradeActivity inside a fragment built
 * from the act_bank_flow layout. onCreateView binds the views, then initData sets a seven-day
 * default range ending today and wires up the date pickers and the confirm button. getQueryData
 * then runs the first query at once. Each query validates both dates, sends request 300203 with a
 * progress dialog showing, and updates the list, the empty layout or a message from the reply.
 * Both reply paths do nothing when isAlive() reports false, so a late reply touches no views.
 */
package com.obdatro.imaster.trade.flowing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.ui.WheelDateDialog;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.ui.base.ProgressDlg;
import com.torvotra.utils.DateUtil;
import com.torvotra.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 *
 * 银证转账流水查询 -- Fragment
 *
 */
public class BankFlowingTradeFragment extends BaseTradeFragment {

	private BankFlowingAdapter flowingAdapter;
	/**
	 * Holds the rows of the last successful reply; stays null until one arrives.
	 */
	private ArrayList<BankFlowBean> flowList;
	private ListView flowListView;
	/**起始日期*/
	private TextView tvBeginDate;
	/**截止日期*/
	private TextView tvEndDate;
	private TextView tvConfirmDate;
	/**
	 * Date field the shared picker currently edits; each date field's click listener sets it just
	 * before the dialog opens, and while it is null, picked dates are dropped.
	 */
	private TextView tvCurrDate;
	private LinearLayout emptyLayout;
	private WheelDateDialog dateDialog;
	private ProgressDlg progressDlg;
	
	private BaseTitle title;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.act_bank_flow, container, false);
		flowListView = (ListView) mView.findViewById(R.id.fragment_flow_lv);
        emptyLayout = (LinearLayout) mView.findViewById(R.id.ll_empty_layout);
        tvBeginDate = (TextView) mView.findViewById(R.id.tv_begin_date);
        tvEndDate = (TextView) mView.findViewById(R.id.tv_end_date);
        tvConfirmDate = (TextView) mView.findViewById(R.id.tv_confirm_date);
        title = (BaseTitle) mView.findViewById(R.id.title);
        // The adapter uses the host activity as its context for inflating rows and reading colours
        // and strings.
        flowingAdapter = new BankFlowingAdapter(getActivity());
        flowListView.setAdapter(flowingAdapter);
        initData();
        // Runs after initData, so the date fields already hold the default range it reads.
        getQueryData();
        return mView;
	}

	private void initData() {
        title.setTitleContent(getString(R.string.flow_query_data));
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// The title's left button leaves through popStack from the base fragment rather
            	// than finishing an activity.
            	popStack();
            }
        });
        title.setLeftText("转账");
        dateDialog = new WheelDateDialog(getActivity());
        dateDialog.setOnTimeListener(new WheelDateDialog.OnTimeListener() {
			@Override
			public void onRequestTime(String str) {
				if (tvCurrDate != null) {
					tvCurrDate.setText(str);
				}
			}
		});
        Date currDate = DateUtil.addDay(new Date(), 0);
		// Subtracting 6 days from today yields a seven-day range that includes both ends.
		Date beginDate = DateUtil.addDay(currDate, -6);
		tvBeginDate.setText(DateUtil.DateToString(beginDate, DateUtil.DateStyle.YYYY_MM_DD));
		tvEndDate.setText(DateUtil.DateToString(currDate, DateUtil.DateStyle.YYYY_MM_DD));
		
		tvBeginDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tvCurrDate = tvBeginDate;
				dateDialog.show(tvCurrDate.getText().toString());
			}
		});
		
		tvEndDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tvCurrDate = tvEndDate;
				dateDialog.show(tvCurrDate.getText().toString());
			}
		});
		
		tvConfirmDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getQueryData();
			}
		});
    }
	
	private void getQueryData() {
		String startDate = tvBeginDate.getText().toString();
		if (!StringUtils.isTrimEmpty(startDate)
				&& DateUtil.isDate(startDate)) {
			String endDate = tvEndDate.getText().toString();
			if (!StringUtils.isTrimEmpty(endDate)
					&& DateUtil.isDate(endDate)) {
				// Both date strings have already passed isDate here; a negative interval blocks
				// the request with a message before the loading dialog appears.
				int days = DateUtil.getIntervalDays2(endDate, startDate);
				if (days < 0) {
					UIUtil.showToastDialog(getActivity(), "查询起始日不能超过截止日");
					return;
				}
				showLoadingDialog();
				HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
				params.put("funcNo", "300203");
				// Both dates are rewritten in the YYYY_MM_DD style before being sent as begin_time
				// and end_time.
				params.put("begin_time", DateUtil.StringToString(startDate, DateUtil.DateStyle.YYYY_MM_DD));
				params.put("end_time", DateUtil.StringToString(endDate, DateUtil.DateStyle.YYYY_MM_DD));
				//资金账户类型
				params.put("money_type", "");
				//资金出入方向
				params.put("transfer_direction", "");
				NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, new INetCallback<QueryFlowParser>() {
					
					@Override
					public void onOk(QueryFlowParser parser) {
						// When isAlive() is false, the whole reply is ignored, including the
						// dialog dismissal and every view change.
						if (isAlive()) {
							dismissLoadingDialog();
							if (parser.getCode() == 0) {
								flowList = parser.getResult();
								if (flowList != null && flowList.size() > 0) {
									flowListView.setVisibility(View.VISIBLE);
									emptyLayout.setVisibility(View.GONE);
									flowingAdapter.setData(flowList);
									flowingAdapter.notifyDataSetChanged();
								} else {
									flowListView.setVisibility(View.GONE);
									emptyLayout.setVisibility(View.VISIBLE);
								}
							} else {
								// A non-zero code clears both the list and the empty layout, so
								// only the message remains; an empty server message is replaced by
								// the network error string.
								flowListView.setVisibility(View.GONE);
								emptyLayout.setVisibility(View.GONE);
								if (StringUtils.isNotEmpty(parser.getMsg())) {
									UIUtil.showToastDialog(getActivity(), parser.getMsg());
								} else {
									UIUtil.showToastDialog(getActivity(), getString(R.string.network_internet_error));
								}
							}
						}
					}

					@Override
					public void onFail(QueryFlowParser parser) {
						if (isAlive()) {
							// A failed request gets the same treatment as a non-zero code, still
							// gated on isAlive().
							dismissLoadingDialog();
							flowListView.setVisibility(View.GONE);
							emptyLayout.setVisibility(View.GONE);
							if (StringUtils.isNotEmpty(parser.getMsg())) {
								UIUtil.showToastDialog(getActivity(), parser.getMsg());
							} else {
								UIUtil.showToastDialog(getActivity(), getString(R.string.network_internet_error));
							}
						}
					}
				}, new QueryFlowParser());
			} else {
				UIUtil.showToastDialog(getActivity(), "请正确选择结束日期");
			}
		} else {
			UIUtil.showToastDialog(getActivity(), "请正确选择开始日期");
		}
	}

    /**
     * 显示载入框
     */
	@Override
    protected void showLoadingDialog() {
        // Created once with getActivity() as its context on the first query and reused for later
        // ones; show is skipped while the dialog is already open.
        if (progressDlg == null) {
        	progressDlg = new ProgressDlg(getActivity());
        	progressDlg.setMessage("加载中...");
        }
        if (!progressDlg.isShowing()) {
        	progressDlg.show();
        }
    }
	
	/**
     * 取消载入框
     */
	@Override
	protected void dismissLoadingDialog() {
		// Does nothing when no dialog exists yet or it is already hidden, so both reply paths can
		// call it directly.
		if (progressDlg != null && progressDlg.isShowing()) {
        	progressDlg.dismiss();
        }
	}
}
