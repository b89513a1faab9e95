/*
 * Plain holder for the customer suitability flags and risk level that queryCustomer fills in, and
 * which can be copied into a request parameter map.
 */
package com.obdatro.imaster.adequacy;

import com.obdatro.imaster.beans.BaseBean;

import java.io.Serializable;
import java.util.Map;

public class CheckCustomerBean extends BaseBean implements Serializable {
    //客户是否专业投资者
    public boolean isProfessional;

    //是否已评估风险
    public boolean isRiskEvaluated;

    //已评估风险测评有效期是否失效
    public boolean isRiskEvaluationExpired;

    //风险等级是否是最低风险等级
    public boolean isLowestRiskLevel;

    //是否上海客户
    public boolean isShanghai;

    //是否享有特殊交易年龄
    public boolean isSpecialTradedAge;

    //风险等级
    public int risklevel;

    /**
     * 将客户适当性标识以字符串形式写入参数表
     */
    public void addCustomerToParam(Map<String, String> data) {
        // A null map is ignored. The flags are written as "true" or "false", not the "1" or "0"
        // the server sent, and risklevel is not written.
        if(data != null){
            data.put("isProfessional",""+isProfessional);
            data.put("isRiskEvaluated",""+isRiskEvaluated);
            data.put("isRiskEvaluationExpired",""+isRiskEvaluationExpired);

            data.put("isLowestRiskLevel",""+isLowestRiskLevel);

            data.put("isShanghai",""+isShanghai);
            data.put("isSpecialTradedAge",""+isSpecialTradedAge);
        }
    }
}
