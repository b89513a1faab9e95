/*
 * Holder base for footer rows, with the bound bean type fixed to FootMultiTypeBean.
 */
package com.obdatro.basics.uikit.adapter;

import android.view.View;

import com.obdatro.basics.uikit.bean.FootMultiTypeBean;

public abstract class FootBaseViewHolder extends BaseViewHolder<FootMultiTypeBean> {
    protected FootBaseViewHolder(View itemView) {
        super(itemView);
    }
}
