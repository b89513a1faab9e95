/*
 * Tests the keyboard library without a device. DataParseUtil.parseKeyboardConfig turns a layout
 * JSON into a JSONKeyConfig of pages, key groups and keys, filling unset styles from "default".
 * KeyWithViewHelper turns one key into a view sized by ScaleRatioKit. EncryptDo.appendEncrypted
 * writes the typed value in the SM2 form chosen by an EncryptTypeFactory type, and the licence
 * check rejects an empty or made-up key. Encrypted output is verified by decrypting with
 * BouncyCastle's SM2Engine and the private scalar behind the public key.
 */
package com.ixdato.safekeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.ixdato.crypto.StatusInfo;
import com.ixdato.safekeyboard.constants.CommonConstant;
import com.ixdato.safekeyboard.encrypt.EncryptDo;
import com.ixdato.safekeyboard.encrypt.EncryptTypeFactory;
import com.ixdato.safekeyboard.jsonparse.DataParseUtil;
import com.ixdato.safekeyboard.jsonparse.interfaces.ITarget;
import com.ixdato.safekeyboard.jsonparse.keymodel.FunKeyInfo;
import com.ixdato.safekeyboard.jsonparse.keymodel.JSONKeyConfig;
import com.ixdato.safekeyboard.jsonparse.keymodel.KeyConfig;
import com.ixdato.safekeyboard.jsonparse.keymodel.parent.KeyContainerBroadConfig;
import com.ixdato.safekeyboard.kit.IxdatoTool;
import com.ixdato.safekeyboard.kit.KeyWithViewHelper;
import com.ixdato.safekeyboard.kit.KeyboardHelper;
import com.ixdato.safekeyboard.kit.ScaleRatioKit;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

/** Safe keyboard (job I6): layout JSON model, key views, value encryption, licence check. */
@RunWith(RobolectricTestRunner.class)
public class SafeKeyboardTest {

    /**
     * Three pages. Digits has a group flagged isRandom and a type 5 key that parses as FunKeyInfo.
     * Letters has a type 3 space key and a type 6 switch key. Upper has reuse 2, which names page
     * two counting from 1, and replaces its texts and rewrites its type 6 key. The header holds
     * one type 10 component, and every frame is x, y, width, height in design units.
     */
    private static final String LAYOUT = "{"
            + "\"default\":{\"isEncryption\":0,\"showKeyBoard\":1,\"keyBoardHigh\":0.4,\"textColor\":\"#333333\","
            + "\"background\":\"#FFFFFF\",\"background_touch\":\"#CCCCCC\",\"cornerRadius\":4},"
            + "\"headInfo\":{\"high\":40,\"hidden\":0,\"component\":[{\"type\":10,\"text\":\"完成\",\"frame\":[300,5,70,30]}]},"
            + "\"keyboard\":["
            + " {\"remark\":\"digits\",\"isNumber\":1,\"keys\":[{\"isRandom\":1,\"group\":["
            + "   {\"type\":2,\"text\":\"1\",\"frame\":[0,0,120,50]},{\"type\":2,\"text\":\"2\",\"frame\":[125,0,120,50]},"
            + "   {\"type\":5,\"text\":\"删除\",\"frame\":[250,0,120,50],\"textColor\":\"#FF0000\"}]}]},"
            + " {\"remark\":\"letters\",\"keys\":[{\"group\":["
            + "   {\"type\":2,\"text\":\"a\",\"frame\":[0,0,30,40]},{\"type\":3,\"text\":\" \",\"frame\":[35,0,100,40]},"
            + "   {\"type\":6,\"text\":\"123\",\"targetID\":0,\"frame\":[140,0,50,40]}]}]},"
            + " {\"reuse\":2,\"remark\":\"upper\",\"keys\":{\"text\":[\"A\"],"
            + "   \"rewrite\":[{\"type\":6,\"button\":{\"text\":\"数字\",\"targetID\":0}}]}}"
            + "]}";

