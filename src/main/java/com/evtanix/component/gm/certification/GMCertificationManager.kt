/*
 * Keeps a per-account record of issued certificates alongside the SDK's own store, which it
 * reaches through the HsslManager from GMConnectionHelper. On first access the object restores
 * records from GMCertificationCache and drops any whose SDK status is -1. Apply, reset, renew and
 * cancel each set a certType on the param and call applyCertificate. Apply and reset then save the
 * account through saveAccountInfo. Cancel deletes it from both the cache and the map, and so does
 * reset when it fails with ERROR_APPLY_FAILED. Lookups find an account directly or through the ids
 * parsed from a stored subjectDn, and return a certificate only when the SDK also has info for it.
 */
package com.evtanix.component.gm.certification

import android.text.TextUtils
import com.evtanix.component.gm.certification.cache.GMCertificationCache
import com.evtanix.component.gm.config.GMServiceConfig
import com.evtanix.lib.communication.connections.gm.CertificationApplyParam
import com.evtanix.lib.communication.connections.gm.CertificationInfo
import com.evtanix.lib.communication.connections.gm.PinVerifyResult
import com.evtanix.lib.connection.HSSLCertificateOperateCallback
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.FileUtils
import java.util.regex.Pattern
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * 国密证书管理器
 */
object GMCertificationManager {
    private const val TAG = "GMCertificationManager"

    /**
     * Filled lazily by getSystemPinCode from the decrypted pin file. It stays null when reading
     * fails, so each later call tries again.
     */
    private var systemPinCode: String? = null

    /**
     * In-memory copy of the cache, keyed by GMCertificationAccountInfo.account. Every write here
     * is paired with a cache save or delete, so the two stay in step.
     */
    private val accountInfoMap = mutableMapOf<String, GMCertificationAccountInfo>()

    private val cache = GMCertificationCache()

    /**
     * Runs once on first access to the object, so the map is filled before any public method reads
     * it.
     */
    init {
        restoreFromCache()
    }

    /**
     * 从本地缓存恢复账户信息，sdk中已无记录的账户从缓存中删除
     */
    private fun restoreFromCache() {
        val allAccounts = cache.loadAllAccounts() ?: return
        for ((k, v) in allAccounts) {
            // -1 is the status applyCertification treats as never applied, so the SDK has no
            // record of this cached account and it is purged. With no manager the status is
            // ERROR_CONNECTION_UNAVAILABLE rather than -1, and the entry is kept.
            if (getSdkStatus(k) == -1) {
                Logger.error("GMCertificationCache", "Local cache and SDK's cache are not same!")
                cache.deleteAccount(k)
            } else if (isValidAccount(v)) {
                // The entry is keyed by the record's own account field, not by the cache key k.
                accountInfoMap[v.account] = v
            }

        }
    }

    /**
     * Returns false for a null record, a null account, or an account that is empty or only
     * whitespace.
     */
    private fun isValidAccount(account: GMCertificationAccountInfo?): Boolean {
        val acc = account?.account
        return !(acc == null || acc.isBlank())
    }

    /**
     * Matches a zjzh: or gdzh: tag, any word characters and the trailing comma. parseAccountIds
     * appends a comma, so the last entry also matches.
     */
    private const val ACCOUNT_PATTERN = "(zjzh|gdzh):\\w*,"

    private const val ZJZH_PREFIX = "zjzh:"

    private const val GDZH_PREFIX = "gdzh:"

    //一天的ms数
    private const val MILLIS_PER_DAY = 24 * 60 * 60 * 1000

    private const val EXPIRE_WARN_DAYS = 10

    private const val RENEW_BEFORE_DAYS = 30

    const val ERROR_SERVICE_BUSY = 9990

    /**
     * 错误码：申请证书失败
     */
    const val ERROR_APPLY_FAILED = -2200

    /**
     * 默认pinCode
     */
    private const val DEFAULT_PIN_CODE = "111111"

    /**
     * Passed to ApplyCallback.onError, and returned by getSdkStatus, when GMConnectionHelper has
     * no HsslManager.
     */
    private const val ERROR_CONNECTION_UNAVAILABLE = -18888

    private const val ERROR_UNKNOWN = -9999

    /**
     * 证书操作结果回调
     */
    interface ApplyCallback {
        fun onSuccess()

