/*
 * Title text view that can show a thin colored bar on its left and an optional drawable on its
 * right. onFinishInflate builds the bar and sets vertical centering, bold-style text and drawable
 * padding. setRightDrawable and showLeftRect only store state, and nothing is drawn until
 * initTheme applies the themed color and sets the compound drawables, so initTheme must run after
 * either setter. When neither is set, initTheme leaves the existing compound drawables as they are
 * and only sets the text color.
 */
package com.evtanix.android.component.yidong.dpbidyd;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.plat.android.R;

public class DpBidAreaTitle extends TextView {
    public Drawable rightDrawable;
    public ShapeDrawable leftRectDrawable;
    public boolean leftRectShown = false;

    public DpBidAreaTitle(Context context) {
        super(context);
    }

    public DpBidAreaTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DpBidAreaTitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override public void onFinishInflate() {
        super.onFinishInflate();
        setGravity(Gravity.CENTER_VERTICAL);

        // 左侧竖条
        RectShape rectShape = new RectShape();
        leftRectDrawable = new ShapeDrawable(rectShape);
        // A ShapeDrawable has no size of its own, so the intrinsic height and width from dimension
        // resources give the bar its size when setCompoundDrawablesWithIntrinsicBounds lays it
        // out.
        leftRectDrawable.setIntrinsicHeight(
                getResources().getDimensionPixelSize(R.dimen.hxui_dp_14));
        leftRectDrawable.setIntrinsicWidth(
                getResources().getDimensionPixelSize(R.dimen.hxui_dp_2));
        Paint paint = getPaint();
        if (paint != null) {
            // Fake bold draws heavier glyphs with the current typeface and does not need a bold
            // font file.
            paint.setFakeBoldText(true);
        }

        setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.hxui_dp_8));
    }

    public void setRightDrawable(Drawable rightDrawable) {
        this.rightDrawable = rightDrawable;
    }

    public void showLeftRect(boolean show) {
        leftRectShown = show;
    }

    public void initTheme() {
        if (leftRectShown || rightDrawable != null) {
            int color = ThemeManager.getColor(getContext(), R.color.hx_hangqing_red_E93030);
            leftRectDrawable.getPaint().setColor(color);
            if (leftRectShown) {
                setCompoundDrawablesWithIntrinsicBounds(leftRectDrawable, null, rightDrawable, null);
            } else {
                setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
            }
        }

        setTextColor(ThemeManager.getColor(getContext(), R.color.gray_323232));
    }
}
