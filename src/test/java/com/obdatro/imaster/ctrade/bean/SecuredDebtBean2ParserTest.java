/*
 * Runs SecuredDebt2Parser over code/msg/data replies whose data array holds a status object
 * followed by an array of rows. The first test checks that two rows become two beans in the same
 * order and that the status object is kept in innerCodeMsg. The second checks that an empty row
 * array yields null, not an empty list. ConfigStore is loaded from R.xml.configuration before each
 * test.
 */
package com.obdatro.imaster.ctrade.bean;

import com.obdatro.imaster.R;
import com.obdatro.imaster.config.tools.ConfigStore;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** E (margin trading): the debt list answer [status, rows] gives one bean per debt row. */
@RunWith(RobolectricTestRunner.class)
public class SecuredDebtBean2ParserTest {

    /** The settings the app's start (CoreApplication) loads before any screen logs. */
    @Before
    public void loadSettings() {
        ConfigStore.initialize(RuntimeEnvironment.getApplication().getResources()
                .getXml(R.xml.configuration));
    }

    @Test
    public void rowsAfterStatusBecomeBeans() {
        SecuredDebtBean2.SecuredDebt2Parser parser = new SecuredDebtBean2.SecuredDebt2Parser();
        // data[0] is the status object and data[1] the row array; the two rows differ in
        // creditdirect, 0 and 1.
        parser.parse("{\"code\":0,\"msg\":\"\",\"data\":[{\"error_no\":\"0\"},"
                + "[{\"creditdirect\":\"0\",\"fundremain\":\"1200.50\"},"
                + "{\"creditdirect\":\"1\",\"fundremain\":\"0\"}]]}");

        List<SecuredDebtBean2> rows = parser.parserInnerDataList();

        assertNotNull(rows);
        assertEquals(2, rows.size());
        assertEquals("1200.50", rows.get(0).getFundremain());
        // creditdirect is read as a field rather than through a getter, which works because the
        // test shares the bean's package.
        assertEquals("1", rows.get(1).creditdirect);
        // innerCodeMsg holds the status object from data[0], read here with optString.
        assertEquals("0", parser.innerCodeMsg.optString("error_no"));
    }

    @Test
    public void emptyRowsGiveNull() {
        SecuredDebtBean2.SecuredDebt2Parser parser = new SecuredDebtBean2.SecuredDebt2Parser();
        parser.parse("{\"code\":0,\"data\":[{\"error_no\":\"0\"},[]]}");
        // An empty row array gives null, so callers must check for null rather than for an empty
        // list.
        assertNull(parser.parserInnerDataList());
    }
}
