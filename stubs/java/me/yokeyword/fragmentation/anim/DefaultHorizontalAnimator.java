// Stand-in for Fragmentation (not served by any registry): only the members this app calls.
package me.yokeyword.fragmentation.anim;

/** Horizontal slide animations, taken from the platform's own animation resources. */
public class DefaultHorizontalAnimator extends FragmentAnimator {
    public DefaultHorizontalAnimator() {
        super(android.R.anim.slide_in_left, android.R.anim.slide_out_right,
                android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
