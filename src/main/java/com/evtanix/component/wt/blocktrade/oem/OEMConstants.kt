/*
 * Numeric function identifiers for requests sent over the OEM channel, one named constant per
 * business operation, such as contract queries, exercise declarations, bond quotes and
 * subscription orders. All values sit in a companion object, so callers read them as
 * OEMConstants.FUNCTION_ID_… without an instance. Names mostly repeat the number, and a suffix
 * appears where two operations share one number. The Chinese comment on each constant is the only
 * description of its operation, and some descriptions repeat across different numbers, such as
 * 3885 and 3888.
 */
package com.evtanix.component.wt.blocktrade.oem

/**
 * Nine numbers are declared twice under different names: 2026, 2027, 2028, 2102, 2109, 2219, 3885,
 * 22397 and 22399. For example, FUNCTION_ID_2109_EXERCISE and FUNCTION_ID_2109_ABANDON_EXERCISE
 * both equal 2109, FUNCTION_ID_2102_HISTORY_QUERY equals FUNCTION_ID_2102_ANONYMOUS_CLICK_DEAL,
 * and FUNCTION_ID_3885_POSITION_ALLOCATION equals its _SECONDARY twin. Code that compares an
 * incoming number against these constants, for instance in a when expression, matches the first
 * listed branch and cannot tell such a pair apart from the number alone.
 */
