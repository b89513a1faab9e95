/*
 * Shows share capital and shareholder figures from a nested list passed in the Intent. Element 0
 * is a list whose first item is the ShareHolderBean summary, and element 1 is the detail list for
 * the top-holders ListView.
 */
package com.jalvirex.android.quotation.info.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.StringUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.info.adapters.ShareHolderAdapter;
import com.jalvirex.aqf.info.beans.ShareHolderBean;
import com.jalvirex.aqf.utils.NumberUtils;

import java.util.ArrayList;

public class GBGDActivity extends BaseFragmentActivity{
	public static void startMe(Context context, String title, ArrayList data){
		Intent intent = new Intent(context, GBGDActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("data", data);
		context.startActivity(intent);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_gbgd);
		BaseTitle titleBar = (BaseTitle)findViewById(R.id.title);
		registerTitleBack();
		ListView lv = (ListView) findViewById(R.id.lv_ten);
		TextView tvGbgdEndDate = (TextView) findViewById(R.id.tv_gbgd_end_date);//截止日期
		TextView tvTotalShareCapital = (TextView) findViewById(R.id.tv_total_share_capital);//总股本
		TextView tvShareholderFlowA = (TextView) findViewById(R.id.tv_shareholder_flow_a);//流通A股
		TextView tvShareholderNumberOfShareholders = (TextView) findViewById(R.id.tv_shareholder_number_of_shareholders);//股东数目
		TextView tvShareholderNumberTotalShareCapital = (TextView) findViewById(R.id.tv_total_share_capital);//总股本

		//标题
		String title = getIntent().getStringExtra("title");
		setScreenTitle(title);

		//数据
		ArrayList data = (ArrayList) getIntent().getSerializableExtra("data");
		// A null summary bean returns early, so the detail list is never bound either.
		if(data.size() > 0){
			ShareHolderBean bean = (ShareHolderBean) ((ArrayList)data.get(0)).get(0);
			if(null == bean) return;
			//日期
			String endDate = bean.getEndDate();
			if(!StringUtils.isEmpty(endDate)){
				tvGbgdEndDate.setText("(截止" + endDate + ")");
			}
			//股本信息
			if(null != bean){
				if(null != bean.getTotalShareCapital() && !bean.getTotalShareCapital().equals("")){
					try{
						// Share counts are divided by 10000 and shown in units of 万股 with no
						// decimals, for example 123450000 becomes 12345 before formatting. A value
						// that fails to parse is skipped and the label keeps its layout text.
						tvTotalShareCapital.setText(NumberUtils.format(Double.parseDouble(bean.getTotalShareCapital())/10000.0, 0,true) + "万股");
					} catch (Exception e){

					}
				}
				if(null != bean.getFlowA() && !bean.getFlowA().equals("")){
					try{
						tvShareholderFlowA.setText(NumberUtils.format(Double.parseDouble(bean.getFlowA())/10000.0, 0,true) + "万股");//股数换算为万股显示
					} catch (Exception e){

					}
				}
				if(null != bean.getNumberOfShareholders() && !bean.getNumberOfShareholders().equals("")){
					// The shareholder count is shown as given, with the 户 suffix.
					tvShareholderNumberOfShareholders.setText(bean.getNumberOfShareholders() + "户");
				}
			}

			// When the outer list is not empty it needs at least two elements, or get(1) throws
			// IndexOutOfBoundsException.
			ArrayList detailData = (ArrayList) data.get(1);
			ShareHolderAdapter adapter = new ShareHolderAdapter(this,detailData);
			lv.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
	}
}
