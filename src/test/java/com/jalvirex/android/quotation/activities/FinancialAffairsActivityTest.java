/*
 * Exercises the F10 finance page against a fixture info server started from a resource directory,
 * plus one direct parse of a statements reply. Activities are launched through Robolectric with
 * stock extras. Replies arrive off the main thread, so each network test polls up to 50 times at
 * 100 ms, idling the main looper between sleeps, until the view it waits for appears or changes.
 * The last test skips the network: it calls Request200013.parseFinanceJson with a hand-built reply
 * and captures the Bundle that reaches the ResponseAction's onOK.
 */
package com.jalvirex.android.quotation.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.info.activities.FinanceDetailFragmentActivity;
import com.jalvirex.aqf.info.beans.FinanceTableCol2Value;
import com.jalvirex.android.quotation.info.views.SimpleFinanceTable;
import com.jalvirex.aqf.info.requests.Request200013;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * B3: the F10 finance page opens titled for its stock and shows the statements that the info server (port 8090,
 * funcNo 200013) returns for it under the statements' row names and titles, with the period of the data's end date;
 * the statements reply is parsed into the three tables.
 */
@RunWith(RobolectricTestRunner.class)
public class FinancialAffairsActivityTest {

    @Test
    public void infoServerStatementsAreShownInTheProfitTable() throws Exception {
        // The same fixture directory serves every network test here. Which reply a request gets
        // depends on the stock, so 000001 gets statements and 000002 gets an error.
        standin.StandIns.start(new java.io.File("src/test/resources/standin/b3-finance"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinancialAffairsActivity.class);
        intent.putExtra("stockMarket", "SZ");
        intent.putExtra("stockCode", "000001");
        intent.putExtra("stockName", "平安银行");
        intent.putExtra("title", "平安银行 SZ000001-财务");
        FinancialAffairsActivity page = Robolectric.buildActivity(FinancialAffairsActivity.class, intent).setup().get();
        // The title bar shows the title extra exactly, and this is checked right after setup,
        // before any reply is handled.
        assertEquals("平安银行 SZ000001-财务",
                ((TextView) page.findViewById(R.id.baseTitle).findViewById(R.id.title_name)).getText().toString());
        // The profit table view is only found once the reply has been handled, so findViewById
        // returns null until then. After about five seconds the loop gives up, and the lines below
        // then fail.
        for (int wait = 0; wait < 50 && page.findViewById(R.id.sft_profit) == null; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        SimpleFinanceTable profit = page.findViewById(R.id.sft_profit);
        ListView rows = profit.getTableBodyListView();
        // getView is called on the adapter directly with no convertView, so the first row is
        // inflated even if the ListView has not laid it out.
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("营业收入", ((TextView) first.findViewById(R.id.tv_finance_table_col1)).getText().toString());
        assertEquals("1234.5", ((TextView) first.findViewById(R.id.tv_finance_table_col2)).getText().toString());
        assertEquals("利润表", ((TextView) profit.findViewById(R.id.tv_simpleTableTitle)).getText().toString());
        // The period label pairs the end date's year with the annual-report suffix; the parse test
        // below traces this for 2023-12-31.
        assertEquals("2023年报", ((TextView) profit.findViewById(R.id.tv_tableKind)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.fragment_info_f10_loading).getVisibility());
        // The table's title heads its rows, and no loading spinner stays on the page.
        shadowOf(Looper.getMainLooper()).idle();
        View title = profit.findViewById(R.id.tv_simpleTableTitle);
        // Window locations are compared, so the title's bottom edge must sit at or above the
        // list's top. A zero height also fails, which catches a collapsed title.
        int[] head = new int[2], body = new int[2];
        title.getLocationInWindow(head);
        rows.getLocationInWindow(body);
        assertTrue(title.getHeight() > 0 && head[1] + title.getHeight() <= body[1]);
        // isShown is false when the bar or any of its ancestors is hidden, so this holds whichever
        // of them the page hides.
        assertFalse(page.findViewById(R.id.fragment_info_f10_progressbar).isShown());
    }

    @Test
    public void failedTableRequestEndsTheLoadingRow() throws Exception {
        // The stand-in serves no profit table (funcNo 200010), so the table request fails.
        standin.StandIns.start(new java.io.File("src/test/resources/standin/b3-finance"));
        // The detail page is opened directly for the profit table, using the table's title string
        // resource as its tableTitle extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinanceDetailFragmentActivity.class);
        intent.putExtra("tableTitle", RuntimeEnvironment.getApplication().getString(R.string.finance_table_profit));
        intent.putExtra("stockName", "平安银行");
        intent.putExtra("market", "SZ");
        intent.putExtra("stockCode", "000001");
        FinanceDetailFragmentActivity page = Robolectric.buildActivity(FinanceDetailFragmentActivity.class, intent).setup().get();
        View loading = page.findViewById(R.id.ll_finance_detail_list_loading);
        // The loop waits while the loading row is visible. If the failure never hides it, the wait
        // ends after about five seconds and the assertion below fails.
        for (int wait = 0; wait < 50 && loading.getVisibility() == View.VISIBLE; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void infoServerErrorEndsTheLoading() throws Exception {
        standin.StandIns.start(new java.io.File("src/test/resources/standin/b3-finance"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinancialAffairsActivity.class);
        intent.putExtra("stockMarket", "SZ");
        intent.putExtra("stockCode", "000002");
        intent.putExtra("title", "万科A SZ000002-财务");
        FinancialAffairsActivity page = Robolectric.buildActivity(FinancialAffairsActivity.class, intent).setup().get();
        // The info server answers this stock with an error reply; the page shows its load error.
        View error = page.findViewById(R.id.fragment_info_f10_loading_error);
        // This wait runs the other way, until the error view becomes visible.
        for (int wait = 0; wait < 50 && error.getVisibility() != View.VISIBLE; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, error.getVisibility());
        // The error reply must both show the error view and hide the loading view, so the page
        // cannot be left in a loading state.
        assertEquals(View.GONE, page.findViewById(R.id.fragment_info_f10_loading).getVisibility());
    }

    @Test
    public void statementsReplyFillsTheNonFinancialTables() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Field names come from the non-financial profit key array rather than being hard-coded,
        // and index 0 is the key of the first table row.
        String[] profitKeys = context.getResources().getStringArray(R.array.table_notfinance_json_key_profit);
        // The reply holds a mark of "2" and one profit row that has only the first key and an end
        // date. No debt rows are sent.
        JSONObject reply = new JSONObject()
                .put("DistinguishMark", new JSONArray().put(new JSONObject().put("mark", "2")))
                .put("notFinanceProfitDR", new JSONArray().put(new JSONObject().put(profitKeys[0], "1234.5").put("enddate", "2023-12-31")));
        // A one-element array lets the anonymous callback hand its Bundle back to the test.
        final Bundle[] delivered = new Bundle[1];
        ResponseAction action = new ResponseAction() {
            @Override protected void onOK(Context c, Bundle data) { delivered[0] = data; }
            @Override protected void onServerError(Context c, Bundle data) { }
            @Override protected void onNetError(Context c, Bundle data) { }
            @Override protected void onInternalError(Context c, Bundle data) { }
        };
        // The assertions read delivered[0] with no looper idle after this call, so they require
        // onOK to run within parseFinanceJson itself.
        new Request200013(new Parameter(), action, context).parseFinanceJson(reply, new MessageAction(new Handler(Looper.getMainLooper()), 0));

        FinanceTableCol2Value profit = (FinanceTableCol2Value) delivered[0].getSerializable(Request200013.BUNDLE_KEY_PROFIT);
        assertEquals("2", profit.getMark());
        assertEquals("1234.5", profit.getCol2().get(0));
        // The second profit key is missing from the reply, so its row gets "--".
        assertEquals("--", profit.getCol2().get(1));
        // The end date 2023-12-31 becomes "2023" followed by the annual suffix string.
        assertEquals("2023" + context.getString(R.string.finance_table_season_year), profit.getTableSeason());
        FinanceTableCol2Value debt = (FinanceTableCol2Value) delivered[0].getSerializable(Request200013.BUNDLE_KEY_DEFT);
        // With no debt rows in the reply, the debt table still comes back, with "--" as its
        // period.
        assertEquals("--", debt.getTableSeason());
    }
}
