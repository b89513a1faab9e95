/*
 * Robolectric tests for the credit 银证转账 screen and its 转账记录 screen, driven through canned replies
 * in NetUtils' queue. serverReplies takes key and reply pairs, records each request body in sent
 * and answers with the reply of the first pair whose key is in the body or the address, or with an
 * empty results list. open stores a CreditInfo and calls creditFundlLogin before starting
 * MainFragmentActivity, so each screen starts behind the credit login. waitFor polls the main
 * looper until a condition holds or 200 rounds pass, then lays the window out once. The tests then
 * check the shown replies, the request bodies and the dialog text.
 */
package com.obdatro.imaster.ctrade.fragment.banking;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainFragmentActivity;
import com.obdatro.imaster.R;
import com.obdatro.imaster.beans.account.CreditInfo;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.widget.WheelView;
import com.obdatro.imaster.utils.AccountInfoUtil;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** 融资融券 银证转账 (MainTabActivity action 27) and its 转账记录, behind the credit login, with the server's replies handed to NetUtils. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CBankingTransferFragmentTest {
    /**
     * Copy-on-write because Volley's thread adds bodies while the test thread reads and clears the
     * list.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();

    /** Each request gets the reply of the first key its body or address holds (pairs key, reply). */
    private void serverReplies(String... keyReply) throws Exception {
        RequestQueue queue = new RequestQueue(new NoCache(), request -> {
            String body = new String(request.getBody(), UTF_8);
            sent.add(body);
            // Default for any request no key matches: no error and no rows.
            String reply = "{\"error_no\":0,\"results\":[]}";
            // Pairs are read from the last one back and each match overwrites reply, so the
            // earliest matching pair wins: with keys a then b both matching, i=2 sets b's reply
            // and then i=0 sets a's.
            for (int i = keyReply.length - 2; i >= 0; i -= 2) {
                if (body.contains(keyReply[i]) || request.getUrl().contains(keyReply[i])) reply = keyReply[i + 1];
            }
            return new NetworkResponse(reply.getBytes(UTF_8));
        }, 1);
        queue.start();
        setQueue(queue);
    }

    private static void setQueue(RequestQueue queue) throws Exception {
        Field field = NetUtils.class.getDeclaredField("sQueue");
        field.setAccessible(true);
        // Under NetUtils' own lock, so that a timer of an earlier test's page making its queue cannot put it over ours.
        synchronized (NetUtils.class) {
            RequestQueue old = (RequestQueue) field.get(null);
            if (old != null) old.stop();
            field.set(null, queue);
        }
    }

    @After
    public void restoreNetwork() throws Exception {
        setQueue(null);
    }

    /** As the credit login stores its account, then opened as MainTabActivity's action 27 opens it. */
    private MainFragmentActivity open(String target) {
        // A credit account and session stored as the credit login stores them, with made-up
        // values.
        CreditInfo info = new CreditInfo();
        info.creditFundAccount = "80012345";
        info.creditFundJsessionid = "JS-CREDIT";
        AccountInfoUtil.setCreditInfo(RuntimeEnvironment.getApplication(), info);
        AccountInfoUtil.creditFundlLogin(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainFragmentActivity.class);
        intent.putExtra("targetFragment", target);
        return Robolectric.buildActivity(MainFragmentActivity.class, intent).setup().get();
    }

    /**
     * The condition is checked before each round, so one that already holds costs no idle; after
     * 200 rounds it returns anyway and the caller's assertion fails.
     */
    private static void waitFor(MainFragmentActivity screen, BooleanSupplier done) throws Exception {
        View root = screen.getWindow().getDecorView();
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The layout runs once after the wait, so positions are read as of the last round.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Gives an empty string when no dialog has shown or it has no dialog_msg view, so a contains
     * check stays false instead of throwing.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(R.id.dialog_msg);
        return message == null ? "" : message.getText().toString();
    }

    /**
     * Window y of the view's top edge.
     */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    @Test
    public void transferInSendsTheAmountWithAnEmptyPasswordAndShowsTheReply() throws Exception {
        // Four pairs: the bank account list, the bank-status request, the bank balance and the
        // transfer itself with its serial number.
        serverReplies("funcNo=303037", "{\"error_no\":0,\"results\":[{\"bank_account\":\"6222020200001234\",\"bank_code\":\"3001\",\"bank_name\":\"工商银行\",\"money_type\":0}]}",
                "bank-status", "{\"code\":0,\"data\":{\"to_sec_flag\":\"0\",\"to_bank_flag\":\"0\"}}",
                "funcNo=303041", "{\"error_no\":0,\"results\":[{\"fundeffect\":\"5000\"}]}",
                "funcNo=303039", "{\"error_no\":0,\"results\":[{\"serial_no\":\"SN001\"}]}");
        MainFragmentActivity screen = open("CBankingTransferFragment");
        View commit = screen.findViewById(R.id.btn_commit_transfer_inner);
        // Lookups are kept under the commit button's parent, the 转入 page.
        ViewGroup inner = (ViewGroup) commit.getParent();
        TextView bankName = inner.findViewById(R.id.tv_transfer_bank_name);
        waitFor(screen, () -> bankName.getText().toString().contains("工商银行"));
        // The money_type 0 account is expected to read with the 人民币 suffix.
        assertEquals("工商银行(人民币)", bankName.getText().toString());

        // 转入/转出 under the title; the bank row, the named amount, then the button.
        View title = screen.findViewById(R.id.title);
        // The tab layout's top equals the title bar's bottom exactly, with no gap.
        assertEquals(top(title) + title.getHeight(), top(screen.findViewById(R.id.tab_layout)));
        View bankRow = inner.findViewById(R.id.rl_bank_selection);
        EditText amount = inner.findViewById(R.id.et_enter_bank_balance);
        // 168 px is 56dp at xxhdpi's factor of 3; bank row, amount and button must stand in that
        // order from the top.
        assertTrue(bankRow.getHeight() >= 168 && top(bankRow) < top(amount) && top(amount) < top(commit));
        assertTrue(top(commit) + commit.getHeight() <= 1920);
        // The amount's label is the first child of the field's parent.
        assertEquals("转账金额", ((TextView) ((ViewGroup) amount.getParent()).getChildAt(0)).getText().toString());

        TextView balance = inner.findViewById(R.id.tv_query_amount);
        assertEquals("查询银行余额", balance.getText().toString());
        balance.performClick();
        // The "5000" balance reply is expected as 银行余额5000.00元, with two decimals.
        waitFor(screen, () -> balance.getText().toString().contains("5000"));
        assertEquals("银行余额5000.00元", balance.getText().toString());

        amount.setText("100");
        commit.performClick();
        waitFor(screen, () -> dialogText().contains("SN001"));
        assertTrue(dialogText(), dialogText().startsWith("转账请求已发送，流水号为：SN001"));
        // The regex wants bank_password with an empty value, at the start or after an ampersand
        // and followed by one or the end: "tranamt=100&bank_password=" matches,
        // "bank_password=123" does not.
        assertTrue(sent.toString(), sent.stream().anyMatch(body -> body.contains("funcNo=303039")
                && body.contains("tranamt=100") && body.matches("(.*&)?bank_password=(&.*)?")));
    }

    @Test
    public void transferInGoesToTheBankChosenFromTheList() throws Exception {
        serverReplies("funcNo=303037", "{\"error_no\":0,\"results\":[{\"bank_account\":\"6222020200001234\",\"bank_code\":\"3001\",\"bank_name\":\"工商银行\",\"money_type\":0},"
                        + "{\"bank_account\":\"6217000000005678\",\"bank_code\":\"3002\",\"bank_name\":\"建设银行\",\"money_type\":0}]}",
                "bank-status", "{\"code\":0,\"data\":{\"to_sec_flag\":\"0\",\"to_bank_flag\":\"0\"}}",
                "funcNo=303039", "{\"error_no\":0,\"results\":[{\"serial_no\":\"SN002\"}]}");
        // Two accounts: the screen shows the first, and the test picks the second.
        MainFragmentActivity screen = open("CBankingTransferFragment");
        View commit = screen.findViewById(R.id.btn_commit_transfer_inner);
        ViewGroup inner = (ViewGroup) commit.getParent();
        TextView bankName = inner.findViewById(R.id.tv_transfer_bank_name);
        waitFor(screen, () -> bankName.getText().toString().contains("工商银行"));

        // 建设银行 is picked from the bank list; the account list is then asked for again and answered.
        sent.clear();
        inner.findViewById(R.id.rl_bank_selection).performClick();
        // The bank list shows in a PopupWindow; performItemClick at position 1 picks the second
        // bank.
        android.widget.PopupWindow banks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) banks.getContentView().findViewById(R.id.lv_bank_list)).performItemClick(null, 1, 1);
        // Waits for at least two bankCode requests after the last account-list request; with sent
        // as account list, bankCode, bankCode, asked is 0 and statuses is 2.
        waitFor(screen, () -> {
            int asked = -1, statuses = 0;
            for (int i = 0; i < sent.size(); i++) {
                if (sent.get(i).contains("funcNo=303037")) asked = i;
                else if (asked >= 0 && sent.get(i).contains("bankCode")) statuses++;
            }
            return statuses >= 2;
        });
        assertEquals("建设银行(人民币)", bankName.getText().toString());

        ((EditText) inner.findViewById(R.id.et_enter_bank_balance)).setText("100");
        commit.performClick();
        waitFor(screen, () -> sent.stream().anyMatch(body -> body.contains("funcNo=303039")));
        // The transfer must carry the second account's bank code and account number, not the
        // first's.
        assertTrue(sent.toString(), sent.stream().anyMatch(body -> body.contains("funcNo=303039")
                && body.contains("bank_code=3002") && body.contains("client_account=6217000000005678")));
    }

    @Test
    public void flowRecordsNameTheDatesAboveTheListAndQueryTheChosenRange() throws Exception {
        // One 转账记录 row, enough to prove the list fills.
        serverReplies("funcNo=303040", "{\"error_no\":0,\"results\":[{\"transfer_direction\":\"0\",\"tranamt\":\"100\","
                + "\"business_date\":\"20240105\",\"business_time\":\"093000\",\"entrust_name\":\"银行转证券\",\"status\":\"2\"}]}");
        MainFragmentActivity screen = open("CreditBankFlowingFragment");
        ListView list = screen.findViewById(R.id.fragment_flow_lv);
        // The first wait is for the adapter to hold the row, the second for the list to lay out a
        // child.
        waitFor(screen, () -> list.getCount() > 0);
        waitFor(screen, () -> list.getChildCount() > 0);
        TextView start = screen.findViewById(R.id.tv_flow_stime);
        TextView query = screen.findViewById(R.id.tv_time_confirm);
        // The date labels are the children at 0 and 2 of the start field's parent.
        ViewGroup dates = (ViewGroup) start.getParent();
        assertEquals("开始日期", ((TextView) dates.getChildAt(0)).getText().toString());
        assertEquals("结束日期", ((TextView) dates.getChildAt(2)).getText().toString());
        assertEquals("查询", query.getText().toString());
        // The start date lies below the window's top and above the list.
        assertTrue(top(start) > 0 && top(start) + start.getHeight() <= top(list) && list.getChildCount() > 0);

        // The start date goes to the 1st of its month through the date wheel, then 查询 asks for that range.
        start.performClick();
        // Setting the day wheel to its first item and submitting writes a date ending in -01 into
        // the start field.
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((WheelView) wheel.findViewById(R.id.wv_choose_day)).setCurrentItem(0);
        wheel.findViewById(R.id.tv_submit).performClick();
        String begin = start.getText().toString();
        assertTrue(begin, begin.endsWith("-01"));
        // Cleared so the check below sees only the request sent by this tap on 查询.
        sent.clear();
        query.performClick();
        waitFor(screen, () -> sent.stream().anyMatch(body -> body.contains("funcNo=303040")));
        // The request must carry begin_time equal to the date the wheel wrote.
        assertTrue(sent.toString(), sent.stream().anyMatch(body -> body.contains("funcNo=303040") && body.contains("begin_time=" + begin)));
    }
}
