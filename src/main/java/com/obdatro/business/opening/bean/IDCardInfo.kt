package com.obdatro.business.opening.bean

/**
 *  @描述：开户信息 -> 身份信息
 */
class IDCardInfo : OpeningIDCardInfoBean() {
    var idtype = "00"//证件类型
    /**
     * Declared val, so the defaults "0" and "5" are fixed for every instance.
     */
    val submitflag = "0"//最终提交标识，默认“0”
    val infocolectChannel = "5"//信息录入渠道，默认5
    var nationality = "156"//国籍
    var area = ""//省市县
    var addr = ""//地址
    var postid = ""//地址邮政编码
    var edu: String? = ""//学历
    var income: String? = ""
    var professionCode: String? = ""//从事职业编号
    var userSex = ""//性别
    var taxType: String? = ""//居民类型
    var residPermitOld = ""//旧永久居留卡号

}
