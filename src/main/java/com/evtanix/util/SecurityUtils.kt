/*
 * Checks whether the installed app's signing key matches a reference kept in an asset.
 * getPublicKeyModulus turns the first package signature into an X.509 certificate and returns its
 * RSA modulus in decimal. readAssetText loads and decodes the reference text. Both return an empty
 * string on any exception.
 */
package com.evtanix.util

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import com.evtanix.lib.security.Base64Weituo
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.InputStreamReader
import java.nio.charset.Charset
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.security.interfaces.RSAPublicKey

object SecurityUtils {
    const val ORIGINAL_SIGN_FILE = "signinfo_orginal.txt"

    // Compares the RSA modulus of the installed package's signing key with the one stored in assets.
    fun isSignatureValid(context: Context): Boolean {
        val modulus = getPublicKeyModulus(context)
        val original = readAssetText(context, ORIGINAL_SIGN_FILE)
        // Without the isNotEmpty check, a failed key read and a missing asset would both give ""
        // and compare equal. The decoded asset text must match the digits exactly, with no extra
        // whitespace.
        return modulus.isNotEmpty() && modulus == original
    }

    fun getPublicKeyModulus(context: Context): String {
        var result = ""
        try {
            val packageName = context.packageName
            val packageInfo = context.packageManager.getPackageInfo(
                packageName,
                PackageManager.GET_SIGNATURES
            )
            val signatures = packageInfo.signatures
            // A missing or empty signatures array throws here, inside the try, so the result falls
            // back to "".
            val signature: Signature = signatures[0]
            val certFactory = CertificateFactory.getInstance("X.509")
            val x509Cert = certFactory.generateCertificate(
                ByteArrayInputStream(signature.toByteArray())
            ) as X509Certificate
            // A non-RSA key makes this cast throw, which also ends in the catch.
            val rsaPublicKey = x509Cert.publicKey as RSAPublicKey
            // BigInteger.toString() gives base-10 digits.
            result = rsaPublicKey.modulus.toString()
        } catch (e: Exception) {
            Log.error("APP PUBLIC KEY GET ERROR", e.toString())
            result = ""
        }
        return result
    }

    // Reads a Base64-encoded asset file and returns its decoded UTF-8 text.
    fun readAssetText(context: Context, filename: String): String {
        var result = ""
        try {
            val inputReader = InputStreamReader(context.assets.open(filename))
            val bufReader = BufferedReader(inputReader)
            var line: String?
            var encryptedData = ""
            // readLine drops line terminators, so Base64 text wrapped over several lines is joined
            // into one string.
            while (bufReader.readLine().also { line = it } != null) {
                encryptedData += line
            }
            inputReader.close()
            val decrypted = Base64Weituo.decode(encryptedData, 0)
            result = String(decrypted, Charset.forName("utf-8"))
        } catch (e: Exception) {
            // A missing file or invalid Base64 is logged and yields "".
            Log.error("APP PUBLIC KEY GET ERROR", e.toString())
        }
        return result
    }
}
