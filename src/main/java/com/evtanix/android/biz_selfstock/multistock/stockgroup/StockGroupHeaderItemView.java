/*
 * Draws one stock-group header entry: it fills a name text, hides an arrow icon, and shows an
 * underline image plus bold text only when the entry is selected. StockGroupAdapter calls
 * notifyItemDataChanged on each bind, so every bind rewrites every attribute and a recycled view
 * keeps no style from its earlier group. The layout must contain views with the ids group_name,
 * group_arrow and group_line.
 */
package com.evtanix.android.biz_selfstock.multistock.stockgroup;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.biz_selfstock.multistock.MultiSelfStockGroup;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout;
import com.evtanix.plat.android.R;

public class StockGroupHeaderItemView extends HXUIFrameLayout {

    public MultiSelfStockGroup model;

    public StockGroupHeaderItemView(Context context) {
        super(context);
    }

    public StockGroupHeaderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StockGroupHeaderItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setModel(MultiSelfStockGroup model) {
        this.model = model;
    }

    /**
     * Looks up the child views on every call and sets text, visibility, size, color and typeface
     * each time, so the result depends only on the arguments and the current theme, not on earlier
     * calls.
     */
    public void notifyItemDataChanged(MultiSelfStockGroup model, final boolean isSelect) {
        TextView tvName = findViewById(R.id.group_name);
        ImageView arrIv = findViewById(R.id.group_arrow);
        ImageView lineIv = findViewById(R.id.group_line);
        tvName.setText(model.getName());
        // The arrow is hidden for every entry, selected or not.
        arrIv.setVisibility(GONE);
        lineIv.setVisibility(isSelect ? VISIBLE : GONE);

        // The size is applied in raw pixels taken from the font_32 dimension, so no further
        // scaling by sp happens.
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.font_32));
        // The color is read through ThemeManager on every bind, so rows follow the active theme;
        // only the typeface weight and the underline tell the selected entry apart.
        tvName.setTextColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_gray_323232));
        tvName.setTypeface(Typeface.DEFAULT, isSelect ? Typeface.BOLD : Typeface.NORMAL);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

}
