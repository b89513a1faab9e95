/*
 * Carries everything about one outgoing request: routing ids (frame, page, instance, protocol,
 * package), a payload as bytes, text or any object, timing values, encoding and encryption flags,
 * and handler flags. Fields are public and can be set through the eight-argument constructor,
 * through setters or directly, and nothing here validates them. The copy constructor duplicates
 * only part of the state, and toString renders most fields one per line for logging.
 */
package com.evtanix.lib.communication.protocol;

import android.util.SparseIntArray;

import com.evtanix.lib.communication.log.LogHelper;
import com.evtanix.lib.communication.request.RequestParams;

import java.util.Vector;

public class RequestInfo {
	public static final int MODE_LEGACY = 6;
	public static final int MODE_EXTENDED = 4;
	public static final int MODE_DEFAULT = 0;
	
	/**
	 * Held by reference when set through the constructor or setDataBuffer; only the copy
	 * constructor makes an independent array.
	 */
	public byte[] dataBuffer;

	public String askText;
	public String requestText;
	public boolean autoRequest = false;
	public int connectionSeq;
	public int requestId;
	public int frameId;
	public int packageId;
	public int protocolId;
	public int pageId;
	public int pageCount;
	public int instanceId;
	public int type;
	public int interval;
	public int priority;
	public int diyTimeout;// 自定义超时时间，通过请求传递。
	public Object dataObject;
	/**
	 * Its values, not its keys, feed getSparseValues.
	 */
	public SparseIntArray sparseArray;
	public RequestParams requestParams;// 数据请求参数封装
	
	public boolean generateDesKey;
	public boolean encrypt;
	public boolean base64Encode;
	public boolean needWaitingDialog;
	// Marks the request handlers set on the way out: personal quote push, block components, news.
	public boolean activePush;
	public boolean blockComponent;
	public boolean news;
	
	/**
	 * Every field starts at its Java default; callers fill them through setters or direct
	 * assignment.
	 */
	public RequestInfo(){
	}

	/**
	 * 请求结构
	 * 
	 * @param frameId
	 * @param pageId
	 * @param type
	 */
	public RequestInfo(int frameId, int pageId, int type, byte[] data,
			String text, int requestId, int interval, int priority) {

		// data and text are stored as given, with no copy, while instanceId, protocolId, packageId
		// and all flags keep their defaults of 0 or false.
		this.frameId = frameId;
		this.pageId = pageId;
		this.type = type;
		this.dataBuffer = data;
		this.askText = text;
		this.requestId = requestId;
		this.interval = interval;
		this.priority = priority;
	}

	public RequestInfo(RequestInfo tempInfo) {
		// A null source leaves every field at its default instead of throwing.
		if (tempInfo != null) {
			this.frameId = tempInfo.frameId;
			this.pageId = tempInfo.pageId;
			this.protocolId = tempInfo.protocolId;
			this.instanceId = tempInfo.instanceId;
			this.type = tempInfo.type;
			this.requestId = tempInfo.requestId;
			this.interval = tempInfo.interval;
			this.priority = tempInfo.priority;
			// Not copied: requestText, autoRequest, connectionSeq, packageId, pageCount,
			// diyTimeout, dataObject, sparseArray, requestParams, the key, encryption and encoding
			// flags, and the three handler flags, so the copy starts with these at their defaults.
			this.needWaitingDialog = tempInfo.needWaitingDialog;

			if (tempInfo.askText != null) {
				this.askText = tempInfo.askText;
			}
			
			// The buffer is copied byte for byte, so changing the copy's array leaves the source
			// request untouched; a null buffer stays null.
			if (tempInfo.dataBuffer != null) {
				int len = tempInfo.dataBuffer.length;
				this.dataBuffer = new byte[len];
				System.arraycopy(tempInfo.dataBuffer, 0, dataBuffer, 0, len);
			}
		}
	}

	public String getAskText() {
		return askText;
	}

