package com.obdatro.business.browser.bean

/**
 * All fields default to empty strings yet stay nullable, so readers must still allow null.
 */
data class IdCardOcrInfo(
    var gender: String? = "", //性别
    var address: String? = "", // 地址
    var ethnic: String? = "", //民族
    var idNo: String? = "", // 身份证号
    var birthday: String? = "", //出生日
    var name: String? = "", // 姓名
    var portraitImageBase64: String? = "", // 人像照
    var issuance: String? = "", // 签发机关
    var beginDate: String? = "", // 起始时间
    var endDate: String? = "", // 结束时间
    var emblemImageBase64: String? = "", // 国徽图
    var recoImgBase64: String? = "", // 身份证原图

    var exifdata: String? = ""
)
