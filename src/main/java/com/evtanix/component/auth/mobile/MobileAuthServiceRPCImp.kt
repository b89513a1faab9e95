/*
 * Implements the mobile authentication service over gRPC: phone/SMS login, quick login, passport
 * authentication, confirm-code sending and account logoff each build a MobileAuth protobuf
 * request. Each request is wrapped in a GRPCRequest addressed to the hq service, with a method
 * name read from string resources, and handed to a connection manager. Login and passport replies
 * pass through handleAuthReply or handleLoginReply, which save the returned passport and call
 * buildAuthResult to rebuild mobileAuthInfo, the temporary flag and the kick-out subscription.
 * Registered listener lists are notified after each result. reset clears the shared state when a
 * reply carries a rejected passport type, the account is logged off, or a kick push arrives.
 */
package com.evtanix.component.auth.mobile

import android.os.Build
import com.google.protobuf.ByteString
import com.google.protobuf.InvalidProtocolBufferException
import com.evtanix.component.auth.mobileauth.AppConfig
import com.evtanix.component.auth.mobileauth.AuthResult
import com.evtanix.component.auth.mobileauth.ConfirmCodePurpose
import com.evtanix.component.auth.mobileauth.DevInfo
import com.evtanix.component.auth.mobileauth.IMobileAuthService
import com.evtanix.component.auth.mobileauth.MobileAuthInfo
import com.evtanix.component.auth.mobileauth.PassportManager
import com.evtanix.component.auth.mobileauth.PhoneConfirmCodeResult
import com.evtanix.component.auth.mobileauth.UnregisterResult
import com.evtanix.component.auth.mobileauth.UserKickMsgResult
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.property.AuthServicePropertyUtils
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IPushResponse
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.lib.connection.request.GRPCRequest
import com.evtanix.lib.connection.request.GRPCSubscribe
import com.evtanix.lib.connection.request.GRPCUnsubscribe
import com.evtanix.lib.security.Base64
import com.evtanix.lib.utils.ScreenUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import mobiauth.MobileAuth
import unnamed.AuthCallbackHolder

/**
 * Injected with no arguments. Its own connectionManager is fixed at construction from the
 * auth_connection_seq resource, while auth may be given a different manager by the caller.
 */
class MobileAuthServiceRPCImp @Inject constructor() : IMobileAuthService {

    companion object {
        /**
         * Accounts starting with this prefix, like empty accounts, leave the session marked
         * temporary in buildAuthResult.
         */
        private const val PASSPORT_PREFIX = "mt_"
        /**
         * File name under which PassportManager saves, loads and deletes the passport bytes; every
         * login path and reset use this same file.
         */
        private const val PASSPORT_FILE_NAME = "rpcchampion.dat"

        /**
         * Method and service names are looked up from resources on each call rather than cached.
         */
        private fun uniformAuthMethod() =
            Utils.getContext().resources.getString(R.string.service_method_uniform_authentication)
        private fun quickLoginMethod() =
            Utils.getContext().resources.getString(R.string.service_method_quick_login)
        private fun logoffMethod() =
            Utils.getContext().resources.getString(R.string.service_method_logoff)
        private fun phoneConfirmCodeMethod() =
            Utils.getContext().resources.getString(R.string.service_method_phone_confirm_code)
        private fun passportLoginMethod() =
            Utils.getContext().resources.getString(R.string.service_method_passport_login)
        private fun hqServiceName() =
            Utils.getContext().resources.getString(R.string.service_hq)

        /**
         * Push topic subscribed after a LOGINNED passport and unsubscribed once a single-reply
         * kick message arrives.
         */
        private const val KICK_USER_TOPIC = "topic_auth_kickuser"
    }

    /**
     * Used for login, quick login, confirm-code and logoff requests, and for the logged-in flag
     * and kick subscription set in buildAuthResult.
     */
    private val connectionManager: IConnectionManager =
        (Router.getService(IConnectionService::class.java) as IConnectionService)
            .getConnectionManager(Utils.getContext().resources.getInteger(R.integer.auth_connection_seq))

