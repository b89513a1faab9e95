/*
 * Describes a table head as two parallel lists: the titles shown, and the integer field codes used
 * to look up each bean's data map. It also supplies a default eight-column head for vote records.
 */
package com.evtanix.component.wt.onlinevoting.query.data.bean

abstract class AbsBaseQueryHeadBean {

    /**
     * 表头展示数据
     */
    abstract fun getHeaders(): List<String>

    /**
     * 表头对应的列字段
     */
    abstract fun getFieldCodes(): List<Int>

    companion object{

        // Some of these codes appear in BasePwdManagerQueryHeadBean under other labels; for
        // example, 3016 there is the activation code.
        const val voteDateKey = 2139//投票时间
        const val  stockNameKey = 2103//证券名称
        const val  voteCodeKey = 2102//证券代码
        const val  marketKey = 2108//市场
        const val  proposalNoKey = 2243//议案编号
        const val  applyQuantityKey = 3016//申报数量
        const val  statusDescKey = 2946//状态说明
        const val  remarkKey = 2105//备注信息

        // Both lists are rebuilt on every call and must keep the same order and length. For
        // example, index 4 pairs the title 议案编号 with code 2243.
        val defaultHead = object :AbsBaseQueryHeadBean(){

            override fun getHeaders(): List<String> {
                return mutableListOf<String>().apply {
                    add("投票日期")
                    add("证券名称")
                    add("投票代码")
                    add("市场")
                    add("议案编号")
                    add("申报数量")
                    add("状态说明")
                    add("备注信息")
                }
            }

            override fun getFieldCodes(): List<Int> {
                return mutableListOf<Int>().apply {
                    add(voteDateKey)
                    add(stockNameKey)
                    add(voteCodeKey)
                    add(marketKey)
                    add(proposalNoKey)
                    add(applyQuantityKey)
                    add(statusDescKey)
                    add(remarkKey)
                }
            }
        }
    }
}
