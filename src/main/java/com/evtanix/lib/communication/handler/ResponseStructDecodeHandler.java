/*
 * Builds a StuffBaseStruct from a ResponseInfo's body and head, then stores it on the message with
 * the connection sequence and raw body before forwarding. Heads whose low four type bits equal 4
 * carry a 16-byte key instead, which becomes a StuffResourceStruct; other heads go through
 * ReceiveDataProcess.buildStruct. A message whose struct cannot be built is dropped.
 */
package com.evtanix.lib.communication.handler;

import com.evtanix.lib.communication.log.LogHelper;
import com.evtanix.lib.communication.protocol.MiniDataHead;
import com.evtanix.lib.communication.protocol.ReceiveDataProcess;
import com.evtanix.lib.communication.protocol.ResponseInfo;
import com.evtanix.lib.communication.security.ICipherSuite;
import com.evtanix.lib.connection.IConnectionHandlerContext;
import com.evtanix.lib.connection.handler.SimpleInboundHandler;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffResourceStruct;

public class ResponseStructDecodeHandler extends SimpleInboundHandler {
    public static final int KEY_LENGTH = 16;
    public static final String TAG = "ResponseStructDecodeHandler";
    /**
     * Not final; destroyed by processDesStruct when a received key fails isKeyValid.
     */
    public ICipherSuite cipherSuite;
    public final int connectionSeq;

    public ResponseStructDecodeHandler(int connectionSeq, ICipherSuite cipherSuite) {
        this.cipherSuite = cipherSuite;
        this.connectionSeq = connectionSeq;
    }

    @Override
    public void channelRead(IConnectionHandlerContext ctx, Object msg) {
        if (msg instanceof ResponseInfo) {
            if (decodeStruct((ResponseInfo) msg)) {
                LogHelper.withTag("Response").info("ConnectionManager[%s]#DecodeStruct:success", LogHelper.getTagName(connectionSeq));
                ctx.fireChannelRead(msg);
            }
        } else {
            ctx.fireChannelRead(msg);
        }
    }

    public final boolean decodeStruct(ResponseInfo responseInfo) {
        byte[] structBuffer = responseInfo.getBody();
        MiniDataHead miniHead = responseInfo.getHead();
        StuffBaseStruct struct;
        // 判断数据类型
        boolean type = (miniHead.getType() & 0xf) == 4;
        // For example head type 0x00001004 takes this path and 0x00001003 does not.
        if (type) {
            struct = processDesStruct(structBuffer);
            if (struct == null) {
                LogHelper.withTag("Response").error("ConnectionManager[%s]#DecodeStruct:intercept[processDesStruct failed]", LogHelper.getTagName(connectionSeq));
                return false;
            } else {
                // 设置非代码解析的内置struct类型的MiniHead
                ReceiveDataProcess.applyHeadInfo(struct, miniHead);
            }
        } else {
            // Parses the whole body, from offset 0 to its end, using the head.
            struct = ReceiveDataProcess.buildStruct(structBuffer, 0, structBuffer.length, miniHead);
        }
        if (struct != null) {
            // Both paths share this tagging once a struct exists.
            struct.setConnectionSeq(connectionSeq);
            responseInfo.setStruct(struct);
            struct.setRawBuffer(structBuffer);
            return true;
        } else {
            LogHelper.withTag("Response").error("ConnectionManager[%s]#DecodeStruct:intercept[struct parse failed]", LogHelper.getTagName(connectionSeq));
            return false;
        }
    }

    //------DES-------

    public final boolean isKeyValid(byte[] desKey) {
        // Null or fewer than 16 bytes is never valid; bytes after the 16th are not checked.
        if (desKey == null || desKey.length < KEY_LENGTH) {
            return false;
        }
        // Valid only when each of the first 16 bytes equals 1; any other byte rejects the key.
        for (int i = 0; i < KEY_LENGTH; i++) {
            if (desKey[i] != 1) {
                return false;
            }
        }
        return true;
    }

    public final StuffBaseStruct processDesStruct(byte[] responseBuffer) {
        // keyLen is 16 for bodies of 16 bytes or more and the body length otherwise, so shorter
        // bodies return null; e.g. a 10-byte body fails and decodeStruct drops the message.
        int keyLen = Math.min(KEY_LENGTH, responseBuffer.length);
        if (keyLen >= KEY_LENGTH) {
            byte[] desKey = new byte[keyLen];
            System.arraycopy(responseBuffer, 0, desKey, 0, keyLen);
            // 判断返回的密钥是否有效
            if (!isKeyValid(desKey)) {
                LogHelper.withTag("Response").error("ConnectionManager[%s]#DecodeStruct:processDesStruct[desKey is invalid, mCipherSuite destroy]", LogHelper.getTagName(connectionSeq));
                // The struct is still built from the rejected key; only the cipher suite is
                // destroyed.
                cipherSuite.destroy();
            }
            StuffBaseStruct struct = new StuffResourceStruct(1, desKey);
            return struct;
        } else {
            return null;
        }

    }

    @Override
    public String handlerName() {
        return getClass().getSimpleName();
    }
}
