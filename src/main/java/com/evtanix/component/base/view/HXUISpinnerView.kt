/*
 * Provides a dropdown selector view. It inflates a layout with a text label, an arrow image and an
 * optional edit field, styles them from XML attributes, and on tap shows a PopupWindow list built
 * from a caller-supplied SpinnerAdapter. Construction reads every attribute first and then applies
 * the values in initView, so all styling fields are set before the layout is inflated. Each
 * showSpinner call builds a new popup and list, and hideSpinner or an item tap dismisses it and
 * drops both references. The chosen position is stored in selectIndex and reported to the
 * item-click listener first, then to the select-change listener.
 */
package com.evtanix.component.base.view

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.lib.hxui.font.HXUIIgnoreFontSettingHelper
import com.evtanix.lib.hxui.theme.skin.SkinEditText
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.hxui.widget.HXUIFontFitTextView
import com.evtanix.lib.hxui.widget.basic.HXUIEditText
import com.evtanix.lib.hxui.widget.basic.HXUIListView
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.lib.utils.BarUtils
import com.evtanix.lib.utils.ScreenUtils
import com.evtanix.plat.android.R

class HXUISpinnerView : HXUIRelativeLayout {

    /**
     * Bound to R.id.tv_text in the inflated layout. It is null when a custom layout lacks that id,
     * and then every label setter does nothing.
     */
    private var textView: TextView? = null

    /**
     * Bound to R.id.iv_arrow. Its image follows the open or closed state through setSpinnerState.
     */
    private var arrowView: ImageView? = null

    /**
     * Bound to R.id.tv_editText. It backs the editText property and the edit-field styling
     * setters, which do nothing when the layout has no such view.
     */
    private var editTextView: TextView? = null

    /**
     * Created again on every showSpinner and set to null by hideSpinner. After an outside touch
     * dismisses it, the reference stays but isShowing is false, so the next tap builds a new
     * popup.
     */
    private var popupWindow: PopupWindow? = null

    private var listView: HXUIListView? = null

    /**
     * SpinnerListAdapter reads this on every call, so replacing it changes what the next popup
     * lists.
     */
    private var adapter: SpinnerAdapter? = null

    private var itemClickListener: OnItemClickListener? = null

    private var selectChangeListener: OnSelectChangeListener? = null

    private var spinnerClickListener: OnSpinnerClickListener? = null

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Resolved on the first read of anchorView, which happens in showSpinner, and then cached. A
     * later change to the hierarchy does not move the popup.
     */
    private val anchorLazy = lazy { findAnchorView() }

    /**
     * 背景
     */
    @DrawableRes
    private var spinnerBackgroundRes: Int = R.drawable.hx_base_search_round_rectangle_bg

    /**
     * 点击后弹出列表放在哪个布局下面，默认添加到自己下面
     */
    @IdRes
    private var anchorViewId = -1
    /**
     * 默认文本
     */
    private var defaultText = ""
    /**
     * textView颜色
     */
    @ColorRes
    private var textColorRes: Int = R.color.hx_base_text_dark_color
    /**
     * textView大小
     */
    private var textSize: Int = 10
    /**
     * 下拉框最小字体大小
     */
    private var minTextSize: Int = 10
    /**
     * 下拉框最大字体大小
     */
    private var maxTextSize: Int = 10
    /**
     * 对齐格式
     */
    private var textGravity: Int = -1
    /**
     * 箭头是否隐藏
     */
    private var arrowHidden: Boolean = false
    /**
     * 箭头宽度
     */
    private var arrowWidth: Int = 10
    /**
     * 箭头高度
     */
    private var arrowHeight: Int = 10
    /**
     * 向上箭头资源
     */
    @DrawableRes
    private var arrowUpRes: Int = R.drawable.hx_base_arrow_up
    /**
     * 向下箭头资源
     */
    @DrawableRes
    private var arrowDownRes: Int = R.drawable.hx_base_arrow_down
    /**
     * 箭头边距
     */
    private var arrowHorizontalMargin: Int = 0
    /**
     * 箭头边距
     */
    private var arrowVerticalMargin: Int = 0

