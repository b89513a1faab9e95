/*
 * Hosts a DiagnoseFragment under a title bar whose back image closes the screen. onCreate inflates
 * the layout, then finds the views, builds the fragment and attaches the back listener in that
 * order, because setListeners uses the image found by findViews.
 */
package com.jalvirex.android.quotation.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.fragments.DiagnoseFragment;

/**
 * 自选股引导诊股
 */

public class DiagnoseActivity extends BasicQuotationActivity {

    private ImageView mBackIV = null;

    private DiagnoseFragment diagnoseFragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnose_optional);
        findViews();
        initData();
        setListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void findViews() {
        mBackIV = (ImageView) findViewById(R.id.rl_title_optionaldiagnose_back);
    }

    @Override
    protected void setListeners() {
        mBackIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        diagnoseFragment = new DiagnoseFragment();
        // The launching Intent's extras are handed to the fragment as its arguments, so whatever
        // the caller put in the Intent reaches the fragment.
        diagnoseFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.rl_title_optionaldiagnose_web, diagnoseFragment).commit();
    }
}
