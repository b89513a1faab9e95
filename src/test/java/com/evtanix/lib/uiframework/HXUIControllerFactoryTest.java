package com.evtanix.lib.uiframework;

import com.evtanix.lib.uiframework.node.EQPageNode;
import com.evtanix.lib.uiframework.uicontroller.HXDialog;
import com.evtanix.lib.uiframework.uicontroller.HXPage;
import com.evtanix.lib.uiframework.uicontroller.HXPageNavi;
import com.evtanix.lib.uiframework.uicontroller.HXPageQueue;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Page framework: the page node's type bits decide which controller opens the page. */
@RunWith(RobolectricTestRunner.class)
public class HXUIControllerFactoryTest {

    private static Class<?> controllerFor(int typeFlags) {
        EQPageNode node = new EQPageNode();
        node.typeFlags = typeFlags;
        HXUIController controller = HXUIControllerFactory.newUIControllerForNode(node);
        return controller.getClass();
    }

    @Test
    public void typeBitsPickTheControllerKind() {
        assertEquals(HXPage.class, controllerFor(EQPageNode.TYPE_1));
        assertEquals(HXPageQueue.class, controllerFor(EQPageNode.TYPE_2));
        assertEquals(HXPageNavi.class, controllerFor(EQPageNode.TYPE_3));
        assertEquals(HXDialog.class, controllerFor(EQPageNode.TYPE_4));
        // Only the type bits count: low bits (the frame id part) are ignored.
        assertEquals(HXPageNavi.class, controllerFor(EQPageNode.TYPE_3 | 2602));
        // No known type bits: a plain page.
        assertEquals(HXPage.class, controllerFor(0));
    }
}
