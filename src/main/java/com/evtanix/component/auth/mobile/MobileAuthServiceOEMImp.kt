/*
 * Handles mobile account authentication: silent auth with a stored passport, phone-code login,
 * token login, confirm-code requests and reset. Each request registers a reply handler on the
 * shared queue under REQUEST_ID and then sends its payload. The reply goes through toAuthResult,
 * which decodes binary replies with parseAuthInfo and parsePassport and updates authInfo,
 * isTemporary and the connection's login state before listeners are told. Auth replies go to
 * authCallbacks, login and token replies go to loginCallbacks, and account switches go to
 * userChangeCallbacks with the old and new account. The passport is kept in one file through
 * PassportManager: it is saved when a reply carries one and deleted on rejection, on flag bits, on
 * a signature version mismatch or on reset.
 */
package com.evtanix.component.auth.mobile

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
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.communication.util.HXDataInputStream
import com.evtanix.lib.log.Logger
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffResourceStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import com.evtanix.router.Router
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.Reader
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

// 账户登录相关接口
class MobileAuthServiceOEMImp @Inject constructor() : IMobileAuthService {
    /**
     * Frame, function, page and parameter ids are either sent in requests or compared with reply
     * frame ids, and the flag constants are bit masks tested against the userValid byte of a
     * reply.
     */
    companion object {
        const val AUTH_FRAME_ID = 100//auth 请求frameId
        const val PASSPORT_FRAME_ID = 2201
        const val REJECTED_FRAME_ID = 1001//鉴权帧，拒绝
        const val LOGIN_CMD_ID = 0x806//请求功能号
        const val TOKEN_LOGIN_CMD_ID = 0x7d1
        const val TOKEN_LOGIN_TYPE = 3001
        const val SEND_CODE_CMD_ID = 0x2e3//发送验证码功能号


        const val CTRL_REQUEST_ID = 0x10d0
        const val PHONE_PARAM_ID = 0x8622
        const val CODE_PARAM_ID = 0x8623
        const val APP_CONFIG_PARAM_ID = 0x8637
        const val FRAME_ID_KEY = "frameId"
        const val PASSPORT_KEY = "passport"
        const val APP_CONFIG_KEY = "appConfig"
        const val PHONE_KEY = "phone"
        const val PASSWORD_KEY = "mima"
        const val REQUEST_ID = 8890//请求号，回调时原样返回

        /**
         * parsePassport uses this as a regex to split the GBK-decoded passport into key=value
         * lines; its characters have no regex meaning, so it matches literally.
         */
        const val LINE_SEPARATOR = "\r\n"//passport 仲分隔符
        /**
         * In toAuthResult, an accepted reply whose account starts with this prefix marks the user
         * as temporary.
         */
        const val TEMP_ACCOUNT_PREFIX = "mt_"//临时账号前缀

        /**
         * These are the keys parsePassport matches: userid and loginType must equal the key
         * exactly, while any key that merely contains signauthver has its value checked against
         * "9".
         */
        const val USER_ID_KEY = "userid"
        const val LOGIN_TYPE_KEY = "loginType"
        const val SIGN_AUTH_VER_KEY = "signauthver"
        const val SIGN_AUTH_VER_VALUE = "9"

        //reject 标志
        const val REJECTED_FRAME_ID_ALT = 1001
        /**
         * These are tested with `and` against the userValid byte: 0x80 is used in parseAuthInfo to
         * decide whether a user info block follows, and the others are used in toAuthResult to
         * delete the passport or log out.
         */
        const val USER_INFO_FLAG = 0x80//包含user info
        const val FLAG_LOGOUT = 0x2//注销用户
        const val FLAG_LOGOUT_ALT = FLAG_LOGOUT
        const val FLAG_CLEAR_PASSPORT = 0x8//清除passport
        const val FLAG_CLEAR_PASSPORT_ALT = FLAG_CLEAR_PASSPORT
        const val FLAG_CLEAR_PASSPORT_2 = 0x10//清除passport
        const val FLAG_CLEAR_PASSPORT_2_ALT = FLAG_CLEAR_PASSPORT_2
        const val FLAG_FORCE_LOGOUT = 0x20//强制退出
        const val FLAG_FORCE_LOGOUT_ALT = FLAG_FORCE_LOGOUT

        /**
         * parseConfirmCode matches these tag and attribute names, and it lowercases attribute
         * names before comparing them.
         */
        const val RET_TAG = "ret"
        const val CODE_TAG = "code"
        const val MSG_TAG = "msg"
    }

