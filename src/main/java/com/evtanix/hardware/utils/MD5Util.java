/*
 * Computes MD5 digests of strings, byte arrays and files and renders them as lowercase hex. All
 * hashing goes through one shared MessageDigest created in the static block, so each method that
 * feeds it is static synchronized on the class, and each ends with digest() or reset() so the
 * digest is empty for the next call. bytesToHex and appendHexByte do the formatting, and repeatMd5
 * and verifyPassword build on getStringMd5.
 */
package com.evtanix.hardware.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 获取文件或字符串的MD5
 */
public class MD5Util {
    
    //16进制（hex）字符
    public static char[] HEX_DIGITS =
        { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
    
    // 全局数字摘要
    public static MessageDigest digest=null;
    
    //初始化MessageDigest digest
    static{
      try {
        digest = MessageDigest.getInstance("MD5");
      } catch (NoSuchAlgorithmException e) {
        System.err.println(MD5Util.class.getName()
            + "初始化失败，MessageDigest不支持MD5Util。");
        e.printStackTrace();
      }
    }

    /**
     * 获得字符串的MD5
     */
    public static String getStringMd5(String s) {

        // The bytes come from the platform default charset, so non-ASCII text hashes according to
        // that charset.
        return getBytesMd5(s.getBytes());
    }

    /**
     * 获得指定文件的MD5，通过内存映射读取
     */
    public static synchronized String getMappedFileMd5(File file) throws IOException {

        FileInputStream in = new FileInputStream(file);
        try {
            MappedByteBuffer byteBuffer =
                in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            // The whole file is mapped read-only from offset 0 for file.length() bytes and hashed
            // in one update.
            digest.update(byteBuffer);
            return bytesToHex(digest.digest());
        } finally {
            // Resetting in finally clears any partial input left when mapping or update throws, so
            // the shared digest starts empty for the next caller.
            digest.reset();
            in.close();
        }
    }

    /**
     * 验证输入明文与已保存的MD5是否一致
     *
     * @param password 输入的明文
     * @param md5PwdStr 已存的MD5
     */
    public static boolean verifyPassword(String password, String md5PwdStr) {

        String md5Text = getStringMd5(password);

        // equals is case-sensitive and the computed text is lowercase hex, so a stored uppercase
        // hash never matches, and a null md5PwdStr gives false.
        if (md5Text.equals(md5PwdStr)) {
            return true;
        }
        return false;
    }


    /**
     * 获得指定文件的MD5，按块读取
     */
    public static synchronized String getStreamedFileMd5(File file) throws IOException {

        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            return bytesToHex(digest.digest());
        } finally {
            digest.reset();
            in.close();
        }
    }

    /**
     * 获得字节数组的MD5
     */
    public static synchronized String getBytesMd5(byte[] bytes) {

        digest.update(bytes);
        // digest() finishes the hash and also resets the digest, so no explicit reset is needed
        // here.
        return bytesToHex(digest.digest());
    }

    /**
     * 将字节数组转换为16进制字符串
     */
    public static String bytesToHex(byte[] bytes) {

        return bytesToHexRange(bytes, 0, bytes.length);
    }

    /**
     * 将从offset开始，长度为length的字节数组转换为16进制字符串
     *
     * @param bytes 字节数组
     * @param offset 开始位置
     * @param length 长度
     */
    public static String bytesToHexRange(byte[] bytes, int offset, int length) {

        StringBuffer buf = new StringBuffer(length * 2);
        for (int p = offset, end = offset + length; p < end; p++) {
            appendHexByte(bytes[p], buf);
        }

        return buf.toString();
    }

    public static void appendHexByte(byte b, StringBuffer buffer) {

        // Masking before shifting keeps the index in 0..15 for negative bytes: byte -1 (0xff)
        // gives 0xf0>>4 = 15 and 0x0f = 15, so "ff", while byte 10 gives "0a".
        buffer.append(HEX_DIGITS[(b & 0xf0) >> 4]);
        buffer.append(HEX_DIGITS[b & 0x0f]);
    }

    /**
     * 获得字符串的迭代MD5值
     *
     * @param str 一个字符串
     * @param count 迭代次数
     * @return String md5后的值
     */
    public static String repeatMd5(String str, int count) {

        if (str == null) {
            return null;
        }
        // A count of zero or less means one pass; count 2 returns md5(md5(str)), each step hashing
        // the previous 32-character hex string.
        if (count <= 0) {
            count = 1;
        }

        String temp = str;
        for (int i = 0; i < count; i++) {
            temp = MD5Util.getStringMd5(temp);
        }

        return temp;
    }

}
