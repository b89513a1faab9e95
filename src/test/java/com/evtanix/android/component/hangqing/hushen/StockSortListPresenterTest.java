/*
 * Clears RequestUtils' static connection service so the request goes nowhere, then calls
 * StockSortListPresenter.requestData. The test checks that the presenter's data model is still
 * registered with the QueueManagement singleton, looked up by its instance id. setUp and tearDown
 * save and restore the static field around each test.
 */
package com.evtanix.android.component.hangqing.hushen;

import static org.junit.Assert.assertSame;

import com.evtanix.lib.communication.IConnectionService;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.net.RequestUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reloading the stock ranking keeps its data model registered to receive the reply. */
@RunWith(RobolectricTestRunner.class)
public class StockSortListPresenterTest {
    /**
     * The connection service found before the test, put back in tearDown so other tests see it.
     */
    private IConnectionService saved;

    @Before
    public void setUp() {
        saved = RequestUtils.connectionService;
        // No connection, so the request goes nowhere.
        RequestUtils.connectionService = null;
    }

    @After
    public void tearDown() {
        RequestUtils.connectionService = saved;
    }

    @Test
    public void requestDataLeavesModelReachableForItsReply() {
        StockSortListPresenter presenter = new StockSortListPresenter(
                new StockSortListComponent(RuntimeEnvironment.getApplication(), null));
        StockSortDataModel model = presenter.getDataModel();

        presenter.requestData();

        QueueManagement queue = QueueManagement.getInstance();
        // findInstanceId maps the model to its id and getClient maps the id back; assertSame needs
        // the very same object, not an equal one.
        assertSame(model, queue.getClient(queue.findInstanceId(model)));
    }
}
