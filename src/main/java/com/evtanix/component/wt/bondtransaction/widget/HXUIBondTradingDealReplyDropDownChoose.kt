/*
 * A drop-down selector row that shows the chosen entry's text beside an arrow icon and, on tap,
 * opens a list popup of the entries in dataList. Each entry is split by Constants.colonRegex, and
 * only its first part is displayed, while listeners receive the whole entry. The popup and adapter
 * are built on first open and reused; each later open reapplies theme resources and pushes the
 * current selection and data into the adapter. Choosing a row calls updateSelect and dismisses the
 * popup. Every dismissal runs the popup's dismiss listener, which reports onShowingChanged(false)
 * and rotates the arrow back.
 */
package com.evtanix.component.wt.bondtransaction.widget

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.TypedValue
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
import com.evtanix.component.wt.bondtransaction.widget.listener.HXUIBondTradingDealReplyDropDownListener
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.plat.android.R

/**
 * 下拉菜单选择
 */
class HXUIBondTradingDealReplyDropDownChoose @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HXUILinearLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned in initView. Any access before init runs throws, which is why applyAttributes must
     * come after initView.
     */
    private lateinit var tvContent: HXUITextView
    private lateinit var ivIcon: ImageView
    /**
     * Both stay null until the first showDropDownPopupWindow call, then hold one shared instance
     * for the life of the view.
     */
    private var popupWindow: PopupWindow? = null
    private var adapter: BondTradingDropDownAdapter? = null
    /**
     * Each rotation is built once on first use and cached, so its listener and duration are fixed
     * after that.
     */
    private var expandAnimation: Animation? = null
    private var collapseAnimation: Animation? = null
    /**
     * Null until the first listener is added; every notification loop uses ?. so with no listeners
     * nothing is called.
     */
    private var eventListeners: MutableList<HXUIBondTradingDealReplyDropDownListener>? = null

    /**
     * Base unit for the popup offsets: x is shifted by -2 units and y by +1 unit when shown.
     */
    private val popupWindowMarginUnit by lazy {
        context.resources.getDimensionPixelSize(R.dimen.hxui_dp_2)
    }

    //是否展示弹窗底部阴影
    private var showBottomShadow = true

    /**
     * setData stores the caller's list itself, and the adapter only receives it when the popup
     * opens.
     */
    private var dataList: MutableList<String> = mutableListOf()
    /**
     * -1 means no selection; otherwise an index into dataList.
     */
    private var selectedIndex = -1

    /**
     * When false, a tap neither notifies listeners nor opens the popup.
     */
    var isEnableClick = true

    /**
     * initView must run first, because applyAttributes resizes ivIcon and styles tvContent.
     */
    init {
        initView(context)
        applyAttributes(context, attrs, defStyleAttr)
    }

    /**
     * Declared inner so getView can inflate rows with the outer view's context.
     */
    inner class BondTradingDropDownAdapter : BaseAdapter() {

        /**
         * Both setters call notifyDataSetChanged, so assigning either property refreshes the list.
         * Assigning both on open refreshes it twice.
         */
        var items: List<String> = mutableListOf()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        var selectedPosition = -1
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getCount(): Int {
            return items.size
        }

        override fun getItem(position: Int): String {
            return items[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Rows are recycled through convertView, so the colour is set on every bind. Otherwise a
         * reused row could keep the selected red.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val view: View = convertView ?: LayoutInflater.from(context).inflate(
                R.layout.item_bond_trading_drop_down_popup_window,
                null
            )
            val findViewById = view.findViewById<TextView>(R.id.tv_title)
            val item = getItem(position)
            // Shows the text before the first match of Constants.colonRegex; an entry with no
            // match is shown whole.
            val title = item.split(Constants.colonRegex)[0]
            val isSelected = position == selectedPosition

            findViewById.text = title
            findViewById.setTextColor(
                ThemeManager.getColor(
                    view.context,
                    if (isSelected) {
                        R.color.hxui_common_color_transform_red
                    } else {
                        R.color.hxui_color_37
                    }
                )
            )

            return view
        }
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context)
            .inflate(R.layout.hxui_bond_trading_deal_reply_drop_down_choose, this)

        tvContent = findViewById(R.id.tv_content)
        ivIcon = findViewById(R.id.iv_icon)

        // Listeners get clickDropDown before the popup opens, even when dataList is empty and
        // nothing opens.
        setDebouncedClickListener {
            if (isEnableClick) {
                eventListeners?.forEach {
                    it.clickDropDown(this)
                }
                showDropDownPopupWindow()
            }
        }
    }

    /**
     * Entries from the hxui_data string array are appended to dataList, not replacing what is
     * already there.
     */
    fun applyAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.HXUIBondTradingDropDownChoose, defStyleAttr, 0
        )
        val dataID =
            typedArray.getResourceId(R.styleable.HXUIBondTradingDropDownChoose_hxui_data, 0)
        if (dataID != 0) {
            context.resources.getStringArray(dataID).forEach {
                dataList.add(it)
            }
        }

        // -1 marks the attribute as absent; when set, the icon becomes a square of that pixel
        // size.
        val arrowIconSize = typedArray.getDimensionPixelSize(
            R.styleable.HXUIBondTradingDropDownChoose_hxui_arrow_icon_size, -1
        )
        if (arrowIconSize != -1) {
            val layoutParams = ivIcon.layoutParams
            layoutParams.width = arrowIconSize
            layoutParams.height = arrowIconSize
            ivIcon.layoutParams = layoutParams
        }

        val textAlign = typedArray.getInt(
            R.styleable.HXUIBondTradingDropDownChoose_android_gravity, -1
        )
        if (textAlign != -1) {
            tvContent.gravity = textAlign
        }

        // getDimension already returns pixels, so the size is applied in COMPLEX_UNIT_PX. A value
        // of 0 means unset.
        val textSize = typedArray.getDimension(
            R.styleable.HXUIBondTradingDropDownChoose_android_textSize, 0f
        )
        if (textSize != 0f) {
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }

        // Only read by showDropDownPopupWindow when it creates the popup, so later changes here
        // have no effect on an existing popup.
        showBottomShadow = typedArray.getBoolean(
            R.styleable.HXUIBondTradingDropDownChoose_hxui_show_bottom_shadow, true
        )

        setDownArrowIcon()
        typedArray.recycle()
    }

    fun setDownArrowIcon() {
        ivIcon.setImageResource(R.drawable.hx_wt_bond_trading_grey_down_arrow_icon)
    }

    fun showDropDownPopupWindow() {
        // With no data this returns before any popup work and before onShowingChanged(true).
        if (dataList.isEmpty()) return
        if (popupWindow == null) {
            adapter = BondTradingDropDownAdapter()
            val popupView: View = LayoutInflater.from(context).inflate(
                R.layout.component_bond_trading_drop_down_popup_window, null
            )
            val listView = popupView.findViewById<ListView>(R.id.lv_buttons)
            // Divider height is one pixel, not one dp.
            listView.dividerHeight = 1
            listView.adapter = adapter
            listView.setOnItemClickListener { parent, view, position, id ->
                updateSelect(position)
                popupWindow?.dismiss()
            }
            // Taps on the popup area outside the list rows close it.
            popupView.setOnClickListener { v ->
                popupWindow?.dismiss()
            }

            // Every show recomputes the height so the popup reaches the bottom of the visible
            // window frame below the anchor.
            popupWindow = object : PopupWindow(popupView) {
                override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int) {
                    val anchorRect = Rect()
                    // 计算view距离可视界面底部的距离
                    anchor.getGlobalVisibleRect(anchorRect)
                    val displayFrame = Rect()
                    // 计算可视界面高度，排除虚拟按键的高度
                    (anchor.context as Activity).window.decorView.getWindowVisibleDisplayFrame(displayFrame)
                    // The popup fills the space between the bottom of the anchor's visible rect
                    // and the bottom of the window's visible area, replacing the WRAP_CONTENT
                    // height set later in apply. This runs again on every show. The anchor's
                    // context must be an Activity, or the cast throws.
                    height = displayFrame.bottom - anchorRect.bottom
                    super.showAsDropDown(anchor, xoff, yoff)
                }
            }
            popupWindow?.apply {
                // The width is captured once, at first creation, from the current measured width;
                // it is not updated if the view is later resized.
                width = this@HXUIBondTradingDealReplyDropDownChoose.measuredWidth
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                // The overlay background is only set when the shadow attribute is true.
                if (showBottomShadow) {
                    setBackgroundDrawable(
                        ThemeManager.getDrawable(
                            context,
                            R.color.hxui_dialogplus_black_overlay
                        )
                    )
                }
                // Together these let an outside tap or the back key dismiss the popup, which also
                // goes through the dismiss listener below.
                isOutsideTouchable = true
                isFocusable = true
                // Every close path (row tap, popup tap, outside touch) ends here, so listeners and
                // the arrow always learn of the collapse.
                setOnDismissListener {
                    eventListeners?.forEach {
                        it.onShowingChanged(false)
                    }
                    startCollapseAnimation()
                }
            }
        }

        // The list's background, divider and selector are reapplied on every call, so each open
        // picks up the current theme.
        popupWindow?.apply {
            contentView.findViewById<ListView>(R.id.lv_buttons).apply {
                setBackgroundResource(
                    ThemeManager.getDrawableRes(
                        this@HXUIBondTradingDealReplyDropDownChoose.context,
                        R.drawable.hx_wt_bond_trading_deal_reply_drop_down_bg
                    )
                )
                divider = ColorDrawable(
                    ThemeManager.getColor(
                        this@HXUIBondTradingDealReplyDropDownChoose.context,
                        R.color.hx_base_list_divide_color
                    )
                )
                selector = ThemeManager.getDrawable(
                    this@HXUIBondTradingDealReplyDropDownChoose.context,
                    R.drawable.hx_base_bg_common_list_item
                )
            }

            // An already showing popup is not shown again, but listeners are still told
            // onShowingChanged(true) below.
            if (!isShowing) {
                adapter?.selectedPosition = selectedIndex
                adapter?.items = dataList
                // For example, if hxui_dp_2 resolves to 6 px, the popup is placed 12 px left of
                // and 6 px below the anchor.
                showAsDropDown(this@HXUIBondTradingDealReplyDropDownChoose, -2 * popupWindowMarginUnit, popupWindowMarginUnit)
                startExpandAnimation()
            }

            eventListeners?.forEach {
                it.onShowingChanged(true)
            }
        }
    }

    /**
     * Rotates 0 to 180 degrees about the icon centre over 200 ms. Because fillAfter is false, the
     * end listener swaps in the up-arrow drawable so the icon stays pointing up.
     */
    fun startExpandAnimation() {
        if (expandAnimation == null) {
            val rotateAnim =
                RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            rotateAnim.duration = 200L
            rotateAnim.fillAfter = false

            rotateAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation?) {
                    clearAnimation()
                    ivIcon.setImageResource(R.drawable.hx_wt_bond_trading_grey_up_arrow_icon)
                }

                override fun onAnimationStart(animation: Animation?) { }
                override fun onAnimationRepeat(animation: Animation?) { }
            })

            expandAnimation = rotateAnim
        }

        ivIcon.startAnimation(expandAnimation!!)
    }

    /**
     * The mirror of the expand animation: it turns -180 degrees, then restores the down-arrow
     * drawable.
     */
    fun startCollapseAnimation() {
        if (collapseAnimation == null) {
            val rotateAnim =
                RotateAnimation(
                    0f,
                    -180f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
                )
            rotateAnim.duration = 200L
            rotateAnim.fillAfter = false

            rotateAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation?) {
                    clearAnimation()
                    setDownArrowIcon()
                }

                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}
            })

            collapseAnimation = rotateAnim
        }

        ivIcon.startAnimation(collapseAnimation!!)
    }

    /**
     * Duplicates are not checked, so a listener added twice is called twice per event.
     */
    fun addDropDownEventListener(listener: HXUIBondTradingDealReplyDropDownListener) {
        if (eventListeners == null) {
            eventListeners = mutableListOf()
        }
        eventListeners?.add(listener)
    }

    /**
     * Removes one occurrence. It returns null when no listener was ever added.
     */
    fun removeDropDownEventListener(listener: HXUIBondTradingDealReplyDropDownListener) =
        eventListeners?.remove(listener)

    fun clearDropDownEventListener() = eventListeners?.clear()

    /**
     * The position must be -1 or a valid index into dataList; a larger value throws. Listeners get
     * onDataSelected only for a real selection, never when it is cleared.
     */
    fun updateSelect(position: Int) {
        this.selectedIndex = position
        if (position > -1) {
            val data = dataList[position]
            tvContent.text = data.split(Constants.colonRegex)[0]
            eventListeners?.forEach {
                it.onDataSelected(data)
            }
        } else {
            tvContent.text = ""
        }
    }

    /**
     * With index -1 the whole selected entry is returned; otherwise field number index of its
     * split. For example, an entry that splits into 3 fields returns null for index 3. It also
     * returns null when nothing is selected or the stored index lies past a shorter list set
     * later.
     */
    fun getSelectDataStr(index: Int = -1): String? {
        if (this.selectedIndex != -1 && this.selectedIndex <= dataList.size - 1) {
            if (index == -1) {
                return dataList[this.selectedIndex]
            }
            val strings = dataList[this.selectedIndex].split(Constants.colonRegex)
            if (index > strings.size - 1) {
                return null
            }
            return strings[index]
        }

        return null
    }

    /**
     * Clears the text and selection without notifying listeners.
     */
    fun resetStatus() = updateSelect(-1)

    /**
     * This neither resets selectedIndex nor refreshes a popup that is already open.
     */
    fun setData(data: MutableList<String>) {
        dataList = data
    }

}
