package com.evtanix.component.wt.transaction.transaction

/**
 * 初始化时相关的处理分类
 */
interface ITransactionInitHandler {

    /**
     * 初始化内的额外操作
     */
    fun initViewModel(viewModel: BasePTTransactionViewModel)

    /**
     * 是否启用初始化时操作
     */
    fun isInitEnabled(): Boolean

    /**
     * 是否启用自动初始化操作
     */
    fun isAutoInit(): Boolean

}
