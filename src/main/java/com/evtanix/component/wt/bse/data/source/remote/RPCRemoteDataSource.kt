/*
 * Declares a remote RPC data source class implementing IDataSource, with no members.
 */
package com.evtanix.component.wt.bse.data.source.remote

import com.evtanix.component.wt.bse.data.source.IDataSource

class RPCRemoteDataSource: IDataSource {
}
