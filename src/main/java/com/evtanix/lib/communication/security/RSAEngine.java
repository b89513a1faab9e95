/*
 * Performs raw RSA exponentiation on byte blocks and wraps it in 64-byte padded blocks: addPadding
 * builds a type-2 block with random nonzero filler and encrypts it, and removePadding decrypts and
 * accepts only a type-1 block of 0xFF filler. setKeys must run first, since modulus, exponent and
 * publicMode drive every size and the exponentiation itself.
 */
package com.evtanix.lib.communication.security;

import java.math.BigInteger;
import java.security.SecureRandom;

public class RSAEngine {
    private static final SecureRandom RANDOM = new SecureRandom();
    public BigInteger modulus;
    public BigInteger exponent;
    public boolean publicMode;

    /**
     * Ceiling of the modulus bit length in bytes, e.g. 64 for a 512-bit modulus when encrypting
     * and 63 when decrypting.
     */
    public int getOutputSize() {
        int n = modulus.bitLength();
        if (publicMode) {
            return (n + 7) / 8;
        }
        return (n + 7) / 8 - 1;
    }

    public byte[] processBlock(byte in[], int inOff, int len) {
        if (len > getInputSize() + 1) {
            return null;
        }
        if (len == getInputSize() + 1 && ((in[inOff] & 0x80) != 0)) {
            return null;
        }

        byte[] block;
        if (inOff != 0 || len != in.length) {
            block = new byte[len];
            System.arraycopy(in, inOff, block, 0, len);
        } else {
            block = in;
        }

        // Signum 1 reads the bytes as unsigned, so a leading 0x80 byte does not turn the value
        // negative.
        BigInteger input = new BigInteger(1, block);
        byte[] res = input.modPow(exponent, modulus).toByteArray();
        if (publicMode) {
            // toByteArray may add a sign byte or drop leading zeros, so public-mode output is
            // trimmed or left-padded to exactly getOutputSize, e.g. a 62-byte result becomes 64
            // bytes with two leading zeros.
            if (res[0] == 0 && res.length > getOutputSize()) {
                byte[] temp = new byte[res.length - 1];
                System.arraycopy(res, 1, temp, 0, temp.length);
                return temp;
            } else if (res.length < getOutputSize()) {
                byte[] temp = new byte[getOutputSize()];
                System.arraycopy(res, 0, temp, temp.length - res.length, res.length);
                return temp;
            }
        } else {
            // Private mode only strips a leading zero byte; shorter results are returned as they
            // are.
            if (res[0] == 0) {
                byte[] temp = new byte[res.length - 1];
                System.arraycopy(res, 1, temp, 0, temp.length);
                return temp;
            }
        }
        return res;
    }

    public int getInputSize() {
        if (modulus != null) {
            int n = modulus.bitLength();
            if (publicMode) {
                return (n + 7) / 8 - 1;
            }
            return (n + 7) / 8;
        }
        return 0;
    }

    public byte[] removePadding(byte[] in, int inOff, int inLen) {
        int blockLen = inLen + inOff - inOff;
        if (blockLen > 64) {
            return null;
        }
        byte[] data = processBlock(in, inOff, blockLen);
        if (data == null) {
            return null;
        }
        if (data.length != 64) {
            return null;
        }
        if (data[0] == 0 && data[1] == 1) {
            int i = 2;

            while (i < 63 && data[i] == (byte) 0xFF) {
                i++;
            }
            if (data[i++] != 0) {
                return null;
            }
            // A separator at index 10 gives i = 11 and 53 data bytes, the most allowed.
            int len = 64 - i;
            if (len + 11 > 64) {
                return null;
            }
            byte[] result = new byte[len];
            System.arraycopy(data, i, result, 0, len);
            return result;
        }
        return null;
    }

    public byte[] addPadding(byte[] in, int inOff, int inLen) {
        byte[] block = new byte[256];
        int blockLen = inLen + inOff - inOff;
        if (blockLen > 64 - 10 - 1) {
            return null;
        }
        // block type 2, filled with random nonzero bytes up to the data
        block[0] = 0;
        block[1] = 2;
        int j = 2;
        // For 53 data bytes the filler covers indices 2 to 9, the separator lands at 10 and the
        // data fills 11 to 63.
        for (; j < 63 - blockLen; j++) {
            block[j] = randomNonZeroByte();
        }
        block[j] = 0;
        System.arraycopy(in, inOff, block, j + 1, blockLen);
        return processBlock(block, 0, 64);
    }


    /**
     * Redraws zero so the filler can never be mistaken for the separator.
     */
    private static byte randomNonZeroByte() {
        byte b;
        do {
            b = (byte) RANDOM.nextInt(256);
        } while (b == 0);
        return b;
    }

    public void setKeys(boolean forEncryption, BigInteger pm, BigInteger pe) {
        this.modulus = pm;
        this.exponent = pe;
        this.publicMode = forEncryption;
    }
}
