/*
 * Shows one failed deduction record passed in through the Intent: fund name and code, the amount
 * to two decimals, the status in red, the error reason and the time of the failed operation. All
 * views are set once in initView from the parcelable bean, and this screen makes no network
 * request. The plan detail list opens it for records with status "9".
 */
package com.obdatro.imaster.fund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.fund.bean.InvestRecordBean;
import com.obdatro.imaster.ui.activity.BaseSwipeBackActivity;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.torvotra.utils.DateUtil;
import com.jalvirex.aqf.utils.Arith;

public class FundInvestRecordDetailActivity extends BaseSwipeBackActivity {
    public static final String EXTRA_PARAM_FUND_RECODE_DETAIL_BEAN = "extra_param_fund_invest_recode_detail_bean";
    /**
     * 基金名称
     */
    private TextView fundNameTv;

    /**
     * 基金代码
     */
    private TextView fundCodeTv;

    /**
     * 金额 每期
     */
    private TextView moneyTv;


    /**
     * 定投状态
     */
    private TextView investStatusTv;





    /**
     * 失败原因
     */
    private LinearLayout failReasonll;
    private TextView reasonTv;

    /**
     * 失败-时间
     */
    private LinearLayout failll;
    private TextView failBuyTime;

    private InvestRecordBean bean;

    /**
     * 定投记录--详情
     * @param bean 基本信息
     */
    public static void open(Context context,InvestRecordBean bean){
        Intent intent = new Intent(context,FundInvestRecordDetailActivity.class);
        intent.putExtra(EXTRA_PARAM_FUND_RECODE_DETAIL_BEAN,bean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_fund_invest_account_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getIntent() != null){
            // Without this extra, bean stays null and initView stops after binding views, leaving
            // the layout defaults.
            bean = getIntent().getParcelableExtra(EXTRA_PARAM_FUND_RECODE_DETAIL_BEAN);
        }

        BaseTitle mTitle = (BaseTitle) findViewById(R.id.title);
        mTitle.setTitleContent("记录详情");
        mTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        fundNameTv = (TextView) findViewById(R.id.fund_name_tv);
        fundCodeTv = (TextView) findViewById(R.id.fund_code_tv);
        moneyTv = (TextView) findViewById(R.id.invest_money_tv);
        investStatusTv = (TextView) findViewById(R.id.invest_status_tv);


        failReasonll = (LinearLayout) findViewById(R.id.fail_reason_ll);
        reasonTv = (TextView) findViewById(R.id.fail_reason_tv);

        failll = (LinearLayout)  findViewById(R.id.fail_ll);
        failBuyTime = (TextView) findViewById(R.id.fail_insure_money_tv);

        if (bean == null) return;
        fundNameTv.setText(bean.getOfname());
        fundCodeTv.setText(bean.getOfcode());
        moneyTv.setText(Arith.keep2Decimal(bean.getOrderamt()));
        investStatusTv.setText(bean.getStatus_text());
        // The red colour and the two failure sections are set without checking the status, so this
        // screen always presents the record as failed.
        investStatusTv.setTextColor(getResources().getColor(R.color.color_red_auxiliary));

        failReasonll.setVisibility(View.VISIBLE);
        failll.setVisibility(View.VISIBLE);
        reasonTv.setText(bean.getErrinfo());

        // A null date or time becomes an empty string so that the concatenation and substring
        // below cannot hit a null. A longer time value keeps only its first six characters.
        String operdate = bean.getOperdate() == null ? "" : bean.getOperdate();
        String opertime = bean.getOpertime() == null ? "" : bean.getOpertime();
        if (opertime.length() >= 6 ){
            opertime = opertime.substring(0,6);
        }

        String datetime = operdate +" "+ opertime;
         if(!TextUtils.isEmpty(datetime)){
             // The joined date and time is converted from the compact integer style to the display
             // style, and the result is what failBuyTime shows.
             datetime = DateUtil.StringToString(datetime, DateUtil.DateStyle.YYYY_MM_DD_HH_MM_SS_INT,
                     DateUtil.DateStyle.YYYY_MM_DD_HH_MM_SS);
         }

        failBuyTime.setText(datetime);
        investStatusTv.setText(bean.getStatus_text());


    }



}
