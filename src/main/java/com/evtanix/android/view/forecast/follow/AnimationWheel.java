/*
 * Animates a gauge. After inflation it looks up a circle image, a point image and two text views,
 * computes pixel geometry from dimension resources, and places the point on a circle of radius
 * innerRadius. start() rotates the point image along that circle by an angle proportional to
 * percent. At the same time a Handler-driven runnable counts the percent text up from zero in
 * steps. The rotation's end callback stops the count-up, writes the exact percent and forwards to
 * any listener given to setAnimationListener. start() needs setPercent called first and uses
 * geometry that onFinishInflate fills in.
 */
package com.evtanix.android.view.forecast.follow;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.view.forecast.ForecastUtil;
import com.evtanix.plat.android.R;

public class AnimationWheel extends RelativeLayout {
    public static final float HALF_CIRCLE_DEGREES = 180;
    public static final float ROTATE_SCALE = 0.374f;
    public static final float PI_APPROX = 3.14f;
    /** 百分比文字递增的分步数 */
    public static final int SPEED_DAMPING = 20;
    /** 旋转动画时长（毫秒） */
    public static final long ANIMATION_DURATION = 300;
    public ImageView circleImage;
    public ImageView pointImage;
    public TextView titleText;
    public TextView percentText;
    public float pointOffsetY;
    public float pointOffsetX;
    public float leftOffset;
    public float bottomOffset;

    public float percent;
    /**
     * Holds the percent value currently shown by the count-up, not an angle; start() resets it to
     * 0 and the end callback sets it to percent.
     */
    public float currentAngle = 0f;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the view, and the count-up runs there.
     */
    public Handler handler = new Handler();
    public Animation.AnimationListener animationListener;

    // Dimensions:
    public float pointSize = 40;
    /**
     * These defaults only hold until initDimensions overwrites every one of them from resources
     * during onFinishInflate.
     */
    public float wheelSize = 256;
    public float wheelRadius = 180;
    public float innerRadius = wheelSize * 116.5f / 256;
    public float strokeWidth = 3;
    public float pointMargin = 8;
    public float indicatorHeight = (float) 15;
    public float titleMargin = 44;
    public float topPadding = 24;

    public AnimationWheel(Context context) {
        super(context);
    }

    public AnimationWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationWheel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        circleImage = (ImageView) findViewById(R.id.wheel_circle);
        pointImage = (ImageView) findViewById(R.id.wheel_point);
        titleText = (TextView) findViewById(R.id.wheel_title);
        percentText = (TextView) findViewById(R.id.wheel_percent);

