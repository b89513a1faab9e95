/*
 * Declares an RPC repository class implementing IDataRepository, with no members of its own.
 */
package com.evtanix.component.wt.bse.data.source

class RPCDataRepository : IDataRepository {
}
