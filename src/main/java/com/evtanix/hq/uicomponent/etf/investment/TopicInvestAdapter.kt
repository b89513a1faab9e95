/*
 * Shows topic investment entities in one of two modes chosen by the single viewType field, which
 * is also returned as the view type for every position. In the first mode the item count is the
 * list size and each position binds directly to its entry. In the other mode the count is
 * totalSize from a paged entity, and only positions inside the loaded window get data while the
 * rest get a default view. One expandMap is passed to every item, so expansion state outlives
 * rebinds and is shared by all rows.
 */
package com.evtanix.hq.uicomponent.etf.investment

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.lib.utils.ScreenUtils
import com.evtanix.plat.android.R

// 构造函数接收context, data, layoutResId参数
class TopicInvestAdapter(context: Context, data: List<TopicInvestmentEntity>, val layoutResId: Int = R.layout.hx_hq_etf_topic_investment_item) : RecyclerView.Adapter<TopicInvestAdapter.TopicInvestmentHolder>() {
    companion object {
        const val VIEW_TYPE_FIRST:Int = 0
        const val VIEW_TYPE_MORE:Int = 1
    }
    // 初始化列表mData
    private val mData: MutableList<TopicInvestmentEntity> = mutableListOf()
    // 初始化上下文mContext
    private val mContext: Context = context
    // 初始化Map--expandMap
    private val expandMap = HashMap<String, Boolean>()
    // 初始化变量
    var totalSize: Int = 0
    /**
     * Size and first absolute position of the loaded page, set only by the paged update; together
     * they bound the window checked in bindMoreView.
     */
    var mRows: Int = 0
    var mStartRow: Int = 0
    /**
     * Decides item count, view type and binding path for all positions at once; it is a plain var,
     * so changing it does not refresh anything by itself.
     */
    var viewType: Int = 0
    // init代码块在构造方法里执行
    init {
        // 添加data到mData
        mData.addAll(data)
    }

    // 更新数据方法
    fun update(data: List<TopicInvestmentEntity>) {
        // 清空mData
        mData.clear()
        // 添加data到mData
        mData.addAll(data)
        // 通知数据改变
        notifyDataSetChanged()
    }

    // 创建ViewHolder对象
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicInvestmentHolder {
        // 使用LayoutInflater加载布局
        val view = LayoutInflater.from(mContext).inflate(layoutResId, parent, false)
        // 设置view的layoutParams
        (view as TopicInvestmentItem).let {
            // The cast requires the layout root to be a TopicInvestmentItem. In the first mode
            // each item is 80% of screen width, e.g. 1080 px gives 864.
            if (viewType == VIEW_TYPE_FIRST) {
                it.layoutParams.width = (ScreenUtils.getScreenWidth() * 0.8).toInt()
            }
        }
        // 返回ViewHolder对象
        return TopicInvestmentHolder(view)
    }

    // 更新分页数据
    fun update(data: TopicInvestmentMoreEntity) {
        // 清空mData
        mData.clear()
        // 添加data到mData
        mData.addAll(data.data)
        // 更新totalSize
        totalSize = data.totalSize
        // 更新mStartRow
        mStartRow = data.startRow
        // 更新mRows
        mRows = data.rows
        // 通知数据改变
        notifyDataSetChanged()
    }

    // 绑定数据
    override fun onBindViewHolder(holder: TopicInvestmentHolder, position: Int) {
        // 设置holder的viewType
        holder.setViewType(viewType)

        // 根据viewType分别绑定数据
        if (viewType == VIEW_TYPE_FIRST) {
            holder.bindView(position)
        } else {
            holder.bindMoreView(position)
        }
    }

    // 获取数据总数
    override fun getItemCount() = if (viewType == VIEW_TYPE_FIRST) mData.size else totalSize

    // 获取viewType
    override fun getItemViewType(position: Int): Int = viewType

    // ViewHolder内部类
    inner class TopicInvestmentHolder(val view: TopicInvestmentItem) : RecyclerView.ViewHolder(view) {
        // 绑定数据
        fun bindView(position: Int, ) {
            // Offset 0 because in this mode positions index mData directly.
            view.updateView(position, mData, 0, expandMap)
        }

        // 设置viewType
        fun setViewType(type:Int) {
            view.setCurrentViewType(type)
        }

        // 绑定"更多"view
        fun bindMoreView(position: Int) {
            // 判断数据是否在绑定范围内
            val compareStart = mStartRow
            // Inclusive window of loaded rows: mStartRow 20 and mRows 10 give 20..29, so position
            // 25 binds with offset 20 and position 30 gets the default view; with mRows 0 the
            // window is empty.
            val compareEnd = mStartRow + mRows - 1

            if (position >= compareStart && position <= compareEnd) {
                view.updateView(position, mData, mStartRow, expandMap)
            } else {
                view.updateDefaultView()
            }
        }
    }
}
