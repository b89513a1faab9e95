/*
 * Computes MD5 digests of strings or byte arrays and renders them as lowercase hexadecimal. One
 * shared MessageDigest, created in the static block, serves every call. md5Hex locks it so that
 * concurrent callers do not mix their updates, and digest() resets it for the next use.
 */
package com.evtanix.base.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util
{
    public static MessageDigest digest;
    static
    {
        try
        {
            digest = MessageDigest.getInstance("MD5");
        }
        catch (NoSuchAlgorithmException nsae)
        {
            System.err.println(MD5Util.class.getName()
                        + "初始化失败，MessageDigest不支持MD5Util。");
            nsae.printStackTrace();
        }
    }

    /**
     * Returns the middle 16 hex characters (indices 8 to 23) of the 32-character digest, with the
     * string encoded in the platform default charset.
     */
    public static String md5Sixteen(String str)
    {
        String tempStr = md5Hex(str.getBytes());
        if (tempStr.length() > 24)
        {
            return tempStr.substring(8, 24);
        }
        else
        {

            return tempStr;
        }
    }

    /**
     * 生成字符串的32位md5摘要
     * 
     * @param str
     * @return transformed string
     */
    public static String md5String(String str)
    {
        return md5Hex(str.getBytes());
    }

    public static String md5Hex(byte[] md5bytes)
    {
        byte[] hash;
        synchronized (digest)
        {
            digest.update(md5bytes);
            hash = digest.digest();
        }
        return toHex(hash);
    }

    public static boolean verifyMd5(String str, String md5)
    {
        // The comparison is case-sensitive, so an expected digest written in uppercase never
        // matches the lowercase output.
        return md5String(str).equals(md5);
    }

    public static String toHex(byte[] md5bytes)
    {
        return toHex(md5bytes, 0, md5bytes.length);
    }

    public static String toHex(byte[] bytes, int offset, int length)
    {
        StringBuffer sb = new StringBuffer(length * 2);

        int end = offset + length;

        for (int i = offset; i < end; i++)
        {
            appendHexByte(bytes[i], sb);
        }

        return sb.toString();
    }

    public static char[] HEX_DIGITS = new char[]
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a',
            'b', 'c', 'd', 'e', 'f'};

    public static void appendHexByte(byte value, StringBuffer sb)
    {
        // Masking before shifting drops the sign extension of negative bytes: for -1 (0xff), hi is
        // 15 and lo is 15, which gives "ff".
        int hi = (value & 0xf0) >> 4;
        int lo = value & 0xf;

        sb.append(HEX_DIGITS[hi]);
        sb.append(HEX_DIGITS[lo]);
    }
}
