/*
 * Holds the fixed values for an account-opening flow: REST endpoint URLs, web page URL templates
 * with printf-style placeholders, page and event keys, numeric and string codes, and user-facing
 * messages, some of which are also format templates. The URL fields are built from
 * EnvironmentConfig when the class is first initialized, so the environment config must already
 * answer by the first read of any field, and the values never change after that. Static
 * initializers run in textual order, and a field cannot name a later one by its simple name, so
 * BASE_URL and WEB_BASE_URL must stay declared above every field that appends to them. Plain
 * literal fields are compile-time constants and are inlined into the code that reads them, so
 * changing one means recompiling that code.
 */
package com.obdatro.business.opening;

import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig;

/**
 * Every member is a public static final field, so the class is only read through its static
 * fields, and an instance would hold no state.
 */
public class Constants {
    /**
     * Concatenates getOpenApiUrl() directly with the service segment and adds a trailing slash,
     * with no separator between the two. Every endpoint below therefore appends a path with no
     * leading slash, giving getOpenApiUrl() + "fxc-account/api/account/entrance" for
     * ACCOUNT_ENTRANCE_URL. Because it calls a method, this is not a compile-time constant. It is
     * evaluated once, and later environment changes are not seen by any URL here.
     */
    public static final String BASE_URL = EnvironmentConfig.getOpenApiUrl() + "fxc-account" + "/";
    //查询账号购买权限
    public static final String ACCOUNT_OPEN_LIMIT_URL = BASE_URL + "api/account/open-limit/search";
    //账户中心 - 开通中查询用户custId（异常流程）
    public static final String ACCOUNT_CUSTOM_USER_URL = BASE_URL + "api/account/custId/search";
    //账户中心入口
    public static final String ACCOUNT_ENTRANCE_URL = BASE_URL + "api/account/entrance";
    //按照流程查询开户过程中信息 0-全新 1-异常 2-拒绝
    public static final String ACCOUNT_OPEN_STEP_URL = BASE_URL + "api/account/v2/open/step/search";
    //rsa加密的公钥
    public static final String ACCOUNT_RSA_PUBLIC_KEY_URL = BASE_URL + "api/account/rsa/public-key";
    //各步骤信息保存
    public static final String ACCOUNT_SAVE_INFO_URL = BASE_URL + "api/account/saveList";
    //查询经纪人信息
    public static final String BROKER_SEARCH_URL = BASE_URL + "api/account/broker/search";
    //查询账户信息
    public static final String ACCOUNT_INFO_URL = BASE_URL + "api/account/static/search";
    //业务部门查询列表
    public static final String BUSINESS_DEPARTMENT_LIST_URL = BASE_URL+"api/role/roleList";
    //身份证OCR识别
    public static final String IDCARD_OCR_URL = BASE_URL+"api/ocr/idcardV2";
    // 非中国国籍OCR识别
    public static final String IDCARD_PRC_OCR_URL = BASE_URL+"api/ocr/wgjlz-card-ocr";
    //提交身份证参数
    public static final String IDCARD_COMMIT_URL = BASE_URL+"api/account/commit-idcard";
    //检查证件图片信息是否与派出所一致
    public static final String CHECK_POLICE_USERINFO = BASE_URL + "api/account/check-police-userinfo";
    //通过省市级地址获取邮政编码
    public static final String SEARCH_POST_CODE_BY_ADDRESS_URL = BASE_URL + "api/account/post-id/search";
    //查询开户协议列表
    public static final String ACCOUNT_PROTOCOL_LIST_URL = BASE_URL + "api/account/protocol/list";
    //获取佣金协议
    public static final String ACCOUNT_AGREEMENT_COMMISSION_URL = BASE_URL + "api/agreement/commission";
    //查询推荐人信息
    public static final String ACCOUNT_GET_RECOMMEND_INFO_URL = BASE_URL + "api/account/get-recommend-info";
    //查询上次开户信息
    public static final String OPEN_RECORD_SEARCH_URL = BASE_URL + "api/account/open-record/search";
    //保存完整信息(覆盖修改)
    public static final String ACCOUNT_SAVE_COMPLETE_INFO = BASE_URL + "api/account/save-complete-info";
    /**
     * Like every endpoint in this block, this is a runtime-initialized field built from BASE_URL,
     * so readers get the environment-specific value rather than an inlined literal.
     */
    public static final String ACCOUNT_FLOW_DISUSE_INFO = BASE_URL + "api/account/flow/disuse";
    /**
     * Shares the api/account/flow prefix with the field above.
     */
    public static final String ACCOUNT_FLOW_SYNCHRONIZE_INFO = BASE_URL + "api/account/flow/synchronize";
    //查询下级渠道信息
    public static final String SEARCH_CHANNEL_INFO = BASE_URL + "api/channel-info/search";
    //提交下级信息
    public static final String CHANNEL_INFO_LOG = BASE_URL + "api/channel/commission/log";
    //查询证件image id
    public static final String SEARCH_IDCARD_IMAGE = BASE_URL + "api/account/search-idcard-image";
    //双录成功后提交无戴冒照片
    public static final String SAVE_FACE_BAREHEADED_IMAGE = BASE_URL + "api/account/save-rlbd-img";
    // 获取活体检测信息
    public static final String LIVEDETECTION_ALL = BASE_URL + "api/witness/live-detection/all";
    //获取交易时间
    public static final String TRADE_TIME_URL = BASE_URL+"api/account/time";
    //双录可录制时间段
    public static final String DOUBLE_VIDEO_TIME = BASE_URL+"api/witness/doubleVideoTime";
    //开户时推荐人信息校验
    public static final String OPENING_RECOMMEND_CHECK_URL = BASE_URL+"api/recommend/check";
    //地址查询
    public static final String SEARCH_ADDRESS = BASE_URL+"api/account/address/search";
    //国籍查询
    public static final String SEARCH_NATIONALITY = BASE_URL+"api/foreign/getName";
    //税收申明
    public static final String OPENING_TAX_DECLARATION = BASE_URL+"api/account/taxs";
    //风险问卷
    public static final String RISK_SUBJECTS_URL = BASE_URL+"api/account/risk/subjects";
    //提交风险评测问卷(验证)
    public static final String RISK_RESULT_COMMIT_URL = BASE_URL+"api/account/risk/commit";
    //风险问卷结果点确定
    public static final String RISK_PROTOCOL_COMMIT_URL = BASE_URL+"api/account/risk-protocol/commit";
    //风险测评自动作答
    public static final String RISK_AUTO_ANSWER_URL = BASE_URL+"api/account/auto/answer";
    //风险测评历史答案查询
    public static final String RISK_COMMIT_ANSWER_URL = BASE_URL+"api/risk/answer/query";
    //风险测评等级查询
    public static final String RISK_LEVEL_RESULT_URL = BASE_URL+"api/account/riskList";
    //问卷调查
    public static final String QUESTIONNAIRE_VISIT_URL = BASE_URL+"api/account/visit/subjects";
    //问卷调查提交
    public static final String QUESTIONNAIRE_VISIT_SUBMIT_URL = BASE_URL+"api/survey/question/submit";
    //开通基金账户
    public static final String FUNDACCOUNT_OPEN = BASE_URL+"api/fund/account/open";
    //开户列表内失败流程提交
    public static final String ACCOUNT_OPEN_LIST_URL = BASE_URL+"api/account/openList";
    //转介入流程提交
    public static final String ACCOUNT_OPEN_TURN_INFO_COMMIT = BASE_URL+"api/account/init";
    //绑银行
    public static final String ACCOUNT_BIND_BANK = BASE_URL+"api/bank/bank-bind";
    //银行信息查询
    public static final String ACCOUNT_BANK_CODE = BASE_URL+"api/bank/bankcode";
    //银行列表查询
    public static final String BANK_LIST_URL = BASE_URL+"api/bank/bank-list/search";
    //查询该客户是否设置银行密码
    public static final String QUERY_ISBANK_PWD = BASE_URL+"api/bank/query-isbankpwd";
    //提交单录见证
    public static final String ACCOUNT_WITNESS_SINGLE_COMMIT = BASE_URL+"api/witness/single-commit";
    //在线修改视频见证方式
    public static final String MODIFY_VIDEO_WITNESS_WAY_URL = BASE_URL+"api/witness-way";
    //在线 修改首次开户状态
    public static final String MODIFY_FIRST_STATE_URL = BASE_URL+"api/progress/modify-first-state";
    //在线 重新开户
    public static final String MODIFY_REJECT_STATE_URL = BASE_URL+"api/account/reject/recovery";
    //在线开户进度
    public static final String GET_OPEN_PROGRESS_URL = BASE_URL+"api/progress/openprogress";
    //查询在线开户的开户方式
    public static final String QUERY_OPEN_CHANGE_URL = BASE_URL+"api/progress/queryopenchange";
    //查询用户开户进度
    public static final String GET_ACCOUNT_OPEN_PROGRESS = BASE_URL+"api/account/openProgress";
    //提交数据
    public static final String DIS_USER_ACCOUNT = BASE_URL+"api/ths/disuser";
    //基金开户选择
    public static final String IS_MAKE_VIDEO = BASE_URL+"api/fund/account/isMakeVideo";
    //保存开户进度
    public static final String SAVE_ACCOUNT_PROGRESS_URL = BASE_URL+"api/account/saveProgress";
    //更新流程
    public static final String UPDATE_ACCOUNT_PROGRESS_URL = BASE_URL + "api/progress/updateprogress";
    //升融通协议查询
    public static final String ACCOUNT_PROTOCOL_SEARCH = BASE_URL+"api/account/protocol/search";
    //升融通协议详情查询
    public static final String ACCOUNT_PROTOCOL_SEARCH_DETAIL = BASE_URL+"api/account/protocol/detail";
    //客户开户类别查询
    public static final String ACCOUNT_NATIONALITY_TYPE = BASE_URL+"api/account/query-khtype";
    //客户开户类别设置
    public static final String ACCOUNT_NATIONALITY_TYPE_SET = BASE_URL+"api/account/setkhtype";
    //检查身份证有效期
    public static final String CHECK_IDCARD_DATE = BASE_URL+"api/account/check-idcardDate";

