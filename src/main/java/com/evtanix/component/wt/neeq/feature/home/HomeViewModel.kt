/*
 * Holds the show/hide state for home page amounts, read from an SPUtils store in onInit and
 * written back on each toggle, next to the injected CapitalViewModel that supplies the amounts.
 */
package com.evtanix.component.wt.neeq.feature.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.wt.neeq.feature.holding.CapitalViewModel
import com.evtanix.lib.utils.SPUtils

class HomeViewModel(
    val capitalViewModel: CapitalViewModel,

) :HXBladeViewModel(){
    // 是否显示资金总资产，默认1(显示金额)
    private val _capitalVisible = MutableLiveData<Boolean>()
    val capitalVisible: LiveData<Boolean> = _capitalVisible

    override fun onInit() {
        super.onInit()
        val sp = SPUtils.getInstance(SP_NAME_NEEQ_HOME_VIEW_MODEL)

        // Any stored value other than CAPITAL_VISIBLE means hidden, and with nothing stored the
        // default 1 shows amounts.
        _capitalVisible.value = sp.getInt(SP_KEY_CAPITAL_VISIBLE, CAPITAL_VISIBLE) == CAPITAL_VISIBLE
    }

    fun toggleMoneyDisplayOrHide() {
        // 对 capitalVisible 的值进行了取反操作，并将取反后的值赋给自身
        _capitalVisible.value = !(_capitalVisible.value == true)

        // A null flag counts as false, so a toggle before onInit sets true. The new state is saved
        // as 1 or 0, so hiding writes 0 and the next onInit reads false.
        SPUtils.getInstance(SP_NAME_NEEQ_HOME_VIEW_MODEL).putInt(
            SP_KEY_CAPITAL_VISIBLE,
            if (_capitalVisible.value == true) {
                CAPITAL_VISIBLE
            } else {
                CAPITAL_INVISIBLE
            }
        )
    }

    companion object{
        // 资金总资产本地SP存储
        const val SP_NAME_NEEQ_HOME_VIEW_MODEL = "nhvw"
        const val SP_KEY_CAPITAL_VISIBLE = "cpv"
        const val CAPITAL_INVISIBLE = 0
        const val CAPITAL_VISIBLE = 1
    }
}
