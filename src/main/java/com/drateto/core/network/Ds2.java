/*
 * Wraps one MQTT connection to a single server address: it builds the client and its message
 * handler, then offers blocking connect, disconnect, subscribe and unsubscribe calls. Each
 * blocking call sets the volatile pending flag, starts the asynchronous client action, and polls
 * every 100 ms until that action's success or failure callback clears the flag. Arriving messages
 * are counted into FlowUtil, filtered by topic against subscribeCodes, decompressed and handed to
 * MqttMessageHub. subscribeCodes holds the wanted topics and subscribedCodes those the server
 * confirmed, so subscribe() requests only the difference.
 */
package com.drateto.core.network;

import android.text.TextUtils;
import android.util.Log;

import com.drateto.core.AppInfo;
import com.drateto.core.bean.log.SseMqttLog;
import com.drateto.core.disklrucache.L;
import com.drateto.core.mqtt.MqttMessageHub;
import com.drateto.util.Compress;
import com.rennetra.core.mqtt.ActionListener;
import com.rennetra.core.mqtt.MessageHandler;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Ds2 {

	public static final char SPLIT_KEY1 = 0x03;
	public static final char SPLIT_KEY2 = 0x02;
	public static final int MAX_COL = 39;

	/**
	 * Return codes of connect() and subscribe(); subscribe() only ever returns SUCCESS.
	 */
	public static final int SUCCESS = 0;
	public static final int ERROR = -1;
	private static final String TAG = Ds2.class.getSimpleName();
	public String market;

	protected String tcpAddress;// 连接地址

	/**
	 * 待订阅的代码
	 */
	protected CopyOnWriteArrayList<String> subscribeCodes = new CopyOnWriteArrayList<String>();
	
	/**
	 * Topics the server has confirmed; filled only in a subscribe onSuccess callback, emptied on
	 * init, connection loss and disconnect, and pruned by unSubCodes and by messages on topics no
	 * longer wanted.
	 */
	protected CopyOnWriteArrayList<String> subscribedCodes = new CopyOnWriteArrayList<String>();

	private String token;
	
	private StatusListener statusListener;

	private com.rennetra.core.mqtt.MqttConnection client;

	// 为 true 时，调用方在等待异步回调
	volatile boolean pending;

	/**
	 * Handler installed on the client; subscribeCodes(...) reinstalls it after each subscribe
	 * request, while disconnect and reCreateConnection detach it.
	 */
	MessageHandler mqttCallback;

	// 当前回调对象的 hashCode，用于丢弃旧回调送来的消息
	int listenerId;
	
	/**
	 * The client is created at once, but connect() must still succeed before subscribe(), since
	 * subscribeCodes(...) skips the request while not connected.
	 */
	public Ds2(String tcpAddress, String token) {
		this.tcpAddress = tcpAddress;
		this.token = token;
		initTcpConnect2();
	}

	/**
	 * 解压缩数据，返回解压缩后的字符串
	 * 
	 * @param compressMsg
	 *            待解压缩的字节流
	 */
	private String decompressMessage(byte[] compressMsg) {
		// An empty string, not null, comes back when the input is null or decompression yields
		// null, so the log and the hub always get a string.
		String msg = "";
		if (compressMsg != null) {
			byte[] msgBytes = Compress.getDecompressByByteArray(compressMsg);
			if (msgBytes != null) {
				// Decodes with the platform default charset.
				msg = new String(msgBytes);
			}
		}
		return msg;
	}


	private void dispatchMessage(String topic, byte[] message) {
		String msg = decompressMessage(message);
		SseMqttLog.info(TAG, "MQTT推送消息内容===>parseMessage(),", market,
				tcpAddress, topic, msg);
		// Messages are logged but not dispatched once the status listener is gone, which is the
		// case after release().
		if (statusListener == null)
			return;
		MqttMessageHub.getInstance().handleMessage(msg, topic);
	}

	/**
	 * Each path here clears pending, either at once when the request is skipped or fails to start,
	 * or later in a callback, which is what ends the polling loop in subscribe().
	 */
	private void subscribeCodes(final String[] codes) {
		SseMqttLog.info(TAG, "MQTT订阅开始===>subCodes(codes),", market, tcpAddress,
				Arrays.toString(codes));

		try {
			if (client != null && isConnected() && codes != null
					&& codes.length > 0) {
				client.subscribe(codes, new ActionListener() {

					@Override
					public void onSuccess(String tag) {
						try {
							List<String> sublist = Arrays.asList(codes);
							// addAllAbsent keeps subscribedCodes free of duplicates when a topic
							// is confirmed more than once.
							subscribedCodes.addAllAbsent(sublist);
						}catch (Exception e){
							L.printStackTrace(e);
						}
						SseMqttLog.info(TAG, "MQTT订阅成功===>onSuccess(),", market,
								tag, Arrays.toString(codes));
						clearPending();
					}

					@Override
					public void onFailure(Throwable error, String tag) {
						SseMqttLog.error(TAG, "MQTT订阅失败===>onFailure(),",
								market, tag, Arrays.toString(codes), null,
								null, null, error);
						try{
							// subscribedCodes stays unchanged on failure, so the same topics are
							// requested again on the next subscribe().
							TCPManager.getInstance().onSubscribeFailure();
						}catch (Exception e){
							L.printStackTrace(e);
						}
						clearPending();
					}
				});

				client.setListener(mqttCallback);

			} else {
				clearPending();
			}
		} catch (Exception e) {
			L.printStackTrace(e);
			clearPending();
		}
	}

	public void Log(String msg) {
		Log.i(TAG, msg);
	}

	/**
	 * After release the client and address are null, so isConnected() returns false, connect()
	 * returns ERROR and reCreateConnection does nothing.
	 */
	protected void release() {
		if (client != null) {
			client.setListener(null);
			client = null;
		}

		setOnStatusListener(null);
		tcpAddress = null;
		token = null;
		market = null;
	}

	private void initTcpConnect2() {
		try {
			SseMqttLog.info(TAG, "MQTT连接开始创建===>initTcpConnect(),", market,
					tcpAddress);

			client = new com.rennetra.core.mqtt.MqttConnection(tcpAddress, token);

			// Starting from an empty confirmed list makes the first subscribe() on the new client
			// request every wanted topic.
			clearSubscribedCodes();
			mqttCallback = new MessageHandler(AppInfo.getCurrentPermissionLevel()) {

				@Override
				public void onMessage(String topic, byte[] message) {
					SseMqttLog.info(TAG, "MQTT消息到达===>messageArrived(),", market,
							tcpAddress, null, topic, null, null, null);
					if (message != null) {
						// Traffic is counted before any filtering, so dropped messages still add
						// their byte length to the TCP total.
						FlowUtil.getInstance().addTcpFlow(message.length + "");
					}
					// hashCode() here is the handler's own, while listenerId holds the newest
					// handler's hash, so messages still arriving through a handler built by an
					// earlier initTcpConnect2() call are dropped.
					if (TextUtils.isEmpty(topic)
							|| (listenerId != hashCode())) {
						return;
					}

					// The clear=true topic always passes; any other topic no longer in
					// subscribeCodes is removed from subscribedCodes and dropped, e.g. a code
					// taken off the wanted list is not dispatched even if the server still sends
					// it.
					if (!"clear=true".equals(topic)) {
						if (subscribeCodes != null
								&& !subscribeCodes.contains(topic)) {
							subscribedCodes.remove(topic);
							return;
						}
					}

					dispatchMessage(topic, message);


				}

				@Override
				public void onError(Throwable throwable, String s) {
					SseMqttLog.error(TAG, "MQTT连接断开===>connectionLost(),", market,
							s, throwable);
					// After a connection loss no topic counts as subscribed, so the next
					// subscribe() sends the full wanted list.
					clearSubscribedCodes();
					if (statusListener != null) {
						statusListener.onConnectionFailed(s);
					}
				}
			};
			listenerId = mqttCallback.hashCode();
			if (client != null) {
				client.setListener(mqttCallback);
			}
			SseMqttLog.info(TAG, "MQTT连接创建成功===>initTcpConnect(),", market,
					tcpAddress);

		} catch (Exception e) {
			SseMqttLog.error(TAG, "MQTT连接创建失败===>initTcpConnect(),", market,
					tcpAddress, e);
			L.printStackTrace(e);
		}
	}

	private void clearSubscribedCodes() {
		subscribedCodes.clear();
	}

	private boolean isPending() {
		return pending;
	}

	private void clearPending() {
		pending = false;

	}

	private void setPending() {
		pending = true;
	}

	/**
	 * The listener is detached before the connectivity check, so no further messages or errors
	 * arrive even when the client is already down and the method returns at once. With isReconnect
	 * true, onDisconnected is not called on the status listener.
	 */
	void disconnectAndWait(final boolean isReconnect) {
		if (client == null) {
			return;
		}
		client.setListener(null);

		if (!isConnected()) {
			return;
		}

		setPending();

		clearSubscribedCodes();

		client.disconnect(new ActionListener() {

			@Override
			public void onSuccess(String tag) {
				SseMqttLog.info(TAG, "MQTT断开连接成功===>onSuccess()",
						market, tag);
				if (statusListener != null && !isReconnect) {
					statusListener.onDisconnected();
				}
				clearPending();
			}

			@Override
			public void onFailure(Throwable error, String tag) {
				SseMqttLog.error(TAG, "MQTT断开连接失败===>onFailure()",
						market, tag, error);
				clearPending();
			}
		});

		// Blocks the calling thread, checking every 100 ms, until a callback clears pending; an
		// interrupted sleep is logged and the wait goes on.
		while (isPending()) {
			try {
				SseMqttLog.info(TAG, "MQTT断开连接等待===>countryIpChanged()",
						market, tcpAddress);
				Thread.sleep(100);
			} catch (Exception e) {
				L.printStackTrace(e);
			}
		}

		SseMqttLog.info(TAG, "MQTT断开连接等待结束===>countryIpChanged()",
				market, tcpAddress);
	}

	/**
	 * The old client is dropped without a disconnect call, and a fresh client and handler are
	 * built unless the address is empty.
	 */
	protected void reCreateConnection() {
		SseMqttLog.info(TAG, "MQTT连接重新创建===>reConnect(),", market,
				tcpAddress);
		if (client != null) {
			client.setListener(null);
			client = null;
		}
		if (TextUtils.isEmpty(tcpAddress))
			return;

		initTcpConnect2();
	}

	public int connect() {
		// ERROR is returned only for a missing token, address or client.
		if (TextUtils.isEmpty(token) || TextUtils.isEmpty(tcpAddress) || client == null) {
			return ERROR;
		}
		// When already connected, neither the client nor the listener is called.
		if (isConnected()) {
			return SUCCESS;
		}
		setPending();
		client.connect(new ActionListener() {

			@Override
			public void onSuccess(String tag) {
				SseMqttLog.info(TAG, "MQTT连接成功===>onSuccess(),", market,
						tag);
				if (statusListener != null) {
					statusListener.onConnected(tag);
				}
				clearPending();
			}

			@Override
			public void onFailure(Throwable error, String tag) {
				SseMqttLog.error(TAG, "MQTT连接失败===>onFailure(),", market,
						tag, error);
				if (statusListener != null) {
					statusListener.onConnectionFailed(tag);
				}
				clearPending();

			}
		});

		while (isPending()) {
			try {
				SseMqttLog.info(TAG, "MQTT连接等待===>connect(),", market,
						tcpAddress);
				Thread.sleep(100);
			} catch (Exception e) {
				L.printStackTrace(e);
			}
		}

		SseMqttLog.info(TAG, "MQTT连接等待结束===>connect(),", market,
				tcpAddress);
		// SUCCESS follows both onSuccess and onFailure, so only isConnected() or the status
		// listener shows whether the connection came up.
		return SUCCESS;
	}

	public void disConnect() {
		disconnectAndWait(false);
	}

	public String getTcpAddres() {
		return tcpAddress;
	}

	public String getToken() {
		return token;
	}

	public boolean isConnected() {
		try {
			if (client == null || TextUtils.isEmpty(tcpAddress)) {
				return false;
			}
			// A connection counts only when the client reports one to the same URI as tcpAddress,
			// e.g. a client connected to another server reads as disconnected.
			return client.isConnected() && (tcpAddress.equals(client.getServerUri()));
		} catch (Exception e) {
			L.printStackTrace(e);
		}
		return false;
	}

	public void setOnStatusListener(StatusListener listener) {
		statusListener = listener;
	}

	public int subscribe() {

		SseMqttLog.info(TAG, "MQTT订阅开始===>subCodes(),", market,
				tcpAddress, null, null, null, null, null);
		try {
			// A copy is taken so that changes to subscribeCodes during the request do not alter
			// what is sent.
			@SuppressWarnings("unchecked")
			final CopyOnWriteArrayList<String> temp =
					(CopyOnWriteArrayList<String>) subscribeCodes.clone();

			if (temp.isEmpty() || subscribedCodes.containsAll(temp))
				return SUCCESS;

			setPending();

			// Only topics not yet confirmed are sent, e.g. wanted [A, B, C] with [A] confirmed
			// sends [B, C].
			temp.removeAll(subscribedCodes);

			subscribeCodes(temp.toArray(new String[0]));

		} catch (Exception e) {
			L.printStackTrace(e);
			clearPending();
		}

		while (isPending()) {
			try {
				SseMqttLog.info(TAG, "MQTT订阅等待===>subscribe(),", market,
						tcpAddress);
				Thread.sleep(100);
			} catch (Exception e) {
				L.printStackTrace(e);
			}
		}
		SseMqttLog.info(TAG, "MQTT订阅等待结束===>subscribe(),", market,
				tcpAddress);
		return SUCCESS;
	}


	/**
	 * Topics leave subscribedCodes before the request is sent and are not restored on failure;
	 * subscribeCodes is untouched, so messages on these topics still pass the filter while they
	 * stay wanted.
	 */
	public void unSubCodes(final String[] subscribeArray) {
		if (subscribeArray == null || subscribeArray.length == 0 || client == null) {
			return;
		}
		List<String> sublist = Arrays.asList(subscribeArray);
		subscribedCodes.removeAll(sublist);

		SseMqttLog.info(TAG, "MQTT解除订阅开始===>unSubCodes(subscribeArray),", market,
				tcpAddress, Arrays.toString(subscribeArray));

		try {
			setPending();

			client.unsubscribe(subscribeArray, new ActionListener() {

				@Override
				public void onSuccess(String tag) {
					SseMqttLog.info(TAG, "MQTT解除订阅成功===>onSuccess(),", market,
							tag, Arrays.toString(subscribeArray));
					clearPending();
				}

				@Override
				public void onFailure(Throwable error, String tag) {
					SseMqttLog.error(TAG, "MQTT解除订阅失败===>onFailure(),", market,
							tag, Arrays.toString(subscribeArray), null,
							null, null, error);
					clearPending();
				}
			});

		} catch (Exception e) {
			L.printStackTrace(e);
			clearPending();
		}

		while (isPending()) {
			try {
				SseMqttLog.info(TAG, "MQTT解除订阅等待===>unSubCodes(subscribeArray),", market,
						tcpAddress);
				Thread.sleep(100);
			} catch (Exception e) {
				L.printStackTrace(e);
			}
		}
		SseMqttLog.info(TAG, "MQTT解除订阅等待结束===>unSubCodes(subscribeArray),", market,
				tcpAddress);
	}



	/**
	 * Receives events from connect(), from disconnectAndWait() when not reconnecting, and from the
	 * handler's onError.
	 */
	public interface StatusListener {
		/**
		 * 断开连接回调
		 */
		void onDisconnected();

		/**
		 * 连接失败回调
		 */
		void onConnectionFailed(String msg);

		/**
		 * 连接成功回调
		 */
		void onConnected(String msg);
	}
}