    /**
     * Copy-on-write lists let listeners be added or removed while a notification loop iterates
     * over them.
     */
    private val authCallbacks = CopyOnWriteArrayList<(AuthResult) -> Unit>()
    private val loginCallbacks = CopyOnWriteArrayList<(AuthResult) -> Unit>()
    private val userChangeCallbacks = CopyOnWriteArrayList<(String, String) -> Unit>()
    private val kickedCallbacks = CopyOnWriteArrayList<(UserKickMsgResult) -> Unit>()

    /**
     * Stays true until buildAuthResult sees a non-empty account without the mt_ prefix; reset sets
     * it back to true.
     */
    private var temporary: Boolean = true
    /**
     * Null before the first successful login and after reset; getMobileAuthInfo then returns a
     * fresh empty MobileAuthInfo.
     */
    private var mobileAuthInfo: MobileAuthInfo? = null
    /**
     * Last DevInfo passed to sendPassportLogin, reused when buildAuthResult starts a seq 6 login
     * after an explicit login.
     */
    private var devInfo: DevInfo? = null
    /**
     * Holds a deferred authViaHqConnection call parked by auth when no passport was saved;
     * buildAuthResult runs it with the next passport bytes and clears it.
     */
    private var pendingRequest: AuthCallbackHolder? = null

    // ==================== Public API methods ====================

    override fun isTemporary(): Boolean =
        temporary

    override fun getMobileAuthInfo(): MobileAuthInfo {
        return mobileAuthInfo ?: MobileAuthInfo()
    }

    /**
     * Authenticate via gRPC passport login.
     */
    override fun auth(
        connectionManager: IConnectionManager,
        devInfo: DevInfo,
        callback: (AuthResult) -> Unit
    ) {
        // Null when no passport file has been saved yet; on the direct path a null passport is
        // sent as an empty byte string.
        val passportData = PassportManager.instance.loadPassport(PASSPORT_FILE_NAME)

        val mgrSeq = connectionManager.getConnectionSeq()
        // The deferred path is taken only when the caller's manager is seq 6 and this service's
        // own manager is seq 7. Any other pair sends the passport login straight over the given
        // manager.
        if (mgrSeq == 6 && this.connectionManager.getConnectionSeq() == 7) {
            // Authenticate over connection seq 6; without a saved passport,
            // wait until a later login delivers one.
            if (passportData == null) {
                // When a request is already parked, seq 7 is started if it isn't running before
                // the holder is replaced, so only the newest parked request survives.
                if (pendingRequest != null) {
                    ensureHqConnected()
                }
                pendingRequest = AuthCallbackHolder { passport ->
                    authViaHqConnection(passport, devInfo)
                }
            } else {
                // Neither the parked nor the immediate seq 6 path invokes the caller's callback or
                // authCallbacks; only the else branch reaches them through handleAuthReply.
                authViaHqConnection(passportData, devInfo)
            }
        } else {
            // Replies go through handleAuthReply, which saves the passport on success and notifies
            // both the caller and authCallbacks.
            sendPassportLogin(connectionManager, passportData, devInfo, callback = object : IResponse {
                override fun onResponse(reply: GateWayReply) {
                    handleAuthReply(reply, callback)
                }
            })
        }
    }

