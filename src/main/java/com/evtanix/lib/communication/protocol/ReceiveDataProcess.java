/*
 * Turns a parsed header and its payload bytes into a StuffBaseStruct. buildStruct chooses the
 * route: the 0x04000000 type bit leads to a protobuf struct, type 0x1001 to an RPC struct, id -3
 * to real-time data, and everything else goes to buildStructByType, which branches on the low four
 * type bits. Most routes finish with applyHeadInfo, which copies the header's ids, type, frame and
 * page into the struct. For some kinds buildStructByType first overwrites the header's pageId, so
 * the header passed in is mutated.
 */
package com.evtanix.lib.communication.protocol;

import com.evtanix.lib.communication.Log4Lib;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.MobileDataProcessor;
import com.evtanix.middleware.data.mobile.StuffCtrlStruct;
import com.evtanix.middleware.data.mobile.StuffCurveStruct;
import com.evtanix.middleware.data.mobile.StuffInteractStruct;
import com.evtanix.middleware.data.mobile.StuffProtoBufStruct;
import com.evtanix.middleware.data.mobile.StuffResourceStruct;
import com.evtanix.middleware.data.mobile.StuffRpcStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.middleware.data.mobile.StuffTextStruct;
import com.evtanix.middleware.data.push.PushDataProcessor;
import com.evtanix.middleware.data.realdata.RealDataProcess;

/**
 * 接收数据处理
 * 
 */
public final class ReceiveDataProcess {
	/**
	 * A private constructor that checks for illegal instantiation and
	 * inheritance
	 */
	public ReceiveDataProcess() {
		throw new UnsupportedOperationException("u can't instantiate me...");
	}

	public static final String TAG = "ReceiveDataProcess";

	/**
	 * 用以构建存放数据的结构体
	 * 
	 * @param data
	 *            网络接收到的数据
	 * @param ioffset
	 *            网络数据的偏移量
	 * @param icount
	 *            接收到的网络数据长度
	 * @param miniDataHead
	 *            基本头
	 * @return 返回所构建的结构体，如果构建失败，则返回空
	 */
	public static StuffBaseStruct buildStruct(final byte[] data,
			final int ioffset, final int icount,
			final MiniDataHead miniDataHead) {

		StuffBaseStruct retStruct = null;
		// The bit test runs before the other checks, so type 0x04000001 takes the protobuf route
		// although its low nibble is 1; 0x1001 must match exactly.
		if ((miniDataHead.getType() & 0x04000000) == 0x04000000) {
			// 存储第二个构建的数据结构的数据包结构体
			retStruct = buildProtoBufStruct(ioffset, icount, miniDataHead, data,
					data);
		} else if (miniDataHead.getType() == 0x1001) {
			retStruct = StuffRpcStruct.create(miniDataHead, data);
		} else {
			// buildRealDataStruct returns null when parseRealData builds nothing, so buildStruct
			// can return null here; buildStructByType and buildProtoBufStruct always return a
			// struct.
			retStruct = miniDataHead.getId() == -3 ? buildRealDataStruct(
					ioffset, icount, miniDataHead, data) : buildStructByType(
					ioffset, icount, miniDataHead, data, data);
		}
		return retStruct;

	}

	public static StuffBaseStruct buildProtoBufStruct(final int ioffset,
			final int icount, final MiniDataHead miniDataHead, final byte[] data,
			final byte[] data2) {
		StuffBaseStruct retStruct = null;
		// 判断是否存在新增的数据
		int protoDataLength = miniDataHead.getProtoDataLength();
		// The protobuf bytes start at ioffset and must fit within icount - ioffset, so ioffset 28
		// and icount 100 accept a protoDataLength from 1 to 72; a length of zero, the value
		// parseHead leaves, yields an empty struct instead.
		if (protoDataLength > 0 && protoDataLength <= icount - ioffset) {
			byte[] destProtoData = new byte[protoDataLength];
			System.arraycopy(data, ioffset, destProtoData, 0, protoDataLength);
			retStruct = new StuffProtoBufStruct(destProtoData,
					miniDataHead.getGwRetCode());
		}
		if (retStruct == null) {
			retStruct = new StuffBaseStruct() {};
		}
		applyHeadInfo(retStruct, miniDataHead);
		return retStruct;
	}

	/**
	 * 资源类型4
	 * 
	 * @param data
	 * @param ioffset
	 * @param icount
	 * @return
	 */
	public static StuffResourceStruct buildResourceType4(final byte[] data,
			final int ioffset, final int icount) {
		// Copies icount bytes from ioffset; the struct also receives the whole receive buffer, as
		// in buildResourceType5.
		byte[] buf = new byte[icount];
		System.arraycopy(data, ioffset, buf, 0, icount);
		return new StuffResourceStruct(4, buf, data);
	}

