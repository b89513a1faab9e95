/*
 * Wraps each tracked step of an account-opening flow in its own function that hands one reporter
 * to DataReporter.setDataReporter, so call sites name the step instead of building tracking data.
 * By their doc comments, the functions fall into runs: ID card upload, information entry, risk
 * assessment, account settings and bank binding. Most pass a named reporter value. Five
 * account-settings functions instead pass a lambda that sets "eventname" and "page" on the object
 * it receives, and one risk-assessment function forwards a caller-given string. The object
 * declares no properties, so its functions can be called in any order and any number of times.
 */
package com.obdatro.business.opening.utils

import com.netease.cloudmusic.datareport.eventtracing.DataReporter

/**
 * As a Kotlin object this is a single instance, created on first access and reached as
 * DataReporterUtils.reporterX() with no construction. With no fields, no call's result depends on
 * an earlier call.
 */
object DataReporterUtils {
    /**
     * 上传资料彈窗 加載框
     */
    fun reporterCardUploadLoading() {
        // Like every no-argument wrapper here, it returns nothing, takes no input and makes
        // exactly one setDataReporter call with a value fixed by name in the code, so a caller
        // cannot vary what is reported.
        DataReporter.setDataReporter(reporterCardUploadLoadingReporter)
    }

    /**
     * 上传资料彈窗 戳一戳退出开户
     */
    fun reporterCardUploadBack() {
        // Has the same shape as the loading wrapper above; the difference between the exit step
        // and the loading step lies entirely in which value is passed.
        DataReporter.setDataReporter(reporterCardUploadBackReporter)
    }

    /**
     * 上传资料彈窗 点击上传本人头像
     */
    fun reporterCardUploadAvatar() {
        // Opens the seven avatar wrappers (tap, album, camera, cancel, use, preview, re-upload).
        // Each maps one step to its own value, and none checks whether an earlier step in the
        // sequence was reported first.
        DataReporter.setDataReporter(reporterCardUploadAvatarReporter)
    }

    /**
     * 上传资料彈窗 点击相册上传本人头像
     */
    fun reporterCardUploadAvatarPicture() {
        // The album and camera choices below report separately, so the upload source is told apart
        // only by which wrapper the caller picks.
        DataReporter.setDataReporter(reporterCardUploadAvatarPictureReporter)
    }

    /**
     * 上传资料彈窗 点击拍照上传本人头像
     */
    fun reporterCardUploadAvatarPhoto() {
        DataReporter.setDataReporter(reporterCardUploadAvatarPhotoReporter)
    }

    /**
     * 上传资料彈窗 点击取消本人头像
     */
    fun reporterCardUploadAvatarCancel() {
        DataReporter.setDataReporter(reporterCardUploadAvatarCancelReporter)
    }

    /**
     * 上传资料彈窗 点击使用按钮本人头像
     */
    fun reporterCardUploadAvatarResult() {
        DataReporter.setDataReporter(reporterCardUploadAvatarResultReporter)
    }

    /**
     * 上传资料彈窗 点击预览按钮本人头像
     */
    fun reporterCardUploadAvatarPreview() {
        DataReporter.setDataReporter(reporterCardUploadAvatarPreviewReporter)
    }

    /**
     * 上传资料彈窗 点击重新上传本人头像
     */
    fun reporterCardUploadAvatarAnew() {
        DataReporter.setDataReporter(reporterCardUploadAvatarAnewReporter)
    }

    /**
     * 上传资料彈窗 点击上传国徽面
     */
    fun reporterCardUploadNational() {
        // The national-emblem side repeats the seven avatar wrappers one for one, with National in
        // place of Avatar in both the function and the reporter name. That naming is the only link
        // between the two sides; nothing in the code ties them together.
        DataReporter.setDataReporter(reporterCardUploadNationalReporter)
    }

    /**
     * 上传资料彈窗 点击相册上传国徽面
     */
    fun reporterCardUploadNationalPicture() {
        DataReporter.setDataReporter(reporterCardUploadNationalPictureReporter)
    }

