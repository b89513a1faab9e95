/*
 * Builds the header row of a table whose column strip scrolls sideways through the SlidingItem
 * contract. After inflation it finds its child views, sets a column width of a quarter of the
 * screen width minus padding on both sides, and fills the scrolling LinearLayout with one TextView
 * per header string. Columns whose index is listed as clickable get an info icon and open a bubble
 * popup that closes after six seconds. Scroll callbacks snap the offset to whole column widths and
 * toggle the right arrow, while changeTitle and initTheme rebuild or recolor the same views.
 */
package com.evtanix.android.component.yidong.dpbidyd

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.SparseIntArray
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.evtanix.android.component.listview.SlidingItem
import com.evtanix.android.theme.ThemeManager
import com.evtanix.hquiwidget.bubblelayout.ArrowDirection
import com.evtanix.hquiwidget.bubblelayout.BubbleLayout
import com.evtanix.hquiwidget.bubblelayout.BubbleUtils
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper
import com.evtanix.lib.utils.FontUtils
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.lib.utils.SizeUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

/**
 * 竞价潜力股 - 顶部表头
 */
class BidPotentialTableHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs), SlidingItem {

    /**
     * 标题栏
     */
    private var titleView: TextView? = null

    /**
     * 可滚动表头的部分
     */
    private var scrollLayout: LinearLayout? = null

    /**
     * 箭头
     */
    private var arrowImage: ImageView? = null

    /**
     * 可滚动表头的View数组
     */
    private lateinit var headerViews: Array<TextView?>
    /**
     * Default labels; the alternate set below is swapped in by changeTitle. Both are read in
     * initViews, so using them before onFinishInflate throws.
     */
    private lateinit var headerTexts: Array<String>
    private lateinit var historyHeaderTexts: Array<String>

    /**
     * 表头是否已滑动过
     */
    private var slidingHandled = false

    /**
     * 有几个栏目
     */
    private val columnCount = 4
    /**
     * Stays -1 until initViews runs, so fixedViewWidth and the snapping math report -1 before
     * inflation finishes.
     */
    private var fixedWidth = -1

    /**
     * These are indices into the header label array, not column numbers; showGuideBubble picks its
     * tip text by index.
     */
    private val clickableColumns = intArrayOf(2, 4)
    private var horizontalPadding = resources.getDimensionPixelSize(R.dimen.hxui_dp_16)
    private val headerTextSize = resources.getDimensionPixelSize(R.dimen.font_24)
    private val textPaint = Paint()
    /**
     * Maps each header index to the width given in populateHeaders, and is cleared and refilled on
     * every call.
     */
    val mHeaderWidthMap = SparseIntArray()

    override val slidingView: View? get() {
        return scrollLayout
    }

    /**
     * 左右滑动，判断滑动完停止下来的位置
     */
    override fun onPreIdle(scrollX: Int): Int {
        // Rounds the offset to the nearest whole column: with width 200, scrollX 350 gives n=1 and
        // remainder 150 > 100, so 400, while 290 gives 200. A remainder of exactly half rounds
        // down.
        val viewWidth = fixedViewWidth
        val n = scrollX / viewWidth
        return if (scrollX % viewWidth > viewWidth / 2) {
            viewWidth * (n + 1)
        } else viewWidth * n
    }

    override fun onSliding(scrollX: Int) {
        // Sets slidingHandled later on the handler rather than inside the scroll callback; once
        // true it stays true.
        GlobalHandler.post {
            bindColumnActions(this)
        }
        // 滑动超过三分之一栏宽后将右边的箭头隐藏
        if (scrollX > fixedViewWidth / 3) {
            // With a column width of 240 the threshold is 80, so scrollX 81 hides the arrow and 80
            // shows it.
            changeRightArrowVisible(false)
        } else {
            changeRightArrowVisible(true)
        }
    }

    override fun allowToSlid(): Boolean {
        return true
    }

    override val fixedViewWidth: Int get() {
        return fixedWidth
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initViews()
    }

    /**
     * 初始化View控件，和设置View控件的表头文字，使用xml生成的
     */
    private fun initViews() {
        // Children come from XML, so this must run after inflation.
        titleView = findViewById<View>(R.id.yd_bk_title_name) as TextView
        scrollLayout = findViewById<View>(R.id.table_header_scroll) as LinearLayout
        arrowImage = findViewById(R.id.table_header_arrow)
        // Example: a 1080 px screen with 48 px padding gives (1080 - 96) / 4 = 246 px per column.
        fixedWidth = ((getWindowWidth(context) - horizontalPadding * 2) / columnCount).toInt()
        headerTexts = resources.getStringArray(R.array.dp_bid_potential_table_heards)
        historyHeaderTexts = resources.getStringArray(R.array.dp_bid_potential_table_heards_history)
        // Sized to the default label count; populateHeaders replaces these TextViews by the same
        // index.
        headerViews = arrayOfNulls(headerTexts.size)
        for (i in headerViews.indices) {
            headerViews[i] = TextView(getContext())
        }
        populateHeaders(headerTexts, clickableColumns)
    }