class OEMConstants {
    /**
     * Every entry is a const val of type Int, so its value is written into each place that reads
     * it when that code is built. Modules compiled against an older value keep it until they are
     * rebuilt. From Java, the constants appear as static fields on OEMConstants. When adding an
     * operation, check the number against the existing list, since nothing here stops a value from
     * being reused under a new name and nothing groups the constants by query versus declaration.
     */
    companion object {
        /**
         *网点两融资券约定式大宗交易合约查询
         */
        const val FUNCTION_ID_3704 = 3704

        /**
         *证券市场做市转让交易合约查询
         */
        const val FUNCTION_ID_3705 = 3705

        /**
         *大宗交易约定转让成交单查询
         */
        const val FUNCTION_ID_36672 = 36672

        /**
         *大宗交易最大买入委托价格变更申报
         */
        const val FUNCTION_ID_35334 = 35334

        /**
         *网点两融资券约定式大宗交易报价查询
         */
        const val FUNCTION_ID_2021 = 2021

        /**
         *网点两融资券约定式大宗交易产品查询
         */
        const val FUNCTION_ID_3700 = 3700

        /**
         *协议交易合同查询
         */
        const val FUNCTION_ID_2193 = 2193

        /**
         *大宗交易（配股）行权申报
         */
        const val FUNCTION_ID_2109_EXERCISE = 2109

        /**
         *协议行权确认申报
         */
        const val FUNCTION_ID_2219_EXERCISE_CONFIRM = 2219

        /**
         *行权业务申报查询
         */
        const val FUNCTION_ID_36614 = 36614

        /**
         *大宗交易确认申报
         */
        const val FUNCTION_ID_36673 = 36673

        /**
         *行权业务申报撤销
         */
        const val FUNCTION_ID_36616 = 36616

        /**
         *行权最大委托价格变更申报
         */
        const val FUNCTION_ID_35539 = 35539

        /**
         *出库申报查询
         */
        const val FUNCTION_ID_2127 = 2127

        /**
         *权证业务申报查询
         */
        const val FUNCTION_ID_36615 = 36615

        /**
         *行权预处理
         */
        const val FUNCTION_ID_36694 = 36694

        /**
         *备兑开仓查询
         */
        const val FUNCTION_ID_36695 = 36695

        /**
         *备兑开仓委托
         */
        const val FUNCTION_ID_36633 = 36633

        /**
         *备兑开仓标的证券查询
         */
        const val FUNCTION_ID_36634 = 36634

        /**
         *指定历史委托合同查询
         */
        const val FUNCTION_ID_2102_HISTORY_QUERY = 2102

        /**
         *协议成交回报
         */
        const val FUNCTION_ID_36676 = 36676

        /**
         *不同系统正逆回购分仓委托
         */
        const val FUNCTION_ID_3877 = 3877

        /**
         *不同系统标准券关联证券查询
         */
        const val FUNCTION_ID_3878 = 3878

        /**
         *持仓分配查询
         */
        const val FUNCTION_ID_3885_POSITION_ALLOCATION = 3885

        /**
         *持仓分配查询
         */
        const val FUNCTION_ID_3885_POSITION_ALLOCATION_SECONDARY = 3885

        /**
         *可分配/回收额度查询
         */
        const val FUNCTION_ID_3887 = 3887

        /**
         *持仓分配查询
         */
        const val FUNCTION_ID_3888 = 3888

        /**
         *债券匿名点击成交报价申报
         */
        const val FUNCTION_ID_2103 = 2103

        /**
         *债券报价（自动成交）申报
         */
        const val FUNCTION_ID_2026_BOND_QUOTE_AUTO_DEAL = 2026

        /**
         *匿名点击成交申报
         */
        const val FUNCTION_ID_2102_ANONYMOUS_CLICK_DEAL = 2102

        /**
         *债券报价URT申报
         */
        const val FUNCTION_ID_2026_BOND_QUOTE_URT = 2026

        /**
         *立即成交转报价申报
         */
        const val FUNCTION_ID_2167 = 2167

        /**
         *报价自动成交申报
         */
        const val FUNCTION_ID_2027_QUOTE_AUTO_DEAL = 2027

        /**
         *新债申购委托
         */
        const val FUNCTION_ID_2125 = 2125

        /**
         *银行间市场标准化交易成交确认谈判申报
         */
        const val FUNCTION_ID_2028_NEGOTIATION_CONFIRM = 2028

        /**
         *新股申购额度查询
         */
        const val FUNCTION_ID_2147 = 2147

        /**
         *债券报价确认申报
         */
        const val FUNCTION_ID_2027_BOND_QUOTE_CONFIRM = 2027

        /**
         *配股额度查询
         */
        const val FUNCTION_ID_3616 = 3616

        /**
         *银行间市场标准化交易成交反馈申报
         */
        const val FUNCTION_ID_2028_DEAL_FEEDBACK = 2028

        /**
         *申购明细查询
         */
        const val FUNCTION_ID_2117 = 2117

        /**
         *协商交易申报
         */
        const val FUNCTION_ID_22400 = 22400

        /**
         *证券注销委托
         */
        const val FUNCTION_ID_2121 = 2121

        /**
         *协商交易合同查询
         */
        const val FUNCTION_ID_23540 = 23540

        /**
         *可购明细查询
         */
        const val FUNCTION_ID_2122 = 2122

        /**
         *协商交易持仓表查询
         */
        const val FUNCTION_ID_22401 = 22401

        /**
         *可撤委托查询
         */
        const val FUNCTION_ID_2124 = 2124

        /**
         *债券报价
         */
        const val FUNCTION_ID_22397_BOND_QUOTE = 22397

        /**
         *要约预受
         */
        const val FUNCTION_ID_3813 = 3813

        /**
         *债券报价合同查询
         */
        const val FUNCTION_ID_22399_BOND_QUOTE_CONTRACT_QUERY = 22399

        /**
         *要约撤回
         */
        const val FUNCTION_ID_3812 = 3812

        /**
         *可要约股东查询
         */
        const val FUNCTION_ID_22399_TENDER_HOLDER_QUERY = 22399

        /**
         *匿名点击成交合同查询
         */
        const val FUNCTION_ID_2601 = 2601

        /**
         *债券报价查询
         */
        const val FUNCTION_ID_22398 = 22398

        /**
         *红股上市前查询
         */
        const val FUNCTION_ID_2140 = 2140

        /**
         *债券可成交申报
         */
        const val FUNCTION_ID_22397_BOND_DEALABLE = 22397

        /**
         *可转换债券换股查询
         */
        const val FUNCTION_ID_3015 = 3015

        /**
         *债券匿名点击成交查询
         */
        const val FUNCTION_ID_22396 = 22396

        /**
         *回款查询
         */
        const val FUNCTION_ID_2131 = 2131

        /**
         *债券点击成交
         */
        const val FUNCTION_ID_23602 = 23602

        /**
         *可转换债券转股
         */
        const val FUNCTION_ID_3016 = 3016

        /**
         *获取新股新债申报额度
         */
        const val FUNCTION_ID_2128 = 2128

        /**
         *大宗交易（配股）放弃行权申报
         */
        const val FUNCTION_ID_2109_ABANDON_EXERCISE = 2109

        /**
         *行权合同查询
         */
        const val FUNCTION_ID_3630 = 3630

        /**
         *涨停板买入委托
         */
        const val FUNCTION_ID_3691 = 3691

        /**
         *要约收购（发新要约）
         */
        const val FUNCTION_ID_3814 = 3814

        /**
         *履约保证金查询
         */
        const val FUNCTION_ID_2135 = 2135

        /**
         *转股合同查询
         */
        const val FUNCTION_ID_3019 = 3019

        /**
         *债券点击成交申报
         */
        const val FUNCTION_ID_2219_BOND_CLICK_DEAL = 2219
    }
}
