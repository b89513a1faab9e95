/*
 * Fetches capital info from IDataRepository in viewModelScope and exposes total assets and
 * available money as formatted strings through read-only LiveData. On a successful result each
 * amount is formatted, and a resource default stands in for any missing value. A failed result
 * posts nothing, so observers keep their previous text.
 */
package com.evtanix.component.wt.neeq.feature.holding

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.feature.base.data.IDataRepository
import com.evtanix.component.wt.neeq.feature.base.data.bean.CapitalInfo
import com.evtanix.lib.text.DecimalFormat
import com.evtanix.plat.android.R
import dagger.hilt.android.qualifiers.ApplicationContext
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.launch

class CapitalViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val dataRepository: IDataRepository,
) : HXBladeViewModel() {

    /**
     * Pattern ,##0.00 gives grouping and exactly two decimals; for example, 1234567.8 becomes
     * 1,234,567.80.
     */
    private val capitalDecimalFormat = DecimalFormat(",##0.00")

    private val _totalAssets = MutableLiveData<String>()
    val totalAssets: LiveData<String> = _totalAssets

    private val _available = MutableLiveData<String>()
    val availableMoney: LiveData<String> = _available

    /**
     * Returns null for a null amount, so callers can fall back to the default string with ?:.
     */
    private fun formatCapital(bigDecimal: BigDecimal?): String? {
        return bigDecimal?.let {
            capitalDecimalFormat.format(it)
        }
    }

    fun requestCapital() {
        viewModelScope.launch {
            val result = dataRepository.getCapitalInfo()
            if (result is RequestResult.Success) {
                val payload = result.payload as CapitalInfo?
                val defaultValue =
                    context.resources.getString(R.string.hx_wt_neeq_capital_value_default)
                // A null payload, or a null amount within it, gives the default string for that
                // field alone.
                _totalAssets.postValue(formatCapital(payload?.getTotalAssets()) ?: defaultValue)
                _available.postValue(formatCapital(payload?.getAvailable()) ?: defaultValue)
            }
        }
    }

}
