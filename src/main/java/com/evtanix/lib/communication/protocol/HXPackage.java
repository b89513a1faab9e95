/*
 * Pairs a MiniPackage with a separate byte array; getRequestInfo delegates to the MiniPackage, so
 * it needs a non-null one.
 */
package com.evtanix.lib.communication.protocol;

public class HXPackage {
	public MiniPackage mMiniPackage;
	public byte[] mData;
	
	
	public HXPackage(MiniPackage miniPackage,byte[] data){
		mMiniPackage = miniPackage;
		mData = data;
	}
	
	
	public RequestInfo getRequestInfo(){
		return mMiniPackage.getRequestInfo();
	}
	
	public MiniPackage getMiniPackage(){
		return mMiniPackage;
	}
	
	public byte[] getData(){
		return mData;
	}
}
