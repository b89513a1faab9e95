/*
 * Hosts the short-line screen: it sets a titled bar whose back arrow acts like the back button and
 * places a new ShortLineWrapperFragment into the fl_main_shortline container.
 */
package com.jalvirex.android.jiuzhou_invest.ui.activitys;

import android.os.Bundle;
import android.view.View;

import com.obdatro.imaster.R;
import com.obdatro.imaster.shortline.fragment.ShortLineWrapperFragment;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.torvotra.ui.base.BaseActivity;

public class ShortLineActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_shortline_fragment);
        BaseTitle title = findViewById(cn.leancloud.R.id.title);
        title.setTitleContent("短线");
        title.setLeftOnClickListener(view -> this.onBackPressed());
        // A fresh fragment is committed on every onCreate, including after recreation, and it
        // replaces whatever the container held.
        ShortLineWrapperFragment fragment = new ShortLineWrapperFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_main_shortline, fragment)
                .commit();

    }
}
