/*
 * Pt-specific repository that adds nothing to ModifyCostDataSourceRepository beyond binding it to
 * an IPtModifyCostDataSource for injection.
 */
package com.evtanix.component.wt.transactionextension.feature.modifycost.datasource

import javax.inject.Inject

class PtModifyCostDataSourceRepository @Inject constructor(dataSource: IPtModifyCostDataSource)
    : ModifyCostDataSourceRepository(dataSource)