    /**
     * 上传资料彈窗 点击拍照上传国徽面
     */
    fun reporterCardUploadNationalPhoto() {
        DataReporter.setDataReporter(reporterCardUploadNationalPhotoReporter)
    }

    /**
     * 上传资料彈窗 点击取消国徽面
     */
    fun reporterCardUploadNationalCancel() {
        DataReporter.setDataReporter(reporterCardUploadNationalCancelReporter)
    }

    /**
     * 上传资料彈窗 点击使用按钮国徽面
     */
    fun reporterCardUploadNationalResult() {
        DataReporter.setDataReporter(reporterCardUploadNationalResultReporter)
    }

    /**
     * 上传资料彈窗 点击预览按钮国徽面
     */
    fun reporterCardUploadNationalPreview() {
        DataReporter.setDataReporter(reporterCardUploadNationalPreviewReporter)
    }

    /**
     * 上传资料彈窗 点击重新上传国徽面
     */
    fun reporterCardUploadNationalAnew() {
        DataReporter.setDataReporter(reporterCardUploadNationalAnewReporter)
    }

    /**
     * 上传资料彈窗 下一步按钮
     */
    fun reporterCardUploadNext() {
        // Reports only the step itself; the fields entered before it are not bundled in but have
        // their own wrappers below.
        DataReporter.setDataReporter(reporterCardUploadNextReporter)
    }

    /**
     * 上传资料彈窗 输入姓名
     */
    fun reporterCardUploadName() {
        // Opens the five field wrappers (name, ID number, address, issuing authority, validity).
        // None takes a text argument, so no typed value is passed on from here.
        DataReporter.setDataReporter(reporterCardUploadNameReporter)
    }

    /**
     * 上传资料彈窗 输入身份证号
     */
    fun reporterCardUploadId() {
        DataReporter.setDataReporter(reporterCardUploadIdReporter)
    }

    /**
     * 上传资料彈窗 输入证件地址
     */
    fun reporterCardUploadDocumentAddress() {
        DataReporter.setDataReporter(reporterCardUploadDocumentAddressReporter)
    }

    /**
     * 上传资料彈窗 签发机关input框
     */
    fun reporterCardUploadIssuingAuthority() {
        DataReporter.setDataReporter(reporterCardUploadIssuingAuthorityReporter)
    }

    /**
     * 上传资料彈窗 有效期限input框
     */
    fun reporterCardUploadValidity() {
        // Validity is the last field wrapper before the cancel and retry buttons, which report
        // separately from any field.
        DataReporter.setDataReporter(reporterCardUploadValidityReporter)
    }

    /**
     * 上传资料彈窗 取消按钮
     */
    fun reporterCardUploadCancel() {
        DataReporter.setDataReporter(reporterCardUploadCancelReporter)
    }

    /**
     * 上传资料彈窗 重新按钮
     */
    fun reporterCardUploadAnew() {
        DataReporter.setDataReporter(reporterCardUploadAnewReporter)
    }

    /**
     * 上传资料彈窗 公安校验提交校验按钮
     */
    fun reporterCardUploadPublicCheckSubmit() {
        // The two police-check wrappers split submitting the data from submitting the photo, each
        // with its own value, so one does not imply the other.
        DataReporter.setDataReporter(reporterCardUploadPublicCheckSubmitReporter)
    }

    /**
     * 上传资料彈窗 公安校验提交照片校验按钮
     */
    fun reporterCardUploadPublicCheckVerify() {
        DataReporter.setDataReporter(reporterCardUploadPublicCheckVerifyReporter)
    }

    /**
     * 上传资料彈窗 公安不符合取消按钮
     */
    fun reporterCardUploadInconformityCancel() {
        // Cancel and confirm on the mismatch result are reported by separate wrappers, so the
        // choice made is carried by which one is called.
        DataReporter.setDataReporter(reporterCardUploadInconformityCancelReporter)
    }

