/*
 * Exercises the one-tap buy end to end in paused looper mode. A local link-0 server starts from
 * the e3 data, and the main tab activity opens on its trade tab. The trading login page (4037) is
 * filled and submitted. Then FlashOrderHelper.showFlashOrder opens the flash-order dialog for
 * 600519. The test checks the dialog's step hints and its holding row, then taps the row with raw
 * touch events and waits for the dialog to close, a 2205-1269 request for the stock, and the main
 * stack on 2205. The connection runs on real threads while the looper is paused, so every wait
 * goes through await, which alternates sleeps with looper idling.
 */
package com.evtanix.component.wt.flashorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.component.flashorder.FlashOrderHelper;
import com.evtanix.component.wt.flashorder.home.v1.DefaultFlashOrderPageNavi;
import com.evtanix.component.wt.flashorder.support.FlashOrderDialog;
import com.evtanix.lib.communication.AbstractConnectionManager;
import com.evtanix.lib.uiframework.HXUIManager;
import com.evtanix.lib.uiframework.event.HXIntent;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.net.ConnectionServiceHelper;
import com.evtanix.sdksupport.THSSDKManager;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainTabActivity;
import com.obdatro.imaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * E3: after the trading login over link 0, the one-tap buy of a stock opens the flash-order dialog (navi 25101, buy
 * page 25111), whose holdings list shows the account's holding from the link-0 reply (2605-1808): name and available; a tap
 * on the holding hands its stock to the page, which closes the flash order for the stock's details.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FlashOrderBuyDialogTest {

    @Test
    public void flashOrderBuyDialogListsTheDataHolding() throws Exception {
        // The device id is pinned before any connection starts, so every run presents the same
        // value.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        standin.link0.Link0Server.start(new File("src/test/resources/standin/e3-link0/link0"));
        AbstractConnectionManager link = (AbstractConnectionManager) ConnectionServiceHelper.INSTANCE.getConnectionManagerBySeq(0);
        // testNet starts the link; availability is polled at most 100 times, 100 ms apart, before
        // the assertion fails.
        link.testNet();
        for (int i = 0; i < 100 && !link.isAvailable(); i++) {
            Thread.sleep(100);
        }
        assertTrue("link 0 authenticated", link.isAvailable());
        // The trade tab's page stack, as the user opens it from the main tabs; the trading login on it.
        Robolectric.setupContentProvider(InitializationProvider.class);
        // Child 2 of the bottom bar is the trade tab; idle(5) gives its page stack time to build.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(2).performClick();
        idle(5);
        // The login page is pushed onto the trade tab's own UI manager, so later
        // getCurrentController checks on that manager show where the app went.
        HXUIManager manager = THSSDKManager.INSTANCE.getHXUIManager().getCurrentController().getUIManager();
        manager.navigateTo(new HXIntent(4037));
        // branchShown requires the branch text from the 2616 reply before the form is filled;
        // failure messages list the link-0 requests seen so far.
        assertTrue("login page shows its branch; link-0 requests: " + standin.link0.Link0Server.requests(),
                await(() -> branchShown(manager.getCurrentController())));
        View login = manager.getCurrentController().getView();
        ((TextView) byName(login, "et_account_view")).setText("8801");
        ((TextView) byName(login, "et_password_view")).setText("135790");
        // The verification-code block is optional; when visible, its displayed code is copied into
        // the input.
        if (byName(login, "wt_authenticode_layout").getVisibility() == View.VISIBLE) {
            ((TextView) byName(login, "et_weituo_edit_authenticode")).setText(((TextView) byName(login, "wt_text_authenticode")).getText());
        }
        // The only sign of a finished login the test uses is the stack leaving frame 4037.
        byName(login, "weituo_btn_login").performClick();
        assertTrue("login page left; link-0 requests: " + standin.link0.Link0Server.requests(),
                await(() -> manager.getCurrentController().getId() != 4037));

        View anchor = new View(main);
        // A fresh, unattached view serves as the anchor; the flash order is opened for 600519 on
        // account 8801.
        FlashOrderHelper.INSTANCE.showFlashOrder(anchor, "8801", new EQBasicStockInfo("贵州茅台", "600519", "17"), 1, 1, "1700.00", null, true);
        // The wait's result isn't asserted; the row checks below fail if it timed out.
        await(() -> dialog() != null && holding(dialog().getWindow().getDecorView()).containsAll(List.of("贵州茅台", "100")));
        FlashOrderDialog dialog = dialog();
        // The dialog has its own UI manager: navi 25101 on top with buy page 25111 as its current
        // sub-controller.
        DefaultFlashOrderPageNavi navi = (DefaultFlashOrderPageNavi) dialog.getUiManager().getCurrentController();
        assertEquals(25101, navi.getId());
        assertEquals(25111, navi.getCurrentSubUIController().getId());
        View root = dialog.getWindow().getDecorView();
        // The decor view is laid out again so the row positions used by the touch events are
        // current.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Each step input shows its own hint.
        assertEquals("买入数量", ((TextView) byName(byName(root, "siv_quantity"), "et_input")).getHint().toString());
        assertEquals("保护限价", ((TextView) byName(byName(root, "siv_stock_price_protect"), "et_input")).getHint().toString());
        // find returns the first ListView inside qv_holding, searching depth first.
        ListView rows = find(byName(root, "qv_holding"), ListView.class);
        assertEquals("link-0 requests: " + standin.link0.Link0Server.requests(), 1, rows.getChildCount());
        List<String> row = new ArrayList<>();
        // texts skips views that aren't shown, so indexes count only visible cells; index 5 is 可用
        // in the cell order listed above.
        texts(rows.getChildAt(0), row);
        // Cells in order: name, market value, profit, ratio, 持仓, 可用, cost ...
        assertEquals(row.toString(), "贵州茅台", row.get(0));
        assertEquals(row.toString(), "100", row.get(5));
        // A tap on the row hands its stock to the page, which closes the flash order and opens the stock detail (2205).
        int[] at = new int[2];
        // performClick on a child would bypass the ListView's item-click path. So a down and up
        // pair is dispatched through the decor view, at x 540, half the 1080 width, and at the
        // row's vertical centre in window coordinates.
        rows.getChildAt(0).getLocationInWindow(at);
        float y = at[1] + rows.getChildAt(0).getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 540, y, 0));
        // Both events share down time t; the up comes 100 ms later.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 540, y, 0));
        // These waits go in order: the dialog closes, the stock detail sends a 2205-1269 request
        // naming 600519, and the main stack's top becomes 2205.
        assertTrue("flash order closed by the row tap", await(() -> !dialog.isShowing()));
        assertTrue("the stock detail asks its price head; link-0 requests: " + standin.link0.Link0Server.requests(),
                await(() -> standin.link0.Link0Server.requests().stream().anyMatch(r -> r.startsWith("2205-1269 ") && r.contains("stockcode=600519"))));
        assertTrue("main SDK stack on the stock detail: " + manager.getCurrentController().getId(),
                await(() -> manager.getCurrentController().getId() == 2205));
        // Reached only when every assertion passed; it closes the helper's flash order.
        FlashOrderHelper.INSTANCE.closeFlashOrder();
    }

    /** Whether the page is the trading login showing its branch (from the 2616 reply), which the login needs. */
    private static boolean branchShown(HXUIController page) {
        // A null page or view gives false, so await keeps polling instead of throwing.
        return page != null && page.getId() == 4037 && page.getView() != null
                && ((TextView) byName(page.getView(), "tv_yyb_view")).length() > 0;
    }

    /** The flash-order dialog shown, or null. */
    private static FlashOrderDialog dialog() {
        // Scans every shown dialog and keeps the last FlashOrderDialog still showing; null when
        // there is none.
        FlashOrderDialog dialog = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof FlashOrderDialog && shown.isShowing()) {
                dialog = (FlashOrderDialog) shown;
            }
        }
        return dialog;
    }

    /** The texts of the holdings table's first row, the window laid out at 1080x1920. */
    private static List<String> holding(View root) {
        // Lays out before reading, because ListView children exist only after layout; a missing
        // list or no rows gives an empty list, which await treats as not yet.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        ListView rows = find(byName(root, "qv_holding"), ListView.class);
        List<String> row = new ArrayList<>();
        if (rows != null && rows.getChildCount() > 0) {
            texts(rows.getChildAt(0), row);
        }
        return row;
    }

    private static View byName(View root, String id) {
        // Resolves an id name in the context's package at run time through
        // Resources.getIdentifier.
        return root.findViewById(root.getResources().getIdentifier(id, "id", root.getContext().getPackageName()));
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first: the view itself first, then each child subtree in order, and the first
        // match wins.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void texts(View view, List<String> out) {
        // isShown drops hidden cells, so positional indexes count only what the user sees.
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Idles until the condition holds, at most 150 times (15 s); whether it holds. */
    private static boolean await(BooleanSupplier condition) {
        // At most 150 rounds of idle(1), each with a 100 ms sleep, about 15 s real time. The
        // condition is checked once more after the loop, so the last round counts.
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            idle(1);
        }
        return condition.getAsBoolean();
    }

    private static void idle(int times) {
        for (int i = 0; i < times; i++) {
            try {
                // The real sleep gives the connection threads time to work; on interrupt the flag
                // is restored and the idling below still runs.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // Both calls advance the paused main looper's clock, 1 s and then 200 ms, running
            // whatever falls due.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }
}
