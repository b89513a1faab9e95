/*
 * Marker interface with no members, implemented by the password-modify repository.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.base.data

interface IDataRepository {
}