    /**
     * 上传资料彈窗 公安不符合确定按钮
     */
    fun reporterCardUploadInconformityVerify() {
        DataReporter.setDataReporter(reporterCardUploadInconformityVerifyReporter)
    }

    /**
     * 上传资料彈窗 非法用户取消按钮
     */
    fun reporterCardUploadOpenedCancel() {
        // This begins the wrappers for results that offer a choice (cancel or log in, stay or go
        // straight on). Each option has its own value, and no wrapper here records which dialog
        // was shown.
        DataReporter.setDataReporter(reporterCardUploadOpenedCancelReporter)
    }

    /**
     * 上传资料彈窗 非法用户去登录按钮
     */
    fun reporterCardUploadOpenedLogin() {
        DataReporter.setDataReporter(reporterCardUploadOpenedLoginReporter)
    }

    /**
     * 上传资料彈窗 进行中用户留在当前页
     */
    fun reporterCardUploadStayCurrent() {
        DataReporter.setDataReporter(reporterCardUploadStayCurrentReporter)
    }

    /**
     * 上传资料彈窗 进行中用户直达
     */
    fun reporterCardUploadGoStraight() {
        DataReporter.setDataReporter(reporterCardUploadGoStraightReporter)
    }

    /**
     * 上传资料彈窗 此身份证已被其他客户使用我知道了
     */
    fun reporterCardUploadRiskIKnow() {
        DataReporter.setDataReporter(reporterCardUploadRiskIKnowReporter)
    }

    /**
     * 上传资料彈窗 身份证过期我知道了
     */
    fun reporterCardUploadExpiredIKnow() {
        DataReporter.setDataReporter(reporterCardUploadExpiredIKnowReporter)
    }

    /**
     * 填写资料彈窗 加載框
     */
    fun reporterInformationLoading() {
        // Starts the information-entry run with the same loading and exit pair as the upload run,
        // but with separate Information values, so the two runs are reported apart.
        DataReporter.setDataReporter(reporterInformationLoadingReporter)
    }

    /**
     * 填写资料彈窗 戳一戳退出开户
     */
    fun reporterInformationBack() {
        DataReporter.setDataReporter(reporterInformationBackReporter)
    }

    /**
     * 填写资料彈窗 推荐人
     */
    fun reporterInformationReferrer() {
        // Referrer, account manager and sales department each report through their own wrapper;
        // the selected person or branch is not passed.
        DataReporter.setDataReporter(reporterInformationReferrerReporter)
    }

    /**
     * 填写资料彈窗 客户经理
     */
    fun reporterInformationAccountManager() {
        DataReporter.setDataReporter(reporterInformationAccountManagerReporter)
    }

    /**
     * 填写资料彈窗 营业部
     */
    fun reporterInformationSalesDepartment() {
        DataReporter.setDataReporter(reporterInformationSalesDepartmentReporter)
    }

    /**
     * 填写资料彈窗 职业
     */
    fun reporterInformationOccupation() {
        DataReporter.setDataReporter(reporterInformationOccupationReporter)
    }

    /**
     * 填写资料彈窗 学历
     */
    fun reporterInformationEducational() {
        DataReporter.setDataReporter(reporterInformationEducationalReporter)
    }

    /**
     * 填写资料彈窗 联系地址选择按钮
     */
    fun reporterInformationContactAddress() {
        // The contact-address button, the province picker and the detailed-address entry below are
        // three separate wrappers, so one address entry can produce up to three reports if the
        // caller makes all three calls.
        DataReporter.setDataReporter(reporterInformationContactAddressReporter)
    }

    /**
     * 填写资料彈窗 所在地区-省份
     */
    fun reporterInformationProvinces() {
        DataReporter.setDataReporter(reporterInformationProvincesReporter)
    }

    /**
     * 填写资料彈窗 联系地址-详细地址按钮
     */
    fun reporterInformationDetailed() {
        DataReporter.setDataReporter(reporterInformationDetailedReporter)
    }

