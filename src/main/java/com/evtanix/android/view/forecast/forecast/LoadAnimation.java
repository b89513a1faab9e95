/*
 * Forecast loading animation that pulses its child images one after another in a repeating wave.
 * playChild starts one child's fade-and-shrink animation with a ChildAnimationListener attached.
 * That listener posts the next child half a duration later and, after the last child ends,
 * restarts from the first.
 */
package com.evtanix.android.view.forecast.forecast;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.plat.android.R;

/**
 * 预测进度动画
 *
 */

public class LoadAnimation extends LinearLayout {

    public static final float START_SCALE = 1.0F;
    public static final float END_ALPHA = 0.3F;
    public static final float END_SCALE = 0.3F;
    /**
     * Length of each child's animation in milliseconds; half of it is the delay before the next
     * child starts.
     */
    public long duration = 400;

    public LoadAnimation(Context context) {
        super(context);
    }

    public LoadAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadAnimation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void show() {
        playSequence();
    }

    /**
     * Clears the running animation on each child.
     */
    public void hide() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).clearAnimation();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color
                .prediction_background));
        // Every child is cast to ImageView, so the layout must hold only ImageViews.
        int size = getChildCount();
        for (int i = 0; i < size; i++) {
            ImageView imageView = (ImageView) getChildAt(i);
            imageView.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable
                    .forecast_loading_drawable));
        }
    }

    public final void playSequence() {
        playChild(0);
    }

    public final void playChild(final int i) {
        // Ends the chain once the index passes the last child.
        if (i >= getChildCount()) {
            return;
        }
        Animation animation = createChildAnimation(i);
        animation.setAnimationListener(new ChildAnimationListener(this, i));
        getChildAt(i).startAnimation(animation);
    }

    public Animation createChildAnimation(int i) {
        // Alpha goes from 1.0 to 0.3 and scale from 1.0 to 0.3 about the center, each reversing
        // once so the child shrinks, fades and comes back; fillAfter keeps the final frame.
        Animation alphaAnimation = new AlphaAnimation(START_SCALE, END_SCALE);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setRepeatCount(1);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        Animation scaleAnimation = new ScaleAnimation(START_SCALE, END_SCALE, START_SCALE,
                END_SCALE, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setRepeatCount(1);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setDuration(duration);
        return animationSet;
    }
}
