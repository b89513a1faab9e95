/*
 * Converts two OEMAllEtfRankInfo rows into an HXQueryModel with toQueryModel under a two-column
 * header: name and track index. Only the first row has a value for 36150, a JSON object whose
 * trackindex field gives the cell text. The second row lacks that key and must get an empty string
 * in cellData1 rather than null.
 */
package com.evtanix.hq.uicomponent.etf.data.bean;

import static org.junit.Assert.assertEquals;

import com.evtanix.component.base.page.query.v3.HXQueryModel;
import com.evtanix.hq.etf.oem.bean.OEMAllEtfRankInfo;
import com.evtanix.hq.uicomponent.etf.data.header.AllEtfRankHeader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The track-index column (36150) of a fund row shows the trackindex of its JSON value. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AllEtfRankInfoKtTest {

    /**
     * Each row holds its values keyed by field id. The helper fills ids 4, 55 and 34338 and leaves
     * 36150 out, so a caller adds it only where wanted.
     */
    private static Map<Integer, String> row(String code, String name) {
        Map<Integer, String> row = new HashMap<>();
        row.put(4, code);
        row.put(55, name);
        row.put(34338, "20");
        return row;
    }

    @Test
    public void fundRowWithoutTrackIndexValueGetsAnEmptyCell() {
        // AllEtfRankHeader is created as an anonymous subclass with an empty reset, and its
        // columns are set by hand below.
        AllEtfRankHeader head = new AllEtfRankHeader() {
            @Override
            public void reset() {
            }
        };
        head.setHead(new ArrayList<>(Arrays.asList("名称代码", "跟踪指数")));
        // The head ids run parallel to the head texts, so column 0 is 55 and column 1 is 36150.
        head.setHeadId(new ArrayList<>(Arrays.asList(55, 36150)));
        Map<Integer, String> tracked = row("510300", "沪深300ETF");
        // The value is a JSON object, not plain text; the expected cell is its trackindex field.
        tracked.put(36150, "{\"trackindex\":\"沪深300\"}");
        List<AllEtfRankInfo> rows = Arrays.asList(
                new OEMAllEtfRankInfo(tracked, new HashMap<>(), false),
                new OEMAllEtfRankInfo(row("511880", "银华日利"), new HashMap<>(), false));

        HXQueryModel model = AllEtfRankInfoKtKt.toQueryModel(rows, head);

        // Column 1 is the track-index column. The null default of getString would show up as a
        // failure if the cell had no cellData1.
        assertEquals("沪深300", model.getCell(0, 1).getString("cellData1", null));
        assertEquals("", model.getCell(1, 1).getString("cellData1", null));
    }
}
