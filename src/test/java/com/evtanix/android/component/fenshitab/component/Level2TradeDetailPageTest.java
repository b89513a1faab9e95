/*
 * Opens the Level-2 tick-detail page the way a user's click does, through openTickDetail, and
 * inspects the HXUIController that the UI manager reports as current. One test checks the page id,
 * the view type, both lists and the title's stock name. The other two feed hand-built
 * StuffTableStruct replies into the left component's realDataRequest and into a RealtimeRequest on
 * the right component. Replies fill columns by numeric id, with one array entry per row. After
 * each reply the main looper idles, so posted UI updates run before the checks.
 */
package com.evtanix.android.component.fenshitab.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.evtanix.android.component.Level2TradeDetailComponent;
import com.evtanix.android.component.Level2TradeDetailEntry;
import com.evtanix.android.component.Level2TradeZhuBiDetailComponent;
import com.evtanix.android.component.fenshitab.data.Level2TradeDetailDataModel;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.middleware.MiddlewareProxy;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.plat.android.R;
import com.evtanix.sdksupport.independent.activity.HXIndependentActivity;
import com.evtanix.sdksupport.utils.HXSdkJumpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Hashtable;

/** C3: on a stock's detail, the Level-2 tick entry (its click: openTradeDetail) opens the tick-detail page (frame 2944) for that stock: both tick lists are there and its title shows the stock name; a tapped row of the tick list is the one it selects. */
@RunWith(RobolectricTestRunner.class)
public class Level2TradeDetailPageTest {

    @Test
    public void tickEntryOpensTheTickDetailForTheStock() {
        HXUIController page = openTickDetail();
        assertEquals(2944, page.getId());
        assertTrue(page.getView() instanceof Level2TradeDetailPage);
        // isShown is true only when the view and all its ancestors are visible, so a list inside a
        // hidden container fails here.
        assertTrue(page.getView().findViewById(R.id.left_list).isShown());
        assertTrue(page.getView().findViewById(R.id.right_list).isShown());
        // titlebar is a field of the page. The name shown comes from the stock given to
        // parseRuntimeParam.
        TextView name = ((Level2TradeDetailPage) page.getView()).titlebar.findViewById(R.id.stockname_txt);
        assertEquals("平安银行", name.getText().toString());
    }

    @Test
    public void tappedTickRowIsTheOneSelected() {
        Level2TradeDetailComponent left = ((Level2TradeDetailPage) openTickDetail().getView()).leftComponent;
        // The quote server's reply of three ticks (columns: time, price, volume, time stamp).
        StuffTableStruct reply = new StuffTableStruct(false) {
            { row = 3; setDataTable(new Hashtable<>()); }
        };
        // The column ids map to time (1), price (10), volume (49) and time stamp (56). Each array
        // has one entry per row, matching row = 3.
        reply.putDataTable(1, new String[] {"09:30:01", "09:30:02", "09:30:03"});
        reply.putDataTable(10, new String[] {"10.01", "10.02", "10.03"});
        reply.putDataTable(49, new String[] {"100", "200", "300"});
        reply.putDataTable(56, new String[] {"1", "2", "3"});
        // The reply goes straight to the request's receive, with no network round trip.
        left.realDataRequest.receive(reply);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = left.listView;
        // Tapping two rows in turn shows that the selection follows each tap rather than only
        // marking the first row.
        for (String time : new String[] {"09:30:01", "09:30:02"}) {
            // Taps the row showing this time, with the position a tap on it gives.
            ArrayList<View> shown = new ArrayList<>();
            list.findViewsWithText(shown, time, View.FIND_VIEWS_WITH_TEXT);
            // The position comes from the view on screen rather than from the data order, so
            // header rows or the list's ordering cannot make the tap hit another item.
            int position = list.getPositionForView(shown.get(0));
            list.performItemClick(shown.get(0), position, list.getItemIdAtPosition(position));
            // isNeedBg marks the row drawn as selected, and the item at the tapped position must
            // carry it.
            assertTrue(time, ((Level2TradeDetailDataModel) list.getItemAtPosition(position)).isNeedBg());
        }
    }

    @Test
    public void realtimeTickRequestEndsWithItsReply() {
        Level2TradeZhuBiDetailComponent right = ((Level2TradeDetailPage) openTickDetail().getView()).rightComponent;
        // RealtimeRequest is an inner class, so it is created on the right component. It is then
        // stored in realtimeRequest in place of the component's own.
        Level2TradeZhuBiDetailComponent.RealtimeRequest realtime = right.new RealtimeRequest();
        right.realtimeRequest = realtime;
        realtime.request();
        // request() leaves the request pending until a reply is received.
        assertTrue(realtime.isRequesting());
        // The quote server's realtime reply of two ticks (columns: time, price, volume, time stamp).
        StuffTableStruct reply = new StuffTableStruct(false) {
            { row = 2; setDataTable(new Hashtable<>()); }
        };
        reply.putDataTable(1, new String[] {"09:30:01", "09:30:02"});
        reply.putDataTable(10, new String[] {"10.01", "10.02"});
        // In this realtime reply the volume sits under column 13, where the left list's reply used
        // 49.
        reply.putDataTable(13, new String[] {"100", "200"});
        reply.putDataTable(56, new String[] {"1", "2"});
        realtime.receive(reply);
        shadowOf(Looper.getMainLooper()).idle();
        // Once answered, the next realtime refresh is not ignored as still pending.
        assertFalse(realtime.isRequesting());
    }

    /**
     * Jumps from a plain host activity to the stock's detail page and replays the started intent
     * into HXIndependentActivity. It then builds a Level2TradeDetailEntry on that activity and
     * calls openTradeDetail, as its click would.
     */
    private static HXUIController openTickDetail() {
        Robolectric.setupContentProvider(InitializationProvider.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HXSdkJumpUtils.INSTANCE.jumpToFenShiDetailPage(host, "000001", "平安银行", "33");
        Intent started = shadowOf(host).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(HXIndependentActivity.class, started).setup().get();
        // Advances the main looper 3 s so the detail page finishes its posted setup before the
        // entry is made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Level2TradeDetailEntry entry = new Level2TradeDetailEntry(detail);
        // The entry gets its stock, with market "33", before openTradeDetail uses it.
        entry.parseRuntimeParam(new EQGotoParam(1, new EQBasicStockInfo("平安银行", "000001", "33")));
        entry.openTradeDetail();
        // A second 3 s idle lets the opened page finish its setup before it is read back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // The opened page is read back as the UI manager's current controller.
        return MiddlewareProxy.getUiManager().getCurrentController();
    }
}
