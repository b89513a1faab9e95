package com.evtanix.fun.database.repository;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Executors;

import static org.junit.Assert.assertEquals;

/** C4: a user's self-stock groups are stored in the Room database and read back by user. */
@RunWith(RobolectricTestRunner.class)
public class SelfStockGroupDataRepositoryTest {

    private static JSONObject group(String id, String name, String user) throws Exception {
        return new JSONObject().put(SelfStockGroupDataRepository.GROUP_ID_KEY, id)
                .put(SelfStockGroupDataRepository.GROUP_NAME_KEY, name)
                .put(SelfStockGroupDataRepository.STOCK_LIST_KEY, "600000,000001")
                .put(SelfStockGroupDataRepository.USERNAME_KEY, user);
    }

    @Test
    public void groupsAreStoredRemovedAndClearedPerUser() throws Exception {
        // Room refuses queries on the main thread; the callers run off it.
        Executors.newSingleThreadExecutor().submit(() -> { check(); return null; }).get();
    }

    private static void check() throws Exception {
        SelfStockGroupDataRepository repository = new SelfStockGroupDataRepository(RuntimeEnvironment.getApplication());
        repository.clearGroups("u1");
        repository.clearGroups("u2");
        repository.insertGroups(new JSONArray().put(group("g1", "Bank", "u1")).put(group("g2", "Tech", "u1"))
                .put(group("g1", "Other", "u2")));

        JSONArray u1 = repository.loadStockGroups("u1");
        assertEquals(2, u1.length());
        assertEquals("600000,000001", u1.getJSONObject(0).getString(SelfStockGroupDataRepository.STOCK_LIST_KEY));

        // A group is removed by its id within its user only.
        repository.removeGroups(new JSONArray().put(group("g1", "", "u1")));
        assertEquals(1, repository.loadStockGroups("u1").length());
        assertEquals(1, repository.loadStockGroups("u2").length());

        // A group item is deleted by its record id.
        JSONObject row = repository.loadStockGroups("u2").getJSONObject(0);
        repository.deleteGroupItems(new JSONArray().put(row));
        assertEquals(0, repository.loadStockGroups("u2").length());

        repository.clearGroups("u1");
        assertEquals(0, repository.loadStockGroups("u1").length());
    }
}
