/*
 * Shows one loan-application request in full, taking the ApplyLoanBean passed in the intent extras
 * under "delegationData". onCreate binds the layout's views, reads the bean and, when it is
 * present, fills in amount, business type, request time, request number, stock and status. Date
 * and time strings are reformatted into readable form before display. A failure-reason block is
 * shown only for statuses where the bean carries a message.
 */
package com.torvotra.ui.loan.myloan.delegation;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.torvotra.ui.loan.myloan.apply.ApplyLoanBean;
import com.torvotra.utils.StringUtils;
import com.jalvirex.aqf.utils.Arith;

import java.text.SimpleDateFormat;

/**
 * 今日委托详情
 */
public class DelegationDetailActivity extends BaseFragmentActivity {

    private ApplyLoanBean applyBean;
    private TextView delegationMoneyTV;//委托金额
    private TextView delegationBusinessTypeTV;//委托业务
    private TextView delegationTimeTV;//委托时间
    private TextView delegationNoTV;//委托编号
    private TextView delegationStockTV;//委托股票
    private TextView delegationStatusTV;//委托状态
    private TextView delegationFailReasionTV;//委托失败原因
    private LinearLayout failLayout;
    /**
     * Set only by a successful parse in onCreate; both stay null when the raw values are empty or
     * fail to parse.
     */
    private String reqDateText;
    private String reqTimeText;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_delegation_detail);
        registerTitleBack();
        setScreenTitle(getString(com.obdatro.common.R.string.delegation_detail_title));//委托详情

        delegationMoneyTV = (TextView) findViewById(R.id.tv_delegation_detail_money);
        delegationBusinessTypeTV = (TextView) findViewById(R.id.tv_delegation_detail_type);
        delegationTimeTV = (TextView) findViewById(R.id.tv_delegation_detail_time);
        delegationNoTV = (TextView) findViewById(R.id.tv_delegation_detail_no);
        delegationStockTV = (TextView) findViewById(R.id.tv_delegation_detail_stock);
        delegationStatusTV = (TextView) findViewById(R.id.tv_delegation_detail_status);
        delegationFailReasionTV = (TextView) findViewById(R.id.tv_delegation_detail_fail_reason);
        failLayout = (LinearLayout) findViewById(R.id.ll_fail_layout);

        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if(extras != null){
                // When the intent or its extras are missing, applyBean stays null and every view
                // keeps its layout defaults.
                applyBean = (ApplyLoanBean) extras.getParcelable("delegationData");
            }
        }

        if(applyBean != null){
            delegationMoneyTV.setText(Arith.valueOfMoney(Double.valueOf(applyBean.orderamt)));
            if (applyBean.reqbiztype != null) {
                delegationBusinessTypeTV.setText(applyBean.reqbiztype); //借款业务类型
            }

            // Both parses share one try, so if the date throws, the time is never parsed; reqdate
            // goes from yyyyMMdd to yyyy-MM-dd, and reqtime from HHmmss to HH:mm:ss, for example
            // "093015" to "09:30:15".
            try {
                if (StringUtils.isNotEmpty(applyBean.reqdate)) {
                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMdd");
                    SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
                    reqDateText = outputFormat.format(inputFormat.parse(applyBean.reqdate));//申请日期
                }

                if (StringUtils.isNotEmpty(applyBean.reqtime)) {
                    SimpleDateFormat inputFormat2 = new SimpleDateFormat("HHmmss");
                    SimpleDateFormat outputFormat2 = new SimpleDateFormat("HH:mm:ss");
                    reqTimeText = outputFormat2.format(inputFormat2.parse(applyBean.reqtime));//申请时间
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The time is shown only alongside a date: with no readable date the field stays blank
            // even if the time parsed.
            if (StringUtils.isNotEmpty(reqDateText)) {
                if (StringUtils.isNotEmpty(reqTimeText)) {
                    delegationTimeTV.setText(reqDateText + " " + reqTimeText);
                } else {
                    delegationTimeTV.setText(reqDateText);
                }
            }

            if (applyBean.reqsno != null) {
                delegationNoTV.setText(applyBean.reqsno);
            }

            // With a code, the stock reads as the name followed by the code in parentheses;
            // otherwise only the name is set.
            if (applyBean.stkcode != null) {
                delegationStockTV.setText(applyBean.stkname + "(" + applyBean.stkcode + ")");//股票名称(代码)
            } else {
                delegationStockTV.setText(applyBean.stkname);//股票名称
            }

        String dealStatus = applyBean.dealstatus;
        // Codes 0, 1, 3 and 4 map to localized strings and code 2 shows the bean's orderstatus;
        // any other code leaves the status view untouched.
        if (dealStatus != null) {
            if ("0".equals(dealStatus)) {
                delegationStatusTV.setText(getString(com.obdatro.common.R.string.auditing));
            } else if ("1".equals(dealStatus)) {
                delegationStatusTV.setText(getString(com.obdatro.common.R.string.audit_fail));
            } else if ("2".equals(dealStatus)) {
                if (applyBean.orderstatus != null) {
                    delegationStatusTV.setText(applyBean.orderstatus);
                }
            } else if ("3".equals(dealStatus)) {
                delegationStatusTV.setText(getString(com.obdatro.common.R.string.apply_fail));
            } else if ("4".equals(dealStatus)) {
                delegationStatusTV.setText(getString(com.obdatro.common.R.string.audit_cancel));
            }
        }


        // The failure block is hidden for codes 2 and 0 and otherwise appears only when dealmsg is
        // non-null, so a null status code that has a message still shows it.
        if("2".equals(dealStatus) || "0".equals(dealStatus))  {
            failLayout.setVisibility(View.GONE);
        }else {
            if (applyBean.dealmsg != null) {
                failLayout.setVisibility(View.VISIBLE);
                delegationFailReasionTV.setText(applyBean.dealmsg);
            }else {
                failLayout.setVisibility(View.GONE);
            }
        }

        }

    }
}
