package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.component.base.utils.Debouncer;
import com.evtanix.component.wt.homepage.trade.dynamic.TradeTabMenu;
import com.evtanix.component.wt.nationaldebtreverserepurchase.databinding.ViewWtNdrrTradeControlBinding;
import com.evtanix.component.wt.nationaldebtreverserepurchase.ui.repurchase.NdrrCalenderView;
import com.evtanix.component.wt.nationaldebtreverserepurchase.ui.repurchase.RepurchaseOemTradePage;
import com.evtanix.component.wt.nationaldebtreverserepurchase.widget.TradePageNavi;
import com.evtanix.lib.communication.AbstractConnectionManager;
import com.evtanix.lib.uiframework.HXUIManager;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.net.ConnectionServiceHelper;
import com.obdatro.imaster.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * E9: the reverse-repo home page, opened by tapping 国债逆回购 in the trade home's menu (frame 4010), asks link 0
 * for the Shanghai repo products (4010/3102) and lists the data's products with their rate ("x.xxx%") and term
 * ("N天"); tapping a product opens the lending navi (4627) on its trade page (4626), which takes the rate from the
 * product's order book (2250/1211); 借出 → 确认借出 sends the order (2626/11379), whose reply shows in a dialog; the
 * form's row 收益明细 opens the dialog 收益明细 with the fee of the data's unit cost (2626/22439).
 */
@RunWith(RobolectricTestRunner.class)
public class RepurchaseHomePageLink0Test {

    @Test
    public void homeListsTheDataRepoProductsWithTheirRate() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        standin.link0.Link0Server.start(new File("src/test/resources/standin/e9-link0/link0"));
        AbstractConnectionManager link = (AbstractConnectionManager) ConnectionServiceHelper.INSTANCE.getConnectionManagerBySeq(0);
        link.testNet();
        for (int i = 0; i < 100 && !link.isAvailable(); i++) {
            Thread.sleep(100);
        }
        assertTrue("link 0 authenticated", link.isAvailable());

        // The user opens tab 交易 and taps 国债逆回购 in the trade home's menu (frame 4010).
        HXUIController page = TradeTabMenu.tap("国债逆回购");
        assertTrue(page instanceof RepurchaseHomePage);