    /**
     * 填写资料彈窗 实际控制点
     */
    fun reporterInformationActual() {
        DataReporter.setDataReporter(reporterInformationActualReporter)
    }

    /**
     * 填写资料彈窗 年收入
     */
    fun reporterInformationRevenue() {
        DataReporter.setDataReporter(reporterInformationRevenueReporter)
    }

    /**
     * 填写资料彈窗 税收居民身份
     */
    fun reporterInformationNatural() {
        DataReporter.setDataReporter(reporterInformationNaturalReporter)
    }

    /**
     * 填写资料彈窗 勾选用户协议
     */
    fun reporterInformationAgreement() {
        // Ticking the agreement and viewing the authorization document report separately, so
        // reading the document is not counted as agreeing.
        DataReporter.setDataReporter(reporterInformationAgreementReporter)
    }

    /**
     * 填写资料彈窗 查看 《阶段性特殊授权委托书》
     */
    fun reporterInformationView() {
        DataReporter.setDataReporter(reporterInformationViewReporter)
    }

    /**
     * 填写资料彈窗 上一步
     */
    fun reporterInformationLastStep() {
        DataReporter.setDataReporter(reporterInformationLastStepReporter)
    }

    /**
     * 填写资料彈窗 下一步
     */
    fun reporterInformationNext() {
        DataReporter.setDataReporter(reporterInformationNextReporter)
    }

    /**
     * 填写资料彈窗 一键填充按钮
     */
    fun reporterInformationOneClick() {
        // One-click fill and manual field input report through different values, so the two ways
        // of filling the form stay apart.
        DataReporter.setDataReporter(reporterInformationOneClickReporter)
    }

    /**
     * 填写资料彈窗 输入框录入信息
     */
    fun reporterInformationInputField() {
        DataReporter.setDataReporter(reporterInformationInputFieldReporter)
    }

    /**
     * 填写资料彈窗 确认无误提交按钮
     */
    fun reporterInformationCommit() {
        // The final commit has its own value, distinct from the next-step wrapper above it.
        DataReporter.setDataReporter(reporterInformationCommitReporter)
    }

    /**
     * 风险测评弹窗 相互验证结果弹窗取消按钮
     */
    fun reporterRiskEvalMutuallyCancel() {
        // Opens the risk-assessment run with the two buttons of the cross-check result dialog.
        DataReporter.setDataReporter(reporterRiskEvalMutuallyCancelReporter)
    }

    /**
     * 风险测评弹窗 相互验证结果弹窗去解决按钮
     */
    fun reporterRiskEvalMutuallyGo(number: String) {
        // This is the only wrapper that takes an argument. number goes unchanged into
        // reporterRiskEvalMutuallyGoReporter on every call, and that call's result is what gets
        // set, so each call reports the string the caller gives, with no check or conversion here.
        DataReporter.setDataReporter(reporterRiskEvalMutuallyGoReporter(number))
    }

    /**
     * 风险测评弹窗 开始测评按钮
     */
    fun reporterRiskEvalStart() {
        DataReporter.setDataReporter(reporterRiskEvalStartReporter)
    }

    /**
     * 风险测评弹窗 返回上一题按钮
     */
    fun reporterRiskEvalPrevious() {
        // Previous-question and next-question wrappers take no question index, so the position
        // within the assessment is not passed from here.
        DataReporter.setDataReporter(reporterRiskEvalPreviousReporter)
    }

    /**
     * 风险测评弹窗 完成测评提交按钮
     */
    fun reporterRiskEvalCommit() {
        DataReporter.setDataReporter(reporterRiskEvalCommitReporter)
    }

    /**
     * 风险测评弹窗 我知道了按钮
     */
    fun reporterRiskEvalCheck() {
        DataReporter.setDataReporter(reporterRiskEvalCheckReporter)
    }

    /**
     * 风险测评弹窗 点击重新测评
     */
    fun reporterRiskEvalAnew() {
        DataReporter.setDataReporter(reporterRiskEvalAnewReporter)
    }

