/*
 * Shows a row of page indicators for a RecyclerView, where the indicator at the selected position
 * is wider and uses the selected drawable. bindView adds a scroll listener, which selects the
 * first completely visible item once scrolling stops. It also adds an adapter observer, which
 * redraws for the new item count. Both go through updateIndicators, which rebuilds every child
 * view from scratch.
 */
package com.evtanix.android.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.theme.ThemeManager
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.plat.android.R
import kotlin.math.max

class IndicatorLayout
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HXUILinearLayout(context, attrs, defStyleAttr) {
    // Last selection passed to updateIndicators; the scroll listener compares against it and the
    // adapter observer reuses it.
    private var selectedPosition: Int = DEFAULT_POSITION
    private var selectedDrawableRes = R.drawable.hx_hangqing_hk_ah_indicator_select_drawable
    private var unselectedDrawableRes = R.drawable.hx_hangqing_hk_ah_indicator_unselect_drawable

    /**
     * 绑定 RecyclerView 和对应的适配器
     *
     * @param selectPosition 当前选中的标签位置
     */
    @JvmOverloads
    fun bindView(recyclerView: RecyclerView, selectPosition: Int = DEFAULT_POSITION) {
        // 添加滚动监听
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only the idle state is handled, so the selection changes once a drag or fling
                // settles, not during it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager =
                        recyclerView.layoutManager as? LinearLayoutManager ?: return
                    // Only linear layout managers are handled; any other manager makes the
                    // listener return without change.
                    val firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                    // -1 means no item is fully visible, for example when two pages are each
                    // partly on screen, and leaves the selection as it is.
                    if (selectedPosition != firstVisiblePosition && firstVisiblePosition != -1) {
                        updateIndicators(firstVisiblePosition, recyclerView.adapter?.itemCount ?: 0)
                    }
                }
            }
        })

        // 监听适配器数据变化
        recyclerView.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Insertions and removals also route here. Other notifications, such as range changes
            // or moves, are not overridden and do nothing here.
            override fun onChanged() {
                updateIndicators(selectedPosition, recyclerView.adapter?.itemCount ?: 0)
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                onChanged()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                onChanged()
            }
        })

        // The observer is registered only if an adapter is already set when bindView runs, and
        // each call adds one more listener.
        updateIndicators(selectPosition, recyclerView.adapter?.itemCount ?: 0)
    }

    /**
     * 更新指示器 UI，调整每个标签的宽度
     *
     * @param selectPosition 当前选中的标签位置
     * @param indicatorCount 指示器总数
     */
    private fun updateIndicators(selectPosition: Int, indicatorCount: Int) {
        selectedPosition = selectPosition
        // Each update removes and recreates all indicators, so drawables set through
        // setIndicatorRes appear on the next rebuild.
        removeAllViews() // 清空之前的指示器

        // 如果适配器为空，默认显示一个选中的指示器
        val tagCount = max(indicatorCount, 1)

        // 如果只有一个指示器，直接添加为选中状态
        if (tagCount == 1) {
            // With zero or one item, a single selected indicator is shown, whatever position was
            // asked for.
            addIndicatorView(true)
            return
        }

        // 如果有多个指示器，逐个添加
        if (tagCount > 0) {
            // With three items and position 1 the row is unselected, selected, unselected; an
            // out-of-range position such as 5 selects none.
            for (i in 0..<tagCount) {
                val isSelected = selectPosition == i
                addIndicatorView(isSelected)
            }
        }
    }

    /**
     * 添加单个指示器视图，并根据是否选中设置不同的宽度
     *
     * @param isSelected 是否为选中状态
     */
    private fun addIndicatorView(isSelected: Boolean) {
        // 获取对应的 Drawable
        val drawableRes = ThemeManager.getDrawableRes(
            context,
            if (isSelected) selectedDrawableRes else unselectedDrawableRes
        )

        // 创建 ImageView 作为指示器
        val indicator = ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).also { params ->
                params.marginStart = resources.getDimensionPixelSize(R.dimen.hxui_dp_2)
                params.marginEnd = resources.getDimensionPixelSize(R.dimen.hxui_dp_2)
                // Selected indicators are 12dp wide and the others 6dp, all 3dp tall with 2dp
                // margins at both ends.
                params.width = if (isSelected) {
                    // 设置选中状态的宽度
                    resources.getDimensionPixelSize(R.dimen.hxui_dp_12)
                } else {
                    // 设置未选中状态的宽度
                    resources.getDimensionPixelSize(R.dimen.hxui_dp_6)
                }
                params.height = resources.getDimensionPixelSize(R.dimen.hxui_dp_3)
            }
            setImageResource(drawableRes)
        }

        addView(indicator)
    }

    /**
     * 设置指示器的 Drawable
     *
     * @param selectRes 选中状态的 Drawable 资源 ID
     * @param unSelectRes 未选中状态的 Drawable 资源 ID
     */
    fun setIndicatorRes(selectRes: Int, unSelectRes: Int) {
        // Only stores the ids; indicators already shown keep their drawables until the next
        // updateIndicators.
        selectedDrawableRes = selectRes
        unselectedDrawableRes = unSelectRes
    }

    companion object {
        private const val DEFAULT_POSITION = 0
    }
}