    /**
     * The web host used by the page templates below, read once at class initialization and used as
     * is. Page paths are appended with no leading slash, so the returned value must end where
     * "master-account/" can follow directly.
     */
    public static final String WEB_BASE_URL = EnvironmentConfig.getWebUrl();
    // 升融通协议（签署前）
    public static final String ACCOUNT_WEB_AGREEMENT_URL = WEB_BASE_URL+"master-account/agreementDescription.html?accountId=%s&contractNo=%s&brokerage=%s&orgName=%s";
    // 升融通协议（已签署）
    public static final String ACCOUNT_WEB_AGREEMENT_DETAIL_URL = WEB_BASE_URL+"master-account/detailedDescription.html?accountId=%s&econtractNo=%s";
    //风险评测介绍网页+风险等级网页
    public static final String RISK_WEB_EVAL_URL = WEB_BASE_URL+"master-account/evaluationDescription.html";
    /**
     * Five %s placeholders are filled in order by String.format: minLevelFlag, riskLevel, riskLvl,
     * productName, productRiskLvl. With arguments "1","C3","3","X","R2" the query becomes
     * ?minLevelFlag=1&riskLevel=C3&riskLvl=3&productName=X&productRiskLvl=R2. Passing fewer than
     * five arguments throws MissingFormatArgumentException, while extra arguments are ignored.
     */
    public static final String RISK_WEB_EVAL_RESULT_URL = WEB_BASE_URL+"master-account/evaluationResults.html?minLevelFlag=%s&riskLevel=%s&riskLvl=%s&productName=%s&productRiskLvl=%s";
    //税收申明协议编号
    public static final String TAX_ECONTRACTNO = "2526";
    //身份证有效期（长期的显示）
    public static final String  ID_CARD_LONG_TIME = "3000-12-31";
    /**
     * Long-typed counterpart of the "3000-12-31" long-term marker above, using -1 instead of a
     * date value, so code holding the date as a long compares against this rather than parsing the
     * string.
     */
    public static final long  ID_CARD_LONG_TIME_LONG = -1L;

