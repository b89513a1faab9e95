/*
 * Non-margin OEM cost source: isRzrq is false, so neither request carries field 2016.
 */
package com.evtanix.component.wt.transactionextension.feature.modifycost

import com.evtanix.component.wt.transactionextension.feature.modifycost.datasource.IPtModifyCostDataSource

import javax.inject.Inject

class OEMPtModifyCostDataSource @Inject constructor() :
    OEMBaseModifyCostDataSource(false),
    IPtModifyCostDataSource {
}