    /**
     * list背景
     */
    @DrawableRes
    private var listBackgroundRes: Int = R.drawable.hx_base_search_round_rectangle_bg
    /**
     * list分割线
     */
    @ColorRes
    private var listDividerRes: Int = R.color.hx_base_list_divide_color
    /**
     * list分割线宽度
     */
    private var listDividerHeight: Int = listDividerRes
    /**
     * list被点击时的效果
     */
    @DrawableRes
    private var listSelectorRes: Int = R.drawable.hx_base_bg_common_list_item
    /**
     * listView左右的padding
     */
    private var listHorizontalPadding: Int = 0
    /**
     * listView水平边距
     */
    private var listHorizontalMargin: Int = 0
    /**
     * listView垂直边距
     */
    private var listVerticalMargin: Int = 0
    /**
     * list阴影
     */
    @DrawableRes
    private var listShadowRes: Int = -1

    /**
     * editText大小
     */
    private var editTextSize: Int = 10

    /**
     * editText字体颜色
     */
    @ColorRes
    private var editTextColorRes: Int = textColorRes

    /**
     * editText提示
     */
    private var editTextHint: String = ""

    /**
     * editText默认值
     */
    private var defaultEditText: String = ""

    /**
     * editText提示字体颜色
     */
    @ColorRes
    private var editTextHintColorRes: Int = R.color.hxui_common_color_text4

    /**
     * 自定义spinner布局
     */
    @LayoutRes
    private var customLayoutRes: Int = -1

    /**
     * 当前选中的索引
     */
    var selectIndex: Int = -1
        /**
         * Changed only by setSelectIndex, setAdapter, reset and the list's item click. A value of
         * -1 means nothing is chosen.
         */
        private set

    /**
     * Kotlin runs property initializers before a secondary constructor's body, so this helper and
     * layoutInflater already exist when initAttributes uses them.
     */
    private val ignoreFontHelper = HXUIIgnoreFontSettingHelper(this)

    constructor(context: Context) : this(context, null)

