/*
 * Both openers end in one intent whose extras become the fragment's arguments, so the fragment
 * reads "bondBean" under the same key the caller put it in.
 */
package com.obdatro.imaster.bond;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obdatro.imaster.R;
import com.jalvirex.aqf.bean.NationalBondBean;
import com.obdatro.imaster.ui.activity.BaseSwipeBackActivity;

/**
 * Trade page of the national debt reverse repo ("借出"): hosts NationDebtTradeFragment for one
 * bond, passed as "bondBean" either directly or inside the caller's bundle.
 */
public class NationDebtTradeActivity extends BaseSwipeBackActivity {

    public static void open(Context context, NationalBondBean bondBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bondBean", bondBean);
        open(context, bundle);
    }

    public static void open(Context context, Bundle bundle) {
        Intent intent = new Intent(context, NationDebtTradeActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starting an activity from a non-Activity context needs a new task, so services or the
        // application context can call open too.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nation_debt_trade;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A recreated activity gets its fragment back from the saved state, so a new one is only
        // added on a fresh start.
        if (savedInstanceState == null) {
            NationDebtTradeFragment fragment = new NationDebtTradeFragment();
            fragment.setArguments(getIntent().getExtras());
            loadRootFragment(R.id.fragment_container_lay, fragment);
        }
    }
}
