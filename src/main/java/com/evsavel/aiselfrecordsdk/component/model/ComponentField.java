/*
 * JSON key names for the SDK's initialization parameters, plus a few int option values. Lookups by
 * key are case-sensitive, and a few keys break the camelCase pattern: custID, socialID, sysID,
 * StrUserId and IssueOrgName. Some constant names differ from their key strings, so search by the
 * string when tracing JSON. Several int constants share a value, so a number alone cannot always
 * tell two options apart.
 */
package com.evsavel.aiselfrecordsdk.component.model;

/**
 * 参数key
 */
public class ComponentField {

    /**
     * Key for the empId parameter.
     */
    public static final String EMP_ID = "empId";

    /**
     * 业务流水号
     */
    public static final String BUS_SERIAL_NUMBER = "busSerialNumber";

    /**
     * 产品代码
     */
    public static final String PROD_CODE = "prodCode";

    /**
     * 产品名称
     */
    public static final String PROD_NAME = "prodName";

    /**
     * 产品投向
     */
    public static final String PROD_PUSH_ORG = "prodPushOrg";

    /**
     * 产品风险等级
     */
    public static final String PROD_RISK_LEVEL = "prodRiskLevel";

    /**
     * 产品风险等级描述
     */
    public static final String PROD_RISK_LEVEL_NAME = "prodRiskLevelName";

    /**
     * 产品最低金额
     */
    public static final String PROD_MIN_AMOUNT = "prodMinAmount";

    /**
     * Key for the prodType parameter.
     */
    public static final String PROD_TYPE = "prodType";

    /**
     * 客户号
     */
    public static final String CUST_ID = "custID";

    /**
     * 客户姓名
     */
    public static final String CUST_NAME = "custName";

    /**
     * 客户风险等级
     */
    public static final String CUST_RISK_LEVEL = "custRiskLevel";


    /**
     * 客户风险等级描述
     */
    public static final String CUST_RISK_LEVEL_NAME = "custRiskLevelName";

    /**
     * The flag keys below are read as ordinary JSON values. They are not validated by
     * ComponentParamsCheck.
     */
    public static final String CUST_WHITE_FLAG = "custWhiteFlag";

    public static final String CUST_RISK_LEVEL_FLAG = "custRiskLevelFlag";

    public static final String CUST_PROD_SERVICE_FLAG = "custProdServiceFlag";

    public static final String CUST_INVESTMENT_VARIETY_FLAG = "custInvestmentVarietyFlag";

    public static final String CUST_INVESTMENT_TIME_FLAG = "custInvestmentTimeFlag";

    public static final String CUST_FRONT_SOCIAL_BASE64 = "custFrontSocialBase64";

    public static final String ANSWER_MAX_COUNT = "answerMaxCount";

    /**
     * The constant name and the key differ: ANSWER_WAITING_TIME reads "asrTime".
     */
    public static final String ANSWER_WAITING_TIME = "asrTime";
    /**
     * 业务类型
     */
    public static final String BUS_TYPE = "busType";

    /**
     * 业务类型名称
     */
    public static final String BUS_TYPE_NAME = "busTypeName";

    public static final String CS_PIC_BASE64 = "csPicBase64";

    /**
     * 客户登录地址IP
     */
    public static final String LOGIN_IP = "loginIp";

    /**
     * 客户登录地址端口
     */
    public static final String LOGIN_PORT = "loginPort";

    /**
     * This key starts with a capital S, unlike the others.
     */
    public static final String STR_USER_ID = "StrUserId";

    /**
     * 登录签名
     */
    public static final String SIG_STR = "loginSign";

    /**
     * 登录时间戳
     */
    public static final String TIME_STAMP = "loginTimeStamp";

    /**
     * 应用Id
     */
    public static final String LOGIN_APP_ID = "loginAppId";

    public static final String PROMOTER_ID = "promoterID";

    public static final String PROMOTER_NAME = "promoterName";

    public static final String PROMOTER_BUS_DEPT = "promoterBusDept";

    public static final String PROMOTER_BUS_DEPT_NAME = "promoterBusDeptName";

    public static final String FILE_BASE_64 = "fileBase64";

    public static final String FILE_KEY = "fileKey";

    public static final String FILE_ID = "fileId";

    public static final String FILE_LIST = "fileList";

    public static final String FILE_TYPE = "fileType";

    public static final String RECORD_TYPE = "recordType";

    public static final String TYPE = "type";

    public static final String EXTRA_PARAM = "extraParam";

    /**
     * When true, checkParameterNull skips the busType and busSerialNumber checks.
     */
    public static final String PROCESS_BOOL = "processBool";

    /**
     * ProcessControlManage.doNext chooses its target screen from a targetModel int.
     */
    public static final String TARGET_MODEL = "targetModel";

    public static final String NAVBAR_BG_COLOR = "navbarBgColor";

    public static final String NAVBAR_TEXT_COLOR = "navbarTextColor";

