package com.evtanix.component.wt.homepage.capital

import com.evtanix.component.wt.homepage.capital.bean.HomeMarginCapitalInfo

/**
 * Callbacks for margin capital being added or repaid, each given the affected
 * HomeMarginCapitalInfo.
 */
interface OnMarginCapitalListener {

    fun onCapitalAdded(capitalInfo: HomeMarginCapitalInfo)

    fun onCapitalRepaid(capitalInfo: HomeMarginCapitalInfo)
}
