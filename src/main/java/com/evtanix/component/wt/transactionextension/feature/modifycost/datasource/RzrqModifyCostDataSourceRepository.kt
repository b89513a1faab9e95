/*
 * Rzrq-specific repository whose only role is injecting an IRzrqModifyCostDataSource into the
 * shared ModifyCostDataSourceRepository.
 */
package com.evtanix.component.wt.transactionextension.feature.modifycost.datasource

import javax.inject.Inject

class RzrqModifyCostDataSourceRepository @Inject constructor(dataSource: IRzrqModifyCostDataSource)
    : ModifyCostDataSourceRepository(dataSource)
