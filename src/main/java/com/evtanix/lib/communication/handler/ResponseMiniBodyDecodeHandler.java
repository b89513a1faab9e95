/*
 * Turns the body of a ResponseInfo into plain bytes in two steps, optional decompression then
 * decoding or decryption, both chosen from bit fields of the head's type. Each step writes its
 * output back with setBody, and a null from any step makes decodeBody return false, in which case
 * channelRead drops the message instead of forwarding it. Decompression must run first because it
 * rewrites the head's data length, which the base64 and decryption steps use to size their copies.
 * Messages that are not ResponseInfo pass through untouched.
 */
package com.evtanix.lib.communication.handler;

import com.evtanix.lib.communication.log.LogHelper;
import com.evtanix.lib.communication.protocol.MiniDataHead;
import com.evtanix.lib.communication.protocol.ResponseInfo;
import com.evtanix.lib.communication.security.ICipherSuite;
import com.evtanix.lib.connection.IConnectionHandlerContext;
import com.evtanix.lib.connection.handler.SimpleInboundHandler;
import com.evtanix.lib.security.Base64Weituo;
import com.jiechic.library.android.snappy.Snappy;

/**
 * 消息体解析处理器
 */

public class ResponseMiniBodyDecodeHandler extends SimpleInboundHandler {
    public static final String TAG = "ResponseStructDecodeHandler";
    /**
     * Supplies the keys for decryptBody, looked up per message by the head's id.
     */
    public final ICipherSuite cipherSuite;
    public final int connectionType;

    public ResponseMiniBodyDecodeHandler(int connectionType, ICipherSuite cipherSuite) {
        this.connectionType = connectionType;
        this.cipherSuite = cipherSuite;
    }

    @Override
    public void channelRead(IConnectionHandlerContext ctx, Object msg) {
        //当前的消息是否是ResponseInfo
        if (msg instanceof ResponseInfo) {
            //进行解包
            if (decodeBody((ResponseInfo) msg)) {
                //解包成功，将解好包的内容传递给下一个Handler
                LogHelper.withTag("Response").info("ConnectionManager[%s]#DecodeMiniBody:success", LogHelper.getTagName(connectionType));
                ctx.fireChannelRead(msg);
            } else {
                return;
            }
        } else {
            ctx.fireChannelRead(msg);
        }
    }

    //解析消息体
    public final boolean decodeBody(ResponseInfo responseInfo) {
        //获取消息头
        MiniDataHead miniDataHead = responseInfo.getHead();
        //解析解压处理
        byte[] bodyBytes = responseInfo.getBody();
        if (bodyBytes == null) {
            return false;
        }
        bodyBytes = decompressBody(bodyBytes, miniDataHead);
        if (bodyBytes == null) {
            return false;
        } else {
            responseInfo.setBody(bodyBytes);
        }
        //解析解密处理
        bodyBytes = decodeByType(bodyBytes, miniDataHead);
        if (bodyBytes == null) {
            return false;
        } else {
            responseInfo.setBody(bodyBytes);
        }
        return true;
    }

    //解密处理
    public final byte[] decodeByType(byte[] data, MiniDataHead head) {
        //取出消息的加密方式
        int type = head.getType() & 0xf0000000;
        // Only the top four bits of the head type select the step, e.g. 0x70001004 masks to
        // 0x70000000; the hex case literals are negative ints like the masked value, so they
        // compare correctly, and any other value returns data unchanged.
        switch (type) {
            case 0x70000000:
                data = decodeBase64Body(data, head);
                break;
            case 0xA0000000:
            case 0x10000000:
                data = decryptBody(type, data, head);
                break;
            default:
                break;
        }
        return data;
    }

    //bease64解码
    public final byte[] decodeBase64Body(byte[] data, MiniDataHead head) {
        // The length comes from the head, which decompressBody may have updated; the body is
        // copied into the front of an array of that size before decoding.
        int length = head.getDataLength();
        byte[] base64Data = new byte[length];
        System.arraycopy(data, 0, base64Data, 0, data.length);
        return Base64Weituo.decode(base64Data, 2);
    }

    //解压
    public final byte[] decompressBody(byte[] data, MiniDataHead head) {
        // Bits 12 to 15 of the head type select compression; only 0x1000 triggers Snappy, e.g.
        // type 0x00001004 does, while 0x00002004 returns data as is.
        int type = head.getType() & 0xf000;
        if (type == 0x1000) {
            byte[] compressData = null;
            try {
                //检测并返回未压缩长度
                byte[] temp = new byte[data.length];
                System.arraycopy(data, 0, temp, 0, data.length);
                // The count returned here sizes the output array and becomes the head's new data
                // length below.
                int dataLength = Snappy.h(temp, 0, data.length);
                //分配缓存空间，用于存放解压缩数据
                compressData = new byte[dataLength];
                //解压
                Snappy.b(temp, 0, data.length, compressData, 0);

                //设置头信息内未压缩前消息字节长度
                head.setDataLength(dataLength);
                //设置头信息内的未压缩前文本长度
                int textLength = head.getTextLength();
                // The text length is recomputed from the first textLength bytes of the compressed
                // input only when positive; zero or negative leaves it unchanged.
                if (textLength > 0) {
                    byte[] textBuffer = new byte[textLength];
                    System.arraycopy(temp, 0, textBuffer, 0, textLength);
                    int textDecompressLength = Snappy.h(textBuffer, 0, textBuffer.length);
                    head.setTextLength(textDecompressLength);
                }
            } catch (Exception e) {
                // The exception itself is not logged; compressData is still null when the failure
                // happens before the output array exists, which decodeBody treats as a drop.
                LogHelper.withTag("Response").error("ConnectionManager[%s]#DecodeMiniBody:intercept[decompressMiniBody failed!]", LogHelper.getTagName(connectionType));
            }
            return compressData;
        }
        return data;
    }

    //解密
    public final byte[] decryptBody(int type, byte[] data, MiniDataHead head) {
        byte[] decryptData;
        try {
            // Refuses only when both hold: no key is present for the head's id and the suite's
            // encrypt flag differs from the masked type; a missing key with a matching flag still
            // proceeds to decrypt.
            if (cipherSuite.isKeyMissing(head.getId())
                    && cipherSuite.getEncryptFlag() != type) {
                LogHelper.withTag("Response").error("ConnectionManager[%s]#DecodeMiniBody:intercept[desEngine doesn't init]", LogHelper.getTagName(connectionType));
                return null;
            }

            // Copies exactly the head's data length from the front of the body, so trailing bytes
            // are left out of decryption.
            int length = head.getDataLength();
            byte[] desData = new byte[length];
            System.arraycopy(data, 0, desData, 0, length);
            desData = cipherSuite.decrypt(head.getId(), desData);
            return desData;
        } catch (Exception e) {
            // Any exception, including one from a body shorter than the data length, is logged
            // with its stack and turned into null.
            LogHelper.withTag("Response").error(e, "ConnectionManager[%s]#DecodeMiniBody:intercept[decrypt failed!]", LogHelper.getTagName(connectionType));
            return null;
        }
    }

    @Override
    public String handlerName() {
        return getClass().getSimpleName();
    }
}
