/*
 * Gives GeGuHotListAdapter one hot-list entry with no fields set and a quote table whose only
 * column, id 4, holds one code. showHangQingValue on row 0 must then write "--" into the given
 * view, since the entry has no code to match against the table.
 */
package com.evtanix.hq.uicomponent.gegu.billboard.subpage;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import com.evtanix.hq.uicomponent.gegu.billboard.model.GeGuBillboardHotListEntity;
import com.evtanix.middleware.data.mobile.StuffTableStruct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Hashtable;

/** Hot list: an entry without a code shows "--" in its coloured change column once quotes arrive. */
@RunWith(RobolectricTestRunner.class)
public class GeGuHotListAdapterTest {

    @Test
    public void entryWithoutCodeShowsDashes() {
        Context context = RuntimeEnvironment.getApplication();
        GeGuHotListAdapter adapter = new GeGuHotListAdapter(context);
        // A new entity with nothing set, so it has no code.
        adapter.setHotDataList(Collections.singletonList(new GeGuBillboardHotListEntity()));
        StuffTableStruct quotes = new StuffTableStruct(false);
        Hashtable<Integer, String[]> data = new Hashtable<>();
        // The table does hold a code, so "--" cannot come from an empty table alone.
        data.put(4, new String[]{"600000"});
        quotes.setDataTable(data);
        adapter.setTableStruct(quotes);
        TextView change = new TextView(context);
        // The text is written straight into the given TextView, which is checked without any
        // layout.
        adapter.showHangQingValue(change, 0, true);
        assertEquals("--", change.getText().toString());
    }
}
