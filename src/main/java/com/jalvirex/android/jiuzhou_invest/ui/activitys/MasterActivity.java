/*
 * Shows a MasterFragment in fl_main_master below a title bar whose left button acts like the back
 * key.
 */
package com.jalvirex.android.jiuzhou_invest.ui.activitys;

import android.os.Bundle;

import com.obdatro.imaster.R;
import com.obdatro.imaster.home.MasterFragment;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.torvotra.ui.base.BaseActivity;

public class MasterActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_master_fragment);
        // The title bar is looked up with an id from the cn.leancloud R class, not from the app's
        // own R.
        BaseTitle titlebar = findViewById(cn.leancloud.R.id.title);
        titlebar.setTitleContent("大师");
        titlebar.setLeftOnClickListener(v -> onBackPressed());
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_main_master, MasterFragment.newInstance()).commit();

    }
}
