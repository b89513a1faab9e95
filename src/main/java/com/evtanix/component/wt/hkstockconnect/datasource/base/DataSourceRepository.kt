/*
 * Declares an empty interface, so implementing it requires no methods.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base

abstract interface DataSourceRepository {

}