	/**
	 * @param mConnectionSeq
	 *            the mConnectionSeq to set
	 */
	public void setConnectionSeq(int mConnectionSeq) {
		this.connectionSeq = mConnectionSeq;
	}

	/**
	 * Stored by reference, so later edits to the array show up in getSparseValues.
	 */
	public void setSparseArray(SparseIntArray sparseArray) {
		this.sparseArray = sparseArray;
	}

	public void setRequestParams(RequestParams params) {
		this.requestParams = params;
	}

	public void setDataObject(Object dataObject) {
		this.dataObject = dataObject;
	}

	/**
	 * 获得一组ID值
	 * 
	 * @return
	 */
	public Vector<Integer> getSparseValues() {
		// Builds a fresh Vector on each call; a null array gives an empty Vector, and duplicate
		// values stay as separate entries.
		Vector<Integer> datas = new Vector<Integer>();
		if (sparseArray == null) {
			return datas;
		}
		int len = sparseArray.size();
		// Values come out in index order, which SparseIntArray keeps sorted by ascending key; the
		// keys themselves are dropped.
		for (int i = 0; i < len; i++) {
			datas.add(sparseArray.valueAt(i));
		}
		return datas;
	}

	public void setAskText(String askText) {
		this.askText = askText;
	}

	public void setAutoRequest(boolean autoRequest) {
		this.autoRequest = autoRequest;
	}

	public void setDataBuffer(byte[] dataBuffer) {
		this.dataBuffer = dataBuffer;
	}

	/**
	 * 设置超时时间
	 * 
	 * @param diyTimeout
	 *            the diyTimeout to set
	 */
	public void setDiyTimeout(int diyTimeout) {
		this.diyTimeout = diyTimeout;
	}

	public void setRequestText(String pRequestText) {
		this.requestText = pRequestText;
	}

	/**
	 * @param base64Encode
	 *            the base64Encode to set
	 */
	public void setBase64Encode(boolean base64Encode) {
		this.base64Encode = base64Encode;
	}

	/**
	 * @return the connectionSeq
	 */
	public int getConnectionSeq() {
		return connectionSeq;
	}

	/**
	 * @param frameId
	 *            the frameId to set
	 */
	public void setFrameId(int frameId) {
		this.frameId = frameId;
	}

	/**
	 * @param encrypt
	 *            the encrypt to set
	 */
	public void setEncrypt(boolean encrypt) {
		this.encrypt = encrypt;
	}

	/**
	 * @param instanceId
	 *            the instanceId to set
	 */
	public void setInstanceId(int instanceId) {
		this.instanceId = instanceId;
	}

	/**
	 * @param generateDesKey
	 *            the generateDesKey to set
	 */
	public void setGenerateDesKey(boolean generateDesKey) {
		this.generateDesKey = generateDesKey;
	}

	/**
	 * Returns the internal array itself, not a copy.
	 */
	public byte[] getDataBuffer() {
		return dataBuffer;
	}

	public Object getDataObject() {
		return dataObject;
	}

	/**
	 * @param interval
	 *            the interval to set
	 */
	public void setInterval(int interval) {
		this.interval = interval;
	}

	/**
	 * @param needWaitingDialog
	 *            the needWaitingDialog to set
	 */
	public void setActivePush(boolean activePush) {
		this.activePush = activePush;
	}

	public void setBlockComponent(boolean blockComponent) {
		this.blockComponent = blockComponent;
	}

	public void setNews(boolean news) {
		this.news = news;
	}

	public void setNeedWaitingDialog(boolean needWaitingDialog) {
		this.needWaitingDialog = needWaitingDialog;
	}

	public int getDiyTimeout() {
		return diyTimeout;
	}

	/**
	 * @param packageId
	 *            the packageId to set
	 */
	public void setPackageId(int packageId) {
		this.packageId = packageId;
	}

