/*
 * Encrypts and decrypts data in RSA-sized chunks with PKCS#1 v1.5 padding. Encryption takes a
 * Base64 X.509 public key and cuts plaintext into 245-byte pieces. Decryption takes a Base64
 * PKCS#8 private key and cuts ciphertext into 256-byte blocks. Each chunk's output is appended in
 * order, so with a 2048-bit key the two methods invert each other.
 */
package com.evtanix.logaly.log.util

import android.util.Base64
import com.evtanix.logaly.log.Log
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.interfaces.RSAPrivateKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

object RsaUtils {

    const val KEY_ALGORITHM = "RSA"

    /**
     * For a 2048-bit key the modulus is 256 bytes, and PKCS#1 v1.5 padding takes at least 11 of
     * them, which leaves 245 bytes of plaintext per block.
     */
    private const val MAX_ENCRYPT_BLOCK = 245

    /**
     * Each encrypted block is exactly the 256-byte modulus size of a 2048-bit key.
     */
    private const val MAX_DECRYPT_BLOCK = 256

    // RSA密钥长度
    private const val SIZE = 2048

    // 加密算法/模式/填充方式
    const val ECB_PKCS1_PADDING = "RSA/ECB/PKCS1Padding"

    /**
     * Failures are thrown to the caller rather than logged. Empty input skips the loop and yields
     * an empty array.
     */
    @Throws(
        IOException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun decryptByPrivateKey(encryptedData: ByteArray, privateKey: String): ByteArray {
        val keyBytes = Base64.decode(privateKey, Base64.DEFAULT)
        val pkcs8KeySpec = PKCS8EncodedKeySpec(keyBytes)
        val keyFactory = KeyFactory.getInstance(KEY_ALGORITHM)
        val privateK = keyFactory.generatePrivate(pkcs8KeySpec) as RSAPrivateKey
        val cipher = Cipher.getInstance(ECB_PKCS1_PADDING)
        cipher.init(Cipher.DECRYPT_MODE, privateK)
        val inputLen = encryptedData.size
        val out = ByteArrayOutputStream()
        var offSet = 0
        var cache: ByteArray
        var i = 0

        // 对数据分段解密
        while (inputLen - offSet > 0) {
            // doFinal resets the cipher after each call, so one initialized cipher serves every
            // block. For example, 768 bytes of ciphertext decrypt as three 256-byte blocks at
            // offsets 0, 256 and 512.
            if (inputLen - offSet > MAX_DECRYPT_BLOCK) {
                cache = cipher.doFinal(encryptedData, offSet, MAX_DECRYPT_BLOCK)
            } else {
                cache = cipher.doFinal(encryptedData, offSet, inputLen - offSet)
            }
            out.write(cache, 0, cache.size)
            i++
            offSet = i * MAX_DECRYPT_BLOCK
        }
        val decryptedData = out.toByteArray()
        out.close()
        return decryptedData
    }

    /**
     * Unlike decryption, any failure here is logged and null is returned.
     */
    fun encryptByPublicKey(data: ByteArray, publicKey: String): ByteArray? {
        try {
            val keyBytes = Base64.decode(publicKey, Base64.DEFAULT)
            val x509KeySpec = X509EncodedKeySpec(keyBytes)
            val keyFactory = KeyFactory.getInstance(KEY_ALGORITHM)
            val publicK = keyFactory.generatePublic(x509KeySpec)
            val cipher = Cipher.getInstance(ECB_PKCS1_PADDING)
            cipher.init(Cipher.ENCRYPT_MODE, publicK)
            val inputLen = data.size
            val out = ByteArrayOutputStream()
            var offSet = 0
            var cache: ByteArray
            var i = 0

            while (inputLen - offSet > 0) {
                // Example: 600 bytes split into 245, 245 and 110. Each piece produces a 256-byte
                // block, so the result is 768 bytes.
                if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {
                    cache = cipher.doFinal(data, offSet, MAX_ENCRYPT_BLOCK)
                } else {
                    cache = cipher.doFinal(data, offSet, inputLen - offSet)
                }
                out.write(cache, 0, cache.size)
                i++
                offSet = i * MAX_ENCRYPT_BLOCK
            }
            val encrypted = out.toByteArray()
            out.close()
            return encrypted
        } catch (e: Exception) {
            Log.printErrorStackTrace("Logaly.Log", e, "")
        }
        return null
    }
}
