/*
 * Tab item with an extra icon that is reset to the theme-resolved tab_info_tip drawable whenever
 * the item switches between selected and default styling, before the base styling runs.
 */
package com.evtanix.android.component.fenshitab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.plat.android.R;

/**
 * 背景图加icon 的tab
 * 
 */
public class SelectBgTabExtraItem extends SelectBgTabItem {

    public ImageView tipsImage;

    public SelectBgTabExtraItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectBgTabExtraItem(Context context) {
        super(context);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // view_tips_info must exist in the layout, since both background setters dereference
        // tipsImage.
        tipsImage = (ImageView) findViewById(R.id.view_tips_info);
    }

    @Override
    public void setSelectedBg() {
        tipsImage.setImageResource(HXUIResHelper.getDrawableRes(getContext(), R.drawable.tab_info_tip));
        super.setSelectedBg();
    }

    @Override
    public void setDefaultBg() {
        tipsImage.setImageResource(HXUIResHelper.getDrawableRes(getContext(), R.drawable.tab_info_tip));
        super.setDefaultBg();
    }
}
