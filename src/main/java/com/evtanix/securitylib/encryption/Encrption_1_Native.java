/*
 * Hands AES work to a native library that is loaded when the class initializes, and passes data
 * across as strings. Encrypt Base64-encodes the input and returns the bytes of the native string
 * result; decrypt passes the input bytes to native code as a string and Base64-decodes the string
 * that comes back.
 */
package com.evtanix.securitylib.encryption;

import android.util.Base64;

public class Encrption_1_Native implements IEncryption<byte[]>{

    static {
        System.loadLibrary("native-libAES");

    }

    @Override
    public byte[] decrypt(byte[] data, byte[] key){
        if(data == null || key == null){
            return null;
        }
        return Base64.decode(decryptNa(new String(data), key), Base64.DEFAULT);
    }

    @Override
    public byte[] encrypt(byte[] data, byte[] key){
        if(data == null || key == null){
            return null;
        }
        return encryptNa(Base64.encodeToString(data, Base64.DEFAULT), key).getBytes();
    }

    public native String decryptNa(String data, byte[] key);

    public native String encryptNa(String data, byte[] key);

    @Override
    public int getVersion(){
        return 1;
    }
}
