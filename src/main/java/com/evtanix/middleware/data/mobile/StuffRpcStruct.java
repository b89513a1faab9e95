/*
 * Carries an RPC reply and a data head. The constructor is private, so instances can only come
 * from the static create factory.
 */
package com.evtanix.middleware.data.mobile;

import com.evtanix.lib.communication.protocol.MiniDataHead;
import com.evtanix.lib.communication.request.rpc.RpcReply;
import com.evtanix.middleware.data.StuffBaseStruct;

/**
 * 路由服务的数据包装
 */

public class StuffRpcStruct extends StuffBaseStruct {
	
	private RpcReply mRpcReply;
	private MiniDataHead mMiniDataHead;
	
	private StuffRpcStruct() {
	}
	
	public static StuffRpcStruct create(MiniDataHead head, byte[] data) {
		return new StuffRpcStruct();
	}
	
	public RpcReply getRpcRouteReply() {
		return mRpcReply; 
	}
	
}
