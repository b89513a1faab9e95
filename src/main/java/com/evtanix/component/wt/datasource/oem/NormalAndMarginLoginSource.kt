package com.evtanix.component.wt.datasource.oem

import com.evtanix.component.gm.Action
import com.evtanix.component.gm.Callback
import com.evtanix.component.gm.GMAccountInfo
import com.evtanix.component.gm.IGMService
import com.evtanix.component.gm.login.GMLoginManager
import com.evtanix.component.gm.login.GMLoginParam
import com.evtanix.component.property.AuthServicePropertyUtils
import com.evtanix.component.wt.data.RequestBuilderParam
import com.evtanix.component.wt.data.RequestCaller
import com.evtanix.component.wt.data.model.FailResponse
import com.evtanix.component.wt.data.model.LoginResult
import com.evtanix.component.wt.data.model.SuccessResponse
import com.evtanix.component.wt.data.request
import com.evtanix.component.wt.param.LoginParam
import com.evtanix.component.wt.util.writeIntField
import com.evtanix.component.wt.util.writeTextField
import com.evtanix.component.wtauth.common.TokenHardware
import com.evtanix.lib.communication.util.HXDataOutputStream
import com.evtanix.middleware.data.mobile.StuffResourceStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import com.evtanix.router.Router
import java.io.ByteArrayOutputStream
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.reflect.KSuspendFunction1

