/*
 * Margin OEM cost source: isRzrq is true, so both requests add field 2016 with value 1.
 */
package com.evtanix.component.wt.transactionextension.feature.modifycost

import com.evtanix.component.wt.transactionextension.feature.modifycost.datasource.IRzrqModifyCostDataSource

import javax.inject.Inject

class OEMRzrqModifyCostDataSource @Inject constructor()
    : OEMBaseModifyCostDataSource(true),
    IRzrqModifyCostDataSource{
}
