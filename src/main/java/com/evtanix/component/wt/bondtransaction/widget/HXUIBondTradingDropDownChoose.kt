/*
 * A compound view that shows one chosen text entry beside an arrow icon and, when tapped, opens a
 * popup list of the strings in data below itself. A tap on the container notifies every registered
 * listener through clickDropDown and then calls showDropDown, which builds the PopupWindow and its
 * adapter once and reuses them on later opens. Picking a row goes through updateSelect, which
 * stores selectedIndex, shows field 0 of the entry and passes the full entry to
 * chooseDropDownData. Opening rotates the arrow up, and the popup's dismiss listener rotates it
 * back down.
 */
package com.evtanix.component.wt.bondtransaction.widget

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView

import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.bondtransaction.Constants
import com.evtanix.component.wt.bondtransaction.widget.listener.HXUIBondTradingDropDownListener
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.lib.utils.ScreenUtils
import com.evtanix.plat.android.R

class HXUIBondTradingDropDownChoose : HXUIConstraintLayout {

    /**
     * The tappable area found in the inflated layout; its debounced click is the only path in this
     * class that opens the popup.
     */
    private lateinit var container: View

    /**
     * Shows field 0 of the selected entry, or the hint when nothing is chosen.
     */
    private lateinit var etContent: HXUITextView

    private lateinit var ivIcon: ImageView

    /**
     * Created on the first showDropDown with non-empty data, then kept, so its size, background
     * and listeners are set only once.
     */
    private var dropDownWindow: PopupWindow? = null

    /**
     * Created together with dropDownWindow; its selection and items are refreshed each time the
     * popup opens.
     */
    private var adapter: BondTradingDropDownAdapter? = null

    /**
     * Both rotation animations are built on first use and reused afterwards.
     */
    private var expandAnimation: Animation? = null

    private var collapseAnimation: Animation? = null

    /**
     * Stays null until the first addDropDownEventListener call, so remove and clear return null
     * before that.
     */
    private var dropDownListeners: MutableList<HXUIBondTradingDropDownListener>? = null

    /**
     * One row's height in pixels, read once; showAsDropDown uses it to estimate the list's height.
     */
    private val listItemHeightLazy = lazy {
        context.resources.getDimension(R.dimen.hxui_dp_47)
    }

    /**
     * When false, no background drawable is set on the popup.
     */
    private var showBottomShadow = true

    /**
     * Each entry may hold several fields split by Constants.getColonRegex(). Replacing this list
     * leaves selectedIndex unchanged, so readers range-check it.
     */
    var data: MutableList<String> = arrayListOf()

    /**
     * -1 means no selection.
     */
    private var selectedIndex: Int = -1

    /**
     * When false, taps neither notify listeners nor open the popup.
     */
    var isEnableClick = true