    /**
     * Holds the last info decoded from a resource reply. It is replaced on every such reply,
     * rejected ones included, and is cleared by reset; getMobileAuthInfo hides the null case from
     * callers.
     */
    private var authInfo: MobileAuthInfo? = null
    private val connectionManager: IConnectionManager
    /**
     * Copy-on-write lists let callbacks be added or removed while a reply handler iterates over
     * them, because iteration runs over a snapshot.
     */
    private val authCallbacks = CopyOnWriteArrayList<(AuthResult) -> Unit>()//Auth 静默登录回调
    private val loginCallbacks = CopyOnWriteArrayList<(AuthResult) -> Unit>()//手动登录回调
    private val userChangeCallbacks = CopyOnWriteArrayList<(String, String) -> Unit>()//登录用户切换回调

    /**
     * The service is resolved once at construction, and the !! throws if no IConnectionService is
     * routed. Index 0 picks the manager used for login state, session id and session resets.
     */
    init {
        val service = Router.getService(IConnectionService::class.java)
        connectionManager = service!!.getConnectionManager(0)
    }

    /**
     * Starts true, is set from the account prefix on each accepted reply and goes back to true on
     * reset.
     */
    private var isTemporary = true//是否临时用户

    override fun isTemporary(): Boolean {
        return isTemporary
    }

    /**
     * The contains check keeps a repeated registration of an equal callback from adding it twice,
     * so a single registration gets each result once.
     */
    override fun registerAuthCallback(callback: (AuthResult) -> Unit) {
        if (!authCallbacks.contains(callback)) {
            authCallbacks.add(callback)
        }
    }

    override fun unregisterAuthCallback(callback: (AuthResult) -> Unit) {
        if (authCallbacks.contains(callback)) {
            authCallbacks.remove(callback)
        }
    }


    /**
     * Silent login with the stored passport. The handler is registered under REQUEST_ID before the
     * map is sent; each reply is converted by toAuthResult and handed to the caller first, then to
     * every auth callback. The LinkedHashMap keeps frameId, passport and appConfig in insertion
     * order for sendMap.
     */
    override fun auth(
        connectionManager: IConnectionManager,
        devInfo: DevInfo,
        callback: (AuthResult) -> Unit
    ){
        var queueManagement3 = ConnectionHelper.getQueueManagement3()
        queueManagement3.registerCallback({ struct: StuffBaseStruct ->
            val result: AuthResult = toAuthResult(struct)
            callback.invoke(result)
            for (authCallback in authCallbacks) {
                authCallback.invoke(result)
            }
        }, REQUEST_ID)
        val send: MutableMap<String, Any?> = java.util.LinkedHashMap()
        send[FRAME_ID_KEY] = AUTH_FRAME_ID
        send[PASSPORT_KEY] = PassportManager.loadPassport("oemchampion.dat")
        send[APP_CONFIG_KEY] = AppConfig.buildConfig(devInfo)
        // the service's own connection is used, not the passed-in one
        this.connectionManager.sendMap(send)
    }


    /**
     * Returns a new empty MobileAuthInfo when no reply has been decoded yet or after reset, so
     * callers never get null.
     */
    override fun getMobileAuthInfo(): MobileAuthInfo {
        return authInfo?:MobileAuthInfo()
    }

    override fun registerLoginCallback(callback: (AuthResult) -> Unit) {
        if (!loginCallbacks.contains(callback)) {
            loginCallbacks.add(callback)
        }
    }

    override fun unregisterLoginCallback(callback: (AuthResult) -> Unit) {
        if (loginCallbacks.contains(callback)) {
            loginCallbacks.remove(callback)
        }
    }

