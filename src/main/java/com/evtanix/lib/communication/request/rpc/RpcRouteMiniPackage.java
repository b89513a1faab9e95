/*
 * Turns an RpcRequest into bytes for sending: a MiniDataHead carrying the request id and the fixed
 * frame and page ids is written ahead of the raw payload. encode then encrypts the body with the
 * given cipher suite when keep-alive is set, or base64-encodes it when only encrypted is set;
 * keep-alive wins when both are true. Either step rewrites the header in place. It ORs a flag into
 * the type and sets dataLength so that dataLength plus textLength equals the length of the
 * transformed body.
 */
package com.evtanix.lib.communication.request.rpc;

import com.evtanix.lib.communication.log.LogHelper;
import com.evtanix.lib.communication.protocol.MiniDataHead;
import com.evtanix.lib.communication.security.ICipherSuite;
import com.evtanix.lib.communication.util.HXDataOutputStream;
import com.evtanix.lib.security.Base64Weituo;
import com.evtanix.lib.utils.IOUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 rpc请求路由包
 */
public class RpcRouteMiniPackage {

	private MiniDataHead head;
	private byte[] data;
	private RpcRequest request;

	public RpcRouteMiniPackage(MiniDataHead head, byte[] data, RpcRequest request) {
		this.head = head;
		this.data = data;
		this.request = request;
	}

	/**
	 * Returns null if the package cannot be built or the cipher step throws. When the cipher suite
	 * lacks a key, the package comes back with its plain bytes.
	 */
	public static RpcRouteMiniPackage encode(RpcRequest request, ICipherSuite secretEngine) {
		RpcRouteMiniPackage rpcRouteMiniPackage = buildPackage(request);
		if (rpcRouteMiniPackage == null) return null;

		if (request.isKeepAlive()) {
			byte[] bytes = encryptPackage(rpcRouteMiniPackage, secretEngine);
			if (bytes == null) return null;
			rpcRouteMiniPackage.setData(bytes);
		} else if (request.isEncrypted()) {
			byte[] bytes = encodeBase64Package(rpcRouteMiniPackage.getData(), rpcRouteMiniPackage.getHead());
			rpcRouteMiniPackage.setData(bytes);
		}

		return rpcRouteMiniPackage;
	}

	/**
	 * The header starts with dataLength 0 and textLength equal to the payload length, so the body
	 * after the header is exactly the payload. Both transforms below rely on that layout when they
	 * read from offset getHeadLength.
	 */
	public static RpcRouteMiniPackage buildPackage(RpcRequest request) {
		byte[] arrBuff = null;
		MiniDataHead head = new MiniDataHead();
		head.setId(request.getRequestId());
		head.setType(65536);
		head.setFrameId(RpcRequestInfo.FRAME_ID);
		head.setPageId(RpcRequestInfo.PAGE_ID);
		head.setDataLength(0);
		head.setTextLength(request.getPayload().length);

		ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
		HXDataOutputStream hxDataOutputStream = new HXDataOutputStream(arrayOutputStream);
		head.write(hxDataOutputStream);
		try {
			hxDataOutputStream.write(request.getPayload());
			arrBuff = arrayOutputStream.toByteArray();
			if (arrBuff == null || arrBuff.length == 0) {
				LogHelper.withTag("Request")
						.error("ConnectionManager[%s]#EncodeMiniPackage:"
								+ "intercept[generate empty]", LogHelper.getTagName(request.getConnectionId()));
				return null;
			} else {
				RpcRouteMiniPackage rpcRouteMiniPackage = new RpcRouteMiniPackage(head, arrBuff, request);
				return rpcRouteMiniPackage;
			}
		} catch (Exception e) {
			LogHelper.withTag("Request")
					.debug(e, "ConnectionManager[%s]#packageRpcMiniPakcage:"
							+ "intercept[generate exception]", LogHelper.getTagName(request.getConnectionId()));
			return null;
		} finally {
			IOUtils.closeQuietly(hxDataOutputStream);
		}
	}

