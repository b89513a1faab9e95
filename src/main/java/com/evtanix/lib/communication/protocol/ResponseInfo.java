/*
 * Holds a response code with raw bytes fixed at construction; body, parsed head and built struct
 * stay null until their setters run, and raw is the only field that cannot be reassigned.
 */
package com.evtanix.lib.communication.protocol;

import com.evtanix.middleware.data.StuffBaseStruct;

public class ResponseInfo {
	public final byte[] raw;
	public int code;
	public byte[] body;
	public MiniDataHead head;
	public StuffBaseStruct struct;
	
	public ResponseInfo(int code,byte[] raw) {
		this.code = code;
		this.raw = raw;
	}

	public int getCode() {
		return code;
	}
	
	public void setHead(MiniDataHead head){
		this.head = head;
	}
	
	public void setStruct(StuffBaseStruct struct){
		this.struct = struct;
	}
	
	public void setBody(byte[] body){
		this.body = body;
	}
	
	public byte[] getBody(){
		return body;
	}
	
	public MiniDataHead getHead(){
		return head;
	}
	
	public byte[] getRaw(){
		return raw;
	}
	
	public StuffBaseStruct getStruct(){
		return struct;
	}
}
