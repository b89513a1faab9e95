package com.evtanix.component.wt.ipo.service.manager

import com.evtanix.component.wt.ipo.service.data.WinningStock

/**
 * Description 获取中签数据的callback
 */
interface OnGetWinningData {

    /**
     * 获到中签结果
     * @param data 中签数据
     */
    fun onResult(data: List<WinningStock>)

}
