/*
 * Creates every BaseViewModel subclass by reflection, passing in the action type, data repository
 * and exchange held by the factory. Any other ViewModel class goes to the default factory.
 */
package com.evtanix.component.wt.tenderoffer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evtanix.component.base.mvvm.BaseViewModel
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.tenderoffer.data.bean.ActionType
import com.evtanix.component.wt.tenderoffer.data.source.IDataRepository

/**
 * ViewModel工厂，跟业务有关
 */
class TenderOfferViewModelFactory(
    private val actionType: ActionType,
    private val dataRepository: IDataRepository,
    private val exchangeId: TradeMarketType
) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (BaseViewModel::class.java.isAssignableFrom(modelClass)) {
            // The class must have a public constructor taking exactly ActionType, IDataRepository
            // and TradeMarketType in that order, otherwise getConstructor throws
            // NoSuchMethodException.
            @Suppress("UNCHECKED_CAST") val t = modelClass.getConstructor(
                ActionType::class.java,
                IDataRepository::class.java,
                TradeMarketType::class.java
            ).newInstance(
                actionType, dataRepository, exchangeId
            )
            return t
        } else {
            // NewInstanceFactory builds the class through its no-argument constructor.
            return super.create(modelClass)
        }
    }
}
