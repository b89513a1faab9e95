/*
 * Adapts an RpcRequest to the protocol's RequestInfo. The package id comes from requestId, the
 * base64 flag from isEncrypted and the encrypt flag from isKeepAlive, and a waiting dialog is
 * asked for only when needsLogin is false.
 */
package com.evtanix.lib.communication.request.rpc;

import com.evtanix.lib.communication.protocol.RequestInfo;

public class RpcRequestInfo extends RequestInfo {

	/**
	 * The same frame and page ids that RpcRouteMiniPackage writes into every RPC header.
	 */
	public final static int FRAME_ID = 9100;
	public final static int PAGE_ID = 9;

	private final RpcRequest request;

	public RpcRequestInfo(RpcRequest request) {
		this.request = request;
	}

	public static RpcRequestInfo fromRequest(RpcRequest request) {
		return new RpcRequestInfo(request);
	}

	@Override
	public int getPackageId() {
		return request.getRequestId();
	}

	@Override
	public boolean isBase64Encode() {
		return request.isEncrypted();
	}

	@Override
	public boolean isEncrypt() {
		return request.isKeepAlive();
	}

	@Override
	public boolean isNeedWaitingDialog() {
		return !request.isNeedsLogin();
	}

	@Override
	public int getFrameId() {
		return FRAME_ID;
	}

	@Override
	public int getPageId() {
		return PAGE_ID;
	}


	public RpcRequest getRequest() {
		return request;
	}
}
