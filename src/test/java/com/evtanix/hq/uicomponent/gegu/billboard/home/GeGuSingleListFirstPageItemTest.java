/*
 * Builds a billboard list whose columns are code, name and one data column. It binds the list to
 * an HXTableView through GeGuSingleListFirstPageItem and counts the adapter's columns. The data
 * shown is an empty list, so the count comes from the column headers alone. Of the three headers,
 * the table must have two columns.
 */
package com.evtanix.hq.uicomponent.gegu.billboard.home;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.evtanix.hq.uicomponent.gegu.billboard.model.DetailBillboardListEntity;
import com.zenvivo.android.b2c.libandroid.HXTableAdapter;
import com.zenvivo.android.b2c.libandroid.HXTableView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** Home billboard card: a list with one column besides code and name shows that one column. */
@RunWith(RobolectricTestRunner.class)
public class GeGuSingleListFirstPageItemTest {

    /**
     * hqKey takes a field id as a string, and the second argument is the column's text.
     */
    private static DetailBillboardListEntity.GeGuHeader header(String hqKey, String wcKey) {
        DetailBillboardListEntity.GeGuHeader header = new DetailBillboardListEntity.GeGuHeader();
        header.setHqKey(hqKey);
        header.setWcKey(wcKey);
        return header;
    }

    @Test
    public void listWithOneColumnShowsIt() {
        Context context = RuntimeEnvironment.getApplication();
        DetailBillboardListEntity list = new DetailBillboardListEntity();
        // Ids 4 and 55 are the code and name columns, and 34818 is the single data column.
        list.setColumnsList(Arrays.asList(header("4", "股票代码"), header("55", "股票简称"), header("34818", "涨幅")));
        HXTableView table = new HXTableView(context);
        GeGuSingleListFirstPageItem item = new GeGuSingleListFirstPageItem(context, null);
        item.init(table, list);
        // An empty data list is enough; the column count is checked without any rows.
        item.showData(new ArrayList<>());
        // The stock name column plus the one data column.
        assertEquals(2, ((HXTableAdapter) table.getRecyclerView().getAdapter()).getColumnCount());
    }
}
