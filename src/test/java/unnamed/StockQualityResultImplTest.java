/*
 * Checks how StockQualityResultImpl parses a reply whose contentTable holds three strings under
 * the keys 2619, 2620 and 2621. The reply helper builds that table. The first test traces all
 * three formats. The second shows that a quality string without '#' yields no qualities, and an
 * empty prefix string yields no items.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.Quality;
import com.evtanix.middleware.data.mobile.StuffCtrlStruct;

import java.util.Arrays;
import java.util.Hashtable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Tender offer (E14): the investor qualities, the allowed code prefixes and the notice text are
 * read from the reply's controls 2619, 2620 and 2621.
 */
@RunWith(RobolectricTestRunner.class)
public class StockQualityResultImplTest {

    /**
     * The double-brace initialiser fills contentTable directly. Hashtable rejects null values, so
     * callers pass empty strings, never null.
     */
    private static StuffCtrlStruct reply(String qualities, String prefixes, String note) {
        return new StuffCtrlStruct() {{
            contentTable = new Hashtable<>();
            contentTable.put(2619, qualities);
            contentTable.put(2620, prefixes);
            contentTable.put(2621, note);
        }};
    }

    @Test
    public void qualitiesPrefixesAndNoteAreParsed() {
        StockQualityResultImpl result = new StockQualityResultImpl(
                reply("资格#1|合格投资者|2|一类投资者|3", "83*;*;87*;", "第一行$n$第二行"));
        assertEquals(Arrays.asList(new Quality("1", "合格投资者"), new Quality("2", "一类投资者")),
                result.getQualities());
        assertEquals(Arrays.asList("83", "87"), result.getItems());
        assertEquals("第一行\n第二行", result.getNote());
    }

    @Test
    public void contentWithoutSeparatorGivesNoQualities() {
        StockQualityResultImpl result = new StockQualityResultImpl(reply("1|合格投资者", "", ""));
        assertTrue(result.getQualities().isEmpty());
        // An empty prefix string must give an empty list, not a list holding one empty entry.
        assertTrue(result.getItems().isEmpty());
    }
}
