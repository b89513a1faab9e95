/*
 * Builds an RPC request with a fluent Builder, then sends it through the connection manager that
 * the connection service returns for the request's connectionId. send registers the request in the
 * shared RpcRequestQueue and keeps the key it gets back. deliver later hands a reply to the stored
 * Callback, and cancel drops the queue entry under that key. The builder never sets requestId: it
 * stays 0 until setRequestId is called, and encoding uses it as the header id and the cipher's key
 * index.
 */
package com.evtanix.lib.communication.request.rpc;

import com.evtanix.lib.communication.IConnectionManager;
import com.evtanix.lib.communication.IConnectionService;

public class RpcRequest {

	/**
	 * Receives the reply passed to deliver. It is stored only once send finds a connection
	 * manager.
	 */
	public interface Callback {
		void onReply(RpcReply reply);
	}

	public static class Builder {

		private final IConnectionService connectionService;

		private int connectionId;
		private String path;
		private String method;
		private byte[] payload;
		private boolean encrypted;
		private boolean keepAlive;
		private int timeout;
		private String host;
		private boolean needsLogin;

		/**
		 * Every field other than the connection service keeps its Java default (0, null or false)
		 * unless its setter is called. buildPackage reads the payload's length, so any request
		 * that gets encoded needs setPayload.
		 */
		public Builder(IConnectionService connectionService) {
			this.connectionService = connectionService;
		}

		public Builder setPath(String path) {
			this.path = path;
			return this;
		}

		/**
		 * identifying the connection by connection id
		 * @return this
		 */
		public Builder setConnectionId(int id) {
			this.connectionId = id;
			return this;
		}

		/**
		 * encrypted: encrypt the payload with base64 method.
		 * @return this Builder
		 */
		public Builder setEncrypted(boolean encrypted) {
			this.encrypted = encrypted;
			return this;
		}

		/**
		 * payload: content of request.
		 */
		public Builder setPayload(byte[] payload) {
			this.payload = payload;
			return this;
		}

		public Builder setTimeout(int timeout) {
			this.timeout = timeout;
			return this;
		}

		public Builder setMethod(String method) {
			this.method = method;
			return this;
		}

		/**
		 * keep alive: if set to true, the package is encrypted with the cipher suite.
		 * @return this
		 */
		public Builder setKeepAlive(boolean keepAlive) {
			this.keepAlive = keepAlive;
			return this;
		}

		public Builder setHost(String host) {
			this.host = host;
			return this;
		}

		public Builder setNeedsLogin(boolean needsLogin) {
			this.needsLogin = needsLogin;
			return this;
		}

		/**
		 * Copies the builder's current values, so later setter calls on the same builder do not
		 * change a request already built. The payload array itself is shared, not copied.
		 */
		public RpcRequest build() {
			return new RpcRequest(this);
		}

		private static String getHost(Builder builder) {
			return builder.host;
		}

		private static String getPath(Builder builder) {
			return builder.path;
		}

		private static String getMethod(Builder builder) {
			return builder.method;
		}

		private static byte[] getPayload(Builder builder) {
			return builder.payload;
		}

		private static int getTimeout(Builder builder) {
			return builder.timeout;
		}

		private static boolean getKeepAlive(Builder builder) {
			return builder.keepAlive;
		}

		private static boolean getEncrypted(Builder builder) {
			return builder.encrypted;
		}

		private static boolean getNeedsLogin(Builder builder) {
			return builder.needsLogin;
		}
	}


	public static int TYPE_REQUEST=1;
	public static int TYPE_REPLY=2;

	private final IConnectionService connectionService;
	private final int connectionId;

	private final String path;
	private final String host;
	private final String method;
	private final byte[] payload;
	private final boolean encrypted;
	private final boolean keepAlive;
	private final boolean needsLogin;
	private int timeout;
	/**
	 * Assigned from outside through setRequestId and 0 until then. Encoding uses it as the header
	 * id and the cipher key index.
	 */
	private int requestId;
	/**
	 * Key of this request in RpcRequestQueue, set by send. It stays 0 if send found no connection
	 * manager.
	 */
	private int requestKey;

	private Callback callback;

	public int getConnectionId() {
		return connectionId;
	}

	private RpcRequest(Builder builder) {
		this.connectionService = builder.connectionService;
		this.connectionId = builder.connectionId;
		this.host = Builder.getHost(builder);
		this.path = Builder.getPath(builder);
		this.method = Builder.getMethod(builder);
		this.payload = Builder.getPayload(builder);
		this.timeout = Builder.getTimeout(builder);
		this.keepAlive = Builder.getKeepAlive(builder);
		this.encrypted = Builder.getEncrypted(builder);
		this.needsLogin = Builder.getNeedsLogin(builder);
	}

	/**
	 * When the connection service has no manager for connectionId, nothing is stored, queued or
	 * sent, and the request is still returned so calls can chain. The callback and queue key are
	 * set before sendRpcRequest, so both are in place by the time the request leaves.
	 */
	public RpcRequest send(Callback callback) {
		IConnectionManager connectionManager = this.connectionService.getConnectionManager(connectionId);

		if (connectionManager != null) {
			this.callback = callback;
			setRequestKey(RpcRequestQueue.getInstance().add(this));
			connectionManager.sendRpcRequest(this);
		}
		return this;
	}

	public void setRequestKey(int requestKey) {
		this.requestKey = requestKey;
	}

	public void setRequestId(int requestId) {
		this.requestId = requestId;
	}

	public int getRequestKey() {
		return requestKey;
	}

	public String getPath() {
		return path;
	}

	public int getRequestId() {
		return requestId;
	}

	public String getMethod() {
		return method;
	}

	public int getTimeout() {
		return timeout;
	}

	public byte[] getPayload() {
		return payload;
	}

	public String getHost() {
		return host;
	}

	public boolean isEncrypted() {
		return encrypted;
	}

	public boolean isKeepAlive() {
		return keepAlive;
	}

	public boolean isNeedsLogin() {
		return needsLogin;
	}

	/**
	 * Does nothing if no callback was stored, for example when send found no connection manager.
	 */
	public void deliver(RpcReply reply) {
		if (callback != null) {
			callback.onReply(reply);
		}
	}

	/**
	 * Only removes the queue entry. The callback stays on this object, so a direct deliver call
	 * would still reach it.
	 */
	public void cancel() {
		RpcRequestQueue.getInstance().remove(requestKey);
	}
}
