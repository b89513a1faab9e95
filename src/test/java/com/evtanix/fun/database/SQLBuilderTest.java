/*
 * Each test builds an in-memory AppDatabase that allows main-thread queries, inserts stocks
 * through DataRepository, runs the SQL string from SQLBuilder through the stock DAO and checks
 * which codes come back; the database is closed after each test.
 */
package com.evtanix.fun.database;

import com.evtanix.fun.database.repository.DataRepository;
import com.evtanix.lib.database.db.AppDatabase;
import com.evtanix.lib.database.model.StockInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The search queries run against the local stock table. */
@RunWith(RobolectricTestRunner.class)
public class SQLBuilderTest {
    private AppDatabase database;

    @Before
    public void setUp() {
        database = AppDatabase.buildDatabase(RuntimeEnvironment.getApplication(),
                new AppDatabase.Config().setBuildInMemory(true).setAllowMainThreadQueries(true));
    }

    @After
    public void tearDown() {
        database.close();
    }

    @Test
    public void chineseKeyFindsTheStockByName() {
        // The two stocks have different names and the key is the start of only the first name, so
        // exactly one row is expected.
        StockInfo pf = new StockInfo("600000", 17);
        pf.name = "浦发银行";
        pf.pinyin = "PFYH";
        StockInfo pa = new StockInfo("000001", 33);
        pa.name = "平安银行";
        pa.pinyin = "PAYH";
        new DataRepository(database).insertStocks(Arrays.asList(pf, pa));

        List<StockInfo> found = database.getStockCodeDao().queryStocks(SQLBuilder.buildQuery("浦发"));

        assertEquals(1, found.size());
        assertEquals("600000", found.get(0).code);
    }

    @Test
    public void chineseNameInMarketsFindsOnlyTheListedMarkets() {
        // Both stocks share name and pinyin and differ only in code and market, so the single
        // result shows buildQueryInMarkets filtering by market for the arguments "user" and 0,
        // keeping the row with market 177.
        StockInfo hk = new StockInfo("03968", 177);
        hk.name = "招商银行";
        hk.pinyin = "ZSYH";
        StockInfo sh = new StockInfo("600036", 17);
        sh.name = "招商银行";
        sh.pinyin = "ZSYH";
        new DataRepository(database).insertStocks(Arrays.asList(hk, sh));

        List<StockInfo> found = database.getStockCodeDao()
                .queryStocks(SQLBuilder.buildQueryInMarkets("招商银行", "user", 0));

        assertEquals(1, found.size());
        assertEquals("03968", found.get(0).code);
    }
}