        fun onError(errorCode: Int, errorMsg: String)
    }

    /**
     * 申请证书
     * @param callback 申请证书的结果回调
     */
    @Synchronized
    fun applyCertification(param: CertificationApplyParam, callback: ApplyCallback?) {
        // Mutates the caller's param in place, so a reused param keeps this certType until another
        // operation sets its own.
        param.apply {
            certType = 0   //申请 0
        }
        val hsslManager = GMConnectionHelper.getHsslManager()
        if (hsslManager != null) {
            val account = param.account
            // getCertification needs both a local record and SDK info, so null here can mean
            // either one is missing. The status check limits the query to accounts the SDK knows.
            val cer = getCertification(account)
            if (cer == null) {
                val sdkStatus = getSdkStatus(account)
                if (sdkStatus != -1) { //非未申请情况下，先查询一下
                    hsslManager.requestCertificate(account)
                }
            }
            hsslManager.applyCertificate(
                param,
                object : HSSLCertificateOperateCallback {
                    override fun onSuccess() {
                        // isForceRenew is stored as the record's useSystemPinCode flag.
                        saveAccountInfo(param, param.isForceRenew)
                        callback?.onSuccess()
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        callback?.onError(errorCode, errorMsg)
                    }
                }
            )
        } else {
            // The error is reported synchronously, with an empty message, on the caller's thread.
            callback?.onError(ERROR_CONNECTION_UNAVAILABLE, "")
        }
    }

    @Synchronized
    private fun saveAccountInfo(param: CertificationApplyParam, useSystemPinCode: Boolean) {
        val hsslManager = GMConnectionHelper.getHsslManager()
        // The result becomes the record's last field. A missing manager or a null result becomes
        // an empty string, which parseAccountIds turns into no ids.
        var account = hsslManager?.getAccountList(
            param.account
        )
        if (account == null) {
            account = ""
        }
        val accountInfo = GMCertificationAccountInfo(
            param.account,
            param.yybId,
            param.accountType,
            useSystemPinCode,
            param.paramExt,
            account
        )
        if (isValidAccount(accountInfo)) {
            // Removes every existing record whose key is among the ids parsed from this account
            // string. This can remove param.account itself just before it is saved again.
            removeAccounts(account)
            cache.saveAccount(accountInfo)
            accountInfoMap[accountInfo.account] = accountInfo
        }
    }

    /**
     * 证书重置
     */
    @Synchronized
    fun resetCertification(param: CertificationApplyParam, callback: ApplyCallback?) {
        param.apply {
            certType = 2   //重置 2
        }
        val hsslManager = GMConnectionHelper.getHsslManager()
        if (hsslManager != null) {
            hsslManager.applyCertificate(
                param,
                object : HSSLCertificateOperateCallback {
                    override fun onSuccess() {
                        saveAccountInfo(param, param.isForceRenew)
                        callback?.onSuccess()
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        //注销成功但申请失败时，清除本地记录
                        if (errorCode == ERROR_APPLY_FAILED) {
                            Logger.error("GMCertificationManager#resetCertification:intercept[cancel success but apply failed]")
                            cache.deleteAccount(param.account)
                            accountInfoMap.remove(param.account)
                        }
                        // Every reset error reaches the caller, whether or not local state was
                        // cleared.
                        callback?.onError(errorCode, errorMsg)
                    }
                }
            )
        } else {
            callback?.onError(ERROR_CONNECTION_UNAVAILABLE, "")
        }
    }

    /**
     * 更新证书
     */
    @Synchronized
    fun renewCertification(param: CertificationApplyParam, callback: ApplyCallback?) {
        param.apply {
            certType = 1   //更新 1
        }
        val hsslManager = GMConnectionHelper.getHsslManager()
        if (hsslManager != null) {
            hsslManager.applyCertificate(
                param,
                object : HSSLCertificateOperateCallback {
                    override fun onSuccess() {
                        // Unlike apply and reset, a successful renewal writes nothing to the cache
                        // or the map, so the stored record keeps its earlier fields.
                        callback?.onSuccess()
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        callback?.onError(errorCode, errorMsg)
                    }
                }
            )
        } else {
            callback?.onError(ERROR_CONNECTION_UNAVAILABLE, "")
        }
    }

