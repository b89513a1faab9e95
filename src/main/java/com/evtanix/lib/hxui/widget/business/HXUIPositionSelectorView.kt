/*
 * Shows a horizontal, scrollable row of labelled items, each parsed from a
 * "text:numerator/denominator" string, and reports clicks on them to a listener. The constructors
 * read styled attributes into the item size, background, text and spacing fields, then install a
 * horizontal LinearLayoutManager, a spacing decoration and the inner adapter. The adapter reads
 * positionItems and the item fields straight from the outer view. When layout bounds change, the
 * view recomputes the gap for the two spread styles and swaps in a new SpaceItemDecoration2.
 */
package com.evtanix.lib.hxui.widget.business

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.lib.hxui.font.HXUIIgnoreFontSettingHelper
import com.evtanix.lib.hxui.widget.HXUIRecyclerView
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.plat.android.R

class HXUIPositionSelectorView : HXUIRecyclerView {

    private var itemWidth: Int = 0
    private var itemHeight: Int = 0
    private var itemTextSize: Float = 0f
    private var itemTextColorRes: Int = 0
    private var itemLayoutRes: Int = 0
    private var itemDecoration: RecyclerView.ItemDecoration? = null
    /**
     * Must be created before readAttributes runs, because the size and text-size reads go through
     * it; touching it earlier throws for an uninitialized lateinit.
     */
    private lateinit var fontHelper: HXUIIgnoreFontSettingHelper
    private val positionItems = mutableListOf<PositionItem>()
    private val adapter = PositionAdapter()
    private var itemLayoutStyle = ItemLayoutStyle.NORMAL
    private var itemSpace = 10
    private var itemBgRes = 10
    /**
     * Caches the summed item width from the last spacing pass, so the gap is recomputed only when
     * that sum changes.
     */
    private var childrenWidth = -1
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Starts at -1 so the first computed gap differs from it and is applied.
     */
    private var lastItemSpace = -1

    /**
     * Both getters use it, so with no items getSelectPositionItem returns null.
     */
    var selectIndex = 0
        private set
    private var listener: OnPositionSelectListener? = null

    enum class ItemLayoutStyle(val value: Int) {
        NORMAL(0),
        SPREAD_INSIDE(1),
        FIX_SPREAD(2);

