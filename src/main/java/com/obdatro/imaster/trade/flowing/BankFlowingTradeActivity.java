/*
 * Shows a bank-securities transfer history screen for a chosen date range. On creation it fills
 * the begin and end date fields with a seven-day window ending today and runs a query at once.
 * Tapping either date opens a shared WheelDateDialog, whose result is written into whichever field
 * was tapped last; the confirm button reruns the query. getQueryData checks both dates and sends
 * request 300203 through NetUtils while a progress dialog shows. The reply then goes to
 * BankFlowingAdapter, or shows the empty layout or a message.
 */
package com.obdatro.imaster.trade.flowing;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.ui.WheelDateDialog;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.ui.base.ProgressDlg;
import com.torvotra.utils.DateUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.app_engine.basic.BaseTradeActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 *
 * 银证转账流水查询 -- Activity
 *
 */
public class BankFlowingTradeActivity extends BaseTradeActivity {

	private BankFlowingAdapter flowingAdapter;
	/**
	 * Last list returned by a successful query; null before the first reply.
	 */
	private ArrayList<BankFlowBean> flowList;
	private ListView flowListView;
	/**起始日期*/
	private TextView tvBeginDate;
	/**截止日期*/
	private TextView tvEndDate;
	private TextView tvConfirmDate;
	/**
	 * Points at the date field the picker was last opened for, so the dialog listener knows which
	 * field to update; it is null until a date field is tapped, and until then the listener does
	 * nothing.
	 */
	private TextView tvCurrDate;
	private LinearLayout emptyLayout;
	private WheelDateDialog dateDialog;
	private ProgressDlg progressDlg;
	
	private BaseTitle title;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bank_flow);
        flowListView = (ListView) findViewById(R.id.fragment_flow_lv);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty_layout);
        title = (BaseTitle) findViewById(R.id.title);
        tvBeginDate = (TextView) findViewById(R.id.tv_begin_date);
        tvEndDate = (TextView) findViewById(R.id.tv_end_date);
        tvConfirmDate = (TextView) findViewById(R.id.tv_confirm_date);
        flowingAdapter = new BankFlowingAdapter(BankFlowingTradeActivity.this);
        flowListView.setAdapter(flowingAdapter);
        // initData must run first, because getQueryData reads the default dates it writes into the
        // two fields.
        initData();
        getQueryData();
    }

	private void initData() {
        title.setTitleContent(getString(R.string.flow_query_data));
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        title.setLeftText("转账");
        dateDialog = new WheelDateDialog(BankFlowingTradeActivity.this);
        dateDialog.setOnTimeListener(new WheelDateDialog.OnTimeListener() {
			@Override
			public void onRequestTime(String str) {
				if (tvCurrDate != null) {
					tvCurrDate.setText(str);
				}
			}
		});
        // The default range covers seven days inclusive: with today as day D, the begin date is D
        // minus 6, so both ends fall inside the query.
        Date currDate = DateUtil.addDay(new Date(), 0);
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
				// A negative result from getIntervalDays2 stops the query with a message that the
				// start date passes the end date, before any dialog opens or request is sent.
				int days = DateUtil.getIntervalDays2(endDate, startDate);
				if (days < 0) {
					UIUtil.showToastDialog(BankFlowingTradeActivity.this, "查询起始日不能超过截止日");
					return;
				}
				showLoadingDialog();
				HashMap<String, String> params = NetUtils.getTradeNormalParams(BankFlowingTradeActivity.this);
				params.put("funcNo", "300203");
				// Both dates are re-formatted to the YYYY_MM_DD style before sending, so whatever
				// form passed DateUtil.isDate is normalised in the request.
				params.put("begin_time", DateUtil.StringToString(startDate, DateUtil.DateStyle.YYYY_MM_DD));
				params.put("end_time", DateUtil.StringToString(endDate, DateUtil.DateStyle.YYYY_MM_DD));
				//资金账户类型
				params.put("money_type", "");
				//资金出入方向
				params.put("transfer_direction", "");
				NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, new INetCallback<QueryFlowParser>() {
					
					@Override
					public void onOk(QueryFlowParser parser) {
						dismissLoadingDialog();
						// Code 0 with rows shows the list; code 0 with no rows shows the empty
						// layout instead, and the adapter keeps its old rows behind the hidden
						// list.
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
							// Any non-zero code hides both the list and the empty layout, leaving
							// only the message, which falls back to the network error text when
							// the server message is empty.
							flowListView.setVisibility(View.GONE);
							emptyLayout.setVisibility(View.GONE);
					    	if (StringUtils.isNotEmpty(parser.getMsg())) {
					    		UIUtil.showToastDialog(BankFlowingTradeActivity.this, parser.getMsg());
					    	} else {
					    		UIUtil.showToastDialog(BankFlowingTradeActivity.this, getString(R.string.network_internet_error));
					    	}
						}
					}

					@Override
					public void onFail(QueryFlowParser parser) {
						// A failed request is handled the same way as a non-zero code, and in both
						// paths the loading dialog is closed first.
						dismissLoadingDialog();
						flowListView.setVisibility(View.GONE);
						emptyLayout.setVisibility(View.GONE);
				    	if (StringUtils.isNotEmpty(parser.getMsg())) {
				    		UIUtil.showToastDialog(BankFlowingTradeActivity.this, parser.getMsg());
				    	} else {
				    		UIUtil.showToastDialog(BankFlowingTradeActivity.this, getString(R.string.network_internet_error));
				    	}
					}
				}, new QueryFlowParser());
			} else {
				UIUtil.showToastDialog(BankFlowingTradeActivity.this, "请正确选择结束日期");
			}
		} else {
			UIUtil.showToastDialog(BankFlowingTradeActivity.this, "请正确选择开始日期");
		}
	}
	
    /**
     * 显示载入框
     */
	@Override
    protected void showLoadingDialog() {
        // The dialog is created lazily on first use and reused afterwards; the isShowing check
        // keeps a repeated query from calling show on a dialog that is already open.
        if (progressDlg == null) {
        	progressDlg = new ProgressDlg(BankFlowingTradeActivity.this);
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
		// Does nothing when the dialog was never created or is already closed, so each reply path
		// can call it without checking first.
		if (progressDlg != null && progressDlg.isShowing()) {
        	progressDlg.dismiss();
        }
	}
}
