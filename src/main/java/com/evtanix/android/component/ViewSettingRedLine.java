package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root of view_system_config_redline: the container of the setting red line (setting_line_cu).
 * The layout inflates it.
 */
public class ViewSettingRedLine extends LinearLayout {

    public ViewSettingRedLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
