/*
 * Base for on-screen keyboards whose key views come either from a supplied view or from a layout
 * inflated on the first attach. Every leaf view is wired to a key binder that receives clicks,
 * long presses and the shift state. connect keeps a weak reference to the edit target's input
 * connection and ties the keyboard to a lifecycle owner; when that owner pauses, the keyboard
 * hides and drops both references. show and hide move an optional text watcher on and off the
 * bound edit view, notify keyboard listeners and then call the subclass's showPanel or hidePanel.
 */
package com.evtanix.input.keyboard

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.children
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.evtanix.input.getHXInputManager
import com.evtanix.input.inputmethod.IHXInputConnection
import com.evtanix.input.keyboard.behavior.ConfirmBehavior
import com.evtanix.input.keyboard.impl.IHXBaseKeyboard
import com.evtanix.input.keyboard.impl.IHXKeyboard
import com.evtanix.input.util.applyKeyBehaviors
import com.evtanix.input.util.inputConnection
import com.evtanix.input.util.isPointInView
import com.evtanix.lib.log.Logger
import com.evtanix.plat.android.R
import java.lang.ref.WeakReference

/**
 * Subclasses supply createKeyBinder, showPanel and hidePanel; bindConfirmKey and rebindKeys do
 * nothing until attach has run.
 */
abstract class HXBaseKeyboard : ListenableKeyboard, IHXBaseKeyboard {
    override var rootView: View? = null

    /**
     * Set by the first attach and never cleared; later attach calls only rebind keys.
     */
    private var attached = false

    /**
     * Zero when built from a view, which is fine because inflateRootView returns the supplied view
     * before checking it.
     */
    private var layoutId: Int = 0

    private var inflater: LayoutInflater? = null

    /**
     * Weak, so the keyboard keeps neither the page nor the edit target alive; reads null once
     * collected or cleared.
     */
    private var lifecycleOwnerRef = WeakReference<LifecycleOwner>(null)

    private var lifecycleObserver: PageLifecycleObserver? = null

    /**
     * Replaced on every connect and cleared on pause; key handlers get whatever it holds at touch
     * time, possibly null.
     */
    private var inputConnectionRef = WeakReference<IHXInputConnection>(null)

    private var textWatcher: TextWatcher? = null

    /**
     * Shift state: passed to each binder's onShiftChanged, mirrored in each key's selected flag
     * and returned by isReady.
     */
    private var capital = false

    private val confirmKeyBinder: IKeyBinder = ConfirmKeyBinder()

    private val defaultKeyBinder = object : IKeyBinder {}

    /**
     * Returned by isCustomized; applied to the confirm key on the first attach, or at once if
     * already attached.
     */
    private var confirmEnabled = true

    constructor(@LayoutRes layoutId: Int) {
        this.layoutId = layoutId
    }

    constructor(rootView: View) {
        this.rootView = rootView
    }

    /**
     * Holds only weak references, so the owner's lifecycle keeps this observer but not the
     * keyboard.
     */
    class PageLifecycleObserver(baseKeyboard: HXBaseKeyboard, lifecycleOwner: LifecycleOwner) :
        DefaultLifecycleObserver {
        private val baseKeyboardRef: WeakReference<HXBaseKeyboard>
        private val lifecycleOwnerRef: WeakReference<LifecycleOwner>

        init {
            baseKeyboardRef = WeakReference(baseKeyboard)
            lifecycleOwnerRef = WeakReference(lifecycleOwner)
        }

        override fun onPause(owner: LifecycleOwner) {
            val keyboard = baseKeyboardRef.get()
            if (keyboard != null) {
                keyboard.hide()
                // Key presses after the pause then get a null connection rather than the paused
                // page's one.
                setInputConnectionRef(keyboard, WeakReference(null))
                releaseLifecycle(keyboard)
            } else {
                // The keyboard was already collected, so the observer unregisters itself instead
                // of lingering in the owner's lifecycle.
                val lifecycleOwner = lifecycleOwnerRef.get()
                lifecycleOwner?.lifecycle?.removeObserver(this)
            }
        }
    }

