/*
 * Adds no members; it types the Pt variant of IModifyCostDataSource for injection.
 */
package com.evtanix.component.wt.transactionextension.feature.modifycost.datasource

interface IPtModifyCostDataSource : IModifyCostDataSource {
}
