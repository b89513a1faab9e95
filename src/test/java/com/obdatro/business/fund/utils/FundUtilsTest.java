/*
 * Drives the app from MainTabActivity through its wealth tab and fund picker, handing the
 * f1-wealth resource folder to StandIns.start before each run. It checks texts, positions in the
 * window and which screen a tap starts. Views fill in asynchronously, so each check waits in a
 * loop that sleeps 250 ms and runs the main looper, for up to 40 rounds, about 10 seconds. The
 * helpers openFundPicker, find, awaitText and stockFunds carry the navigation and the waiting. The
 * last three tests call FundUtils and FundNumberUtils directly for formatting and colours.
 */
package com.obdatro.business.fund.utils;

import com.obdatro.business.fund.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * F1: the wealth tab shows the fund groups of the server's reply; its 选基工具 link opens the fund picker, whose
 * 指数基金 rows open 指数估值, 偏股基金 sorts by its headers and filters by its 筛选 sheet, and 其他基金 lists show
 * their funds under the tabs; its fund lists show a fund's yield (sign, percent, colour).
 */
@RunWith(RobolectricTestRunner.class)
public class FundUtilsTest {

    @Test
    public void wealthTabShowsTheGroupsOfTheReply() throws Exception {
        standin.StandIns.start(new java.io.File("src/test/resources/standin/f1-wealth"));
        // Runs the androidx.startup initializers before the main screen is built, the same order
        // the app starts in.
        org.robolectric.Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
        android.app.Activity main = org.robolectric.Robolectric.buildActivity(
                com.jalvirex.android.jiuzhou_invest.ui.activitys.MainTabActivity.class).setup().get();
        ((android.view.ViewGroup) main.findViewById(com.obdatro.imaster.R.id.bottomBar)).getChildAt(3).performClick();
        // Stays null until the group view exists, so the loop condition guards against a missing
        // view as well as wrong text.
        android.widget.TextView title = null;
        for (int wait = 0; wait < 40 && (title == null || !"测试组合".contentEquals(title.getText())); wait++) {
            Thread.sleep(250);
            // Each round sleeps 250 ms for background work, then runs the main looper for up to
            // one second; the loop ends once the title reads 测试组合.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            title = main.findViewById(R.id.tv_group_title);
        }
        assertEquals("测试组合", title.getText().toString());
        assertEquals("测试副标题", ((android.widget.TextView) main.findViewById(R.id.tv_group_sub_title)).getText().toString());
    }

