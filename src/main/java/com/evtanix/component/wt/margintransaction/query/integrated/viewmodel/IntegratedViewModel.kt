package com.evtanix.component.wt.margintransaction.query.integrated.viewmodel

import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository

import javax.inject.Inject

/**
 *  @描述          综合查询 viewModel
 */
class IntegratedViewModel @Inject constructor(
    val dataRepository: DataRepository,
) : HXBladeViewModel() {

}
