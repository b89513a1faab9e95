/*
 * Shares chart period state between fragments by forwarding every query to an injected
 * ChartsStateHolder. shareFrom scopes the model to the given fragment's ViewModelStore and returns
 * null, after logging, if creation throws. Until setChartsStateHolder runs, each getter returns
 * its fallback: an empty list, null LiveData, a null tab, or false.
 */
package com.evtanix.quotes.core.templatemodule.curve

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders

import com.evtanix.lib.log.Logger

/**
 * 图表相关状态共享 ViewModel
 */
class ChartsStateShareViewModel : ViewModel() {

    companion object {
        private const val TAG = "ChartsStateShareViewModel"

        @JvmStatic
        fun shareFrom(fragment: Fragment): ChartsStateShareViewModel? {
            // runCatching turns a provider failure, such as a fragment not yet attached, into
            // null.
            return runCatching {
                ViewModelProviders.of(fragment).get(ChartsStateShareViewModel::class.java)
            }.onFailure {
                Logger.tag(TAG).error("ChartsStateShareViewModel create failed!", it)
            }.getOrNull()
        }
    }

    private var chartsStateHolder: ChartsStateHolder? = null

    fun getMorePeriodTabs(): List<AbstractTab> {
        // Returns a snapshot of the current value, which is empty until the LiveData holds one.
        return chartsStateHolder?.overflowTabsLiveData?.value ?: emptyList()
    }

    fun getMorePeriodsLiveData(): LiveData<List<AbstractTab>>? {
        return chartsStateHolder?.overflowTabsLiveData
    }

    fun getSelectPeriodLiveData(): LiveData<Int>? {
        return chartsStateHolder?.selectedPeriodLiveData
    }

    fun getSelectTab(): AbstractTab? {
        return chartsStateHolder?.selectedTab
    }

    fun isMoreExpand(): Boolean {
        return chartsStateHolder?.isExpanded ?: false
    }

    fun isMoreTab(tab: AbstractTab): Boolean {
        return chartsStateHolder?.isOverflowTab(tab) ?: false
    }

    fun isPeriodMoreExpandLiveData(): LiveData<Boolean>? {
        return chartsStateHolder?.expandStateLiveData
    }

    /**
     * Returns null when no holder is set; otherwise it toggles and returns Unit.
     */
    fun toggleMoreTab(): Unit? {
        return chartsStateHolder?.toggleExpand()
    }

    fun setChartsStateHolder(chartsStateHolder: ChartsStateHolder) {
        this.chartsStateHolder = chartsStateHolder
    }

}
