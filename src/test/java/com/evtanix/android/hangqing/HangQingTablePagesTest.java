/*
 * Opens a quotes host page and triggers each "more" entry to check which table page becomes
 * current. startQuotesHost jumps from a plain activity to page 2504 and builds the independent
 * activity from the intent that jump started. idle lets both immediate and delayed main-thread
 * work run. assertTableShown checks the current controller's id and that the list header and list
 * are on screen.
 */
package com.evtanix.android.hangqing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.startup.InitializationProvider;

import com.evtanix.android.component.hangqing.GangGuTongPinnedTable;
import com.evtanix.android.component.hangqing.HangQingGangGuTongTable;
import com.evtanix.android.component.hq.HushenRMZSList;
import com.evtanix.hq.uicomponent.bankuai.rmzs.RMZSLayout;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.middleware.MiddlewareProxy;
import com.evtanix.plat.android.R;
import com.evtanix.sdksupport.independent.activity.HXIndependentActivity;
import com.evtanix.sdksupport.utils.HXSdkJumpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** C1: the quote "more" lists open from their cards as table pages: the popular-index card opens 沪深热门指数 (2450) and the HK-connect group "more" opens the HK-connect table (2395) for its group; each shows its column header and list. */
@RunWith(RobolectricTestRunner.class)
public class HangQingTablePagesTest {

    private static void startQuotesHost() {
        // The startup initializers run before any page is opened.
        Robolectric.setupContentProvider(InitializationProvider.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HXSdkJumpUtils.INSTANCE.directJumpToPage(host, 2504, 1, null);
        // The jump starts an activity through an intent. Robolectric only records that intent, so
        // the test builds the activity from it.
        Intent started = shadowOf(host).getNextStartedActivity();
        Robolectric.buildActivity(HXIndependentActivity.class, started).setup().get();
        idle();
    }

    private static void idle() {
        // Advances three seconds of simulated main-looper time, so posts delayed within that
        // window run as well as immediate ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static View assertTableShown(int pageId) {
        // The current controller is the page on top, which the jump must have put there.
        HXUIController page = MiddlewareProxy.getUiManager().getCurrentController();
        assertEquals(pageId, page.getId());
        View root = page.getView();
        // isShown needs the view and every ancestor to be visible, so a hidden header or list
        // fails here.
        assertTrue(root.findViewById(R.id.dragable_listview_header).isShown());
        assertTrue(root.findViewById(R.id.dragable_listview).isShown());
        return root;
    }

    @Test
    public void popularIndexCardOpensTheIndexTable() {
        startQuotesHost();
        RMZSLayout.jumpToRMZSList();
        idle();
        assertTrue(assertTableShown(2450) instanceof HushenRMZSList);
    }

    @Test
    public void hkConnectGroupMoreOpensTheTableForThatGroup() {
        startQuotesHost();
        Activity activity = MiddlewareProxy.getCurrentActivity();
        // The group index 1 passed here must come back as GROUP_TYPES[1] in the opened table's
        // ggtType.
        new GangGuTongPinnedTable(activity).gotoGroupFrame(1);
        idle();
        View table = assertTableShown(2395);
        // The page root is the table view itself, so it can be cast to read its type field.
        assertEquals(GangGuTongPinnedTable.GROUP_TYPES[1], ((HangQingGangGuTongTable) table).ggtType);
    }
}
