/*
 * Shows a list of FHPSBean entries under a given title. startMe puts the title and list into the
 * Intent, and onCreate reads them back and binds the list to an FHPSAdapter.
 */
package com.jalvirex.android.quotation.info.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.info.adapters.FHPSAdapter;
import com.jalvirex.android.quotation.info.views.ListInScrollView;
import com.jalvirex.aqf.info.beans.FHPSBean;

import java.util.ArrayList;

public class FHPSActivity extends BaseFragmentActivity {

	public static void startMe(Context context, String title, ArrayList<FHPSBean> data){
		Intent intent = new Intent(context, FHPSActivity.class);
		intent.putExtra("title", title);
		// The ArrayList is passed as a Serializable extra and read back with getSerializableExtra.
		intent.putExtra("data", data);
		context.startActivity(intent);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_fhps);
		ListInScrollView lv = (ListInScrollView) findViewById(R.id.lv_fhps);

		registerTitleBack();
		setScreenTitle(getIntent().getStringExtra("title"));
		ArrayList data = (ArrayList) getIntent().getSerializableExtra("data");

		// An empty list leaves the view with no adapter. The list itself must be present, since
		// size() is called on it directly.
		if(data.size() !=0){
			FHPSAdapter adapter = new FHPSAdapter(this,data);
			lv.setAdapter(adapter);
			lv.setDividerColor(getResources().getColor(android.R.color.transparent));
			adapter.notifyDataSetChanged();
		}
	}
}
