/*
 * Runs a real TCP link against a local server socket. Bytes written by the peer must reach a
 * capture handler as a ByteBuf. Bytes written through the connection must reach the peer, and
 * closing the connection ends the peer's stream. Five-second timeouts on accept, polling and
 * reading keep a broken link from hanging the test.
 */
package com.evtanix.lib.connection;

import static org.junit.Assert.*;

import com.evtanix.lib.connection.buffer.ByteBuf;
import com.evtanix.lib.connection.handler.SimpleInboundHandler;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The TCP link: connect to a local server, receive its bytes through the pipeline, send bytes back. */
@RunWith(RobolectricTestRunner.class)
public class OioSocketConnectionTest {

    @Test public void bytesFlowBothWaysOverALocalSocket() throws Exception {
        // Port 0 lets the system pick a free port, read back with getLocalPort. A backlog of 1
        // covers the single client.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            BlockingQueue<Object> reads = new LinkedBlockingQueue<>();
            OioSocketConnection conn = new OioSocketConnection();
            // The capture handler queues every message the pipeline reads, so the test thread can
            // wait for it.
            conn.getPipeline().addHandlers(new SimpleInboundHandler() {
                @Override public String handlerName() { return "capture"; }
                @Override public void channelRead(IConnectionHandlerContext ctx, Object msg) { reads.add(msg); }
            });
            conn.unsafe().connect2(new ConnectionInfo.NormalBuilder()
                    .withRemoteAddress(new InetSocketAddress("127.0.0.1", server.getLocalPort())).build());
            server.setSoTimeout(5000);
            try (Socket peer = server.accept()) {
                peer.getOutputStream().write(new byte[]{1, 2, 3});
                ByteBuf received = null;
                // Other messages may come through the pipeline first. The loop skips anything that
                // is not a ByteBuf until one arrives or a five-second poll returns nothing.
                for (Object msg; received == null && (msg = reads.poll(5, TimeUnit.SECONDS)) != null; ) {
                    if (msg instanceof ByteBuf) received = (ByteBuf) msg;
                }
                assertNotNull("no bytes reached the pipeline", received);
                assertEquals(3, received.readableBytes());

                conn.unsafe().write3(new byte[]{9, 8});
                peer.setSoTimeout(5000);
                InputStream in = peer.getInputStream();
                assertEquals(9, in.read());
                assertEquals(8, in.read());

                conn.unsafe().close();
                // After close, the peer reads -1, the end of the stream, instead of blocking.
                assertEquals(-1, in.read());
            }
        }
    }
}
