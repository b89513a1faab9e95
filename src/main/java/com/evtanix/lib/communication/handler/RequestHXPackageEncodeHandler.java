/*
 * Prefixes encoded request bytes with a 13-byte frame header on their way down the outbound
 * pipeline. MiniPackage objects become HXPackage objects holding the framed bytes, raw byte arrays
 * are framed directly, and other objects pass through. On the CONNECTION_TYPE_HQ connection the
 * bytes go on without a header.
 */
package com.evtanix.lib.communication.handler;

import static com.evtanix.lib.communication.data.CommunicationConstants.CONNECTION_TYPE_HQ;

import com.evtanix.lib.communication.log.LogHelper;
import com.evtanix.lib.communication.protocol.HXPackage;
import com.evtanix.lib.communication.protocol.MiniPackage;
import com.evtanix.lib.connection.IConnectionHandlerContext;
import com.evtanix.lib.connection.handler.SimpleOutboundHandler;

/**
 * 编码请求数据处理器
 */
public class RequestHXPackageEncodeHandler extends SimpleOutboundHandler {
    public static final String TAG = "RequestBufferHandler";
    public final int connectionId;

    public RequestHXPackageEncodeHandler(int connectionId) {
        this.connectionId = connectionId;
    }

    @Override
    public String handlerName() {
        return getClass().getSimpleName();
    }

    @Override
    public void write(IConnectionHandlerContext ctx, Object object) {
        if (object instanceof MiniPackage) {
            MiniPackage pkg = (MiniPackage) object;
            HXPackage requestPackage = toHXPackage(pkg);
            // A MiniPackage whose data is null is logged and dropped here, so nothing is sent for
            // it.
            if (requestPackage == null) {
                LogHelper.withTag("Request")
                        .error("ConnectionManager[%s]#EncodeHXPackage:intercept[package is empty]",
                                LogHelper.getTagName(connectionId));
                return;
            }
            LogHelper.withTag("Request")
                    .info("ConnectionManager[%s]#EncodeHXPackage:success",
                            LogHelper.getTagName(connectionId));
            ctx.fireWrite(requestPackage);
        } else if (object instanceof byte[]) {
            LogHelper.withTag("Request")
                    .info("ConnectionManager[%s]#EncodeHXPackage:success",
                            LogHelper.getTagName(connectionId));
            ctx.fireWrite(addHeader((byte[]) object));
        } else
            ctx.fireWrite(object);
    }

    public final HXPackage toHXPackage(MiniPackage pkg) {
        // Returns null only when the package data is null; an empty array still gets a header.
        byte[] buffer = pkg.getData();
        if (buffer == null)
            return null;
        buffer = addHeader(buffer);
        return new HXPackage(pkg, buffer);
    }

    /**
     * Header layout: bytes 0-3 hold -3, bytes 4-11 the payload length as lowercase hex ASCII
     * right-aligned and padded with '0', byte 12 a zero terminator. Example: a 300-byte payload
     * has hex "12c", so bytes 4-11 read "0000012c".
     */
    public final byte[] addHeader(byte[] buffer) {

        if (connectionId == CONNECTION_TYPE_HQ)//grpc行情链接不需要这个头部文件
            return buffer;

        final int total = 4 + 8 + 1;//4字节标识 + 8字节长度表示 + 1字节结束符
        byte[] header = new byte[total];
        //填充默认标识
        int index = 0;
        for (int i = 0; i < 4; i++) {
            header[index++] = -3;
        }
        for (int i = 0; i < 8; i++) {
            // index is still 4 after the first loop and is not advanced here, so index + i covers
            // bytes 4 to 11.
            header[index + i] = 48;
        }
        String hexLength = Integer.toHexString(buffer.length);
        // Copies the hex digits so they end at byte 11; an int has at most 8 hex digits, so the
        // copy never starts before byte 4.
        System.arraycopy(hexLength.getBytes(), 0, header, 12 - hexLength.length(), hexLength.length());
        header[12] = 0;

        //合并
        int packLen = buffer.length + total;
        // Total length is payload length plus 13; the input array is copied, not modified.
        byte[] pack = new byte[packLen];
        System.arraycopy(header, 0, pack, 0, total);
        System.arraycopy(buffer, 0, pack, total, buffer.length);

        return pack;
    }
}
