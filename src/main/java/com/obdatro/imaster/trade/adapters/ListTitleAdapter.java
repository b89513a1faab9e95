/*
 * Shows a list of strings as title cells, one per row, each right-aligned and vertically centred.
 * setData swaps in a new list and redraws every row. setItemWidth only changes cells whose views
 * are created after the call, because the width is applied in onCreateViewHolder and not in
 * onBindViewHolder.
 */
package com.obdatro.imaster.trade.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdatro.imaster.R;

import java.util.List;

public class ListTitleAdapter extends RecyclerView.Adapter<ListTitleAdapter.TabViewHolder> {
    private List<String> datas;
    /**
     * Zero, the default, means cells keep the width from their XML layout.
     */
    private int mItemWidth;
    private Context context;

    public ListTitleAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<String> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but not attaching it keeps the XML layout params, which apply
        // when no width is set.
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_list_title,
                parent,
                false);

        // When a width is set, the cell gets that fixed pixel width and wraps its height.
        if (mItemWidth > 0) {
            view.setLayoutParams(new LinearLayout.LayoutParams(mItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new TabViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ListTitleAdapter.TabViewHolder tabViewHolder, int position) {
        tabViewHolder.mTitleTv.setText((CharSequence) datas.get(position));
        tabViewHolder.mTitleTv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    }

    @Override
    public int getItemCount() {
        // Before setData is called, or after it is given null, the list counts as empty and no
        // rows are drawn.
        return datas == null ? 0 : datas.size();
    }

    public void setItemWidth(int itemWidth) {
        mItemWidth = itemWidth;
    }


    class TabViewHolder extends RecyclerView.ViewHolder {

        TextView mTitleTv;

        public TabViewHolder(View itemView) {
            super(itemView);
            mTitleTv = itemView.findViewById(R.id.title_tv);
        }
    }
}
