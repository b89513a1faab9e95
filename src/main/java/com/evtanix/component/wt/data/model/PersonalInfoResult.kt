/*
 * Three outcomes: success wrapping a PersonalInfo, an error without data, or the missing-account
 * case; callers match them with when.
 */
package com.evtanix.component.wt.data.model

sealed interface PersonalInfoResult {

    data class PersonalInfoSuccess(private val personalInfo: PersonalInfo) : PersonalInfoResult {
        fun getPersonalInfoValue() = personalInfo
    }

    object PersonalInfoError : PersonalInfoResult

    object WtAccountNotExist : PersonalInfoResult  //无交易账户
}
