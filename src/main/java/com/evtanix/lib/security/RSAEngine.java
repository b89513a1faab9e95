package com.evtanix.lib.security;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * A class that provides raw RSA block operations.
 */
public class RSAEngine {

	public BigInteger modulus;
	public BigInteger exponent;
	public boolean encrypting;

	/**
	 * Return the maximum size for an input block to this engine.
	 * <p>
	 * For an encrypting engine this is one byte less than the modulus size.
	 */
	public int getInputBlockSize() {
		int bitSize = modulus.bitLength();

		if (encrypting) {
			return (bitSize + 7) / 8 - 1;
		} else {
			return (bitSize + 7) / 8;
		}
	}

	/**
	 * Return the maximum size for an output block from this engine.
	 * <p>
	 * For a decrypting engine this is one byte less than the modulus size.
	 */
	public int getOutputBlockSize() {
		int bitSize = modulus.bitLength();

		if (encrypting) {
			return (bitSize + 7) / 8;
		} else {
			return (bitSize + 7) / 8 - 1;
		}
	}

	/**
	 * process a single block using the basic RSA algorithm.
	 * 
	 * @param in
	 *            the input array.
	 * @param inOff
	 *            the offset into the input buffer where the data starts.
	 * @param inLen
	 *            the length of the data to be processed.
	 * @return the result of the RSA process, or null if the input block is
	 *         too large.
	 */
	public byte[] processBlock(byte[] in, int inOff, int inLen) {
		// Input may be one byte longer than getInputBlockSize(), but only if its top bit is clear;
		// anything longer returns null. For example, when the size works out to 64 bytes while
		// encrypting, 63 bytes always pass and 64 pass only with a leading byte below 0x80.
		if (inLen > (getInputBlockSize() + 1))
			return null;

		if (inLen == (getInputBlockSize() + 1) && (in[inOff] & 0x80) != 0)
			return null;

		byte[] block;

		// A sub-range is copied out; a whole array is used as given.
		if (inOff != 0 || inLen != in.length) {
			block = new byte[inLen];

			System.arraycopy(in, inOff, block, 0, inLen);
		} else {
			block = in;
		}

		BigInteger res = new BigInteger(1, block);

		res = res.modPow(exponent, modulus);

		byte[] output = res.toByteArray();

		if (encrypting) {
			// strip the sign byte or left-pad to the full output block size
			if (output[0] == 0 && output.length > getOutputBlockSize()) {
				byte[] tmp = new byte[output.length - 1];

				System.arraycopy(output, 1, tmp, 0, tmp.length);

				return tmp;
			}

			// A short result is right-aligned in a zeroed array, so 62 bytes against a 64-byte
			// block land at offset 2.
			if (output.length < getOutputBlockSize()) {
				byte[] tmp = new byte[getOutputBlockSize()];

				System.arraycopy(output, 0, tmp, tmp.length - output.length, output.length);

				return tmp;
			}
		} else if (output[0] == 0) {
			byte[] tmp = new byte[output.length - 1];

			System.arraycopy(output, 1, tmp, 0, tmp.length);

			return tmp;
		}

		return output;
	}

	/**
	 * Builds 0x00 0x02, non-zero random bytes, a 0x00 separator, then the data, 64 bytes in all.
	 * Returns null for more than 53 bytes of data. For example, 20 bytes gives padLen 41, the
	 * separator at index 43 and the data at 44 to 63.
	 */
	public byte[] padBlock(byte[] in, int inOff, int inLen) {
		byte[] block = new byte[256];
		int resultLen = 64;
		int inputLen = inLen + inOff - inOff;

		if ((inputLen + 11) > resultLen) {
			return null;
		}

		block[0] = 0x00;
		block[1] = 0x02;

		//
		// a zero byte marks the end of the padding, so all the pad bytes, save
		// the zero byte, must be non-zero.
		//
		int padLen = (resultLen - inputLen) - 3;

		SecureRandom random = new SecureRandom();
		int i;
		for (i = 2; i != (2 + padLen); i++) {
			byte b;
			do {
				b = (byte) random.nextInt(256);
			} while (b == 0);
			block[i] = b;
		}

		block[i] = 0x00;
		System.arraycopy(in, inOff, block, i + 1, inputLen);

		return processBlock(block, 0, resultLen);
	}

	public void init(boolean forEncryption, BigInteger Modulus, BigInteger expo) {
		modulus = Modulus;
		exponent = expo;
		encrypting = forEncryption;
	}
}
