/*
 * Shows the outcome of a credit-account new-stock subscription, built entirely from the fragment's
 * arguments. initViews binds the views and sets the title, adding a masked account subtitle when
 * one is stored. It then picks the success or failure image, message and colour from the
 * creditStatus flag. The confirm button posts a NewStockCloseEvent and then navigates back, while
 * the title's left button only navigates back.
 */
package com.obdatro.imaster.ctrade.fragment.newStock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.fragment.BaseCTradeFragment;
import com.obdatro.imaster.ctrade.views.CTradeTitleView;
import com.obdatro.imaster.event.NewStockCloseEvent;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.torvotra.utils.StringUtils;

import de.greenrobot.event.EventBus;

public class CreditNewStockResultFragment extends BaseCTradeFragment implements View.OnClickListener {

    private ImageView signImg;
    private TextView creditText;
    private Button btn;
    private TextView creditMsg;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent ignores the root's layout_* attributes. Marking the root
        // clickable makes it consume taps so they do not fall through to a fragment shown beneath.
        View view = inflater.inflate(R.layout.fragment_credit_new_stock_result, null);
        view.setClickable(true);
        return view;
    }

    @Override
    protected void initViews(@Deprecated View view, Bundle savedInstanceState) {
        signImg = (ImageView) findView(R.id.iv_credit_sign);
        creditText = (TextView) findView(R.id.tv_credit_msg);
        btn = (Button) findView(R.id.btn_query_know);
        creditMsg = (TextView) findView(R.id.tv_stock_result_info);

        CTradeTitleView title = (CTradeTitleView) findView(R.id.title);
        title.setTitleContent("申购");
        // The subtitle is added only when a credit fund id is stored; otherwise the title shows
        // just the main text.
        String creditFundId = AccountInfoUtil.getCreditFundId(getActivity());
        if(StringUtils.isNotEmpty(creditFundId)) {
            title.showSubTitle("信用账户(" + StringUtils.getStarCust(creditFundId) + ")");
        }

        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.onBackPressedSupport();
            }
        });

        // Without arguments, the texts and image keep their layout defaults and only the button
        // listener is attached.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String creditName = bundle.getString("creditName");
            String creditCode = bundle.getString("creditCode");
            String creditNum = bundle.getString("creditNum");
            String contractNo = bundle.getString("contractNo");
            String failReason = bundle.getString("failReason");
            // getBoolean yields false for a missing key, so a response without a status falls into
            // the failure branch.
            boolean creditStatus = bundle.getBoolean("creditStatus");
            // For name ABC and code 600000, the label reads ABC(600000).
            creditText.setText(creditName + "(" + creditCode + ")");
            if (creditStatus) {
                signImg.setImageResource(R.drawable.img_stock_success_sign);
                // The success resource is formatted with the quantity and the contract number in
                // that order; the failure branch passes the quantity and the failure reason
                // instead.
                String msgSuccess = getString(R.string.credit_apply_result_success,creditNum,contractNo);
                creditMsg.setText(msgSuccess);
                creditMsg.setTextColor(getResources().getColor(R.color.btn_color_green));
            } else {
                signImg.setImageResource(R.drawable.img_stock_fail_sign);
                String msgFail = getString(R.string.credit_apply_result_fail,creditNum,failReason);
                creditMsg.setText(msgFail);
                creditMsg.setTextColor(getResources().getColor(R.color.btn_color_red));
            }
        }
        btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_query_know:
                // The close event goes out first and the back navigation runs after it; this is
                // the only difference from the title's back arrow.
                EventBus.getDefault().post(new NewStockCloseEvent());
                _mActivity.onBackPressedSupport();
                break;
        }
    }
}
