/*
 * Parses the fixed head at the start of a ResponseInfo's raw bytes, checks it against the total
 * length, and stores the head and the remaining bytes as body for later stages. The head is tagged
 * with this handler's connection type. Messages that fail are dropped rather than forwarded; other
 * message types pass through.
 */
package com.evtanix.lib.communication.handler;

import com.evtanix.lib.communication.log.LogHelper;
import com.evtanix.lib.communication.protocol.MiniDataHead;
import com.evtanix.lib.communication.protocol.MiniHeadDataProcess;
import com.evtanix.lib.communication.protocol.ResponseInfo;
import com.evtanix.lib.connection.IConnectionHandlerContext;
import com.evtanix.lib.connection.handler.SimpleInboundHandler;

public class ResponseMiniHeadDecodeHandler extends SimpleInboundHandler {
    public final int connectionType;

    public ResponseMiniHeadDecodeHandler(int connectionType) {
        this.connectionType = connectionType;
    }

    @Override
    public void channelRead(IConnectionHandlerContext ctx, Object msg) {
        if (msg instanceof ResponseInfo) {
            if (decodeHead((ResponseInfo) msg)) {
                LogHelper.withTag("Response").info("ConnectionManager[%s]#DecodeMiniHead:success", LogHelper.getTagName(connectionType));
                ctx.fireChannelRead(msg);
            }
        } else {
            ctx.fireChannelRead(msg);
        }
    }

    @Override
    public String handlerName() {
        return getClass().getSimpleName();
    }

    public final boolean decodeHead(ResponseInfo responseInfo) {
        byte[] data = responseInfo.getRaw();
        int maxLength = data.length;
        MiniDataHead head = MiniHeadDataProcess.parseHead(data, 0, maxLength);
        if (head == null) {
            // 数据为空时不记录日志
            if (data.length != 0) {
                LogHelper.withTag("Response").error("ConnectionManager[%s]#DecodeMiniHead:intercept[miniHead is null]", LogHelper.getTagName(connectionType));
            }
            return false;
        }
        // The full raw length is passed to checkPackage; a false result drops the message.
        if (!head.checkPackage(maxLength)) {
            LogHelper.withTag("Response").error("ConnectionManager[%s]#DecodeMiniHead:intercept[miniPackage's length is wrong]", LogHelper.getTagName(connectionType));
            return false;
        }
        head.setConnectionType(connectionType);
        // The body is everything after the first 24 bytes, e.g. a 100-byte raw array gives a
        // 76-byte body; the raw array itself stays on the ResponseInfo.
        byte[] bodyData = new byte[maxLength - 24];
        System.arraycopy(data, 24, bodyData, 0, bodyData.length);
        responseInfo.setBody(bodyData);
        responseInfo.setHead(head);

        return true;
    }
}
