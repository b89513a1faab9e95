/*
 * Implements all four AnimatorListener callbacks as no-ops, so a subclass overrides just the
 * callbacks it uses.
 */
package unnamed

import android.animation.Animator

abstract class AnimatorListenerStub : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