    @Test
    public void aSecondWealthTabShowsTheGroupsToo() throws Exception {
        standin.StandIns.start(new java.io.File("src/test/resources/standin/f1-wealth"));
        org.robolectric.Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
        // Builds the main screen twice in one process, so the second pass checks that the wealth
        // tab still binds its groups after a first instance already has.
        for (int screen = 0; screen < 2; screen++) {
            android.app.Activity main = org.robolectric.Robolectric.buildActivity(
                    com.jalvirex.android.jiuzhou_invest.ui.activitys.MainTabActivity.class).setup().get();
            ((android.view.ViewGroup) main.findViewById(com.obdatro.imaster.R.id.bottomBar)).getChildAt(3).performClick();
            android.widget.TextView title = null;
            for (int wait = 0; wait < 40 && (title == null || !"测试组合".contentEquals(title.getText())); wait++) {
                Thread.sleep(250);
                org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
                title = main.findViewById(R.id.tv_group_title);
            }
            // A missing title becomes a null actual value here, so a screen that never bound its
            // groups fails with its index in the message.
            assertEquals("screen " + screen, "测试组合", title == null ? null : title.getText().toString());
        }
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone screen, 1080x1920 px
    public void fundPickerListsTheOtherFundsUnderTheTabs() throws Exception {
        // The whole path from the main screen to the picker runs before any check, through
        // openFundPicker.
        android.app.Activity picker = openFundPicker();
        android.view.View screen = picker.getWindow().getDecorView();
        // 指数基金's table header: 名称 at the left, the value columns from ROE on beside it, inside the window.
        android.view.View name = find(screen, "名称");
        android.view.View roe = find(screen, "ROE");
        int[] nameAt = new int[2];
        int[] roeAt = new int[2];
        name.getLocationInWindow(nameAt);
        roe.getLocationInWindow(roeAt);
        // The ROE label must start at or right of the name label's right edge. The two labels must
        // also overlap vertically, each top above the other's bottom.
        assertTrue("header inside the window", nameAt[0] >= 0 && roeAt[0] >= nameAt[0] + name.getWidth()
                && roeAt[1] < nameAt[1] + name.getHeight() && nameAt[1] < roeAt[1] + roe.getHeight());
        // Its first row (fund/api/home-page/wide-bases) shows 沪深300 under the header and its ROE in the ROE column.
        androidx.recyclerview.widget.RecyclerView indexList = ((com.obdatro.basics.uikit.widget.ScrollerTableLayout)
                picker.findViewById(R.id.scroll_tablelayout)).getRecyclerView();
        // Waits until the index list has bound a row that reads 沪深300.
        for (int wait = 0; wait < 40 && find(indexList, "沪深300") == null; wait++) {
            Thread.sleep(250);
            org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        }
        // Child 0 is the row under test; both 沪深300 and 11.24% must be found inside it.
        android.view.View indexRow = indexList.getChildAt(0);
        android.view.View indexName = find(indexRow, "沪深300");
        android.view.View indexRoe = find(indexRow, "11.24%");
        // The ROE label's parent stands for the whole column, and its left and right edges bound
        // the value.
        android.view.View roeColumn = (android.view.View) roe.getParent();
        int[] indexNameAt = new int[2];
        int[] indexRoeAt = new int[2];
        int[] roeColumnAt = new int[2];
        indexName.getLocationInWindow(indexNameAt);
        indexRoe.getLocationInWindow(indexRoeAt);
        roeColumn.getLocationInWindow(roeColumnAt);
        assertTrue("index row under the header", indexName.isShown() && indexNameAt[0] >= 0
                && indexNameAt[1] >= nameAt[1] + name.getHeight() && indexName.getHeight() > 0);
        // The value must lie between the column's edges, start below the header's bottom, and end
        // above the window's bottom.
        assertTrue("ROE value in the ROE column", indexRoe.isShown() && indexRoe.getWidth() > 0
                && indexRoeAt[0] >= roeColumnAt[0] && indexRoeAt[0] + indexRoe.getWidth() <= roeColumnAt[0] + roeColumn.getWidth()
                && indexRoeAt[1] >= nameAt[1] + name.getHeight() && indexRoeAt[1] + indexRoe.getHeight() <= screen.getHeight());
        // A tap on the row opens 指数估值.
        indexRow.performClick();
        // Only the started intent's class is checked; the detail screen itself is never built.
        assertEquals(com.obdatro.business.fund.ui.FundIndexDetailActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        android.view.ViewGroup navigator = picker.findViewById(R.id.navigator);
        ((android.view.ViewGroup) navigator.getChildAt(0)).getChildAt(2).performClick();
        // The tab clicked above is child 2 of the navigator's first child. Its list is found under
        // bond_tab's grandparent.
        android.view.View bondTab = picker.findViewById(R.id.bond_tab);
        android.view.ViewGroup bondList = null;
        // The loop needs at least two bound rows. The wrapper is looked up again each round until
        // it is present.
        for (int wait = 0; wait < 40 && (bondList == null || bondList.getChildCount() < 2); wait++) {
            Thread.sleep(250);
            org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            bondList = ((com.obdatro.basics.uikit.widget.RecyclerViewWrapper) ((android.view.View) bondTab.getParent().getParent())
                    .findViewById(R.id.recyclerview_wrap)).getRecyclerView();
        }
        // 债券基金 shows both funds of the reply, each row on screen under the tabs with its name and values.
        int[] tabs = new int[2];
        bondTab.getLocationInWindow(tabs);
        // Each row's expected name, code and signed yield, in list order.
        String[][] funds = {{"测试纯债A", "990101", "+5.23%"}, {"测试短债C", "990102", "-1.12%"}};
        for (int p = 0; p < 2; p++) {
            android.view.View row = bondList.getChildAt(p);
            int[] at = new int[2];
            row.getLocationInWindow(at);
            assertTrue("row under the tabs", row.getHeight() > 0 && at[1] >= tabs[1] + bondTab.getHeight());
            // The row's bottom must not pass the root view's height, so both rows are visible
            // without scrolling.
            assertTrue("row on screen", at[1] + row.getHeight() <= row.getRootView().getHeight());
            assertEquals(funds[p][0], ((android.widget.TextView) row.findViewById(R.id.fund_name)).getText().toString());
            assertEquals(funds[p][1], ((android.widget.TextView) row.findViewById(R.id.fund_code)).getText().toString());
            assertEquals(funds[p][2], ((android.widget.TextView) row.findViewById(R.id.fund_revenue_range)).getText().toString());
        }
        // The bond list's date strip stands at the bottom of the window with 近1年 among its dates.
        android.view.View year = find(picker.findViewById(R.id.bottom_layout), "近1年");
        int[] yearAt = new int[2];
        year.getLocationInWindow(yearAt);
        // The 近1年 label must sit in the lower half of the window and end inside it.
        assertTrue("date strip at the bottom", year.isShown() && yearAt[0] >= 0
                && yearAt[1] + year.getHeight() <= screen.getHeight() && yearAt[1] > screen.getHeight() / 2);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void stockFundsSortByTheHeaderAndFilterByTheSheet() throws Exception {
        android.app.Activity picker = openFundPicker();
        android.view.ViewGroup navigator = picker.findViewById(R.id.navigator);
        ((android.view.ViewGroup) navigator.getChildAt(0)).getChildAt(1).performClick();
        // 偏股基金 lists fund/api/equity-fund/list (经理收益率, descending): A over C. 基金收益率 asks again sorted by it.
        assertEquals("测试成长混合A|测试价值股票C", stockFunds(picker, "测试成长混合A|测试价值股票C"));
        android.widget.TextView profitHeader = picker.findViewById(R.id.fund_stock_profit_rate_tv);
        // A zero width or empty text would leave nothing to tap or read, so both are checked
        // before the click.
        assertTrue("worded header a finger can tap", profitHeader.getWidth() > 0 && profitHeader.getText().length() > 0);
        profitHeader.performClick();
        // After the header tap the order flips, with C above A.
        assertEquals("测试价值股票C|测试成长混合A", stockFunds(picker, "测试价值股票C|测试成长混合A"));
        // 筛选's sheet: the second type's row picked, the count reads 1, 查看结果 lists that type's fund alone.
        picker.findViewById(R.id.fund_stock_screening_tv).performClick();
        // The screening sheet is a Dialog, so the most recently shown dialog is taken as the
        // sheet.
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.view.ViewGroup rows = sheet.findViewById(R.id.content_container);
        android.widget.TextView confirm = sheet.findViewById(R.id.btn_right);
        // Before any pick, the count covers both funds.
        awaitText(confirm, "查看结果(共2只基金)");
        // Child 1 of the rows is the second type, and its root view is the tap target.
        android.view.View typeRow = rows.getChildAt(1).findViewById(R.id.fund_item_selector_type_root_view);
        assertTrue("type row a finger can tap", typeRow.getWidth() > 0 && typeRow.getHeight() > 0);
        typeRow.performClick();
        awaitText(confirm, "查看结果(共1只基金)");
        confirm.performClick();
        // After 查看结果 only the fund of the picked type remains.
        assertEquals("测试价值股票C", stockFunds(picker, "测试价值股票C"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aClosedSheetForgetsItsPicks() throws Exception {
        android.app.Activity picker = openFundPicker();
        android.view.ViewGroup navigator = picker.findViewById(R.id.navigator);
        ((android.view.ViewGroup) navigator.getChildAt(0)).getChildAt(1).performClick();
        assertEquals("测试成长混合A|测试价值股票C", stockFunds(picker, "测试成长混合A|测试价值股票C"));
        // The second type picked, then the sheet closed without 查看结果.
        picker.findViewById(R.id.fund_stock_screening_tv).performClick();
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.view.ViewGroup rows = sheet.findViewById(R.id.content_container);
        android.widget.TextView confirm = sheet.findViewById(R.id.btn_right);
        awaitText(confirm, "查看结果(共2只基金)");
        rows.getChildAt(1).findViewById(R.id.fund_item_selector_type_root_view).performClick();
        awaitText(confirm, "查看结果(共1只基金)");
        // Closing through btn_close leaves the sheet without applying the pick.
        sheet.findViewById(R.id.btn_close).performClick();
        // Opened again, the first type picked alone counts that type's fund alone.
        picker.findViewById(R.id.fund_stock_screening_tv).performClick();
        // The confirm view from the first opening is read again, so the reopened sheet is expected
        // to reuse the same views. Its count back at 2 shows that the closed sheet's pick was
        // dropped.
        awaitText(confirm, "查看结果(共2只基金)");
        rows.getChildAt(0).findViewById(R.id.fund_item_selector_type_root_view).performClick();
        // With both types picked the count would be 2, so a count of 1 shows that only the first
        // type is picked now.
        awaitText(confirm, "查看结果(共1只基金)");
    }

    /** Waits until the view reads the text (the count of the last tap's request), and checks that it does. */
    private static void awaitText(android.widget.TextView view, String text) throws Exception {
        // Stops as soon as the text matches. After 40 rounds the loop falls through to the
        // assertion, which then reports what the view shows.
        for (int wait = 0; wait < 40 && !text.contentEquals(view.getText()); wait++) {
            Thread.sleep(250);
            org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        }
        assertEquals(text, view.getText().toString());
    }

    /** The names of 偏股基金's rows, once they read as expected or the wait ends. */
    private static String stockFunds(android.app.Activity picker, String expected) throws Exception {
        androidx.recyclerview.widget.RecyclerView list = picker.findViewById(R.id.fund_stock_recycler_view);
        StringBuilder names = new StringBuilder();
        // The names are rebuilt from scratch each round, so the result reflects the list as it
        // reads now.
        for (int wait = 0; wait < 40 && !expected.contentEquals(names); wait++) {
            Thread.sleep(250);
            org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            names.setLength(0);
            for (int p = 0; p < list.getChildCount(); p++) {
                android.widget.TextView name = list.getChildAt(p).findViewById(R.id.fund_stock_name_tv);
                if (name != null) {
                    // Rows without a name view are skipped. Names are joined with "|", so two rows
                    // read "A|C", the form the caller compares against.
                    names.append(names.length() > 0 ? "|" : "").append(name.getText());
                }
            }
        }
        // The last reading is returned even if it never matched, so the caller's assertEquals
        // shows the actual order.
        return names.toString();
    }

    /** The program from its start: the wealth tab, its 选基工具 quick link, the router, the fund picker. */
    private static android.app.Activity openFundPicker() throws Exception {
        // Each call restarts StandIns with the same folder and builds a fresh main screen.
        standin.StandIns.start(new java.io.File("src/test/resources/standin/f1-wealth"));
        org.robolectric.Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
        android.app.Activity main = org.robolectric.Robolectric.buildActivity(
                com.jalvirex.android.jiuzhou_invest.ui.activitys.MainTabActivity.class).setup().get();
        ((android.view.ViewGroup) main.findViewById(com.obdatro.imaster.R.id.bottomBar)).getChildAt(3).performClick();
        android.view.View link = null;
        for (int wait = 0; wait < 40 && link == null; wait++) {
            Thread.sleep(250);
            org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            // Searches the whole window from its root, each round, until some view reads 选基工具.
            link = find(main.getWindow().getDecorView(), "选基工具");
        }
        // The matching TextView may have no click listener of its own, so the loop climbs through
        // parents until one does.
        while (!link.hasOnClickListeners()) {
            link = (android.view.View) link.getParent();
        }
        link.performClick();
        // The quick link's url goes to the router, which opens the fund picker.
        android.content.Intent view = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        // Points the captured intent at IMasterRouterActivity explicitly, so the router is built
        // from the same data the link sent.
        view.setClassName(main, com.obdatro.imaster.home.router.IMasterRouterActivity.class.getName());
        android.app.Activity router = org.robolectric.Robolectric.buildActivity(
                com.obdatro.imaster.home.router.IMasterRouterActivity.class, view).create().get();
        // The router is only created; the intent it starts next is used to build the picker.
        android.app.Activity picker = org.robolectric.Robolectric.buildActivity(
                com.jalvirex.android.jiuzhou_invest.ui.activitys.FunTabActivity.class,
                org.robolectric.Shadows.shadowOf(router).getNextStartedActivity()).setup().get();
        // One second on the main looper lets the picker's posted work run before the draw.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // The first frame marks the first tab, as the screen's first frame does.
        android.view.View screen = picker.getWindow().getDecorView();
        // A canvas over an ARGB bitmap the size of the decor view gives the draw pass something to
        // render into.
        screen.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                screen.getWidth(), screen.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        return picker;
    }

    /** The view showing the text, in the tree under root. */
    private static android.view.View find(android.view.View root, String text) {
        // Walks the tree depth-first, parent before children, and returns the first match.
        // contentEquals compares any CharSequence, so styled text matches by its characters.
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.view.View found = find(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when no view under root shows the text; the waiting loops above treat null
        // as not yet shown.
        return null;
    }

    @Test
    public void yieldIsShownAsSignedPercent() {
        // 0.0123 is scaled by 100, rounded to two decimals and given a leading plus, giving
        // "+1.23%". Empty input gives "--".
        assertEquals("+1.23%", FundUtils.formatNumSignalPercent("0.0123", 2));
        assertEquals("--", FundUtils.formatNumSignalPercent("", 2));
        // A null value is also shown as "--".
        assertEquals("--", FundUtils.INSTANCE.formatString(null));
    }

    @Test
    public void figuresRoundHalfUp() {
        // 2.675 rounds half up to 2.68 at two places. With both flags true, 0.0185 is shown as the
        // percentage 1.85%.
        assertEquals("2.68", FundNumberUtils.Companion.assemblyData("2.675", false, false));
        assertEquals("1.85%", FundNumberUtils.Companion.assemblyData("0.0185", true, true));
    }

    @Test
    public void yieldColourFollowsTheSign() {
        // A positive value maps to color_eb4a38, a negative value to color_12b370, and null to
        // color_999999.
        assertEquals(R.color.color_eb4a38, FundUtils.getColorByNum("0.5"));
        assertEquals(R.color.color_12b370, FundUtils.getColorByNum("-0.5"));
        assertEquals(R.color.color_999999, FundUtils.getColorByNum(null));
    }
}