    /**
     * 注销
     */
    @Synchronized
    fun cancelCertification(param: CertificationApplyParam, callback: ApplyCallback?) {
        param.apply {
            certType = 3   //注销 3
        }
        val hsslManager = GMConnectionHelper.getHsslManager()
        if (hsslManager != null) {
            hsslManager.applyCertificate(
                param,
                object : HSSLCertificateOperateCallback {
                    override fun onSuccess() {
                        Logger.info("GMCertificationManager#cancelCertification:success")
                        //清除
                        cache.deleteAccount(param.account)
                        accountInfoMap.remove(param.account)
                        callback?.onSuccess()
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        callback?.onError(errorCode, errorMsg)
                    }
                }
            )
        } else {
            callback?.onError(ERROR_CONNECTION_UNAVAILABLE, "")
        }
    }

    /**
     * 获取sdk中证书状态
     */
    @Synchronized
    fun getSdkStatus(account: String?): Int {
        // -1 means never applied. With no manager this returns ERROR_CONNECTION_UNAVAILABLE
        // (-18888).
        return GMConnectionHelper.getHsslManager()?.getCertificateStatus(account) ?: ERROR_CONNECTION_UNAVAILABLE
    }


    private fun getSdkCertificationInfo(account: String?): CertificationInfo? {
        return GMConnectionHelper.getHsslManager()?.getCertificationInfo(account)
    }

    /**
     * 根据账号查询证书账户信息
     */
    @Synchronized
    private fun findAccountInfo(account: String?): GMCertificationAccountInfo? {
        if (account == null) {
            return null
        }
        // Tries a direct hit on the account key first.
        val info = accountInfoMap[account]
        if (info != null) {
            return info
        }
        // Otherwise scans every record's parsed subjectDn ids and returns the first record, in map
        // iteration order, whose list contains the account.
        for ((_, v) in accountInfoMap) {
            val list = parseAccountIds(v.subjectDn)
            if (list.contains(account)) {
                return v
            }
        }
        return null
    }


    /**
     * 移除subjectDn中包含的账户
     */
    private fun removeAccounts(subjectDn: String?) {
        // Called from saveAccountInfo, which already holds the object's lock.
        parseAccountIds(subjectDn).forEach {
            if (accountInfoMap.containsKey(it)) {
                cache.deleteAccount(it)
                accountInfoMap.remove(it)
            }
        }
    }

    @Synchronized
    fun getAccountInfo(account: String?): GMCertificationAccountInfo? {
        // Looks up the exact key only, unlike findAccountInfo, which also searches subjectDn ids.
        // A null account returns null.
        return account?.let {
            return accountInfoMap[account]
        }
    }

    /**
     * 获取系统PIN码
     */
    fun getSystemPinCode(): String {
        // On any exception the default is returned, but systemPinCode stays unset, so the next
        // call reads the file again.
        if (TextUtils.isEmpty(systemPinCode)) {
            try {
                FileUtils.openInputStream(PIN_FILE_NAME).use { fis ->
                    val pinsByteArr = ByteArray(fis.available())
                    fis.read(pinsByteArr)
                    // The whole file is decrypted in the mode given by
                    // GMServiceConfig.pinEncryptMode and decoded as UTF-8.
                    systemPinCode = String(decrypt(pinsByteArr, GMServiceConfig.pinEncryptMode))
                }
            } catch (e: Exception) {
                Logger.error(TAG, "getSystemPinCode failed!")
                e.printStackTrace()
                return DEFAULT_PIN_CODE
            }
        }
        // If decryption yields an empty string, that is returned, and isEmpty makes the next call
        // read the file again.
        return systemPinCode ?: ""
    }

    /**
     * 获取指定用户id的国密证书
     *
     * @param userId 用户id
     * @return 国密证书
     */
    @Synchronized
    fun getCertification(userId: String?): GMCertification? {

        // Resolves through findAccountInfo, so userId may be any id listed in a record's
        // subjectDn. The SDK is then queried with the record's own account, not with userId.
        val accountInfo = findAccountInfo(userId)
        if (accountInfo != null) {
            val sdkCerInfo = getSdkCertificationInfo(accountInfo.account)
            if (sdkCerInfo != null) {
                return GMCertification(accountInfo, sdkCerInfo)
            }
        }
        return null
    }

