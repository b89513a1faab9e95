/*
 * Builds the request endpoints and page-URL templates for the asset-management investor
 * registration, product lists, file upload and condition orders. Each value is formed once, when
 * the class is first loaded, from base addresses that EnvironmentConfig supplies.
 */
package com.obdatro.imaster.am;

import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig;

public class Constants {


    /**
     * Read once during class initialisation, so every constant below that derives from it keeps
     * that one value. A later change to the environment config does not reach them.
     */
    public static final String BASE_URL = EnvironmentConfig.getJavaApiUrl();//Request地址
    public static final String ASSET_BASE_URL = BASE_URL + "asset-management/api/investor-register/";
    public static final String PROCESS_STATUS = ASSET_BASE_URL + "process-status";  // 查询资管资格认证流程
    public static final String GET_CONDITION = ASSET_BASE_URL + "get-condition";    // 查询资管资格条件
    public static final String CHECK_CONDITION = ASSET_BASE_URL + "check-condition";// 校验资管资产条件
    public static final String GET_INFORMATION = ASSET_BASE_URL + "get-information";// 获取资管资料信息
    public static final String SAVE_INFORMATION_HAVING_FILETYPE = ASSET_BASE_URL + "save-information-having-fileType";// 保存资管资料-带文件类型及大小
    public static final String SUBMIT_QUALIFICATION = ASSET_BASE_URL + "submit";// 提交资管资格审核
    public static final String PROD_LIST_LOGOUT = BASE_URL + "asset-management/api/not-login/prod-list";// 查询产品列表-去登录
    public static final String PROD_LIST_LOGIN = BASE_URL + "asset-management/api/prod-list";//查询产品列表-已登录
    public static final String GET_USER_AM_STATUS = BASE_URL + "asset-management/api/investor-register/check-status";//检查用户合格投资者审批状态
    public static final String UPLOAD_FILE = EnvironmentConfig.getUploadUrl() + "api/upload";//上传文件
    public static final String QUALIFIED_DESCRIPTION_URL = EnvironmentConfig.getWebUrl() + "qualified-investors/description-data.html";//什么是合格投资者
    /**
     * Format template with three %s slots that String.format fills in order: serialNo, origin,
     * then from.
     */
    public static final String QUALIFIED_COMMITMENT_LETTER_URL = EnvironmentConfig.getWebUrl() + "qualified-investors/commitment-letter.html?serialNo=%s&origin=%s&from=%s";//承诺函界面

    /**
     * Three %s slots filled in order: prodCode, prodTaNo, prodType.
     */
    public static final String PROPERTY_PRODUCT_DETAIL_URL = EnvironmentConfig.getWebUrl() + "qualified-investors/product-details.html?prodCode=%s&prodTaNo=%s&prodType=%s";//产品详情界面
    public static final String LETTER_ORIGIN_LOGIN = "LOGIN";
    public static final String LETTER_ORIGIN_REGISTER = "REGISTER";


    /**
     * Five %s slots in order: a segment placed right after the configured base and before the
     * query, then bid, mod, stockCode and stockType. ch, sub and entry are fixed.
     */
    public static final String CONDITION_ORDER_URL = EnvironmentConfig.getConditionOrderUrl()+"%s?ch=hy&sub=hy&bid=%s&mod=%s&entry=1&stockCode=%s&stockType=%s";    //条件单入口
    /**
     * Takes no format arguments. The query starts directly after the configured base, and trdtype
     * is fixed to credit.
     */
    public static final String CONDITION_ORDER_CREDIT_URL=EnvironmentConfig.getConditionOrderUrl()+"?ch=hy&trdtype=credit";//融资融券下单条件单入口
}
