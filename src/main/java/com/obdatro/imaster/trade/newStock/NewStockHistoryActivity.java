/*
 * Lets the user pick a start and end date and lists their new-share application records for that
 * range. One WheelDateDialog fills both date labels, and tvCurrDate records which label gets the
 * next picked date, so onClick must set it before the dialog opens. The confirm label and the
 * list's LoadData callback both run loadHistoryData. It checks the dates, posts them to
 * newshare/applyhistory and hands the reply to Parser. A non-empty data array reaches the list
 * through loadedHistoryData; any other reply or a failed request ends in noRecord.
 */
package com.obdatro.imaster.trade.newStock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefreshmain.library.PullToRefreshBase;
import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.ui.WheelDateDialog;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.widget.MyPullToRefreshListView;
import com.torvotra.capp.util.NetUtil;
import com.torvotra.ui.common.NoLoadDataView;
import com.torvotra.utils.DateUtil;
import com.torvotra.utils.StringUtils;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewStockHistoryActivity extends BaseFragmentActivity implements View.OnClickListener{
	
	private TextView tvBeginDate;
	private TextView tvEndDate;
	private MyPullToRefreshListView listView;
	private TextView tvConfirmDate;
	private RecycleBaseAdapter<JSONObject> mAdapter;
	private WheelDateDialog dateDialog;
	/**
	 * The label the date dialog writes into; it is null until a date label is first tapped, which
	 * is why the listener checks it.
	 */
	private TextView tvCurrDate;
	private NoLoadDataView noDataView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_newstock_history);
		initViews();
	}

	protected void initViews() {
		((BaseTitle) findViewById(R.id.title)).setTitleContent(getString(R.string.new_stock_history));
		registerTitleBack();
		tvBeginDate = (TextView) findViewById(R.id.tv_begin_date);
		tvEndDate = (TextView) findViewById(R.id.tv_end_date);
		tvConfirmDate = (TextView) findViewById(R.id.tv_confirm_date);
		listView = (MyPullToRefreshListView) findViewById(R.id.history_data_list);
		noDataView = (NoLoadDataView) findViewById(R.id.view_no_data);
		// Style 1 with the three-month hint is the idle state; noRecord switches to style 2, and a
		// rejected date range puts style 1 and this hint back.
		noDataView.setStyle(1) .setTopText(R.string.query_only_3_month);
		dateDialog = new WheelDateDialog(this);
		dateDialog.setOnTimeListener(new WheelDateDialog.OnTimeListener() {
			@Override
			public void onRequestTime(String dateTime) {
				if(tvCurrDate != null){
					tvCurrDate.setText(dateTime);
				}
			}
		});
		//查询时间的取值只允许是最近3个月内。
		Date currDate = DateUtil.addDay(new Date(), -1); // 昨天的日期
		// The start date is yesterday minus 6, so the default range covers the seven days ending
		// yesterday. For example, if today is the 10th, the range runs from the 3rd to the 9th.
		int dayNum = 6;
		Date begin = DateUtil.addDay(currDate, -dayNum);// 前7天的日期
		tvBeginDate.setText(DateUtil.DateToString(begin, DateUtil.DateStyle.YYYY_MM_DD));
		tvEndDate.setText(DateUtil.DateToString(currDate, DateUtil.DateStyle.YYYY_MM_DD));
		
		tvBeginDate.setOnClickListener(this);
		tvEndDate.setOnClickListener(this);
		tvConfirmDate.setOnClickListener(this);

		mAdapter = new RecycleBaseAdapter<JSONObject>() {
			@Override
			protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
				View convertView = LayoutInflater.from(NewStockHistoryActivity.this).inflate(R.layout.newstock_history_item,parent,false);
				return new ViewHolder(convertView);
			}
		};
		// Pull gestures are off; loading goes through the LoadData callbacks below, which map to
		// loadHistoryData and noRecord.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		listView.setLoadData(new MyPullToRefreshListView.LoadData() {
			@Override
			public void noData() {
				noRecord();
			}

			@Override
			public void loadData(int startIndex) {
				loadHistoryData();
			}
		});
		listView.setAdapter(mAdapter);
	}
	
	private void loadedHistoryData(JSONArray data){
		// The view is marked as having data before the rows are replaced, then the loading dialog
		// opened by loadHistoryData is closed.
		noDataView.hasData(listView);
		listView.setDataList(data);
		dismissLoadingDialog();
	}

	/**
	 * 最近3个月内
	 */
	private boolean isLatest3Month(String beginTime,String endTime){
		// The range passes only if all three intervals are non-negative. Reading getIntervalDays2
		// the way loadHistoryData does (a negative result for end then begin means the start is
		// after the end), begin must not be after end, begin must not be before the addMonth(-3)
		// date, and end must not be after yesterday.
		Date currDate = DateUtil.addDay(new Date(), -1);
		Date before3 = DateUtil.addMonth(new Date(), -3);
		int intervalDay1 = DateUtil.getIntervalDays2(endTime, beginTime);
		int intervalDay2 = DateUtil.getIntervalDays2(DateUtil.StringToDate(beginTime), before3);
		int intervalDay3 = DateUtil.getIntervalDays2(currDate, DateUtil.StringToDate(endTime));
		return intervalDay1 >= 0 && intervalDay2 >= 0 && intervalDay3 >= 0;
	}
	
	/**
	 * Every early return comes before showLoadingDialog, so a rejected input never leaves a
	 * loading dialog open.
	 */
	private void loadHistoryData() {
		String beginTime = tvBeginDate.getText().toString();
		if(StringUtils.isTrimEmpty(beginTime) || !DateUtil.isDate(beginTime)){
			UIUtil.showToastDialog(this, "请正确选择开始日期");
			return;
		}

		String endTime = tvEndDate.getText().toString();
		if(StringUtils.isTrimEmpty(endTime) || !DateUtil.isDate(endTime)){
			UIUtil.showToastDialog(this, "请正确选择结束日期");
			return;
		}
		
		int interval = DateUtil.getIntervalDays2(endTime, beginTime);
		if(interval < 0){
			UIUtil.showToastDialog(this, "查询起始日期应小于结束日期");
			noDataView.noData(listView).setStyle(1) .setTopText(R.string.query_only_3_month);
			return;
		}
		
		if(!isLatest3Month(beginTime, endTime)){
			UIUtil.showToastDialog(this, "暂时只能查询最近3个月内的记录");
			noDataView.noData(listView).setStyle(1) .setTopText(R.string.query_only_3_month);
			return;
		}
		
		showLoadingDialog();

		JSONObject ob = new JSONObject();
		NetUtil.addLoanAgreementParam(ob);
		NetUtils.addNewStockParmas(ob,this);
		try {
			// Dates are shown in the YYYY_MM_DD style but sent in the YYYY_MM_DD_MY1 style, and
			// stkcode is always sent empty. A JSONException is only printed, and the request is
			// still sent.
			ob.put("strdate", DateUtil.StringToString(beginTime, DateUtil.DateStyle.YYYY_MM_DD_MY1));
			ob.put("enddate", DateUtil.StringToString(endTime, DateUtil.DateStyle.YYYY_MM_DD_MY1));
			ob.put("stkcode", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		NetUtils.doVolleyRequest(NetUtils.getBaseUrl() + "newshare/applyhistory", ob, new INetCallback<Parser>() {
			@Override
			public void onOk(Parser o) {
				// Code 0 alone is not enough, because Parser can set code 0 and still leave
				// allData null. An empty array is also shown as no records.
				if(o.getCode() == 0 && o.allData != null && o.allData.length() > 0){
					loadedHistoryData(o.allData);
				}else{
					noRecord();
					String msg = o.getMsg();
					// Parser's message defaults to an empty string, so a reply without msg shows
					// no toast.
					if(StringUtils.isNotEmpty(msg )){
						UIUtil.showToastDialog(NewStockHistoryActivity.this, msg);
					}
				}
			}
			
			@Override
			public void onFail(Parser o) {
				noRecord();
			}
		}, new Parser());
	}
	
	/**
	 * Covers both empty replies and failed requests, so it closes the loading dialog itself;
	 * loadedHistoryData is never reached on these paths.
	 */
	private void noRecord(){
		dismissLoadingDialog();
		noDataView.noData(listView).setStyle(2);
		noDataView.setDrawGone();
		noDataView.setCenterText("暂无申购记录");
	}
	
	/**
	 * The views are found in field initializers, which Java runs after super(view) returns, so
	 * findView can use the view the base class received.
	 */
	private class ViewHolder extends RecycleBaseAdapter.RecycleViewHolder<JSONObject> {

		private TextView tvRecordName = findView(R.id.tv_record_name);
		private TextView tvRecordNo = findView(R.id.tv_record_id);
		private TextView tv_record_count = findView(R.id.tv_record_count);
		private TextView tvEntrustStatus = findView(R.id.tv_entrust_status_value);
		private TextView tvRecordWeek = findView(R.id.tv_week);
		private TextView tvRecordDate = findView(R.id.tv_record_date);

		public ViewHolder(View view) {
			super(view);
		}

		/**
		 * optString returns an empty string for a missing key, so an incomplete record shows blank
		 * fields instead of throwing.
		 */
		@Override
		protected void update(JSONObject item) {
			tvRecordName.setText(item.optString("stkname"));
			tvRecordNo.setText(item.optString("stkcode"));
			tv_record_count.setText(item.optString("orderqty"));
			tvEntrustStatus.setText(item.optString("orderstatus"));
			tvRecordWeek.setText(item.optString("weekday"));
			tvRecordDate.setText(item.optString("orderdate"));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_begin_date:
			// tvCurrDate is set before show so the dialog's listener writes the picked date into
			// this label. The dialog opens at the label's current text.
			tvCurrDate = tvBeginDate;
			dateDialog.show(tvBeginDate.getText().toString());
			break;
		case R.id.tv_end_date:
			tvCurrDate = tvEndDate;
			dateDialog.show(tvEndDate.getText().toString());
			break;
		case R.id.tv_confirm_date:
			loadHistoryData();
			break;
		}
	}
	
	/**
	 * errorCode starts at -1, so an empty or unparseable response leaves a non-zero code, and onOk
	 * treats it as no records. code and msg are read before data, so they survive a failure while
	 * reading data.
	 */
	private class Parser implements IParser {
		public JSONArray allData;
		private int errorCode = -1;
		private String errorInfo = "";
		@Override
		public void parse(String response) {
			if(!StringUtils.isTrimEmpty(response)){
				try {
					JSONObject jo = new JSONObject(response);
					errorCode = jo.optInt("code");
					errorInfo = jo.optString("msg");
					if(errorCode == 0 && jo.has("data")){
						// getJSONArray throws if data is not an array; the catch then leaves
						// allData null.
						allData = jo.getJSONArray("data");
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
}