	/**
	 * 资源类型2
	 * 
	 * @param data
	 * @param ioffset
	 * @param icount
	 * @param miniDataHead
	 * @return
	 */
	public static StuffResourceStruct buildResourceType2(final byte[] data,
			final int ioffset, final int icount, final MiniDataHead miniDataHead) {
		// The copy length comes from the header, not from icount: icount 50 with dataLength 40
		// copies 40 bytes, while dataLength 60 returns null, which buildStructByType replaces with
		// an empty struct.
		if (icount < miniDataHead.getDataLength()) {
			return null;
		}
		byte[] buf = new byte[miniDataHead.getDataLength()];
		System.arraycopy(data, ioffset, buf, 0, miniDataHead.getDataLength());
		return new StuffResourceStruct(2, buf);
	}

	/**
	 * 获取resource5资源数据包结构体
	 */
	public static StuffResourceStruct buildResourceType5(final byte[] data,
			final int ioffset, final int count) {
		byte[] body = new byte[count];
		System.arraycopy(data, ioffset, body, 0, count);
		return new StuffResourceStruct(5, body, data);
	}

	/**
	 * 按数据类型构建结构体
	 * 
	 * @param ioffset
	 * @param icount
	 * @param miniDataHead
	 * @param data
	 * @param data2
	 * @return
	 */
	public static StuffBaseStruct buildStructByType(final int ioffset,
			final int icount, final MiniDataHead miniDataHead, final byte[] data,
			final byte[] data2) {
		boolean isEqual = false;
		StuffBaseStruct retStruct = null;

		// Only the low four type bits choose the branch, so 0x26 and 0x06 both take case 6;
		// nibbles 2, 4, 5, 8, 12 and 14 get an empty struct.
		switch (miniDataHead.getType() & 0x0000000F) {
			case 0:
			case 1:
			case 3:
			case 13:
				retStruct = buildStructForType(data, ioffset, icount,
						miniDataHead, true, data2);
				// Marks the mobile route, the only one whose table structs are dispatched to
				// RealDataProcess below.
				isEqual = true;
				break;
			case 15:
				retStruct = buildResourceType2(data, ioffset, icount,
						miniDataHead);
				break;
			case 7:
				retStruct = buildResourceType2(data, ioffset, icount,
						miniDataHead);
				// Set before applyHeadInfo so that the struct's page and instance ids both become
				// 8889; the caller's header keeps this change.
				miniDataHead.setPageId(8889);
				break;
			case 9:
				retStruct = buildResourceType4(data, ioffset, icount);
				break;
			case 10:
				retStruct = PushDataProcessor.parsePushStruct(data, ioffset,
						icount);
				miniDataHead.setPageId(8888);
				break;
			case 11:
				retStruct = buildResourceType5(data, ioffset, icount);
				break;
			case 6:
				retStruct = buildResourceType3(data, ioffset, icount);
				// 按连接类型区分实例号
				int connectionType = miniDataHead.getConnectionType();
				// Example: connectionType 2 gives page id 8892, 3 gives 8893, and any other value,
				// including the default 0, gives 8890.
				switch (connectionType) {
					case 2 :
						miniDataHead.setPageId(8892);
						break;
					case 3 :
						miniDataHead.setPageId(8893);
						break;
					default :
						miniDataHead.setPageId(8890);
						break;
				}
				break;
			default:
				break;
		}
		// Failed or unmatched builds still return a struct that carries the header info, so this
		// method does not return null.
		if (retStruct == null) {
			retStruct = new StuffBaseStruct() {};
		}

		applyHeadInfo(retStruct, miniDataHead);

		// A table from the mobile route goes to RealDataProcess when its instance id, which is the
		// header page id, is registered there; curves and other kinds are not dispatched.
		if (isEqual
				&& retStruct instanceof StuffTableStruct
				&& RealDataProcess
						.isRegistered(retStruct.getInstanceId())) {
			RealDataProcess.dispatch(retStruct.getInstanceId(), retStruct);
		}

		return retStruct;
	}

	/**
	 * 获取resource3资源数据包结构体
	 * 
	 * @param data
	 *            数据
	 * @param ioffset
	 *            偏移量
	 * @param icount
	 *            数据长度
	 * @return 返回资源为3的结构体
	 */
	public static StuffResourceStruct buildResourceType3(final byte[] data,
			final int ioffset, final int icount) {
		byte buf[] = new byte[icount];
		System.arraycopy(data, ioffset, buf, 0, icount);
		return new StuffResourceStruct(3, buf);
	}