    /**
     * 风险测评弹窗 下一题按钮
     */
    fun reporterRiskEvalNext() {
        DataReporter.setDataReporter(reporterRiskEvalNextReporter)
    }

    /**
     * 风险测评弹窗 风险不匹配重新测评按钮
     */
    fun reporterRiskEvalDialogAnew() {
        // The mismatch dialog's retest and continue buttons use values apart from the plain retest
        // wrapper above, so the same action is told apart by where it was taken.
        DataReporter.setDataReporter(reporterRiskEvalDialogAnewReporter)
    }

    /**
     * 风险测评弹窗 风险不匹配继续完成按钮
     */
    fun reporterRiskEvalDialogVerify() {
        DataReporter.setDataReporter(reporterRiskEvalDialogVerifyReporter)
    }

    /**
     * 账户设置弹窗 是否沪A投机交易
     */
    fun reporterAccountSettingSpeculate() {
        // Opens the account-settings run, which mixes named values with inline lambdas.
        DataReporter.setDataReporter(reporterAccountSettingSpeculateReporter)
    }

    /**
     * 账户设置弹窗 是否股东已配置管理
     */
    fun reporterAccountSettingManage() {
        DataReporter.setDataReporter(reporterAccountSettingManageReporter)
    }

    /**
     * 账户设置弹窗 账户修改点击
     */
    fun reporterAccountSettingEdit() {
        // Instead of a named value, a lambda is passed. It chains setParam on the object it
        // receives, setting "eventname" to the literal shown and "page" to
        // "AccountSettingFragment", so the data sent is exactly these two strings.
        DataReporter.setDataReporter {
            it.setParam("eventname", "修改")
                .setParam("page", "AccountSettingFragment")
        }
    }

    /**
     * 账户设置弹窗 沪A新开
     */
    fun reporterAccountSettingHuNew() {
        // The Shanghai and Shenzhen new and transfer wrappers each have their own value, so market
        // and action together decide which value is passed.
        DataReporter.setDataReporter(reporterAccountSettingHuNewReporter)
    }

    /**
     * 账户设置弹窗 沪A转移
     */
    fun reporterAccountSettingHuTransfer() {
        DataReporter.setDataReporter(reporterAccountSettingHuTransferReporter)
    }

    /**
     * 账户设置弹窗 深A新开
     */
    fun reporterAccountSettingShenNew() {
        DataReporter.setDataReporter(reporterAccountSettingShenNewReporter)
    }

    /**
     * 账户设置弹窗 深A转移
     */
    fun reporterAccountSettingShenTransfer() {
        DataReporter.setDataReporter(reporterAccountSettingShenTransferReporter)
    }

    /**
     * 账户设置弹窗 沪基金新开
     */
    fun reporterAccountSettingHuFoundNew() {
        // Also a lambda. The event name sent is the literal in this lambda, not the wording of the
        // doc comment, and the page string matches the other lambdas in this run.
        DataReporter.setDataReporter {
            it.setParam("eventname", "沪A基金新开")
                .setParam("page", "AccountSettingFragment")
        }
    }

    /**
     * 账户设置弹窗 沪基金转移
     */
    fun reporterAccountSettingHuFoundTransfer() {
        DataReporter.setDataReporter(reporterAccountSettingHuFoundTransferReporter)
    }

    /**
     * 账户设置弹窗 深基金新开
     */
    fun reporterAccountSettingShenFoundNew() {
        DataReporter.setDataReporter(reporterAccountSettingShenFoundNewReporter)
    }

    /**
     * 账户设置弹窗 深基金转移
     */
    fun reporterAccountSettingShenFoundTransfer() {
        DataReporter.setDataReporter(reporterAccountSettingShenFoundTransferReporter)
    }

    /**
     * 账户设置弹窗 交易密码
     */
    fun reporterAccountSettingTransactionPwd() {
        // The trade-password wrappers use named values, while the fund-password wrappers below use
        // lambdas, so the two password kinds are set up in different ways.
        DataReporter.setDataReporter(reporterAccountSettingTransactionPwdReporter)
    }

