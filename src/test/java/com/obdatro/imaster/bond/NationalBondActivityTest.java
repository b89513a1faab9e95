/*
 * Robolectric tests of the reverse-repo screens NationalBondActivity and
 * ChooseTransactionActivity, run against the e9-repo resource directories. Each test polls 100 ms
 * at a time, draining the main looper, until a reply shows on screen or the tries run out. The
 * texts helper collects every TextView with a given id in the product list, so the names can be
 * compared in order. The last test calls OrderedBondListParser directly on JSON strings.
 */
package com.obdatro.imaster.bond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.torvotra.ui.mine.LoginCapitalActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * E9: the reverse-repo (国债宝) screen: its title and the available funds of the trade server's reply, lending opens the
 * product choice with the server's products, my-repo query asks for the capital login first.
 */
@RunWith(RobolectricTestRunner.class)
public class NationalBondActivityTest {

    @Test
    public void lendOpensTheChoiceAndQueryAsksForLoginWhenLoggedOut() throws Exception {
        standin.StandIns.start(new java.io.File("src/test/resources/standin/e9-repo"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // open is called on a plain host activity. The intent it starts is taken from the host's
        // shadow and used to build the page, so the page gets whatever extras open puts on the
        // intent.
        NationalBondActivity.open(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        NationalBondActivity page = Robolectric.buildActivity(NationalBondActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TextView title = page.findViewById(R.id.baseTitleWithProgress).findViewById(R.id.title_name);
        assertEquals("国债宝", title.getText().toString());
        TextView available = page.findViewById(R.id.tv_available_fund);
        // Waits up to about 4 s until the available funds end with 万元. The reply of this directory
        // is expected to show as 8.64万元.
        for (int wait = 0; wait < 40 && !available.getText().toString().endsWith("万元"); wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("8.64万元", available.getText().toString());

        page.findViewById(R.id.tv_loan_bond).performClick();
        // getNextStartedActivity removes the intent it returns, so the later call on this page
        // returns only the activity the query button starts.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ChooseTransactionActivity.class.getName(), next.getComponent().getClassName());
        // The choice lists the Shanghai products of the server's repo list (info/reverserepo).
        ChooseTransactionActivity choice = Robolectric.buildActivity(ChooseTransactionActivity.class, next).setup().get();
        List<String> names = new ArrayList<>();
        // names is cleared on every pass so it holds only the current list. The loop stops once
        // two names are collected.
        for (int wait = 0; wait < 50 && names.size() < 2; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            names.clear();
            texts(choice.findViewById(R.id.transaction_data_list), R.id.tv_transaction_name, names);
        }
        assertEquals(Arrays.asList("GC001", "GC007"), names);

        // With no capital login, the my-repo button starts LoginCapitalActivity.
        page.findViewById(R.id.tv_find_bond).performClick();
        next = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginCapitalActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Quotes that fail (no quote server answers here) end each refresh's progress. */
    @Test
    public void failedQuotesEndTheRefreshProgress() throws Exception {
        standin.StandIns.start(new java.io.File("src/test/resources/standin/e9-repo"));
        // Built with no intent, so the screen loads the balance and the products on its own.
        ChooseTransactionActivity choice = Robolectric.buildActivity(ChooseTransactionActivity.class).setup().get();
        View progress = choice.findViewById(R.id.baseTitleWithProgress).findViewById(R.id.title_progress);
        List<String> names = new ArrayList<>();
        for (int wait = 0; wait < 50 && names.isEmpty(); wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            texts(choice.findViewById(R.id.transaction_data_list), R.id.tv_transaction_name, names);
        }
        assertEquals(Arrays.asList("GC001", "GC007"), names);
        // The screen's timer refreshes the quotes again within this time.
        for (int wait = 0; wait < 30 || (wait < 40 && progress.getVisibility() == View.VISIBLE); wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, progress.getVisibility());
    }

    /** On the overview, quotes that fail (no quote server answers here) end the refresh progress. */
    @Test
    public void failedQuotesEndTheOverviewProgress() throws Exception {
        standin.StandIns.start(new java.io.File("src/test/resources/standin/e9-repo"));
        NationalBondActivity page = Robolectric.buildActivity(NationalBondActivity.class).setup().get();
        View progress = page.findViewById(R.id.baseTitleWithProgress).findViewById(R.id.title_progress);
        TextView reference = page.findViewById(R.id.tv_refer_xbao);
        // The repo list has come (its first bond's yield is shown), so the quotes are asked for.
        for (int wait = 0; wait < 50 && reference.getText().length() == 0; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(reference.getText().length() > 0);
        // Up to about 4 s for the failed quotes to hide the progress.
        for (int wait = 0; wait < 40 && progress.getVisibility() == View.VISIBLE; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, progress.getVisibility());
    }

    /** A balance reply with an error code still goes on to load the products. */
    @Test
    public void balanceErrorStillLoadsTheProducts() throws Exception {
        // The e9-repo-balance-error directory answers the balance request with an error code.
        standin.StandIns.start(new java.io.File("src/test/resources/standin/e9-repo-balance-error"));
        ChooseTransactionActivity choice = Robolectric.buildActivity(ChooseTransactionActivity.class).setup().get();
        List<String> names = new ArrayList<>();
        for (int wait = 0; wait < 50 && names.isEmpty(); wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            texts(choice.findViewById(R.id.transaction_data_list), R.id.tv_transaction_name, names);
        }
        assertEquals(Arrays.asList("GC001", "GC007"), names);
    }

    /**
     * Depth-first walk that appends the text of every TextView with the given id, in layout order.
     * It never clears out; callers that need a fresh list clear it themselves.
     */
    private static void texts(View view, int id, List<String> out) {
        if (view.getId() == id && view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    /** The my-loans reply: its data is [result, list]; any other shape gives no list, which hides the section. */
    @Test
    public void orderedLoansReplyIsResultThenList() {
        // data is an array holding the result object at index 0 and the list at index 1. The first
        // string gives result MSG "ok" and list[0] stkcode "204001".
        NationalBondActivity.OrderedBondListParser reply = new NationalBondActivity.OrderedBondListParser();
        reply.parse("{\"code\":0,\"data\":[{\"MSG\":\"ok\"},[{\"stkname\":\"GC001\",\"stkcode\":\"204001\"}]]}");
        assertEquals("ok", reply.result.optString("MSG"));
        assertEquals("204001", reply.dataList.optJSONObject(0).optString("stkcode"));

        NationalBondActivity.OrderedBondListParser oneElement = new NationalBondActivity.OrderedBondListParser();
        // A data array with one element has no list at index 1, so dataList stays null.
        oneElement.parse("{\"code\":0,\"data\":[[{\"stkcode\":\"204001\"}]]}");
        assertNull(oneElement.dataList);
    }
}
