/*
 * Builds three concept boards A, B and C with changes of 1, 2 and 3 percent and stores them under
 * key 1 of a SparseArray. A limit-up count map is then applied twice through applyUpAndDownMap.
 * The list is reordered in place, and codes() joins the stock codes with spaces for comparison.
 */
package com.evtanix.android.component.pankou.bankuai;

import static org.junit.Assert.assertEquals;

import android.util.SparseArray;

import com.evtanix.android.component.expandableview.PanKouExpandableViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** C3: the stock detail's board list orders its concept boards by their limit-up counts. */
@RunWith(RobolectricTestRunner.class)
public class PanKouBanKuaiPresenterTest {

    @Test
    public void limitUpCountsOrderConceptsAndALaterPushReplacesThem() {
        PanKouBanKuaiPresenter presenter = new PanKouBanKuaiPresenter();
        List<PanKouExpandableViewModel> concepts = new ArrayList<>();
        for (String[] row : new String[][]{{"A", "1.00%"}, {"B", "2.00%"}, {"C", "3.00%"}}) {
            // The code and the name are both the row letter, and the percent string is the board's
            // change. The second expected order shows that the change sets the order among boards
            // that have no count.
            concepts.add(presenter.createModel(row[0], row[0], "48", row[1], 0, "1"));
        }
        SparseArray<List<PanKouExpandableViewModel>> model = new SparseArray<>();
        model.put(1, concepts);
        Map<String, Integer> counts = new HashMap<>();
        counts.put("A", 5);
        counts.put("C", 1);

        // A has 5, C has 1 and B has none, so the order is A, C, B.
        presenter.applyUpAndDownMap(model, counts);
        assertEquals("A C B", codes(concepts));

        // A push that no longer counts A leaves A with none, so the change orders the boards.
        counts.remove("A");
        // C has 1, and A and B have none. B's 2.00% puts it ahead of A's 1.00%, giving C, B, A.
        presenter.applyUpAndDownMap(model, counts);
        assertEquals("C B A", codes(concepts));
    }

    private static String codes(List<PanKouExpandableViewModel> list) {
        StringBuilder codes = new StringBuilder();
        for (PanKouExpandableViewModel m : list) {
            // A space goes before every code except the first.
            codes.append(codes.length() == 0 ? "" : " ").append(m.getStockCode());
        }
        return codes.toString();
    }
}
