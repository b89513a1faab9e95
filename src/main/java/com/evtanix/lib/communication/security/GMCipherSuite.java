/*
 * Cipher suite that encrypts RPC bodies with SM4 through HSSLLib and sends new keys to the peer
 * wrapped with an SM2 public key read from a file. generateKey needs a nonzero secret random set
 * first. It creates a fresh 16-byte key, makes it the current key and also records it under the
 * caller's index. encrypt uses the index's key or falls back to the current one, while decrypt
 * accepts only the current key.
 */
package com.evtanix.lib.communication.security;

import com.evtanix.lib.communication.Log4Lib;
import com.evtanix.lib.communication.util.HXDataOutputStream;
import com.evtanix.lib.connection.HSSLLib;
import com.evtanix.lib.utils.EncodeUtils;
import com.evtanix.lib.utils.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

public class GMCipherSuite implements ICipherSuite {

    private static final String LOG_TAG = "GMSecretEngine";
    private static final String PUBKEY_FILE = "gm_pubkey.dat";

    private static final int STATE_EMPTY = 0;
    private static final int STATE_READY = 1;

    private byte[] pubKey;
    private byte[] secretKey;
    /**
     * Written by setSecretRandom without the object lock and read inside the synchronized methods.
     */
    private volatile int secretRandom;

    private final Map<Integer, byte[]> keysByIndex = new LinkedHashMap<>();

    /**
     * True when secretRandom is 0, or when there is neither a key for this index nor a current
     * key.
     */
    @Override
    public synchronized boolean isKeyMissing(int secretId) {
        return keysByIndex.get(secretId) == null && secretKey == null
                || secretRandom == 0;
    }

    @Override
    public synchronized byte[] encrypt(int secretId, byte[] data) {
        byte[] key = keysByIndex.get(secretId);
        if (key == null) key = secretKey;
        return key == null ? null : HSSLLib.sm4Conv(key, 0, null, 1, data, data.length);
    }

    /**
     * An index whose stored key is not the current key is forgotten and yields null, so only the
     * most recently generated key can decrypt; an unknown index falls back to the current key. The
     * comparison is by reference, which works because generateKey stores the same array object as
     * secretKey.
     */
    @Override
    public synchronized byte[] decrypt(int secretId, byte[] data) {
        byte[] keyNew = keysByIndex.get(secretId);
        if (keyNew == null) keyNew = secretKey;

        if (keyNew != secretKey) {
            keysByIndex.remove(secretId);
            return null;
        }

        return secretKey == null ? null : HSSLLib.sm4Conv(secretKey, 0, null, 0, data, data.length);
    }

    /**
     * Leaves secretRandom as it was, so generateKey can be called again without setting it.
     */
    @Override
    public synchronized void destroy() {
        secretKey = null;
        keysByIndex.clear();
    }

    private byte[] generateRandomKey() {
        byte[] rNum = new byte[16];
        SecureRandom random = new SecureRandom();
        random.nextBytes(rNum);
        return rNum;
    }

    @Override
    public synchronized byte[] generateKey(int userData) {
        if (secretRandom == 0) {
            Log4Lib.logWarn(LOG_TAG, "init(): mSecretRandom is invalid!");
            return null;
        }

        secretKey = generateRandomKey();
        keysByIndex.put(userData, secretKey);
        return encryptKeyInfo2(secretKey);
    }

    /**
     * The decoded key is cached. A failed read returns null without caching, so the file is tried
     * again on the next call.
     */
    private byte[] loadPubKey() {
        if (pubKey == null) {
            byte[] data = FileUtils.readFileBytes(PUBKEY_FILE);
            if (data == null) {
                Log4Lib.logWarn(LOG_TAG, "getPubKey(): The sm2 public key is error!");
                return null;
            }
            pubKey = EncodeUtils.decode(data);
        }
        return pubKey;
    }

    /**
     * Writes the secret random as a short followed by the key, then encrypts that block with the
     * SM2 public key. Any failure, including a missing public key, gives null.
     */
    private byte[] encryptKeyInfo2(byte[] data) {
        ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
        HXDataOutputStream dataOutputStream = new HXDataOutputStream(arrayOutputStream);
        try {
            //secretRandom + key
            dataOutputStream.writeShort(secretRandom);
            dataOutputStream.write(data, 0, data.length);

            byte[] pubKey = loadPubKey();
            if (pubKey == null) {
                Log4Lib.logWarn(LOG_TAG, "encryptKeyInfo(): sm2 pubKey is null!");
                return null;
            }

            byte[] content = arrayOutputStream.toByteArray();
            return HSSLLib.sm2Encrypt(pubKey, pubKey.length, content, content.length);
        } catch (Exception e) {
            Log4Lib.logErrorWithTag(LOG_TAG, e, "encryptKeyInfo(): encrypt failed!");
            return null;
        } finally {
            closeQuietly(dataOutputStream);
            closeQuietly(arrayOutputStream);
        }
    }

    private void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignore) {

            }
        }
    }

    /**
     * RpcRouteMiniPackage.encryptPackage ORs this value into the header type after encrypting with
     * this suite.
     */
    @Override
    public int getEncryptFlag() {
        return -1610612736;
    }

    @Override
    public void setSecretRandom(int secretRandom) {
        this.secretRandom = secretRandom;
    }

    @Override
    public int getSecretRandom() {
        return secretRandom;
    }

    @Override
    public int getKeyExchangeFlag() {
        return -1342177280;
    }
}
