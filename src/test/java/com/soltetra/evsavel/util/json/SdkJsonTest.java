/*
 * Checks the SDK's own JSONObject: parsing nested text with escaped quotes, writing the same text
 * back, chained puts, defaults for missing keys and an unchecked JSONException on a missing key.
 * It also checks that EvsaVelResult looks up its message from the error code unless a message is
 * given.
 */
package com.soltetra.evsavel.util.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.soltetra.evsavel.main.EvsaVelResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SdkJsonTest {

    @Test
    public void parsesNestedTextIntoSdkTypesAndWritesItBack() {
        // The escaped quote inside "img" must come back as a literal quote character.
        JSONObject o = new JSONObject("{\"cmd\":\"afr\",\"n\":3,\"req\":{\"img\":\"a\\\"b\"},\"list\":[1,{\"k\":true}]}");
        assertEquals("afr", o.optString("cmd"));
        assertEquals(3, o.optInt("n"));
        assertEquals("a\"b", o.getJSONObject("req").getString("img"));
        assertTrue(o.getJSONArray("list").getJSONObject(1).getBoolean("k"));
        // Reparsing the output and writing it again gives the same text, so the output is stable.
        assertEquals(o.toString(), new JSONObject(o.toString()).toString());
    }

    @Test
    public void putChainsAndMissingKeysUseDefaultsOrThrowUnchecked() {
        // Putting null for "c" leaves no key behind, which the has check below confirms.
        JSONObject o = new JSONObject().put("a", 1).put("b", "x").put("c", (Object) null);
        assertFalse(o.has("c"));
        assertEquals("", o.optString("missing"));
        assertEquals(7, o.optInt("missing", 7));
        // Asking for an object under a key that holds a string gives null, not an exception.
        assertNull(o.optJSONObject("b"));
        try {
            o.getString("missing");
            fail();
        } catch (JSONException expected) {
            // unchecked, as the SDK's callers expect
        }
    }

    @Test
    public void resultTakesMessageFromCodeUnlessGiven() {
        assertEquals(0, new EvsaVelResult(0).errCode);
        // The one-argument constructor finds the message from the code. The two-argument one keeps
        // the message it is given.
        assertEquals("用户主动退出", new EvsaVelResult(2100001).errMsg);
        assertEquals("参数错误", new EvsaVelResult(200005, "参数错误").errMsg);
    }
}