    /**
     * Login via phone + SMS code through the uniform authentication method.
     */
    override fun login(phone: String, code: String, callback: (AuthResult) -> Unit) {
        // The phone number is Base64-encoded and Encode_HxBase64 is declared alongside it in the
        // request.
        val encodedAccount = Base64.encodeToString(phone.toByteArray(), -1)
        val request = MobileAuth.VerifyLoginReq.newBuilder()
            .setUserId(connectionManager.getUserId())
            .setLoginWay(if (AuthServicePropertyUtils.getProperty().skipLogin) MobileAuth.LoginWay.LoginWay_Skip else MobileAuth.LoginWay.LoginWay_SMS)
            .setAccount(encodedAccount)
            .setEncodeType(MobileAuth.EncodeType.Encode_HxBase64)
            .setPwd(code)
            .build()

        // Replies go to handleLoginReply, which notifies loginCallbacks rather than authCallbacks.
        val gRequest = GRPCRequest(
            0,
            1,
            hqServiceName(),
            uniformAuthMethod(),
            request.descriptorForType.fullName,
            request.toByteArray(),
            object : IResponse {
                override fun onResponse(reply: GateWayReply) {
                    handleLoginReply(reply, callback)
                }
            }
        )
        connectionManager.sendRequest(gRequest)
    }

    /**
     * One-key login via the quick login method.
     */
    override fun oneKeyLogin(
        msgId: String?,
        appId: String?,
        token: String?,
        extend: String?,
        version: String?,
        appKey: String?,
        callback: (AuthResult) -> Unit
    ) {
        // Each nullable argument must be non-null at runtime, since generated protobuf string
        // setters reject null.
        val request = MobileAuth.QuickLoginReq.newBuilder()
            .setUserId(connectionManager.getUserId())
            .setMsgid(msgId)
            .setAppid(appId)
            .setToken(token)
            .setExtend(extend)
            .setVersion(version)
            .setAppkey(appKey)
            .setEncodeType(MobileAuth.EncodeType.Encode_HxBase64)
            .build()

        val gRequest = GRPCRequest(
            0,
            1,
            hqServiceName(),
            quickLoginMethod(),
            request.descriptorForType.fullName,
            request.toByteArray(),
            object : IResponse {
                override fun onResponse(reply: GateWayReply) {
                    // Shares the phone-login reply handling, so a quick login also saves the
                    // passport and may log in over seq 6.
                    handleLoginReply(reply, callback)
                }
            }
        )
        connectionManager.sendRequest(gRequest)
    }

    /**
     * Token-based login is not supported; nothing is sent and the callback is not invoked.
     */
    override fun tokenLogin(token: String, callback: (AuthResult) -> Unit) {
    }

    /**
     * Send SMS verification code.
     */
    override fun sendPhoneConfirmCode(
        phone: String,
        purpose: ConfirmCodePurpose,
        callback: (PhoneConfirmCodeResult) -> Unit
    ) {
        val encodedPhone = Base64.encodeToString(phone.toByteArray(), -1)
        // Every purpose other than PURPOSE_LOGOFF maps to Purpose_Login.
        val requestPurpose = when (purpose) {
            ConfirmCodePurpose.PURPOSE_LOGOFF -> MobileAuth.ConfirmCodePurpose.Purpose_Logoff
            else -> MobileAuth.ConfirmCodePurpose.Purpose_Login
        }

        val request = MobileAuth.SendPhoneConfirmCodeReq.newBuilder()
            .setUserId(connectionManager.getUserId())
            .setPhone(encodedPhone)
            .setPurpose(requestPurpose)
            .setEncodeType(MobileAuth.EncodeType.Encode_HxBase64)
            .setCodetype(0)
            .build()

        val gRequest = GRPCRequest(
            0,
            1,
            hqServiceName(),
            phoneConfirmCodeMethod(),
            request.descriptorForType.fullName,
            request.toByteArray(),
            object : IResponse {
                override fun onResponse(reply: GateWayReply) {
                    // A success code with an empty body is handled like an error. The gateway code
                    // and message are returned, so a result with code 0 can still come back
                    // without a parsed response.
                    if (reply.codeValue == 0 && reply.serializeBytes.isNotEmpty()) {
                        try {
                            // The inner response code and message are forwarded as they are; a
                            // non-zero rsp.code gets no special handling here.
                            val rsp = MobileAuth.SendPhoneConfirmCodeRsp.parseFrom(reply.serializeBytes)
                            callback(PhoneConfirmCodeResult(rsp.code, rsp.message))
                        } catch (e: InvalidProtocolBufferException) {
                            // On a parse failure the gateway code, which is 0 on this branch, is
                            // paired with the parser's message.
                            callback(PhoneConfirmCodeResult(reply.codeValue, e.message ?: ""))
                        }
                    } else {
                        callback(PhoneConfirmCodeResult(reply.codeValue, reply.messageValue ?: ""))
                    }
                }
            }
        )
        connectionManager.sendRequest(gRequest)
    }

