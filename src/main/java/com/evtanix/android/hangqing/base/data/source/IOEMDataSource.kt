/*
 * Declares frame start and stop by frame id, plus page binding and request calls addressed by
 * frame, page and instance ids.
 */
package com.evtanix.android.hangqing.base.data.source

interface IOEMDataSource {

    fun stopFrame(frameId: Int)

    fun bindPage(frameId: Int, pageId: Int, instanceId: Int)

    fun sendRequest(frameId: Int, pageId: Int, instanceId: Int, requestText: String)

    fun startFrame(frameId: Int)

    fun startRequest(frameId: Int, pageId: Int, instanceId: Int, requestText: String)
}
