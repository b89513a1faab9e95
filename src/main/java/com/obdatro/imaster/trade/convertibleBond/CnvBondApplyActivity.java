/*
 * Screen for reserving new convertible bonds, with a fixed title and the tab strip hidden; it
 * places one fragment, the pre-apply page, into trade_fragment_container. It subscribes to
 * EventBus between onCreate and onDestroy. A WebProtocolSignOkEvent for "ns_reserve" triggers
 * NewShareNet.requestKeepCapital. Any NewStockPreUpdateEvent closes the screen, which is how
 * CnvBondResultActivity clears it before opening the query page.
 */
package com.obdatro.imaster.trade.convertibleBond;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.flyco.tablayout.CommonTabLayout;
import com.obdatro.imaster.R;
import com.obdatro.imaster.event.NewStockPreUpdateEvent;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.newStock.NewShareNet;
import com.obdatro.imaster.trade.updateIdCard.event.WebProtocolSignOkEvent;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.ui.views.BaseTitle;

import de.greenrobot.event.EventBus;

public class CnvBondApplyActivity extends BaseFragmentActivity implements View.OnClickListener {
    private FrameLayout fmContainer;
    private CommonTabLayout tabLayout;

    private int initIndex = 0;
    private CnvBondApplyFragment applyFragment;
    private CnvBondPreApplyFragment preApplyFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The onEvent methods are found by EventBus by name once registered; the matching
        // unregister in onDestroy stops the bus holding this activity after it is destroyed.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_new_stock_trade);
        fmContainer = (FrameLayout) findViewById(R.id.trade_fragment_container);
        tabLayout = (CommonTabLayout) findViewById(R.id.tab_layout);
        // Only one page is ever shown, so the tab strip is hidden.
        tabLayout.setVisibility(View.GONE);
        initValue();
    }

    private void initValue() {
        BaseTitle title = findViewById(R.id.title);
        title.setTitleContent("预约新债");

        final View titleView = findViewById(R.id.title_back);
        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setOnClickListener(v -> onBackPressed());
        }
        if (applyFragment == null) {
            applyFragment = new CnvBondApplyFragment();
        }
        // Tag 1 is the only tag getTargetFragment maps to a fragment, the pre-apply page.
        setFragment(1);
        NewShareNet.checkProtocolStatus(this, true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onEvent(NewStockPreUpdateEvent event) {
        // Any non-null event closes the screen; CnvBondResultActivity posts this type just before
        // opening the query page.
        if (event != null) {
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A relaunch that reaches this existing instance puts the cached pre-apply fragment in
        // place again.
        setFragment(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(WebProtocolSignOkEvent event) {
        // Comparing from the constant side makes a null protocolName simply not match; other
        // protocol names are ignored.
        if ("ns_reserve".equals(event.protocolName)) {
            NewShareNet.requestKeepCapital(this);
        }
    }

    public void setFragment(final int fragmentTag) {
        BaseTradeFragment fragment = getTargetFragment(fragmentTag);
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.replace(R.id.trade_fragment_container, fragment);
        // Allowing state loss lets the swap run after onSaveInstanceState, for example from
        // onNewIntent, without an IllegalStateException; the change is not kept if the activity
        // state is later restored.
        trans.commitAllowingStateLoss();
    }

    private BaseTradeFragment getTargetFragment(final int fragmentTag) {
        switch (fragmentTag) {
            case 1:
                // Created on first use and cached, so every later call with tag 1 returns the same
                // instance.
                if (preApplyFragment == null) {
                    preApplyFragment = new CnvBondPreApplyFragment();
                }
                return preApplyFragment;
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.title_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
