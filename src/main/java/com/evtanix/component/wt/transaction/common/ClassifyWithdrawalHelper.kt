/*
 * Turns a list of cancelable-order records into the flat item list of the withdrawal screen,
 * emitted once through a Flow. Orders are split into three groups: cancelable first, then traded
 * today, then the rest. Each non-empty later group gets a title item in front, and an empty
 * cancelable group gets a hint item instead. A trailing 全撤 item is added when the property
 * isSupportWithdrawalAll is set.
 */
package com.evtanix.component.wt.transaction.common

import android.content.Context
import com.evtanix.component.wt.transaction.HxPropertyUtils
import com.evtanix.component.wt.transaction.common.adapter.WithdrawalItem
import com.evtanix.plat.android.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

object ClassifyWithdrawalHelper {

    /**
     * 分类整理委托单的项目列表
     *
     * @param orderInfoList 委托信息数据
     * @param coroutineContext 协程上下文，需指定一个合适线程来进行异步数据处理
     */
    @JvmStatic
    fun classifyWithdrawalItems(
        context : Context,
        orderInfoList: List<ICancelableOrder>,
        coroutineContext: CoroutineContext
    ): Flow<List<WithdrawalItem>> {
        // flowOf emits the one list, so each collection classifies it once. flowOn runs this map,
        // including the resource lookups, on coroutineContext.
        return flowOf(orderInfoList).map { list ->
            val canCancel: MutableList<WithdrawalItem> = ArrayList()
            val todayTraded: MutableList<WithdrawalItem> = ArrayList()
            val historyTraded: MutableList<WithdrawalItem> = ArrayList()

            // 1-将可撤项、今日成交项和其他项进行分类
            list.forEach { odi ->
                if (odi.isCancelable) {
                    // isCancelable is tested before isTradedToday, so an order that is both lands
                    // only in the cancelable group.
                    canCancel.add(WithdrawalItem.OrderItem(odi))
                } else if (odi.isTradedToday) {
                    todayTraded.add(WithdrawalItem.OrderItem(odi))
                } else {
                    historyTraded.add(WithdrawalItem.OrderItem(odi))
                }
            }

            // 2-判断是否有可撤项，若列表为空则添加提示信息
            if (canCancel.isEmpty()) {
                val emptyHintMsg = context.resources.getString(R.string.hx_wt_transaction_withdrawal_list_empty)
                canCancel.add(WithdrawalItem.NoCancelableItem(emptyHintMsg))
            }

            // 3-判断是否添加全部撤单条目
            val needWithdrawalAll = HxPropertyUtils.getTransactionProperty().isSupportWithdrawalAll && canCancel.isNotEmpty()

            // 4-为各分类子列表添加标题项
            // 今日已报项添加标题项
            if (todayTraded.isNotEmpty()) {
                val todayTradedTitle = context.resources.getString(R.string.hx_wt_transaction_withdrawal_list_title_today_traded)
                todayTraded.add(0, WithdrawalItem.Title(todayTradedTitle))
            }
            // 历史已报项添加标题项
            if (historyTraded.isNotEmpty()) {
                val historyTradedTitle = context.resources.getString(R.string.hx_wt_transaction_withdrawal_list_title_other)
                historyTraded.add(0, WithdrawalItem.Title(historyTradedTitle))
            }

            // 将各分类子列表按顺序加入到总列表中
            val flowItems = mutableListOf<WithdrawalItem>()
            flowItems.addAll(canCancel)
            flowItems.addAll(todayTraded)
            flowItems.addAll(historyTraded)

            // 5-若需要全部撤单，将其加入总列表末尾
            if (needWithdrawalAll) {
                flowItems.add(WithdrawalItem.WithdrawalAll("全撤"))
            }
            // Take one cancelable order and one older order with withdraw-all on: the list reads
            // order, other-title, order, 全撤.
            flowItems
        }.flowOn(coroutineContext)
    }
}