        String rate = "1.985%";
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 150 && !shown.contains(rate); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            View root = page.getView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            shown.clear();
            texts(root.findViewById(R.id.bond_list_shanghai), shown);
        }
        assertTrue(shown + " " + standin.link0.Link0Server.requests(), shown.contains("GC001") && shown.contains(rate) && shown.contains("7天"));

        // The GC001 row shows its name, rate and term (1天) side by side in one row, under the titles, with no 暂无数据.
        View table = page.getView().findViewById(R.id.bond_list_shanghai);
        int[] title = at(find(table, "年化利率")), name = at(find(table, "GC001")), rateAt = at(find(table, rate)), term = at(find(table, "1天"));
        assertTrue(title[1] + " " + name[1] + "," + rateAt[1] + "," + term[1], title[1] < name[1] && name[1] == rateAt[1] && rateAt[1] == term[1]
                && name[0] < rateAt[0] && rateAt[0] < term[0] && term[0] < 1080);
        assertTrue(!table.findViewById(R.id.tv_empty_text).isShown());

        // The user taps the GC001 row: the lending navi opens on the trade page, whose rate field shows the
        // order book's first bid.
        View row = find(page.getView().findViewById(R.id.bond_list_shanghai), "GC001");
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        HXUIManager manager = page.getUIManager();
        for (int i = 0; i < 50 && !(manager.getCurrentController() instanceof TradePageNavi); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(String.valueOf(manager.getCurrentController()), manager.getCurrentController() instanceof TradePageNavi);
        TradePageNavi navi = (TradePageNavi) manager.getCurrentController();
        assertEquals(4627, navi.getId());
        RepurchaseOemTradePage trade = (RepurchaseOemTradePage) navi.getCurrentSubUIController();
        TextView rateField = trade.getViewBinding().viewWtDnrrTradeControl.layoutRate.getEditTextView();
        for (int i = 0; i < 150 && !"1.930".equals(rateField.getText().toString()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertEquals(standin.link0.Link0Server.requests().toString(), "1.930", rateField.getText().toString());

        // Below the navi's tab bar the lending form's amount and rate inputs and 借出 lie inside the window.
        View screen = navi.getView().getRootView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        ViewWtNdrrTradeControlBinding form = trade.getViewBinding().viewWtDnrrTradeControl;
        for (View view : new View[]{form.layoutMoney.getEditTextView(), rateField, form.tvActionLend}) {
            int[] xy = at(view);
            assertTrue(view + " at " + xy[0] + "," + xy[1] + " " + view.getWidth() + "x" + view.getHeight(), view.isShown() && view.getWidth() > 0
                    && view.getHeight() > 0 && xy[0] >= 0 && xy[0] + view.getWidth() <= 1080 && xy[1] >= 0 && xy[1] + view.getHeight() <= 1920);
        }
        // Each date stands beside its label.
        View label = trade.getViewBinding().tvAvailable;
        assertTrue(Math.abs(at(label)[1] - at(trade.getViewBinding().tvTimeAvailable)[1]) < label.getHeight() / 2);

        // The user types 10000 and taps 借出, then 确认借出: the order (2626/11379) answers with the data's text, which
        // shows in the 系统消息 dialog with its contract number.
        form.layoutMoney.getEditTextView().setText("10000");
        // The click debouncer's flag is process-wide; the row's tap posted its reset to a view that no window holds here.
        Debouncer.INSTANCE.setEnabled(true);
        form.tvActionLend.performClick();
        Dialog check = dialogWith("借出确认");
        // A user's second tap comes after the debounce of the first has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(check, "确认借出");
        dialogWith("合同号：G0000101");
        // The debounced tap takes taps again after its reset, which runs before the test ends, as on a phone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void profitRowOpensTheRevenueDetailWithTheDataFee() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        standin.link0.Link0Server.start(new File("src/test/resources/standin/e9-link0/link0"));
        AbstractConnectionManager link = (AbstractConnectionManager) ConnectionServiceHelper.INSTANCE.getConnectionManagerBySeq(0);
        link.testNet();
        for (int i = 0; i < 100 && !link.isAvailable(); i++) {
            Thread.sleep(100);
        }
        HXUIController page = TradeTabMenu.tap("国债逆回购");
        View row = null;
        for (int i = 0; i < 150 && row == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            row = find(page.getView().findViewById(R.id.bond_list_shanghai), "GC001");
        }
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        HXUIManager manager = page.getUIManager();
        for (int i = 0; i < 50 && !(manager.getCurrentController() instanceof TradePageNavi); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        RepurchaseOemTradePage trade = (RepurchaseOemTradePage) ((TradePageNavi) manager.getCurrentController()).getCurrentSubUIController();
        ViewWtNdrrTradeControlBinding form = trade.getViewBinding().viewWtDnrrTradeControl;
        for (int i = 0; i < 150 && !"1.930".equals(form.layoutRate.getEditTextView().getText().toString()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }

        // The user types 10000 and taps the row 收益明细: the dialog 收益明细 shows the fee of the data's unit cost
        // (2626/22439, 3036 = 0.00001) on 10000 yuan beside 参考手续费.
        form.layoutMoney.getEditTextView().setText("10000");
        Debouncer.INSTANCE.setEnabled(true);
        assertTrue(find(form.clProfit, "收益明细") != null);
        form.clProfit.performClick();
        View detail = dialogWith("参考手续费").getWindow().getDecorView();
        View fee = detail.findViewById(R.id.shouxufei_money);
        assertEquals("0.10元", ((TextView) fee).getText().toString());
        assertTrue(Math.abs(at(fee)[1] - at(detail.findViewById(R.id.cankao_shouxufei))[1]) < fee.getHeight());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void tradePageShowsTheUsableDateWhenTheUnitCostReplyLacksTheLendingDate() throws Exception {
        // The unit-cost reply (2626/22439) carries no lending date (3040); the other replies are the data's.
        File data = Files.createTempDirectory("e9-link0").toFile();
        for (File file : new File("src/test/resources/standin/e9-link0/link0").listFiles()) {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            if (file.getName().equals("2626-22439.json")) {
                text = text.replace("{\"id\": 3040, \"content\": \"20261217\"},", "");
            }
            Files.write(new File(data, file.getName()).toPath(), text.getBytes(StandardCharsets.UTF_8));
        }
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        standin.link0.Link0Server.start(data);
        AbstractConnectionManager link = (AbstractConnectionManager) ConnectionServiceHelper.INSTANCE.getConnectionManagerBySeq(0);
        link.testNet();
        for (int i = 0; i < 100 && !link.isAvailable(); i++) {
            Thread.sleep(100);
        }
        HXUIController page = TradeTabMenu.tap("国债逆回购");
        View row = null;
        for (int i = 0; i < 150 && row == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            row = find(page.getView().findViewById(R.id.bond_list_shanghai), "GC001");
        }
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        HXUIManager manager = page.getUIManager();
        for (int i = 0; i < 50 && !(manager.getCurrentController() instanceof TradePageNavi); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        // The trade page still shows the reply's usable date (3038).
        RepurchaseOemTradePage trade = (RepurchaseOemTradePage) ((TradePageNavi) manager.getCurrentController()).getCurrentSubUIController();
        TextView usable = trade.getViewBinding().tvTimeAvailable;
        for (int i = 0; i < 150 && usable.getText().length() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertEquals(standin.link0.Link0Server.requests().toString(), "2026-12-18", usable.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    @Config(application = Application.class)
    public void lendingCalendarShowsTheLastDayOfAMonthStartingOnFriday() {
        // Lent on 2026-04-29, usable on 05-06 and redeemable on 05-07: the calendar shows May 2026, which starts on a
        // Friday, down to its 31st.
        List<String> cells = calendarCells(date(2026, 4, 29), date(2026, 5, 6), date(2026, 5, 7));
        assertTrue(cells.toString(), cells.stream().anyMatch(cell -> cell.startsWith("31 ")));
    }

    @Test
    @Config(application = Application.class)
    public void lendingCalendarMarksTheDecemberLendingDayBeforeJanuary() {
        // Lent on 2025-12-30, usable on 2026-01-02 and redeemable on 01-05: January's calendar marks December's 30th
        // with 借出.
        List<String> cells = calendarCells(date(2025, 12, 30), date(2026, 1, 2), date(2026, 1, 5));
        assertTrue(cells.toString(), cells.contains("30 借出"));
    }

    /** The dialog on screen that shows a text holding {@code text}, once it shows. */
    private static Dialog dialogWith(String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                List<String> shown = new ArrayList<>();
                texts(dialog.getWindow().getDecorView(), shown);
                if (dialog.isShowing() && shown.stream().anyMatch(t -> t.contains(text))) {
                    return dialog;
                }
            }
        }
        throw new AssertionError(text + " not shown; link-0 requests: " + standin.link0.Link0Server.requests());
    }

    /**
     * Each cell of the lending calendar that the trade page opens for these dates, as "day mark". The calendar
     * needs no link, so its tests run on the plain application, with the theme set up here.
     */
    private static List<String> calendarCells(Date today, Date available, Date redeemable) {
        ThemeManager.init(RuntimeEnvironment.getApplication());
        NdrrCalenderView calendar = (NdrrCalenderView) LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.ndrr_calendar, null);
        calendar.setCalendarType(1);
        calendar.setCalendarDate(available);
        calendar.show(false, today, available, redeemable);
        GridView grid = (GridView) ((ViewGroup) calendar.findViewById(R.id.flipper)).getChildAt(0);
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            cells.add(((TextView) cell.findViewById(R.id.tvtext)).getText() + " " + ((TextView) cell.findViewById(R.id.info_text)).getText());
        }
        return cells;
    }

    private static Date date(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTime();
    }

    /** Clicks the text {@code text} in the dialog. */
    private static void tap(Dialog dialog, String text) {
        find(dialog.getWindow().getDecorView(), text).performClick();
    }

    private static int[] at(View view) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        return xy;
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

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
