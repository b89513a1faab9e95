/*
 * Loads a page of withdrawal query results from the view model's repository, regroups them for
 * display and hands them to the view model. loadWithdrawals builds a flow in which the query runs
 * on the IO dispatcher, and a failed result becomes an error message and emits nothing. A
 * successful payload passes through two map stages: the first pairs each cell list with its row
 * and orders the pairs with StockRowComparator, and the second inserts title and placeholder rows
 * between the ordered entries. ModelUpdater collects the finished model and either appends it or
 * replaces the current model, depending on isLoadMore.
 */
package com.evtanix.component.wt.afterhours.rpc.processor

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.wt.afterhours.base.component.util.AuthHelper
import com.evtanix.component.wt.afterhours.base.data.AfterHourResult
import com.evtanix.component.wt.afterhours.data.source.base.bean.WithDrawlInfo
import com.evtanix.component.wt.afterhours.data.source.extension.createErrorMessage
import com.evtanix.component.wt.afterhours.data.source.wtihdrawal.WithdrawalViewModel
import com.evtanix.component.wt.afterhours.page.WithdrawalPage
import com.evtanix.component.wt.afterhours.processors.IWithdrawalProcessor
import com.evtanix.component.wt.afterhours.rpc.withdrawal.WithdrawalQueryAdapter

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class RPCWithdrawalProcessor @Inject constructor() : IWithdrawalProcessor {


    override fun bindPage(page: WithdrawalPage, viewModel: WithdrawalViewModel) {
    }

    override fun createQueryAdapter(
        page: WithdrawalPage,
        viewModel: WithdrawalViewModel
    ): HXBaseQueryAdapter {
        return WithdrawalQueryAdapter(page.context, page, viewModel)
    }

    override suspend fun loadWithdrawals(
        startRow: Int,
        rowCount: Int,
        positionString: String?,
        isLoadMore: Boolean,
        viewModel: WithdrawalViewModel
    ): Boolean {
        // Everything upstream of flowOn, including both map stages, runs on Dispatchers.IO.
        // Collection into ModelUpdater happens in the caller's coroutine context.
        flow<HXQueryModel> {
            val result = withContext(Dispatchers.IO) {
                viewModel.repository.queryPositionPage(
                    viewModel.context,
                    startRow,
                    rowCount,
                    positionString ?: "",
                    true
                )
            }
            // On failure nothing is emitted, so ModelUpdater is never called and the view model's
            // current model stays as it was.
            if (result.isSuccess && result is AfterHourResult.Success) {
                emit(result.payload)
            } else {
                viewModel.setMessage(MessageInfo.createErrorMessage(result))
            }
        }.map { model ->
            val sortedMap = letBoth(model.cells, model.rows) { cells, rows ->
                if (cells.size != rows.size) mutableMapOf<List<Cell>, Row>()
                else cells.zip(rows).toMap()
            }?.let {
                // The comparator looks up rows through this map, so it must be built from the same
                // cell-to-row pairs. If cells or rows is null, letBoth yields null and both lists
                // become null, which the next stage turns into empty lists. A size mismatch yields
                // an empty map and therefore empty lists.
                it.toSortedMap(StockRowComparator(it))
            }
            model.cells = sortedMap?.keys?.toList()
            model.rows = sortedMap?.values?.toList()
            model
        }.map { model ->
            model.cells?.let {
                val cells: MutableList<List<Cell>> = mutableListOf()
                val sortedRows: MutableList<Row> = mutableListOf()

                // Counts entries with status 1. When it stays 0, the placeholder row is inserted
                // at the top.
                var orderCount = 0 //可撤条目总数
                var hasToday = false
                var hasOther = false
                // Each output row is paired with an entry in cells, so every inserted title or
                // placeholder row gets an empty cell list to keep both lists index-aligned.
                for (index in it.indices) {
                    when (model.rows?.getOrNull(index)?.get<WithDrawlInfo>(
                        "stock_info", WithDrawlInfo()
                    )?.status ?: -1) {
                        // A null row or status falls back to -1 and lands in the else branch.
                        1 -> {
                            orderCount++
                        }
                        // The title row is added only once, before the first status-0 entry.
                        // Because the entries are already sorted by group, all status-0 entries
                        // follow it.
                        0 -> {
                            if (!hasToday) {
                                cells.add(ArrayList())
                                val row = Row().apply {
                                    set(
                                        "stock_info",
                                        WithDrawlInfo(
                                            item = WithdrawalQueryAdapter.WithdrawalItem.Title("今日成交单")
                                        )
                                    )
                                }
                                sortedRows.add(row)
                                hasToday = true
                            }
                        }
                        else -> {
                            if (!hasOther) {
                                cells.add(ArrayList())
                                val row = Row().apply {
                                    set(
                                        "stock_info",
                                        WithDrawlInfo(item = WithdrawalQueryAdapter.WithdrawalItem.Title("其他"))
                                    )
                                }
                                sortedRows.add(row)
                                hasOther = true
                            }
                        }
                    }
                    // For example, sorted statuses [1, 1, 0, 2] give the rows [order, order,
                    // "今日成交单" title, order, "其他" title, order]. Statuses [0, 0] give [placeholder,
                    // title, order, order].
                    cells.add(it[index])
                    val sourceRow = model.rows?.getOrNull(index)
                    // Each source row's info is tagged as an order item. Only the inserted rows
                    // carry Title or NoCancelableItem.
                    sourceRow?.get<WithDrawlInfo>(
                        "stock_info",
                        WithDrawlInfo()
                    )?.item = WithdrawalQueryAdapter.WithdrawalItem.OrderItem("")
                    sortedRows.add(sourceRow ?: Row())
                }
                // With no entries, the model keeps the empty lists set by the previous stage, and
                // no placeholder is added.
                if (it.isNotEmpty()) {
                    if (orderCount == 0) {
                        cells.add(0, ArrayList())
                        val row = Row().apply {
                            set(
                                "stock_info",
                                WithDrawlInfo(
                                    item = WithdrawalQueryAdapter.WithdrawalItem.NoCancelableItem(
                                        if (AuthHelper.hasAuth())
                                            "暂无数据"
                                        else
                                            "无可撤列表"
                                    )
                                )
                            )
                        }
                        sortedRows.add(0, row)
                    }
                    model.cells = cells
                    model.rows = sortedRows
                }
            } ?: {
                model.cells = ArrayList()
                model.rows = ArrayList()
            }.invoke()
            model
        }.flowOn(Dispatchers.IO).collect(
            ModelUpdater(isLoadMore, viewModel)
        )
        // Returns true whether or not the query succeeded.
        return true
    }

    override suspend fun isWithdrawable(index: Int, viewModel: WithdrawalViewModel): Boolean {
        // Reports false for every index.
        return false
    }

    /**
     * Receives each model from the flow. When loadMore is true the model is appended to the view
     * model's existing data; otherwise it replaces that data.
     */
    class ModelUpdater(
        val loadMore: Boolean,
        val viewModel: WithdrawalViewModel
    ) :
        FlowCollector<HXQueryModel> {
        override suspend fun emit(value: HXQueryModel) {
            updateModel(value)
        }

        suspend fun updateModel(model: HXQueryModel) {
            if (loadMore) {
                viewModel.appendModel(model)
            } else {
                viewModel.setModel(model)
            }
        }
    }

    /**
     * Orders cell lists by the status of their mapped row: status 1 first, then status 0, then
     * everything else, including a missing row or status. Within a group, entries are ordered by
     * time, latest first.
     */
    class StockRowComparator(val map: Map<List<Cell>, Row>) : Comparator<List<Cell>> {

        override fun compare(o1: List<Cell>, o2: List<Cell>): Int {
            return compareRows(o1, o2)
        }

        fun compareRows(o1: List<Cell>, o2: List<Cell>): Int {
            val statusA = map[o1]?.get<WithDrawlInfo>(
                "stock_info",
                WithDrawlInfo()
            )?.status
            val isFailedA = statusA == 1
            val statusB = map[o2]?.get<WithDrawlInfo>(
                "stock_info",
                WithDrawlInfo()
            )?.status
            val isFailedB = statusB == 1
            val timeA = map[o1]?.get<WithDrawlInfo>(
                "stock_info",
                WithDrawlInfo()
            )?.time ?: ""
            val timeB = map[o2]?.get<WithDrawlInfo>(
                "stock_info",
                WithDrawlInfo()
            )?.time ?: ""
            // Time strings are compared lexicographically and the sign is negated, so "10:05"
            // sorts before "09:30". Equal times return -1 rather than 0, so the sorted map never
            // treats two distinct keys as the same entry.
            val timeSort = if (timeA.compareTo(timeB) == 0) -1 else -timeA.compareTo(timeB)

            return if (isFailedA && isFailedB) {
                timeSort
            } else if (isFailedA) {
                -1
            } else if (isFailedB) {
                1
            } else {
                // This branch is reached only when neither side has status 1.
                val isSuccessA = statusA == 0
                val isSuccessB = statusB == 0
                if (isSuccessA && isSuccessB) {
                    timeSort
                } else if (isSuccessA) {
                    -1
                } else if (isSuccessB) {
                    1
                } else
                    timeSort
            }
        }

    }

    /**
     * Runs block only when both arguments are non-null, and returns null otherwise.
     */
    inline fun <T1, T2, R> letBoth(
        p1: T1?,
        p2: T2?,
        block: (T1, T2) -> R,
    ): R? {
        return if (p1 !== null && p2 !== null) block(p1, p2) else null
    }
}
