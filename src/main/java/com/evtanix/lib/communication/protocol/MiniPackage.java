/*
 * Plain holder that ties a request, its parsed header and its payload bytes together; setData
 * replaces the array reference without copying it.
 */
package com.evtanix.lib.communication.protocol;

public class MiniPackage {
	public RequestInfo requestInfo;
	public MiniDataHead head;
	public byte[] data;
	
	public MiniPackage(RequestInfo requestInfo,MiniDataHead head,byte[] data){
		this.requestInfo = requestInfo;
		this.head = head;
		this.data = data;
	}
	
	public MiniDataHead getHead(){
		return head;
	}
	
	public void setData(byte[] data){
		this.data = data;
	}
	
	public byte[] getData(){
		return data;
	}
	
	public RequestInfo getRequestInfo(){
		return requestInfo;
	}
}
