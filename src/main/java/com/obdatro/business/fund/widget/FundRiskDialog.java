package com.obdatro.business.fund.widget;

import android.content.Context;
import android.widget.TextView;

import com.obdatro.business.fund.R;

/**
 * The risk note behind the "风险提示" link of the back-test dialog: a one-button prompt saying the
 * back test uses past data only and is no advice.
 */
public class FundRiskDialog extends SimpleRuleDialog {

    public FundRiskDialog(Context context) {
        super(context);
        TextView title = findViewById(R.id.prompt_title_tv);
        TextView content = findViewById(R.id.prompt_content_tv);
        TextView confirm = findViewById(R.id.fund_risk_confirm_tv);
        title.setText("风险提示");
        content.setText("历史回测采用真实历史数据计算，仅反映过去的表现，不代表未来收益，也不构成投资建议。"
                + "基金有风险，投资需谨慎。");
        confirm.setText("我知道了");
    }
}
