/*
 * Checks that an EQBaseNode re-reads its extras when its extra string is replaced, so both text
 * and integer values follow the newest string.
 */
package com.evtanix.lib.uiframework.node;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Page nodes read their extras ("key=value|key=value") from the current extra string. */
@RunWith(RobolectricTestRunner.class)
public class EQBaseNodeTest {

    @Test
    public void extrasFollowANewExtraString() {
        EQBaseNode node = new EQBaseNode();
        node.setExtraString("title=Quotes|rows=3");
        assertEquals("Quotes", node.getExtra("title"));

        // The old string held rows=3, so reading 5 here shows the replaced string is parsed again
        // and not just merged into earlier values.
        node.setExtraString("title=Trade|rows=5");
        assertEquals("Trade", node.getExtra("title"));
        assertEquals(5, node.getExtraInt("rows", 0));
    }
}
