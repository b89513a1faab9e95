/*
 * Checks how BaseAccount.writeToJson stores the trade password: one account is written twice, into
 * two fresh JSON objects, with savePwd false and then true, and only the second write carries the
 * password under compwd.
 */
package com.evtanix.component.wt.account.trans;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Legacy trade accounts written as JSON keep the trade password only when the user chose to save it. */
@RunWith(RobolectricTestRunner.class)
public class BaseAccountTest {

    @Test
    public void tradePasswordIsWrittenOnlyWhenSaved() throws Exception {
        BaseAccount account = new BaseAccount();
        account.accountNo = "880012";
        account.accountType = "0";
        account.password = "135790";

        // With savePwd false the compwd key is still written, as an empty string, while the
        // account number stays under acc.
        account.savePwd = false;
        JSONObject notSaved = new JSONObject();
        account.writeToJson(notSaved);
        assertEquals("", notSaved.getString("compwd"));
        assertEquals("880012", notSaved.getString("acc"));

        account.savePwd = true;
        JSONObject saved = new JSONObject();
        account.writeToJson(saved);
        assertEquals("135790", saved.getString("compwd"));
    }
}
