/*
 * Inflates a history row layout into this frame and shows one HistoryDTO: the stock name and code,
 * the consecutive count with a 连板 suffix, the top change ratio as a percentage and the date with
 * an 入选 suffix. initView binds the text views once, and fillData rewrites all of them on every
 * call, so one view can be refilled with new entries.
 */
package com.obdatro.imaster.shortline.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdatro.imaster.shortline.bean.FlyDragonBean;
import com.jalvirex.android.quotation.R;

import java.util.Locale;

/**
 * 飞龙升腾循环-历史部分
 */
public class FlyDragonHistoryView extends FrameLayout {
    private TextView tvName;
    private TextView tvCode;
    private TextView tvConsecutiveCount;
    private TextView tvTopChangeRatio;
    private TextView tvSelectedDate;

    /**
     * Each constructor inflates the layout and binds the text views, and fillData needs them
     * bound.
     */
    public FlyDragonHistoryView(Context context) {
        super(context);
        initView(context);
    }

    public FlyDragonHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot true, the returned view is this FrameLayout, and the lookups below
        // search the children just inflated into it.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.stock_view_history_fly_dragon, this,true);
        tvName = ((TextView) view.findViewById(R.id.tv_stock_name));
        tvCode = ((TextView) view.findViewById(R.id.tv_stock_code));
        tvConsecutiveCount = ((TextView) view.findViewById(R.id.tv_consecutive_count));
        tvTopChangeRatio =  ((TextView) view.findViewById(R.id.tv_top_change_ratio));
        tvSelectedDate = ((TextView) view.findViewById(R.id.tv_date_selected));
    }

    /**
     * historyDTO must be non-null because its getters are called directly.
     */
    public void fillData(FlyDragonBean.HistoryDTO historyDTO) {
        tvName.setText(historyDTO.getStockName());
        tvCode.setText(historyDTO.getStockCode());
        // The count string is shown as returned, followed by 连板.
        tvConsecutiveCount.setText(String.format(Locale.getDefault(), "%s连板", historyDTO.getRaisingNumStr()));
        // The rate is a fraction: 0.1 is shown as "10.00%".
        tvTopChangeRatio.setText(String.format(Locale.getDefault(), "%.2f%%", historyDTO.getUpRate() *100));
        tvSelectedDate.setText(String.format(Locale.getDefault(), "%s入选", historyDTO.getTradingDay()));

    }
}
