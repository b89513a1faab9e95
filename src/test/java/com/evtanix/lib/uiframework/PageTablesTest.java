package com.evtanix.lib.uiframework;

import com.evtanix.component.wt.homepage.trade.dynamic.DynamicTradeHomePage;
import com.evtanix.lib.uiframework.node.EQMenuNode;
import com.evtanix.lib.uiframework.node.EQNodeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The SDK page framework opens pages by frame id: the shipped page tables give each frame its page class and the main stacks. */
@RunWith(RobolectricTestRunner.class)
public class PageTablesTest {

    @Test
    public void frameIdsResolveToTheirPagesAndTheStackMenuIsThere() {
        HXUIManager.init(RuntimeEnvironment.getApplication());
        HXUIManager.loadResources();
        EQNodeManager nodes = HXUIManager.getNodeManager();
        assertEquals(DynamicTradeHomePage.class.getName(), nodes.getPage(2602).getRoute());
        EQMenuNode stacks = nodes.getMenu(3998);
        assertNotNull(stacks);
        assertNull(nodes.getPage(424242));
    }
}
