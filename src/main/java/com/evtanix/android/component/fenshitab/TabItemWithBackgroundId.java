/*
 * Tab item whose unselected and selected backgrounds come from theme resource ids, read either as
 * a drawable or as a colour depending on backgroundType.
 */
package com.evtanix.android.component.fenshitab;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.plat.android.R;

/**
 * 分时k线tabitem的实现
 * 使用背景图
 */
public class TabItemWithBackgroundId extends SelectBgTabItem {

    public int defaultBackId;
    public int selectBackId;
    /**
     * Only "drawable" and "color" have an effect, and the type applies to both ids.
     */
    public String backgroundType;


    public TabItemWithBackgroundId(Context context) {
        super(context);
    }

    public TabItemWithBackgroundId(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setDefaultBg() {
        // An id of 0 goes to setBackgroundResource(0), which removes the background. A non-zero id
        // is looked up through ThemeManager as a drawable or a colour according to backgroundType,
        // and any other type leaves the current background. The title gets the same dark text
        // colour in both states.
        if (defaultBackId == 0) {
            setBackgroundResource(defaultBackId);
        } else if("drawable".equals(backgroundType)){
            setBackgroundResource(ThemeManager.getDrawableRes(getContext(),defaultBackId));
        } else if("color".equals(backgroundType)){
            setBackgroundColor(ThemeManager.getColor(getContext(),defaultBackId));
        }
        titleText.setTextColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color));
    }

    @Override
    public void setSelectedBg() {
        if (selectBackId == 0) {
            setBackgroundResource(selectBackId);
        } else if("drawable".equals(backgroundType)){
            setBackgroundResource(ThemeManager.getDrawableRes(getContext(),selectBackId));
        } else if("color".equals(backgroundType)){
            setBackgroundColor(ThemeManager.getColor(getContext(),selectBackId));
        }
        titleText.setTextColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color));
    }

    public void setBackgroundType(String backgroundType) {
        this.backgroundType = backgroundType;
    }

    public void setDefaultBackId(int mDefaultBackId) {
        this.defaultBackId = mDefaultBackId;
    }

    public void setSelectBackId(int mSelectBackId) {
        this.selectBackId = mSelectBackId;
    }
}
