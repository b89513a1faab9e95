/*
 * Encrypts and decrypts account cache bytes with AES in CBC mode with PKCS5 padding. The fixed key
 * and IV are encoded as UTF-8 on every call and passed to EncryptUtils, so data encrypted here can
 * be read back only with the same key, IV and transformation. CacheV2 encrypts its JSON before
 * writing it and decrypts the bytes it reads before parsing them.
 */
package com.evtanix.component.gm.certification.cache

import com.evtanix.lib.utils.EncryptUtils
import java.nio.charset.Charset

/**
 * 账号信息缓存加解密工具类
 */
internal object CacheEncryptUtil {
    const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

    // 密钥
    const val KEY = "YOUR_KEY_16_BYTE"

    // 向量
    const val IV = "YOUR_IV_16_BYTES"

    /**
     * 使用AES解密
     */
    fun decrypt(byteArray: ByteArray): ByteArray? {
        return EncryptUtils.decrypt(
            byteArray,
            KEY.toByteArray(Charset.forName("UTF-8")),
            TRANSFORMATION,
            IV.toByteArray(Charset.forName("UTF-8"))
        )
    }

    /**
     * 使用AES加密
     */
    fun encrypt(byteArray: ByteArray): ByteArray? {
        return EncryptUtils.encrypt(
            byteArray,
            KEY.toByteArray(Charset.forName("UTF-8")),
            TRANSFORMATION,
            IV.toByteArray(Charset.forName("UTF-8"))
        )
    }
}