    /**
     * Unregister (logoff) the account; the callback receives status code and message.
     */
    override fun unregister(
        phone: String,
        smsCode: String,
        callback: (UnregisterResult) -> Unit
    ) {
        val encodedAccount = Base64.encodeToString(phone.toByteArray(), -1)
        val request = MobileAuth.UserLogoffReq.newBuilder()
            .setUserId(connectionManager.getUserId())
            .setAccount(encodedAccount)
            .setPwd(smsCode)
            .setEncodeType(MobileAuth.EncodeType.Encode_HxBase64)
            .build()

        val gRequest = GRPCRequest(
            0,
            1,
            hqServiceName(),
            logoffMethod(),
            request.descriptorForType.fullName,
            request.toByteArray(),
            object : IResponse {
                override fun onResponse(reply: GateWayReply) {
                    if (reply.codeValue == 0 && reply.serializeBytes.isNotEmpty()) {
                        try {
                            val rsp = MobileAuth.UserLogoffRsp.parseFrom(reply.serializeBytes)
                            // The caller is notified before reset, so its callback still sees the
                            // old mobileAuthInfo. userChangeCallbacks fire afterwards with the old
                            // account and an empty new one.
                            callback(UnregisterResult(rsp.code, rsp.message))
                            if (rsp.code == 0) {
                                reset()
                            }
                        } catch (e: InvalidProtocolBufferException) {
                            callback(UnregisterResult(reply.codeValue, e.message ?: ""))
                        }
                    } else {
                        callback(UnregisterResult(reply.codeValue, reply.messageValue ?: ""))
                    }
                }
            }
        )
        connectionManager.sendRequest(gRequest)
    }

    // ==================== Callback registration ====================

    override fun registerAuthCallback(callback: (AuthResult) -> Unit) {
        // Registering the same callback twice keeps one entry, so it is notified once per result.
        if (!authCallbacks.contains(callback)) authCallbacks.add(callback)
    }

    override fun unregisterAuthCallback(callback: (AuthResult) -> Unit) {
        // Removing a callback that was never registered does nothing.
        authCallbacks.remove(callback)
    }

    override fun registerLoginCallback(callback: (AuthResult) -> Unit) {
        if (!loginCallbacks.contains(callback)) loginCallbacks.add(callback)
    }

    override fun unregisterLoginCallback(callback: (AuthResult) -> Unit) {
        loginCallbacks.remove(callback)
    }

    override fun registerUserChangeCallback(callback: (String, String) -> Unit) {
        if (!userChangeCallbacks.contains(callback)) userChangeCallbacks.add(callback)
    }

    override fun unregisterUserChangeCallback(callback: (String, String) -> Unit) {
        userChangeCallbacks.remove(callback)
    }

    override fun registerKickedCallback(callback: (UserKickMsgResult) -> Unit) {
        if (!kickedCallbacks.contains(callback)) kickedCallbacks.add(callback)
    }

    override fun unregisterKickedCallback(callback: (UserKickMsgResult) -> Unit) {
        kickedCallbacks.remove(callback)
    }

    // ==================== Internal ====================

