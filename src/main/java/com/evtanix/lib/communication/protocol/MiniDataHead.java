/*
 * Holds the fields of a packet header and writes them in a fixed binary layout: 2-byte headLength,
 * 4-byte id and type, 2-byte pageId, then 4-byte dataLength, frameId and textLength, and a final
 * 4-byte slot. The three write methods differ only in what fills that final slot, and getHeadBytes
 * renders the layout through write. MiniHeadDataProcess.parseHead reads the first 24 bytes back
 * into a new instance, and checkPackage tests the lengths against a buffer size. connectionType,
 * gwRetCode and protoDataLength are not part of the layout, so callers set them separately.
 */
package com.evtanix.lib.communication.protocol;

import com.evtanix.lib.communication.util.HXDataOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;

public class MiniDataHead implements Serializable {
	private static final long serialVersionUID = -1L;
	/**
	 * Defaults to 28, the byte total that write emits (2+4+4+2+4+4+4+4); parseHead overwrites it
	 * with the value the packet carries.
	 */
	private int headLength = 28; // 头的长度
	private int dataLength; // 数据的长度
	private int textLength; // txt的长度
	private int id; // 包的id
	private int type; // 数据类型
	private int frameId; // frame的id
	private int pageId; // instance的id
	/**
	 * Kept outside the byte layout; buildStructByType reads it for low type nibble 6 to choose the
	 * page id.
	 */
	private int connectionType;
	/**
	 * 0 正常数据 1 网关翻译错误
	 */
	private short gwRetCode;
	/**
	 * 第二个构建的数据长度，用于判断是否存在结构体的数据
	 */
	private int protoDataLength;

	/**
	 * 24 is the layout without the final 4-byte slot (2+4+4+2+4+4+4), which is the exact span
	 * parseHead reads and the minimum headLength that checkPackage accepts.
	 */
	public static final int SIZE = 24; // 所有头的长度的和
	public static final int BASE_SIZE = 10; // 基本头的长度
	public static final int BASE_EXT_SIZE = 14; // 公用的头的长度
	public static final int PROTOBUF_EXT_SIZE = 20;
	public static final int REQUEST_USER_BEHAVIOR = 0x00100000;
	public static final int USER_REPONSE_TYPE_RT_CBAS = 0x09000000;
	public static final int USER_CBAS_AUTH_SUCCESS = 6;
	public static final int USER_REPONSE_TYPE_RT_NEWS = 0x90;
	public static final int USER_REPONSE_TYPE_NOTHING = 0x0;
	public static final int USER_STOP_SEND_TRADE_LOG = 0x0B000000;

	public void setDataLength(final int datalength) {
		this.dataLength = datalength;
	}

	public void setHeadLength(final int headLength) {
		this.headLength = headLength;
	}

	public void setTextLength(final int textLength) {
		this.textLength = textLength;
	}

