/*
 * Builds a SampleNormalMarketListAdapter the way the market list fragment does. The column ids
 * come from KCBDataFactory's simple columns for type 0, the adapter is created reflectively from
 * its class, and then its fields and a single row are set. The test checks that the row view shows
 * the name, the code and the first data value.
 */
package com.obdatro.imaster.quotation.fragments;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.bean.MultiTypeBean;
import com.jalvirex.aqf.bean.MultiTypeListBean;
import com.obdatro.imaster.quotation.adapters.BaseMarketListAdapter;
import com.obdatro.imaster.quotation.adapters.SampleNormalMarketListAdapter;
import com.obdatro.imaster.quotation.utils.KCBDataFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** C1: a row of the STAR-market (科创板) quote list shows the stock's name, code and latest price, bound as MarketListFragment binds it. */
@RunWith(RobolectricTestRunner.class)
public class MarketListRowTest {

    @Test
    public void kcbListRowShowsNameCodeAndPrice() throws Exception {
        // As KCBListFragment -> MarketListFragment.initData/initListHeader/getData: columns from the
        // data factory, adapter built from its class, fields and rows handed over.
        KCBDataFactory factory = new KCBDataFactory();
        // parseType(0) selects the list type, and the columns returned for it decide which field
        // id goes into each position of ids.
        List<MultiTypeBean> columns = factory.getSimpleDataByType(factory.parseType(0));
        int[] ids = new int[columns.size()];
        for (int i = 0; i < columns.size(); i++) {
            ids[i] = columns.get(i).getId();
        }
        // The adapter is held as a Class value and instantiated from it, as the fragment does.
        Class<? extends BaseMarketListAdapter> clz = SampleNormalMarketListAdapter.class;
        // Needs a no-argument constructor on the adapter; getDeclaredConstructor throws if there
        // is none.
        BaseMarketListAdapter adapter = clz.getDeclaredConstructor().newInstance();
        // The field ids are handed over in the factory's column order.
        adapter.setFields(ids);

        MultiTypeListBean stock = new MultiTypeListBean();
        stock.setName("中芯国际");
        stock.setCode("688981");
        // The data values are strings in column order, and tv1 is expected to show the first of
        // them, 52.30, unchanged.
        stock.setData(Arrays.asList("52.30", "0.0123", "1.5"));
        stock.setYesterdayPrice("51.66");
        adapter.setDataList(Collections.singletonList(stock));

        // Passing null as convertView makes getView create a new row; the ListView only serves as
        // the parent.
        View row = adapter.getView(0, null, new ListView(RuntimeEnvironment.getApplication()));

        assertEquals("中芯国际", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("688981", ((TextView) row.findViewById(R.id.code)).getText().toString());
        assertEquals("52.30", ((TextView) row.findViewById(R.id.tv1)).getText().toString());
    }
}