    /**
     * Reset authentication state: clear MobileAuthInfo, isTemporary flag
     * and passport file, clear the helper connection's auth state and
     * notify user change callbacks.
     */
    override fun reset() {
        // This value is empty when nobody was logged in, so a reset without a prior login still
        // notifies listeners with two empty strings.
        val oldAccount = this.mobileAuthInfo?.account ?: ""
        temporary = true
        mobileAuthInfo = null
        // With the file gone, the next auth call either sends an empty passport or parks in
        // pendingRequest.
        PassportManager.instance.deletePassport(PASSPORT_FILE_NAME)
        // When no secondary manager exists, only local state is cleared. pendingRequest and the
        // logged-in flag on this service's own connectionManager are left untouched.
        ConnectionHelper.getSecondaryConnectionManager()?.clearSession()
        // Listeners receive the account held before the reset as the old account and "" as the
        // new one.
        userChangeCallbacks.forEach { it(oldAccount, "") }
    }

    /**
     * This push handler is shared by both kick subscriptions, on this service's manager and on seq
     * 6. It resets state on every push, whatever the number of replies.
     */
    private val kickedResponse = object : IPushResponse {
        override fun onPush(replyList: List<GateWayReply>) {
            reset()

            // A push with zero replies or more than one reaches no kicked listener and keeps the
            // subscription.
            if (replyList.size == 1) {
                // A body that fails to parse throws InvalidProtocolBufferException out of onPush,
                // after reset has already run.
                val userKickMsg = MobileAuth.UserKickMsg.parseFrom(replyList[0].serializeBytes)
                val result = UserKickMsgResult(userKickMsg.tipMsg, userKickMsg.userId)
                // Stop listening for kick messages once one has arrived
                connectionManager.sendRequest(
                    GRPCUnsubscribe(
                        unsubscribeTopics = arrayListOf(KICK_USER_TOPIC),
                        callback = this
                    )
                )
                // Listeners run after reset and the unsubscribe request, so they see a cleared
                // mobileAuthInfo.
                kickedCallbacks.forEach { it(result) }
            }
        }
    }

    /**
     * Start connection seq 7 if it is not running.
     */
    private fun ensureHqConnected() {
        val connectionService = Router.getService(IConnectionService::class.java) as IConnectionService
        val hqConnection = connectionService.getConnectionManager(7)

        // connect is only requested when seq 7 isn't running; nothing here waits for the
        // connection to come up.
        if (!hqConnection.isRunning()) {
            hqConnection.connect()
        }
    }

    /**
     * Send PassportLogin gRPC request via the given connection.
     */
    private fun sendPassportLogin(
        connectionManager: IConnectionManager,
        passport: ByteArray?,
        devInfo: DevInfo,
        callback: IResponse
    ) {
        // Stored before the request goes out, so buildAuthResult can reuse it for a later seq 6
        // login.
        this.devInfo = devInfo

        // Device identity from DevInfo is combined with the model, screen size and OS version of
        // the running device, and with the app version, sourceid and progid from AppConfig.
        val devPort = MobileAuth.Devport.newBuilder()
            .setDevUdid(devInfo.udid)
            .setDevMacAddr(devInfo.macAddress)
            .setDevImei(devInfo.imei)
            .setDevImsi(devInfo.imsi)
            .setDevName(Build.MODEL)
            .setScreenWidth(ScreenUtils.getScreenWidth().toString())
            .setScreenHeight(ScreenUtils.getScreenHeight().toString())
            .setOsType(MobileAuth.ClientOSType.ClientOS_Gphone)
            .setOsVersion(Build.VERSION.RELEASE)
            .setAppVersion(AppConfig.getAppletVersion())
            .setAppSourceid(AppConfig.getConfigValue("sourceid"))
            .setAppProgid(AppConfig.getConfigValue("progid"))
            .setClientType(MobileAuth.ClientDevType.Client_mobile)
            .build()

        val request = MobileAuth.PassportLoginReq.newBuilder()
            .setDevPort(devPort)
            .setUserId(connectionManager.getUserId())
            .setPassport(ByteString.copyFrom(passport ?: ByteArray(0)))
            .build()

        // The request reaches the connection through authenticate under the key "param", not
        // through sendRequest. The callback inside it receives the reply.
        val args = mutableMapOf<String, Any>()
        args["param"] = GRPCRequest(
            0,
            1,
            hqServiceName(),
            passportLoginMethod(),
            request.descriptorForType.fullName,
            request.toByteArray(),
            callback
        )
        connectionManager.authenticate(args)
    }

