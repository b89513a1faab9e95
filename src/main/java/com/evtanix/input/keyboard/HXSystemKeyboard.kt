/*
 * Reports the platform soft keyboard's visibility and height to listeners instead of drawing keys
 * of its own. connect keeps the text view weakly and registers this object on the owner's
 * lifecycle. onResume then installs an insets callback on that view, which turns IME and
 * navigation-bar insets into height or hidden events. onPause hides the keyboard and drops both
 * references, so connect must run again after a pause. On API 30 and up, the insets animation
 * drives the events; below it, an apply-insets listener does, and show also adds a one-shot layout
 * listener on the display window's decor view.
 */
package com.evtanix.input.keyboard

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.evtanix.input.keyboard.content.DisplayWindow
import com.evtanix.input.keyboard.impl.IHXSystemKeyboard
import com.evtanix.lib.utils.KeyboardUtils
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArraySet

class HXSystemKeyboard : ListenableKeyboard(), IHXSystemKeyboard, DefaultLifecycleObserver {

    interface OnSystemKeyboardEventListener {
        fun onHidden()
        fun onKeyboardHeightChanged(keyboardHeight: Int)
    }

    interface OnSystemKeyboardWindowInsetsListener {
        /**
         * The returned value replaces the default offset in both insets paths; ime and
         * navigationBar are the raw bottom insets in pixels.
         */
        fun calculateOffset(keyboard: IHXSystemKeyboard, ime: Int, navigationBar: Int): Int
    }

    /**
     * Written only by setAutoShow and read back by isReady; false until set.
     */
    private var inputEnabled = false
    private var lifecycleOwnerRef: WeakReference<LifecycleOwner?> = WeakReference(null)
    /**
     * Copy-on-write, so adding a listener twice keeps one entry, and listeners may unregister
     * while events are being dispatched.
     */
    private val eventListeners: MutableSet<OnSystemKeyboardEventListener> = CopyOnWriteArraySet()
    private var connectedView: WeakReference<TextView?> = WeakReference(null)
    private var displayWindow: DisplayWindow? = null
    private var windowInsetsListener: OnSystemKeyboardWindowInsetsListener? = null

    override fun attach(context: Context) {
        // do nothing
    }

    fun addEventListener(keyboardEventListener: OnSystemKeyboardEventListener) {
        eventListeners.add(keyboardEventListener)
    }

    fun removeEventListener(keyboardEventListener: OnSystemKeyboardEventListener) {
        eventListeners.remove(keyboardEventListener)
    }

    /**
     * Connect listeners hear of every call, even when the view and owner are unchanged.
     */
    override fun connect(textView: TextView, lifecycleOwner: LifecycleOwner) {
        for (listener in connectListeners) {
            listener.onConnect(this, textView, lifecycleOwner)
        }
        connectedView = WeakReference(textView)

        // Registering again with the same owner is skipped; onPause clears this reference, so the
        // next connect registers again. Adding the observer to an owner that is already resumed
        // replays onResume, which installs the insets callback at once.
        if (lifecycleOwnerRef.get() == lifecycleOwner) return

        lifecycleOwnerRef.get()?.lifecycle?.removeObserver(this)
        lifecycleOwnerRef = WeakReference(lifecycleOwner)
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * False when no view is connected or no root insets are available, for example while the view
     * is detached.
     */
    override fun isShowing(): Boolean {
        val rootInsets = connectedView.get()?.let {
            ViewCompat.getRootWindowInsets(it)
        }
        return rootInsets?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
    }

    // Below API 30 the keyboard height is derived from changes of the visible display frame
    fun addOnGlobalLayoutListener() {
        // Needs a display window, and returns early without one or on API 30 and up, where the
        // animation callback in onResume reports heights.
        if (displayWindow == null) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) return
        val window = displayWindow!!
        val decorView = window.getWindow()!!.decorView
        decorView.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                // Bottom edge of the visible frame at the previous layout; 0 means no baseline has
                // been taken yet.
                private var lastBottom = 0

                override fun onGlobalLayout() {
                    val rect = Rect()
                    decorView.getWindowVisibleDisplayFrame(rect)
                    // The first layout only records the baseline, so nothing is reported for it.
                    if (lastBottom == 0) {
                        lastBottom = rect.bottom
                        return
                    }

                    // A smaller bottom means the keyboard took space: a decor height of 2000 and a
                    // bottom of 1200 report 800. The new bottom becomes the baseline, so any later
                    // growth, even partial, counts as hidden.
                    if (rect.bottom < lastBottom) {
                        lastBottom = rect.bottom
                        notifyKeyboardHeight(decorView.height - rect.bottom)
                    } else if (lastBottom < rect.bottom) {
                        notifyHidden()
                        lastBottom = 0
                        // The listener removes itself once hidden; the next show adds a fresh one.
                        decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            }
        )
    }

