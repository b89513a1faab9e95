/*
 * Shows a queue of fund agreements one at a time before an order is placed. initView reads the
 * agreement list, product code and TA code from the intent and requests the first agreement
 * through OtcFundViewModel. The observer in initViewModel renders each returned agreement as HTML,
 * sets its name as the title, shows the button bar after 500 ms and removes the head of the list.
 * The confirm button then requests the next head or, once the list is empty, opens
 * FundPlaceOrderActivity.
 */
package com.obdatro.imaster.fund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.android.thinkive.framework.util.DeviceUtil;
import com.obdatro.basics.web.bridge.view.SimpleWebView;
import com.obdatro.imaster.R;
import com.obdatro.imaster.fund.bean.ShowAgreementBean;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.activity.BaseSwipeBackActivity;
import com.obdatro.imaster.ui.views.BaseTitle;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Description:详细协议信息
 *
 */

public class AgreementWebviewActivity extends BaseSwipeBackActivity {


    private SimpleWebView view;
    private String prodCode;
    private String taCode;
    private OtcFundViewModel mViewModel;
    private ArrayList<String> agreementList;

    @Override
    protected int getLayoutId() {
        return R.layout.fund_layout_agreement_webview1;
    }

    /**
     * Button bar made visible 500 ms after each agreement loads.
     */
    private LinearLayout llyAgreement;

    @Override
    protected void initView(Bundle savedInstanceState) {
        view = (SimpleWebView) findViewById(R.id.fund_agreement_webview1);
        Intent intent = getIntent();
        llyAgreement = (LinearLayout) findViewById(R.id.lly_agreement_btn);
        // The list must be non-empty here, because its first element is requested right below.
        agreementList = (ArrayList<String>) intent.getSerializableExtra("agreementList");
        prodCode = intent.getStringExtra("prodCode");
        String taCodePre = intent.getStringExtra("taCode");
        taCode = taCodePre;
        mViewModel = new OtcFundViewModel();
        mViewModel.showAgreement(prodCode, taCode, agreementList.get(0), DeviceUtil.getMacAddress(getApplicationContext()),
                NetUtils.addOpration(getApplicationContext()), NetUtils.getOpstation2(getApplicationContext(), true));
        initViewModel();

        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.dialog_left_agreement_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.dialog_right_agreement_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The observer removes each agreement it shows, so an empty list means every
                // agreement has been displayed; the order page is then opened with
                // elig_confirm_type 0.
                if (agreementList.isEmpty()) {
                    Intent intent = new Intent(AgreementWebviewActivity.this, FundPlaceOrderActivity.class);
                    intent.putExtra("elig_confirm_type", "0");
                    startActivity(intent);
                } else {
                    // Requests the new head; the observer shows the result and then removes it
                    // from the list.
                    mViewModel.showAgreement(prodCode, taCode, agreementList.get(0), DeviceUtil.getMacAddress(getApplicationContext()),
                            NetUtils.addOpration(getApplicationContext()), NetUtils.getOpstation2(getApplicationContext(), true));
                }
            }
        });


    }


    private void initViewModel() {
        // Runs once per agreement response; removing index 0 keeps the list in step with what is
        // shown. For example, with two agreements the user needs two confirm taps: the first
        // requests the second agreement and the second opens the order page.
        mViewModel.getShowAgreementInfoData().observe(this, (ShowAgreementBean agreementContentBean) -> {
            view.loadData(agreementContentBean.getContractContent(), "text/html", "utf-8");
            ((BaseTitle) findViewById(R.id.title)).setTitleContent(agreementContentBean.getContractName());

            // The TimerTask runs on the timer's background thread, so the view change is posted to
            // the UI thread; cancelling afterward ends that thread.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    AgreementWebviewActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            llyAgreement.setVisibility(View.VISIBLE);
                        }
                    });
                    timer.cancel();
                }
            }, 500);
            agreementList.remove(0);

        });
    }


}
