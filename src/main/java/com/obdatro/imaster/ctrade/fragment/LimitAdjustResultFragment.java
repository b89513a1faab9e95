/*
 * Shows the credit limit passed in under the "limit" argument after an adjustment. The back arrow
 * pops only this page. The complete button pops this page and then posts CloseMidPageEvent, which
 * LimitAdjustFragment handles by popping itself as well.
 */
package com.obdatro.imaster.ctrade.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.avoscloud.leanchatlib.event.CloseMidPageEvent;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.views.CTradeTitleView;

import de.greenrobot.event.EventBus;

public class LimitAdjustResultFragment extends BaseCTradeFragment implements View.OnClickListener {

    private TextView creditLimitText;
    private Button completeBtn;


    private CTradeTitleView title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.act_credit_limit_adjust_result, container, false);
        initView(rootView);
        initListener();
        Bundle bundle = getArguments();
        // With no arguments bundle, the limit text keeps whatever the layout defines.
        if (bundle != null) {
            String limit = bundle.getString("limit");
            creditLimitText.setText(limit);
        }
        return rootView;
    }

    private void initView(View rootView) {
        creditLimitText = rootView.findViewById(R.id.tv_credit_limit);
        completeBtn = rootView.findViewById(R.id.btn_limit_complete);
        title = rootView.findViewById(R.id.title);

        title.setTitleContent("申请结果");
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.onBackPressedSupport();
            }
        });
    }

    private void initListener() {
        completeBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_limit_complete:
                // The pop comes first, and the posted event then closes the adjustment page
                // underneath.
                _mActivity.onBackPressedSupport();
                EventBus.getDefault().post(new CloseMidPageEvent());
                break;
        }
    }
}
