/*
 * Round-trips an RPC request through the mini package encoder and the head decoder. The bytes must
 * parse back to the same id, frame, page and type. The text length must equal the payload size,
 * with no data section. The second test cuts the bytes one short of a head and expects null.
 */
package com.evtanix.lib.communication.request.rpc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evtanix.lib.communication.protocol.MiniDataHead;
import com.evtanix.lib.communication.protocol.MiniHeadDataProcess;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** I7: an RPC request packed into a mini package is read back by the head decoder. */
@RunWith(RobolectricTestRunner.class)
public class RpcRouteMiniPackageTest {

    @Test
    public void packedRpcRequestDecodesToSameHeadAndPayload() {
        byte[] payload = "{\"fn\":\"query\"}".getBytes(StandardCharsets.UTF_8);
        RpcRequest request = new RpcRequest.Builder(null).setPayload(payload).build();
        request.setRequestId(4711);

        RpcRouteMiniPackage pkg = RpcRouteMiniPackage.buildPackage(request);
        assertNotNull(pkg);
        byte[] bytes = pkg.getData();

        MiniDataHead head = MiniHeadDataProcess.parseHead(bytes, 0, bytes.length);
        assertNotNull(head);
        assertEquals(4711, head.getId());
        assertEquals(RpcRequestInfo.FRAME_ID, head.getFrameId());
        assertEquals(RpcRequestInfo.PAGE_ID, head.getPageId());
        assertEquals(65536, head.getType());
        // The payload is carried as the text part, so its length shows as the text length and the
        // data length is 0.
        assertEquals(payload.length, head.getTextLength());
        assertEquals(0, head.getDataLength());
        assertTrue(head.checkPackage(bytes.length));
        // the body follows the head unchanged
        assertEquals(head.getHeadLength() + payload.length, bytes.length);
        assertArrayEquals(payload, Arrays.copyOfRange(bytes, head.getHeadLength(), bytes.length));
    }

    @Test
    public void truncatedPackageGivesNoHead() {
        RpcRequest request = new RpcRequest.Builder(null).setPayload(new byte[]{1, 2, 3}).build();
        byte[] bytes = RpcRouteMiniPackage.buildPackage(request).getData();
        // MiniDataHead.SIZE - 1 bytes is one short of a full head, whatever the payload.
        byte[] cut = Arrays.copyOf(bytes, MiniDataHead.SIZE - 1);
        assertEquals(null, MiniHeadDataProcess.parseHead(cut, 0, cut.length));
    }
}
