/*
 * Animates the slider of a segment control. startSlide stores the source and target indices and
 * starts a 0-to-1 animator. Each frame writes its value into fraction and invalidates the segment,
 * so a subclass's draw can place the slider between the two tabs. When the animation ends or is
 * cancelled, the indices return to -1, but fraction keeps its last value.
 */
package com.evtanix.hq.uicomponent.hkus.segement

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.view.animation.AccelerateDecelerateInterpolator

abstract class AbstractSegmentIndicator(val segment: HkUsTabSegment) {
    /**
     * Built lazily on first use, so segment.getDuration() is read only once; later duration
     * changes on the segment never reach this animator.
     */
    private val sliderAnimator by lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = segment.getDuration()
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                (it.animatedValue as? Float)?.let { value ->
                    fraction = value
                    segment.invalidate()
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    resetSliderIndex()
                }

                override fun onAnimationCancel(animation: Animator?) {
                    resetSliderIndex()
                }

                override fun onAnimationStart(animation: Animator?) {
                }

            })
        }
    }
    var fromIndex: Int = INVALID_INDEX
    var toIndex: Int = INVALID_INDEX
    var fraction: Float = 1f


    fun getAnimator(): ValueAnimator {
        return sliderAnimator
    }

    fun isAnimatorRunning(): Boolean {
        return sliderAnimator.isRunning
    }

    fun startSlide(fromIndex: Int, toIndex: Int) {
        // Cancelling a running slide fires the cancel and end callbacks, which clear the indices,
        // so the new pair must be assigned after this call or it would be wiped.
        stopSlide()
        this.fromIndex = fromIndex
        this.toIndex = toIndex
        sliderAnimator.start()
    }

    fun stopSlide() {
        sliderAnimator.cancel()
    }

    abstract fun draw(currentIndex: Int, canvas: Canvas)

    fun resetSliderIndex() {
        this.fromIndex = INVALID_INDEX
        this.toIndex = INVALID_INDEX
    }

    companion object {
        private const val INVALID_INDEX = -1
    }
}
