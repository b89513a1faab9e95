// Stand-in for Fragmentation's swipe-back module (not served by any registry): only the members this app calls.
package me.yokeyword.fragmentation_swipeback;

/** Holds whether the swipe-to-close gesture is enabled. */
public class SwipeBackLayout {
    private boolean enableGesture = true;

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    public boolean isEnableGesture() {
        return enableGesture;
    }
}