    override fun connect(textView: TextView, lifecycleOwner: LifecycleOwner) {
        connectListeners.forEach {
            it.onConnect(this, textView, lifecycleOwner)
        }
        inputConnectionRef = WeakReference(textView.inputConnection(lifecycleOwner))
        // Only a new owner registers an observer; reconnecting within the same page keeps the
        // existing one. After a pause has cleared the ref, get() is null, so even the same page
        // registers again.
        if (lifecycleOwnerRef.get() != lifecycleOwner) {
            clearLifecycleOwner()
            lifecycleOwnerRef = WeakReference(lifecycleOwner)
            val lifecycleObserver = PageLifecycleObserver(this, lifecycleOwner)
            lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
            this.lifecycleObserver = lifecycleObserver
        }
    }

    override fun setConfirmKey(
        text: String,
        textColor: Int,
        visibility: Boolean,
        resId: Int,
        listener: ((view: View, keyboard: IHXKeyboard, input: IHXInputConnection?) -> Unit)?
    ) {
        confirmKeyBinder
            .applyKeyBehaviors(
                text, textColor, true, visibility, resId, listener
            )
        confirmKeyBinder.withBehaviors(ConfirmBehavior())
        // bindConfirmKey binds nothing before attach; the configured binder is still used by
        // onConfirmKeyClick.
        bindConfirmKey()
    }

    /**
     * Does nothing when the owner was never set or has been collected.
     */
    fun clearLifecycleOwner() {
        val lifecycleOwner = lifecycleOwnerRef.get()
        if (lifecycleOwner != null) {
            lifecycleObserver?.let { lifecycleOwner.lifecycle.removeObserver(it) }
            lifecycleOwnerRef = WeakReference(null)
        }
    }

    override fun notifyResize(keyboardHeight: Int) {
        Logger.a("keyboardHeight = $keyboardHeight")
        val rootView = rootView
        // A root inflated without a parent has no layout params until a container adds it, so
        // earlier resizes are skipped; reassigning the params makes the view lay out again.
        if (rootView != null && rootView.layoutParams != null) {
            val layoutParams = rootView.layoutParams
            layoutParams.height = keyboardHeight
            rootView.layoutParams = layoutParams
        }
    }

    override fun addTextChangedListener(
        beforeTextChanged: (s: CharSequence, start: Int, count: Int, after: Int) -> Unit,
        onTextChanged: (s: CharSequence, start: Int, count: Int, after: Int) -> Unit,
        afterTextChanged: (s: Editable) -> Unit
    ) {
        // Only stores the watcher: show adds it to the bound edit view and hide removes it.
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                beforeTextChanged.invoke(s, start, count, after)
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                onTextChanged.invoke(s, start, before, count)
            }

