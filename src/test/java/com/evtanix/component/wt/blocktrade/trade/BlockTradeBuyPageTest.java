package com.evtanix.component.wt.blocktrade.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.evtanix.android.dialogmanager.support.ui.DialogRootLinearLayout;
import com.evtanix.component.wt.homepage.trade.dynamic.TradeTabMenu;
import com.evtanix.lib.communication.AbstractConnectionManager;
import com.evtanix.lib.hxui.widget.HXUIKeyValueView;
import com.evtanix.lib.hxui.widget.table.HXUITableView;
import com.evtanix.lib.uiframework.HXUIManager;
import com.evtanix.lib.uiframework.event.HXIntent;
import com.evtanix.net.ConnectionServiceHelper;
import com.evtanix.sdksupport.THSSDKManager;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainTabActivity;
import com.obdatro.imaster.R;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * E12: the user taps 大宗交易 in the trade home's business list (frame 3880): the block-trade navi opens on its buy
 * page (3877), whose holdings table shows the data's holding (3877-22401); tapping that row asks link 0 for the
 * stock's block-trade info and shows the data's limit prices; a price typed in asks for the can-buy amount, which
 * the page shows. With the quantity and contacts typed, the submit 意向买入 under them sends the order, whose check
 * (text 3016) asks in a dialog; its 提交买入 sends the confirm (reqctrl 2028) and the reply shows the contract number.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockTradeBuyPageTest {

    @Test
    public void buyPageShowsTheDataLimitPricesAndCanBuyAmount() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        standin.link0.Link0Server.start(new File("src/test/resources/standin/e12-blocktrade/link0"));
        AbstractConnectionManager link = (AbstractConnectionManager) ConnectionServiceHelper.INSTANCE.getConnectionManagerBySeq(0);
        link.testNet();
        for (int i = 0; i < 100 && !link.isAvailable(); i++) {
            Thread.sleep(100);
        }
        assertTrue("link 0 authenticated", link.isAvailable());

        // The user opens tab 交易 and taps 大宗交易 in the trade home's business list.
        BlockTradePageNavi navi = (BlockTradePageNavi) TradeTabMenu.tap("大宗交易");
        assertEquals(3880, navi.getId());
        BlockTradeBuyPage buy = (BlockTradeBuyPage) navi.getCurrentSubUIController();

        // The holdings table under the form (3877-22401): the data's holding under the headers it reads.
        HXUITableView table = buy.getTableView();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 150 && !texts.contains("3156000.00"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            View root = navi.getView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            texts.clear();
            texts(table, texts);
        }
        assertTrue(texts.toString(), texts.containsAll(List.of("名称/代码", "浦发银行", "600000", "300000", "3156000.00", "6.80%")));

        // The user taps the holding: the page asks for the stock's block-trade info.
        ListView rows = table.getListView();
        rows.performItemClick(rows.getChildAt(0), 0, rows.getItemIdAtPosition(0));
        await(buy.kvvZhangting, "11.57");
        assertEquals("9.47", buy.kvvDieting.getValueText());

        // The user types the price; the page asks for the amount it can buy at that price.
        buy.sivStockPrice.setEditText("10.52");
        await(buy.kvvCanbuy, "52000");
        // In a 1080x1920 window both inputs lie inside the screen below the navi's tab bar, each with a width, so
        // the typed price shows.
        assertEquals("10.52", buy.sivStockPrice.editTextViewValue().getText().toString());
        ViewGroup page = (ViewGroup) navi.getView();
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        for (View input : List.of(buy.sivStockPrice.editTextViewValue(), buy.sivStockVolume.editTextViewValue())) {
            Rect box = new Rect(0, 0, input.getWidth(), input.getHeight());
            page.offsetDescendantRectToMyCoords((View) input.getParent(), box);
            assertTrue(box.toString(), input.isShown() && box.width() > 0 && box.left >= 0 && box.right <= 1080 && box.bottom <= 1920);
        }

        // The user types the quantity and the contacts and taps 意向买入: the data's check (reqctrl 2027) answers text
        // 3016, which asks in a dialog drawn with a width and readable text; its 提交买入 sends the confirm (reqctrl
        // 2028), whose reply (3004) shows the contract number.
        buy.sivStockVolume.setEditText("100000");
        buy.etBlockTradingMoreOne.setText("张三");
        buy.etBlockTradingMoreTwo.setText("13800138000");
        // The submit 意向买入 stands, with a width, under the price, the quantity and the contact inputs shown.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        Rect submit = new Rect(0, 0, buy.clBlockTradingOk.getWidth(), buy.clBlockTradingOk.getHeight());
        page.offsetDescendantRectToMyCoords(buy.clBlockTradingOk, submit);
        assertTrue(submit.toString(), submit.width() > 0 && "意向买入".contentEquals(buy.tvBlockTradingOk.getText()));
        for (View input : List.of(buy.sivStockPrice, buy.sivStockVolume, buy.etBlockTradingMoreOne, buy.etBlockTradingMoreTwo, buy.etBlockTradingMoreThree)) {
            Rect box = new Rect(0, 0, input.getWidth(), input.getHeight());
            page.offsetDescendantRectToMyCoords(input, box);
            assertTrue(submit + " under " + box, !input.isShown() || submit.top >= box.bottom);
        }
        buy.clBlockTradingOk.performClick();
        Dialog ask = dialogWith("是否确认以上委托？");
        View dialogRoot = find(ask.getWindow().getDecorView(), DialogRootLinearLayout.class);
        assertTrue(texts(dialogRoot).toString(), dialogRoot.getWidth() > 0 && texts(dialogRoot).containsAll(List.of("委托确认", "取消", "提交买入")));
        for (TextView text : all(dialogRoot)) {
            assertTrue(text.getText() + " " + text.getTextSize(), text.length() == 0 || text.getTextSize() > 0);
        }
        tap(dialogRoot, "提交买入");
        dialogWith("大宗交易买入委托已提交，合同号：B0000301");
        assertTrue(standin.link0.Link0Server.requests().stream().anyMatch(r -> r.startsWith("3877-22400 ") && r.contains("reqctrl=2028")));
        // The debounced tap takes taps again after 500 ms; its reset runs before the test ends, as on a phone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void aPriceLeftAsALoneDecimalPointShowsTheCanBuyPlaceholder() {
        // The trade tab's page stack, as the user opens it from the main tabs.
        Robolectric.setupContentProvider(InitializationProvider.class);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HXUIManager manager = THSSDKManager.INSTANCE.getHXUIManager().getCurrentController().getUIManager();
        HXIntent intent = new HXIntent(3880);
        intent.targetPageId = 3877;
        manager.navigateTo(intent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        BlockTradeBuyPage buy = (BlockTradeBuyPage) ((BlockTradePageNavi) manager.getCurrentController()).getCurrentSubUIController();

        // The user types "1." and then deletes the 1, which leaves the decimal point alone.
        buy.sivStockPrice.setEditText("1.");
        buy.sivStockPrice.editTextViewValue().getText().delete(0, 1);
        assertEquals(".", buy.sivStockPrice.editTextViewValue().getText().toString());
        assertEquals(main.getString(R.string.default_value), buy.kvvCanbuy.getValueText());
    }

    /** The dialog on screen that shows a text holding {@code text}, once it shows. */
    private static Dialog dialogWith(String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text))) {
                    return dialog;
                }
            }
        }
        throw new AssertionError(text + " not shown; link-0 requests: " + standin.link0.Link0Server.requests());
    }

    /** The first view of the class {@code type} under {@code view}, depth first. */
    private static <T extends View> T find(View view, Class<T> type) {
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

    /** Clicks the text view under {@code view} whose text is {@code text}. */
    private static void tap(View view, String text) {
        for (TextView candidate : all(view)) {
            if (text.contentEquals(candidate.getText())) {
                candidate.performClick();
                return;
            }
        }
        throw new AssertionError(text + " not in " + texts(view));
    }

    private static List<TextView> all(View view) {
        List<TextView> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add((TextView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(all(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        texts(view, out);
        return out;
    }

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static void await(HXUIKeyValueView view, String value) throws InterruptedException {
        for (int i = 0; i < 150 && !value.equals(view.getValueText()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertEquals(value, view.getValueText());
    }
}
