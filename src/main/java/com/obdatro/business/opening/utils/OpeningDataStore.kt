/*
 * Holds onboarding state as mutable fields on one process-wide object, so any code can read or
 * write them without passing them around. clean() puts most fields back to their declared
 * defaults; riskDesc and isMakeVideo are left as they are.
 */
package com.obdatro.business.opening.utils

object OpeningDataStore {
    var accountId : String = ""
    var userId : String = ""
    var mobilePhone: String = ""

    var isLowestRisk : Boolean = false

    var isPractitioner : Boolean = false
    var isSignRiskProtocol : Boolean = false
    var visitSurveyFlag : String = ""

    var isRejectState : Boolean = false
    var needPhotoNohat : String = ""
    var needFirstVideo : String = ""

    var recommendDiffPhone : String = ""
    /**
     * 身份证号
     */
    var idno :String = ""
    /**
     * 客户姓名
     */
    var custname : String = ""
    /**
     * 账号类型
     */
    var accountType : String = ""
    /**
     * 对比分数，默认48
     */
    var comparePassScore : Int = 48
    /**
     * 风险等级描述
     */
    var riskDesc : String = ""
    var isMakeVideo : String = ""


     /**
      * Empty strings and false are the reset values, matching the declarations, and
      * comparePassScore goes back to 48.
      */
     fun clean() {
         accountId = ""
         userId = ""
         mobilePhone = ""
         isLowestRisk = false
         isPractitioner = false
         isSignRiskProtocol = false
         visitSurveyFlag = ""
         isRejectState = false
         needPhotoNohat = ""
         needFirstVideo = ""
         recommendDiffPhone = ""
         idno = ""
         custname = ""
         accountType = ""
         comparePassScore = 48
     }
}
