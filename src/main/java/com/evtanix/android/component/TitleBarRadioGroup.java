/*
 * Styles a two-button title bar radio group once its XML children are inflated. Both buttons get a
 * themed background, a shared themed text color list, a fixed width, a fixed text size and equal
 * top and bottom padding.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.plat.android.R;

public class TitleBarRadioGroup extends RadioGroup {
    public RadioGroup radioGroup;

    public TitleBarRadioGroup(Context context) {
        super(context);
    }

    public TitleBarRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadioGroup getRadioGroup() {
        return this.radioGroup;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // findViewById also matches this view itself, so radiogroup_titlebar may be this view or a
        // descendant of it. The layout must contain that id and both radio ids, or the calls below
        // throw.
        this.radioGroup = findViewById(R.id.radiogroup_titlebar);
        RadioButton btn0 = this.radioGroup.findViewById(R.id.left_radio);
        RadioButton btn1 = this.radioGroup.findViewById(R.id.right_radio);
        btn0.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.tab_bg_titlebar_left));
        btn0.setTextColor(ThemeManager.getColorStateList(getContext(), R.color.titlebar_radiotext_bg));
        btn1.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.tab_bg_titlebar_right));
        btn1.setTextColor(ThemeManager.getColorStateList(getContext(), R.color.titlebar_radiotext_bg));
        // The cast needs the buttons' parent to be a RadioGroup. The width is changed in place
        // without setLayoutParams, which works here because the first layout pass has not yet run.
        LayoutParams lp0 = (LayoutParams) btn0.getLayoutParams();
        lp0.width = HXUISystemDimensHelper.getDimensionPixelSize(getContext(), R.dimen.hxui_dp_86);
        // The size is read in pixels and applied with COMPLEX_UNIT_PX, so it is not scaled a
        // second time.
        btn0.setTextSize(TypedValue.COMPLEX_UNIT_PX, HXUISystemDimensHelper.getDimensionPixelSize(getContext(), R.dimen.common_pagenavi_normal_textsize));
        // Computed once from 5.0 and used as the top and bottom padding of both buttons.
        int pad = HXUISystemDimensHelper.dpToPx(5.0f);
        btn0.setPadding(0, pad, 0, pad);
        LayoutParams lp1 = (LayoutParams) btn1.getLayoutParams();
        lp1.width = HXUISystemDimensHelper.getDimensionPixelSize(getContext(), R.dimen.hxui_dp_86);
        btn1.setTextSize(TypedValue.COMPLEX_UNIT_PX, HXUISystemDimensHelper.getDimensionPixelSize(getContext(), R.dimen.common_pagenavi_normal_textsize));
        btn1.setPadding(0, pad, 0, pad);
    }
}
