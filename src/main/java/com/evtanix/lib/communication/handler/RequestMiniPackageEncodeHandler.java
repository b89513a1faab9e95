/*
 * Serializes a RequestInfo into a MiniPackage: a MiniDataHead, then a text part (ask text or a
 * generated key), then the data buffer. The package is then encrypted through the ICipherSuite or
 * Base64-encoded, depending on the request's flags, before going downstream. Raw byte arrays are
 * parsed again, and those whose head type carries 0x7 in its top four bits get their body
 * Base64-encoded. An RpcRequestInfo on connection seq 5, 6 or 7 skips all encoding, and any
 * encoding failure is logged and the request dropped instead of forwarded.
 */
package com.evtanix.lib.communication.handler;

import com.evtanix.lib.communication.log.LogHelper;
import com.evtanix.lib.communication.protocol.MiniDataHead;
import com.evtanix.lib.communication.protocol.MiniHeadDataProcess;
import com.evtanix.lib.communication.protocol.MiniPackage;
import com.evtanix.lib.communication.protocol.RequestInfo;
import com.evtanix.lib.communication.request.rpc.RpcRequestInfo;
import com.evtanix.lib.communication.security.ICipherSuite;
import com.evtanix.lib.communication.util.HXDataOutputStream;
import com.evtanix.lib.connection.IConnectionHandlerContext;
import com.evtanix.lib.connection.handler.SimpleOutboundHandler;
import com.evtanix.lib.security.Base64Weituo;
import com.evtanix.lib.utils.IOUtils;
import com.evtanix.lib.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 请求参数编码，对请求进行加密等处理
 */
public class RequestMiniPackageEncodeHandler extends SimpleOutboundHandler {
    public static final String TAG = "RequestInfoHandler";
    public final int connectionId;
    /**
     * Supplies per-package keys, encryption and the type flags OR-ed into the head, keyed by
     * package id.
     */
    public final ICipherSuite cipherSuite;

    public RequestMiniPackageEncodeHandler(int connectionId, ICipherSuite cipherSuite) {
        this.connectionId = connectionId;
        this.cipherSuite = cipherSuite;
    }

    @Override
    public String handlerName() {
        return getClass().getSimpleName();
    }