    /**
     * 获取所有国密证书
     *
     * @return 国密证书列表
     */
    @Synchronized
    fun getAllCertifications(): List<GMCertification> {
        val result = mutableListOf<GMCertification>()
        // Iterates over the keys. getCertification re-enters the same reentrant lock and skips
        // accounts the SDK has no info for.
        accountInfoMap.entries.forEach {
            val accountInfo = getCertification(it.key)
            if (accountInfo != null) {
                result.add(accountInfo)
            }
        }
        return result
    }

    /**
     * 验证密码
     */
    @Synchronized
    fun verifyPinCode(account: String?, pinCode: String?): PinVerifyResult? {
        return GMConnectionHelper.getHsslManager()?.verifyPin(account, pinCode)
    }

    /**
     * Holds no shared state. It returns ids in order of first appearance, with no duplicates.
     */
    fun parseAccountIds(subjectDn: String?): List<String> {
        val accountIds = mutableListOf<String>()
        if (subjectDn.isNullOrBlank()) {
            return accountIds
        }
        //账户。证书维度a:b,c:d,e:f,
        val p = Pattern.compile(ACCOUNT_PATTERN)
        // Trims characters <= ' ' from both ends, as String.trim does. startIndex moves past
        // leading whitespace, and after the first non-space character endIndex moves back instead.
        var startIndex = 0
        var endIndex = subjectDn.length - 1
        var startTrim = false
        while (startIndex <= endIndex) {
            val index = if (startTrim) endIndex else startIndex
            val match = subjectDn[index] <= ' '
            if (!startTrim) {
                if (!match) {
                    startTrim = true
                } else {
                    startIndex++
                }
            } else {
                if (!match) {
                    break
                }
                endIndex--
            }
        }
        // Example: " zjzh:123,gdzh:456 " trims to "zjzh:123,gdzh:456" and gains a trailing comma.
        // It then matches "zjzh:123," and "gdzh:456,", which clean to [123, 456].
        val matcher = p.matcher("${subjectDn.subSequence(startIndex, endIndex + 1)},")
        while (matcher.find()) {
            val account = matcher.group()
            // The emptiness check is made on the raw match. A bare tag such as "zjzh:," passes it
            // and adds an empty id.
            if (!TextUtils.isEmpty(account)) {
                val cleanAccount = account.replace(",", "")
                    .replace(ZJZH_PREFIX, "")
                    .replace(GDZH_PREFIX, "")
                if (!accountIds.contains(cleanAccount)) {
                    accountIds.add(cleanAccount)
                }
            }
        }
        return accountIds
    }

    /**
     * 证书剩余天数
     */
    fun getRemainingDays(certification: GMCertification): Long {
        // The * 1000 converts getEndTime to milliseconds. Long division truncates toward zero: 36
        // hours left gives 1, and 12 hours past expiry still gives 0.
        return (certification.getEndTime() * 1000 - System.currentTimeMillis()) / MILLIS_PER_DAY
    }

    //系统PIN码文件名
    private const val PIN_FILE_NAME = "ide_log"

    //解密，默认ECB模式
    private fun decrypt(buf: ByteArray, mode: String = "ECB"): ByteArray {
        // Any mode other than exactly "CBC", including lowercase, falls through to ECB.
        return if ("CBC" == mode) {
            cryptoCBC(buf)
        } else {
            cryptoECB(buf, Cipher.DECRYPT_MODE)
        }
    }

    //ECB模式加密解密
    private fun cryptoECB(content: ByteArray, mode: Int): ByteArray {
        // The key's bytes are used directly, so their length must be a valid AES key size.
        // Otherwise init throws, and getSystemPinCode catches it.
        val key = AES_KEY.toByteArray()
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        val keySpec = SecretKeySpec(key, "AES")
        cipher.init(mode, keySpec)
        return cipher.doFinal(content)
    }

    //CBC模式解密
    private fun cryptoCBC(content: ByteArray): ByteArray {
        val key = AES_KEY.toByteArray()
        // The IV's bytes are used as is and must be exactly 16 bytes for AES.
        val iv = AES_IV.toByteArray()
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val ivSpec = IvParameterSpec(iv)
        val keySpec = SecretKeySpec(key, "AES")
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
        return cipher.doFinal(content)
    }

    private const val AES_KEY = "KEY_PLACEHOLDER_"

    private const val AES_IV = "IV_PLACEHOLDER__"
}
