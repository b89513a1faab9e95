/*
 * Reads the first 24 header bytes at an offset of a received buffer into a new MiniDataHead,
 * leaving connectionType, gwRetCode and protoDataLength at zero.
 */
package com.evtanix.lib.communication.protocol;

import com.evtanix.lib.communication.util.HXDataInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * 解析头文件
 * 
 */
public final class MiniHeadDataProcess {
	/**
	 * 管理类 不需要实例，
	 */
	public MiniHeadDataProcess() {
		// Always throws, so the class is used only through its static method.
		throw new UnsupportedOperationException("u can't instantiate me...");
	}

	/**
	 * 解析MiniDataHead 的 公共数据方法
	 * 
	 * @param data
	 *            数据
	 * @param offset
	 *            偏移量
	 * @param endIndex
	 *            当前数据的标尾
	 * @return 解析出的头，数据不足或参数无效时返回null
	 */
	public static MiniDataHead parseHead(final byte[] data, final int offset,
			final int endIndex) {
		// data must be non-null; endIndex only has to lie between 0 and the bytes left after
		// offset, so a 40-byte array with offset 10 accepts endIndex values up to 30.
		if (offset < 0 || endIndex < 0 || endIndex > data.length - offset) {
			return null;
		}

		// Fewer than 24 bytes after offset also gives null; the stream below is bounded to exactly
		// those 24 bytes.
		if (data.length - offset < MiniDataHead.SIZE) {
			return null;
		}

		final ByteArrayInputStream bais = new ByteArrayInputStream(data, offset,
				MiniDataHead.SIZE);
		final HXDataInputStream dis = new HXDataInputStream(bais);

		MiniDataHead head = null;
		try {
			final int headLength = dis.readUnsignedShort();
			final int id = dis.readInt();
			final int type = dis.readInt();
			final int pageId = dis.readUnsignedShort();
			final int dataLength = dis.readInt();
			final int frameId = dis.readInt();
			final int textLength = dis.readInt();

			head = new MiniDataHead();
			head.setHeadLength(headLength);
			head.setId(id);
			head.setType(type);
			head.setPageId(pageId);
			head.setDataLength(dataLength);
			head.setFrameId(frameId);
			head.setTextLength(textLength);
		} catch (final IOException e) {
		} finally {
			try {
				dis.close();
			} catch (final IOException e) {
			}
		}
		// Null if a read fails; errors on close are ignored.
		return head;
	}
}
