/*
 * Exercises PreferencesUtils reads and writes, including defaults, a context-free read and objects
 * stored as JSON, along with StringUtils, ListUtils and ObjectUtils checks. Robolectric gives each
 * test a fresh application, taken in setUp, so preference keys start absent in every test.
 */
package com.obdatro.imaster.utils;

import android.app.Application;
import android.text.Spanned;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The shared preferences wrapper and the string/list helpers. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesAndStringsTest {

    /**
     * Set anew before each test so every PreferencesUtils call writes to that test's own
     * application.
     */
    private Application app;

    /** Stored as JSON by setObject. */
    public static class Info {
        public String name;
        public int level;
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void valuesRoundTripAndDefaultsApply() {
        // Absent keys fall back as follows: getString with no default gives null, getInt with no
        // default gives -1, and the two-argument forms return the default passed in.
        assertNull(PreferencesUtils.getString(app, "login_token"));
        assertEquals("", PreferencesUtils.getString(app, "login_token", ""));
        assertEquals(-1, PreferencesUtils.getInt(app, "PriceRefreshInterval"));
        assertTrue(PreferencesUtils.getBoolean(app, "select_auto", true));

        PreferencesUtils.putString(app, "login_token", "t1");
        PreferencesUtils.putInt(app, "login_status", 2);
        PreferencesUtils.putBoolean(app, "select_auto", false);
        PreferencesUtils.putLong(app, "home_ver", 7L);
        assertEquals("t1", PreferencesUtils.getString(app, "login_token"));
        assertEquals(2, PreferencesUtils.getInt(app, "login_status", 0));
        assertFalse(PreferencesUtils.getBoolean(app, "select_auto", true));
        assertEquals(7L, PreferencesUtils.getLong(app, "home_ver", 0L));
        // the file other code opens by name is the same one
        assertEquals("t1", app.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, 0).getString("login_token", null));
    }

    @Test
    public void contextFreeReadUsesTheRegisteredContext() {
        PreferencesUtils.putString(app, "capital_login_session_id", "S1");
        // setContext has to come before the context-free getString, which reads through the
        // registered context.
        PreferencesUtils.setContext(app);
        assertEquals("S1", PreferencesUtils.getString("capital_login_session_id", ""));
    }

    @Test
    public void objectsAreStoredAsJson() {
        Info info = new Info();
        info.name = "L2";
        info.level = 3;
        PreferencesUtils.setObject(app, "my_level2_info_1", info);
        Info back = PreferencesUtils.getObject(app, "my_level2_info_1", Info.class);
        assertEquals("L2", back.name);
        assertEquals(3, back.level);
        // A key that was never written gives null rather than an empty object.
        assertNull(PreferencesUtils.getObject(app, "absent", Info.class));
    }

    @Test
    public void stringChecks() {
        assertTrue(StringUtils.isEmpty(null));
        assertTrue(StringUtils.isEmpty(""));
        // isEmpty does not trim, so a single space counts as not empty, while isBlank and
        // isTrimEmpty treat whitespace, tabs included, as empty.
        assertFalse(StringUtils.isEmpty(" "));
        assertTrue(StringUtils.isBlank("  "));
        assertTrue(StringUtils.isTrimEmpty(" \t"));
        assertFalse(StringUtils.isTrimEmpty(" a "));
        // The 10-character value keeps its first three and last three characters, and the middle
        // four become stars: 123 + **** + 789.
        assertEquals("123****789", StringUtils.getStarCust("1234567789"));
    }

    @Test
    public void signedNumbersGetTheirColours() {
        // A positive value gets a plus sign and #eb4a38, while a negative one keeps its minus and
        // gets #12b370.
        assertEquals("<font color='#eb4a38'>+1.25</font>", StringUtils.formatNumWithColorAndSign("1.25"));
        assertEquals("<font color='#12b370'>-3</font>", StringUtils.formatNumWithColorAndSign("-3"));
        // The colour follows the sign of the second argument, -5, while the text shown is the
        // first argument unchanged.
        assertEquals("<font color='#12b370'>-2.1%</font>", StringUtils.formatContentWithColorByNum("-2.1%", "-5"));
        // htmlFormat parses the font tags away, leaving only the signed text.
        Spanned s = StringUtils.htmlFormat(StringUtils.formatNumWithColorAndSign("2"));
        assertEquals("+2", s.toString());
    }

    @Test
    public void listAndObjectChecks() {
        assertTrue(ListUtils.isEmpty(null));
        // An index is in bounds only if it is below the size, so 1 passes for two items and 2 does
        // not.
        assertTrue(ListUtils.isNotEmptyAndIndexInBounds(Arrays.asList("a", "b"), 1));
        assertFalse(ListUtils.isNotEmptyAndIndexInBounds(Arrays.asList("a", "b"), 2));
        assertTrue(ObjectUtils.isEmpty(Collections.emptyMap()));
        // ObjectUtils.isEmpty also accepts maps and arrays, and reports an empty map and a
        // zero-length int array as empty.
        assertTrue(ObjectUtils.isEmpty(new int[0]));
        assertTrue(ObjectUtils.isNotEmpty("x"));
    }
}
