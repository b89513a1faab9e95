/*
 * Shared constants for the online voting module: a login notify action name, two product code
 * strings, a two-dash placeholder string, and many integer codes. Several names carry the same
 * value (2105, 2106, 2167, 2108, 2127, 2243 and 3016 each appear under two or three names), so a
 * comparison against one of them matches all of its aliases and cannot tell them apart.
 */
package com.evtanix.component.wt.onlinevoting

object Constants {

    const val VOTE_LOGIN_NOTIFY_ACTION = "vote_login_notify"

    const val MARGIN_PRODUCT_CODE = "rzrq"

    const val SERVICE_PRODUCT_CODE = "mmfw"

    const val CODE_25500 = 25500

    /**
     * CODE_2105_ALT equals CODE_2105 and CODE_2106_ALT equals CODE_2106; changing one alias does
     * not change the other, so callers using different names would then stop agreeing.
     */
    const val CODE_2105_ALT = 2105
    const val CODE_2106_ALT = 2106
    const val CODE_2106 = 2106
    const val CODE_2102_ALT = 2102
    const val CODE_2167_ALT = 2167
    const val CODE_2167_ALT2 = 2167
    const val CODE_2167 = 2167
    const val CODE_2108_ALT = 2108
    const val CODE_2127_ALT = 2127
    const val CODE_2108 = 2108
    const val CODE_2127 = 2127
    const val CODE_2139 = 2139
    const val CODE_2105 = 2105
    const val CODE_2630 = 2630
    const val CODE_25501 = 25501

    const val CODE_2304 = 2304
    const val CODE_2305 = 2305
    const val CODE_2321 = 2321

    const val CODE_2244 = 2244
    const val CODE_2245 = 2245

    const val CODE_2243 = 2243

    const val CODE_22310 = 22310
    const val CODE_22320 = 22320
    const val CODE_22312 = 22312
    const val CODE_22313 = 22313
    const val CODE_22315 = 22315
    const val CODE_22317 = 22317
    const val CODE_22318 = 22318
    const val CODE_22319 = 22319
    const val CODE_23321 = 23321
    const val CODE_23322 = 23322

    const val DASH_PLACEHOLDER = "--"

    const val CODE_2101 = 2101
    const val CODE_2103 = 2103
    const val CODE_2102 = 2102
    const val CODE_2104 = 2104
    const val CODE_34218 = 34218
    const val CODE_34219 = 34219
    const val CODE_2016 = 2016
    const val CODE_2022 = 2022
    const val CODE_2023 = 2023
    const val CODE_3001 = 3001

    const val CODE_36793 = 36793

    const val CODE_36633 = 36633

    const val CODE_36634 = 36634

    const val CODE_36694 = 36694

    const val CODE_36695 = 36695

    const val CODE_36625 = 36625

    const val CODE_36789 = 36789

    const val CODE_36790 = 36790

    const val CODE_2243_ALT = 2243

    const val CODE_3908 = 3908

    const val CODE_3909 = 3909

    const val CODE_2251 = 2251

    /**
     * OnlineVotingFirstPage compares menu actions against the literals 3840, 25500, 3893 and 3884
     * rather than these constants, so editing CODE_3840, CODE_25500, CODE_3893 or CODE_3884 does
     * not change its event reporting.
     */
    const val CODE_3884 = 3884
    const val CODE_3893 = 3893
    const val CODE_3840 = 3840
    const val CODE_3016_ALT = 3016
    const val CODE_3841 = 3841
    const val CODE_3813 = 3813
    const val CODE_3839 = 3839
    const val CODE_2946 = 2946
    const val CODE_2947 = 2947
    const val CODE_3016 = 3016
    const val CODE_3016_ALT2 = 3016
    const val CODE_3842 = 3842
    const val CODE_3843 = 3843

    const val CODE_36785 = 36785
    const val CODE_36786 = 36786
    const val CODE_36787 = 36787
    const val CODE_36788 = 36788
}