    @Test
    public void layoutJsonIsParsedIntoPagesGroupsAndInheritedStyles() {
        JSONKeyConfig config = DataParseUtil.parseKeyboardConfig(LAYOUT);
        assertNotNull(config.getDefaultconfig());
        assertEquals(1, config.getDefaultconfig().getShowKeyBoard());
        // All three keyboard entries become pages, including the reuse page, which has no group
        // list of its own.
        assertEquals(3, config.getKeyboardPage().size());

        KeyContainerBroadConfig digits = config.getKeyboardPage().get(0);
        assertEquals("digits", String.valueOf(digits.getRemark()));
        assertEquals(1, digits.getIsNumber());
        assertEquals(0.4, digits.getKeyBoardHigh(), 1e-9);          // from "default"
        // isRandom is read from the group, while currentPageHasSetRandom answers for the page as a
        // whole.
        assertEquals(1, digits.getKeygroups().get(0).getIsRandom());
        assertTrue(digits.currentPageHasSetRandom());
        // getKeys lists the page's keys in JSON order: "1", "2", then the delete key at index 2.
        KeyConfig one = digits.getKeys().get(0);
        assertEquals("1", one.getText());
        assertEquals("#333333", one.getTextColor());                // inherited
        assertEquals("#FF0000", digits.getKeys().get(2).getTextColor()); // own value wins
        assertTrue(digits.getKeys().get(2) instanceof FunKeyInfo);
        // x is the design value 125 as written, not yet scaled to a screen.
        assertEquals(125, digits.getKeys().get(1).getX(), 1e-9);

        // header keys are function keys
        assertEquals(1, config.getKeyboardHeadConfig().getComponent().size());
        assertEquals(40, config.getKeyboardHeadConfig().getHigh(), 1e-9);

        // page 3 reuses page 2: normal key texts replaced in order, space kept, switch key rewritten
        KeyContainerBroadConfig upper = config.getKeyboardPage().get(2);
        // The rewrite text list holds one entry, so only the first normal key, "a", changes to
        // "A". The space key keeps its text, and the switch key takes its text from the rewrite
        // button.
        assertEquals("A", upper.getKeys().get(0).getText());
        assertEquals(" ", upper.getKeys().get(1).getText());
        assertEquals("数字", upper.getKeys().get(2).getText());
        // Page two still reads "a", so the reuse page's keys are not the same objects as the page
        // it copies.
        assertEquals("a", config.getKeyboardPage().get(1).getKeys().get(0).getText());
    }

    @Test
    public void keyboardEntryThatIsNotAnObjectIsSkipped() {
        // The first keyboard entry is a plain string; parsing must skip it and keep the object
        // after it as the only page instead of failing.
        String layout = "{\"default\":{\"textColor\":\"#333333\"},\"keyboard\":[\"broken\","
                + " {\"remark\":\"digits\",\"keys\":[{\"group\":[{\"type\":2,\"text\":\"1\",\"frame\":[0,0,120,50]}]}]}]}";
        JSONKeyConfig config = DataParseUtil.parseKeyboardConfig(layout);
        assertEquals(1, config.getKeyboardPage().size());
        assertEquals("1", config.getKeyboardPage().get(0).getKeys().get(0).getText());
    }

    @Test
    public void keyViewIsPlacedFromItsDesignFrame() {
        JSONKeyConfig config = DataParseUtil.parseKeyboardConfig(LAYOUT);
        KeyContainerBroadConfig letters = config.getKeyboardPage().get(1);
        KeyConfig a = letters.getKeys().get(0);             // frame [0,0,30,40]
        KeyboardHelper.ScreenSize size = new KeyboardHelper.ScreenSize();
        size.screenWidth = 750;
        size.screenHeight = 1334;
        ScaleRatioKit ruler = new ScaleRatioKit(size);
        // The ruler is told the screen size again with true before use; the width and height below
        // depend on the ratios this leaves in place.
        ruler.updateScreenSize(size, true);

        // The arguments after the ruler are passed as 1, 0, 0, and the view comes back with
        // FrameLayout params set from the key's frame.
        View view = KeyWithViewHelper.createKeyView(RuntimeEnvironment.getApplication(), a, ruler, 1, 0, 0, letters);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        assertEquals(60, lp.width);        // 30 / 375 * 750
        assertEquals(80, lp.height);       // 40 / 667 * 1334
        assertEquals(0, lp.leftMargin);
        // The key view exposes its key through ITarget, and getkeyContent gives the key's text
        // "a".
        assertTrue(view instanceof ITarget);
        assertEquals("a", ((ITarget) view).getKeyInfo().getkeyContent());
    }

