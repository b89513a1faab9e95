/*
 * Shows, read-only, every field of one account-statement record that the starter passes in the
 * fragment arguments. onCreateView only inflates the layout. initViews sets the title, makes its
 * left button pop the fragment stack, takes the record stored under PARAMS_KEY and copies each
 * field into its own TextView. If no record is stored under that key, the text views keep what the
 * layout gives them.
 */
package com.obdatro.imaster.hktrade.query;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.hktrade.bean.HKAccountStatement;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.ui.views.BaseTitle;

/**
 * 对账详情
 */
public class HKAccountStatementDetailFragment extends BaseTradeFragment {
    /**
     * Key for the record in the argument Bundle. The list screen uses this same field when it
     * builds the Bundle, so both sides always agree on the key.
     */
    public static  String PARAMS_KEY = "account_statement_detail";
    /**
     * Set once in initViews from the arguments; nothing else in this class writes it.
     */
    private HKAccountStatement accountStatement;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        View views = inflater.inflate(R.layout.fragment_account_statement_detail, container, false);
        return views;
    }

    @Override
    protected void initViews(@Deprecated View views, Bundle savedInstanceState) {
        BaseTitle title = (BaseTitle) findView(R.id.title);
        title.setTitleContent("对账详情");
        title.setLeftOnClickListener(v -> popStack());
        // Precondition: arguments must have been set before this fragment is shown, because the
        // Bundle is used without a null check; the statement list sets them before calling start.
        Bundle b = getArguments();
        accountStatement = b.getParcelable(PARAMS_KEY);
        // Every lookup and setText below is skipped when the record is missing.
        if (accountStatement != null) {
            TextView tvName = (TextView) views.findViewById(R.id.tv_name);
            TextView tvCode = (TextView) views.findViewById(R.id.tv_code);
            TextView tvTradeType = (TextView) views.findViewById(R.id.tv_trade_type);
            TextView tvBusinessDate = (TextView) views.findViewById(R.id.tv_business_date);
            TextView tvBusinessTime = (TextView) views.findViewById(R.id.tv_business_time);
            TextView tvMoneyType = (TextView) views.findViewById(R.id.tv_money_type);
            TextView tvMarket = (TextView) views.findViewById(R.id.tv_market);
            TextView tvOccurBalance = (TextView) views.findViewById(R.id.tv_occur_balance);
            TextView tvOccurAmount = (TextView) views.findViewById(R.id.tv_occur_amount);
            TextView tvBusinessBalance = (TextView) views.findViewById(R.id.tv_business_balance);
            TextView tvBusinessAmount = (TextView) views.findViewById(R.id.tv_business_amount);
            TextView tvBusinessPrice = (TextView) views.findViewById(R.id.tv_business_price);
            TextView tvFare1 = (TextView) views.findViewById(R.id.tv_fare1);
            TextView tvFare2 = (TextView) views.findViewById(R.id.tv_fare2);
            TextView tvFare0 = (TextView) views.findViewById(R.id.tv_fare0);
            TextView tvFare3 = (TextView) views.findViewById(R.id.tv_fare3);
            TextView tvPortfolioFare = (TextView) views.findViewById(R.id.tv_portfolio_fare);
            TextView tvFarex = (TextView) views.findViewById(R.id.tv_farex);
            TextView tvExchangeRate = (TextView) views.findViewById(R.id.tv_exchange_rate);
            TextView tvInitDate = (TextView) views.findViewById(R.id.tv_init_date);

            tvName.setText(accountStatement.stock_name);
            tvCode.setText(accountStatement.stock_code);
            tvTradeType.setText(accountStatement.business_name);
            // The date label is filled from entrust_date, while the list row's date is init_date,
            // which appears here under its own label further down.
            tvBusinessDate.setText(accountStatement.entrust_date);
            tvBusinessTime.setText(accountStatement.business_time);
            tvMoneyType.setText(accountStatement.money_type_name);
            tvMarket.setText(accountStatement.exchange_type_name);
            tvOccurBalance.setText(accountStatement.occur_balance);
            tvOccurAmount.setText(accountStatement.occur_amount);
            tvBusinessBalance.setText(accountStatement.business_balance);
            tvBusinessAmount.setText(accountStatement.business_amount);
            tvBusinessPrice.setText(accountStatement.business_price);

            // Each fee view gets the field with the matching name, whatever order the lookups
            // above use.
            tvFare1.setText(accountStatement.fare1);
            tvFare2.setText(accountStatement.fare2);
            tvFare0.setText(accountStatement.fare0);
            tvFare3.setText(accountStatement.fare3);
            tvPortfolioFare.setText(accountStatement.fare_portfolio);
            tvFarex.setText(accountStatement.farex);

            tvExchangeRate.setText(accountStatement.exchange_rate);
            tvInitDate.setText(accountStatement.init_date);
        }
    }
}
