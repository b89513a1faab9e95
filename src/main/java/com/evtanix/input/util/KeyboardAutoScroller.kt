/*
 * Scrolls a container so that a chosen view stays above a custom keyboard, then restores the
 * earlier scroll position once the keyboard is gone. link() keeps one instance per container in
 * the view's tag and binds it to the keyboard when that keyboard reports it is showing. Global
 * content-resize callbacks drive the rest: a resize for the bound keyboard scrolls, and a resize
 * for any other root view queues an idle handler that restores the saved position. After each
 * adjustment, a one-shot scroll listener hides the keyboard when the user scrolls.
 */
package com.evtanix.input.util

import android.os.Looper
import android.os.MessageQueue
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.evtanix.input.getHXInputManager
import com.evtanix.input.keyboard.impl.IHXBaseKeyboard
import com.evtanix.input.keyboard.impl.IHXBaseKeyboard.OnContentResizeListener
import com.evtanix.input.keyboard.impl.IHXKeyboard
import com.evtanix.input.keyboard.impl.IHXKeyboard.OnKeyboardChangedListener
import com.evtanix.lib.utils.ScreenUtils
import com.evtanix.plat.android.R
import java.util.concurrent.CopyOnWriteArraySet

class KeyboardAutoScroller(
    private val scroller: View,
    owner: LifecycleOwner
) : OnContentResizeListener, DefaultLifecycleObserver {

    /**
     * The tag lets link() find this instance again for the same scroller; observing the owner
     * removes the resize listener on destroy.
     */
    init {
        scroller.setTag(R.id.hx_keyboard_auto_scroller, this)
        owner.lifecycle.addObserver(this)
    }

    /**
     * keyboard and topView are set by bindKeyboard; onContentResize casts keyboard and
     * dereferences topView, so it needs bindKeyboard to have run first.
     */
    private var keyboard: IHXKeyboard? = null
    private var topView: View? = null
    val textViews = CopyOnWriteArraySet<TextView>()

    override fun onDestroy(owner: LifecycleOwner) {
        getHXInputManager().globalRegisterKeyboardCallbacks.removeContentResizeListener(this)
    }

    // Restores the saved scroll position once no bound view is focused with a visible keyboard
    private val onKeyBoardHideIdleHandler = object : MessageQueue.IdleHandler {
        // Returning false removes the handler after one run; if any linked view still has focus
        // while the keyboard shows, it returns without restoring.
        override fun queueIdle(): Boolean {
            textViews.forEach {
                if (it.isFocused && getHXInputManager().currentKeyboard?.isShowing() == true) {
                    return false
                }
            }
            clearScrollChangeListener()
            savedScrollY?.let {
                scroller.scrollTo(0, it)
                savedScrollY = null
            }
            return false
        }

    }

    /**
     * The position captured at the first resize of a keyboard session; null means there is nothing
     * to restore, and it is cleared after restoring.
     */
    private var savedScrollY: Int? = null

    private fun clearScrollChangeListener() {
        scroller.setOnScrollChangeListener(null)
    }

    private val visibleHeight: Int
        get() {
            // Screen height minus the bottom system-bar inset, or the whole screen height while
            // insets are not yet available.
            return ScreenUtils.getScreenHeight() - (
                    ViewCompat.getRootWindowInsets(scroller)
                        ?.getInsets(WindowInsetsCompat.Type.systemBars())?.bottom ?: 0
                    )
        }

    /**
     * Each call replaces the previously bound keyboard and top view.
     */
    fun bindKeyboard(keyboard: IHXKeyboard, topView: View) {
        getHXInputManager().globalRegisterKeyboardCallbacks.addContentResizeListener(this)
        this.topView = topView
        this.keyboard = keyboard
    }

    private fun installScrollListener() {
        // The listener removes itself on the first scroll change, so only the first user scroll
        // after an adjustment hides the keyboard.
        scroller.setOnScrollChangeListener { v, _, _, _, _ ->
            v.setOnScrollChangeListener(null)
            keyboard?.takeIf {
                it.isShowing()
            }?.hide()
        }
    }

    override fun onContentResize(rootView: View?, keyboardHeight: Int) {
        // A resize reported for a different root view is taken as this keyboard going away.
        if (rootView != (keyboard as IHXBaseKeyboard).rootView) {
            Looper.myQueue().addIdleHandler(onKeyBoardHideIdleHandler)
            return
        }
        // The keyboard is showing again, so a pending restore is cancelled.
        Looper.myQueue().removeIdleHandler(onKeyBoardHideIdleHandler)
        clearScrollChangeListener()
        // Keeping the earliest position lets every later resize in the session measure against
        // where the scroller stood before the keyboard appeared.
        if (savedScrollY == null) {
            savedScrollY = scroller.scrollY
        }
        // Scroll the top view above the keyboard, scrolling back no further than the saved position
        val location = IntArray(2)
        topView?.getLocationOnScreen(location)
        val top = location[1] + topView!!.measuredHeight
        // Example: visibleHeight 2000 and keyboard 800 give y 1200; a top-view bottom at 1300
        // gives topDif 100, so the scroller moves down 100, while a bottom at 1100 gives -100, so
        // it moves back 60 if otherDif is 60 (landing on the saved position) or back 100 if
        // otherDif is 150.
        val y = (visibleHeight - keyboardHeight)
        val topDif = top - y
        val otherDif = scroller.scrollY - savedScrollY!!
        if (topDif > 0) {
            scroller.scrollBy(0, topDif)
        } else {
            scroller.scrollBy(0, if ((otherDif + topDif) < 0) -otherDif else topDif)
        }
        // scrollBy reports scroll changes at once, so installing the listener after the scrolling
        // keeps this method's own scroll from hiding the keyboard.
        installScrollListener()
    }

    companion object {
        /**
         * Synchronized so that two calls cannot both see an empty tag and create two instances for
         * one scroller.
         */
        @Synchronized
        fun link(
            textView: TextView, keyboard: IHXKeyboard, scroller: View, topView: View?,
            lifecycleOwner: LifecycleOwner
        ) {
            val autoScroller =
                if (scroller.getTag(R.id.hx_keyboard_auto_scroller) == null)
                    KeyboardAutoScroller(scroller, lifecycleOwner)
                else (scroller.getTag(R.id.hx_keyboard_auto_scroller) as KeyboardAutoScroller)
            autoScroller.textViews.add(textView)
            // Inside the callback, textView is the callback's own argument, which hides link's
            // parameter; only showing events bind, and hiding goes through the resize path.
            keyboard.addOnKeyboardChangedListener(object : OnKeyboardChangedListener {
                override fun onKeyboardChanged(
                    hxKeyboard: IHXKeyboard,
                    textView: TextView?,
                    isShowing: Boolean
                ) {
                    if (isShowing) {
                        topView?.let {
                            autoScroller.bindKeyboard(hxKeyboard, it)
                        } ?: textView?.let {
                            autoScroller.bindKeyboard(hxKeyboard, it)
                        }
                    }
                }
            })
        }
    }
}
