/*
 * Works directly on StockGroupManager's modelList and sortList. The first test gives sortList only
 * two of the three groups, in swapped order. It expects mergeModelList to keep all three groups in
 * sn order 34, 35, 36. The second test hides group 35, rebuilds the sort map and the sort list,
 * and expects only the visible groups, 34 and 36, in that order.
 */
package com.evtanix.android.component.stockgroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Sort order rebuilt from the model list, and merged back into it, keeps every group. */
@RunWith(RobolectricTestRunner.class)
public class StockGroupManagerTest {

    @Test
    public void mergeModelListKeepsEveryGroup() {
        StockGroupManager manager = new StockGroupManager();
        BanKuaiModel self = group(34);
        BanKuaiModel tech = group(35);
        BanKuaiModel bank = group(36);
        manager.modelList.add(self);
        manager.modelList.add(tech);
        manager.modelList.add(bank);
        manager.sortList.add(tech);
        // Group 36 is missing from sortList, and 34 and 35 are swapped. The merged modelList must
        // still hold all three as 34, 35, 36.
        manager.sortList.add(self);

        manager.mergeModelList();

        List<Integer> sns = new ArrayList<>();
        for (BanKuaiModel model : manager.modelList) {
            sns.add(model.getSn());
        }
        assertEquals(Arrays.asList(34, 35, 36), sns);
    }

    @Test
    public void rebuiltSortOrderKeepsGroupsAfterHiddenOne() {
        StockGroupManager manager = new StockGroupManager();
        BanKuaiModel hidden = group(35);
        // The hidden group comes first in modelList, so the groups after it must not be dropped
        // along with it.
        hidden.setVisible(false);
        manager.modelList.add(hidden);
        manager.modelList.add(group(34));
        manager.modelList.add(group(36));

        // The sort map is rebuilt first and the sort list is refreshed after it, the order this
        // test keeps.
        manager.rebuildPcSortMap();
        manager.refreshSortList();

        List<Integer> sns = new ArrayList<>();
        for (BanKuaiModel model : manager.sortList) {
            sns.add(model.getSn());
        }
        assertEquals(Arrays.asList(34, 36), sns);
    }

    private static BanKuaiModel group(int sn) {
        BanKuaiModel model = new BanKuaiModel();
        model.setSn(sn);
        return model;
    }
}
