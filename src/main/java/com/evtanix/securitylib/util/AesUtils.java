/*
 * Holds the process-wide key material and the helpers that the encryption classes use. getInstance
 * returns one shared instance and calls initKeys each time. When phone-state permission is
 * granted, initKeys derives a seed and a legacy key from the device ID and package name. It then
 * loads or creates a random key, kept encrypted by KeyStoreUtil in a hex-encoded private file, and
 * replaces that key with the uppercase hex of its MD5 digest. The encrypt and decrypt helpers pair
 * that key, or the legacy key, with an implementation from createEncryption.
 */
package com.evtanix.securitylib.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.evtanix.securitylib.SafeFileManager;
import com.evtanix.securitylib.encryption.Encrption_0_Java;
import com.evtanix.securitylib.encryption.Encrption_1_Native;
import com.evtanix.securitylib.encryption.IEncryption;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AesUtils{

    public static final int MODE_JAVA = 0;

    public static final int MODE_NATIVE_DEFAULT = 1;
    public static final int MODE_NATIVE = 1;

    /**
     * Lists the modes that createEncryption handles by name; any other mode still yields the
     * native implementation.
     */
    public static List<Integer> VALID_MODES = new ArrayList<>(2);
    static {
        VALID_MODES.add(MODE_JAVA);
        VALID_MODES.add(MODE_NATIVE);
    }

    /**
     * After a successful initKeys this holds 32 uppercase hex characters, the MD5 of the stored
     * key, which Encrption_0_Java uses as a 32-byte AES key; it stays null until then.
     */
    public volatile byte[] aesKey;
    /**
     * Holds 32 uppercase hex characters of an MD5 digest; it is set only when READ_PHONE_STATE was
     * granted during initKeys.
     */
    public volatile byte[] legacyKey;
    public volatile byte[] seedBytes;
    public volatile byte[] seedDigest;

    public static class InstanceHolder{
        public static AesUtils instance = new AesUtils();
    }

    /**
     * The method is synchronized so that concurrent first calls do not both create and save a key
     * file. initKeys returns at once when aesKey is already set.
     */
    public static synchronized AesUtils getInstance(Context context){
        AesUtils u = InstanceHolder.instance;
        u.initKeys(context);
        return u;
    }

    /**
     * A null device ID is appended as the text "null", so the seed is still built, just without a
     * device-specific part.
     */
    public final void initDeviceSeed(Context context){
        StringBuilder keyBuilder = new StringBuilder();
        String deviceId = HexinUtils.getDeviceId(context);
        keyBuilder.append(deviceId);
        keyBuilder.append(context.getApplicationInfo().packageName);
        keyBuilder.append("YOUR_KEY_SALT");
        seedBytes = keyBuilder.toString().getBytes();
    }

    //使用旧版密钥解密
    public byte[] decryptLegacy(byte[] data){
        IEncryption<byte[]> encryption = getJavaEncryption();
        if(encryption == null){
            return null;
        }
        // legacyKey is null when phone-state permission was missing at init, so this path then
        // returns null.
        if(legacyKey != null){
            return encryption.decrypt(data, legacyKey);
        }
        return null;
    }
    public byte[] encryptLegacy(byte[] data){
        IEncryption<byte[]> encryption = getJavaEncryption();
        if(encryption == null){
            return null;
        }
        if(legacyKey != null){
            return encryption.encrypt(data, legacyKey);
        }
        return null;
    }

    public final void initLegacyKey(Context context){
        // Once the legacy key is set it is kept, so it is derived only once per instance.
        if(legacyKey != null){
            return;
        }
        StringBuilder keyBuilder = new StringBuilder();
        String deviceId = HexinUtils.getDeviceId(context);
        keyBuilder.append(deviceId);
        keyBuilder.append(context.getApplicationInfo().packageName);

        String keyStr = keyBuilder.toString();
        byte[] keyStringBytes = keyStr.getBytes();
        MessageDigest md5;
        try{
            md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(keyStringBytes);
            byte[] keyBytes = md5.digest();
            StringBuilder builder = new StringBuilder();
            for(byte b : keyBytes){
                // %02x keeps the leading zero, so each digest byte becomes two characters: byte
                // 0x0A becomes "0A", and the 16 MD5 bytes give 32 characters.
                String str = String.format("%02x", b);
                builder.append(str.toUpperCase());
            }
            legacyKey = builder.toString().getBytes();
        }catch(NoSuchAlgorithmException e){
            Log4Lib.logError("AESUtils", "init 1.0.1 key error!");
            Log4Lib.logThrowable(e);
        }
    }

    public static byte[] toHexBytes(byte[] src){
        if(src == null){
            // A null input returns an empty array, not null.
            return new byte[0];
        }
        StringBuffer stringBuffer = new StringBuffer();
        String stmp = "";
        for(int n = 0; n< src.length; n++){
            // Masking with 0xFF maps negative bytes into 0–255, so -1 becomes "ff" rather than
            // "ffffffff"; a one-digit result is left-padded with 0 below.
            stmp = (Integer.toHexString(src[n] & 0xFF));
            stringBuffer.append((stmp.length()==1)? "0"+stmp : stmp);
        }
        String hex = stringBuffer.toString();
        return hex.toUpperCase().getBytes();
    }

    //每2位一组转16进制 组装成字节数据
    public static byte[] fromHexBytes(byte[] src){
        if(src == null){
            return new byte[0];
        }

        String entryData = new String(src);
        // An empty input returns null, while a null input (above) returns an empty array.
        if(entryData.length() < 1) {
            return null;
        }

        // Integer division drops an odd trailing character, so "ABC" decodes to the single byte
        // 0xAB. A character that is not a hex digit throws NumberFormatException.
        int byteArrayLen = entryData.length()/2;
        byte[] byteArray = new byte[byteArrayLen];
        for(int i=0;i<byteArrayLen;i++){
            // The high digit times 16 plus the low digit: "7F" gives 7*16+15 = 127.
            byteArray[i] = (byte)(Integer.parseInt(entryData.substring(2*i, 2*i+1), 16)*16+Integer.parseInt(entryData.substring(2*i+1, 2*i+2), 16));
        }
        return byteArray;
    }

    public final AesUtils initKeys(Context context){
        if(aesKey != null){
            return this;
        }
        // Without this permission, seedBytes and legacyKey stay null, so getSeedDigest and the
        // legacy fallbacks return null.
        if(ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED){
            initDeviceSeed(context);
            initLegacyKey(context);
        }

        String alias = "HEXIN_AES_"+ context.getApplicationInfo().packageName;
        File aesKeyFile = new File(context.getFilesDir(), ".comHexinSecurityLibAes");
        // Reading the saved file first means the same random key is reused across restarts instead
        // of being created again.
        if(aesKeyFile.exists()) {
            aesKey = SafeFileManager.getInstance().readFileBuffer(context, ".comHexinSecurityLibAes");
        }
        if(aesKey == null){
            // A new key is the text of a random UUID, 36 bytes; it is written to disk only in
            // keystore-encrypted, hex-encoded form.
            aesKey = UUID.randomUUID().toString().getBytes();
            byte[] enctyptAesKey = KeyStoreUtil.getInstance().encrypt(context, alias, aesKey);
            SafeFileManager.getInstance().saveFileBuffer(context, toHexBytes(enctyptAesKey), ".comHexinSecurityLibAes");
        }else{
            // Reverses the save path: the file's hex is decoded, then decrypted through the
            // keystore with the same alias.
            byte[] enctyptAesKey = fromHexBytes(aesKey);
            aesKey = KeyStoreUtil.getInstance().decrypt(context, alias, enctyptAesKey);
        }

        //对密钥做 MD5 并转为十六进制字节
        try{
            MessageDigest md5;
            md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            // Hashing gives a 32-character key whatever its source. The hash runs only when aesKey
            // was null on entry, so the key is never hashed twice. If the keystore returned null,
            // the NullPointerException is caught and aesKey stays null, and the next getInstance
            // call tries again.
            md5.update(aesKey);
            byte[] result = md5.digest();
            aesKey = toHexBytes(result);
        }catch(NoSuchAlgorithmException e){
            e.printStackTrace();
        }catch(NullPointerException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }

        return this;
    }

    public byte[] getSeedDigest(){
        // The result is computed once and cached.
        if(seedDigest != null){
            return seedDigest;
        }
        if(seedBytes == null){
            return null;
        }
        MessageDigest md5;
        try{
            md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(seedBytes);
            byte[] result = md5.digest();
            // The uppercase hex of the seed's MD5, 32 bytes.
            seedDigest = toHexBytes(result);
            return seedDigest;
        }catch (NoSuchAlgorithmException e){
            e.printStackTrace();
        }catch(NullPointerException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public IEncryption<byte[]> getNativeEncryption(){
        return createEncryption(MODE_NATIVE);
    }

    public byte[] decryptWithFallback(byte[] data){
        IEncryption<byte[]> encryption = getJavaEncryption();
        if(encryption == null){
            return null;
        }
        // The current key is tried first. A null result, which Encrption_0_Java returns for any
        // failure such as a padding error, leads to a retry with the legacy key.
        byte[] result = encryption.decrypt(data, aesKey);
        if(result != null){
            return result;
        }
        if(legacyKey != null){
            //兼容1.0.1
            return encryption.decrypt(data, legacyKey);
        }
        return null;
    }

    public byte[] encryptWithFallback(byte[] data){
        IEncryption<byte[]> encryption = getJavaEncryption();
        if(encryption == null){
            return null;
        }
        // The legacy key is used only when encryption with aesKey returns null, for example when
        // aesKey itself is null.
        byte[] result = encryption.encrypt(data, aesKey);
        if(result != null){
            return result;
        }
        if(legacyKey != null){
            //兼容1.0.1
            return encryption.encrypt(data, legacyKey);
        }
        return null;
    }

    public byte[] nativeDecrypt(byte[] data){
        // There is no aesKey check here, unlike nativeDecryptString; Encrption_1_Native returns
        // null for null data or a null key.
        return ((Encrption_1_Native) createEncryption(MODE_NATIVE)).decrypt(data, aesKey);
    }

    public String nativeDecryptString(String data){
        if(aesKey == null || data == null){
            return null;
        }
        // The string goes straight to native code, skipping the Base64 step that nativeDecrypt
        // applies.
        return ((Encrption_1_Native) createEncryption(MODE_NATIVE)).decryptNa(data, aesKey);
    }

    /**
     * Each call builds a new instance, and any mode other than MODE_JAVA yields the native
     * implementation.
     */
    public final IEncryption createEncryption(int mode){
        switch(mode){
            case MODE_JAVA:
                return new Encrption_0_Java();
            case MODE_NATIVE:
                return new Encrption_1_Native();
            default:
                return new Encrption_1_Native();
        }
    }

    public byte[] nativeEncrypt(byte[] data){
        return ((Encrption_1_Native) createEncryption(MODE_NATIVE)).encrypt(data, aesKey);
    }

    public IEncryption<byte[]> getJavaEncryption(){
        return createEncryption(MODE_JAVA);
    }

    public String nativeEncryptString(String data){
        if(aesKey == null || data == null){
            return null;
        }
        return ((Encrption_1_Native) createEncryption(MODE_NATIVE)).encryptNa(data, aesKey);
    }

}
