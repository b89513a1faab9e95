/*
 * Tests DatabaseLocalSource with SelfStockDataBase's static selfStockDao replaced by RecordingDao
 * before each test, so dao calls reach the recorder. The source's suspend methods run to
 * completion through runBlocking, which supplies the continuation each one needs. Each test checks
 * what reached the dao: the group rows passed to updateGroupInfos or the group-order string passed
 * to updateUserGroups. One test also checks the source's cached groups.
 */
package com.evtanix.android.component.hq.selfstock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup;
import com.evtanix.android.component.hq.selfstock.data.StockInfo;
import com.evtanix.android.component.hq.selfstock.status.SelfStockStatus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;

/** The local watch list stores what the user adds to and removes from its groups. */
public class DatabaseLocalSourceTest {

    /** Keeps the group rows and the group order of the last update. */
    private static class RecordingDao extends SelfStockDao {
        /**
         * Group rows from the latest updateGroupInfos call, replaced on each call; it starts
         * empty, so a size check still works if no update happened.
         */
        List<GroupInfo> updated = new ArrayList<>();
        /**
         * Order string from the latest updateUserGroups call; null until one is made.
         */
        String order;

        @Override public long insertUserGroups(UserGroups userGroups) { return 1; }
        @Override public void updateUserGroups(UserGroups userGroups) { order = userGroups.getGroup(); }
        /**
         * Reports no stored user-group row for any key.
         */
        @Override public UserGroups queryUserGroups(String key) { return null; }
        @Override public void deleteByKey(String key) { }
        @Override public List<Long> insertGroupInfos(GroupInfo... groupInfo) { return Collections.singletonList(1L); }
        /**
         * Queries find no group rows for any key.
         */
        @Override public List<GroupInfo> queryGroupInfos(String... key) { return Collections.emptyList(); }
        @Override public int updateGroupInfos(GroupInfo... groupInfo) {
            updated = Arrays.asList(groupInfo);
            return groupInfo.length;
        }
        @Override public int deleteByKeys(String... key) { return 0; }
    }

    /**
     * JUnit builds a new test instance per test method, so each test gets a fresh dao and source;
     * useRecordingDao then installs that dao in the static field.
     */
    private final RecordingDao dao = new RecordingDao();
    private final DatabaseLocalSource source = new DatabaseLocalSource();
    private final StockInfo pufa = new StockInfo("浦发银行", "600000", "17");
    private final StockInfo zhaoshang = new StockInfo("招商银行", "600036", "17");

    @Before
    public void useRecordingDao() throws Exception {
        Field daoField = SelfStockDataBase.class.getDeclaredField("selfStockDao");
        daoField.setAccessible(true);
        // Static field, so the receiver is null; the dao stays installed until the next test
        // replaces it.
        daoField.set(null, dao);
    }

    /**
     * The group id becomes both name strings with a g prefix; the 2 and the trailing empty string
     * are passed as they stand.
     */
    private static SelfStockGroup group(int id, StockInfo... stocks) {
        return new SelfStockGroup("g" + id, "g" + id, id, 2, Arrays.asList(stocks), "");
    }

    @Test
    public void deletedStockIsStoredAndCachedWithoutIt() throws Exception {
        // runBlocking takes the lambda as a Kotlin function of scope and continuation, and the
        // lambda passes that continuation on to the suspend method.
        SelfStockStatus status = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> source.deleteStockFromGroups(Collections.singletonList(group(5, pufa, zhaoshang)), pufa, cont));

        assertTrue(status instanceof SelfStockStatus.Success);
        assertEquals(1, dao.updated.size());
        // The stored group lost the deleted stock and keeps only the other one.
        assertEquals(Collections.singletonList(zhaoshang), dao.updated.get(0).getGroup().getStocks());
        // The source's in-memory groups show the same removal.
        assertEquals(Collections.singletonList(zhaoshang), source.getGroups().get(0).getStocks());
    }

    @Test
    public void addingStocksToAGroupHoldingOneOfThemStoresTheOthers() throws Exception {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> source.addStocksToGroups(Collections.singletonList(group(5, pufa)), Arrays.asList(pufa, zhaoshang), cont));

        assertEquals(1, dao.updated.size());
        // The group already held pufa, yet the stored list has pufa once and then zhaoshang, so
        // the add skips the duplicate.
        assertEquals(Arrays.asList(pufa, zhaoshang), dao.updated.get(0).getGroup().getStocks());
    }

    @Test
    public void twoAddedGroupsBothStayInTheStoredOrder() throws Exception {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> source.addGroup(group(7), cont));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> source.addGroup(group(8), cont));

        // Each group id follows a bar in the order added; the second add keeps the first, giving
        // |7|8, although the dao never returns a stored order.
        assertEquals("|7|8", dao.order);
    }
}
