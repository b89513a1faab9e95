/*
 * Builds and drives the header row of a scrollable fund table: a fixed left title cell and seven
 * right-hand column titles, six of which act as sort toggles. Both header parts are built lazily,
 * but the init block reads rightHeadList, so both exist once construction ends. A click on a
 * sortable column goes through doSort, which picks the new direction, redraws the arrow icons
 * through updateHeaderRightLayout and then notifies onOrderClickListener. orderIndex and orderType
 * hold the current sort column and direction (0 high to low, 1 low to high, 2 unsorted, as
 * FundUtils maps them to icons and text), and getOrderHeaderName and getOrderRule read them back.
 */
package com.obdatro.business.fund.utils

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.obdatro.business.fund.R

@SuppressLint("ResourceType")
class FundScrollHeaderManager(val context: Context) {

    val leftHeaderLayout: TextView by lazy { buildHeaderLeftLayout(context) }
    val rightHeadList: Array<LinearLayout> by lazy { buildHeaderRightLayout(context)}

    var orderIndex: Int = 0
    /**
     * Starts at 2 so that the first updateHeaderRightLayout call in initView, which asks for
     * column 0 with type 0, is not swallowed by that method's no-change early return.
     */
    var orderType: Int = 2

    /**
     * Column titles in display order; the last entry gets no sort icon and no click listener. The
     * init block must stay below this declaration, because property initializers and init blocks
     * run in textual order and buildHeaderRightLayout reads this array.
     */
    private val mSubtitle = arrayOf("ROE", "当前PB", "PB百分位", "当前PE", "PE百分位", "股息率",  "关联基金")

    interface OnOrderClickListener {
        fun onOrderClick(orderIndex: Int,orderType: Int)
    }

    var onOrderClickListener: OnOrderClickListener? = null

    init {
        initView()
    }

    private fun initView() {
        // Stops one short of the end, so the last column (the linked-fund title) never sorts;
        // reading rightHeadList here also forces its lazy construction.
        for (i in 0 until rightHeadList.size - 1) {
            val layout = rightHeadList[i]
            layout.setOnClickListener {
                doSort(i)
            }
        }

        // Trace: orderIndex 0 with orderType 2 differs from the request (0, 0), so column 0's icon
        // becomes the descending arrow and the state becomes column 0, type 0; the next line
        // repeats that assignment.
        updateHeaderRightLayout(orderIndex,0)
        this.orderType = 0
    }

    private fun buildHeaderLeftLayout(mContext: Context?) : TextView {
        Log.i("FundScrollHeaderManager","buildHeaderLeftLayout00000")
        val textViewMultiContentTitle = TextView(mContext)
        if (mContext == null) {
            return textViewMultiContentTitle
        }

        Log.i("FundScrollHeaderManager","buildHeaderLeftLayout")
        val density = mContext.resources.displayMetrics.density
        // Example: at density 2 this gives 16 px top padding, 24 px left padding and 21 px bottom
        // padding, because the extra 5 below is raw pixels and is not scaled.
        val padding = (8 * density).toInt()
        val multiTitleWidth = CalculateUtils.getMultiTitleWidth(mContext)
        textViewMultiContentTitle.width = multiTitleWidth
        textViewMultiContentTitle.text = "名称"
        textViewMultiContentTitle.gravity = Gravity.CENTER_VERTICAL
        textViewMultiContentTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        textViewMultiContentTitle.setPadding(
            (12 * density).toInt(),
            padding,
            0,
            padding + 5
        )

        textViewMultiContentTitle.setTextColor(
            ContextCompat.getColor(
                textViewMultiContentTitle.context,
                R.color.color_999999
            )
        )
        return textViewMultiContentTitle
    }