            override fun afterTextChanged(s: Editable) {
                afterTextChanged.invoke(s)
            }
        }
    }

    override fun setAutoShow(value: Boolean) {
        capital = value
        // Rebinding walks every key so binders and selected states pick up the new value; nothing
        // is bound while rootView is null.
        bindKeys(rootView)
    }

    override fun show() {
        // Without a root view the call does nothing, listeners included.
        if (rootView == null) return
        val inputConnection = getInputConnection()
        val editView = inputConnection?.bindView
        textWatcher?.let { textWatcher ->
            if (editView != null) {
                editView.addTextChangedListener(textWatcher)
            }
        }
        this.keyboardChangedListeners.forEach {
            it.onKeyboardChanged(this, editView, true)
        }
        showPanel()
    }

    override fun hide(path: HidePath, silent: Boolean) {
        if (rootView == null) return
        val inputConnection = getInputConnection()
        val editView = inputConnection?.bindView
        textWatcher?.let { textWatcher ->
            if (editView != null) {
                editView.removeTextChangedListener(textWatcher)
            }
        }
        this.keyboardChangedListeners.forEach {
            it.onKeyboardChanged(this, editView, false)
        }
        hidePanel(path)
        // A silent hide still notifies this keyboard's own listeners; it skips only the input
        // manager's global callbacks.
        if (!silent) {
            getHXInputManager().globalRegisterKeyboardCallbacks.notifyKeyboardChanged(this, editView)
        }
    }

    override fun setOutsideTouchable(value: Boolean) {
        confirmEnabled = value
        // Before attach the value is only stored; attach reads it through isCustomized.
        if (attached) {
            val tvConfirm: TextView? = rootView?.findViewById(R.id.key_id_confirm)
            tvConfirm?.let {
                it.isEnabled = value
            }
        }
    }

    fun getInputConnection(): IHXInputConnection? {
        return inputConnectionRef.get()
    }

    override fun onConfirmKeyClick(editorView: View): Boolean {
        val inputConnection = getInputConnection()
        // Confirm acts only for the view bound to the stored connection; returning false leaves
        // the event to the caller.
        return if (inputConnection == null || inputConnection.bindView == null ||
            inputConnection.bindView != editorView
        ) {
            false
        } else {
            getConfirmKeyBinder().onClick(editorView, this, inputConnection)
            true
        }
    }

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // actionId and event are ignored, so any editor action from the bound view counts as a
        // confirm press.
        return onConfirmKeyClick(v)
    }

    open fun inflateRootView(context: Context): View {
        rootView?.let {
            return it
        }
        if (layoutId <= 0) throw NullPointerException("layoutId is null")
        // Wrapping the context with the factory's style makes the layout resolve theme attributes
        // against that style.
        var inflater = LayoutInflater.from(context)
            .cloneInContext(
                ContextThemeWrapper(
                    context,
                    getHXInputManager().keyboardFactory.styleRes
                )
            )
        if (inflater == null) {
            inflater = this.inflater
        }
        val rootView = inflater!!.inflate(layoutId, null, false)
        return rootView
    }

    override fun attach(context: Context) {

        if (!attached) {
            attached = true
            val rootView = inflateRootView(context)
            this.rootView = rootView
            // 初始化确认键可换状态
            val tvConfirm: TextView? = rootView.findViewById(R.id.key_id_confirm)
            tvConfirm?.let {
                it.isEnabled = isCustomized()
            }
            // 初始化首字母大小写可换状态
            setAutoShow(context.resources.getBoolean(R.bool.hx_keyboard_capital_selected))
        } else {
            // Re-attaching keeps the view and only rebinds keys, so the resource default for shift
            // applies once.
            bindKeys(rootView)
        }
    }

    override fun isCustomized(): Boolean {
        return confirmEnabled
    }

    open fun bindConfirmKey() {
        if (attached && rootView != null) {
            val vKeyButton = rootView!!.findViewById<View>(R.id.key_id_confirm)
            // A full bindKeyViews pass also reaches this leaf and rebinds it with what
            // createKeyBinder and prepareBinder produce, so the confirm binder holds only if this
            // runs afterwards or those return it.
            bindKey(vKeyButton, getConfirmKeyBinder())
        }
    }

    fun rebindKeys() {
        if (attached && rootView != null) {
            bindKeyViews(rootView!!)
        }
    }

    fun bindKeyViews(root: View) {
        // Every leaf, including an empty ViewGroup, gets listeners. For example, a root holding
        // two rows of 10 TextViews yields 20 bindKey calls.
        if (root is ViewGroup && root.childCount > 0) {
            for (i in 0 until root.childCount) {
                bindKeyViews(root.getChildAt(i))
            }
        } else {
            val vKeyButton = root
            bindKey(vKeyButton, createKeyBinder(vKeyButton))
        }
    }

    abstract fun createKeyBinder(keyView: View): IKeyBinder?

    open fun bindKeys(root: View?) {
        if (root != null) {
            bindKeyViews(root)
        }
    }

    // Shuffles the texts of the keys tagged "disorder" and rebinds all keys.
    override fun recycle() {
        val disorderList = ArrayList<TextView>()
        rootView?.let { collectDisorderViews(disorderList, it) }
        val texts = ArrayList<CharSequence>()
        disorderList.forEach {
            texts.add(it.text)
        }
        // Texts come back as plain strings, so spans are dropped; for example, keys 1, 2, 3 may
        // end up showing 3, 1, 2.
        texts.shuffled().forEachIndexed { index, charSequence ->
            disorderList[index].text = charSequence.toString()
        }
        bindKeys(rootView)
    }

    open fun bindKey(vKeyButton: View?, keyBinderOrigin: IKeyBinder?) {
        if (vKeyButton != null) {
            // A null from createKeyBinder or prepareBinder falls back to an all-default binder, so
            // listeners are always installed.
            val keyBinder = prepareBinder(vKeyButton, keyBinderOrigin) ?: defaultKeyBinder
            keyBinder.onShiftChanged(vKeyButton, isReady())
            vKeyButton.isSelected = isReady()
            // A click listener makes the view clickable, so it takes the down event and keeps
            // receiving the gesture up to the release that onKeyTouch handles.
            vKeyButton.setOnClickListener { v -> noOpClick(v) }
            vKeyButton.setOnTouchListener { v: View, event: MotionEvent ->
                onKeyTouch(keyBinder, this, v, event)
            }
            // Returning true consumes the long click, yet the touch listener still sees the
            // release, so a long press let go inside the key calls onPress and then onClick.
            vKeyButton.setOnLongClickListener { v: View ->
                onKeyLongPress(keyBinder, this, v)
            }
        }
    }

    open fun prepareBinder(vKeyButton: View, keyBinder: IKeyBinder?): IKeyBinder? {
        return keyBinder
    }

    abstract fun showPanel()

    abstract fun hidePanel(from: HidePath)

    override fun isReady(): Boolean {
        return capital
    }

    fun getConfirmKeyBinder(): IKeyBinder {
        return confirmKeyBinder
    }

    fun isAttached(): Boolean {
        return attached
    }

    override fun <T : View> findView(viewId: Int): T? {
        return super<IHXBaseKeyboard>.findView(viewId)
    }

    companion object {
        private fun setInputConnectionRef(
            baseKeyboard: HXBaseKeyboard,
            ref: WeakReference<IHXInputConnection>
        ) {
            baseKeyboard.inputConnectionRef = ref
        }

        private fun releaseLifecycle(baseKeyboard: HXBaseKeyboard) {
            baseKeyboard.clearLifecycleOwner()
        }

        /**
         * Depth-first walk, so the shuffled texts are assigned back in layout order.
         */
        private fun collectDisorderViews(list: ArrayList<TextView>, rootView: View) {
            if (rootView is ViewGroup) {
                rootView.children.forEach {
                    collectDisorderViews(list, it)
                }
            } else {
                if (rootView is TextView && rootView.tag == "disorder") {
                    list.add(rootView)
                }
            }
        }

        private fun noOpClick(v: View) {

        }

        // A key counts as clicked when the touch is released inside it.
        private fun onKeyTouch(
            keyBinder: IKeyBinder,
            keyboard: HXBaseKeyboard,
            v: View,
            event: MotionEvent
        ): Boolean {
            if (event.action == MotionEvent.ACTION_UP) {
                // A release outside the key does nothing, so sliding off a key cancels it.
                if (v.isPointInView(event.x, event.y, 0f)) {
                    keyBinder.onClick(v, keyboard, keyboard.inputConnectionRef.get())
                }
            }
            // Returning false keeps the view's own touch handling, such as the pressed state and
            // long-click detection, running.
            return false
        }

        private fun onKeyLongPress(
            keyBinder: IKeyBinder,
            keyboard: HXBaseKeyboard,
            v: View
        ): Boolean {
            // The connection is null before connect or after a pause, so binders receive null
            // here.
            keyBinder.onPress(v, keyboard, keyboard.inputConnectionRef.get())
            return true
        }
    }
}
