/*
 * Checks that DataRepository.cancel stops the same frames that its execute started for one client.
 * A recording IOEMDataSource logs frame ids in call order. A client holding a single popular
 * US-list request is executed and then cancelled.
 */
package com.evtanix.android.hangqing.base.data.source;

import com.evtanix.android.hangqing.base.data.bean.PageParam;
import com.evtanix.android.hangqing.base.data.bean.SortOrder;
import com.evtanix.android.hangqing.base.data.bean.SortParam;
import com.evtanix.android.hangqing.base.data.request.HXQRequestClient;
import com.evtanix.android.hangqing.base.data.request.list.us.HXQUSStockListRequest;
import com.evtanix.android.hangqing.base.data.request.list.us.HXQUSStockListRequestType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Cancelling an executed client stops the frame that execute started. */
@RunWith(RobolectricTestRunner.class)
public class DataRepositoryTest {

    /** Records the frames started and stopped. */
    static class Recorder implements IOEMDataSource {
        /**
         * Frame ids are kept in the order startFrame and stopFrame are called. The remaining
         * methods ignore their arguments.
         */
        final List<Integer> started = new ArrayList<>();
        final List<Integer> stopped = new ArrayList<>();
        public void stopFrame(int frameId) { stopped.add(frameId); }
        public void bindPage(int frameId, int pageId, int instanceId) { }
        public void startFrame(int frameId) { started.add(frameId); }
        public void sendRequest(int f, int p, int i, String text) { }
        public void startRequest(int f, int p, int i, String text) { }
    }

    @Test
    public void cancelStopsTheExecutedFrame() {
        Recorder recorder = new Recorder();
        DataRepository repository = new DataRepository(recorder);
        // The response callback does nothing, since only frame bookkeeping is checked.
        HXQRequestClient client = new HXQRequestClient(response -> { });
        // Asks for page 0 with 20 rows, no sort column, in descending order.
        client.getRequests().add(new HXQUSStockListRequest(HXQUSStockListRequestType.POPULAR,
                new PageParam(0, 20), new SortParam(null, SortOrder.DES)));

        repository.execute(client);
        repository.cancel(client);

        // Without this check, the equality below would also pass when both lists are empty.
        assertFalse(recorder.started.isEmpty());
        // List equality needs the same ids, count and order, so a frame stopped twice or left
        // running fails.
        assertEquals(recorder.started, recorder.stopped);
    }
}
