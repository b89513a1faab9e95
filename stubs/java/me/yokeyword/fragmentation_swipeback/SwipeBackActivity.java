// Stand-in for Fragmentation's swipe-back module (not served by any registry): only the members this app calls.
package me.yokeyword.fragmentation_swipeback;

import me.yokeyword.fragmentation.SupportActivity;

/** SupportActivity whose swipe-to-close gesture can be switched on or off. */
public class SwipeBackActivity extends SupportActivity {
    private final SwipeBackLayout swipeBackLayout = new SwipeBackLayout();

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackLayout.setEnableGesture(enable);
    }
}
