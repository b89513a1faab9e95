/*
 * Hosts a keyboard view at the bottom of an activity, either inside the activity's own decor view
 * or in a separate non-focusable dialog window pinned to the bottom. A base container layout is
 * inflated once per decor view and kept as a tag on it, so instances that share a decor view also
 * share the container and the secure-flag tag on its inner container. fadeIn sets the window's
 * FLAG_SECURE state and, once its short alpha animation ends, swaps the target view into the inner
 * container. fadeOut waits, fades to transparent, then empties the container, dismisses the dialog
 * in dialog mode and lifts FLAG_SECURE if the removed content had set it. Each fade cancels the
 * one before, and layout changes of the inner container are reported to the input manager's
 * keyboard callbacks as content resizes.
 */
package com.evtanix.input.util

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.evtanix.input.getHXInputManager
import com.evtanix.lib.log.Logger
import com.evtanix.plat.android.R

/**
 * The margins array is read in the order left, top, right, bottom when it is applied to the inner
 * container.
 */
@Suppress("SpellCheckingInspection")
internal class KeyboardDialog private constructor(
        private val activity: Activity,
        private var contentView: View? = null,
        private val inDialog: Boolean = false,
        private val secure: Boolean,
        margins: IntArray = intArrayOf(
                0, 0, 0, 0
        )
) {

    companion object {

        /**
         * Inline mode draws into the activity's decor view. The bottom margin is the system bars'
         * bottom inset, so the keyboard sits above them, and it falls back to 0 when no root
         * insets are available yet.
         */
        fun createInline(
                activity: Activity,
                isSecure: Boolean,
        ): KeyboardDialog {
            return KeyboardDialog(
                    activity,
                    contentView = null,
                    inDialog = false,
                    secure = isSecure,
                    margins = intArrayOf(
                            0, 0, 0,
                            ViewCompat.getRootWindowInsets(activity.window.decorView)
                                    ?.getInsets(WindowInsetsCompat.Type.systemBars())
                                    ?.bottom ?: 0
                    )
            )
        }

        /**
         * Dialog mode gets its own window and a fixed 1-pixel bottom margin on the inner
         * container.
         */
        fun createDialog(
                activity: Activity,
                isSecure: Boolean,
        ): KeyboardDialog {
            return KeyboardDialog(
                    activity,
                    contentView = null,
                    inDialog = true,
                    secure = isSecure,
                    margins = intArrayOf(

                            0, 0, 0, 1
                    )
            )
        }
    }

    /**
     * The container is looked up through a tag on decorView first, so a second instance on the
     * same decor view reuses it instead of inflating another. Reading it needs decorView to be
     * assigned, which init does before the first access.
     */
    private val outMostContainer: ViewGroup by lazy {
        (decorView.getTag(R.id.hx_keyboard_hx_dialog_base_container)
                ?: LayoutInflater.from(activity)
                        .inflate(
                                R.layout.hx_keyboard_dialog_base_container,
                                decorView,
                                false
                        ).also {
                            decorView.setTag(R.id.hx_keyboard_hx_dialog_base_container, it)
                            decorView.addView(it)
                        }) as ViewGroup
    }

    private val inMostContainer: ViewGroup by lazy {
        // This throws if the inflated layout lacks the inner container id.
        outMostContainer.findViewById<ViewGroup>(R.id.dialog_inmost_container)!!
    }

    private lateinit var decorView: ViewGroup
    private lateinit var window: Window
    private var dialog: Dialog? = null

    private var fadeAnimator: ViewPropertyAnimator? = null

    /**
     * This is true from the start of fadeOut until its end action runs; fadeIn and
     * attachTargetView set it back to false.
     */
    private var hidden = false

    fun hasChildViews(): Boolean {
        return inMostContainer.childCount > 0
    }

    private fun cancelAnimation() {
        fadeAnimator?.cancel()
        fadeAnimator = null
    }

    fun isHidden(): Boolean {
        return hidden
    }

    fun setHidden(hidden: Boolean) {
        this.hidden = hidden
    }

    /**
     * The alpha change starts after a 100 ms delay and lasts 50 ms, so teardown happens about 150
     * ms after the call. If a later fade cancels it first, the end action does not run and the
     * content stays.
     */
    fun fadeOut(
            notify: Boolean = false
    ) {
        cancelAnimation()
        hidden = true
        fadeAnimator = outMostContainer
                .animate()
                .alpha(0f)
                .setDuration(50L)
                .setStartDelay(100L)
                .withEndAction { onFadeOutEnd(notify) }
        fadeAnimator?.start()
    }

    private fun onFadeOutEnd(notify: Boolean) {
        // The flag is read before removeAllViews, so the state recorded by the last fadeIn
        // survives the teardown.
        val prevSecure = inMostContainer.getTag(R.id.hx_keyboard_secure_flag) as? Boolean ?: false
        inMostContainer.removeAllViews()
        fadeAnimator = null
        hidden = false

        contentView = null
        // Dismissing triggers onDialogDismissed, which detaches the shared container from this
        // dialog's decor view.
        if (inDialog) {
            decorView.setPadding(0, 0, 0, 0)
            dialog?.dismiss()
        }

        // With notify set, listeners are told the keyboard now takes a height of 0.
        if (notify) {
            getHXInputManager().globalRegisterKeyboardCallbacks.notifyContentResize(contentView, 0)
        }
        if (prevSecure) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    fun fadeIn(targetView: View) {
        cancelAnimation()

        hidden = false

        // A non-secure instance clears FLAG_SECURE only when the previous content on this
        // container was secure; otherwise the window flag is not touched.
        if (secure) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            val prevSecure = inMostContainer.getTag(R.id.hx_keyboard_secure_flag) as? Boolean ?: false
            if (prevSecure) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }
        // The flag is stored on the shared inner container, so the next fade, even from another
        // instance, knows whether to clear it.
        inMostContainer.setTag(R.id.hx_keyboard_secure_flag, secure)

        // The view is swapped in only after the 10 ms animation ends, and a cancelling fade skips
        // the attach.
        fadeAnimator = outMostContainer
                .animate()
                .alpha(1f)
                .setDuration(10)
                .withEndAction { attachTargetView(targetView) }
        fadeAnimator?.start()
    }

    private fun attachTargetView(targetView: View) {
        inMostContainer.removeAllViews()
        contentView = null
        fadeAnimator = null

        val parent = targetView.parent
        // A view can have only one parent, so it is removed from its current one first; addView
        // would throw otherwise.
        if (parent != null) {
            (parent as ViewGroup).removeView(targetView)
            Logger.warn("targetView's parent is not null !")
        }

        contentView = targetView
        inMostContainer.addView(targetView)
        hidden = false
    }

    private fun onDialogDismissed(di: DialogInterface) {
        // Clearing the tag makes the next instance on this decor view inflate a fresh container.
        decorView.setTag(R.id.hx_keyboard_hx_dialog_base_container, null)
        decorView.removeView(outMostContainer)
    }

    private fun onLayoutChanged(
            v: View?, left: Int, top: Int, right: Int, bottom: Int,
            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        Logger.debug("dialog_inmost_container : v = $v , bottom = $bottom, oldBottom = $oldBottom")
        // The dialog decor view's padding is reset on every layout pass.
        if (inDialog) {
            decorView.setPadding(0, 0, 0, 0)
        }
        // The report is skipped while the container stays at bottom 0, for example an empty
        // container laid out again. Otherwise its bottom edge in parent coordinates is reported as
        // the content height.
        if (oldBottom == 0 && bottom == 0) {
            return
        }
        getHXInputManager().globalRegisterKeyboardCallbacks.notifyContentResize(contentView, bottom)
    }

    /**
     * Order matters here: decorView and window must be assigned before the secure flag and the
     * lazy containers are touched.
     */
    init {
        if (inDialog) {
            val dialog = Dialog(activity)
            dialog.setOnDismissListener { onDialogDismissed(it) }

            // The dialog's decor view becomes the host: full width, as tall as its content,
            // unpadded and transparent.
            dialog.window?.apply {
                (decorView as ViewGroup).let {
                    it.contentDescription = "KeyboardDialog"
                    it.id = R.id.hx_decor_view
                    it.setPadding(0, 0, 0, 0)
                    it.layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                    it.setBackgroundColor(
                            activity.resources.getColor(
                                    android.R.color.transparent
                            )
                    )
                    this@KeyboardDialog.decorView = it
                }

                // The window spans the screen width, wraps its content height and sticks to the
                // bottom edge.
                attributes = attributes.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    gravity = Gravity.BOTTOM
                }

                // FLAG_DIM_BEHIND is in the mask but not in the value, so dimming is cleared while
                // layout-in-screen and not-focusable are set. Not-focusable leaves input focus
                // with the activity's window.
                setFlags(
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                                WindowManager.LayoutParams.FLAG_DIM_BEHIND
                )
                this@KeyboardDialog.window = this
            }

            // On a finishing activity the dialog is not shown, but it is still kept so it can be
            // dismissed later.
            if (!activity.isFinishing && !dialog.isShowing) {
                dialog.show()
            }
            this.dialog = dialog
        } else {
            decorView = activity.window.decorView as ViewGroup
            window = activity.window
        }

        if (secure) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        contentView?.apply {
            setPadding(0, 0, 0, 0)
            parent?.apply {
                (this as ViewGroup).removeView(contentView)
            }
        }

        inMostContainer.apply {
            // The inner container must sit in a FrameLayout, because its params are cast to
            // FrameLayout.LayoutParams.
            val params = layoutParams as FrameLayout.LayoutParams
            params.setMargins(margins[0], margins[1], margins[2], margins[3])
            layoutParams = params
            // Each layout pass of the inner container forwards its new bounds to onLayoutChanged.
            addOnLayoutChangeListener { v: View?, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int ->
                onLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
            }
        }
    }
}
