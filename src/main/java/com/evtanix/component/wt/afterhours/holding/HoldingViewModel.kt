/*
 * Loads after-hours positions for the current action and orders them by the configured column
 * sorts. It keeps only the positions that match the holding signatures and publishes an
 * HXQueryModel built from HoldingCreator. Data flows requestTable → setSourceData →
 * updateDataSorted → updateData → setModel. Signatures are fetched on demand, and storing a loaded
 * set reloads the table so the filter applies.
 */
package com.evtanix.component.wt.afterhours.holding

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.afterhours.base.TradeConstants
import com.evtanix.component.wt.afterhours.base.component.SortableHeaderView
import com.evtanix.component.wt.afterhours.base.data.AfterHourResult
import com.evtanix.component.wt.afterhours.base.data.holding.HoldingSignature
import com.evtanix.component.wt.afterhours.base.data.trade.PositionData
import com.evtanix.component.wt.afterhours.data.repository.TradeDataRepository
import com.evtanix.plat.android.R
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * 盘后持仓查询 ViewModel
 */
class HoldingViewModel @Inject constructor(
    private val repository: TradeDataRepository,
) : HXBladeQueryViewModel() {

    companion object {
        const val KEY = "row"
    }

    /**
     * Setting a non-null value triggers requestTable; a null from a failed fetch reloads nothing.
     */
    var holderSignatures: HoldingSignature<*>? = null
        private set(value) {
            field = value
            if (value != null) {
                requestTable()
            }
        }
    /**
     * Passed to queryPositions; setAction limits it to "B" or "S".
     */
    private var action: String = "B"

    var headerProcessor: (List<String>) -> List<String> = { it }

    /**
     * Returns the rows currently shown, or an empty list before any load or after an error.
     */
    var positionData = emptyList<PositionData>()
        get() = creator.getFilteredData() ?: emptyList()

    private val creator: HoldingCreator by lazy(LazyThreadSafetyMode.NONE) {
        HoldingCreator(this)
    }

    private var sortOrders: List<SortableHeaderView.SortConfig> = emptyList()

    // Maps a table column to the item id its rows are sorted by.
    private fun getColumnSortId(column: Int): Int {
        // A column outside 0..3 throws, so sort configs may only name those columns.
        return when (column) {
            0 -> 2125
            1 -> 2147
            2 -> TradeConstants.getHoldingId()
            3 -> 2122
            else -> throw RuntimeException()
        }
    }

    private fun refreshHolderSignature() {
        // Any non-success result stores null, so the next requestTable fetches again.
        viewModelScope.launch {
            repository.queryHoldingSignature().let { result ->
                holderSignatures = (result as? AfterHourResult.Success)?.payload
            }
        }
    }

    private fun updateData(data: List<PositionData>) {
        val filter = data.filter {
            filterSymbol(it)
        }
        // setFilteredData returns the creator itself, so the model is built over the filtered list
        // that createRows turns into rows.
        creator.setFilteredData(filter).let {
            HXQueryModel.create(it).also(::setModel)
        }
    }

    private fun updateDataSorted() {
        creator.getSourceData()?.let {
            var list = it
            // Sorts are stable and each pass re-sorts the whole list, so the last entry is the
            // primary key and earlier ones break ties. For example, [col 1 DESC, col 0 ASC] orders
            // rows by item 2125 ascending and breaks ties by 2147 descending.
            for (sortOrder in sortOrders) {
                val id = getColumnSortId(sortOrder.column)
                val category = TradeConstants.categoryOf(id)
                when (sortOrder.order) {
                    SortableHeaderView.SortOrder.ASC -> {
                        // Category 1 compares numerically, with unparsable values as 0.0; other
                        // categories compare as strings, so "10" sorts before "9".
                        list = if (category == 1)
                            list.sortedBy {
                                it.getItem(id).toDoubleOrNull() ?: 0.0
                            }
                        else
                            list.sortedBy {
                                it.getItem(id)
                            }
                    }
                    SortableHeaderView.SortOrder.DESC -> {
                        list = if (category == 1)
                            list.sortedByDescending {
                                it.getItem(id).toDoubleOrNull() ?: 0.0
                            }
                        else
                            list.sortedByDescending {
                                it.getItem(id)
                            }
                    }
                    SortableHeaderView.SortOrder.NONE -> {
                        // NONE resets to the fetched order, dropping the sorts of entries before
                        // it.
                        list = it
                    }
                }
            }
            updateData(list)
        }
    }

    /**
     * Builds one config per column number in the resource array, each starting unsorted.
     */
    fun getSortConfigList(context: Context) =
        context.resources.getIntArray(R.array.hx_wt_after_hours_elder_sort_coloums).map {
            SortableHeaderView.SortConfig(it, SortableHeaderView.SortOrder.NONE)
        }

    override fun loadDefaultData() {
        requestTable()
    }

    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
    }

    fun requestTable(doAfter: (() -> Unit)? = null) {
        // Signatures and positions load concurrently; if positions arrive first, they show
        // unfiltered until the signature setter calls requestTable again.
        if (holderSignatures == null) {
            refreshHolderSignature()
        }
        viewModelScope.launch {
            repository.queryPositions(action).let { result ->
                if (result is AfterHourResult.Success) {
                    creator.setSourceData(result.payload)
                    updateDataSorted()
                }
                if (result is AfterHourResult.Error) {
                    val errorCode: Int = result.errorCode
                    val errorMsg: String? = result.errorMsg
                    // On error the data and model are cleared; code 201 clears them without
                    // showing a message.
                    creator.setSourceData(null)
                    setModel(null)
                    if (errorCode != 201) {
                        setMessage(MessageInfo.Builder().apply {
                            content = "$errorCode:$errorMsg"
                        }.build())
                    }
                }
                doAfter?.invoke()
            }
        }
    }

    fun setAction(action: String) {
        // Other values are ignored, and the new action only takes effect on the next requestTable.
        if (action == "S" || action == "B") {
            this.action = action
        }
    }

    private fun filterSymbol(positionData: PositionData) =
        holderSignatures?.isMatch(positionData.symbol) ?: (holderSignatures == null)

    fun sort(sortOrders: List<SortableHeaderView.SortConfig>) {
        this.sortOrders = sortOrders
        updateDataSorted()
    }
}
