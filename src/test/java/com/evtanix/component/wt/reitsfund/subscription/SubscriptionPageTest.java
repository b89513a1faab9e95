package com.evtanix.component.wt.reitsfund.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.android.component.search.TransactionSearchStockLayout;
import com.evtanix.android.component.search.WTStockSearch;
import com.evtanix.component.wt.homepage.trade.dynamic.TradeTabMenu;
import com.evtanix.lib.communication.AbstractConnectionManager;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.net.ConnectionServiceHelper;
import com.obdatro.imaster.R;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * E11: the REITs subscription page, opened by tapping REITs认购 in the trade home's menu (frame 2633), asks link 0
 * for the available funds (2633/20610) as it comes to the foreground and shows the data's amount; a fund picked in the
 * search and subscribed through 认购确认 shows the order's success text (2633/20605).
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionPageTest {

    @Test
    public void subscriptionPageShowsTheDataAvailableFunds() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        standin.link0.Link0Server.start(new File("src/test/resources/standin/e11-link0/link0"));
        AbstractConnectionManager link = (AbstractConnectionManager) ConnectionServiceHelper.INSTANCE.getConnectionManagerBySeq(0);
        link.testNet();
        for (int i = 0; i < 100 && !link.isAvailable(); i++) {
            Thread.sleep(100);
        }
        assertTrue("link 0 authenticated", link.isAvailable());

        // The user opens tab 交易 and taps REITs认购 in the trade home's menu (frame 2633).
        HXUIController page = TradeTabMenu.tap("REITs认购");
        assertTrue(page instanceof SubscriptionPage);

        TextView available = page.getView().findViewById(R.id.tv_cn_fund_available_mount);
        for (int i = 0; i < 150 && !"86420.50".equals(available.getText().toString()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertEquals(standin.link0.Link0Server.requests().toString(), "86420.50", available.getText().toString());

        // The fund code field shows its hint inside the window, beside its label 基金代码.
        View root = page.getView().getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        TextView code = page.getView().findViewById(R.id.tv_stock_code);
        View label = page.getView().findViewById(R.id.tv_stock_code_title);
        int[] at = new int[2], labelAt = new int[2];
        code.getLocationInWindow(at);
        label.getLocationInWindow(labelAt);
        assertEquals("请选择基金", code.getHint().toString());
        assertTrue(at[0] + "," + at[1] + " " + code.getWidth() + "x" + code.getHeight(), code.isShown() && code.getText().length() == 0
                && code.getWidth() >= code.getPaint().measureText("请选择基金") && at[0] + code.getWidth() <= 1080 && at[1] + code.getHeight() <= 1920
                && labelAt[1] == at[1] && labelAt[0] + label.getWidth() <= at[0]);

        // The user picks 508000 in the fund search (8001/8002, fund info 2633/20601), types the amount and taps 认购:
        // the check (2633/20604, 3016) asks in 认购确认, whose 确定 sends the order (2633/20605); its success text shows.
        code.performClick();
        idle();
        TransactionSearchStockLayout search = ((WTStockSearch) ReflectionHelpers.getField(page, "wtStockSearch")).searchLayout;
        search.searchEditText.getEditText().setText("508000");
        RecyclerView rows = search.recyclerView;
        for (int i = 0; i < 150 && !(rows.getChildCount() > 0 && rows.getChildAt(0).getTag() instanceof TransactionSearchStockLayout.ItemTag); i++) {
            idle();
            search.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            search.layout(0, 0, 1080, 1920);
        }
        rows.getChildAt(0).performClick();
        TextView price = page.getView().findViewById(R.id.et_wt_price);
        for (int i = 0; i < 100 && !"2.990".contentEquals(price.getText()); i++) {
            idle();
        }
        ((TextView) page.getView().findViewById(R.id.et_trade_price)).setText("10000");
        idle();
        page.getView().findViewById(R.id.btn_trade).performClick();
        Dialog confirm = dialogWith("认购确认");
        View ok = find(confirm.getWindow().getDecorView(), "确定");
        while (!ok.hasOnClickListeners()) {
            ok = (View) ok.getParent();
        }
        ok.performClick();
        dialogWith("认购委托已提交，合同号：R0000501");
        // The debounced tap takes taps again after its reset, which runs before the test ends, as on a phone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The dialog on screen that shows {@code text}, once it shows. */
    private static Dialog dialogWith(String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            idle();
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null) {
                    return dialog;
                }
            }
        }
        throw new AssertionError(text + " not shown; link-0 requests: " + standin.link0.Link0Server.requests());
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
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

    private static void idle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
}
