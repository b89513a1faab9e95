/*
 * Settings screen for credit new-stock subscription with two tappable rows. One row hands off to
 * an SDK trade page chosen by a numeric mapping id; the other opens NewStockKeepCapitalActivity
 * with a type extra. The title's left button navigates back.
 */
package com.obdatro.imaster.ctrade.fragment.newStock;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evtanix.sdksupport.utils.HXSdkJumpUtils;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.fragment.BaseCTradeFragment;
import com.obdatro.imaster.ctrade.views.CTradeTitleView;
import com.obdatro.imaster.trade.newStock.NewStockKeepCapitalActivity;

public class CreditNewStockSettingFragment extends BaseCTradeFragment implements View.OnClickListener{

    private RelativeLayout achieveOrderLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is clickable so that taps on empty areas are consumed here and do not reach a
        // fragment beneath.
        View view = inflater.inflate(R.layout.fragment_credit_stock_setting, null);
        view.setClickable(true);
        return view;
    }

    @Override
    protected void initViews(@Deprecated View view, Bundle savedInstanceState) {
        achieveOrderLayout = (RelativeLayout) findView(R.id.rl_achieve_order);
        achieveOrderLayout.setOnClickListener(this);
        findView(R.id.rl_capital_obligate).setOnClickListener(this);
        CTradeTitleView title = (CTradeTitleView) findView(R.id.title);
        title.setTitleContent("设置");
        title.setLeftOnClickListener(v -> _mActivity.onBackPressedSupport());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_achieve_order:
                // The SDK helper receives the activity and the mapping id 200015; which page opens
                // is decided there, not in this class.
                HXSdkJumpUtils.INSTANCE.jumpToTradePageByMappingId(getActivity(),200015);
                break;
            case R.id.rl_capital_obligate:
                Intent intent = new Intent(getContext(), NewStockKeepCapitalActivity.class);
                // The started activity receives key_type 17; this fragment does not wait for a
                // result.
                intent.putExtra("key_type", 17);
                startActivity(intent);
                break;
        }
    }
}
