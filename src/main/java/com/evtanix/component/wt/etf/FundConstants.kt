/*
 * Collects string keys and integer function ids as compile-time constants in a companion object,
 * so they can be referenced without an instance. Several entries share a value with another entry:
 * the three SG_*_KEY_2 keys equal their SG_*_KEY counterparts, and FUNC_ID_2103_ALT,
 * FUNC_ID_2127_ALT and FUNC_ID_2167_ALT equal the ids without the suffix.
 */
package com.evtanix.component.wt.etf

class FundConstants {
    companion object {


        const val START_LIMIT_KEY: String = "startlimit"

        const val END_LIMIT_KEY: String = "endlimit"


        const val SG_DSC_KEY: String = "etf_dsc_sg"

        const val SG_KSC_KEY: String = "etf_ksc_sg"

        const val SG_KJ_KEY: String = "etf_kj_sg"

        /**
         * This is the same string as SG_DSC_KEY, so either name yields the same key; the next two
         * lines pair up with SG_KSC_KEY and SG_KJ_KEY in the same way.
         */
        const val SG_DSC_KEY_2: String = "etf_dsc_sg"

        const val SG_KSC_KEY_2: String = "etf_ksc_sg"

        const val SG_KJ_KEY_2: String = "etf_kj_sg"

        const val SH_DSC_KEY: String = "etf_dsc_sh"

        const val SH_KSC_KEY: String = "etf_ksc_sh"

        const val SH_KJ_KEY: String = "etf_kj_sh"
        const val FUNC_TYPE_2: Int = 2
        const val FUNC_TYPE_4: Int = 4
        const val FUNC_ID_55: Int = 55
        const val FUNC_ID_36625: Int = 36625
        const val FUNC_ID_2102: Int = 2102
        const val FUNC_ID_2103: Int = 2103
        const val FUNC_ID_2121: Int = 2121

        /**
         * Equal to FUNC_ID_2103, so at runtime nothing can tell the two apart; a when branch on
         * either one matches both.
         */
        const val FUNC_ID_2103_ALT: Int = 2103

        const val FUNC_ID_2122: Int = 2122
        const val FUNC_ID_2123: Int = 2123
        const val FUNC_ID_2124: Int = 2124

        const val FUNC_ID_2127: Int = 2127
        const val QUERY_VERSION_KEY: String = "2012"


        const val FUNC_ID_2167: Int = 2167
        const val FUNC_ID_2127_ALT: Int = 2127
        const val FUNC_ID_2167_ALT: Int = 2167
        const val FUNC_ID_2633: Int = 2633
        const val FUNC_ID_4086: Int = 4086
        const val FUNC_ID_3004: Int = 3004

        const val PARAM_TYPE_ETF_MARKET_KEY: String = "param_type_etf_market_type"

        const val FUNC_ID_2605: Int = 2605

        const val STOCK_INFO_KEY: String = "stock_info"

        const val FUNC_ID_3661: Int = 3661
        const val FUNC_ID_3663: Int = 3663
        const val FUNC_ID_3671: Int = 3671

        const val FUNC_ID_3675: Int = 3675
        /**
         * FUNC_ID_3664, FUNC_ID_3672 and FUNC_ID_3676 carry the same values as FUNDS_RPC_ID,
         * STANDARD_STOCK_RPC_ID and STANDARD_STOCK_RPC_ALT_ID in ETFRPCConstants.
         */
        const val FUNC_ID_3664: Int = 3664
        const val FUNC_ID_3672: Int = 3672


        const val FUNC_ID_3676: Int = 3676
        const val FUNC_ID_8001: Int = 8001
        const val FUNC_ID_8002: Int = 8002
        const val FUNC_ID_1807: Int = 1807
        const val FUNC_ID_22328: Int = 22328
        const val FUNC_ID_22329: Int = 22329
        const val FUNC_ID_22337: Int = 22337
        const val FUNC_ID_22338: Int = 22338
        const val FUNC_ID_36676: Int = 36676
        const val FUNC_ID_36687: Int = 36687
        const val FUNC_ID_36719: Int = 36719

        const val FUNC_ID_32657: Int = 32657
        const val FUNC_ID_2020: Int = 2020

        const val MATCH_STOCK_KEY: String = "match_stock"
    }
}
