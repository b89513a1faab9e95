/*
 * Lists half- and full-width punctuation and symbols that the search treats as special, and at
 * class load copies their codes into an int array sorted ascending, the order Arrays.binarySearch
 * needs.
 */
package com.evtanix.lib.utils.config;

import java.util.Arrays;

/**
 * 搜索版块使用的一些特殊字符
 * 
 * 其中包含全角、半角的一些标点符号
 *
 */
public class StockSearchSpecialChar {

   public final static char[] SPECIAL_CHARS = {
      ' ', '!', '&', ',', '/', ':', '<', '?',
      '@', ']', '`', '}', '~', '±', '÷', '‘',
      '“', '”', '…', '′', '↗', '↘', '∏', '∞',
      '∥', '∩', '☆', '、', '。', '.', '\u4e2c', '丶',
      '丿', '亻', '仒', '冖', '\u51ab', '氵', '辶', '\ufe41',
      '！', '，', '：', '＜', '？', '＿', '￣' };
   public final static int[] SORTED_CODES;
   static {
      SORTED_CODES = new int[SPECIAL_CHARS.length];
      for (int i = 0; i < SORTED_CODES.length; i++) {
         SORTED_CODES[i] = SPECIAL_CHARS[i];//char强制转int
      }
      // Sorting is needed because SPECIAL_CHARS is not in code order: '.' comes after '。'.
      Arrays.sort(SORTED_CODES);
   }

   
   public static int[] getSortedCodes() {
      return SORTED_CODES;
   }
}