	public void setId(final int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setType(final int type) {
		this.type = type;
	}

	public void setFrameId(final int frameId) {
		this.frameId = frameId;
	}

	public void setPageId(final int pageId) {
		this.pageId = pageId;
	}

	@Override
	public String toString() {
		return "MiniDataHead [headLength=" + headLength + ", id=" + id
				+ ", type=" + type + ", frameId=" + frameId + ", pageId="
				+ pageId + ", dataLength=" + dataLength + ", textLength="
				+ textLength + "]";
	}

	/**
	 * 设置头自己
	 * 
	 * @param out
	 *            输出流
	 */
	public void write(final HXDataOutputStream out) {
		// The field order here must match writeAndRecord, writeReceiveTime and parseHead; an
		// IOException part way through leaves a partial head in the stream and is only printed.
		try {
			out.writeShort(headLength);// 2
			out.writeInt(id);// 4
			out.writeInt(type);// 4
			out.writeShort(pageId);// 2
			out.writeInt(dataLength);// 4
			out.writeInt(frameId);// 4
			out.writeInt(textLength);// 4
			out.writeInt(0);//最后4为无用字节
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 写入头信息，最后4字节写入指定的值
	 * 
	 * @param out
	 *            输出流，为空时不写入
	 * @param idTemp
	 *            最后4字节的值
	 */
	public void writeAndRecord(final HXDataOutputStream out, final int idTemp) {
		// Unlike write and writeReceiveTime, a null stream is tolerated and nothing is written.
		if (out == null) {
			return;
		}
		try {
			out.writeShort(headLength); // 2
			out.writeInt(id); // 4
			out.writeInt(type); // 4
			out.writeShort(pageId); // 2
			out.writeInt(dataLength); // 4
			out.writeInt(frameId); // 4
			out.writeInt(textLength); // 4
			// As in write, a failure here is printed and swallowed.
			out.writeInt(idTemp);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 发送接收包时间
	 * 
	 * @param out
	 *            输出流
	 * @param value
	 *            写入最后4字节的时间值
	 */
	public void writeReceiveTime(final HXDataOutputStream out, final int value) {
		try {
			out.writeShort(headLength);
			out.writeInt(id);
			out.writeInt(type);
			out.writeShort(pageId);
			out.writeInt(dataLength);
			out.writeInt(frameId);
			out.writeInt(textLength);
			out.writeInt(value);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public byte[] getHeadBytes() {
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		final HXDataOutputStream dos = new HXDataOutputStream(baos);

		write(dos);

		try {
			// Closing before toByteArray lets any bytes the wrapper still holds reach baos; a
			// close failure is printed and the bytes gathered so far are returned.
			dos.close();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		return baos.toByteArray();
	}

	public int getHeadLength() {
		return headLength;
	}

	public int getDataLength() {
		return dataLength;
	}

	public int getTextLength() {
		return textLength;
	}

	public int getType() {
		return type;
	}

	public int getFrameId() {
		return frameId;
	}

	/**
	 * Same value as getPageId, because the page id doubles as the instance id; applyHeadInfo
	 * copies it into both struct fields.
	 */
	public int getInstanceId() {
		return pageId;
	}

	public int getPageId() {
		return pageId;
	}

	/**
	 * @return the connectionType
	 */
	public int getConnectionType() {
		return connectionType;
	}

	/**
	 * @param connectionType
	 *            the connectionType to set
	 */
	public void setConnectionType(final int connectionType) {
		this.connectionType = connectionType;
	}

	/**
	 * 检查数据是否有效
	 * 
	 * @param maxBufferSize
	 *            当前缓冲区大小
	 * @return 头长度不小于SIZE且整包长度不超过缓冲区大小时返回true
	 */
	public boolean checkPackage(final int maxBufferSize) {
		// Example: headLength 28, dataLength 100 and textLength 0 pass for maxBufferSize 128 (sum
		// 128) and fail for 127; any headLength below 24 fails whatever the sizes.
		return !(getHeadLength() < MiniDataHead.SIZE || (getHeadLength() + getDataLength() + getTextLength()) > maxBufferSize);
	}

	/**
	 * 获得睿智结构体网关翻译错误码
	 * 
	 * @return the gwRetCode
	 */
	public short getGwRetCode() {
		return gwRetCode;
	}

	/**
	 * 设置睿智结构体网关翻译错误码
	 * 
	 * @param gwRetCode
	 *            the gwRetCode to set
	 */
	public void setGwRetCode(final short gwRetCode) {
		this.gwRetCode = gwRetCode;
	}

	/**
	 * 返回第二个数据结构体的数据长度
	 * 
	 * @return the protoDataLength
	 */
	public int getProtoDataLength() {
		return protoDataLength;
	}

	/**
	 * 
	 * @param protoDataLength
	 *            the protoDataLength to set
	 */
	public void setProtoDataLength(final int protoDataLength) {
		// parseHead never sets this, so it stays 0 and buildProtoBufStruct falls back to an empty
		// struct unless a caller sets it after parsing.
		this.protoDataLength = protoDataLength;
	}
}
