/*
 * A bottom sheet dialog with a title, a content area and up to two text buttons, configured
 * through the nested Builder. Construction wires the views and window height first, while no
 * Builder is attached yet. Builder.build() then attaches the Builder, which adds content views,
 * the title and button texts. Click handlers read the Builder's listeners only when a click
 * happens, so listeners set on the Builder after build() still take effect. The cancel-on-outside
 * flag is applied later, in onCreate.
 */
package com.obdatro.imaster.basics.uikit.widget

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.obdatro.basics.uikit.R
import com.obdatro.basics.uikit.widget.SimpleBottomDialog
import com.obdatro.imaster.utils.ScreenUtils
import java.util.ArrayList

class SimpleTwoButtonBottomDialog(context: Context) : SimpleBottomDialog(context, R.style.full_screen_dialog) {
    companion object {
        private const val TITLE_HEIGHT = 48f
    }

    private lateinit var btn_left: TextView
    private lateinit var btn_right: TextView

    private var builder: Builder? = null

    init {
        // An empty listener makes the root view clickable, so it consumes taps on it instead of
        // passing them through.
        rootView.setOnClickListener { }
        val simpleBottomDialog = rootView
        initView(simpleBottomDialog)
        initWindow()
    }

    /**获取Dialog默认Layout*/
    override fun getLayoutId(): Int = R.layout.imaster_dialog_simple_two_button_layout


