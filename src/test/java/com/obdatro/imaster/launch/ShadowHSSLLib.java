package com.obdatro.imaster.launch;

import com.evtanix.lib.connection.HSSLLib;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * HSSLLib's entry points are native methods of the GM-SSL library (hgm), which is not in the tree and cannot
 * load on the JVM: under Robolectric the library is not loaded and its calls go to {@link HgmStandIn}, which
 * carries the RPC and GM sessions and the co-signing contexts over plain TCP with no GM crypto (the SM2/SM3/SM4
 * calls hand their data back unchanged).
 */
@Implements(HSSLLib.class)
public class ShadowHSSLLib {
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static void init(Class callbackClass, Class dataClass) {
    }

    @Implementation
    protected static void setChannel(String version) {
    }

    @Implementation
    protected static void setDatabasePath(String path) {
    }

    @Implementation
    protected static void setLogSwitch(boolean on) {
    }

    @Implementation
    protected static void initHcoord(Class callbackClass) {
    }

    @Implementation
    protected static void initSession(Class callbackClass) {
    }

    @Implementation
    protected static long createHcoordContext() {
        return HgmStandIn.createHcoordContext();
    }

    @Implementation
    protected static int connectHcoordAndLogin(Object obj, long context, String ip, int port, String userName,
                                               String password, int timeout) {
        return HgmStandIn.connectHcoordAndLogin(context, ip, port, userName, password, timeout);
    }

    @Implementation
    protected static int connectHcoord(Object obj, long context, String ip, int port, int timeout) {
        return HgmStandIn.connectHcoord(context, ip, port, timeout);
    }

    @Implementation
    protected static void disconnectHcoord(long obj) {
        HgmStandIn.disconnect(obj);
    }

    @Implementation
    protected static long setLanguage(long session, int language) {
        return 0L;
    }

    @Implementation
    protected static void subscribe(long obj, String url, String param, char type) {
        HgmStandIn.note(obj, "subscribe", param, null);
    }

    @Implementation
    protected static void unsubscribe(long obj, String url, String param, char type) {
        HgmStandIn.note(obj, "unsubscribe", param, null);
    }

    @Implementation
    protected static long createSession(Object obj, int transport, String spec) {
        return HgmStandIn.createSession(obj, transport);
    }

    @Implementation
    protected static int connect(Object obj, long context, String ip, int port, long client, long connect,
                                 long encrypt, int mode, int timeout, boolean forceTLS) {
        // The first timeout is the connect timeout, in milliseconds.
        return HgmStandIn.connect(obj, context, ip, port, client);
    }

    @Implementation
    protected static void sendRequest(long obj, byte[] data, int size) {
        HgmStandIn.note(obj, "data", "", data);
    }

    @Implementation
    protected static long request(long obj, String tcode, int size, int type, String localAddress, String reqData,
                                  String push, byte[] body, int connectTimeout) {
        // The callers pass the request id, function code, reply type, service, method, proto name and data.
        return HgmStandIn.request(obj, tcode, size, type, localAddress, reqData, push, body);
    }

    @Implementation
    protected static int disconnect(long obj) {
        return HgmStandIn.disconnect(obj);
    }

    @Implementation
    protected static byte[] getLastError(long obj) {
        return HgmStandIn.lastError(obj);
    }

    @Implementation
    protected static int isActive(long obj) {
        return HgmStandIn.isActive(obj);
    }

    @Implementation
    protected static byte[] getCertificateAccountList(String certData) {
        return HgmStandIn.certificateAccounts(certData);
    }

    @Implementation
    protected static int getCertificateStatus(String certData) {
        return HgmStandIn.certificateStatus(certData);
    }

    @Implementation
    protected static long getCertificateValidityTimeEnd(String certData) {
        return HgmStandIn.certificateTime(certData, "end");
    }

    @Implementation
    protected static long getCertificateValidityTimeStart(String certData) {
        return HgmStandIn.certificateTime(certData, "start");
    }

    @Implementation
    protected static int verifyPinCode(String pin, String tcode, long obj) {
        return HgmStandIn.verifyPin(pin, tcode, obj);
    }

    @Implementation
    protected static int setPinCodeRetryMaximum(int max) {
        return 0;
    }

    @Implementation
    protected static int applicantCert(long context, String businessType, String accountType, String phoneNum,
                                       String tradeAccount, String tradePwd, String address, String email,
                                       String pinType, String pin, int operationType) {
        // The callers pass the account, trade password, account type, communication password, dynamic code,
        // branch id, pin, hardware info and extra param.
        return HgmStandIn.applicantCert(context, businessType, accountType, phoneNum, tradeAccount, tradePwd,
                address, email, pinType, pin, operationType);
    }

    @Implementation
    protected static byte[] sm4Conv(byte[] text, int size, byte[] key, int keySize, byte[] iv, int ivBufferSize) {
        // GMCipherSuite passes the data fifth.
        return iv;
    }

    @Implementation
    protected static byte[] sm2Encrypt(byte[] text, int size, byte[] publicKey, int keySize) {
        // GMCipherSuite passes the content third.
        return publicKey;
    }

    @Implementation
    protected static byte[] sm2Decrypt(byte[] text, int size, byte[] privateKey, int keySize) {
        return text;
    }

    @Implementation
    protected static byte[] sm3Encrypt(byte[] text, int size) {
        return text;
    }

    @Implementation
    protected static void setHcoordHTTPSwitch(boolean enable) {
    }
}
