package com.evtanix.component.wt.afterhours.base.component

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evtanix.plat.android.R

/**
 * 可排序的表头单元格：标题 tv_header 加排序箭头 iv_sort。
 * A header bound with a SortConfig is sortable: a tap moves its order NONE -> DESC -> ASC -> NONE
 * and reports the new config. A header bound with null shows no arrow and ignores taps.
 */
class SortableHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    enum class SortOrder {
        NONE,
        ASC,
        DESC
    }

    data class SortConfig(val column: Int, val sortOrder: SortOrder) {
        val order: SortOrder get() = sortOrder
    }

    private var sortConfig: SortConfig? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    private val titleView: TextView? get() = findViewById(R.id.tv_header)

    private val sortView: ImageView? get() = findViewById(R.id.iv_sort)

    fun bindTitle(title: String) {
        titleView?.text = title
    }

    fun bindSortConfig(config: SortConfig?, onSelected: (SortConfig) -> Unit) {
        sortConfig = config
        updateSortIcon()
        if (config == null) {
            setOnClickListener(null)
            isClickable = false
            return
        }
        setOnClickListener {
            val current = sortConfig ?: return@setOnClickListener
            val next = current.copy(
                sortOrder = when (current.sortOrder) {
                    SortOrder.NONE -> SortOrder.DESC
                    SortOrder.DESC -> SortOrder.ASC
                    SortOrder.ASC -> SortOrder.NONE
                }
            )
            sortConfig = next
            updateSortIcon()
            onSelected(next)
        }
    }

    /**
     * Clears the arrow of a header another column's tap has replaced; the column stays sortable.
     */
    fun resetSortConfig() {
        sortConfig = sortConfig?.copy(sortOrder = SortOrder.NONE)
        updateSortIcon()
    }

    private fun updateSortIcon() {
        val config = sortConfig
        val icon = sortView ?: return
        if (config == null) {
            icon.visibility = View.GONE
            return
        }
        icon.visibility = View.VISIBLE
        icon.setImageResource(
            when (config.sortOrder) {
                SortOrder.ASC -> R.drawable.hx_wt_transaction_sort_direction_asc
                SortOrder.DESC -> R.drawable.hx_wt_transaction_sort_direction_desc
                SortOrder.NONE -> R.drawable.hx_wt_transaction_sort_direction_no
            }
        )
    }
}
