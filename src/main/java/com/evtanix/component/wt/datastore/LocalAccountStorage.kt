/*
 * Abstraction for persisting and reloading the whole WtAccount list, both as suspend calls.
 */
package com.evtanix.component.wt.datastore

import com.evtanix.component.wt.data.model.WtAccount

interface LocalAccountStorage {
    suspend fun saveWtAccounts(wtAccounts: List<WtAccount>)

    suspend fun loadWtAccounts(): List<WtAccount>
}