        companion object {
            /**
             * Any unknown attribute value falls back to NORMAL.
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

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The style resource is passed as defStyleRes, because isStyleAttr defaults to false; the
        // one-argument constructor passes 0 and so gets no default style.
        init(context, attrs, R.style.HXUIPositionSelectorView)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // Here defStyle is a theme attribute, so it is read as defStyleAttr.
        init(context, attrs, defStyle, true)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int, isStyleAttr: Boolean = false) {
        fontHelper = HXUIIgnoreFontSettingHelper(this)
        fontHelper.readAttributes(context, attrs, defStyle)
        readAttributes(context, attrs, defStyle, isStyleAttr)
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        layoutManager = linearLayoutManager
        // Installs the attribute spacing as the first decoration; setItemLayoutStyle may already
        // have added one, and applyItemSpace replaces it rather than stacking.
        applyItemSpace(itemSpace)
        // 设置适配器
        setAdapter(adapter)

    }

    fun getPositionItem(index: Int): PositionItem? {
        // Negative or too-large indexes return null instead of throwing.
        return if (index in positionItems.indices) {
            positionItems[index]
        } else {
            null
        }
    }

    fun getSelectPositionItem(): PositionItem? {
        return getPositionItem(selectIndex)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (changed) {
            // Posting runs the spacing pass after this layout pass finishes, so the child widths
            // it reads are final, and the decoration change starts its own layout.
            handler.post {
                updateItemSpacing()
            }
        }
    }

    // Recomputes the gap between items so that they spread over the measured width
    private fun updateItemSpacing() {
        // SPREAD_INSIDE sums only the attached children, so items scrolled out of view are not
        // counted. For example, 3 children 100px wide in a 360px view give (360 - 300) / (3 - 1) =
        // 30px per gap, and three gaps-minus-one fill the remainder exactly.
        if (itemLayoutStyle == ItemLayoutStyle.SPREAD_INSIDE) {
            val totalItemCount = childCount
            var width = 0
            var currentIndex = 0
            while (currentIndex < totalItemCount) {
                width += getChildAt(currentIndex++).width
            }
            if (childrenWidth != width && totalItemCount > 1) {
                childrenWidth = width
                val itemSpace = (measuredWidth - width) / (totalItemCount - 1)
                if (lastItemSpace != itemSpace) {
                    applyItemSpace(itemSpace)
                    lastItemSpace = itemSpace
                }
            }
        } else if (itemLayoutStyle == ItemLayoutStyle.FIX_SPREAD) {
            // FIX_SPREAD uses the configured itemWidth for every item, including ones not on
            // screen. For example, 4 items of 80px in 400px give (400 - 320) / 3 = 26px, with
            // integer division dropping the remainder.
            val totalItemCount = positionItems.size
            var width = 0
            var currentIndex = 0
            while (currentIndex < totalItemCount) {
                width += itemWidth
                currentIndex++
            }
            if (childrenWidth != width && positionItems.size > 1) {
                childrenWidth = width
                val itemSpace = (measuredWidth - width) / (positionItems.size - 1)
                // In this branch, a gap of zero or less, as happens when the items overflow the
                // width, leaves the current decoration in place.
                if (itemSpace > 0 && lastItemSpace != itemSpace) {
                    applyItemSpace(itemSpace)
                    lastItemSpace = itemSpace
                }
            }
        }
    }

    /**
     * The old decoration is removed first; otherwise the offsets of both decorations would add up.
     */
    private fun applyItemSpace(space: Int) {
        itemDecoration?.let {
            removeItemDecoration(it)
        }
        val decoration = SpaceItemDecoration2(space)
        addItemDecoration(decoration)
        itemDecoration = decoration
    }

    /**
     * Writes each item's list position into its index, which changes the caller's objects as well.
     * Passing an empty list clears the items.
     */
    fun setPositionItem(positionItems: List<PositionItem>) {
        this.positionItems.clear()
        positionItems.forEachIndexed { index, positionItem ->
            positionItem.index = index
        }
        this.positionItems.addAll(positionItems)
    }

    private fun setItemLayoutStyle(style: ItemLayoutStyle) {
        itemLayoutStyle = style
        // Only NORMAL uses the fixed attribute gap here. The spread styles keep the current
        // decoration until a layout with changed bounds recomputes it.
        if (style == ItemLayoutStyle.NORMAL) {
            applyItemSpace(itemSpace)
        }
        invalidate()
        requestLayout()
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?, defStyle: Int, isStyleAttr: Boolean) {
        // A theme attribute goes in as defStyleAttr, and a style resource goes in as defStyleRes.
        val typedArray = if (isStyleAttr) {
            context.obtainStyledAttributes(attrs, R.styleable.HXUIPositionSelectorView, defStyle, 0)
        } else {
            context.obtainStyledAttributes(attrs, R.styleable.HXUIPositionSelectorView, 0, defStyle)
        }
        // Falls back to 10px when the attribute is absent.
        setItemSpace(typedArray.getDimensionPixelSize(R.styleable.HXUIPositionSelectorView_hxui_positionItemSpace, 10))
        setItemBgRes(typedArray.getResourceId(R.styleable.HXUIPositionSelectorView_hxui_positionItemBgRes, 0))
        setItemSize(
            fontHelper.getPixelSizeFromArray(typedArray, R.styleable.HXUIPositionSelectorView_hxui_positionItemWidth, context.resources.getDimension(R.dimen.hxui_dp_58)),
            fontHelper.getPixelSizeFromArray(typedArray, R.styleable.HXUIPositionSelectorView_hxui_positionItemHeight, context.resources.getDimension(R.dimen.hxui_dp_29))
        )
        setItemLayoutRes(typedArray.getResourceId(R.styleable.HXUIPositionSelectorView_hxui_positionItemLayout, 0))
        setItemTextColorRes(typedArray.getResourceId(R.styleable.HXUIPositionSelectorView_hxui_positionItemTextColorRes, R.color.hxui_common_color_text2))
        // The result is later applied with COMPLEX_UNIT_PX, so it is treated as pixels.
        setItemTextSize(fontHelper.getDimensionFromArray(typedArray, R.styleable.HXUIPositionSelectorView_hxui_positionItemTextSize, 15f))

        val positionDataArrayId = typedArray.getResourceId(R.styleable.HXUIPositionSelectorView_hxui_positionData, 0)
        if (positionDataArrayId != 0) {
            setPositionData(context.resources.getStringArray(positionDataArrayId))
        }
        // This is read last, so a NORMAL style applies the itemSpace read above.
        setItemLayoutStyle(ItemLayoutStyle.fromValue(typedArray.getInt(R.styleable.HXUIPositionSelectorView_hxui_itemLayoutStyle, ItemLayoutStyle.NORMAL.value)))
        typedArray.recycle()
    }

    fun setPositionData(textArray: Array<String>?) {
        val positionItems = mutableListOf<PositionItem>()
        //说明该字符串是要显示为分数的，"文本:分子/分母"
        textArray?.forEach { positionItemText ->
            val fractionTextArray = positionItemText.split(":")
            // "Half:1/2" gives PositionItem("Half", Fraction(1, 2)). Entries without exactly one
            // colon and one slash, such as "Half", "Half:1" or "Half:1/2/3", are dropped. A
            // non-numeric numerator becomes 0 and a non-numeric denominator becomes 1. A null
            // array yields an empty list, which clears the items.
            if (fractionTextArray.size == 2) {
                val fractionArray = fractionTextArray[1].split("/")
                if (fractionArray.size == 2) {
                    positionItems.add(PositionItem(fractionTextArray[0], Fraction(fractionArray[0].toIntOrNull() ?: 0, fractionArray[1].toIntOrNull() ?: 1)))
                }
            }
        }
        setPositionItem(positionItems)
    }

    private fun setItemSize(width: Int, height: Int) {
        itemWidth = width
        itemHeight = height
    }

    private fun setItemBgRes(resId: Int) {
        itemBgRes = resId
    }

    private fun setItemLayoutRes(resId: Int) {
        itemLayoutRes = resId
    }

    private fun setItemSpace(space: Int) {
        itemSpace = space
    }

    private fun setItemTextColorRes(resourceId: Int) {
        itemTextColorRes = resourceId
    }

    private fun setItemTextSize(textSize: Float) {
        itemTextSize = textSize
    }

    fun setPositionItemSelectListener(listener: OnPositionSelectListener) {
        this.listener = listener
    }

    fun interface OnPositionSelectListener {
        fun onPositionSelected(index: Int, positionItem: PositionItem)
    }

    data class Fraction(val numerator: Int, val denominator: Int)

    data class PositionItem(val text: String, val fraction: Fraction) {
        /**
         * Declared outside the constructor, so it is not part of equals, hashCode or copy.
         */
        var index = 0
    }

    class PositionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * This is null if a custom item layout has no view with this id; binding then leaves the
         * text unset.
         */
        var textView: HXUITextView? = itemView.findViewById(R.id.tv_item)
    }

