/*
 * Provides an MD5 hex digest and RSA encryption through the JCA. Each RSA method Base64-decodes an
 * embedded X.509 public key and builds an RSA PublicKey from it. It then registers the Bouncy
 * Castle provider, encrypts the string's default-charset bytes with PKCS#1 v1.5 padding and
 * returns the ciphertext Base64-encoded. The two RSA methods differ only in which embedded key
 * they use.
 */
package com.obdatro.imaster.utils;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Security;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import org.apache.commons.codec_my.binary.Base64;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * 安全相关工具类
 * 1、MD5
 * 2、Java层实现RSA加密
 */

public class SecureUtil {
	/**
	 * Name under which Bouncy Castle registers itself; Cipher.getInstance with it throws
	 * NoSuchProviderException unless that provider was added first.
	 */
	private final static String PROVIDER = "BC";
	private final static String PADDING = "RSA/None/PKCS1Padding";
	
    /*
     * 用于测试环境的公钥
     */
    private final static String publicKeyStrTest = "MIGfMA0GCSqGSIb3DQEBAQUAA4GN" +
            "ADCBiQKBgQDLCHahJTFKlUgNtGBQK0Nsu" +
            "MqcLBYqKrmSxqm0TRmmEz8GFDNup8fUQtj3JbfkOdGG6gMb25gIsm0VggG" +
            "Ho0KYB0NroBTr5/jQmUC3xG6a97BgLxEhfwI6gl29BDvJ7Dxpq5I8x8+" +
            "3Br+CSdJ1gB4qly9ybibSI22T" +
            "UOJJOGQ3RwIDAQAB";
    
    /*
     * 用于正式环境的公钥
     */
    private final static String publicKeyStr = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCvX2" +
			    		"Ah04u1oB+17mJxORz8yNjviATCNgAjQklUL0T8ehOM" +
			    		"M08jd/DtZkddrZD42icsS24CMkmgQzO7KdIBp2ITW9" +
			    		"rvQy3jTB+APssbhS0WeN5cGo5/4lY4VNBvkWRoCijpaM" +
			    		"EcgqckiCpjuETjOWND9GmTLfJODJdUc74rZ/h5ZQIDAQAB";
    
	/**
	 * Plaintext may be at most the key's byte length minus 11 bytes. Longer input makes doFinal
	 * throw, and that, like every failure here, is caught and returns null.
	 */
	public static String rsaEncrypt(String ciphertext) {

		try {

			
			Base64 coder = new Base64(76,null,true);


			byte[] keybyte = android.util.Base64.decode(publicKeyStr, 0);

			X509EncodedKeySpec spec = new X509EncodedKeySpec(keybyte);
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			PublicKey pubKey = keyFactory.generatePublic(spec);
			// 初始化

			Security.addProvider(new BouncyCastleProvider());


			Cipher cipher = Cipher.getInstance(PADDING,PROVIDER);
			cipher.init(Cipher.ENCRYPT_MODE, pubKey);
			byte[] encoderByte = cipher.doFinal(ciphertext.getBytes());

			return coder.encodeToString(encoderByte);

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 测试环境下Java层加密
	 * @param ciphertext
	 * @return
	 */
	public static String rsaEncryptTest(String ciphertext) {

		try {


			Base64 coder = new Base64(76,null,true);

			byte[] keybyte = android.util.Base64.decode(publicKeyStrTest, 0);

			X509EncodedKeySpec spec = new X509EncodedKeySpec(keybyte);
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			PublicKey pubKey = keyFactory.generatePublic(spec);
			// 初始化

			Security.addProvider(new BouncyCastleProvider());


			Cipher cipher = Cipher.getInstance(PADDING,PROVIDER);
			cipher.init(Cipher.ENCRYPT_MODE, pubKey);
			byte[] encoderByte = cipher.doFinal(ciphertext.getBytes());

			return coder.encodeToString(encoderByte);

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns 32 lowercase hex chars, two per digest byte: byte -1 becomes 255 and "ff", byte 10
	 * becomes "0a" via the zero pad. Returns an empty string if MD5 is unavailable; a null input
	 * throws a NullPointerException that is not caught.
	 */
	public static String md5_32(String plainText) {
		String re_md5 = new String();
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(plainText.getBytes());
			byte b[] = md.digest();
			int i;
			StringBuffer buf = new StringBuffer("");
			for (int offset = 0; offset < b.length; offset++) {
				i = b[offset];
				if (i < 0)
					i += 256;
				if (i < 16)
					buf.append("0");
				buf.append(Integer.toHexString(i));
			}
			re_md5 = buf.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return re_md5;
	}
}