    /**
     * 转换包类型。
     *
     * @see RequestInfo
     * @see MiniHeadDataProcess
     * @see MiniPackage
     */
    public final MiniPackage buildMiniPackage(RequestInfo requestInfo) {
        // Builds head and body in one stream; returns null when key generation fails or the output
        // is empty, and callers treat null as a drop.
        byte[] buffer = requestInfo.getDataBuffer();
        String key = requestInfo.getAskText();
        int type;
        // Type 0 falls back to 0x10000, matching RequestBuildHandler's default.
        if (requestInfo.getType() != 0)
            type = requestInfo.getType();
        else
            type = 0x10000;
        //根据type判断是否是文字协议。如果是文字协议，则设置对应标志
        if (key != null && key.length() > 0 && !StringUtils.isContainSpecialChar(key)) {
            // Ask text without special characters on one of three base types gets 0x1000 << 12 =
            // 0x1000000, which the check below reads as the single-byte text flag. Example: type
            // 0x10000 becomes 0x1010000.
            if (type == 0x10000 || type == 0x00060000 || type == 0x04000000) {
                type |= 0x1000 << 12;
            }
        }

        MiniDataHead head = new MiniDataHead();
        boolean isTextPackage = (type & 0x1000000) == 0x1000000;
        // With the single-byte flag the text length is key.length(), otherwise twice that, since
        // writeChars emits two bytes per char; e.g. "AB" gives 2 or 4.
        int textLength = (key != null) ? (isTextPackage ? key.length() : key.length() * 2) : 0;
        int dataLength = buffer == null ? 0 : buffer.length;

        byte[] desKey = null;
        boolean isDesKey = false;
        // A key is generated only when there is no text, some data, and the request asks for one;
        // its length goes into the head's text length because the key takes the text slot.
        if ((textLength == 0) && dataLength > 0 && requestInfo.isGenerateDesKey()) {
            isDesKey = true;
            desKey = cipherSuite.generateKey(requestInfo.getPackageId());
            if (desKey == null) {
                LogHelper.withTag("Request")
                        .error("ConnectionManager[%s]#EncodeMiniPackage:intercept[secretManager init failed!]",
                                LogHelper.getTagName(connectionId));
                return null;
            }
            head.setTextLength(desKey.length);
        } else {
            head.setTextLength(textLength);
        }
        if (requestInfo instanceof RpcRequestInfo) {
            // For RpcRequestInfo the text length is overwritten with the RPC payload length,
            // whatever was computed above; only the ask text or key and the buffer are written
            // below.
            head.setTextLength(((RpcRequestInfo) requestInfo).getRequest().getPayload().length);
        }
        head.setFrameId(requestInfo.getFrameId());
        head.setPageId(requestInfo.getPageId());
        head.setDataLength(dataLength);
        head.setId(requestInfo.getPackageId());
        // ORs the computed type into whatever type bits the new head already has.
        head.setType(type | head.getType());

        //输出包信息
        ByteArrayOutputStream array = new ByteArrayOutputStream();
        HXDataOutputStream output = new HXDataOutputStream(array);
        // The head is written first, at offset 0, so the body starts at head.getHeadLength(); both
        // encoders below read the body from that offset.
        head.writeAndRecord(output, 0);

        try {
            // Ask text and a generated key never both apply, since a key is made only when the
            // text length is 0.
            if (key != null && key.length() > 0) {
                if (isTextPackage)
                    output.write(key.getBytes());
                else
                    output.writeChars(key);
            } else if (isDesKey &&
                    desKey.length > 0) {
                //附上des密钥
                output.write(desKey);
            }

            // 写入数据包
            if (buffer != null && buffer.length > 0) {
                output.write(buffer);
            }
            // 生成缓冲区
            buffer = array.toByteArray();
            // An empty result is treated as an error and dropped.
            if (buffer == null || buffer.length == 0) {//认为异常
                LogHelper.withTag("Request")
                        .error("ConnectionManager[%s]#EncodeMiniPackage:intercept[generate empty]",
                                LogHelper.getTagName(connectionId));
                return null;
            }
            return new MiniPackage(requestInfo, head, buffer);
        } catch (IOException e) {
            LogHelper.withTag("Request")
                    .warn(e, "ConnectionManager[%s]#EncodeMiniPackage:" +
                            "intercept[generate exception]", LogHelper.getTagName(connectionId));
            return null;
        } finally {
            IOUtils.closeQuietly(output);
        }
    }

    @Override
    public void write(IConnectionHandlerContext ctx, Object object) {
        if (object instanceof RequestInfo) {
            RequestInfo requestInfo = (RequestInfo) object;
            // Skipped requests go on as the RequestInfo object itself, not as a MiniPackage.
            if (shouldSkipEncode(requestInfo)) {
                ctx.fireWrite(object);
                return;
            }
            MiniPackage miniPackage = encodeRequestInfo(requestInfo);
            // A null package is dropped without further logging; each null path in
            // encodeRequestInfo has already logged its reason.
            if (miniPackage != null) {
                LogHelper.withTag("Request")
                        .info("ConnectionManager[%s]#EncodeMiniPackage:success",
                                LogHelper.getTagName(connectionId));
                ctx.fireWrite(miniPackage);
            }
        } else if (object instanceof byte[]) {//socket内置处理
            byte[] buffer = (byte[]) object;
            // Bytes whose head asks for Base64 are re-encoded here; other bytes come back
            // unchanged.
            buffer = decryptIfNeeded(buffer);
            if (buffer != null) {
                LogHelper.withTag("Request")
                        .info("ConnectionManager[%s]#EncodeMiniPackage:success",
                                LogHelper.getTagName(connectionId));
                ctx.fireWrite(buffer);
            }
        } else
            ctx.fireWrite(object);
    }