    /**
     * Side keys for ID card images. These are strings, so compare them with equals.
     */
    public static final String ID_CARD_FRONT = "front";
    public static final String ID_CARD_BACK = "back";
    /**
     * Names both sides together, alongside the single-side keys above.
     */
    public static final String ID_CARD_ALL = "all";

    // 图片最大200kb.
    public static final float IMG_MAX_SIZE = 200*1024;  // 200kb

    //存在userId的sp
    public static final String SP_KEY_USER_ID = "login_userID";
    //存在手机号的sp
    public static final String SP_PHONE_NUMBER = "login_mobilephone";
    //是否跳转到主页
    public static final String OPENING_MAIN_PAGE_FINISH = "OPENING_MAIN_PAGE_FINISH";

    //异常节点选择顺延
    public static final String OPENING_PROGRESS_SELECT_CONTINUE = "OPENING_PROGRESS_SELECT_CONTINUE";
    //异常节点选择重走
    public static final String OPENING_PROGRESS_SELECT_AGAIN = "OPENING_PROGRESS_SELECT_AGAIN";

    //开户流程是否跳转指定界面
    public static final String OPENING_JUMP_PAGE_NAME = "OPENING_JUMP_PAGE_NAME";
    //开户流程按名称跳转指定界面
    public static final String OPENING_JUMP_PAGE_BY_NAME = "OPENING_JUMP_PAGE_BY_NAME";
    //上传图片
    public static final String PAGE_UPLOAD_IMG = "PAGE_UPLOAD_IMG";
    //税收申明
    public static final String PAGE_TAX_DECLARATION = "PAGE_TAX_DECLARATION";
    //银行绑定
    public static final String PAGE_BIND_BANK = "PAGE_BIND_BANK";
    //风险评测
    public static final String PAGE_RISK_EVAL = "PAGE_RISK_EVAL";
    //回访问卷
    public static final String PAGE_VISIT_SURVEY = "PAGE_VISIT_SURVEY";
    //选择见证方式
    public static final String PAGE_VIDEO_WITNESS = "PAGE_VIDEO_WITNESS";
    //信息确认
    public static final String PAGE_INFORMATION_CONFIRM = "PAGE_INFORMATION_CONFIRM";
    //开户结果
    public static final String PAGE_OPENING_RESULT = "PAGE_OPENING_RESULT";
    //开户进度查询
    public static final String PAGE_OPENING_PROGRESS = "PAGE_OPENING_PROGRESS";
    //账户设置
    public static final String PAGE_ACCOUNT_SETTING = "PAGE_ACCOUNT_SETTING";
    //开户拒绝页
    public static final String PAGE_HOME_REJECT = "PAGE_HOME_REJECT";
    //修改首次开户状态 / 拒绝状态
    public static final String MODIFY_FIRST_STATUS = "MODIFY_FIRST_STATUS";
    /**
     * Paired with MODIFY_FIRST_STATUS, and covered by the comment above it: one key marks the
     * first-open state change and this one the reject state change.
     */
    public static final String MODIFY_REJECT_STATUS = "MODIFY_REJECT_STATUS";

