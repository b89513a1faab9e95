package com.evtanix.lib.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密工具。
 * 
 * tool for cryptogrphy md5
 */

public class MD5Util {
	/**
	 * 把字符串进行MD5加密
	 * 
	 * @param s
	 *            要加密的字符串
	 * @return 最新方式加密后的字符串
	 */
	public static String md5String(String s) {
		byte[] bytes = s.getBytes();
		return digestBytes(bytes);
	}

	/**
	 * 验证输入的密码是否正确
	 * 
	 * @param passwordInput
	 *            密码输入
	 * @param md5PwdStr
	 *            正确密码的MD5值
	 * @return 密码输入是否正确
	 */
	public static boolean verifyMd5Password(String passwordInput, String md5PwdStr) {
		String s = md5String(passwordInput);
		return s.equals(md5PwdStr);
	}

	/**
	 * 计算一个文件的MD5值，如果需要计算某一片内文件的MD5值，可使用它的重载方法
	 * 
	 * @param file
	 * @return 根据文件算出的MD5值,返回一个长度为32的字符串
	 * @throws IOException
	 *             打开文件失败，或者用户没有读权限时抛出
	 */
	public static synchronized String md5File(File file) throws IOException {
		InputStream fis;
		byte[] buffer = new byte[1024];
		int numRead;
		fis = new FileInputStream(file);
		try {
			while ((numRead = fis.read(buffer)) > 0) {
				digest.update(buffer, 0, numRead);
			}
			return bytesToHex(digest.digest());
		} finally {
			digest.reset();
			fis.close();
		}
	}

	/**
	 * 使用内存映射类快速计算大文件的MD5值
	 * 
	 * @param file
	 * @return
	 * @throws IOException
	 */
	public static synchronized String md5OfFileMapped(File file) throws IOException {
		FileInputStream fis = new FileInputStream(file);
		try {
			FileChannel ch = fis.getChannel();
			MappedByteBuffer byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, 0, file.length());
			digest.update(byteBuffer);
			return bytesToHex(digest.digest());
		} finally {
			digest.reset();
			fis.close();
		}
	}

	/**
	 * 计算读入的bytes的 MD5值
	 * 
	 * @param bytes
	 * @return 16进制编码的MD5字符表示形式 MD5String
	 */
	public static synchronized String digestBytes(byte[] bytes) {
		digest.update(bytes);
		return bytesToHex(digest.digest());
	}

	/**
	 * 将一个字节数据转换为16进制编码的字符串形式的MD5表示，（长度为32的字符串）
	 * 
	 * @param b
	 *            ，被转换的字节数据
	 * @return MD5值的String 形式表示。
	 */
	public static String bytesToHex(byte b[]) {
		return bytesToHexRange(b, 0, b.length);
	}

	/**
	 * 
	 * @param beginIndex
	 * @param length
	 * @return 指定范围的字节数组的MD5值的String 形式表示。
	 */
	public static String bytesToHexRange(byte b[], int beginIndex, int length) {
		StringBuffer buf = new StringBuffer(length * 2);
		for (int i = beginIndex, j = beginIndex + length; i < j; i++) {
			appendHexByte(b[i], buf);
		}
		return buf.toString();
	}

	public static void appendHexByte(byte b, StringBuffer buf) {
		char c0 = hexDigits[(b & 0xf0) >> 4];
		char c1 = hexDigits[b & 0xf];
		buf.append(c0);
		buf.append(c1);
	}

	/** 用来将字节转换成 16 进制表示的字符 */
	public static char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
	public static MessageDigest digest = null;

	static {
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			System.err.println(MD5Util.class.getName() + "初始化失败，MessageDigest不支持MD5Util。");
			e.printStackTrace();
		}
	}

	/**
	 * 对一个String息重复摘要加密 repeatCount 次
	 * 
	 * @param src
	 * @param repeatCount
	 *            重复的次数
	 * @return 原始信息的重复摘要
	 */
	public static String md5Repeated(String src, int repeatCount) {
		if (src == null) {
			return null;
		} else if (repeatCount <= 0) {
			repeatCount = 1;
		}
		String tmp = src;
		for (int i = 0; i < repeatCount; i++) {
			tmp = MD5Util.md5String(tmp);
		}
		return tmp;
	}

}
