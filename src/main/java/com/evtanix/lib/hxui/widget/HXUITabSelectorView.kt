/*
 * Single-selection horizontal list of text tabs built on a RecyclerView. Construction reads
 * font-helper and styled attributes (spacing, background, item size, custom layout, text color and
 * size, initial texts, layout style, clickability), then installs a horizontal
 * LinearLayoutManager, a spacing decoration and a TabAdapter, in that order. Items come from
 * setTabItems or setTabTexts. The adapter marks the item at selectIndex as selected, and, when
 * items are clickable, a click updates selectIndex, rebinds every item and calls the single
 * listener. After each measure, adjustItemSpacing may swap the decoration so that the spread
 * styles divide the leftover width into equal gaps.
 */
package com.evtanix.lib.hxui.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.lib.hxui.font.HXUIIgnoreFontSettingHelper
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.plat.android.R

class HXUITabSelectorView : HXUIRecyclerView {

    /**
     * Only item clicks change this; setTabItems does not reset it, so after a shorter list is set
     * getSelectTabItem can return null.
     */
    var selectIndex = 0
        private set
    private val tabItems: MutableList<TabItem> = mutableListOf()
    /**
     * Holds a single listener, and setting a new one replaces the old.
     */
    private var tabSelectListener: OnTabSelectListener? = null

    /**
     * These sizes are in pixels and are applied only to default-layout items when their view
     * holder is created.
     */
    private var tabWidth = 0
    private var tabHeight = 0

    private var itemTextSize: Float = 0f
        get() = field
    private var itemTextColorRes: Int = 0
        get() = field
    private var itemLayoutRes: Int = 0
        get() = field

    /**
     * Starts at -1 so that the first measure in a spread style always counts as a change, even
     * when the total is 0.
     */
    private var totalItemWidth: Int = -1
    /**
     * Tracks the decoration this class installed, so applyItemDecoration can remove it first and
     * at most one stays installed.
     */
    private var spaceDecoration: ItemDecoration? = null

    /**
     * Assigned first in initAttributes, because loadAttributes reads dimensions through it.
     */
    private lateinit var mHXUIIgnoreFontSettingHelper: HXUIIgnoreFontSettingHelper

    /**
     * The NORMAL style installs the fixed itemSpace gap, while the spread styles keep the current
     * decoration until adjustItemSpacing replaces it on the next measure.
     */
    private var itemLayoutStyle: ItemLayoutStyle = ItemLayoutStyle.NORMAL
        set(value) {
            field = value
            if (field == ItemLayoutStyle.NORMAL)
                applyItemDecoration(itemSpace)
            this.invalidate()
            this.requestLayout()
        }

    private var itemSpace = 10
        get() = field

    /**
     * loadAttributes always overwrites this with the attribute value or 0.
     */
    private var itemBgRes: Int = 10
        get() = field

    //是否支持条目点击
    private var itemClickable: Boolean = true

    /**
     * With no attributes and a value of 0, no default style resource is applied.
     */
    constructor(context: Context) : super(context) {
        initAttributes(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The style resource serves as defStyle and, through the default parameter, also as
        // styleRes.
        initAttributes(context, attrs, R.style.HXUITabSelectorView)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // The theme attribute is resolved to a concrete style resource before the attributes are
        // loaded.
        initAttributes(context, attrs, defStyle, resolveStyleRes(context, defStyle))
    }

    /**
     * Returns 0 when defStyleAttr is 0 or the theme does not define it.
     */
    private fun resolveStyleRes(context: Context, defStyleAttr: Int): Int {
        val value = TypedValue()
        return if (defStyleAttr != 0 && context.theme.resolveAttribute(defStyleAttr, value, true))
            value.resourceId else 0
    }

    /**
     * The helper must exist before loadAttributes reads through it, and the decoration and adapter
     * come after loading so they use the loaded values.
     */
    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyle: Int, styleRes: Int = defStyle) {
        mHXUIIgnoreFontSettingHelper = HXUIIgnoreFontSettingHelper(this)
        mHXUIIgnoreFontSettingHelper.readAttributes(context, attrs, defStyle)
        loadAttributes(context, attrs, styleRes)
        //LayoutManager
        layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
        // Replaces any decoration that the itemLayoutStyle setter installed during loading, using
        // the itemSpace from the attributes.
        applyItemDecoration(itemSpace)
        adapter = TabAdapter()
    }


