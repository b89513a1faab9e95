/*
 * Resizes a panel's content view as a finger drags, then animates it to a resting height on
 * release. onTouch first lets a GestureDetector absorb taps and record the scroll direction, then
 * decides whether to drag. ACTION_DOWN stores the start Y, each ACTION_MOVE goes to dragContent,
 * which changes the layout height, and ACTION_UP calls settleDrag, which picks the full or the
 * minimum height. The fields scrollingDown, draggingUp, fullyExpanded and lastRawY carry state
 * between these steps, and layoutParams is mutated and reapplied on every height change.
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

import com.evtanix.android.component.dialogplus.SimpleAnimationListener;

/**
 * Same drag-to-resize behaviour as SlideDrawerTouchListener, using ViewAnimUtils. While dragging,
 * the height stays within minHeight and maxHeight.
 */
public class DraggablePanelTouchListener implements View.OnTouchListener {

    /**
     * Extra height, in pixels beyond minHeight, that an upward release must exceed to expand
     * rather than collapse.
     */
    public static final int SCROLL_THRESHOLD = 50;

    public final GestureDetector gestureDetector;

    public final AbsListView listView;

    public final View contentView;

    public final int maxHeight;

    public final int minHeight;

    public boolean scrollingDown;

    public boolean draggingUp;

    public boolean fullyExpanded;

    public final int gravity;

    /**
     * Raw screen Y of the previous touch; -1 marks that no position is held since the last
     * release.
     */
    public float lastRawY;

    public FrameLayout.LayoutParams layoutParams;

    public DraggablePanelTouchListener(final Context context, final AbsListView listView, final View contentView,
                                       final int gravity, final int maxHeight, final int minHeight) {
        this.listView = listView;
        this.contentView = contentView;
        this.gravity = gravity;
        this.maxHeight = maxHeight;
        this.minHeight = minHeight;
        this.layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Consuming the tap makes onTouch return false, so the tap is left to other
                // handlers.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollingDown = distanceY > 0;
                return false;
            }

        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) {
            return false;
        }

        // Only drag when the list is at the top and not scrolling down, or when not fully expanded yet
        if (!(!scrollingDown && ViewAnimUtils.isAtTop(listView)) && fullyExpanded) {
            // Returning false leaves the event to the list to scroll.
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
                // At full height, shrink by one pixel and leave the event to the list.
                if (layoutParams.height == maxHeight) {
                    // Dropping below maxHeight means the next move is not caught here and reaches
                    // dragContent.
                    layoutParams.height = layoutParams.height - 1;
                    contentView.setLayoutParams(layoutParams);
                    return false;
                }
                // Update the content height.
                dragContent(event);
                break;
            default:
                break;
        }
        return true;
    }

    private void dragContent(final MotionEvent event) {
        // A MOVE that arrives while lastRawY is -1 starts from its own position, giving a zero
        // distance on that first step.
        if (lastRawY == -1) {
            lastRawY = event.getRawY();
        }

        // Example: lastRawY 500 and rawY 480 give 20; with bottom gravity the height grows by 20,
        // and with Gravity.TOP it shrinks by 20.
        float dragDistance = lastRawY - event.getRawY();

        // Positive distance means the finger moves up.
        draggingUp = dragDistance > 0;

        if (gravity == Gravity.TOP) {
            dragDistance = -dragDistance;
        }

        lastRawY = event.getRawY();
        // The cast truncates, and lastRawY already holds the new position, so the fractional part
        // of each step is not carried forward.
        layoutParams.height += (int) dragDistance;

        if (layoutParams.height > maxHeight) {
            layoutParams.height = maxHeight;
        }

        if (layoutParams.height < minHeight) {
            layoutParams.height = minHeight;
        }

        contentView.setLayoutParams(layoutParams);

        // Record if fully expanded.
        fullyExpanded = layoutParams.height == maxHeight;
    }

    private void settleDrag() {
        lastRawY = -1;
        // Example with maxHeight 1000 and minHeight 400: a non-upward release between 801 and 999
        // expands to 1000; an upward release above 450 expands; an upward release at 450 or below
        // collapses to 400; any other non-upward release above 400, including one at exactly 1000,
        // collapses to 400. A non-upward release at exactly 400 starts no animation.
        if (!draggingUp && layoutParams.height < maxHeight && (layoutParams.height > maxHeight * 4 / 5)) {
            ViewAnimUtils.animateHeight(contentView, maxHeight, new SimpleAnimationListener() {
                // fullyExpanded turns true only when the animation ends, not when it starts.
                @Override
                public void onAnimationEnd(Animation animation) {
                    fullyExpanded = true;
                }
            });
        } else if (draggingUp && layoutParams.height > minHeight + SCROLL_THRESHOLD) {
            ViewAnimUtils.animateHeight(contentView, maxHeight, new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    fullyExpanded = true;
                }
            });
        } else if (draggingUp && layoutParams.height <= minHeight + SCROLL_THRESHOLD) {
            ViewAnimUtils.animateHeight(contentView, minHeight, new SimpleAnimationListener());
        } else if (!draggingUp && layoutParams.height > minHeight) {
            ViewAnimUtils.animateHeight(contentView, minHeight, new SimpleAnimationListener());
        }
    }

    /**
     * windowHeight becomes maxHeight and defaultContentHeight becomes minHeight.
     */
    public static DraggablePanelTouchListener create(final Context context,
                                                     final AbsListView listView,
                                                     final View contentView,
                                                     final int gravity,
                                                     final int windowHeight,
                                                     final int defaultContentHeight) {
        return new DraggablePanelTouchListener(
                context,
                listView,
                contentView,
                gravity,
                windowHeight,
                defaultContentHeight
        );
    }

}
