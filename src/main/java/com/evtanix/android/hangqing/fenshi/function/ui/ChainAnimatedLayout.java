/*
 * Lays out child views supplied by an Adapter and runs chains of animations over a singly linked
 * list of DecorItem nodes: each node starts its own spring, ValueAnimator or view Animation and
 * then, after a delay, starts the same kind on its successor. populate rebuilds the children from
 * the adapter and starts the spring and ValueAnimator chains from the first node; startQuitAnim
 * later runs the view-animation chain from that same node. A node's springMode or animMode decides
 * whether its successor starts when it starts, when it ends, or at once. Subclasses can refuse a
 * touch gesture at its first event.
 */
package com.evtanix.android.hangqing.fenshi.function.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringListener;

public abstract class ChainAnimatedLayout<T extends View> extends LinearLayout {
    public Adapter adapter;
    /**
     * Head of the chain; replaced by adapter.getFirstItem() on every populate and null when the
     * adapter returns none.
     */
    public DecorItem decorItem;

    public ChainAnimatedLayout(Context context) {
        super(context);
    }

    public ChainAnimatedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChainAnimatedLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Rebuilds the children at once, so a new adapter replaces every current view and restarts its
     * chain.
     */
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        populate();
    }

    /**
     * Handed to the adapter as the parent width; before the first layout pass getWidth() is 0, so
     * an adapter set that early receives 0.
     */
    public int getLayoutWidth() {
        return getWidth();
    }

    /**
     * 清除动画
     */
    public final void clearAnimations() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).clearAnimation();
        }
    }

    /**
     * Follows next from the head and destroys every non-null spring, so none of the old chain's
     * springs keep driving views once populate takes a new first item.
     */
    public final void destroySprings() {
        DecorItem current = decorItem;
        while (current != null) {
            if (current.spring != null) {
                current.spring.destroy();
            }
            current = current.next;
        }
    }

    public final void populate() {
        if (adapter == null) {
            return;
        }
        // Runs before removeAllViews and before decorItem is overwritten, because after that the
        // old head, and with it every spring of the previous chain, is no longer reachable.
        clearAnimations();
        destroySprings();
        removeAllViews();
        decorItem = adapter.getFirstItem();
        // With the base Adapter getCount is 0 and getFirstItem is null, so nothing is added and no
        // chain starts.
        for (int i = 0, count = adapter.getCount(); i < count; i++) {
            addView(adapter.getView(i), adapter.getLayoutParams(i, getLayoutWidth()));
        }
        if (decorItem != null) {
            decorItem.startAll();
        }
    }

    public void startQuitAnim() {
        if (decorItem != null) {
            decorItem.startAnimation();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is offered to the subclass; returning false for it means the framework
        // delivers no later events of that gesture to this layout or its children.
        boolean isDown = ev.getAction() == MotionEvent.ACTION_DOWN;
        if (isDown && terminateDispatchTouchEvent(ev)) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    public abstract boolean terminateDispatchTouchEvent(MotionEvent ev);

    public class Adapter {
        public View getView(int index) {
            return null;
        }

        public void onDataChanged() {
        }

        public int getCount() {
            return 0;
        }

        public LayoutParams getLayoutParams(int index, int parentWidth) {
            return null;
        }

        public DecorItem getFirstItem() {
            return null;
        }
    }

    /**
     * One link of the chain. springMode governs both the spring and the ValueAnimator of this
     * node, animMode its view Animation: MODE_DONE (3) starts this node and recurses into next in
     * the same call, MODE_RUNNING (1) schedules next when this node starts, MODE_IDLE (0)
     * schedules it when this node ends. For A→B→C all in MODE_IDLE, B starts B.startDelay ms after
     * A finishes, then C after B.
     */
    public class DecorItem {
        public static final int MODE_IDLE = 0;
        public static final int MODE_START = 1;
        public static final int MODE_NEXT = 2;
        public static final int MODE_END = 3;
        /**
         * Aliases: MODE_RUNNING equals MODE_START and MODE_DONE equals MODE_END; scheduleStep also
         * uses MODE_END, MODE_NEXT and MODE_RUNNING to pick which kind of animation to start on
         * next.
         */
        public static final int MODE_RUNNING = MODE_START;
        public static final int MODE_DONE = MODE_END;

        public DecorItem next;
        public T view;
        public Spring spring;
        public int springMode = MODE_IDLE;
        public float endValue = 1f;
        /**
         * Delay applied when the predecessor schedules this node's spring or ValueAnimator;
         * endDelay plays the same part for its view Animation.
         */
        public long startDelay = 0;
        public int animMode = MODE_IDLE;
        public long endDelay = 0;
        public Animation animation;
        public ValueAnimator valueAnimator;

        public DecorItem() {
        }

        public DecorItem(T view) {
            this.view = view;
        }

        public DecorItem getNext() {
            return next;
        }

        public void setSpringMode(int springMode) {
            this.springMode = springMode;
        }

        public void setStartDelay(long startDelay) {
            this.startDelay = startDelay;
        }

        public void setSpring(Spring spring) {
            this.spring = spring;
        }

        public void setAnimMode(int animMode) {
            this.animMode = animMode;
        }

        public void setEndDelay(long endDelay) {
            this.endDelay = endDelay;
        }

        public void setNext(DecorItem next) {
            this.next = next;
        }

        public void startAll() {
            startSpring();
            startValueAnimator();
        }

        /**
         * A node without a ValueAnimator returns here without touching next, so this chain goes no
         * further than that node.
         */
        public void startValueAnimator() {
            if (valueAnimator == null) {
                return;
            }
            if (springMode == MODE_DONE) {
                valueAnimator.start();
                if (next != null) {
                    next.startValueAnimator();
                }
                return;
            }
            // Clears earlier listeners first, so calling this again does not stack several
            // scheduling listeners on the same animator.
            valueAnimator.removeAllListeners();
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    view.setVisibility(View.VISIBLE);
                    if (next != null && springMode == MODE_RUNNING) {
                        scheduleStep(MODE_RUNNING, next.startDelay);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (next != null && springMode == MODE_IDLE) {
                        scheduleStep(MODE_RUNNING, next.startDelay);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            valueAnimator.start();
        }

        public void startAnimation() {
            if (animation == null) {
                return;
            }
            // In MODE_DONE the rest of the chain starts in one pass with no listener, so endDelay
            // is not applied.
            if (animMode == MODE_DONE) {
                view.startAnimation(animation);
                if (next != null) {
                    next.startAnimation();
                }
                return;
            }
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(final Animation animation) {
                    view.setVisibility(View.VISIBLE);
                    if (next != null && next.animMode == MODE_RUNNING) {
                        scheduleStep(MODE_NEXT, next.endDelay);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (next != null && animMode == MODE_IDLE) {
                        scheduleStep(MODE_NEXT, next.endDelay);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            view.startAnimation(animation);
        }

        public void startSpring() {
            if (spring == null) {
                return;
            }
            // MODE_DONE sets the end value and shows the view right away, then recurses, so every
            // remaining spring gets its target in the same call regardless of startDelay.
            if (springMode == MODE_DONE) {
                spring.setEndValue(endValue);
                view.setVisibility(View.VISIBLE);
                if (next != null) {
                    next.startSpring();
                }
                return;
            }
            spring.addListener(new SpringListener() {
                @Override
                public void onSpringUpdate(Spring spring) {

                }

                @Override
                public void onSpringAtRest(Spring spring) {
                    if (next != null && springMode == MODE_IDLE) {
                        scheduleStep(MODE_END, next.startDelay);
                    }
                }

                @Override
                public void onSpringActivate(Spring spring) {
                }

                @Override
                public void onSpringEndStateChange(Spring spring) {
                    // A spring that is not at rest after its end value changed has started moving,
                    // which is the trigger point for MODE_RUNNING; one already at rest counts as
                    // finished for MODE_IDLE.
                    if (!spring.isAtRest()) {
                        view.setVisibility(View.VISIBLE);
                        if (next != null && springMode == MODE_RUNNING) {
                            scheduleStep(MODE_END, next.startDelay);
                        }
                    } else {
                        if (next != null && springMode == MODE_IDLE) {
                            scheduleStep(MODE_END, next.startDelay);
                        }
                    }
                }
            });
            // The listener is attached first so it observes the end-state change this call
            // reports.
            spring.setEndValue(endValue);
        }

        /**
         * Posts to this layout, so the step runs on the UI thread after delay ms; next is read
         * when the runnable runs. MODE_NEXT starts next's view Animation, MODE_END its spring,
         * MODE_RUNNING its ValueAnimator, and any other mode does nothing.
         */
        public final void scheduleStep(final int mode, long delay) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (next == null) {
                        return;
                    }
                    switch (mode) {
                        case MODE_NEXT:
                            next.startAnimation();
                            // 只执行下一项的视图动画
                            break;
                        case MODE_END:
                            next.startSpring();
                            break;

                        case MODE_RUNNING:
                            next.startValueAnimator();
                            break;
                    }

                }
            }, delay);
        }
    }
}
