/*
 * Encrypts strings with an RSA public key kept in the static fields n and e, which all callers
 * share; setPublic must set both from hex before RSAEncrypt runs. RSAEncrypt pads the UTF-8 text
 * to the modulus byte length with pkcs1pad2, raises it to e mod n in doPublic, and returns
 * even-length hex.
 */
package com.jalvirex.android.jiuzhou_invest.utils;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * RSA 工具类
 */
public final class RSAUtils {

    public static BigInteger e;
    public static BigInteger n;

    /**
     * 设置公钥
     *
     * @param modulus   公钥模数（十六进制）
     * @param exponent  公钥指数（十六进制）
     */
    public static void setPublic(String modulus, String exponent) {
        // Null or empty input leaves any earlier key in place.
        if (modulus != null && exponent != null && modulus.length() > 0
                && exponent.length() > 0) {
            parseBigInt(modulus, 16);
            e = new BigInteger(exponent, 16);
        }
    }

    /**
     * 转换大数，设置模数
     *
     * @param string    模数（十六进制）
     * @param index     进制（未使用，固定按16进制解析）
     */
    private static void parseBigInt(String string, int index) {
        n = new BigInteger(string, 16);
    }

    /**
     * RSA加密
     *
     * @param s     字符串参数
     */
    public static String RSAEncrypt(String s) {
        String result = null;
        int biLen = n.bitLength();
        // Bytes in the modulus, rounded up: a 1024-bit key gives (1024+7)>>3 = 128.
        int ds = (biLen + 7) >> 3;
        BigInteger m = pkcs1pad2(s, ds);
        if (m != null) {
            BigInteger c = doPublic(m);
            if (c != null) {
                result = c.toString(16);
                // Left-pads to whole bytes, so "abc" becomes "0abc".
                if ((result.length() & 1) != 0) {
                    result = "0" + result;
                }
            }
        }

        return result;
    }

    /**
     * PKCS#1 v1.5 填充（UTF-8编码后填充为n字节的大数）
     *
     * @param s     字符串参数
     * @param n     填充后的字节长度
     */
    private static BigInteger pkcs1pad2(String s, int n) {
        int len = 0;
        for (int j = 0; j < s.length(); j++) {
            char ch = s.charAt(j);
            len += ch < 128 ? 1 : (ch < 2048 ? 2 : 3);
        }
        // Room is needed for 0x00, 0x02, at least eight random bytes and a 0x00 separator; with
        // 128 bytes the message may be up to 117 UTF-8 bytes.
        if (n < len + 11) {
            System.out.print("Message too long for RSA");
            return null;
        }
        byte[] ba = new byte[n];
        int i = s.length() - 1;
        // Writes each char's UTF-8 bytes backward from the block's end.
        while (i >= 0 && n > 0) {
            int c = s.charAt(i--);
            if (c < 128) {
                ba[--n] = (byte) c;
            } else if (c > 127 && c < 2048) {
                ba[--n] = (byte) (c & 63 | 128);
                ba[--n] = (byte) (c >> 6 | 192);
            } else {
                ba[--n] = (byte) (c & 63 | 128);
                ba[--n] = (byte) (c >> 6 & 63 | 128);
                ba[--n] = (byte) (c >> 12 | 224);
            }
        }
        ba[--n] = 0;
        SecureRandom rand = new SecureRandom();
        byte[] x = new byte[n];
        // Padding bytes must be nonzero so that the 0x00 separator is the first zero after the
        // header.
        while (n > 2) {
            x[0] = 0;
            while (x[0] == 0)
                rand.nextBytes(x);
            ba[--n] = x[0];
        }
        ba[--n] = 2;
        ba[--n] = 0;
        // The leading 0x00 byte keeps the value positive and below n.
        return new BigInteger(ba);
    }

    /**
     * Perform raw public operation on "x": return x^e (mod n)
     *
     * @param x
     *            BigInteger 待加密的大数
     * @return BigInteger 加密结果
     */
    private static BigInteger doPublic(BigInteger x) {
        return x.modPow(e, n);
    }

}