    //推荐人信息更改
    public static final String OPENING_RECOMMEND_DIFF_CHANGE = "OPENING_RECOMMEND_DIFF_CHANGE";
    /**
     * The text shown with the OPENING_RECOMMEND_DIFF_CHANGE key, telling the user the recommender
     * was changed and asking them to go back to the info page, confirm, and submit again.
     */
    public static final String OPENING_RECOMMEND_DIFF_MESSAGE = "尊敬的投资者，系统检测到您重新选择了推荐人，为了保证信息正确，请返回信息页面确认后再次提交";
    //视频见证拒绝页
    public static final String PAGE_VIDEO_REJECT = "PAGE_VIDEO_REJECT";

    //类别
    public static final int CARD_INFO_FACE_TYPE = 1;
    /**
     * Card side codes 1 and 2 reuse the same numbers as the INFO_ codes below, so these groups are
     * separate numbering spaces and a value only means something within its own group.
     */
    public static final int CARD_INFO_BACK_TYPE = 2;
    /**
     * Seven info category codes, numbered 1 to 7 with no gaps. A new category added here would
     * take 8 unless another group's scheme says otherwise.
     */
    public static final int INFO_OCCUPATIONAL_TYPE = 1;
    public static final int INFO_EDUCATION_TYPE = 2;
    public static final int INFO_ADDRESS_TYPE = 3;
    public static final int INFO_CONTROLLER_TYPE = 4;
    public static final int INFO_IDENTITY_TYPE = 5;
    public static final int INFO_IDENTITY_STATUS_TYPE = 6;
    public static final int INFO_INCOMES_TYPE = 7;

