/*
 * Keeps a per-phone sync version in the shared preferences file "sp_self_stock_sync", and encrypts
 * byte data with an RSA public key into a Base64 string. The version helpers key every read and
 * write by the value getPhoneMd5 derives from getPhone2, so getSyncVersion and saveCurrentVersion
 * address the same entry. encryptByRsa stands alone.
 */
package com.evtanix.selfstock.service.utils

import android.text.TextUtils
import android.util.Base64
import com.evtanix.lib.log.Logger
import com.evtanix.lib.security.RSAEngineer
import com.evtanix.lib.utils.MD5Util
import com.evtanix.lib.utils.SPUtils
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.spec.InvalidKeySpecException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

object SyncUtils {

    @JvmStatic
    fun getSyncVersion(): String {
        return getSavedVersion(getPhoneMd5())
    }

    @JvmStatic
    fun getPhoneMd5(): String {
        var phone2 = ""
        // MD5Util is called only when getPhone2 gives a non-empty value; otherwise the initial
        // value is returned unchanged.
        if (!TextUtils.isEmpty(getPhone2())) {
            phone2 = MD5Util.md5String(getPhone2())
        }
        return phone2
    }

    @JvmStatic
    fun getPhone2(): String {
        return ""
    }

    //返回同步v0/v1的sp标记位
    @JvmStatic
    fun getSavedVersion(phone: String): String {
        val spHelper = SPUtils.getInstance("sp_self_stock_sync")
        val saveVersion = spHelper.getString(phone)
        // A missing key and a stored empty value both fall back to "0", so callers always get a
        // non-empty version.
        return if (TextUtils.isEmpty(saveVersion)) {
            "0"
        } else {
            saveVersion
        }
    }

    @JvmStatic
    fun saveVersion(phone: String, newVersion: String?) {
        val spHelper = SPUtils.getInstance("sp_self_stock_sync")
        // The value goes under the same file and key that getSavedVersion reads, so a later read
        // with the same phone returns it.
        spHelper.putString3(phone, newVersion)
    }

    @JvmStatic
    fun saveCurrentVersion(newVersion: String?) {
        saveVersion(getPhoneMd5(), newVersion)
    }

    /**
     * desc:使用RSA算法将数据加密
     */
    fun encryptByRsa(initialData: ByteArray?, publicKeyData: String?): String {
        // A null input gives "" without building a cipher from the key.
        if (initialData == null) {
            return ""
        }
        try {
            val rsaEngineer = RSAEngineer(publicKeyData, false)
            val cipher = rsaEngineer.createCipher()
            val maxEncryptBlockSize = RSAEngineer.MAX_ENCRYPT_BLOCK_SIZE
            val initialDataLength = initialData.size
            val out = ByteArrayOutputStream()
            var offSet = 0
            var cache: ByteArray?
            // 对数据分段加密
            while ((initialDataLength - offSet) > 0) {
                val remain = initialDataLength - offSet
                cache = if (remain > maxEncryptBlockSize) {
                    cipher.doFinal(initialData, offSet, maxEncryptBlockSize)
                } else {
                    cipher.doFinal(initialData, offSet, (initialDataLength - offSet))
                }
                out.write(cache)
                offSet += maxEncryptBlockSize
            }
            val encrypted = out.toByteArray()
            out.close()
            // NO_WRAP keeps the Base64 output on one line with no line breaks.
            return Base64.encodeToString(encrypted, Base64.NO_WRAP)
        } catch (e: InvalidKeySpecException) {
            Logger.e(e)
        } catch (e: NoSuchAlgorithmException) {
            Logger.e(e)
        } catch (e: NoSuchProviderException) {
            Logger.e(e)
        } catch (e: IOException) {
            Logger.e(e)
        } catch (e: InvalidKeyException) {
            Logger.e(e)
        } catch (e: NoSuchPaddingException) {
            Logger.e(e)
        } catch (e: BadPaddingException) {
            Logger.e(e)
        } catch (e: IllegalBlockSizeException) {
            Logger.e(e)
        }
        return ""
    }

}