    /**
     * Bytes that don't parse as a head go on unchanged. Example: type 0x70010000 & 0xf0000000 =
     * 0x70000000 triggers Base64 encoding, while 0x10010000 does not.
     */
    public final byte[] decryptIfNeeded(byte[] buffer) {
        //包头类型标记为base64时，对包体进行base64编码
        MiniDataHead head = MiniHeadDataProcess.parseHead(buffer, 0, buffer.length);
        if (head == null) {
            return buffer;//按正常数据处理，让后续handler继续处理，不需要中断处理
        }
        if ((head.getType() & 0xf0000000) == 0x70000000) {
            buffer = encodeBase64Body(buffer, head);
        }
        return buffer;
    }

    /**
     * Encryption wins when both flags are set; a failed encryption drops the package, while the
     * Base64 result is used as returned.
     */
    public final MiniPackage encodeRequestInfo(RequestInfo requestInfo) {
        MiniPackage miniPackage = buildMiniPackage(requestInfo);
        if (miniPackage != null) {
            //加密或base64编码
            if (requestInfo.isEncrypt()) {
                byte[] encryptPackage = encryptWithDes(miniPackage);
                if (encryptPackage == null) {
                    LogHelper.withTag("Request")
                            .error("ConnectionManager[%s]#EncodeMiniPackage:intercept[encryptWithDES failed]",
                                    LogHelper.getTagName(connectionId));
                    return null;
                }
                miniPackage.setData(encryptPackage);
            } else if (requestInfo.isBase64Encode()) {
                byte[] encodePackage = encodePackage(miniPackage);
                miniPackage.setData(encodePackage);
            }
        }
        return miniPackage;
    }


    public final byte[] encodePackage(MiniPackage miniPackage) {
        return encodeBase64Body(miniPackage.getData(), miniPackage.getHead());
    }

    /**
     * base64编码文字内容
     */
    public final byte[] encodeBase64Body(byte[] buffer, MiniDataHead head) {
        ByteArrayOutputStream array = new ByteArrayOutputStream();
        HXDataOutputStream output = new HXDataOutputStream(array);
        try {
            // Takes text plus data after the head, zero-pads them to a multiple of 8 bytes,
            // encodes that, then refills the stream with the updated head followed by the encoded
            // body.
            int dataLength = head.getDataLength();
            int textLength = head.getTextLength();
            // totalLength = 具体内容长度 + 文字长度
            int totalLength = dataLength + textLength;
            output.write(buffer, head.getHeadLength(), totalLength);
            int writtenCount = output.getWrittenCount();
            // The stream is fresh, so the count covers only the body. Example: 13 bytes leave
            // remainder 5, and 3 zeros pad them to 16.
            int remainder = writtenCount % 8;
            if (remainder > 0) {
                for (int i = remainder; i < 8; i++) {
                    output.write(0);
                }
            }
            buffer = array.toByteArray();
            buffer = Base64Weituo.encode(buffer, 2);
            // Reset discards the raw body so the same stream can hold the new head and the encoded
            // bytes.
            array.reset();
            head.setType(head.getType() | 0x70000000);
            // Data length is the encoded length minus the text length, so text plus data still
            // equals the body size; e.g. 24 encoded bytes with 4 text bytes give 20.
            head.setDataLength(buffer.length - textLength);
            head.write(output);
            output.write(buffer, 0, buffer.length);
        } catch (IOException e) {
            // On IOException only a stack trace is printed, and whatever the array holds at that
            // point is returned.
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(output);
        }
        return array.toByteArray();
    }

    /**
     * @return true:跳过加密。否则：不跳过
     */
    public final boolean shouldSkipEncode(RequestInfo request) {
        // Only RpcRequestInfo can skip, and only for connection seq 5, 6 or 7; a plain RequestInfo
        // is always encoded.
        int seq = request.getConnectionSeq();
        return request instanceof RpcRequestInfo && (seq == 5
                || seq == 6 || seq == 7);
    }

