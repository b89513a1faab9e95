/*
 * Builds an OnTouchListener that turns vertical drags on a list into height changes of its
 * container when the dialog sits at the bottom. The listener keeps the last raw Y between events;
 * on each move it computes the finger's shift and, only while the list is at its top, sets the
 * container's layout height to current minus that shift, clamped to minHeight and screenHeight.
 * Returning true consumes the move; false lets the list scroll.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

/**
 * Touch handling for a list shown in a bottom keyboard dialog: while the list is scrolled to its
 * top, dragging resizes the content container between the minimum height and the screen height;
 * otherwise the list scrolls normally.
 */
public final class ListViewTouchHelper {

    private ListViewTouchHelper() {
    }

    public static View.OnTouchListener createTouchListener(Activity activity, final AbsListView listView,
                                                           final View contentContainer, final int gravity,
                                                           final int screenHeight, final int minHeight) {
        return new View.OnTouchListener() {
            // -1 means no previous point is known; up, cancel and other actions reset it.
            private float lastY = -1;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // For any non-bottom gravity the listener never consumes events, so the list
                // behaves normally.
                if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) != Gravity.BOTTOM) {
                    return false;
                }
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        lastY = event.getRawY();
                        // Returning false on down leaves the gesture to the list, so it can still
                        // scroll or take clicks.
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        // A move with no recorded down starts tracking here, giving a shift of
                        // zero for this event.
                        if (lastY < 0) {
                            lastY = event.getRawY();
                        }
                        float dy = event.getRawY() - lastY;
                        // lastY is updated before the top check, so moves made while the list
                        // scrolls don't pile up into one jump once it reaches the top.
                        lastY = event.getRawY();
                        if (!isAtTop(listView)) {
                            return false;
                        }
                        ViewGroup.LayoutParams params = contentContainer.getLayoutParams();
                        int current = contentContainer.getHeight();
                        // Example: container 800 px high, finger moves up 30 px (dy = -30), target
                        // 830 unless screenHeight is smaller; moving down 30 px gives 770, floored
                        // at minHeight.
                        int target = Math.max(minHeight, Math.min(screenHeight, (int) (current - dy)));
                        // With no layout params or no change in height the move is not consumed.
                        if (params == null || target == current) {
                            return false;
                        }
                        params.height = target;
                        contentContainer.setLayoutParams(params);
                        return true;
                    default:
                        lastY = -1;
                        return false;
                }
            }
        };
    }

    private static boolean isAtTop(AbsListView listView) {
        if (listView.getChildCount() == 0) {
            return true;
        }
        // At top when the first visible item is position 0 and its top edge has not moved above
        // the list's top padding; an empty list counts as at top.
        return listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }
}
