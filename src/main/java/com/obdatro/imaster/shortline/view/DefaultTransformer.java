/*
 * Fades each page by its distance from the current one. It cancels the pager's horizontal offset
 * with an opposite translationX and shifts pages by position times height, so paging appears
 * vertical.
 */
package com.obdatro.imaster.shortline.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DefaultTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {

        float alpha = 0;
        if (0 <= position && position <= 1) {
            alpha = 1 - position;
        } else if (-1 < position && position < 0) {
            alpha = position + 1;
        }
        view.setAlpha(alpha);
        view.setTranslationX(view.getWidth() * -position);
        view.setTranslationY(position * view.getHeight());

    }
}
