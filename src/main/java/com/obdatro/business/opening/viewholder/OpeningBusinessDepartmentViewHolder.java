/*
 * Holds one row of a RecyclerView list that shows a title and a selection mark. The constructor
 * inflates the row and looks up its child views once, so bindViewData only sets the text and the
 * mark's visibility.
 */
package com.obdatro.business.opening.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdatro.business.opening.R;

public class OpeningBusinessDepartmentViewHolder extends RecyclerView.ViewHolder {

    private TextView titleTv;
    private ImageView selectIv;
    private View dividerView;

    public OpeningBusinessDepartmentViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.opening_item_business_department_layout, parent, false));
        initView();
    }

    private void initView() {
        titleTv = itemView.findViewById(R.id.title_tv);
        selectIv = itemView.findViewById(R.id.select_iv);
        dividerView = itemView.findViewById(R.id.divider_view);
    }

    public void bindViewData(String title, boolean isSelect) {
        titleTv.setText(title);
        // GONE rather than INVISIBLE, so an unselected row takes no space for the icon.
        selectIv.setVisibility(isSelect ? View.VISIBLE : View.GONE);
    }
}
