/*
 * Expands a bit-coded run-length stream from in, beginning at start, into out, and returns the
 * output length reached. Control bits, read high bit first, choose each step: copy two literal
 * bytes, or repeat the current byte a number of times coded in further bits, optionally after
 * reading a fresh byte. Decoding ends at out_size, at the end of in, or when the next write would
 * not fit in out.
 */
package com.evtanix.lib.utils.data;

/**
 * 数据解压缩的类
 * 
 *
 */
public class HXZip {

	/**
	 * 解压缩
	 * 
	 * @param in
	 *            原始数据（压缩后）
	 * @param start
	 *            处理起始位置
	 * @param in_size
	 *            处理的数据原始长度
	 * @param out
	 *            释放后的数据
	 * @param out_size
	 *            释放后的长度
	 * @return 解压缩后的长度
	 */
	public static final int decompress(final byte[] in, int start,
			final int in_size, final byte[] out, final int out_size) {
		final byte[] window = out;
		final int in_end = in.length;
		final int out_end = window.length;
		byte ofs = 0;
		int window_pos = 1;

		int in_pos = start;
		byte current_byte;
		boolean bit;
		boolean high_bit;

		// As a byte, mask is -128, so current_byte & mask is non-zero exactly when bit 7 is set,
		// and <<= 1 moves the next bit up.
		byte mask = (byte) 0x80;

		// Two input bytes from start, the control byte and the first output byte, and one output
		// slot are needed; otherwise 0 is returned.
		if (start < 0 || start > in_end - 2 || out_end < 1) {
			return 0;
		}

		// 第一个字节为控制位，第二个字节为第一个输出字节
		current_byte = in[in_pos++];
		ofs = in[in_pos++];
		window[0] = ofs;
		byte bit_valid = 8;

		while (true) {
			// This is checked only between steps, so the last step may have written past out_size,
			// though never past out.length; out_size is returned anyway.
			if (window_pos >= out_size) {
				return (out_size);
			}
			bit = (current_byte & mask) != 0;
			current_byte <<= 1;
			bit_valid--;
			// The next control byte is fetched as soon as the eighth bit is used, so in the stream
			// it comes before the data bytes of the step being decoded.
			if (bit_valid == 0) {
				if (in_pos >= in_end) {
					return window_pos;
				}
				current_byte = in[in_pos++];
				bit_valid = 8;
			}
			// Bit 0 means two literal bytes; the second becomes the byte that later runs repeat.
			if (!bit) {
				// 原样复制两个字节
				if (in_pos > in_end - 2 || window_pos > out_end - 2) {
					return window_pos;
				}
				window[window_pos++] = in[in_pos++];
				ofs = in[in_pos++];
				window[window_pos++] = ofs;
				continue;
			}

			bit = (current_byte & mask) != 0;
			current_byte <<= 1;
			bit_valid--;
			if (bit_valid == 0) {
				if (in_pos >= in_end) {
					return window_pos;
				}
				current_byte = in[in_pos++];
				bit_valid = 8;
			}
			// A second bit of 0 reads and writes a fresh repeat byte; 1 keeps the current one. One
			// copy follows either way.
			if (!bit) {
				// 读入新的重复字节
				if (in_pos >= in_end || window_pos >= out_end) {
					return window_pos;
				}
				ofs = in[in_pos++];
				window[window_pos++] = ofs;
			}
			// 重复输出ofs，次数由后续的控制位决定
			if (window_pos >= out_end) {
				return window_pos;
			}
			window[window_pos++] = ofs;

			// The count bits read from here set the number of copies in all: 0 gives 1, 100 gives
			// 2, 101 gives 3, 110 gives 4, 1110hl gives 5 + 2h + l, 11110l gives 9 + l, 111110
			// gives 11, and 111111 gives 12 plus the length bytes.
			bit = (current_byte & mask) != 0;
			current_byte <<= 1;
			bit_valid--;
			if (bit_valid == 0) {
				if (in_pos >= in_end) {
					return window_pos;
				}
				current_byte = in[in_pos++];
				bit_valid = 8;
			}
			if (!bit) {
				continue;
			}
			if (window_pos >= out_end) {
				return window_pos;
			}
			window[window_pos++] = ofs;

			bit = (current_byte & mask) != 0;
			current_byte <<= 1;
			bit_valid--;
			if (bit_valid == 0) {
				if (in_pos >= in_end) {
					return window_pos;
				}
				current_byte = in[in_pos++];
				bit_valid = 8;
			}
			if (!bit) {
				bit = (current_byte & mask) != 0;
				current_byte <<= 1;
				bit_valid--;
				if (bit_valid == 0) {
					if (in_pos >= in_end) {
						return window_pos;
					}
					current_byte = in[in_pos++];
					bit_valid = 8;
				}
				if (bit) {
					if (window_pos >= out_end) {
						return window_pos;
					}
					window[window_pos++] = ofs;
				}
				continue;
			}
			if (window_pos > out_end - 2) {
				return window_pos;
			}
			window[window_pos++] = ofs;
			window[window_pos++] = ofs;

			bit = (current_byte & mask) != 0;
			current_byte <<= 1;
			bit_valid--;
			if (bit_valid == 0) {
				if (in_pos >= in_end) {
					return window_pos;
				}
				current_byte = in[in_pos++];
				bit_valid = 8;
			}
			if (!bit) {
				continue;
			}
			if (window_pos >= out_end) {
				return window_pos;
			}
			window[window_pos++] = ofs;

			bit = (current_byte & mask) != 0;
			current_byte <<= 1;
			bit_valid--;
			if (bit_valid == 0) {
				if (in_pos >= in_end) {
					return window_pos;
				}
				current_byte = in[in_pos++];
				bit_valid = 8;
			}
			if (!bit) {
				high_bit = (current_byte & mask) != 0;
				current_byte <<= 1;
				bit_valid--;
				if (bit_valid == 0) {
					if (in_pos >= in_end) {
						return window_pos;
					}
					current_byte = in[in_pos++];
					bit_valid = 8;
				}
				bit = (current_byte & mask) != 0;
				current_byte <<= 1;
				bit_valid--;
				if (bit_valid == 0) {
					if (in_pos >= in_end) {
						return window_pos;
					}
					current_byte = in[in_pos++];
					bit_valid = 8;
				}
				if (high_bit) {
					if (window_pos > out_end - 2) {
						return window_pos;
					}
					window[window_pos++] = ofs;
					window[window_pos++] = ofs;
				}
				if (bit) {
					if (window_pos >= out_end) {
						return window_pos;
					}
					window[window_pos++] = ofs;
				}
				continue;
			}
			if (window_pos > out_end - 4) {
				return window_pos;
			}
			window[window_pos++] = ofs;
			window[window_pos++] = ofs;
			window[window_pos++] = ofs;
			window[window_pos++] = ofs;

			high_bit = (current_byte & mask) != 0;
			current_byte <<= 1;
			bit_valid--;
			if (bit_valid == 0) {
				if (in_pos >= in_end) {
					return window_pos;
				}
				current_byte = in[in_pos++];
				bit_valid = 8;
			}
			bit = (current_byte & mask) != 0;
			current_byte <<= 1;
			bit_valid--;
			if (bit_valid == 0) {
				if (in_pos >= in_end) {
					return window_pos;
				}
				current_byte = in[in_pos++];
				bit_valid = 8;
			}
			if (!high_bit) {
				if (bit) {
					if (window_pos >= out_end) {
						return window_pos;
					}
					window[window_pos++] = ofs;
				}
				continue;
			}
			if (!bit) {
				if (window_pos > out_end - 2) {
					return window_pos;
				}
				window[window_pos++] = ofs;
				window[window_pos++] = ofs;
				continue;
			}
			if (window_pos > out_end - 3) {
				return window_pos;
			}
			window[window_pos++] = ofs;
			window[window_pos++] = ofs;
			window[window_pos++] = ofs;

			// 剩余的重复次数由数据字节给出，32767表示后面还有
			int run;
			// Each length is one byte below 128, or two bytes big-endian with the first byte's top
			// bit cleared: 0x81 0x02 gives 256 + 2 = 258. A length of 32767 means another length
			// follows.
			do {
				if (in_pos >= in_end) {
					return window_pos;
				}
				run = in[in_pos++] & 0xFF;
				if (run > 127) {
					if (in_pos >= in_end) {
						return window_pos;
					}
					run = ((run - 128) << 8) + (in[in_pos++] & 0xFF);
				}
				// A length longer than the room left in out ends decoding before any of that run
				// is written.
				if (run > out_end - window_pos) {
					return window_pos;
				}
				for (int k = 0; k < run; k++) {
					window[window_pos++] = ofs;
				}
			} while (run == 32767);
		}
	}
}
