/*
 * Splits a raw inbound byte stream into framed packets and wraps each packet body in a
 * ResponseInfo for the next handler. Each frame starts with a 13-byte header: four 0xFD marker
 * bytes, eight ASCII hex digits giving the body length, and a flag byte that must be zero.
 * decodeHeader and decodeBody share headerBuffer, bodyLength, bodyBuffer and headerReady across
 * reads, so a header or body split over several ByteBufs is resumed on the next channelRead, and
 * one instance must not be fed two interleaved streams. GateWayReply payloads skip framing and are
 * wrapped whole.
 */
package com.evtanix.lib.communication.handler;

import com.evtanix.lib.communication.log.LogHelper;
import com.evtanix.lib.communication.protocol.ResponseInfo;
import com.evtanix.lib.connection.IConnectionHandlerContext;
import com.evtanix.lib.connection.buffer.ByteBuf;
import com.evtanix.lib.connection.buffer.ByteBufs;
import com.evtanix.lib.connection.buffer.CharsetUtil;
import com.evtanix.lib.connection.handler.SimpleInboundHandler;
import com.evtanix.lib.connection.reply.GateWayReply;

/**
 * 接收数据解包处理器
 */

public class ResponseHXPackageDecodeHandler extends SimpleInboundHandler {
    /**
     * Holds a partly received header between reads; its capacity of 13 matches the length checks
     * against 13 below.
     */
    public final ByteBuf headerBuffer = ByteBufs.buffer(13);
    public final int connectionType;

    /**
     * Body length from the last parsed header; a non-zero value means a body is still being
     * collected, which makes decodeHeader return at once.
     */
    public int bodyLength;
    public ByteBuf bodyBuffer;
    /**
     * Set once a header parses, so decodeBody can tell a zero-length packet apart from no header
     * at all.
     */
    private boolean headerReady;

    public ResponseHXPackageDecodeHandler(int connectionType) {
        this.connectionType = connectionType;
    }

    @Override
    public void channelRead(IConnectionHandlerContext ctx, Object msg) {
        if (msg instanceof ByteBuf) {
            decodeInput(ctx, (ByteBuf) msg);
        } else if (msg instanceof GateWayReply) {
            // Gateway replies arrive whole, so their bytes bypass the header and body state
            // entirely.
            byte[] bytes = ((GateWayReply) msg).getSerializeData();
            dispatchBytes(ctx, bytes);
        }else {
            ctx.fireChannelRead(msg);
        }
    }

    /**
     * The header step must run first: decodeBody only acts once decodeHeader has set bodyLength or
     * headerReady.
     */
    public final void decodeInput(IConnectionHandlerContext ctx, ByteBuf buffer) {
        // 解析头部
        decodeHeader(ctx, buffer);
        // 解析消息体
        decodeBody(ctx, buffer);
    }

    public final void decodeHeader(IConnectionHandlerContext ctx, ByteBuf buffer) {
        // 如果bodyLength为0，则重头来解析
        if (bodyLength != 0) {
            return;
        }
        // Cleared on each new header attempt so a flag left from an earlier zero-length packet
        // cannot emit a second empty packet.
        headerReady = false;
        // 判断出新包头
        while (headerBuffer.readableBytes() < 4 && buffer.readableBytes() > 0) {
            byte data = buffer.readByte();
            // Any byte other than 0xFD resets the marker count, so only four consecutive 0xFD
            // bytes start a header; e.g. FD FD 00 FD leaves one byte counted.
            if (data == (byte) 0xFD) {
                // 如果是新包的标志，将此标志写入包头缓存
                headerBuffer.writeByte(data);
            } else {
                // 如果不是新包标志，则丢弃此字节
                headerBuffer.clear();
            }
        }

        // 判断是否获取了完整的包头
        if (headerBuffer.readableBytes() < 4) {
            // Fewer than four markers: the partial marker run is kept for the next read.
            return;
        }

        if (headerBuffer.readableBytes() != 13) {
            // Copies no more than the remaining header capacity, leaving following body bytes in
            // the input; a short read leaves a partial header that the next call extends, since
            // the marker loop is skipped once four bytes are held.
            int needLength = Math.min(headerBuffer.writableBytes(), buffer.readableBytes());
            // 转移字节数据到包头缓存
            headerBuffer.writeBytes(buffer, needLength);
        }

        // 判断是否获取了完整的包头
        if (headerBuffer.readableBytes() != 13) {
            return;
        }

        // 第13位为数据加密标志
        int encrypt = headerBuffer.getByte(12);
        // A non-zero flag byte drops the whole header and leaves bodyLength at 0, so scanning
        // resumes for the next marker run in the bytes that follow.
        if (encrypt != 0) {
            headerBuffer.clear();
            return;
        }

        try {
            // 包头长度计算，第5到第12位为包的长度
            headerBuffer.skipBytes(4);
            // The eight characters are parsed base 16, e.g. "0000001A" gives 26; text that is not
            // hex throws and is caught below, leaving bodyLength at 0.
            int length = Integer.parseInt((String) headerBuffer.readCharSequence(8, CharsetUtil.US_ASCII), 16);
            // A negative result, possible with a leading minus sign, is ignored like bad text.
            if (length < 0) {
                return;
            }
            bodyLength = length;
            headerReady = true;
        } catch (NumberFormatException e) {
            return;
        } finally {
            // Runs on every exit from the try, including the early returns, so the next header
            // always starts from an empty buffer.
            headerBuffer.clear();
        }

        // Estimates free heap as max heap minus currently used memory; a declared body at least
        // that large is refused before any body buffer is allocated.
        long memUsed = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
        long maxAvailable = Runtime.getRuntime().maxMemory() - memUsed;
        if (bodyLength >= maxAvailable) {
            LogHelper.withTag("Response").error("ConnectionManager[%s]#DecodeHXPackage:intercept[out or memory]", LogHelper.getTagName(connectionType));
            ctx.connection().fireDisconnect(new com.evtanix.lib.connection.exception.ConnectionException("out of memory"));
            bodyLength = 0;
            if (bodyBuffer != null) {
                bodyBuffer.clear();
            }
            // Thrown after disconnecting and resetting bodyLength, so decodeBody never runs for
            // this header.
            throw new RuntimeException("read error: memory insufficient.");
        }
    }

