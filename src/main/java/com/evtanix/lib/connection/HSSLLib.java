/*
 * Static Java bindings to a native library that is loaded when the class initializes. Every method
 * is declared native, so the Java side only forwards arguments and returns results. The methods
 * fall into groups: library setup, hcoord connection and certificate operations, HTTP-style
 * session traffic, certificate parsing, signing and PIN handling, and SM2/SM3/SM4 cryptography.
 * Several calls return a long, and many later calls take a long as an argument; OEMConnection, for
 * example, passes its sessionHandle to sendRequest.
 */
package com.evtanix.lib.connection;

import java.util.List;

public class HSSLLib {
    //init start

    static {
        // Runs once, on first use of the class. If the library cannot be loaded, that first use
        // throws UnsatisfiedLinkError, and later uses fail with NoClassDefFoundError.
        System.loadLibrary("hgm");
    }

    /**
     * Takes raw Class objects rather than instances, so any class is accepted at compile time and
     * the native side gets the types themselves.
     */
    public static native void init(Class callbackClass, Class dataClass);

    public static native void setChannel(String version);

    public static native void setDatabasePath(String path);

    public static native void setLogSwitch(boolean on);

    //init end

    // hcoord start

    public static native void initHcoord(Class callbackClass);

    public static native long createHcoordContext();

    /**
     * Returns an int result from native code; no Java-side checks are made on ip, port or timeout
     * before the call.
     */
    public static native int connectHcoordAndLogin(Object obj, long context, String ip, int port,
                                                   String userName, String password,
                                                   int timeout);

    public static native int connectHcoord(Object obj, long context, String ip, int port,
                                           int timeout);

    public static native int operateCertThirdParty(Object obj, long context,
                                                   String tcode, int authType,
                                                   String authData, String password,
                                                   String localAddress, int operation);

    public native static void disconnectHcoord(long obj);

    // hcoord end

    // session start

    public static native void initSession(Class callbackClass);

    public static native void setSchemeHost(long obj, String schemeHost);

    public static native long setLanguage(long session, int language);

    public static native void addBasicHeader(long session, String key, String value);

    public static native void addBasicUrlParam(long session, String key, String value);

    /**
     * Returns nothing, so any reply must come back through a path other than the return value; get
     * below differs only in sending urlParams instead of a body.
     */
    public static native void post(long obj, Object session, String url, List<String> header,
                                   List<String> headerParam, String body);

    public static native void get(long obj, Object session, String url, List<String> header,
                                  List<String> headerParam, List<String> urlParams);

    public static native void subscribe(long obj, String url, String param, char type);

    public static native void unsubscribe(long obj, String url, String param, char type);

    public static native long createSession(Object obj, int transport, String spec);

    public static native int connect(Object obj, long context, String ip, int port, long client,
                                     long connect, long encrypt, int mode, int timeout,
                                     boolean forceTLS);

    /**
     * The byte count is passed separately from the array; OEMConnection passes data.length for it.
     */
    public native static void sendRequest(long obj, byte[] data, int size);

    public static native long request(long obj, String tcode, int size, int type, String localAddress,
                                      String reqData, String push, byte[] body, int connectTimeout);


    public static native int disconnect(long obj);

    /**
     * The last error comes back as raw bytes rather than a String, so the caller chooses how to
     * decode it.
     */
    public static native byte[] getLastError(long obj);

    public static native int isActive(long obj);

    //session end

    //cert start
    public static native byte[] getCertificateAccountList(String certData);

    public static native byte[] getCertificateContent(String certData);

    public static native int getCertificateStatus(String certData);

    public static native long getCertificateValidityTimeEnd(String certData);

    public static native long getCertificateValidityTimeStart(String certData);

    public static native byte[] signData(long obj, String tCode, int isAuth, int pinCheck,
                                         String tradeCode, String authData, byte[] hash, int size);

    public static native int changePinCode(String oldPin, String newPin, String tCode, long obj);

    public static native int verifyPinCode(String pin, String tcode, long obj);

    public static native int setPinCodeRetryMaximum(int max);

    /**
     * All eleven arguments pass straight to native code; nothing on the Java side checks them for
     * null or empty values.
     */
    public static native int applicantCert(long context, String businessType,
                                                 String accountType, String phoneNum,
                                                 String tradeAccount, String tradePwd,
                                                 String address, String email,
                                                 String pinType, String pin,
                                                 int operationType);
    //cert end

    //SM2/SM3/SM4

    public static native byte[] sm4Conv(byte[] text, int size, byte[] key, int keySize,
                                        byte[] iv, int ivBufferSize);

    /**
     * As with sm2Encrypt, sm3Encrypt and sm4Conv, buffer and key lengths are separate int
     * arguments that the caller supplies next to each array.
     */
    public static native byte[] sm2Decrypt(byte[] text, int size, byte[] privateKey, int keySize);

    public static native byte[] sm2Encrypt(byte[] text, int size, byte[] publicKey, int keySize);

    public static native byte[] sm3Encrypt(byte[] text, int size);

    public static native  void setHcoordHTTPSwitch(boolean enable);

}
