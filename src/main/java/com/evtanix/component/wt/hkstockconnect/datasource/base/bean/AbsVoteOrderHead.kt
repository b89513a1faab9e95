/*
 * Names the numeric field ids of a vote order and supplies a default head that lists them.
 * defaultHead returns the ids and the display names as two lists whose entries pair up by
 * position, so the i-th name labels the i-th id. Adding or reordering an entry in one list means
 * doing the same in the other.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.bean

abstract class AbsVoteOrderHead : IHeadBean {

    companion object {
       /**
        * Each constant is a field id, and each appears exactly once in defaultHead's id list.
        */
       const val stockCode  = 2102
       const val marketCode  = 2108
       const val entrustDate  = 2001
       const val entrustTime  = 2002
       const val announcementNumber  = 2622
       const val proposalNumber  = 2135
       const val votesInFavor  = 2005
       const val votesAgainst  = 2006
       const val abstentionVotes  = 2007
       const val entrustNumber  = 2012
       const val businessStatus  = 2008

        val defaultHead: AbsVoteOrderHead = object : AbsVoteOrderHead() {
            override fun getFieldIds(): List<Int> {
                // A fresh list is built on each call in this order: stock code, market, date,
                // time, announcement, proposal, the three vote counts, entrust number, status.
                return ArrayList<Int>().apply {
                    //股票代码
                    add(stockCode)
                    //市场代码
                    add(marketCode)
                    //委托日期
                    add(entrustDate)
                    //委托时间
                    add(entrustTime)
                    //公告编号
                    add(announcementNumber)
                    //议案编号
                    add(proposalNumber)
                    //赞成数量
                    add(votesInFavor)
                    //反对数量
                    add(votesAgainst)
                    //弃权数量
                    add(abstentionVotes)
                    //委托编号
                    add(entrustNumber)
                    //业务状态
                    add(businessStatus)
                }
            }

            override fun getFieldNames(): List<String> {
                // Eleven names, one per id above; the market code is labelled as the trading
                // market.
                return ArrayList<String>().apply {
                    //股票代码
                    add("证券代码")
                    //交易市场
                    add("交易市场")
                    //委托日期
                    add("委托日期")
                    //委托时间
                    add("委托时间")
                    //公告编号
                    add("公告编号")
                    //议案编号
                    add("议案编号")
                    //赞成数量
                    add("赞成数量")
                    //反对数量
                    add("反对数量")
                    //弃权数量
                    add("弃权数量")
                    //委托编号
                    add("委托编号")
                    //业务状态
                    add("业务状态")
                }
            }
        }
    }
}
