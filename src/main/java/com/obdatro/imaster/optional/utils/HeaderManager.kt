/*
 * Builds and drives the sortable header of a stock list: a left title block with a cancel-sort
 * button, and a row of right column headers, one per entry in titles, all sized through
 * CalculateUtils from LEFT_WIDTH_RATE. Clicks on right columns 1 to 5 go through doSort, which
 * picks the next sort type, redraws arrow icons via updateHeaderRightLayout and reports the
 * column's sort field to onOrderClickListener. orderIndex and orderType hold the single active
 * column and direction shared by these paths. The title and cancel views only exist once
 * leftHeaderLayout has been built, so their visibility changes do nothing before that.
 */
package com.obdatro.imaster.optional.utils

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
import com.obdatro.imaster.quotation.utils.CalculateUtils
import com.jalvirex.android.quotation.R

/**
 *  自选股列表头部管理，通过 CalculateUtils 工具类计算布局
 */
class HeaderManager(val context: Context) {

    /**
     * Index into rightHeadList of the column whose arrow is active; starts at column 1.
     */
    var orderIndex: Int = 1
    /**
     * 0 means unsorted, 1 shows the down icon and 2 the up icon, as mapped by getOrderIcon.
     */
    var orderType: Int = 0

    /**
     * Receives the sort field from orderNames and the new type after each column click or reset.
     */
    var onOrderClickListener: OnOrderClickListener? = null

    /** 左边 item 标题内容 */
    var tvTitleName: TextView? = null

    /** 左边取消排序按钮 */
    var tvTitleCancel: TextView? = null


    private fun initView() {
        // Column 0 gets no click listener, so a click can never make it the sort column.
        for (index in 1 until rightHeadList.size) {
            rightHeadList[index].setOnClickListener { doSort(index) }
        }
        // With the defaults orderIndex 1 and orderType 0 this call returns false at once and
        // changes nothing.
        updateHeaderRightLayout(orderIndex, 0)
        orderType = 0
    }

    /** 获取左边容器宽度 */
    val leftWidth: Int by lazy {
        CalculateUtils.getPerWidth(context, LEFT_WIDTH_RATE)
    }

    /** 获取图表模式的表格宽度 */
    val chartWidth: Int by lazy {
        // Same expression as rightColumnWidth, and the width every right header column is given.
        CalculateUtils.getContentColumnWidth(context, leftWidth, 3)
    }

    /** 左边头部标题 */
    val leftHeaderLayout: LinearLayout by lazy {
        buildHeaderLeftLayout(context)
    }

    /** 右边头部标题 */
    val rightHeadList: Array<LinearLayout> by lazy {
        buildHeaderRightLayout(context)
    }

    /**
     * Index 0 is the chart preview column with no sort icon; the array length fixes how many right
     * columns are built.
     */
    private val titles = arrayOf<String>(
        "分时预览",
        "最新",
        "涨跌幅",
        "涨跌",
        "五分钟涨跌",
        "换手率"
    );

    /** 右边各列对应的排序字段 */
    private val orderNames = arrayOf(
        0,
        3,
        0,
        1,
        5,
        6
    );

    /** 左边整个容器的宽度 */
    val leftColumnWidth: Int by lazy {
        // 12dp narrower than leftWidth.
        CalculateUtils.getPerWidth(context, LEFT_WIDTH_RATE) - CalculateUtils.dp(context, 12f)
    }

    /** 右边每个容器的宽度 */
    val rightColumnWidth: Int by lazy {
        CalculateUtils.getContentColumnWidth(context, CalculateUtils.getPerWidth(context, LEFT_WIDTH_RATE), 3)
    }

    /**
     * Runs after all property initialisers above, so titles and orderNames are set before initView
     * forces rightHeadList to be built.
     */
    init {
        initView()
    }

    /** 构建左边头部布局 */
    private fun buildHeaderLeftLayout(context: Context): LinearLayout {

        // Inflated without a parent, so layout params are set here by hand.
        return (LayoutInflater.from(context).inflate(R.layout.fm_optional_stock_header_left, null) as LinearLayout)
            .apply {
                tvTitleName = findViewById(R.id.tv_name_code)
                tvTitleCancel = findViewById(R.id.tv_quit_sort)
                // Cancelling keeps the active column but clears its direction through resetSort.
                tvTitleCancel?.setOnClickListener { resetSort() }
                // Width is the left share minus 6dp and one pixel; height is 30dp.
                val params = LinearLayout.LayoutParams(
                    CalculateUtils.getPerWidth(context, LEFT_WIDTH_RATE) - CalculateUtils.dp(context, 6f) - 1,
                    CalculateUtils.dp(context, 30f)
                )
                this.setPadding(CalculateUtils.dp(context, 3f), 0, 0, 0)
                this.layoutParams = params
            }

    }

