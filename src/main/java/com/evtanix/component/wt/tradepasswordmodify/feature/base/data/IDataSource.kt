/*
 * Marker interface with no members, extended by the password-modify data source interface.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.base.data

interface IDataSource {
}
