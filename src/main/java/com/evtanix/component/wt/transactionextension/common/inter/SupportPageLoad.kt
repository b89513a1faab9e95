package com.evtanix.component.wt.transactionextension.common.inter

/**
 * Description:列表结构支持的分页标志
 */
interface SupportPageLoad<Flag> {
    /**
     * 标记，需要开发者同学理解模型规则
     * 这部分需要开发者洞悉，分页标志如何处理
     */
    fun getFlag(): Flag
}
