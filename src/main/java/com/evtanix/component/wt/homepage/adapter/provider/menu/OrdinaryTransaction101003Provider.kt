/*
 * Binds a multi-row grid of transaction menu nodes whose column count follows the number of nodes.
 * When no rule fits that count, it falls back to a per-business integer resource. convert stores
 * the chosen count in currentColumns, which getColumnCount and getRowCount read later, so their
 * results depend on the last bind. The open methods let subclasses replace the adapter and the
 * column and row choice.
 */
package com.evtanix.component.wt.homepage.adapter.provider.menu

import android.content.Context
import android.widget.GridView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtanix.component.wt.homepage.adapter.HomePageMultiAdapter.BaseHomePageItemProvider
import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.component.wt.homepage.adapter.view.BusinessGridViewAdapter
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

open class OrdinaryTransaction101003Provider(val business: HomeBusiness) :
    BaseHomePageItemProvider() {

    companion object {
        const val COLUMN_COUNT_THREE = 3
        const val COLUMN_COUNT_FOUR = 4
        const val COLUMN_COUNT_FIVE = 5
        const val NO_COLUMN_CONFIG = -1
        const val ROW_COUNT_ONE = 1
        const val ROW_COUNT_TWO = 2
    }

    /**
     * These resources are read through Utils.getApp() when the provider is constructed, so the
     * application must already be set up by then.
     */
    private val stockColumns = Utils.getApp().resources.getInteger(R.integer.homepage_stock_ordinary_columns_num_config)
    private val marginColumns = Utils.getApp().resources.getInteger(R.integer.homepage_margin_ordinary_columns_num_config)
    private val isMarginLazy = lazy { business == HomeBusiness.MARGIN }
    private val optionColumns = Utils.getApp().resources.getInteger(R.integer.homepage_option_ordinary_columns_num_config)
    /**
     * -1 means no rule matched. The value stays as it was if a bind arrives without content.
     */
    var currentColumns = NO_COLUMN_CONFIG

    val isMargin: Boolean
        get() = isMarginLazy.value

    open fun getGridColumns(): Int = getColumnCount()

    open fun getColumnCount(): Int =
        if (currentColumns == NO_COLUMN_CONFIG) {
            when (business) {
                HomeBusiness.MARGIN -> marginColumns
                HomeBusiness.OPTIONS -> optionColumns
                else -> stockColumns
            }
        } else {
            currentColumns
        }

    /**
     * Capped at two rows: for example, 12 nodes with four columns still report two.
     */
    open fun getRowCount(dataSize: Int): Int = if (dataSize <= getColumnCount()) ROW_COUNT_ONE else ROW_COUNT_TWO

    fun getColumns(dataSize: Int): Int {
        return when {
            // Examples: 3 and 6 give three columns. 12 gives four, because it is over 6 and skips
            // the three-column rule. 10 gives five, and 7 or 9 give -1. An empty list gives three,
            // since 0 is divisible by three.
            dataSize % COLUMN_COUNT_THREE == 0 && dataSize <= COLUMN_COUNT_THREE + COLUMN_COUNT_THREE -> COLUMN_COUNT_THREE
            dataSize % COLUMN_COUNT_FOUR == 0 -> COLUMN_COUNT_FOUR
            dataSize % COLUMN_COUNT_FIVE == 0 -> COLUMN_COUNT_FIVE
            else -> NO_COLUMN_CONFIG
        }
    }

    override val itemViewType: Int get() = 101003

    override val layoutId: Int get() = R.layout.hx_wt_view_nine_grid_layout

    open fun createAdapter(mContext: Context): BusinessGridViewAdapter =
        BusinessGridViewAdapter(
            mContext,
            R.layout.hx_wt_item_ordinary_transaction,
            itemViewType = itemViewType
        )

    override fun convert(helper: BaseViewHolder, item: ViewEntity) {
        val gridView = helper.getView<GridView>(R.id.container_view)
        val mContext = helper.itemView.context
        val adapter = createAdapter(mContext)
        item.item?.let { contentItem ->
            currentColumns = getColumns(contentItem.nodeItems.size)
            adapter.items = contentItem.nodeItems
        }

        // For -1, the grid asks getGridColumns. By default that reaches the business-specific
        // resource, because currentColumns is still -1.
        gridView.numColumns = if (currentColumns != NO_COLUMN_CONFIG) currentColumns else getGridColumns()
        gridView.adapter = adapter
    }
}
