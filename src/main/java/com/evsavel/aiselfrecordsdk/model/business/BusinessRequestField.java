/*
 * Gathers the string keys used when building or reading business request data, as compile-time
 * constants so every caller spells each key the same way. The values are the exact key text, so
 * changing one changes the key itself, not just the Java name.
 */
package com.evsavel.aiselfrecordsdk.model.business;

public class BusinessRequestField {

    public static final String INTEGRATOR_CODE = "integratorCode"; //集成商标识
    public static final String PRODUCT_CODE="productCode"; //产品编号
    public static final String BUSINESS_CODE="businessCode"; //业务类型
    public static final String BUSINESS_NAME="businessName"; //业务类型名称
    public static final String REQUEST_ID="requestId"; //请求id
    public static final String COMMAND = "command";
    public static final String PARAMS = "params";
    public static final String FILE_ID = "fileId";

    /**
     * Pairs with similar names, such as BUSINESS_CODE and BUS_TYPE or PRODUCT_CODE and PROD_CODE,
     * are distinct strings, so a value stored under one is not found under the other.
     */
    public static final String BUSINESS_TYPE = "businessType";
    public static final String BUSINESS_STATUS = "businessStatus";
    public static final String APP_ID= "appId";
    public static final String USER_NAME="userName";
    public static final String USER_PHONE="userPhone";
    public static final String VIDEOTIME="videoTime";
    public static final String BUS_TYPE="busType";
    public static final String BUS_TYPE_NAME="busTypeName";
    public static final String PROD_NAME="prodName";
    public static final String PROD_CODE="prodCode";

    public static final String STATUS="status";
    public static final String RECORD_TIME="recordTime";
    public static final String DESCRIPTION="description";
    /**
     * TEMP_FILE_PATH and TEMP_FILE_NAME hold "TempFilePath" and "FileName", capitalised unlike
     * most keys here; since string keys match by exact case, they must be written this way.
     */
    public static final String TEMP_FILE_PATH="TempFilePath";
    public static final String TEMP_FILE_NAME="FileName";

    public static final String OPERATOR_NUM="operatorNum";
    public static final String OPERATOR_NAME="operatorName";
    public static final String OPERATOR_ORG="operatorOrg";
    public static final String PATH="path";
    public static final String RECORD_PATHS="recordPaths";
    public static final String ISSUE_ORG_NAME="issueOrgName";
    public static final String IS_MORE_PERSON="isMorePerson";
    public static final String IS_ANSWER_RIGHT="isAnswerRight";
    public static final String SAMPLING_STATUS="samplingStatus";
    public static final String QUALITY_STATUS="qualityStatus";
    public static final String IS_PASS_FACE_DETECT="isPassFaceDetect";
    public static final String IS_PASS_FACE_COMPARE="isPassFaceCompare";
    public static final String FINISH_STATUS="finishStatus";
    public static final String SEX="sex";
    public static final String ADDRESS="address";
    public static final String ISSUE="issue";
    /**
     * The value text writes "idcard" in lower case, not the camel case the constant names suggest.
     */
    public static final String ID_CARD_ADDRESS="idcardAddress";
    public static final String ID_CARD_NUM="idcardNum";
    /**
     * These two use snake case rather than camel case in their text.
     */
    public static final String START_DATE="start_date";
    public static final String END_DATE="end_date";
    public static final String THIRD_TRADE_NO="thirdTradeNo";

    public static final String TRADE_NO="tradeNo";
    /**
     * TRADE_ID here is "tradeId", while BusinessResponseField.TRADE_ID is "id"; the two classes
     * are not interchangeable for this field.
     */
    public static final String TRADE_ID ="tradeId";
    public static final String FILE_EX_LIST="fileExList";
    public static final String EXTRA_PARAM="extraParam";
    public static final String EX_KEY="exKey";
    public static final String EX_VALUE="exValue";
    public static final String SERVER_VIDEO_PATH="serverVideoPath";
    public static final String NUM="num";
    public static final String NAME="name";
    public static final String ID = "id";
    public static final String USER_SEX="userSex";
    public static final String ROUTE_CODE="routeCode";

    public static final String INTEGRATOR_NAME="integratorName";
    public static final String PRODUCT_NAME="productName";
    public static final String PRODUCT_NUMBER="productNumber";
}