    /**
     * Attributes must be read before initView, because initView inflates customLayoutRes and
     * applies the values just read.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs)
        initView()
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        // With null attrs, as from the one-argument constructor, every lookup returns its
        // fallback.
        context.obtainStyledAttributes(attrs, R.styleable.HXUISpinnerView).let {
            spinnerBackgroundRes = it.getResourceId(R.styleable.HXUISpinnerView_hxui_spinner_background,
                    R.drawable.hx_base_search_round_rectangle_bg)
            anchorViewId = it.getResourceId(R.styleable.HXUISpinnerView_hxui_anchorView, -1)
            defaultText = it.getString(R.styleable.HXUISpinnerView_hxui_defaultText) ?: ""
            textColorRes = it.getResourceId(R.styleable.HXUISpinnerView_hxui_textColor,
                    R.color.hx_base_text_dark_color)
            textSize = ignoreFontHelper.getPixelSizeFromArray(it, R.styleable.HXUISpinnerView_hxui_textSize, resources.getDimensionPixelSize(R.dimen.hxui_dp_16).toFloat())
            // These fallbacks derive from the resolved textSize. If it comes to 48px, the minimum
            // defaults to 24px and the maximum to 48px.
            minTextSize = ignoreFontHelper.getPixelSizeFromArray(it, R.styleable.HXUISpinnerView_hxui_minTextSize, textSize * 0.5f)
            maxTextSize = ignoreFontHelper.getPixelSizeFromArray(it, R.styleable.HXUISpinnerView_hxui_maxTextSize, textSize.toFloat())
            arrowHidden = it.getBoolean(R.styleable.HXUISpinnerView_hxui_hideArrow, false)
            arrowWidth = ignoreFontHelper.getPixelSizeFromArray(it, R.styleable.HXUISpinnerView_hxui_arrowWidth, resources.getDimensionPixelSize(R.dimen.hxui_dp_25).toFloat())
            arrowHeight = ignoreFontHelper.getPixelSizeFromArray(it, R.styleable.HXUISpinnerView_hxui_arrowHeight, resources.getDimensionPixelSize(R.dimen.hxui_dp_25).toFloat())
            arrowUpRes = it.getResourceId(R.styleable.HXUISpinnerView_hxui_arrowUpSrc,
                    R.drawable.hx_base_arrow_up)
            arrowDownRes = it.getResourceId(R.styleable.HXUISpinnerView_hxui_arrowDownSrc,
                    R.drawable.hx_base_arrow_down)
            arrowHorizontalMargin = it.getDimensionPixelSize(R.styleable.HXUISpinnerView_hxui_arrowHorizontalMargin, resources.getDimensionPixelSize(R.dimen.hxui_dp_10))
            arrowVerticalMargin = it.getDimensionPixelSize(R.styleable.HXUISpinnerView_hxui_arrowVerticalMargin, 0)
            listBackgroundRes = it.getResourceId(R.styleable.HXUISpinnerView_hxui_listBackground,
                    R.drawable.hx_base_search_round_rectangle_bg)
            listDividerRes = it.getResourceId(R.styleable.HXUISpinnerView_hxui_listDivider, R.color.hx_base_list_divide_color)
            listDividerHeight = ignoreFontHelper.getPixelSizeFromArray(it, R.styleable.HXUISpinnerView_hxui_listDividerHeight, 1f)
            listSelectorRes = it.getResourceId(R.styleable.HXUISpinnerView_hxui_listSelector,
                    R.drawable.hx_base_bg_common_list_item)
            listHorizontalPadding = ignoreFontHelper.getPixelSizeFromArray(it, R.styleable.HXUISpinnerView_hxui_listHorizontalPadding, 0f)
            listHorizontalMargin = ignoreFontHelper.getPixelSizeFromArray(it, R.styleable.HXUISpinnerView_hxui_listHorizontalMargin, 0f)
            listVerticalMargin = ignoreFontHelper.getPixelSizeFromArray(it, R.styleable.HXUISpinnerView_hxui_listVerticalMargin, 0f)
            listShadowRes = it.getResourceId(R.styleable.HXUISpinnerView_hxui_listShadow, -1)
            textGravity = it.getInt(R.styleable.HXUISpinnerView_hxui_spinnerTextGravity, -1)
            editTextSize = ignoreFontHelper.getPixelSizeFromArray(it, R.styleable.HXUISpinnerView_hxui_spinner_editTextSize, resources.getDimensionPixelSize(R.dimen.hxui_dp_16).toFloat())
            editTextColorRes = it.getResourceId(R.styleable.HXUISpinnerView_hxui_spinner_editTextColorRes, R.color.hx_base_text_dark_color)
            editTextHintColorRes = it.getResourceId(R.styleable.HXUISpinnerView_hxui_spinner_editTextHintColorRes, R.color.hxui_common_color_text4)
            editTextHint = it.getString(R.styleable.HXUISpinnerView_hxui_spinner_editTextHint) ?: ""
            defaultEditText = it.getString(R.styleable.HXUISpinnerView_hxui_spinner_defaultEditText) ?: ""
            // A custom layout should contain tv_text, iv_arrow and tv_editText for the setters to
            // reach those views.
            customLayoutRes = it.getResourceId(R.styleable.HXUISpinnerView_hxui_spinner_custom_layout,
                    R.layout.hxui_spinner_view)
            // Recycled only after the last attribute is read, inside the same let block.
            it.recycle()
        }
    }

    private fun initView() {
        layoutInflater.inflate(customLayoutRes, this, true)
        textView = findViewById(R.id.tv_text)
        arrowView = findViewById(R.id.iv_arrow)
        editTextView = findViewById(R.id.tv_editText)
        // The font-fit bounds apply only when the label is that subclass. A plain TextView keeps
        // just the fixed textSize.
        if (textView is HXUIFontFitTextView) {
            (textView as HXUIFontFitTextView).apply {
                this.minTextSize = this@HXUISpinnerView.minTextSize.toFloat()
                this.maxTextSize = this@HXUISpinnerView.maxTextSize.toFloat()
            }
        }
        // A listener that returns true consumes the tap. If there is no listener, or it returns
        // false, the tap toggles the popup.
        this.setDebouncedClickListener(onClick = {
            if (spinnerClickListener?.onSpinnerClick() != true) {
                if (isPopupShowing) {
                    hideSpinner()
                } else {
                    showSpinner()
                }
            }
        })
        setBackgroundResource(spinnerBackgroundRes)
        setText(this.defaultText)
        setTextSize(textSize)
        setTextColor(textColorRes)
        hideArrow(arrowHidden)
        // 初始化箭头margin和尺寸
        (arrowView?.layoutParams as? RelativeLayout.LayoutParams)?.apply {
            rightMargin = arrowHorizontalMargin
            topMargin = arrowVerticalMargin
            width = arrowWidth
            height = arrowHeight
        }
        setTextGravity(textGravity)
        // Starts closed, so the arrow shows the down resource.
        setSpinnerState(false)

        // 初始化设置
        editText = defaultEditText
        setEditTextColorRes(editTextColorRes)
        setEditTextHintColorRes(editTextHintColorRes)
        setEditTextSize(editTextSize)
        setEditTextHint(editTextHint)
    }

    private fun setEditTextColorRes(@ColorRes textColorRes: Int) {
        // The colour is applied only when the field is an HXUIEditText. For any other view the
        // call does nothing.
        if (editTextView is HXUIEditText) {
            (editTextView as SkinEditText).setTextColorResource(textColorRes)
        }
    }

    /**
     * 设置editText提示
     */
    private fun setEditTextHint(editTextHint: String) {
        editTextView?.hint = editTextHint
    }

