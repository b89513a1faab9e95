/*
 * Binds one non-matching product card: it shows the matched card's product fields plus a status
 * name and has no action label. Clicks on the card container go through the matched card's
 * PropertyClickListener, carrying the bean bound last.
 */
package com.obdatro.imaster.am.viewholder;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.basics.uikit.adapter.BaseViewHolder;
import com.obdatro.imaster.R;
import com.obdatro.imaster.am.bean.PropertyMismatchBean;

public class PropertyMismatchViewHolder extends BaseViewHolder<PropertyMismatchBean> {
    private LinearLayout containItem;
    private TextView companyNameTv;
    private TextView statusTv;
    private TextView titleTv;
    private TextView yearRateTv;
    private TextView unityValueTv;
    private TextView riskGradeTv;
    private PropertyMismatchBean bean;
    /**
     * The listener type is the matched card's, and passing a PropertyMismatchBean to
     * onClickListener compiles only because it is assignable to PropertyMatchBean.
     */
    public PropertyMismatchViewHolder(ViewGroup parent, PropertyMatchViewHolder.PropertyClickListener listener) {
        super(R.layout.am_item_home_property_bottom_layout, parent);
        // Same rule as the matched card: the click is wired only if initView set containItem
        // before this line, and bean is read when the click happens.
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
        containItem = itemView.findViewById(R.id.lly_contain_item);
        companyNameTv = itemView.findViewById(R.id.company_name_tv);
        statusTv = itemView.findViewById(R.id.status_tv);
        titleTv = itemView.findViewById(R.id.title_tv);
        yearRateTv = itemView.findViewById(R.id.year_rate_tv);
        unityValueTv = itemView.findViewById(R.id.unity_value_tv);
        riskGradeTv = itemView.findViewById(R.id.risk_grade_tv);
    }

    @Override
    protected void bindViewHolder(int position, PropertyMismatchBean mData) {
        this.bean = mData;
        companyNameTv.setText(bean.getProdManager());
        statusTv.setText(bean.getProdStatusName());
        titleTv.setText(bean.getProdName());
        yearRateTv.setText(bean.getProfitRate());
        unityValueTv.setText(bean.getNetValue());
        riskGradeTv.setText(bean.getProdRiskLevelName());
    }
}
