/*
 * Adds no members; it gives the Rzrq variant of IModifyCostDataSource its own injectable type.
 */
package com.evtanix.component.wt.transactionextension.feature.modifycost.datasource

interface IRzrqModifyCostDataSource : IModifyCostDataSource {
}
