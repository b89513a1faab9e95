/*
 * Shows the outcome of a credit new-stock subscription using values passed in the intent extras.
 * It displays a name(code) heading, a success or failure icon, and a formatted message in green or
 * red. The title shows a masked account subtitle when a credit fund id exists, and the back arrow
 * and the acknowledge button both close the screen.
 */
package com.obdatro.imaster.ctrade.fragment.newStock;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.views.CTradeTitleView;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.torvotra.utils.StringUtils;

public class CreditNewStockResultActivity extends BaseFragmentActivity implements View.OnClickListener {


    private ImageView signImg;
    private TextView creditText;
    private Button btn;
    private TextView creditMsg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_credit_new_stock_result);

        signImg = (ImageView) findViewById(R.id.iv_credit_sign);
        creditText = (TextView) findViewById(R.id.tv_credit_msg);
        btn = (Button) findViewById(R.id.btn_query_know);
        creditMsg = (TextView) findViewById(R.id.tv_stock_result_info);
        CTradeTitleView title = (CTradeTitleView) findViewById(R.id.title);
        title.setTitleContent("申购结果");
        String accountCode = AccountInfoUtil.getCreditFundId(this);

        if (StringUtils.isNotEmpty(accountCode)) {
            title.showSubTitle("信用账户(" + StringUtils.getStarCust(accountCode) + ")");
        }

        // The back arrow uses the support back handling, while the acknowledge button calls
        // onBackPressed.
        title.setLeftOnClickListener(v -> onBackPressedSupport());

        Bundle bundle = getIntent().getExtras();
        // Without extras only the title and the button are set, and the other views keep their
        // layout defaults.
        if (bundle != null) {
            String creditName = bundle.getString("creditName");
            String creditCode = bundle.getString("creditCode");
            String creditNum = bundle.getString("creditNum");
            String contractNo = bundle.getString("contractNo");
            String failReason = bundle.getString("failReason");
            // A missing creditStatus reads as false, so the failure branch is taken. A missing
            // string extra reads as null and appears as "null" in the concatenated heading.
            boolean creditStatus = bundle.getBoolean("creditStatus");
            creditText.setText(creditName + "(" + creditCode + ")");

            if (creditStatus) {
                signImg.setImageResource(R.drawable.img_stock_success_sign);

                // The success text is formatted with the quantity and contract number; the failure
                // text uses the quantity and the fail reason.
                String creditResult = getString(R.string.credit_apply_result_success, creditNum, contractNo);
                creditMsg.setText(creditResult);
                creditMsg.setTextColor(getResources().getColor(R.color.btn_color_green));
            } else {
                signImg.setImageResource(R.drawable.img_stock_fail_sign);

                String creditResultFail = getString(R.string.credit_apply_result_fail, creditNum, failReason);
                creditMsg.setText(creditResultFail);
                creditMsg.setTextColor(getResources().getColor(R.color.btn_color_red));
            }
        }
        btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_query_know:
                onBackPressed();
                break;
        }
    }
}