    inner class TabAdapter : Adapter<TabViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
            val layoutRes = if (itemLayoutRes == 0) R.layout.hxui_common_tab_selector_item
            else itemLayoutRes
            val view = LayoutInflater.from(context).inflate(layoutRes, parent, false)
            val viewHolder = TabViewHolder(view)
            if (itemLayoutRes == 0) {//自定义布局默认不处理
                // The size is written into the layout params created by inflating against parent;
                // if there are none, the size from the XML stays.
                view.layoutParams?.let {
                    it.width = tabWidth
                    it.height = tabHeight
                }
                // A resource id of 0 clears the background.
                view.setBackgroundResource(itemBgRes)
                // textView is null when the layout has no tv_item, and then no text is styled or
                // bound.
                viewHolder.textView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize)
                viewHolder.textView?.setTextColorResource(itemTextColorRes)
            }
            return viewHolder
        }

        override fun getItemCount(): Int = tabItems.size

        override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
            val tabItem = tabItems[position]
            val itemView = holder.itemView
            // Both the item view and its text view get the selected state, so state-based
            // drawables or colors on either one can respond.
            itemView.isSelected = selectIndex == position
            if (itemClickable) {
                // The click handler captures the bound position. notifyDataSetChanged rebinds
                // every item so the previous tab is deselected, and the listener runs afterwards,
                // even when the same tab is clicked again.
                itemView.setOnClickListener {
                    selectIndex = position
                    this.notifyDataSetChanged()
                    tabSelectListener?.onTabSelected(position, tabItem)

                }
            } else {
                // The click listener is cleared so that a recycled holder does not keep a click
                // handler from an earlier binding.
                itemView.setOnClickListener(null)
            }
            holder.textView?.let {
                it.text = tabItem.getLabel()
                it.isSelected = selectIndex == position
            }
        }

    }

    fun getSelectTabItem(): TabItem? = getTabItem(selectIndex)

    /**
     * Returns null for an out-of-range index, such as -1 or any index when the list is empty.
     */
    fun getTabItem(index: Int): TabItem? = if (index in tabItems.indices) tabItems[index] else null


    /**
     * Spacing is adjusted after super.onMeasure, because it needs measuredWidth and the children's
     * widths.
     */
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        adjustItemSpacing()
    }

    /**
     * 设置条目数据，提供列表给外部调用
     */
    fun setTabItems(tabItems: List<TabItem>) {
        // The adapter is notified after the list is replaced, so shown items are rebound.
        this.tabItems.clear()
        // The index is written into the caller's objects. The data class equality of TabItem
        // ignores index, since index is not a constructor property.
        tabItems.forEachIndexed { index: Int, tabItem: TabItem -> tabItem.index = index }
        this.tabItems.addAll(tabItems)
        adapter?.notifyDataSetChanged()
    }

    /**
     * A defStyleAttr of 0 means only the given style resource supplies defaults.
     */
    private fun loadAttributes(context: Context, attrs: AttributeSet?, defStyle: Int) {
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.HXUITabSelectorView,
            0,
            defStyle
        )
        itemSpace =
            a.getDimensionPixelSize(
                R.styleable.HXUITabSelectorView_hxui_tabItemSpace,
                itemSpace
            )
        itemBgRes = a.getResourceId(R.styleable.HXUITabSelectorView_hxui_tabItemBgRes, 0)

        // The defaults are the dp dimension resources converted to pixels by getDimension.
        val defItemWidth = context.resources.getDimension(R.dimen.hxui_dp_58)
        val width =
            mHXUIIgnoreFontSettingHelper.getPixelSizeFromArray(
                a,
                R.styleable.HXUITabSelectorView_hxui_tabItemWidth,
                defItemWidth
            )
        val defItemHeight = context.resources.getDimension(R.dimen.hxui_dp_29)
        val height =
            mHXUIIgnoreFontSettingHelper.getPixelSizeFromArray(
                a,
                R.styleable.HXUITabSelectorView_hxui_tabItemHeight,
                defItemHeight
            )
        // This only stores the values; they take effect because the adapter, created after
        // loading, reads them in onCreateViewHolder.
        setItemSize(width, height)
        //items layout
        itemLayoutRes =
            a.getResourceId(R.styleable.HXUITabSelectorView_hxui_tabItemLayout, itemLayoutRes)

        itemTextColorRes =
            a.getResourceId(
                R.styleable.HXUITabSelectorView_hxui_tabItemTextColorRes,
                R.color.hxui_common_color_text2
            )


        // onCreateViewHolder applies this with COMPLEX_UNIT_PX, so the 15f default is 15 pixels.
        itemTextSize =
            mHXUIIgnoreFontSettingHelper.getDimensionFromArray(
                a,
                R.styleable.HXUITabSelectorView_hxui_tabItemTextSize,
                15f
            )
        val tabTextsResId =
            a.getResourceId(R.styleable.HXUITabSelectorView_hxui_tabData, 0)
        // The adapter is not set yet, so the notify inside setTabItems does nothing; the items
        // appear once initAttributes sets the adapter.
        if (tabTextsResId != 0)
            setTabTexts(context.resources.getStringArray(tabTextsResId))

        val fractionValue = a.getInt(
            R.styleable.HXUITabSelectorView_hxui_tabItemLayoutStyle,
            itemLayoutStyle.value
        )
        // Any value other than 0, 1 or 2 falls back to NORMAL, and the assignment runs the setter.
        itemLayoutStyle = ItemLayoutStyle.fromValue(fractionValue)

        // This is read at bind time, so a later setItemClickable affects only items bound
        // afterwards.
        itemClickable =
            a.getBoolean(R.styleable.HXUITabSelectorView_hxui_tabClickable, itemClickable)
        a.recycle()
    }

    /**
     * 模板文字内容设置
     */
    fun setTabTexts(textArray: Array<String>?) {
        textArray?.let { textArr ->
            setTabItems(textArr.map { TabItem(it) })
        }
    }

    /**
     * 根据布局样式重新计算条目间距
     */
    private fun adjustItemSpacing() {
        when (itemLayoutStyle) {
            ItemLayoutStyle.NORMAL -> {

            }
            // With measuredWidth 300 and three attached children 60px wide each, total is 180 and
            // the gap is (300 - 180) / 2 = 60.
            ItemLayoutStyle.SPREAD_INSIDE -> {//间距类型
                var total = 0
                // 遍历 RecyclerView 的所有子视图
                val childCount: Int = this.childCount
                // Only attached child views are counted, not every adapter item.
                if (childCount > 0) {
                    for (i in 0 until childCount) {
                        total += this.getChildAt(i).width
                    }
                }
                //判断是否改变
                if (totalItemWidth != total) {
                    totalItemWidth = total
                    // With a single child there is no gap to divide, but totalItemWidth is still
                    // recorded.
                    if (childCount > 1) {
                        applyItemDecoration((this.measuredWidth - totalItemWidth) / (childCount - 1))
                    }
                }
            }
            // Uses tabWidth times the item count, independent of attached children: four 58px
            // items in 400px give (400 - 232) / 3 = 56.
            ItemLayoutStyle.FIX_SPREAD -> {
                var total = 0
                val itemCount = tabItems.size
                if (itemCount > 0) {
                    for (i in 0 until itemCount) {
                        total += tabWidth
                    }
                }
                if (totalItemWidth != total) {
                    totalItemWidth = total
                    if (tabItems.size > 1) {
                        val spaceGap = (this.measuredWidth - totalItemWidth) / (tabItems.size - 1)
                        // When the items are wider than the view, the gap is not positive and the
                        // previous decoration stays.
                        if (spaceGap > 0) {
                            applyItemDecoration(spaceGap)
                        }
                    }
                }
            }
        }

    }

    /**
     * 设置Decoration
     */
    private fun applyItemDecoration(itemSpace: Int) {
        spaceDecoration?.let {
            removeItemDecoration(it)
        }
        val itemDecoration = SpaceItemDecoration2(itemSpace)
        addItemDecoration(itemDecoration)
        spaceDecoration = itemDecoration
    }

    /**
     * 设置TAB item宽高
     */
    fun setItemSize(itemWidth: Int, itemHeight: Int) {
        // This only stores the values and requests no relayout; existing holders keep their size.
        this.tabWidth = itemWidth
        this.tabHeight = itemHeight
    }

    /**
     * No rebind is triggered, so items already bound keep their current click behavior until they
     * are rebound.
     */
    fun setItemClickable(clickable: Boolean) {
        itemClickable = clickable
    }


    fun setTabItemSelectListener(listener: OnTabSelectListener) {
        tabSelectListener = listener
    }

    interface OnTabSelectListener {
        fun onTabSelected(index: Int, tabItem: TabItem)
    }


    /**
     * textView is null when the item layout has no view with id tv_item.
     */
    class TabViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: HXUITextView?

        init {
            textView = itemView.findViewById(R.id.tv_item)
        }
    }

    /**
     * 由于每个item之间间距相同，最后一个无间距
     */
    class SpaceItemDecoration2(val spacing: Int) : RecyclerView.ItemDecoration() {
        /**
         * With spacing 10 and three items, the right offsets are 10, 10 and 0.
         */
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Without an adapter, outRect is left unchanged.
            parent.adapter?.let { adapter ->
                val position = parent.getChildAdapterPosition(view)
                if (position == adapter.itemCount - 1) {
                    outRect.set(0, 0, 0, 0)
                } else {
                    outRect.set(0, 0, spacing, 0)
                }
            }
        }
    }

    /**
     * tab对象
     */
    data class TabItem(val text: String) {
        //内容
        fun getLabel(): String = text

        //索引
        var index: Int = 0
    }

    /**
     * 条目布局样式
     */
    enum class ItemLayoutStyle(val value: Int) {
        NORMAL(0), // 固定间距
        SPREAD_INSIDE(1), // 剩余宽度按子视图实际宽度均分为间距
        FIX_SPREAD(2); // 剩余宽度按固定条目宽度均分为间距
        companion object {
            /**
             * The values match the integers of the layout-style attribute; any other value yields
             * NORMAL.
             */
            fun fromValue(value: Int): ItemLayoutStyle {
                return when (value) {
                    0 -> NORMAL
                    1 -> SPREAD_INSIDE
                    2 -> FIX_SPREAD
                    else -> NORMAL
                }
            }
        }
    }

    data class Fraction(val numerator: Int, val denominator: Int)
}
