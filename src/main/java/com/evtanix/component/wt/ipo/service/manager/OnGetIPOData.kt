package com.evtanix.component.wt.ipo.service.manager

import com.evtanix.component.wt.ipo.service.data.IPODataResult

/**
 * Description 获取申购数据的callback
 */
interface OnGetIPOData {

    /**
     * 获取申购数据成功回调
     * @param data 申购数据
     */
    fun onResult(data: IPODataResult)
}
