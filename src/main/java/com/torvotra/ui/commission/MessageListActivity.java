/*
 * Lists the commission-adjustment requests returned by trade/getbrokerage, which is called here
 * with only the token. Rows with status -1 are dropped. The result is shown in a ListView, or the
 * no-data text appears instead. Tapping a row opens ChangeCommissionActivity for a result with the
 * row's ItemData. A RESULT_OK reply triggers a fresh fetch, so agreed requests show their new
 * state.
 */
package com.torvotra.ui.commission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.obdatro.imaster.R;
import com.obdatro.imaster.beans.account.Broker;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.RoundImageView;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.base.BaseActivity;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageListActivity extends BaseActivity {

	private ListView listView;

	private TextView noData;

	private Broker broker;

	/**
	 * Ties the startActivityForResult call in the adapter to the check in onActivityResult.
	 */
	private final int REQ_CODE = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_change_commission_list);
		registerTitleBack();
		setTitleColor(this.getResources().getColor(com.obdatro.common.R.color.color_white));
		setScreenTitle("我的消息");
		listView = (ListView) findViewById(R.id.act_change_commission_listview);
		noData = (TextView) findViewById(R.id.tv_no_message);
		broker = AccountInfoUtil.getBroker(this);
		getData();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an agreed outcome reloads. Leaving the detail screen with back returns
		// RESULT_CANCELED, so the list is not refetched.
		if(requestCode == REQ_CODE && resultCode == RESULT_OK){
			getData();
		}
	}

	/**
	 * 网络获取
	 */
	private void getData() {
		JSONObject object = new JSONObject();
		NetUtil.addToken(object);
		// Same endpoint as the detail screen, but with no id, so the whole list comes back.
		QuotationApplication.doVolleyRequest(NetUtils.getBaseUrl()+ "trade/getbrokerage",
				object, new BaseRequestListener() {
					@Override
					public void onRequestSuc(int what, String errorMsg,
											 JSONObject response) {
						int code = response.optInt("code");
						if (code == 0) {
							JSONArray array = response.optJSONArray("data");
							// A missing or empty array, or a non-zero code, shows the no-data
							// text. onRequestFail also shows it, along with the error text.
							if (array == null || array.length() <= 0) {

								listView.setVisibility(View.GONE);
								noData.setVisibility(View.VISIBLE);
							} else {
								List<ItemData> datas = new ArrayList<ItemData>();
								for (int i=0; i<array.length(); i++) {
									// Null entries are skipped, and a new Gson instance parses
									// each row.
									JSONObject object = array.optJSONObject(i);
									if(object != null) {
										Gson gson = new Gson();
										ItemData data = gson.fromJson(object.toString(), ItemData.class);
										//过滤掉删除的
										if(data.status != ItemData.STATUS_DEL){
											datas.add(data);
										}
									}
								}
								// If every row was filtered out, the list is still shown but with
								// zero rows. For example, two rows with status -1 give an empty
								// visible list, and the no-data text stays hidden.
								initView(datas);

								listView.setVisibility(View.VISIBLE);
								noData.setVisibility(View.GONE);
							}
						}
						else{
							listView.setVisibility(View.GONE);
							noData.setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void onRequestFail(String desc) {
						listView.setVisibility(View.GONE);
						noData.setVisibility(View.VISIBLE);
						Toast.makeText(MessageListActivity.this, desc, Toast.LENGTH_SHORT).show();
					}

				});
	}

	/**
	 * 初始化View
	 */
	private void initView(List<ItemData> datas) {
		// Each load builds a fresh adapter, replacing the previous list entirely.
		CommissionAdapter adapter = new CommissionAdapter(this, datas);
		listView.setAdapter(adapter);
	}

	/**
	 * Renders the list it was built with. The activity reference is kept only for its layout
	 * inflater.
	 */
	class CommissionAdapter extends BaseAdapter {
		private Activity activity;
		private List<ItemData> datas;

		public CommissionAdapter(Activity activity, List<ItemData> datas) {
			this.activity = activity;
			this.datas = datas;
		}

		@Override
		public int getCount() {
			return datas.size();
		}

		@Override
		public Object getItem(int position) {
			return datas.get(position);
		}

		@Override
		public long getItemId(int i) {
			// The row position doubles as the item id.
			return i;
		}

		@Override
		public View getView(int position, View view, ViewGroup viewGroup) {

			// Recycled rows are reused, and the texts and click listener are rebound on every call
			// so a reused row opens its own item.
			if (view == null) {
				view = activity.getLayoutInflater().inflate(
						R.layout.act_message_list_commission_item, null);
			}
			final ItemData data = datas.get(position);
			if (data != null) {
				TextView tvTitle = (TextView) view.findViewById(R.id.act_message_commission_list_item_title);
				TextView tvContent = (TextView) view.findViewById(R.id.act_change_commission_list_item_content);
				RoundImageView imgHead = (RoundImageView) view.findViewById(R.id.act_message_commission_list_item_img);
				imgHead.setType(1);
				String headUrl = data.b_user_avater;
				// The avatar is loaded only for a non-null, non-empty URL, with the small head
				// drawable passed as the placeholder.
				if(headUrl != null && !"".equals(headUrl)){
					QuotationApplication.getApp().loadImage(imgHead, headUrl, R.drawable.myagent_head_small);
				}
				String mobile = data.b_user_mobile;
				// The manager's mobile is shown unmasked, unlike the masked number on the detail
				// screen.
				tvTitle.setText("来自" + data.b_user_name + "（" + mobile + "）");
				tvContent.setText(data.create_time + " 发起一笔佣金调整");
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = new Intent(MessageListActivity.this, ChangeCommissionActivity.class);
						// No "id" extra is added, so ChangeCommissionActivity renders this item
						// directly instead of fetching it.
						intent.putExtra("data", data);
						startActivityForResult(intent, REQ_CODE);
					}
				});
			}

			return view;
		}

	}
}
