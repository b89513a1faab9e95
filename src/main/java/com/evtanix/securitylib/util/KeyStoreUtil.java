/*
 * Keeps RSA key pairs in the Android Keystore, one pair per alias, and uses them to encrypt and
 * decrypt byte arrays with RSA/ECB/PKCS1Padding. A single shared instance comes from
 * InstanceHolder; its constructor loads the keystore, and hasAlias, encrypt and decrypt retry that
 * load while keyStore is still null. Encrypt and decrypt first create the pair for an alias that
 * is not present, then fetch the certificate's public key or the private key under that alias.
 * Each method catches exceptions and logs them through Log4Lib, so callers get false, null or no
 * effect rather than a throw.
 */
package com.evtanix.securitylib.util;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.Calendar;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * KeyStore工具类
 */
public class KeyStoreUtil {


    public static final String TAG = "KeyStoreUtil";
    public static final String RSA_ALGORITHM = "RSA";
    /**
     * Provider name used both to open the keystore and to create the key generator, so generated
     * pairs are stored in, and read back from, the same store.
     */
    public static final String ANDROID_KEYSTORE = "AndroidKeyStore";
    /**
     * The padding here matches the only encryption padding authorized in generateKeyPair; the
     * keystore refuses private-key use with a padding the key was not generated for.
     */
    public static final String RSA_TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * 安全地址存储的系统类
     */
    public volatile KeyStore keyStore;
    /**
     * Key的公钥
     */
    public volatile PublicKey publicKey;
    /**
     * Key的私钥
     */
    public volatile Key privateKey;

    /**
     * Loading here means keyStore is left null only when that load failed, which is the case the
     * other methods check for and retry.
     */
    public KeyStoreUtil() {
        initKeyStore();
    }

    /**
     * Hands back InstanceHolder.instance, which is set when InstanceHolder is first initialized,
     * so the instance and its keystore load happen on first use rather than when this class loads.
     */
    public static synchronized KeyStoreUtil getInstance() {
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        public static KeyStoreUtil instance = new KeyStoreUtil();

        public static KeyStoreUtil getInstance() {
            return instance;
        }
    }


    /**
     * 初始化安全存储区域
     */
    public final void initKeyStore() {
        // A KeyStore must be loaded before any lookup, and the Android Keystore has no backing
        // stream, so load takes null. The field is written only after load succeeds, so a failed
        // attempt leaves it null and the next caller tries again.
        try {
            KeyStore store = KeyStore.getInstance(ANDROID_KEYSTORE);
            store.load(null);
            keyStore = store;
        } catch (KeyStoreException e) {
            Log4Lib.error(TAG, e.getMessage());
            Log4Lib.printStackTrace(e);
        } catch (CertificateException e) {
            Log4Lib.error(TAG, e.getMessage());
            Log4Lib.printStackTrace(e);
        } catch (NoSuchAlgorithmException e) {
            Log4Lib.error(TAG, e.getMessage());
            Log4Lib.printStackTrace(e);
        } catch (IOException e) {
            Log4Lib.error(TAG, e.getMessage());
            Log4Lib.printStackTrace(e);
        } catch (Exception e) {
            Log4Lib.error(TAG, e.getMessage());
            Log4Lib.printStackTrace(e);
        }
    }

    /**
     * 判断别名为alias的数据是否存在
     * @param alias Key的别名
     * @return 存在返回true，否则false
     */
    public final boolean hasAlias(String alias) {
        // Retry the load if the constructor's attempt failed; if it fails again the method falls
        // through to false.
        if (keyStore == null) {
            initKeyStore();
        }
        if (keyStore != null) {
            try {
                return keyStore.containsAlias(alias);
            } catch (KeyStoreException e) {
                Log4Lib.error(TAG, e.getMessage());
                Log4Lib.printStackTrace(e);
            } catch (Exception e) {
                Log4Lib.error(TAG, e.getMessage());
                Log4Lib.printStackTrace(e);
            }
        }
        // False means either that the alias is absent or that the store could not be read, and
        // encrypt and decrypt respond to both by generating a pair.
        return false;
    }

