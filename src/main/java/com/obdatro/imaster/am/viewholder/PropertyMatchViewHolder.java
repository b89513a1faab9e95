/*
 * Binds one matched product card in a list. initView looks up the card's text views.
 * bindViewHolder copies the product's manager, name, rate, net value and risk level into them and
 * keeps the bean. A click on the card container hands that kept bean to the caller's
 * PropertyClickListener, and the action label follows the capital-account login state.
 */
package com.obdatro.imaster.am.viewholder;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.basics.uikit.adapter.BaseViewHolder;
import com.obdatro.imaster.R;
import com.obdatro.imaster.am.bean.PropertyMatchBean;
import com.obdatro.imaster.utils.AccountInfoUtil;

public class PropertyMatchViewHolder extends BaseViewHolder<PropertyMatchBean> {
    private TextView companyNameTv;
    private LinearLayout containItem;
    private TextView titleTv;
    private TextView yearRateTv;
    private TextView unityValueTv;
    private TextView riskGradeTv;
    private TextView confirmTv;
    private PropertyMatchBean bean;

    private PropertyClickListener listener;


    public PropertyMatchViewHolder(ViewGroup parent, PropertyClickListener listener) {

        super(R.layout.am_item_home_property_top_layout, parent);
        // The click is wired only if containItem is already set here, which needs initView to have
        // run inside the super constructor; the lambda reads bean when the click happens, so it
        // reports the bean bound last.
        if (containItem != null) {
            containItem.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onClickListener(bean);
                }
            });
        }
    }

    @Override
    protected void initView() {
        companyNameTv = itemView.findViewById(R.id.company_name_tv);
        containItem = itemView.findViewById(R.id.lly_contain_item);
        titleTv = itemView.findViewById(R.id.title_tv);
        yearRateTv = itemView.findViewById(R.id.year_rate_tv);
        unityValueTv = itemView.findViewById(R.id.unity_value_tv);
        riskGradeTv = itemView.findViewById(R.id.risk_grade_tv);
        confirmTv = itemView.findViewById(R.id.confirm_tv);
    }

    @Override
    protected void bindViewHolder(int position, PropertyMatchBean mData) {
        bean = mData;
        companyNameTv.setText(bean.getProdManager());
        titleTv.setText(bean.getProdName());
        yearRateTv.setText(bean.getProfitRate());
        unityValueTv.setText(bean.getNetValue());
        riskGradeTv.setText(bean.getProdRiskLevelName());
        // The login state is read on each bind, so a change in it shows only after the row is
        // bound again.
        confirmTv.setText(AccountInfoUtil.isCapitalLogin(itemView.getContext())?"立即参与":"登录查看");
    }

    public interface PropertyClickListener {
        void onClickListener(PropertyMatchBean matchBean);
    }

}
