/*
 * Wires a DatabaseService with a Room-backed group repository into HXStorageService. On a worker
 * thread it then clears the groups, adds group 2, updates its name and stock list, reloads the
 * cache from the database and reads the group back. Blocking on the future's get makes a failed
 * assertion or exception on that thread fail the test. The teardown empties the static service so
 * that later tests do not see this database.
 */
package com.evtanix.android.selfstock.database;

import com.evtanix.android.component.stockgroup.HXStorageService;
import com.evtanix.android.selfstock.database.data.GroupInfoModel;
import com.evtanix.fun.database.repository.SelfStockGroupDataRepository;
import com.evtanix.middleware.database.DatabaseService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Executors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** A group changed through the cache is stored and read back from the database. */
@RunWith(RobolectricTestRunner.class)
public class CacheDataController4DBTest {

    @After
    public void tearDown() {
        HXStorageService.databaseService = null;
    }

    @Test
    public void updatedGroupIsReadBackAfterReload() throws Exception {
        DatabaseService service = new DatabaseService();
        service.selfStockGroupRepository = new SelfStockGroupDataRepository(RuntimeEnvironment.getApplication());
        HXStorageService.databaseService = service;
        // Room refuses queries on the main thread; the callers run off it.
        Executors.newSingleThreadExecutor().submit(() -> {
            CacheDataController4DB controller = new CacheDataController4DB();
            // Clears the groups first so the read-back sees only what this test wrote.
            service.selfStockGroupRepository.clearGroups("");
            controller.addGroup(new GroupInfoModel(7L, "2", "Bank", 1, "600000,17|", "0", ""));
            controller.updateGroup(new GroupInfoModel(7L, "2", "Banks", 1, "600000,17|000001,33|", "5", ""));

            // Reloading makes getGroup return what the database holds, not what updateGroup left
            // in memory.
            controller.loadFromDatabase();
            GroupInfoModel group = controller.getGroup("2");
            assertNotNull(group);
            assertEquals("Banks", group.getGroupName());
            assertEquals("600000,17|000001,33|", group.getStockList());
            // Returning null makes this lambda a Callable, whose failures get() rethrows wrapped
            // in ExecutionException.
            return null;
        }).get();
    }
}
