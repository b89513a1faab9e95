/*
 * Base for observables fed by a push request on the HQ connection under one frame id. sendRequest
 * registers the subclass's tcpClient for replies and starts the push. onRefresh, which onDispose
 * also calls, unregisters that client and stops requests for the frame.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.datasource

import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.wt.margintransaction.feature.base.datasource.Observable
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.lib.communication.QueueManagement

internal abstract class OEMPushObservable<Key, Data>(val frameId: Int) :
	Observable<Key, Data>() {

	protected abstract val tcpClient: ITCPClient

	protected open fun sendRequest(requestParam: String, pageId: Int) {
		ConnectionHelper.getHqConnectionManager().build()
			.setInstanceId(QueueManagement.getInstance().register(tcpClient))
			.setFrameId(frameId)
			.setRequestParam(requestParam)
			.setPush(true)
			.setPageId(pageId)
			.request()
	}

	override fun onDispose() {
		onRefresh()
	}

	/**
	 * Final, so subclasses cannot leave out unregistering the client.
	 */
	final override fun onRefresh() {
		QueueManagement.getInstance().unregister(tcpClient)
		ConnectionHelper.getHqConnectionManager().build().setFrameId(frameId).stopRequest()
	}
}
