/*
 * Shows one commission-adjustment request and lets the customer agree to it. The request arrives
 * either as an ItemData in the "data" extra or, when a non-empty "id" extra is present, is fetched
 * from trade/getbrokerage, and the first array element is used. initView then fills the screen and
 * picks the layout for the request's status. Pressing agree posts the id, the stored customer code
 * and the processed password to trade/agreeexpandbrokerage. On success it returns RESULT_OK and
 * finishes, which tells MessageListActivity to reload its list.
 */
package com.torvotra.ui.commission;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.SecureUtil;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.base.BaseActivity;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.info.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChangeCommissionActivity extends BaseActivity {

	/**
	 * Kept invisible until initView has data, so empty fields never show while a fetch is pending.
	 */
	private View root;

	private TextView tvCaption, tvCommissionAfter,  tvTime, tvStatus, tvInfo;

	private LinearLayout llPsd;

	private EditText etPsd;

	private Button btnAgree;

	private ItemData data;

	private int resultCode;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_change_commission);
		setScreenTitle("调佣详情");
		registerTitleBack();

		root = findViewById(com.umeng.R.id.root);
		// INVISIBLE rather than GONE keeps the layout's space reserved while the content is
		// hidden.
		root.setVisibility(View.INVISIBLE);

		tvCaption = (TextView) findViewById(R.id.act_change_commission_caption);

		tvCommissionAfter = (TextView) findViewById(R.id.act_change_commission_tv_after);

		tvTime = (TextView) findViewById(R.id.act_change_commission_tv_time);

		tvStatus = (TextView) findViewById(R.id.act_change_commission_tv_status);

		tvInfo = (TextView) findViewById(R.id.act_change_commission_tv_info);

		llPsd = (LinearLayout) findViewById(R.id.act_change_commission_ll_psd);

		etPsd = (EditText) findViewById(R.id.act_change_commission_et_psd);

		btnAgree = (Button) findViewById(R.id.act_change_commission_btn_agree);

		resultCode = 0;

		// The id extra wins: when it is non-empty the detail is fetched, otherwise the caller must
		// have supplied the "data" extra, which is rendered at once.
		String id = getIntent().getStringExtra("id");
		if(TextUtils.isEmpty(id)){
			data = (ItemData) getIntent().getSerializableExtra("data");
			initView(data);
		}
		else {
			getData(id);
		}
	}

	/**
	 * 获取详情
	 */
	public void getData(String id){

		// The token goes in first, then the id; if putting the id throws, the error is only
		// printed and the request is still sent.
		JSONObject object = new JSONObject();
		NetUtil.addToken(object);
		try {
			object.put("id", id);
		}catch (Exception e){
			e.printStackTrace();
		}
		QuotationApplication.doVolleyRequest(NetUtils.getBaseUrl()
						+ "trade/getbrokerage",
				object, new BaseRequestListener() {
					@Override
					public void onRequestSuc(int what, String errorMsg,
											 JSONObject response) {
						// A zero code with a missing or empty array leaves the screen invisible
						// and shows no message.
						int code = response.optInt("code");
						if (code == 0) {
							JSONArray array = response.optJSONArray("data");
							if (array == null || array.length() <= 0) {

							} else {
								// Only the first element is used, even if the server returns
								// several.
								JSONObject object = array.optJSONObject(0);
								if(object != null) {
									Gson gson = new Gson();
									data = gson.fromJson(object.toString(), ItemData.class);
									initView(data);
								}
							}
						}else{
							ToastUtils.Toast(ChangeCommissionActivity.this, errorMsg);
						}
					}

					@Override
					public void onRequestFail(String desc) {
						Toast.makeText(ChangeCommissionActivity.this, getString(com.obdatro.common.R.string.network_net_error), Toast.LENGTH_SHORT).show();
					}

				});
	}

	/**
	 * 初始化数据
	 */
	public void initView(final ItemData data){
		root.setVisibility(View.VISIBLE);
		String commissionAfter = data.dsp_commission;
		tvCommissionAfter.setText(commissionAfter);
		tvTime.setText(data.request_time);
		tvStatus.setText(data.dsp_status);
		// Underline is added to the existing flag set of the caption's paint.
		tvCaption.getPaint().setFlags(tvCaption.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		String mobile = AccountInfoUtil.getMobile(this);
		// Statuses 0 (agreed, not yet processed) and 5 (audit passed) both count as agreed.
		// Html.fromHtml renders the font tag, so the masked mobile from StringUtils.getStarMobile
		// appears in blue, and the button is disabled.
		if(data.status == ItemData.STATUS_USER_AGREE_SERVICE_NOT_PROCESS
				|| data.status == ItemData.STATUS_AUDIT_PASS){
			//已成功
			tvStatus.setTextColor(getResources().getColor(com.obdatro.common.R.color.text_color_blue));
			String text = "同意后, 新的佣金率预计下一交易日生效。调佣结果将以短信形式发送到<font color='#007dff'>" + StringUtils.getStarMobile(mobile) + "</font>，请注意查收";
			tvInfo.setText(Html.fromHtml("<html>"+ text + "</html>"));
			btnAgree.setText("已同意");
			btnAgree.setEnabled(false);

		} else if(data.status == ItemData.STATUS_NEW){
			//新增 待处理
			tvStatus.setTextColor(getResources().getColor(com.obdatro.common.R.color.text_color_blue));
			tvInfo.setVisibility(View.GONE);
			// The password row is shown only here and in the final else branch, the two cases
			// where agreeing is still possible.
			llPsd.setVisibility(View.VISIBLE);
			btnAgree.setText("同意调佣");
		} else if(data.status == ItemData.STATUS_BROKER_CANCEL){
			//经纪人取消
			tvStatus.setTextColor(getResources().getColor(com.obdatro.common.R.color.text_color_gray_auxiliary));
			tvInfo.setVisibility(View.GONE);
			// Cancelled, failed and discarded requests hide both the info text and the button, so
			// nothing can be submitted.
			btnAgree.setVisibility(View.GONE);
		} else if(data.status == ItemData.STATUS_BROKER_FAIL){
			//佣金未生效
			tvStatus.setTextColor(getResources().getColor(com.obdatro.common.R.color.text_color_gray_auxiliary));
			tvInfo.setVisibility(View.GONE);
			btnAgree.setVisibility(View.GONE);
		} else if(data.status == ItemData.STATUS_DISCARD){
			//已废止
			tvStatus.setTextColor(getResources().getColor(com.obdatro.common.R.color.text_color_gray_auxiliary));
			tvInfo.setVisibility(View.GONE);
			btnAgree.setVisibility(View.GONE);
		} else if(data.status == ItemData.STATUS_END){
			//已完成
			tvStatus.setTextColor(getResources().getColor(R.color.text_color_green));
			// For a finished request, set_time is reformatted by StringUtils.convertDate and shown
			// followed by the effective-date suffix.
			String setTime = data.set_time;
			setTime = StringUtils.convertDate(setTime);
			tvInfo.setText(setTime + "生效");
			btnAgree.setText("已同意");
			btnAgree.setEnabled(false);
		} else {
			//不同意
			tvStatus.setTextColor(getResources().getColor(com.obdatro.common.R.color.text_color_blue));
			tvInfo.setVisibility(View.GONE);
			// Every status not matched above lands here and is treated like a new request,
			// including 3 (user disagreed) and -1.
			llPsd.setVisibility(View.VISIBLE);
			btnAgree.setText("同意调佣");
		}

		// The listener is attached for every status, but a disabled or GONE button never delivers
		// the click.
		btnAgree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doNetWork();
			}
		});
		tvCaption.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The caption opens the commission introduction page in the in-app web view.
				WebViewActivity.start(ChangeCommissionActivity.this, NetUtils.getBaseUrl() + "trade/tradebrokerageintro","");
			}
		});
	}

	/**
	 * Reads the data field set by initView, so it runs only after a request has been shown.
	 */
	private void doNetWork() {
		String psd = etPsd.getText().toString().trim();
		JSONObject object = new JSONObject();
		NetUtil.addToken(object);
		try {
			object.put("id", data.id);
			// The customer code is read from preferences under the key "capital_cust_code", not
			// from the request.
			object.put("cust_id", PreferencesUtils.getString(this, "capital_cust_code"));
			// The trimmed password text goes through SecureUtil.rsaEncrypt before it is sent.
			object.put("password", SecureUtil.rsaEncrypt(psd));
		}catch (Exception e){
			e.printStackTrace();
		}
		QuotationApplication.doVolleyRequest(NetUtils.getBaseUrl()
						+ "trade/agreeexpandbrokerage",
				object, new BaseRequestListener() {
					@Override
					public void onRequestSuc(int what, String errorMsg,
											 JSONObject response) {
						// Success is judged by the listener's what argument, not by the response's
						// code field as in getData.
						if (what == 0) {
							Toast.makeText(ChangeCommissionActivity.this, "您已同意了佣金调整", Toast.LENGTH_SHORT).show();
							// RESULT_OK is what MessageListActivity's onActivityResult checks
							// before it refetches.
							ChangeCommissionActivity.this.setResult(Activity.RESULT_OK);
							ChangeCommissionActivity.this.finish();
						}
						else{
							// On failure the error goes into a dialog and the screen stays open,
							// so the user can try again.
							UIUtil.showToastDialog(ChangeCommissionActivity.this, errorMsg, null);
						}
					}

					@Override
					public void onRequestFail(String desc) {
						Toast.makeText(ChangeCommissionActivity.this, getString(com.obdatro.common.R.string.network_net_error), Toast.LENGTH_SHORT).show();
					}

				});
	}
}
