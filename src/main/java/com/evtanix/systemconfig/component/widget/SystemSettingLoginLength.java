/*
 * Four-row picker view whose rows, found by id after inflation, act as radio choices: clicking a
 * row marks its icon selected and resets the others. currentPosition holds the chosen row as an
 * index from 0 to 3 and is read back through getCurrentPisiont. Every redraw goes through
 * applyTheme, which paints all rows in the unselected state before changeImageState marks one.
 */
package com.evtanix.systemconfig.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public class SystemSettingLoginLength extends HXUILinearLayout implements View.OnClickListener {
    /**
     * Construction from code alone does not call init; the view fields stay null until
     * onFinishInflate runs.
     */
    public SystemSettingLoginLength(Context paramContext) {
        super(paramContext);
    }

    public RelativeLayout after15Layout;
    public RelativeLayout after30Layout;
    public RelativeLayout after180Layout;
    public RelativeLayout afterAllLayout;
    public ImageView after15Icon;
    public ImageView after30Icon;
    public ImageView after180Icon;
    public ImageView afterAllIcon;
    public TextView after15Text;
    public TextView after30Text;
    public TextView after180Text;
    public TextView afterAllText;
    /**
     * Index of the selected row: 0 is after_15, 1 after_30, 2 after_180, 3 after_all; starts at 0.
     */
    public int currentPosition;

    /**
     * Must run after the children exist, since each lookup assumes the layout holds these ids with
     * these view types; a missing id gives a null field, and the setOnClickListener or applyTheme
     * call then throws NullPointerException.
     */
    private void init() {
        after15Layout = (RelativeLayout) this.findViewById(R.id.after_15);
        after30Layout = (RelativeLayout) this.findViewById(R.id.after_30);
        after180Layout = (RelativeLayout) this.findViewById(R.id.after_180);
        afterAllLayout = (RelativeLayout) this.findViewById(R.id.after_all);
        after15Icon = (ImageView) this.findViewById(R.id.after_15_iv);
        after30Icon = (ImageView) this.findViewById(R.id.after_30_iv);
        after180Icon = (ImageView) this.findViewById(R.id.after_180_iv);
        afterAllIcon = (ImageView) this.findViewById(R.id.after_all_iv);
        after15Text = (TextView) this.findViewById(R.id.after_15_tv);
        after30Text = (TextView) this.findViewById(R.id.after_30_tv);
        after180Text = (TextView) this.findViewById(R.id.after_180_tv);
        afterAllText = (TextView) this.findViewById(R.id.after_all_tv);
        after15Layout.setOnClickListener(this);
        after30Layout.setOnClickListener(this);
        after180Layout.setOnClickListener(this);
        afterAllLayout.setOnClickListener(this);
        // 设置主题图片
        this.applyTheme();
    }

    /**
     * Resets all four icons to the unselected drawable and all four labels to the text colour,
     * resolving both through ThemeManager; changeImageState relies on this to clear the previous
     * selection.
     */
    public final void applyTheme() {
        after15Icon.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.systemconfig_font_setting_unselect));
        after30Icon.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.systemconfig_font_setting_unselect));
        after180Icon.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.systemconfig_font_setting_unselect));
        afterAllIcon.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.systemconfig_font_setting_unselect));
        after15Text.setTextColor(ThemeManager.getColor(getContext(), R.color.systemconfig_text));
        after30Text.setTextColor(ThemeManager.getColor(getContext(), R.color.systemconfig_text));
        after180Text.setTextColor(ThemeManager.getColor(getContext(), R.color.systemconfig_text));
        afterAllText.setTextColor(ThemeManager.getColor(getContext(), R.color.systemconfig_text));
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // init follows super so the inflated children are in place before they are looked up.
        init();
    }

    public SystemSettingLoginLength(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    /**
     * Stores position, clears every row, then marks one row; for example position 2 sets only
     * after180Icon to the selected drawable. Any value outside 0 to 3 is still stored but leaves
     * all four icons unselected.
     */
    public void changeImageState(int position) {
        currentPosition = position;
        applyTheme();
        switch (position) {
            case 0:
                after15Icon.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.systemconfig_font_setting_select));
                break;
            case 1:
                after30Icon.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.systemconfig_font_setting_select));
                break;
            case 2:
                after180Icon.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.systemconfig_font_setting_select));
                break;
            case 3:
                afterAllIcon.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.systemconfig_font_setting_select));
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // A click on the row already selected, or on any other view, changes nothing.
        if (view == after15Layout && currentPosition != 0) {
            changeImageState(0);
        } else if (view == after30Layout && currentPosition != 1) {
            changeImageState(1);
        } else if (view == after180Layout && currentPosition != 2) {
            changeImageState(2);
        } else if (view == afterAllLayout && currentPosition != 3) {
            changeImageState(3);
        }
    }

    public int getCurrentPisiont() {
        return currentPosition;
    }

}
