/*
 * Posted task that starts the animation of the next child after the listener's index in the same
 * LoadAnimation.
 */
package com.evtanix.android.view.forecast.forecast;

public class NextChildRunnable implements Runnable {

    public final ChildAnimationListener listener;

    public NextChildRunnable(ChildAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.owner.playChild(listener.i + 1);
    }
}
