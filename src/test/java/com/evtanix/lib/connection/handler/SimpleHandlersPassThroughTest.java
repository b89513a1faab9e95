/*
 * Checks that handlers keeping the base defaults forward reads and user events to the next handler
 * unchanged, each to its own callback. The handler under test sits in front of a capture handler
 * that records reads and events in separate lists. One read and one event are then fired through
 * the pipeline.
 */
package com.evtanix.lib.connection.handler;

import static org.junit.Assert.*;

import com.evtanix.lib.connection.IConnectionHandlerContext;
import com.evtanix.lib.connection.OioSocketConnection;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Handlers that keep the base defaults pass read data and user events on as what they are. */
@RunWith(RobolectricTestRunner.class)
public class SimpleHandlersPassThroughTest {

    private final List<Object> reads = new ArrayList<>();
    private final List<Object> events = new ArrayList<>();

    private final SimpleInboundHandler capture = new SimpleInboundHandler() {
        @Override public String handlerName() { return "capture"; }
        @Override public void channelRead(IConnectionHandlerContext ctx, Object msg) { reads.add(msg); }
        @Override public void userEventTriggered(IConnectionHandlerContext ctx, Object evt) { events.add(evt); }
    };

    /**
     * The pass-through handler goes first, so everything capture sees has crossed it. The cast
     * lets both handler kinds share this helper.
     */
    private void fireThrough(Object passThrough) {
        OioSocketConnection conn = new OioSocketConnection();
        conn.getPipeline().addHandlers((com.evtanix.lib.connection.IConnectionHandler) passThrough, capture);
        conn.getPipeline().fireChannelRead("data");
        conn.getPipeline().fireUserEventTriggered("event");
    }

    @Test public void inboundDefaultsKeepReadsAndEventsApart() {
        fireThrough(new SimpleInboundHandler() {
            @Override public String handlerName() { return "pass"; }
        });
        // One entry in each list shows that the read did not arrive as an event, or the other way
        // round, and that nothing was delivered twice.
        assertEquals("[data]", reads.toString());
        assertEquals("[event]", events.toString());
    }

    @Test public void inAndOutboundDefaultsKeepReadsAndEventsApart() {
        fireThrough(new SimpleInAndOutboundHandler() {
            @Override public String handlerName() { return "pass"; }
        });
        assertEquals("[data]", reads.toString());
        assertEquals("[event]", events.toString());
    }
}
