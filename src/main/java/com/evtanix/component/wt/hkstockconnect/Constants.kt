/*
 * Groups the compile-time constants shared by this package: integer identifiers, small integer
 * values, string codes, lookup strings, display text and a number format pattern. Because each one
 * is a const val, its value is inlined into the code that reads it, so changing one needs those
 * callers recompiled. Several entries with a _SECOND or _THIRD suffix hold the same value as an
 * earlier entry, so either name compares equal to the other.
 */
package com.evtanix.component.wt.hkstockconnect

object Constants {
    const val ID_21603 = 21603
    const val ID_34824 = 34824
    const val ID_2719 = 2719
    const val VALUE_0 = 0

    const val ID_21604 = 21604
    const val ID_34825 = 34825
    const val ID_3019 = 3019
    /**
     * Holds the same 3000 as ID_3000 further down, so the two names are interchangeable wherever
     * they are used.
     */
    const val ID_3000_SECOND = 3000

    const val ID_21605 = 21605
    const val ID_34826 = 34826
    const val ID_34829 = 34829
    const val ID_3057 = 3057

    const val ID_1822 = 1822
    const val ID_34827 = 34827
    const val ID_34818 = 34818
    const val PLACEHOLDER_TEXT = "--"

    const val ID_1804 = 1804

    const val ID_34828 = 34828
    const val ID_36614 = 36614
    const val VALUE_9 = 9


    const val ID_3346 = 3346
    const val ID_22800 = 22800
    const val ID_2126 = 2126
    const val ID_2001 = 2001

    const val ID_3353 = 3353
    const val ID_2050 = 2050
    const val ID_2127 = 2127
    const val ID_2212 = 2212

    const val ID_3354 = 3354
    const val ID_2102 = 2102
    const val ID_2128 = 2128
    const val ID_4630 = 4630

    const val ID_3323 = 3323
    const val ID_2002 = 2002
    const val ID_2141 = 2141
    const val ID_4626 = 4626
    const val VALUE_4 = 4

    const val ID_3333 = 3333
    const val ID_2167 = 2167
    const val ID_2142 = 2142
    const val ID_4507 = 4507

    const val ID_3258 = 3258
    const val ID_2942 = 2942
    const val ID_2131 = 2131
    const val ID_4530 = 4530

    /**
     * Same value as ID_3258. ID_2127_SECOND, ID_3016_SECOND, ID_3016_THIRD, ID_2212_SECOND and
     * ID_2212_THIRD likewise repeat earlier entries, so a when that lists two of them would only
     * ever reach the first branch.
     */
    const val ID_3258_SECOND = 3258
    const val ID_2200 = 2200
    const val ID_2129 = 2129
    const val ID_3047 = 3047

    const val ID_3853 = 3853
    const val ID_2127_SECOND = 2127
    const val ID_2213 = 2213
    const val ID_3016 = 3016

    const val ID_21628 = 21628
    const val ID_3016_SECOND = 3016
    const val ID_2167_SECOND = 2167
    const val ID_3020 = 3020

    const val ID_1344 = 1344
    const val ID_2175 = 2175
    const val ID_2214 = 2214
    const val ID_3008 = 3008

    const val ID_21613 = 21613
    const val ID_34816 = 34816
    const val ID_2219 = 2219
    const val ID_3009 = 3009


    const val ID_1807 = 1807
    const val ID_34821 = 34821
    const val ID_2212_SECOND = 2212
    const val ID_3024 = 3024

    const val ID_1808 = 1808
    const val ID_34822 = 34822
    const val ID_2212_THIRD = 2212
    const val ID_3000 = 3000

    const val ID_1806 = 1806
    const val ID_34823 = 34823
    const val ID_2213_SECOND = 2213
    const val ID_3016_THIRD = 3016


    const val ID_3339 = 3339
    const val ID_21635 = 21635
    const val ID_2147 = 2147
    /**
     * The CODE_ entries are Strings, not Ints, so CODE_49 is not equal under == to the Int
     * VALUE_49 declared below, even though both read as 49.
     */
    const val CODE_49 = "49"

    const val ID_3338 = 3338
    const val ID_21634 = 21634
    const val ID_2125 = 2125
    const val CODE_9 = "9"


    const val ID_3332 = 3332
    const val ID_21636 = 21636
    const val ID_3616 = 3616
    const val CODE_99 = "99"

    const val ID_3343 = 3343
    const val ID_21627 = 21627
    const val ID_2121 = 2121
    const val CODE_153 = "153"


    const val ID_3340 = 3340
    const val ID_21637 = 21637
    const val ID_2117 = 2117
    const val CODE_73 = "73"

    const val ID_3344 = 3344
    const val ID_21638 = 21638
    const val ID_2122 = 2122
    const val CODE_0 = "0"


    const val ID_3345 = 3345
    const val ID_21631 = 21631
    const val ID_2124 = 2124
    const val CODE_4 = "4"

    const val ID_3322 = 3322
    const val ID_1820 = 1820
    const val ID_36695 = 36695
    const val ID_36621 = 36621
    /**
     * Each KEY_ entry's value is a lowercase literal that differs from its constant name; matching
     * on strings is case-sensitive, so any lookup has to use the exact value text.
     */
    const val KEY_AVAILABLE_AMOUNT = "keyongAmount"

