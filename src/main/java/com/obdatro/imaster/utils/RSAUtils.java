/*
 * Encrypts strings with RSA computed directly on BigInteger. RSAEncrypt pads the text's UTF-8
 * bytes into a PKCS#1 v1.5 type-2 block as long as the modulus, raises it to the public exponent
 * modulo the modulus, and returns lowercase hex of even length. rsaEncrypt uses the first hex key
 * pair. newRsaEncrypt first prefixes the text with Unix seconds and "|", then uses the second
 * pair.
 */
package com.obdatro.imaster.utils;

import android.util.Log;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class RSAUtils {
	public static String modulus="dd6be3d4de56287b8c3616b33bc1b7a5a2bb9148252140262420ee047f83b3165fb7674a759d60c24b71fd5437c7810f127f2c4370c2d4bdfcb55c08f1b3c715b7b2f57228e78e34039d2b967f54a58e345bc91e3dd54c7bea86d73c9e2de968736bf2b97f50bea891aa3519ae7238d76dff57cabba7cc0d370775657f3b5c83";
	public static String publicExponent="10001";
	public static String newModulus ="da337c8ed7e4ab4561112838dd8b57969ead818eb67dc9e8d1334d6641285538e85ef412eab63032962ede7ed8299c6927a1759ac87bf4800258a5327604a3cb94b7d707fa8b53080b163f081317f89b1b828ed96fb9ea290ecada00a24600bba9c49bebecff6a8a29b1507b13db7959b5bdb4bc610459eb838a3fc5228172ef";
	public static String newPublicExponent ="010001";
	public static int   KEY_VERSION=3;
	public static String rsaEncrypt(String password) {
		//加密
		String passwordEncrypted=RSAUtils.RSAEncrypt(password,modulus,publicExponent);
        return passwordEncrypted;
	}
	public static String newRsaEncrypt(String password) {
        // 秒级时间戳|明文
        String psd=(System.currentTimeMillis()/1000L)+"|"+password;

		String passwordEncrypted=RSAUtils.RSAEncrypt(psd,newModulus,newPublicExponent);
        return passwordEncrypted;
	}
	/*********** 基于BigInteger的RSA加密***********************/
    public static String RSAEncrypt(String text, String modulusHexStr, String exponentHexStr) {
        //text 待加密字符串；modulusHexStr模数m的16进制表示；
    	//exponentHexStr指数e的16进制表示；
    	long start=System.currentTimeMillis();
			BigInteger m=null,e=null;
	        if (modulusHexStr != null && exponentHexStr != null && modulusHexStr.length() > 0&&exponentHexStr.length()>0) {
	        	m=parseBigInt(modulusHexStr,16);
	        	e=new BigInteger( exponentHexStr,16);
	        	}
	        // Byte length of the modulus, rounded up: any modulus of 1017 to 1024 bits gives
	        // (bitLength+7)>>3 = 128, the size of the padded block.
	        BigInteger ciphertext = pkcs1pad2(text, (m.bitLength()+7)>>3);
	        if (ciphertext == null) return null;
	        ciphertext = doPublic(ciphertext, m, e);
	        if (ciphertext == null) return null;
	        // toString(16) drops leading zero nibbles, so the hex can be shorter than twice the
	        // block size; only odd lengths are fixed, e.g. "abc" becomes "0abc".
	        String encCode = ciphertext.toString(16);
	        Log.e("encypt","cost time="+((System.currentTimeMillis()-start)));
	        if((encCode.length()&1)==0) {
	        	return encCode;
	        }else {
	        	return "0"+encCode;
	        }
    }

    private static BigInteger parseBigInt(String str, int r) {
    	 return new BigInteger(str,r);
    	}
    /**
     * Fills a keysize-byte block from the end backwards as 00 02 [non-zero random] 00 [message].
     * For keysize 128 and "abc": x[125..127] hold the three bytes, x[124] = 0, x[2..123] get 122
     * random non-zero bytes, x[1] = 2 and x[0] = 0. Returns null when the message needs more than
     * keysize - 11 bytes, which leaves at least 8 pad bytes.
     */
    private static BigInteger pkcs1pad2(String data, int keysize) {
        int len = 0;
        // Counts bytes with the same per-char widths the loop below writes (1, 2 or 3), so the
        // length check matches what is stored; each UTF-16 char is encoded on its own.
        for (int j = 0; j < data.length(); j++) {
            char ch = data.charAt(j);
            len += ch < 128 ? 1 : (ch < 2048 ? 2 : 3);
        }
        if(keysize < len + 11) {
            System.out.print("Message too long for RSA");
            return null;
        }
        byte[] x=new byte[keysize];
        int i = data.length() - 1;
        while(i >= 0 && keysize > 0) {
            char c = data.charAt(i--);
            if (c < 128) {    // encode using utf-8
                x[--keysize] = (byte) c;
            } else if((c > 127) && (c < 2048)) {
                x[--keysize] = (byte) (c & 63 | 128);
                x[--keysize] = (byte) (c >> 6 | 192);
            } else {
                x[--keysize] = (byte) (c & 63 | 128);
                x[--keysize] = (byte) (c >> 6 & 63 | 128);
                x[--keysize] = (byte) (c >> 12 | 224);
            }
        }
        x[--keysize] = 0;
        SecureRandom rng = new SecureRandom();
        byte[] ran = new byte[keysize];
        while(keysize > 2) {  // random non-zero pad
            ran[0] = 0;
            // Redrawing until ran[0] is non-zero keeps every pad byte non-zero, since a zero would
            // be read as the separator.
            while(ran[0] == 0) {
            	rng.nextBytes(ran);

            }
            x[--keysize] = ran[0];
        }
        x[--keysize] = 2;
        // The leading zero keeps new BigInteger(x) positive and below the modulus.
        x[--keysize] = 0;
        return new BigInteger(x);
    }

    private static BigInteger doPublic(BigInteger x, BigInteger m, BigInteger e) {
        return x.modPow(e, m);
    }
}