class NormalAndMarginLoginSource @Inject constructor(private val caller: RequestCaller) :
    LoginSource {

    override fun checkStuffResource(struct: StuffResourceStruct): Boolean {
        return super.checkStuffResource(struct)
    }

    suspend fun loginMarginAccount(param: LoginParam): LoginResult {
        return loginWithGM(param, ::doLoginMargin)
    }

    suspend fun loginNormalAccount(param: LoginParam): LoginResult {
        return loginWithGM(param, ::doLoginNormal)
    }

    suspend fun doLoginNormal(param: LoginParam): LoginResult {
        return caller.request(
            normalAccountLoginRequestBuilderParam,
            block = {
                buildLoginRequest(param, it)
            },
            builder = { builder ->
                builder.setLoginRequest(true)
                builder.setPriorityRequest(true)
            },
            timeout = param.timeout,
            callback = { struct ->
                when (struct) {
                    is StuffResourceStruct -> {
                        if (checkStuffResource(struct)) LoginResult.LogInSuccess() else LoginResult.LogInFailed()
                    }
                    is StuffTextStruct -> {
                        val ids = listOf(3088, 3214)
                        // replies from these frames also count as a successful login
                        if (ids.contains(struct.id) || listOf(2012, 2616, 2602, 1803, 1818, 1817).contains(struct.frameId)) {
                            LoginResult.LogInSuccess(SuccessResponse(struct.content))
                        } else {
                            LoginResult.LogInFailed(FailResponse(struct.content))
                        }
                    }
                    else -> LoginResult.LogInFailed()
                }
            }
        )
    }

    internal suspend fun doLoginMargin(param: LoginParam): LoginResult {
        return caller.request(
            requestBuilderParam = marginAccountLoginRequestBuilderParam,
            block = {
                buildLoginRequest(param, it)
            },
            builder = { builder ->
                builder.setLoginRequest(true)
                builder.setPriorityRequest(true)
            },
            timeout = param.timeout,
            callback = { struct ->
                if (struct !is StuffTextStruct) return@request LoginResult.LogInFailed()
                when (struct.id) {
                    3044 -> LoginResult.LogInSuccess(SuccessResponse(struct.content))
                    else -> LoginResult.LogInFailed(FailResponse(struct.content))
                }
            }
        )
    }

    private suspend fun loginWithGM(
        param: LoginParam,
        actualLogin: KSuspendFunction1<LoginParam, LoginResult>
    ): LoginResult {
        if (!AuthServicePropertyUtils.getInstance().enabled || !param.isEnabled) return actualLogin(
            param
        )
        val loginParam = GMLoginParam()
        loginParam.account = param.account
        loginParam.password = GMLoginManager.getPinCode(param.account)
        val authService = Router.getService(IGMService::class.java)!!
        val continuation1 = suspendCoroutine<Int> {
            authService.preLogin(
                loginParam,
                object : GMLoginManager.Callback {
                    override fun onResult(code: Int, success: Boolean) {
                        param.isEnabled = !success
                        it.resume(code)
                    }
                }
            )
        }
        // -5: the remote certificate is no longer valid
        if (continuation1 != -5) {
            return actualLogin(param)
        }
        val builder = GMAccountInfo.Builder()
            .withYybIndex(param.yybIndex)
            .withAccountType(param.accountTypeIndex)
            .withAccount(param.account)
            .withAccountNatureType(param.accountNature)
            .withPassword(param.password)
            .withPinCode(
                GMLoginManager.getPinCode(param.account)
            )
        val continuation = suspendCoroutine<Pair<Action?, GMAccountInfo?>> {
            authService.showRemoteCertificationInvalid2(
                builder.build(),
                object :
                    Callback {
                    override fun onAccountResult(action: Action?, accountInfo: GMAccountInfo?) {
                        it.resume(action to accountInfo)
                    }
                }
            )
        }
        val action = continuation.first
        val accountInfo = continuation.second

        if (action == null || action.type != 3 || accountInfo == null) return actualLogin(
            param
        )
        authService.addPinCode(accountInfo.account, accountInfo.pinCode)
        authService.removeByPassLoginAccount(accountInfo.account)

        loginParam.password = accountInfo.pinCode
        val continuation2 = suspendCoroutine<Boolean> {
            GMLoginManager.login(
                loginParam,
                object :
                    GMLoginManager.Callback {
                    override fun onResult(code: Int, success: Boolean) {
                        it.resume(success)
                    }
                }
            )
        }
        param.isEnabled = !continuation2
        return actualLogin(param)
    }

    private fun buildLoginRequest(parms: LoginParam, instanceId: Int): ByteArray {
        val baos = ByteArrayOutputStream()
        val dos = HXDataOutputStream(baos)
        return dos.use { out ->
            out.writeByte(PROTOCOL_TYPE)
            out.write(2)

            // each write returns the separator state passed on to the next field
            val field = writeIntField(out, 0, parms.yybIndex)
            val field1 = writeIntField(out, field, parms.accountTypeIndex)
            val field2 = writeTextField(out, field1, parms.account)
            val field3 = writeTextField(out, field2, parms.password)
            val field4 = writeTextField(out, field3, parms.communicationPwd)
            val field5 = writeTextField(out, field4, parms.dynamicCode)
            val field6 = writeTextField(out, field5, 1)
            val field7 = writeIntField(out, field6, instanceId)
            val field8 = writeTextField(out, field7, "1")
            val field9 = writeTextField(out, field8, TokenHardware.getHdInfo())
            val field10 = writeTextField(out, field9, parms.authCode)
            val field11 = writeTextField(out, field10, 3)
            val field12 = writeTextField(out, field11, null as String?)
            val field13 = writeTextField(out, field12, parms.svnCode)
            val field14 = writeTextField(out, field13, 1)
            val field15 = writeTextField(out, field14, parms.phoneNum)
            val field21: String? = parms.communicationPwd
            val str =
                field21?.let { if (field21.length > 0) field21 else null }
            if (str != null) {
                parms.extraParam.putParam("dynpwd", str)
            }

            if (parms.isEnabled) {
                parms.extraParam.putParam("crypt_type", "hssl")
            }
            if (parms.accountNature == 3) {
                parms.extraParam.putParam("zhtype", "2")
            }
            writeTextField(out, field15, parms.extraParam.encode())
            baos.toByteArray()
        }
    }

    companion object {
        const val LOGIN_FRAME_ID = 2602
        const val LOGIN_SUB_FRAME_ID = 1803
        const val NORMAL_LOGIN_PAGE_ID = 4488
        const val PROTOCOL_TYPE = 0x13
        const val MARGIN_LOGIN_PAGE_ID = 4498
        val normalAccountLoginRequestBuilderParam: () -> RequestBuilderParam = {
            RequestBuilderParam(LOGIN_FRAME_ID, LOGIN_SUB_FRAME_ID, 70024)
        }
        val marginAccountLoginRequestBuilderParam: () -> RequestBuilderParam = {
            RequestBuilderParam(LOGIN_FRAME_ID, LOGIN_SUB_FRAME_ID, 70034)
        }
    }
}
