package com.evtanix.component.wt.nationaldebtreverserepurchase.service

import com.evtanix.component.base.Result
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.BondInfoBean
import java.util.concurrent.Future

/**
 * 数据源接口：国债逆回购相关数据获取。
 */
interface INdrrServiceDataSource {
    /**
     * 查询沪深逆回购最高利率
     * @param isAddBuff 是否以缓冲方式发送请求
     */
    suspend fun queryTopRate(isAddBuff: Boolean): Future<Result<BondInfoBean>>
}