    /**
     * des加密
     */
    public final byte[] encryptWithDes(MiniPackage miniPackage) {
        // Returns the full encrypted package, or the unmodified package data when the cipher
        // reports the key for this id as missing, or null on any failure.
        byte[] buffer = null;
        int desId = cipherSuite.getSecretRandom();
        boolean isNewSecretKey = cipherSuite.isKeyMissing(miniPackage.getHead().getId());
        // With a missing key the data goes on as built, unless the secret random is 0, in which
        // case the package is dropped.
        if (isNewSecretKey) {
            if (desId == 0) {
                return null;
            }
            buffer = miniPackage.getData();
        } else {
            byte[] source = miniPackage.getData();
            MiniDataHead head = miniPackage.getHead();
            RequestInfo r = miniPackage.getRequestInfo();

            ByteArrayOutputStream array = new ByteArrayOutputStream();
            HXDataOutputStream dataOutputStream = new HXDataOutputStream(array);
            try {
                // Plain prefix before the body, encrypted together with it: package id, secret
                // random and the low 16 type bits, each written with writeShort.
                dataOutputStream.writeShort(head.getId());
                dataOutputStream.writeShort(desId);
                dataOutputStream.writeShort(head.getType() & 0xFFFF);//截掉高16位
                int dataLength, textLength;
                dataLength = head.getDataLength();
                textLength = head.getTextLength();
                //当普通文字字段不为空，并且指定为密钥类型则分开加密
                boolean isEncryptSecretKey = (dataLength > 0 && textLength > 0
                        && r.isGenerateDesKey());
                if (isEncryptSecretKey) {
                    dataOutputStream.write(source, head.getHeadLength() + textLength, dataLength);
                } else {
                    int total = textLength + dataLength;
                    if (total > 0)
                        dataOutputStream.write(source, head.getHeadLength(), total);
                }
                int count = dataOutputStream.getWrittenCount();
                int remainder = count % 8;
                // Pads prefix and body together to a multiple of 8; e.g. 6 prefix bytes plus 20
                // body bytes make 26, so 6 zeros bring it to 32.
                if (remainder > 0) {
                    for (int i = remainder; i < 8; i++) {
                        dataOutputStream.write(0);
                    }
                }

                buffer = array.toByteArray();
                byte[] desResult = cipherSuite.encrypt(miniPackage.getHead().getId(), buffer);
                if (desResult != null) {
                    buffer = desResult;
                    array.reset();

                    if (isEncryptSecretKey) {
                        // The key-exchange and encrypt flags come from the cipher suite and are
                        // OR-ed into the existing type.
                        head.setType(head.getType() | cipherSuite.getKeyExchangeFlag());
                        head.setDataLength(buffer.length);
                    } else {
                        head.setType(head.getType() | cipherSuite.getEncryptFlag());
                        // Here the cipher text also covers the text, so the text length is
                        // subtracted to keep text plus data equal to the body size; in the split
                        // case above the whole cipher text counts as data.
                        head.setDataLength(buffer.length - textLength);
                    }
                    head.write(dataOutputStream);
                    //密文字段插入明文字符串前
                    if (isEncryptSecretKey)
                        dataOutputStream.write(source, head.getHeadLength(), textLength);

                    dataOutputStream.write(buffer, 0, buffer.length);
                } else {
                    //des加密失败不发送数据
                    return null;
                }
            } catch (Exception e) {
                LogHelper.withTag("Request")
                        .warn(e, "ConnectionManager[%s]#EncodeMiniPackage:intercept[encryptWithDES exception]",
                                LogHelper.getTagName(connectionId));
                return null;
            } finally {
                IOUtils.closeQuietly(dataOutputStream);
            }
            // Final layout: new head, then the plain text when split, then the cipher text.
            buffer = array.toByteArray();
        }
        return buffer;
    }
}