    /**
     * Send PassportLogin over connection seq 6, or start that connection
     * if it is not connected yet.
     */
    private fun authViaHqConnection(passport: ByteArray?, devInfo: DevInfo) {
        val connectionService = Router.getService(IConnectionService::class.java) as IConnectionService
        val hqConnection = connectionService.getConnectionManager(6)

        // If seq 6 is not connected, the passport is not queued: connect is started and this call
        // sends nothing.
        if (hqConnection.isConnected()) {
            sendPassportLogin(hqConnection, passport, devInfo, object : IResponse {
                override fun onResponse(reply: GateWayReply) {
                    // Non-zero codes, empty bodies and parse errors are dropped without reaching
                    // any callback; this path only updates the seq 6 connection state.
                    if (reply.codeValue == 0 && reply.serializeBytes.isNotEmpty()) {
                        try {
                            val loginRsp = MobileAuth.LoginRsp.parseFrom(reply.serializeBytes)
                            val passportType = loginRsp.passprottype
                            when (passportType) {
                                MobileAuth.PassportType.PassportType_LOGINNED -> {
                                    // Mark authorized and subscribe to the kick-out topic
                                    hqConnection.setLoggedIn(true)
                                    hqConnection.sendRequest(GRPCSubscribe(
                                        subscribeTopics = arrayListOf(KICK_USER_TOPIC),
                                        callback = kickedResponse
                                    ))
                                }
                                // MTLOGIN marks seq 6 logged in without subscribing to kick-outs,
                                // unlike LOGINNED.
                                MobileAuth.PassportType.PassportType_MTLOGIN -> {
                                    hqConnection.setLoggedIn(true)
                                }
                                MobileAuth.PassportType.PassportType_LOGINFAI -> {
                                    // Login failed — connection is not marked authorized
                                }
                                else -> {}
                            }
                        } catch (e: InvalidProtocolBufferException) {
                            // Ignore
                        }
                    }
                }
            })
        } else {
            hqConnection.connect()
        }
    }

    /**
     * Handle PassportLogin reply — save passport on success.
     */
    private fun handleAuthReply(reply: GateWayReply, callback: (AuthResult) -> Unit) {
        // For example, code 0 with a LOGINNED passport saves the passport and yields AuthResult(0)
        // from buildAuthResult. Code 0 with LOGINFAI runs reset and yields AuthResult(-1) without
        // a message. A non-zero code yields -1 with the gateway message and leaves state
        // untouched.
        val result = if (reply.codeValue == 0 && reply.serializeBytes.isNotEmpty()) {
            try {
                val loginRsp = MobileAuth.LoginRsp.parseFrom(reply.serializeBytes)
                val passportType = loginRsp.passprottype
                // Only MTLOGIN and LOGINNED count as success here, while handleLoginReply accepts
                // every type except LOGINFAI.
                if (passportType == MobileAuth.PassportType.PassportType_MTLOGIN ||
                    passportType == MobileAuth.PassportType.PassportType_LOGINNED) {
                    PassportManager.instance.savePassport(loginRsp.passport.toByteArray(), PASSPORT_FILE_NAME)
                    buildAuthResult(loginRsp, isLoginRsp = false)
                } else {
                    reset()
                    AuthResult(-1)
                }
            } catch (e: InvalidProtocolBufferException) {
                AuthResult(-1, e.message)
            }
        } else {
            AuthResult(-1, reply.messageValue)
        }
        // The direct callback runs before the registered authCallbacks, and both receive the same
        // AuthResult object.
        callback(result)
        authCallbacks.forEach { it(result) }
    }

