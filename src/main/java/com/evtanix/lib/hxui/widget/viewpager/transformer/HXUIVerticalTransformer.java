/*
 * Makes a ViewPager page slide vertically instead of horizontally, and keeps the last vertical
 * shift in offsetY for getOffsetY.
 */
package com.evtanix.lib.hxui.widget.viewpager.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Java类的作用：垂直滚动切换的动画
 * Java类的使用：设置 viewPager 垂直滚动
 */

public class HXUIVerticalTransformer implements ViewPager.PageTransformer {

    public float offsetY;

    public float getOffsetY() {
        return offsetY;
    }

    public HXUIVerticalTransformer() {

    }

    @Override
    public void transformPage(View page, float position) {
        // This cancels the pager's horizontal slide: at position -1 a page 300 wide moves 300
        // right, back onto the screen.
        page.setTranslationX(page.getWidth() * -position);

        offsetY = position * page.getHeight();
        page.setTranslationY(offsetY);
    }

}
