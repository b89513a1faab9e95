/*
 * Shows the fixed privacy layout. It is inflated without a parent, so the layout's root layout_
 * attributes are ignored, and it has no views to look up or data to bind.
 */
package com.obdatro.business.fund.adapter;

import android.view.LayoutInflater;
import android.view.View;

import com.obdatro.basics.uikit.adapter.BaseViewHolder;
import com.obdatro.business.fund.R;

public class PrivacyViewHolder extends BaseViewHolder<PrivacyViewHolder> {

    public PrivacyViewHolder(View parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.fund_item_index_privacy,null));
    }

    @Override
    protected void initView() {

    }

    @Override
    public void bindViewHolder(int position, PrivacyViewHolder data) {

    }
}