    public static final String BUTTON_BG_COLOR = "buttonBgColor";

    public static final String BUTTON_TEXT_COLOR = "buttonTextColor";

    public static final String MARQUEE_TEXT_COLOR = "marqueeTextColor";

    public static final String SPEECH_TEXT_SIZE = "speechTextSize";

    public static final String SPEECH_DEFAULT_COLOR = "speechDefaultColor";

    public static final String SPEECH_CHANGE_COLOR = "speechChangeColor";

    public static final String SPEECH_BG_COLOR = "speechBgColor";

    public static final String USER_NAME = "userName";

    public static final String USER_SEX = "userSex";

    public static final String MICRO_PHONE_NAME = "microphoneName";

    public static final String CAMERA_NAME = "cameraName";

    public static final String OPEN_ANSWER_VERIFY = "openAnswerVerify";

    public static final String SCENE_TYPE = "sceneType";

    public static final String RECORD_MODE = "recordMode";

    public static final String QUALITY_RULE_JSON_STR = "qualityRuleJsonStr";

    public static final String UI_CONFIG_JSON_STR = "uiConfigJsonStr";

    /**
     * SEGMENT_RECORD_TYP and SERVICE_RECORD_TYP are both 0, so a comparison against either one
     * matches both.
     */
    public static final int SEGMENT_RECORD_TYP = 0;

    public static final int SERVICE_RECORD_TYP = 0;

    /**
     * COMMON_RECORD_TYP and LOCAL_RECORD_TYP are both 1, so the same overlap applies.
     */
    public static final int COMMON_RECORD_TYP = 1;

    public static final int LOCAL_RECORD_TYP = 1;

    /**
     * 0 selects AI_SELF_RECORD and 1 selects AI_OPEN_RECORD.
     */
    public static final int AI_SELF_RECORD = 0;

    public static final int AI_OPEN_RECORD = 1;

    public static final String FACE_DETECT_TIME = "faceDetectTime";

    public static final String FACE_COMPARE_IMAGE = "faceCompareImage";

    public static final String PROTOCOL_PARAMS = "protocolParams";

    public static final String BUSINESS_DIALOG_CONFIG_JSON_STR = "businessDialogConfigJsonStr";
    public static final String MAX_FACE_OUT_COUNT = "maxFaceOutCount";
    public static final String ANSWER_TIME_OUT_TIME = "answerTimeOutTime";
    public static final String SPEECH_RATE = "speechRate";
    public static final String SPEECH_VOLUME = "speechVolume";

    public static final String CUST_INVESTMENT_TIME_NAME = "custInvestmentTimeName";
    public static final String CUST_INVESTMENT_TYPE = "custInvestmentType";
    public static final String CUST_INVESTMENT_TIME = "custInvestmentTime";
    public static final String CUST_INVESTMENT_TYPE_NAME = "custInvestmentTypeName";
    public static final String SOCIAL_ADDRESS = "socialAddress";
    /**
     * The key is socialID, with a capital ID. The length check caps it at 40 characters.
     */
    public static final String SOCIAL_ID = "socialID";
    public static final String SOCIAL_TYPE = "socialType";
    public static final String SOCIAL_TYPE_NAME = "socialTypeName";
    public static final String SOCIAL_BEGIN_TIME = "socialBeginTime";
    /**
     * This key starts with a capital I.
     */
    public static final String ISSUE_ORG_NAME = "IssueOrgName";
    public static final String SOCIAL_END_TIME = "socialEndTime";
    /**
     * In the null check, nickName can stand in for custName.
     */
    public static final String NICK_NAME = "nickName";
    public static final String PROD_INVESTMENT_TIME_NAME = "prodInvestmentTimeName";
    public static final String PROD_INVESTMENT_TYPE = "prodInvestmentType";
    public static final String PROD_INVESTMENT_TIME = "prodInvestmentTime";
    public static final String PROD_INVESTMENT_TYPE_NAME = "prodInvestmentTypeName";
    /**
     * Capped at 100 characters. Its sibling sysID is capped at 12.
     */
    public static final String SYS_ID_NAME = "sysIDName";
    public static final String SYS_ID = "sysID";
    public static final String USER_CONFIGURE = "userConfigure";
    public static final String OPEN_FACE_DETECT = "openFaceDetect";
    public static final String OPEN_FACE_COMPARE = "openFaceCompare";
    public static final String OPEN_FACE_LIVING = "openFaceLiving";
    public static final String BUSINESS_DIALOG_TIME_OUT = "dialogTimeOut";
    public static final String COMPARE_PASS_SCORE = "comparePassScore";


    /**
     * For both USER_CONFIGURE and AI, 0 means open and 1 means closed, so a truthy 1 means off.
     */
    public static final int USER_CONFIGURE_IS_OPEN = 0;
    public static final int USER_CONFIGURE_IS_CLOSE = 1;
    public static final int AI_IS_OPEN = 0;
    public static final int AI_IS_CLOSE = 1;
}