    /**
     * 设置editText提示字体颜色
     */
    private fun setEditTextHintColorRes(@ColorRes hintColorRes: Int) {
        if (editTextView is HXUIEditText) {
            (editTextView as SkinEditText).setTextColorHintResource(hintColorRes)
        }
    }

    /**
     * 设置editText字体大小
     */
    private fun setEditTextSize(textSize: Int) {
        // The size is in pixels, as read by initAttributes.
        editTextView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
    }

    /**
     * 查找当前View的父布局中是否有指定ID的View
     */
    private fun findAnchorView(): View {
        // Falls back to the spinner itself when no match is found. That includes anchorViewId of
        // -1, because findViewById returns null for View.NO_ID.
        return findViewInParents(this, anchorViewId) ?: this
    }

    /**
     * 弹窗是否正在显示
     */
    private val isPopupShowing: Boolean
        get() = popupWindow?.isShowing ?: false

    val anchorView: View by anchorLazy

    /**
     * Reads and writes the edit field directly, so it reads as empty when the layout has no such
     * field.
     */
    var editText: String
        get() = editTextView?.text?.toString() ?: ""
        set(value) {
            editTextView?.text = value
        }

    fun getText(): String {
        return textView?.text?.toString() ?: ""
    }

    fun setText(text: String?) {
        textView?.text = text
    }

    /**
     * 隐藏列表
     */
    fun hideSpinner() {
        // Resets the arrow first. dismiss then fires the dismiss listener, which sets the same
        // state again, and the cleared references make the next showSpinner rebuild the popup and
        // list.
        setSpinnerState(false)
        popupWindow?.dismiss()
        popupWindow = null
        listView = null
    }

    /**
     * 重置
     */
    fun reset() {
        // Restores the label and edit field to their XML defaults and clears the selection without
        // notifying selectChangeListener.
        setText(defaultText)
        this.editText = defaultEditText
        selectIndex = -1
    }

    override fun setEnabled(enabled: Boolean) {
        // Passes the flag on to each child that exists, so the children show the same enabled
        // state as the container.
        super.setEnabled(enabled)
        textView?.isEnabled = enabled
        editTextView?.isEnabled = enabled
        arrowView?.isEnabled = enabled
    }

    /**
     * 显示列表状态
     */
    fun setSpinnerState(isOpen: Boolean) {
        if (isOpen) {
            arrowView?.setImageResource(arrowUpRes)
        } else {
            arrowView?.setImageResource(arrowDownRes)
        }
    }

    /**
     * 设置文字颜色
     */
    fun setTextColor(@ColorRes textColor: Int) {
        // Applied only when the label is an HXUITextView. Any other TextView keeps its current
        // colour.
        if (textView is HXUITextView) {
            (textView as HXUITextView).setTextColorResource(textColor)
        }
    }