    //开户类型
    public static final int OPEN_NEW_STATE = 0;
    /**
     * The values 0, 1 and 2 match the flow codes listed on ACCOUNT_OPEN_STEP_URL, where 1 is the
     * exception flow, not a normal in-progress state.
     */
    public static final int OPENING_STATE = 1;
    /**
     * The highest of the three open-state codes, the reject case.
     */
    public static final int OPEN_REJECT_STATE = 2;

    //开户Bean类型
    public static final String OPENING_FINANCIAL_TYPE = "1";
    /**
     * Bean type codes are held as strings "1" to "3", not ints, so they must be compared with
     * equals and are not interchangeable with the int state codes above.
     */
    public static final String OPENING_SECURITY_TYPE = "2";
    /**
     * Pairs with OPENING_ID_TYPE_PRC below, which marks the non-Chinese ID document type.
     */
    public static final String OPENING_PRC_TYPE = "3";

    // 非中国居民证件ID 00 ：中国身份证 I 非中国身份证
    public static final String OPENING_ID_TYPE_SECURITY = "00";
    /**
     * ID type codes differ in form, with "00" for the Chinese ID and the single letter "I" for the
     * non-Chinese one, so any check must use the exact string, including the leading zeros of
     * "00".
     */
    public static final String OPENING_ID_TYPE_PRC = "I";

    //VIP佣金费率提示
    public static final String OPENING_RATE_MESSAGE = "您是我司的VIP客户，享受特殊VIP服务，服务包含：免费为您提供多项增值服务，并指定“一对一”服务人员等，因此您签署的《网上开户交易佣金收取标准》协议中，关于A股股票交易、基金交易、港股通初始交易佣金的收费标准分别为成交金额的【%.2f‰】，双向收取，起点5元，您对此情况是否知晓并同意？";
    //开户年龄限制提示
    public static final String OPENING_AGE_MESSAGE = "网上开户仅适用于18周岁（含）以上70周岁（不含）以下的用户，根据您的年龄情况，请前往我司营业部现场开户，如有疑问请拨打客服电话95000咨询。";
    //真实开户人提示
    public static final String OPENING_ACTUAL_PEOPLE_ERROR_MESSAGE = "根据证券法规的相关要求，不得以他人名义设立账户或者利用他人账户买卖证券。";
    //身份类别错误提示
    public static final String OPENING_IDENTITY_ERROR_MESSAGE = "您选择的自然人身份类别属于特殊类型人群，为进一步核实身份请您携带有效身份识别文件临柜办理开户业务，由此带来的不便敬请谅解。";
    //身份类别涉税错误提示
    public static final String OPENING_IDENTITY_TAX_ERROR_MESSAGE = "根据《非居民金融账户涉税信息尽职调查管理办法》规定，非中国税收居民，需提供账户持有人或控制人的税收居民身份声明文件。请您前往我司相关营业部提供证明文件，然后办理开户业务。给您带来不便敬请谅解。";
    //其他国籍提示
    public static final String OPENING_OTHER_ADDRESS_TIP_MESSAGE = "非中国国内居民请前往附近营业部进行办理";
    //排斥选项错误提示
    public static final String MUTEX_ERROR_TIP = "第%s题的%s选项和第%s题的%s选项答案矛盾，请重新作答！";

    //提交风险结果答错次数限制
    public static final int RISK_ANSWER_AGAIN_TOTAL_COUNT = 3;
    //比对通过分数默认值
    public static final int COMPARE_PASS_SCORE_DEFAULT = 48;
    /**
     * A string code, unlike the int limits just above it, so it is sent and compared as text.
     */
    public static final String INFO_COLLECT_CHANNEL = "5";//信息收取渠道

    //视频见证方式 0双录 1单录 2互通
    public static final String VIDEO_WITNESS_WAY_DOUBLE = "0";
    /**
     * Witness-way codes are strings "0", "1" and "2", following the order in the comment above
     * (double, single, interactive), and are compared with equals.
     */
    public static final String VIDEO_WITNESS_WAY_SINGLE = "1";
    public static final String VIDEO_WITNESS_WAY_HT = "2";

    //失败提示
    public static final String INTERNET_ERROR_MESSAGE = "网络连接错误";
    /**
     * Same text as INTERNET_ERROR_MESSAGE plus a request to try again later, for cases where the
     * user can resubmit.
     */
    public static final String INPUT_INTERNET_ERROR_MESSAGE = "网络连接错误，请稍后重试";
}
