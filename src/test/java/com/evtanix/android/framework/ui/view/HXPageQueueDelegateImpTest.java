/*
 * Checks that notifyFocusChanged tells global page-select listeners the index focus had and the
 * index it moves to. A page node with three sub-pages of types 3000 to 3002 stands behind an
 * anonymous HXPageQueue. The listener stays registered on the routed service only around the one
 * call.
 */
package com.evtanix.android.framework.ui.view;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import com.evtanix.android.framework.provider.ui.IHXUiManagerService;
import com.evtanix.android.framework.provider.ui.IPageNaviSelectListener;
import com.evtanix.lib.uiframework.node.EQPageNode;
import com.evtanix.lib.uiframework.node.EQSubPageNode;
import com.evtanix.lib.uiframework.uicontroller.HXPageQueue;
import com.evtanix.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The page queue's delegate: a focus change reaches the global page-select listeners. */
@RunWith(RobolectricTestRunner.class)
public class HXPageQueueDelegateImpTest {

    @Test
    public void focusChangeReportsThePreviousAndTheNewIndex() {
        List<EQSubPageNode> subPages = new ArrayList<>();
        // Sub-page types 3000, 3001 and 3002 sit at indices 0, 1 and 2, so each type identifies
        // its index.
        for (int i = 0; i < 3; i++) {
            EQSubPageNode subPage = new EQSubPageNode();
            subPage.setType(3000 + i);
            subPages.add(subPage);
        }
        EQPageNode node = new EQPageNode();
        node.setType(2990);
        node.setSubPages(subPages);
        // Only getNode is overridden, which hands the delegate this node without building a full
        // queue.
        HXPageQueue queue = new HXPageQueue() {
            @Override
            public EQPageNode getNode() {
                return node;
            }
        };

        HXPageQueueDelegateImp delegate = new HXPageQueueDelegateImp(new FrameLayout(RuntimeEnvironment.getApplication()));
        // The queue field is set directly, so the delegate resolves sub-pages from this node.
        delegate.queue = queue;
        // A two-slot array lets the lambda store its results, since captured locals must be
        // effectively final.
        int[] selected = new int[2];
        IPageNaviSelectListener listener = (container, oldPosition, position, oldNode, newNode) -> {
            selected[0] = oldPosition;
            selected[1] = position;
        };
        IHXUiManagerService service = Router.getService(IHXUiManagerService.class);
        service.addGlobalPageContainerSelectListener(listener);
        try {
            // Type 3002 with index 2 moves focus to the last sub-page. The previous index is
            // expected to be 0, since nothing moved focus before.
            delegate.notifyFocusChanged(3002, 2);
        } finally {
            // Removing the listener in finally keeps it off the shared service even if the call
            // throws, so later tests do not receive its events.
            service.removeGlobalPageContainerSelectListener(listener);
        }

        assertEquals(0, selected[0]);
        assertEquals(2, selected[1]);
    }
}
