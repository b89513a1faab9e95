/*
 * Turns vertical drags into height changes on a FrameLayout child and snaps the child to maxHeight
 * or minHeight when the finger lifts. Every event first goes through a GestureDetector whose
 * callbacks set scrollingDown. onTouch then either declines the event or handles DOWN, MOVE and
 * UP, with dragContent and settleDrag sharing lastRawY, draggingUp and fullyExpanded. The
 * container's existing LayoutParams must be FrameLayout.LayoutParams, or the constructor's cast
 * throws.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.evtanix.hangqing.ui.widget.diglogplus.SimpleAnimationListener;

public class SlideDrawerTouchListener implements View.OnTouchListener {

    /**
     * Margin in pixels above minHeight: an upward release must end higher than minHeight plus this
     * margin to open fully.
     */
    public static final int SCROLL_THRESHOLD = 50;

    public final GestureDetector gestureDetector;

    public final AbsListView listView;

    public final View contentView;

    public final int maxHeight;

    public final int minHeight;

    public boolean scrollingDown;

    public boolean draggingUp;

    /**
     * Set by dragContent when the height reaches maxHeight and by the end of an expand animation;
     * while it is true, onTouch lets the list take events unless the list is at its top and not
     * scrolling down.
     */
    public boolean fullyExpanded;

    public final int gravity;

    /**
     * Reset to -1 after each release; ACTION_DOWN or the first move restores a real position.
     */
    public float lastRawY;

    public FrameLayout.LayoutParams layoutParams;

    public SlideDrawerTouchListener(final Context context,
                                    final AbsListView listView,
                                    final View windowContainer,
                                    final int gravity,
                                    final int maxHeight,
                                    final int defaultContentHeight) {
        this.listView = listView;
        this.contentView = windowContainer;
        this.gravity = gravity;
        this.maxHeight = maxHeight;
        // The default content height doubles as the lower bound of every drag.
        this.minHeight = defaultContentHeight;
        this.layoutParams = (FrameLayout.LayoutParams) windowContainer.getLayoutParams();
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Return true, to prevent fall-through to the click events
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous Y minus the current Y, so a positive value means the
                // finger moved up.
                scrollingDown = distanceY > 0;
                return false;
            }

        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Give clicks priority
        if (gestureDetector.onTouchEvent(event)) {
            return false;
        }

        // Only drag if the list is at the top and not scrolling down, or if we're not fully expanded yet
        if (!(!scrollingDown && ViewAnimUtils.isAtTop(listView)) && fullyExpanded) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                settleDrag();
                break;
            case MotionEvent.ACTION_MOVE:
                // At full height, shrink by one pixel and leave the event to the list
                if (layoutParams.height == maxHeight) {
                    // Moving one pixel off maxHeight lets the following move be treated as a drag,
                    // while this event stays with the list.
                    layoutParams.height = layoutParams.height - 1;
                    contentView.setLayoutParams(layoutParams);
                    return false;
                }
                // Update the content height
                dragContent(event);
                break;
        }

        return true;
    }

    private void dragContent(final MotionEvent event) {
        // Covers a move that follows a release with no new ACTION_DOWN; its first step then has
        // zero distance.
        if (lastRawY == -1) {
            lastRawY = event.getRawY();
        }

        float dragDistance = lastRawY - event.getRawY();

        // Positive distance means the finger moves up
        draggingUp = dragDistance > 0;

        if (gravity == Gravity.TOP) {
            // For a top-anchored panel, an upward finger shrinks the view, so the sign flips;
            // moving from 500 to 480 gives -20 here instead of +20.
            dragDistance = -dragDistance;
        }

        lastRawY = event.getRawY();
        layoutParams.height += (int) dragDistance;

        if (layoutParams.height > maxHeight) {
            layoutParams.height = maxHeight;
        }

        if (layoutParams.height < minHeight) {
            layoutParams.height = minHeight;
        }
        contentView.setLayoutParams(layoutParams);

        // Record if fully expanded
        fullyExpanded = layoutParams.height == maxHeight;
    }

    private void settleDrag() {
        lastRawY = -1;

        // The 4/5 point uses integer math, so maxHeight 1000 gives 800; a release that did not
        // move up and lies strictly between that point and maxHeight snaps open.
        if (!draggingUp && layoutParams.height < maxHeight && (layoutParams.height > maxHeight * 4 / 5)) {
            ViewAnimUtils.animateHeight(contentView, maxHeight, new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    fullyExpanded = true;
                }
            });
        } else if (draggingUp && layoutParams.height > minHeight + SCROLL_THRESHOLD) {
            // Any upward release more than SCROLL_THRESHOLD above minHeight opens fully; with
            // minHeight 400, that means above 450.
            ViewAnimUtils.animateHeight(contentView, maxHeight, new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    fullyExpanded = true;
                }
            });
        } else if (draggingUp && layoutParams.height <= minHeight + SCROLL_THRESHOLD) {
            // An upward release within 50 pixels of minHeight falls back to minHeight.
            ViewAnimUtils.animateHeight(contentView, minHeight, new SimpleAnimationListener());
        } else if (!draggingUp && layoutParams.height > minHeight) {
            // The remaining releases that did not move up and sit above minHeight collapse,
            // including one at exactly maxHeight; a release at minHeight animates nothing.
            ViewAnimUtils.animateHeight(contentView, minHeight, new SimpleAnimationListener());
        }
    }

    /**
     * Maps windowHeight to maxHeight and defaultContentHeight to minHeight.
     */
    public static SlideDrawerTouchListener create(final Context context,
                                                  final AbsListView listView,
                                                  final View windowContainer,
                                                  final int gravity,
                                                  final int windowHeight,
                                                  final int defaultContentHeight) {
        return new SlideDrawerTouchListener(
                context,
                listView,
                windowContainer,
                gravity,
                windowHeight,
                defaultContentHeight
        );
    }
}
