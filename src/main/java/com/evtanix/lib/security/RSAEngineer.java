/*
 * Builds an RSA public key from Base64 text holding an X.509-encoded key, read either from a file
 * or from a string argument. It then encrypts with PKCS#1 v1.5 padding through the platform
 * Cipher. encryptToBase64 handles a whole byte array in one doFinal call and returns Base64 text.
 * createCipher hands back an initialised encrypting cipher for callers that feed data themselves.
 * Bad key data surfaces as exceptions from the constructors.
 */
package com.evtanix.lib.security;

import android.util.Base64;

import com.evtanix.lib.utils.FileUtils;
import com.evtanix.lib.utils.LogUtils;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RSAEngineer {
	public static final String TAG = "RSAEngineer";

	public PublicKey publicKey;

	public RSAEngineer(String filename) throws InvalidKeySpecException, NoSuchAlgorithmException, NoSuchProviderException, IOException {
		// The file content is treated as Base64 text, not raw DER, so it is decoded before being
		// wrapped in the key spec.
		byte[] buffer = FileUtils.readFileBytes(filename);
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.decode(buffer, Base64.DEFAULT));
		publicKey = keyFactory.generatePublic(keySpec);
	}

	public RSAEngineer(String key, boolean bap) throws InvalidKeySpecException, NoSuchAlgorithmException, NoSuchProviderException {
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT));
		publicKey = keyFactory.generatePublic(keySpec);
	}

	public static int MAX_ENCRYPT_BLOCK_SIZE = 117;

	public String encryptToBase64(byte[] content) throws BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException,
			NoSuchAlgorithmException, InvalidKeyException {
		// With this transformation the whole input must fit in one RSA block minus the 11 padding
		// bytes, otherwise doFinal throws IllegalBlockSizeException.
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		LogUtils.log(TAG, Base64.encodeToString(cipher.doFinal(content), Base64.DEFAULT));
		return Base64.encodeToString(cipher.doFinal(content), Base64.DEFAULT);
	}

	public Cipher createCipher() throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		return cipher;
	}
}
