/*
 * Robolectric tests of the public-fund activities; each test that reaches the server first starts
 * StandIns on the f2-fund resource directory, and one later switches it to f2-fund-sold. Most
 * tests build each page from the intent the previous page started, read through
 * getNextStartedActivity, and poll the main looper in 100 ms steps until an awaited text or view
 * appears. Taps go through performClick or through tap, which lays out the window and sends a down
 * and an up touch at the view's centre; dialogs are found through ShadowDialog and checked by
 * shownMessage. The last test calls FundServerApi's inner Parser directly on a body that is not
 * JSON.
 */
package com.obdatro.imaster.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdatro.imaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * F2: the public-fund home page shows the total of the server's fund holdings and each fund's earnings, and opens the
 * buy, query and redeem pages; the query page's 全部 and 处理中 tabs stand side by side, its rows' tags read on their
 * backgrounds and an empty tab says 暂无记录; the buy page starts with its
 * form, and a confirmed redemption ends on the result page; the query page's 分类 lists its four choices and 赎回
 * shows the redemptions; 我的定投's 新建定投 lists the funds, and a finger's tap on a row's 定投 opens the plan form;
 * the plan form's 扣款日期 wheel closes on 取消 leaving the date and writes the picked day on 确定; redeeming with
 * the share field emptied asks for the shares, and buying with the amount field emptied asks for the amount; an
 * empty holdings reply shows no holdings and zero totals; an account-opening reply that is no JSON is no success.
 */
@RunWith(RobolectricTestRunner.class)
public class FundMainActivityTest {

