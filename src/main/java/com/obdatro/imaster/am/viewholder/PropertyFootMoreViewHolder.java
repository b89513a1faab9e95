/*
 * Footer row for a paged list that keeps the base footer binding and only changes its label once
 * all data has loaded.
 */
package com.obdatro.imaster.am.viewholder;

import android.view.ViewGroup;

import com.obdatro.basics.uikit.adapter.FootMoreViewHolder;
import com.obdatro.basics.uikit.bean.FootMultiLoadState;
import com.obdatro.basics.uikit.bean.FootMultiTypeBean;

public class PropertyFootMoreViewHolder extends FootMoreViewHolder {
    public PropertyFootMoreViewHolder(ViewGroup parent) {
        super(parent);
    }
    @Override
    public void bindViewHolder(int position, FootMultiTypeBean mData) {

        super.bindViewHolder(position, mData);
        // Other load states keep whatever text the base bind set, and a null bean skips the
        // change.
        if (mData != null && mData.getLoadState() == FootMultiLoadState.LOAD_ALL_OVER) {
            textView.setText("没有更多了");
        }
    }
}
