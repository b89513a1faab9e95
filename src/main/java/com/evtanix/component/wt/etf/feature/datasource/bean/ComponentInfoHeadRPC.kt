package com.evtanix.component.wt.etf.feature.datasource.bean

import com.evtanix.component.wt.etf.property.EtfPropertyUtils

class ComponentInfoHeadRPC : OrderInfoHead() {
    // WARNING: the order and the indices of titles/indices should be match
    override val titles: List<String> = if (EtfPropertyUtils.instance.modeOpenedWithETFETN) {
        listOf("基金代码","基金名称","成分股代码","成分股名称","成分股数量","股票可用数量","替代金额","溢价比率","交易市场")
    } else {
        listOf("基金代码","成分股代码","成分股名称","成分股数量","股票可用数量","替代金额","溢价比率")
    }
    /**
     * Indices are plain positions: 0..8 with nine titles in ETF/ETN mode, and 0..6 with seven
     * titles otherwise.
     */
    override val indices: List<Int> = titles.indices.toList()
}
