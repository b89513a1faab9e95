package com.evtanix.component.wt.homepage.trade.dynamic;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.evtanix.lib.uiframework.HXUIManager;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.sdksupport.THSSDKManager;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainTabActivity;
import com.obdatro.imaster.R;

import java.time.Duration;

import org.robolectric.Robolectric;

/** Test support (no test of its own): opens tab 交易 from the main tabs and taps an item of the trade home's menus. */
public final class TradeTabMenu {

    private TradeTabMenu() {
    }

    /** Opens tab 交易, taps the trade home's menu item labelled {@code label} and returns the page the tap opens. */
    public static HXUIController tap(String label) throws InterruptedException {
        Robolectric.setupContentProvider(InitializationProvider.class);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return tap(main, THSSDKManager.INSTANCE.getHXUIManager().getCurrentController(), label);
    }

    /** Taps the menu item labelled {@code label} of the trade home {@code home} shown in {@code main}; returns the page the tap opens. */
    public static HXUIController tap(Activity main, HXUIController home, String label) throws InterruptedException {
        HXUIManager manager = home.getUIManager();

        // The trade home's sections are rows of its list: each row is scrolled to until one shows the label.
        View item = null;
        for (int i = 0; i < 50 && item == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            RecyclerView menus = main.findViewById(R.id.rv_content);
            for (int row = 0; menus != null && item == null && row < menus.getAdapter().getItemCount(); row++) {
                menus.scrollToPosition(row);
                shadowOf(Looper.getMainLooper()).idle();
                item = find(menus, label);
            }
        }
        assertNotNull("trade home menu item " + label, item);
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        item.performClick();
        for (int i = 0; i < 50 && manager.getCurrentController() == home; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return manager.getCurrentController();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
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
}
