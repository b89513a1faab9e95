/*
 * Drives the child-by-child wave of a LoadAnimation. When a child's animation starts, the next
 * child is scheduled half a duration later. When the last child's animation ends, the whole
 * sequence starts again.
 */
package com.evtanix.android.view.forecast.forecast;

import android.view.animation.Animation;

public class ChildAnimationListener implements Animation.AnimationListener {

    public final LoadAnimation owner;
    public final int i;

    public ChildAnimationListener(LoadAnimation owner, int i) {
        this.owner = owner;
        this.i = i;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only the last child's end restarts the sequence, which keeps the wave looping.
        if (i == owner.getChildCount() - 1) {
            owner.playSequence();
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.postDelayed(new NextChildRunnable(this), owner.duration / 2);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