    /**
     * Phone-and-code login. It registers its handler under the same REQUEST_ID as the other
     * requests, and its result goes to the caller and then to loginCallbacks rather than
     * authCallbacks.
     */
    override fun login(phone: String, code: String, callback: (AuthResult) -> Unit) {
        var queueManagement3 = ConnectionHelper.getQueueManagement3()
        queueManagement3.registerCallback({ struct: StuffBaseStruct ->
            val result: AuthResult = toAuthResult(struct)
            callback.invoke(result)
            for (authCallback in loginCallbacks) {
                authCallback.invoke(result)
            }
        }, REQUEST_ID)
        // The CTRL request bundles phone, code and config keys under numeric parameter ids and is
        // serialized to text for the emitter.
        val requestParam = ConnectionHelper.newRequestParam()
            .setRequestType(
                RequestParam.ReqType.CTRL,
                CTRL_REQUEST_ID
            )
            .addParam(
                PHONE_PARAM_ID,
                phone
            )
            .addParam(
                CODE_PARAM_ID,
                code
            )
            .addParam(
                APP_CONFIG_PARAM_ID,
                AppConfig.getConfigKeys()
            )
            .serialize()
        // Sent with function id LOGIN_CMD_ID and page id REJECTED_FRAME_ID, asking for a response
        // tagged with REQUEST_ID so the handler above receives it.
        val requestEmitter = ConnectionHelper
            .getRequestEmitter3()
            .build()
            .setFunctionId(LOGIN_CMD_ID)
            .setPageId(REJECTED_FRAME_ID)
            .needResponse(true)
            .setRequestId(REQUEST_ID)
            .setRequestText(requestParam)
        requestEmitter.request()
    }

    override fun registerUserChangeCallback(callback: (String, String) -> Unit) {
        if (!userChangeCallbacks.contains(callback)) {
            userChangeCallbacks.add(callback)
        }
    }

    override fun unregisterUserChangeCallback(callback: (String, String) -> Unit) {
        if (userChangeCallbacks.contains(callback)) {
            userChangeCallbacks.remove(callback)
        }
    }

    override fun unregister(
        phone: String,
        smsCode: String,
        callback: (UnregisterResult) -> Unit
    ) {
    }

    /**
     * Requests an SMS confirmation code. The log-off purpose answers -10001 at once without
     * sending anything. A reply that is a resource struct of type 4 is parsed as XML, while any
     * other reply gives -10002.
     */
    override fun sendPhoneConfirmCode(
        phone: String,
        purpose: ConfirmCodePurpose,
        callback: (PhoneConfirmCodeResult) -> Unit
    ) {
        if (ConfirmCodePurpose.PURPOSE_LOGOFF == purpose) {
            callback.invoke(PhoneConfirmCodeResult(-10001))
            return
        }
        val queueManagement3 = ConnectionHelper.getQueueManagement3()
        queueManagement3.registerCallback({ struct: StuffBaseStruct ->
            if (struct is StuffResourceStruct &&
                struct.type == 4
            ) {
                try {
                    // The buffer is decoded as GBK and re-encoded as UTF-8 before the reader wraps
                    // it for parseConfirmCode.
                    val inputStream = ByteArrayInputStream(
                        String(
                            struct.buffer,
                            Charset.forName("GBK")
                        ).toByteArray(Charsets.UTF_8)
                    )
                    callback.invoke(parseConfirmCode(InputStreamReader(inputStream)))
                } catch (e: UnsupportedEncodingException) {
                    callback.invoke(PhoneConfirmCodeResult(-10003))
                }
            } else {
                callback.invoke(PhoneConfirmCodeResult(-10002))
            }
        }, REQUEST_ID)
        val requestParam = ConnectionHelper.newRequestParam()
            .setRequestType(
                RequestParam.ReqType.CTRL,
                CTRL_REQUEST_ID
            )
            .addParam(
                PHONE_PARAM_ID,
                phone
            )
            .addParam(
                APP_CONFIG_PARAM_ID,
                AppConfig.getConfigKeys()
            )
            .serialize()
        // Uses the same function id as login, but the page id SEND_CODE_CMD_ID sets this request
        // apart, and the parameters leave out the code.
        val requestEmitter = ConnectionHelper.getRequestEmitter3().build()
            .setFunctionId(LOGIN_CMD_ID)
            .setPageId(SEND_CODE_CMD_ID)
            .needResponse(true)
            .setRequestId(REQUEST_ID)
            .setRequestText(requestParam)
        requestEmitter.request()
    }

    /**
     * The token is inserted as-is into newline-separated key=value lines. The reply goes through
     * toAuthResult to the caller and then to loginCallbacks.
     */
    override fun tokenLogin(token: String, callback: (AuthResult) -> Unit) {
        val queueManagement3 = ConnectionHelper.getQueueManagement3()
        queueManagement3.registerCallback({ struct: StuffBaseStruct ->
            val result: AuthResult = toAuthResult(struct)
            callback.invoke(result)
            for (authCallback in loginCallbacks) {
                authCallback.invoke(result)
            }
        }, REQUEST_ID)
        val request =
            "accesstoken=$token\nhost=verifytoken\nflag=post"
        val requestEmitter = ConnectionHelper.getRequestEmitter3().build()
            .setFunctionId(TOKEN_LOGIN_CMD_ID)
            .setPageId(TOKEN_LOGIN_TYPE)
            .needResponse(true)
            .setRequestId(REQUEST_ID)
            .setRequestText(request)
        requestEmitter.request()
    }

