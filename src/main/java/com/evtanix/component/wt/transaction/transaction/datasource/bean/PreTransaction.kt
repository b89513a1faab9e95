/*
 * Immutable holder that pairs a transaction's request parameters, kept as their concrete
 * TransactionParam subtype, with a prompt's caption, content and response items, plus a text
 * colour for each item.
 */
package com.evtanix.component.wt.transaction.transaction.datasource.bean

import com.evtanix.android.dialogmanager.custom.Item
import com.evtanix.component.wt.transaction.base.datasource.bean.TransactionParam

data class PreTransaction <ReqParamType: TransactionParam>(

    /**
     * 中间页面参数
     */
    val transactionParam: ReqParamType,

    /**
     * 标题内容
     */
    val caption: String,

    /**
     * 具体内容
     */
    val content: String,

    /**
     * 选项内容
     */
    val responseItems: List<Item>,

    /**
     * 选项内容字体颜色
     */
    val responseItemsTextColor: Map<Item, Int>
)