    /**
     * 获取屏幕宽度
     */
    fun getWindowWidth(context: Context): Int {
        // Passing true returns the Context's own metrics without copying; a missing or
        // non-positive width yields 0.
        val dm = getDisplayMetrics2(context, true)
        return if (dm != null && dm.widthPixels > 0) {
            dm.widthPixels
        } else 0
    }

    /**
     * 设置可以点击询问的栏目，设置内容的字体属性
     *
     * @param titleTexts      表头文字内容
     * @param clickableColumns 可点击栏目对应的下标
     */
    fun populateHeaders(titleTexts: Array<String>, clickableColumns: IntArray?) {
        // Clearing old views and widths first keeps repeated calls, such as from changeTitle, from
        // piling up columns.
        scrollLayout!!.removeAllViews()
        mHeaderWidthMap.clear()
        val views = headerViews
        val color = ThemeManager.getColor(getContext(), R.color.color_999999_8e8e8e)
        titleView!!.setTextColor(color)
        val layoutParams = titleView!!.layoutParams
        // The fixed title column takes exactly one column width.
        layoutParams.width = fixedViewWidth
        titleView!!.layoutParams = layoutParams
        val length = titleTexts.size

        for (i in 0 until length) {
            val item = TextView(getContext())
            item.gravity = Gravity.CENTER_VERTICAL or Gravity.END
            item.isSingleLine = true
            // Adding the view first makes the LinearLayout give it layout params, which are read a
            // few lines below.
            scrollLayout!!.addView(item)
            item.text = titleTexts[i]
            item.setTextColor(color)
            item.setTextSize(TypedValue.COMPLEX_UNIT_PX, headerTextSize.toFloat())
            views[i] = item
            // Measured with the header text size set just above.
            val txtWidth = item.paint.measureText(titleTexts[i]).toInt()

            val params = item.layoutParams
            params.height = LayoutParams.MATCH_PARENT
            // Width starts at one column and only grows to fit the text plus icon or padding.
            var itemWidth = fixedViewWidth
            if (clickableColumns != null) {
                if (integerArrayIndexOf(clickableColumns, i) >= 0) {
                    val drawable = resources.getDrawable(R.drawable.information)
                    item.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                    val drawPadding = HXUISystemDimensHelper.getDimensionPixelSize(Utils.getApp(), R.dimen.hxui_dp_3)
                    item.compoundDrawablePadding = drawPadding
                    itemWidth = Math.max(itemWidth, txtWidth + drawable.intrinsicWidth + drawPadding)
                    item.setOnClickListener {
                        showGuideBubble(it, i)
                    }
                } else {
                    // Index 3 gets no right padding; the other non-clickable columns get 16dp of
                    // it, which counts toward their width.
                    if (i != 3) {
                        val padding = HXUISystemDimensHelper.getDimensionInt(Utils.getApp(), R.dimen.hxui_dp_16)
                        item.setPadding(0,0,padding,0)
                        itemWidth = Math.max(itemWidth, txtWidth + padding)
                    } else {
                        itemWidth = Math.max(itemWidth, txtWidth)
                    }
                }
                // Shrinks the text to fit the final width; skipped when clickableColumns is null.
                item.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontUtils.fitTextSize(itemWidth,
                        titleTexts[i], headerTextSize.toFloat(), textPaint))
            }
            params.width = itemWidth
            mHeaderWidthMap.put(i, itemWidth)
        }
    }

    /**
     * @param v 点击的控件
     * @param index 控件在滑动部分的下标
     */
    fun showGuideBubble(v: View, index: Int) {
        // Index 2 gets its own tip, and any other clickable index gets the second one.
        val tipStringId = if (index == 2) R.string.dp_bid_potential_guide_jlzzl else R.string.dp_bid_potential_guide_ztfcb
        val popupWindow = BubbleUtils.createGuidePopup(context,tipStringId)
        val tip: TextView = popupWindow.contentView.findViewById(R.id.bubble_guide_content)
        tip.gravity = Gravity.CENTER_VERTICAL or Gravity.START
        val padding = resources.getDimensionPixelSize(R.dimen.hxui_dp_10)
        tip.setPadding(padding, padding, padding / 2, padding)
        tip.layoutParams.height = LayoutParams.WRAP_CONTENT
        tip.maxWidth = resources.getDimensionPixelSize(R.dimen.hxui_dp_260)

        // The popup is placed just below the tapped label's bottom edge on screen.
        val tmpLoc = IntArray(2)
        v.getLocationOnScreen(tmpLoc)
        val py = tmpLoc[1]
        val p = Rect()
        v.getGlobalVisibleRect(p)
        // The tip is measured before showing so its width can drive the horizontal placement.
        val size = SizeUtils.getViewSize(tip)
        val popupWidth = size[0]
        val popupGap = resources.getDimensionPixelSize(R.dimen.hxui_dp_10)

        val bubbleLayout = popupWindow.contentView as BubbleLayout

        bubbleLayout.arrowDirection = ArrowDirection.TOP

        val arrowWidth = resources.getDimensionPixelSize(R.dimen.hxui_dp_16)
        val arrowHeight = resources.getDimensionPixelSize(R.dimen.hxui_dp_8)
        bubbleLayout.arrowWidth = arrowWidth
        bubbleLayout.arrowHeight = arrowHeight
        // x first puts the bubble's right edge popupGap from the screen edge. If that lands at or
        // left of the label, the arrow shifts instead: screen 1080, popup 500, gap 30 gives x=550,
        // and a label at left 600 with width 200 gives arrowPosition 500 - 450 + 200 - 38 = 212.
        // Otherwise x becomes p.left.
        var x = getWindowWidth(context) - popupWidth - popupGap
        if (x <= p.left) {
            bubbleLayout.arrowPosition = popupWidth - (x + popupWidth - p.left) + v.width - popupGap - 8
        } else {
            x -= Math.abs(x - p.left)
        }
        val y = py + v.measuredHeight
        bubbleLayout.bubbleColor = resources.getColor(R.color.gray_96_323232)
        bubbleLayout.strokeColor = resources.getColor(R.color.gray_96_323232)

        popupWindow.isOutsideTouchable = true
        popupWindow.showAtLocation(this, Gravity.START or Gravity.TOP, x, y)
        // dismissPopup checks isShowing, so a popup already closed by an outside touch is left
        // alone.
        GlobalHandler.postDelayed({
            dismissPopup(popupWindow)
        }, 6000.toLong())
    }

    companion object {
        private fun dismissPopup(popupWindow: PopupWindow) {
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
        }

        private fun bindColumnActions(header: BidPotentialTableHeader) {
            if (!header.slidingHandled) {
                header.slidingHandled = true
            }
        }
    }

    /**
     * 改变表头的标题
     *
     * @param isHistory true使用历史表头，false使用默认表头
     */
    fun changeTitle(isHistory: Boolean) {
        // Rebuilds every column with the same clickable indices, so icons and widths are
        // recomputed for the new labels.
        populateHeaders(if (isHistory) historyHeaderTexts else headerTexts, clickableColumns)
    }

    /**
     * With isCommonDpi false a copy is returned, so callers can change it without touching the
     * Context's metrics; a null context yields null.
     */
    fun getDisplayMetrics2(context: Context?, isCommonDpi: Boolean): DisplayMetrics? {
        var metrics = context?.resources?.displayMetrics
        if (metrics != null && !isCommonDpi) {
            val metrics1 = DisplayMetrics()
            metrics1.setTo(metrics)
            metrics = metrics1
        }
        return metrics
    }

    /**
     * 改变向右的箭头的可见性
     *
     * @param visible 是否可见
     */
    fun changeRightArrowVisible(visible: Boolean) {
        // INVISIBLE keeps the arrow's space, so the header layout does not shift when it hides.
        if (visible) {
            arrowImage?.visibility = View.VISIBLE
        } else {
            arrowImage?.visibility = View.INVISIBLE
        }
    }

    /**
     * Linear search returning the position of key, or -1 when the array is null, empty or lacks
     * it.
     */
    fun integerArrayIndexOf(ints: IntArray?, key: Int): Int {
        if (ints == null || ints.isEmpty()) {
            return -1
        }
        for (i in 0..ints.size - 1) {
            if (ints[i] == key) {
                return i
            }
        }
        return -1
    }

    /**
     *   表头换肤
     */
    fun initTheme() {
        // Reapplies the theme color to the title and every header label and reloads the arrow
        // drawable for the current theme; the labels are non-null only after initViews.
        val color1 = ThemeManager.getColor(context, R.color.color_999999_8e8e8e)
        titleView!!.setTextColor(color1)
        for (view in headerViews) {
            view!!.setTextColor(color1)
        }
        arrowImage?.setImageResource(ThemeManager.getDrawableRes(context, R.drawable.bid_horizon_right_click))
    }
}
