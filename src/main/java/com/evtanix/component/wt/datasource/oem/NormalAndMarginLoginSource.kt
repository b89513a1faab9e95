/*
 * Logs a normal or a margin trading account in by sending one binary login request through
 * RequestCaller and turning the reply struct into a LoginResult. Both public entry points pass
 * through loginWithGM, which may first run a pre-login with the GM service. Only when that
 * pre-login returns -5 does it also run a certificate prompt and a second GM login. These GM steps
 * rewrite param.enabled before the actual request is built, and buildLoginRequest reads that flag
 * to decide whether "crypt_type" goes into the extra parameters. The normal and margin requests
 * share one request builder and one frame pair, and differ in the third RequestBuilderParam value
 * and in how replies are judged.
 */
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

/**
 * Holds no state besides the injected caller, so everything a login needs comes from the
 * LoginParam passed in, which the GM steps and the request builder both modify.
 */
class NormalAndMarginLoginSource @Inject constructor(private val caller: RequestCaller) :
    LoginSource {

    /**
     * Adds nothing to the LoginSource default; doLoginNormal relies on it to judge
     * StuffResourceStruct replies.
     */
    override fun checkStuffResource(struct: StuffResourceStruct): Boolean {
        return super.checkStuffResource(struct)
    }

    suspend fun loginMarginAccount(param: LoginParam): LoginResult {
        return loginWithGM(param, ::doLoginMargin)
    }

    suspend fun loginNormalAccount(param: LoginParam): LoginResult {
        return loginWithGM(param, ::doLoginNormal)
    }

    /**
     * A resource reply succeeds only if checkStuffResource accepts it. A text reply succeeds if
     * its id is 3088 or 3214 or its frameId is in the listed set. For example, id 1000 with
     * frameId 2602 succeeds, because 2602 is in the list. Any other struct type fails with no
     * response attached.
     */
    suspend fun doLoginNormal(param: LoginParam): LoginResult {
        return caller.request(
            normalAccountLoginRequestBuilderParam,
            buildBuffer = {
                buildLoginRequest(param, it)
            },
            handleRequest = { builder ->
                builder.setFlagA(true)
                builder.immediate(true)
            },
            timeOut = param.timeout,
            handleResult = { struct ->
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

    /**
     * Stricter than the normal login: only a text reply with id 3044 succeeds. Other text replies
     * fail but keep their content, and any non-text reply fails with no response.
     */
    internal suspend fun doLoginMargin(param: LoginParam): LoginResult {
        return caller.request(
            requestParam = marginAccountLoginRequestBuilderParam,
            buildBuffer = {
                buildLoginRequest(param, it)
            },
            handleRequest = { builder ->
                builder.setFlagA(true)
                builder.immediate(true)
            },
            timeOut = param.timeout,
            handleResult = { struct ->
                if (struct !is StuffTextStruct) return@request LoginResult.LogInFailed()
                when (struct.id) {
                    3044 -> LoginResult.LogInSuccess(SuccessResponse(struct.content))
                    else -> LoginResult.LogInFailed(FailResponse(struct.content))
                }
            }
        )
    }

    /**
     * Runs actualLogin exactly once on every path. The GM steps before it only change
     * param.enabled and the stored pin codes.
     */
    private suspend fun loginWithGM(
        param: LoginParam,
        actualLogin: KSuspendFunction1<LoginParam, LoginResult>
    ): LoginResult {
        // When the auth-service property or param.enabled is off, no GM call is made and param
        // reaches the real login unchanged.
        if (!AuthServicePropertyUtils.getInstance().enabled || !param.enabled) return actualLogin(
            param
        )
        val loginParam = GMLoginParam()
        loginParam.account = param.account
        // The GM login uses the pin code stored for the account rather than param.password.
        loginParam.password = GMLoginManager.getPinCode(param.account)
        // Throws NullPointerException if no IGMService is registered with Router.
        val authService = Router.getService(IGMService::class.java)!!
        // Suspends until preLogin calls back. A successful pre-login clears param.enabled, so the
        // request built later omits "crypt_type".
        val continuation1 = suspendCoroutine<Int> {
            authService.preLogin(
                loginParam,
                object : GMLoginManager.Callback {
                    override fun onResult(code: Int, success: Boolean) {
                        param.enabled = !success
                        it.resume(code)
                    }
                }
            )
        }
        // -5: the remote certificate is no longer valid
        if (continuation1 != -5) {
            // Any code other than -5 goes straight to the real login, with enabled as preLogin
            // left it.
            return actualLogin(param)
        }
        val builder = GMAccountInfo.Builder()
            .withYybIndex(param.yYBIndex)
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
                    override fun onAccountResult(action: Action, accountInfo: GMAccountInfo) {
                        it.resume(action to accountInfo)
                    }
                }
            )
        }
        val action = continuation.first
        val accountInfo = continuation.second

        // Only action type 3 that comes with account info continues the GM flow. Any other choice
        // falls back to the real login with enabled as set by preLogin.
        if (action == null || action.type != 3 || accountInfo == null) return actualLogin(
            param
        )
        // The new pin is stored and the bypass entry removed before the second GM login, which
        // signs in with that new pin.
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
        // A successful GM login clears enabled, and a failed one sets it, before the real request
        // is built.
        param.enabled = !continuation2
        return actualLogin(param)
    }

    /**
     * Writes the payload fields in a fixed order. Each field call receives the state returned by
     * the previous call, so inserting or reordering a field changes the rest of the encoding. The
     * method also adds entries to parms.extraParam, so the same LoginParam carries them
     * afterwards.
     */
    private fun buildLoginRequest(parms: LoginParam, instanceId: Int): ByteArray {
        val baos = ByteArrayOutputStream()
        val dos = HXDataOutputStream(baos)
        return dos.use { out ->
            out.writeByte(PROTOCOL_TYPE)
            // write(Int) emits only the low byte, giving the single byte 2 after the protocol
            // byte.
            out.write(2)

            // each write returns the separator state passed on to the next field
            val field = out.writeIntField(0, parms.yYBIndex)
            val field1 = out.writeIntField(field, parms.accountTypeIndex)
            val field2 = out.writeTextField(field1, parms.account)
            val field3 = out.writeTextField(field2, parms.password)
            val field4 = out.writeTextField(field3, parms.communicationPwd)
            val field5 = out.writeTextField(field4, parms.dynamicCode)
            val field6 = out.writeIntField(field5, 1)
            val field7 = out.writeIntField(field6, instanceId)
            val field8 = out.writeTextField(field7, "1")
            val field9 = out.writeTextField(field8, TokenHardware.HdInfo)
            val field10 = out.writeTextField(field9, parms.authCode)
            val field11 = out.writeIntField(field10, 3)
            val field12 = out.writeTextField(field11, null as String?)
            val field13 = out.writeTextField(field12, parms.svnCode)
            val field14 = out.writeIntField(field13, 1)
            val field15 = out.writeTextField(field14, parms.phoneNum)
            // "dynpwd" is added only for a non-null, non-empty communicationPwd; an empty string
            // adds nothing.
            val field21: String? = parms.communicationPwd
            val str =
                field21?.let { if (field21.length > 0) field21 else null }
            if (str != null) {
                parms.extraParam.putParam("dynpwd", str)
            }

            if (parms.enabled) {
                parms.extraParam.putParam("crypt_type", "hssl")
            }
            // Only accountNature 3 gets "zhtype" set to "2".
            if (parms.accountNature == 3) {
                parms.extraParam.putParam("zhtype", "2")
            }
            // The encoded extra parameters are the last field, so every putParam above must run
            // before this write.
            out.writeTextField(field15, parms.extraParam.encode())
            // The byte array is taken inside use, before the stream is closed.
            baos.toByteArray()
        }
    }

    /**
     * Each lambda builds a new RequestBuilderParam on every call. Both use frame 2602 and
     * sub-frame 1803 and differ only in 70024 versus 70034.
     */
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