    /**
     * Handle UniformAuthentication / QuickLogin reply.
     */
    private fun handleLoginReply(reply: GateWayReply, callback: (AuthResult) -> Unit) {
        val result = if (reply.codeValue == 0 && reply.serializeBytes.isNotEmpty()) {
            try {
                val loginRsp = MobileAuth.LoginRsp.parseFrom(reply.serializeBytes)
                if (loginRsp.passprottype != MobileAuth.PassportType.PassportType_LOGINFAI) {
                    PassportManager.instance.savePassport(loginRsp.passport.toByteArray(), PASSPORT_FILE_NAME)
                    buildAuthResult(loginRsp, isLoginRsp = true)
                } else {
                    reset()
                    AuthResult(-1)
                }
            } catch (e: InvalidProtocolBufferException) {
                AuthResult(-1, e.message)
            }
        } else {
            AuthResult(-1, reply.messageValue)
        }
        callback(result)
        // Phone and quick logins notify loginCallbacks, not authCallbacks.
        loginCallbacks.forEach { it(result) }
    }

    /**
     * Build AuthResult from a parsed LoginRsp, update MobileAuthInfo,
     * register subscriptions.
     */
    private fun buildAuthResult(loginRsp: MobileAuth.LoginRsp, isLoginRsp: Boolean): AuthResult {
        val result = AuthResult(0)
        val passportBytes = loginRsp.passport.toByteArray()
        // The passport bytes are themselves a serialized Passport. A malformed one throws into the
        // calling handler's catch, which yields AuthResult(-1) after the file was already saved.
        val passport = MobileAuth.Passport.parseFrom(passportBytes)

        // Notify any pending authViaHqConnection that passport is ready
        val dispatchedToPending = pendingRequest != null
        // The parked authViaHqConnection runs with these bytes before any local state changes.
        // dispatchedToPending records this, so the explicit-login branch below does not log in
        // over seq 6 a second time.
        pendingRequest?.dispatchPassport(passportBytes)
        pendingRequest = null

        val extendMap = hashMapOf<String, String>()
        // A later item with the same itemName overwrites an earlier one.
        loginRsp.extendDataList.forEach { item ->
            extendMap[item.itemName] = item.itemValue
        }

        // The decoded bytes are turned into a String as UTF-8, using the same flag value that was
        // used for encoding.
        val account = if (passport.encodeType == MobileAuth.EncodeType.Encode_HxBase64) {
            String(Base64.decode(passport.account, -1))
        } else {
            passport.account
        }

        val oldAccount = this.mobileAuthInfo?.account ?: ""

        mobileAuthInfo = MobileAuthInfo(
            passport.passprotTypeValue,
            account,
            passport.sid,
            passport.loginWayValue,
            passport.expiredTime,
            passport.sidEndTime,
            extendMap
        )
        result.mobileAuthInfo = mobileAuthInfo

        // For example, accounts "mt_1234" and "" both leave the session temporary, while "user42"
        // clears the flag.
        temporary = account.isEmpty() || account.startsWith(PASSPORT_PREFIX)

        // Marks this service's own manager logged in, even when the reply came over another
        // manager passed to auth.
        connectionManager.setLoggedIn(true)

        // Fire callbacks with old and new account
        if (passport.passprotTypeValue != 0) {
            userChangeCallbacks.forEach { it(oldAccount, account) }
        }

        // If LOGINNED, register for kick-out push messages
        if (passport.passprotType == MobileAuth.PassportType.PassportType_LOGINNED) {
            connectionManager.sendRequest(
                GRPCSubscribe(
                    subscribeTopics = arrayListOf(KICK_USER_TOPIC),
                    callback = kickedResponse
                )
            )

            // After an explicit login, also log in over connection seq 6
            if (isLoginRsp && !dispatchedToPending) {
                // Falls back to an empty DevInfo when no passport login has stored one yet, as
                // with a phone login made before any auth call.
                this.devInfo?.let {
                    authViaHqConnection(passportBytes, it)
                } ?: authViaHqConnection(passportBytes, DevInfo())
            }
        }

        return result
    }
}