    val currentSelectIndex: Int get() = selectedIndex

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context, attrs, defStyle)
    }

    /**
     * initView must run first, because applyAttributes writes to the lateinit etContent and ivIcon
     * that initView assigns.
     */
    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int) {
        initView(context)
        applyAttributes(context, attrs, defStyle)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?, defStyle: Int) {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.HXUIBondTradingDropDownChoose, defStyle, 0
        )
        val hint = typedArray.getString(R.styleable.HXUIBondTradingDropDownChoose_hxui_hint)
        etContent.hint = hint ?: ""

        // A resource id of 0 means the attribute is absent; otherwise the array's strings are
        // appended to data.
        val dataResourceId = typedArray.getResourceId(R.styleable.HXUIBondTradingDropDownChoose_hxui_data, 0)
        if (dataResourceId != 0) {
            val linesArray = context.resources.getStringArray(dataResourceId)
            for (item in linesArray) {
                data.add(item)
            }
        }

        // The -1 default means the icon keeps its layout size.
        val iconSize = typedArray.getDimensionPixelSize(
            R.styleable.HXUIBondTradingDropDownChoose_hxui_arrow_icon_size, -1
        )
        if (iconSize != -1) {
            val layoutParams = ivIcon.layoutParams
            layoutParams.width = iconSize
            layoutParams.height = iconSize
            ivIcon.layoutParams = layoutParams
        }

        val gravity =
            typedArray.getInt(R.styleable.HXUIBondTradingDropDownChoose_android_gravity, -1)
        if (gravity != -1) {
            etContent.gravity = gravity
        }

        // getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX; 0f means the
        // attribute is unset.
        val textSize = typedArray.getDimension(R.styleable.HXUIBondTradingDropDownChoose_android_textSize, 0f)
        if (textSize != 0f) {
            etContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }

        showBottomShadow = typedArray.getBoolean(
            R.styleable.HXUIBondTradingDropDownChoose_hxui_show_bottom_shadow, true
        )

        showDownArrow()

        // The TypedArray is recycled only after every attribute has been read.
        typedArray.recycle()
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.hxui_bond_trading_drop_down_choose, this)
        container = findViewById(R.id.container)
        etContent = findViewById(R.id.et_content)
        ivIcon = findViewById(R.id.iv_icon)
        container.setDebouncedClickListener {
            if (isEnableClick) {
                dropDownListeners?.forEach { it.clickDropDown(this) }
                showDropDown()
            }
        }
    }

    private fun showDownArrow() {
        ivIcon.setImageResource(R.drawable.hx_wt_bond_trading_grey_down_arrow_icon)
    }

    private fun showDropDown() {
        // An empty list opens nothing, and the arrow does not rotate.
        if (data.isEmpty()) {
            return
        }
        if (dropDownWindow == null) {
            adapter = BondTradingDropDownAdapter()
            val popupView = LayoutInflater.from(context).inflate(
                R.layout.component_bond_trading_drop_down_popup_window, null
            )
            val listView = popupView.findViewById<ListView>(R.id.lv_buttons)
            listView.dividerHeight = 1
            listView.adapter = adapter
            listView.setOnItemClickListener { parent, view, position, id ->
                updateSelect(position)
                dropDownWindow?.dismiss()
            }
            // A tap on the popup view outside a list row closes the popup.
            popupView.setOnClickListener {
                dropDownWindow?.dismiss()
            }
            dropDownWindow = object : PopupWindow(popupView) {
                override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int) {
                    val screenHeight = ScreenUtils.getScreenHeight()
                    val rect = Rect()
                    anchor.getGlobalVisibleRect(rect)
                    // The space between the anchor's visible bottom edge and the bottom of the
                    // screen.
                    val availableHeight = screenHeight - rect.bottom
                    // Example: 5 rows of 141 px give 5 * 141 + 4 = 709 px. If only 600 px are
                    // free, the popup wraps its content.
                    val unitHeight = data.size * getListItemHeight() + (data.size - 1)
                    // A list that fits below the anchor gets a popup stretched to the bottom of the screen
                    if (unitHeight > availableHeight) {
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    } else {
                        // On API levels above 25, the height runs from the anchor's bottom to the
                        // bottom of the window's visible display frame.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                            val anchorRect = Rect()
                            anchor.getGlobalVisibleRect(anchorRect)
                            val displayFrame = Rect()
                            (anchor.context as Activity).window.decorView.getWindowVisibleDisplayFrame(
                                displayFrame
                            )
                            height = displayFrame.bottom - anchorRect.bottom
                        } else {
                            // On older levels the popup is placed at an absolute screen position.
                            // The early return skips super.showAsDropDown, so it is not shown
                            // twice.
                            val location = IntArray(2)
                            anchor.getLocationOnScreen(location)
                            val positionY = location[1] + anchor.height
                            height = screenHeight - positionY
                            super.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, positionY)
                            return
                        }
                    }
                    super.showAsDropDown(anchor, xoff, yoff)
                }
            }
            dropDownWindow?.run {
                // Takes this view's measured width when the window is first created.
                width = measuredWidth
                // Only a default; the showAsDropDown override sets the height on every open.
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                if (showBottomShadow) {
                    setBackgroundDrawable(
                        ThemeManager.getDrawable(
                            context,
                            R.color.hxui_dialogplus_black_overlay
                        )
                    )
                }
                // Outside touchable plus focusable lets taps outside the popup close it.
                isOutsideTouchable = true
                isFocusable = true
                // Every dismiss path, whether row pick, tap or outside touch, rotates the arrow
                // back down.
                setOnDismissListener {
                    rotateArrowDown()
                }
            }
        }
        dropDownWindow?.run {
            // The theme colors and drawables are applied again on each open, so a theme change
            // shows the next time the list opens.
            val listView = contentView.findViewById<ListView>(R.id.lv_buttons)
            listView.setBackgroundResource(
                ThemeManager.getDrawableRes(context, R.drawable.hx_wt_bond_trading_drop_down_bg)
            )
            listView.divider = ColorDrawable(
                ThemeManager.getColor(context, R.color.hx_base_list_divide_color)
            )
            listView.selector = ThemeManager.getDrawable(
                context, R.drawable.hx_base_bg_common_list_item
            )
            // Nothing happens while the popup is showing. Otherwise the adapter gets the current
            // selection and items before the popup is shown.
            if (!isShowing) {
                adapter?.selectedPosition = selectedIndex
                adapter?.setItems(data)
                // The anchor is this view, so the list appears directly below it.
                showAsDropDown(this@HXUIBondTradingDropDownChoose, 0, 0)
                rotateArrowUp()
            }
        }
    }

    private fun getListItemHeight(): Float {
        return listItemHeightLazy.value
    }

    fun addDropDownEventListener(listener: HXUIBondTradingDropDownListener) {
        if (dropDownListeners == null) {
            dropDownListeners = arrayListOf()
        }
        dropDownListeners?.add(listener)
    }

    fun removeDropDownEventListener(listener: HXUIBondTradingDropDownListener): Boolean? {
        return dropDownListeners?.remove(listener)
    }

    fun clearDropDownEventListener(): Unit? {
        return dropDownListeners?.clear()
    }

    /**
     * With the default -1, the whole entry is returned. Otherwise one field is returned: for an
     * entry that splits into two fields, 1 gives the second and 2 gives null.
     */
    fun getSelectDataStr(valueIndex: Int = -1): String? {
        // Returns null when nothing is selected, or when data shrank below selectedIndex after a
        // selection.
        return if (selectedIndex != -1 && selectedIndex <= data.size - 1) {
            if (valueIndex == -1) {
                data[selectedIndex]
            } else {
                val value = data[selectedIndex]
                val strList = value.split(Constants.getColonRegex())
                if (valueIndex > strList.size - 1) {
                    null
                } else strList[valueIndex]
            }
        } else {
            null
        }
    }

    fun resetStatus() {
        // Clears the text without notifying listeners.
        updateSelect(-1)
    }

    /**
     * The index is stored as given. Any out-of-range value, including -1, clears the text and
     * notifies no listener; the adapter picks up the new index on the next open.
     */
    fun updateSelect(index: Int) {
        selectedIndex = index
        if (index > -1 && index < data.size) {
            val value = data[index]
            // Only field 0 is shown, while listeners receive the full entry.
            val str = value.split(Constants.getColonRegex())[0]
            etContent.text = str
            dropDownListeners?.forEach {
                it.chooseDropDownData(this, value)
            }
        } else {
            etContent.text = ""
        }
    }

    /**
     * Changes only the shown text; selectedIndex and getSelectDataStr are unaffected.
     */
    fun setContent(content: String) {
        etContent.text = content
    }

    /**
     * A 200 ms turn of -180 degrees about the icon's center. fillAfter is false, so the end state
     * is not kept, and onAnimationEnd swaps in the down-arrow drawable instead.
     */
    private fun rotateArrowDown() {
        if (collapseAnimation == null) {
            collapseAnimation = RotateAnimation(
                0f, -180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                duration = 200
                fillAfter = false
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation?) {}

                    override fun onAnimationEnd(animation: Animation?) {
                        clearAnimation()
                        showDownArrow()
                    }

                    override fun onAnimationStart(animation: Animation?) {}
                })
            }
        }
        ivIcon.startAnimation(collapseAnimation!!)
    }

    /**
     * The mirror of rotateArrowDown: it turns 180 degrees and ends by showing the up-arrow
     * drawable.
     */
    private fun rotateArrowUp() {
        if (expandAnimation == null) {
            expandAnimation = RotateAnimation(
                0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                duration = 200
                fillAfter = false
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation?) {}

                    override fun onAnimationEnd(animation: Animation?) {
                        clearAnimation()
                        ivIcon.setImageResource(R.drawable.hx_wt_bond_trading_grey_up_arrow_icon)
                    }

                    override fun onAnimationStart(animation: Animation?) {}
                })
            }
        }
        ivIcon.startAnimation(expandAnimation!!)
    }

    /**
     * An inner class, so it can inflate rows with the outer view's context.
     */
    inner class BondTradingDropDownAdapter : BaseAdapter() {

        private var items: List<String> = arrayListOf()

        /**
         * The setter redraws the rows so the highlight follows the new position.
         */
        var selectedPosition = -1
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItem(position: Int): String {
            return items[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getCount(): Int {
            return items.size
        }

        /**
         * Reuses convertView when given; otherwise it inflates a row with a null parent.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            var dropDownView = convertView
            if (dropDownView == null) {
                dropDownView = LayoutInflater.from(context).inflate(
                    R.layout.item_bond_trading_drop_down_popup_window,
                    null
                )
            }
            // The selected row is drawn in hxui_common_color_transform_red, all other rows in
            // hxui_color_37.
            val selected = position == selectedPosition
            val titleView = dropDownView!!.findViewById<TextView>(R.id.tv_title)
            val item = getItem(position)
            val str = item.split(Constants.getColonRegex())[0]
            titleView.text = str
            val color = if (selected) {
                R.color.hxui_common_color_transform_red
            } else {
                R.color.hxui_color_37
            }
            titleView.setTextColor(
                ThemeManager.getColor(dropDownView.context, color)
            )
            return dropDownView
        }

        fun getItems(): List<String> {
            return items
        }

        /**
         * Keeps a reference to the passed list, so setItems(data) makes items the same list object
         * as data.
         */
        fun setItems(value: List<String>) {
            items = value
            notifyDataSetChanged()
        }
    }
}