	/**
	 * Returns the plain bytes unchanged when the suite has no key for this id or no secret random,
	 * or when encrypt yields null. It returns null only when writing throws. The request id in the
	 * header doubles as the cipher's key index.
	 */
	public static byte[] encryptPackage(RpcRouteMiniPackage rpcRouteMiniPackage, ICipherSuite secretEngine) {
		int random = secretEngine.getSecretRandom();
		int encrKeyIndex = rpcRouteMiniPackage.getHead().getId();
		if (secretEngine.isKeyMissing(encrKeyIndex) || random == 0) return rpcRouteMiniPackage.getData();

		byte[] data = rpcRouteMiniPackage.getData();
		MiniDataHead head = rpcRouteMiniPackage.getHead();
		ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
		HXDataOutputStream hxDataOutputStream = new HXDataOutputStream(arrayOutputStream);
		try {
			// The plaintext block holds the id, the secret random and the low 16 bits of the type,
			// each written as a short, then the payload taken from just after the header.
			hxDataOutputStream.writeShort(head.getId());   //id
			hxDataOutputStream.writeShort(random);         //随机数
			hxDataOutputStream.writeShort(head.getType() & 0xFFFF);    //作用
			int textLength = head.getTextLength();
			if (textLength > 0) {
				hxDataOutputStream.write(data, head.getHeadLength(), textLength);
			}
			// Pads with zeros to a multiple of 8 bytes. For example, a written count of 19 gives
			// 19 % 8 = 3, so 5 zeros bring it to 24.
			int offset = hxDataOutputStream.getWrittenCount() % 8;
			if (offset > 0) {
				for (int i = offset; i < 8; ++i) {
					hxDataOutputStream.write(0);
				}
			}
			byte[] temp = arrayOutputStream.toByteArray();
			byte[] output = secretEngine.encrypt(rpcRouteMiniPackage.getHead().getId(), temp);
			if (output == null) return rpcRouteMiniPackage.getData();

			// The buffer is reset so that the new header and the ciphertext replace the plaintext.
			// The head object is changed too, so afterwards the package's header describes the
			// encrypted form.
			arrayOutputStream.reset();
			int type = head.getType()
					| secretEngine.getEncryptFlag();
			head.setType(type);
			// dataLength absorbs whatever the cipher added beyond the payload, so dataLength +
			// textLength equals output.length.
			head.setDataLength(output.length - textLength);
			head.write(hxDataOutputStream);
			hxDataOutputStream.write(output, 0, output.length);
			return arrayOutputStream.toByteArray();  //加密后的数据
		} catch (Exception e) {
			LogHelper.withTag("Request")
					.debug(e, "RpcRouteMiniPackage[%s]#EncodeMiniPackage:"
							+ "intercept[encryptWithDES exception]", LogHelper.getTagName(rpcRouteMiniPackage.getRequest().getConnectionId()));
			return null;
		} finally {
			IOUtils.closeQuietly(hxDataOutputStream);
		}
	}

	/**
	 * Uses the same layout as encryptPackage but without the id, random and type prefix. The body
	 * after the header (dataLength + textLength bytes) is zero-padded to a multiple of 8,
	 * base64-encoded and written behind a header whose type gains a fixed flag.
	 */
	public static byte[] encodeBase64Package(byte[] rawData, MiniDataHead head) {
		ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
		HXDataOutputStream hxDataOutputStream = new HXDataOutputStream(arrayOutputStream);

		try {
			int dataLength = head.getDataLength();
			int textLength = head.getTextLength();
			hxDataOutputStream.write(rawData, head.getHeadLength(), dataLength + textLength);
			int offset = hxDataOutputStream.getWrittenCount() % 8;
			if (offset > 0) {
				for (int i = offset; i < 8; ++i) {
					hxDataOutputStream.write(0);
				}
			}
			byte[] temp = arrayOutputStream.toByteArray();
			byte[] output = Base64Weituo.encode(temp, 2);
			arrayOutputStream.reset();
			head.setType(head.getType()
					| 0x70000000);
			head.setDataLength(output.length - textLength);
			head.write(hxDataOutputStream);
			hxDataOutputStream.write(output, 0, output.length);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			IOUtils.closeQuietly(hxDataOutputStream);
		}
		return arrayOutputStream.toByteArray();
	}

	public MiniDataHead getHead() {
		return head;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public byte[] getData() {
		return data;
	}

	public RpcRequest getRequest() {
		return request;
	}
}