    private fun buildHeaderRightLayout(mContext: Context): Array<LinearLayout> {
        val subTitle = mSubtitle
        val layoutList: ArrayList<LinearLayout> = ArrayList(subTitle.size)
        val density = mContext.resources.displayMetrics.density
        val padding = (8 * density).toInt()
        for (index in subTitle.indices) {
            // Inflating with a null parent leaves the view without layout params, so each branch
            // below sets them explicitly.
            val viewItemHeader = LayoutInflater.from(mContext)
                .inflate(R.layout.fund_item_multi_type_content_title_layout, null)
            val llContentTitle = viewItemHeader as LinearLayout
            //非关联基金单元项宽度相同，关联基金按文字宽度
            if (index == subTitle.size - 1) {
                val measureTextWidth = TextMeasureUtils.measureTextWidth(mContext, 16f, 16, true)

                llContentTitle.layoutParams =
                    LinearLayout.LayoutParams(
                        measureTextWidth.toInt() + CalculateUtils.dp(
                            mContext,
                            12f
                        ) * 2, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
            } else {
                // All sortable columns share this one width.
                llContentTitle.layoutParams =
                    LinearLayout.LayoutParams(
                        CalculateUtils.getMultiContentAloneWidth(mContext, 3),
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
            }
            val tvContentTitle =
                viewItemHeader.findViewById<TextView>(R.id.tvContentTitle)
            val ivContentSort = viewItemHeader.findViewById<ImageView>(R.id.ivContentSort)
            tvContentTitle.text = subTitle[index]
            tvContentTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            tvContentTitle.setPadding(0, padding, 0, padding + 5)
            tvContentTitle.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.color_999999
                )
            )

            // Sortable columns get only a 12 dp right padding and show the sort icon; the last
            // column is padded on both sides, start-aligned and has its icon removed.
            if (index != subTitle.size - 1) {
                llContentTitle.setPadding(
                    0,
                    0,
                    CalculateUtils.dp(
                        tvContentTitle.context,
                        12f
                    ), 0
                )
                ivContentSort.visibility = View.VISIBLE
            } else {
                llContentTitle.setPadding(
                    CalculateUtils.dp(
                        tvContentTitle.context,
                        12f
                    ),
                    0,
                    CalculateUtils.dp(
                        tvContentTitle.context,
                        12f
                    ), 0
                )
                llContentTitle.setGravity(Gravity.START)
                ivContentSort.visibility = View.GONE
            }
            layoutList.add(llContentTitle)
        }
        return layoutList.toTypedArray()
    }

    private fun doSort(index : Int) {
        // Same column sorted descending toggles to ascending; anything else sorts descending
        val currentType = if (index == this.orderIndex && this.orderType == 0) {
            1
        } else {
            0
        }
        // Example: with column 2 sorted descending, a click on 2 gives 1 (ascending), another
        // click gives 0 again, and a click on column 4 gives 0. The header is redrawn before the
        // listener hears of the change.
        updateHeaderRightLayout(index,currentType)
        if (null != this.onOrderClickListener) {
            onOrderClickListener?.onOrderClick(index,currentType)
        }
    }

    /**
     * Returns false and does nothing when the requested column and direction are already current.
     * Otherwise it resets the previously sorted column to the unsorted icon and gives the new
     * column the icon for type, so at most one column shows a direction. index and orderIndex must
     * lie within rightHeadList. The icon is taken as child 1 of each column layout; if that child
     * is not an ImageView, the safe cast leaves the icon untouched.
     */
    fun updateHeaderRightLayout(index: Int,type: Int): Boolean {
        if (index == orderIndex && type == this.orderType) {
            return false
        }

        Log.i("FundScrollHeaderManager","index = $index, type = $type")

        if (orderIndex == index) {
            var icon: ImageView? = rightHeadList[index].getChildAt(1) as? ImageView
            icon?.setImageResource(FundUtils.getOrderIcon(type))
        } else {
            var icon: ImageView? = rightHeadList[orderIndex].getChildAt(1) as? ImageView
            icon?.setImageResource(FundUtils.getOrderIcon(2))
            icon = rightHeadList[index].getChildAt(1) as? ImageView
            icon?.setImageResource(FundUtils.getOrderIcon(type))
        }

        // State is written after the icons, because the else branch above needs the old orderIndex
        // to clear that column's icon.
        this.orderType = type;
        this.orderIndex = index;

        return true
    }

    fun getOrderHeaderName() : String {
        // Only an index past the end falls back to the first title.
        if (orderIndex < mSubtitle.size) {
            return  mSubtitle[orderIndex]
        }
        return mSubtitle[0]

    }

    /**
     * Returns the direction text for orderType; type 2 gives an empty string.
     */
    fun getOrderRule() : String {
        return  FundUtils.getOrderRule(orderType)
    }
}
