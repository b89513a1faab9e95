/*
 * Builds binary packets for binding biometric login to a device and for logging in with that
 * binding, sends them through RequestCaller.request, and turns each reply struct into a
 * LoginResult. Binding sends account, login and hardware fields; a successful reply carries JSON
 * whose token is encrypted with the device unique ID and stored on the account as
 * fingerprintBindInfo. Both login methods share buildLoginPacket, which decrypts that stored
 * token, so binding must have filled fingerprintBindInfo before either login is called. The two
 * logins differ in their function numbers and in how they judge the reply.
 */
package com.evtanix.component.wt.datasource.oem

import com.evtanix.component.wt.data.RequestBuilderParam
import com.evtanix.component.wt.data.RequestCaller
import com.evtanix.component.wt.data.model.FailResponse
import com.evtanix.component.wt.data.model.LoginResult
import com.evtanix.component.wt.data.model.SuccessResponse
import com.evtanix.component.wt.data.model.WtAccount
import com.evtanix.component.wt.data.request
import com.evtanix.component.wt.datasource.oem.LoginSource.Companion.accountFrameId
import com.evtanix.component.wt.datasource.oem.LoginSource.Companion.cancelFrameId
import com.evtanix.component.wt.datasource.oem.LoginSource.Companion.errorFrameId
import com.evtanix.component.wt.datasource.oem.LoginSource.Companion.fingerprintFrameId
import com.evtanix.component.wt.datasource.oem.LoginSource.Companion.passwordFrameId
import com.evtanix.component.wt.datasource.oem.LoginSource.Companion.timeoutFrameId
import com.evtanix.component.wt.datasource.oem.LoginSource.Companion.tokenFrameId
import com.evtanix.component.wt.fingerprint.FingerprintBindInfo
import com.evtanix.component.wt.fingerprint.FingerprintBindParam
import com.evtanix.component.wt.fingerprint.FingerprintLoginParam
import com.evtanix.component.wt.fingerprint.FingerprintUtils
import com.evtanix.component.wt.util.writeEmptyFields
import com.evtanix.component.wt.util.writeIntField
import com.evtanix.component.wt.util.writeTextField
import com.evtanix.component.wtauth.common.TokenHardware
import com.evtanix.lib.communication.util.HXDataOutputStream
import com.evtanix.middleware.data.mobile.StuffResourceStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import java.io.ByteArrayOutputStream
import javax.inject.Inject
import org.json.JSONObject

/**
 * 生物识别服务，包括设备绑定、手机生物识别登录。
 *
 * @param caller 通讯工具。
 */