        titleText.setTextColor(
                ThemeManager.getColor(getContext(), R.color.hxui_button_bar_text_dark_color));
        percentText.setTextColor(
                ThemeManager.getColor(getContext(), R.color.hx_hangqing_red_E93030));
        initDimensions();

        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) pointImage.getLayoutParams();
        // Each margin is the offset minus half the point size, so the offsets locate the point
        // image's centre rather than its corner.
        layoutParams.topMargin = (int) (pointOffsetY - pointSize / 2);
        layoutParams.rightMargin = (int) (pointOffsetX - pointSize / 2);
        pointImage.setLayoutParams(layoutParams);

    }

    /**
     * 启动动画
     */
    public void start() {

        // 防止0或负数
        if (percent <= 0) {
            // Shows the value without rotating; the listener is not called on this path.
            updatePercentText(percent);
            return;
        }

        // Scales percent to radians, converted to degrees below with PI_APPROX: percent 0.5 gives
        // 1.944 rad, and 1.944 * 180 / 3.14 ≈ 111.4 degrees.
        float rotateAngleRaw = percent * 3.888f; // 按百分比换算的旋转弧度
        // With leftOffset from initDimensions substituted, this reduces to pointOffsetX; likewise
        // pivotYValue reduces to -(pointOffsetY - pointSize / 2) / pointSize.
        float pivotXValue = topPadding + wheelSize / 2f - leftOffset;
        float pivotYValue =
                -(bottomOffset - titleMargin - strokeWidth - indicatorHeight / 2f - innerRadius
                        - pointSize / 2) / pointSize;

        // 创建一个旋转动画
        Animation rotateAnimation = new RotateAnimation(
                0f,
                rotateAngleRaw * HALF_CIRCLE_DEGREES / PI_APPROX,
                RotateAnimation.RELATIVE_TO_SELF,
                (pivotXValue + pointSize / 2) / pointSize,
                RotateAnimation.RELATIVE_TO_SELF, pivotYValue);
        rotateAnimation.setDuration(ANIMATION_DURATION);
        rotateAnimation.setInterpolator(new AccelerateInterpolator());
        // Keeps the rotated end position; without it the point would jump back to its start once
        // the animation ends.
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The count-up stops itself on reaching percent, or is stopped here. The text is
                // then set to percent exactly, since the stepped value need not land on it.
                handler.removeCallbacks(rotateRunnable);
                updatePercentText(percent);
                currentAngle = percent;
                if (animationListener != null) {
                    animationListener.onAnimationEnd(animation);
                }
            }

        });

        // 开始旋转动画

        pointImage.startAnimation(rotateAnimation);
        // Reset before posting so each start() counts up from zero.
        currentAngle = 0f;
        handler.post(rotateRunnable);
    }

    public final void initDimensions() {
        pointSize = getResources().getDimensionPixelSize(R.dimen.hxui_dp_20);
        wheelSize = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_128);
        wheelRadius = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_90);
        innerRadius = wheelSize * 116.5f / 256;
        pointMargin = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_4);
        strokeWidth = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_2) * 3 / 4;
        // Dimension lookups return ints, so this arithmetic truncates: at 3 px per dp, 3 * 15 / 2
        // gives 22, not 22.5, and strokeWidth from 6 px gives 4.
        indicatorHeight = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_1) * 15 / 2;
        titleMargin = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_22);
        topPadding = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_12);

        pointOffsetY =
                wheelRadius - strokeWidth - innerRadius - indicatorHeight / 2f
                        - pointMargin;
        // Chosen by Pythagoras so the point at (pointOffsetX, pointOffsetY) is innerRadius from
        // the circle's centre.
        pointOffsetX = (float) (Math.sqrt(innerRadius * innerRadius - pointOffsetY * pointOffsetY));
        // start() reads these back, where they cancel to leave pointOffsetX and pointOffsetY in
        // the pivot.
        leftOffset = topPadding + wheelSize / 2f - pointOffsetX;
        bottomOffset = titleMargin + strokeWidth + indicatorHeight / 2f + innerRadius
                + pointOffsetY;
    }

    /** 显示百分比的值 */
    public final void updatePercentText(float value) {
        try {

            // The float is passed as text such as "12.5"; a NumberFormatException falls back to
            // the formatted zero.
            String v = ForecastUtil.formatGainPercent(String.valueOf(value));
            percentText.setText(v);
        } catch (NumberFormatException e) {
            percentText.setText(ForecastUtil.formatGainPercent(String.valueOf(0.000f)));
        }
    }

    /**
     * 动画执行：定时任务
     */
    public Runnable rotateRunnable = new Runnable() {

        @Override
        public void run() {
            // Each tick adds one twentieth of percent and reposts after 300 / 20 = 15 ms, so about
            // 20 steps span the rotation; the clamp stops at percent because float sums can
            // overshoot.
            currentAngle += percent / SPEED_DAMPING;
            if (currentAngle >= percent) {
                currentAngle = percent;
                updatePercentText(percent);
                return;
            }
            updatePercentText(currentAngle);
            // Reposting keeps the count-up going until the clamp or removeCallbacks in
            // onAnimationEnd stops it.
            handler.postDelayed(this, ANIMATION_DURATION / SPEED_DAMPING);
        }
    };

    /**
     * @return the animationListener
     */
    public Animation.AnimationListener getAnimationListener() {
        return animationListener;
    }

    /**
     * @param animationListener the animationListener to set
     */
    public void setAnimationListener(Animation.AnimationListener animationListener) {
        // Only onAnimationEnd is forwarded to this listener; start and repeat events are not.
        this.animationListener = animationListener;
    }

    /**
     * @param percent the percent to set
     */
    public void setPercent(float percent) {
        // Read by start(); zero or below skips the rotation and only sets the text.
        this.percent = percent;
    }
}