    /** 构建右边头部布局 */
    private fun buildHeaderRightLayout(context: Context): Array<LinearLayout> {
        val rightHeadList = mutableListOf<LinearLayout>()
        for (index in titles.indices) {
            // One column layout is inflated per title, in title order, so list index matches title
            // index.
            val contentLayout = (LayoutInflater.from(context)
                .inflate(R.layout.fm_optional_stock_header_column, null) as LinearLayout).apply {
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val tvContentTitle = findViewById<TextView>(R.id.tvContentTitle)
                val ivContentSort = findViewById<ImageView>(R.id.ivContentSort)
                this.layoutParams = params
                params.gravity = Gravity.CENTER_VERTICAL
                // 对齐用，第一个容器不画图，宽度与其他容器一致
                params.width = CalculateUtils.getContentColumnWidth(context, CalculateUtils.getPerWidth(context, LEFT_WIDTH_RATE), 3)
                tvContentTitle.text = titles[index]
                tvContentTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                tvContentTitle.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
                // Column 0 hides its sort icon; middle columns get 12dp right padding; the last
                // column gets 12dp on both sides.
                if (index == 0) {
                    ivContentSort.visibility = View.GONE
                } else if (index != titles.size - 1) {
                    this.setPadding(0, 0, CalculateUtils.dp(tvContentTitle.context, 12f), 0)
                } else {
                    this.setPadding(
                        CalculateUtils.dp(tvContentTitle.context, 12f),
                        0,
                        CalculateUtils.dp(tvContentTitle.context, 12f),
                        0
                    )
                }
            }
            rightHeadList.add(contentLayout)
        }
        return rightHeadList.toTypedArray()
    }

    /** 切换升序/倒序排列处理，该 index 是右边布局的索引 */
    private fun doSort(index: Int) {
        var newType = orderType
        // Clicking the active column cycles 1 to 2 to 0; clicking it while its type is 0, or
        // clicking any other column, starts at 1.
        newType = if (index == orderIndex && newType != 0) {
            if (newType == 1) 2
            else if (newType == 2) 0
            else newType
        } else {
            1
        }
        updateHeaderRightLayout(index, newType)
        // The listener is called even when updateHeaderRightLayout found no change.
        onOrderClickListener?.onOrderClick(getOrderNameByIndex(index), newType)
    }


    /** 取消排序 */
    private fun resetSort() {
        tvTitleName?.visibility = View.VISIBLE
        tvTitleCancel?.visibility = View.GONE

        // Sets type 0 on the current column, which turns its arrow back to the unsorted icon.
        updateHeaderRightLayout(orderIndex, 0)
        onOrderClickListener?.onOrderClick(getOrderNameByIndex(orderIndex), 0)
    }

    private fun getOrderNameByIndex(index: Int): Int {
        // Columns 0 and 2 both map to field 0; an index outside the six entries throws.
        return orderNames[index]
    }


    /** 更新图标状态
     * @param index 需要更新的header列表(右边)的索引
     * @param type  排序类型
     * @return 状态未变化时返回 false
     */
    fun updateHeaderRightLayout(index: Int, type: Int): Boolean {
        // Nothing is redrawn or stored when neither column nor type changes.
        if (index == orderIndex && type == orderType) return false
        Log.i("FundScrollHeaderManager", "index = "+index + ", type = " + type)
        // Any active sort swaps the left title for the cancel button.
        if (type != 0) {
            tvTitleName?.visibility = View.GONE
            tvTitleCancel?.visibility = View.VISIBLE
        } else {
            tvTitleName?.visibility = View.VISIBLE
            tvTitleCancel?.visibility = View.GONE
        }
        if (orderIndex == index) {
            // Child 1 of a column layout is expected to be the sort ImageView; the type check
            // skips anything else.
            rightHeadList[index].getChildAt(1).run {
                if (this is ImageView) {
                    setImageResource(getOrderIcon(type))
                }
            }
        } else {
            // Moving to another column first clears the old column's arrow to the unsorted icon.
            val iv2 = rightHeadList[orderIndex].getChildAt(1)
            if (iv2 is ImageView) iv2.setImageResource(getOrderIcon(0))
            // 改变箭头的状态
            rightHeadList[index].getChildAt(1).run {
                if (this is ImageView) {
                    setImageResource(getOrderIcon(type))
                }
            }
        }
        // State is stored only after the views change, so the early return above compares against
        // the previous state.
        this.orderType = type
        this.orderIndex = index
        return true
    }

    fun getOrderHeaderName(): String{
        // Falls back to the first title when orderIndex is past the end.
        if(this.orderIndex < titles.size){
            return titles[this.orderIndex]
        }
        return titles[0]
    }

    /**
     * 根据排序类型获取对应图标
     * @param sortType 排序状态
     */
    fun getOrderIcon(sortType: Int): Int {
        // Any type other than 1 or 2 gets the unsorted icon.
        return if (1 == sortType) {
            R.drawable.icon_sort_selfstock_down
        } else if (2 == sortType) {
            R.drawable.icon_sort_selfstock_up
        } else {
            R.drawable.icon_sort_selfstock_un
        }
    }

    interface OnOrderClickListener {
        fun onOrderClick(orderIndex: Int, orderType: Int)
    }

    companion object {

        /** 左边单元格占比 */
        val LEFT_WIDTH_RATE = 0.3f

        /** 图表模式，单个组件占比 */
        val CHART_WIDTH_RATE = 0.22f

        /** 正常模式”now“组件占比 */
        val NOW_WIDTH_RATE = 0.2f
        val UP_PER_WIDTH_RATE = 0.23f   //正常模式“5分钟涨幅”组件占比
        val NORMAL_WIDTH_RATE = 0.3f    //正常模式其它组件占比
    }
}
