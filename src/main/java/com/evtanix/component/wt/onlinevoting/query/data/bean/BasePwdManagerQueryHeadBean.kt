/*
 * Describes a password manager table head as parallel lists of titles and field codes, with a
 * six-column default head.
 */
package com.evtanix.component.wt.onlinevoting.query.data.bean

abstract class BasePwdManagerQueryHeadBean {

    /**
     * 表头展示数据
     */
    abstract fun getHeaders(): List<String>

    /**
     * 表头对应的列字段
     */
    abstract fun getFieldCodes(): List<Int>

    companion object{
        const val  voteCodeKey = 2102//证券代码
        const val  stockNameKey = 2103//证券名称
        // 3016 and 2243 hold the same values as applyQuantityKey and proposalNoKey in
        // AbsBaseQueryHeadBean, but label other columns here.
        const val  applyCodeKey = 3016//激活码事项代码
        const val  marketKey = 2108//交易市场
        const val  serviceTypeKey = 2243//服务类型
        const val  remarkKey = 2105//备注

        val defaultHead = object :BasePwdManagerQueryHeadBean(){

            override fun getHeaders(): List<String> {
                return mutableListOf<String>().apply {
                    add("证券代码")
                    add("证券名称")
                    add("激活码")
                    add("交易市场")
                    add("服务类型")
                    add("备注")
                }
            }

            // The order must match getHeaders, so the third title 激活码 pairs with applyCodeKey. A
            // shorter list makes the index lookup in toQueryModel throw.
            override fun getFieldCodes(): List<Int> {
                return mutableListOf<Int>().apply {
                    add(voteCodeKey)
                    add(stockNameKey)
                    add(applyCodeKey)
                    add(marketKey)
                    add(serviceTypeKey)
                    add(remarkKey)
                }
            }
        }
    }
}
