/*
 * Validation and formatting helpers for device identifiers: checks for IMEI, IMSI, ICCID, MAC and
 * unique-ID strings, a check-digit appender, a letter-to-digit mapping, a random hex string, a
 * permission check and a dotted IP formatter. The MAC and unique-ID checks reject values listed in
 * string-array resources, read through Hardware.application.
 */
package com.evtanix.hardware.utils

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.evtanix.hardware.Hardware
import com.evtanix.plat.android.R
import java.util.Locale
import java.util.regex.Pattern

internal fun isInArray(string: String, array: Array<String>?): Boolean {
    if (array == null) {
        // A null list counts as a match, so isValidMac and isValidUniqueId return false when
        // Hardware.application or its resources are null.
        return true
    }
    return array.contains(string)
}

internal fun isValidImei(imeiString: String): Boolean {
    if (TextUtils.isEmpty(imeiString)) {
        return false
    }
    // Rejects empty strings, strings starting with six zeros and the literal text "null";
    // isValidImsi applies the same checks with three zeros.
    if (imeiString.startsWith("000000")) {
        return false
    }
    return !TextUtils.equals("null", imeiString)
}


internal fun isValidImsi(imsiString: String): Boolean {
    if (TextUtils.isEmpty(imsiString)) {
        return false
    }
    if (imsiString.startsWith("000")) {
        return false
    }
    return !TextUtils.equals("null", imsiString)
}

internal fun isValidMac(macString: String): Boolean {
    val context = Hardware.application
    val macException = context?.resources?.getStringArray(R.array.mac_string_exception)
    return !TextUtils.isEmpty(macString) && !isInArray(macString, macException)
}

internal fun isValidUniqueId(uniqueIDString: String): Boolean {
    val context = Hardware.application
    val uniqueIDException = context?.resources?.getStringArray(R.array.unique_id_exception)
    // A unique ID also needs at least 15 characters, so a 14-character value fails even when it is
    // not listed.
    return !TextUtils.isEmpty(uniqueIDString) && !isInArray(uniqueIDString, uniqueIDException) && uniqueIDString.length >= 15
}

internal fun appendImeiCheckDigit(imeiString: String): String {
    var sumHigh = 0
    var sumLow = 0
    // Every character must be a decimal digit, or Integer.parseInt throws. Even indices add their
    // digit; odd indices add twice the digit, minus 9 when that is 10 or more. For "17": 1 + (14 -
    // 9) = 6, left is 6, so "174" is returned.
    for (imeiLoopIndex in imeiString.indices) {
        if (imeiLoopIndex % 2 == 0) { // even position, low weight
            sumLow = sumLow + Integer.parseInt(imeiString.substring(imeiLoopIndex, imeiLoopIndex + 1))
        } else { // odd position, high weight
            val calculated = 2 * Integer.parseInt(imeiString.substring(imeiLoopIndex, imeiLoopIndex + 1))
            sumHigh = if (calculated >= 10) {
                sumHigh + calculated - 9
            } else {
                sumHigh + calculated
            }
        }
    }
    val left = (sumLow + sumHigh) % 10
    // When the sum is already a multiple of 10, the appended digit is 0, not 10.
    return imeiString + if (left == 0) 0 else 10 - left
}

internal fun isMacAddress(macAddress: String): Boolean {
    val pattern = "([A-Fa-f0-9]{2}:){5}[A-Fa-f0-9]{2}"
    val patternObj = Pattern.compile(pattern)
    val matcher = patternObj.matcher(macAddress)
    return matcher.matches()
}


/**
 * 字母加固方案，字符串先转化为小写，再将字母a-z按 (序号/2.6) 转化为数字0-9，
 * 仅作为唯一标示符使用，不能还原！！
 */
internal fun mapLettersToDigits(origin: String): String {
    if (TextUtils.isEmpty(origin)) {
        return origin
    }
    var highStrength = origin.lowercase(Locale.getDefault())
    // Letter j (a=0) becomes the digit floor(j/2.6): a to c give 0 and z gives 9. Digits and other
    // characters pass through unchanged, so different inputs can map to the same result.
    for (j in 0..25) {
        val letter = (0x61 + j).toChar()
        val number = (0x30 + (j / 2.6f).toInt()).toChar()
        if (highStrength.contains(letter.toString())) {
            highStrength = highStrength.replace(Regex(letter.toString()), number.toString())
        }
    }
    return highStrength
}

internal fun isValidIccid(iccid: String): Boolean {
    if (TextUtils.isEmpty(iccid)) {
        return false
    }
    return !TextUtils.equals("null", iccid)
}

fun hasPermission(context: Context?, permission: String?): Boolean {
    // permission must be non-null whenever context is non-null, because of the !! assertion.
    return if (context != null && ContextCompat.checkSelfPermission(context, permission!!) == PackageManager.PERMISSION_GRANTED) {
        true
    } else {
        false
    }
}

internal fun generateRandomString(numSize: Int): String {
    if (numSize <= 0) {
        return ""
    }
    val stringBuilder = StringBuilder()
    if (numSize > 0) {
        var i = 0
        do {
            i++
            var result: Char
            // Each character is a digit or one of a to f with even odds, so numSize 4 yields a
            // four-character lowercase hex string.
            when (Math.floor(2 * Math.random()).toInt()) {
                0 -> result = (48 + Math.floor(10 * Math.random())).toInt().toChar()
                1 -> result = (97 + Math.floor(6 * Math.random())).toInt().toChar()
                else -> result = 0.toChar()
            }
            stringBuilder.append(result)
        } while ((i < numSize))
    }
    return stringBuilder.toString()
}

fun ipToString(ip: Long): String {
    return StringBuffer().let { sb ->
        sb.append((ip and 0xffL).toInt().toString())
        sb.append('.')
        sb.append(((ip shr 8) and 0xffL).toInt().toString())
        sb.append('.')
        sb.append(((ip shr 16) and 0xffL).toInt().toString())
        sb.append('.')
        sb.append(((ip shr 24) and 0xffL).toInt().toString())
        sb.toString()
    }

}
