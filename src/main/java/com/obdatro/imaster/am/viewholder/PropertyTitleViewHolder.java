/*
 * Binds the header row between product groups: it shows an empty-state layout when nothing matched
 * and mirrors an open or closed toggle. A toggle change is written back into the bound bean first
 * and then reported to the caller's click listener, with the toggle view as the source.
 */
package com.obdatro.imaster.am.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obdatro.basics.uikit.adapter.BaseViewHolder;
import com.obdatro.imaster.R;
import com.obdatro.imaster.am.bean.PropertyTitleBean;
import com.obdatro.imaster.am.widget.PropertyToggleButton;

public class PropertyTitleViewHolder extends BaseViewHolder<PropertyTitleBean> {

    protected LinearLayout emptyLayout;
    protected PropertyToggleButton openView;
    private PropertyTitleBean bean;
    private View.OnClickListener listener;//点击开关回调

    public PropertyTitleViewHolder(ViewGroup parent, View.OnClickListener listener) {
        super(R.layout.am_item_home_property_center_layout, parent, false);
        this.listener = listener;
    }

    @Override
    protected void initView() {
        emptyLayout = itemView.findViewById(R.id.empty_layout);
        openView = itemView.findViewById(R.id.open_view);
        // Storing the new state in the bean lets a later bind restore the same toggle position
        // through isOpen.
        openView.setOnToggleChanged((isToggleOn) -> {
            bean.setOpen(isToggleOn);
            if (listener != null)
                listener.onClick(openView);
        });
    }

    @Override
    protected void bindViewHolder(int position, PropertyTitleBean mData) {
        bean = mData;
        // Any other match value hides the empty layout.
        if (bean.getMatch() == 3) {//无匹配
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
        if (bean.isOpen()) openView.setToggleOn();
        else openView.setToggleOff();
    }
}
