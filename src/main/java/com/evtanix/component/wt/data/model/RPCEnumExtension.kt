/*
 * Converts the StockEnum occupation and education values into PersonalInfo's own enums, pairing
 * each source entry with the target entry of the same suffix; for example,
 * OccupationType_FARMER.toOccupationType() yields PersonalInfo.OccupationType.FARMER.
 */
package com.evtanix.component.wt.data.model

import stock.tag.StockEnum

/**
 * The when has no else, so it compiles only while every OccupationType constant has a branch; a
 * constant added to StockEnum needs a mapping here before the build succeeds.
 */
fun StockEnum.OccupationType.toOccupationType(): PersonalInfo.OccupationType = when (this) {
    StockEnum.OccupationType.OccupationType_UNDEFINED -> PersonalInfo.OccupationType.UNDEFINED
    StockEnum.OccupationType.OccupationType_RETIRE -> PersonalInfo.OccupationType.RETIRE
    StockEnum.OccupationType.OccupationType_FREE -> PersonalInfo.OccupationType.FREE
    StockEnum.OccupationType.OccupationType_SCIEN -> PersonalInfo.OccupationType.SCIEN
    StockEnum.OccupationType.OccupationType_GOV_LEADER -> PersonalInfo.OccupationType.GOV_LEADER
    StockEnum.OccupationType.OccupationType_CORP_LEADER -> PersonalInfo.OccupationType.CORP_LEADER
    StockEnum.OccupationType.OccupationType_WORKER -> PersonalInfo.OccupationType.WORKER
    StockEnum.OccupationType.OccupationType_FARMER -> PersonalInfo.OccupationType.FARMER
    StockEnum.OccupationType.OccupationType_INDIVIDUAL -> PersonalInfo.OccupationType.INDIVIDUAL
    StockEnum.OccupationType.OccupationType_SOLDIER -> PersonalInfo.OccupationType.SOLDIER
    StockEnum.OccupationType.OccupationType_STUDENT -> PersonalInfo.OccupationType.STUDENT
    StockEnum.OccupationType.OccupationType_SECURITIES -> PersonalInfo.OccupationType.SECURITIES
    StockEnum.OccupationType.OccupationType_OTHER -> PersonalInfo.OccupationType.OTHER
    // UNRECOGNIZED maps to its own target rather than to UNDEFINED, so the two cases stay apart
    // after conversion.
    StockEnum.OccupationType.UNRECOGNIZED -> PersonalInfo.OccupationType.UNRECOGNIZED
}

/**
 * Same one-to-one mapping as occupation, but it ends in an else that turns any Education constant
 * without its own branch into UNDEFINED rather than failing the build.
 */
fun StockEnum.Education.toEducation(): PersonalInfo.Education = when (this) {
    StockEnum.Education.Education_UNDEFINED -> PersonalInfo.Education.UNDEFINED
    StockEnum.Education.Education_DOCTOR -> PersonalInfo.Education.DOCTOR
    StockEnum.Education.Education_MASTER -> PersonalInfo.Education.MASTER
    StockEnum.Education.Education_BACHELOR -> PersonalInfo.Education.BACHELOR
    StockEnum.Education.Education_COLLEGE -> PersonalInfo.Education.COLLEGE
    StockEnum.Education.Education_SECONDARY_SCHOOL -> PersonalInfo.Education.SECONDARY_SCHOOL
    StockEnum.Education.Education_HIGH_SCHOOL -> PersonalInfo.Education.HIGH_SCHOOL
    StockEnum.Education.Education_JUNIOR_SCHOOL -> PersonalInfo.Education.JUNIOR_SCHOOL
    StockEnum.Education.Education_OTHER -> PersonalInfo.Education.OTHER
    StockEnum.Education.UNRECOGNIZED -> PersonalInfo.Education.UNRECOGNIZED
    else -> PersonalInfo.Education.UNDEFINED
}
