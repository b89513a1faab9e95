package com.evtanix.component.wt.margintransaction.query.flow

import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository
import javax.inject.Inject

/**
 * 融资融券-交收流水详情页面 ViewModel
 * @param dataRepository：数据仓库
 */
class DeliveryOrderDetailViewModel @Inject constructor(
    val dataRepository: DataRepository,

    ) : HXBladeViewModel() {


}
