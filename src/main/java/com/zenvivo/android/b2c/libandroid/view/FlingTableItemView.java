/*
 * A view that fades itself from fully opaque to transparent over a configurable duration, using
 * one ValueAnimator created at construction. While a fade runs, startAnimate either ignores the
 * request or, when updateImmediately is set, cancels the fade and starts again. The start is
 * posted to the view's message queue. setDuration replaces non-positive values with the one-second
 * default.
 */
package com.zenvivo.android.b2c.libandroid.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * @description: 定义表格的FlingView
 */
public class FlingTableItemView extends View {

    // 动画时间默认1s
    public static final int DEFAULT_DURATION = 1000;

    public int duration = DEFAULT_DURATION;

    // 动画
    public ValueAnimator animator;

    public boolean updateImmediately ;

    public FlingTableItemView(Context context) {
        this(context, null);
    }

    public FlingTableItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlingTableItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimator();
    }

    public final void initAnimator() {
        animator = ValueAnimator.ofFloat(1.0f, 0);
        // Each frame copies the animated value, from 1.0 down to 0, into the view's alpha. Nothing
        // restores alpha afterwards, so the view keeps its last value.
        animator.addUpdateListener(animation -> {
            float scale = (float) animation.getAnimatedValue();
            FlingTableItemView.this.setAlpha(scale);
        });
        //设置动画监听
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

            }
        });
        // duration is applied here, and again whenever setDuration is called.
        animator.setDuration(duration);
    }

    public final boolean isAnimating() {
        // isStarted is true from start() until end or cancel, including any start delay, so a
        // pending start also counts as animating.
        return animator.isRunning() || animator.isStarted();
    }

    public final void startAnimator() {
        animator.start();
    }

    public final void cancelAnimator() {
        animator.cancel();
    }

    public void startAnimate() {
        if (isAnimating()) {
            if (updateImmediately) {
                // Cancelling leaves alpha where it was, and the posted start below begins again
                // from 1.0.
                cancelAnimator();
            } else {
                // 动画执行中，不重新开始
                return;
            }
        }
        // Because the start is deferred, isAnimating stays false until this posted action runs.
        this.post(() -> {
            startAnimator();
        });
    }

    /**  getter、setter method */
    public void setDuration(int duration) {
        // For example, setDuration(0) and setDuration(-5) both give 1000 ms.
        if (duration <= 0) {
            this.duration = DEFAULT_DURATION;
        } else {
            this.duration = duration;
        }
        animator.setDuration(this.duration);
    }

    public void setUpdateImmediatelyWhenDataChanged(boolean updateImmediately) {
        this.updateImmediately = updateImmediately;
    }
}
