/*
 * Inserts two stocks into an in-memory database through DataRepository and reads them back with
 * queryStockByCodeAndMarket, checking name and pinyin, a lookup with market 0, and a code that was
 * never inserted.
 */
package com.evtanix.fun.database.repository;

import com.evtanix.lib.database.db.AppDatabase;
import com.evtanix.lib.database.model.StockInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The local stock table: stocks saved by the search tasks are found again by code and market. */
@RunWith(RobolectricTestRunner.class)
public class DataRepositoryStockTest {
    private AppDatabase database;
    private DataRepository repository;

    @Before
    public void setUp() {
        database = AppDatabase.buildDatabase(RuntimeEnvironment.getApplication(),
                new AppDatabase.Config().setBuildInMemory(true).setAllowMainThreadQueries(true));
        // The repository wraps the same database that tearDown closes, so each test starts from an
        // empty table.
        repository = new DataRepository(database);
    }

    @After
    public void tearDown() {
        database.close();
    }

    @Test
    public void insertedStocksAreFoundWithTheirPinyin() {
        StockInfo pf = new StockInfo("600000", 17);
        pf.name = "浦发银行";
        pf.pinyin = "PFYH";
        StockInfo pa = new StockInfo("000001", 33);
        pa.name = "平安银行";
        pa.pinyin = "PAYH";
        repository.insertStocks(Arrays.asList(pf, pa));

        // Name and pinyin are both read from the stored row, which shows that pinyin is saved
        // along with the name.
        StockInfo found = repository.queryStockByCodeAndMarket("600000", 17);
        assertEquals("浦发银行", found.name);
        assertEquals("PFYH", found.pinyin);
        assertEquals("平安银行", repository.queryStockByCodeAndMarket("000001", 33).name);
        // Market 0 matches any market.
        assertEquals("平安银行", repository.queryStockByCodeAndMarket("000001", 0).name);
        // A code absent from the table gives null rather than an exception.
        assertNull(repository.queryStockByCodeAndMarket("600036", 17));
    }
}