    @Test
    public void pubKeyEncryptionGivesSm2CipherOfTheTypedValue() throws Exception {
        // sm2p256v1 is the standard SM2 curve; the domain built from it is needed later to
        // decrypt.
        X9ECParameters sm2 = GMNamedCurves.getByName("sm2p256v1");
        ECDomainParameters domain = new ECDomainParameters(sm2.getCurve(), sm2.getG(), sm2.getN(), sm2.getH());
        BigInteger d = new BigInteger("3945208F7B2144B13F36E38AC6D39F95889393692860B51A42FB81EF4DF7C5B8", 16);
        ECPoint q = sm2.getG().multiply(d).normalize();
        // getEncoded(false) gives the uncompressed point, 0x04 followed by X and Y, and its hex is
        // passed to the factory as the public key.
        String pub = Hex.toHexString(q.getEncoded(false));

        // The builder starts with "E" to show that appendEncrypted adds after existing text
        // instead of replacing it.
        StringBuilder out = new StringBuilder("E");
        // With true and "R1", the plaintext becomes the typed value followed by R1, as the
        // decrypted "123456R1" shows; the hex cipher follows the E.
        EncryptDo.appendEncrypted(EncryptTypeFactory.generatePubKeySm2EncryptionType(pub, true, "R1", 0), out, "123456");
        assertTrue(out.length() > 1 && out.charAt(0) == 'E');

        // C1C3C2 is the cipher layout the library must produce, since decryption here expects that
        // order.
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
        engine.init(false, new ECPrivateKeyParameters(d, domain));
        byte[] cipher = Hex.decode(out.substring(1));
        assertEquals("123456R1", new String(engine.processBlock(cipher, 0, cipher.length), StandardCharsets.UTF_8));

        // irreversible variant: the server only gets SM3(value + salt)
        StringBuilder hashed = new StringBuilder();
        // This type takes the public key as separate X and Y hex coordinates. With false and null
        // no suffix is added, so only the salt follows the value before hashing.
        EncryptDo.appendEncrypted(EncryptTypeFactory.genereateIrreversibleXYSm2EncryptionType(
                q.getAffineXCoord().toBigInteger().toString(16), q.getAffineYCoord().toBigInteger().toString(16),
                false, null, "salt"), hashed, "123456");
        byte[] c2 = Hex.decode(hashed.toString());
        // The same engine and key decrypt this too, and the plaintext is the lowercase hex of the
        // 32-byte SM3 hash, not the raw bytes.
        String plain = new String(engine.processBlock(c2, 0, c2.length), StandardCharsets.UTF_8);
        SM3Digest sm3 = new SM3Digest();
        byte[] in = "123456salt".getBytes(StandardCharsets.UTF_8);
        sm3.update(in, 0, in.length);
        byte[] h = new byte[32];
        sm3.doFinal(h, 0);
        assertEquals(Hex.toHexString(h), plain);
    }

    @Test(expected = RuntimeException.class)
    public void encryptionWithoutTypeFails() {
        // A null type must throw rather than leave the builder unchanged.
        EncryptDo.appendEncrypted(null, new StringBuilder(), "1");
    }

    @Test
    public void noLicenceKeyPasses() {
        StatusInfo empty = IxdatoTool.checkLicenseKey("");
        // An empty key never yields REGISTER_SUCCESS_CODE.
        assertNotEquals(CommonConstant.REGISTER_SUCCESS_CODE, empty.getStatusCode());
        // setNlicenseKey updates IxdaToConfig's status, which the second assertion below reads
        // back, so its three fields are copied here for restoring.
        String key = IxdaToConfig.licenseKey, text = IxdaToConfig.statusInfo;
        int code = IxdaToConfig.statusCode;
        try {
            StatusInfo info = NKeyBoardTextField.setNlicenseKey("ANY-KEY-1234");
            // A made-up key must fail both in the returned StatusInfo and in the stored status
            // code.
            assertNotEquals(CommonConstant.REGISTER_SUCCESS_CODE, info.getStatusCode());
            assertNotEquals(CommonConstant.REGISTER_SUCCESS_CODE, IxdaToConfig.getStatusCode());
        } finally { // the keyboard's licence state is per process: leave it unset for the next tests
            IxdaToConfig.licenseKey = key;
            IxdaToConfig.statusInfo = text;
            IxdaToConfig.statusCode = code;
        }
        // isLetters is false as soon as one character is a digit, and it accepts mixed case.
        assertFalse(IxdatoTool.isLetters("a1"));
        assertTrue(IxdatoTool.isLetters("Ab"));
    }
}