    const val ID_3180 = 3180
    const val ID_1821 = 1821
    const val ID_36633 = 36633
    const val ID_36648 = 36648
    const val KEY_STOCK_CODE = "stockcode"

    const val ID_3181 = 3181
    const val ID_1835 = 1835
    const val ID_36634 = 36634
    const val ID_34819 = 34819
    const val KEY_STOCK_NAME = "stockname"

    const val ID_3182 = 3182
    const val ID_21606 = 21606
    const val ID_2945 = 2945
    const val ID_34820 = 34820
    const val KEY_STOCK_INFO = "stockinfo"

    const val ID_3184 = 3184
    const val ID_21607 = 21607
    const val ID_20220 = 20220
    const val ID_34830 = 34830
    const val KEY_PROFIT = "profit"

    const val ID_3183 = 3183
    const val ID_21608 = 21608
    const val ID_36637 = 36637
    const val ID_34831 = 34831
    const val KEY_PROFIT_PERCENT = "profit_percent"

    const val ID_3185 = 3185
    const val ID_21609 = 21609
    const val ID_1245184 = 1245184
    const val ID_34832 = 34832
    const val KEY_STOCK_HOLDER = "stock_holder"

    const val ID_2391 = 2391
    const val ID_21610 = 21610
    const val ID_34834 = 34834
    const val ID_34833 = 34833
    const val KEY_STOCK_MARKET = "stockmarket"

    const val ID_2392 = 2392
    const val ID_21611 = 21611
    const val ID_34835 = 34835
    const val ID_34304 = 34304
    /**
     * Pattern in java.text.DecimalFormat syntax: at least one integer digit and exactly three
     * decimals, so 1.5 gives 1.500, 12 gives 12.000, and 0.12345 gives 0.123 under the default
     * HALF_EVEN rounding.
     */
    const val DECIMAL_FORMAT_PATTERN = "#0.000"

    const val ID_3183_SECOND = 3183
    const val ID_21612 = 21612
    const val ID_34820_SECOND = 34820
    const val ID_2001_SECOND = 2001
    const val KEY_MARKET_STOCK_DETAILS = "market_stock_details"

    const val ID_3184_SECOND = 3184
    const val ID_21627_SECOND = 21627
    const val ID_34832_SECOND = 34832
    const val ID_2002_SECOND = 2002

    const val ID_2619 = 2619
    const val ID_21627_THIRD = 21627
    const val ID_34405 = 34405
    const val ID_2137 = 2137


    const val ID_2682 = 2682
    const val ID_21624 = 21624
    const val ID_36628 = 36628
    const val ID_2622 = 2622

    const val ID_2604 = 2604
    const val ID_21616 = 21616
    const val ID_36629 = 36629
    const val ID_2135 = 2135

    const val ID_2617 = 2617
    const val ID_21618 = 21618
    const val ID_36626 = 36626
    const val ID_2106 = 2106


    const val ID_1830 = 1830
    const val ID_21619 = 21619
    const val ID_36630 = 36630
    /**
     * NON_TRADE_DAY_TEXT ends with this whole string, so a contains or endsWith test against
     * TRADE_DAY_TEXT also matches NON_TRADE_DAY_TEXT; only an equality test separates them.
     */
    const val TRADE_DAY_TEXT = "交易日"

    const val ID_3186 = 3186
    const val ID_21620 = 21620
    const val ID_36627 = 36627
    const val NON_TRADE_DAY_TEXT = "非交易日"


    const val ID_3187 = 3187
    const val ID_21621 = 21621
    const val ID_2102_SECOND = 2102
    /**
     * The TYPE_ strings are lowercase, and TYPE_GGT and TYPE_GGT_SECOND both hold ggt, so the two
     * cannot be told apart at runtime.
     */
    const val TYPE_ALL_GGT = "all_ggt"

    const val ID_3188 = 3188
    const val ID_21622 = 21622
    const val ID_2103 = 2103
    const val TYPE_GGT = "ggt"

    const val ID_3189 = 3189
    const val ID_21614 = 21614
    const val ID_2105 = 2105
    const val TYPE_GGT_SECOND = "ggt"

    const val ID_3196 = 3196
    /**
     * Declared before ID_21632 at the end of the object, but it holds the same 21632.
     */
    const val ID_21632_SECOND = 21632
    const val ID_2109 = 2109
    const val TYPE_HGT = "hgt"

    const val ID_3335 = 3335
    const val ID_21615 = 21615
    const val ID_2139 = 2139
    const val TYPE_SGT = "sgt"


    const val ID_3337 = 3337
    const val ID_21633 = 21633
    const val ID_2140 = 2140
    const val CODE_8 = "8"


    const val ID_1805 = 1805
    const val ID_36694 = 36694
    const val ID_36615 = 36615

    const val ID_2618 = 2618
    const val ID_21617 = 21617
    const val ID_36625 = 36625
    /**
     * The VALUE_ entries are plain Ints, unlike the CODE_ strings; VALUE_9.toString() gives the
     * same text as CODE_9.
     */
    const val VALUE_48 = 48

    const val ID_1835_SECOND = 1835
    const val ID_21632 = 21632
    const val ID_36623 = 36623
    const val VALUE_49 = 49
}
