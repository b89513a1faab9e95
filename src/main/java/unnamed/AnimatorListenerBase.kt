/*
 * Gives every Animator.AnimatorListener callback an empty body, so subclasses override only the
 * events they need.
 */
package unnamed

import android.animation.Animator

abstract class AnimatorListenerBase : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
