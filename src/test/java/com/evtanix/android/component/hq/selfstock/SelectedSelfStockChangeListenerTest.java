/*
 * Tests the onGroupsChanged method that SelectedSelfStockChangeListener gives its implementers.
 * Page records what reaches onGroupsUpdated and names group 5 as its only selected group. A change
 * list must be filtered down to the selected groups and passed on with the changed group's new
 * stocks. A list with no selected group must leave the recorded value null.
 */
package com.evtanix.android.component.hq.selfstock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup;
import com.evtanix.android.component.hq.selfstock.data.StockInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** A page that shows some watch-list groups hears only about changes to those groups. */
public class SelectedSelfStockChangeListenerTest {

    /**
     * Groups built here differ only by id and stocks.
     */
    private static SelfStockGroup group(int id, StockInfo... stocks) {
        return new SelfStockGroup("g" + id, "g" + id, id, 2, Arrays.asList(stocks), "");
    }

    private static class Page implements SelectedSelfStockChangeListener {
        /**
         * Latest list given to onGroupsUpdated; null if it was never called.
         */
        List<SelfStockGroup> updated;
        final List<SelfStockGroup> selected;

        Page(List<SelfStockGroup> selected) { this.selected = selected; }

        @Override public void onGroupsUpdated(List<SelfStockGroup> groups) { updated = groups; }
        @Override public void onGroupsRemoved(List<SelfStockGroup> groups) { }
        /**
         * Returns the group list fixed at construction, which onGroupsChanged filters against.
         */
        @Override public List<SelfStockGroup> getSelectedGroups() { return selected; }
    }

    @Test
    public void onlySelectedGroupsArePassedOnWithTheirNewData() {
        Page page = new Page(Collections.singletonList(group(5)));
        SelfStockGroup changed5 = group(5, new StockInfo("浦发银行", "600000", "17"));

        page.onGroupsChanged(Arrays.asList(changed5, group(7)));

        // The changed copy with its stock is what arrives, not the selected copy without stocks,
        // and group 7 is dropped.
        assertEquals(Collections.singletonList(changed5), page.updated);
    }

    @Test
    public void changesToOtherGroupsAreIgnored() {
        Page page = new Page(Collections.singletonList(group(5)));
        page.onGroupsChanged(Collections.singletonList(group(9)));
        // Group 9 is not selected, so onGroupsUpdated never sets a value.
        assertNull(page.updated);
    }
}
