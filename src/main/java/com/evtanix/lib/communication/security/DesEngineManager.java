/*
 * Process-wide holder of a symmetric key with two ways to use it. One is a DESEngine built lazily
 * from the key, which works in place on the caller's array; the other is a JCE DESede ECB cipher
 * without padding, which works on a zero-padded copy. setKey copies the cbcMode setting into
 * cbcActive, so setCbcMode must be called before setKey to take effect. cbcActive decides which
 * path encryptChecked and decrypt take.
 */
package com.evtanix.lib.communication.security;

import com.evtanix.lib.communication.log.LogHelper;
import com.evtanix.lib.security.DESEngine;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DesEngineManager {

	public static final String TAG_DES_FAIL = "TAG_DES_FAIL";

	private static final String ALGORITHM_DESEDE = "DESede";
	private static final String TRANSFORMATION = ALGORITHM_DESEDE + "/ECB/NoPadding";
	private static final int BLOCK_SIZE = 8;

	private boolean cbcMode = false;
	private boolean cbcActive = false;

	private byte[] key;

	private DESEngine engine;

	private static class InstanceHolder {
		private static final DesEngineManager INSTANCE = new DesEngineManager();
		public static DesEngineManager getInstance() {
			return INSTANCE;
		}
	}
	
	public static DesEngineManager getInstance() {
		return InstanceHolder.getInstance();
	}

	/**
	 * The engine is built only once, from the key at that moment. A later setKey does not replace
	 * it until reset clears it.
	 */
	private void initEngine(byte[] key) {
		if (engine == null) {
			engine = new DESEngine(key);
		}
	}

	private byte[] encryptEcb(byte[] data, int pos, int len) {
		initEngine(key);
		engine.processRange(data, pos, len, true);
		return data;
	}

	public byte[] encrypt(byte[] data, int pos, int len) {
		if (data == null || data.length == 0 || len == 0) return null;

		return encryptEcb(data, pos, len);
	}

	/**
	 * When cbcActive and requestId are both true, the DESede result is checked against the
	 * DESEngine result. On any difference the DESEngine bytes are returned and cbcActive stays
	 * false until the next setKey. cipherDesEde must run first, because encryptEcb overwrites data
	 * in place.
	 */
	public byte[] encryptChecked(byte[] data, int pos, int len, boolean requestId) {
		if (data == null || data.length == 0 || len == 0) return null;

		byte[] encrypted;

		if (cbcActive) {
			encrypted = cipherDesEde(data, true);
			if (requestId) {
				byte[] ecbEncrypted = encryptEcb(data, pos, len);
				if (!Arrays.equals(encrypted, ecbEncrypted)) {
					encrypted = ecbEncrypted;
					cbcActive = false;
				}
			}
		} else {
			encrypted = encryptEcb(data, pos, len);
		}

		return encrypted;
	}

	/**
	 * The DESede path returns a new array, while the engine path decrypts the caller's array in
	 * place. The result is null when cbcActive is false and no engine has been built yet.
	 */
	public byte[] decrypt(byte[] data, int len) {
		if (data == null || data.length == 0 || len == 0) return null;

		if (cbcActive) {
			data = cipherDesEde(data, false);
		} else if (engine != null){
			engine.process(data, len, false);
		} else {
			data = null;
		}
		return data;
	}

	private byte[] cipherDesEde(byte[] raw, boolean requestId) {
		if (raw == null || raw.length == 0) return null;

		// Builds a 24-byte key from key followed by its first 8 bytes, so a 16-byte key becomes
		// its first half, second half, then first half again. The key must be 8 to 16 bytes long
		// for both copies to fit, and shorter keys leave trailing zeros.
		byte[] bytes = new byte[24];

		System.arraycopy(key, 0, bytes, 0, key.length);
		System.arraycopy(key, 0, bytes, key.length, BLOCK_SIZE);


		final int length = raw.length;
		byte[] dst;
		// Pads with zeros to a whole block, because the NoPadding transformation rejects partial
		// blocks. For example, 13 bytes gives over = 5, so the copy is 16 bytes with 3 zeros at
		// the end.
		int over = length % BLOCK_SIZE;
		if (over == 0) {
			dst = new byte[length];
			System.arraycopy(raw, 0, dst, 0, length);
		} else {
			dst = new byte[(length / BLOCK_SIZE + 1) * BLOCK_SIZE];
			int last = BLOCK_SIZE - over;
			System.arraycopy(raw, 0, dst, 0, length);     //先复制原始的数组值
			System.arraycopy(new byte[last], 0, dst, length, last);   //补齐最后一块
		}

		try {
			int mode = requestId ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE;
			SecretKeySpec secretKey = new SecretKeySpec(bytes, ALGORITHM_DESEDE);

			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(mode, secretKey);

			return cipher.doFinal(dst);
		} catch (Exception e) {
			LogHelper.logWarn(e, "DesEngineManager#enOrDecryptMode: failed");
			return null;
		}
	}

	public void setCbcMode(boolean cbcMode) {
		this.cbcMode = cbcMode;
	}

	public void setKey(byte[] key) {
		this.key = key;
		this.cbcActive = cbcMode;
	}

	public byte[] getKey() {
		return key;
	}

	public boolean isCbcActive() {
		return cbcActive;
	}

	public void reset() {
		if (engine != null) {
			engine = null;
		}
		key = null;
	}



}
