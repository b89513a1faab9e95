/*
 * Shows one commission record, taken from the "data" extra, as a time line and a content line.
 * Statuses 4 and 3 are phrased as the manager cancelling. Statuses 1 and 0 are phrased as the user
 * agreeing. Any other status leaves both views with their layout text.
 */
package com.torvotra.ui.commission;

import android.os.Bundle;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.torvotra.ui.base.BaseActivity;

public class CommissionHistoryActivity extends BaseActivity {

	private TextView tvTime, tvContent;

	private ItemData data;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_commission_history);
		setScreenTitle("佣金调整记录");
		registerTitleBack();

		tvTime = (TextView) findViewById(R.id.act_commission_history_tv_time);

		tvContent = (TextView) findViewById(R.id.act_commission_history_tv_content);

		data = (ItemData) getIntent().getSerializableExtra("data");
		// The extra must be present; data is dereferenced with no null check.
		if(data.status == ItemData.STATUS_BROKER_CANCEL
				|| data.status == ItemData.STATUS_USER_DISAGREE){
			tvTime.setText("客户经理"+ data.b_user_name +"于" + data.create_time);
			String content = "取消了将佣金调整为" + data.dsp_commission;
			tvContent.setText(content);
		}
		else if(data.status == ItemData.STATUS_END
				|| data.status == ItemData.STATUS_USER_AGREE_SERVICE_NOT_PROCESS){
			tvTime.setText("您于" + data.create_time);
			String content = "同意了客户经理"+ data.b_user_name +"调整佣金为" + data.dsp_commission;
			tvContent.setText(content);
		}



	}
}
