/*
 * Shows the new-stock subscriptions passed in through the Intent as a confirmation list, and
 * submits them all in one request once the protocol checkbox is ticked. onCreate reads the
 * parcelable list, gives it to the adapter (each row is drawn by ConfirmViewHolder) and colors the
 * protocol text. A click on the confirm text calls requestApplyData, which turns selectedStockList
 * into a "shares" JSON array, posts it, and opens NewStockApplyResultActivity with a code and
 * message whenever the request succeeds. The confirm button stays disabled while a request is in
 * flight.
 */
package com.obdatro.imaster.trade.newStock;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.trade.newStock.beans.NewStockBean;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.common.RecycleBaseAdapter;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description: 一键申购确认 Activity
 */
public class NewStockOneKeyConfirmActivity extends BaseFragmentActivity implements View.OnClickListener {
	
	/**
	 * Must match the key the sender used with putParcelableArrayListExtra, or the list reads back
	 * as null.
	 */
	public static final String ONEKEY_NAME = "onekey_stock_transfer"; //一键申购列表在 Intent 中传递的 key
	/**
	 * Points at the live activity from onCreate until its own onDestroy.
	 */
	public static NewStockOneKeyConfirmActivity instance;
	private ListView confirmListView;
	private RecycleBaseAdapter<NewStockBean> confirmListAdapter;
	private CheckBox protocolCB;
	private TextView protocolText;
	private TextView confirmText;
	/**
	 * Null when the Intent carries no list; requestApplyData then sends an empty "shares" array.
	 */
	private ArrayList<NewStockBean> selectedStockList; //用户选中的申购信息，申购确认列表
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_onekey_confirm_stock);
		registerTitleBack();
		instance = this;
		BaseTitle title = (BaseTitle) findViewById(R.id.title);
		title.setTitleContent("确认申购");
		registerTitleBack();
		confirmListView = (ListView)findViewById(R.id.list_stock_confirm_listview);
		protocolCB = (CheckBox)findViewById(R.id.read_checkBox);
		protocolText = (TextView)findViewById(R.id.tv_protocol_content);
		protocolText.setOnClickListener(this);
		confirmText = (TextView)findViewById(R.id.text_onekey_confirm);
		confirmText.setOnClickListener(this);
		//适配器
		confirmListAdapter = new RecycleBaseAdapter<NewStockBean>() {
			@Override protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
				View view = LayoutInflater.from(NewStockOneKeyConfirmActivity.this).
						inflate(R.layout.item_onekey_stock_confirm, parent,false);
				return new ConfirmViewHolder(view, this);
			}
		};
		confirmListView.setAdapter(confirmListAdapter);
		selectedStockList = getIntent().getParcelableArrayListExtra(ONEKEY_NAME);
		// With no selections the confirm button is hidden, so nothing can be submitted; for
		// example, 3 beans give the label "确认申购(3)".
		if(selectedStockList !=null && selectedStockList.size() >0){
			confirmText.setText("确认申购("+selectedStockList.size()+")");
			confirmListAdapter.setDataList(selectedStockList);
			confirmListAdapter.notifyDataSetChanged();
		}else{
			confirmText.setVisibility(View.GONE);
		}
		String commisionContent = getString(R.string.new_stock_commission_reading);
		SpannableString contentSpan = new SpannableString(commisionContent);
		ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_3));
		// The first 8 characters are gray and the rest blue, so the string resource must be at
		// least 8 characters long for these spans to be valid.
		contentSpan.setSpan(span, 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ForegroundColorSpan span2 = new ForegroundColorSpan(getResources().getColor(R.color.text_color_blue));
		contentSpan.setSpan(span2, 8, commisionContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		protocolText.setText(contentSpan);
	}

	@Override
	public void onDestroy() {
		// Cleared only if it still refers to this activity, so a newer instance is not wiped out
		// when an older one is destroyed.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.tv_protocol_content:
				//跳转到协议界面
				Intent intentProtocol = new Intent(NewStockOneKeyConfirmActivity.this, NewStockProtocolActivity.class);
				startActivity(intentProtocol);
				break;
			case R.id.text_onekey_confirm:
				//点击确认申购
				if(!protocolCB.isChecked()){
					UIUtil.showToastDialog(NewStockOneKeyConfirmActivity.this,getString(R.string.protocol_toast));
				}else{
					//发送请求申购数据
					requestApplyData();
				}
				break;
		}
	}

	/**
	 * 方法说明: 请求发送一键申购确认信息
	 */
	private void requestApplyData() {
		// Disabled first to block repeated submissions; both callbacks enable it again.
		confirmText.setEnabled(false);
		showLoadingDialog();
		final String requestUrl = NetUtils.getBaseUrl() + "newshare/confirm";
		JSONObject params = new JSONObject();
		try {
			// Each bean becomes one entry {market, stkcode, price, qty}; for example, two selected
			// beans give a two-element "shares" array.
			JSONArray jsonArray = new JSONArray();
			if (selectedStockList != null) {
				for (int i = 0; i < selectedStockList.size(); i++) {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("market", selectedStockList.get(i).getMarket());
					jsonObject.put("stkcode", selectedStockList.get(i).getApplyCode());
					jsonObject.put("price", selectedStockList.get(i).getPublishPrice());
					jsonObject.put("qty", selectedStockList.get(i).getStockConfirmNum());
					jsonArray.put(jsonObject);
				}
			}
			params.put("shares",jsonArray);
		} catch (Exception e){
			e.printStackTrace();
		}
		NetUtil.addLoanAgreementParam(params);
		NetUtils.addNewStockParmas(params, NewStockOneKeyConfirmActivity.this);
		
		QuotationApplication.doVolleyRequest(requestUrl, params, new BaseRequestListener() {
			@Override
			public void onRequestSuc(int returnCode, String resultStr, JSONObject resultJObj) {
				dismissLoadingDialog();
				// Every success path opens the result screen. With a data object, its CODE and MSG
				// are forwarded. Without data, or with a non-zero returnCode or a null body, the
				// transport returnCode and raw resultStr are forwarded instead.
				if (returnCode == 0 && resultJObj != null) {
					JSONObject data = resultJObj.optJSONObject("data");
					if (data != null) {
						// optInt gives 0 when CODE is absent, so a data object without CODE is
						// treated as success.
						int code = data.optInt("CODE");
						String msg = data.optString("MSG");
						if (code != 0) {
							// 服务返回失败
							if (StringUtils.isNotEmpty(msg)) {
								ToastUtils.Toast(NewStockOneKeyConfirmActivity.this,msg);
							} else {
								ToastUtils.Toast(NewStockOneKeyConfirmActivity.this, getString(R.string.network_server_error));
							}
						}
						Intent intentResult = new Intent(NewStockOneKeyConfirmActivity.this, NewStockApplyResultActivity.class);
						intentResult.putExtra("resultCode", code);
						intentResult.putExtra("resultMsg", msg);
						startActivity(intentResult);
					} else {
						Intent intentResult = new Intent(NewStockOneKeyConfirmActivity.this, NewStockApplyResultActivity.class);
						intentResult.putExtra("resultCode", returnCode);
						intentResult.putExtra("resultMsg", resultStr);
						startActivity(intentResult);
					}
				} else {
					Intent intentResult = new Intent(NewStockOneKeyConfirmActivity.this, NewStockApplyResultActivity.class);
					intentResult.putExtra("resultCode", returnCode);
					intentResult.putExtra("resultMsg", resultStr);
					startActivity(intentResult);
				}
				confirmText.setEnabled(true);
			}
			
			@Override
			public void onRequestFail(String resultStr) {
				// A transport failure only shows a toast and does not open the result screen.
				dismissLoadingDialog();
				confirmText.setEnabled(true);
				ToastUtils.Toast(NewStockOneKeyConfirmActivity.this, getString(R.string.network_server_error));
			}
		});
		
	}

	/**
	 * @Description:申购确认列表 ViewHolder
	 */
	private class ConfirmViewHolder extends RecycleBaseAdapter.RecycleViewHolder<NewStockBean> {
		TextView stockNameTV;
		TextView stockCodeTV;
		TextView stockPriceTV;
		TextView stockApplyNumTV ;
		
		public ConfirmViewHolder(View convertView, RecycleBaseAdapter<NewStockBean> adapter) {
			super(convertView, adapter);
			stockNameTV = (TextView)findView(R.id.tv_stock_name);//股票名称
			stockCodeTV = (TextView)findView(R.id.tv_stock_code);//股票代码
			stockPriceTV = (TextView)findView(R.id.tv_stock_price);//发行价
			stockApplyNumTV = (TextView)findView(R.id.tv_stock_num);//申购数量
		}
		
		@Override
		protected void update(NewStockBean newStockBean, int position) {
			//股票名称
			String stockName = newStockBean.getStockName();
			// A missing name or code shows blank and a missing price shows "0.00", so a recycled
			// row never keeps the previous bean's text.
			if(StringUtils.isNotEmpty(stockName)){
				stockNameTV.setText(stockName);
			}else{
				stockNameTV.setText("");
			}
			//股票代码
			String code = newStockBean.getApplyCode();
			if(StringUtils.isNotEmpty(code)){
				stockCodeTV.setText(code);
			}else{
				stockCodeTV.setText("");
			}
			//发行价
			String price = newStockBean.getPublishPrice();
			if(StringUtils.isNotEmpty(price)){
				stockPriceTV.setText(price);
			}else{
				stockPriceTV.setText("0.00");
			}
			//申购数量
			long applyNum = newStockBean.getStockConfirmNum();
			stockApplyNumTV.setText(String.valueOf(applyNum));
		}
	}
	
}
