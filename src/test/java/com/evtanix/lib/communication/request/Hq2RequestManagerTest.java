/*
 * Tests the request buffer for frame 9001: queueing, merging identical requests, building the
 * combined next request and building a stop request. Requests for other frames are not queued. A
 * stop request for another frame is refused with an IllegalArgumentException before its identifier
 * is set.
 */
package com.evtanix.lib.communication.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** I7: the quotes (frame 9001) request buffer queues, merges and builds its requests. */
@RunWith(RobolectricTestRunner.class)
public class Hq2RequestManagerTest {

    @Test
    public void sameRequestIsQueuedOnceButBothIdsWait() {
        Hq2RequestManager manager = new Hq2RequestManager();
        manager.addRequestStruct(9001, 1254, 10, "reqctrl=4555");
        manager.addRequestStruct(9001, 1254, 11, "reqctrl=4555");
        manager.addRequestStruct(2228, 1254, 12, "reqctrl=4555"); // other frame: ignored

        // The adds for ids 10 and 11 share frame, page and text, so they make one queued struct,
        // yet both ids stay pending. Id 12 from frame 2228 does not.
        assertEquals(1, manager.getRequestStructs().size());
        assertTrue(manager.getPendingIds().contains(10));
        assertTrue(manager.getPendingIds().contains(11));
        assertEquals(2, manager.getPendingIds().size());
    }

    @Test
    public void nextRequestCarriesEveryQueuedPage() {
        Hq2RequestManager manager = new Hq2RequestManager();
        manager.addRequestStruct(9001, 1254, 10, "a=1");
        manager.addRequestStruct(9001, 1272, 20, "b=2");

        // Both queued requests, for pages 1254 and 1272, go into one request whose identifier
        // contains both request texts.
        RequestParams params = manager.fillNextRequest(new RequestParams());

        assertEquals(Hq2RequestManager.FRAME_ID_HQ2, params.getFrameId());
        assertEquals(2, params.getPageCount());
        // The instance id map is keyed by the third argument of addRequestStruct: 10 maps to 1254
        // and 20 to 1272.
        assertEquals(1254, params.getInstanceIdMap().get(10));
        assertEquals(1272, params.getInstanceIdMap().get(20));
        assertTrue(params.getIdentifier().contains("a=1"));
        assertTrue(params.getIdentifier().contains("b=2"));
    }

    @Test
    public void stopRequestOnlyForItsFrame() {
        Hq2RequestManager manager = new Hq2RequestManager();
        RequestParams stop = new RequestParams();
        stop.frameId = 9001;
        manager.buildRequest(stop);
        // A stop request for frame 9001 gets request type 393216 and the cancel action, and
        // carries no pages.
        assertEquals(393216, stop.getRequestType());
        assertEquals(RequestParams.ACTION_CANCEL, stop.getRequestAction());
        assertEquals(0, stop.getPageCount());

        RequestParams other = new RequestParams();
        other.frameId = 2228;
        try {
            manager.buildRequest(other);
            throw new AssertionError("a stop request for another frame must be refused");
        } catch (IllegalArgumentException expected) {
            // The refusal comes before the identifier is written, so it stays null on the rejected
            // params.
            assertNull(other.getIdentifier());
        }
    }
}