    /**
     * Runs from init, before any Builder exists, so each handler looks up builder?.let at click
     * time rather than capturing listeners now.
     */
    private fun initView(rootView: View) {
        this@SimpleTwoButtonBottomDialog.setContentView(rootView)
        btn_left = rootView.findViewById(R.id.btn_left)
        btn_right = rootView.findViewById(R.id.btn_right)

        mTitleContainer.setOnClickListener {}
        // The close button dismisses first and then calls the Builder's close listener, if any.
        mBtnClose.setOnClickListener { view ->
            dismiss()
            builder?.let {
                it.getCloseListener()?.invoke(view)
            }
        }
        // Unlike the right and close buttons, the left button does not dismiss the dialog, so its
        // listener must call dismiss() if that is wanted.
        btn_left.setOnClickListener { view ->
            builder?.let {
                it.getLeftBtnListener()?.invoke(view)
            }
        }
        btn_right.setOnClickListener { view ->
            dismiss()
            builder?.let {
                it.getRightBtnListener()?.invoke(view)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs when the dialog is first created, which is after build() attached the Builder. With
        // no Builder, the superclass's setting is kept.
        builder?.let { setCanceledOnTouchOutside(it.getCancelOutsize()) }
    }

    override fun initWindow() {
        super.initWindow()
        // The maximum height is the screen height minus the pixel value ScreenUtils.dpToPx returns
        // for 48. For example, a 2000 screen minus 144 gives 1856, truncated by toInt().
        setMaxHeight((ScreenUtils.getScreenHeight(context) - ScreenUtils.dpToPx(context, TITLE_HEIGHT)).toInt())
    }

    private fun setDialogBuilder(builder: Builder) {
        this.builder = builder
        setViewByBuilder()
    }

    /**
     * Always makes the button visible, even when btnText is null. When disabled it stays visible
     * but is not clickable and is drawn at 0.7 alpha.
     */
    fun upLeftBtn(btnText: String?, isEnable: Boolean) {
        btn_left.visibility = View.VISIBLE
        btn_left.isClickable = isEnable
        btn_left.alpha = if (isEnable) 1.0f else 0.7f
        btn_left.text = btnText
    }

    fun upRightBtn(btnText: String?, isEnable: Boolean) {
        btn_right.visibility = View.VISIBLE
        btn_right.isClickable = isEnable
        btn_right.alpha = if (isEnable) 1.0f else 0.7f
        btn_right.text = btnText
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        super.setOnDismissListener(listener)
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * An empty or null title leaves the existing title text unchanged. An empty or null button
     * text hides that button with GONE, so it takes no space. Content views are appended to the
     * container in list order.
     */
    private fun setViewByBuilder() {
        builder?.let {
            it.getContentViews()?.forEach {
                mContentContainer.addView(it)
            }
            if (!TextUtils.isEmpty(it.getTitle())) {
                mTvTitle.text = it.getTitle()
            }
            if (!TextUtils.isEmpty(it.getLeftBtnText())) {
                btn_left.visibility = View.VISIBLE
                btn_left.text = it.getLeftBtnText()
            } else {
                btn_left.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(it.getRightBtnText())) {
                btn_right.visibility = View.VISIBLE
                btn_right.text = it.getRightBtnText()
            } else {
                btn_right.visibility = View.GONE
            }
        }
    }


    /**
     * Chainable set* methods return this. The assign* methods and the single-field setters
     * (setLeftBtnText and similar) return nothing. Cancel on outside touch defaults to true.
     */
    class Builder(private val context: Context) {
        private var cancelOutsize = true
        private var title: String? = null
        private var leftBtnText: String? = null
        private var rightBtnText: String? = null
        private var leftBtnListener: ((View) -> Unit)? = null
        private var rightBtnListener: ((View) -> Unit)? = null
        private var closeListener: ((View) -> Unit)? = null
        private var contentViews: ArrayList<View>? = null


        /**
         * Inflates with a null parent and replaces any earlier content list with a one-element
         * list. A null layoutRes throws at the !! operator.
         */
        fun setLayoutRes(layoutRes: Int?): Builder {
            contentViews = ArrayList()
            var contentView = LayoutInflater.from(context).inflate(layoutRes!!, null)
            contentViews?.add(contentView)
            return this
        }

        /**
         * Replaces, not appends to, any previously set content views.
         */
        fun setContentView(contentView: View): Builder {
            contentViews = ArrayList()
            contentViews?.add(contentView)
            return this
        }

        /**
         * Each call builds a new dialog sharing this Builder, so later changes to the Builder's
         * listeners affect every dialog built from it.
         */
        fun build(): SimpleTwoButtonBottomDialog {
            val dialog = SimpleTwoButtonBottomDialog(context)
            dialog.setDialogBuilder(this)
            return dialog
        }

        public fun getCancelOutsize(): Boolean {
            return cancelOutsize
        }

        public fun setCancelOutsize(cancelOutsize: Boolean): Builder {
            this.cancelOutsize = cancelOutsize
            return this
        }

        fun getCloseListener(): ((View) -> Unit)? {
            return closeListener
        }

        fun setCloseListener(listener: (View) -> Unit): Builder {
            closeListener = listener
            return this
        }

        fun getLeftBtnListener(): ((View) -> Unit)? {
            return leftBtnListener
        }

        fun setLeftButton(btnText: String?, listener: (View) -> Unit): Builder {
            leftBtnText = btnText
            leftBtnListener = listener
            return this
        }

        fun getLeftBtnText() = leftBtnText

        fun getRightBtnListener(): ((View) -> Unit)? {
            return rightBtnListener
        }

        fun setRightButton(btnText: String?, listener: (View) -> Unit): Builder {
            rightBtnText = btnText
            rightBtnListener = listener
            return this
        }

        fun getRightBtnText() = rightBtnText

        fun getTitle(): String? {
            return title
        }

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun getContentViews(): ArrayList<View>? {
            return contentViews
        }

        fun assignTitle(title: String?) {
            this.title = title
        }

        fun assignCancelOutsize(cancelOutsize: Boolean) {
            this.cancelOutsize = cancelOutsize
        }

        fun assignCloseListener(closeListener: ((View) -> Unit)?) {
            this.closeListener = closeListener
        }

        /**
         * Stores the caller's list reference as given, so later changes to that list are seen
         * until the dialog is built.
         */
        fun assignContentViews(contentViews: ArrayList<View>?) {
            this.contentViews = contentViews
        }

        fun setContentViews(contentViews: ArrayList<View>?): Builder {
            this.contentViews = contentViews
            return this
        }

        fun setLeftBtnListener(leftBtnListener: ((View) -> Unit)?) {
            this.leftBtnListener = leftBtnListener
        }

        fun setLeftBtnText(leftBtnText: String?) {
            this.leftBtnText = leftBtnText
        }

        fun setRightBtnListener(rightBtnListener: ((View) -> Unit)?) {
            this.rightBtnListener = rightBtnListener
        }

        fun setRightBtnText(rightBtnText: String?) {
            this.rightBtnText = rightBtnText
        }
    }
}
