package com.evtanix.lib.hxui.widget.basic;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.lib.hxui.theme.skin.SkinScrollView;

/**
 * The HXUI vertical scroll view: a ScrollView whose background follows the skin.
 */
public class HXUIScrollView extends SkinScrollView {

    public HXUIScrollView(Context context) {
        super(context);
    }

    public HXUIScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HXUIScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