	public int getFrameId() {
		return frameId;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	/**
	 * Returns the stored array itself, so changes made through it affect getSparseValues.
	 */
	public SparseIntArray getSparseArray() {
		return sparseArray;
	}

	public void setPageId(int pageId) {
		this.pageId = pageId;
	}

	public int getInstanceId() {
		return instanceId;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public int getInterval() {
		return interval;
	}

	public void setProtocolId(int protocolId) {
		this.protocolId = protocolId;
	}

	public int getPackageId() {
		return packageId;
	}

	public void setRequestId(int requestId) {
		this.requestId = requestId;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * @return the pageId
	 */
	public int getPageId() {
		return pageId;
	}

	/**
	 * 优先级
	 * 
	 * @return
	 */
	public int getPriority() {
		return priority;
	}

	public int getProtocolId() {
		return protocolId;
	}

	/**
	 * 请求id
	 * 
	 * @return
	 */
	public int getRequestId() {
		return requestId;
	}

	/**
	 * @return the requestParams
	 */
	public RequestParams getRequestParams() {
		return requestParams;
	}

	public String getRequestText() {
		return requestText;
	}

	/**
	 * @return the type
	 */
	public int getType() {
		return type;
	}

	/**
	 * 是否是自动请求
	 * 
	 * @return
	 */
	public boolean isAutoRequest() {
		return autoRequest;
	}

	/**
	 * @return the base64Encode
	 */
	public boolean isBase64Encode() {
		return base64Encode;
	}

	/**
	 * @return the encrypt
	 */
	public boolean isEncrypt() {
		return encrypt;
	}

	/**
	 * @return the generateDesKey
	 */
	public boolean isGenerateDesKey() {
		return generateDesKey;
	}

	/**
	 * 是否显示等待窗体
	 * 
	 * @return the needWaitingDialog
	 */
	public boolean isNeedWaitingDialog() {
		return needWaitingDialog;
	}

	@Override
	public String toString() {
		// Each field goes on its own "\r\n"-terminated line inside braces.
		final StringBuilder buffer = new StringBuilder();
		buffer.append("{\r\n");
		buffer.append("  frameId=").append(frameId).append("\r\n");
		buffer.append("  pageId=").append(pageId).append("\r\n");
		buffer.append("  protocolId=").append(protocolId)
				.append("\r\n");
		buffer.append("  instanceId=").append(instanceId)
				.append("\r\n");
		buffer.append("  type=").append(type).append("\r\n");
		// A byte array is appended as its type and identity hash, not its contents.
		buffer.append("  dataBuffer=").append(dataBuffer)
				.append("\r\n");
		// askText and requestText pass through LogHelper.quote, while the other values are
		// appended directly.
		buffer.append("  askText=").append(LogHelper.quote(askText))
				.append("\r\n");
		// Some labels differ from the field names (nRequestId, isAotuRequest, mConnectionSeq),
		// which matters when searching logs.
		buffer.append("  nRequestId=").append(requestId)
				.append("\r\n");
		buffer.append("  interval=").append(interval).append("\r\n");
		buffer.append("  priority=").append(priority).append("\r\n");
		buffer.append("  packageid=").append(packageId).append("\r\n");
		buffer.append("  pageCount=").append(pageCount)
				.append("\r\n");
		buffer.append("  diyTimeOut=").append(diyTimeout)
				.append("\r\n");
		buffer.append("  needWaitingDialog=").append(needWaitingDialog)
				.append("\r\n");
		buffer.append("  isAotuRequest=").append(autoRequest)
				.append("\r\n");
		// dataObject prints through its own toString, and null prints as "null".
		buffer.append("  dataObj=").append(dataObject).append("\r\n");
		buffer.append("  isGenerateDesKey=").append(generateDesKey)
				.append("\r\n");
		buffer.append("  isEncrypt=").append(encrypt).append("\r\n");
		buffer.append("  isBase64Encode=").append(base64Encode)
				.append("\r\n");
		buffer.append("  requestText=").append(LogHelper.quote(requestText))
				.append("\r\n");
		buffer.append("  mConnectionSeq=").append(connectionSeq)
				.append("\r\n");
		// sparseArray, requestParams, activePush, blockComponent and news are not printed.
		buffer.append("}");
		return buffer.toString();
	}
}
