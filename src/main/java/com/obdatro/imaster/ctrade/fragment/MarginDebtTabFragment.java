/*
 * Shows the debt half of a margin account's statistics from an AssetDebtBean and offers two
 * repayment buttons. Data arrives through setData, possibly before the view exists; refreshViews
 * copies it into the text views and runs from onCreateView and from setData when isRefresh is
 * true. Each amount is parsed to a double with a 0.0 fallback and formatted by
 * Arith.formatToSepara. The buttons post a StartBrotherEvent with RepaymentMainFragment for index
 * 0 or 1.
 */
package com.obdatro.imaster.ctrade.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.bean.AssetDebtBean;
import com.obdatro.imaster.event.StartBrotherEvent;
import com.jalvirex.aqf.utils.Arith;

import de.greenrobot.event.EventBus;

/**
 * 融资融券
 * 统计 负债tab Fragment
 */
public class MarginDebtTabFragment extends BaseCTradeFragment implements View.OnClickListener {
    private TextView myTotalDebtTv, financeDebtTv, financePrincipalTv, financeInterestExpensesTv;
    private TextView marginDebtTv, payMarketValueTv, marginInterestExpensesTv;
    private TextView financePayBackTv, marginPayBackTv;

    /**
     * May be set before onCreateView; the refreshViews call there then shows it once the views
     * exist.
     */
    private AssetDebtBean bean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_margin_debt_tab, container, false);
        initViews(view);
        refreshViews();
        return view;
    }

    private void initViews(View view) {
        myTotalDebtTv = (TextView) view.findViewById(R.id.my_total_debt_tv);
        financeDebtTv = (TextView) view.findViewById(R.id.finance_debt_tv);
        financePrincipalTv = (TextView) view.findViewById(R.id.finance_principal_tv);
        financeInterestExpensesTv = (TextView) view.findViewById(R.id.finance_interest_expenses_tv);
        marginDebtTv = (TextView) view.findViewById(R.id.margin_debt_tv);
        payMarketValueTv = (TextView) view.findViewById(R.id.pay_margin_market_value_tv);
        marginInterestExpensesTv = (TextView) view.findViewById(R.id.margin_interest_expenses_tv);
        financePayBackTv = (TextView) view.findViewById(R.id.finance_debt_pay_back);
        marginPayBackTv = (TextView) view.findViewById(R.id.margin_debt_pay_back);
        financePayBackTv.setOnClickListener(this);
        marginPayBackTv.setOnClickListener(this);
    }

    /**
     * With isRefresh false the bean is only stored, and the screen changes at the next
     * refreshViews call.
     */
    public void setData(AssetDebtBean bean, boolean isRefresh) {
        this.bean = bean;
        if (isRefresh) {
            refreshViews();
        }
    }

    public void refreshViews() {
        // A null bean leaves whatever the views already show.
        if (null != bean) {
            // A missing or non-numeric value is shown as formatted 0.0 instead of failing.
            String totalDebit = Arith.formatToSepara(Arith.toDouble(bean.totalDebit, 0.0));
            String finDebit = Arith.formatToSepara(Arith.toDouble(bean.finDebit, 0.0));
            String finEnableBalance = Arith.formatToSepara(Arith.toDouble(bean.finEnableBalance, 0.0));
            String dfee = Arith.formatToSepara(Arith.toDouble(bean.dfee, 0.0));

            String sloDebit = Arith.formatToSepara(Arith.toDouble(bean.sloDebit, 0.0));
            String ffee = Arith.formatToSepara(Arith.toDouble(bean.ffee, 0.0));
            String finCompactFare = Arith.formatToSepara(Arith.toDouble(bean.finCompactFare, 0.0));

            // The null checks let this run safely before initViews has bound the views.
            if (null != myTotalDebtTv) {
                myTotalDebtTv.setText(totalDebit);
            }
            if (null != financeDebtTv) {
                financeDebtTv.setText(finDebit);
            }
            if (null != financePrincipalTv) {
                financePrincipalTv.setText(finEnableBalance);
            }
            if (null != financeInterestExpensesTv) {
                financeInterestExpensesTv.setText(ffee);
            }
            if (null != marginDebtTv) {
                marginDebtTv.setText(sloDebit);
            }
            if (null != payMarketValueTv) {
                payMarketValueTv.setText(finCompactFare);
            }
            if (null != marginInterestExpensesTv) {
                marginInterestExpensesTv.setText(dfee);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The finance button opens repayment at index 0 and the margin button at index 1; other
        // ids are ignored.
        switch (v.getId()) {
            case R.id.finance_debt_pay_back:
                EventBus.getDefault().post(new StartBrotherEvent(RepaymentMainFragment.newInstance(0)));
                break;
            case R.id.margin_debt_pay_back:
                EventBus.getDefault().post(new StartBrotherEvent(RepaymentMainFragment.newInstance(1)));
                break;
        }
    }
}
