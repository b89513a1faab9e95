/*
 * Binds HoldingListRightBean rows into cells that hold two stacked, right-aligned texts. Each cell
 * is a quarter of the screen width minus 30dp. setDatas replaces the list and redraws it.
 * setOnItemClickListener stores one View.OnClickListener that later binds attach to each cell's
 * container. Every bind rewrites both texts and both colors, so a recycled holder does not keep
 * values from the row it showed before.
 */
package com.obdatro.imaster.trade.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.trade.HoldingListFragment;
import com.obdatro.imaster.trade.HoldingListRightBean;
import com.obdatro.imaster.utils.DisplayUtils;

import java.util.List;

public class RightScrollAdapter extends RecyclerView.Adapter<RightScrollAdapter.ScrollViewHolder> {

    private List<HoldingListRightBean> rightData;
    private Context context;
    /**
     * The same listener goes on every row, and it receives only the clicked view, with no position
     * or bean.
     */
    private View.OnClickListener onItemClickListener = null;

    public RightScrollAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<HoldingListRightBean> rightData) {
        this.rightData = rightData;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same constant from HoldingListFragment, so all cells share
        // one view type.
        return HoldingListFragment.RECYCLE_HOLDING_RIGHT_CACHE_TYPE;
    }

    @NonNull
    @Override
    public ScrollViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_holding_list_right_scroll, parent, false);
        // 30dp is taken off the screen width before it is split four ways. For example, on a
        // 1080px-wide screen at density 3, 30dp is 90px, leaving 990px. Integer division 990 / 4
        // gives each cell 247px.
        int usableWidth = context.getResources().getDisplayMetrics().widthPixels - (context != null ? DisplayUtils.dip2px(context, 30.0F) : 0);

        view.setLayoutParams(new LinearLayout.LayoutParams(usableWidth / 4, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ScrollViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ScrollViewHolder scrollViewHolder, final int position) {
        // When the holder or the list is null, the cell is left exactly as it was.
        if (scrollViewHolder == null || rightData == null || (position) - 1 > rightData.size()) {
            return;
        }

        HoldingListRightBean bean = rightData.get(position);
        if (bean != null) {
            // Empty or null text clears the view, so a recycled cell does not show the previous
            // row's text.
            if (!TextUtils.isEmpty(bean.text0)) {
                scrollViewHolder.mText0Tv.setText(bean.text0);
            } else {
                scrollViewHolder.mText0Tv.setText("");
            }

            if (!TextUtils.isEmpty(bean.text1)) {
                scrollViewHolder.mText1Tv.setText(bean.text1);
            } else {
                scrollViewHolder.mText1Tv.setText("");
            }
            // An empty color restores the layout's default color. parseColor throws
            // IllegalArgumentException on a string it cannot parse.
            if (!TextUtils.isEmpty(bean.textColor0)) {
                scrollViewHolder.mText0Tv.setTextColor(Color.parseColor(bean.textColor0));
            } else {
                scrollViewHolder.mText0Tv.setTextColor(scrollViewHolder.mText0DefaultColors);
            }
            if (!TextUtils.isEmpty(bean.textColor1)) {
                scrollViewHolder.mText1Tv.setTextColor(Color.parseColor(bean.textColor1));
            } else {
                scrollViewHolder.mText1Tv.setTextColor(scrollViewHolder.mText1DefaultColors);
            }

            scrollViewHolder.mText0Tv.setGravity(Gravity.RIGHT);
            scrollViewHolder.mText1Tv.setGravity(Gravity.RIGHT);

            // The listener is attached only when the container view exists and a listener is set.
            // Setting the listener to null later does not remove it from holders that are already
            // bound.
            if (scrollViewHolder.mParentView != null) {
                if (onItemClickListener != null) {
                    scrollViewHolder.mParentView.setOnClickListener(onItemClickListener);
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        return rightData == null ? 0 : rightData.size();
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener {

        /**
         * item 点击回调
         */
        void onItemClick(HoldingListRightBean bean, int postion);

    }

    class ScrollViewHolder extends RecyclerView.ViewHolder {

        View mParentView;
        TextView mText0Tv;
        TextView mText1Tv;
        /**
         * These are the layout's original text colors, captured before any bind. They are restored
         * when a bean has no color string.
         */
        ColorStateList mText0DefaultColors;
        ColorStateList mText1DefaultColors;

        public ScrollViewHolder(View itemView) {
            super(itemView);
            mParentView = itemView.findViewById(R.id.view_container_ll);
            mText0Tv = itemView.findViewById(R.id.holding_right_text0_tv);
            mText1Tv = itemView.findViewById(R.id.holding_right_text1_tv);
            mText0DefaultColors = mText0Tv.getTextColors();
            mText1DefaultColors = mText1Tv.getTextColors();
        }
    }
}
