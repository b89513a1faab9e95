package com.evtanix.component.wt.ipo.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.evtanix.lib.communication.AbstractConnectionManager;
import com.evtanix.lib.uiframework.HXUIManager;
import com.evtanix.lib.uiframework.event.HXIntent;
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
import java.util.concurrent.TimeUnit;

/**
 * E5: after the trading login over link 0, the purchase page on its new-bond frame id (870) lists the day's issue from
 * the link-0 reply (2633-22513): the bond's name and how many units it can subscribe; its 申购查询 opens the query
 * menu (20110) with 中签查询. 一键申购's 申购确认 shows 同意并确认申购 on screen under its list; the tap sends the purchase.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PurchasePageTest {

    @Test
    public void newBondPurchaseListShowsTheDataIssue() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        standin.link0.Link0Server.start(new File("src/test/resources/standin/e5-link0/link0"));
        AbstractConnectionManager link = (AbstractConnectionManager) ConnectionServiceHelper.INSTANCE.getConnectionManagerBySeq(0);
        link.testNet();
        for (int i = 0; i < 100 && !link.isAvailable(); i++) {
            Thread.sleep(100);
        }
        assertTrue("link 0 authenticated", link.isAvailable());
        // The trade tab's page stack, as the user opens it from the main tabs; the trading login on it.
        Robolectric.setupContentProvider(InitializationProvider.class);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(2).performClick();
        idle(5);
        HXUIManager manager = THSSDKManager.INSTANCE.getHXUIManager().getCurrentController().getUIManager();
        manager.navigateTo(new HXIntent(4037));
        // The login button needs the branch list from the link-0 reply (2616).
        for (int i = 0; i < 150 && text(manager.getCurrentController().getView(), "tv_yyb_view").trim().isEmpty(); i++) {
            idle(1);
        }
        View login = manager.getCurrentController().getView();
        ((TextView) byName(login, "et_account_view")).setText("8801");
        ((TextView) byName(login, "et_password_view")).setText("135790");
        if (byName(login, "wt_authenticode_layout").getVisibility() == View.VISIBLE) {
            ((TextView) byName(login, "et_weituo_edit_authenticode")).setText(((TextView) byName(login, "wt_text_authenticode")).getText());
        }
        byName(login, "weituo_btn_login").performClick();
        for (int i = 0; i < 150 && manager.getCurrentController().getId() == 4037; i++) {
            idle(1);
        }

        manager.navigateTo(new HXIntent(870));
        for (int i = 0; i < 150 && !listsIssue(manager); i++) {
            idle(1);
        }
        assertEquals(870, manager.getCurrentController().getId());
        View root = laidOut(manager);
        assertEquals("link-0 requests: " + standin.link0.Link0Server.requests(), "东城转债", ((TextView) byName(root, "tv_stock_name")).getText().toString());
        assertEquals("可申购10000张", ((TextView) byName(root, "tv_purchase_limit")).getText().toString());
        // The item lies inside the window, under the title.
        View item = byName(root, "tv_stock_name");
        Rect box = new Rect(0, 0, item.getWidth(), item.getHeight());
        ((ViewGroup) root).offsetDescendantRectToMyCoords(item, box);
        assertTrue(box.toString(), box.height() > 0 && box.left >= 0 && box.right <= 1080 && box.top >= byName(root, "title_bar").getBottom() && box.bottom <= 1920);

        // 一键申购 asks 2633/22514, then 申购确认 shows the bond with its figures and, under them, 同意并确认申购(1只),
        // whose tap sends the purchase (2633/22515).
        byName(root, "transaction_btn").performClick();
        Dialog confirm = null;
        for (int i = 0; i < 50 && confirm == null; i++) {
            idle(1);
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                confirm = shown.isShowing() && find(shown.getWindow().getDecorView(), "申购确认") != null ? shown : confirm;
            }
        }
        ViewGroup card = (ViewGroup) confirm.getWindow().getDecorView();
        View agree = find(card, "同意并确认申购(1只)");
        Rect at = new Rect(0, 0, agree.getWidth(), agree.getHeight());
        card.offsetDescendantRectToMyCoords(agree, at);
        Rect row = new Rect(0, 0, 0, 0);
        card.offsetDescendantRectToMyCoords(find(card, "东城转债"), row);
        assertTrue(at.toString(), at.height() > 0 && at.top > row.top && at.bottom <= card.getHeight());
        agree.performClick();
        for (int i = 0; i < 50 && !String.join("\n", standin.link0.Link0Server.requests()).contains("2633-22515"); i++) {
            idle(1);
        }
        assertTrue(String.join("\n", standin.link0.Link0Server.requests()).contains("2633-22515"));

        // 申购查询 opens the query menu (20110), which lists 中签查询.
        View query = find(root, "申购查询");
        while (!query.isClickable()) {
            query = (View) query.getParent();
        }
        query.performClick();
        for (int i = 0; i < 50 && manager.getCurrentController().getId() != 20110; i++) {
            idle(1);
        }
        assertEquals(20110, manager.getCurrentController().getId());
        assertTrue(find(laidOut(manager), "中签查询") != null);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether the current page is the purchase page (870) and its list shows the issue from the link-0 reply (2633). */
    private static boolean listsIssue(HXUIManager manager) {
        if (manager.getCurrentController().getId() != 870) {
            return false;
        }
        View root = laidOut(manager);
        return "东城转债".equals(text(root, "tv_stock_name")) && "可申购10000张".equals(text(root, "tv_purchase_limit"));
    }

    /** The current page's view laid out on a 1080x1920 screen, so its list binds its rows. */
    private static View laidOut(HXUIManager manager) {
        View root = manager.getCurrentController().getView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** The text of the root's text view with the id, "" when there is none yet. */
    private static String text(View root, String id) {
        View view = root == null ? null : byName(root, id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    private static View byName(View root, String id) {
        return root.findViewById(root.getResources().getIdentifier(id, "id", root.getContext().getPackageName()));
    }

    private static void idle(int times) {
        for (int i = 0; i < times; i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }
}