    /**
     * 账户设置弹窗 再次输入交易密码
     */
    fun reporterAccountSettingTransactionPwdOnceMore() {
        DataReporter.setDataReporter(reporterAccountSettingTransactionPwdOnceMoreReporter)
    }

    /**
     * 账户设置弹窗 资金密码开关
     */
    fun reporterAccountSettingFundPwdSwitch() {
        // The switch, first entry and repeated entry of the fund password each set a different
        // event name on the same page string through their own lambda.
        DataReporter.setDataReporter {
            it.setParam("eventname", "资金密码开关")
                .setParam("page", "AccountSettingFragment")
        }
    }

    /**
     * 账户设置弹窗 资金密码
     */
    fun reporterAccountSettingFundPwd() {
        DataReporter.setDataReporter {
            it.setParam("eventname", "资金密码")
                .setParam("page", "AccountSettingFragment")
        }
    }

    /**
     * 账户设置弹窗 再次输入资金密码
     */
    fun reporterAccountSettingFundPwdOnceMore() {
        DataReporter.setDataReporter {
            it.setParam("eventname", "再次输入资金密码")
                .setParam("page", "AccountSettingFragment")
        }
    }


    /**
     * 账户设置弹窗 上一步
     */
    fun reporterAccountSettingLastStep() {
        // Last step and next step close the account-settings run with named values, like the other
        // runs.
        DataReporter.setDataReporter(reporterAccountSettingLastStepReporter)
    }

    /**
     * 账户设置弹窗 下一步
     */
    fun reporterAccountSettingNext() {
        DataReporter.setDataReporter(reporterAccountSettingNextReporter)
    }


    /**
     * 绑定银行弹窗 加載框
     */
    fun reporterBindBankLoading() {
        // Opens the bank-binding run with its own loading and exit values, kept apart from the
        // upload and information runs.
        DataReporter.setDataReporter(reporterBindBankLoadingReporter)
    }

    /**
     * 绑定银行弹窗 戳一戳退出开户
     */
    fun reporterBindBankBack() {
        DataReporter.setDataReporter(reporterBindBankBackReporter)
    }

    /**
     * 绑定银行弹窗 绑定银行卡银行卡号录入
     */
    fun reporterBindBankInput() {
        // Typing the card number and recognising it from a photo report separately; the card
        // number itself is not passed.
        DataReporter.setDataReporter(reporterBindBankInputReporter)
    }

    /**
     * 绑定银行弹窗 绑定银行卡照片识别
     */
    fun reporterBindBankScan() {
        DataReporter.setDataReporter(reporterBindBankScanReporter)
    }

    /**
     * 绑定银行弹窗 绑定银行卡照片识别查看
     */
    fun reporterBindBankView() {
        DataReporter.setDataReporter(reporterBindBankViewReporter)
    }

    /**
     * 绑定银行弹窗 选择银行按钮
     */
    fun reporterBindBankSelect() {
        DataReporter.setDataReporter(reporterBindBankSelectReporter)
    }

    /**
     * 绑定银行弹窗 第三方托管结算协议勾选
     */
    fun reporterBindBankAgreement() {
        // Ticking the custody agreement and viewing it report separately, as in the information
        // run.
        DataReporter.setDataReporter(reporterBindBankAgreementReporter)
    }

    /**
     * 绑定银行弹窗 第三方托管结算协议查看
     */
    fun reporterBindBankAgreementView() {
        DataReporter.setDataReporter(reporterBindBankAgreementViewReporter)
    }

    /**
     * 绑定银行弹窗 上一步
     */
    fun reporterBindBankLastStep() {
        DataReporter.setDataReporter(reporterBindBankLastStepReporter)
    }


    /**
     * 绑定银行弹窗 下一步
     */
    fun reporterBindBankNext() {
        // The run's next step is the last wrapper in the object; like the others, it sets one
        // value and returns nothing.
        DataReporter.setDataReporter(reporterBindBankNextReporter)
    }
}
