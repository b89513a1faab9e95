package com.evtanix.lib.database.util;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinHelper;

/**
 * Pinyin initials of a stock name, the form the search keyboard matches against
 * (e.g. a four-character name gives four letters). Characters without pinyin are kept as they are.
 */
public class PinyinUtils {

    public static String toPinyin(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        try {
            String initials = PinyinHelper.getShortPinyin(text);
            return initials == null ? text : initials;
        } catch (PinyinException e) {
            return text;
        }
    }
}