    override fun registerKickedCallback(callback: (UserKickMsgResult) -> Unit) {
    }

    override fun unregisterKickedCallback(callback: (UserKickMsgResult) -> Unit) {
    }

    /**
     * Returns to the signed-out state: the temporary flag is set again, the info is dropped, the
     * stored passport is deleted and the session of the manager from
     * getHqProtocolConnectionManager is cleared, all before listeners run.
     */
    override fun reset() {
        isTemporary = true
        // Captured before authInfo is cleared so listeners can still learn which account left.
        val oldAccount = authInfo?.account ?: ""
        authInfo = null
        // deletePassport
        PassportManager.deletePassport("oemchampion.dat")
        ConnectionHelper.getHqProtocolConnectionManager().clearSession()
        // Listeners receive the previous account and an empty string.
        for (callback in userChangeCallbacks) {
            callback.invoke(
                oldAccount,
                ""
            )
        }
    }

    override fun oneKeyLogin(
        msgId: String?,
        appId: String?,
        token: String?,
        extend: String?,
        version: String?,
        appKey: String?,
        callback: (AuthResult) -> Unit
    ) {
    }

    /**
     * Maps a reply to a result code: a text struct gives -1 with its content as msg, an
     * undecodable resource gives -3, a rejected frame gives -4, a logout flag gives -5 and any
     * other struct type gives -2. An accepted reply with no such flag keeps AuthResult's initial
     * code.
     */
    private fun toAuthResult(struct: StuffBaseStruct): AuthResult {
        val authResult = AuthResult()
        if (struct is StuffTextStruct) {
            authResult.code = -1
            authResult.msg = struct.content
        } else if (struct is StuffResourceStruct) {
            val info = parseAuthInfo(struct)
            if (null == info) {
                authResult.code = -3
                return authResult
            }
            // A missing frame id counts as accepted. Only a frameId equal to REJECTED_FRAME_ID
            // rejects the reply, which deletes the passport and leaves mobileAuthInfo unset.
            if (null == info.frameId || info.frameId != REJECTED_FRAME_ID) {
                authResult.mobileAuthInfo = info
                isTemporary = info.account.startsWith(TEMP_ACCOUNT_PREFIX)
                connectionManager.setLoggedIn(true)
            } else {
                authResult.code = -4
                PassportManager.deletePassport("oemchampion.dat")
                // deletePassport
            }
            // Each flag bit is checked on its own. For userValid 0x28, 0x28 and 0x8 gives 0x8, so
            // the passport is deleted; 0x28 and 0x20 gives 0x20, so the connection logs out and
            // the code becomes -5; the 0x10 and 0x2 tests give 0. A byte read as -128 still tests
            // correctly because toInt keeps its low bits.
            if (null != info.userValid) {
                val userValid = info.userValid!!.toInt()
                if (FLAG_CLEAR_PASSPORT == userValid and FLAG_CLEAR_PASSPORT) {
                    // deletePassport
                    PassportManager.deletePassport("oemchampion.dat")
                }
                if (FLAG_CLEAR_PASSPORT_2 == userValid and FLAG_CLEAR_PASSPORT_2) {
                    // deletePassport
                    PassportManager.deletePassport("oemchampion.dat")
                }
                if (FLAG_FORCE_LOGOUT == userValid and FLAG_FORCE_LOGOUT) {
                    // deletePassport
                    PassportManager.deletePassport("oemchampion.dat")
                    connectionManager.setLoggedIn(false)
                    connectionManager.clearSession()
                    authResult.code = -5
                }
                // Unlike the force-logout branch, this one keeps the passport and only turns off
                // auto login and resets the session, yet it reports the same -5.
                if (FLAG_LOGOUT == userValid and FLAG_LOGOUT) {
                    connectionManager.setAutoLogin(false)
                    connectionManager.resetSession()
                    authResult.code = -5
                }
            }

            // authInfo is replaced even for rejected or logged-out replies. User-change listeners
            // run only if no branch above changed the code from 0, and they receive the previous
            // account (empty if none) and the new one.
            val oldAccount = authInfo?.account ?: ""
            authInfo = info
            if (authResult.code == 0) {
                for (callback in userChangeCallbacks) {
                    callback.invoke(oldAccount, info.account)
                }
            }
        } else {
            authResult.code = -2
        }
        return authResult
    }

