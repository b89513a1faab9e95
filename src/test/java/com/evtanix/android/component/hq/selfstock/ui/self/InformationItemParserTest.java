/*
 * Feeds three comma-separated config lines to InformationItemParser and checks the entries it
 * returns. A line with fewer than four fields is dropped. An optional fifth field is split on &
 * and = into the extra-parameter map. An empty icon field gives icon resource 0.
 */
package com.evtanix.android.component.hq.selfstock.ui.self;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The self-stock page's information entries come from "name,icon,frame,subframe[,k=v&k=v]" lines. */
@RunWith(RobolectricTestRunner.class)
public class InformationItemParserTest {

    @Test
    public void parsesEntriesWithExtraParamsAndSkipsShortLines() {
        Context context = RuntimeEnvironment.getApplication();
        // The middle line has only three fields, so only two items come out.
        String[] config = {
                "公告,,notice,list,tab=2&src=self",
                "broken,,only",
                "研报,,report,detail"
        };
        List<InformationItem> items = InformationItemParser.INSTANCE.parseItems(context, config);

        assertEquals(2, items.size());
        InformationItem first = items.get(0);
        assertEquals("公告", first.getDisplayName());
        assertEquals(0, first.getDisplayIconRes());
        assertEquals("notice", first.getTargetFrameAlias());
        assertEquals("list", first.getTargetSubFrameAlias());
        // "tab=2&src=self" becomes two map entries: tab is "2" and src is "self".
        assertEquals("2", first.getExtraParam().get("tab"));
        assertEquals("self", first.getExtraParam().get("src"));
        assertEquals("研报", items.get(1).getDisplayName());
        // A four-field line yields a map of size 0, not a null map.
        assertEquals(0, items.get(1).getExtraParam().size());
    }
}
