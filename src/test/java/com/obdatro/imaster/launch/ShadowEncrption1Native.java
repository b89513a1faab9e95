package com.obdatro.imaster.launch;

import com.evtanix.securitylib.encryption.Encrption_0_Java;
import com.evtanix.securitylib.encryption.Encrption_1_Native;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;

/**
 * The security library's native AES (native-libAES) is not in the tree and cannot load on the JVM: under Robolectric
 * the library is not loaded and its two native calls run the library's own Java AES (Encrption_0_Java) instead, so
 * what the program encrypts it can read back.
 */
@Implements(Encrption_1_Native.class)
public class ShadowEncrption1Native {
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected String encryptNa(String data, byte[] key) {
        byte[] out = new Encrption_0_Java().encrypt(data.getBytes(StandardCharsets.UTF_8), key);
        return out == null ? null : new String(out, StandardCharsets.US_ASCII);
    }

    @Implementation
    protected String decryptNa(String data, byte[] key) {
        byte[] out = new Encrption_0_Java().decrypt(data.getBytes(StandardCharsets.US_ASCII), key);
        return out == null ? null : new String(out, StandardCharsets.UTF_8);
    }
}
