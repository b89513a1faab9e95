/*
 * Hosts the growth-board signing flow. It sets up the title bar, the back arrow and the phone
 * panel. On first creation it adds CYBAccountInfoFragment into fm_container, the same container
 * that later pages in the flow are added to.
 */
package com.obdatro.imaster.trade.zhuanqian;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

import me.yokeyword.fragmentation.SupportActivity;

public class CYBActivity extends SupportActivity {
    BaseTitle title;
    FrameLayout fmContainer;
    View backArrow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_cyb_zhuanqian);

        initViews();

        // The layout may have no title_back view, so the arrow is wired only when it was found.
        if (backArrow != null) {
            backArrow.setVisibility(View.VISIBLE);
            backArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        title.setTitleContent("创业板转签");
        // The right-hand title action opens the title's phone panel.
        title.setTitleRightPhone(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                title.showPhonePanel(title);
            }
        });
        // When the activity is recreated from saved state, the fragment manager restores the
        // fragment itself. Adding it again here would stack a second copy.
        if (savedInstanceState == null) {
            CYBAccountInfoFragment cybZhuanqianFragment = new CYBAccountInfoFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fm_container, cybZhuanqianFragment).addToBackStack(cybZhuanqianFragment.getClass().getSimpleName()).commit();
        }

    }

    private void initViews() {
        title = (BaseTitle) findViewById(R.id.title);
        fmContainer = (FrameLayout) findViewById(R.id.fm_container);
        backArrow = findViewById(R.id.title_back);
    }

}
