/*
 * Plays the entrance animation of the landscape tool popup, using NineOldAndroids animators on the
 * close, chip, red and tip views taken from a LandScapeToolAccess. playInitialAnimation runs a 70
 * ms rise of the red and close views, and its end calls playSecondaryAnimation. That stage runs a
 * 100 ms pop-out set, which chains into a 30 ms settle set, which in turn starts a 10 ms scale
 * reset of the red view. Each stage starts from the previous stage's end listener, so the order is
 * fixed. The close, chip and red views must exist when playback starts, because only tipView is
 * null-checked.
 */
package com.evtanix.android.component.jeton;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class JetonAnimators {

    public static final String TRANSLATION_Y = "translationY";
    public static final String SCALE_Y = "scaleY";
    public static final String SCALE_X = "scaleX";
    public ImageView closeView = null;
    public ImageView chipView = null;
    public ImageView redView = null;
    public TextView tipView = null;

    public JetonAnimators(LandScapeToolAccess accessView) {
        // The view references are copied once. Later reassignments on the access object are not
        // seen unless bindViews runs again.
        bindViews(accessView);
    }

    public final void bindViews(LandScapeToolAccess accessView) {
        tipView = accessView.getTipView();
        chipView = accessView.getChipView();
        closeView = accessView.getCloseView();
        redView = accessView.getRedView();
    }

    /**
     * 播放弹窗弹出显示动画
     */
    public void playInitialAnimation() {
        redView.setVisibility(View.VISIBLE);
        // Both views slide from 40 px to 20 px in translationY, the value the second stage starts
        // from.
        ObjectAnimator redInitalAnim = ObjectAnimator.ofFloat(redView, TRANSLATION_Y, 40, 20);
        ObjectAnimator blackInitalAnim = ObjectAnimator.ofFloat(closeView, TRANSLATION_Y, 40, 20);
        AnimatorSet set = new AnimatorSet();
        // play().with() runs both animators together. The set's duration of 70 ms overrides each
        // child's own duration.
        set.play(redInitalAnim).with(blackInitalAnim);
        set.setDuration(70);
        set.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator arg0) {
                // Close and chip are hidden so that only the red view is seen rising. They
                // reappear when the pop-out set starts.
                closeView.setVisibility(View.INVISIBLE);
                chipView.setVisibility(View.INVISIBLE);
                redView.setVisibility(View.VISIBLE);
                if (null != tipView) {
                    tipView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                // The second stage only begins once this set ends, so the two stages never
                // overlap.
                playSecondaryAnimation();
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }
        });
        set.start();
    }

    /**
     * 播放弹窗第二阶段动画
     */
    public final void playSecondaryAnimation() {
        // Close and red move from 20 to -15 and chip moves from 30 to -30. Close grows from 10% to
        // full scale and chip from 27% to full, while red swells from 100% to 150%.
        ObjectAnimator blackAnimBackYObj = ObjectAnimator.ofFloat(closeView, TRANSLATION_Y, 20, -15);
        ObjectAnimator blackAnimScaleYObj = ObjectAnimator.ofFloat(closeView, SCALE_Y, 0.1f, 1f);
        ObjectAnimator blackAnimScaleXObj = ObjectAnimator.ofFloat(closeView, SCALE_X, 0.1f, 1f);
        ObjectAnimator jetonAnimBackYObj = ObjectAnimator.ofFloat(chipView, TRANSLATION_Y, 30, -30);
        ObjectAnimator jetonAnimScaleYObj = ObjectAnimator.ofFloat(chipView, SCALE_Y, 0.27f, 1f);
        ObjectAnimator jetonAnimScaleXObj = ObjectAnimator.ofFloat(chipView, SCALE_X, 0.27f, 1f);
        ObjectAnimator redViewAnimBackYObj = ObjectAnimator.ofFloat(redView, TRANSLATION_Y, 20, -15);
        ObjectAnimator redViewAnimScaleYObj = ObjectAnimator.ofFloat(redView, SCALE_Y, 1f, 1.5f);
        ObjectAnimator redViewAnimScaleXObj = ObjectAnimator.ofFloat(redView, SCALE_X, 1f, 1.5f);
        AnimatorSet backSet = new AnimatorSet();
        backSet.playTogether(blackAnimBackYObj, blackAnimScaleYObj,
                blackAnimScaleXObj, jetonAnimBackYObj, jetonAnimScaleYObj,
                jetonAnimScaleXObj, redViewAnimBackYObj, redViewAnimScaleYObj, redViewAnimScaleXObj);
        // All nine animators in the set share this interpolator, so they start fast and slow down
        // toward the end together.
        backSet.setInterpolator(new DecelerateInterpolator());
        backSet.setDuration(100);
        // The single-value form starts from the view's current translationY, where the pop-out
        // left it, and returns to 0. This one targets chipView and the next targets closeView.
        ObjectAnimator blackAnimBackY2Obj = ObjectAnimator.ofFloat(chipView, TRANSLATION_Y, 0);
        ObjectAnimator jetonAnimBackY2Obj = ObjectAnimator.ofFloat(closeView, TRANSLATION_Y, 0);
        // Declared final so the pop-out set's end listener can start it.
        final AnimatorSet continueSet = new AnimatorSet();
        continueSet.play(jetonAnimBackY2Obj).with(blackAnimBackY2Obj);
        continueSet.setDuration(30);
        continueSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator arg0) {
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                // jeton完全显示，红色的小圆点恢复
                if (null != tipView) {
                    tipView.setVisibility(View.VISIBLE);
                }
                // Red's scale goes from 1.5 back to 1. Red was made invisible when the pop-out
                // ended, so this reset is unseen and leaves the view at normal scale for the next
                // playback.
                ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(redView, SCALE_X, 1f);
                ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(redView, SCALE_Y, 1f);
                AnimatorSet setScale = new AnimatorSet();
                setScale.setDuration(10);
                setScale.play(animatorScaleX).with(animatorScaleY);
                setScale.addListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator arg0) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator arg0) {
                    }

                    @Override
                    public void onAnimationEnd(Animator arg0) {
                    }

                    @Override
                    public void onAnimationCancel(Animator arg0) {
                    }
                });
                setScale.start();
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }
        });
        backSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator arg0) {
                // Both views reappear at the small scale that their scale animators start from,
                // which keeps them from flashing at full size.
                closeView.setVisibility(View.VISIBLE);
                chipView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                // 第二阶段结束下降效果消失
                redView.setVisibility(View.INVISIBLE);
                // Red is hidden first and then the settle set starts, so the swollen red dot never
                // shows during the settle.
                continueSet.start();
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }
        });
        backSet.start();
    }

}
