// Stand-in for the crypto part of the safe keyboard SDK: only the members this app calls.
package com.ixdato.crypto;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * Encrypts keyboard input with SM2 public keys (SM3 hash for the irreversible variants).
 * The library's own built-in key and its config-file decryption are not available here:
 * decrypt throws (callers then use the text as it is) and the built-in-key path returns "".
 */
public class Tool {

    private static final X9ECParameters SM2 = GMNamedCurves.getByName("sm2p256v1");
    private static final ECDomainParameters DOMAIN =
            new ECDomainParameters(SM2.getCurve(), SM2.getG(), SM2.getN(), SM2.getH());

    /** Config-file decryption of the original library: not available. */
    public static String decrypt(String content) {
        throw new UnsupportedOperationException("config decryption not available");
    }

    /** Salted SM3 hash encrypted with the built-in key: no built-in key here, so "". */
    public static String safekbDoEncrypt_hash(String data, String salt, boolean encryptRandom, String randomStr) {
        return "";
    }

    /** SM3(data + salt) (plus the random string), SM2-encrypted with the key (x, y); hex. */
    public static String safekbDoEncryptForCustomPublicKeyXY_hash(String data, String salt, String keyX, String keyY,
                                                                  boolean encryptRandom, String randomStr) {
        String plain = sm3Hex(data + (salt == null ? "" : salt));
        if (encryptRandom && randomStr != null) {
            plain = plain + randomStr;
        }
        ECPoint q = SM2.getCurve().createPoint(new java.math.BigInteger(keyX, 16), new java.math.BigInteger(keyY, 16));
        return sm2Encrypt(q, plain, 0);
    }

    /**
     * data (plus the random string) SM2-encrypted with a public key given in hex (04|X|Y or X|Y);
     * fillAlgo 1 gives C1C2C3, otherwise C1C3C2. Hex result, "" for an unusable key.
     */
    public static String safekbDoEncryptForCustomPublicKey(String data, String publicKey, boolean encryptRandom,
                                                           String randomStr, int fillAlgo) {
        String plain = encryptRandom && randomStr != null ? data + randomStr : data;
        String hex = publicKey.trim();
        if (hex.length() == 128) {
            hex = "04" + hex;
        }
        ECPoint q;
        try {
            q = SM2.getCurve().decodePoint(Hex.decode(hex));
        } catch (RuntimeException e) {
            return "";
        }
        return sm2Encrypt(q, plain, fillAlgo);
    }

    static String sm3Hex(String s) {
        SM3Digest d = new SM3Digest();
        byte[] in = s.getBytes(StandardCharsets.UTF_8);
        d.update(in, 0, in.length);
        byte[] out = new byte[d.getDigestSize()];
        d.doFinal(out, 0);
        return Hex.toHexString(out);
    }

    private static String sm2Encrypt(ECPoint q, String plain, int fillAlgo) {
        SM2Engine engine = new SM2Engine(fillAlgo == 1 ? SM2Engine.Mode.C1C2C3 : SM2Engine.Mode.C1C3C2);
        engine.init(true, new ParametersWithRandom(new ECPublicKeyParameters(q, DOMAIN), new SecureRandom()));
        byte[] in = plain.getBytes(StandardCharsets.UTF_8);
        try {
            return Hex.toHexString(engine.processBlock(in, 0, in.length));
        } catch (Exception e) {
            return "";
        }
    }
}
