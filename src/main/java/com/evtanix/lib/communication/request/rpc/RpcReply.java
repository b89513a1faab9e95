package com.evtanix.lib.communication.request.rpc;

/**
 * A reply to an RpcRequest: reply type, result code and message, and the serialized payload.
 */
public class RpcReply {

	private final int replyType;
	private final int code;
	private final String message;
	private final byte[] data;

	public RpcReply(int replyType, int code, String message, byte[] data) {
		this.replyType = replyType;
		this.code = code;
		this.message = message;
		this.data = data;
	}

	public int getReplyType() {
		return replyType;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public byte[] getData() {
		return data;
	}
}
