package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AbsListView;

/** Height animation and list-top check for the drag-to-resize panels. */
public final class ViewAnimUtils {

    private ViewAnimUtils() {
    }

    /** Whether the list shows its first row with its top edge at or below the top padding. */
    public static boolean isAtTop(AbsListView listView) {
        if (listView.getChildCount() == 0) {
            return true;
        }
        return listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }

    /** Animates the view's layout height from its current height to the given one. */
    public static void animateHeight(final View view, final int toHeight, Animation.AnimationListener listener) {
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        final int fromHeight = params.height >= 0 ? params.height : view.getHeight();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                params.height = fromHeight + (int) ((toHeight - fromHeight) * interpolatedTime);
                view.setLayoutParams(params);
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(view.getResources().getInteger(android.R.integer.config_shortAnimTime));
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }
}
