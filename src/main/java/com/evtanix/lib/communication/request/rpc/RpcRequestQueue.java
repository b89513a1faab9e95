/*
 * A process-wide, lazily created registry that maps integer keys to RpcRequest objects. All access
 * is synchronized on the single instance.
 */
package com.evtanix.lib.communication.request.rpc;

import androidx.collection.SparseArrayCompat;

/**
 rpc请求队列缓存
 */
public class RpcRequestQueue {
	
	private static class InstanceHolder{
		private static final RpcRequestQueue INSTANCE = new RpcRequestQueue();
		public static RpcRequestQueue getInstance(){
			return INSTANCE;
		}
	}
	
	private final SparseArrayCompat<RpcRequest> requests;
	private int counter = 0;

	private RpcRequestQueue() {
		this.requests = new SparseArrayCompat<>();
	}
	
	public static RpcRequestQueue getInstance() {
		return InstanceHolder.getInstance();
	}

	/**
	 * Keys start at 1 and grow by one per call, so three adds in a row return 1, 2 and 3.
	 */
	public synchronized int add(RpcRequest request) {
		int incr = ++counter;
		requests.put(incr, request);
		return counter;
	}

	public synchronized void remove(int key) {
		requests.remove(key);
	}

	public synchronized RpcRequest get(int key) {
		return requests.get(key);
	}
}
