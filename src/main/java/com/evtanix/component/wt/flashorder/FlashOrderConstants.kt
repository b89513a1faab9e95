/*
 * Holds flash order type numbers, codes, field ids and stock map keys, and every field id is an
 * offset from baseFieldId.
 */
package com.evtanix.component.wt.flashorder

internal object FlashOrderConstants {
    const val typeOne = 1
    const val typeTwo = 2
    const val typeThree = 3

    const val codeOneHundredOne = 101
    const val codeOneHundredTwo = 102
    const val codeOneHundredThree = 103
    const val codeTwoHundredOne = 201
    const val codeTwoHundredTwo = 202
    const val codeTwoHundredThree = 203

    /**
     * Each derived id below shifts if this value changes.
     */
    const val baseFieldId = 25100

    const val fieldIdStepOne = baseFieldId + 1
    const val fieldIdStepTwo = baseFieldId + 2
    const val fieldIdStepThree = baseFieldId + 3

    const val fieldIdGroup1A = baseFieldId + 11
    const val fieldIdGroup1B = baseFieldId + 12
    const val fieldIdGroup1C = baseFieldId + 13

    const val fieldIdGroup2A = baseFieldId + 31
    const val fieldIdGroup2B = baseFieldId + 32
    const val fieldIdGroup2C = baseFieldId + 33

    /**
     * Group 3 sits at offsets 21–23, between groups 1 and 2.
     */
    const val fieldIdGroup3A = baseFieldId + 21
    const val fieldIdGroup3B = baseFieldId + 22
    const val fieldIdGroup3C = baseFieldId + 23

    /**
     * Each array lists baseFieldId, one group's three ids, then a step id, so this one gives
     * 25100, 25121, 25122, 25123, 25102.
     */
    val firstFieldIds = arrayOf(baseFieldId, fieldIdGroup3A, fieldIdGroup3B, fieldIdGroup3C, fieldIdStepTwo)
    /**
     * This pairs group 2 with step three: 25100, 25131–25133, 25103.
     */
    val secondFieldIds = arrayOf(baseFieldId, fieldIdGroup2A, fieldIdGroup2B, fieldIdGroup2C, fieldIdStepThree)
    val defaultFieldIds = arrayOf(baseFieldId, fieldIdGroup1A, fieldIdGroup1B, fieldIdGroup1C, fieldIdStepOne)

    const val stockCodeKey = "stockcode"
    const val stockNameKey = "stockname"
    const val stockMarketKey = "stockmarket"

    const val marketStockDetailsKey = "market_stock_details"
}
