package com.jalvirex.android.jiuzhou_invest.utils;

import static org.junit.Assert.assertNull;

import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;

import org.junit.Test;

/** The margin login's password encryption: the length check counts UTF-8 bytes. */
public class RSAUtilsTest {

    @Test
    public void multiByteMessageLongerThanTheKeyIsRefused() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        RSAPublicKey key = (RSAPublicKey) generator.generateKeyPair().getPublic();
        RSAUtils.setPublic(key.getModulus().toString(16), key.getPublicExponent().toString(16));
        StringBuilder message = new StringBuilder();
        for (int i = 0; i < 50; i++) {
            message.append('中'); // 50 characters, 150 UTF-8 bytes, for a 128-byte key
        }
        assertNull(RSAUtils.RSAEncrypt(message.toString()));
    }
}
