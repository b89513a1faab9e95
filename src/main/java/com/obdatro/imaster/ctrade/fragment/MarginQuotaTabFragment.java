/*
 * Shows a credit account's quota figures in seven text fields: the total available quota plus
 * granted, available and frozen amounts for fund borrowing and for securities lending. An
 * AssetDebtBean arrives through setData, which stores it and can redraw at once. onCreateView also
 * calls refreshViews, so a bean delivered before the view exists is shown as soon as the layout is
 * built.
 */
package com.obdatro.imaster.ctrade.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.bean.AssetDebtBean;
import com.jalvirex.aqf.utils.Arith;

public class MarginQuotaTabFragment extends BaseCTradeFragment {
    private TextView totalCreditQuotaTv;
    private TextView quotaCreditExtensionTv;
    private TextView quotaEnableTv;
    private TextView quotaFrozenTv;
    private TextView marginQuotaCreditExtTv;
    private TextView marginQuotaEnableTv;
    private TextView marginQuotaFrozenTv;
    /**
     * Last bean passed to setData; while null, refreshViews leaves the fields as laid out.
     */
    private AssetDebtBean bean;//基础信息bean类

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fm_margin_quota_tab, container, false);
        initViews(rootView);
        refreshViews();
        return rootView;
    }

    private void initViews(View rootView) {
        totalCreditQuotaTv = rootView.findViewById(R.id.my_total_credit_quota_tv);

        quotaCreditExtensionTv = rootView.findViewById(R.id.finance_quota_credit_extension_tv);
        quotaEnableTv = rootView.findViewById(R.id.finance_quota_enable_tv);
        quotaFrozenTv = rootView.findViewById(R.id.finance_quota_frozen_tv);

        marginQuotaCreditExtTv = rootView.findViewById(R.id.margin_quota_credit_extension_tv);
        marginQuotaEnableTv = rootView.findViewById(R.id.margin_quota_enable_tv);
        marginQuotaFrozenTv = rootView.findViewById(R.id.margin_quota_frozen_tv);
    }

    /**
     * With refreshView false the bean is only stored and appears on the next refreshViews call,
     * such as the one in onCreateView.
     */
    public void setData(AssetDebtBean bean, boolean refreshView) {
        this.bean = bean;
        if (refreshView) {
            refreshViews();
        }
    }

    /**
     * Public so a holder can redraw after the view exists; with no bean it changes nothing.
     */
    public void refreshViews() {
        if (bean != null) {
            //总可用额度
            double acreditavl = Arith.toDouble(bean.acreditavl, 0);
            //资金借款-授信额度
            double fcreditbal = Arith.toDouble(bean.fcreditbal, 0);
            //资金借款-冻结额度
            double finUsedQuota = Arith.toDouble(bean.finUsedQuota, 0);
            //资金借款-可用额度
            double fcreditavl = Arith.toDouble(bean.fcreditavl, 0);
            //标的股融券-冻结额度
            double sloUsedQuota = Arith.toDouble(bean.sloUsedQuota, 0);
            //标的股融券授信额度
            double dcreditbal = Arith.toDouble(bean.dcreditbal, 0);
            //标的股融券-可用额度
            double dcreditavl = Arith.toDouble(bean.dcreditavl, 0);

            // Each value is parsed with 0 as the fallback and then formatted with digit
            // separators. The frozen fields take the used-quota values: finUsedQuota for fund
            // borrowing and sloUsedQuota for securities lending.
            String total = Arith.formatToSepara(acreditavl);

            String fundCredit = Arith.formatToSepara(fcreditbal);
            String fundUsed = Arith.formatToSepara(finUsedQuota);
            String fundAvl = Arith.formatToSepara(fcreditavl);

            String marginCredit = Arith.formatToSepara(dcreditbal);
            String marginUsed = Arith.formatToSepara(sloUsedQuota);
            String marginAvl = Arith.formatToSepara(dcreditavl);

            // Each view is null-checked because setData(bean, true) may run before onCreateView
            // has looked the views up.
            if (totalCreditQuotaTv != null) {
                totalCreditQuotaTv.setText(total);
            }
            if (quotaCreditExtensionTv != null) {
                quotaCreditExtensionTv.setText(fundCredit);
            }
            if (quotaEnableTv != null) {
                quotaEnableTv.setText(fundAvl);
            }
            if (quotaFrozenTv != null) {
                quotaFrozenTv.setText(fundUsed);
            }

            if (marginQuotaCreditExtTv != null) {
                marginQuotaCreditExtTv.setText(marginCredit);
            }

            if (marginQuotaEnableTv != null) {
                marginQuotaEnableTv.setText(marginAvl);
            }
            if (marginQuotaFrozenTv != null) {
                marginQuotaFrozenTv.setText(marginUsed);
            }

        }
    }


}