	/**
	 * 主要用于建立实时行情的数据结构体 传入字节数据数组 网络数据偏移量 网络接收数据的长度 基本头数据 返回一个基本结构实体
	 * 
	 * @param ioffset
	 *            数据的偏移
	 * @param icount
	 *            数据的大小
	 * @param miniDataHead
	 *            基本头的数据
	 * @param data
	 *            网络接收的数据
	 * @return 结构体数据
	 */
	public static StuffBaseStruct buildRealDataStruct(final int ioffset,
			final int icount, final MiniDataHead miniDataHead, final byte[] data) {

		StuffBaseStruct retStruct = RealDataProcess.parseRealData(data,
				ioffset, icount, miniDataHead);
		// Header info is applied only to a struct that was built; null goes straight back to
		// buildStruct.
		if (retStruct != null) {
			applyHeadInfo(retStruct, miniDataHead);
			return retStruct;
		}
		return null;

	}

	public static void applyHeadInfo(final StuffBaseStruct struct,
			final MiniDataHead head) {
		// 取头信息存放到baseStruct中
		struct.setInstanceId(head.getInstanceId());
		// True only when the package id is -1, so real-time packets with id -3 get false here.
		struct.setIsRealData(head.getId() == -1 ? true : false);
		struct.setFrameId(head.getFrameId());
		struct.setPageId(head.getPageId());
		struct.setPackageId(head.getId());
		struct.setHeadType(head.getType());
	}

	/**
	 * 创建结构体 传入网络数据数组 偏移量 接收数据的大小 左右数据的基本头 当前数据是否为实时数据
	 * 
	 * @param data
	 *            网络接收的数据
	 * @param ioffset
	 *            偏移量
	 * @param icount
	 *            数据的大小
	 * @param miniDataHead
	 *            头信息
	 * @param updateHead
	 *            为false时表格和曲线不作为实时数据
	 * @param data2
	 *            交给解析方法的原始数据
	 * @return 返回创建的结构体，如无法创建，则返回null
	 */
	public static StuffBaseStruct buildStructForType(final byte[] data,
			final int ioffset, final int icount,
			final MiniDataHead miniDataHead, final boolean updateHead,
			final byte[] data2) {
		StuffBaseStruct newStruct = null;
		switch (miniDataHead.getType() & 0x0000000F) {
			case 13 :
				newStruct = new StuffInteractStruct();
				break;
			case 0 :
				// Fewer than 6 payload bytes cannot hold the prefix, so no struct is built.
				if (icount < 6) {
					return null;
				}
				try {
					// With updateHead false, tables and curves are never marked as real-time; with
					// true, any id other than -1 marks them.
					boolean isRealData = updateHead ? miniDataHead.getId() != -1
							: false;
					byte[] body = new byte[6];
					System.arraycopy(data, ioffset, body, 0, 6);
					// The 6 bytes decode with the platform default charset and are compared in
					// lower case, so "TB" and "tb" both make a table; a prefix that matches none
					// of the three leaves newStruct null.
					String tmpPrefix = new String(body).toLowerCase();
					if (tmpPrefix.startsWith("tb")) {
						newStruct = new StuffTableStruct(isRealData);
					} else if (tmpPrefix.startsWith("cv")) {
						newStruct = new StuffCurveStruct(isRealData);
					} else if (tmpPrefix.startsWith("8,")) {
						// append model
						newStruct = buildResourceType3(data, ioffset, icount);
					}
				} catch (Exception e) {
					Log4Lib.logError(e, "");
					return null;
				}
				break;
			case 1 :
				final byte msgType = MobileDataProcessor
						.getMessageType(1);
				newStruct = new StuffTextStruct(msgType);
				break;
			case 3 :
				// A frame 2605 with dataLength 0 returns this control struct with count -1 and
				// skips parseStruct; frame 2605 with a payload is parsed normally.
				newStruct = new StuffCtrlStruct();
				// 下载结束帧且无数据时，直接返回特制的控制结构体
				if (isEmptyCtrlFrame(miniDataHead)) {
					((StuffCtrlStruct) newStruct).setCtrlCount(-1);
					return newStruct;
				}
				break;
			case 15 :
				newStruct = new StuffTextStruct(MobileDataProcessor.getMessageType(15));
				break;
			default :
				break;
		}

		// newStruct is still null here when case 0 matched no prefix or the nibble has no case;
		// the header and data2 are passed along with the payload.
		MobileDataProcessor.parseStruct(data, ioffset, icount,
				newStruct, miniDataHead, data2);

		return newStruct;
	}

	/**
	 * 判断是否为无数据的下载结束帧
	 * 
	 * @param head
	 * @return
	 */
	public static boolean isEmptyCtrlFrame(MiniDataHead head) {
		return head.getFrameId() == 2605 && head.getDataLength() == 0;
	}

}
