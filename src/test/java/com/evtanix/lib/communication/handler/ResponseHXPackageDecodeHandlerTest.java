/*
 * Feeds ResponseHXPackageDecodeHandler raw bytes through channelRead and collects every object it
 * passes on through a proxy context's fireChannelRead. Packets are built by writePacket. One test
 * puts an empty packet and a three-byte packet in a single read and expects two responses, in
 * order. The other splits a packet after six bytes, inside its header, and expects nothing until
 * the rest arrives, then exactly one packet.
 */
package com.evtanix.lib.communication.handler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.evtanix.lib.communication.protocol.ResponseInfo;
import com.evtanix.lib.connection.IConnectionHandlerContext;
import com.evtanix.lib.connection.buffer.ByteBufs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Packets read from the socket are cut into one response per packet. */
@RunWith(RobolectricTestRunner.class)
public class ResponseHXPackageDecodeHandlerTest {

    private final List<Object> received = new ArrayList<>();

    /**
     * Only fireChannelRead is recorded; every other context call does nothing and returns null.
     */
    private final IConnectionHandlerContext ctx = (IConnectionHandlerContext) Proxy.newProxyInstance(
            IConnectionHandlerContext.class.getClassLoader(), new Class<?>[]{IConnectionHandlerContext.class},
            (proxy, method, args) -> {
                if ("fireChannelRead".equals(method.getName())) {
                    received.add(args[0]);
                }
                return null;
            });

    /** Four 0xFD marks, the body length as 8 hex digits, a clear (0) encryption flag, the body. */
    private static void writePacket(ByteArrayOutputStream out, byte[] body) {
        for (int i = 0; i < 4; i++) {
            out.write(0xFD);
        }
        // Lowercase hex padded to eight characters: a 3-byte body gives "00000003" and an empty
        // one "00000000". Each header is therefore 4 + 8 + 1 = 13 bytes.
        byte[] length = String.format("%08x", body.length).getBytes(StandardCharsets.US_ASCII);
        out.write(length, 0, length.length);
        out.write(0);
        out.write(body, 0, body.length);
    }

    @Test
    public void packetAfterHeartbeatInTheSameReadIsDecoded() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The zero-length body is the heartbeat from the test's name. It must still produce its
        // own response, and the packet after it must not be dropped.
        writePacket(out, new byte[0]);
        writePacket(out, new byte[]{1, 2, 3});

        // Both packets arrive in one 29-byte buffer: 13 + 0 bytes, then 13 + 3 bytes.
        new ResponseHXPackageDecodeHandler(1).channelRead(ctx, ByteBufs.wrappedBuffer(out.toByteArray()));

        assertEquals(2, received.size());
        assertEquals(0, ((ResponseInfo) received.get(0)).getRaw().length);
        assertArrayEquals(new byte[]{1, 2, 3}, ((ResponseInfo) received.get(1)).getRaw());
    }

    @Test
    public void headerSplitOverTwoReadsGivesOnlyThePacket() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writePacket(out, new byte[]{7, 8});
        byte[] bytes = out.toByteArray();
        ResponseHXPackageDecodeHandler handler = new ResponseHXPackageDecodeHandler(1);

        // The first six bytes hold the four marks and only two length digits, so the handler must
        // keep them and wait for the rest of the header.
        handler.channelRead(ctx, ByteBufs.wrappedBuffer(bytes, 0, 6));
        assertEquals(0, received.size());
        // The remaining 9 bytes finish the 13-byte header and carry the two-byte body.
        handler.channelRead(ctx, ByteBufs.wrappedBuffer(bytes, 6, bytes.length - 6));

        assertEquals(1, received.size());
        assertArrayEquals(new byte[]{7, 8}, ((ResponseInfo) received.get(0)).getRaw());
    }
}
