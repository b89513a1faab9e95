/*
 * Shows the expand or collapse label and the matching arrow for ExpandTextViewLayout. It holds no
 * state of its own: the parent sets what it shows through setState.
 */
package com.evtanix.android.component.fenshitab.component.newCfg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.plat.android.R;

public class ExpandToggleButton extends LinearLayout {

    public TextView titleView;
    public ImageView iconView;

    public ExpandToggleButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(R.id.txt_collapse);
        iconView = findViewById(R.id.img_collapse);
    }

    /**
     * True shows the expand label with a down arrow, and false shows the collapse label with an up
     * arrow. The color and icon are resolved through ThemeManager on each call, so they follow the
     * current theme.
     */
    public void setState(boolean isCollapse) {
        titleView.setText(getResources().getString(isCollapse ?
                R.string.formstock_expand_more : R.string.formstock_expand_collopse));
        titleView.setTextColor(ThemeManager.getColor(getContext(), R.color.blue_4691EE));
        iconView.setImageResource(isCollapse ?
                ThemeManager.getDrawableRes(getContext(), R.drawable.hx_hangqing_fenshi_arrow_down_blue)
                : ThemeManager.getDrawableRes(getContext(), R.drawable.hx_hangqing_fenshi_arrow_up_blue));
    }
}