    /**
     * 生成别名为alias的RSA公钥和私钥，并存储
     * @param context 上下文
     * @param alias Key的别名
     */
    public final void generateKeyPair(Context context, String alias) {
        try {
            // Creating the generator through the AndroidKeyStore provider makes generateKeyPair
            // store the new pair under alias itself, which is why its return value is not kept.
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(RSA_ALGORITHM, ANDROID_KEYSTORE);
            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();
            // Certificate validity runs from now to the same moment 999 years on; no key size is
            // set, so the provider's default applies.
            end.add(Calendar.YEAR, 999);
            keyPairGenerator.initialize(new KeyGenParameterSpec.Builder(alias,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    .setCertificateNotBefore(start.getTime())
                    .setCertificateNotAfter(end.getTime())
                    .build());
            keyPairGenerator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            Log4Lib.error(TAG, e.getMessage());
            Log4Lib.printStackTrace(e);
        } catch (NoSuchProviderException e) {
            Log4Lib.error(TAG, e.getMessage());
            Log4Lib.printStackTrace(e);
        } catch (InvalidAlgorithmParameterException e) {
            Log4Lib.error(TAG, e.getMessage());
            Log4Lib.printStackTrace(e);
        } catch (IllegalStateException e) {
            Log4Lib.error(TAG, e.getMessage());
            Log4Lib.printStackTrace(e);
        } catch (Exception e) {
            Log4Lib.error(TAG, e.getMessage());
            Log4Lib.printStackTrace(e);
        }
    }

    /**
     * 对原始数据进行RSA的ECB加密
     * @param context 上下文
     * @param alias key别名，用来指定一组RSA的公钥和私钥
     * @param source 原始数据
     * @return 成功——加密后的数据；失败——null
     */
    public synchronized byte[] encrypt(Context context, String alias, byte[] source) {
        // Stays null unless doFinal completes, so null is the one failure signal for a missing
        // store, a null source or any caught exception.
        byte[] result = null;
        if (keyStore == null) {
            initKeyStore();
        }
        if (keyStore != null && source != null) {
            // The first call for a new alias creates its pair, so encrypting needs no separate
            // setup step; a null source skips this and creates nothing.
            if (!hasAlias(alias)) {
                generateKeyPair(context, alias);
            }
            try {
                // The key for the given alias is looked up on every call and kept on this
                // instance.
                publicKey = keyStore.getCertificate(alias).getPublicKey();
                Cipher cipher = Cipher.getInstance(RSA_TRANSFORMATION);
                cipher.init(Cipher.ENCRYPT_MODE, publicKey);
                // PKCS#1 v1.5 padding takes 11 bytes of the block, so one call accepts at most the
                // modulus length minus 11: with a 2048-bit key, 256 − 11 = 245 bytes. Longer input
                // throws IllegalBlockSizeException, which is caught and gives null.
                result = cipher.doFinal(source);
            } catch (NoSuchAlgorithmException e) {
                Log4Lib.error(TAG, e.getMessage());
                Log4Lib.printStackTrace(e);
            } catch (KeyStoreException e) {
                Log4Lib.error(TAG, e.getMessage());
                Log4Lib.printStackTrace(e);
            } catch (NoSuchPaddingException e) {
                Log4Lib.error(TAG, e.getMessage());
                Log4Lib.printStackTrace(e);
            } catch (InvalidKeyException e) {
                Log4Lib.error(TAG, e.getMessage());
                Log4Lib.printStackTrace(e);
            } catch (BadPaddingException e) {
                Log4Lib.error(TAG, e.getMessage());
                Log4Lib.printStackTrace(e);
            } catch (IllegalBlockSizeException e) {
                Log4Lib.error(TAG, e.getMessage());
                Log4Lib.printStackTrace(e);
            } catch (NullPointerException e) {
                Log4Lib.error(TAG, e.getMessage());
                Log4Lib.printStackTrace(e);
            } catch (Exception e) {
                Log4Lib.error(TAG, e.getMessage());
                Log4Lib.printStackTrace(e);
            }
        }
        return result;
    }

    /**
     * 对RSA加密后的数据进行解密
     * @param context 上下文
     * @param alias key的别名，用来指定一组RSA的公钥和私钥
     * @param encryption 加密后的数据
     * @return 成功——解密后的数据；失败——null
     */
    public synchronized byte[] decrypt(Context context, String alias, byte[] encryption) {
        byte[] result = null;
        if (keyStore == null) {
            initKeyStore();
        }
        if (keyStore != null && encryption != null) {
            // A missing alias gets a brand-new pair here, whose private key cannot recover data
            // encrypted under any earlier key for that alias.
            if (!hasAlias(alias)) {
                generateKeyPair(context, alias);
            }
            try {
                // Looked up like publicKey, so the private key always matches the given alias.
                // AndroidKeyStore entries carry no password, hence null.
                privateKey = keyStore.getKey(alias, null);
                Cipher cipher = Cipher.getInstance(RSA_TRANSFORMATION);
                cipher.init(Cipher.DECRYPT_MODE, privateKey);
                // Input must be one full RSA block, such as the 256 bytes encrypt returns for a
                // 2048-bit key; a wrong length or padding raises an exception that is caught
                // below.
                result = cipher.doFinal(encryption);
            } catch (UnrecoverableEntryException e) {
                Log4Lib.error(TAG, e.getMessage());
                Log4Lib.printStackTrace(e);
            } catch (BadPaddingException e) {
                Log4Lib.error(TAG, e.getMessage());
                Log4Lib.printStackTrace(e);
            } catch (NoSuchAlgorithmException e) {
                Log4Lib.error(TAG, e.getMessage());
                Log4Lib.printStackTrace(e);
            } catch (KeyStoreException e) {
                Log4Lib.error(TAG, e.getMessage());
                Log4Lib.printStackTrace(e);
            } catch (InvalidKeyException e) {
                Log4Lib.error(TAG, e.getMessage());
                Log4Lib.printStackTrace(e);
            } catch (NoSuchPaddingException e) {
                Log4Lib.error(TAG, e.getMessage());
                Log4Lib.printStackTrace(e);
            } catch (IllegalBlockSizeException e) {
                Log4Lib.error(TAG, e.getMessage());
                Log4Lib.printStackTrace(e);
            } catch (NullPointerException e) {
                Log4Lib.error(TAG, e.getMessage());
                Log4Lib.printStackTrace(e);
            } catch (Exception e) {
                Log4Lib.error(TAG, e.getMessage());
                Log4Lib.printStackTrace(e);
            }
        }
        return result;
    }
}