    inner class PositionAdapter : RecyclerView.Adapter<PositionViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PositionViewHolder {
            // A custom layout is used as inflated. Only the default layout gets the configured
            // size, background, text size and colour.
            val layoutRes = if (itemLayoutRes == 0) R.layout.hxui_common_position_selector_item else itemLayoutRes
            val itemView = LayoutInflater.from(context).inflate(layoutRes, parent, false)
            val positionViewHolder = PositionViewHolder(itemView)
            if (itemLayoutRes == 0) {
                // Inflating with a parent and attachToRoot false gives the view layout params from
                // the parent, so the size override normally takes effect here.
                itemView.layoutParams?.apply {
                    width = itemWidth
                    height = itemHeight
                }
                itemView.setBackgroundResource(itemBgRes)
                positionViewHolder.textView?.let {
                    it.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize)
                    it.setTextColorResource(itemTextColorRes)
                }
            }

            return positionViewHolder
        }

        override fun getItemCount(): Int = positionItems.size

        override fun onBindViewHolder(holder: PositionViewHolder, position: Int) {
            val positionItem = positionItems[position]
            holder.itemView.isSelected = positionItem.index == position
            holder.itemView.setOnClickListener {
                // The position is captured at bind time and passed to the listener with the item.
                listener?.onPositionSelected(position, positionItem)
            }
            holder.textView?.let {
                it.text = positionItem.text
                it.isSelected = positionItem.index == position
            }
        }
    }

    class SpaceItemDecoration2(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            parent.adapter?.let {
                // Every item except the last gets a right gap. For example, 3 items with a 30px
                // space get offsets 30, 30 and 0, which is the (count - 1) gaps that
                // updateItemSpacing divides by.
                if (parent.getChildAdapterPosition(view) == it.itemCount - 1) {
                    outRect.set(0, 0, 0, 0)
                } else {
                    outRect.set(0, 0, space, 0)
                }
            }
        }
    }
}
