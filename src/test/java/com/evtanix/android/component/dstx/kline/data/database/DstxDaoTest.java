/*
 * Inserts two reminder rows with the same id into an in-memory Room database, then queries them
 * back for one stock, market and day.
 */
package com.evtanix.android.component.dstx.kline.data.database;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.List;

/** A refreshed stock reminder replaces the cached one with the same id. */
@RunWith(RobolectricTestRunner.class)
public class DstxDaoTest {

    @Test
    public void refreshedReminderReplacesCachedOne() {
        // allowMainThreadQueries lets the DAO run on the test thread. The in-memory database is
        // gone once it is closed.
        DstxDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DstxDatabase.class)
                .allowMainThreadQueries().build();
        DstxDao dao = db.getDstxDao();
        LocalDate day = LocalDate.of(2024, 3, 1);
        dao.insertDstx(new DstxEntity("101", "600000", "17", day, "业绩预告", "预增", 1, "600000_17"));
        // Same id with a new title and content: the insert must replace the row, so the query
        // returns one row carrying the newer title.
        dao.insertDstx(new DstxEntity("101", "600000", "17", day, "业绩快报", "增长", 2, "600000_17"));
        // Start and end are the same day, so the range covers only that day.
        List<DstxEntity> rows = dao.queryDstxList("600000", "17", day, day);
        // The list has already been read into memory, so the asserts after close still work.
        db.close();
        assertEquals(1, rows.size());
        assertEquals("业绩快报", rows.get(0).getTitle());
    }
}