    /**
     * Reads the buffer as fields in a fixed order: the userValid byte, the session id short, then
     * length-prefixed passport, optional user info, tip info, two skipped blocks, sid, tip id,
     * cbas, and int-length server and extend info. Any exception is logged and yields null, which
     * toAuthResult reports as -3.
     */
    private fun parseAuthInfo(struct: StuffResourceStruct): MobileAuthInfo? {
        try {
            val info = MobileAuthInfo()
            val inputStream = HXDataInputStream(
                ByteArrayInputStream(struct.buffer)
            )

            //frame id
            info.frameId = struct.frameId

            // user valid
            val userValid = inputStream.readByte()
            info.userValid = userValid.toInt()

            // session id
            val session = inputStream.readShort()
            // The session id is written to the connection right away, so it stays set even if a
            // later field throws.
            connectionManager.setSessionId(session.toInt())

            // passport
            val passportLength = inputStream.readShort()
            // Lengths are signed shorts, so a value above 32767 reads as negative and fails the >
            // 0 check, as does a length larger than the bytes left. In that case the passport is
            // loaded from storage only for PASSPORT_FRAME_ID frames and is null otherwise. For
            // example, length 40 with 100 bytes left reads 40 bytes and saves them.
            val passport: ByteArray?
            if (passportLength > 0 && passportLength <= inputStream.available()) {
                passport = ByteArray(passportLength.toInt())
                inputStream.read(passport)
                // savePassport
                PassportManager.savePassport(passport, "oemchampion.dat")
            } else if (struct.frameId == PASSPORT_FRAME_ID) {
                // loadPassport
                passport = PassportManager.loadPassport("oemchampion.dat")
            } else {
                passport = null
            }
            // parsePassport runs after the save, so a signature version mismatch it finds deletes
            // the passport that was just written.
            info.passport = passport

            // parse passport
            parsePassport(passport, info)

            // user info
            if (USER_INFO_FLAG == userValid.toInt() and USER_INFO_FLAG) {
                // This length is read only when bit 0x80 of userValid is set; otherwise the next
                // short read is the tip info length.
                val userInfoLength = inputStream.readShort()
                if (userInfoLength > 0 && userInfoLength <= inputStream.available()) {
                    val userInfo = ByteArray(userInfoLength.toInt())
                    inputStream.read(userInfo)
                    info.userInfo = String(userInfo, Charset.forName("GBK"))
                }
            }

            // tip information
            var tipInfoLength = inputStream.readShort()
            if (tipInfoLength > 0 && tipInfoLength <= inputStream.available()) {
                val nonUTFStringBuffer: String = inputStream.readChars(
                    tipInfoLength.toInt()
                )
                info.tipInfo = nonUTFStringBuffer
            }

            // skip a length-prefixed block
            if (inputStream.available() > 0) {
                // Each trailing field is read only while bytes remain, so a shorter reply stops
                // early and leaves the later fields unset.
                val available = inputStream.readShort()
                if (available > 0) {
                    inputStream.skipBytes(available.toInt())
                }
            }

            // skip a flag byte and the length-prefixed block after it
            if (inputStream.available() > 0) {
                // One flag byte is discarded before the second skipped block is read.
                inputStream.readByte()
                if (inputStream.available() > 0) {
                    val available = inputStream.readShort()
                    if (available > 0 && available <= inputStream.available()) {
                        inputStream.skipBytes(available.toInt())
                    }
                }
            }

            // session id parameter
            if (inputStream.available() > 0) {
                tipInfoLength = inputStream.readShort()
                if (tipInfoLength > 0 && tipInfoLength <= inputStream.available()) {
                    val data = ByteArray(tipInfoLength.toInt())
                    inputStream.read(data, 0, data.size)
                    // sid is decoded as UTF-8 without trimming, unlike tip id, cbas, server info
                    // and extend info, which are trimmed.
                    info.sid = String(data, Charsets.UTF_8)
                }
            }

            // 提示ID
            if (inputStream.available() > 0) {
                tipInfoLength = inputStream.readShort()
                if (tipInfoLength > 0 && tipInfoLength <= inputStream.available()) {
                    val data = ByteArray(tipInfoLength.toInt())
                    inputStream.read(data, 0, data.size)
                    info.tipId = String(data, Charsets.UTF_8).trim()
                }
            }

            // cbas
            if (inputStream.available() > 0) {
                tipInfoLength = inputStream.readShort()
                if (tipInfoLength > 0 && tipInfoLength <= inputStream.available()) {
                    val data = ByteArray(tipInfoLength.toInt())
                    inputStream.read(data)
                    info.cbasInfo = String(data, Charsets.UTF_8).trim()
                }
            }

            // server info
            if (inputStream.available() > 0) {
                // From here the lengths are four-byte ints instead of shorts for server and extend
                // info.
                val serverInfoLength = inputStream.readInt()
                if (serverInfoLength > 0 && serverInfoLength <= inputStream.available()) {
                    val serverInfo = ByteArray(serverInfoLength)
                    inputStream.read(serverInfo)
                    info.serverInfo = String(serverInfo, Charsets.UTF_8).trim()
                }
            }
            if (inputStream.available() > 0) {
                val extendInfoLength = inputStream.readInt()
                if (extendInfoLength > 0 && extendInfoLength <= inputStream.available()) {
                    val extendInfo = ByteArray(extendInfoLength)
                    inputStream.read(extendInfo, 0, extendInfo.size)
                    info.extendInfo = String(extendInfo, Charsets.UTF_8).trim()
                }
            }
            return info
        } catch (e: Exception) {
            Logger.logException(e)
            return null
        }
    }

