/*
 * Declares an empty repository interface that data repository classes implement.
 */
package com.evtanix.component.wt.bse.data.source

interface IDataRepository {
}
