/*
 * Defines block trade event codes as compile-time string constants, grouped into nested objects so
 * that callers refer to them by qualified name, such as
 * BlockTradeEventDef.Withdraw.withdrawEvent1. The codes form a hierarchy: each group's codes add a
 * counter to one of the page codes in BlockTradePageEvent. Nothing is computed at runtime, so
 * there is no shared state and no required call order.
 */
package com.evtanix.component.wt.blocktrade.event

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Every member is a const val, so its value is copied into call sites at compile time, and
 * changing a string means recompiling the callers. No two constants here share a value, but
 * nothing enforces that, so a new code has to be chosen by hand.
 */
object BlockTradeEventDef {

    /**
     * Page-level codes run from tr_11_1_1 to tr_11_1_13. The first six are the prefixes that the
     * groups below extend, while codes 7 to 13 have no sub-codes here.
     */
    object BlockTradePageEvent {

        const val pageEvent1 = "tr_11_1_1"

        const val pageEvent2 = "tr_11_1_2"

        const val pageEvent3 = "tr_11_1_3"

        const val pageEvent4 = "tr_11_1_4"

        const val pageEvent5 = "tr_11_1_5"

        const val pageEvent6 = "tr_11_1_6"

        const val pageEvent7 = "tr_11_1_7"

        const val pageEvent8 = "tr_11_1_8"

        const val pageEvent9 = "tr_11_1_9"

        const val pageEvent10 = "tr_11_1_10"

        const val pageEvent11 = "tr_11_1_11"

        const val pageEvent12 = "tr_11_1_12"

        const val pageEvent13 = "tr_11_1_13"

        /**
         * RUNTIME retention keeps this annotation readable by reflection. It takes no parameters,
         * so the two status strings live in its companion object and are reached as
         * PageStatus.forwardPage and PageStatus.backwardPage.
         */
        @Retention(AnnotationRetention.RUNTIME)
        annotation class PageStatus {
            companion object {

                const val forwardPage = "forward_page"

                const val backwardPage = "backward_page"

            }
        }
    }


    /**
     * Each code adds a counter to pageEvent1. For example, firstPageClick3 is "tr_11_1_1" plus
     * "_3".
     */
    object FirstPageClickEvent {

        const val firstPageClick1 = "tr_11_1_1_1"

        const val firstPageClick2 = "tr_11_1_1_2"

        const val firstPageClick3 = "tr_11_1_1_3"

        const val firstPageClick4 = "tr_11_1_1_4"

        const val firstPageClick5 = "tr_11_1_1_5"

        const val firstPageClick6 = "tr_11_1_1_6"

        const val firstPageClick7 = "tr_11_1_1_7"

    }

    /**
     * Buy codes extend pageEvent2 and Sale codes extend pageEvent3, each numbered 1 to 11. The
     * n-th Buy and Sale constants therefore differ only in the fourth segment, 2 versus 3.
     */
    object IntendTradeClickEvent {

        object Buy {
            const val intendBuyEvent1 = "tr_11_1_2_1"

            const val intendBuyEvent2 = "tr_11_1_2_2"

            const val intendBuyEvent3 = "tr_11_1_2_3"

            const val intendBuyEvent4 = "tr_11_1_2_4"

            const val intendBuyEvent5 = "tr_11_1_2_5"

            const val intendBuyEvent6 = "tr_11_1_2_6"

            const val intendBuyEvent7 = "tr_11_1_2_7"

            const val intendBuyEvent8 = "tr_11_1_2_8"

            const val intendBuyEvent9 = "tr_11_1_2_9"

            const val intendBuyEvent10 = "tr_11_1_2_10"

            const val intendBuyEvent11 = "tr_11_1_2_11"
        }

        object Sale {
            const val intendSaleEvent1 = "tr_11_1_3_1"

            const val intendSaleEvent2 = "tr_11_1_3_2"

            const val intendSaleEvent3 = "tr_11_1_3_3"

            const val intendSaleEvent4 = "tr_11_1_3_4"

            const val intendSaleEvent5 = "tr_11_1_3_5"

            const val intendSaleEvent6 = "tr_11_1_3_6"

            const val intendSaleEvent7 = "tr_11_1_3_7"

            const val intendSaleEvent8 = "tr_11_1_3_8"

            const val intendSaleEvent9 = "tr_11_1_3_9"

            const val intendSaleEvent10 = "tr_11_1_3_10"

            const val intendSaleEvent11 = "tr_11_1_3_11"
        }

    }

    /**
     * Uses the same eleven-step layout as IntendTradeClickEvent, under pageEvent4 for Buy and
     * pageEvent5 for Sale.
     */
    object TransactionConfirmation {
        object Buy {
            const val confirmBuyEvent1 = "tr_11_1_4_1"

            const val confirmBuyEvent2 = "tr_11_1_4_2"

            const val confirmBuyEvent3 = "tr_11_1_4_3"

            const val confirmBuyEvent4 = "tr_11_1_4_4"

            const val confirmBuyEvent5 = "tr_11_1_4_5"

            const val confirmBuyEvent6 = "tr_11_1_4_6"

            const val confirmBuyEvent7 = "tr_11_1_4_7"

            const val confirmBuyEvent8 = "tr_11_1_4_8"

            const val confirmBuyEvent9 = "tr_11_1_4_9"

            const val confirmBuyEvent10 = "tr_11_1_4_10"

            const val confirmBuyEvent11 = "tr_11_1_4_11"
        }

        object Sale {
            const val confirmSaleEvent1 = "tr_11_1_5_1"

            const val confirmSaleEvent2 = "tr_11_1_5_2"

            const val confirmSaleEvent3 = "tr_11_1_5_3"

            const val confirmSaleEvent4 = "tr_11_1_5_4"

            const val confirmSaleEvent5 = "tr_11_1_5_5"

            const val confirmSaleEvent6= "tr_11_1_5_6"

            const val confirmSaleEvent7 = "tr_11_1_5_7"

            const val confirmSaleEvent8 = "tr_11_1_5_8"

            const val confirmSaleEvent9 = "tr_11_1_5_9"

            const val confirmSaleEvent10 = "tr_11_1_5_10"

            const val confirmSaleEvent11 = "tr_11_1_5_11"
        }
    }

    /**
     * Holds only two codes, both under pageEvent6: "tr_11_1_6_1" and "tr_11_1_6_2".
     */
    object Withdraw {
        const val withdrawEvent1 = "tr_11_1_6_1"

        const val withdrawEvent2 = "tr_11_1_6_2"
    }
}