    /**
     * 设置文字大小
     */
    fun setTextSize(textSize: Int) {
        textView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
    }

    /**
     * 设置文字对齐方式
     */
    private fun setTextGravity(gravity: Int) {
        this.textGravity = gravity
        textView?.gravity = gravity
    }

    /**
     * 隐藏或显示箭头
     */
    fun hideArrow(hide: Boolean) {
        arrowView?.visibility = if (hide) View.GONE else View.VISIBLE
    }

    /**
     * Wraps the lambda in an OnItemClickListener. Either overload replaces whatever listener was
     * set before.
     */
    fun setOnItemClickListener(listener: (position: Int, itemView: View, spinnerView: HXUISpinnerView) -> Unit) {
        itemClickListener = object : OnItemClickListener {
            override fun onItemClick(position: Int, itemView: View, spinnerView: HXUISpinnerView) {
                listener.invoke(position, itemView, spinnerView)
            }
        }
    }

    /**
     * 查找当前View的父布局中是否有指定ID的View
     */
    private fun findViewInParents(view: View, id: Int): View? {
        // findViewById checks the view itself and its descendants, so each step searches the whole
        // subtree of one ancestor, starting with the nearest.
        view.findViewById<View>(id)?.let {
            return it
        }
        (view.parent as? View)?.let {
            // Climbs upward until the parent is not a View, as at the hierarchy root, and then
            // returns null.
            return findViewInParents(it, id)
        }
        return null
    }

    /**
     * 展示列表
     */
    fun showSpinner() {
        // With no adapter or an empty one, no popup opens and the arrow stays down.
        val spinnerAdapter = adapter ?: return
        if (spinnerAdapter.getCount() <= 0) return
        // Prevents two popups from stacking when this is called directly while one is already
        // open.
        if (isPopupShowing) {
            hideSpinner()
        }
        setSpinnerState(true)
        popupWindow = object : PopupWindow(context) {
            // Reached only on the non-API-24 path. With a shadow resource, the height becomes the
            // space from the anchor's visible bottom to the screen bottom, minus a visible
            // navigation bar. For example, screen 2340, bar 126 and anchor bottom 400 give 1814,
            // which replaces the WRAP_CONTENT set earlier.
            override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int) {
                if (listShadowRes != -1) {
                    val rectF = Rect()
                    anchor.getGlobalVisibleRect(rectF)
                    val navigationBarHeight = if (BarUtils.isNavBarVisible(ActivityUtils.getTopActivity())) {
                        BarUtils.getNavBarHeight()
                    } else {
                        0
                    }

                    setHeight(ScreenUtils.getScreenHeight() - navigationBarHeight - rectF.bottom)
                }
                super.showAsDropDown(anchor, xoff, yoff)
            }
        }
        // Inflated without a parent and later installed as the popup's content view.
        val view: View = LayoutInflater.from(getContext()).inflate(R.layout.hxui_spinner_list_view, null)
        listView = view.findViewById<HXUIListView>(R.id.listView)?.apply {
            setBackgroundResource(listBackgroundRes)
            setDivider(listDividerRes)
            setSelector(listSelectorRes)
            dividerHeight = listDividerHeight
            adapter = SpinnerListAdapter()
            // selectIndex is set before hideSpinner and both callbacks, so each listener reads the
            // new value. hideSpinner also clears listView while this callback is still running.
            setOnItemClickListener { parent, itemView, position, id ->
                selectIndex = position
                hideSpinner()
                itemClickListener?.onItemClick(position, itemView, this@HXUISpinnerView)
                selectChangeListener?.onSelectChanged(selectIndex)
            }
        }