    /**
     * Decodes the passport as GBK and reads CRLF-separated key=value entries, ignoring any entry
     * that does not split into exactly two parts on "=". For example,
     * "userid=mt_7\r\nloginType=2\r\nsignauthver=8" sets account mt_7 and loginType 2. It also
     * deletes the stored passport, because 8 differs from 9.
     */
    private fun parsePassport(
        passport: ByteArray?,
        mobileAuthInfo: MobileAuthInfo
    ) {
        passport?.let {
            val passportStr = String(
                it,
                Charset.forName("GBK")
            )
            val split =
                passportStr.split(
                    LINE_SEPARATOR.toRegex()
                ).toTypedArray()
            for (entry in split) {
                val userIdLine = entry.split("=".toRegex()).toTypedArray()
                if (userIdLine.size == 2) {
                    if (userIdLine[0]== USER_ID_KEY) {
                        mobileAuthInfo.account = userIdLine[1]
                    }

                    if (userIdLine[0]== LOGIN_TYPE_KEY) {
                        mobileAuthInfo.loginType = userIdLine[1]
                    }

                    if (userIdLine[0].contains(SIGN_AUTH_VER_KEY) && !SIGN_AUTH_VER_VALUE.equals(userIdLine[1])
                    ) {
                        PassportManager.deletePassport("oemchampion.dat")
                    }
                }
            }
        }
    }


    /**
     * Walks the pull-parser events and, for each ret start tag, copies the code, msg, phone and
     * mima attributes into the result, so a later ret tag overwrites earlier values. For example,
     * <ret code="0" msg="ok"/> gives code 0 and msg ok. A non-numeric code or malformed XML
     * throws, which sets -10003.
     */
    private fun parseConfirmCode(reader: Reader): PhoneConfirmCodeResult {
        val result = PhoneConfirmCodeResult()
        try {
            val parser: XmlPullParser = XmlPullParserFactory.newInstance().newPullParser()
            parser.setInput(reader)
            var eventType = parser.eventType
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG && RET_TAG == parser.name) {
                    val count = parser.attributeCount
                    if (count > 0) {
                        for (i in 0 until count) {
                            when (parser.getAttributeName(i)
                                .lowercase(Locale.getDefault())) {
                                CODE_TAG -> {
                                    result.code = parser.getAttributeValue(i).toInt()
                                }
                                MSG_TAG -> {
                                    result.msg = parser.getAttributeValue(i)
                                }
                                PHONE_KEY -> {
                                    result.phone = parser.getAttributeValue(i)
                                }
                                PASSWORD_KEY -> {
                                    result.password = parser.getAttributeValue(i)
                                }
                            }
                        }
                    }
                }
                eventType = parser.next()
            }
        } catch (e: Exception) {
            result.code = -10003
            Logger.logException(e)
        } finally {
            // The reader is closed on every path, and a failure to close also sets the code to
            // -10003, even after a successful parse.
            try {
                reader.close()
            } catch (e: IOException) {
                result.code = -10003
                Logger.logException(e)
            }
        }
        return result
    }
}
