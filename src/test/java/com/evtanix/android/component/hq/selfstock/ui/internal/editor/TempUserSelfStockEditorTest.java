/*
 * Exercises the not-logged-in editor's reorder operations on a three-stock group A, B, C. Each
 * test builds a fresh editor through editor(), takes the group back from getGroups, performs one
 * move and compares stock codes through codes(). The expected orders show three behaviours:
 * set-first moves one index to the front, and swap acts as a drag that shifts the stocks in
 * between. A move that changes nothing, or one that is out of range, returns false and leaves the
 * order as it was.
 */
package com.evtanix.android.component.hq.selfstock.ui.internal.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup;
import com.evtanix.android.component.hq.selfstock.data.StockInfo;
import com.evtanix.android.component.hq.selfstock.ui.internal.TempUserSelfStockCenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C6 edit order (not logged in): moving a stock to the top, or dragging it, reorders the page's list. */
@RunWith(RobolectricTestRunner.class)
public class TempUserSelfStockEditorTest {

    /**
     * The fixed order A, B, C has codes 600000, 000001 and 600519, which are the values the
     * assertions compare.
     */
    private static final StockInfo A = new StockInfo("浦发银行", "600000", "17");
    private static final StockInfo B = new StockInfo("平安银行", "000001", "33");
    private static final StockInfo C = new StockInfo("贵州茅台", "600519", "17");

    private TempUserSelfStockEditor editor() {
        SelfStockOwner owner = new SelfStockOwner(0, "", true);
        // The same list instance is handed to both the group and the editor.
        List<StockInfo> stocks = Arrays.asList(A, B, C);
        SelfStockGroup group = new SelfStockGroup("自选", "自选", 1, 0, stocks, "");
        // Edits are kept on the page until committed.
        return new TempUserSelfStockEditor(null, new TempUserSelfStockCenter(owner), group, stocks, false, owner);
    }

    /**
     * Reduces a stock list to its codes in order, so whole orders compare with one assertEquals.
     */
    private static List<String> codes(List<StockInfo> stocks) {
        List<String> result = new ArrayList<>();
        for (StockInfo s : stocks) {
            result.add(s.getStockCode());
        }
        return result;
    }

    @Test
    public void setFirstMovesTheStockToTheTop() {
        TempUserSelfStockEditor editor = editor();
        SelfStockGroup group = editor.getGroups().get(0);
        // Index 2 is C, so moving it to the top gives C, A, B. The second assertion shows that the
        // group returned by getGroups carries the same order as the page list.
        assertTrue(editor.setSelfStockFirst(group, 2, null));
        assertEquals(Arrays.asList("600519", "600000", "000001"), codes(editor.getStockList(group)));
        assertEquals(Arrays.asList("600519", "600000", "000001"), codes(editor.getGroups().get(0).getStocks()));
    }

    @Test
    public void dragShiftsTheStocksInBetween() {
        TempUserSelfStockEditor editor = editor();
        SelfStockGroup group = editor.getGroups().get(0);
        // Dragging index 0 to index 2 takes A off the front, shifts B and C up by one and puts A
        // last, giving B, C, A.
        assertTrue(editor.swapSelfStock(group, 0, 2, null));
        assertEquals(Arrays.asList("000001", "600519", "600000"), codes(editor.getStockList(group)));
    }

    @Test
    public void noMoveAndOutOfRangeChangeNothing() {
        TempUserSelfStockEditor editor = editor();
        SelfStockGroup group = editor.getGroups().get(0);
        // Index 2 is already last, so setSelfStockLast reports false. On the next line, index 5 is
        // past the three stocks, so the swap also returns false. The list stays A, B, C.
        assertFalse(editor.setSelfStockLast(group, 2, null));
        assertFalse(editor.swapSelfStock(group, 1, 5, null));
        assertEquals(Arrays.asList("600000", "000001", "600519"), codes(editor.getStockList(group)));
    }
}
