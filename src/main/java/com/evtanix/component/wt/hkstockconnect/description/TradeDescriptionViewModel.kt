/*
 * Loads the market title from the home repository on the injected dispatcher and publishes it
 * through read-only LiveData; nothing is fetched until requestTradeDescription is called.
 */
package com.evtanix.component.wt.hkstockconnect.description

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.wt.hkstockconnect.datasource.base.home.HKHomeRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class TradeDescriptionViewModel @Inject constructor(
    private val homeRepository: HKHomeRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) : HXBladeViewModel() {


    private val _tradeDescription = MutableLiveData<String>()

    val tradeDescription : LiveData<String> = _tradeDescription


    fun requestTradeDescription() {
        launchWithAutoCancel("requestTradeDescription", coroutineDispatcher ) {
            val result = homeRepository.getMarketTitle()
            // Failed results and null or empty titles post nothing, so observers keep their
            // previous text rather than receiving an empty string.
            if (result.isSuccess && result.data?.isNotEmpty() == true) {
                _tradeDescription.postValue(result.data?:"")
            }
        }
    }



}
