package com.evtanix.lib.communication;

import com.evtanix.lib.communication.protocol.MiniDataHead;
import com.evtanix.lib.communication.protocol.MiniHeadDataProcess;
import com.evtanix.lib.communication.protocol.ReceiveDataProcess;
import com.evtanix.lib.communication.util.HXDataOutputStream;
import com.evtanix.middleware.data.StuffBaseStruct;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Builds the small packets of the quote protocol (head + optional text) and parses whole packets
 * (head + body), e.g. replies kept in the local caches.
 */
public class ProtocolManager implements IProtocol {

    /** Package id of heartbeats. */
    public static final int HEARTBEAT_TYPE = 0x00060000;
    /** Type bit of packages whose text goes out as single-byte characters. */
    public static final int TEXT_PACKAGE_FLAG = 0x1000000;

    private static final Charset GBK = Charset.forName("GBK");

    @Override
    public boolean isValid() {
        return true;
    }

    /** Whether requests may use the function-client text protocol. */
    public boolean isFunClientSupported() {
        return isValid();
    }

    @Override
    public byte[] buildRequest(int messageKind) {
        MiniDataHead head = new MiniDataHead();
        head.setType(messageKind);
        return write(head, null);
    }

    @Override
    public byte[] buildPacket(int id, long timeoutMills) {
        MiniDataHead head = new MiniDataHead();
        head.setId(id);
        // the timeout travels in the head's last four bytes, in seconds
        int seconds = (int) Math.max(0, Math.min(Integer.MAX_VALUE, timeoutMills / 1000));
        return write(head, null, seconds);
    }

    @Override
    public byte[] buildStringPacket(int messageKind, String data) {
        MiniDataHead head = new MiniDataHead();
        head.setType(messageKind | TEXT_PACKAGE_FLAG);
        byte[] text = data == null ? null : data.getBytes(GBK);
        head.setTextLength(text == null ? 0 : text.length);
        return write(head, text);
    }

    @Override
    public byte[] buildHeartbeat(int id) {
        MiniDataHead head = new MiniDataHead();
        head.setId(id);
        head.setType(HEARTBEAT_TYPE);
        return write(head, null);
    }

    /**
     * Parses a whole packet; seq is the time it was received or stored (0 when unknown). Null for
     * a packet shorter than its head says.
     */
    @Override
    public StuffBaseStruct parseStruct(byte[] pkgData, int offset, int byteLength, long seq) {
        if (pkgData == null || offset < 0 || byteLength <= 0 || offset + byteLength > pkgData.length) {
            return null;
        }
        MiniDataHead head = MiniHeadDataProcess.parseHead(pkgData, offset, byteLength);
        if (head == null || !head.checkPackage(byteLength)) {
            return null;
        }
        int bodyOffset = offset + head.getHeadLength();
        int bodyLength = byteLength - head.getHeadLength();
        byte[] body = new byte[Math.max(0, bodyLength)];
        System.arraycopy(pkgData, bodyOffset, body, 0, body.length);
        StuffBaseStruct struct = ReceiveDataProcess.buildStruct(body, 0, body.length, head);
        if (struct != null) {
            struct.setRawBuffer(body);
            if (seq > 0) {
                struct.setUpdateTime(seq);
            }
        }
        return struct;
    }

    private static byte[] write(MiniDataHead head, byte[] text) {
        return write(head, text, 0);
    }

    private static byte[] write(MiniDataHead head, byte[] text, int last) {
        ByteArrayOutputStream array = new ByteArrayOutputStream();
        HXDataOutputStream out = new HXDataOutputStream(array);
        head.writeAndRecord(out, last);
        try {
            if (text != null && text.length > 0) {
                out.write(text);
            }
            out.flush();
        } catch (IOException e) {
            return null;
        }
        return array.toByteArray();
    }
}
