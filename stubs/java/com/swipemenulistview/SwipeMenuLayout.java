// Stand-in for SwipeMenuLayout (repackaged SwipeMenuListView copy, JCenter), not served by any registry: only the members this app calls.
package com.swipemenulistview;

import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

/**
 * A list row: its content view with the row's SwipeMenuView beside it. Here the menu is shown and
 * hidden at once (no swipe animation); the interpolators are not used.
 */
public class SwipeMenuLayout extends LinearLayout {

    private final View contentView;
    private final SwipeMenuView menuView;
    private int position;
    private int swipeDirection;

    public SwipeMenuLayout(View contentView, SwipeMenuView menuView, Interpolator closeInterpolator,
                           Interpolator openInterpolator) {
        super(contentView.getContext());
        this.contentView = contentView;
        this.menuView = menuView;
        setOrientation(HORIZONTAL);
        addView(contentView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        menuView.setVisibility(GONE);
    }

    public View getContentView() {
        return contentView;
    }

    public SwipeMenuView getMenuView() {
        return menuView;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSwipeDirection(int swipeDirection) {
        this.swipeDirection = swipeDirection;
    }

    public void smoothOpenMenu() {
        menuView.setVisibility(VISIBLE);
    }

    public void smoothCloseMenu() {
        closeMenu();
    }

    public void closeMenu() {
        menuView.setVisibility(GONE);
    }
}
