/*
 * Opens a screen that hosts L2DetailTabFragment for one stock. start packs the stock id, chart
 * type and key index into the intent extras, and onCreate passes that bundle unchanged to the
 * fragment.
 */
package com.jalvirex.android.quotation.fragments.chartfragments.l2.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.jalvirex.android.quotation.R;

public class L2DetailActivity extends BaseFragmentActivity{

    public static void start(Context context, String stockid, int chartType, int curKeyIndex){
        Bundle bundle = new Bundle();
        bundle.putString("stockId", stockid);
        bundle.putInt("type", chartType);
        bundle.putInt("key_index", curKeyIndex);
        Intent intent = new Intent(context, L2DetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_l2_detail);
        // The extras are handed over exactly as received; launching the activity other than
        // through start leaves stockId, type and key_index absent.
        L2DetailTabFragment fragment= L2DetailTabFragment.newInstance(getIntent().getExtras());
        loadRootFragment(R.id.fm_l2_detail_tab_container, fragment);
    }
}