    @Test
    public void fundHomeOpensBuyAndRedeemPages() throws Exception {
        standin.StandIns.start(new java.io.File("src/test/resources/standin/f2-fund"));
        FundMainActivity main = Robolectric.buildActivity(FundMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FundMainActivity.class)).setup().get();
        TextView total = main.findViewById(R.id.tv_total_holdings);
        // Polls up to 40 times 100 ms, about 4 seconds, until the total reads 17,345.67.
        for (int wait = 0; wait < 40 && !"17,345.67".contentEquals(total.getText()); wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("the sum of the holdings' market values", "17,345.67", total.getText().toString());
        RecyclerView list = main.findViewById(R.id.list_fund_holdings);
        // Lays the list out by hand at 1080x1920 so that RecyclerView binds and attaches its first
        // rows and getChildAt(0) exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The difference 0.1346 times 10000 gives 1346, so a positive earning shows with a plus
        // sign, a thousands separator and two decimals.
        assertEquals("(1.2346 - 1.1) x 10000 shares", "+1,346.00",
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_fund_earning)).getText().toString());
        assertEquals("场外基金", ((TextView) main.findViewById(R.id.title_name)).getText().toString());
        assertEquals("账户", ((TextView) main.findViewById(R.id.title_right_btn)).getText().toString());

        main.findViewById(R.id.tv_fund_buy).performClick();
        // Reads the intent the click started without launching anything; the test builds the buy
        // page from it.
        Intent buy = shadowOf(main).getNextStartedActivity();
        assertEquals(FundBuyActivity.class.getName(), buy.getComponent().getClassName());
        FundBuyActivity buyPage = Robolectric.buildActivity(FundBuyActivity.class, buy).setup().get();
        assertEquals("基金购买", ((TextView) buyPage.findViewById(R.id.title_name)).getText().toString());
        // The fund code field is drawn, and the buy button stands below the amount field.
        shadowOf(Looper.getMainLooper()).idle();
        int[] money = new int[2], button = new int[2];
        buyPage.findViewById(R.id.et_input_buy_money).getLocationInWindow(money);
        buyPage.findViewById(R.id.btn_buy_fund).getLocationInWindow(button);
        assertTrue(buyPage.findViewById(R.id.et_input_fund_code).getWidth() > 0);
        // Only the tops are compared in window coordinates: the button starts lower than the
        // amount field.
        assertTrue(button[1] > money[1]);

        // 查询 opens 交易查询, whose 全部 and 处理中 tabs stand side by side, each with its word.
        main.findViewById(R.id.tv_fund_find).performClick();
        FundQueryActivity query = Robolectric.buildActivity(FundQueryActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView all = query.findViewById(R.id.tab_all), processing = query.findViewById(R.id.tab_processing);
        assertEquals("全部", all.getText().toString());
        assertEquals("处理中", processing.getText().toString());
        // The edges are relative to each view's parent: the first tab has a width, ends at or
        // before the second begins and has the same top.
        assertTrue(all.getWidth() > 0 && all.getRight() <= processing.getLeft() && all.getTop() == processing.getTop());
        // A buy row's tag reads 购买 in a colour its background does not have; the empty 处理中 tab says 暂无记录.
        TextView tag = null;
        // The assignment in the condition looks tv_icon up again on each pass; the loop ends once
        // any row's tag exists, or after about 4 seconds.
        for (int wait = 0; wait < 40 && (tag = query.findViewById(R.id.tv_icon)) == null; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("购买", tag.getText().toString());
        // The cast needs the tag's background to be a BitmapDrawable; any other drawable fails the
        // test with a ClassCastException.
        android.graphics.Bitmap tagArt = ((android.graphics.drawable.BitmapDrawable) tag.getBackground()).getBitmap();
        // Only the centre pixel is sampled, and it must differ from the text colour.
        assertTrue(tagArt.getPixel(tagArt.getWidth() / 2, tagArt.getHeight() / 2) != tag.getCurrentTextColor());
        processing.performClick();
        TextView empty = null;
        // Each pass walks every fragment and keeps the empty-state view of the visible one, so
        // after the switch to 处理中 it waits for that page's view to be shown; isVisible is true
        // only for a fragment with a view, so getView is not null there.
        for (int wait = 0; wait < 40 && (empty == null || !empty.isShown()); wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            for (androidx.fragment.app.Fragment page : query.getSupportFragmentManager().getFragments()) {
                empty = page.isVisible() ? page.getView().findViewById(R.id.no_record_lay_desc) : empty;
            }
        }
        assertTrue(empty.isShown() && empty.getHeight() > 0);
        assertEquals("暂无记录", empty.getText().toString());

        main.findViewById(R.id.tv_fund_sell).performClick();
        Intent sell = shadowOf(main).getNextStartedActivity();
        assertEquals(FundRedeemActivity.class.getName(), sell.getComponent().getClassName());

        // Redeeming 100 shares of the first holding, confirmed, ends on the result page with its words.
        FundRedeemActivity redeem = Robolectric.buildActivity(FundRedeemActivity.class, sell).setup().get();
        ((TextView) redeem.findViewById(R.id.et_input_redeem_nums)).setText("100");
        // The share count was typed first, so the click goes on to the confirmation dialog rather
        // than asking for shares.
        redeem.findViewById(R.id.btn_redeem_fund).performClick();
        Intent result = null;
        // Each pass idles the looper, taps the right button of any showing FundConfirmDialog, then
        // checks for a started page; the dialogs are copied into an array first, so a click that
        // changes the list does not change the one being walked.
        for (int wait = 0; wait < 50 && result == null; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            for (Dialog dialog : ShadowDialog.getShownDialogs().toArray(new Dialog[0])) {
                if (dialog instanceof FundConfirmDialog && dialog.isShowing()) {
                    dialog.findViewById(R.id.dialog_right_btn).performClick();
                }
            }
            result = shadowOf(redeem).getNextStartedActivity();
        }
        // Built from the intent the redeem page started, so its texts come from the extras that
        // page put in.
        FundTradeResultActivity done = Robolectric.buildActivity(FundTradeResultActivity.class, result).setup().get();
        assertEquals("基金卖出", ((TextView) done.findViewById(R.id.title_name)).getText().toString());
        assertEquals("提交成功", ((TextView) done.findViewById(R.id.msg1_tv)).getText().toString());
        assertEquals("您的委托已提交，请耐心等待基金公司确认", ((TextView) done.findViewById(R.id.msg2_tv)).getText().toString());
    }

    @Test
    public void homeWithoutHoldingsShowsNone() throws Exception {
        standin.StandIns.start(new java.io.File("src/test/resources/standin/f2-fund"));
        org.robolectric.android.controller.ActivityController<FundMainActivity> page = Robolectric.buildActivity(
                FundMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), FundMainActivity.class)).setup();
        FundMainActivity main = page.get();
        TextView total = main.findViewById(R.id.tv_total_holdings);
        // The same wait as in the first test, so the holdings have loaded once before the replies
        // change.
        for (int wait = 0; wait < 40 && !"17,345.67".contentEquals(total.getText()); wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Everything is sold: back on the page, the holdings reply is empty.
        standin.StandIns.start(new java.io.File("src/test/resources/standin/f2-fund-sold"));
        // pause then resume stands for coming back to the page; the empty holdings reply is seen
        // only if the page asks for its holdings again on resume, otherwise the wait below runs
        // out.
        page.pause().resume();
        View none = main.findViewById(R.id.layout_no_holdings);
        for (int wait = 0; wait < 40 && none.getVisibility() != View.VISIBLE; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, none.getVisibility());
        // An empty holdings reply must reset the total to 0.00 rather than leave the 17,345.67 of
        // the first reply.
        assertEquals("0.00", total.getText().toString());
        // The list's adapter must be emptied as well.
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.list_fund_holdings)).getAdapter().getItemCount());
    }

    @Test
    public void queryFilterListsAndAppliesItsChoices() throws Exception {
        standin.StandIns.start(new java.io.File("src/test/resources/standin/f2-fund"));
        FundQueryActivity query = Robolectric.buildActivity(FundQueryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FundQueryActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // 分类 opens its list of 购买, 赎回, 其他 and 定投, each a worded row a finger can tap; 赎回 lists the redemptions.
        query.findViewById(R.id.layout_filter).performClick();
        View choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's content is measured with unspecified specs and laid out at its own measured
        // size, so its rows get real widths and heights to check.
        choices.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        choices.layout(0, 0, choices.getMeasuredWidth(), choices.getMeasuredHeight());
        TextView redeem = choices.findViewById(R.id.tv2);
        assertEquals("购买 赎回 其他 定投", ((TextView) choices.findViewById(R.id.tv1)).getText() + " " + redeem.getText() + " "
                + ((TextView) choices.findViewById(R.id.tv3)).getText() + " " + ((TextView) choices.findViewById(R.id.tv4)).getText());
        // At least 40dp tall: 40 times the density, which is 40 pixels at density 1.0 and 120 at
        // 3.0.
        assertTrue(redeem.getWidth() > 0 && redeem.getHeight() >= 40 * query.getResources().getDisplayMetrics().density);
        redeem.performClick();
        TextView name = null;
        // Waits for the visible page's tv_name to read 测试稳健债券, the fund the 赎回 filter is expected
        // to list.
        for (int wait = 0; wait < 40 && (name == null || !"测试稳健债券".contentEquals(name.getText())); wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            for (androidx.fragment.app.Fragment page : query.getSupportFragmentManager().getFragments()) {
                name = page.isVisible() ? page.getView().findViewById(R.id.tv_name) : name;
            }
        }
        // The filter's label takes on the chosen word.
        assertEquals("赎回", ((TextView) query.findViewById(R.id.tab_filter)).getText().toString());
        assertEquals("测试稳健债券", name.getText().toString());
    }

    @Test
    public void newPlanRowInvestTapOpensThePlanForm() throws Exception {
        standin.StandIns.start(new java.io.File("src/test/resources/standin/f2-fund"));
        FundMyInvestActivity mine = Robolectric.buildActivity(FundMyInvestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FundMyInvestActivity.class)).setup().get();
        mine.findViewById(R.id.new_invest_btn).performClick();
        FundMainInvestActivity funds = Robolectric.buildActivity(FundMainInvestActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        RecyclerView list = funds.findViewById(R.id.my_invest_list);
        // Waits up to about 4 seconds for the list to attach at least one row.
        for (int wait = 0; wait < 40 && list.getChildCount() == 0; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The finger lands on the middle of the first row's 定投.
        TextView invest = list.getChildAt(0).findViewById(R.id.fund_invest_btn);
        assertEquals("定投", invest.getText().toString());
        int[] at = new int[2];
        invest.getLocationInWindow(at);
        // Centre of the button in window coordinates: a button at x 900 with width 120 gives x
        // 960.
        float x = at[0] + invest.getWidth() / 2f, y = at[1] + invest.getHeight() / 2f;
        View window = funds.getWindow().getDecorView();
        // A down at event time 0 and an up at 10 ms on the same point go through the decor view,
        // so every parent's touch handling sees them before the button does.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // View.onTouchEvent posts the click on ACTION_UP instead of running it, so this idle is
        // what runs the button's listener.
        shadowOf(Looper.getMainLooper()).idle();
        Intent form = shadowOf(funds).getNextStartedActivity();
        assertNotNull("the tap on 定投 starts the plan form", form);
        assertEquals(FundInvestCycleActivity.class.getName(), form.getComponent().getClassName());
        FundInvestCycleActivity cycle = Robolectric.buildActivity(FundInvestCycleActivity.class, form).setup().get();
        assertEquals("基金定投", ((TextView) cycle.findViewById(R.id.title_name)).getText().toString());
        // A new plan form starts with the 每周 period.
        assertEquals("每周", ((TextView) cycle.findViewById(R.id.deduction_period_tv)).getText().toString());
    }

    @Test
    public void planFormDateWheelCancelsAndConfirms() throws Exception {
        standin.StandIns.start(new java.io.File("src/test/resources/standin/f2-fund"));
        // The plan's fields are set by hand, with send day 5, so the modify page opens on a known
        // date.
        com.obdatro.imaster.fund.bean.InvestListBean plan = new com.obdatro.imaster.fund.bean.InvestListBean();
        plan.setOfName("测试成长混合");
        plan.setOfCode("001234");
        plan.setActionmode("0");
        plan.setSendday("5");
        plan.setOrderamt("600");
        FundMyInvestActivity detail = Robolectric.buildActivity(FundMyInvestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FundMyInvestActivity.class)).setup().get();
        FundInvestCycleActivity.openModifyPage(detail, plan);
        FundInvestCycleActivity form = Robolectric.buildActivity(FundInvestCycleActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        TextView date = form.findViewById(R.id.deduction_date_tv);
        // Send day 5 shows with 日 after it.
        assertEquals("5日", date.getText().toString());
        // The same steps run twice: first 取消, which must leave 5日, then 确定, which must write the
        // picked day.
        for (String button : new String[] {"取消", "确定"}) {
            tap(form.findViewById(R.id.deduction_date_ll));
            Dialog wheel = ShadowDialog.getLatestDialog();
            assertTrue("扣款日期 opens the wheel", wheel.isShowing());
            ((com.obdatro.imaster.ui.widget.WheelView) wheel.findViewById(R.id.wheel_view)).setCurrentItem(9);
            // tap lays out the dialog's own root view first, because a view in a dialog has the
            // dialog window's decor as its root.
            tap(wheel.findViewById(button.equals("取消") ? R.id.tv_cancel : R.id.tv_submit));
            assertTrue(button + " closes the wheel", !wheel.isShowing());
            assertEquals(button, button.equals("取消") ? "5日" : "10日", date.getText().toString());
        }
    }

    @Test
    public void clearedRedeemSharesAskForShares() throws Exception {
        standin.StandIns.start(new java.io.File("src/test/resources/standin/f2-fund"));
        FundRedeemActivity redeem = Robolectric.buildActivity(FundRedeemActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FundRedeemActivity.class)).setup().get();
        TextView fund = redeem.findViewById(R.id.tv_fund_info);
        // Waits up to about 4 seconds for the fund info, so the click below happens on a page
        // whose holding has loaded.
        for (int wait = 0; wait < 40 && fund.getText().length() == 0; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // 100 shares typed and then deleted leave the field empty; 赎回基金 asks for the shares.
        TextView shares = redeem.findViewById(R.id.et_input_redeem_nums);
        // Typing a value and then clearing it makes setText fire the field's text watchers with a
        // real change before the field ends up empty.
        shares.setText("100");
        shares.setText("");
        redeem.findViewById(R.id.btn_redeem_fund).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("请输入赎回份额 is shown", shownMessage("请输入赎回份额"));
    }

    @Test
    public void clearedBuyAmountAsksForAmount() throws Exception {
        standin.StandIns.start(new java.io.File("src/test/resources/standin/f2-fund"));
        FundMainActivity main = Robolectric.buildActivity(FundMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FundMainActivity.class)).setup().get();
        // Starts FundBuyActivity for fund code 990001 from the main page; the test builds the page
        // from the started intent.
        FundBuyActivity.open(main, "990001");
        FundBuyActivity buy = Robolectric.buildActivity(FundBuyActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The agreements are accepted and 1000 typed and then deleted; 买入基金 asks for the amount.
        buy.findViewById(R.id.iv_confidential_checkbox).performClick();
        TextView amount = buy.findViewById(R.id.et_input_buy_money);
        amount.setText("1000");
        amount.setText("");
        buy.findViewById(R.id.btn_buy_fund).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("请输入购买金额 is shown", shownMessage("请输入购买金额"));
    }

    @Test
    public void openAccountReplyThatIsNoJsonIsNoSuccess() {
        // Parser is an inner class, so it is created through the FundServerApi instance.
        FundServerApi.Parser parser = FundServerApi.getInstance().new Parser();
        parser.parse("<html><body>502 Bad Gateway</body></html>");
        // Any non-zero code passes; the test does not fix which one.
        assertTrue("a gateway page does not count as an opened account", parser.getCode() != 0);
    }

    /** Whether a showing message dialog says text. */
    private static boolean shownMessage(String text) {
        // Robolectric's list of shown dialogs also keeps dialogs that were dismissed, hence the
        // isShowing check; the copy into an array leaves the list itself untouched while it is
        // walked.
        for (Dialog dialog : ShadowDialog.getShownDialogs().toArray(new Dialog[0])) {
            // The id comes from the common module's resources, and a dialog without that view is
            // skipped.
            TextView message = dialog.findViewById(com.obdatro.common.R.id.dialog_msg);
            // contentEquals compares the characters only, so any spans in the message do not
            // matter.
            if (dialog.isShowing() && message != null && text.contentEquals(message.getText())) {
                return true;
            }
        }
        return false;
    }

    /** A finger's tap on the middle of the view, sent through its window. */
    private static void tap(View view) {
        // The root view is the decor of the window that holds the view, whether an activity's or a
        // dialog's.
        View window = view.getRootView();
        // The width is exactly 1080 and the height at most 1920, so a dialog's window keeps its
        // wrapped height instead of filling the screen; the layout then uses the measured size.
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // The click that ACTION_UP posts runs in this idle, together with what it posts in turn,
        // such as showing or dismissing a dialog, before tap returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
