/*
 * Tests the keys used to find stocks. These are uppercase pinyin initials of a name, keypad digits
 * for those initials and the code_market key of a stock entity. Name normalisation must make
 * spaced and full-width forms compare equal.
 */
package com.evtanix.lib.database.db.converter;

import static org.junit.Assert.assertEquals;

import com.evtanix.lib.database.db.entity.PinYinEntity;
import com.evtanix.lib.database.db.entity.StockEntity;
import com.evtanix.lib.database.model.StockInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Stock search keys: pinyin initials, keypad digits and normalised names. */
@RunWith(RobolectricTestRunner.class)
public class ConverterTest {

    @Test
    public void stockNameBecomesUpperCaseInitialsWithoutSpecialChars() {
        assertEquals("PAYH", Converter.toUpperPinyin("平安银行"));
        // '*' and spaces are special characters and are dropped before the conversion.
        assertEquals("STZG", Converter.toUpperPinyin(" *ST 中国 "));
    }

    @Test
    public void pinyinEntityGetsKeypadDigitsForItsInitials() {
        PinYinEntity entity = new PinYinEntity("600000_17", Converter.toUpperPinyin("浦发银行"));
        entity.refreshPinyinCode();
        assertEquals("PFYH", entity.pinyin);
        // On a phone keypad P is on 7, F on 3, Y on 9 and H on 4, giving 7394.
        assertEquals("7394", entity.pinyinCode);
    }

    @Test
    public void stockEntityKeysAndNamesFromDifferentSourcesMatch() {
        StockInfo info = new StockInfo();
        info.code = "600000";
        info.market = 17;
        info.name = "浦发银行";
        StockEntity entity = new StockEntity(info);
        // The key joins code and market with an underscore: 600000 and 17 give 600000_17.
        assertEquals("600000_17", entity.belong);
        assertEquals(2, entity.identifier);
        assertEquals(Converter.normalizeName("浦发 银行"), Converter.normalizeName("浦发银行"));
        // Full-width ＴＣＬ and ASCII TCL normalise to the same name, as the spaced and unspaced
        // names above do.
        assertEquals(Converter.normalizeName("ＴＣＬ科技"), Converter.normalizeName("TCL科技"));
    }
}