class FingerprintSource @Inject constructor(
    private val caller: RequestCaller
) : LoginSource {

    /**
     * The function number comes from the account nature through bindParamFor. A resource reply is
     * parsed into the updated account, a text reply becomes a failure carrying the server text,
     * and any other struct becomes a failure with an empty FailResponse.
     */
    suspend fun bindFingerprint(param: FingerprintBindParam): LoginResult {
        return caller.request({ bindParamFor(param) }, buildBuffer = {
            buildBindPacket(param, instanceId = it)
        }, handleRequest = { builder ->
            builder.setFlagE(true)
        }, handleResult = { struct ->
            if (struct is StuffResourceStruct) {
                val account = parseBindAccount(struct, param)
                LoginResult.FingerprintBindSuccess(account)
            } else if (struct is StuffTextStruct) {
                LoginResult.FingerprintBindFailed(FailResponse(struct.content))
            } else {
                LoginResult.FingerprintBindFailed(FailResponse())
            }
        }, timeOut = param.timeout
        )
    }

    /**
     * Fields are written in a fixed order, and each helper's returned index is passed to the next
     * call, so adding or removing a field shifts the index of every field after it.
     */
    private fun buildBindPacket(param: FingerprintBindParam, instanceId: Int): ByteArray {
        val os = ByteArrayOutputStream()
        return HXDataOutputStream(os).use { stream ->
            with(stream) {
                writeByte(bindCommand)

                // A single byte after the command byte, written before any indexed field.
                write(2)// kind

                // 每次写入字段后返回下一个字段的序号
                var fieldIndex = writeIntField(0, param.wtAccount.accountNature)
                fieldIndex = writeIntField(fieldIndex, param.wtAccount.accountTypeIndex)
                fieldIndex = writeTextField(fieldIndex, param.wtAccount.fundAccount)
                fieldIndex = writeTextField(fieldIndex, param.loginParam.yYBInfo.code)
                fieldIndex = writeTextField(fieldIndex, param.loginParam.communicationPwd)
                fieldIndex = writeTextField(fieldIndex, param.loginParam.authCode)
                // An empty placeholder keeps the following fields at their positions.
                fieldIndex = writeEmptyFields(fieldIndex, 1)// 交易密码（不使用）
                fieldIndex = writeIntField(fieldIndex, instanceId)// 实例ID
                fieldIndex = writeTextField(fieldIndex, param.announcement)

                fieldIndex = writeTextField(fieldIndex, TokenHardware.HdInfo)
                // Here the device ID carries the prefix, while the login packet sends the same ID
                // without it.
                fieldIndex = writeTextField(fieldIndex, devIdPrefix + TokenHardware.uniqueIDFromSystem)
                fieldIndex = writeEmptyFields(fieldIndex, 3)
                fieldIndex = writeTextField(fieldIndex, null)
                fieldIndex = writeTextField(fieldIndex, param.loginParam.dynamicCode)
                fieldIndex = writeEmptyFields(fieldIndex, 1)// 交易密码
                fieldIndex = writeTextField(fieldIndex, param.loginParam.yYBInfo.qsid)
                // The returned index is not needed because this is the last field.
                writeTextField(fieldIndex, param.extraParam.encode())

                // The bytes are read from the backing stream inside use, before the wrapper is
                // closed.
                os.toByteArray()
            }
        }
    }

    /**
     * The reply buffer is decoded as UTF-8 JSON; JSONObject throws on text that is not valid JSON,
     * while optString yields an empty string for a missing key. The method mutates param.wtAccount
     * and returns that same object rather than a copy.
     */
    private fun parseBindAccount(resourceStruct: StuffResourceStruct, param: FingerprintBindParam): WtAccount {
        val wtTokenTime = String(resourceStruct.buffer, Charsets.UTF_8).let { JSONObject(it) }
        val wtToken = wtTokenTime.optString(wtTokenKey)
        val time = wtTokenTime.optString(timeKey)
        val copy = FingerprintUtils.encrypt(TokenHardware.uniqueIDFromSystem, wtToken)

        param.wtAccount.loginParam = param.loginParam
        // The raw unique ID is stored as devId because buildLoginPacket later uses it as the
        // decryption key for the token encrypted above.
        param.wtAccount.fingerprintBindInfo = TokenHardware.uniqueIDFromSystem.let {
            FingerprintBindInfo(it, time, copy)
        }
        return param.wtAccount
    }

    /**
     * Only a text struct whose id is 3044 counts as success, and its content is passed on; every
     * other reply, resource structs included, is a failure with no message.
     */
    suspend fun loginMarginAccountWithFingerprint(param: FingerprintLoginParam): LoginResult {
        return caller.request({ marginLoginParam }, buildBuffer = {
            buildLoginPacket(param, instanceId = it)
        }, handleRequest = { builder ->
            builder.setFlagE(true)
            builder.setFlagA(true)
        }, handleResult = { struct ->
            if (struct is StuffTextStruct && struct.id == 3044) {
                LoginResult.LogInSuccess(SuccessResponse(struct.content))
            } else {
                LoginResult.LogInFailed()
            }
        }, timeOut = param.timeout
        )
    }

    /**
     * A missing binding throws before any byte is written, so the request is never built without
     * stored bind data.
     */
    private fun buildLoginPacket(param: FingerprintLoginParam, instanceId: Int): ByteArray {
        val bindInfo = param.wtAccount.fingerprintBindInfo
            ?: throw IllegalArgumentException("FingerprintLoginParam#fingerprintBindInfo cannot be null!")
        val os = ByteArrayOutputStream()
        return HXDataOutputStream(os).use { stream ->
            with(stream) {
                writeByte(loginCommand)

                write(2)// kind

                // Reverses the encryption in parseBindAccount using the devId saved at bind time.
                val decryptCopy = FingerprintUtils.decryptCopy(bindInfo.devId, bindInfo.encryptedToken)
                var fieldIndex = writeTextField(0, decryptCopy)
                fieldIndex = writeTextField(fieldIndex, bindInfo.devId)
                fieldIndex = writeTextField(fieldIndex, bindInfo.bindTime)
                // The current device ID is sent next to the stored devId.
                fieldIndex = writeTextField(fieldIndex, TokenHardware.uniqueIDFromSystem)
                fieldIndex = writeIntField(fieldIndex, instanceId)
                writeTextField(fieldIndex, param.extraParam.encode())

                os.toByteArray()
            }
        }
    }

    /**
     * A resource reply succeeds only if checkStuffResource accepts it. A text reply succeeds when
     * its id is 3088 or the fingerprint frame ID, or when its frameId is one of the shared frame
     * IDs; other text replies fail with their content.
     */
    suspend fun loginNormalAccountWithFingerprint(param: FingerprintLoginParam): LoginResult {
        return caller.request({ normalLoginParam }, buildBuffer = {
            buildLoginPacket(param, instanceId = it)
        }, handleRequest = { builder ->
            builder.setFlagE(true)
            builder.setFlagA(true)
        }, handleResult = { struct ->
            if (struct is StuffResourceStruct) {
                if (checkStuffResource(struct)) {
                    LoginResult.LogInSuccess()
                } else {
                    LoginResult.LogInFailed()
                }
            } else if (struct is StuffTextStruct) {
                val fingerprintSpecificFrame = listOf(3088, fingerprintFrameId)// 两个都正常，怪哉
                val commonSpecificField = listOf(accountFrameId, tokenFrameId, passwordFrameId, timeoutFrameId, errorFrameId, cancelFrameId)
                // The first list is matched against struct.id, the second against struct.frameId.
                if (struct.id in fingerprintSpecificFrame || struct.frameId in commonSpecificField) {
                    LoginResult.LogInSuccess(SuccessResponse(struct.content))
                } else {
                    LoginResult.LogInFailed(FailResponse(struct.content))
                }
            } else {
                LoginResult.LogInFailed()
            }
        }, timeOut = param.timeout
        )
    }

    private companion object {

        /** 账号性质为1时的绑定功能号 */
        const val accountTypeOneFunc = 2647
        /** 账号性质为2时的绑定功能号 */
        const val accountTypeTwoFunc = 2649
        /** 信用账号指纹登录功能号 */
        const val marginLoginFunc = 2650
        /** 普通账号指纹登录功能号 */
        const val normalLoginFunc = 2648
        /** 指纹绑定子功能号 */
        const val fingerprintFunc = 1864
        const val bindCommand = 19
        const val loginCommand = 6
        /** 指纹辅助登录子功能号 */
        const val fingerprintSubFunc = 1865
        const val wtTokenKey = "wt_token"
        const val timeKey = "time"
        const val devIdPrefix = "devId="

        /**
         * For example, account nature 2 gives RequestBuilderParam(2649, 1864); any nature other
         * than 1 or 2 gives function number 0 with the same sub-function.
         */
        fun bindParamFor(param: FingerprintBindParam): RequestBuilderParam {
            val type = when (param.wtAccount.accountNature) {
                1 -> accountTypeOneFunc
                2 -> accountTypeTwoFunc
                else -> 0
            }
            return RequestBuilderParam(type, fingerprintFunc)
        }
        /**
         * Both login parameters are built once and shared by every login call.
         */
        val normalLoginParam = RequestBuilderParam(normalLoginFunc, fingerprintSubFunc)
        val marginLoginParam = RequestBuilderParam(marginLoginFunc, fingerprintSubFunc)
    }

}