        // 宽度取锚点宽度减去左右padding
        popupWindow?.apply {
            // For example, an anchor 1080px wide with listHorizontalPadding of 20px gives a popup
            // 1040px wide.
            width = anchorView.width - listHorizontalPadding * 2
            // 高度自适应
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Even without a shadow resource, a transparent drawable is set, so the popup always
            // has a background drawable.
            if (listShadowRes == -1) {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            } else {
                setBackgroundDrawable(HXUIResHelper.getDrawable(context, listShadowRes))
            }
            // Lets the popup sit alongside the soft keyboard and resize with it. Being focusable
            // and outside-touchable means a tap outside the popup dismisses it.
            inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            isOutsideTouchable = true
            isFocusable = true

            // Taps on the list container that no item consumes close the popup.
            view.setOnClickListener { dismissPopupOnClick(this, it) }
            contentView = view

            // On API 24 the popup is placed at the anchor's screen coordinates, just below its
            // bottom edge. The list margins and the shadow height override therefore take no
            // effect there.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                val anchorViewLocation = IntArray(2)
                anchorView.getLocationOnScreen(anchorViewLocation)
                showAtLocation(anchorView, Gravity.NO_GRAVITY, anchorViewLocation[0],
                        anchorViewLocation[1] + anchorView.height)
            } else {
                showAsDropDown(anchorView, listHorizontalMargin, listVerticalMargin)
            }
            // Registered after showing. Every dismissal, including an outside touch, resets the
            // arrow through this listener.
            setOnDismissListener { onPopupDismissed(this@HXUISpinnerView) }
        }
    }

    /**
     * 手动设置选中index
     */
    fun setSelectIndex(index: Int, notifyChange: Boolean = true) {
        // The index is not checked against the adapter's count, and the label text is left
        // unchanged.
        selectIndex = index
        if (notifyChange) {
            selectChangeListener?.onSelectChanged(selectIndex)
        }
    }

    fun setAdapter(spinnerAdapter: SpinnerAdapter) {
        this.adapter = spinnerAdapter
        // The selection is cleared without notifying selectChangeListener, and the label keeps its
        // current text.
        selectIndex = -1
    }

    /**
     * 设置item点击
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.itemClickListener = onItemClickListener
    }

    /**
     * 选中返回监听
     */
    fun setOnSelectChangeListener(listener: OnSelectChangeListener) {
        this.selectChangeListener = listener
    }

    /**
     * 设置spinner控件点击监听器
     */
    fun setOnSpinnerClickListener(onSpinnerClickListener: OnSpinnerClickListener?) {
        this.spinnerClickListener = onSpinnerClickListener
    }

    inner class SpinnerListAdapter : BaseAdapter() {
        override fun getCount(): Int {
            // Follows whatever adapter is current, and returns 0 when none is set.
            return adapter?.getCount() ?: 0
        }

        override fun getItem(position: Int): Any {
            // Items are identified by position alone. The data itself stays in the caller's
            // SpinnerAdapter.
            return position
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView
            // createView runs only when there is no recycled row. bindView runs on every call, so
            // it has to set every field of a reused row.
            if (view == null) {
                view = adapter?.createView(position, parent, layoutInflater)
            }
            adapter?.bindView(position, view!!, parent)
            return view!!
        }
    }

    /**
     * getCount decides both whether showSpinner opens a popup and how many rows the list shows.
     */
    interface SpinnerAdapter {
        fun createView(position: Int, parent: ViewGroup, inflater: LayoutInflater): View?
        fun bindView(position: Int, view: View, parent: ViewGroup)
        fun getCount(): Int
    }

    /**
     * Called after the popup has closed and selectIndex is updated, before OnSelectChangeListener.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int, itemView: View, spinnerView: HXUISpinnerView)
    }

    interface OnSelectChangeListener {
        /**
         * Receives the new selectIndex, either from an item tap or from setSelectIndex when
         * notifyChange is true.
         */
        fun onSelectChanged(select: Int)
    }

    /**
     * 点击事件，返回true时不展开或收起列表
     */
    interface OnSpinnerClickListener {
        fun onSpinnerClick(): Boolean
    }

    companion object {
        /**
         * 省略的某个子控件的id
         */
        const val INVALID_ID = -1

        /**
         * Closes the given popup. The clicked view is ignored.
         */
        private fun dismissPopupOnClick(
                popupWindow: PopupWindow,
                @Suppress("UNUSED_PARAMETER") view: View?
        ) {
            popupWindow.dismiss()
        }

        /**
         * Installed as the popup's dismiss listener to turn the arrow back down.
         */
        private fun onPopupDismissed(spinnerView: HXUISpinnerView) {
            spinnerView.setSpinnerState(false)
        }
    }
}