    /**
     * With both references cleared, isShowing, show and setImeOptions do nothing until the next
     * connect.
     */
    override fun onPause(owner: LifecycleOwner) {
        hide()
        owner.lifecycle.removeObserver(this)
        lifecycleOwnerRef.clear()
        connectedView.clear()
    }

    override fun onResume(owner: LifecycleOwner) {
        val view = connectedView.get() ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ViewCompat.setWindowInsetsAnimationCallback(
                view,
                object : WindowInsetsAnimationCompat.Callback(0) {
                    // Tracks whether a visible frame was seen, so onHidden fires once per hide
                    // rather than on every frame.
                    var imeVisible = false
                    override fun onProgress(
                        insets: WindowInsetsCompat,
                        runningAnimations: List<WindowInsetsAnimationCompat>,
                    ): WindowInsetsCompat {

                        // onProgress runs for each animation frame, so listeners receive a stream
                        // of heights while the keyboard slides.
                        if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
                            imeVisible = true
                            val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                            val navigationHeight =
                                insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                            // Without a listener, the offset is the IME height minus the
                            // navigation bar: 900 - 120 gives 780.
                            val offset =
                                windowInsetsListener?.calculateOffset(this@HXSystemKeyboard, imeHeight, navigationHeight)
                                    ?: (imeHeight - navigationHeight)
                            notifyKeyboardHeight(offset)
                        } else if (imeVisible) {
                            imeVisible = false
                            notifyHidden()
                        }
                        return insets
                    }
                }
            )
        } else {
            ViewCompat.setOnApplyWindowInsetsListener(view) { _, windowInsets ->
                if (windowInsets.isVisible(WindowInsetsCompat.Type.ime())) {
                    val imeHeight = windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                    val navigationBarHeight =
                        windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom

                    // The navigation bar is subtracted only above API 27; on 27 and below, the raw
                    // IME height is used.
                    val insetHeight = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                        imeHeight - navigationBarHeight
                    } else {
                        imeHeight
                    }
                    val offset =
                        windowInsetsListener?.calculateOffset(this@HXSystemKeyboard, imeHeight, navigationBarHeight)
                            ?: insetHeight
                    notifyKeyboardHeight(offset)
                } else {
                    // Each insets pass without the IME fires hidden again, even if the keyboard
                    // was already hidden.
                    notifyHidden()
                }
                windowInsets
            }
        }
    }

    override fun show() {
        val view = connectedView.get()
        // Listeners hear true before the checks below, even when input is not then requested.
        for (listener in keyboardChangedListeners) {
            listener.onKeyboardChanged(this, view, true)
        }

        // Input is requested only with a live view and owner, and only while the keyboard is not
        // already showing. The layout listener is added first so that the layout change caused by
        // showing is observed.
        if (view != null && lifecycleOwnerRef.get() != null && !isShowing()) {
            addOnGlobalLayoutListener()
            KeyboardUtils.showSoftInput(view)
        }
    }

    override fun setImeOptions(options: Int) {
        connectedView.get()?.imeOptions = options
    }

    /** The platform keyboard's own enter/done key is left to the platform, so nothing is consumed. */
    override fun onConfirmKeyClick(editorView: View): Boolean = false

    /**
     * path and silent are not used here. Listeners are told first, and then the view's insets
     * controller, when one is available, is asked to hide the IME.
     */
    override fun hide(path: HidePath, silent: Boolean) {
        notifyHidden()
        connectedView.get()?.let {
            ViewCompat.getWindowInsetsController(it)?.hide(WindowInsetsCompat.Type.ime())
        }
    }

    fun notifyHidden() {
        for (eventListener in eventListeners) {
            eventListener.onHidden()
        }
        // The view may be null; keyboard-changed listeners still receive false.
        val view = connectedView.get()
        for (listener in keyboardChangedListeners) {
            listener.onKeyboardChanged(this, view, false)
        }
    }

    /**
     * Only event listeners receive heights; keyboard-changed listeners are not told.
     */
    fun notifyKeyboardHeight(keyboardHeight: Int) {
        for (eventListener in eventListeners) {
            eventListener.onKeyboardHeightChanged(keyboardHeight)
        }
    }

    override fun getWindowInsetsListener(): OnSystemKeyboardWindowInsetsListener? {
        return windowInsetsListener
    }

    override fun setWindowInsetsListener(listener: OnSystemKeyboardWindowInsetsListener?) {
        windowInsetsListener = listener
    }

    override fun setDisplayWindow(window: DisplayWindow?) {
        this.displayWindow = window
    }

    override fun getDisplayWindow(): DisplayWindow? {
        return displayWindow
    }

    override fun setAutoShow(autoShow: Boolean) {
        this.inputEnabled = autoShow
    }

    override fun isReady(): Boolean {
        return inputEnabled
    }
}
