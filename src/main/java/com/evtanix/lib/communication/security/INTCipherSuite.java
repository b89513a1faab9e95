/*
 * Cipher suite that encrypts with a DESEngine per key index and sends new keys to the peer wrapped
 * with an RSA public key taken from a file. generateKey needs a nonzero secret random. It builds
 * an engine from 16 random bytes, makes it current and records it under the caller's index, then
 * returns the random and the key encrypted with RSA. encrypt and decrypt both work in place on the
 * caller's array, and decrypt accepts only the current engine. destroy also zeroes the secret
 * random, so setSecretRandom must be called again before another key can be generated.
 */
package com.evtanix.lib.communication.security;

import com.evtanix.lib.communication.log.LogHelper;
import com.evtanix.lib.security.DESEngine;
import com.evtanix.lib.communication.util.HXDataOutputStream;
import com.evtanix.lib.utils.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

public class INTCipherSuite implements ICipherSuite {

    private static final String LOG_TAG = "SecretEngine";
    private static final String PUBKEY_FILE = "pubkey.dat";

    /**
     * Written by setSecretRandom without the object lock and read inside the synchronized methods.
     */
    private volatile int secretRandom = 0;
    private DESEngine desEngine;
    private RSAEngine rsaEngine;

    private final Map<Integer, DESEngine> desEngines = new LinkedHashMap<>();
    private final Map<Integer, byte[]> keysByIndex = new LinkedHashMap<>();

    /**
     * True when secretRandom is 0, or when keysByIndex has nothing for secretId and no current
     * engine exists.
     */
    @Override
    public synchronized boolean isKeyMissing(int secretId) {
        return keysByIndex.get(secretId) == null && desEngine == null
                || secretRandom == 0;
    }

    @Override
    public void setSecretRandom(int val) {
        secretRandom = val;
    }

    /**
     * Falls back to the current engine for an unknown index. It returns the same array it was
     * given, now encrypted, or null when no engine exists.
     */
    @Override
    public synchronized byte[] encrypt(int secretId, byte[] data) {
        DESEngine engine = desEngines.get(secretId);
        if (engine == null) engine = desEngine;
        if (engine != null) {
            engine.processRange(data, 0, data.length, true);
            return data;
        }
        return null;
    }

    /**
     * An index bound to an engine other than the current one is dropped and yields null; an
     * unknown index falls back to the current engine. The comparison is by reference, so only the
     * engine from the latest generateKey decrypts.
     */
    @Override
    public synchronized byte[] decrypt(int secretId, byte[] data) {
        DESEngine engine = desEngines.get(secretId);
        if (engine == null) engine = desEngine;

        if (engine != desEngine) {
            desEngines.remove(secretId);
            return null;
        }

        if (desEngine != null) {
            desEngine.process(data, data.length, false);
            return data;
        }
        return null;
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
            LogHelper.logError("INTCipherSuite Init:intercept[mSecretRandom is invalid]");
            return null;
        }

        byte[] key = generateRandomKey();
        DESEngine des = new DESEngine(key);
        desEngines.put(userData, des);
        desEngine = des;
        return encryptDesKeyWithRsa(key, secretRandom);
    }

    /**
     * Built once and cached. A missing file, or one shorter than 194 + 64 = 258 bytes, returns
     * null without caching, so the read is retried: a 258-byte file passes and a 257-byte file
     * does not. The 64 bytes from offset 194 are read as an unsigned modulus.
     */
    private RSAEngine loadRsaEngine() {
        if (rsaEngine == null) {
            byte[] publicKey = FileUtils.readFileBytes(PUBKEY_FILE);
            byte[] modulus = new byte[64];
            if (publicKey == null || publicKey.length < 194 + modulus.length) {
                LogHelper.logError("SecretManager#getRsaEngine:intercept[rsaPublicKey is wrong]");
                return null;
            }
            System.arraycopy(publicKey, 194, modulus, 0, modulus.length);
            final byte[] exponent = new byte[]{1, 0, 1};
            rsaEngine = new RSAEngine();
            rsaEngine.setKeys(true
                    , new BigInteger(1, modulus)
                    , new BigInteger(exponent));
        }
        return rsaEngine;
    }

    @Override
    public synchronized void destroy() {
        secretRandom = 0;
        desEngine = null;
        desEngines.clear();
        keysByIndex.clear();
    }

    /**
     * Writes the secret random as a short followed by the 16-byte key, then hands the bytes
     * written so far to the RSA engine's addPadding, whose result is returned. The result is null
     * if the engine cannot be loaded or if writing throws.
     */
    private byte[] encryptDesKeyWithRsa(byte[] data, int secretRandom) {
        ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
        HXDataOutputStream dataOutputStream = new HXDataOutputStream(arrayOutputStream);
        try {
            //keyValue + DES
            dataOutputStream.writeShort(secretRandom);
            dataOutputStream.write(data, 0, data.length);

            RSAEngine rsaEngine = loadRsaEngine();
            if (rsaEngine == null) {
                LogHelper.logError("SecretManager encryptDesKeyWithRSA:intercept[rsaEngine is null!]");
                return null;
            }
            return rsaEngine.addPadding(arrayOutputStream.toByteArray(), 0,
                    arrayOutputStream.size());
        } catch (Exception e) {
            LogHelper.logWarn(e, "SecretManager encryptDesKeyWithRSA:intercept[rsaEngine is null!]");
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
        return 268435456;
    }

    @Override
    public int getSecretRandom() {
        return secretRandom;
    }

    @Override
    public int getKeyExchangeFlag() {
        return 1342177280;
    }

}
