/*
 * Checks how EncryptDo.appendEncrypted and EncryptTypeFactory handle bad or unsupported input. A
 * null type and an unknown IEncryptTypeModel each throw a RuntimeException with a Chinese message.
 * An SM2 public-key type built with an empty key leaves the buffer as it was. Asking the factory
 * for the login type throws at once. Messages are matched with contains, startsWith and equals, so
 * their wording is part of what is tested.
 */
package com.ixdato.safekeyboard.encrypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ixdato.safekeyboard.interfaces.encrypttype.BaseEncryptionType;
import com.ixdato.safekeyboard.interfaces.encrypttype.IEncryptTypeModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** I6 safe keyboard: the encryption type decides what is appended; misuse fails loudly. */
@RunWith(RobolectricTestRunner.class)
public class EncryptDoTest {

    @Test
    public void missingEncryptionTypeIsRejected() {
        try {
            EncryptDo.appendEncrypted(null, new StringBuilder(), "123456");
            fail("a null encryption type must throw");
        } catch (RuntimeException expected) {
            // Only part of the message is required, so wording around 加密类型 may change without
            // breaking this.
            assertTrue(expected.getMessage().contains("加密类型"));
        }
    }

    @Test
    public void publicKeyTypeWithoutKeyAppendsNothing() {
        // With an empty key, appendEncrypted neither writes nor throws, so callers are left with
        // only the text already in the buffer.
        BaseEncryptionType type = EncryptTypeFactory.generatePubKeySm2EncryptionType("", false, null, 0);
        StringBuilder buffer = new StringBuilder("prefix");
        EncryptDo.appendEncrypted(type, buffer, "123456");
        assertEquals("prefix", buffer.toString());
    }

    @Test
    public void unknownTypeAndOldLoginTypeAreNotSupported() {
        // An empty anonymous implementation is none of the types appendEncrypted handles, so it
        // reaches the unknown-type branch.
        IEncryptTypeModel custom = new IEncryptTypeModel() { };
        try {
            EncryptDo.appendEncrypted(custom, new StringBuilder(), "1");
            fail("an unknown encryption model must throw");
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().startsWith("未知的加密类型数据"));
        }
        try {
            // This failure comes from the factory itself, before appendEncrypted is ever reached.
            EncryptTypeFactory.genereateLoginEncryptionType("x", "y", false, null);
            fail("the login type is not supported on this branch");
        } catch (RuntimeException expected) {
            assertEquals("主分支代码不支持此加密类型", expected.getMessage());
        }
    }
}
