/*
 * Shows a titled list of ZYSRBean items passed in through the intent; startMe builds that intent,
 * and onCreate reads the title and list back.
 */
package com.jalvirex.android.quotation.info.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.info.adapters.ZYSRAdapter;
import com.jalvirex.android.quotation.info.views.ListInScrollView;
import com.jalvirex.aqf.info.beans.ZYSRBean;

import java.util.ArrayList;

public class ZYSRActivity extends BaseFragmentActivity {

    public static void startMe(Context context, String title, ArrayList<ZYSRBean> infoBeanList) {
        Intent intent = new Intent(context, ZYSRActivity.class);
        intent.putExtra("title", title);
        // The ArrayList travels as a Serializable extra and is cast back from getSerializableExtra
        // in onCreate.
        intent.putExtra("data", infoBeanList);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_zysr);

        ListInScrollView mListView = (ListInScrollView) findViewById(R.id.lv_zysr);

        registerTitleBack();
        setScreenTitle(getIntent().getStringExtra("title"));

        ArrayList<ZYSRBean> infoList = (ArrayList<ZYSRBean>) getIntent().getSerializableExtra("data");

        // An empty list leaves the view without an adapter, so no rows appear.
        if (infoList.size() != 0) {
            ZYSRAdapter infoAdapter = new ZYSRAdapter(this, infoList);
            mListView.setAdapter(infoAdapter);
            // A transparent divider color keeps the row dividers from being seen.
            mListView.setDividerColor(getResources().getColor(android.R.color.transparent));
            infoAdapter.notifyDataSetChanged();
        }
    }
}