    /**
     * Appends input bytes to the current body until bodyLength is reached, emits one ResponseInfo
     * per complete packet, then recurses through decodeInput while input remains; each further
     * packet in one read adds one stack level.
     */
    public void decodeBody(IConnectionHandlerContext ctx, ByteBuf buffer) {
        if (bodyLength > 0) {
            if (bodyBuffer == null) {
                // Allocated once, sized by the first body length seen, and reused through clear()
                // afterwards.
                bodyBuffer = ByteBufs.buffer(bodyLength);
            }
            if (bodyBuffer.readableBytes() != bodyLength) {
                //判断本次传输的字节流是否大于消息体
                int needLength = Math.min(bodyLength - bodyBuffer.writerIndex(), buffer.readableBytes());
                //将本次字节流中属于消息的字节取出加入到消息体中
                bodyBuffer.writeBytes(buffer, needLength);
            }

            //发送消息前再校验一遍
            if (bodyBuffer.readableBytes() == bodyLength) {
                byte[] bodyBytes = ByteBufs.copy(bodyBuffer).array();
                ResponseInfo responseInfo = new ResponseInfo(connectionType, bodyBytes);
                LogHelper.withTag("Response").info("ConnectionManager[%s]#DecodeHXPackage:success", LogHelper.getTagName(connectionType));
                // After forwarding, bodyLength returns to 0 so the next decodeHeader call scans
                // for a new marker run.
                ctx.fireChannelRead(responseInfo);
                //进行初始化身体缓存
                bodyBuffer.clear();
                //初始化消息长度
                bodyLength = 0;
            }
            //字节队列中还有剩余数据，递归解析
            if (buffer.readableBytes() > 0) {
                // Example: a 30-byte read holding a header declaring length 10 uses 13 + 10 bytes,
                // emits one packet, and recurses on the remaining 7.
                decodeInput(ctx, buffer);
            }
        } else if (bodyLength == 0 && headerReady){
            // A header with length 0 yields an empty-bodied ResponseInfo; clearing the flag first
            // stops it firing twice.
            headerReady = false;
            ResponseInfo responseInfo = new ResponseInfo(connectionType, new byte[0]);
            LogHelper.withTag("Response").info("ConnectionManager[%s]#DecodeHXPackage:receive heart beat", LogHelper.getTagName(connectionType));
            ctx.fireChannelRead(responseInfo);
            //字节队列中还有剩余数据，递归解析
            if (buffer.readableBytes() > 0) {
                decodeInput(ctx, buffer);
            }
        }
    }

    public final void dispatchBytes(IConnectionHandlerContext ctx, byte[] msg) {
        // The whole array becomes the packet body with no framing checks.
        ResponseInfo responseInfo = new ResponseInfo(getConnectionType(), msg);
        ctx.fireChannelRead(responseInfo);
    }

    @Override
    public String handlerName() {
        return getClass().getSimpleName();
    }


    public int getBodyLength() {
        return bodyLength;
    }

    public int getConnectionType() {
        return connectionType;
    }
}
