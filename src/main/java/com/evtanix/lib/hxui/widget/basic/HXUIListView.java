package com.evtanix.lib.hxui.widget.basic;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.lib.hxui.theme.skin.SkinListView;

/**
 * The HXUI list: a ListView whose background, divider and selector follow the skin.
 */
public class HXUIListView extends SkinListView {

    public HXUIListView(Context context) {
        super(context);
    }

    public HXUIListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HXUIListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
