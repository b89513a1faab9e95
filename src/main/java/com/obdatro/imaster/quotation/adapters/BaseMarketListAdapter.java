package com.obdatro.imaster.quotation.adapters;

import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.jalvirex.aqf.bean.MultiTypeListBean;

/**
 * Base of the market list row adapters: rows are MultiTypeListBean and fields holds the field id
 * of each value column, in header order, so a row knows what its columns show.
 */
public abstract class BaseMarketListAdapter extends RecycleBaseAdapter<MultiTypeListBean> {

    protected int[] fields = new int[0];

    public void setFields(int[] fields) {
        this.fields = fields == null ? new int[0] : fields;
        notifyDataSetChanged();
    }

    public int[] getFields() {
        return fields;
    }
}
